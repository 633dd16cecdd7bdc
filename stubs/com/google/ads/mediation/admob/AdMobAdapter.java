// Stand-in for the ad service's AdMob mediation adapter, which is not served here: only a class to
// name when extras are added to an ad request.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
