/*
 * Mutable holder for a label, size and code; the int fields default to 0, and because the fields
 * are package-private, code in the same package may assign them directly.
 */
package com.example.neerajsharma.yaantra.DataType;

public class ProductInfo {
    String label;
    int size;
    int code;
    public String getLabel(){
        return label;
    }
    public int getSize(){
        return size;
    }
    public int getCode(){
        return code;
    }

    public void setLabel(String l){
        label=l;
    }
    public void setSize(int l){
        size=l;
    }
    public void setCode(int l){
        code=l;
    }
}
