/*
 * Holds one advertised offer as eight plain strings, with a getter and setter for each; the fields
 * are also public, so callers may read or write them directly, and both routes reach the same
 * value. Implementing Serializable lets an instance pass through Java serialization as long as
 * every field stays a String or another serializable type.
 */
package com.elrodex.ielts.Model;

import java.io.Serializable;

public class Advertise implements Serializable {

    public String offerTitle;
    public String discription;
    public String images;
    public String url;
    public String offerId;
    /**
     * The active flag is kept as text rather than a boolean, so any check on it has to compare
     * strings.
     */
    public String isActive;
    public String createdDate;
    public String buttonText;

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getOfferTitle() {
        return offerTitle;
    }

    public void setOfferTitle(String offerTitle) {
        this.offerTitle = offerTitle;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getDiscription() {
        return discription;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
