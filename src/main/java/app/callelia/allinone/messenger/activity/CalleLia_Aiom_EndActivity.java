/*
 * Waits one second, then ends in one of two ways. If "type" is 0, it launches the app named by the
 * "package" extra and finishes. For any other type, it only finishes.
 */
package app.callelia.allinone.messenger.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import app.callelia.allinone.messenger.R;

public class CalleLia_Aiom_EndActivity extends AppCompatActivity {

    int aiom_type;
    String aiom_packageName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.callelia_aiom_smile_fragment);
        aiom_type = getIntent().getIntExtra("type", 0);
        aiom_packageName = getIntent().getStringExtra("package");

        // The Handler is created in onCreate, so the runnable runs on the main thread 1000 ms
        // later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // "type" defaults to 0 when it is missing, so an intent without it takes the
                // launch path.
                if (aiom_type == 0) {
                    Log.d("TYPE 0", aiom_type + " ");
                    openApp(getApplicationContext(), aiom_packageName);
                    finish();
                } else {
                    Log.d("TYPE 1", aiom_type + " ");
                    finish();

                }
            }
        }, 1 * 1000);
    }

    /**
     * getLaunchIntentForPackage returns null when the package has no launchable activity. In that
     * case nothing is started and the call returns quietly.
     */
    public void openApp(Context context, String packageName) {
        Intent it = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (it != null) {
            it.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(it);
        }
    }
}
