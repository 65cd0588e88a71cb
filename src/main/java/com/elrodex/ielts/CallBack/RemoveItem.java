package com.elrodex.ielts.CallBack;

/**
 * Posted when the last bookmarked topic has been removed from the list.
 */
public class RemoveItem {
}
