/*
 * Checks whether a notification channel exists, and creates one of two fallback channels when it
 * does not. isChannelActive returns false for an empty id or below Android O, which leads
 * PushDispatcher to call createChannel. createChannel picks a high-importance channel when sound
 * is wanted and a minimum-importance one otherwise. It registers that channel and returns its id,
 * or returns an empty string below Android O.
 */
package app.notification.channel;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import app.netcore.SdkUtils;

import com.zaldelor.R;

public class ChannelHelper {
    public static boolean isChannelActive(NotificationManager nm, String providedChannelId) {
        boolean isActive = false;
        // Channels exist only from API 26, so below that, or for an empty id, the result is false
        // without querying the manager.
        if (SdkUtils.isNotEmpty(providedChannelId) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            isActive = nm.getNotificationChannel(providedChannelId) != null;
        }
        return isActive;
    }

    /**
     * Runs for every push whose channel is missing. Registering an id that already exists does not
     * create a second channel, so the same two ids are reused.
     */
    public static String createChannel(Context context, boolean isSoundEnabled) {
        String strChannelId = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String channelId = "smtDefault";
            String channelName = "Smartech Default";
            String channelDescription = "Smartech default notification configuration";
            String channelGroup = null;
            int importance = NotificationManager.IMPORTANCE_HIGH;

            // With sound off, IMPORTANCE_MIN is used, which makes no sound and does not peek.
            // IMPORTANCE_HIGH makes sound and may show as a heads-up.
            if (!isSoundEnabled) {
                channelId = "smtDefaultCustom";
                channelName = "Smartech Default Custom";
                channelDescription = "Smartech default custom notification configuration";
                importance = NotificationManager.IMPORTANCE_MIN;
            }

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
                    if (SdkUtils.isNotEmpty(channelDescription)) {
                        channel.setDescription(channelDescription);
                    }
                    String notificationSoundName = null;
                    if (SdkUtils.isNotEmpty(notificationSoundName)) {
                        Uri soundUri = SdkUtils.getSoundUri(context, notificationSoundName);
                        if (soundUri != null) {
                            AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
                            channel.setSound(soundUri, attributes);
                        } else {
                            context.getString(R.string.NC_ERROR_SOUND_NOT_FOUND);
                        }
                    }
                    if (SdkUtils.isNotEmpty(channelGroup)) {
                        channel.setGroup(channelGroup);
                    }
                    notificationManager.createNotificationChannel(channel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            context.getString(R.string.NC_ERROR_CHANNEL_NOT_FOUND);
            // The returned id is the one chosen above by the sound flag, matching the channel just
            // registered.
            strChannelId = channelId;
        }
        return strChannelId;
    }
}
