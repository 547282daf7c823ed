/* Stand-in for the Facebook Audience Network SDK (not served): a network that fills every request with a plain placeholder ad. */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/** Shows the ad's cover as a plain colour. */
public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        NativeAd.Image cover = nativeAd.getAdCoverImage();
        setBackgroundColor(cover != null ? cover.color : Color.LTGRAY);
    }
}
