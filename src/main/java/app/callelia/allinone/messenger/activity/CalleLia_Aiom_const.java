/*
 * Holds app-wide ad identifiers, share and privacy-policy addresses, and an AdMob on/off flag as
 * public static fields. None of them are final, so any code can reassign them at runtime.
 */
package app.callelia.allinone.messenger.activity;

public class CalleLia_Aiom_const {

    public static String ADMOB_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String ADMOB_APP_ID = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
    public static String StartApp_id = "YOUR_STARTAPP_ID";

    public static String SHARE_APP = "https://play.google.com/store/apps/dev?id=Example+Developer";
    /**
     * The same policy address as PRIVACY_POLICY2, wrapped in an HTML anchor with a label.
     */
    public static String PRIVACY_POLICY = "<a href='https://apps.example" +
            "/privacy-policy.html'> ( User Protocol )</a>";
    public static String PRIVACY_POLICY2 = "https://apps.example" +
            "/privacy-policy.html";
    public static boolean isActive_adMob = true;

}
