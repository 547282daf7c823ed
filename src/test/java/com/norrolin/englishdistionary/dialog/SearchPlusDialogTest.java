/*
 * Opens the Search plus dialog from the Discover tab and checks its wildcard, anagram and phonetic
 * modes over the word table, then opens one found word in the detail dialog. searchPlus types into
 * the dialog's field, moves the clock past any delayed work that the text change posted, and waits
 * for the dialog's background search to finish before the list is read. The last step checks that
 * starting a new search empties the shown rows at once.
 */
package com.norrolin.englishdistionary.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norrolin.englishdistionary.AppTest;
import com.norrolin.englishdistionary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Discover > Search plus over the WordDict table. */
@RunWith(RobolectricTestRunner.class)
public class SearchPlusDialogTest extends AppTest {

    SearchPlusDialog searchPlus(String text) throws Exception {
        final SearchPlusDialog dialog = (SearchPlusDialog) activity.getSupportFragmentManager().findFragmentByTag("SearchPlusDialog");
        dialog.edtSearch.setText(text);
        // Advancing the main-thread clock 800 ms runs work that the text change posted with a
        // delay, before the wait on asyncTaskSearch begins.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        // asyncTaskSearch is read inside the condition on every pass, so the wait follows
        // whichever task the dialog holds at that moment.
        waitFor(() -> dialog.asyncTaskSearch.getStatus() == android.os.AsyncTask.Status.FINISHED);
        idle();
        return dialog;
    }

    @Test
    public void searchPlusFindsByWildcardAndAnagramAndOpensAWord() throws Exception {
        tab(4);
        activity.findViewById(R.id.layout_search_plus).performClick();
        idle();
        // The pattern b??k* finds exactly one word in the table, book.
        SearchPlusDialog dialog = searchPlus("b??k*");
        assertEquals(1, dialog.listWords.size());
        assertEquals("book", dialog.listWords.get(0).getWord());

        dialog.tvAnagram.performClick();
        // In anagram mode "silent" finds four words, and the parts after the semicolons narrow the
        // result: "silent;;5" finds none, and "tinsel;ins" keeps only tinsel.
        dialog = searchPlus("silent");
        assertEquals(4, dialog.listWords.size());
        dialog = searchPlus("silent;;5");
        assertEquals(0, dialog.listWords.size());
        dialog = searchPlus("tinsel;ins");
        assertEquals(1, dialog.listWords.size());
        assertEquals("tinsel", dialog.listWords.get(0).getWord());

        dialog.tvPhonetic.performClick();
        idle();
        assertTrue(dialog.tvPhonetic.isSelected());
        assertEquals(activity.getString(R.string.tv_search_plus_phonetic), dialog.tvDescription.getText().toString());

        dialog.tvWildcard.performClick();
        dialog = searchPlus("w*");
        // The second row of the w* results is window, which the detail dialog then shows as its
        // headword.
        item(dialog.recyclerView, 1).performClick();
        idle();
        WordDetailDialog detail = (WordDetailDialog) activity.getSupportFragmentManager().findFragmentByTag("DetailDialog");
        assertEquals("window", ((TextView) detail.getView().findViewById(R.id.tv_search)).getText().toString());
        detail.dismiss();
        idle();

        // A new search empties the list at once, so scrolling before its answer binds no old row.
        dialog.recyclerView.measure(0, 0);
        // The list is given a real size first, so the scroll would bind rows if the adapter still
        // held any.
        dialog.recyclerView.layout(0, 0, 600, 60);
        dialog.search("b??k*");
        dialog.recyclerView.scrollBy(0, 200);
        assertEquals(0, dialog.recyclerView.getChildCount());
    }

}
