// Stand-in for the StartApp ad SDK, which is not served here: one native ad.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;

public interface NativeAdDetails {
    void sendImpression(Context context);

    void sendClick(Context context);

    Bitmap getImageBitmap();

    String getTitle();
}
