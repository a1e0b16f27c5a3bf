package com.lanbenix.shirdisaibabawallpapers;

import android.view.View;
import android.widget.ViewSwitcher;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewAnimator;

/**
 * The host: Robolectric's ViewAnimator shadow keeps the shown child apart from the field that
 * ViewSwitcher.getNextView reads, so an ImageSwitcher would put every second picture into the
 * hidden view. This makes getNextView the view that is not shown, as on a device. Registered in
 * robolectric.properties.
 */
@Implements(ViewSwitcher.class)
public class ShadowViewSwitcher extends ShadowViewAnimator {

    /**
     * Robolectric injects the switcher that this shadow stands for.
     */
    @RealObject
    private ViewSwitcher realSwitcher;

    @Implementation
    protected View getNextView() {
        // If child 0 is shown this gives child 1, otherwise child 0; a ViewSwitcher holds at most
        // two children.
        return realSwitcher.getChildAt(realSwitcher.getDisplayedChild() == 0 ? 1 : 0);
    }
}
