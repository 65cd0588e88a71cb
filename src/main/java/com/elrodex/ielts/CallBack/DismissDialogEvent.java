package com.elrodex.ielts.CallBack;

/**
 * Posted when the comment dialog of the question detail page closes: the typed comment, or "" when
 * it was cancelled.
 */
public class DismissDialogEvent {

    public final String cmntStrorBlankForCancelTmp;

    public DismissDialogEvent(String cmntStrorBlankForCancelTmp) {
        this.cmntStrorBlankForCancelTmp = cmntStrorBlankForCancelTmp;
    }
}
