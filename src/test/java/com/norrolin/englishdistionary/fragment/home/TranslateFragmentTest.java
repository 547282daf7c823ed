/*
 * Tests the Translate tab against the local translation server from the base class: sending text,
 * saving replies, paging the history, choosing and swapping languages, speaking English input, and
 * a server that is down. A sent request appears in listTranslates at once at index 0, and its
 * output arrives later from the server. Tests wait until the database holds the saved row for
 * "en-ar" before reading the output. row() lays the list out by hand so a view holder exists for
 * the position asked.
 */
package com.norrolin.englishdistionary.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.norrolin.englishdistionary.AppTest;
import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.data.DataBaseHelper;
import com.norrolin.englishdistionary.model.TranslateModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** The Translate tab against the local translation service. */
@RunWith(RobolectricTestRunner.class)
public class TranslateFragmentTest extends AppTest {

    /**
     * Moves to the Translate tab (index 2) and returns its fragment.
     */
    TranslateFragment open() {
        tab(2);
        return fragment(TranslateFragment.class);
    }

    /**
     * Lays the list out at 600 by 3000 pixels after an unspecified measure;
     * findViewHolderForAdapterPosition returns null for a position that does not fit, and reading
     * itemView then throws NullPointerException.
     */
    static View row(TranslateFragment translate, int position) {
        translate.recyclerView.measure(0, 0);
        translate.recyclerView.layout(0, 0, 600, 3000);
        return translate.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void sendShowsTheRowThenItsTranslationAndSavesIt() throws Exception {
        final TranslateFragment translate = open();
        translate.edtInput.setText("Hello, my friend");
        translate.btnSend.performClick();
        // The box is cleared as soon as the request is sent, and the row holds the input before
        // any reply.
        assertEquals("", translate.edtInput.getText().toString());
        assertEquals("Hello, my friend", translate.listTranslates.get(0).getInput());
        // The reply comes from the server: wait until the row is saved.
        waitFor(() -> !DataBaseHelper.findAllTranslateByLanguage("en-ar", -1).isEmpty());
        assertEquals("مرحبا, لي صديق", translate.listTranslates.get(0).getOutput());
        View row = row(translate, 0);
        assertEquals(View.GONE, row.findViewById(R.id.progress_bar).getVisibility());
        assertEquals("مرحبا, لي صديق", ((TextView) row.findViewById(R.id.tv_output)).getText().toString());
        assertEquals("Hello, my friend", DataBaseHelper.findAllTranslateByLanguage("en-ar", -1).get(0).getInput());

        translate.edtInput.setText("good morning");
        // The DONE key sends like the button; the newer request takes index 0 and both rows stay
        // in the list.
        translate.edtInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> DataBaseHelper.findAllTranslateByLanguage("en-ar", -1).size() == 2);
        assertEquals("جيد صباح", translate.listTranslates.get(0).getOutput());
        assertEquals(2, translate.listTranslates.size());
    }

    @Test
    public void anEmptyInputIsRefused() {
        TranslateFragment translate = open();
        // Neither the button nor the DONE key adds a row while the box is empty.
        translate.btnSend.performClick();
        translate.edtInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(0, translate.listTranslates.size());
    }

    @Test
    public void theHistoryIsNewestFirstAndPagesTwentyAtATime() throws Exception {
        // Inserted oldest first, so "text 45" is the newest row and should head the list.
        for (int i = 1; i <= 45; i++) {
            TranslateModel model = new TranslateModel();
            model.setInput("text " + i);
            model.setOutput("نص " + i);
            model.setLanguage("en-ar");
            DataBaseHelper.insertTranslate(model);
        }
        final TranslateFragment translate = open();
        // loadData fills the first page of the 20 newest rows, and notifyDataSetChanged makes the
        // adapter show them.
        translate.loadData();
        translate.adapter.notifyDataSetChanged();
        assertEquals(20, translate.listTranslates.size());
        assertEquals("text 45", translate.listTranslates.get(0).getInput());
        // Showing the last row loads the next page into the list.
        translate.recyclerView.measure(0, 0);
        // The 100000 pixel height fits every row, so the last one is shown and 20 more load,
        // giving 40.
        translate.recyclerView.layout(0, 0, 600, 100000);
        idle();
        assertEquals(40, translate.listTranslates.size());
        translate.recyclerView.layout(0, 0, 600, 100000);
        // Row i holds "text (45 - i)", so position 39 is "text 6"; showing it loads the final 5
        // rows, 45 in all, after which isCanLoadMore is false.
        assertEquals("text 6", text(translate.recyclerView.findViewHolderForAdapterPosition(39).itemView, R.id.tv_input));
        idle();
        assertEquals(45, translate.listTranslates.size());
        assertEquals(false, translate.isCanLoadMore);
    }

    @Test
    public void theLanguagePickersChangeAndSwapTheLanguages() {
        TranslateFragment translate = open();
        translate.tvFromLanguage.performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ListView from = dialog.findViewById(R.id.list_view1);
        ListView to = dialog.findViewById(R.id.list_view2);
        from.measure(0, 0);
        from.layout(0, 0, 300, 2000);
        to.layout(0, 0, 300, 2000);
        // Item 2 in the source list is expected to be French; after closing, the source is French
        // and the target stays Arabic.
        from.getAdapter().getView(2, null, from).performClick();
        dialog.findViewById(R.id.btn_close).performClick();
        assertEquals("French", translate.tvFromLanguage.getText().toString());
        assertEquals("Arabic", translate.tvToLanguage.getText().toString());

        // Reset swaps the two and stores the pair as "ar-fr" under key_language.
        translate.btnReset.performClick();
        assertEquals("Arabic", translate.tvFromLanguage.getText().toString());
        assertEquals("French", translate.tvToLanguage.getText().toString());
        assertEquals("ar-fr", new com.norrolin.englishdistionary.utils.SharedPref(activity).getString("key_language", ""));

        translate.tvToLanguage.performClick();
        dialog = ShadowDialog.getLatestDialog();
        // The picker dialog's own reset swaps back, so the source is French again.
        dialog.findViewById(R.id.btn_reset).performClick();
        dialog.findViewById(R.id.btn_close).performClick();
        assertEquals("French", translate.tvFromLanguage.getText().toString());
    }

    @Test
    public void tappingAnEnglishRowSpeaksIt() throws Exception {
        final TranslateFragment translate = open();
        translate.edtInput.setText("water");
        translate.btnSend.performClick();
        waitFor(() -> !DataBaseHelper.findAllTranslateByLanguage("en-ar", -1).isEmpty());
        View row = row(translate, 0);
        // English input rows show a sound icon, and clicking the input area speaks the input text.
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_sound_input).getVisibility());
        row.findViewById(R.id.layout_input).performClick();
        ShadowTextToSpeech speech = shadowOf(com.norrolin.englishdistionary.AppTest.textToSpeech());
        assertEquals("water", speech.getLastSpokenText());
    }

    @Test
    public void aServerThatIsDownTakesBackTheRowAndSaysSo() throws Exception {
        // With the server stopped, the row appears at once and is then taken back when the request
        // fails, with a toast and nothing saved.
        server.stop();
        final TranslateFragment translate = open();
        translate.edtInput.setText("water");
        translate.btnSend.performClick();
        assertEquals(1, translate.listTranslates.size());
        waitFor(() -> translate.listTranslates.isEmpty());
        assertEquals("Check network connection!", ShadowToast.getTextOfLatestToast());
        assertTrue(DataBaseHelper.findAllTranslateByLanguage("en-ar", -1).isEmpty());
    }
}
