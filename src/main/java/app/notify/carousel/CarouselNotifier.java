/*
 * Builds and updates a custom expanded notification that shows two carousel items side by side,
 * with arrows and tap areas that broadcast to CarouselEventReceiver. buildCarousel drops items
 * that have no saved image, then either falls back to a plain notification or starts at the first
 * pair through showCarousel. showCarousel packs the items, index and icon locations into a
 * CarouselSetup that rides on every PendingIntent, so a later broadcast can hand it back to
 * restoreState and the next pair can be drawn. State lives in one shared instance and in static
 * fields, so one carousel is tracked at a time; openUrl and reset end it.
 */
package app.notify.carousel;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import app.message.CampaignInfo;
import app.model.NotificationData;
import app.netcore.SdkUtils;
import app.notification.NotificationDisplayer;
import app.notification.PushParser;
import app2.MessagingCore;

import androidx.core.app.NotificationCompat;

import com.zaldelor.R;
import in.netcore.smartechfcm.carousel.CarouselEventReceiver;
import in.netcore.smartechfcm.carousel.CarouselItem;
import in.netcore.smartechfcm.carousel.CarouselSetup;

import java.util.ArrayList;
import java.util.Iterator;

public class CarouselNotifier {
    /**
     * Set once by getInstance and then reused; together with the static fields below, it holds the
     * state of the carousel currently shown.
     */
    public static CarouselNotifier instance = null;
    public static Bitmap defaultBitmap;
    /**
     * Serves both as the id given to NotificationManager and as the id stored in CarouselSetup;
     * showCarousel compares the two to decide whether the setup it holds belongs to this carousel.
     */
    public int notificationId = 123456789;
    /**
     * -1 means not set yet; showCarousel then fills it from the app's icon.
     */
    public static int smallIconRes = -1;
    /**
     * Index of the item on the left; buildCarousel sets it to 0, and showCarousel copies it into
     * CarouselSetup.
     */
    public static int currentIndex;
    public static Bitmap smallIconBitmap;
    public static Bitmap largeIconBitmap;
    public static Bitmap placeHolderBitmap;
    public static int priority;
    public RemoteViews remoteViews;
    public NotificationCompat.Builder notificationBuilder;
    public Notification notification;
    public Context context;
    public int color;
    public Uri soundUri;

    public String channelId;
    public ArrayList<CarouselItem> carouselItems;
    public CarouselSetup carouselData;
    public String title;
    public String carouselTitle;
    public String carouselContent;
    public String text;
    public String rightDeeplink;
    public String rightTitle;
    public String rightDescription;
    public String leftDeeplink;
    public String leftTitle;
    public String leftDescription;
    public Bitmap leftBitmap;
    public Bitmap rightBitmap;
    public CarouselItem leftItem;
    public CarouselItem rightItem;
    public String smallIconPath;
    public String largeIconPath;
    public String placeHolderPath;
    public boolean showImages = true;

    public String campaignId;
    public CampaignInfo campaignInfo;
    public String pushId;
    public String customPayload;

    public CarouselNotifier(Context context) {
        this.context = context;
    }

    /**
     * Double-checked creation: only the first caller's context is kept, and defaultBitmap is made
     * from the app icon once, together with the instance.
     */
    public static CarouselNotifier getInstance(Context context) {
        //checking instance is null or not.
        //then synchronizing these block.
        if (instance == null) {
            synchronized (CarouselNotifier.class) {
                //once again checking again instance is null or not.
                if (instance == null) {
                    instance = new CarouselNotifier(context);
                    defaultBitmap = CarouselBitmaps.drawableToBitmap(context.getResources().getDrawable(SdkUtils.getAppIcon(context)));
                }
            }
        }
        return instance;
    }

    /**
     * Adds "customPayload" only when a payload is given and "deeplink" always, even if it is null.
     * A null intent is returned untouched, and any exception is swallowed with the intent still
     * returned.
     */
    public final Intent attachPayload(Intent intent, String payload, String deeplink) {
        try {
            Bundle bundle = new Bundle();
            if (payload != null) bundle.putString("customPayload", payload);
            bundle.putString("deeplink", deeplink);
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(bundle);
            }
        } catch (Exception e) {
           e.getMessage();
        }
        return intent;
    }

    public final void launchApp(Context context, String defaultUrl) {
        try {
            // getLaunchIntentForPackage gives null when the app has no launcher activity;
            // startActivity then throws, the exception is swallowed, and nothing opens.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            attachPayload(intent, customPayload, defaultUrl);
            context.startActivity(intent);
        } catch (Exception e) {
           e.getMessage();
        }
    }

    /**
     * A null argument keeps the previous item on that side, and nothing is drawn unless
     * carouselItems holds at least one item. The pair, index and icon locations are written into
     * carouselData before the views are built, because every PendingIntent made below carries that
     * object.
     */
    public final void showCarousel(CarouselItem leftItem, CarouselItem rightItem) {
        // Placeholders keep both sides non-null, so CarouselSetup always receives two items.
        if (this.leftItem == null) {
            this.leftItem = new CarouselItem();
        }

        if (this.rightItem == null) {
            this.rightItem = new CarouselItem();
        }

        if (leftItem != null) {
            this.leftItem = leftItem;
            leftTitle = leftItem.title;
            leftDescription = leftItem.description;
            leftBitmap = loadBitmap(leftItem);
            leftDeeplink = leftItem.deeplink;
        }

        if (rightItem != null) {
            this.rightItem = rightItem;
            rightTitle = rightItem.title;
            rightDescription = rightItem.description;
            rightBitmap = loadBitmap(rightItem);
            rightDeeplink = rightItem.deeplink;
        }

        if (carouselItems != null && carouselItems.size() > 0) {
            // The same carousel is being paged, so only the index and the visible pair change, and
            // the icons saved earlier are kept.
            if (carouselData != null && carouselData.notificationId == notificationId) {
                carouselData.currentIndex = currentIndex;
                carouselData.leftItem = this.leftItem;
                carouselData.rightItem = this.rightItem;
            } else {
                // A new carousel saves each supplied icon once; the returned path is the
                // directory, and the fixed names identify the files inside it.
                if (smallIconBitmap != null) {
                    smallIconPath = CarouselBitmaps.saveBitmap(context, smallIconBitmap, "smallIconCarousel");
                }
                if (largeIconBitmap != null) {
                    largeIconPath = CarouselBitmaps.saveBitmap(context, largeIconBitmap, "largeIconCarousel");
                }
                if (placeHolderBitmap != null) {
                    placeHolderPath = CarouselBitmaps.saveBitmap(context, placeHolderBitmap, "placeHolderIconCarousel");
                }

                carouselData = new CarouselSetup(carouselItems, title, text, carouselTitle, carouselContent, notificationId, currentIndex, smallIconPath, smallIconRes, largeIconPath, placeHolderPath, this.leftItem, this.rightItem, showImages);
            }

            // The fallbacks are filled after carouselData is built, so an icon taken from
            // defaultBitmap leaves its path null in the setup. Both branches end the same way; the
            // else branch first loads defaultBitmap when getInstance did not set it.
            if (defaultBitmap != null) {
                if (largeIconBitmap == null) {
                    largeIconBitmap = defaultBitmap;
                }

                if (placeHolderBitmap == null) {
                    placeHolderBitmap = defaultBitmap;
                }
            } else {
                defaultBitmap = SdkUtils.loadBitmap(context, SdkUtils.getAppIcon(context));

                if (largeIconBitmap == null) {
                    largeIconBitmap = defaultBitmap;
                }

                if (placeHolderBitmap == null) {
                    placeHolderBitmap = defaultBitmap;
                }
            }

            // Two fallbacks: first the icon from PackageManager, which gives -1 when the package
            // is not found, then the icon in the context's ApplicationInfo.
            if (smallIconRes < 0) {
                smallIconRes = CarouselBitmaps.getAppIconResId(context);
            }
            if (smallIconRes < 0)
                smallIconRes = context.getApplicationInfo().icon;

            // An empty title becomes the app's name, and null carousel texts become "" before they
            // reach fromHtml and the visibility checks below.
            if (TextUtils.isEmpty(title))
            {
                String appName = CarouselBitmaps.getAppName(context);
                if (appName != null)
                    title = appName;
            }
            if (carouselTitle == null)
                carouselTitle = "";
            if (carouselContent == null)
                carouselContent = "";

            RemoteViews remoteView = new RemoteViews(context.getApplicationContext().getPackageName(), R.layout.layout_carousel);
            remoteViews = remoteView;

            // With two items both already fit on screen, so the arrows appear only from three
            // items up.
            if (carouselItems.size() < 3) {
                remoteView.setViewVisibility(R.id.ivArrowLeft, View.GONE);
                remoteView.setViewVisibility(R.id.ivArrowRight, View.GONE);
            } else {
                remoteView.setViewVisibility(R.id.ivArrowLeft, View.VISIBLE);
                remoteView.setViewVisibility(R.id.ivArrowRight, View.VISIBLE);
            }

            // The right slot is hidden when only one item exists.
            if (carouselItems.size() < 2) {
                remoteView.setViewVisibility(R.id.llRightItemLayout, View.GONE);
            } else {
                remoteView.setViewVisibility(R.id.llRightItemLayout, View.VISIBLE);
            }

            // Each text view is set to GONE when its string is empty, so an empty view takes no
            // space in the layout.
            if (TextUtils.isEmpty(carouselContent)) {
                remoteView.setViewVisibility(R.id.tvCarouselContent, View.GONE);
            } else {
                remoteView.setViewVisibility(R.id.tvCarouselContent, View.VISIBLE);
            }

            if (TextUtils.isEmpty(carouselTitle)) {
                remoteView.setViewVisibility(R.id.tvCarouselTitle, View.GONE);
            } else {
                remoteView.setViewVisibility(R.id.tvCarouselTitle, View.VISIBLE);
            }

            if (TextUtils.isEmpty(leftTitle)) {
                remoteView.setViewVisibility(R.id.tvLeftTitleText, View.GONE);
            } else {
                remoteView.setViewVisibility(R.id.tvLeftTitleText, View.VISIBLE);
            }

            if (TextUtils.isEmpty(leftDescription)) {
                remoteView.setViewVisibility(R.id.tvLeftDescriptionText, View.GONE);
            } else {
                remoteView.setViewVisibility(R.id.tvLeftDescriptionText, View.VISIBLE);
            }

            if (TextUtils.isEmpty(rightTitle)) {
                remoteView.setViewVisibility(R.id.tvRightTitleText, View.GONE);
            } else {
                remoteView.setViewVisibility(R.id.tvRightTitleText, View.VISIBLE);
            }

            if (TextUtils.isEmpty(rightDescription)) {
                remoteView.setViewVisibility(R.id.tvRightDescriptionText, View.GONE);
            } else {
                remoteView.setViewVisibility(R.id.tvRightDescriptionText, View.VISIBLE);
            }

            if (showImages == false) {
                remoteView.setViewVisibility(R.id.ivImageLeft, View.GONE);
                remoteView.setViewVisibility(R.id.ivImageRight, View.GONE);
            } else {
                remoteView.setViewVisibility(R.id.ivImageLeft, View.VISIBLE);
                remoteView.setViewVisibility(R.id.ivImageRight, View.VISIBLE);
            }

            // A side whose image could not be loaded keeps the layout's default image.
            if (leftBitmap != null) {
                remoteView.setImageViewBitmap(R.id.ivImageLeft, leftBitmap);
            }
            if (rightBitmap != null) {
                remoteView.setImageViewBitmap(R.id.ivImageRight, rightBitmap);
            }

            remoteView.setImageViewBitmap(R.id.ivCarouselAppIcon, largeIconBitmap);
            remoteView.setTextViewText(R.id.tvCarouselTitle, SdkUtils.fromHtml(carouselTitle));
            remoteView.setTextViewText(R.id.tvCarouselContent, SdkUtils.fromHtml(carouselContent));

            remoteView.setTextViewText(R.id.tvRightTitleText, rightTitle);
            remoteView.setTextViewText(R.id.tvRightDescriptionText, rightDescription);

            remoteView.setTextViewText(R.id.tvLeftTitleText, leftTitle);
            remoteView.setTextViewText(R.id.tvLeftDescriptionText, leftDescription);

            // Click codes tell CarouselEventReceiver what was tapped: 45 right arrow, 44 left
            // arrow, 47 right item, 46 left item, and 48 further down for the notification body.
            // Each code is also the request code, so the five PendingIntents stay distinct.
            PendingIntent pendingIntentRight = createPendingIntent(45);
            remoteView.setOnClickPendingIntent(R.id.ivArrowRight, pendingIntentRight);

            PendingIntent pendingIntentLeft = createPendingIntent(44);
            remoteView.setOnClickPendingIntent(R.id.ivArrowLeft, pendingIntentLeft);

            PendingIntent pendingIntentRightPromotionItem = createPendingIntent(47);
            remoteView.setOnClickPendingIntent(R.id.llRightItemLayout, pendingIntentRightPromotionItem);

            PendingIntent pendingIntentLeftPromotionItem = createPendingIntent(46);
            remoteView.setOnClickPendingIntent(R.id.llLeftItemLayout, pendingIntentLeftPromotionItem);

            notificationBuilder = new NotificationCompat.Builder(context, channelId);
            NotificationCompat.Builder builder = notificationBuilder;
            builder.setContentTitle(title);
            builder.setContentText(text);
            builder.setSmallIcon(smallIconRes);
            builder.setLargeIcon(largeIconBitmap);
            builder.setColor(color);
            builder.setSound(soundUri);
            builder.setPriority(priority);

            Intent carouselEventReceiverIntent = new Intent(context, CarouselEventReceiver.class);
            Bundle bundle = new Bundle();
            bundle.putInt("carouselItemClicked", 48);
            bundle.putParcelable("in.netcore.smartechfcm.CAROUSEL_SET_UP_KEY", carouselData);
            carouselEventReceiverIntent.putExtras(bundle);
            // FLAG_UPDATE_CURRENT replaces the extras of any earlier PendingIntent with this
            // request code, so a tap always carries the newest carouselData.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 48, carouselEventReceiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            notificationBuilder.setContentIntent(pendingIntent);
            notification = notificationBuilder.build();
            // The custom layout is set as the expanded view after build, and notifying with the
            // same id replaces the previous page in place.
            notification.bigContentView = remoteViews;
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notificationId, notification);
        }
    }

    /**
     * Fills the fields from a CarouselSetup taken from a broadcast, but only when no setup is
     * held. When a setup for a different notification id is held, it is dropped and the method
     * calls itself once, which then takes the first branch; a setup with the same id is left as it
     * is.
     */
    public final void restoreState(CarouselSetup carouselData) {
        if (this.carouselData == null) {
            carouselItems = carouselData.items;
            title = carouselData.title;
            text = carouselData.text;
            carouselTitle = carouselData.carouselTitle;
            carouselContent = carouselData.carouselContent;
            notificationId = carouselData.notificationId;
            currentIndex = carouselData.currentIndex;
            smallIconRes = carouselData.smallIconRes;
            smallIconPath = carouselData.smallIconPath;
            largeIconPath = carouselData.largeIconPath;
            placeHolderPath = carouselData.placeHolderPath;
            leftItem = carouselData.leftItem;
            rightItem = carouselData.rightItem;
            showImages = carouselData.showImages;

            // The saved paths only decide whether each icon is reloaded; the bitmaps come from the
            // small icon id and SdkUtils.getLargeIcon, not from the saved files.
            if (smallIconPath != null) {
                smallIconBitmap = CarouselBitmaps.drawableToBitmap(context.getResources().getDrawable(SdkUtils.getSmallIconId(context)));
            }
            if (largeIconPath != null) {
                largeIconBitmap = SdkUtils.getLargeIcon(context);
            }
            if (placeHolderPath != null) {
                placeHolderBitmap = SdkUtils.getLargeIcon(context);
            }
        } else if (notificationId != carouselData.notificationId) {
            this.carouselData = null;
            restoreState(carouselData);
        }
    }

    /**
     * Returns null unless the item has both imagePath and imageName. imagePath is passed as the
     * directory and imageName as the file name.
     */
    public final Bitmap loadBitmap(CarouselItem carouselItemObject) {
        Bitmap bitmap = null;
        if (carouselItemObject != null && !TextUtils.isEmpty(carouselItemObject.imageName) && !TextUtils.isEmpty(carouselItemObject.imagePath)) {
            bitmap = CarouselBitmaps.loadBitmapFromFile(carouselItemObject.imagePath, carouselItemObject.imageName);
        }
        return bitmap;
    }

    /**
     * Items without imagePath are dropped first. If fewer than two remain, a plain notification is shown
     * instead, using the remaining item's picture and link when there is one. Otherwise the
     * carousel starts at index 0.
     */
    public final void buildCarousel() {
        // Removal goes through the iterator so the list can shrink while it is walked; imagePath
        // is null when no image was saved for the item.
        Iterator iterator = carouselItems.iterator();
        while (iterator.hasNext()) {
            CarouselItem item = (CarouselItem) iterator.next();
            if (item.imagePath == null) {
                iterator.remove();
            }
        }

        if (carouselItems.size() < 2) {

            final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationData.Builder notificationBuilder= new NotificationData.Builder();
            notificationBuilder.title = title;
            notificationBuilder.text = text;
            notificationBuilder.uri = soundUri;
            notificationBuilder.channel = channelId;

            // With exactly one item left, its image and deeplink are used; the deeplink is written
            // into the shared campaignInfo before the pending intent is built from it.
            if (carouselItems.size() > 0) {
                notificationBuilder.image = loadBitmap(carouselItems.get(0));
                campaignInfo.deeplink = carouselItems.get(0).deeplink;
            }

            notificationBuilder.pendingIntent = PushParser.createPendingIntent(context, campaignInfo);

            NotificationData notificationData = new NotificationData(notificationBuilder);
            NotificationDisplayer notificationDisplayer = new NotificationDisplayer(context, notificationData);
            notificationDisplayer.show(notificationManager);
        } else {
            // Clearing carouselData makes showCarousel build a fresh setup and save the icons
            // again, starting from items 0 and 1.
            currentIndex = 0;
            carouselData = null;

            if (carouselItems != null && carouselItems.size() > 0) {
                if (carouselItems.size() == 1) {
                    showCarousel(carouselItems.get(currentIndex), null);
                } else {
                    showCarousel(carouselItems.get(currentIndex), carouselItems.get(currentIndex + 1));
                }
            }
        }
    }

    public final PendingIntent createPendingIntent(int clickCode) {
        // Same extras as the body intent in showCarousel; clickCode is both the value the receiver
        // reads and the request code.
        Intent intent = new Intent(context, CarouselEventReceiver.class);
        Bundle bundle = new Bundle();
        bundle.putInt("carouselItemClicked", clickCode);
        bundle.putParcelable("in.netcore.smartechfcm.CAROUSEL_SET_UP_KEY", carouselData);
        intent.putExtras(bundle);
        return PendingIntent.getBroadcast(context, clickCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public final void openUrl(String url) {
        // The open is reported before anything is launched, whatever happens next.
        MessagingCore.handleNotificationOpen(context, campaignId, url);
        try {
            // A blank URL opens the app instead. If the URL cannot be opened, including a null URL
            // whose trim throws, the app is launched with the URL as its deeplink; reset then
            // clears the carousel.
            if (!url.trim().isEmpty()) {
                Intent intent = new Intent("android.intent.action.VIEW").setData(Uri.parse(url));
                attachPayload(intent, customPayload, url);
                context.startActivity(intent);
            } else {
                launchApp(context, url);
            }
        } catch (Exception e) {
            launchApp(context, url);
        }
        reset();
    }

    public final void reset() {
        // Runs only when a list exists, and clears it in place, so any other holder of the same
        // list sees it empty. carouselData, currentIndex and notificationId keep their values, and
        // the shown notification is cancelled.
        if (carouselItems != null) {
            carouselItems.clear();
            smallIconRes = -1;
            showImages = true;
            smallIconBitmap = null;
            smallIconPath = null;
            largeIconPath = null;
            largeIconBitmap = null;
            placeHolderPath = null;
            placeHolderBitmap = null;
            text = null;
            title = null;
            carouselContent = null;
            carouselTitle = null;
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(notificationId);
        }
    }
}
