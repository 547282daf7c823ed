/* Stand-in for the Facebook Audience Network SDK (not served): a network that fills every request with a plain placeholder ad. */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import java.util.EnumSet;
import java.util.List;

/** Loads at once with a placeholder title, body and call to action; images are plain colours. */
public class NativeAd implements Ad {
    public enum MediaCacheFlag {
        ICON, IMAGE
    }

    public static class Image {
        final int color;

        Image(int color) {
            this.color = color;
        }
    }

    public static class Rating {
    }

    final String placementId;
    AdListener adListener;
    boolean loaded;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Loads synchronously with no network request and calls onAdLoaded before returning, unlike
     * the Audience Network SDK, which loads in the background and reports later.
     */
    public void loadAd(EnumSet<MediaCacheFlag> flags) {
        loaded = true;
        if (adListener != null) adListener.onAdLoaded(this);
    }

    public String getAdTitle() {
        return loaded ? "Ad" : null;
    }

    public String getAdBody() {
        return loaded ? "Placeholder ad for " + placementId : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Install" : null;
    }

    public String getAdSocialContext() {
        return loaded ? "" : null;
    }

    public Rating getAdStarRating() {
        return loaded ? new Rating() : null;
    }

    public Image getAdIcon() {
        return loaded ? new Image(Color.parseColor("#7E57C2")) : null;
    }

    public Image getAdCoverImage() {
        return loaded ? new Image(Color.parseColor("#26A69A")) : null;
    }

    public Image getAdChoicesIcon() {
        return loaded ? new Image(Color.GRAY) : null;
    }

    public String getAdChoicesLinkUrl() {
        return null;
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
        for (View clickable : clickableViews) {
            if (clickable == null) continue;
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adListener != null) adListener.onAdClicked(NativeAd.this);
                }
            });
        }
    }

    public void unregisterView() {
    }

    /**
     * Paints the stored colour at once, where the SDK downloads the image first.
     */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        if (image != null && imageView != null) imageView.setImageDrawable(new android.graphics.drawable.ColorDrawable(image.color));
    }
}
