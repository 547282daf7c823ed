/*
 * A VOA category's id and title, read-only; both stay null unless filled from outside.
 */
package com.norrolin.englishdistionary.model;

public class VoaCategoryModel {
    String id;
    String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
