/*
 * Checks the app lists built from the package manager and DBHelper together. The home list shows
 * stored packages only if they are installed, and the add-apps screen toggles a row into and out
 * of storage. Opening an app from home passes through two activities before it launches the app
 * and records the open, and clear data wipes the PIN and part of the rows. Each test installs apps
 * through Device and writes rows through DBHelper before it builds the screen.
 */
package app.callelia.allinone.messenger;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.callelia.allinone.messenger.activity.CalleLia_Aiom_BeautyActivity;
import app.callelia.allinone.messenger.activity.CalleLia_Aiom_EndActivity;
import app.callelia.allinone.messenger.activity.CalleLia_Aiom_MainActivity;
import app.callelia.allinone.messenger.entity.EntityInstallInfo;
import app.callelia.allinone.messenger.sqlite.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrackedAppsTest {
    private static final String CHAT = "com.example.chat";
    /**
     * Built on Robolectric's application, whose data is reset between tests, so each test starts
     * with no rows and no PIN.
     */
    private final DBHelper db = new DBHelper(Device.app());

    @Test
    public void homeListsTheTrackedAppsThatAreInstalled() {
        Device.install(CHAT, "Chat");
        // Stored but never installed, so the home list must skip it: 2 rows are stored and 1 is
        // shown.
        db.AddPackage(new EntityInstallInfo("", "0", "com.example.gone", 0, 1));
        db.AddPackage(new EntityInstallInfo("", "0", CHAT, 0, 1));

        RecyclerView list = Device.list(Device.mainScreen());

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Chat", Device.text(Device.row(list, 0), R.id.install_tv_name));
    }

    @Test
    public void twoTapsOnOneRowAddThenRemoveTheApp() {
        Device.install(CHAT, "Chat");
        CalleLia_Aiom_MainActivity main = Device.mainScreen();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.menu_add_more_app, 0);
        Device.idle(400);
        RecyclerView list = Device.list(main);
        // Only the one app that Device installed, Chat, is listed.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Chat", Device.text(Device.row(list, 0), R.id.add_app_tv_appname));
        View state = Device.row(list, 0).findViewById(R.id.add_app_iv_state);

        // The first tap stores the package, and a second tap on the same view removes it again.
        state.performClick();
        assertEquals(CHAT, db.GetPackages().get(0).getPackageName());
        state.performClick();
        assertTrue(db.GetPackages().isEmpty());
    }

    @Test
    public void tappingAHomeRowLaunchesTheAppAndCountsTheOpen() {
        Device.install(CHAT, "Chat");
        db.AddPackage(new EntityInstallInfo("", "0", CHAT, 0, 1));
        RecyclerView list = Device.list(Device.mainScreen());

        // The tap starts the Beauty activity. Each later activity is built by hand from the intent
        // the one before it started, because Robolectric does not launch them by itself.
        Device.row(list, 0).performClick();
        Intent beauty = shadowOf(Device.app()).getNextStartedActivity();
        Robolectric.buildActivity(CalleLia_Aiom_BeautyActivity.class, beauty).setup();
        // idle(0) runs what Beauty posted, which starts End; idle(1000) then covers up to a second
        // of delay before End launches the app.
        Device.idle(0);
        Intent end = shadowOf(Device.app()).getNextStartedActivity();
        Robolectric.buildActivity(CalleLia_Aiom_EndActivity.class, end).setup();
        Device.idle(1000);

        assertEquals(CHAT, shadowOf(Device.app()).getNextStartedActivity().getComponent().getPackageName());
        EntityInstallInfo row = db.GetPackages().get(0);
        // The open count goes from "0" to "1".
        assertEquals("1", row.getTimeOpen());
        // The date has the form yyyy-MM-dd : HH-mm, for example "2026-12-17 : 10-00", the same
        // form DBHelperTest writes.
        assertTrue(row.getDateOpen().matches("\\d{4}-\\d\\d-\\d\\d : \\d\\d-\\d\\d"));
    }

    @Test
    public void clearDataRemovesThePinAndTheAddedAppsAndUnlocksTheRest() {
        Device.install(CHAT, "Chat");
        Device.install("com.example.mail", "Mail");
        db.AddPackage(new EntityInstallInfo("", "0", "com.example.mail", 1, 1));
        // Both rows start with state 1. Mail has 1 as its last argument and Chat has 0: clearing
        // removes mail, and Chat remains with state 0.
        db.AddPackage(new EntityInstallInfo("", "0", CHAT, 1, 0));
        db.AddPass("1234");
        CalleLia_Aiom_MainActivity main = Device.mainScreen();

        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.menu_clear_data, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_accept).performClick();
        // Lets the clearing and the list refresh that the accept tap posts run before the checks.
        Device.idle(400);

        assertFalse(db.CheckPass());
        List<EntityInstallInfo> rows = db.GetPackages();
        assertEquals(1, rows.size());
        assertEquals(0, rows.get(0).getState());
        RecyclerView list = Device.list(main);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Chat", Device.text(Device.row(list, 0), R.id.install_tv_name));
    }
}
