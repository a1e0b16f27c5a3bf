// Stand-in for the MobileCore SDK's callback (the SDK is not served here).
package com.ironsource.mobilcore;

public interface CallbackResponse {
    enum TYPE {
        OFFERWALL_CLOSED
    }

    void onConfirmation(TYPE type);
}
