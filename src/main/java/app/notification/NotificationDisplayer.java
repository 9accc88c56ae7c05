/*
 * Builds one push notification from a prepared NotificationData and posts it through the
 * NotificationManager passed to show(). The constructor only stores the context and data, and
 * show() does the rest. It uses a big-picture style when a bitmap is present and a big-text style
 * otherwise, and adds one broadcast button for each key/value pair in the actions list. The
 * notification is posted under the data's priority field, which serves as the notification id.
 * show() writes a new id back into notificationData when priority is zero, so the caller's data
 * object changes.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import app2.MessagingCore;
import app.message.KeyValuePair;
import app.model.NotificationData;
import app.netcore.SdkUtils;

import androidx.core.app.NotificationCompat;

import in.netcore.smartechfcm.StateListener;

import java.util.ArrayList;
import java.util.Random;

public class NotificationDisplayer extends BaseNotifier {


    /**
     * Both fields are public and mutable, and show() reads them again on every call, so changes
     * made after construction apply to the next show().
     */
    public NotificationData notificationData;
    public Context context;

    public NotificationDisplayer(Context context, NotificationData data) {
        this.context = context;

        this.notificationData = data;

    }


    /**
     * The id passed to notify() is notificationData.priority, and the code stores a generated id
     * back into that field. Calling show() twice on the same data therefore reuses one id, and the
     * second notification replaces the first.
     */
    public void show(NotificationManager notificationManager) {
        Context context = this.context;
        String strChannelId = notificationData.channel;

        NotificationCompat.Builder builder;
        // Channel ids exist only from API 26. Below that, the builder is given a null channel,
        // which NotificationCompat accepts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(context, strChannelId);
        } else {
            builder = new NotificationCompat.Builder(context, (String) null);
        }


        int iconResId = SdkUtils.getSmallIconId(context);
        builder.setSmallIcon(iconResId);
        builder.setColor(MessagingCore.getPushIconColor(context));
        builder.setAutoCancel(true);
        builder.setContentTitle(notificationData.title);
        builder.setContentText(notificationData.text);
        builder.setContentIntent(notificationData.pendingIntent);

        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        // With an image, the expanded view shows the picture with the text as its summary.
        // bigLargeIcon(null) removes the large icon from the expanded view, so it does not appear
        // beside the picture.
        if (notificationData.image != null) {

            bigPictureStyle.setSummaryText(notificationData.text);
            bigPictureStyle.bigLargeIcon(null);
            bigPictureStyle.bigPicture(notificationData.image);

            builder.setStyle(bigPictureStyle);

        } else {

            // Without an image, the full text is shown when the notification is expanded rather
            // than being cut to one line.
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(notificationData.text);
            builder.setStyle(bigTextStyle);
        }

        if (notificationData.pendingIntent != null) {
            builder.setContentIntent(notificationData.pendingIntent);
        }

        // Zero means no id was assigned, so an id in 0..999,999,999 is drawn. It is stored back
        // into the data so that the pushid extras below and notify() use the same value.
        if (notificationData.priority == 0) {
            Random ran = new Random(System.nanoTime());
            notificationData.priority = ran.nextInt(1000000000);
        }

        ArrayList<KeyValuePair> actionArray = notificationData.actions;
        if (actionArray != null && actionArray.size() > 0) {

            NotificationData data = notificationData;
            ArrayList<KeyValuePair> actions = data.actions;

            if (null != actions && actions.size() > 0) {

                // Each button gets its own broadcast PendingIntent. The label goes in as "action",
                // the pair's value as "deeplink", group as "trid", the notification id as "pushid"
                // and subtitle as "customPayload".
                for (int i = 0; i < actions.size(); i++) {
                    // Request codes are drawn from the full int range.
                    int reqCode = new Random().nextInt();

                    Bundle bundle = new Bundle();

                    String actionName = actions.get(i).key;
                    String actionDeeplink = actions.get(i).value;

                    bundle.putString("action", actionName);
                    bundle.putString("deeplink", actionDeeplink);
                    bundle.putString("trid", data.group);
                    bundle.putInt("pushid", data.priority);
                    bundle.putString("customPayload", data.subtitle);

                    // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach the receiver even
                    // while the app is in the stopped state.
                    Intent contentIntent = new Intent(context, StateListener.class);
                    contentIntent.setAction("in.netcore.smartechfcm.NOTIFICATION_LISTENER");
                    contentIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                    contentIntent.putExtras(bundle);
                    // These intents differ only in extras, which do not count when PendingIntents
                    // are matched. The random request code is what keeps each button's intent
                    // apart, since a shared code with FLAG_UPDATE_CURRENT would overwrite an
                    // earlier button's extras.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast
                            (context, reqCode, contentIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT);


                    // Icon resource 0 supplies no icon for the button, only its label.
                    builder.addAction(0, actionName, pendingIntent);
                }
            }
        }

        // A large icon is set only when SdkUtils reports a different resource id for
        // SMT_LARGE_NOTIFICATION_ICON than for the app icon.
        if (SdkUtils.getIconResId(this.context, "SMT_LARGE_NOTIFICATION_ICON") != SdkUtils.getAppIcon(this.context)) {
            builder.setLargeIcon(SdkUtils.getLargeIcon(this.context));
        }

        notificationManager.notify(notificationData.priority, builder.build());
    }
}
