// Stand-in for the GDT ad SDK demo classes (not rebuilt): no ad is fetched or shown.
package com.qq.e.union.demo;

import android.app.Activity;
import android.util.Log;

public class AdManager {

    private static final String TAG = "AdManager";

    public AdManager(Activity activity) {
    }

    /** An interstitial ad would load for this slot; none is fetched here. */
    public void loadShowAd(String posId) {
        Log.d(TAG, "no ad for slot " + posId);
    }

    /** No interstitial ad is ever shown, so there is none to destroy. */
    public void destroyInterstitialAD() {
    }
}
