// Stand-in for the ad SDK's app-open ad manager: ads are not rebuilt, so no ad is ever shown.
package com.amazic.ads.util;

import android.app.Activity;

import core.ads.sdk.callback.OnAdFinished;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class AppOpenManager {
    private static AppOpenManager instance;

    /** Whether an app-open ad may show when the app comes back to the front. */
    public boolean m = true;
    /** Screens for which the app-open ad is turned off. */
    public final Set<Class<?>> disabledScreens = new HashSet<>();

    public static synchronized AppOpenManager m() {
        if (instance == null) {
            instance = new AppOpenManager();
        }
        return instance;
    }

    /** Turns the app-open ad off for the screen. */
    public void h(Class<?> screen) {
        disabledScreens.add(screen);
    }

    /** Turns the app-open ad on again for the screen. */
    public void j(Class<?> screen) {
        disabledScreens.remove(screen);
    }

    /** Would show the splash ad from the given ad ids; with no ad it hands on at once. */
    public void o(Activity activity, ArrayList<String> adIds, boolean showAd, OnAdFinished callback) {
        callback.onFinished();
    }
}
