// Stand-in for the ad service's interstitial, which is not served here. There is no ad network, so
// every load fails and the callback hears onAdFailedToLoad; no interstitial is ever shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        callback.onAdFailedToLoad(new LoadAdError("No ad network here"));
    }

    public void show(Activity activity) {
    }
}
