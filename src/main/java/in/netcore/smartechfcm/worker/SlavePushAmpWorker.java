/*
 * Runs as a background worker that polls a notifications URL. The URL is built from the app id,
 * the push id and the last poll time in epoch seconds. On HTTP 200 the body is parsed into a
 * PaConfig, which can cancel or reschedule EventSender. The new poll time is stored under paLts
 * only after all of that succeeds. Any exception, including a non-200 status, cancels EventSender
 * and ends as Failure.
 */
package in.netcore.smartechfcm.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app2.PushIdHolder;
import app.config.PaConfig;
import app.config.PaConfigParser;
import app2.events.EventSender;
import app.useragent.HttpClient;
import app.netcore.HttpResult;
import app.netcore.SdkPrefs;
import app.netcore.SdkUtils;
import app.netcore.Stub;
import app.netcore.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

public class SlavePushAmpWorker extends Worker {

    public final Stub pASlaveLogger;

    public SlavePushAmpWorker(Context context, WorkerParameters param) {
        super(context, param);
        pASlaveLogger = new Stub(SlavePushAmpWorker.class.getSimpleName());
    }

    @Override
    public ListenableWorker.Result doWork() {
        Context context = getApplicationContext();
        try {

            SdkPrefs prefs = SdkPrefs.getInstance(context);
            String appId = prefs.getAppId();
            String guid = PushIdHolder.instance.getPushId(context);
            SdkPrefs.getInstance(context);
            // On the first run no paLts exists, so the default is the current time in seconds. For
            // example, 1700000000000 ms gives 1700000000.
            long lts = SdkPrefs.preferences.getLong("paLts", SdkUtils.getCurrentTimeMillis() / 1000);

            HashMap<String, String> urlParams = new HashMap<>();
            urlParams.put("appid", appId);
            urlParams.put("guid", guid);
            urlParams.put("lts", String.valueOf(lts));
            urlParams.put("type", "android");
            urlParams.put("sdkversion", "2.2.10");
            String url = UrlBuilder.buildNotificationsUrl(urlParams);

            // Taken before the request, so items the server gets from then on are asked for next time.
            long newLts = System.currentTimeMillis() / 1000;
            HttpResult result = HttpClient.get(url);
            // A failed poll (status -1, empty body) ends in the catch below and keeps paLts.
            if (result.statusCode != 200) throw new Exception("push-amp poll failed");

            // Blocks the worker thread for 20 seconds before the response is parsed, which
            // lengthens every successful run by that much.
            Thread.sleep(20000);

            PaConfig config = PaConfigParser.parseConfig(context, result.body);

            // A disabled config stops EventSender's scheduled work. A changed frequency
            // reschedules it instead. Both checks run, so both can apply in one poll.
            if (!config.enabled) {
                EventSender.cancel(context);
            }
            if (config.frequencyChanged) {
                EventSender.reschedule(context);
            }
            SdkPrefs.getInstance(context);
            // Written last, so a parse or scheduling failure leaves the old paLts and the next
            // poll asks again from the earlier time.
            SdkPrefs.preferences.edit().putLong("paLts", newLts).apply();

        } catch (Exception e) {
            e.getMessage();
            EventSender.cancel(context);
            return new ListenableWorker.Result.Failure();
        }
        return new ListenableWorker.Result.Success();
    }
}
