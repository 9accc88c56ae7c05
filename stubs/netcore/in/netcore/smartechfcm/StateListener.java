// A stand-in for the Netcore Smartech SDK's StateListener (in.netcore.smartechfcm, not served
// anywhere), written from its callers: app.notification.PushParser and NotificationDisplayer point
// a notification's tap and its action buttons at this receiver (action
// in.netcore.smartechfcm.NOTIFICATION_LISTENER, extras deeplink, trid, customPayload and, for a
// button, action and pushid). It records the open (MessagingCore.handleNotificationOpen marks the
// notification read and queues pn_open) and then opens the deep link, or the app when there is none,
// with the deeplink extra and, when the push has one, the customPayload extra, as the SDK does.
package in.netcore.smartechfcm;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app2.MessagingCore;

public class StateListener extends BroadcastReceiver {

    public static final String ACTION = "in.netcore.smartechfcm.NOTIFICATION_LISTENER";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) return;
        String trid = extras.getString("trid");
        String deeplink = extras.getString("deeplink");
        String customPayload = extras.getString("customPayload");
        // an action button does not cancel its notification by itself
        int pushId = extras.getInt("pushid", 0);
        if (pushId != 0) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(pushId);
        }
        MessagingCore.handleNotificationOpen(context, trid, deeplink);
        open(context, deeplink, customPayload);
    }

    /** Opens the deep link (a VIEW intent), or the app's launcher screen when it is empty or nothing handles it. */
    static void open(Context context, String deeplink, String customPayload) {
        Bundle bundle = new Bundle();
        if (customPayload != null) bundle.putString("customPayload", customPayload);
        bundle.putString("deeplink", deeplink);
        Intent target = null;
        if (deeplink != null && !deeplink.trim().isEmpty()) {
            target = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink.trim()));
            if (target.resolveActivity(context.getPackageManager()) == null) target = null;
        }
        if (target == null) {
            target = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (target == null) return;
        }
        target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        target.putExtras(bundle);
        context.startActivity(target);
    }
}
