/*
 * Wraps MoPub for one banner and two interstitials, one video and one image, through a lazily
 * created shared instance. configure reads the interstitial ad unit ids from ServerConfig and
 * creates and loads both interstitials. Each interstitial's listener remembers whether its ad was
 * clicked. On dismissal it saves that flag as the bonus state, asks MediationAdHelper to check it,
 * and reloads. getBannerView builds an auto-refreshing banner once, sized from ResourceManager,
 * and forwards its load, failure and click events to MediationAdHelper. onDestroy releases
 * whichever ad objects exist.
 */
package com.norrolin.ppclinkads.sample.android.MoPub;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.norrolin.ppclinkads.sample.android.data.ServerConfig;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.ppclinkads.sample.android.utils.ResourceManager;
import com.norrolin.ppclinkads.sample.android.utils.Utils;
import com.privatekey.PrivateKey;

public class MoPubHelper {

    private String LOG = MoPubHelper.class.getSimpleName();

    // Mopub
    private Activity controller;

    /**
     * Banner shared across getBannerView calls. A non-null value means it was already built and
     * its first load was started.
     */
    private MoPubView moPubView;
    /**
     * Created by configure and null until then. The readiness checks guard against null, but the
     * show methods do not.
     */
    private MoPubInterstitial moPubInterstitialVideo;
    private MoPubInterstitial moPubInterstitialImage;
    private boolean bConfiguredSuccess = false;

    /**
     * Backing field for getInstance, created on the first call.
     */
    private static MoPubHelper instance;

    public static MoPubHelper getInstance() {
        if (instance == null) {
            instance = new MoPubHelper();
        }

        return instance;
    }

    /**
     * Releases whichever ad objects exist. The banner field is cleared, so getBannerView builds a
     * new view for the next configured activity; configure makes new interstitials.
     */
    public void onDestroy() {
        if (moPubView != null) {
            moPubView.destroy();
            moPubView = null;
        }

        if (moPubInterstitialVideo != null) {
            moPubInterstitialVideo.destroy();
        }

        if (moPubInterstitialImage != null) {
            moPubInterstitialImage.destroy();
        }
    }

    /**
     * Stores the activity before the connectivity check, so getBannerView can still build a banner
     * after an offline early return. The empty-id alert only informs, and setup continues. The
     * banner id is read only for that check, because getBannerView takes its id from PrivateKey.
     */
    public void configure(final Activity controller) {
        this.controller = controller;
        if (!Utils.checkInternetConnection(this.controller)) return;
        String keyBanner = ServerConfig.getInstance().getAdid_mopub_phone_banner();
        String keyImage = ServerConfig.getInstance().getAdid_mopub_phone_full();
        String keyVideo = ServerConfig.getInstance().getAdid_mopub_video();

        if (keyBanner.length() == 0 || keyVideo.length() == 0 || keyImage.length() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.controller);
            builder.setTitle("NORROLIN ADS SDK");
            builder.setMessage("Bạn chưa thay key quảng cáo MoPub. Xin mời xem lấy key trên file google docs như đã hướng dẫn hoặc liên hệ admin để sinh key. Xin cám ơn!");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            builder.create().show();
        }

        // config interstitial video
        moPubInterstitialVideo = new MoPubInterstitial(this.controller, keyVideo);
        moPubInterstitialVideo.load();
        moPubInterstitialVideo.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            // A flag used to indicate if user has just tapped ad
            boolean clicked = false;

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {
                Log.d(LOG, "onInterstitialVideoShown");
            }

            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                Log.d(LOG, "onInterstitialVideoLoaded");
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                Log.d(LOG, "onInterstitialVideoFailed - code = " + errorCode);
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                Log.d(LOG, "onInterstitialVideoDismissed");
                // The click flag gathered since the last dismissal becomes the saved bonus state,
                // so a dismissal without a click saves false. For example, if the ad is shown,
                // tapped and dismissed, true is saved, the check runs, a reload starts, and the
                // flag goes back to false.
                MediationAdHelper.getInstance().saveQualifiedBonus(clicked);
                MediationAdHelper.getInstance().checkQualifiedBunus();
                // reload after close so the next one is ready
                moPubInterstitialVideo.load();
                // Resetting the flag keeps one click from qualifying later showings of the
                // reloaded ad.
                clicked = false;
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {
                Log.d(LOG, "onInterstitialVideoClicked");
                clicked = true;
            }
        });

        // config interstitial image
        moPubInterstitialImage = new MoPubInterstitial(this.controller, keyImage);
        moPubInterstitialImage.load();
        moPubInterstitialImage.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            // A flag used to indicate if user has just tapped ad
            boolean clicked = false;

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {
                Log.d(LOG, "onInterstitialImageShown");
            }

            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                Log.d(LOG, "onInterstitialImageLoaded");
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                Log.d(LOG, "onInterstitialImageFailed - code = " + errorCode);
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                // Same cycle as the video listener, except that the reload starts before the bonus
                // is saved and checked.
                Log.d(LOG, "onInterstitialImageDismissed");
                // reload after close so the next one is ready
                moPubInterstitialImage.load();
                MediationAdHelper.getInstance().saveQualifiedBonus(clicked);
                MediationAdHelper.getInstance().checkQualifiedBunus();
                // Reset so the next showing starts out as not clicked.
                clicked = false;
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {
                Log.d(LOG, "onInterstitialImageClicked");
                clicked = true;
            }
        });

        bConfiguredSuccess = true;
    }

    public View getBannerView() {
        // Without an activity from configure there is no context for the view, so callers get null
        // and must handle it.
        if (controller == null) return null;
        if (moPubView == null) {
            String keyBanner = PrivateKey.privatekey_kMopubBannerPhone;
            moPubView = new MoPubView(controller);
            // Width and height come from ResourceManager as RelativeLayout parameters, which suits
            // a RelativeLayout container.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ResourceManager.getInstance().advWidth, ResourceManager.getInstance().advHeight);
            moPubView.setLayoutParams(layoutParams);
            moPubView.setAdUnitId(keyBanner);
            // With autorefresh on, the SDK reloads the banner itself after this single loadAd
            // call. Later getBannerView calls return the same view without requesting another
            // load.
            moPubView.setAutorefreshEnabled(true);
            moPubView.bringToFront();
            moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
                @Override
                public void onBannerLoaded(MoPubView banner) {
                    // Passes the stored field, not the callback's banner argument, to
                    // MediationAdHelper.
                    MediationAdHelper.getInstance().onBannerAdLoaded(moPubView);
                }

                @Override
                public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                    Log.d(LOG, "onBannerFailed - code = " + errorCode);
                    // Each failure, whatever its code, is reported to MediationAdHelper in the
                    // same way after logging.
                    MediationAdHelper.getInstance().onGetBannerError();
                }

                @Override
                public void onBannerExpanded(MoPubView banner) {
                    Log.d(LOG, "onBannerExpanded");
                }

                @Override
                public void onBannerCollapsed(MoPubView banner) {
                    Log.d(LOG, "onBannerCollapsed");
                }

                @Override
                public void onBannerClicked(MoPubView banner) {
                    Log.d(LOG, "onBannerClicked");
                    MediationAdHelper.getInstance().onClickBanner();
                }
            });
            moPubView.loadAd();
        }
        return moPubView;
    }

    /**
     * Needs configure to have created the video interstitial. When the ad is not ready, this does
     * nothing and starts no load.
     */
    public void showVideoInterstitial() {
        if (moPubInterstitialVideo.isReady()) {
            moPubInterstitialVideo.show();
        }
    }

    /**
     * Same rule for the image interstitial: it needs configure first and skips an ad that is not
     * ready.
     */
    public void showImageInterstitial() {
        if (moPubInterstitialImage.isReady()) {
            moPubInterstitialImage.show();
        }
    }

    /**
     * Checks for null, so it returns false before configure and while the ad is still loading.
     */
    public boolean isInterstitialVideoReady() {
        if (moPubInterstitialVideo != null && moPubInterstitialVideo.isReady()) return true;
        return false;
    }

    public boolean isInterstitialImageReady() {
        if (moPubInterstitialImage != null && moPubInterstitialImage.isReady()) return true;
        return false;
    }
}
