// A stand-in for the Netcore Smartech SDK's carousel image download job (the SDK's shrunk
// in.netcore.smartechfcm.carousel.g_2, not served anywhere), written from its caller
// app.notify.carousel.BitmapDownloadTask: the item whose image is fetched, the Context the image is
// saved with, and done(..), which the task calls once per download (saved, failed or cancelled).
// When the last download of a carousel is done, the carousel is built.
package in.netcore.smartechfcm.carousel;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

public class ImageDownload {
    public final CarouselItem item;
    public final Context context;
    private final AtomicInteger remaining;
    private final Runnable whenAllDone;

    /**
     * @param remaining   shared by the downloads of one carousel: how many are not done yet
     * @param whenAllDone run once, after the last of them is done
     */
    public ImageDownload(Context context, CarouselItem item, AtomicInteger remaining, Runnable whenAllDone) {
        this.context = context;
        this.item = item;
        this.remaining = remaining;
        this.whenAllDone = whenAllDone;
    }

    /** One download finished, whatever its outcome. */
    public static void done(ImageDownload download) {
        if (download.remaining.decrementAndGet() == 0 && download.whenAllDone != null) {
            download.whenAllDone.run();
        }
    }

    /** Why a download gave no image, and a code: -1 failed with an exception, 1 not a bitmap. */
    public static class Error {
        public final String message;
        public int code;

        public Error(Throwable cause) {
            this.message = String.valueOf(cause);
        }

        public Error(String message) {
            this.message = message;
        }

        public Error withCode(int code) {
            this.code = code;
            return this;
        }
    }
}
