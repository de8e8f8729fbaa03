/*
 * Holds a summary row for an order: int price, quantity, count and orderId, plus label and status
 * strings, through accessors with no logic.
 */
package com.example.neerajsharma.yaantra.DataType;

public class OrderSummary {

    /**
     * The int fields default to 0 and the strings to null until set.
     */
    int price;
    int quantity;
    /**
     * status has a setter but no getter, so only same-package code can read it back.
     */
    String status;
    String label;
    int count;
    int orderId;



    public int getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getLabel() {
        return label;
    }

    public int getCount() {
        return count;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
