/*
 * Robolectric tests of the app lock: the lock toggle on the home list, tapping it without usage
 * access, the steps of the PIN screen, and AppService covering a locked app. Each test seeds and
 * checks the database through db, which opens the same database file as the app code.
 */
package app.callelia.allinone.messenger;

import android.app.Dialog;
import android.content.Context;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.callelia.allinone.messenger.activity.CalleLia_Aiom_MainActivity;
import app.callelia.allinone.messenger.activity.CalleLia_Aiom_PinCodeActivity;
import app.callelia.allinone.messenger.entity.EntityInstallInfo;
import app.callelia.allinone.messenger.service.AppService;
import app.callelia.allinone.messenger.sqlite.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
    private static final String CHAT = "com.example.chat", MAIL = "com.example.mail";
    private final DBHelper db = new DBHelper(Device.app());

    /** Presses the keys of the keypad: digits, D for delete, K for OK. */
    private static void press(View keyboard, String keys) {
        // Each character is matched against every key's text, so the keypad labels must be the
        // digits, Del and OK; a match clicks that key.
        ViewGroup pad = keyboard.findViewById(R.id.keyboard_keys);
        for (char key : keys.toCharArray()) {
            String text = key == 'D' ? "Del" : key == 'K' ? "OK" : String.valueOf(key);
            for (int i = 0; i < pad.getChildCount(); i++) {
                if (((Button) pad.getChildAt(i)).getText().toString().equals(text)) {
                    pad.getChildAt(i).performClick();
                }
            }
        }
    }

    private static List<View> windows(Context context) {
        // Returns the views currently added to the context's window manager, read through its
        // shadow; the tests expect only AppService's cover there.
        return ((ShadowWindowManagerImpl) Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    @Test
    public void lockToggleFlipsTheTappedRowOnly() {
        Device.install(CHAT, "Chat");
        Device.install(MAIL, "Mail");
        Device.foreground(CHAT);
        // Both packages get type 1: chat starts unlocked, mail locked, and a PIN is already
        // stored.
        db.AddPackage(new EntityInstallInfo("", "0", CHAT, 0, 1));
        db.AddPackage(new EntityInstallInfo("", "0", MAIL, 1, 1));
        db.AddPass("1234");
        RecyclerView list = Device.list(Device.mainScreen());
        // Row 0 is taken to be chat, so the test relies on the list keeping the order in which the
        // rows were added.
        View chatLock = Device.row(list, 0).findViewById(R.id.item_install_lock_layout);

        chatLock.performClick();
        // Each tap flips only the tapped row: chat locks while mail stays locked, and a second tap
        // unlocks chat.
        assertEquals(Arrays.asList(CHAT, MAIL), db.GetLockedPackages());
        chatLock.performClick();
        assertEquals(Arrays.asList(MAIL), db.GetLockedPackages());
        Device.row(list, 1).findViewById(R.id.item_install_lock_layout).performClick();
        assertTrue(db.GetLockedPackages().isEmpty());
    }

    @Test
    public void lockingWithoutUsageAccessAsksForItAndForAPin() {
        Device.install(CHAT, "Chat");
        db.AddPackage(new EntityInstallInfo("", "0", CHAT, 0, 1));
        RecyclerView list = Device.list(Device.mainScreen());

        Device.row(list, 0).findViewById(R.id.item_install_lock_layout).performClick();

        // With neither a PIN nor usage access, the tap locks nothing; it starts the PIN screen and
        // shows the usage-access dialog.
        assertTrue(db.GetLockedPackages().isEmpty());
        assertEquals(CalleLia_Aiom_PinCodeActivity.class.getName(),
                shadowOf(Device.app()).getNextStartedActivity().getComponent().getClassName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.track_usage_tv_accept).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(Device.app()).getNextStartedActivity().getAction());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pinScreenStoresTheCodeOnlyWhenConfirmed() {
        CalleLia_Aiom_PinCodeActivity activity = Robolectric.buildActivity(CalleLia_Aiom_PinCodeActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        View keyboard = activity.findViewById(R.id.set_code_key_board_view);

        // Three digits and OK are too short. The test expects the following 4 to join the kept
        // 123, so the confirm prompt appears.
        press(keyboard, "123K");
        assertEquals(activity.getString(R.string.set_pincode_act_too_short), Device.text(screen, R.id.set_code_status));
        press(keyboard, "4K");
        assertEquals(activity.getString(R.string.set_pincode_act_string_confirm_pincode), Device.text(screen, R.id.set_code_status));
        // Pressing back on the confirm step returns to the first prompt instead of closing the
        // screen.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.set_pincode_act_string_pincode), Device.text(screen, R.id.set_code_status));
        press(keyboard, "1234K");
        // A confirmation that differs stores nothing and shows the mismatch message.
        press(keyboard, "9999K");
        assertEquals(activity.getString(R.string.set_pattern_act_draw_again_wrong), Device.text(screen, R.id.set_code_status));
        assertNull(db.GetPass());
        // Four deletes remove up to four leftover digits, and delete does nothing on an empty
        // code, so the 1234 that follows matches the first entry.
        press(keyboard, "DDDD1234K");

        // A match stores the PIN, starts the main screen and finishes this one.
        assertEquals("1234", db.GetPass());
        assertEquals(CalleLia_Aiom_MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appServiceCoversALockedAppUntilItsPinIsEntered() {
        // The lock row and the PIN are written before the service is created, because AppService
        // reads the locked apps only in onCreate.
        db.AddPackage(new EntityInstallInfo("", "0", CHAT, 1, 1));
        db.AddPass("1234");
        Device.foreground(CHAT);
        // create() runs onCreate, which starts the check loop only on Lollipop and later, so the
        // test needs such an SDK.
        AppService service = Robolectric.buildService(AppService.class).create().get();
        Device.idle(1000);
        assertEquals(1, windows(service).size());
        View cover = windows(service).get(0);

        // A wrong PIN keeps the cover, shows the wrong-PIN message and clears the keypad, so the
        // code view is empty.
        press(cover, "0000K");
        assertEquals(1, windows(service).size());
        assertEquals(service.getString(R.string.app_lock_wrong_pincode), Device.text(cover, R.id.set_code_status));
        assertEquals("", Device.text(cover, R.id.keyboard_tv_code));
        press(cover, "1234K");
        // Later checks find chat still in front, and the unlock lasts until another app comes up,
        // so no cover returns.
        Device.idle(3000);
        assertTrue(windows(service).isEmpty());
    }

    @Test
    public void appServiceLeavesAnUnlockedAppAlone() {
        db.AddPackage(new EntityInstallInfo("", "0", CHAT, 0, 1));
        db.AddPass("1234");
        Device.foreground(CHAT);
        AppService service = Robolectric.buildService(AppService.class).create().get();
        // Chat has state 0, so it is not among the locked packages and no check covers it.
        Device.idle(3000);
        assertTrue(windows(service).isEmpty());
    }
}
