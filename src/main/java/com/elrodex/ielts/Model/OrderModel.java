/*
 * Holds one invoice line as three public strings (a date, a comment and a net total) with matching
 * getters and setters. The total is text, so any sum must parse it first.
 */
package com.elrodex.ielts.Model;

import java.io.Serializable;

public class OrderModel implements Serializable {
    public String invoiceDate;
    public String invoiceDetailComment;
    public String netTotal;

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public String getInvoiceDetailComment() {
        return invoiceDetailComment;
    }

    public String getNetTotal() {
        return netTotal;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public void setInvoiceDetailComment(String invoiceDetailComment) {
        this.invoiceDetailComment = invoiceDetailComment;
    }

    public void setNetTotal(String netTotal) {
        this.netTotal = netTotal;
    }
}
