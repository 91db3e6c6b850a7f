/*
 * Starts the app the way a phone's launcher would and records where it lands. The launcher
 * activity is resolved through the package manager and built with an explicit version of the
 * launcher intent. Every activity that it, or a later one, starts is then built in turn. After the
 * main looper has run for about two seconds, the last activity's decor view is drawn into a bitmap
 * and written as target/start-screen.png.
 */
package com.evrarel.sharephone;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: launches the app as a phone's launcher does, follows the activity it opens
 * and saves a PNG of the screen it ends on. Not a test; the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // found.get(0) throws when the package declares no launcher activity; when there are
        // several, the first one resolved is used.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        launch.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        Activity activity = Robolectric.buildActivity(
                Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        Intent next;
        // Each pass takes and removes the newest intent the current activity started, so the loop
        // ends on the first activity that started none.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        // Real sleeps between looper idles give worker threads time to post their results: 100
        // rounds of 20 ms come to about 2 s.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View decor = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so this relies on setup() having laid out
        // the window.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png);
        System.out.println("Activity: " + activity.getClass().getName());
        // For an AppCompatActivity the title is read from the support action bar, and a missing
        // action bar would throw NullPointerException here.
        System.out.println("Title: " + (activity instanceof AppCompatActivity
                ? ((AppCompatActivity) activity).getSupportActionBar().getTitle() : activity.getTitle()));
    }
}
