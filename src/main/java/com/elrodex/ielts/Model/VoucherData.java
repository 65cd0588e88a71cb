/*
 * Pairs a voucher's text with its value, both strings, in a serializable bean built empty or from
 * both values at once.
 */
package com.elrodex.ielts.Model;

import java.io.Serializable;

public class VoucherData implements Serializable {

    private String voucherText, voucherValue;

    /**
     * Leaves both fields null.
     */
    public VoucherData() {
    }

    public VoucherData(String voucherText, String voucherValue) {
        this.voucherText = voucherText;
        this.voucherValue = voucherValue;
    }

    public String getVoucherText() {
        return voucherText;
    }

    public String getVoucherValue() {
        return voucherValue;
    }

    public void setVoucherText(String voucherText) {
        this.voucherText = voucherText;
    }

    public void setVoucherValue(String voucherValue) {
        this.voucherValue = voucherValue;
    }
}
