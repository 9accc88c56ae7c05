/*
 * Estimates connection quality by downloading one image with OkHttp while the bandwidth sampler
 * runs, then reading the quality the connection class manager reports. Construction starts a check
 * at once. The result lands asynchronously in connectionQuality, which stays UNKNOWN until a
 * download succeeds or becomes POOR once the retries run out. retryCount is shared between
 * checkNetworkSpeed and the callbacks: a new check begins only while it is zero, and it is reset
 * when a measurement ends.
 */
package app.location.tracking;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;


import com.facebook.network.connectionclass.ConnectionClassManager;
import com.facebook.network.connectionclass.ConnectionQuality;
import com.facebook.network.connectionclass.DeviceBandwidthSampler;
import com.zaldelor.GoCheckApplication;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkSpeedChecker {
    /**
     * UNKNOWN until a measurement finishes; POOR when there is no network or every attempt failed.
     */
    public ConnectionQuality connectionQuality = ConnectionQuality.UNKNOWN;
    public final DeviceBandwidthSampler bandwidthSampler = DeviceBandwidthSampler.getInstance();
    public final ConnectionClassManager classManager = ConnectionClassManager.getInstance();
    public final OkHttpClient httpClient = new OkHttpClient();
    public int retryCount;

    public NetworkSpeedChecker() {
        // The check starts in the constructor, so creating an instance already sends a request
        // when a network is present.
        checkNetworkSpeed();
    }

    public static boolean isNetworkAvailable() {
        // Uses the application context, so no Activity is needed. A missing active network, or one
        // that is neither connected nor connecting, counts as unavailable.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) GoCheckApplication.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public void checkNetworkSpeed() {
        // A nonzero retryCount means a measurement is still retrying, so the call does nothing.
        // With no network, the quality becomes POOR and no request is sent.
        if (this.retryCount == 0) {
            if (isNetworkAvailable()) {
                // Resetting to UNKNOWN matters because the failure callback retries only while the
                // quality is still UNKNOWN.
                this.connectionQuality = ConnectionQuality.UNKNOWN;
                measureSpeed();
                return;
            }
            this.connectionQuality = ConnectionQuality.POOR;
        }
    }

    public final void measureSpeed() {
        // The image host can be set (System property gocheck.cdn.url), as the start and the tests do.
        String cdn = System.getProperty("gocheck.cdn.url", "https://cdn.example/");
        final Request request = new Request.Builder().url(cdn + "base-image/check_connection_image.png").build();

        // start sampling when the first request goes out
        this.bandwidthSampler.startSampling();
        this.httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // stop sampling when no request is left
                bandwidthSampler.stopSampling();
                // Because retryCount counts up from 0, the first attempt plus ten retries are
                // made. After that the quality is set to POOR and the counter returns to 0.
                if (connectionQuality == ConnectionQuality.UNKNOWN && retryCount < 10) {
                    retryCount++;
                    measureSpeed();
                    return;
                }
                connectionQuality = ConnectionQuality.POOR;
                retryCount = 0;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        // The body is read in full so that the whole image is transferred while
                        // sampling runs; the bytes themselves are discarded.
                        response.body().bytes();
                        connectionQuality = classManager.getCurrentBandwidthQuality();
                        connectionQuality.name();
                        response.message();
                    } else {
                        throw new IOException("Unexpected code " + response);
                    }
                } catch (IOException e) {
                    // A non-success status or a read error takes the failure path, which decides
                    // whether to retry. The return skips the success-only steps below, while
                    // finally still closes the response.
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                bandwidthSampler.stopSampling();
                retryCount = 0;
            }
        });
    }
}
