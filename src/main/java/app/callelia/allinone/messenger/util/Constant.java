package app.callelia.allinone.messenger.util;

import app.callelia.allinone.messenger.sqlite.DBHelper;

public class Constant {
    /**
     * Set by CalleLia_Aiom_MainActivity before the fragments, the adapters and ClearData use it.
     */
    public static DBHelper dbHelper;
}
