/*
 * Maps a JSON record of an IP address's location and network details onto typed fields through
 * Gson annotations. Each @SerializedName names the JSON key, so keys such as region_code or
 * country_calling_code fill camelCase fields. @Expose on every field keeps it included when Gson
 * is built to skip unexposed fields. Getters and setters read and write the fields directly with
 * no checks.
 */
package com.elrodex.ielts.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IPAddressResponse {
    @SerializedName("ip")
    @Expose
    private String ip;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("region")
    @Expose
    private String region;
    @SerializedName("region_code")
    @Expose
    private String regionCode;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("country_name")
    @Expose
    private String countryName;
    @SerializedName("continent_code")
    @Expose
    private String continentCode;
    /**
     * A Boolean wrapper, so it stays null when the key is absent or JSON null; unboxing that null
     * into a boolean throws NullPointerException.
     */
    @SerializedName("in_eu")
    @Expose
    private Boolean inEu;
    /**
     * Typed Object, so Gson picks the runtime type from the JSON: a string becomes String, a
     * number Double, an object a map, and null stays null.
     */
    @SerializedName("postal")
    @Expose
    private Object postal;
    /**
     * latitude and longitude are Double wrappers and are null when absent, so unboxing without a
     * check throws.
     */
    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("longitude")
    @Expose
    private Double longitude;
    @SerializedName("timezone")
    @Expose
    private String timezone;
    /**
     * Kept as text; no offset arithmetic happens here.
     */
    @SerializedName("utc_offset")
    @Expose
    private String utcOffset;
    @SerializedName("country_calling_code")
    @Expose
    private String countryCallingCode;
    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * A single String, not a list, so any separators stay inside the text.
     */
    @SerializedName("languages")
    @Expose
    private String languages;
    @SerializedName("asn")
    @Expose
    private String asn;
    @SerializedName("org")
    @Expose
    private String org;

    public String getAsn() {
        return asn;
    }

    public String getCity() {
        return city;
    }

    public String getContinentCode() {
        return continentCode;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCallingCode() {
        return countryCallingCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCurrency() {
        return currency;
    }

    public Boolean getInEu() {
        return inEu;
    }

    public String getIp() {
        return ip;
    }

    public String getLanguages() {
        return languages;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getOrg() {
        return org;
    }

    /**
     * Callers must check the runtime type before casting the result.
     */
    public Object getPostal() {
        return postal;
    }

    public String getRegion() {
        return region;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getUtcOffset() {
        return utcOffset;
    }

    public void setAsn(String asn) {
        this.asn = asn;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContinentCode(String continentCode) {
        this.continentCode = continentCode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryCallingCode(String countryCallingCode) {
        this.countryCallingCode = countryCallingCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setInEu(Boolean inEu) {
        this.inEu = inEu;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    /**
     * Accepts any object, so a later cast in a caller can fail.
     */
    public void setPostal(Object postal) {
        this.postal = postal;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setUtcOffset(String utcOffset) {
        this.utcOffset = utcOffset;
    }
}
