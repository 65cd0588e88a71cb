package com.elrodex.ielts.CallBack;

/**
 * Posted when the comment dialog opened from a topic list closes: the typed comment (or "" when it
 * was cancelled) and the id of the topic it belongs to.
 */
public class DismissListDialogEvent {

    public final String cmntStrorBlankForCancelTmp;
    public final String topicIdStr;

    public DismissListDialogEvent(String cmntStrorBlankForCancelTmp, String topicIdStr) {
        this.cmntStrorBlankForCancelTmp = cmntStrorBlankForCancelTmp;
        this.topicIdStr = topicIdStr;
    }
}
