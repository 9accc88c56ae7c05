/*
 * Handles incoming push payloads: it checks the user's opt-out flag, stores the payload in
 * NotificationDb under its trid, shows it and tracks a delivered event. handlePush and
 * reportDelivered both expect an outer JSON object holding a nested "data" object. reportDelivered
 * only stores and tracks, while handlePush also renders through showNotification. showNotification
 * parses with PushParser and makes sure a channel exists through ChannelHelper. It then hands
 * carousel payloads to NotificationHelper, or builds a NotificationData for NotificationDisplayer
 * after downloading any image on the calling thread. Exceptions are caught inside each method and
 * end in false or a plain return.
 */
package app.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app2.MessagingCore;
import app.message.CampaignInfo;
import app.model.NotificationData;
import app.netcore.SdkPrefs;
import app.notification.channel.ChannelHelper;
import app.storage.NotificationDb;

import sdk.internal.core.helper.NotificationHelper;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import in.netcore.smartechfcm.enums.RequestType;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushDispatcher {


    /**
     * Records delivery without showing anything; priorityToBeUsed is passed to trackEvent
     * unchanged.
     */
    public static void reportDelivered(Context context, JSONObject dataJson, int priorityToBeUsed) {


        // For an opted-out user nothing is stored or tracked.
        if (SdkPrefs.getInstance(context).isUserOptout()) {
            return;
        }


        try {

            JSONObject msg = dataJson.getJSONObject("data");
            // A missing trid becomes an empty string, and such payloads are neither stored nor
            // tracked.
            String trid = msg.optString("trid", "");
            if (!trid.isEmpty()) { //campaign tracking

                long insertResult = NotificationDb.getInstance(context).insertNotification(context, trid, dataJson);

                // Tracking and the onNotificationDelivered callback run only when the insert
                // result is anything other than -999.
                if (insertResult != -999) {
                    NotificationHelper.trackEvent(context, RequestType.NOTIFICATION_DELIVERED, trid, null, null, priorityToBeUsed);

                    MessagingCore.onNotificationDelivered();
                }
            }

        } catch (Exception e) {
            e.getMessage();
        }

    }

    /**
     * Returns true when the payload was stored and shown. It also returns true when
     * insertNotification gives -999; in that case nothing is shown or tracked. It returns false on
     * opt-out, an empty trid, a failed display or any exception.
     */
    public static boolean handlePush(final Context context, final JSONObject pushData, int priorityToBeUsed) {
        //save the jsonobj and send notification received analytics

        if (SdkPrefs.getInstance(context).isUserOptout()) {
            return false;
        }

        try {
            JSONObject msg = pushData.getJSONObject("data");

            // optString without a default gives an empty string when trid is absent.
            String trid = msg.optString("trid");
            if (trid.isEmpty()) {
                return false;
            }

            //save data in sdk
            long insertResult = NotificationDb.getInstance(context).insertNotification(context, trid, pushData);

            if (insertResult != -999) {

                // Delivery is tracked only after a successful display. If rendering fails, the
                // stored row stays but no event is sent.
                boolean isDisplayed = showNotification(context, msg);
                if (!isDisplayed) {
                    return false;
                }
                NotificationHelper.trackEvent(context, RequestType.NOTIFICATION_DELIVERED, trid, null, null, priorityToBeUsed);

            }

            return true;

        } catch (Exception e) {
            e.getMessage();
        }
        return false;
    }


    /**
     * Returns false only when an exception is thrown during parsing, channel setup or rendering;
     * any run that completes returns true.
     */
    public static boolean showNotification(Context context, JSONObject msg) {

        try {

            //create notification

            CampaignInfo campaignInfo = PushParser.parsePush(context, msg);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            String channelId = campaignInfo.channelId;
            // A missing channel falls back to a default one, chosen by the payload's sound flag.
            // That happens for an empty or unregistered channel id, and on every device below API
            // 26.
            boolean isChannelActive = ChannelHelper.isChannelActive(manager, channelId);
            if (!isChannelActive) {
                channelId = ChannelHelper.createChannel(context, campaignInfo.sound);
            }

            // This id, in 0..999,999,999, is used only on the standard path, where it becomes the
            // notification id through builder.priority.
            Random ran = new Random(System.nanoTime());
            int notificationId = ran.nextInt(1000000000);

            JSONArray carousel = campaignInfo.carousel;
            if (null != carousel && carousel.length() > 0) {

                String type = campaignInfo.type;
                // A carousel with no type, an empty type or "Portrait" in any letter case goes to
                // the default renderer; every other type goes to the custom one.
                if (null == type || type.isEmpty() || type.equalsIgnoreCase("Portrait")) {
                    NotificationHelper.showDefaultNotification(context, channelId, campaignInfo);
                } else {
                    NotificationHelper.showCustomNotification(context, channelId, campaignInfo);
                }
            } else {
                PendingIntent pendingIntent = PushParser.createPendingIntent(context, campaignInfo); //standard pending intent
                Bitmap bitmap = null;
                String imageUrl = campaignInfo.image;
                // An empty image string means the payload had no image, and no download is
                // attempted.
                if (!imageUrl.equalsIgnoreCase("")) {
                    bitmap = downloadBitmap(imageUrl);
                }

                // Field names here do not match their use: priority carries the notification id,
                // subtitle the custom payload and group the trid. NotificationDisplayer reads them
                // back with those same meanings.
                NotificationData.Builder builder = new NotificationData.Builder();
                builder.title = campaignInfo.title;
                builder.text = campaignInfo.message;
                builder.image = bitmap;
                builder.channel = channelId;
                builder.pendingIntent = pendingIntent;
                builder.subtitle = campaignInfo.customPayload;
                builder.uri = campaignInfo.soundUri;
                builder.priority = notificationId; //notification id
                builder.group = campaignInfo.trid;
                builder.actions = campaignInfo.actions;
                NotificationData notificationData = new NotificationData(builder);

                NotificationDisplayer notificationDisplayer = new NotificationDisplayer(context, notificationData);
                notificationDisplayer.show(manager);

            }
        } catch (Exception e) {
            e.getMessage();
            return false;
        }

        return true;

    }

    /**
     * Returns the decoded bitmap. It returns null when the URL is malformed, when connecting or
     * reading throws an IOException, or when the stream cannot be decoded. An opened connection is
     * disconnected in finally whatever the outcome.
     */
    public static Bitmap downloadBitmap(String image_url) {
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(image_url);
            // The connection is wrapped for Firebase Performance monitoring. The result is cast to
            // HttpURLConnection, so an http or https URL is expected.
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {

                    e.getMessage();
                }
            }
        }

        return bitmap;
    }

}
