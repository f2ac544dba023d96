/*
 * Keeps two tables in one SQLite file: app, keyed by package, with open date, open count, lock
 * state and type; and pass, holding the PIN. Each method runs a single statement or query, except
 * AddPass, which deletes and then inserts, and GetLockedPackages, which filters GetPackages in
 * memory.
 */
package app.callelia.allinone.messenger.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.callelia.allinone.messenger.entity.EntityInstallInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The tracked apps, one row a package, and the stored PIN, at most one row.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "allinone.db";
    private static final String TABLE_APP = "app";
    private static final String COL_PACKAGE = "package";
    private static final String COL_DATE = "date_open";
    private static final String COL_TIME = "time_open";
    private static final String COL_STATE = "state";
    private static final String COL_TYPE = "type";
    private static final String TABLE_PASS = "pass";
    private static final String COL_PASS = "pass";

    public DBHelper(Context context) {
        // Schema version 1. onCreate runs only when the database file does not exist yet, so edits
        // to it do not reach existing databases while onUpgrade is empty.
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // package is the primary key, so each package has at most one row; state and type are
        // integers and the other columns are text.
        db.execSQL("CREATE TABLE " + TABLE_APP + " (" + COL_PACKAGE + " TEXT PRIMARY KEY, " + COL_DATE + " TEXT, "
                + COL_TIME + " TEXT, " + COL_STATE + " INTEGER, " + COL_TYPE + " INTEGER)");
        // pass has no key; AddPass keeps it to one row.
        db.execSQL("CREATE TABLE " + TABLE_PASS + " (" + COL_PASS + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * A package already tracked keeps its row.
     */
    public void AddPackage(EntityInstallInfo info) {
        ContentValues values = new ContentValues();
        values.put(COL_PACKAGE, info.getPackageName());
        values.put(COL_DATE, info.getDateOpen());
        values.put(COL_TIME, info.getTimeOpen());
        values.put(COL_STATE, info.getState());
        values.put(COL_TYPE, info.getType());
        // CONFLICT_IGNORE on the package key skips the insert: adding chat unlocked and then chat
        // locked leaves the unlocked row.
        getWritableDatabase().insertWithOnConflict(TABLE_APP, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void DeletePackage(String packageName) {
        getWritableDatabase().delete(TABLE_APP, COL_PACKAGE + " = ?", new String[]{packageName});
    }

    /**
     * Writes the date of last open and the open count of that package.
     */
    public void UpdatePackage(EntityInstallInfo info) {
        ContentValues values = new ContentValues();
        values.put(COL_DATE, info.getDateOpen());
        values.put(COL_TIME, info.getTimeOpen());
        // Only the date and count change; for a package with no row, update writes nothing and the
        // package stays untracked.
        getWritableDatabase().update(TABLE_APP, values, COL_PACKAGE + " = ?", new String[]{info.getPackageName()});
    }

    public void UpdateState(EntityInstallInfo info) {
        ContentValues values = new ContentValues();
        values.put(COL_STATE, info.getState());
        getWritableDatabase().update(TABLE_APP, values, COL_PACKAGE + " = ?", new String[]{info.getPackageName()});
    }

    public void UpdateStateToDef() {
        ContentValues values = new ContentValues();
        // A null where clause matches every row, so all tracked apps become unlocked.
        values.put(COL_STATE, 0);
        getWritableDatabase().update(TABLE_APP, values, null, null);
    }

    public void RemoveAppAdd(String type) {
        // type is stored as an integer and the argument is text; SQLite's integer affinity turns
        // "1" into 1 before comparing, so "1" removes the apps added from the add-apps list.
        getWritableDatabase().delete(TABLE_APP, COL_TYPE + " = ?", new String[]{type});
    }

    public List<EntityInstallInfo> GetPackages() {
        List<EntityInstallInfo> infos = new ArrayList<>();
        // No order is requested, so rows come back in whatever order SQLite returns them.
        Cursor cursor = getReadableDatabase().query(TABLE_APP, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            infos.add(new EntityInstallInfo(cursor.getString(cursor.getColumnIndex(COL_DATE)),
                    cursor.getString(cursor.getColumnIndex(COL_TIME)), cursor.getString(cursor.getColumnIndex(COL_PACKAGE)),
                    cursor.getInt(cursor.getColumnIndex(COL_STATE)), cursor.getInt(cursor.getColumnIndex(COL_TYPE))));
        }
        cursor.close();
        return infos;
    }

    public List<String> GetLockedPackages() {
        List<String> packages = new ArrayList<>();
        for (EntityInstallInfo info : GetPackages()) {
            // Only state 1 counts as locked; every other value is treated as unlocked.
            if (info.getState() == 1) {
                packages.add(info.getPackageName());
            }
        }
        return packages;
    }

    /**
     * The one stored PIN replaces any earlier one.
     */
    public void AddPass(String pass) {
        // Deleting first leaves at most one PIN row, and GetPass reads only the first row.
        RemovePass();
        ContentValues values = new ContentValues();
        values.put(COL_PASS, pass);
        getWritableDatabase().insert(TABLE_PASS, null, values);
    }

    public void RemovePass() {
        getWritableDatabase().delete(TABLE_PASS, null, null);
    }

    public boolean CheckPass() {
        // AppService checks this before covering anything, so locks take effect only once a PIN
        // exists.
        return GetPass() != null;
    }

    /**
     * Null while no PIN is stored.
     */
    public String GetPass() {
        Cursor cursor = getReadableDatabase().query(TABLE_PASS, new String[]{COL_PASS}, null, null, null, null, null);
        // moveToFirst returns false on an empty table, which yields the null.
        String pass = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return pass;
    }
}
