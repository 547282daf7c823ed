package com.norrolin.ppclinkads.sample.android.data;

/** A row of the sample's menu: its action type, its name and the line under it. */
public class ObjectMenu {
    private final int type;
    private final String name;
    /**
     * Only subName can change, so the line under a row can be updated in place.
     */
    private String subName;

    public ObjectMenu(int type, String name, String subName) {
        this.type = type;
        this.name = name;
        this.subName = subName;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }
}
