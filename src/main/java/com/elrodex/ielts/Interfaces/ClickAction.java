/*
 * Callback for one action with no arguments, run through onClick.
 */
package com.elrodex.ielts.Interfaces;

public interface ClickAction {
    void onClick();
}
