/*
 * Holds one provider's plan listing as twelve private strings: provider and company name, id,
 * tagline, plan type and its id, cover type, price, payment term, logo, link and a PDF file path.
 * Only the implicit empty constructor exists, so an instance is filled through its setters, and
 * any unset field reads back as null. It is Serializable, so it can pass whole through Java
 * serialization.
 */
package com.elrodex.ielts.Model;

import java.io.Serializable;

public class ProviderModel implements Serializable {

    /**
     * price and planTypeID are text, so any numeric sort, sum or id match must parse them first.
     */
    private String providerName, id, tagline, planTypeID, coverType, price, planType, paymentTerm, logo, link,companyName,pdfFilePath;

    public String getCompanyName() {
        return companyName;
    }

    public String getCoverType() {
        return coverType;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getLogo() {
        return logo;
    }

    public String getPaymentTerm() {
        return paymentTerm;
    }

    /**
     * Returns the stored path as given; nothing here checks that the file exists.
     */
    public String getPdfFilePath() {
        return pdfFilePath;
    }

    public String getPlanType() {
        return planType;
    }

    public String getPlanTypeID() {
        return planTypeID;
    }

    public String getPrice() {
        return price;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getTagline() {
        return tagline;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCoverType(String coverType) {
        this.coverType = coverType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setPaymentTerm(String paymentTerm) {
        this.paymentTerm = paymentTerm;
    }

    public void setPdfFilePath(String pdfFilePath) {
        this.pdfFilePath = pdfFilePath;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public void setPlanTypeID(String planTypeID) {
        this.planTypeID = planTypeID;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }
}
