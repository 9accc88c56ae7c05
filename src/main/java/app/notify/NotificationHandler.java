/*
 * Stateless NotificationCompat.Extender shared through one static instance. extend passes the
 * builder to the external setLedColor helper and returns that same builder, so NotificationCompat
 * calls can keep chaining on it.
 */
package app.notify;

import androidx.core.app.NotificationCompat;

import com.zaldelor.onesignal.GocheckNotificationExtender;

public final class NotificationHandler implements NotificationCompat.Extender {

    public static final NotificationHandler INSTANCE = new NotificationHandler();

    /**
     * Private, so outside code uses INSTANCE instead of creating its own handlers.
     */
    private NotificationHandler() {

    }

    @Override
    public final NotificationCompat.Builder extend(NotificationCompat.Builder notification) {

        GocheckNotificationExtender.setLedColor(notification);

        return notification;
    }

}
