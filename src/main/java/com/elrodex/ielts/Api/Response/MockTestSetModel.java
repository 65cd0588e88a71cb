/*
 * Plain data for a mock-test-set result. It holds a top-level flag and message next to a Data
 * payload, and Data carries a cart link and a list of UsersMockTest entries. Every getter and
 * setter stores or returns its value unchanged, with no checks or conversion. Both nested classes
 * are inner (non-static), so an instance can only be built through an existing MockTestSetModel,
 * e.g. model.new Data(). Each nested class also keeps a map of extra named values that
 * setAdditionalProperty fills and getAdditionalProperties hands back directly.
 */
package com.elrodex.ielts.Api.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Does not extend BaseResponse, so flag and message are declared here rather than inherited.
 */
public class MockTestSetModel {

    private Data data;
    /**
     * Boxed Boolean, so it stays null until setFlag runs, and writing if (model.getFlag()) then
     * throws NullPointerException while unboxing.
     */
    private Boolean flag;
    /**
     * Stored as given; a null message is kept as null.
     */
    private String message;

    public Data getData() {
        return data;
    }

    public Boolean getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Because Data is an inner class, each Data object keeps a reference to the MockTestSetModel
     * it was created from.
     */
    public class Data {

        private String cartUrl;
        /**
         * Starts as null rather than an empty list, so getUsersMockTests returns null until
         * setUsersMockTests runs; check for null before looping.
         */
        private List<UsersMockTest> usersMockTests = null;
        /**
         * Created once per Data and never replaced; getAdditionalProperties returns this same map,
         * so changes made through the returned reference show up here.
         */
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        public Map<String, Object> getAdditionalProperties() {
            return additionalProperties;
        }

        public String getCartUrl() {
            return cartUrl;
        }

        public List<UsersMockTest> getUsersMockTests() {
            return usersMockTests;
        }

        /**
         * Uses HashMap.put, so a repeated name overwrites the earlier value: putting "a"->1 then
         * "a"->2 leaves only 2. A null name is accepted as a key.
         */
        public void setAdditionalProperty(String name, Object value) {
            additionalProperties.put(name, value);
        }

        public void setCartUrl(String cartUrl) {
            this.cartUrl = cartUrl;
        }

        /**
         * Stores the caller's list reference itself, so later changes to that list are visible
         * through getUsersMockTests.
         */
        public void setUsersMockTests(List<UsersMockTest> usersMockTests) {
            this.usersMockTests = usersMockTests;
        }


    }

    /**
     * Every field is a boxed type, a String or an Object, so any of them is null when never set.
     * The only default that is not null is the extra-properties map.
     */
    public class UsersMockTest {

        /**
         * The status fields are boxed Booleans with three states: true, false and null.
         */
        private Boolean addCartStatus;
        private String addCartText;
        /**
         * amount and setPrice are Integers while evaluationPrice is a String, so mixing them in
         * arithmetic needs a conversion first.
         */
        private Integer amount;
        private Boolean buyNowStatus;
        private String categoryTimeText;
        /**
         * This date and the ones in expiryDate, extendDate and setAddDate are plain strings;
         * nothing in this class parses or checks their format, so ordering them needs parsing by
         * the caller.
         */
        private String createdDate;
        private Boolean evaluationApplyStatus;
        /**
         * Held as text; Integer.parseInt("500") gives 500, but an empty string, null or "5.5"
         * throws NumberFormatException.
         */
        private String evaluationPrice;
        private Boolean evaluationTestStatus;
        private String evaluationText;
        private Integer examSubTypeID;
        private Integer examTypeID;
        private Boolean expiredTestStatus;
        private String expiredTestText;
        private String expiryDate;
        private String extendDate;
        private Integer extendRequest;
        private Boolean extendStatus;
        /**
         * Typed Object, so it keeps whatever value is stored; a reader must test its runtime type
         * with instanceof before casting or risk ClassCastException.
         */
        private Object extendedText;
        private String freeTakenText;
        private Integer lastInsertedID;
        private Integer onOffFlag;
        private String pdFFiles;
        private Integer ptsId;
        private String setAddDate;
        /**
         * Compare IDs with equals or after unboxing; == on two Integer objects compares references
         * and can be false for equal values above 127.
         */
        private Integer setID;
        private Integer setIsMockTest;
        private String setName;
        private Integer setPrice;
        private Integer setStatus;
        private Boolean startPracticeTestStatus;
        private String startPracticeTestText;
        private Integer testSetId;
        private Integer userId;
        /**
         * Same rules as Data's map: one map per object, returned by reference, last put for a name
         * wins.
         */
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        /**
         * Returns the boxed value, possibly null; Boolean.TRUE.equals(getAddCartStatus()) tests it
         * without risk of unboxing a null.
         */
        public Boolean getAddCartStatus() {
            return addCartStatus;
        }

        public String getAddCartText() {
            return addCartText;
        }

        public Map<String, Object> getAdditionalProperties() {
            return additionalProperties;
        }

        /**
         * Returns null when unset; assigning the result to an int unboxes it and then throws
         * NullPointerException.
         */
        public Integer getAmount() {
            return amount;
        }

        public Boolean getBuyNowStatus() {
            return buyNowStatus;
        }

        public String getCategoryTimeText() {
            return categoryTimeText;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public Boolean getEvaluationApplyStatus() {
            return evaluationApplyStatus;
        }

        public String getEvaluationPrice() {
            return evaluationPrice;
        }

        public Boolean getEvaluationTestStatus() {
            return evaluationTestStatus;
        }

        public String getEvaluationText() {
            return evaluationText;
        }

        public Integer getExamSubTypeID() {
            return examSubTypeID;
        }

        public Integer getExamTypeID() {
            return examTypeID;
        }

        public Boolean getExpiredTestStatus() {
            return expiredTestStatus;
        }

        public String getExpiredTestText() {
            return expiredTestText;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public String getExtendDate() {
            return extendDate;
        }

        public Integer getExtendRequest() {
            return extendRequest;
        }

        public Boolean getExtendStatus() {
            return extendStatus;
        }

        /**
         * Callers get back exactly the object stored by setExtendedText, with its runtime type
         * unchanged.
         */
        public Object getExtendedText() {
            return extendedText;
        }

        public String getFreeTakenText() {
            return freeTakenText;
        }

        public Integer getLastInsertedID() {
            return lastInsertedID;
        }

        public Integer getOnOffFlag() {
            return onOffFlag;
        }

        public String getPdFFiles() {
            return pdFFiles;
        }

        public Integer getPtsId() {
            return ptsId;
        }

        public String getSetAddDate() {
            return setAddDate;
        }

        public Integer getSetID() {
            return setID;
        }

        public Integer getSetIsMockTest() {
            return setIsMockTest;
        }

        public String getSetName() {
            return setName;
        }

        public Integer getSetPrice() {
            return setPrice;
        }

        public Integer getSetStatus() {
            return setStatus;
        }

        public Boolean getStartPracticeTestStatus() {
            return startPracticeTestStatus;
        }

        public String getStartPracticeTestText() {
            return startPracticeTestText;
        }

        public Integer getTestSetId() {
            return testSetId;
        }

        public Integer getUserId() {
            return userId;
        }

        public void setAddCartStatus(Boolean addCartStatus) {
            this.addCartStatus = addCartStatus;
        }

        public void setAddCartText(String addCartText) {
            this.addCartText = addCartText;
        }

        /**
         * Overwrites any earlier value under the same name, as HashMap.put does.
         */
        public void setAdditionalProperty(String name, Object value) {
            additionalProperties.put(name, value);
        }

        public void setAmount(Integer amount) {
            this.amount = amount;
        }

        public void setBuyNowStatus(Boolean buyNowStatus) {
            this.buyNowStatus = buyNowStatus;
        }

        public void setCategoryTimeText(String categoryTimeText) {
            this.categoryTimeText = categoryTimeText;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setEvaluationApplyStatus(Boolean evaluationApplyStatus) {
            this.evaluationApplyStatus = evaluationApplyStatus;
        }

        public void setEvaluationPrice(String evaluationPrice) {
            this.evaluationPrice = evaluationPrice;
        }

        public void setEvaluationTestStatus(Boolean evaluationTestStatus) {
            this.evaluationTestStatus = evaluationTestStatus;
        }

        public void setEvaluationText(String evaluationText) {
            this.evaluationText = evaluationText;
        }

        public void setExamSubTypeID(Integer examSubTypeID) {
            this.examSubTypeID = examSubTypeID;
        }

        public void setExamTypeID(Integer examTypeID) {
            this.examTypeID = examTypeID;
        }

        public void setExpiredTestStatus(Boolean expiredTestStatus) {
            this.expiredTestStatus = expiredTestStatus;
        }

        public void setExpiredTestText(String expiredTestText) {
            this.expiredTestText = expiredTestText;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public void setExtendDate(String extendDate) {
            this.extendDate = extendDate;
        }

        public void setExtendRequest(Integer extendRequest) {
            this.extendRequest = extendRequest;
        }

        public void setExtendStatus(Boolean extendStatus) {
            this.extendStatus = extendStatus;
        }

        /**
         * Accepts any object, including null, with no type check.
         */
        public void setExtendedText(Object extendedText) {
            this.extendedText = extendedText;
        }

        public void setFreeTakenText(String freeTakenText) {
            this.freeTakenText = freeTakenText;
        }

        public void setLastInsertedID(Integer lastInsertedID) {
            this.lastInsertedID = lastInsertedID;
        }

        public void setOnOffFlag(Integer onOffFlag) {
            this.onOffFlag = onOffFlag;
        }

        public void setPdFFiles(String pdFFiles) {
            this.pdFFiles = pdFFiles;
        }

        public void setPtsId(Integer ptsId) {
            this.ptsId = ptsId;
        }

        public void setSetAddDate(String setAddDate) {
            this.setAddDate = setAddDate;
        }

        public void setSetID(Integer setID) {
            this.setID = setID;
        }

        public void setSetIsMockTest(Integer setIsMockTest) {
            this.setIsMockTest = setIsMockTest;
        }

        public void setSetName(String setName) {
            this.setName = setName;
        }

        public void setSetPrice(Integer setPrice) {
            this.setPrice = setPrice;
        }

        public void setSetStatus(Integer setStatus) {
            this.setStatus = setStatus;
        }

        public void setStartPracticeTestStatus(Boolean startPracticeTestStatus) {
            this.startPracticeTestStatus = startPracticeTestStatus;
        }

        public void setStartPracticeTestText(String startPracticeTestText) {
            this.startPracticeTestText = startPracticeTestText;
        }

        public void setTestSetId(Integer testSetId) {
            this.testSetId = testSetId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

    }
}
