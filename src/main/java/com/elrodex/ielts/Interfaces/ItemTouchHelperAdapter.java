/*
 * Callback asked to move an item from one position to another, returning a boolean.
 */
package com.elrodex.ielts.Interfaces;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);
}
