/*
 * Checks DBHelper's package rows and PIN. Adding a package name that is already stored keeps a
 * single row, and each update changes only the row it names. A second PIN replaces the first, and
 * removing it leaves none.
 */
package app.callelia.allinone.messenger;

import app.callelia.allinone.messenger.entity.EntityInstallInfo;
import app.callelia.allinone.messenger.sqlite.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {
    /**
     * Built on Robolectric's application, whose data is reset between tests, so each test starts
     * with no rows and no PIN.
     */
    private final DBHelper db = new DBHelper(Device.app());

    @Test
    public void packagesStayUniqueAndUpdatesTouchOnlyTheirOwnRow() {
        db.AddPackage(new EntityInstallInfo("", "0", "a", 0, 1));
        // Adds "a" a second time; the two-row count below shows no new row, and the timeOpen "1"
        // read later comes from the update, not this "5".
        db.AddPackage(new EntityInstallInfo("", "5", "a", 1, 1));
        db.AddPackage(new EntityInstallInfo("", "0", "b", 0, 0));
        db.UpdatePackage(new EntityInstallInfo("2026-12-17 : 10-00", "1", "a"));
        db.UpdateState(new EntityInstallInfo("b", 1));

        // Rows come back with "a" first and "b" second; the index-based asserts depend on that
        // order.
        List<EntityInstallInfo> rows = db.GetPackages();
        assertEquals(2, rows.size());
        assertEquals("1", rows.get(0).getTimeOpen());
        assertEquals("2026-12-17 : 10-00", rows.get(0).getDateOpen());
        assertEquals("0", rows.get(1).getTimeOpen());
        // Only "b", whose state UpdateState set to 1, is listed as locked.
        assertEquals(Arrays.asList("b"), db.GetLockedPackages());

        db.UpdateStateToDef();
        assertTrue(db.GetLockedPackages().isEmpty());
        // Removes "a" and leaves "b", as the next assert shows.
        db.RemoveAppAdd("1");
        assertEquals("b", db.GetPackages().get(0).getPackageName());
        db.DeletePackage("b");
        assertTrue(db.GetPackages().isEmpty());
    }

    @Test
    public void onePinIsStoredUntilRemoved() {
        assertFalse(db.CheckPass());
        db.AddPass("1111");
        // Replaces "1111", so GetPass returns "2222".
        db.AddPass("2222");
        assertEquals("2222", db.GetPass());
        db.RemovePass();
        assertFalse(db.CheckPass());
    }
}
