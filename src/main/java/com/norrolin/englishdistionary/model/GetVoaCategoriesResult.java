package com.norrolin.englishdistionary.model;

import java.util.ArrayList;

public class GetVoaCategoriesResult {
    ArrayList<VoaCategoryModel> data;

    public ArrayList<VoaCategoryModel> getData() {
        return data;
    }

    public void setData(ArrayList<VoaCategoryModel> data) {
        this.data = data;
    }
}
