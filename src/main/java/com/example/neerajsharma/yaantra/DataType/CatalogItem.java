/*
 * Holds one catalog entry as seven plain strings with a getter and setter each and no other logic.
 * No constructor sets them, so each field reads null until its setter runs, and no input is
 * checked or trimmed.
 */
package com.example.neerajsharma.yaantra.DataType;

public class CatalogItem {

    /**
     * Fields are package-private, so classes in this package can also read or write them directly,
     * bypassing the accessors.
     */
    String name;
    String category;
    String brand;
    String image;
    String description;
    String unit;
    String code;



    public String getCode() {
        return code;
    }

    public String getImage() {
        return image;

    }

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public String getBrand() {
        return brand;
    }

    public String getDescription() {
        return description;
    }

    public String getUnit() {
        return unit;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
