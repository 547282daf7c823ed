/*
 * Runs the app's five-page home screen and its startup. onCreate stores the activity in a static
 * field that getInstance returns. It then creates four bundled databases, sets up ads and copies
 * six dictionary files into internal storage. After that it inflates the layout, binds views and
 * builds a pager that is kept in step with a bottom navigation bar. Pages are created lazily and
 * kept in fields so that page changes, resume and back presses can refresh them or move focus. Ad
 * callbacks record which network supplied the current native ad. A back press goes to the first
 * page, then to the search page, then to a once-a-day rate prompt and finally to a two-second
 * double-press exit.
 */
package com.norrolin.englishdistionary.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.facebook.ads.Ad;
import com.facebook.ads.NativeAd;
import com.mopub.nativeads.ViewBinder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.data.DataBaseHelper;
import com.norrolin.englishdistionary.data.DataFlashCardHelper;
import com.norrolin.englishdistionary.data.DataPhraseHelper;
import com.norrolin.englishdistionary.data.ExampleEnArHelper;
import com.norrolin.englishdistionary.fragment.BaseFragment;
import com.norrolin.englishdistionary.fragment.home.DiscoverFragment;
import com.norrolin.englishdistionary.fragment.home.FlashCardFragment;
import com.norrolin.englishdistionary.fragment.home.RecentFragment;
import com.norrolin.englishdistionary.fragment.home.SearchFragment;
import com.norrolin.englishdistionary.fragment.home.TranslateFragment;
import com.norrolin.englishdistionary.utils.SharedPref;
import com.norrolin.englishdistionary.utils.TimeUtils;
import com.norrolin.englishdistionary.utils.Utils;
import com.norrolin.ppclinkads.sample.android.NativeAd.NativeAdHelper;
import com.norrolin.ppclinkads.sample.android.Notifications.NotificationsHelper;
import com.norrolin.ppclinkads.sample.android.delegate.IMain;
import com.norrolin.ppclinkads.sample.android.delegate.IMediationAdHelper;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAd;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAdMopub;
import com.norrolin.ppclinkads.sample.android.delegate.INativeExpressAd;
import com.norrolin.ppclinkads.sample.android.delegate.INotificationsHelper;
import com.norrolin.ppclinkads.sample.android.utils.AppDataManager;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.ppclinkads.sample.android.utils.ResourceManager;

import java.io.IOException;
import java.util.Date;

import org.json.JSONObject;

import wei.mark.example.SimpleWindow;
import wei.mark.standout.StandOutWindow;

public class MainActivity extends BaseActivity implements INativeAd, INativeExpressAd, INativeAdMopub, INotificationsHelper, IMediationAdHelper, IMain {
    /**
     * Set in onCreate and returned by getInstance, so each newly created activity replaces the
     * previous one. It is null until the first onCreate.
     */
    static MainActivity mActivity;

    // Used to load the 'native-lib' library on application startup.
    static {
        // Runs when the class is initialized, so the native methods declared below are linked
        // before any call. If the library cannot be loaded, class initialization fails.
        System.loadLibrary("native-lib");
    }
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.bottom_navigation)
    AHBottomNavigation bottomNavigation;
    SearchFragment searchFragment;
    TranslateFragment translateFragment;
    RecentFragment recentFragment;
    FlashCardFragment flashCardFragment;
    DiscoverFragment discoverFragment;

    SharedPref mPref;
    /**
     * True only during the two seconds after a first back press on the first page. A second press
     * inside that window closes the activity.
     */
    boolean isDoubleBack = false;
    CountDownTimer countDownTimer;
    private static String TAG = "MainActivity";
    private ViewBinder viewBinder;
    /**
     * Stays -1 until a native ad loads. The load callbacks then set it to 0 for the Facebook ad, 1
     * for MoPub and 2 for native express.
     */
    private int indexCurrentNetworkNative = -1;
    /**
     * Set to true in firstLoadAds once a load attempt passes the premium and network checks.
     */
    private boolean isLoadedAds = false;

    public ViewBinder getViewBinder() {
        return viewBinder;
    }
    public int getIndexCurrentNetworkNative() {
        return indexCurrentNetworkNative;
    }
    /**
     * Stores the index of the network that just delivered an ad and clears the mediation helper's
     * all-native-failed flag, because at least one network has now succeeded.
     */
    public void setCurrentNativeAds(int indexCurrentNetworkNative) {
        this.indexCurrentNetworkNative = indexCurrentNetworkNative;
        MediationAdHelper.getInstance().setAllNativeFail(false);
    }

    @Override
    public void finishActivity(int requestCode) {
        super.finishActivity(requestCode);
    }

    /**
     * The order matters here. Ads are set up and files copied before setContentView.
     * ButterKnife.bind must follow setContentView so the ids view_pager and bottom_navigation
     * exist, and initUI uses those bound fields, so it must come last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mPref = new SharedPref(this);

        //init universalimage
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).build();
        ImageLoader.getInstance().init(config);

        // Create the databases for the application
        DataBaseHelper dbHelper = new DataBaseHelper(MainActivity.this);
        // Each createDataBase can throw IOException. A failure skips the helpers after it in this
        // block, but only the stack trace is printed and startup goes on.
        try {
            dbHelper.createDataBase();

            DataPhraseHelper phraseHelper = new DataPhraseHelper(MainActivity.this);
            phraseHelper.createDataBase();

            DataFlashCardHelper dataFlashCardHelper = new DataFlashCardHelper(MainActivity.this);
            dataFlashCardHelper.createDataBase();

            ExampleEnArHelper exampleEnArHelper = new ExampleEnArHelper(MainActivity.this);
            exampleEnArHelper.createDataBase();
        }
        catch (IOException e){
            e.printStackTrace();
        }
        // Passing true lets the notifications helper's onStart run only for this app-open call.
        // Calls made after a network reconnect pass false.
        initAds(true);

        Utils.initDatas(this);
        copyFile();
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initUI();
    }

    /**
     * The premium flag given to AppDataManager is false here. All ad setup below runs only while
     * AppDataManager reports a non-premium user.
     */
    public void initAds(boolean isCallWhenOpenApp) {
        boolean isPremiumUser = false;

        ResourceManager.getInstance().initResource(this);
        AppDataManager.getInstance().init(this, isPremiumUser);

        if (!AppDataManager.getInstance().getIsPremiumUser()) {
            // Start Server Busy Notifications Ad
            if(isCallWhenOpenApp) NotificationsHelper.getInstance().onStart();

            NotificationsHelper.getInstance().configure(this);

            MediationAdHelper.getInstance().configure(this);
            firstLoadAds();
        }
    }

    /**
     * Needs a non-premium user and a network connection. The MoPub ViewBinder is built only once
     * and maps the native ad layout's image, title, text, action and privacy icon ids. The
     * mediation helper's current network name then selects which single load is requested:
     * "mopub", "facebook" or "admob". A null or any other name requests nothing.
     */
    private void firstLoadAds() {
        if (!AppDataManager.getInstance().getIsPremiumUser() && Utils.isNetworkConnected(this)) {

            if (viewBinder == null) {
                viewBinder = new ViewBinder.Builder(R.layout.view_native_ads_daily_calendar)
                        .mainImageId(R.id.img_cover)
                        .titleId(R.id.tv_title)
                        .textId(R.id.tv_description)
                        .callToActionId(R.id.tv_share)
                        .privacyInformationIconImageId(R.id.img_adchoices)
                        .build();
            }
            isLoadedAds = true;
            if (MediationAdHelper.getInstance().currentRunningNativeAd() != null) {

                if (MediationAdHelper.getInstance().currentRunningNativeAd().equals("mopub")) {
                    if (Utils.isNetworkConnected(this) && viewBinder != null) {
                        Log.i(TAG, "load mopub");
                        MediationAdHelper.getInstance().getNativeAdMopub(getInstance(), viewBinder);
                    }
                } else if (MediationAdHelper.getInstance().currentRunningNativeAd().equals("facebook")) {
                    if (Utils.isNetworkConnected(this)) {
                        Log.i(TAG, "load facebook");
                        MediationAdHelper.getInstance().getNativeAdFacebook(getInstance());
                    }
                } else if (MediationAdHelper.getInstance().currentRunningNativeAd().equals("admob")) {
                    if (Utils.isNetworkConnected(this)){
                        Log.i(TAG, "load nativeexpressad");
                        MediationAdHelper.getInstance().getNativeExpressAdView(this);
                    }
                }

            }

        }
    }

    /**
     * Copies six bundled .lxd files into the app's internal files directory under the same names.
     * For example, ee.lxd goes to filesDir + "/ee.lxd". The native search methods below take a
     * database path as input.
     */
    private void copyFile(){
        String strorageDirectory = this.getFilesDir().getPath();
        Log.e(TAG, strorageDirectory);
        String fileName = "ee.lxd";
        Utils.copyBundledRealmFile(MainActivity.this, fileName, strorageDirectory +"/"+ fileName);
        fileName = "en2ar.lxd";
        Utils.copyBundledRealmFile(MainActivity.this, fileName, strorageDirectory +"/"+ fileName);
        fileName = "ar2en.lxd";
        Utils.copyBundledRealmFile(MainActivity.this, fileName, strorageDirectory +"/"+ fileName);
        fileName = "ar2ar.lxd";
        Utils.copyBundledRealmFile(MainActivity.this, fileName, strorageDirectory +"/"+ fileName); //meaning

        fileName = "idiom.lxd";
        Utils.copyBundledRealmFile(MainActivity.this, fileName, strorageDirectory +"/"+ fileName);

        fileName = "syn_en2ar.lxd";
        Utils.copyBundledRealmFile(MainActivity.this, fileName, strorageDirectory +"/"+ fileName);
    }

    /**
     * Returns the most recently created activity, or null before any onCreate has run.
     */
    public static MainActivity getInstance() {
        return mActivity;
    }


    /**
     * These are implemented in the native library loaded in the static block. searchWords takes a
     * start and end script character, an exact-match flag, a database path and an offset and
     * limit. getWordListForKeyword takes the same inputs without offset and limit, and returns a
     * long.
     */
    public native String stringFromJNI();
    public native String parseHTMLEVString(String htmlStr);
    public native String searchWords(String word, char startScript, char endScript, boolean isExactlyMatch , String dbPath, int offset, int limit);
    public native long getWordListForKeyword(String word, char startScript, char endScript, boolean isExactlyMatch, String dbPath);

    /**
     * The order the items are added fixes the tab indices: 0 Search, 1 Recent, 2 Translate, 3
     * Flash Card and 4 Discover. getItem, instantiateItem and onPageSelected all rely on the same
     * numbering.
     */
    private void initUI(){
        bottomNavigation.addItem(new AHBottomNavigationItem("Search", R.drawable.icon_bottom_bar_search));
        bottomNavigation.addItem(new AHBottomNavigationItem("Recent", R.drawable.icon_bottom_bar_recent));
        bottomNavigation.addItem(new AHBottomNavigationItem("Translate", R.drawable.icon_bottom_bar_translate));
        bottomNavigation.addItem(new AHBottomNavigationItem("Flash Card", R.drawable.icon_bottom_bar_flash_card));
        bottomNavigation.addItem(new AHBottomNavigationItem("Discover", R.drawable.icon_bottom_bar_discover));
        bottomNavigation.setAccentColor(ContextCompat.getColor(this, R.color.colorPrimary));

        bottomNavigation.setInactiveColor(ContextCompat.getColor(this, R.color.colorInactive));

        // The adapter's fragments are kept by the fragment manager, so getItem is called only when
        // no fragment exists yet for a position.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                BaseFragment fragment;
                // Each case creates its fragment at most once and stores it in the matching field.
                // That lets onPageSelected and the other methods reach the page directly.
                switch (position){
                    case 0:
                        if(searchFragment == null){
                            searchFragment = new SearchFragment();
                        }
                        fragment = searchFragment;
                        break;
                    case 1:
                        if(recentFragment == null){
                            recentFragment = new RecentFragment();
                        }
                        fragment = recentFragment;

                        break;
                    case 2:
                        if(translateFragment == null){
                            translateFragment = new TranslateFragment();
                        }
                        fragment = translateFragment;
                        break;
                    case 3:
                        if(flashCardFragment == null){
                            flashCardFragment = new FlashCardFragment();
                        }
                        fragment = flashCardFragment;
                        break;
                    case 4:
                        if(discoverFragment == null){
                            discoverFragment = new DiscoverFragment();
                        }
                        fragment = discoverFragment;
                        break;
                    default:
                        fragment = new SearchFragment();
                        break;
                }
                return fragment;
            }

            // A recreated activity gets back the pages that the system restored without a call to
            // getItem, so the fields are set from every page the pager hands out.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The casts assume each position holds the type that getItem creates for it. If
                // the two mappings differ, a ClassCastException is thrown.
                Object fragment = super.instantiateItem(container, position);
                switch (position) {
                    case 0:
                        searchFragment = (SearchFragment) fragment;
                        break;
                    case 1:
                        recentFragment = (RecentFragment) fragment;
                        break;
                    case 2:
                        translateFragment = (TranslateFragment) fragment;
                        break;
                    case 3:
                        flashCardFragment = (FlashCardFragment) fragment;
                        break;
                    case 4:
                        discoverFragment = (DiscoverFragment) fragment;
                        break;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                // Must match the five navigation items and the five switch cases. The tab listener
                // also rejects positions of 5 and above.
                return 5;
            }
        };

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                bottomNavigation.setCurrentItem(position, false);

                // Every fragment field is null-checked because a page may not have been created
                // yet. For example, selecting page 1 clears focus on search and translate, then
                // refreshes the recent page's data.
                if (position == 0) {
                    if (searchFragment != null) {
                        searchFragment.requestFocus();
                        searchFragment.refreshFlashCard();
                    }
                } else {
                    if (searchFragment != null) {
                        searchFragment.clearFocus();
                    }
                }

                // Recent and translate lose focus whenever another page is selected, which keeps
                // their inputs from holding focus off screen.
                if (position != 1) {
                    // clear focus
                    if (recentFragment != null) {
                        recentFragment.clearFocus();
                    }
                }
                if (position != 2) {
                    if (translateFragment != null) {
                        translateFragment.clearFocus();
                    }
                }
                if (position == 1) {
                    if (recentFragment != null) {
                        recentFragment.refreshData();
                    }
                }
                // Refresh search
                else if (position == 0) {
                    if (searchFragment != null) {
                        searchFragment.refreshData();
                        searchFragment.updateBtnRate();
                    }
                }
                // Update flash card
                else if (position == 3) {
                    if (flashCardFragment != null) {
                        flashCardFragment.refreshData();
                    }
                }
                // Discover
                if (position == 4) {
                    if (discoverFragment != null) {
                        discoverFragment.setupMoreApp();
                        discoverFragment.updateSw();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                // Returning true tells the bar to accept the tab selection. Positions outside the
                // pager's five pages are not forwarded.
                if(position < 5) {
                    viewPager.setCurrentItem(position, true);
                }
                return true;
            }
        });

    }

    /**
     * setCurrentItem with its default callback runs the tab listener, which moves the pager to
     * page 2. If the translate fragment has not been created yet, the text is not passed on.
     */
    public void gotoTranslate(final String text, final String from){
        bottomNavigation.setCurrentItem(2);
        if(translateFragment != null){
            translateFragment.gotoTranslate(text, from);
        }
    }

    public void gotoFlashCard(){
        bottomNavigation.setCurrentItem(3);
    }

    /**
     * Returns true when exit may proceed: the user has already rated, or the prompt was already
     * dismissed today (the stored "date_rate" equals today's yyyy/MM/dd). Otherwise it shows the
     * dialog and returns false, so that back press does not count toward exit. Tapping OK opens
     * rating and sets "is_rate_app". Any dismissal stores today's date, so the prompt appears at
     * most once a day.
     */
    boolean showRateApp(){
        if(!mPref.getBoolean("is_rate_app", false)){
            final String preRateDate = mPref.getString("date_rate", "");
            final String now = TimeUtils.convertDateToString(new Date(), "yyyy/MM/dd");
            if(!preRateDate.equals(now)){
                showAlertDialog(R.string.rate,R.string.rate_content,R.string.rate_ok,
                        R.string.rate_cancal, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Utils.rateApp(MainActivity.this);
                                mPref.putBoolean("is_rate_app", true);
                            }
                        }, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                mPref.putString("date_rate", now);
                            }
                        });
                return false;
            }
            else {
                return true;
            }
        }
        else {
            return true;
        }
    }

    /**
     * Each of these three methods clears its own network's loaded flag in NativeAdHelper, then
     * asks the mediation helper for new ads. The removal flag is forwarded unchanged.
     */
    public void loadNewNativeAdmob(boolean isRemoveAdBannerNative) {
        NativeAdHelper.getInstance().setLoadedNativeAdmob(false);
        MediationAdHelper.getInstance().loadNewAds(isRemoveAdBannerNative);
    }

    public void loadNewNativeFacebook(boolean isRemoveAdBannerNative) {
        NativeAdHelper.getInstance().setLoadedNativeAd(false);
        MediationAdHelper.getInstance().loadNewAds(isRemoveAdBannerNative);
    }

    public void loadNewNativeMopub(boolean isRemoveAdBannerNative) {
        NativeAdHelper.getInstance();
        NativeAdHelper.setLoadedNativeMopub(false);
        MediationAdHelper.getInstance().loadNewAds(isRemoveAdBannerNative);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mPref.getBoolean("can_show_quick_search", true)
                && DiscoverFragment.showQuickSearch) {
            DiscoverFragment.showQuickSearch = false;
            StandOutWindow.show(mActivity, SimpleWindow.class,
                    0);
        }

    }

    public void updateDiscover(){
        if (discoverFragment != null)  {
            discoverFragment.setupMoreApp();
            discoverFragment.updateSw();
        }
    }

    @Override
    protected void onResume(){
        super.onResume();
        if(viewPager != null && viewPager.getCurrentItem() == 0 && searchFragment != null){
            searchFragment.requestFocus();
        }

        if (discoverFragment != null)  {
            discoverFragment.setupMoreApp();
            discoverFragment.updateSw();
        }

    }


    @Override
    public void onBackPressed(){

        if(viewPager != null && viewPager.getCurrentItem() > 0){
            viewPager.setCurrentItem(0, true);
        }
        else if (viewPager != null && searchFragment != null && searchFragment.onBackPress()) {

        }
        else {
            if(showRateApp())
            {
                if(isDoubleBack){
                    // Before closing, it shows the quick search window under the same two
                    // conditions as onPause. The flag is cleared first so onPause does not show it
                    // again.
                    if (mPref.getBoolean("can_show_quick_search", true)
                            && DiscoverFragment.showQuickSearch) {
                        DiscoverFragment.showQuickSearch = false;
                        StandOutWindow.show(this, SimpleWindow.class,
                                0);
                    }
                    finish();
                }
                else {
                    isDoubleBack = true;
                    showToastShort(R.string.text_back);

                    // The timer is created once and has a single two-second tick. Cancelling and
                    // restarting it resets the window on each first press. For example, presses at
                    // 0 s and 1.5 s close the activity, but a second press at 2.5 s counts as a
                    // new first press.
                    if(countDownTimer == null){
                        countDownTimer = new CountDownTimer(2000, 2000) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                            }

                            @Override
                            public void onFinish() {
                                isDoubleBack = false;
                            }
                        };
                    }
                    countDownTimer.cancel();
                    countDownTimer.start();


                }
            }
        }
    }

    @Override
    public void onLowMemory(){
        super.onLowMemory();
        System.gc();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On API 23 and above, a granted overlay permission turns the quick search preference back
        // on, whatever the request code. Below API 23 nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                mPref.putBoolean("can_show_quick_search", true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the mediation helper. Cancelling the timer stops a pending onFinish from
        // running after the activity is destroyed.
        MediationAdHelper.getInstance().onDestroy();
        // Stop countdown
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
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

    @Override
    public void onLoadedNativeAdFacebook(NativeAd newNativeAd, Ad ad) {
        // Index 0 marks the Facebook native ad as current. MoPub uses 1 and native express uses 2.
        setCurrentNativeAds(0);
    }



    @Override
    public void onClickBannerAd() {

    }

    @Override
    public void onBannerAdLoaded(View adView) {
    }

    @Override
    public void onGetBannerError() {

    }

    @Override
    public void onClickNativeAdPopup() {

    }

    @Override
    public void onNetworkChange(boolean isConnected) {

        // A reconnect reruns the ad setup with false, so the notifications helper's onStart is not
        // repeated. A disconnect changes nothing.
        if (isConnected) {
            initAds(false);
        }
    }



    @Override
    public void onCompleteClickFullAds(boolean isComplete) {

    }


    @Override
    public void onClickNativeAdList() {

    }


    @Override
    public void onLoadedNativeAdList(NativeAd newNativeAds) {

    }

    @Override
    public void userJustClickTryNowWithBonusData(JSONObject jobjData) {

    }

    @Override
    public void onGetConfigSuccess() {

    }

    @Override
    public void onNativeAdMopubLoaded(com.mopub.nativeads.NativeAd nativeAd) {
        // Index 1 marks the MoPub native ad as current.
        setCurrentNativeAds(1);
    }

    @Override
    public void onNativeAdMopubFail() {

    }

    @Override
    public void onClickNativeMopubAd() {

    }

    @Override
    public void onNativeExpressLoaded() {
        // Index 2 marks the native express ad as current.
        setCurrentNativeAds(2);
    }

    @Override
    public void onNativeExpressFail() {

    }

    @Override
    public void onClickNativeAdmob() {

    }

    @Override
    public void setupNativeFBAds(boolean isRemoveAds) {

    }

    @Override
    public void setupNativeMopubAds(boolean isRemoveAds) {

    }

    @Override
    public void setupNativeAdmobAds(boolean isRemoveAds) {

    }

    @Override
    public void onClickRemoveAds() {

    }

    @Override
    public void onClickForceShowInterstitialImageOnly() {

    }

    @Override
    public void onClickForceShowInterstitialVideoOnly() {

    }

    @Override
    public void onClickForceShowInterstitialAll() {

    }

    @Override
    public void onClickShowInterstitialConstaintServer() {

    }
}
