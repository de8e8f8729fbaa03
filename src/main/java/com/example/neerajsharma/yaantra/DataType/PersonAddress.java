/*
 * Mutable record holding a section name, image path, URL, city, state, device type, graded
 * category, sequence and level. The fields are public, so city, state, sequence and level, which
 * have setters only, are read through the fields directly.
 */
package com.example.neerajsharma.yaantra.DataType;

public class PersonAddress {
    public String sectionName;
    public String imagePath;
    public String url;
    public String city;
    public String state;
    public String deviceType;
    public String gradedCategory;
    /**
     * Sequence and level default to 0 and take any int, since their setters store values
     * unchecked.
     */
    public int sequence;
    public int level;

    public String getUrl(){
        return url;
    }
    public String getDeviceType(){
        return deviceType;
    }
    public String getGradedCategory(){
        return gradedCategory;
    }
    public String getImagePath(){

        return imagePath;
    }
    public String getSectionName(){
        return sectionName;
    }

    public void setUrl(String l){
        url=l;
    }
    public void setDeviceType(String l){
        deviceType=l;
    }
    public void setCity(String l){
        city=l;
    }
    public void setGradedCategory(String l){
        gradedCategory=l;
    }
    public void setSequence(int l){
        sequence=l;
    }
    public void setImagePath(String l){
        imagePath=l;
    }
    public void setSectionName(String l){
        sectionName=l;
    }
    public void setState(String l){
        state=l;
    }
    public void setLevel(int l){
        level=l;
    }

}
