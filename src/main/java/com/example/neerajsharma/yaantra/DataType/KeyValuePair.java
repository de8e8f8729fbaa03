/*
 * Pairs a key with a value, both fixed by the constructor and held privately.
 */
package com.example.neerajsharma.yaantra.DataType;

public class KeyValuePair {
	private String key;
	private String value;

	public KeyValuePair(String key, String value) {
		this.key = key;
		this.value = value;
	}

}
