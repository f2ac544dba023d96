package app.callelia.allinone.messenger.entity;

import android.graphics.drawable.Drawable;

/**
 * One tracked app. The open count is kept as text in timeOpen. State 0 is unlocked and 1 locked;
 * type 1 marks an app the user added from the add-apps list. The label and icon are for display
 * only and are not stored.
 */
public class EntityInstallInfo {
    private String dateOpen;
    private String timeOpen;
    private String packageName;
    private int state;
    private int type;
    private String appName;
    private Drawable image;

    public EntityInstallInfo(String dateOpen, String timeOpen, String packageName, int state, int type) {
        this.dateOpen = dateOpen;
        this.timeOpen = timeOpen;
        this.packageName = packageName;
        this.state = state;
        this.type = type;
    }

    public EntityInstallInfo(String packageName, int state) {
        this.packageName = packageName;
        this.state = state;
    }

    public EntityInstallInfo(String dateOpen, String timeOpen, String packageName) {
        this.dateOpen = dateOpen;
        this.timeOpen = timeOpen;
        this.packageName = packageName;
    }

    public String getDateOpen() {
        return dateOpen;
    }

    public String getTimeOpen() {
        return timeOpen;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Drawable getImage() {
        return image;
    }

    public void setImage(Drawable image) {
        this.image = image;
    }
}
