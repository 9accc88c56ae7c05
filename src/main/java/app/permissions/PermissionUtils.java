package app.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks. The check* methods ask for what is missing when given an Activity
 * (the answer comes to its onRequestPermissionsResult with the request code) and return whether
 * everything was already granted; has* only look. Also the argument checks (checkNotNull,
 * checkArgument, checkState ...) that fail with the standard exceptions.
 */
public final class PermissionUtils {

    public static final int REQUEST_STORAGE = 0;
    public static final int REQUEST_LOCATION = 127;
    public static final int REQUEST_CONTACTS = 128;

    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] CONTACTS_PERMISSIONS = {Manifest.permission.READ_CONTACTS};

    private PermissionUtils() {
    }

    /** True when every permission is granted; an empty list gives true. */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context == null) {
            return false;
        }
        return new PermissionChecker(context).hasPermissions(permissions);
    }

    /**
     * Returns true when all of permissions are granted. Otherwise, for an Activity, asks for them
     * with requestCode and returns false.
     */
    public static boolean checkAndRequest(Context context, int requestCode, String... permissions) {
        if (hasPermissions(context, permissions)) {
            return true;
        }
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
        }
        return false;
    }

    /** Storage (reading and writing shared files), asked for with requestCode. */
    public static boolean checkPermission(Context context, int requestCode) {
        return checkAndRequest(context, requestCode, STORAGE_PERMISSIONS);
    }

    public static boolean checkPermissions(Context context, int requestCode) {
        return checkPermission(context, requestCode);
    }

    public static boolean checkStoragePermission(Context context, int requestCode) {
        return checkPermission(context, requestCode);
    }

    /** Location, without asking. */
    public static boolean hasLocationPermission(Context context) {
        return hasPermissions(context, LOCATION_PERMISSIONS);
    }

    /** Location, asked for with REQUEST_LOCATION when missing. */
    public static boolean checkLocationPermission(Context context) {
        return checkAndRequest(context, REQUEST_LOCATION, LOCATION_PERMISSIONS);
    }

    /** Contacts, asked for with REQUEST_CONTACTS when missing. */
    public static boolean checkContactsPermission(Context context) {
        return checkAndRequest(context, REQUEST_CONTACTS, CONTACTS_PERMISSIONS);
    }

    public static boolean hasContactsPermission(Context context) {
        return context != null
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isRuntimePermissionSdk() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static <T> T requireNonNull(T reference) {
        return checkNotNull(reference);
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    public static void checkCondition(boolean expression, Object errorMessage) {
        checkState(expression, errorMessage);
    }

    public static String checkNotEmpty(String string) {
        if (string == null || string.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return string;
    }
}
