package core.app.ui.base.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ixrania.excelviewer.sheets.R;

/**
 * Told by AdsManager how a native ad load ended; when no ad came it empties the screen's fr_ads.
 */
public class NativeAdCallback {
    public final Activity activity;

    public NativeAdCallback(Activity activity) {
        this.activity = activity;
    }

    public void onAdFailedToLoad() {
        FrameLayout adsContainer = activity.findViewById(R.id.fr_ads);
        adsContainer.removeAllViews();
    }
}
