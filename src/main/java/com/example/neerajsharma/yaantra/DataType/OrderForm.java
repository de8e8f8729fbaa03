/*
 * Collects the details of one order as text: delivery slot, address and contact fields, money
 * amounts, payment mode, quantity, note and message. Every field is a String behind plain
 * accessors with no computation, so any parsing, checking or totalling happens in the code that
 * fills or reads the form. Fields start empty rather than null, quantity starts at "0", and a
 * setter given null stores null.
 */
package com.example.neerajsharma.yaantra.DataType;

public class OrderForm {


    /**
     * couponCode has a setter but no getter, so it can be read back only by direct field access
     * from this package; shippingCharge and endDate are the same.
     */
    String couponCode="";
    String deliveryDate="";
    String deliveryTime="";
    String address="";
    String city="";
    String phone="";
    String email="";
    /**
     * Amounts stay strings and grandTotal is never derived here, so setting tax or discount leaves
     * grandTotal unchanged until its own setter runs.
     */
    String totalAmount="";
    String discount="";
    String shippingCharge="";
    String tax="";
    String paymentMode="";
    String grandTotal="";
    String landmark="";
    String pincode="";
    /**
     * The only non-empty default: a form never given a quantity reports "0", which
     * Integer.parseInt reads as 0, while the empty defaults of the other fields would make it
     * throw NumberFormatException.
     */
    String quantity="0";
    String note="";
    String state="";
    String message="";


    public void setState(String state) {
        this.state = state;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setShippingCharge(String shippingCharge) {
        this.shippingCharge = shippingCharge;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getPincode() {
        return pincode;
    }

    public String getNote() {
        return note;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getAddress() {
        return address;
    }

    public String getMessage() {
        return message;
    }

    public String getTax() {
        return tax;
    }

    public String getGrandTotal() {
        return grandTotal;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getPhone() {
        return phone;
    }

    public String getState() {
        return state;
    }



    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getDiscount() {
        return discount;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getCity() {
        return city;
    }

    public String getEmail() {
        return email;
    }


    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    public void setMessage(String message) {
        this.message = message;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public void setGrandTotal(String grandTotal) {
        this.grandTotal = grandTotal;
    }


    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Defaults to empty like the other fields and is only written through setEndDate.
     */
    String endDate="";

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
