// Stand-in for the ad SDK's manager: ads are not rebuilt, so every native ad load reports no ad.
package core.ads.sdk.manager;

import android.app.Activity;

import core.app.ui.base.ads.NativeAdCallback;

import java.util.ArrayList;

public class AdsManager {
    private static AdsManager instance;

    public boolean adsEnabled;

    public static synchronized AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    public void loadNativeAds(Activity activity, ArrayList<String> adIds, NativeAdCallback callback) {
        callback.onAdFailedToLoad();
    }
}
