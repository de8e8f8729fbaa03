/*
 * Carries a pass code, a status, a status code and a time as plain fields, each written through
 * its own setter with no checks.
 */
package com.example.neerajsharma.yaantra.DataType;

/**
 * The reply of the pass-code and status-code requests.
 */
public class PassCodeResult {
    private String passCode, status, statusCode;
    private int time;

    public void setPassCode(String passCode) {
        this.passCode = passCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
