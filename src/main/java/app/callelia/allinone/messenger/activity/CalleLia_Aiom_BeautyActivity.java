/*
 * Shows a full-screen interstitial ad, then passes its "type" and "package" extras on to
 * CalleLia_Aiom_EndActivity and closes itself. The ad is shown as soon as it finishes loading.
 * Both closing the ad and a load failure call OpenEndActivity, so the end screen opens on either
 * path.
 */
package app.callelia.allinone.messenger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import app.callelia.allinone.messenger.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class CalleLia_Aiom_BeautyActivity extends AppCompatActivity {
    private InterstitialAd mInterstitialAd;
    private String adsFullId;
    private int aiom_type;
    private String aiom_packageName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.callelia_aiom_smile_fragment);
        // "type" defaults to 0 when the extra is absent. "package" may be null and is passed on
        // unchanged.
        aiom_type = getIntent().getIntExtra("type", 0);
        aiom_packageName = getIntent().getStringExtra("package");
        Log.d("DHSSSS 0", aiom_type + " ");
        mInterstitialAd = new InterstitialAd(CalleLia_Aiom_BeautyActivity.this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial));

        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                OpenEndActivity();
            }

            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                OpenEndActivity();
            }
        });
    }

    /**
     * finish() runs after startActivity, so pressing back on the end screen does not return to
     * this ad screen.
     */
    private void OpenEndActivity() {
        Intent itnt = new Intent(CalleLia_Aiom_BeautyActivity.this, CalleLia_Aiom_EndActivity.class);
        itnt.putExtra("type", aiom_type);
        itnt.putExtra("package", aiom_packageName);
        startActivity(itnt);
        finish();
    }
}
