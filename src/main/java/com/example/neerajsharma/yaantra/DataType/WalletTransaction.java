/*
 * Carries one wallet transaction as ten string fields with paired getters and setters, none of
 * which parse, validate or compute anything.
 */
package com.example.neerajsharma.yaantra.DataType;

/**
 * One credit or debit of the wallet: its amount, the balance before and after it, and the order
 * it belongs to, if any.
 */
public class WalletTransaction {
    /**
     * Every field starts as an empty string, so a getter returns null only if its setter was given
     * null.
     */
    private String transactionId = "", type = "", amount = "", date = "", orderId = "", orderDate = "",
            deliveryDate = "", lastAmount = "", currentAmount = "", description = "";

    public String getTransactionId() { return transactionId; }
    public void setTransactionId(String transactionId) { this.transactionId = transactionId; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getAmount() { return amount; }
    /**
     * Amount is stored as the given text; callers interpret its sign and the type.
     */
    public void setAmount(String amount) { this.amount = amount; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public String getOrderDate() { return orderDate; }
    public void setOrderDate(String orderDate) { this.orderDate = orderDate; }
    public String getDeliveryDate() { return deliveryDate; }
    public void setDeliveryDate(String deliveryDate) { this.deliveryDate = deliveryDate; }
    public String getLastAmount() { return lastAmount; }
    /**
     * Nothing ties lastAmount and currentAmount to amount, so the caller must set all three
     * consistently, e.g. a last balance of 100 and a debit of 30 giving a current balance of 70.
     */
    public void setLastAmount(String lastAmount) { this.lastAmount = lastAmount; }
    public String getCurrentAmount() { return currentAmount; }
    public void setCurrentAmount(String currentAmount) { this.currentAmount = currentAmount; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
