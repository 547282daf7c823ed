/*
 * Drives the dictionary's MainActivity, as AppTest sets it up, through the bottom navigation, the
 * view pager and onBackPressed. The tests check that start copies four databases and the lxd
 * index, and that each of the five tabs shows its own page. They follow Back through four steps:
 * closing the search results, returning to tab 0, a once-a-day rate prompt, and a toast before the
 * app finishes. They also check that text handed to a page still arrives after the activity is
 * recreated.
 */
package com.norrolin.englishdistionary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.content.DialogInterface;

import com.norrolin.englishdistionary.AppTest;
import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.fragment.home.TranslateFragment;
import com.norrolin.englishdistionary.utils.SharedPref;
import com.norrolin.englishdistionary.utils.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Date;

/** The dictionary's start, its five tabs and the Back key. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    @Test
    public void startCopiesTheDataAndShowsFiveTabs() {
        // These files exist only because AppTest has built and set up the activity before each
        // test.
        for (String db : new String[]{"word_dict.db", "FlashCard.sqlite", "phrases.db", "example_en_ar.db"}) {
            assertTrue(db, activity.getDatabasePath(db).exists());
        }
        assertTrue(new File(activity.getFilesDir(), "en2ar.lxd").exists());
        assertEquals(5, activity.bottomNavigation.getItemsCount());
        assertEquals("Flash Card", activity.bottomNavigation.getItem(3).getTitle(activity));
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertNotNull(activity.findViewById(R.id.edt_search));
    }

    @Test
    public void tappingATabShowsItsPage() {
        int[] pageViews = {R.id.edt_search, R.id.tv_recent, R.id.edt_input, R.id.recycler_view1, R.id.sw_quick_search};
        // Tabs are visited from last to first, so every step changes the page, including the first
        // move away from the default tab 0.
        for (int tab = 4; tab >= 0; tab--) {
            activity.bottomNavigation.setCurrentItem(tab);
            idle();
            assertEquals(tab, activity.viewPager.getCurrentItem());
            assertEquals(tab, activity.bottomNavigation.getCurrentItem());
            // Each page is recognised by one view it contains, and pageViews lists those views by
            // tab position.
            assertTrue(activity.findViewById(pageViews[tab]).isShown());
        }
    }

    @Test
    public void backGoesToSearchThenPromptsRateOnceADayThenExitsOnTheSecondPress() {
        activity.bottomNavigation.setCurrentItem(3);
        idle();
        // From any other tab, Back only returns to tab 0 and leaves the activity open.
        activity.onBackPressed();
        idle();
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertFalse(activity.isFinishing());

        // On tab 0 the next Back opens the rate dialog. Its negative button stores today's date
        // under date_rate in yyyy/MM/dd form, and that stored date is what limits the prompt to
        // once a day.
        activity.onBackPressed();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.rate_content), alertMessage());
        rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(TimeUtils.convertDateToString(new Date(), "yyyy/MM/dd"),
                new SharedPref(activity).getString("date_rate", ""));

        // With the rate prompt already answered today, the first Back shows the text_back toast,
        // and only the second press finishes the activity.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.text_back), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecreatedActivityStillHandsTextToItsPages() {
        // Tab 2 is visited before the recreate, so its page already exists when the activity is
        // rebuilt.
        tab(2);
        tab(0);
        activity = controller.recreate().get();
        idle();
        // gotoTranslate on the recreated activity must still put "book" into the first row of the
        // TranslateFragment that the fragment manager holds.
        activity.gotoTranslate("book", "en-ar");
        idle();
        android.support.v7.widget.RecyclerView list = fragment(TranslateFragment.class).getView().findViewById(R.id.recycler_view);
        assertEquals("book", text(item(list, 0), R.id.tv_input));
    }

    @Test
    public void backClosesTheSearchResultsBeforeAnythingElse() {
        // While the search page's no-data layout is showing, Back only hides it and opens no rate
        // dialog.
        View noData = activity.searchFragment.getView().findViewById(R.id.layout_no_data);
        noData.setVisibility(View.VISIBLE);
        activity.onBackPressed();
        assertFalse(noData.isShown());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
