/*
 * Holds the VOA category list that getData returns; data stays null until something fills it.
 */
package com.norrolin.englishdistionary.model;

import java.util.ArrayList;

public class GetVoaCategoriesResult {
    ArrayList<VoaCategoryModel> data;

    public ArrayList<VoaCategoryModel> getData() {
        return data;
    }
}
