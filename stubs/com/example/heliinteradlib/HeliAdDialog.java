// Stand-in for the maker's own ad library, which is not served here: an interstitial that shows
// nothing and is dismissed at once.
package com.example.heliinteradlib;

import android.app.Activity;

public class HeliAdDialog {
    private HeliAdDismissListener listener;

    public HeliAdDialog(Activity activity) {
    }

    public void setHeliAdDismissListener(HeliAdDismissListener listener) {
        this.listener = listener;
    }

    public void showHeliInter() {
        listener.onInterDismiss("dismissed");
    }

    public interface HeliAdDismissListener {
        void onInterDismiss(String message);
    }
}
