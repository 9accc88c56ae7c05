package app2;

import android.content.Context;

import app.netcore.HttpResult;
import app.useragent.HttpClient;

/**
 * Downloads a text resource (the in-app rule lists) for the messaging SDK.
 */
public class HttpFetcher {

    /** The body of a 200 reply, or null when the download fails. */
    public String fetch(Context context, String url) {
        HttpResult result = HttpClient.get(url);
        return result.statusCode == 200 ? result.body : null;
    }
}
