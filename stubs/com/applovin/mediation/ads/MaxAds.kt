// Stand-in for the AppLovin MAX ad views, an ad service that is not rebuilt here: the banner is an
// empty view and no ad is loaded or shown. Only the members that the app calls are here.
package com.applovin.mediation.ads

import android.app.Activity
import android.content.Context
import android.view.View

class MaxAdView(val adUnitId: String, context: Context) : View(context) {
    /**
     * Empty here, whereas AppLovin's loadAd requests an ad.
     */
    fun loadAd() {}
}

class MaxInterstitialAd(val adUnitId: String, activity: Activity)
