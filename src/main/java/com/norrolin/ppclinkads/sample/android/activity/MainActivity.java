/*
 * Hosts the sample screen and answers the callbacks of the delegate interfaces it implements. It
 * sets up the shared resource, app-data, notification and mediation singletons, then builds a
 * ViewFlipper holding a MainLayout with a banner slot and a menu list. onCreate must run
 * initParams before initUI, because initUI sizes the flipper from the width, height and status-bar
 * height that initParams copies. Native ads reach the menu list in one of two ways. Either a MoPub
 * adapter wraps the menu adapter, or the list native ad arrives in onLoadedNativeAdList and is
 * inserted into the menu adapter.
 */
package com.norrolin.ppclinkads.sample.android.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Adapter;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAd;
import com.mopub.nativeads.MoPubAdAdapter;
import com.mopub.nativeads.MoPubNativeAdLoadedListener;
import com.mopub.nativeads.MoPubNativeAdPositioning;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;
import com.norrolin.ppclinkads.sample.android.NativeAd.NativeAdHelper;
import com.norrolin.ppclinkads.sample.android.Notifications.NotificationsHelper;
import com.norrolin.ppclinkads.sample.android.R;
import com.norrolin.ppclinkads.sample.android.data.DebugConfig;
import com.norrolin.ppclinkads.sample.android.data.ServerConfig;
import com.norrolin.ppclinkads.sample.android.delegate.IMain;
import com.norrolin.ppclinkads.sample.android.delegate.IMediationAdHelper;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAd;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAdMopub;
import com.norrolin.ppclinkads.sample.android.delegate.INotificationsHelper;
import com.norrolin.ppclinkads.sample.android.layout.MainLayout;
import com.norrolin.ppclinkads.sample.android.utils.AppDataManager;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.ppclinkads.sample.android.utils.ResourceManager;
import com.norrolin.ppclinkads.sample.android.utils.Utils;

import java.util.EnumSet;

import org.json.JSONObject;

public class MainActivity extends Activity implements IMain, IMediationAdHelper, INotificationsHelper,
        INativeAd, INativeAdMopub {

    /*
     * DATA
     */
    private int width;
    private int height;
    private int statusBarHeight;
    private int currentViewType;

    /*
     * UI
     */
    private ViewFlipper vfContent;
    private MainLayout mainLayout;
    /**
     * Set only when the mediation helper reports MoPub as the running native ad and stays null
     * otherwise, which is why onResume and onDestroy check it.
     */
    private MoPubAdAdapter mAdAdapter;
    /**
     * Built with five desired assets in addNativeMopub, then replaced in every onResume by
     * parameters with no desired assets.
     */
    public RequestParameters myRequestParameters;
    NativeAd nativeAD;

    Ad adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is set, so this has to run before
        // initUI calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The resource and app-data managers are initialised before initParams, which reads screen
        // and status-bar sizes from ResourceManager.
        ResourceManager.getInstance().initResource(this);
        AppDataManager.getInstance().init(this, false);
        initParams();
        initUI();
        onClickRemoveAds();
        // The returned string picks the path: "mopub" wraps the menu adapter in the MoPub adapter.
        // Anything else sets the plain menu adapter and asks for a list native ad, which later
        // arrives through onLoadedNativeAdList. A null return would throw here.
        if (MediationAdHelper.getInstance().currentRunningNativeAd().equals("mopub")) {
            addNativeMopub(mainLayout.getMenuAdapter());
        } else {
            mainLayout.getListView().setAdapter(mainLayout.getMenuAdapter());
            onClickNativeMopubAd();
        }
    }

    /**
     * Using Native Ads within Item List
     */
    public void addNativeMopub(Adapter myAdapter) {
        // Maps each native ad asset to a view ID in native_ad_layout; the static renderer below
        // uses it to fill every ad row.
        final ViewBinder viewBinder = new ViewBinder.Builder(R.layout.native_ad_layout)
                .mainImageId(R.id.native_ad_main_image)
                .iconImageId(R.id.native_ad_icon_image)
                .titleId(R.id.native_ad_title)
                .textId(R.id.native_ad_text)
                .callToActionId(R.id.native_call_to_action)
                .privacyInformationIconImageId(R.id.privacy_info_icon_image)
                .build();

        // Server positioning lets the MoPub ad server decide where ad rows are inserted, rather
        // than fixed positions set here.
        MoPubNativeAdPositioning.MoPubServerPositioning myAdPositioning =
                MoPubNativeAdPositioning.serverPositioning();

        final MoPubStaticNativeAdRenderer adRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
        // The MoPub adapter wraps the menu adapter and inserts ad rows into it. The list must be
        // given mAdAdapter, not the inner adapter, or no ads appear.
        mAdAdapter = new MoPubAdAdapter(this, myAdapter, myAdPositioning);

        mAdAdapter.registerAdRenderer(adRenderer);
        mainLayout.getListView().setAdapter(mAdAdapter);

        // Requests only the five assets that the view binder has views for.
        final EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(
                RequestParameters.NativeAdAsset.TITLE,
                RequestParameters.NativeAdAsset.TEXT,
                RequestParameters.NativeAdAsset.ICON_IMAGE,
                RequestParameters.NativeAdAsset.MAIN_IMAGE,
                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT);
        myRequestParameters = new RequestParameters.Builder().desiredAssets(desiredAssets).build();

        // The ad unit ID comes from the server config, so ads load only for whatever ID that
        // config holds.
        mAdAdapter.loadAds(ServerConfig.getInstance().getAdid_mopub_native(), myRequestParameters);

        // Both callbacks are empty, so the positions of loaded or removed ads are not tracked.
        mAdAdapter.setAdLoadedListener(new MoPubNativeAdLoadedListener() {
            @Override
            public void onAdLoaded(int position) {
            }

            @Override
            public void onAdRemoved(int position) {
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MediationAdHelper.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        // Every return to the foreground reloads MoPub ads, using parameters without the
        // desired-asset list.
        myRequestParameters = new RequestParameters.Builder().build();
        if (mAdAdapter != null) {
            mAdAdapter.loadAds(ServerConfig.getInstance().getAdid_mopub_native(), myRequestParameters);
        }

        super.onResume();
        MediationAdHelper.getInstance().onResume();
        NotificationsHelper.getInstance().onResume();
        // Resetting both error codes to 0 re-enables list requests, because onClickNativeMopubAd
        // skips requesting while the list error code is 1203.
        if (NativeAdHelper.getInstance() != null) {
            NativeAdHelper.getInstance().setErrorCodeNativeList(0);
            NativeAdHelper.getInstance().setErrorCodeNativead(0);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MediationAdHelper.getInstance().onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The MoPub adapter is destroyed before the activity and the helpers are torn down.
        if (mAdAdapter != null) {
            mAdAdapter.destroy();
        }
        super.onDestroy();
        NotificationsHelper.getInstance().onDestroy();
        MediationAdHelper.getInstance().onDestroy();
        // Ends the whole process after the adapter and both helpers are shut down, so no app state
        // outlives this activity.
        System.exit(0);
    }

    private void initParams() {
        width = ResourceManager.getInstance().screenWidth;
        height = ResourceManager.getInstance().screenHeight;
        statusBarHeight = ResourceManager.getInstance().statusbarHeight;
        // The same configure and Facebook-native calls below are repeated in onNetworkChange when
        // connectivity returns.
        currentViewType = 0;
        // Initial Notification
        NotificationsHelper.getInstance().configure(this);
        // Initial Mediation
        MediationAdHelper.getInstance().configure(this);
        MediationAdHelper.getInstance().getNativeAdFacebook(this);
    }

    private void initUI() {

        vfContent = new ViewFlipper(this);
        // The flipper spans the full width and the screen height less the status bar, e.g. 1920 −
        // 72 = 1848 px tall.
        RelativeLayout.LayoutParams lpVfContent = new RelativeLayout.LayoutParams(width,
                height - statusBarHeight);
        vfContent.setLayoutParams(lpVfContent);
        setContentView(vfContent);

        mainLayout = new MainLayout(this, this);
        vfContent.addView(mainLayout);


        // The banner may not exist yet. onGetBannerError, reached from onGetConfigSuccess and
        // onNetworkChange, tries again later.
        View bannerView = MediationAdHelper.getInstance().getBannerView();
        if (bannerView != null) {
            mainLayout.getLayoutBannerView().addView(bannerView);
        }

    }

    // -----------------------------------------------------------------------------------------
    // ----------------------------------- DELEGATE ----------------------------------
    // -----------------------------------------------------------------------------------------

    @Override
    public void onClickBannerAd() {
        Log.i("onClickBannerAd", "onClickBannerAd");

    }

    @Override
    public void onClickForceShowInterstitialAll() {
        // The three force handlers differ only in the first argument (0, 1, 2) and all pass true
        // as the second. The server-constrained handler passes 0 and false.
        MediationAdHelper.getInstance().showInterstitialAd(0, true, false);
    }

    @Override
    public void onClickForceShowInterstitialImageOnly() {
        MediationAdHelper.getInstance().showInterstitialAd(1, true, false);

    }

    @Override
    public void onClickForceShowInterstitialVideoOnly() {
        MediationAdHelper.getInstance().showInterstitialAd(2, true, false);
    }

    @Override
    public void onClickShowInterstitialConstaintServer() {

        MediationAdHelper.getInstance().showInterstitialAd(0, false, false);
    }

    @Override
    public void onClickNativeMopubAd() {
        // A list ad is requested only when online, when no list load is already running, and when
        // the last list error code is not 1203.
        if (Utils.checkInternetConnection(this)) {
            if (!NativeAdHelper.getInstance().getLoadingNativeAdList() && NativeAdHelper.getInstance().getErrorCodeNativeList() != 1203) {
                MediationAdHelper.getInstance().getNativeAdList(this);
            }
        }
    }

    @Override
    public void onClickRemoveAds() {
        // Asks the mediation helper for a MoPub native ad with this activity and a null second
        // argument; onCreate calls this on every start.
        MediationAdHelper.getInstance().getNativeAdMopub(this, null);
    }

    @Override
    public void onGetBannerError() {
        // The container is emptied first so that re-adding the current banner never leaves two
        // banner views in it.
        mainLayout.getLayoutBannerView().removeAllViews();
        View bannerView = MediationAdHelper.getInstance().getBannerView();
        if (bannerView != null) {
            mainLayout.getLayoutBannerView().addView(bannerView);
        }
    }

    @Override
    public void onNetworkChange(boolean isConnected) {
        // Only a reconnection is handled: the helpers are configured again and the banner is
        // refreshed. A disconnection does nothing.
        if (isConnected) {
            if (DebugConfig.isDebugMode) {
                Toast.makeText(this, "onNetworkChange: " + isConnected,
                        Toast.LENGTH_LONG).show();
            }
            // Initial Notification
            NotificationsHelper.getInstance().configure(this);
            // Initial Mediation
            MediationAdHelper.getInstance().configure(this);
            MediationAdHelper.getInstance().getNativeAdFacebook(this);
            onGetBannerError();
        }
    }

    @Override
    public void onCompleteClickFullAds(boolean isClick) {

    }

    @Override
    public void onGetConfigSuccess() {
        onGetBannerError();
    }

    @Override
    public void onBannerAdLoaded(View bannerView) {

    }

    @Override
    public void userJustClickTryNowWithBonusData(JSONObject jobjData) {

    }

    @Override
    public void onLoadedNativeAdFacebook(NativeAd nativeAd, Ad ad) {
        // Keeps the Facebook native ad; the ad argument is ignored.
        nativeAD = nativeAd;
    }

    @Override
    public void onLoadedNativeAdList(NativeAd ad) {
        // Hands the list ad to the menu adapter, which replaces any ad row it already shows.
        mainLayout.getMenuAdapter().addNativeAd(ad);
    }

    @Override
    public void onNativeAdMopubLoaded(com.mopub.nativeads.NativeAd nativeAd) {
    }

    @Override
    public void onNativeAdMopubFail() {

    }

    @Override
    public void onClickNativeAdPopup() {
        Log.d("nativead", "nativeAd onAdClicked");
        // Shown on every click, not only in debug mode.
        Toast.makeText(this, "nativeAd Popup onAdClicked", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClickNativeAdList() {
        Log.d("nativead", "onAdClicked");
        Toast.makeText(this, "nativeAd list onAdClicked", Toast.LENGTH_LONG).show();
    }

    @Override
    public void setupNativeFBAds(boolean isRemoveNative) {
    }

    @Override
    public void setupNativeMopubAds(boolean isRemoveNative) {
    }

    @Override
    public void setupNativeAdmobAds(boolean isRemoveNative) {
    }

    @Override
    public void loadNativeAdFacebook() {
    }

    @Override
    public void loadNativeAdMopub() {
    }

    @Override
    public void loadNativeAdAdmob() {
    }
}
