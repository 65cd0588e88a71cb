/*
 * Carries one playlist record as six string values with setters and getters, plus constants naming
 * the table and its columns; every field stays null until its setter is called.
 */
package com.elrodex.ielts.Database;

import java.io.Serializable;

public class DBPlaylist implements Serializable {

    public static final String TABLE_NAME = "PLAYLIST";
    public static final String PLAYLIST_ID = "PLAYLISTID";
    public static final String CHANNEL_ID = "CHANNELID";
    public static final String TITLE = "TITLE";
    public static final String DESCRIPTION = "DESCRIPTION";
    public static final String IMAGE = "IMAGE";
    /**
     * Key text is upper case and does not match the field names. IMAGE and DATE share no name with
     * any field, and imageURL and apiDate share none with any key, so mapping code has to pair
     * them explicitly.
     */
    public static final String DATE = "DATE";

    // Private Variables
    private String Playlist_ID,Channel_ID,Title,Description,imageURL,apiDate;

    // Setters
    public void setPlaylist_ID(String playlist_ID) {
        Playlist_ID = playlist_ID;
    }

    public void setChannel_ID(String channel_ID) {
        Channel_ID = channel_ID;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setApiDate(String apiDate) {
        this.apiDate = apiDate;
    }

    // Getters
    public String getPlaylist_ID() {
        return Playlist_ID;
    }

    public String getChannel_ID() {
        return Channel_ID;
    }

    public String getTitle() {
        return Title;
    }

    public String getDescription() {
        return Description;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getApiDate() {
        return apiDate;
    }
}
