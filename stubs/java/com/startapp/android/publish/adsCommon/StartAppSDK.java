// Stand-in for the ad service SDK, which no registry serves: only the members that the app calls.
// It talks to no ad service and shows no ads.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    /**
     * Empty; the ad SDK initializes here.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
    }
}
