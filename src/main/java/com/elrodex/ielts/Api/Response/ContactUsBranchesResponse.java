/*
 * Models a branch-office listing split into four country groups. The response holds a DataBean,
 * which holds one list of CountryBean per group, and each CountryBean carries one office's contact
 * and location details as plain strings. Every class here implements Serializable, so the whole
 * tree can be written with Java serialization as long as the List implementations placed in it are
 * serializable too, as ArrayList is. Nothing validates or converts values, and getters return
 * exactly what was set or parsed, including null.
 */
package com.elrodex.ielts.Api.Response;

import java.io.Serializable;
import java.util.List;

public class ContactUsBranchesResponse extends BaseResponse implements Serializable {

    /**
     * Null until set or parsed, so callers must check it before reaching the country lists.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups offices by country bucket. A group missing from the payload leaves its list null
     * rather than empty, so a loop over getIndia() needs a null check first.
     */
    public static class DataBean implements Serializable {
        private List<CountryBean> australia;
        private List<CountryBean> india;
        private List<CountryBean> newZealand;
        private List<CountryBean> others;

        public List<CountryBean> getAustralia() {
            return australia;
        }

        public List<CountryBean> getIndia() {
            return india;
        }

        public List<CountryBean> getNewZealand() {
            return newZealand;
        }

        public List<CountryBean> getOthers() {
            return others;
        }

        /**
         * Setters replace the whole list reference without copying, so later changes to the passed
         * list show through the matching getter.
         */
        public void setAustralia(List<CountryBean> australia) {
            this.australia = australia;
        }

        public void setIndia(List<CountryBean> india) {
            this.india = india;
        }

        public void setNewZealand(List<CountryBean> newZealand) {
            this.newZealand = newZealand;
        }

        public void setOthers(List<CountryBean> others) {
            this.others = others;
        }

        /**
         * One office record. All seventeen fields are strings, so numeric or flag-like values such
         * as latitude or isInClass must be parsed by the caller, and a malformed value only fails
         * at that point.
         */
        public static class CountryBean implements Serializable {
            private String boId;
            private String headOfficeID;
            private String address;
            private String emailId;
            private String phoneNo;
            private String mobileNo;
            private String country;
            private String branchOfficeName;
            private String branchOfficeImage;
            private String crmBranchId;
            /**
             * Coordinates are kept as text. For example, "12.5" must go through Double.parseDouble
             * before numeric use, and a null value would throw NullPointerException there.
             */
            private String latitude;
            private String longitude;
            /**
             * A second coordinate pair, stored alongside latitude and longitude and set and read
             * independently of them.
             */
            private String virtualLatitude;
            private String virtualLongitude;
            private String isInClass;
            private String whatsappNo;
            private String whatsappMessage;

            /**
             * The only constructor takes every field in declaration order. There is no no-argument
             * constructor, so code that builds an office by hand must supply all seventeen values,
             * passing null for unknown ones.
             */
            public CountryBean(String boId, String headOfficeID, String address, String emailId, String phoneNo, String mobileNo, String country, String branchOfficeName, String branchOfficeImage, String crmBranchId, String latitude, String longitude, String virtualLatitude, String virtualLongitude, String isInClass, String whatsappNo, String whatsappMessage) {
                this.boId = boId;
                this.headOfficeID = headOfficeID;
                this.address = address;
                this.emailId = emailId;
                this.phoneNo = phoneNo;
                this.mobileNo = mobileNo;
                this.country = country;
                this.branchOfficeName = branchOfficeName;
                this.branchOfficeImage = branchOfficeImage;
                this.crmBranchId = crmBranchId;
                this.latitude = latitude;
                this.longitude = longitude;
                this.virtualLatitude = virtualLatitude;
                this.virtualLongitude = virtualLongitude;
                this.isInClass = isInClass;
                this.whatsappNo = whatsappNo;
                this.whatsappMessage = whatsappMessage;
            }

            /**
             * Each getter returns the stored string unchanged and may return null when the value
             * was never supplied.
             */
            public String getAddress() {
                return address;
            }

            public String getBoId() {
                return boId;
            }

            public String getBranchOfficeImage() {
                return branchOfficeImage;
            }

            public String getBranchOfficeName() {
                return branchOfficeName;
            }

            public String getCountry() {
                return country;
            }

            public String getCrmBranchId() {
                return crmBranchId;
            }

            public String getEmailId() {
                return emailId;
            }

            public String getHeadOfficeID() {
                return headOfficeID;
            }

            /**
             * Returns the raw string with no boolean conversion, so comparisons must match the
             * exact text received.
             */
            public String getIsInClass() {
                return isInClass;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getMobileNo() {
                return mobileNo;
            }

            public String getPhoneNo() {
                return phoneNo;
            }

            public String getVirtualLatitude() {
                return virtualLatitude;
            }

            public String getVirtualLongitude() {
                return virtualLongitude;
            }

            public String getWhatsappMessage() {
                return whatsappMessage;
            }

            public String getWhatsappNo() {
                return whatsappNo;
            }

            /**
             * Setters overwrite one field each with no validation, so a caller can leave
             * mismatched values, such as a new latitude paired with an old longitude.
             */
            public void setAddress(String address) {
                this.address = address;
            }

            public void setBoId(String boId) {
                this.boId = boId;
            }

            public void setBranchOfficeImage(String branchOfficeImage) {
                this.branchOfficeImage = branchOfficeImage;
            }

            public void setBranchOfficeName(String branchOfficeName) {
                this.branchOfficeName = branchOfficeName;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public void setCrmBranchId(String crmBranchId) {
                this.crmBranchId = crmBranchId;
            }

            public void setEmailId(String emailId) {
                this.emailId = emailId;
            }

            public void setHeadOfficeID(String headOfficeID) {
                this.headOfficeID = headOfficeID;
            }

            public void setIsInClass(String isInClass) {
                this.isInClass = isInClass;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public void setMobileNo(String mobileNo) {
                this.mobileNo = mobileNo;
            }

            public void setPhoneNo(String phoneNo) {
                this.phoneNo = phoneNo;
            }

            public void setVirtualLatitude(String virtualLatitude) {
                this.virtualLatitude = virtualLatitude;
            }

            public void setVirtualLongitude(String virtualLongitude) {
                this.virtualLongitude = virtualLongitude;
            }

            public void setWhatsappMessage(String whatsappMessage) {
                this.whatsappMessage = whatsappMessage;
            }

            public void setWhatsappNo(String whatsappNo) {
                this.whatsappNo = whatsappNo;
            }
        }
    }
}
