// Stand-in for the MobileCore offer wall SDK (the SDK is not served here): init makes the offer
// wall ready; showOfferWall uses it up until the next init and posts the confirmation to the main
// looper, as a wall that the user closes at once. No network.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class MobileCore {
    public enum LOG_TYPE {
        PRODUCTION
    }

    public enum AD_UNITS {
        ALL_UNITS
    }

    private static boolean offerwallReady;

    public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS adUnits) {
        offerwallReady = true;
    }

    public static boolean isOfferwallReady() {
        return offerwallReady;
    }

    public static void showOfferWall(Activity activity, final CallbackResponse callback) {
        offerwallReady = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                callback.onConfirmation(CallbackResponse.TYPE.OFFERWALL_CLOSED);
            }
        });
    }
}
