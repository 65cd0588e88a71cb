package com.elrodex.ielts.CallBack;

/**
 * Posted when the comment dialog of the discussion detail page closes: the typed comment, or ""
 * when it was cancelled.
 */
public class DismissDiscssDialogEvent {

    public final String cmntStrorBlankForCancelTmp;

    public DismissDiscssDialogEvent(String cmntStrorBlankForCancelTmp) {
        this.cmntStrorBlankForCancelTmp = cmntStrorBlankForCancelTmp;
    }
}
