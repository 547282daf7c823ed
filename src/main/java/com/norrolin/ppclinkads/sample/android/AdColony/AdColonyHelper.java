/*
 * Wraps the AdColony SDK in a lazily created shared object. configure reads the app and zone ids
 * from ServerConfig, registers this object with the SDK as its availability listener, and locks
 * phones to portrait; after that, showVideoInterstitial plays a video ad. The object is also the
 * listener for every ad it shows. When a video attempt finishes, it reports to MediationAdHelper,
 * and it marks the bonus as qualified only if the ad was actually shown. The hosting activity must
 * forward its pause and resume events through onPause and onResume.
 */
package com.norrolin.ppclinkads.sample.android.AdColony;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.util.Log;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyVideoAd;
import com.norrolin.ppclinkads.sample.android.data.ServerConfig;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.ppclinkads.sample.android.utils.Utils;

public class AdColonyHelper implements
        AdColonyAdListener,
        AdColonyAdAvailabilityListener {

    private String LOG = AdColonyHelper.class.getSimpleName();

    /**
     * Activity from the latest configure call. onResume does nothing while this is null.
     */
    private Activity controller;
    /**
     * Backing field for getInstance, created on the first call.
     */
    public static AdColonyHelper instance;

    private boolean bConfiguredSuccess = false;

    /**
     * Stores the activity before the connectivity check, so onResume can use it even when the
     * method returns early while offline. The empty-id alert only informs: its OK button does
     * nothing, and configuration then continues with the ids as read.
     */
    public void configure(Activity controller) {
        this.controller = controller;
        if (!Utils.checkInternetConnection(this.controller)) return;

        String kAppID = ServerConfig.getInstance().getAdid_adcolony_appid();
        final String kZoneID = ServerConfig.getInstance().getAdid_adcolony_zoneid();

        if (kAppID.length() == 0 || kZoneID.length() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.controller);
            builder.setTitle("NORROLIN ADS SDK");
            builder.setMessage("Bạn chưa thay key quảng cáo AdColony. Xin mời xem lấy key trên file google docs như đã hướng dẫn hoặc liên hệ admin để sinh key. Xin cám ơn!");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            builder.create().show();
        }

        // Sends a fixed client-options string along with the app and zone ids read above.
        AdColony.configure(this.controller, "version:1.0,store:google", kAppID, kZoneID);
        AdColony.addAdAvailabilityListener(this);

        // Only phones are forced to portrait. Tablets keep whatever orientation the activity
        // already has.
        if (!AdColony.isTablet()) {
            controller.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        bConfiguredSuccess = true;
    }

    /**
     * Lazily creates the shared instance on first use. It uses no locking.
     */
    public static AdColonyHelper getInstance() {
        if (instance == null) {
            instance = new AdColonyHelper();
        }
        return instance;
    }

    public void onPause() {
        AdColony.pause();
    }

    /**
     * A null check is needed because the SDK resume call needs an activity, which exists only
     * after configure.
     */
    public void onResume() {
        if (controller != null) {
            AdColony.resume(controller);
        }
    }

    /**
     * Builds a new ad object on every call for the zone id from ServerConfig. The ad reports back
     * to this helper's listener methods.
     */
    public void showVideoInterstitial() {
        AdColonyVideoAd ad = new AdColonyVideoAd(ServerConfig.getInstance().getAdid_adcolony_zoneid()).withListener(this);

        ad.show();
    }

    /**
     * Same as the no-argument overload, but for a zone the caller chooses. Callbacks still arrive
     * here.
     */
    public void showVideoInterstitial(String zoneId) {
        AdColonyVideoAd ad = new AdColonyVideoAd(zoneId).withListener(this);

        ad.show();
    }

    @Override
    public void onAdColonyAdAvailabilityChange(boolean b, String s) {

    }

    /**
     * Runs for both shown and unshown attempts. checkQualifiedBunus runs either way. For example,
     * a video that played saves true first and then runs the check, while a skipped one only runs
     * the check.
     */
    @Override
    public void onAdColonyAdAttemptFinished(AdColonyAd adColonyAd) {
        Log.d(LOG, "onAdColonyAdAttemptFinished");
        if (adColonyAd.shown()) {
            // a shown ad qualifies the user for the bonus
            MediationAdHelper.getInstance().saveQualifiedBonus(true);
            // The flag is saved before the check, so the check runs with the new value already
            // stored.
            MediationAdHelper.getInstance().checkQualifiedBunus();
        } else {
            // Nothing is saved here, so any earlier bonus state stays as it was.
            MediationAdHelper.getInstance().checkQualifiedBunus();
        }
    }

    @Override
    public void onAdColonyAdStarted(AdColonyAd adColonyAd) {
        Log.d(LOG, "onAdColonyAdStarted");
    }

    /**
     * True only when the SDK reports the configured zone's status as "active", compared without
     * regard to case. A null status or any other text gives false.
     */
    public boolean isInterstitialVideoReady() {
        String zoneStatus = AdColony.statusForZone(ServerConfig.getInstance().getAdid_adcolony_zoneid());
        if (zoneStatus != null && zoneStatus.equalsIgnoreCase("active")) return true;
        return false;
    }
}
