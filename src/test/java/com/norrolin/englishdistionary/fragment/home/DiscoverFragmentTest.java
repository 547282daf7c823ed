/*
 * Exercises the Discover tab through the main activity. It covers phrase and conversation
 * categories opening their lists and speaking phrases through the shadowed text-to-speech engine,
 * the rate, feedback and more-apps entries starting their intents, the native ad box, and the
 * quick-search switch that asks for the overlay permission and starts a floating window service.
 * Each test reaches the tab through open(), clicks views, then reads what Robolectric records: the
 * latest dialog, the next started activity or service, and the last spoken text.
 */
package com.norrolin.englishdistionary.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolin.englishdistionary.AppTest;
import com.norrolin.englishdistionary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.concurrent.TimeUnit;

import wei.mark.example.SimpleWindow;

/** The Discover tab. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest extends AppTest {

    /**
     * Moves to the Discover tab (index 4) and returns the DiscoverFragment the base class looks
     * up.
     */
    DiscoverFragment open() {
        tab(4);
        return fragment(DiscoverFragment.class);
    }

    @Test
    public void phrasesOpenTheirCategoriesAndSpeakThePhrases() throws Exception {
        open();
        activity.findViewById(R.id.layout_phrases).performClick();
        // The phrase menu is itself a dialog; it stays open beneath the phrase list and is
        // dismissed by hand before the conversation menu opens.
        Dialog menu = ShadowDialog.getLatestDialog();
        RecyclerView cates = menu.findViewById(R.id.recycler_view);
        assertEquals(3, cates.getAdapter().getItemCount());
        View greetings = item(cates, 0);
        assertEquals("Greetings", text(greetings, R.id.tv_title));
        // Each category row pairs the English title with its Arabic text in tv_description.
        assertEquals("تحيات", text(greetings, R.id.tv_description));
        assertEquals(R.drawable.ic_phrase_greetings,
                shadowOf(((ImageView) greetings.findViewById(R.id.img_icon)).getDrawable()).getCreatedFromResId());
        greetings.performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("Greetings", text(detail.findViewById(R.id.tv_header).getRootView(), R.id.tv_header));
        RecyclerView phrases = detail.findViewById(R.id.recycler_view);
        View hello = item(phrases, 0);
        assertEquals("مرحبا!", text(hello, R.id.tv_description));
        // Clicking a phrase row speaks its English text, not the Arabic line the row shows.
        hello.performClick();
        ShadowTextToSpeech speech = shadowOf(textToSpeech());
        assertEquals("Hello!", speech.getLastSpokenText());
        detail.findViewById(R.id.btn_back).performClick();
        idle();
        assertTrue("closing stops the speech", speech.isStopped());

        menu.dismiss();
        activity.findViewById(R.id.layout_conversation).performClick();
        cates = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        assertEquals("At the hotel", text(item(cates, 0), R.id.tv_title));
        item(cates, 0).performClick();
        assertEquals(2, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void rateFeedbackAndTheMoreAppsStripStartTheirIntents() {
        open();
        activity.findViewById(R.id.layout_rate).performClick();
        // Rating opens the store page for this app's own package through a market URI.
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.layout_feedback).performClick();
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).getNextStartedActivity().getAction());

        // isShown needs the strip and all its ancestors to be visible, so this checks the strip is
        // really on screen.
        assertTrue(activity.findViewById(R.id.layout_more_app).isShown());
        RecyclerView apps = activity.findViewById(R.id.layout_more_app).findViewById(R.id.recycler_view);
        assertEquals(2, apps.getAdapter().getItemCount());
        View grammar = item(apps, 1);
        assertEquals("English Grammar", text(grammar, R.id.tv_title));
        grammar.performClick();
        assertEquals("market://details?id=com.norrolin.grammar", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void theNativeAdBoxShowsAnAd() {
        DiscoverFragment discover = open();
        assertTrue(discover.layoutNativeAds.isShown());
        assertTrue(discover.layoutNativeAds.getChildCount() > 0);
        String title = text(discover.layoutNativeAds, R.id.tv_title);
        // The box may hold either the English Grammar house ad or a network ad titled "Ad"; the
        // title doubles as the failure message.
        assertTrue(title, title.equals("English Grammar") || title.equals("Ad"));
    }

    @Test
    public void theQuickSearchSwitchArmsTheWindowAndClosesIt() {
        DiscoverFragment discover = open();
        // With overlays not allowed, turning the switch on sets showQuickSearch and asks for the
        // overlay permission through startActivityForResult.
        ShadowSettings.setCanDrawOverlays(false);
        discover.swQuickSearch.setPressed(true);
        discover.swQuickSearch.setChecked(true);
        assertTrue(DiscoverFragment.showQuickSearch);
        Intent permission = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, permission.getAction());

        ShadowSettings.setCanDrawOverlays(true);
        // Once the permission result arrives with overlays now allowed, pausing the activity
        // should start SimpleWindow with SHOW and clear showQuickSearch; resuming restores the
        // activity for the last step.
        shadowOf(activity).receiveResult(permission, android.app.Activity.RESULT_OK, null);
        controller.pause();
        Intent show = shadowOf(activity).getNextStartedService();
        assertEquals(SimpleWindow.class.getName(), show.getComponent().getClassName());
        assertEquals("SHOW", show.getAction());
        assertFalse(DiscoverFragment.showQuickSearch);
        controller.resume();

        // Turning the switch off sends CLOSE_ALL to the same window service.
        discover.swQuickSearch.setChecked(false);
        assertEquals("CLOSE_ALL", shadowOf(activity).getNextStartedService().getAction());
    }
}
