/*
 * Drives the article screens through Robolectric against the local server the base class supplies.
 * It covers the Search tab's article strip, the VOA dialog opened from Discover with its category
 * tabs and saved list, and the article detail dialog with its audio player. Each test reaches a
 * screen by clicking through the activity, then reads the list views or the latest dialog. The
 * setup registers the audio file's length with ShadowMediaPlayer so the player can prepare and run
 * on simulated time, and the player test relies on that three-second length.
 */
package com.norrolin.englishdistionary.dialog.voa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norrolin.englishdistionary.AppTest;
import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.data.DataBaseHelper;
import com.norrolin.englishdistionary.model.VoaDataModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

/** The articles on the Search tab and in Discover > VOA, and the article player. */
@RunWith(RobolectricTestRunner.class)
public class VoaTest extends AppTest {

    @Before
    public void knowTheAudio() {
        // ShadowMediaPlayer prepares only data sources it has been told about; MediaInfo(3000, 0)
        // declares a 3000 ms track with no preparation delay, which is why the player test expects
        // the duration label 00:03 and playback to end after three simulated seconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "/media/audio1.wav"),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /**
     * Reads the dialog's private mediaPlayer field by reflection so tests can check its playing
     * and lifecycle state; renaming that field makes this throw NoSuchFieldException at runtime.
     */
    static android.media.MediaPlayer player(VoaDetailDialog detail) throws Exception {
        java.lang.reflect.Field field = VoaDetailDialog.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (android.media.MediaPlayer) field.get(detail);
    }

    @Test
    public void theSearchTabShowsTheTopArticlesAndOpensOne() throws Exception {
        final RecyclerView articles = activity.findViewById(R.id.recyclerview_articles);
        waitFor(() -> articles.getAdapter().getItemCount() == 2);
        View first = item(articles, 0);
        assertEquals("Walking Every Day Helps the Heart", text(first, R.id.tv_title));
        first.performClick();
        idle();
        // getRootView climbs from the header to the dialog's whole view tree, so the later lookups
        // search every view in the dialog.
        View detail = ShadowDialog.getLatestDialog().findViewById(R.id.tv_header).getRootView();
        assertEquals("Newest", text(detail, R.id.tv_header));
        assertTrue(text(detail, R.id.tv_description).startsWith("Doctors say"));
    }

    @Test
    public void anOpenedArticleIsCachedForTheStripWhenTheServerIsDown() throws Exception {
        VoaDataModel model = new VoaDataModel();
        model.setId("9");
        model.setTitle("Read Offline");
        model.setTextContent("Saved text.");
        // The test expects that building and dismissing the detail dialog caches the article; it
        // then stops the server and recreates the activity so the strip can only show that cached
        // article.
        new VoaDetailDialog(activity, model, "Newest").dismiss();
        server.stop();
        activity = controller.recreate().get();
        final RecyclerView articles = activity.findViewById(R.id.recyclerview_articles);
        // Waits a fixed 1.5 seconds of wall-clock time instead of a condition, giving the failed
        // network request time to finish before the strip's count is read.
        final long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(1, articles.getAdapter().getItemCount());
        assertEquals("Read Offline", text(item(articles, 0), R.id.tv_title));
    }

    /**
     * Switches to the Discover tab (index 4), taps the VOA entry, and finds the dialog by the
     * "VOADialog" tag the fragment manager holds it under.
     */
    VoaDialog openVoa() {
        tab(4);
        activity.findViewById(R.id.layout_voa).performClick();
        idle();
        return (VoaDialog) activity.getSupportFragmentManager().findFragmentByTag("VOADialog");
    }

    @Test
    public void voaListsTheCategoriesAndEachCategorysArticles() throws Exception {
        final VoaDialog voa = openVoa();
        // Four tabs: index 0 is the saved list used in the next test, and the rest are categories,
        // with Health at index 1.
        assertEquals(4, voa.tabLayout.getTabCount());
        assertEquals("Health", voa.tabLayout.getTabAt(1).getText().toString());
        waitFor(() -> voa.listItem.size() == 2);
        assertEquals("Why Breakfast Matters", voa.listItem.get(1).getTitle());
        voa.tabLayout.getTabAt(3).select();
        waitFor(() -> voa.listItem.size() == 1);
        item(voa.recyclerView, 0).performClick();
        assertEquals("Education", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_header).getRootView(), R.id.tv_header));
    }

    @Test
    public void savedArticlesAreListedAndOpenWithTheirCategory() throws Exception {
        VoaDataModel model = new VoaDataModel();
        model.setId("101");
        model.setTopicId("2");
        model.setTitle("Kept");
        model.setTextContent("Kept text.");
        // Inserted before the dialog opens so the saved tab loads it; topic id 2 is expected to
        // give the Science header, and a saved article shows no download button.
        DataBaseHelper.insertVoa(model);
        final VoaDialog voa = openVoa();
        voa.tabLayout.getTabAt(0).select();
        waitFor(() -> voa.listItem.size() == 1 && voa.listItem.get(0).getTitle().equals("Kept"));
        item(voa.recyclerView, 0).performClick();
        View detail = ShadowDialog.getLatestDialog().findViewById(R.id.tv_header).getRootView();
        assertEquals("Science", text(detail, R.id.tv_header));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_download).getVisibility());
    }

    @Test
    public void thePlayerPlaysPausesSavesAndSizesTheText() throws Exception {
        final RecyclerView articles = activity.findViewById(R.id.recyclerview_articles);
        waitFor(() -> articles.getAdapter().getItemCount() == 2);
        item(articles, 1).performClick();
        idle();
        VoaDetailDialog detail = (VoaDetailDialog) ShadowDialog.getLatestDialog();
        assertEquals("00:03", detail.tvDuration.getText().toString());
        assertTrue(player(detail).isPlaying());
        // 1100 ms of simulated main-looper time passes one full second, so the updater should have
        // moved the seek bar to 1 and the position label to 00:01.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertEquals(1, detail.seekBar.getProgress());
        assertEquals("00:01", detail.tvPosition.getText().toString());

        detail.btnPlay.performClick();
        assertFalse(player(detail).isPlaying());
        assertEquals(R.drawable.btn_play, shadowOf(detail.btnPlay.getDrawable()).getCreatedFromResId());
        detail.btnPlay.performClick();
        assertTrue(player(detail).isPlaying());
        // Three more simulated seconds run past the 3000 ms track end, so playback has completed;
        // the two seconds after that check the progress updater stops once the audio does.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(player(detail).isPlaying());
        int progress = detail.seekBar.getProgress();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("the timer stops with the audio", progress, detail.seekBar.getProgress());

        detail.btnSetting.performClick();
        assertEquals(View.VISIBLE, detail.layoutSetting.getVisibility());
        detail.tvLarge.performClick();
        // 18 sp converted to pixels with scaledDensity: the large-text option is expected to set
        // the description to 18 sp.
        assertEquals(18 * activity.getResources().getDisplayMetrics().scaledDensity, detail.tvDescription.getTextSize(), 0.01);
        // Turning the switch on and then off must leave autoScroll false, so switching off has to
        // clear the flag.
        detail.switchCompat.setChecked(true);
        detail.switchCompat.setChecked(false);
        assertFalse(detail.autoScroll);

        // Download asks for confirmation; after the positive button the article is in the database
        // and the button is hidden.
        detail.btnDownload.performClick();
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.GONE, detail.btnDownload.getVisibility());
        assertEquals("Scientists Find Water Under Ice", DataBaseHelper.getAllVoa().get(0).getTitle());

        detail.btnBack.performClick();
        idle();
        // END is the shadow player's state after release, so closing with Back must release the
        // player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player(detail)).getState());
    }
}
