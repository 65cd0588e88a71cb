/*
 * Callback for a back press, run through onBackPressed with no arguments.
 */
package com.elrodex.ielts.Interfaces;

public interface OnBackPressedListener {
    public void onBackPressed();
}
