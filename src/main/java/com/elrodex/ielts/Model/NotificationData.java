/*
 * Holds a notification's title and message as two strings; the only constructor sets both
 * together, and setters can change them afterwards.
 */
package com.elrodex.ielts.Model;

public class NotificationData {
    String title;
    String message;

    public NotificationData(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
