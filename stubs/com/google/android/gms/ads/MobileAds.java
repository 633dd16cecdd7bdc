// Stand-in for the ad service's entry point, which is not served here: initializing completes at
// once, as there is no ad network to reach, and the request configuration is not kept.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }

    public static RequestConfiguration getRequestConfiguration() {
        return new RequestConfiguration();
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
