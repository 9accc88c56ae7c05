// A stand-in for the OneSignal Android SDK 3.x (com.onesignal:OneSignal), which can't be had here.
// It holds only the members the app calls. There is no push service: a test (or the start) posts a
// notification with receive(...) / open(...), and it is delivered through the handlers the app set
// in GoCheckApplication, as the SDK would deliver a push. The player id and the push token are made
// once and kept in the app's SharedPreferences file "OneSignal", as the SDK keeps its ids.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.UUID;

public class OneSignal {

    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    static Context appContext;
    static Builder current;

    public static Builder startInit(Context context) {
        appContext = context.getApplicationContext();
        return new Builder();
    }

    /** Hands the player id and push token to the handler (at once when init has run, else at init). */
    public static void idsAvailable(IdsAvailableHandler handler) {
        if (current == null || appContext == null) {
            pendingIds = handler;
            return;
        }
        SharedPreferences prefs = appContext.getSharedPreferences("OneSignal", Context.MODE_PRIVATE);
        String playerId = prefs.getString("playerId", null);
        String token = prefs.getString("registrationId", null);
        if (playerId == null) {
            playerId = UUID.randomUUID().toString();
            token = "stand-in-token-" + UUID.randomUUID();
            prefs.edit().putString("playerId", playerId).putString("registrationId", token).commit();
        }
        handler.idsAvailable(playerId, current.unsubscribed ? null : token);
    }

    private static IdsAvailableHandler pendingIds;

    /** Delivers a received push with this additional data to the app's received handler. */
    public static OSNotification receive(JSONObject additionalData) {
        OSNotification notification = new OSNotification(additionalData);
        if (current != null && current.receivedHandler != null) {
            current.receivedHandler.notificationReceived(notification);
        }
        return notification;
    }

    /** The user taps a push with this additional data: delivered to the app's opened handler. */
    public static void open(JSONObject additionalData) {
        OSNotificationOpenResult result = new OSNotificationOpenResult(new OSNotification(additionalData));
        if (current != null && current.openedHandler != null) {
            current.openedHandler.notificationOpened(result);
        }
    }

    public static class Builder {
        OSInFocusDisplayOption displayOption = OSInFocusDisplayOption.InAppAlert;
        boolean promptLocation = true;
        boolean unsubscribed;
        NotificationOpenedHandler openedHandler;
        NotificationReceivedHandler receivedHandler;

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            displayOption = option;
            return this;
        }

        public Builder autoPromptLocation(boolean enable) {
            promptLocation = enable;
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            receivedHandler = handler;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            // notifications are never disabled in the host, so the subscription stays
            return this;
        }

        public void init() {
            current = this;
            if (pendingIds != null) {
                IdsAvailableHandler handler = pendingIds;
                pendingIds = null;
                idsAvailable(handler);
            }
        }
    }
}
