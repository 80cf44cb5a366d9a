/*
 * Holds the app's custom permission name for cloud-to-device messages.
 */
package androiddeveloper.chattingapp;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "androiddeveloper.chattingapp.permission.C2D_MESSAGE";
    }
}
