/*
 * Mutable holder for a contact's name, address and integer priority; the fields are public, so the
 * accessors are optional, and priority defaults to 0.
 */
package com.example.neerajsharma.yaantra.DataType;

public class ContactRecord {

    public String name;
    public String address;
    public int priority;

    public String getName(){
        return name;
    }

    public String getAddress(){
        return address;
    }

    public void setName(String l){
        name=l;
    }
    public void setAddress(String l){
        address=l;
    }

    public void setPriority(int l){
        priority=l;
    }

}
