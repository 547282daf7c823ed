/*
 * Holds a list of VOA articles. It starts as an empty list rather than null, and setData replaces
 * the list as a whole.
 */
package com.norrolin.englishdistionary.model;

import java.util.ArrayList;

public class GetVoaDataResult {
    ArrayList<VoaDataModel> data = new ArrayList<>();

    public ArrayList<VoaDataModel> getData() {
        return data;
    }

    public void setData(ArrayList<VoaDataModel> data) {
        this.data = data;
    }
}
