package com.norrolin.englishdistionary;

import static org.junit.Assert.assertTrue;

import com.norrolin.englishdistionary.activity.MainActivity;
import com.norrolin.englishdistionary.utils.SharedPref;
import com.norrolin.englishdistionary.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.Callable;

import server.LocalServer;
import wei.mark.example.SimpleWindow;

/** Starts the dictionary as its launcher does, with the web services on the local stand-in server. */
public abstract class AppTest {
    protected LocalServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startApp() throws Exception {
        // Statics left by the previous test would otherwise carry into this one, so they are reset
        // before anything of the app runs.
        resetStatics();
        server = new LocalServer(new File("stubs/server"));
        // The base URLs are saved before the activity is built, so its start already finds them.
        pointAtServer(server);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs what setup queued on the main thread, so each test begins from a settled screen.
        idle();
    }

    @After
    public void stopServer() {
        // Each test starts its own server, so each one stops it here.
        server.stop();
    }

    /** Runs and saves the settings that point the app's web services at the server. */
    public static void pointAtServer(LocalServer server) {
        SharedPref pref = new SharedPref(RuntimeEnvironment.getApplication());
        pref.putString("voa_base_url", server.voaBaseUrl());
        pref.putString("translate_base_url", server.translateBaseUrl());
    }

    /**
     * Robolectric gives each test a new application but keeps the classes: the singletons and
     * static flags that the code keeps are put back as a new process has them.
     */
    public static void resetStatics() throws Exception {
        String[] classes = {"com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper",
                "com.norrolin.ppclinkads.sample.android.Notifications.NotificationsHelper",
                "com.norrolin.ppclinkads.sample.android.utils.AppDataManager",
                "com.norrolin.ppclinkads.sample.android.data.ServerConfig",
                "com.norrolin.ppclinkads.sample.android.utils.ResourceManager",
                "com.norrolin.ppclinkads.sample.android.AdMob.AdMobHelper",
                "com.norrolin.ppclinkads.sample.android.MoPub.MoPubHelper",
                "com.norrolin.ppclinkads.sample.android.AdColony.AdColonyHelper",
                "com.norrolin.ppclinkads.sample.android.NativeAd.NativeAdHelper",
                "com.norrolin.englishdistionary.utils.SharedPref",
                "com.norrolin.englishdistionary.fragment.home.DiscoverFragment"};
        for (String name : classes) {
            for (Field field : Class.forName(name).getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Only non-final statics are put back: false for boolean, 0 for int, null for the
                // rest, which is what a fresh class load gives. The listed classes must hold no
                // static of another primitive type, since setting one to null throws.
                if (!Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) continue;
                field.setAccessible(true);
                Class<?> type = field.getType();
                field.set(null, type == boolean.class ? Boolean.FALSE : type == int.class ? Integer.valueOf(0) : null);
            }
        }
        // Only these two statics of Utils are cleared; its other statics keep their values between
        // tests.
        for (String name : new String[]{"textToSpeech", "voaDataResult"}) {
            Field field = Utils.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // The floating window starts out marked closed, as on a fresh start.
        SimpleWindow.setIsClosed(true);
    }

    /** The fragment of that class among the activity's pages. */
    protected <T> T fragment(Class<T> type) {
        for (Object fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        // Failing with the type's name shows which page was never created.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Goes to a tab as the bottom bar does. */
    protected void tab(int position) {
        ((com.aurelhubert.ahbottomnavigation.AHBottomNavigation) activity.findViewById(R.id.bottom_navigation)).setCurrentItem(position);
        idle();
    }

    /** A list's row at that position, after laying the list out so that the row exists. */
    public static android.view.View item(android.support.v7.widget.RecyclerView list, int position) {
        // Rows exist only once the list is laid out; the fixed 2000x3000 px box holds the rows
        // asked for. A position beyond that height has no holder, and the call below then fails on
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 2000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the TextView with that id inside view. */
    public static String text(android.view.View view, int id) {
        return ((android.widget.TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of the newest alert dialog's message. */
    public static String alertMessage() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Presses a button of the newest alert dialog. */
    public static void pressAlert(int which) {
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    /** The speech engine the app speaks through. */
    public static android.speech.tts.TextToSpeech textToSpeech() throws Exception {
        Field field = Utils.class.getDeclaredField("textToSpeech");
        field.setAccessible(true);
        return (android.speech.tts.TextToSpeech) field.get(null);
    }

    /** Runs what the main thread has queued. */
    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main thread until the condition holds, for background work and network replies. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The limit is 10 s of wall time, not of the main looper's clock.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling before each check lets replies posted to the main thread run before the
            // condition is read.
            ShadowLooper.idleMainLooper();
            if (condition.call()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            // The short sleep gives background threads time to post their results.
            Thread.sleep(20);
        }
    }
}
