package app.callelia.allinone.messenger.entity;

/**
 * One site of ListSite's catalogue: its label and its mipmap icon id.
 */
public class EntityItemNoInstall {
    private String name;
    private int icon;
    private int type;

    public EntityItemNoInstall(String name, int icon, int type) {
        this.name = name;
        this.icon = icon;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
