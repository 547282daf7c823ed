/*
 * One VOA article: its ids, title, link, date, text, image address, update time and audio. The
 * fields are plain strings with getters and setters, except audioUrl. Times are kept as strings
 * and never parsed here, so their format is whatever the source gave.
 */
package com.norrolin.englishdistionary.model;

import java.util.ArrayList;

public class VoaDataModel {
    String id;
    String topicId;
    String title;
    String link;
    /**
     * A raw string, never parsed here.
     */
    String dateTime;
    String textContent;
    String imageurl;
    String timeUpdate;
    String audio;
    /**
     * A list of audio addresses beside the single audio string. It has only a getter, so it stays
     * null unless filled from outside.
     */
    ArrayList<String> audioUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getTimeUpdate() {
        return timeUpdate;
    }

    public void setTimeUpdate(String timeUpdate) {
        this.timeUpdate = timeUpdate;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public ArrayList<String> getAudioUrl() {
        return audioUrl;
    }
}
