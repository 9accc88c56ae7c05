// A stand-in for the Netcore Smartech SDK's CarouselEventReceiver (not served anywhere), written from
// its caller app.notify.carousel.CarouselNotifier, which sends it the taps on a carousel
// notification: extra carouselItemClicked = 44 left arrow, 45 right arrow, 46 left item, 47 right
// item, 48 the notification body, and the parcelled state under
// in.netcore.smartechfcm.CAROUSEL_SET_UP_KEY. The arrows move the carousel one item and post it
// again; an item or the body opens its link (CarouselNotifier.openUrl records the open first).
package in.netcore.smartechfcm.carousel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.notify.carousel.CarouselNotifier;

import java.util.ArrayList;

public class CarouselEventReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int clicked = intent.getIntExtra("carouselItemClicked", -1);
        CarouselSetup setup = intent.getParcelableExtra("in.netcore.smartechfcm.CAROUSEL_SET_UP_KEY");
        CarouselNotifier notifier = CarouselNotifier.getInstance(context.getApplicationContext());
        if (setup != null) notifier.restoreState(setup);
        ArrayList<CarouselItem> items = notifier.carouselItems;
        switch (clicked) {
            case 44:
            case 45:
                if (items == null || items.isEmpty()) return;
                int size = items.size();
                int index = CarouselNotifier.currentIndex + (clicked == 45 ? 1 : -1);
                index = ((index % size) + size) % size;
                CarouselNotifier.currentIndex = index;
                notifier.showCarousel(items.get(index), size > 1 ? items.get((index + 1) % size) : null);
                break;
            case 46:
                notifier.openUrl(notifier.leftItem != null ? notifier.leftItem.deeplink : null);
                break;
            case 47:
                notifier.openUrl(notifier.rightItem != null ? notifier.rightItem.deeplink : null);
                break;
            case 48:
                notifier.openUrl(notifier.campaignInfo != null ? notifier.campaignInfo.deeplink : null);
                break;
            default:
                break;
        }
    }
}
