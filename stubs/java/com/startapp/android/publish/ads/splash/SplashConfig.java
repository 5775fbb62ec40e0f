// Stand-in for the ad service SDK, which no registry serves: only the members that the app calls.
package com.startapp.android.publish.ads.splash;

public class SplashConfig {

    public enum Theme { SKY }

    /**
     * Ignores the theme; the ad SDK keeps it.
     */
    public SplashConfig setTheme(Theme theme) {
        return this;
    }
}
