/*
 * Drives the navigation drawer and the lock screen through their real menu items and views. select
 * fires a drawer item as a tap would, switchImage reads which toggle drawable a switch item shows,
 * and notifications counts what is posted. Each test starts from Device's main screen or builds an
 * activity directly, then checks the resulting intents, services, notifications, preferences and
 * dialogs on Robolectric's shadows.
 */
package app.callelia.allinone.messenger;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.support.design.widget.NavigationView;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.callelia.allinone.messenger.activity.CalleLia_Aiom_MainActivity;
import app.callelia.allinone.messenger.activity.CalleLia_Aiom_ScreenLockActivity;
import app.callelia.allinone.messenger.activity.CalleLia_Aiom_const;
import app.callelia.allinone.messenger.activity.Privacy_Policy_activity;
import app.callelia.allinone.messenger.lockscreen.LockScreenService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Flags 0 make the menu run the item as if the user chose it, which calls the drawer's
     * item-selected listener.
     */
    private static void select(Activity main, int itemId) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
    }

    /**
     * position is the menu item's index, not its id: in these tests 3 is the lock screen switch
     * and 4 the notification switch.
     */
    private static int switchImage(Activity main, int position) {
        ImageView image = (ImageView) ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().getItem(position)
                .getActionView().findViewById(R.id.menu_lock_state);
        // Compares the resource id the drawable was created from, which tells ic_toggle_on from
        // ic_toggle_off.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private static int notifications() {
        // Counts every notification currently posted on the app's NotificationManager.
        return shadowOf((NotificationManager) Device.app().getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }

    @Test
    public void notificationSwitchTurnsItOffAndOnAndIsRemembered() {
        CalleLia_Aiom_MainActivity main = Device.mainScreen();
        // A fresh main screen posts one notification.
        assertEquals(1, notifications());

        select(main, R.id.menu_notification);
        // Runs the work the tap posted before the count is checked.
        Device.idle(0);
        assertEquals(0, notifications());
        assertEquals(R.mipmap.ic_toggle_off, switchImage(main, 4));

        // A second main screen in the same test must read the remembered off state: no
        // notification and the off icon. Tapping again restores both.
        CalleLia_Aiom_MainActivity again = Device.mainScreen();
        assertEquals(0, notifications());
        assertEquals(R.mipmap.ic_toggle_off, switchImage(again, 4));
        select(again, R.id.menu_notification);
        Device.idle(0);
        assertEquals(1, notifications());
        assertEquals(R.mipmap.ic_toggle_on, switchImage(again, 4));
    }

    @Test
    public void lockScreenSwitchRunsTheServiceThatShowsTheLockScreen() {
        CalleLia_Aiom_MainActivity main = Device.mainScreen();
        // Clears the services started during setup, so the next started service is the one the
        // switch starts.
        shadowOf(Device.app()).clearStartedServices();

        select(main, R.id.menu_lock_screen);
        assertEquals(LockScreenService.class.getName(), shadowOf(Device.app()).getNextStartedService().getComponent().getClassName());
        assertEquals(R.mipmap.ic_toggle_on, switchImage(main, 3));
        // The switch stores its state in the "setting" preferences under "lockscreen".
        assertTrue(main.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("lockscreen", false));
        // Creating the service is what makes the screen-off broadcast below start the lock
        // activity; after destroy, the same broadcast starts nothing.
        ServiceController<LockScreenService> service = Robolectric.buildService(LockScreenService.class).create();
        Device.app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Device.idle(0);
        Intent lockScreen = shadowOf(Device.app()).getNextStartedActivity();
        assertEquals(CalleLia_Aiom_ScreenLockActivity.class.getName(), lockScreen.getComponent().getClassName());
        // NEW_TASK is required because the lock activity is started from outside an activity.
        assertTrue((lockScreen.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        select(main, R.id.menu_lock_screen);
        // A second tap turns the switch off and stops the service.
        assertEquals(LockScreenService.class.getName(), shadowOf(Device.app()).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        Device.app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Device.idle(0);
        assertNull(shadowOf(Device.app()).getNextStartedActivity());
    }

    @Test
    public void slideSnapsBackBelow80AndUnlocksPastIt() {
        CalleLia_Aiom_ScreenLockActivity lock = Robolectric.buildActivity(CalleLia_Aiom_ScreenLockActivity.class).setup().get();
        SeekBar slider = lock.findViewById(R.id.myseek);

        lock.onStartTrackingTouch(slider);
        // A release at 70 snaps the slider back to 0, restores the prompt text and leaves the
        // process alive. A release at 90 kills the app's own process, which ShadowProcess records
        // instead of ending the JVM.
        slider.setProgress(70);
        lock.onStopTrackingTouch(slider);
        assertEquals(0, slider.getProgress());
        assertEquals("Slide to Unlock", Device.text(lock.getWindow().getDecorView(), R.id.slider_text));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        slider.setProgress(90);
        lock.onStopTrackingTouch(slider);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void cameraKeyAsksForThePermissionThenStartsTheCapture() {
        CalleLia_Aiom_ScreenLockActivity lock = Robolectric.buildActivity(CalleLia_Aiom_ScreenLockActivity.class).setup().get();

        lock.findViewById(R.id.screen_lock_camera).performClick();
        // Without the CAMERA permission, the first tap only requests it.
        assertEquals(Manifest.permission.CAMERA, shadowOf(lock).getLastRequestedPermission().requestedPermissions[0]);
        // Cleared so that the assert below sees only what the second tap starts.
        shadowOf(lock).clearNextStartedActivities();

        shadowOf(Device.app()).grantPermissions(Manifest.permission.CAMERA);
        lock.findViewById(R.id.screen_lock_camera).performClick();
        assertEquals("android.media.action.IMAGE_CAPTURE", shadowOf(lock).getNextStartedActivity().getAction());
    }

    @Test
    public void removeAdsOpensThePrivacyPolicyWithItsLink() {
        // The remove-ads item opens the privacy policy activity rather than a purchase.
        select(Device.mainScreen(), R.id.menu_remove_ads);
        Intent policy = shadowOf(Device.app()).getNextStartedActivity();
        assertEquals(Privacy_Policy_activity.class.getName(), policy.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(Privacy_Policy_activity.class, policy).setup().get();
        TextView text = screen.findViewById(R.id.privacy_policy_tv);
        // The link is held as a URLSpan, and LinkMovementMethod is what makes a tap on it open the
        // URL.
        URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
        assertEquals(CalleLia_Aiom_const.PRIVACY_POLICY2, links[0].getURL());
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
    }

    @Test
    public void rateShowsTheWebPageWhenNoStoreAppAnswers() {
        CalleLia_Aiom_MainActivity main = Device.mainScreen();
        // checkActivities(true) makes startActivity throw ActivityNotFoundException when nothing
        // resolves the intent, as when no store app is installed; the rate item then falls back to
        // the web page.
        shadowOf(Device.app()).checkActivities(true);

        select(main, R.id.menu_rate);

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The WebView is the only view set as the dialog's content, so it is the first child of
        // the content frame.
        WebView page = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://play.google.com/store/apps/details?id=app.callelia.allinone.messenger",
                shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void refusingToDrawOverOtherAppsClosesTheMainScreen() {
        // Built without Device.mainScreen's grants, so setup asks for the overlay permission
        // through settings.
        CalleLia_Aiom_MainActivity main = Robolectric.buildActivity(CalleLia_Aiom_MainActivity.class).setup().get();
        Intent overlaySettings = shadowOf(main).getNextStartedActivityForResult().intent;

        shadowOf(main).receiveResult(overlaySettings, Activity.RESULT_CANCELED, null);

        // Cancelling that request finishes the main screen.
        assertTrue(main.isFinishing());
    }
}
