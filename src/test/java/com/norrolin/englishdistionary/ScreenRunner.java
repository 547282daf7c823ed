/*
 * Starts either program's main activity under Robolectric with its web services pointed at the
 * local server, then dumps the visible screen as text on standard output and as a PNG. start
 * chooses the activity from the program system property and writes the server settings before the
 * activity is built, so its first requests go to the server. It then lets the main looper run for
 * a fixed time and passes the activity to show. show walks the view tree through printTexts and
 * draws the decor view into a bitmap.
 */
package com.norrolin.englishdistionary;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import server.LocalServer;

/**
 * The start command (see README): starts the program named by -Dprogram (dictionary or ads) in
 * Robolectric, prints the texts its screen shows and saves a picture of it to target/screen-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreenRunner {

    @Test
    public void start() throws Exception {
        // Any value other than "ads", including no value at all, starts the dictionary.
        String program = System.getProperty("program", "dictionary");
        Class<? extends Activity> start = program.equals("ads")
                ? com.norrolin.ppclinkads.sample.android.activity.MainActivity.class
                : com.norrolin.englishdistionary.activity.MainActivity.class;
        LocalServer server = new LocalServer(new File("stubs/server"));
        AppTest.pointAtServer(server);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(start).setup();
        // A moment for the background work and the server's replies.
        final long end = System.currentTimeMillis() + 1500;
        // The condition turns true only after 1.5 seconds, so waitFor acts as a timed loop that
        // runs queued main-thread work in 20 ms steps.
        AppTest.waitFor(() -> System.currentTimeMillis() > end);
        show(controller.get(), new File("target/screen-" + program + ".png"));
        server.stop();
    }

    /** Prints the texts of the visible views and saves the window as a PNG. */
    public static void show(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen of " + activity.getClass().getName() + ":");
        printTexts(root, "  ");
        // The bitmap takes the decor view's laid-out size, which follows the fixed qualifiers: 360
        // by 640 dp at xhdpi is 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
    }

    static void printTexts(View view, String indent) {
        // A hidden view, or one that lies wholly off screen, is skipped together with all its
        // children, so only text a user could see is printed.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are printed in child order with the same indent, so the output is a flat
            // list rather than a tree.
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i), indent);
        }
    }
}
