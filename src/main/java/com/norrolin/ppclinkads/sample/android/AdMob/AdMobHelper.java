/*
 * Wraps Google Mobile Ads for one banner and two interstitials, one image and one video, behind a
 * lazily created shared instance. configure reads the interstitial ad unit ids from ServerConfig
 * and builds one shared AdRequest flagged for the emulator test device. It then starts loading
 * both interstitials, each of which reloads itself when closed and reports to MediationAdHelper.
 * getBannerView creates the banner view once, using an id from PrivateKey, and starts a new load
 * on every call. The banner forwards load, failure and leave-app events to MediationAdHelper. The
 * show methods only act on an interstitial that has finished loading.
 */
package com.norrolin.ppclinkads.sample.android.AdMob;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.norrolin.ppclinkads.sample.android.data.ServerConfig;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.ppclinkads.sample.android.utils.Utils;
import com.privatekey.PrivateKey;

public class AdMobHelper {

    private String LOG = AdMobHelper.class.getSimpleName();

    /**
     * Backing field for getInstance, created on the first call.
     */
    public static AdMobHelper instance;
    public static AdMobHelper getInstance() {
        if (instance == null) {
            instance = new AdMobHelper();
        }
        return instance;
    }

    /**
     * Activity from the latest configure call. getBannerView also uses it as the context for the
     * banner view.
     */
    private Activity controller;

    private InterstitialAd mInterstitialAdImage;
    private InterstitialAd mInterstitialAdVideo;
    private AdView adView;
    private boolean bConfiguredSuccess = false;

    /**
     * One request shared by every interstitial load. It stays null if configure returns early,
     * which turns both request helpers into no-ops.
     */
    private AdRequest adRequest;

    /**
     * Stores the activity before the connectivity check. If any id is empty, an alert is shown,
     * but setup continues with the ids as read. The banner id read here is used only in that
     * emptiness check. Each call replaces both interstitials with new objects.
     */
    public void configure(Activity controller) {
        this.controller = controller;
        if (!Utils.checkInternetConnection(this.controller)) return;
        String kAdmobbanner = ServerConfig.getInstance().getAdid_admob_banner();
        String kAdmobImageInterstitial = ServerConfig.getInstance().getAdid_admob_interstitial_image();
        String kAdmobVideoInterstitial = ServerConfig.getInstance().getAdid_admob_interstitial_video();

        if (kAdmobbanner.length() == 0 || kAdmobImageInterstitial.length() == 0 || kAdmobVideoInterstitial.length() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.controller);
            builder.setTitle("NORROLIN ADS SDK");
            builder.setMessage("Bạn chưa thay key quảng cáo AdMob. Xin mời xem lấy key trên file google docs như đã hướng dẫn hoặc liên hệ admin để sinh key. Xin cám ơn!");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            builder.create().show();
        }

        // The emulator is registered as a test device, so requests made from it get test ads from
        // the SDK.
        adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

        mInterstitialAdImage = new InterstitialAd(this.controller);
        mInterstitialAdImage.setAdUnitId(kAdmobImageInterstitial);
        requestNewInterstitialImage();
        mInterstitialAdImage.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Starts the next load right after closing, so an ad can be ready for the next
                // show, and then lets MediationAdHelper evaluate the bonus.
                requestNewInterstitialImage();
                MediationAdHelper.getInstance().checkQualifiedBunus();
            }

            @Override
            public void onAdLeftApplication() {
                // For this interstitial, only leaving the app through the ad saves the bonus as
                // qualified. Closing it only runs the check and saves nothing.
                MediationAdHelper.getInstance().saveQualifiedBonus(true);
            }
        });

        mInterstitialAdVideo = new InterstitialAd(this.controller);
        mInterstitialAdVideo.setAdUnitId(kAdmobVideoInterstitial);
        requestNewInterstitialVideo();
        mInterstitialAdVideo.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Same reload-then-check cycle as the image interstitial.
                requestNewInterstitialVideo();
                MediationAdHelper.getInstance().checkQualifiedBunus();
            }

            @Override
            public void onAdLeftApplication() {
                // As with the image ad, the bonus is saved as qualified only when the user leaves
                // the app through the ad.
                MediationAdHelper.getInstance().saveQualifiedBonus(true);
            }
        });
        bConfiguredSuccess = true;
    }

    /**
     * Loads only after configure has built the shared request, so the interstitial object also
     * exists by then.
     */
    private void requestNewInterstitialImage() {
        if (adRequest != null) {
            mInterstitialAdImage.loadAd(adRequest);
        }
    }

    private void requestNewInterstitialVideo() {
        if (adRequest != null) {
            mInterstitialAdVideo.loadAd(adRequest);
        }
    }

    /**
     * The view and its listener are created on the first call only. Every call, though, builds a
     * new plain request, without the test-device flag, and loads it into the same view. Calling
     * this twice therefore starts two loads.
     */
    public View getBannerView() {
        if (adView == null) {
            String kAdmobbanner = PrivateKey.privatekey_kAdmobBannerMediationID;
            adView = new AdView(this.controller);
            adView.setAdUnitId(kAdmobbanner);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    MediationAdHelper.getInstance().onBannerAdLoaded(adView);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // The switch has only a default branch, so every error code is reported the
                    // same way.
                    switch (errorCode) {
                        default:
                            MediationAdHelper.getInstance().onGetBannerError();
                    }
                }

                @Override
                public void onAdOpened() {
                    // Called when an ad opens an overlay that
                    // covers the screen.
                    super.onAdOpened();
                }

                @Override
                public void onAdClosed() {
                    // Called when the user is about to return
                    // to the app after tapping on an ad.
                    super.onAdClosed();
                }

                @Override
                public void onAdLeftApplication() {
                    // Called when the user has left the app.
                    super.onAdLeftApplication();
                    // Leaving the app from the banner is reported to MediationAdHelper as a banner
                    // click.
                    MediationAdHelper.getInstance().onClickBanner();
                }
            });
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        return adView;
    }

    /**
     * Needs configure to have created the video interstitial. If the ad is still loading, nothing
     * is shown and no retry is scheduled.
     */
    public void showVideoInterstitial() {
        if (mInterstitialAdVideo.isLoaded()) {
            mInterstitialAdVideo.show();
        }
    }

    /**
     * Same rule as the video variant: it needs configure first, and an ad that is still loading is
     * silently skipped.
     */
    public void showImageInterstitial() {
        if (mInterstitialAdImage.isLoaded()) {
            mInterstitialAdImage.show();
        }
    }

    /**
     * Unlike the show methods, this checks for null, so it returns false before configure has
     * created the ad.
     */
    public boolean isInterstitialVideoReady() {
        if (mInterstitialAdVideo != null && mInterstitialAdVideo.isLoaded()) return true;
        return false;
    }

    public boolean isInterstitialImageReady() {
        if (mInterstitialAdImage != null && mInterstitialAdImage.isLoaded()) return true;
        return false;
    }
}
