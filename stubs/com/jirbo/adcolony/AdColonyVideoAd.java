/* Stand-in for the AdColony SDK (not served): a network that fills every request with a plain placeholder ad. */
package com.jirbo.adcolony;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

/** show() opens a dialog with the placeholder video; closing it finishes the attempt. */
public class AdColonyVideoAd extends AdColonyAd {
    final String zoneId;
    AdColonyAdListener listener;

    public AdColonyVideoAd(String zoneId) {
        this.zoneId = zoneId;
    }

    public AdColonyVideoAd withListener(AdColonyAdListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        if (!"active".equals(AdColony.statusForZone(zoneId)) || AdColony.activity == null) {
            if (listener != null) listener.onAdColonyAdAttemptFinished(this);
            return;
        }
        Dialog dialog = new Dialog(AdColony.activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView text = new TextView(AdColony.activity);
        text.setText("Video ad: " + zoneId);
        dialog.setContentView(text);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (listener != null) listener.onAdColonyAdAttemptFinished(AdColonyVideoAd.this);
            }
        });
        shown = true;
        dialog.show();
        if (listener != null) listener.onAdColonyAdStarted(this);
    }
}
