/*
 * Wraps a single text string with a getter and setter; it starts null.
 */
package com.example.neerajsharma.yaantra.DataType;

public class TextHolder {

    String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
