// Stand-in for OneSignal push, which is not served here: init registers nothing, as no push
// server can be reached.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        public void init() {
        }
    }
}
