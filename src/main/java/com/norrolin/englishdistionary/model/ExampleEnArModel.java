/*
 * Holds one example as two strings, en and ar, each with a getter and setter; both start null.
 */
package com.norrolin.englishdistionary.model;

public class ExampleEnArModel {
    String en;
    String ar;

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
}
