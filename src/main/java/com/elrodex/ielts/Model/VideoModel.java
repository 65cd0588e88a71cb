/*
 * Wraps a list of VideoDetail items that starts empty; the getter returns that same list, so
 * adding to it changes the model.
 */
package com.elrodex.ielts.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoModel implements Serializable {

    private ArrayList<VideoDetail> videoItems = new ArrayList<>();

    public ArrayList<VideoDetail> getVideoItems() {
        return videoItems;
    }

    /**
     * Replaces the list outright; passing null makes getVideoItems return null.
     */
    public void setVideoItems(ArrayList<VideoDetail> videoItems) {
        this.videoItems = videoItems;
    }
}
