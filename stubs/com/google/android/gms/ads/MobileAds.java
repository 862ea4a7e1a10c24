// Stand-in for the AdMob SDK, not served here: no ads; showing one pays its reward at once.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }

    public static class Ad {
        public void show(Runnable onReward) {
            onReward.run();
        }
    }
}
