package com.lanbenix.shirdisaibabawallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SelectorActivityTest {

    @Before
    public void nameNetworks() {
        HostNetwork.nameTypes();
    }

    private static SelectorActivity launch() {
        return Robolectric.buildActivity(SelectorActivity.class).setup().get();
    }

    private static void storeCounter(String value) throws Exception {
        try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("cbFile", Context.MODE_PRIVATE)) {
            out.write(value.getBytes());
        }
    }

    private static Dialog pressBack(SelectorActivity grid) {
        grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstLaunchShowsTheGridAndStoresACounter() {
        SelectorActivity grid = launch();

        assertEquals(3, ((GridView) grid.findViewById(R.id.gridview)).getCount());
        assertEquals("0", grid.read("cbFile"));
    }

    @Test
    public void backShowsTheExitDialogWhoseButtonsRateMoreAndExitAfterTheAd() {
        SelectorActivity grid = launch();
        Dialog exitDialog = pressBack(grid);
        assertTrue(exitDialog.isShowing());
        assertFalse(grid.isFinishing());

        exitDialog.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=com.lanbenix.shirdisaibabawallpapers",
                shadowOf(grid).getNextStartedActivity().getDataString());
        exitDialog.findViewById(R.id.more).performClick();
        assertEquals("market://search?q=wallpapers", shadowOf(grid).getNextStartedActivity().getDataString());

        exitDialog.findViewById(R.id.exit).performClick();
        assertFalse(exitDialog.isShowing());
        assertFalse(grid.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(grid.isFinishing());
    }

    @Test
    public void exitWithNoAdReadyClosesTheGridAtOnce() throws Exception {
        storeCounter("3");
        SelectorActivity grid = launch();
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);

        pressBack(grid).findViewById(R.id.exit).performClick();
        assertTrue(grid.isFinishing());
    }
}
