/*
 * Sends HTTP POST and GET requests through connections wrapped by Firebase Performance Monitoring
 * and returns each outcome as an HttpResult. Both methods catch their failures and return status
 * -1 with an empty body instead of throwing. post sends a form body with the SDK's cached user
 * agent; get adds no headers.
 */
package app.useragent;

import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import app.netcore.HttpResult;
import app.netcore.SdkUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpClient {

    /**
     * The payload is appended after "data=" as it is, with no URL encoding, so the caller must
     * pass form-safe text.
     */
    public static HttpResult post(Context context, String url, String data) {
        HttpResult httpResult = new HttpResult(-1, "");
        try {
            String postData = "data=" + data;
            URL urlObj = new URL(url);
            String userAgent = SdkUtils.getUserAgent(context);
            HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(urlObj.openConnection());
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoOutput(true);
            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestProperty("User-Agent", userAgent);

            OutputStreamWriter out = new OutputStreamWriter(urlConnection.getOutputStream());
            out.write(postData);
            out.flush();
            out.close();
            // Sends the request and waits for the status. For 4xx and 5xx statuses getInputStream
            // throws an IOException, so such responses end in the catch and the result stays -1.
            urlConnection.getResponseCode();
            InputStream in = urlConnection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            StringBuilder responseBuilder = new StringBuilder();
            String line, newline = System.getProperty("line.separator");
            boolean flag = false;
            // Lines are joined with the platform line separator and no trailing one, so a body
            // "a\nb\n" becomes "a" + separator + "b".
            while ((line = reader.readLine()) != null) {
                responseBuilder.append(flag ? newline : "").append(line);
                flag = true;
            }
            reader.close();
            String logString = "POST: " + urlObj + " ->  " + data + " --- "
                    + urlConnection.getResponseCode() + " "
                    + urlConnection.getResponseMessage() + "   "
                    + responseBuilder.toString();
            httpResult = new HttpResult(urlConnection.getResponseCode(), responseBuilder.toString());
            urlConnection.disconnect();
        } catch (Exception e) {
            e.getMessage();
        }
        return httpResult;
    }

    /**
     * Only a 200 response fills the result. Any other status, including other 2xx codes, leaves -1
     * and an empty body.
     */
    public static HttpResult get(String urlStr) {
        HttpResult httpResult = new HttpResult(-1, "");
        try {
            URL url = new URL(urlStr);
            HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String stringData = readStream(urlConnection.getInputStream());
                String logString = "Get: " + url + " ->   --- "
                        + urlConnection.getResponseCode() + " "
                        + urlConnection.getResponseMessage() + "   "
                        + stringData;
                httpResult = new HttpResult(responseCode, stringData);
            }
        } catch (MalformedURLException e) {
            e.getMessage();
        } catch (IOException e) {
            e.getMessage();
        }
        return httpResult;
    }


    /**
     * Joins lines with no separators, so line breaks in the body are lost, unlike in post. The
     * reader is closed in finally, and a read error returns the text read so far.
     */
    public static String readStream(InputStream in) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(in));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.getMessage();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.getMessage();
                }
            }
        }
        return stringBuilder.toString();
    }
}
