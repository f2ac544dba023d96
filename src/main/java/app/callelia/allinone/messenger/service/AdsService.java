/*
 * Initializes the ads library once, when the service is created; onBind returns null, so the
 * service does this only by being started.
 */
package app.callelia.allinone.messenger.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.callelia.allinone.messenger.activity.CalleLia_Aiom_const;

import com.google.android.gms.ads.MobileAds;

/**
 * Initializes the ads with the app id of CalleLia_Aiom_const.
 */
public class AdsService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, CalleLia_Aiom_const.ADMOB_APP_ID);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
