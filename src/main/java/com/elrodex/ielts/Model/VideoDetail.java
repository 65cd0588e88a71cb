/*
 * Describes one video with text fields for its id, title, description, image, playlist id and
 * channel id, in a serializable bean whose accessors read and write the fields directly.
 */
package com.elrodex.ielts.Model;

import java.io.Serializable;

public class VideoDetail implements Serializable {

    private  String videoId;
    private  String title;
    private  String description;
    private  String videoImage,playlistID;

    private String channelID;
    /**
     * Leaves every field null, to be filled in through the setters.
     */
    public VideoDetail(){

    }
    /**
     * Assigns the last argument, playlist, to playlistID, and never sets channelID, which stays
     * null until setChannelID is called.
     */
    public VideoDetail(String videoId, String title, String description, String videoImage,String playlist) {
        this.videoId = videoId;
        this.title = title;
        this.description = description;
        this.videoImage = videoImage;
        this.playlistID = playlist;
    }

    public String getChannelID() {
        return channelID;
    }

    public String getDescription() {
        return description;
    }

    public String getPlaylistID() {
        return playlistID;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPlaylistID(String playlistID) {
        this.playlistID = playlistID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }
}
