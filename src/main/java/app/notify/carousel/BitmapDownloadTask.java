package app.notify.carousel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;


import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import in.netcore.smartechfcm.carousel.ImageDownload;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 *  AsyncTask that downloads a remote bitmap (given the URL) and stores it to app files then pings the callback at the end or also when an error occurs.
 *
 */
public class BitmapDownloadTask extends AsyncTask<Void, String, String> {

    /**
     * Downloads one image, scales it down and saves it. The callback is run on success, on failure
     * and on cancel.
     */
    public final ImageDownload callback;
    public final String url;

    public long startTime;

    public ImageDownload.Error errorResult;

    public BitmapDownloadTask(ImageDownload callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public String doInBackground(final Void[] params) {
        startTime = System.currentTimeMillis();
        String filePath = null;
        HttpURLConnection connection = null;
        InputStream stream = null;
        try {
            URL connectUrl = new URL(url);
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(connectUrl.openConnection());
            stream = connection.getInputStream();
            Bitmap bmp = BitmapFactory.decodeStream(stream);
            if (bmp != null) {

                int width = bmp.getWidth();
                int height = bmp.getHeight();

                // Example: 1000x800 gets a factor of 2 and is scaled to 500x400.
                int size = CarouselBitmaps.calculateInSampleSize(width, height, 250, 250);
                width /= size;
                height /= size;

                bmp = Bitmap.createScaledBitmap(bmp, width, height, false);

                // callback.context is used as the Context. A carousel's downloads can start in the same
                // millisecond, so the URL's hash joins the time in the name to keep each download in its
                // own file. onPostExecute rebuilds the same name from startTime and url.
                filePath = CarouselBitmaps.saveBitmap(callback.context, bmp, "carouselImage" + startTime + "_" + url.hashCode());
            }
        } catch (Throwable t) {
            // After cancel, AsyncTask calls onCancelled instead of onPostExecute, so the callback
            // still runs once.
            if (!this.isCancelled()) {
                this.errorResult = new ImageDownload.Error(t).withCode(-1);
                this.cancel(true);
            }
        } finally {
            try {
                if (connection != null) {
                    connection.disconnect();
                }
                if (stream != null) {
                    stream.close();
                }
            } catch (Exception e) {
               e.getMessage();
            }
        }
        return filePath;
    }

    @Override
    public void onPostExecute(final String filePath) {
        // Null means decoding returned nothing or the save failed.
        if (filePath == null) {
            new ImageDownload.Error("downloaded file could not be decoded as bitmap").withCode(1);
            ImageDownload.done(callback);
        } else {
            // The directory goes into callback.item.imagePath, and the file name, built from the same
            // prefix, startTime and url, goes into callback.item.imageName.
            if (callback.item != null) {
                callback.item.imagePath = filePath;
                callback.item.imageName = "carouselImage" + startTime + "_" + url.hashCode();
            }
            ImageDownload.done(callback);
        }
        System.gc();
    }

    @Override
    public void onCancelled() {
        ImageDownload.done(callback);
    }
}
