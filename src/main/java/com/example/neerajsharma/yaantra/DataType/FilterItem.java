package com.example.neerajsharma.yaantra.DataType;

/**
 * One value of the network or model filter: its name, how many products carry it and, for a
 * model, its id. The checked state lives in available.
 */
public class FilterItem {
    private final String name, count, id;
    private boolean available;

    public FilterItem(String name, String count, String id) {
        this.name = name;
        this.count = count;
        this.id = id;
    }

    /** The network name. */
    public String getStockStatus() {
        return name;
    }

    /** The number of products of this network. */
    public String getDeliveryTime() {
        return count;
    }

    /** The model name. */
    public String getWebsite() {
        return name;
    }

    /** The number of products of this model. */
    public String getEmail() {
        return count;
    }

    /** The model id. */
    public String getLink() {
        return id;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }
}
