/*
 * Drives the launcher grid activity through Robolectric and checks what a user sees and what it
 * stores: the thumbnail count, the banner, the tap counter kept as text in the private file
 * cbFile, the delayed entry offer wall, the analytics session log and the exit dialog. The static
 * helpers launch, storeCounter and tap are shared with SingleActivityTest, which reaches the
 * picture screen through the same grid. Offer wall state is read from MobileCore.isOfferwallReady,
 * which init sets and showOfferWall clears, so false after a launch means the activity showed the
 * wall.
 */
package com.lanbenix.shirdisaibabawallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.ironsource.mobilcore.MobileCore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SelectorActivityTest {

    /**
     * Runs before every test so that the activity's isOnline check finds network infos that carry
     * a type name.
     */
    @Before
    public void nameNetworks() {
        HostNetwork.nameTypes();
    }

    /**
     * Each call builds a new instance and takes it through its whole start with setup, so one test
     * can launch the grid several times.
     */
    static SelectorActivity launch() {
        return Robolectric.buildActivity(SelectorActivity.class).setup().get();
    }

    /**
     * MODE_PRIVATE without append replaces the file, so the counter the next launch reads is
     * exactly this decimal text.
     */
    static void storeCounter(String value) throws Exception {
        try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("cbFile", Context.MODE_PRIVATE)) {
            out.write(value.getBytes());
        }
    }

    /**
     * getChildAt takes a child index, which matches the adapter position only while the grid shows
     * its first items unscrolled.
     */
    static void tap(SelectorActivity grid, int position) {
        GridView gridview = grid.findViewById(R.id.gridview);
        gridview.performItemClick(gridview.getChildAt(position), position, 0);
    }

    /**
     * A full down and up pair of the back key, as a hardware press sends; the newest dialog is
     * then expected to be the exit dialog.
     */
    private static Dialog pressBack(SelectorActivity grid) {
        grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstLaunchShowsTheGridAndStoresACounter() {
        SelectorActivity grid = launch();

        assertEquals(3, ((GridView) grid.findViewById(R.id.gridview)).getCount());
        // No cbFile exists at the start of a test, so reading "0" shows that the launch stored a
        // starting counter.
        assertEquals("0", grid.read("cbFile"));
        LinearLayout banner = grid.findViewById(R.id.adView);
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void tapOpensThePictureScreenAtThatPositionAndCounts() {
        SelectorActivity grid = launch();
        tap(grid, 2);

        // Position 2 is the third thumbnail; it travels as the position extra, and the counter
        // goes from 0 to 1.
        Intent opened = shadowOf(grid).getNextStartedActivity();
        assertEquals(SingleActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("position", -1));
        assertEquals("1", grid.read("cbFile"));
    }

    @Test
    public void entryAdComesAfterSixSecondsUnlessAThumbnailWasTapped() {
        launch();
        // At 5 seconds the entry delay has not run, so the wall from init is still ready; 2 more
        // seconds pass the 6-second mark and it is shown, clearing the flag.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(MobileCore.isOfferwallReady());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(MobileCore.isOfferwallReady());

        // A tap on a second instance before the delay ends keeps the wall unshown even 7 seconds
        // later.
        tap(launch(), 0);
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertTrue(MobileCore.isOfferwallReady());
    }

    @Test
    public void aStoredCounterOfExactly3AsksForAnAdOnEntryAnd4DoesNot() throws Exception {
        // With a stored 4 the wall stays ready after launch; with exactly 3 it is shown during
        // setup itself, without waiting for the delay.
        storeCounter("4");
        launch();
        assertTrue(MobileCore.isOfferwallReady());

        storeCounter("3");
        launch();
        assertFalse(MobileCore.isOfferwallReady());
    }

    @Test
    public void analyticsSessionStartsOnlyWhenOnlineAndEndsOnStop() {
        ActivityController<SelectorActivity> online = Robolectric.buildActivity(SelectorActivity.class).setup();
        // The session start is the first FlurryAgent line and carries the key string; stop adds
        // the end line as the second.
        assertEquals("session started with key YOUR_FLURRY_API_KEY", ShadowLog.getLogsForTag("FlurryAgent").get(0).msg);
        online.stop();
        assertEquals("session ended", ShadowLog.getLogsForTag("FlurryAgent").get(1).msg);

        // Every network info is marked disconnected so that isOnline fails; with the log cleared,
        // the new launch must write no FlurryAgent line.
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        for (NetworkInfo info : manager.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        ShadowLog.clear();
        launch();
        assertTrue(ShadowLog.getLogsForTag("FlurryAgent").isEmpty());
    }

    @Test
    public void backShowsTheExitDialogWhoseButtonsRateMoreAndExitAfterTheAd() {
        SelectorActivity grid = launch();
        Dialog exitDialog = pressBack(grid);
        assertTrue(exitDialog.isShowing());
        // Back does not finish the grid; it only opens the dialog.
        assertFalse(grid.isFinishing());

        // Rate and More leave the dialog open, and each starts a market intent, read here in
        // order.
        exitDialog.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=com.lanbenix.shirdisaibabawallpapers",
                shadowOf(grid).getNextStartedActivity().getDataString());
        exitDialog.findViewById(R.id.more).performClick();
        assertEquals("market://search?q=wallpapers", shadowOf(grid).getNextStartedActivity().getDataString());

        exitDialog.findViewById(R.id.exit).performClick();
        assertFalse(exitDialog.isShowing());
        assertFalse(grid.isFinishing());
        // Exit dismisses the dialog at once, but finishing follows a callback that the ad posts to
        // the main looper, so it shows only after the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(grid.isFinishing());
    }

    @Test
    public void exitWithNoAdReadyClosesTheGridAtOnce() throws Exception {
        storeCounter("3");
        SelectorActivity grid = launch();
        grid.ZoviOglas(); // the offer wall went on entry, the interstitial is on screen: no ad is ready

        // With nothing left to show, Exit finishes without any looper idle, unlike the dialog test
        // above.
        pressBack(grid).findViewById(R.id.exit).performClick();
        assertTrue(grid.isFinishing());
    }
}
