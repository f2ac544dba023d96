/*
 * Holds the name of the app's C2D_MESSAGE permission as a string constant.
 */
package app.callelia.allinone.messenger;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "app.callelia.allinone.messenger.permission.C2D_MESSAGE";
    }
}
