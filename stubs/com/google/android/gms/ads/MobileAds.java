// Stand-in for Google Mobile Ads, which the registries here do not serve: an ad service is not
// rebuilt, so initializing it does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String appId) {
    }
}
