/* Stand-in for the MoPub SDK (not served): a network that fills every request with a plain placeholder ad. */
package com.mopub.mobileads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

/** Loads at once; show() opens a dialog with the placeholder ad and reports onInterstitialDismissed when it closes. */
public class MoPubInterstitial {
    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    final Activity activity;
    final String adUnitId;
    InterstitialAdListener listener;
    boolean ready;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
        if (ready && listener != null) listener.onInterstitialLoaded(this);
    }

    /**
     * Reports onInterstitialLoaded at once, inside this call, and never reports
     * onInterstitialFailed; MoPub fetches the ad over the network and reports one of the two
     * later.
     */
    public void load() {
        ready = true;
        if (listener != null) listener.onInterstitialLoaded(this);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * A tap on the placeholder never reports onInterstitialClicked, unlike MoPub.
     */
    public boolean show() {
        if (!ready) return false;
        ready = false;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView text = new TextView(activity);
        text.setText("Interstitial ad: " + adUnitId);
        dialog.setContentView(text);
        final MoPubInterstitial interstitial = this;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (listener != null) listener.onInterstitialDismissed(interstitial);
            }
        });
        dialog.show();
        if (listener != null) listener.onInterstitialShown(this);
        return true;
    }

    public void destroy() {
        ready = false;
    }
}
