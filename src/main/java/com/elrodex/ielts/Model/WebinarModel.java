/*
 * Holds one batch or webinar entry as thirty-eight string fields, none of which is converted or
 * validated. Every getter returns its field as stored, and every setter overwrites it, null
 * included. Dates, times, counts and flags are all text, so parsing and comparison happen wherever
 * the values are used. The class does not implement Serializable, so an instance reachable from an
 * object being serialized makes the write fail with NotSerializableException.
 */
package com.elrodex.ielts.Model;

public class WebinarModel {

    /**
     * batchId and title share one declaration; like every field here they are null on a new
     * instance, since no initialiser or constructor sets them.
     */
    private String batchId, title;
    private String  createdDate;
    private String  appointmentStatus;
    /**
     * Appointment date, start time and end time are separate strings; nothing here checks that the
     * end follows the start, so ordering and time-zone handling with batchTimeZone fall to the
     * code that reads them.
     */
    private String  appointmentDate;
    private String  appointmentStartTime;
    private String  appointmentEndTime;
    private String  courseId;
    /**
     * maxStudents and, further down, totalMinute hold numbers as text: Integer.parseInt("30")
     * yields 30, while a null or empty value makes parseInt throw NumberFormatException.
     */
    private String  maxStudents;
    private String  notes;
    private String  batchType;
    private String  createdBy;
    /**
     * isWebinar and isRegistered are flags kept as strings, so tests against them compare text
     * rather than booleans.
     */
    private String  isWebinar;
    private String  productName;
    private String  branchId;
    private String  updatedBy;
    private String  attendanceStatus;
    private String  autoActivationDate;
    private String  copiedFrom;
    /**
     * Accessor names follow this spelling, as with getComplatedDate, and the same holds for
     * discription, zoomMettingID, zoomInstuctorLink and complatedBy.
     */
    private String  complatedDate;
    private String  teacherId;
    private String  totalMinute;
    /**
     * This field keeps its underscore in its accessors, getStudent_Join_link and
     * setStudent_Join_link.
     */
    private String  student_Join_link;
    private String  updatedDate;
    private String  confirmDate;
    private String  batchStartTime;
    private String  discription;
    private String  pteAppointmentId;
    private String  batchMode;
    private String  zoomMettingID;
    private String  zoomInstuctorLink;
    private String  complatedBy;
    private String  studentScheduleId;
    private String  lastInsertedID;
    private String  batchTimeZone;
    private String  studentId;
    private String  isRegistered;
    /**
     * The one field whose accessors differ from its name: getVideoUrl and setVideoUrl read and
     * write video_Url.
     */
    private String  video_Url;

    /**
     * Getters return null for any field never set, since no field has a default; on a fresh
     * instance getAppointmentDate() returns null.
     */
    public String getAppointmentDate() {
        return appointmentDate;
    }

    public String getAppointmentEndTime() {
        return appointmentEndTime;
    }

    public String getAppointmentStartTime() {
        return appointmentStartTime;
    }

    public String getAppointmentStatus() {
        return appointmentStatus;
    }

    public String getAttendanceStatus() {
        return attendanceStatus;
    }

    public String getAutoActivationDate() {
        return autoActivationDate;
    }

    public String getBatchId() {
        return batchId;
    }

    public String getBatchMode() {
        return batchMode;
    }

    public String getBatchStartTime() {
        return batchStartTime;
    }

    public String getBatchTimeZone() {
        return batchTimeZone;
    }

    public String getBatchType() {
        return batchType;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getComplatedBy() {
        return complatedBy;
    }

    public String getComplatedDate() {
        return complatedDate;
    }

    public String getConfirmDate() {
        return confirmDate;
    }

    public String getCopiedFrom() {
        return copiedFrom;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDiscription() {
        return discription;
    }

    public String getIsRegistered() {
        return isRegistered;
    }

    public String getIsWebinar() {
        return isWebinar;
    }

    public String getLastInsertedID() {
        return lastInsertedID;
    }

    /**
     * Returns the limit as stored text, for example "25", which a caller must parse before
     * comparing it with a count.
     */
    public String getMaxStudents() {
        return maxStudents;
    }

    public String getNotes() {
        return notes;
    }

    public String getProductName() {
        return productName;
    }

    public String getPteAppointmentId() {
        return pteAppointmentId;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudent_Join_link() {
        return student_Join_link;
    }

    public String getStudentScheduleId() {
        return studentScheduleId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the minute count as stored text, for example "45"; converting it to a number is left
     * to the caller.
     */
    public String getTotalMinute() {
        return totalMinute;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    /**
     * Reads video_Url; the accessor name drops the underscore, unlike getStudent_Join_link.
     */
    public String getVideoUrl() {
        return video_Url;
    }

    public String getZoomInstuctorLink() {
        return zoomInstuctorLink;
    }

    public String getZoomMettingID() {
        return zoomMettingID;
    }

    /**
     * Setters store the given reference as is, with no trimming or format check, so a date passed
     * in any format comes back unchanged from getAppointmentDate.
     */
    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public void setAppointmentEndTime(String appointmentEndTime) {
        this.appointmentEndTime = appointmentEndTime;
    }

    public void setAppointmentStartTime(String appointmentStartTime) {
        this.appointmentStartTime = appointmentStartTime;
    }

    public void setAppointmentStatus(String appointmentStatus) {
        this.appointmentStatus = appointmentStatus;
    }

    public void setAttendanceStatus(String attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }

    public void setAutoActivationDate(String autoActivationDate) {
        this.autoActivationDate = autoActivationDate;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public void setBatchMode(String batchMode) {
        this.batchMode = batchMode;
    }

    public void setBatchStartTime(String batchStartTime) {
        this.batchStartTime = batchStartTime;
    }

    public void setBatchTimeZone(String batchTimeZone) {
        this.batchTimeZone = batchTimeZone;
    }

    public void setBatchType(String batchType) {
        this.batchType = batchType;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setComplatedBy(String complatedBy) {
        this.complatedBy = complatedBy;
    }

    public void setComplatedDate(String complatedDate) {
        this.complatedDate = complatedDate;
    }

    public void setConfirmDate(String confirmDate) {
        this.confirmDate = confirmDate;
    }

    public void setCopiedFrom(String copiedFrom) {
        this.copiedFrom = copiedFrom;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public void setIsRegistered(String isRegistered) {
        this.isRegistered = isRegistered;
    }

    public void setIsWebinar(String isWebinar) {
        this.isWebinar = isWebinar;
    }

    public void setLastInsertedID(String lastInsertedID) {
        this.lastInsertedID = lastInsertedID;
    }

    public void setMaxStudents(String maxStudents) {
        this.maxStudents = maxStudents;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPteAppointmentId(String pteAppointmentId) {
        this.pteAppointmentId = pteAppointmentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setStudent_Join_link(String student_Join_link) {
        this.student_Join_link = student_Join_link;
    }

    public void setStudentScheduleId(String studentScheduleId) {
        this.studentScheduleId = studentScheduleId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalMinute(String totalMinute) {
        this.totalMinute = totalMinute;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    /**
     * Writes video_Url, the field that getVideoUrl reads.
     */
    public void setVideoUrl(String video_Url) {
        this.video_Url = video_Url;
    }

    public void setZoomInstuctorLink(String zoomInstuctorLink) {
        this.zoomInstuctorLink = zoomInstuctorLink;
    }

    /**
     * Like every setter here it overwrites the previous value, so calling it with null clears the
     * field.
     */
    public void setZoomMettingID(String zoomMettingID) {
        this.zoomMettingID = zoomMettingID;
    }
}
