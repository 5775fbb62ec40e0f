// Stand-in for the ad service SDK, which no registry serves: only the members that the app calls.
package com.startapp.android.publish.adsCommon;

public class AutoInterstitialPreferences {

    /**
     * Ignores the interval; the ad SDK spaces ads by it.
     */
    public AutoInterstitialPreferences setSecondsBetweenAds(int seconds) {
        return this;
    }
}
