// Stand-in for the ad SDK's configuration: ads may load only while AdsManager.adsEnabled is on.
package core.common.util.config;

import android.content.Context;

import core.ads.sdk.manager.AdsManager;

public class AppConfig {

    /** The ad SDK needs no set-up here. */
    public static void initialize(Context context) {
    }

    public static boolean canLoadAds(Context context) {
        return AdsManager.getInstance().adsEnabled;
    }
}
