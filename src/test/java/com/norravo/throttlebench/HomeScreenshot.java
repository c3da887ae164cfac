/*
 * Renders the screen the app reaches from a cold launch into a PNG. It builds the launcher
 * activity with a MAIN/LAUNCHER intent and advances the main looper until that activity finishes.
 * It then builds whatever activity was started, with the same intent, and draws that activity's
 * window into a bitmap.
 */
package com.norravo.throttlebench;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.norravo.throttlebench.activities.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command: starts the app in Robolectric (the manifest's Application, then the
 * launcher activity), follows its own start to the home screen and writes that screen to
 * target/home.png (the working directory is target/).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeScreenshot {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(
                RuntimeEnvironment.getApplication(), StartActivity.class);
        Activity activity = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        // At most 20 steps of 500 ms, that is 10 seconds of looper time, for the splash to hand
        // over.
        for (int i = 0; i < 20 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The next screen is built from the class named in the started intent, so the test follows
        // whichever screen the launcher chooses.
        activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // With the w360dp-h640dp-xhdpi qualifiers at 2 px per dp, the bitmap is about 720 by 1280
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The NATIVE graphics mode on the class is what lets this draw produce real pixels.
        root.draw(new Canvas(bitmap));
        // The path is relative, so the file lands in the working directory.
        try (FileOutputStream out = new FileOutputStream("home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Shown: " + activity.getClass().getName() + ", written to target/home.png");
    }
}
