package com.lanbenix.shirdisaibabawallpapers;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectorActivityTest {

    @Before
    public void nameNetworks() {
        HostNetwork.nameTypes();
    }

    @Test
    public void firstLaunchShowsTheGridAndStoresACounter() {
        SelectorActivity grid = Robolectric.buildActivity(SelectorActivity.class).setup().get();

        assertEquals(3, ((GridView) grid.findViewById(R.id.gridview)).getCount());
        assertEquals("0", grid.read("cbFile"));
    }
}
