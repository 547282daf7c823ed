/*
 * Holds the language list that getData returns; data stays null until something fills it.
 */
package com.norrolin.englishdistionary.model;

import java.util.ArrayList;

public class GetLanguagesResult {
    ArrayList<LanguageModel> data;

    public ArrayList<LanguageModel> getData() {
        return data;
    }
}
