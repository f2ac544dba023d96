// Stand-in for the maker's own ad library, which is not served here: loading posts one
// interstitial to the listener on the main thread.
package com.example.heliinteradlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class HeliInitAd {
    private HeliInterAdListener listener;

    public HeliInitAd(Context context) {
    }

    public void setHeliInterAdListener(HeliInterAdListener listener) {
        this.listener = listener;
    }

    public void HeliLoadAd(Context context, String packageName) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ArrayList<InterItems> items = new ArrayList<>();
                items.add(new InterItems());
                listener.onInterAdLoaded(items);
            }
        });
    }

    public interface HeliInterAdListener {
        void onInterAdReady(String message);

        void onInterAdError(String errorMessage);

        void onInterAdLoaded(ArrayList<InterItems> arrayList);
    }
}
