/*
 * Shows a full-screen lock screen with today's date, a slide-to-unlock seek bar, and camera and
 * dialer shortcuts, and holds StartApp native-ad and AdMob interstitial objects. Releasing the
 * slider at progress 80 or more resets it and then ends the whole app process through
 * unlockScreen. Releasing it below 80 only snaps it back. The camera button either opens the
 * camera directly or asks for CAMERA with request code 41, and onRequestPermissionsResult answers
 * that request by ending the process either way. Back shows the interstitial only when it has
 * finished loading.
 */
package app.callelia.allinone.messenger.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.callelia.allinone.messenger.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class CalleLia_Aiom_ScreenLockActivity extends AppCompatActivity implements View.OnClickListener, SeekBar
                                                                                        .OnSeekBarChangeListener {


    private SeekBar aiom_sb;
    private TextView aiom_sliderText, tv_date;
    private ImageView aiom_beivCamera, aiom_beivCall;
    /**
     * Both StartApp objects are built in field initializers, so they receive this activity as
     * context before onCreate runs.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    private NativeAdDetails nativeAd = null;
    /**
     * Fills the "free app" slot from the first native ad: it reports an impression, then shows the
     * ad's bitmap and title only when both views are non-null. On failure it writes an error label
     * if the text view exists.
     */
    private AdEventListener nativeAdListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds(); // get NativeAds list
            // An empty list leaves nativeAd unchanged, which is null on a first delivery, so the
            // block below is skipped.
            if(ads.size() > 0){
                nativeAd = ads.get(0);
            }
            if (nativeAd != null) {
                nativeAd.sendImpression(CalleLia_Aiom_ScreenLockActivity.this);
                if (imgFreeApp != null && txtFreeApp != null) {
                    imgFreeApp.setEnabled(true);
                    txtFreeApp.setEnabled(true);
                    imgFreeApp.setImageBitmap(nativeAd.getImageBitmap());
                    txtFreeApp.setText(nativeAd.getTitle());
                }
            }
        }
        @Override
        public void onFailedToReceiveAd(Ad ad) {
            if (txtFreeApp != null) {
                txtFreeApp.setText("Error while loading Native Ad");
            }
        }
    };
    private ImageView imgFreeApp = null;
    private TextView txtFreeApp = null;
    private InterstitialAd mInterstitialAd;

    /**
     * Loads a fresh interstitial into mInterstitialAd, so it must run after onCreate has created
     * that object.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView so the layout is laid out full screen from
        // the start.
        makeFullScreen();
        StartAppSDK.init(this, CalleLia_Aiom_const.StartApp_id, true);
        setContentView(R.layout.callelia_aiom_activity_screen_lock);
        // Must run before the listener line below, because it is what assigns aiom_sb; reordering
        // would throw a NullPointerException.
        Initialization();
        aiom_sb.setOnSeekBarChangeListener(this);
        tv_date = findViewById(R.id.screen_lock_date);
        // The pattern gives a two-digit day, the full month name in the default locale and a
        // four-digit year.
        String currentDateTimeString = new SimpleDateFormat("dd MMMM yyyy").format(Calendar.getInstance()
                .getTime());
        tv_date.setText(currentDateTimeString);
        aiom_beivCamera = findViewById(R.id.screen_lock_camera);
        aiom_beivCall = findViewById(R.id.screen_lock_call);

        aiom_beivCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With CAMERA already granted the capture intent starts at once; otherwise the
                // request with code 41 is sent and handled in onRequestPermissionsResult.
                if (checkIfAlreadyhavePermission()) {
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    startActivity(intent);
                } else {
                    requestForSpecificPermission();
                }
            }
        });

        aiom_beivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DIAL opens the dialer with no number filled in and needs no runtime permission.
                Intent intent = new Intent("android.intent.action.DIAL");
                startActivity(intent);
            }
        });

        // The interstitial is only created here, not loaded; onBackPressed checks isLoaded before
        // showing it.
        mInterstitialAd = new InterstitialAd(this);
    }
    private boolean checkIfAlreadyhavePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 41: {

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //if user grants permission
                    startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), 0);
                    unlockScreen();
                } else {
                    // Permission Denied
                    unlockScreen();
                    finish();
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    private void requestForSpecificPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 41);
    }
    /**
     * Below KitKat only the navigation bar is hidden. From KitKat on, IMMERSIVE keeps it hidden
     * while the user touches the screen, until they swipe in from the edge.
     */
    public void makeFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            //for higher api versions.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View
                    .SYSTEM_UI_FLAG_IMMERSIVE);

        }
    }
    @Override
    public void onBackPressed() {
        // A loaded interstitial takes the back press instead of closing the screen; otherwise the
        // default handling applies.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Killing the app's own process ends every activity and all in-memory state of the app, not
     * just this screen.
     */
    public void unlockScreen() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
    @Override
    public void onClick(View v) {

    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Above 95 the thumb drawable is swapped. Nothing here swaps it back when progress falls
        // again.
        if(progress>95){
            seekBar.setThumb(getResources().getDrawable(R.mipmap.slider_icon));

        }

    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        aiom_sliderText.setVisibility(View.INVISIBLE);

    }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Both branches reset the slider and the label first. For example, a release at 79 stops
        // there, while a release at 80 then calls unlockScreen.
        if(seekBar.getProgress() < 80) {
           seekBar.setProgress(0);
            aiom_sb.setBackgroundResource(R.mipmap.slider_back);
            aiom_sliderText.setVisibility(View.VISIBLE);
            aiom_sliderText.setText("Slide to Unlock");

        } else {
            seekBar.setProgress(0);
            aiom_sb.setBackgroundResource(R.mipmap.slider_back);
            aiom_sliderText.setVisibility(View.VISIBLE);
            aiom_sliderText.setText("Slide to Unlock");
            unlockScreen();
        }
    }


    /**
     * Reports a click only after a native ad has been received; with nativeAd still null the tap
     * does nothing.
     */
    public void freeAppClick(View view){
        if(nativeAd!=null){
            nativeAd.sendClick(this);
        }
    }


    /**
     * Binds the slider and its label and sets the label's starting text.
     */
    private void Initialization() {
        aiom_sb = findViewById(R.id.myseek);
        aiom_sliderText = findViewById(R.id.slider_text);
        aiom_sliderText.setText("Slide to Unlock");

    }
}
