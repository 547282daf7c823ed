/*
 * Tests the ads sample's MainActivity under Robolectric through its menu, a ListView inside
 * MainLayout, where each tap drives the MediationAdHelper, MoPubHelper, NativeAdHelper or
 * AppDataManager singletons. setUp calls AppTest.resetStatics before building the activity,
 * because those singletons keep network indexes, ad views and timers in static state that would
 * otherwise carry over between tests. Ads are observed as Robolectric dialogs through
 * closeShownAd, and as the children and visibility of the banner container. Some tests put a
 * helper into a given state first, by reflection or by writing a field directly.
 */
package com.norrolin.ppclinkads.sample.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolin.englishdistionary.AppTest;
import com.norrolin.ppclinkads.sample.android.MoPub.MoPubHelper;
import com.norrolin.ppclinkads.sample.android.NativeAd.NativeAdHelper;
import com.norrolin.ppclinkads.sample.android.Notifications.NotificationsHelper;
import com.norrolin.ppclinkads.sample.android.adapter.MenuAdapter;
import com.norrolin.ppclinkads.sample.android.data.ObjectMenu;
import com.norrolin.ppclinkads.sample.android.data.ServerConfig;
import com.norrolin.ppclinkads.sample.android.layout.MainLayout;
import com.norrolin.ppclinkads.sample.android.utils.AppDataManager;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** The ads sample's menu, through the activity, and the mediation rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class AdsSampleTest {
    MainActivity activity;
    MainLayout mainLayout;
    ListView listView;

    @Before
    public void setUp() throws Exception {
        AppTest.resetStatics();
        // setup() takes the activity through create, start and resume. Idling the main looper then
        // runs posted work, so the menu and banner exist before they are looked up.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Depends on the layout shape: the content view's first child holds MainLayout as its own
        // first child, or these casts fail.
        ViewGroup flipper = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        mainLayout = (MainLayout) flipper.getChildAt(0);
        listView = mainLayout.getListView();
    }

    void clickMenu(int position) {
        // No row view is passed, and the position doubles as the id. The looper is idled so any
        // posted handlers have run before the test checks anything.
        listView.performItemClick(null, position, position);
        ShadowLooper.idleMainLooper();
    }

    /** The ad dialog the last menu tap opened, or null; it is closed as the user would. */
    String closeShownAd() {
        // getLatestDialog can still return an earlier dialog, so only one that is still showing
        // counts. Otherwise null is returned, which the tests use to assert that no ad appeared.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        // Cleared so the next call cannot return this same dialog again. The text is read before
        // dismiss.
        ShadowDialog.reset();
        String text = textOf(dialog);
        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        return text;
    }

    static String textOf(Dialog dialog) {
        // Expects the dialog's content to start with a TextView holding the ad's label.
        return ((TextView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    @Test
    public void bannerItemHidesAndShowsTheBannerAndFlipsItsSubtitle() {
        assertEquals("Banner Ad", ((ObjectMenu) listView.getItemAtPosition(0)).getName());
        ViewGroup banner = mainLayout.getLayoutBannerView();
        assertEquals("Ad: placeholder-admob-banner", ((TextView) banner.getChildAt(0)).getText().toString());
        // Each tap flips the banner between GONE and VISIBLE, and the row's sub name then shows
        // the next action, "Show" while hidden and "Hide" while shown.
        clickMenu(0);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals("Show", ((ObjectMenu) listView.getItemAtPosition(0)).getSubName());
        clickMenu(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Hide", ((ObjectMenu) listView.getItemAtPosition(0)).getSubName());
    }

    @Test
    public void forcedInterstitialsShowAtOnce() {
        clickMenu(1);
        // startsWith, because this label may carry more text after the ad unit name.
        assertTrue(closeShownAd().startsWith("Interstitial ad: placeholder-admob-interstitial"));
        clickMenu(2);
        assertEquals("Interstitial ad: placeholder-admob-interstitial-image", closeShownAd());
        clickMenu(3);
        assertEquals("Video ad: placeholder-adcolony-zone", closeShownAd());
    }

    @Test
    public void anInterstitialSearchGoesRoundPastTheLastNetwork() throws Exception {
        // Starts the interstitial search at index 1 with MoPub destroyed. Item 2 still shows
        // AdMob's image ad, so the search wraps past the end of the list back to the first
        // network.
        Field index = MediationAdHelper.class.getDeclaredField("currentInterstitialAdNetworkIndex");
        index.setAccessible(true);
        index.setInt(MediationAdHelper.getInstance(), 1);
        MoPubHelper.getInstance().onDestroy();
        clickMenu(2);
        assertEquals("Interstitial ad: placeholder-admob-interstitial-image", closeShownAd());
    }

    @Test
    public void aDestroyedMoPubBannerIsBuiltAgainForTheNextConfigure() {
        View old = MoPubHelper.getInstance().getBannerView();
        MediationAdHelper.getInstance().onDestroy();
        MoPubHelper.getInstance().configure(activity);
        // An identity check: after onDestroy, configure must build a new banner view, not return
        // the old one.
        assertTrue(MoPubHelper.getInstance().getBannerView() != old);
    }

    @Test
    public void theMenuKeepsItsRowsApartFromTheAdRow() {
        MenuAdapter menu = mainLayout.getMenuAdapter();
        assertTrue(menu.getItem(7) instanceof View);
        // Differing view types keep a recycled menu row from being handed to the ad row, and the
        // reverse.
        assertTrue("the ad row is never reused as a menu row", menu.getItemViewType(7) != menu.getItemViewType(1));

        View row = menu.getView(1, null, listView);
        // Reuses position 1's row for position 0. Row 0 has a sub name, so its name must not keep
        // a CENTER_VERTICAL rule from the reused row; 0 means the rule is unset.
        row = menu.getView(0, row, listView);
        RelativeLayout.LayoutParams name = (RelativeLayout.LayoutParams) ((ViewGroup) row).getChildAt(0).getLayoutParams();
        assertEquals("a row with a sub name is not centred", 0, name.getRules()[RelativeLayout.CENTER_VERTICAL]);

        // A second adapter, built with an empty list, must not change what the first one shows.
        new MenuAdapter(activity, new ArrayList<Object>(), 100, 10);
        row = menu.getView(0, null, listView);
        assertEquals("Banner Ad", ((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString());
    }

    @Test
    public void constrainedInterstitialWaitsForTheServerIntervals() {
        clickMenu(4);
        assertNull("not before the open-app interval", closeShownAd());
        // Advances the looper clock by 31 seconds, which this test expects to be past the open-app
        // interval.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        clickMenu(4);
        assertNotNull(closeShownAd());
        clickMenu(4);
        assertNull("not within the interval between two ads", closeShownAd());
        // The interval runs on the wall clock: let it end.
        AppDataManager.getInstance().interstitialAdFreeExpiredDate = System.currentTimeMillis() - 1;
        // With the expiry one millisecond in the past, the next tap shows an ad again.
        clickMenu(4);
        assertNotNull(closeShownAd());
    }

    @Test
    public void nativeItemsRequestNativeAdsAndTheListAdBecomesTheAdRow() {
        // Seven menu rows plus the ad View at position 7.
        assertEquals(8, listView.getCount());
        assertTrue(listView.getItemAtPosition(7) instanceof View);
        // Requesting a native ad must not add a second ad row. Item 6 then replaces the current
        // MoPub native ad with a new object.
        clickMenu(5);
        assertEquals("one ad row only", 8, listView.getCount());
        Object started = NativeAdHelper.getInstance().getCurrentNativeAdMopub();
        assertNotNull("the sample asks for one at its start", started);
        clickMenu(6);
        assertNotNull(NativeAdHelper.getInstance().getCurrentNativeAdMopub());
        assertTrue(started != NativeAdHelper.getInstance().getCurrentNativeAdMopub());
    }

    @Test
    public void reconnectAndConfigSuccessRebuildTheBanner() {
        mainLayout.getLayoutBannerView().removeAllViews();
        // Reconnecting rebuilds the banner only after the looper runs, while losing the network
        // adds nothing. onGetConfigSuccess adds the view without an idle.
        activity.onNetworkChange(true);
        ShadowLooper.idleMainLooper();
        assertEquals(1, mainLayout.getLayoutBannerView().getChildCount());
        mainLayout.getLayoutBannerView().removeAllViews();
        activity.onNetworkChange(false);
        assertEquals(0, mainLayout.getLayoutBannerView().getChildCount());
        activity.onGetConfigSuccess();
        assertEquals(1, mainLayout.getLayoutBannerView().getChildCount());
    }

    @Test
    public void networksRotateInTheServerOrderAndSkipTheRemovedOnes() {
        MediationAdHelper helper = MediationAdHelper.getInstance();
        assertEquals("admob", helper.currentRunningBannerAd());
        // Each banner error moves to the next network in server order and wraps round: admob,
        // mopub, admob.
        helper.onGetBannerError();
        assertEquals("mopub", helper.currentRunningBannerAd());
        helper.onGetBannerError();
        assertEquals("admob", helper.currentRunningBannerAd());

        assertEquals("facebook", helper.currentRunningNativeAd());
        helper.updateCurrentRunningNativeAd(false);
        assertEquals("mopub", helper.currentRunningNativeAd());
        // With true, the step from mopub goes past admob back to facebook.
        helper.updateCurrentRunningNativeAd(true);
        assertEquals("admob is removed with ads", "facebook", helper.currentRunningNativeAd());
    }

    @Test
    public void removingAdsWhenEveryNativeNetworkIsRemovedStaysPut() throws Exception {
        final MediationAdHelper helper = MediationAdHelper.getInstance();
        // The native group is reduced to admob alone, so a search that skips admob has nothing to
        // move to.
        ServerConfig.getInstance().update(new JSONObject().put("NORROLINMediationConfig_NativeAd", "admob"));
        helper.updateNativeAdNetwordGroup();
        // Run on a daemon thread and joined for at most 5 s, so a search that never ends fails
        // this test instead of hanging the run. The current network stays admob.
        Thread search = new Thread(() -> helper.updateCurrentRunningNativeAd(true));
        search.setDaemon(true);
        search.start();
        search.join(5000);
        assertFalse("the search ends", search.isAlive());
        assertEquals("admob", helper.currentRunningNativeAd());
    }

    @Test
    public void adFreeTimesHoldBackInterstitialsAndTheBanner() {
        AppDataManager data = AppDataManager.getInstance();
        long before = System.currentTimeMillis();
        // A positive duration is stored as now plus that many milliseconds. -1 is stored
        // unchanged.
        data.saveInterstitialAdFreeExpiredDate(60000);
        assertTrue(data.interstitialAdFreeExpiredDate >= before + 60000);
        data.saveInterstitialAdFreeExpiredDate(-1L);
        assertEquals(-1L, data.interstitialAdFreeExpiredDate);

        assertFalse(NotificationsHelper.getInstance().isInAdFreeTime());
        // Two ad-free hours hide the banner and hold back the constrained interstitial, even after
        // the 31 seconds that let it show in the test above.
        NotificationsHelper.getInstance().addAdFreeHours(2);
        assertTrue(NotificationsHelper.getInstance().isInAdFreeTime());
        assertEquals(View.GONE, MediationAdHelper.getInstance().getBannerView().getVisibility());
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        clickMenu(4);
        assertNull("no interstitial in ad-free time", closeShownAd());
    }
}
