// Stand-in for the ad service SDK, which no registry serves: only the members that the app calls.
// It shows no splash, no interstitial and no other ad.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.android.publish.ads.splash.SplashConfig;

public class StartAppAd {

    public static void disableSplash() {
    }

    /**
     * Empty here; the ad SDK shows a splash ad over the activity.
     */
    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
    }

    public static void setAutoInterstitialPreferences(AutoInterstitialPreferences preferences) {
    }

    public static void enableAutoInterstitial() {
    }

    public static void disableAutoInterstitial() {
    }

    public static void onBackPressed(Context context) {
    }
}
