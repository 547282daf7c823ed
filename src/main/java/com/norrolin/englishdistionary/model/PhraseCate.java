/*
 * A phrase category with an id, its texts under en and ar, an icon name and a sentence flag. All
 * of them are read and written through plain getters and setters, with no checks. Each field keeps
 * whatever value is set, including null.
 */
package com.norrolin.englishdistionary.model;

public class PhraseCate {
    int id;
    String en;
    String ar;
    String icon;
    boolean sentence;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getAr() {
        return ar;
    }

    public void setAr(String ar) {
        this.ar = ar;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isSentence() {
        return sentence;
    }

    public void setSentence(boolean sentence) {
        this.sentence = sentence;
    }
}
