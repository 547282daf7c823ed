/*
 * Holds the display fields of one loaded native ad as plain values: its texts, images, rating, a
 * closed flag, and the AdChoices icon and link. Each getter or setter reads or writes one field
 * with no checks, so any field may be null. The Facebook load listener in NativeAdHelper builds a
 * fresh object for each ad it loads.
 */
package com.norrolin.ppclinkads.sample.android.NativeAd;

import com.facebook.ads.NativeAd;

public class NativeAdCustom {

    /**
     * Fields have package access, so code in this package can read them without the getters.
     */
    String titleForAd;
    NativeAd.Image iconForAd;
    NativeAd.Image iconCover;
    String socialContextForAd;
    String titleForAdButton;
    String textForAdBody;
    NativeAd.Rating appRatingForAd;
    /**
     * The load listener never sets this, so it stays false until setClosed is called.
     */
    boolean isClosed;
    NativeAd.Image iconAdChoices;
    String adChoicesUrl;

    public boolean isClosed() {
        return isClosed;
    }

    public void setClosed(boolean closed) {
        isClosed = closed;
    }

    public NativeAd.Image getIconAdChoices() {
        return iconAdChoices;
    }

    public void setIconAdChoices(NativeAd.Image iconAdChoices) {
        this.iconAdChoices = iconAdChoices;
    }

    public String getAdChoicesUrl() {
        return adChoicesUrl;
    }

    public void setAdChoicesUrl(String adChoicesUrl) {
        this.adChoicesUrl = adChoicesUrl;
    }

    public void NativeAdCustom(){

    }

    public void setTitleForAd(String titleForAd) {
        this.titleForAd = titleForAd;
    }

    public String getTitleForAd() {
        return this.titleForAd;
    }

    public void setIconForAd(NativeAd.Image iconForAd){
        this.iconForAd = iconForAd;
    }

    public NativeAd.Image getIconForAd() {
        return this.iconForAd;
    }

    /**
     * Stores into iconCover, not iconForAd, whatever the parameter is called; getCoverIcon reads
     * it back.
     */
    public void setCoverIcon(NativeAd.Image iconForAd){
        this.iconCover = iconForAd;
    }

    public NativeAd.Image getCoverIcon() {
        return this.iconCover;
    }

    public void setSocialContextForAd(String socialContextForAd){
        this.socialContextForAd = socialContextForAd;
    }

    public String getSocialContextForAd() {
        return this.socialContextForAd;
    }

    public void setTitleForAdButton(String titleForAdButton){
        this.titleForAdButton = titleForAdButton;
    }

    public String getTitleForAdButton() {
        return this.titleForAdButton;
    }

    public void setTextForAdBody(String textForAdBody){
        this.textForAdBody = textForAdBody;
    }

    public String getTextForAdBody() {
        return this.textForAdBody;
    }

    public void setAppRatingForAd(NativeAd.Rating appRatingForAd){
        this.appRatingForAd = appRatingForAd;
    }

    public NativeAd.Rating getAppRatingForAd() {
        return this.appRatingForAd;
    }
}
