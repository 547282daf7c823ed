/*
 * A recently looked-up word with its dictionary id, short meaning and bookmark flag, each kept
 * exactly as set. index has a setter but no getter here.
 */
package com.norrolin.englishdistionary.model;

public class RecentModel {
    int index;
    /**
     * Id of the dictionary the word came from.
     */
    int dictID;
    String word;
    String shortMean;
    boolean bookmark;

    public void setIndex(int index) {
        this.index = index;
    }

    public int getDictID() {
        return dictID;
    }

    public void setDictID(int dictID) {
        this.dictID = dictID;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getShortMean() {
        return shortMean;
    }

    public void setShortMean(String shortMean) {
        this.shortMean = shortMean;
    }

    public boolean isBookmark() {
        return bookmark;
    }

    public void setBookmark(boolean bookmark) {
        this.bookmark = bookmark;
    }
}
