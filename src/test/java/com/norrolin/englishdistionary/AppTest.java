package com.norrolin.englishdistionary;

import static org.junit.Assert.assertTrue;

import com.norrolin.englishdistionary.activity.MainActivity;
import com.norrolin.englishdistionary.utils.SharedPref;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.Callable;

import server.LocalServer;

/** Starts the dictionary as its launcher does, with the web services on the local stand-in server. */
public abstract class AppTest {
    protected LocalServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startApp() throws Exception {
        server = new LocalServer(new File("stubs/server"));
        pointAtServer(server);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs and saves the settings that point the app's web services at the server. */
    public static void pointAtServer(LocalServer server) {
        SharedPref pref = new SharedPref(RuntimeEnvironment.getApplication());
        pref.putString("voa_base_url", server.voaBaseUrl());
        pref.putString("translate_base_url", server.translateBaseUrl());
    }

    /** Runs what the main thread has queued. */
    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main thread until the condition holds, for background work and network replies. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
