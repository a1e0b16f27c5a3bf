package com.lanbenix.shirdisaibabawallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The host's part of the start: opens the manifest's launcher activity as the launcher would, lets
 * it run past its 6-second entry delay, prints what shows and saves the screen to
 * target/launch.png. Run with mvn -B -q test -Dtest=LaunchApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // Run this before the launch, because the activity's isOnline reads the type names.
        HostNetwork.nameTypes();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // If the manifest has no launcher activity, the intent is null and the test fails here.
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // The main looper is paused, so the 6-second delay runs only when idled; 7 seconds clears
        // it by one.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);

        GridView grid = activity.findViewById(R.id.gridview);
        System.out.println("Showing " + activity.getClass().getSimpleName() + ", its grid has "
                + grid.getCount() + " thumbnails");

        View screen = activity.getWindow().getDecorView();
        // createBitmap throws on a zero size, so the window must already be laid out by setup.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which is the project root under Maven;
        // target must exist.
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/launch.png");
    }
}
