/*
 * Holds one launchable app's label, package name and icon for the add-apps list, plus a state;
 * only the state can change after construction.
 */
package app.callelia.allinone.messenger.entity;

import android.graphics.drawable.Drawable;

/**
 * One installed app in the add-apps list. State 0 means not added, any other value added.
 */
public class AddAppEntity {
    private String appName;
    private String packageName;
    private Drawable imageDraw;
    /**
     * AddAppFragment sets this to 1 for a package that is already tracked and to 0 otherwise.
     */
    private int state;

    public AddAppEntity(String appName, String packageName, Drawable imageDraw, int state) {
        this.appName = appName;
        this.packageName = packageName;
        this.imageDraw = imageDraw;
        this.state = state;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public Drawable getImageDraw() {
        return imageDraw;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
