package com.example.neerajsharma.yaantra.DataType;

/**
 * A tab of the filter screen: the name it shows and the filter list it opens (address: Brand,
 * Model, Network, Category, Price, RAM or SubCategory).
 */
public class FilterType {
    public String name, address;

    public FilterType(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
