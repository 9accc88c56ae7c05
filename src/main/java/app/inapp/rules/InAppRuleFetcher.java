/*
 * Downloads the app's in-app rule list off the main thread and parses it into a map keyed by rule
 * id. Back on the main thread it reports event code 20, clears the first-run flag and saves the
 * map as JSON under "InAppRuleList". doInBackground fills appContext and ruleStore, and
 * onPostExecute reads them afterwards.
 */
package app.inapp.rules;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;

import app2.HttpFetcher;
import app2.MessagingCore;
import app.netcore.SdkPrefs;
import app.netcore.UrlBuilder;
import app.util2.AppHelpers;

import java.util.HashMap;

public class InAppRuleFetcher{
    public static final String TAG = "b";

    public static void fetchRules(Context context) {
        // The context travels as a one-element array, and doInBackground uses only index 0.
        new RuleFetchTask().execute(new Context[]{context});
    }

    public static class RuleFetchTask extends AsyncTask {

        public SdkPrefs ruleStore;
        public Context appContext;

        @Override
        public Object doInBackground(Object[] params) {

            Context[] contexts =  (Context[])params;

            HttpFetcher fetcher = new HttpFetcher();
            this.appContext=contexts[0];
            ruleStore = SdkPrefs.getInstance(this.appContext);
            String url = UrlBuilder.buildUrl("https://rules.example/","inappactivity/") + ruleStore.getAppId() + ".json";
             String response = fetcher.fetch(this.appContext, url);
            Log.w("b", "Response from url :" + response);

            // A null or "[]" response yields an empty map, which onPostExecute still saves.
            return RuleParser.parseRules(response);
        }

        @Override
        public void onPostExecute(Object result) {

            HashMap map =(HashMap) result;
            super.onPostExecute(map);
            MessagingCore.trackAppEvent(this.appContext, 20, "");
            ruleStore.setFirstRun(Boolean.FALSE);
            AppHelpers.putString(SdkPrefs.preferences, "InAppRuleList", new Gson().toJson(map));

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

    }
}
