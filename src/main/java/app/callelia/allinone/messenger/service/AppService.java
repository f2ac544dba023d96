/*
 * Runs a check that reposts itself on a Handler from onCreate until onDestroy removes it. Each
 * check compares the foreground package with the cover and unlock state held in fields. The cover
 * is a window added through the window manager with the PIN layout, and its OK handler is the only
 * place that marks a package unlocked.
 */
package app.callelia.allinone.messenger.service;

import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.callelia.allinone.messenger.R;
import app.callelia.allinone.messenger.sqlite.DBHelper;
import app.callelia.allinone.messenger.view.KeyboardView;

import java.util.List;

/**
 * Keeps locked apps covered. About once a second it reads which app is in the foreground from its
 * usage stats; a locked app is covered by the PIN keypad until the stored PIN is entered, and then
 * stays open until another app comes to the foreground. The locked apps are read in onCreate, so a
 * restart picks up a changed lock.
 */
public class AppService extends Service {
    /**
     * Milliseconds between checks; a locked app can show for roughly this long before it is
     * covered.
     */
    private static final long CHECK_INTERVAL = 1000;
    private DBHelper dbHelper;
    private List<String> lockedPackages;
    private Handler handler;
    private WindowManager windowManager;
    private View cover;
    /**
     * coveredPackage is the app the current cover was shown for; unlockedPackage is the app whose
     * PIN was entered and which has stayed in front since.
     */
    private String coveredPackage, unlockedPackage;
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            checkForeground();
            // Reposting after the check keeps exactly one run pending; removeCallbacks in
            // onDestroy ends the loop.
            handler.postDelayed(this, CHECK_INTERVAL);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        dbHelper = new DBHelper(this);
        lockedPackages = dbHelper.GetLockedPackages();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        handler = new Handler();
        // Usage stats exist from Lollipop on; on older versions the loop never starts and no app
        // is covered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            handler.post(check);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(check);
        removeCover();
        super.onDestroy();
    }

    private void checkForeground() {
        String foreground = foregroundPackage();
        // When there is no recent usage, the state is left unchanged, so an open cover stays.
        if (foreground == null) {
            return;
        }
        // Leaving the unlocked app ends its unlock. For example, if chat is unlocked, then mail
        // comes up, then chat again, chat is covered again.
        if (!foreground.equals(unlockedPackage)) {
            unlockedPackage = null;
        }
        if (cover != null && !foreground.equals(coveredPackage)) {
            removeCover();
        }
        // All four conditions must hold: no cover is up, this app is not unlocked, the app is
        // locked, and a PIN is stored. With no PIN, locked apps stay open.
        if (cover == null && unlockedPackage == null && lockedPackages.contains(foreground) && dbHelper.CheckPass()) {
            showCover(foreground);
        }
    }

    /**
     * The app used last within the past 10 seconds, queried as ItemInstallAdapter checks usage
     * access; null when nothing was used then or access is missing.
     */
    private String foregroundPackage() {
        UsageStatsManager usageStatsManager = (UsageStatsManager) getSystemService(USAGE_STATS_SERVICE);
        long time = System.currentTimeMillis();
        List<UsageStats> stats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time - 10000, time);
        UsageStats last = null;
        if (stats != null) {
            for (UsageStats usageStats : stats) {
                // The entry with the latest last-used time wins; for example, chat used 2 seconds
                // ago beats mail used 8 seconds ago.
                if (last == null || usageStats.getLastTimeUsed() > last.getLastTimeUsed()) {
                    last = usageStats;
                }
            }
        }
        return last == null ? null : last.getPackageName();
    }

    private void showCover(final String packageName) {
        cover = LayoutInflater.from(this).inflate(R.layout.activity_set_code, null);
        coveredPackage = packageName;
        final TextView status = cover.findViewById(R.id.set_code_status);
        final KeyboardView keyboardView = cover.findViewById(R.id.set_code_key_board_view);
        keyboardView.setOnOkClickListener(new KeyboardView.OnOkClickListener() {
            @Override
            public void onOkDetected(String notify, String password) {
                // The notify value is not read, so any entry, even a short one, is compared with
                // the stored PIN.
                if (password.equals(dbHelper.GetPass())) {
                    // Setting the unlock before removing the cover keeps the next check from
                    // covering the same app again.
                    unlockedPackage = packageName;
                    removeCover();
                } else {
                    status.setText(R.string.app_lock_wrong_pincode);
                    keyboardView.clearCode();
                }
            }
        });
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // With flags 0, the full-screen window is focusable and touchable, so the keypad receives
        // the input.
        windowManager.addView(cover, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, type, 0, PixelFormat.OPAQUE));
    }

    private void removeCover() {
        if (cover != null) {
            windowManager.removeView(cover);
            cover = null;
        }
    }
}
