/*
 * Callback taking a View and an int position through setItemClickListener.
 */
package com.elrodex.ielts.Interfaces;

import android.view.View;

public interface RecyclerItemClickListener {
    void setItemClickListener(View v, int position);
}
