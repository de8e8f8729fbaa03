/*
 * Pairs a label string with a value string through plain getters and setters; both fields start
 * null until set.
 */
package com.example.neerajsharma.yaantra.DataType;

public class LabelValue {

    String label;
    String value;

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
