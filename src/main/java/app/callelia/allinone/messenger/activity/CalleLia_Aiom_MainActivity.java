/*
 * Main screen of the app, with a navigation drawer, a two-tab bottom bar and a frame where
 * fragments are swapped in after a short delay. On creation it asks for the overlay permission and
 * then storage, reports the first launch to a remote counter on a background task, logs an
 * analytics event, restores the notification and lock-screen toggles from the "setting"
 * preferences, and starts the background services. Several actions first show an AdMob
 * interstitial when one is loaded. The field admobads records which action is waiting, so the
 * close listener can finish it; with no loaded ad the action runs at once. The notification
 * manager and builder are kept in static fields so that the static show and hide methods can reach
 * them.
 */
package app.callelia.allinone.messenger.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callelia.allinone.messenger.R;
import app.callelia.allinone.messenger.fragment.AddAppFragment;
import app.callelia.allinone.messenger.fragment.FreeAppFragment;
import app.callelia.allinone.messenger.fragment.HomeFragment;
import app.callelia.allinone.messenger.lockscreen.LockScreenService;
import app.callelia.allinone.messenger.service.AdsService;
import app.callelia.allinone.messenger.service.AppService;
import app.callelia.allinone.messenger.sqlite.DBHelper;
import app.callelia.allinone.messenger.util.Constant;

import com.example.heliinteradlib.HeliAdDialog;
import com.example.heliinteradlib.HeliInitAd;
import com.example.heliinteradlib.InterItems;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.thefinestartist.finestwebview.FinestWebView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class CalleLia_Aiom_MainActivity extends AppCompatActivity {

    /**
     * Base address for the download-counter request; updateDownloadCounter appends the script name
     * to it.
     */
    public static final String HOST_URL = "http://adservice.example/prank_adservice/";
    // Index to identify current nav menu item
    public static int navItemIndex = 0;
    /**
     * Shared by the overlay-settings request and the storage permission request; onActivityResult
     * and onRequestPermissionsResult each match on it.
     */
    public static final int REQUEST_CODE = 101;
    private Handler handler;
    private DrawerLayout aiom_drawer;
    /**
     * These mirror the "notification" and "lockscreen" preferences; the drawer toggles flip them
     * and write them back.
     */
    private boolean isActive, isActiveLockScreen;
    /**
     * Names the action waiting on the AdMob interstitial: 1 is the grid tab, 3 is clear data and 4
     * is the privacy page. onAdClosed reads it.
     */
    int admobads;
    private NavigationView navigationView;
    private ImageView aiom_beivHome, aiom_beivGrid, ivStateNotification, ivStateLockScreen, aiom_beivAbout;
    private TextView tv_Grid, tv_Home, tv_About;
    private SharedPreferences sharedPreferences;
    private FirebaseAnalytics mFirebaseAnalytics;
    private Toolbar toolbar;
    private View notifiView, lockScreenView;
    private LinearLayout aiom_blnHome, aiom_blnGrid;
    private boolean firstRun = true;
    private int version;
    /**
     * Static so that ShowNotification can rebuild the notification without an instance; each run
     * of AddNotification replaces it.
     */
    private static NotificationCompat.Builder builder;
    public static NotificationManager manager;
    /**
     * One editor is reused for every toggle write, and each put is followed by a synchronous
     * commit.
     */
    private SharedPreferences.Editor edit;
    private Context mContext;
    /**
     * Built with this activity when the field is initialised; the notification toggle is the only
     * place it is used.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    private InterstitialAd mInterstitialAd;
    HeliInitAd hAd;
    private HeliAdDialog hAdDialog;
    /**
     * Set true once the HeliInitAd listener reports a non-empty list; it decides whether the
     * add-app item shows hAdDialog first.
     */
    private boolean isAdLoaded;
    /**
     * Raw response body of the counter request, written on the background thread.
     */
    String result = "";

    /**
     * Each load carries a test-device marker and needs the ad unit id set in onCreate first. It is
     * called again after every close so the next action can show an ad.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.callelia_aiom_main_activiti_w_drawer);

        // Filled with the content type below and sent as the analytics select-content event.
        Bundle bundle = new Bundle();
        // On API 23 and later this may leave for the overlay settings screen, and the outcome
        // comes back through onActivityResult.
        checkPermission();
        mContext = this;
        isAdLoaded = false;
        hAd = new HeliInitAd(getApplicationContext());
        hAdDialog = new HeliAdDialog(this);


        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // checkNewInstall reads mContext, so it must follow the assignment above. It returns false
        // only when the install flag is missing, so the counter is posted once per install unless
        // app data is cleared.
        if (!checkNewInstall()) {
            new UpdateDownloadCounter().execute();
        }

        // Static helper shared through Constant; ClearData and the fragments reach the database
        // through it.
        Constant.dbHelper = new DBHelper(this);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "OPEN");

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        handler = new Handler();

        aiom_drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);


        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.app_name));
        setSupportActionBar(toolbar);

        // Needs the toolbar and drawer found above, because the drawer toggle is attached to them.
        setUpNavigationView();


        // Preference keys in file "setting": "notification" defaults to true and "lockscreen"
        // defaults to false. AddNotification reads "notification" with the same default.
        sharedPreferences = getSharedPreferences("setting", Context.MODE_PRIVATE);
        edit = sharedPreferences.edit();
        isActive = sharedPreferences.getBoolean("notification", true);
        isActiveLockScreen = sharedPreferences.getBoolean("lockscreen", false);

        // Needs isActive and isActiveLockScreen read above; each setup method binds a toggle icon
        // into a drawer item's action view.
        setupNotificationViewState();
        // The preference is checked only after posting, so the static manager and builder are set
        // whichever way the toggle stands.
        AddNotification();
        setupLockScreenViewState();
        startService(new Intent(this, AppService.class));
        startService(new Intent(this, AdsService.class));

        setupBottom();
        // changeColor uses the views found in setupBottom, so it must come after it.
        changeColor(1);
        if (firstRun) {
            firstRun = false;
        }

        // Created even when AdMob is off, so the isLoaded checks in the click handlers never meet
        // a null. Without a load, those checks fail and the actions run directly.
        mInterstitialAd = new InterstitialAd(this);
        // All interstitial wiring for both ad sources depends on this flag.
        if (CalleLia_Aiom_const.isActive_adMob) {
            hAd.setHeliInterAdListener(new HeliInitAd.HeliInterAdListener() {
                @Override
                public void onInterAdReady(String message) {

                }

                @Override
                public void onInterAdError(String errorMessage) {

                }

                @Override
                public void onInterAdLoaded(ArrayList<InterItems> arrayList) {
                    // An empty list leaves isAdLoaded false, so the add-app item opens its screen
                    // directly.
                    if (!arrayList.isEmpty()) {
                        isAdLoaded = true;

                    }
                }
            });
            hAd.HeliLoadAd(getApplicationContext(), "app.callelia.allinone.messenger");
            // On dismissal this finishes the add-app navigation that the dialog interrupted and
            // loads another ad for next time.
            hAdDialog.setHeliAdDismissListener(new HeliAdDialog.HeliAdDismissListener() {
                @Override
                public void onInterDismiss(String message) {

                    navItemIndex = 1;
                    aiom_drawer.closeDrawers();
                    OpenFragment(new AddAppFragment());
                    hAd.HeliLoadAd(getApplicationContext(), "app.callelia.allinone.messenger");
                }
            });

            mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                }

                // Runs the action named by admobads. Example: a tap on the grid tab sets it to 1,
                // the ad shows, and on close the first branch marks the grid tab and opens
                // FreeAppFragment.
                @Override
                public void onAdClosed() {
                    // Code to be executed when the interstitial ad is closed.
                    if (admobads == 1) {
                        changeColor(2);
                        OpenFragment(new FreeAppFragment());
                        requestNewInterstitial();
                    }

                    if (admobads == 2) {
                        changeColor(3);
                        overridePendingTransition(0, 0);
                        requestNewInterstitial();
                    }

                    if (admobads == 3) {
                        ClearAppDialog();
                        requestNewInterstitial();
                    }

                    if (admobads == 4) {
                        Intent i = new Intent(CalleLia_Aiom_MainActivity.this, Privacy_Policy_activity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        overridePendingTransition(0, 0);
                        startActivity(i);
                        aiom_drawer.closeDrawers();
                        requestNewInterstitial();
                    }

                    // Reached for every value of admobads, so a new ad is requested even when no
                    // branch matched.
                    requestNewInterstitial();

                }
            });
            // First load. Until it finishes, isLoaded is false and every ad-gated action runs at
            // once.
            requestNewInterstitial();
        }

        // Home is the starting screen; OpenFragment shows it after its 350 ms delay.
        OpenFragment(new HomeFragment());
    }

    /**
     * Uses a preference file named after the package. It returns the flag as it was before this
     * call: false on the very first call, then true. commit writes synchronously, so the next
     * launch sees the flag.
     */
    private boolean checkNewInstall() {
        SharedPreferences preferences = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        boolean first = preferences.getBoolean(INSTALL_PREF, false);
        if (!first) {
            preferences.edit().putBoolean(INSTALL_PREF, true).commit();
        }
        return first;
    }
    /**
     * Key of the install flag checked by checkNewInstall.
     */
    private static String INSTALL_PREF = "install_pref_infius";
    /**
     * Posts the package name as the form field "packagename". This is blocking network I/O, so it
     * is called only from UpdateDownloadCounter.doInBackground. Protocol and I/O exceptions are
     * caught and dropped, which leaves result unchanged.
     */
    private void updateDownloadCounter() {

        String adurl = HOST_URL + "updatedownloadcount.php";
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(adurl);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response = httpclient.execute(httppost);
            // Reads the whole response entity as one string for the log line below.
            result = EntityUtils.toString(response.getEntity());
            Log.i("Response : ", "" + result);

        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
    }

    private void checkPermission() {
        version = Build.VERSION.SDK_INT;
        // The overlay permission exists only from API 23. Older devices skip both checks,
        // including the storage request, because runtime permissions start at that level too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkDrawOverlayPermission();
        }
    }

    /**
     * Overlay comes first. If it is missing, the system settings screen opens and the flow
     * continues in onActivityResult; storage is requested only once overlay is granted.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void checkDrawOverlayPermission() {
        if (!Settings.canDrawOverlays(this)) {
            // The package URI makes the settings screen open on this app's entry.
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, REQUEST_CODE);
        } else {
            if (!checkIfAlreadyhavePermission()) {
                requestForSpecificPermission();
            }
        }
    }

    private boolean checkIfAlreadyhavePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestForSpecificPermission() {
        // The answer is handled in onRequestPermissionsResult under REQUEST_CODE.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,}, REQUEST_CODE);
    }

    /**
     * The activity closes if storage write is refused. Only the first entry is read because only
     * one permission is requested. An interrupted request brings no entries and closes nothing;
     * the next onCreate asks again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED)
                    finish();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On return from the overlay settings, the overlay state is read again rather than
        // trusting resultCode. If it is still refused the activity closes; if it is granted, the
        // flow moves on to the storage step, in the same order as checkDrawOverlayPermission.
        if (requestCode == REQUEST_CODE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this))
                    finish();
                else {
                    if (!checkIfAlreadyhavePermission()) {
                        requestForSpecificPermission();
                    }
                }
            }
    }

    private void setUpNavigationView() {
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                switch (menuItem.getItemId()) {

                    case R.id.menu_share:
                        ShareApp();
                        aiom_drawer.closeDrawers();
                        break;
                    case R.id.menu_rate:
                        openStore(CalleLia_Aiom_MainActivity.this, getPackageName());
                        aiom_drawer.closeDrawers();
                        break;
                    case R.id.menu_remove_ads:
                        // Privacy page path: the page opens on ad close, or at once when no ad is
                        // loaded.
                        admobads = 4;
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            Intent i = new Intent(CalleLia_Aiom_MainActivity.this, Privacy_Policy_activity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            overridePendingTransition(0, 0);
                            startActivity(i);
                            aiom_drawer.closeDrawers();
                        }
                        break;
                    case R.id.menu_notification:
                        // The ad is hidden after isActive is flipped below, so the listener
                        // follows the state before the flip, as the lock-screen case does.
                        final boolean wasActive = isActive;
                        startAppAd.showAd(new AdDisplayListener() {
                            @Override
                            public void adHidden(Ad ad) {
                                if (wasActive) {
                                    ivStateNotification.setImageResource(R.mipmap.ic_toggle_off);
                                    CalleLia_Aiom_MainActivity.manager.cancelAll();
                                } else {
                                    ivStateNotification.setImageResource(R.mipmap.ic_toggle_on);
                                    CalleLia_Aiom_MainActivity.manager.notify(0, CalleLia_Aiom_MainActivity.builder.build());
                                }
                            }

                            @Override
                            public void adDisplayed(Ad ad) {

                            }

                            @Override
                            public void adClicked(Ad ad) {

                            }

                            // A failed display is handled like a closed ad, so the icon and
                            // notification still follow the toggle.
                            @Override
                            public void adNotDisplayed(Ad ad) {
                                adHidden(ad);
                            }

                        });
                        // The new state is saved right away, while the icon and notification
                        // change only when the ad callback arrives.
                        isActive = !isActive;
                        edit.putBoolean("notification", isActive);
                        edit.commit();
                        break;
                    case R.id.menu_add_more_app:
                        // With a HeliInitAd list loaded, the dialog is shown and its dismiss
                        // listener opens AddAppFragment; otherwise the screen opens here.
                        if (isAdLoaded) {
                            hAdDialog.showHeliInter();

                        } else {
                            navItemIndex = 1;
                            aiom_drawer.closeDrawers();
                            OpenFragment(new AddAppFragment());
                        }
                        break;
                    case R.id.menu_home:
                        navItemIndex = 0;
                        aiom_drawer.closeDrawers();
                        OpenFragment(new HomeFragment());
                        break;
                    case R.id.menu_about:
                        overridePendingTransition(0, 0);
                        aiom_drawer.closeDrawers();
                        break;
                    case R.id.menu_clear_data:
                        // Clear-data path: the confirmation dialog appears on ad close, or at once
                        // when no ad is loaded.
                        admobads = 3;
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            ClearAppDialog();
                        }
                        break;
                    case R.id.menu_lock_screen:
                        // Unlike the notification item, this toggle acts at once, with no ad in
                        // between.
                        if (isActiveLockScreen) {
                            ivStateLockScreen.setImageResource(R.mipmap.ic_toggle_off);
                            stopService(new Intent(CalleLia_Aiom_MainActivity.this, LockScreenService.class));
                        } else {
                            ivStateLockScreen.setImageResource(R.mipmap.ic_toggle_on);
                            startService(new Intent(CalleLia_Aiom_MainActivity.this, LockScreenService.class));
                        }
                        isActiveLockScreen = !isActiveLockScreen;
                        edit.putBoolean("lockscreen", isActiveLockScreen);
                        edit.commit();
                        break;
                    default:
                        break;
                }

                if (menuItem.isChecked()) {
                    menuItem.setChecked(false);
                } else {
                    menuItem.setChecked(true);
                }
                // Whatever the branch above did, the chosen item ends up checked.
                menuItem.setChecked(true);

                // Returning true marks the selection as handled, so the view shows it as selected.
                return true;
            }
        });


        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, aiom_drawer, toolbar, R.string.openDrawer, R.string.closeDrawer);
        // With the drawer indicator off, the toolbar shows the custom icon set below, and its
        // click listener opens the drawer from the start edge.
        actionBarDrawerToggle.setDrawerIndicatorEnabled(false);
        actionBarDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aiom_drawer.openDrawer(Gravity.START);

            }
        });
        actionBarDrawerToggle.setHomeAsUpIndicator(R.drawable.ic_hamburg);
    }

    @Override
    public void onBackPressed() {

        // super is not called, so back closes the activity even while the drawer is open.
        finish();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Replaces the content of the frame after 350 ms with a fade. commitAllowingStateLoss avoids
     * an exception when the commit lands after state has been saved. Rapid calls run in posting
     * order, so the last fragment stays.
     */
    private void OpenFragment(final Fragment fragmentV4) {
        handler.removeCallbacks(null);

        handler.postDelayed(new Runnable() {

            @SuppressLint("ResourceType")
            public void run() {
                FragmentTransaction fb = getSupportFragmentManager().beginTransaction();
                fb.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                fb.replace(R.id.frame, fragmentV4, null);
                fb.commitAllowingStateLoss();
            }
        }, 350);

    }


    @SuppressLint("WrongConstant")
    private void AddNotification() {
        // Ongoing, so the notification stays until code cancels it. Notification id 0 is shared
        // with ShowNotification and the drawer toggle.
        builder = new NotificationCompat.Builder(CalleLia_Aiom_MainActivity.this)
                .setSmallIcon(R.mipmap.icon128)
                .setContentTitle("Start the VideoCall")
                .setContentText("Your all in one social network in VideoCall")
                .setOngoing(true);
        // A tap reopens this activity. Request code 0 with FLAG_UPDATE_CURRENT reuses any matching
        // pending intent and updates its extras.
        builder.setContentIntent(PendingIntent.getActivity(CalleLia_Aiom_MainActivity.this, 0, new Intent(CalleLia_Aiom_MainActivity.this, CalleLia_Aiom_MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT));
        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.notify(0, builder.build());
        if (!sharedPreferences.getBoolean("notification", true)) {

            // cancelAll removes every notification this app has posted, not only id 0.
            manager.cancelAll();
        }
    }

    /**
     * Static, so it works only after some instance has run AddNotification, which sets manager and
     * builder.
     */
    public static void ShowNotification() {
        // Reposts id 0 from the stored builder, so it shows the content set by the last
        // AddNotification.
        manager.notify(0, builder.build());
    }

    /**
     * Clears every notification this app has posted; it has the same static precondition as
     * ShowNotification.
     */
    public static void HideNotification() {
        manager.cancelAll();
    }

    private void setupNotificationViewState() {
        // Drawer item index 4 takes the on/off layout; the index depends on the item order in the
        // drawer menu, and the lock-screen toggle uses index 3.
        navigationView.getMenu().getItem(4).setActionView(R.layout.menu_on_off);
        notifiView = navigationView.getMenu().getItem(4).getActionView();
        ivStateNotification = notifiView.findViewById(R.id.menu_lock_state);
        if (isActive) {
            ivStateNotification.setImageResource(R.mipmap.ic_toggle_on);
        } else {
            ivStateNotification.setImageResource(R.mipmap.ic_toggle_off);
        }
    }

    private void setupLockScreenViewState() {
        // Besides setting the icon, this starts or stops LockScreenService to match the saved flag
        // on every creation.
        navigationView.getMenu().getItem(3).setActionView(R.layout.menu_on_off);
        lockScreenView = navigationView.getMenu().getItem(3).getActionView();
        ivStateLockScreen = lockScreenView.findViewById(R.id.menu_lock_state);
        if (isActiveLockScreen) {
            ivStateLockScreen.setImageResource(R.mipmap.ic_toggle_on);
            startService(new Intent(this, LockScreenService.class));
        } else {
            ivStateLockScreen.setImageResource(R.mipmap.ic_toggle_off);
            stopService(new Intent(this, LockScreenService.class));
        }
    }


    //share
    private void ShareApp() {
        // Plain-text share of the app's store page, offered through a chooser.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);

        sharingIntent.setType("text/plain");
        String shareBodyText = "https://play.google.com/store/apps/details?id=" + this.getPackageName();

        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "VideoCall");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
        this.startActivity(Intent.createChooser(sharingIntent, "Shearing Option"));
    }

    //rate
    private void openStore(Context context, String appPackageName) {
        // Tries a store app through the market scheme. If no activity handles it, the
        // ActivityNotFoundException leads to an in-app web view of the same store page.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            new FinestWebView.Builder(context).show("https://play.google.com/store/apps/details?id=" + appPackageName);
        }
    }

    private void ClearData() {
        // Three DBHelper calls run in this order; what each removes or resets is defined in
        // DBHelper.
        Constant.dbHelper.RemovePass();
        Constant.dbHelper.RemoveAppAdd("1");
        Constant.dbHelper.UpdateStateToDef();
    }

    /**
     * OK reopens the current screen chosen by navItemIndex and then clears the data. Because
     * OpenFragment waits 350 ms, ClearData finishes first and the new fragment is built from the
     * cleared database.
     */
    private void ClearAppDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_clear_data);
        dialog.setTitle("Clear Data");

        Button btnCancel = dialog.findViewById(R.id.dialog_cancel);
        Button btnOK = dialog.findViewById(R.id.dialog_accept);

        btnOK.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (navItemIndex == 0) {
                    OpenFragment(new HomeFragment());
                } else if (navItemIndex == 1) {
                    OpenFragment(new AddAppFragment());
                }

                ClearData();
                dialog.dismiss();
                aiom_drawer.closeDrawers();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                aiom_drawer.closeDrawers();
            }
        });

        dialog.show();
    }

    /**
     * Finds the bottom tab views. The home tab switches directly, and the grid tab goes through
     * the interstitial with admobads set to 1.
     */
    private void setupBottom() {
        aiom_blnHome = findViewById(R.id.main_layout_home);
        aiom_blnGrid = findViewById(R.id.main_layout_grid);

        aiom_beivHome = findViewById(R.id.main_iv_home);
        aiom_beivGrid = findViewById(R.id.main_iv_grid);

        tv_Home = findViewById(R.id.main_tv_home);
        tv_Grid = findViewById(R.id.main_tv_grid);

        aiom_blnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeColor(1);
                OpenFragment(new HomeFragment());
            }
        });

        aiom_blnGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                admobads = 1;
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    changeColor(2);
                    OpenFragment(new FreeAppFragment());
                }
            }
        });
    }

    /**
     * 1 highlights home (black icon, white label), 2 highlights grid, and 3 greys both with blue
     * labels. Any other index leaves the views unchanged.
     */
    private void changeColor(int index) {
        if (index == 1) {
            aiom_beivHome.setImageResource(R.mipmap.icon_home_black);
            aiom_beivGrid.setImageResource(R.mipmap.icon_grid_grey);
            tv_Home.setTextColor(getResources().getColor(R.color.white));
            tv_Grid.setTextColor(getResources().getColor(R.color.blue));
        } else if (index == 2) {
            aiom_beivHome.setImageResource(R.mipmap.icon_home_grey);
            aiom_beivGrid.setImageResource(R.mipmap.icon_grid_black);
            tv_Home.setTextColor(getResources().getColor(R.color.blue));
            tv_Grid.setTextColor(getResources().getColor(R.color.white));
        } else if(index == 3) {
            aiom_beivHome.setImageResource(R.mipmap.icon_home_grey);
            aiom_beivGrid.setImageResource(R.mipmap.icon_grid_grey);
            tv_Home.setTextColor(getResources().getColor(R.color.blue));
            tv_Grid.setTextColor(getResources().getColor(R.color.blue));
        }
    }

    /**
     * Runs updateDownloadCounter off the main thread; the pre and post hooks only call super.
     * onCreate starts it once per install.
     */
    private class UpdateDownloadCounter extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            updateDownloadCounter();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }


}
