// A stand-in for the YouTube Android Player API's YouTubeInitializationResult
// (com.google.android.youtube.player), which can't be had here: why a player could not be initialized,
// and for the errors the user can fix (the YouTube app missing, disabled or too old) a dialog that
// sends them to fix it.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public enum YouTubeInitializationResult {
    SUCCESS,
    INTERNAL_ERROR,
    UNKNOWN_ERROR,
    SERVICE_MISSING,
    SERVICE_VERSION_UPDATE_REQUIRED,
    SERVICE_DISABLED,
    SERVICE_INVALID,
    ERROR_CONNECTING_TO_SERVICE,
    CLIENT_LIBRARY_UPDATE_REQUIRED,
    NETWORK_ERROR,
    DEVELOPER_KEY_INVALID,
    INVALID_APPLICATION_SIGNATURE;

    static final String YOUTUBE_PACKAGE = "com.google.android.youtube";

    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING || this == SERVICE_DISABLED || this == SERVICE_VERSION_UPDATE_REQUIRED;
    }

    /**
     * For a user-recoverable error, a dialog whose button opens the store page (missing or old app) or
     * the app's settings (disabled app) with startActivityForResult(requestCode); null otherwise.
     */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        if (!isUserRecoverableError()) {
            return null;
        }
        Intent fix = this == SERVICE_DISABLED
                ? new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + YOUTUBE_PACKAGE))
                : new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + YOUTUBE_PACKAGE));
        String message = this == SERVICE_DISABLED ? "The YouTube app is disabled."
                : this == SERVICE_MISSING ? "The YouTube app is not installed."
                : "The YouTube app needs an update.";
        String action = this == SERVICE_DISABLED ? "Enable" : this == SERVICE_MISSING ? "Install" : "Update";
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(action, (dialog, which) -> {
                    try {
                        activity.startActivityForResult(fix, requestCode);
                    } catch (ActivityNotFoundException ignored) {
                        // nothing on the device can open the store or the settings
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
