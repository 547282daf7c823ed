/*
 * Tests the home screen's Recent tab under Robolectric, with the database seeded through
 * DataBaseHelper and DataFlashCardHelper before each test. openTab writes four recent words, one
 * bookmark for "water" and a matching flash card in pack -1, all for dictionary 14, then calls
 * tab(1) and keeps the RecentFragment view in page. list() finds the child list fragment for
 * dictionary 14, waits until it has rows or shows its empty view, and forces a layout so row() can
 * reach view holders by adapter position. Each test then clicks or types on the page and checks
 * both the fragment's in-memory lists and what the database returns.
 */
package com.norrolin.englishdistionary.fragment.recent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norrolin.englishdistionary.AppTest;
import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.data.DataBaseHelper;
import com.norrolin.englishdistionary.data.DataFlashCardHelper;
import com.norrolin.englishdistionary.dialog.WordDetailDialog;
import com.norrolin.englishdistionary.fragment.home.RecentFragment;
import com.norrolin.englishdistionary.model.FlashCardWord;
import com.norrolin.englishdistionary.model.WordModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The Recent tab, over words written through DataBaseHelper as the app writes them. */
@RunWith(RobolectricTestRunner.class)
public class RecentTabTest extends AppTest {
    /**
     * Root view of RecentFragment, set in openTab. The edit button, search box and saved toggle
     * are found here, while rows live in the child list fragments.
     */
    View page;

    /**
     * Each word becomes a dictionary-14 WordModel with one meaning, "meaning of <word>", written
     * in argument order. The tests expect the last one written on top, so apple, book, bread, car
     * shows as car, bread, book, apple.
     */
    static void insertRecent(String... words) {
        for (String word : words) {
            WordModel model = new WordModel();
            model.setDictID(14);
            model.setWord(word);
            model.setListMeans(new ArrayList<>(Arrays.asList("meaning of " + word)));
            DataBaseHelper.insertRecent(model);
        }
    }

    @Before
    public void openTab() throws Exception {
        // The order is relied on: car, written last, is row 0, and bread is row 1.
        insertRecent("apple", "book", "bread", "car");
        DataBaseHelper.insertBookmark("water", 14, "ماء");
        // A card in pack -1 for the bookmarked word, so the saved-list test can show that unsaving
        // "water" also empties that pack.
        FlashCardWord card = new FlashCardWord();
        card.setPackId(-1);
        card.setWord("water");
        DataFlashCardHelper.insertWord(card);
        tab(1);
        page = fragment(RecentFragment.class).getView();
    }

    /** The list fragment of the first dictionary, English - Arabic, with its rows laid out. */
    <T extends Fragment> T list(Class<T> type) throws Exception {
        // Throws AssertionError when no attached list for dictionary 14 exists yet.
        final T list = findList(type);
        final RecyclerView recycler = list.getView().findViewById(R.id.recycler_view);
        // Either condition ends the wait, so a list that is legitimately empty is still returned
        // rather than timing out.
        waitFor(() -> recycler.getAdapter().getItemCount() > 0 || list.getView().findViewById(R.id.layout_no_data).isShown());
        // Without a measure and layout the recycler binds no view holders, and row() would get
        // null from findViewHolderForAdapterPosition. The 3000 px height lets every row these
        // tests use be bound.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 600, 3000);
        return list;
    }

    <T extends Fragment> T findList(Class<T> type) {
        for (Fragment fragment : fragment(RecentFragment.class).getChildFragmentManager().getFragments()) {
            // isInstance is checked first, so typeOf only sees the two list classes. Any other
            // fragment would fail typeOf's cast to SavedRecyclerFragment. Fragments whose view is
            // null are skipped.
            if (type.isInstance(fragment) && fragment.getView() != null && typeOf(fragment) == 14) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no list");
    }

    static int typeOf(Fragment fragment) {
        return fragment instanceof RecentRecyclerFragment ? ((RecentRecyclerFragment) fragment).type
                : ((SavedRecyclerFragment) fragment).type;
    }

    static View row(Fragment list, int position) {
        RecyclerView recycler = list.getView().findViewById(R.id.recycler_view);
        // Gives null, and so a NullPointerException, for a position that has not been laid out
        // since the adapter last changed.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void aTabPerDictionaryAndTheRecentWordsNewestFirst() throws Exception {
        TabLayout tabs = page.findViewById(R.id.tab_layout);
        // Six dictionary tabs, with English - Arabic first.
        assertEquals(6, tabs.getTabCount());
        assertEquals("English - Arabic", tabs.getTabAt(0).getText().toString());
        RecentRecyclerFragment recent = list(RecentRecyclerFragment.class);
        assertEquals(4, recent.listWords.size());
        assertEquals("car", title(row(recent, 0)));
    }

    @Test
    public void theFilterBoxNarrowsTheList() throws Exception {
        // The filter runs after setText rather than inside it, so the test waits on the list size
        // instead of asserting at once. "b" keeps bread and book, still newest first.
        final RecentRecyclerFragment recent = list(RecentRecyclerFragment.class);
        ((EditText) page.findViewById(R.id.edt_search)).setText("b");
        waitFor(() -> recent.listWords.size() == 2);
        assertEquals("bread", recent.listWords.get(0).getWord());
        assertEquals("book", recent.listWords.get(1).getWord());
    }

    @Test
    public void editSelectsRowsAndDeletesThem() throws Exception {
        RecentRecyclerFragment recent = list(RecentRecyclerFragment.class);
        // The first tap enters selection mode. The second, at 119, deletes the selected rows.
        page.findViewById(R.id.btn_edit).performClick();
        idle();
        // Entering edit mode rebinds the rows, so the recycler is laid out again before row() is
        // used.
        recent.getView().findViewById(R.id.recycler_view).layout(0, 0, 600, 3000);
        // Rows 0 and 1 are car and bread. After the delete, book and apple remain both in memory
        // and in the database, and book is now first.
        row(recent, 0).performClick();
        row(recent, 1).performClick();
        page.findViewById(R.id.btn_edit).performClick();
        idle();
        assertEquals(2, recent.listWords.size());
        assertEquals(2, DataBaseHelper.findWordRecent(10, 14).size());
        assertEquals("book", DataBaseHelper.findWordRecent(10, 14).get(0).getWord());
    }

    @Test
    public void deletingAllRecentWordsEmptiesTheListAndShowsTheEmptyView() throws Exception {
        // Eight more words make twelve. Switching to tab 0 and back reloads the list, which is
        // then awaited at size 12 before deleteRecent runs.
        insertRecent("d1", "d2", "d3", "d4", "d5", "d6", "d7", "d8");
        tab(0);
        tab(1);
        final RecentRecyclerFragment recent = list(RecentRecyclerFragment.class);
        waitFor(() -> recent.listSearch.size() == 12);
        recent.deleteRecent(true);
        assertTrue(DataBaseHelper.findWordRecent(50, 14).isEmpty());
        assertTrue(recent.listSearch.isEmpty());
        assertEquals(View.VISIBLE, recent.layoutNoData.getVisibility());
    }

    @Test
    public void theBookmarkToggleSavesAndUnsaves() throws Exception {
        RecentRecyclerFragment recent = list(RecentRecyclerFragment.class);
        // The same button adds the bookmark on the first tap and removes it on the second, for row
        // 0's word, car.
        row(recent, 0).findViewById(R.id.btn_bookmark).performClick();
        assertTrue(DataBaseHelper.checkExistBookmark("car", 14));
        row(recent, 0).findViewById(R.id.btn_bookmark).performClick();
        assertFalse(DataBaseHelper.checkExistBookmark("car", 14));
    }

    @Test
    public void savedListsTheBookmarksAndUnsavingDictionary14LeavesTheSavedPack() throws Exception {
        // Switches the page to the saved list and marks tv_saved as selected.
        page.findViewById(R.id.tv_saved).performClick();
        idle();
        assertTrue(page.findViewById(R.id.tv_saved).isSelected());
        SavedRecyclerFragment saved = list(SavedRecyclerFragment.class);
        assertEquals("water", title(row(saved, 0)));
        // Unsaving "water" removes both the dictionary-14 bookmark and the flash card seeded in
        // pack -1.
        row(saved, 0).findViewById(R.id.btn_bookmark).performClick();
        assertFalse(DataBaseHelper.checkExistBookmark("water", 14));
        assertEquals(0, DataFlashCardHelper.getListWordWithIdPack(-1).size());
    }

    @Test
    public void unsavedWordsStayOutOfTheFilteredList() throws Exception {
        // With "water" these make four bookmarks, and w11, written last, is row 0.
        for (String word : Arrays.asList("w1", "w10", "w11")) DataBaseHelper.insertBookmark(word, 14, "m");
        page.findViewById(R.id.tv_saved).performClick();
        idle();
        SavedRecyclerFragment saved = list(SavedRecyclerFragment.class);
        assertEquals("w11", title(row(saved, 0)));
        // After w11 is unsaved, the filter "w1" matches only w1 and w10, so the unsaved word is
        // not listed again even though it matches.
        row(saved, 0).findViewById(R.id.btn_bookmark).performClick();
        EditText filter = page.findViewById(R.id.edt_search);
        filter.setText("w1");
        assertEquals(2, saved.listSearch.size());

        // deleteSaved clears the database as well, including "water", so no later filter brings a
        // row back.
        saved.deleteSaved(true);
        assertEquals(View.VISIBLE, saved.layoutNoData.getVisibility());
        filter.setText("w");
        assertTrue(saved.listSearch.isEmpty());
        assertTrue(DataBaseHelper.findWordSaved(14).isEmpty());
    }

    @Test
    public void aTapOpensWordDetail() throws Exception {
        RecentRecyclerFragment recent = list(RecentRecyclerFragment.class);
        // Row 1 is bread. The dialog is found by its "DetailDialog" tag, and its search field
        // holds the tapped word.
        row(recent, 1).performClick();
        idle();
        WordDetailDialog detail = (WordDetailDialog) activity.getSupportFragmentManager().findFragmentByTag("DetailDialog");
        assertEquals("bread", ((TextView) detail.getView().findViewById(R.id.tv_search)).getText().toString());
    }
}
