/*
 * Wraps the ad SDK for one activity: initAdmob starts it, initAdmobBanner only reveals the adView
 * from the layout, and the other two init methods create the interstitial and rewarded ads that
 * the show methods play.
 */
package com.landalin.quizlib.utils;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.landalin.quizlib.R;

public class Advert {
    private final Activity activity;
    private MobileAds.Ad interstitial, rewarded;

    public Advert(Activity activity) {
        this.activity = activity;
    }

    public void initAdmob() {
        MobileAds.initialize(activity);
    }

    public void initAdmobBanner() {
        activity.findViewById(R.id.adView).setVisibility(View.VISIBLE);
    }

    public void initAdmobInterstital() {
        interstitial = new MobileAds.Ad();
    }

    public void initAdmobRewarded() {
        rewarded = new MobileAds.Ad();
    }

    /**
     * Skipped silently when the interstitial was never created.
     */
    public void showInterstitial() {
        if (interstitial != null) {
            interstitial.show(() -> { });
        }
    }

    /**
     * Needs initAdmobRewarded first; onReward is handed to the ad's show, which runs it to pay
     * out.
     */
    public void showRewarded(Runnable onReward) {
        rewarded.show(onReward);
    }
}
