/*
 * Callback for a single back action, run through doBack with no arguments.
 */
package com.elrodex.ielts.Interfaces;

public interface BackPressListener {
    void doBack();
}
