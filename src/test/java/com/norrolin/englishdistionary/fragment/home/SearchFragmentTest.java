/*
 * Tests the Search tab of the main activity: live search and its empty state, the clear and back
 * buttons, the dictionary drawer, the recent-words and flash-card strips, and the rate prompt.
 * Data the tab reads is put into the database or shared preferences first, and tab(1) followed by
 * tab(0) moves away and back so the fragment reloads it. RecyclerViews are measured and laid out
 * by hand at a fixed size so their view holders exist before rows are clicked.
 */
package com.norrolin.englishdistionary.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.norrolin.englishdistionary.AppTest;
import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.data.DataBaseHelper;
import com.norrolin.englishdistionary.dialog.WordDetailDialog;
import com.norrolin.englishdistionary.model.WordModel;
import com.norrolin.englishdistionary.utils.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** The Search tab. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest extends AppTest {

    /**
     * No tab switch is made first, since these tests use the Search tab as the activity opens it.
     */
    SearchFragment search() {
        return fragment(SearchFragment.class);
    }

    @Test
    public void typingSearchesAndKeyboardSearchOffersTranslate() throws Exception {
        final SearchFragment search = search();
        search.edtSearch.setText("book");
        // "book" is expected to find nothing, so the no-data layout appears; while text is present
        // the clear button shows and the rate button hides.
        waitFor(() -> search.layoutNodata.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, search.btnClear.getVisibility());
        assertEquals(View.GONE, search.btnRate.getVisibility());

        // With no results, the keyboard's search key offers to translate; accepting moves the
        // pager to the Translate tab (index 2) with the word as the first request.
        search.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(activity.getString(R.string.no_data_avaialbe), alertMessage());
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        final TranslateFragment translate = fragment(TranslateFragment.class);
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("book", translate.listTranslates.get(0).getInput());
    }

    @Test
    public void clearAndBackEmptyTheBox() {
        SearchFragment search = search();
        // Both buttons are checked the same way: each must empty the box and then be hidden once
        // the text is gone.
        for (View button : new View[]{search.btnClear, search.btnBack}) {
            search.edtSearch.setText("wor");
            button.performClick();
            assertEquals("", search.edtSearch.getText().toString());
            assertEquals(View.GONE, button.getVisibility());
        }
    }

    /** Runs the drawer's slide, which moves on as the screen is drawn. */
    static void settle(DrawerLayout drawer) {
        // 30 rounds of 20 ms give the drawer 600 ms of simulated time, and each computeScroll call
        // advances its slide, since nothing draws the screen in a test.
        for (int i = 0; i < 30; i++) {
            drawer.computeScroll();
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void theDrawerChangesTheDictionaryAndItsIcon() {
        SearchFragment search = search();
        search.btnChooseDictionary.performClick();
        settle(search.drawerLayout);
        assertTrue(search.drawerLayout.isDrawerOpen(GravityCompat.END));
        // measure(0, 0) leaves both sizes unspecified; the explicit 600 by 2000 layout then
        // creates the holder for row 1 so it can be clicked.
        search.recyclerViewTypeDict.measure(0, 0);
        search.recyclerViewTypeDict.layout(0, 0, 600, 2000);
        search.recyclerViewTypeDict.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle(search.drawerLayout);
        // Row 1 sets the dictionary type to 15 and changes the button icon, and the drawer closes
        // after the pick.
        assertEquals(15, search.type);
        assertEquals(R.drawable.ic_dict_ar_en, shadowOf(search.btnChooseDictionary.getDrawable()).getCreatedFromResId());
        assertFalse(search.drawerLayout.isDrawerOpen(GravityCompat.END));
    }

    @Test
    public void theRecentStripShowsTheThreeLatestWordsAndOpensWordDetail() throws Exception {
        // Four words inserted in order; the strip should show only the three newest, newest first,
        // so "dog" leads and "apple" drops out.
        for (String word : Arrays.asList("apple", "book", "car", "dog")) {
            WordModel model = new WordModel();
            model.setDictID(14);
            model.setWord(word);
            model.setListMeans(new ArrayList<>(Arrays.asList("meaning")));
            DataBaseHelper.insertRecent(model);
        }
        // Leaving and returning makes the fragment reload the recent list from the database.
        tab(1);
        tab(0);
        final SearchFragment search = search();
        waitFor(() -> search.recyclerViewRecent.getAdapter().getItemCount() == 3);
        search.recyclerViewRecent.measure(0, 0);
        search.recyclerViewRecent.layout(0, 0, 600, 600);
        View first = search.recyclerViewRecent.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("dog", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        first.performClick();
        idle();
        // The word detail is a dialog fragment found by its "DetailDialog" tag, and its search
        // field must show the clicked word.
        WordDetailDialog detail = (WordDetailDialog) activity.getSupportFragmentManager().findFragmentByTag("DetailDialog");
        assertEquals("dog", ((TextView) detail.getView().findViewById(R.id.tv_search)).getText().toString());
    }

    @Test
    public void theFlashCardStripShowsThePackAndOpensItsWords() throws Exception {
        final SearchFragment search = search();
        waitFor(() -> search.recyclerViewFlashCard.getAdapter() != null);
        // With no saved last pack the strip shows the first pack, "Basic words", with 8 items.
        assertEquals(8, search.recyclerViewFlashCard.getAdapter().getItemCount());
        assertEquals("Basic words", search.tvFlashCard.getText().toString());
        search.recyclerViewFlashCard.measure(0, 0);
        search.recyclerViewFlashCard.layout(0, 0, 2000, 300);
        search.recyclerViewFlashCard.findViewHolderForAdapterPosition(0).itemView.performClick();
        TextView header = ShadowDialog.getLatestDialog().findViewById(R.id.tv_header);
        assertEquals("Basic words", header.getText().toString());
    }

    @Test
    public void aLastPackThatIsGoneLeavesTheStripOnTheFirstPack() throws Exception {
        final SearchFragment search = search();
        // Pack 99 is expected not to exist; clearing the adapter and switching tabs forces a
        // reload, which must fall back to the first pack.
        new SharedPref(activity).putInt("lastest_flash_card_pack", 99);
        search.recyclerViewFlashCard.setAdapter(null);
        tab(1);
        tab(0);
        waitFor(() -> search.recyclerViewFlashCard.getAdapter() != null);
        assertEquals("Basic words", search.tvFlashCard.getText().toString());
    }

    @Test
    public void theRateButtonRatesOrAsksForFeedback() {
        SearchFragment search = search();
        // A positive answer to the rate prompt opens the store page for this package and hides the
        // rate button.
        search.btnRate.performClick();
        assertEquals(activity.getString(R.string.content_rate), alertMessage());
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());
        assertEquals(View.GONE, search.btnRate.getVisibility());

        // performClick still fires on the hidden button; a negative answer then leads to a
        // feedback prompt whose positive button starts a send intent.
        search.btnRate.performClick();
        pressAlert(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(activity.getString(R.string.content_feedback), alertMessage());
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
