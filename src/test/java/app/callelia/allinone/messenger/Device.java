/*
 * Helpers that set up the device state the tests need under Robolectric: the application, the main
 * looper's clock, installed launcher apps, usage stats, and the main screen reached either
 * directly or through the launcher flow. Tests call install before building the screen so that it
 * sees those apps. list, text and row then read the shown fragment's RecyclerView after forcing a
 * layout.
 */
package app.callelia.allinone.messenger;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.callelia.allinone.messenger.activity.CalleLia_Aiom_MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device and its user, as the tests and the launcher play them.
 */
public final class Device {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void idle(long millis) {
        // Advances the paused main looper by the given time and runs the tasks due by then;
        // idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Installs an app with a launcher activity. */
    public static void install(String packageName, String label) {
        ApplicationInfo applicationInfo = new ApplicationInfo();
        applicationInfo.packageName = packageName;
        applicationInfo.nonLocalizedLabel = label;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = applicationInfo;
        ShadowPackageManager packageManager = shadowOf(app().getPackageManager());
        packageManager.installPackage(packageInfo);
        // The activity name is the package plus ".Main", for example "com.example.chat.Main".
        ComponentName activity = new ComponentName(packageName, packageName + ".Main");
        // Registering an activity with a MAIN/LAUNCHER filter makes the package answer
        // launcher-intent queries, not just count as installed.
        packageManager.addActivityIfNotPresent(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(activity, filter);
    }

    /** Grants usage access, with that app as the one used last. */
    public static void foreground(String packageName) {
        // Daily stats spanning all time, with the largest possible last-used stamp, so any
        // recent-usage query sees this package as used last.
        shadowOf(app().getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(packageName)
                        .setFirstTimeStamp(0).setLastTimeStamp(Long.MAX_VALUE).setLastTimeUsed(Long.MAX_VALUE).build());
    }

    /** The main screen, its permissions granted beforehand, with its first fragment shown. */
    public static CalleLia_Aiom_MainActivity mainScreen() {
        // Granting overlay and storage up front lets setup pass its permission checks; without
        // this, the activity opens the overlay settings for a result, as DrawerTest's refusal test
        // shows.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CalleLia_Aiom_MainActivity main = Robolectric.buildActivity(CalleLia_Aiom_MainActivity.class).setup().get();
        // Lets tasks posted during setup with delays of up to 400 ms run before the caller looks
        // at the screen.
        idle(400);
        return main;
    }

    /**
     * Starts the activity that the manifest names MAIN/LAUNCHER, lets the splash run until it
     * opens the main screen, and accepts its prompts: draw over other apps, then storage.
     */
    public static CalleLia_Aiom_MainActivity startFromLauncher() throws Exception {
        // Uses the package manager's launch intent rather than a class name, so the flow starts at
        // whatever the manifest declares as the launcher.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        Intent next = null;
        // Polls up to 300 times with a real 30 ms sleep each, about 9 s in all: the sleep lets
        // work off the main thread progress, and idle runs whatever that work posted to the
        // looper.
        for (int i = 0; i < 300 && next == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app()).getNextStartedActivity();
        }
        CalleLia_Aiom_MainActivity main = Robolectric.buildActivity(CalleLia_Aiom_MainActivity.class, next).setup().get();
        // The main screen first asks for overlay permission through settings; answering RESULT_OK
        // after setting canDrawOverlays lets it go on to the storage request.
        Intent overlaySettings = shadowOf(main).getNextStartedActivityForResult().intent;
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(main).receiveResult(overlaySettings, Activity.RESULT_OK, null);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Answers with the request code the activity actually used, as the system would after the
        // user grants storage.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        idle(400);
        return main;
    }

    /** The list of the fragment the main screen shows. */
    public static RecyclerView list(CalleLia_Aiom_MainActivity main) {
        // Requires the fragment in R.id.frame to have a RecyclerView as its root view; any other
        // root throws ClassCastException.
        RecyclerView list = (RecyclerView) main.getSupportFragmentManager().findFragmentById(R.id.frame).getView();
        // Measuring and laying out at 480x800 makes the RecyclerView bind view holders; without
        // this, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static View row(RecyclerView list, int position) {
        // Only positions laid out within the 480x800 area have a holder; any other position gives
        // null, and this line then throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
