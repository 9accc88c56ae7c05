/*
 * Turns the nested "data" JSON of a push into a CampaignInfo, and builds the tap PendingIntent for
 * the standard notification path. parsePush reads every field with opt getters, so absent keys
 * become empty strings, false or null rather than errors. createPendingIntent packs the parsed
 * deeplink, trid and custom payload into a broadcast aimed at the listener receiver.
 * PushDispatcher calls parsePush first and passes its result to createPendingIntent.
 */
package app.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import app.message.CampaignInfo;
import app.message.KeyValuePair;
import app.netcore.SdkUtils;

import in.netcore.smartechfcm.StateListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushParser {

    /**
     * Exceptions are caught, and the CampaignInfo is returned as filled so far. For example, a
     * non-object entry in actionButton makes getJSONObject throw after every other field is set,
     * so only actions is left unset.
     */
    public static CampaignInfo parsePush(Context context, JSONObject dataJson) {
        CampaignInfo campaignInfo = new CampaignInfo();
        try {
            String title = dataJson.optString("title");
            String message = dataJson.optString("message");
            String imageUrl = dataJson.optString("image");
            String deeplink = dataJson.optString("deeplink");
            String camp_tr_id = dataJson.optString("trid");

            String channelId = dataJson.optString("aChannelId");
            String pnType = dataJson.optString("type");

            // optBoolean gives false when "sound" is absent, and then no sound URI is resolved.
            boolean sound = dataJson.optBoolean("sound");
            JSONArray actionArr = dataJson.optJSONArray("actionButton");
            JSONArray carouselObj = dataJson.optJSONArray("carousel");


            Uri customSoundUri = null;
            // With sound on, soundFile is resolved through SdkUtils. If that gives null, the
            // system's default notification sound URI is used instead.
            if (sound) {
                String soundName = dataJson.optString("soundFile");
                customSoundUri = SdkUtils.getSoundUri(context, soundName);
                if (customSoundUri == null) {
                    customSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                }
            }


            campaignInfo.title = title;
            campaignInfo.message = message;
            campaignInfo.image = imageUrl;
            campaignInfo.deeplink = deeplink;
            campaignInfo.trid = camp_tr_id;
            campaignInfo.soundUri = customSoundUri;
            campaignInfo.carousel = carouselObj;
            campaignInfo.sound = sound;
            campaignInfo.channelId = channelId;
            campaignInfo.type = pnType;

            // customPayload is assigned only when the key exists; otherwise CampaignInfo keeps its
            // own default.
            if (dataJson.has("customPayload")) {
                campaignInfo.customPayload = dataJson.optString("customPayload");
            }

            // Each element becomes a KeyValuePair of actionName to actionDeeplink, both defaulting
            // to empty. For example, [{"actionName":"Open"}] yields one pair ("Open", ""). A
            // missing or empty array leaves actions untouched.
            if (actionArr != null && actionArr.length() > 0) {
                ArrayList<KeyValuePair> actions = new ArrayList<>();

                for (int i = 0; i < actionArr.length(); i++) {
                    JSONObject action = actionArr.getJSONObject(i);
                    String actionName = action.optString("actionName", "");
                    String actionDeeplink = action.optString("actionDeeplink", "");
                    KeyValuePair keyValuePair = new KeyValuePair(actionName, actionDeeplink);
                    actions.add(keyValuePair);
                }
                campaignInfo.actions = actions;
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return campaignInfo;

    }

    /**
     * Returns null if building the intent throws.
     */
    public static PendingIntent createPendingIntent(Context context, CampaignInfo ci) {
        PendingIntent pendingIntent = null;
        try {
            Bundle bundle = new Bundle();
            bundle.putString("deeplink", ci.deeplink);
            bundle.putString("trid", ci.trid);
            bundle.putString("customPayload", ci.customPayload);

            Intent contentIntent = new Intent(context, StateListener.class);
            contentIntent.setAction("in.netcore.smartechfcm.NOTIFICATION_LISTENER");
            // The broadcast still reaches a stopped app.
            contentIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            contentIntent.putExtras(bundle);
            // The request code is the current time in milliseconds cast to int. Two calls in the
            // same millisecond share a code, and FLAG_CANCEL_CURRENT then cancels the first
            // PendingIntent in favour of the second.
            pendingIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), contentIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pendingIntent;
    }
}
