/*
 * Tests SimpleWindow, the floating quick-search window, opened by the same path the app uses.
 * openWindow stores one recent word, sets DiscoverFragment.showQuickSearch and the overlay
 * permission, then pauses the main activity and starts SimpleWindow with the service intent that
 * the pause produced. Tests type into edtSearch and wait for asyncTaskSearch to finish, then check
 * listSearch and which of the recent list, result list and no-data view is visible. The last test
 * follows the Home button and the close intent of the persistent notification.
 */
package wei.mark.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norrolin.englishdistionary.AppTest;
import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.activity.MainActivity;
import com.norrolin.englishdistionary.data.DataBaseHelper;
import com.norrolin.englishdistionary.model.WordModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Arrays;

/** The quick-search window, opened as the app opens it when it is left while armed. */
@RunWith(RobolectricTestRunner.class)
public class SimpleWindowTest extends AppTest {
    ServiceController<SimpleWindow> service;
    SimpleWindow window;

    @Before
    public void openWindow() {
        WordModel recent = new WordModel();
        recent.setDictID(14);
        recent.setWord("house");
        recent.setListMeans(new ArrayList<>(Arrays.asList("منزل")));
        DataBaseHelper.insertRecent(recent);
        // Both the flag and the overlay permission are set before the pause, since the service
        // intent is only looked for after it.
        com.norrolin.englishdistionary.fragment.home.DiscoverFragment.showQuickSearch = true;
        ShadowSettings.setCanDrawOverlays(true);
        controller.pause();
        Intent show = shadowOf(activity).getNextStartedService();
        // Start id 1; the close command later uses id 2.
        service = Robolectric.buildService(SimpleWindow.class, show).create().startCommand(0, 1);
        window = service.get();
        idle();
    }

    void type(String text) throws Exception {
        window.edtSearch.setText(text);
        // The search runs as an AsyncTask. Its results are applied only after it reaches FINISHED
        // and the main looper is idled.
        waitFor(() -> window.asyncTaskSearch.getStatus() == AsyncTask.Status.FINISHED);
        idle();
    }

    static String title(android.support.v7.widget.RecyclerView list, int position) {
        // Laid out so the holder at the position exists; otherwise
        // findViewHolderForAdapterPosition gives null.
        list.measure(0, 0);
        list.layout(0, 0, 600, 3000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void leavingTheArmedAppOpensTheWindowWithItsNotification() {
        assertFalse(SimpleWindow.isClosed());
        assertTrue(window.getWindow(0).isAttachedToWindow());
        NotificationManager notifications = (NotificationManager) window.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());
        assertEquals(View.VISIBLE, window.recyclerViewRecent.getVisibility());
        assertEquals("house", title(window.recyclerViewRecent, 0));
    }

    @Test
    public void typingListsHeadwordsAndAnUnknownWordShowsNoData() throws Exception {
        type("boo");
        assertEquals(View.VISIBLE, window.recyclerView.getVisibility());
        // Prefix matches in index order. The next search, "good n", shows that a space inside the
        // query is kept.
        assertEquals(Arrays.asList("book", "bookcase", "booking", "bookmark"), window.listSearch);
        type("good n");
        assertEquals(Arrays.asList("good night"), window.listSearch);
        type("qqq");
        assertEquals(View.VISIBLE, window.layoutNodata.getVisibility());
        assertEquals(View.GONE, window.recyclerView.getVisibility());
        // Clearing the text brings back the recent list.
        window.edtSearch.setText("");
        assertEquals(View.VISIBLE, window.recyclerViewRecent.getVisibility());
    }

    @Test
    public void theDictionaryPopupSwitchesTheIndex() throws Exception {
        window.btnDict.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.view.ViewGroup items = (android.view.ViewGroup) popup.getContentView();
        // The second popup item selects dictionary 15, with the Arabic - English icon, and the
        // search then runs against that index.
        items.getChildAt(1).performClick();
        assertEquals(15, window.typeDict);
        assertEquals(R.drawable.ic_dict_ar_en, shadowOf(window.btnDict.getDrawable()).getCreatedFromResId());
        type("كت");
        assertEquals(Arrays.asList("كتاب", "كتب"), window.listSearch);
    }

    @Test
    public void homeOpensTheAppAndTheNotificationClosesTheWindow() {
        long now = SystemClock.uptimeMillis();
        // A raw down and up pair 50 ms apart, rather than performClick, so the button's touch
        // handling runs. The app's MainActivity starts, and the window is hidden, not removed.
        window.btnBack.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        window.btnBack.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(View.GONE, window.getWindow(0).getVisibility());

        // Delivering the notification's intent for window 0 closes the service's window entirely:
        // isClosed turns true and getWindow(0) gives null.
        Intent close = window.getPersistentNotificationIntent(0);
        service.withIntent(close).startCommand(0, 2);
        assertTrue(SimpleWindow.isClosed());
        assertNull(window.getWindow(0));
    }
}
