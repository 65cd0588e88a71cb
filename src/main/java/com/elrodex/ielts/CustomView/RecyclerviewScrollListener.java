package com.elrodex.ielts.CustomView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener type of the forum topic list.
 */
public class RecyclerviewScrollListener extends RecyclerView.OnScrollListener {
}
