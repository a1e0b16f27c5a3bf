package com.lanbenix.shirdisaibabawallpapers;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's network: Robolectric's own network infos have no type name, which a device always
 * gives ("WIFI", "MOBILE"), and the activities' isOnline reads it. This names them by their type.
 */
final class HostNetwork {

    /**
     * Call this before an activity starts, because its isOnline reads these names.
     */
    static void nameTypes() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        for (NetworkInfo info : manager.getAllNetworkInfo()) {
            // The type name is a private field, so it is set by reflection; type 1, TYPE_WIFI,
            // gives "WIFI".
            ReflectionHelpers.setField(info, "mTypeName", ConnectivityManager.getNetworkTypeName(info.getType()));
        }
    }
}
