package app.message;

import android.net.Uri;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * One Netcore push campaign as PushParser reads it from the push's data object: texts, image,
 * deep link, transaction id (trid), channel, sound, carousel items and action buttons.
 */
public class CampaignInfo {

    public String title;
    public String message;
    public String image;
    public String deeplink;
    public String trid;
    public String channelId;
    /** "Portrait" or empty for the default carousel layout; any other value picks the custom one. */
    public String type;
    /** The customPayload object as JSON text; null when the push has none. */
    public String customPayload;
    public boolean sound;
    public Uri soundUri;
    public JSONArray carousel;
    public ArrayList<KeyValuePair> actions;
}
