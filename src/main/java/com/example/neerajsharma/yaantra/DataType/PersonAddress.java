package com.example.neerajsharma.yaantra.DataType;

/**
 * All fields are public. city, state, sequence and level have setters but no getters, so they are
 * read through the fields.
 */
public class PersonAddress {
    public String firstName;
    public String lastName;
    public String street;
    public String city;
    public String state;
    public String country;
    public String zipCode;
    /**
     * sequence and level default to 0 when unset.
     */
    public int sequence;
    public int level;

    public String getStreet(){
        return street;
    }
    public String getCountry(){
        return country;
    }
    public String getZipCode(){
        return zipCode;
    }
    public String getLastName(){

        return lastName;
    }
    public String getFirstName(){
        return firstName;
    }

    public void setStreet(String l){
        street=l;
    }
    public void setCountry(String l){
        country=l;
    }
    public void setCity(String l){
        city=l;
    }
    public void setZipCode(String l){
        zipCode=l;
    }
    public void setSequence(int l){
        sequence=l;
    }
    public void setLastName(String l){
        lastName=l;
    }
    public void setFirstName(String l){
        firstName=l;
    }
    public void setState(String l){
        state=l;
    }
    public void setLevel(int l){
        level=l;
    }

}
