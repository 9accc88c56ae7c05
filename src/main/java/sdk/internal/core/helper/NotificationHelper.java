package sdk.internal.core.helper;

import android.content.Context;
import android.os.AsyncTask;

import app.message.CampaignInfo;
import app.notify.carousel.BitmapDownloadTask;
import app.notify.carousel.CarouselNotifier;
import app2.MessagingCore;

import in.netcore.smartechfcm.carousel.CarouselItem;
import in.netcore.smartechfcm.carousel.ImageDownload;
import in.netcore.smartechfcm.enums.RequestType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The messaging SDK's notification helpers that PushDispatcher calls: reporting a notification
 * event, and showing a carousel push (its images are downloaded first, then CarouselNotifier
 * builds and posts it).
 */
public class NotificationHelper {

    /** Reports an event on a notification (delivered, open, reply); see sdk.internal.core.tasks.SdkTasks. */
    public static void trackEvent(Context context, RequestType type, String trid, String deepLink,
                                  JSONObject extra, int attempt) {
        sdk.internal.core.tasks.SdkTasks.trackNotificationEvent(context, type, trid, deepLink, extra, attempt);
    }

    /** A carousel push of the "Portrait" (or no) type: two items a page, with arrows from three items. */
    public static void showDefaultNotification(Context context, String channelId, CampaignInfo campaignInfo) {
        showCarousel(context, channelId, campaignInfo, true);
    }

    /**
     * A carousel push of another type. The app holds one carousel layout (layout_carousel), so it
     * is shown the same way as the default one.
     */
    public static void showCustomNotification(Context context, String channelId, CampaignInfo campaignInfo) {
        showCarousel(context, channelId, campaignInfo, true);
    }

    /**
     * Sets up the shared CarouselNotifier from the campaign, reads its carousel items (imgUrl,
     * imgTitle, imgMsg, imgDeeplink) and downloads their images; when the last download is done the
     * carousel is built (CarouselNotifier.buildCarousel falls back to a plain notification when
     * fewer than two images arrived).
     */
    static void showCarousel(Context context, String channelId, CampaignInfo campaignInfo, boolean showImages) {
        Context appContext = context.getApplicationContext();
        final CarouselNotifier notifier = CarouselNotifier.getInstance(appContext);
        notifier.reset();
        ArrayList<CarouselItem> items = new ArrayList<>();
        JSONArray carousel = campaignInfo.carousel;
        for (int i = 0; carousel != null && i < carousel.length(); i++) {
            JSONObject entry = carousel.optJSONObject(i);
            if (entry == null) continue;
            CarouselItem item = new CarouselItem();
            item.imageUrl = entry.optString("imgUrl", "");
            item.title = entry.optString("imgTitle", "");
            item.description = entry.optString("imgMsg", "");
            item.deeplink = entry.optString("imgDeeplink", "");
            items.add(item);
        }
        if (items.isEmpty()) return;

        notifier.carouselItems = items;
        notifier.carouselData = null;
        notifier.campaignInfo = campaignInfo;
        notifier.campaignId = campaignInfo.trid;
        notifier.customPayload = campaignInfo.customPayload;
        notifier.channelId = channelId;
        notifier.title = campaignInfo.title;
        notifier.text = campaignInfo.message;
        notifier.carouselTitle = campaignInfo.title;
        notifier.carouselContent = campaignInfo.message;
        notifier.soundUri = campaignInfo.soundUri;
        notifier.color = MessagingCore.getPushIconColor(appContext);
        notifier.showImages = showImages;

        AtomicInteger remaining = new AtomicInteger(items.size());
        Runnable build = new Runnable() {
            @Override
            public void run() {
                notifier.buildCarousel();
            }
        };
        for (CarouselItem item : new ArrayList<>(items)) {
            ImageDownload download = new ImageDownload(appContext, item, remaining, build);
            new BitmapDownloadTask(download, item.imageUrl).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
