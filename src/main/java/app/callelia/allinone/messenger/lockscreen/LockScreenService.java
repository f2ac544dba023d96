/*
 * Starts the lock screen from a receiver that lives exactly as long as the service: registered in
 * onCreate, unregistered in onDestroy. onBind returns null, so the service runs only when started.
 */
package app.callelia.allinone.messenger.lockscreen;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import app.callelia.allinone.messenger.activity.CalleLia_Aiom_ScreenLockActivity;

/**
 * While it runs, the slide-to-unlock screen is shown each time the screen goes off.
 */
public class LockScreenService extends Service {
    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent lockScreen = new Intent(context, CalleLia_Aiom_ScreenLockActivity.class);
            // A receiver's context is not an activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            lockScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(lockScreen);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // SCREEN_OFF reaches only receivers registered in code, which is why the service registers
        // one here.
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }
}
