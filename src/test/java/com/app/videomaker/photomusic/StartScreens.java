/*
 * Walks the app's screens from the launch intent. It builds each started activity, draws its
 * window into a bitmap at the display size and saves that as a PNG. It then follows the intent the
 * activity started, until home is reached or a screen starts nothing.
 */
package com.app.videomaker.photomusic;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

import server.StubServer;

/**
 * The start command (README "Start"; not a test, so CI does not run it): starts the app from its
 * launcher with the server stand-in running, follows the screens it opens up to home, and writes a
 * PNG of each to the folder it prints (-Dscreens.dir, default target/screens). The storage
 * permission is granted as a user tapping Allow would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreens {
    @Test
    public void start() throws Exception {
        StubServer.start();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The screens.dir system property picks the folder. Making the path absolute makes the
        // printed paths complete.
        File dir = new File(System.getProperty("screens.dir", "target/screens")).getAbsoluteFile();
        dir.mkdirs();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // i numbers the screens in the order they are visited, so the files sort in that order,
        // for example 1-<ClassName>.png.
        for (int i = 1; intent != null; i++) {
            // asSubclass fails at once if the intent names a class that is not an Activity.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Idling lets posted startup work change the screen before it is drawn.
            shadowOf(Looper.getMainLooper()).idle();
            View view = activity.getWindow().getDecorView();
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            int height = activity.getResources().getDisplayMetrics().heightPixels;
            // The decor view is measured exactly at the display size. The xhdpi qualifier scales
            // 360x640 dp by 2, giving 720x1280 pixels.
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, width, height);
            // Only with the NATIVE graphics mode on the class does drawing fill the bitmap with
            // real pixels.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            File png = new File(dir, i + "-" + cls.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + png);
            // The walk stops at home. Otherwise it follows the next started intent, and null ends
            // the loop when a screen starts nothing.
            intent = cls == MainHomeApplication.class ? null : shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("screens written to " + dir);
    }
}
