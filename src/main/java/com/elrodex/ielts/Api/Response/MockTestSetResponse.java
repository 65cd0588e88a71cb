/*
 * Mock-test-set result built on BaseResponse, whose only added field is a Data payload. Data
 * carries a cart link, an ArrayList of UsersMockTest entries and a map of extra named values; its
 * three fields are public, so they can be read or written without the accessors. UsersMockTest
 * holds status flags, texts, prices, dates and IDs, each behind a getter and setter that store and
 * return values unchanged. Both nested classes are inner (non-static), so new instances need an
 * enclosing MockTestSetResponse, e.g. response.new Data().
 */
package com.elrodex.ielts.Api.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MockTestSetResponse extends BaseResponse {

    /**
     * Null until setData runs; check getData() before reading cartUrl or the list.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Because its fields are public, a direct assignment such as data.usersMockTests = list has
     * the same effect as the setter, and neither path checks the value.
     */
    public class Data {

        public String cartUrl;
        /**
         * Declared as ArrayList, not List, so setUsersMockTests only accepts an ArrayList or a
         * subclass of it; it starts null, not empty.
         */
        public ArrayList<UsersMockTest> usersMockTests = null;
        /**
         * Created once per Data; getAdditionalProperties hands out this same map, so edits through
         * it change the payload.
         */
        public Map<String, Object> additionalProperties = new HashMap<String, Object>();

        public Map<String, Object> getAdditionalProperties() {
            return additionalProperties;
        }

        public String getCartUrl() {
            return cartUrl;
        }

        public ArrayList<UsersMockTest> getUsersMockTests() {
            return usersMockTests;
        }

        /**
         * HashMap.put replaces any earlier value under the same name: "a"->1 then "a"->2 leaves 2.
         */
        public void setAdditionalProperty(String name, Object value) {
            additionalProperties.put(name, value);
        }

        public void setCartUrl(String cartUrl) {
            this.cartUrl = cartUrl;
        }

        public void setUsersMockTests(ArrayList<UsersMockTest> usersMockTests) {
            this.usersMockTests = usersMockTests;
        }

    }

    /**
     * Has the same fields as MockTestSetModel.UsersMockTest plus isUnLockStatus. The two are
     * separate types, so an instance of one cannot be passed where the other is expected.
     */
    public class UsersMockTest {

        private Boolean addCartStatus;
        private String addCartText;
        private Integer amount;
        private Boolean buyNowStatus;
        private String categoryTimeText;
        /**
         * This date and the other date fields are kept as unparsed strings; any ordering or
         * comparison needs parsing by the caller.
         */
        private String createdDate;
        private Boolean evaluationApplyStatus;
        /**
         * Text, unlike the Integer amount and setPrice; Integer.parseInt("500") gives 500, but
         * null or "5.5" throws NumberFormatException.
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
         * Typed Object, so check its runtime type with instanceof before casting to avoid
         * ClassCastException.
         */
        private Object extendedText;
        private String freeTakenText;
        /**
         * The only primitive field: it reads false until setUnLockStatus(true) runs and can never
         * be null, unlike the boxed Boolean fields around it.
         */
        private boolean isUnLockStatus;
        private Integer lastInsertedID;
        private Integer onOffFlag;
        private String pdFFiles;
        private Integer ptsId;
        private String setAddDate;
        /**
         * Compare with equals or after unboxing; == between two Integer objects tests identity and
         * can fail for equal values above 127.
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
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        /**
         * May return null; Boolean.TRUE.equals(getAddCartStatus()) avoids unboxing a null.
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
         * Null when unset, so assigning it straight to an int throws NullPointerException.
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

        /**
         * Shares its name with the field, which Java allows for a method and a field; it returns
         * the primitive, so the result is never null.
         */
        public boolean isUnLockStatus() {
            return isUnLockStatus;
        }

        public void setAddCartStatus(Boolean addCartStatus) {
            this.addCartStatus = addCartStatus;
        }

        public void setAddCartText(String addCartText) {
            this.addCartText = addCartText;
        }

        /**
         * One value per name; the last put for a name wins.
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

        /**
         * The setter name drops the is prefix that the field keeps. The parameter is primitive, so
         * passing a null Boolean unboxes and throws NullPointerException at the call.
         */
        public void setUnLockStatus(boolean unLockStatus) {
            isUnLockStatus = unLockStatus;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

    }
}
