// Stand-in for the StartApp ad SDK, which is not served here: a native ad source that has none.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

import java.util.ArrayList;

public class StartAppNativeAd {

    public StartAppNativeAd(Context context) {
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return new ArrayList<>();
    }
}
