/*
 * A plain data holder. Gson reads and writes its private fields directly by name, so renaming a
 * field changes the JSON key it binds to. The same fields are kept by Java serialization, so a
 * change to the field set can affect reading a user stored earlier.
 */
package com.elrodex.ielts.Model;

import java.io.Serializable;

/**
 * The signed-in user, mapped by Gson from the dashboard's data.userInfo and stored in preferences
 * through ObjectSerializer, so every field must stay serializable. dateOfBirth is dd/MM/yyyy.
 */
public class UserData implements Serializable {

    private String name;
    private String emailAddress;
    private String phoneNumber;
    private String profilePicture;
    /**
     * Kept as a string, not a date type, and nothing here parses or checks it, so every writer
     * must use the same format.
     */
    private String dateOfBirth;
    private String gender;
    private String city;
    private String state;
    private String country;
    private String nationality;
    private String purposeOfInquiry;
    /**
     * Has a getter but no setter, so this value comes only from Gson mapping or from a restored
     * object; code cannot change it.
     */
    private String displayImage;

    public String getName() {
        return name;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getGender() {
        return gender;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getNationality() {
        return nationality;
    }

    public String getPurposeOfInquiry() {
        return purposeOfInquiry;
    }

    public String getDisplayImage() {
        return displayImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setPurposeOfInquiry(String purposeOfInquiry) {
        this.purposeOfInquiry = purposeOfInquiry;
    }
}
