package app.notify;

import com.zaldelor.onesignal.GocheckNotificationExtender;

import g.i.a.i_2;
import g.i.a.j_2;

/**
 * Singleton: the private constructor leaves INSTANCE as the only instance.
 */
public final class NotificationHandler implements j_2 {

    public static final NotificationHandler INSTANCE = new NotificationHandler();

    private NotificationHandler() {

    }

    @Override
    public final i_2 a(i_2 notification) {

        // Passes the notification to the extender and returns the same object.
        GocheckNotificationExtender.i(notification);

        return notification;
    }

}
