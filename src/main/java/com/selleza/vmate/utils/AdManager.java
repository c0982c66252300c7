package com.selleza.vmate.utils;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Keeps the one interstitial ad that the screens share.
 */
public class AdManager {
    private static AdManager instance;
    private InterstitialAd ad;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * The ad that createAd made last; null before.
     */
    public InterstitialAd getAd() {
        return ad;
    }

    /**
     * Makes a new interstitial and starts loading it, for a later visit.
     */
    public void createAd(Context context) {
        ad = new InterstitialAd(context);
        ad.loadAd(new AdRequest.Builder().build());
    }
}
