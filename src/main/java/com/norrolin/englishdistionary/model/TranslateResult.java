/*
 * Holds the list of translated text pieces; text stays null unless set.
 */
package com.norrolin.englishdistionary.model;

import java.util.ArrayList;

public class TranslateResult {
    ArrayList<String> text;

    public ArrayList<String> getText() {
        return text;
    }

    public void setText(ArrayList<String> text) {
        this.text = text;
    }
}
