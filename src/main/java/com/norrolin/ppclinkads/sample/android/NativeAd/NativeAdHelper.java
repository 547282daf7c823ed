/*
 * Loads native ads from Facebook, MoPub and AdMob through one shared helper reached by
 * getInstance. Each config method records the calling activity, resets that network's loading,
 * error and loaded flags, builds the ad object with a listener and starts the request. The
 * listener later updates the flags, keeps the ad and, on most paths, notifies a delegate. The
 * status flags are static, so every caller sees one set of values through the getters. A Facebook
 * list path passes its ad to MediationAdHelper instead of a delegate, and inflateAd binds a loaded
 * Facebook ad into a view.
 */
package com.norrolin.ppclinkads.sample.android.NativeAd;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;
import com.norrolin.ppclinkads.sample.android.R;
import com.norrolin.ppclinkads.sample.android.data.ServerConfig;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAd;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAdMopub;
import com.norrolin.ppclinkads.sample.android.delegate.INativeExpressAd;
import com.norrolin.ppclinkads.sample.android.utils.Log;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.ppclinkads.sample.android.utils.ResourceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

public class NativeAdHelper {
    private static NativeAdHelper instance;
    /**
     * The status flags for each kind of request are static, so all instances share them and they
     * outlive any one instance. Configure calls and listeners write them; the getters read them.
     */
    private static boolean loadingNativead = false;
    private static boolean loadedNativeAd = false;
    private static boolean errorNativead = false;
    private static int errorCodeNativead = 0;
    private static  boolean loadingNativeadList = false;
    private static  int errorCodeNativeList = 0;
    /**
     * The popup layout that configureNativeFacebook inflates and getNativeAdView returns; it is
     * null until that call.
     */
    private LinearLayout adView;
    private NativeAd nativeAd;// ads popup
    private NativeAdsManager listNativeAdsManager;// listview
    /**
     * Snapshot of the last Facebook ad's display fields, rebuilt as a new object on each
     * successful load.
     */
    private NativeAdCustom currentNativeAd = null;
    private MoPubNative moPubNative;
    private  static  boolean loadingNativeMopub = false;
    private  static  boolean errorNativeAdMopub = false;
    private  static  boolean loadedNativeMopub = false;
    private  static  boolean loadingNativeAdmob = false;
    private  static  boolean errorNativeAdmob = false;
    private  static  boolean loadedNativeAdmob = false;
    private String LOG = "LichViet";
    private Activity controller;
    private INativeAd delegate;
    /**
     * The MoPub ad from the most recent load; the earlier one is destroyed when a new ad arrives.
     */
    private com.mopub.nativeads.NativeAd currentNativeAdMopub = null;
    /**
     * The AdMob view that last finished loading. nativeExpressAdView holds the view most recently
     * requested, which may still be loading.
     */
    private NativeExpressAdView currentNativeAdmob = null;
    private NativeExpressAdView nativeExpressAdView;
    public com.mopub.nativeads.NativeAd getCurrentNativeAdMopub(){
        return currentNativeAdMopub;
    }

    public static  NativeAdHelper getInstance() {
        // Flags are reset only when this line creates a new instance, which also happens after
        // setInstance(null). Later calls return the same object and leave the flags untouched.
        if (instance == null){
            instance = new NativeAdHelper();
            loadingNativead = false;
            errorNativead = false;
            errorCodeNativead = 0;
            loadedNativeAd = false;
            loadingNativeadList = false;
            errorCodeNativeList = 0;
            loadingNativeMopub = false;
            errorNativeAdMopub = false;
            loadedNativeMopub = false;
            loadingNativeAdmob = false;
            errorNativeAdmob = false;
            loadedNativeAdmob = false;
        }
        return instance;
    }

    /**
     * Replaces the shared instance and leaves the static flags as they are.
     */
    public static void setInstance(NativeAdHelper instance) {
        NativeAdHelper.instance = instance;
    }

    public boolean getLoadedNativeAd() {
        return loadedNativeAd;
    }

    /**
     * Writes the static flag, so every instance and caller sees the change.
     */
    public void setLoadedNativeAd(boolean loadedNativeAd) {
        this.loadedNativeAd = loadedNativeAd;
    }

    public static boolean isLoadedNativeMopub() {
        return loadedNativeMopub;
    }

    public static void setLoadedNativeMopub(boolean loadedNativeMopub) {
        NativeAdHelper.loadedNativeMopub = loadedNativeMopub;
    }

    /**
     * Instance form of isLoadedNativeMopub; both read the same static flag.
     */
    public boolean getLoadedNativeMopub(){
     return  loadedNativeMopub;
    }

    public boolean getLoadedNativeAdmob(){
        return  loadedNativeAdmob;
    }

    public void setLoadedNativeAdmob(boolean loaded){
        loadedNativeAdmob = loaded;
    }
    /**
     * Static and kept across inflateAd calls, which either reuse it or replace it.
     */
    private static AdChoicesView adChoicesView;

    public AdChoicesView getAdChoicesView() {
        return adChoicesView;
    }

    public void setAdChoicesView(AdChoicesView adChoicesView) {
        NativeAdHelper.adChoicesView = adChoicesView;
    }

    /**
     * Starts a single Facebook ad load for the popup. The flags change to loading before the
     * request, so a caller polling getLoadingNativeAd sees it at once. nativeAd is replaced here,
     * so the check in onAdLoaded drops callbacks from an earlier ad object.
     */
    public void configureNativeFacebook(Activity controller, INativeAd delegate) {
        this.controller = controller;
        this.delegate = delegate;
        loadedNativeAd = false;
        loadingNativead = true;
        errorNativead = false;
        errorCodeNativead = 0;
        LayoutInflater inflater = (LayoutInflater) this.controller.getSystemService(
                this.controller.LAYOUT_INFLATER_SERVICE);

        // Inflated with a null parent, so the layout is attached to nothing; callers place it and
        // pass it to inflateAd.
        adView = (LinearLayout) inflater.inflate(R.layout.ad_unit_popup, null);
        nativeAd = new NativeAd(controller, ServerConfig.getInstance().getAdid_facebook_native());
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // The delegate is not told about failures; callers find them through
                // getErrorNativead and getErrorCodeNativead.
                loadingNativead = false;
                errorNativead = true;
                loadedNativeAd = false;
                // The SDK's code is kept until the next configureNativeFacebook call sets it back
                // to 0.
                errorCodeNativead = error.getErrorCode();
                Log.i("onAderror facebook: "+errorCodeNativead);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks from an ad that is no longer the current nativeAd, for example
                // after configureNativeFacebook has run again, so a stale ad marks nothing loaded.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                loadingNativead = false;
                loadedNativeAd = true;
                Log.i("onAdLoaded facebook: "+nativeAd.getAdTitle());
                nativeAd.unregisterView();
                // A new NativeAdCustom, so no field from the previous ad carries over.
                currentNativeAd = new NativeAdCustom();
                currentNativeAd.setAppRatingForAd(nativeAd.getAdStarRating());
                currentNativeAd.setIconForAd(nativeAd.getAdIcon());
                currentNativeAd.setSocialContextForAd(nativeAd.getAdSocialContext());
                currentNativeAd.setTextForAdBody(nativeAd.getAdBody());
                currentNativeAd.setTitleForAd(nativeAd.getAdTitle());
                currentNativeAd.setTitleForAdButton(nativeAd.getAdCallToAction());
                currentNativeAd.setCoverIcon(nativeAd.getAdCoverImage());
                currentNativeAd.setIconAdChoices(nativeAd.getAdChoicesIcon());
                currentNativeAd.setAdChoicesUrl(nativeAd.getAdChoicesLinkUrl());
                // Passes the same object twice, because the check above has confirmed that
                // nativeAd equals ad.
                NativeAdHelper.this.delegate.onLoadedNativeAdFacebook(nativeAd,ad);
            }

            @Override
            public void onAdClicked(Ad ad) {
                NativeAdHelper.this.delegate.onClickNativeAdPopup();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // The test device list is registered on every configure call, before the request starts.
        List<String> testDevices = new ArrayList<>();
        testDevices.add("BE6B4FB3FF5F86099819DDBB85592F44");
        AdSettings.addTestDevices(testDevices);
        // Runs last, after the listener is attached, so the load results reach it.
        loadNativeAd();
    }

    /**
     * Requires configureNativeFacebook to have set nativeAd first. Calling it again reloads the
     * same ad object with the same listener, but it does not reset the loading or error flags. The
     * flags ask the SDK to cache the icon and the main image.
     */
    public void loadNativeAd() {
        EnumSet<NativeAd.MediaCacheFlag> flags =  EnumSet.of(NativeAd.MediaCacheFlag.ICON, NativeAd.MediaCacheFlag.IMAGE);
        nativeAd.loadAd(flags);
    }
    public NativeAdCustom getCurrentNativeAd() {
        return currentNativeAd;
    }
    public NativeAd getNativeFacebook(){
        return this.nativeAd;
    }
    public void setNativeFacebook(NativeAd nativead){
        this.nativeAd = nativead;
    }

    public void setCurrentNativeAd(NativeAdCustom currentNativeAd) {
        this.currentNativeAd = currentNativeAd;
    }

    public void setCurrentNativeAdMopub(com.mopub.nativeads.NativeAd currentNativeAdMopub) {
        this.currentNativeAdMopub = currentNativeAdMopub;
    }

    public boolean getLoadingNativeAd(){
        return this.loadingNativead;
    }
    public boolean getErrorNativead() {
        return errorNativead;
    }

    public void setErrorNativead(boolean errorNativead) {
        this.errorNativead = errorNativead;
    }

    public void setErrorCodeNativead(int errorCodeNativead) {
        this.errorCodeNativead = errorCodeNativead;
    }

    public int getErrorCodeNativead() {
        return errorCodeNativead;
    }

    /**
     * Starts a MoPub native request. Unlike the Facebook path, it does not store the delegate
     * field; the listener uses the delegate parameter directly. Each call creates a new
     * MoPubNative and replaces moPubNative.
     */
    public void configNativeAdMopub(Activity controller,final INativeAdMopub delegate, ViewBinder binder ){
        this.controller = controller;
        loadingNativeMopub = true;
        errorNativeAdMopub = false;
        loadedNativeMopub = false;
        MoPubNative.MoPubNativeNetworkListener moPubNativeListener = new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(com.mopub.nativeads.NativeAd mopubAd) {
                Log.i("onNativeMopubLoad");
                loadingNativeMopub = false;
                errorNativeAdMopub = false;
                loadedNativeMopub = true;
                // Destroys the earlier ad before keeping the new one, so only one MoPub ad is
                // held. getCurrentNativeAdMopub then returns mopubAd.
                if (currentNativeAdMopub != null){
                    currentNativeAdMopub.destroy();
                    currentNativeAdMopub = null;
                }
                currentNativeAdMopub = mopubAd;
                delegate.onNativeAdMopubLoaded(mopubAd);

            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                // The delegate is told, so unlike the Facebook popup path, a failure does not have
                // to be polled.
                Log.i("onNativeFail: "+ errorCode.toString());
                loadingNativeMopub = false;
                errorNativeAdMopub = true;
               loadedNativeMopub = false;
                delegate.onNativeAdMopubFail();
            }

        };
        moPubNative = new MoPubNative(controller, ServerConfig.getInstance().getAdid_mopub_native(), moPubNativeListener);



        // The renderer maps the ad's assets into the views that binder names. It is registered
        // before the request so that a loaded ad can be rendered.
        MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(binder);

       moPubNative.registerAdRenderer(moPubStaticNativeAdRenderer);

        // Only these five assets are requested for the ad.
        final EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(
                RequestParameters.NativeAdAsset.TITLE,
                RequestParameters.NativeAdAsset.TEXT,
                RequestParameters.NativeAdAsset.ICON_IMAGE,
                RequestParameters.NativeAdAsset.MAIN_IMAGE,
                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT);
        final RequestParameters requestParameters = new RequestParameters.Builder()
                .desiredAssets(desiredAssets)
                .build();
        moPubNative.makeRequest(requestParameters);
    }
    public boolean getLoadingNativeMopub(){return loadingNativeMopub;}
    public boolean getErrorNativeAdMopub(){return errorNativeAdMopub;}
    /**
     * Starts a Facebook multi-ad load through NativeAdsManager, asking for up to 3 ads. Each
     * onAdsLoaded call uses only the ad that nextNativeAd returns, and hands it to
     * MediationAdHelper. The delegate is used here only for clicks.
     */
    public void configureNativeAdList(Activity controller , INativeAd delegate) {
        this.controller = controller;
        this.delegate = delegate;
        loadingNativeadList = true;

        // Set to 0 on each start. onAdError stores the SDK's code, so a nonzero value means the
        // last list load failed.
        errorCodeNativeList = 0;
        listNativeAdsManager = new NativeAdsManager(this.controller, ServerConfig.getInstance().getAdid_facebook_native(), 3);
        listNativeAdsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                // If nextNativeAd or setAdListener throws, the exception is only printed and
                // loadingNativeadList stays true.
                try {
                    com.facebook.ads.NativeAd nativeAd = listNativeAdsManager.nextNativeAd();
                    nativeAd.setAdListener(new AdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            NativeAdHelper.this.delegate.onClickNativeAdList();
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                    // Cleared only after the listener is attached, just before the ad is handed
                    // on.
                    loadingNativeadList = false;
                    MediationAdHelper.getInstance().onLoadedNativeAdsList(nativeAd);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onAdError(AdError adError) {
                // No one is notified; callers read the code through getErrorCodeNativeList.
                loadingNativeadList = false;
                errorCodeNativeList = adError.getErrorCode();
            }

        });
        EnumSet<NativeAd.MediaCacheFlag> flags =  EnumSet.of(NativeAd.MediaCacheFlag.ICON, NativeAd.MediaCacheFlag.IMAGE);
        listNativeAdsManager.loadAds(flags);
    }

    public  void setErrorNativeAdmob(boolean error){
        errorNativeAdmob = error;
    }
    public boolean getErrorNativeAdmob(){
        return errorNativeAdmob;
    }
    public void setLoadingNativeAdmob(boolean loadingNative){
        loadingNativeAdmob = loadingNative;
    }
    public boolean getLoadingNativeAdmob(){
        return loadingNativeAdmob;
    }
    public NativeExpressAdView getCurrentNativeAdmob() {
        return currentNativeAdmob;
    }

    public void setCurrentNativeAdmob(NativeExpressAdView currentNativeAdmob) {
        this.currentNativeAdmob = currentNativeAdmob;
    }

    /**
     * Starts an AdMob native express request. A new view is created on each call, and the result
     * is reported only through the listener's flag changes and delegate calls.
     */
    public void configNativeExpressAdView(Activity controller, final INativeExpressAd delegate) {
        this.controller = controller;
        loadingNativeAdmob = true;
        errorNativeAdmob = false;
        loadedNativeAdmob = false;
        nativeExpressAdView = new NativeExpressAdView(controller);
        // FULL_WIDTH lets the width follow the parent, while the height is fixed at 350 dp.
        AdSize adSize = new AdSize(AdSize.FULL_WIDTH, 350);
        nativeExpressAdView.setAdSize(adSize);
        nativeExpressAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // The listener keeps its own view, since a later call replaces the field.
        final NativeExpressAdView view = nativeExpressAdView;
        nativeExpressAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.i("onAdFailedToLoad native admob");
                errorNativeAdmob = true;
                loadingNativeAdmob = false;
                loadedNativeAdmob = false;
                delegate.onNativeExpressFail();
            }

            @Override
            public void onAdLeftApplication() {
                delegate.onClickNativeAdmob();
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
                Log.i("onAdLoaded native admob");
                errorNativeAdmob = false;
                loadingNativeAdmob = false;
                loadedNativeAdmob = true;
                // Replaces the reference to the earlier view. That view is not destroyed here.
                currentNativeAdmob = view;
                delegate.onNativeExpressLoaded();
            }
        });
        loadNativeAdmob(nativeExpressAdView);
    }

    /**
     * Builds a request with two test devices registered and loads it into the given view. Results
     * arrive only through that view's listener, so the view should come from
     * configNativeExpressAdView.
     */
    public void loadNativeAdmob(NativeExpressAdView mAdView) {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("BE6B4FB3FF5F86099819DDBB85592F44")
                .addTestDevice("E53295235C260153AFA108FD4C5F11AA")
                .build();
        mAdView.loadAd(adRequest);
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public View getNativeAdView() {
        return adView;
    }

    public MoPubNative getMoPubNative() { return moPubNative; }

    public boolean getLoadingNativeAdList(){
        return loadingNativeadList;
    }

    public NativeAdsManager getListNativeAds(){return listNativeAdsManager;}

    public int getErrorCodeNativeList() {
        return errorCodeNativeList;
    }

    public void setErrorCodeNativeList(int errorCode) {
        errorCodeNativeList = errorCode;
    }


    /**
     * Binds a loaded Facebook ad into a layout that contains the ids looked up below, such as the
     * popup from getNativeAdView. It sets fonts and texts, sizes the media view, attaches the
     * shared AdChoices view, and finally registers the call-to-action button and media view for
     * clicks. The typefaces are loaded from assets again on every call.
     */
    public static void inflateAd(NativeAd nativeAd,
                                 View adView,
                                 Context context) {


        TextView adsTitle = (TextView) adView.findViewById(R.id.adsTitle);
        ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.nativeAdIcon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.nativeAdTitle);

        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/roboto_medium.ttf");
        nativeAdTitle.setTypeface(tf);

        TextView nativeAdBody = (TextView) adView.findViewById(R.id.nativeAdBody);
         tf = Typeface.createFromAsset(context.getAssets(), "fonts/roboto_regular.ttf");
        nativeAdBody.setTypeface(tf);


        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.nativeAdMedia);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.nativeAdCallToAction);
        tf = Typeface.createFromAsset(context.getAssets(), "fonts/roboto_regular.ttf");
        nativeAdCallToAction.setTypeface(tf);

        // The header text is fixed and is not taken from the ad.
        adsTitle.setText("CÓ THỂ BẠN QUAN TÂM");
        // Set the Text.
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(View.VISIBLE);
        nativeAdTitle.setText(nativeAd.getAdTitle());
        nativeAdBody.setText(nativeAd.getAdBody());


        // Download and display the ad icon.
        NativeAd.Image adIcon = nativeAd.getAdIcon();
        NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // This is 10 dp in pixels, used as the side margin. For example, at density 3, px is 30;
        // with a screenWidth of 1080, mediaWidth is 1080 - 60 = 1020. px is cast to int before
        // doubling, so at 26.25 the two margins together take 52.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        int mediaWidth = ResourceManager.getInstance().screenWidth - ((int) px*2);
        // The height keeps a 1200:627 width-to-height ratio, using integer division. With
        // mediaWidth 1020, the height is 1020*627/1200 = 532.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mediaWidth, mediaWidth*627/1200);
        lp.setMargins((int)px,0,(int)px,0);
        nativeAdMedia.setLayoutParams(lp);
        // Set the Media View.
        nativeAdMedia.setNativeAd(nativeAd);

        // Add the AdChoices icon
        if (adChoicesView != null){
            RelativeLayout adChoiceParent = (RelativeLayout) adChoicesView.getParent();
            if (adChoiceParent!= null){
                adChoiceParent.removeView(adChoicesView);
                adChoicesView = null;
            }
        }
        if(adChoicesView ==null){
            adChoicesView = new AdChoicesView(context, nativeAd, true);
        }
        if (adChoicesView != null) {
            // The layout must contain a RelativeLayout with id bgr_info, because the cast and the
            // addView call depend on it.
            RelativeLayout bgr_adchoices = (RelativeLayout) adView.findViewById(R.id.bgr_info);
            RelativeLayout.LayoutParams lp_adchoices = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            bgr_adchoices.addView(adChoicesView,lp_adchoices);
        }
        // Register the CTA button and media view to listen for clicks.
        nativeAd.unregisterView();
        nativeAd.registerViewForInteraction(adView, Arrays.asList(new View[]{nativeAdCallToAction, nativeAdMedia}));
    }
}
