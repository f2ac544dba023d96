/*
 * Splash screen that starts OneSignal, then counts a loading percentage and opens the main
 * activity. A background thread sleeps 30 ms per turn and posts each tick to the main thread,
 * where the counter is shown as "Loading....N%". When the counter reaches 30 (about 0.9 s plus
 * posting delay) it starts CalleLia_Aiom_MainActivity and finishes. The loop then stops once
 * isFinishing turns true.
 */
package app.callelia.allinone.messenger.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import app.callelia.allinone.messenger.R;

import com.onesignal.OneSignal;

public class CalleLia_Aiom_SplashActivity extends AppCompatActivity {
    private Runnable aiom_runnable;
    /**
     * size 101 caps the counter at 100, so the label never goes past "Loading....100%".
     */
    private int loading = 0, size = 101;
    private TextView aiom_etv_Loading;
    public static final int REQUEST_CODE = 101;
    private int version;
    private Activity activity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.callelia_aiom_activity_splash);

        OneSignal.startInit(this).init();

        activity = this;
        aiom_etv_Loading = findViewById(R.id.splash_tv_loading);
        final Handler bhandler = new Handler();
        aiom_runnable = new Runnable() {
            @Override
            public void run() {
                // This loop ends once the activity finishes. It only sleeps and posts. The counter
                // and the label are touched only on the main thread through bhandler, so they need
                // no locking.
                while (!isFinishing()) {
                    try {
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    bhandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Ticks already queued may still run after finish, so the label can
                            // pass 30. startMain runs only once because the counter equals 30 on a
                            // single tick.
                            if (loading < size){
                                aiom_etv_Loading.setText("Loading...."+loading+"%");
                                if(loading==30){
                                    startMain();
                                    finish();
                                }
                                loading++;
                            }

                        }
                    });
                }
            }
        };
        new Thread(aiom_runnable).start();


    }
    /**
     * Opens the main activity with an explicit intent; the caller finishes the splash right after.
     */
    private void startMain() {
        startActivity(new Intent(this,CalleLia_Aiom_MainActivity.class));
    }
}
