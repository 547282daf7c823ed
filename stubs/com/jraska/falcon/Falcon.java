/* Stand-in for the Falcon screenshot library (not served): draws the activity's window into a PNG file. */
package com.jraska.falcon;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Falcon {
    public static void takeScreenshot(Activity activity, File toFile) {
        // Only this activity's own window is drawn, whereas Falcon also captures dialogs and other
        // windows above it.
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(toFile)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new RuntimeException("Unable to write the screenshot to " + toFile, e);
        }
    }
}
