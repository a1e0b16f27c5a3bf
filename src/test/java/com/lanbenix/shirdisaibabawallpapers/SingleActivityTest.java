/*
 * Tests the full-picture screen, opened the way the app reaches it: the grid is launched, a
 * thumbnail is tapped, and the intent the grid started builds the picture activity. The helpers
 * identify the shown picture by the drawable resource it was created from, read the "n / 3"
 * counter, send a swipe as a raw down and up touch pair, and run the main looper's pending work.
 * The tests cover wrapping navigation among the three pictures, the shared tap counter in cbFile,
 * the wallpaper and save actions, the about dialog, the share and store links, recreation and when
 * a return asks for the offer wall.
 */
package com.lanbenix.shirdisaibabawallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.ironsource.mobilcore.MobileCore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SingleActivityTest {

    @Before
    public void nameNetworks() {
        // Same network naming as in SelectorActivityTest, needed here because every test first
        // launches the grid.
        HostNetwork.nameTypes();
    }

    /** Opens the picture screen as the app does: the launcher grid, then a tap on a thumbnail. */
    private static ActivityController<SingleActivity> open(int position) {
        SelectorActivity grid = SelectorActivityTest.launch();
        // The grid's tap raises cbFile by one, so every open starts one above the stored count; a
        // stored 1 becomes 2.
        SelectorActivityTest.tap(grid, position);
        // Robolectric does not start the recorded intent itself, so the test builds the activity
        // from it; the controller it returns lets tests pause, resume and recreate the screen.
        return Robolectric.buildActivity(SingleActivity.class, shadowOf(grid).getNextStartedActivity()).setup();
    }

    private static int shownImage(SingleActivity single) {
        ImageSwitcher switcher = single.findViewById(R.id.imageswitcher);
        return shadowOf(((ImageView) switcher.getCurrentView()).getDrawable()).getCreatedFromResId();
    }

    private static String counterText(SingleActivity single) {
        return ((TextView) single.findViewById(R.id.textBrojac)).getText().toString();
    }

    private static void swipe(SingleActivity single, float fromX, float toX) {
        View switcher = single.findViewById(R.id.imageswitcher);
        long now = SystemClock.uptimeMillis();
        // Both events share the down time and a y of 100 and differ only in x, so toX minus fromX
        // alone decides the direction; the up event comes 50 ms later.
        switcher.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        switcher.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    private static void idle() {
        // Runs the tasks already due on the main looper, such as the ads' posted callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheTappedPictureWithItsCounterAndTheBanner() {
        SingleActivity single = open(1).get();

        // Position 1 is the second picture, so big_image2 and "2 / 3".
        assertEquals(R.drawable.big_image2, shownImage(single));
        assertEquals("2 / 3", counterText(single));
        LinearLayout banner = single.findViewById(R.id.adView);
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void buttonsGoToThePreviousAndNextPictureWrappingAndCountTowardsTheAd() throws Exception {
        SelectorActivityTest.storeCounter("1");
        SingleActivity single = open(0).get();
        // The stored 1 is now 2 from the grid's tap, and the wall from init is still ready.
        assertTrue(MobileCore.isOfferwallReady());

        // Left from the first picture wraps to the third; the counter reaches 3, and the wall is
        // shown, clearing the flag, as the grid does at 3.
        single.findViewById(R.id.menuLeft).performClick();
        assertEquals("3 / 3", counterText(single));
        assertEquals(R.drawable.big_image3, shownImage(single));
        assertEquals("3", single.read("cbFile"));
        assertFalse(MobileCore.isOfferwallReady());

        // Right from the third picture wraps back to the first, and the counter goes on to 4.
        single.findViewById(R.id.menuRight).performClick();
        assertEquals("1 / 3", counterText(single));
        assertEquals(R.drawable.big_image1, shownImage(single));
        assertEquals("4", single.read("cbFile"));
    }

    @Test
    public void swipesOfMoreThan100PxGoToThePreviousAndNextPictureWrapping() {
        SingleActivity single = open(0).get();

        // A move of exactly 100 px is not enough and leaves the first picture; 101 px rightward
        // goes back, wrapping to the third, and 150 px leftward goes forward, wrapping to the
        // first.
        swipe(single, 100, 200);
        assertEquals("1 / 3", counterText(single));
        swipe(single, 100, 201);
        assertEquals("3 / 3", counterText(single));
        assertEquals(R.drawable.big_image3, shownImage(single));
        swipe(single, 250, 100);
        assertEquals("1 / 3", counterText(single));
        assertEquals(R.drawable.big_image1, shownImage(single));
    }

    @Test
    public void middleButtonAndBackCountAndReturnToTheGrid() {
        SingleActivity viaButton = open(0).get();
        viaButton.findViewById(R.id.menuMid).performClick();
        assertTrue(viaButton.isFinishing());
        // The count is 2: one for the grid's tap and one for leaving by the middle button.
        assertEquals("2", viaButton.read("cbFile"));

        SingleActivity viaBack = open(0).get();
        viaBack.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        viaBack.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(viaBack.isFinishing());
        // cbFile carries over from the first open, so the second tap makes 3 and back makes 4.
        assertEquals("4", viaBack.read("cbFile"));
    }

    @Test
    public void setAsWallpaperHandsTheScaledPictureToTheWallpaperManager() throws Exception {
        SingleActivity single = open(2).get();
        single.findViewById(R.id.setAsWall).performClick();
        assertEquals("Setting up wallpaper", ShadowToast.getTextOfLatestToast());

        // The "Wallpaper set" toast comes later than the click, so the loop sleeps 10 ms and idles
        // the looper, at most 500 times or about 5 seconds, before the final check.
        for (int i = 0; i < 500 && !"Wallpaper set".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        DisplayMetrics metrics = new DisplayMetrics();
        single.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(single)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(wallpaper);
        // The wallpaper is scaled to the screen height with a width of 1.089631 times it; a height
        // of 470 px would give (int) 512.13, so 512.
        assertEquals(metrics.heightPixels, wallpaper.getHeight());
        assertEquals((int) (1.089631f * metrics.heightPixels), wallpaper.getWidth());
    }

    @Test
    public void saveWritesThePictureToExternalStorageWhenMountedReadWrite() {
        SingleActivity single = open(1).get();
        // For position 1 the file is "Wallpapers 2.jpg" in the Wallpapers folder of external
        // storage.
        File saved = new File(Environment.getExternalStorageDirectory(), "Wallpapers/Wallpapers 2.jpg");

        // Read-only storage counts as unavailable: a toast and no file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        single.findViewById(R.id.saveToSD).performClick();
        assertEquals("External memory not available!", ShadowToast.getTextOfLatestToast());
        assertFalse(saved.exists());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        single.findViewById(R.id.saveToSD).performClick();
        assertEquals("Image Wallpapers 2 saved to external memory", ShadowToast.getTextOfLatestToast());
        // Mounted read-write storage gets a file with content and a toast naming the picture.
        assertTrue(saved.length() > 0);
    }

    @Test
    public void infoShowsTheAboutDialogThatItsButtonCloses() {
        SingleActivity single = open(0).get();
        single.findViewById(R.id.info).performClick();

        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        // The about dialog's text is the credits string, and Button01 dismisses it.
        assertEquals(single.getString(R.string.credits),
                ((TextView) about.findViewById(R.id.TextView01)).getText().toString());
        about.findViewById(R.id.Button01).performClick();
        assertFalse(about.isShowing());
    }

    @Test
    public void shareAndMoreAppsOpenTheChooserAndTheStore() {
        SingleActivity single = open(0).get();

        single.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(single).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND whose text is the app's store page link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.lanbenix.shirdisaibabawallpapers",
                send.getStringExtra(Intent.EXTRA_TEXT));

        ViewGroup header = (ViewGroup) single.findViewById(R.id.info).getParent();
        // The more-apps button is found by its place, the third child of the header that holds the
        // info button.
        header.getChildAt(2).performClick();
        assertEquals("market://search?q=pub:\"Lanbenix\"", shadowOf(single).getNextStartedActivity().getDataString());
    }

    @Test
    public void recreateKeepsThePicture() {
        ActivityController<SingleActivity> controller = open(0);
        controller.get().findViewById(R.id.menuRight).performClick();

        // menuRight moved to the second picture before recreate; the new instance still shows
        // big_image2 and "2 / 3", so the position survives the state save and restore.
        SingleActivity recreated = controller.recreate().get();
        assertEquals(R.drawable.big_image2, shownImage(recreated));
        assertEquals("2 / 3", counterText(recreated));
    }

    @Test
    public void aReturnAsksForAnAdButNotTheFirstResumeNorTheOneAfterAnAd() {
        ActivityController<SingleActivity> controller = open(0);
        // The first resume, during setup, asked for no wall, so init's ready flag is still set.
        assertTrue(MobileCore.isOfferwallReady());

        controller.pause().resume();
        // The first return shows the wall and clears the flag.
        assertFalse(MobileCore.isOfferwallReady());

        controller.pause().resume();
        // Each idle runs the callbacks that ads shown on these returns posted to the main looper.
        idle();
        controller.pause().resume();
        idle();
        // A fresh init makes the wall ready again, so the flag after the next return shows that
        // this return, coming after an ad, asked for no wall.
        MobileCore.init(controller.get(), "", MobileCore.LOG_TYPE.PRODUCTION, MobileCore.AD_UNITS.ALL_UNITS);
        controller.pause().resume();
        assertTrue(MobileCore.isOfferwallReady());
    }
}
