/*
 * Holds the eleven text fields of one ticket row from the track reply and exposes each through a
 * getter. The constructor fills every field from the row at once, and the class has no setters.
 */
package com.example.neerajsharma.yaantra.TicketModule.Model;

import org.json.JSONObject;

/**
 * One raised ticket as the track list shows it, read from a TrackTicket reply row.
 */
public class TicketDetail {

    /**
     * Dates, ids and the status stay as the server's text, unparsed.
     */
    String awbNo, brand, color, createDate, imeiNo, issue, issueSubcategory, modelName, orderId, status, ticketId;

    /**
     * optString reads each key without throwing, so a row missing a key still builds a ticket,
     * with that field empty rather than null.
     */
    public TicketDetail(JSONObject row) {
        awbNo = row.optString("AwbNo");
        brand = row.optString("Brand");
        color = row.optString("Color");
        createDate = row.optString("CreateDate");
        imeiNo = row.optString("ImeiNo");
        issue = row.optString("Issue");
        issueSubcategory = row.optString("IssueSubcategory");
        modelName = row.optString("ModelName");
        orderId = row.optString("OrderId");
        status = row.optString("Status");
        ticketId = row.optString("TicketId");
    }

    public String getAwbNo() {
        return awbNo;
    }

    public String getBrand() {
        return brand;
    }

    public String getColor() {
        return color;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getImeiNo() {
        return imeiNo;
    }

    public String getIssue() {
        return issue;
    }

    public String getIssueSubcategory() {
        return issueSubcategory;
    }

    public String getModelName() {
        return modelName;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    public String getTicketId() {
        return ticketId;
    }
}
