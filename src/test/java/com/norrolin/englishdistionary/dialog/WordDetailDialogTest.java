/*
 * Shows WordDetailDialog over a list of recent words in dictionary 14. It checks moving through
 * the words, a tap on a word that is not found, sharing, the interstitial shown on closing, and
 * that the dialog is not restored with a recreated activity. open passes the list and start
 * position to setListRecent before show, then idles so that the dialog's views exist. The last
 * test adds a WebViewFragment on its own, with a dialog subclass that records tapped words, and
 * reads what the page loaded through Robolectric's WebView shadow.
 */
package com.norrolin.englishdistionary.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.norrolin.englishdistionary.AppTest;
import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.data.DataBaseHelper;
import com.norrolin.englishdistionary.fragment.WebViewFragment;
import com.norrolin.englishdistionary.model.RecentModel;
import com.norrolin.englishdistionary.model.WordModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** Word detail, opened from the recent words as the Search and Recent tabs open it. */
@RunWith(RobolectricTestRunner.class)
public class WordDetailDialogTest extends AppTest {

    WordDetailDialog open(ArrayList<RecentModel> recents, int position) {
        // The list and position are set before show, and idle runs the pending fragment
        // transaction, so the dialog's views exist when open returns.
        WordDetailDialog dialog = new WordDetailDialog();
        dialog.setListRecent(recents, position);
        dialog.show(activity.getSupportFragmentManager(), "DetailDialog");
        idle();
        return dialog;
    }

    /**
     * Each model gets only a headword and dictionary id 14, the same id for every word.
     */
    static ArrayList<RecentModel> recents(String... words) {
        ArrayList<RecentModel> list = new ArrayList<>();
        for (String word : words) {
            RecentModel model = new RecentModel();
            model.setWord(word);
            model.setDictID(14);
            list.add(model);
        }
        return list;
    }

    @Test
    public void previousAndNextMoveThroughTheWordsAndTheBannerShows() {
        WordDetailDialog dialog = open(recents("apple", "book", "car"), 1);
        assertEquals("book", dialog.tvSearch.getText().toString());
        // Next on the last word keeps car rather than wrapping around, and two presses of Previous
        // from car step back through book to apple.
        dialog.btnNext.performClick();
        assertEquals("car", dialog.tvSearch.getText().toString());
        dialog.btnNext.performClick();
        assertEquals("car", dialog.tvSearch.getText().toString());
        dialog.btnPrevious.performClick();
        dialog.btnPrevious.performClick();
        assertEquals("apple", dialog.tvSearch.getText().toString());
        // Once shown, the banner container holds exactly one child view.
        assertEquals(1, dialog.layoutBanner.getChildCount());
        // A single press of the scale button sets textZoom to 120.
        dialog.btnScaleText.performClick();
        assertEquals(120, dialog.textZoom);
    }

    @Test
    public void aTappedWordThatIsNotFoundKeepsTheShownWord() {
        WordDetailDialog dialog = open(recents("apple", "book", "car"), 2);
        WordModel car = new WordModel();
        car.setDictID(14);
        car.setWord("car");
        // The lookup for "zzz" is expected to stop at the dictionary data, so only the dialog's
        // state afterwards is checked.
        try {
            dialog.onClickWord(car, "zzz");
        } catch (Exception e) {
            // the page catches it as well: the lookup stops at the dictionary data
        }
        // Previous from car still reaches book, so the failed tap replaced neither the word list
        // nor the position.
        dialog.btnPrevious.performClick();
        assertEquals("book", dialog.tvSearch.getText().toString());
    }

    @Test
    public void aDetailRecreatedWithTheActivityCloses() {
        // A detail dialog is not restored with the activity: after recreate, the new fragment
        // manager holds no DetailDialog.
        open(recents("apple"), 0);
        activity = controller.recreate().get();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("DetailDialog"));
    }

    @Test
    public void shareSendsAPictureOfTheScreen() {
        WordDetailDialog dialog = open(recents("apple"), 0);
        // Share starts a chooser around a send intent. Its subject is the word, and its stream is
        // a file URI that points to a non-empty picture.
        dialog.btnShare.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("apple", share.getStringExtra(Intent.EXTRA_SUBJECT));
        File picture = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(picture.length() > 0);
    }

    @Test
    public void closingShowsTheInterstitialOnceTheServerAllowsIt() {
        WordDetailDialog dialog = open(recents("apple"), 0);
        // Clearing Robolectric's dialog record means that any dialog found afterwards was opened
        // by the close.
        ShadowDialog.reset();
        // Closing through btnSearch right after start opens no ad dialog.
        dialog.btnSearch.performClick();
        idle();
        assertNull("not in the first seconds after the start", ShadowDialog.getLatestDialog());

        // Advancing the main clock 31 seconds moves past the start period, and a new detail is
        // opened because the first one was closed.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        dialog = open(recents("apple"), 0);
        ShadowDialog.reset();
        // Closing through layoutSearch now shows a dialog whose content's first child is a
        // TextView starting with "Interstitial ad" or "Video ad".
        dialog.layoutSearch.performClick();
        idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertNotNull(ad);
        String text = ((TextView) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
        assertTrue(text, text.startsWith("Interstitial ad") || text.startsWith("Video ad"));
    }

    @Test
    public void aPageShowsTheWordWithTheAppStyleZoomsAndHandsOnTappedWords() {
        WordModel book = new WordModel();
        book.setDictID(14);
        book.setWord("book");
        final String[] tapped = new String[1];
        // The anonymous subclass replaces onClickWord, so a tapped link's word is only recorded
        // and no lookup runs.
        WordDetailDialog dialog = new WordDetailDialog() {
            @Override
            public void onClickWord(WordModel wordModel, String word) {
                tapped[0] = word;
            }
        };
        // The page gets its word, zoom and owning dialog before it is added, and commitNow creates
        // its view at once.
        WebViewFragment page = new WebViewFragment();
        page.setWordModel(book);
        page.setTextZoom(120);
        page.setWordDetailDialog(dialog);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.view_pager, page).commitNow();
        WebView webView = page.getView().findViewById(R.id.web_view);
        // The page loads HTML with the app's assets folder as its base URL, so relative links
        // resolve to bundled files. The data holds an Examples section and an "entry:book." link.
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(webView).getLastLoadDataWithBaseURL();
        assertEquals("file:///android_asset/", loaded.baseUrl);
        assertTrue(loaded.data.contains("Examples"));
        assertTrue(loaded.data.contains("entry:book."));
        assertEquals(120, webView.getSettings().getTextZoom());
        // setTextZoom on a page whose view already exists changes the WebView's setting directly.
        page.setTextZoom(140);
        assertEquals(140, webView.getSettings().getTextZoom());
        // An "entry:" URL is not loaded. Its percent-encoded word is decoded and passed to
        // onClickWord, so "house%20key" arrives as "house key".
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "entry:house%20key");
        assertEquals("house key", tapped[0]);
    }
}
