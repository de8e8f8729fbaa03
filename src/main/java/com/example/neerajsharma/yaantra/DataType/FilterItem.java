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
    public String getNetworkName() {
        return name;
    }

    /** The number of products of this network. */
    public String getNetworkProductCount() {
        return count;
    }

    /** The model name. */
    public String getModelName() {
        return name;
    }

    /** The number of products of this model. */
    public String getModelProductCount() {
        return count;
    }

    /** The model id. */
    public String getModelId() {
        return id;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }
}
