/*
 * Manages in-app messages: it downloads display rules, stores them in shared preferences, and
 * shows at most one matching rule per check. RuleFetchTask fetches the rule list in the background
 * and saves it as JSON under "InAppRuleList". checkInAppRules reads that stored copy about 100 ms
 * later on the main looper and tests each rule in turn: date window, audience, time spent in the
 * session, weekday and clock schedule, control-group holdout, then frequency limit. Frequency
 * counters are kept as JSON under "InAppHash" and rebuilt from it on every check. Much of the
 * state is held in static fields shared by all these steps.
 */
package app2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.PopupWindow;

import com.google.gson.Gson;

import app.inapp.rules.RuleHelper;
import app.netcore.SdkPrefs;
import app.netcore.SdkUtils;
import app.netcore.UrlBuilder;
import app.util2.AppHelpers;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class InAppManager {
    /**
     * Always an application context, because getInstance passes context.getApplicationContext(),
     * so holding it does not keep an Activity alive.
     */
    public final Context appContext;
    /**
     * Bound to the main looper; onActivityPaused uses it to schedule the delayed release of
     * currentActivity.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Held weakly so the last paused Activity can still be garbage collected; setCurrentActivity
     * replaces it or sets it to null.
     */
    public static WeakReference<Activity> currentActivity;
    /**
     * Written only by isInControlGroup: true whenever the last rule checked had a non-zero
     * control-group ratio. checkInAppRules reads it to decide whether to report a held-back rule.
     */
    public static boolean inControlGroup = false;
    /**
     * 1 when the last roll fell inside the control group (roll below the ratio), otherwise 0.
     */
    public static int controlGroupRoll = 0;
    public static int lastRuleId = 0;
    public static int unusedCounter = 0;
    /**
     * Set true when a check starts and false in onActivityPaused; the pause runnable keeps
     * currentActivity while this is true.
     */
    public static boolean inAppShowing = false;
    public Runnable pauseRunnable = null;
    public PopupWindow popupWindow;
    /**
     * Weak so the manager itself can be collected; getInstance rebuilds it once the referent is
     * cleared.
     */
    public static transient Reference<InAppManager> instance = null;
    /**
     * Cleared when a fetch is started and again in onPostExecute; checkInAppRules only starts a
     * fetch while it is true.
     */
    public static boolean shouldFetchRules = true;
    /**
     * Set by the fetch task from the server reply; when false, checkInAppRules skips rule
     * evaluation entirely.
     */
    public static boolean rulesAvailable = true;
    public static List<Integer> ruleIdList;
    /**
     * Maps rule id (as a string) to a flat map of that rule's fields, all stored as strings; built
     * by RuleFetchTask and serialized in onPostExecute.
     */
    public HashMap<String, HashMap> ruleMap;
    /**
     * Rule id to a four-item list: remaining shows, period key, frequency type and modified date,
     * all as strings. isFrequencyCapped rebuilds it from "InAppHash" on each call, and
     * saveFrequencyHash writes the whole map back.
     */
    public HashMap<Integer, ArrayList> frequencyMap;
    /**
     * Rule id to that rule's cached 0–99 roll, so a rule keeps the same control-group outcome. A
     * new empty map is created each time RuleFetchTask actually fetches, which happens before
     * isInControlGroup is first reached with a non-zero ratio.
     */
    public static HashMap<Integer, Integer> controlGroupMap;
    /**
     * Compared with each rule's numeric "eventList" in the event-type branch of checkInAppRules.
     */
    public static int lastEventType = 0;
    /**
     * Together with resetPending, this must be true for checkInAppRules to post its delayed
     * evaluation.
     */
    public static boolean pendingCheck = false;
    public static String eventName;
    /**
     * Compared, ignoring case, with each rule's "eventName" in the event-name branch of
     * checkInAppRules.
     */
    public static String currentEventName = "";
    /**
     * These flags hold the result of the rule being evaluated and are overwritten for each rule in
     * the loop.
     */
    public static boolean canShowRule = true;
    public static boolean canShowNow = true;
    public static boolean ruleMatched = false;
    public static boolean campaignMatched = false;
    public static boolean rulesFetched = false;
    /**
     * Starts at 0, so the first check always finds more than an hour has passed since the last
     * fetch.
     */
    public long lastFetchTime;
    /**
     * Time of the latest pause; the pause runnable compares against it so that a newer pause
     * postpones the release of the activity.
     */
    public long lastPauseTime;
    /**
     * Start of the current session in milliseconds; a rule's spentTime is measured from it.
     */
    public static long sessionStartTime;
    public static boolean resetPending;

    /**
     * timeFormat holds compact timestamps used as frequency period keys; dateTimeFormat parses
     * campaign end dates into that form.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("yyMMddHHmmss", Locale.ENGLISH);
    public SimpleDateFormat dayFormat = new SimpleDateFormat("yyMMdd", Locale.ENGLISH);
    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);

    public InAppManager(Context context) {
        appContext = context;
    }

    /**
     * Returns the shared manager, creating it the first time and again after the weak referent is
     * cleared, provided a context is given. If the referent is cleared and context is null, the
     * result is null. Creation is serialized on the class lock.
     */
    public static InAppManager getInstance(Context context) {
        synchronized (InAppManager.class) {
            if (instance == null || (instance.get() == null && context != null)) {
                InAppManager obj = new InAppManager(context.getApplicationContext());
                instance = new WeakReference<>(obj);
            }
            return instance.get();
        }
    }

    /**
     * A null activity clears the reference instead of wrapping null.
     */
    public static void setCurrentActivity(Activity activity) {
        currentActivity = (activity == null) ? null : new WeakReference<>(activity);
    }

    /**
     * Returns the resource label when labelRes is set, otherwise the non-localized label; a
     * labelRes of 0 means no resource exists.
     */
    public static String getAppName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }

    /**
     * Records a rule's frequency entry in frequencyMap and writes the entire map to "InAppHash"
     * synchronously with commit. Callers pass the count before this show, and the entry stores the
     * shows still allowed after it.
     */
    public final void saveFrequencyHash(String ruleId, int frequency, String date, String toDate, String modifiedDate, SharedPreferences sp, String freqType) {
        SharedPreferences.Editor spEditor = sp.edit();
        String campaignKey = buildFrequencyKey(date, toDate, freqType);
        ArrayList freqDetails = new ArrayList();
        // Stores frequency minus one because this call accompanies a show. With a frequency of 3,
        // the first show stores "2", the next "1", then "0", after which saveFrequencyIfNeeded
        // refuses further shows.
        freqDetails.add(0, String.valueOf(frequency -1));
        freqDetails.add(1, campaignKey);
        freqDetails.add(2, freqType);
        freqDetails.add(3, modifiedDate);
        frequencyMap.put(Integer.parseInt(ruleId), freqDetails);
        Gson gson = new Gson();
        // Gson writes the Integer keys as JSON object names, that is as strings, which is why
        // isFrequencyCapped parses each key back with Integer.parseInt.
        String returnValue = gson.toJson(frequencyMap);
        spEditor.putString("InAppHash",returnValue);
        spEditor.commit();
    }

    /**
     * Builds the key that marks the current frequency period. "session" uses the session id, "day"
     * uses the end of the current day, and "campaign" uses the campaign end date. Every key except
     * the session id uses timeFormat, so evaluateFrequency can parse it and test whether the
     * period is still running.
     */
    public final String buildFrequencyKey(String date, String toDate, String freqType) {
        String campaignKey = "";
        try {
            switch (freqType) {
                case "session": {
                    // If no session id is stored, the current time in milliseconds is used as the
                    // key, so each such call produces a different key.
                    campaignKey = SdkPrefs.getInstance(appContext).preferences.getString(
                            "sessionid", String.valueOf(SdkUtils.getCurrentTimeMillis()));
                    break;
                }
                case "day" : {
                    // date is the current time in yyMMddHHmmss form. Keeping only yyMMdd and
                    // adding 235959 gives the last second of that day, so the period lasts until
                    // midnight.
                    Date campaignDate = timeFormat.parse(date);
                    String dateDateStr = dayFormat.format(campaignDate);
                    campaignKey = dateDateStr + "235959";
                    break;
                }
                case "campaign": {
                    // The campaign end date is parsed with the dd-MM-yyyy HH:mm:ss pattern and
                    // rewritten as yyMMddHHmmss, so the period lasts until the campaign ends.
                    Date date1 = dateTimeFormat.parse(toDate);
                    campaignKey = timeFormat.format(date1);
                    break;
                }
            }
        } catch (ParseException e) {
            e.getMessage();
        }
        // An unrecognized frequency type, or a date that fails to parse, returns an empty string
        // here.
        return campaignKey;
    }

    /**
     * Reports a rule through MessagingCore.trackAppEvent as event 41, with a body shaped as
     * {"payload":[{"i^mid":<rule id>}]}. checkInAppRules calls it only when a matched rule was
     * held back by the control group. A missing or non-integer "id" is caught and nothing is sent.
     */
    public final void sendRuleShown(JSONObject ruleObject) {
        JSONObject attrib = new JSONObject();
        JSONArray payload = new JSONArray();
        JSONObject imtArray = new JSONObject();
        try {
            attrib.put("i^mid",ruleObject.getInt("id"));
            payload.put(attrib);
            imtArray.put("payload", payload);
            MessagingCore.trackAppEvent(appContext, 41, imtArray.toString());
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Returns true when the rule should be shown to this user. A ratio of 0 disables the holdout.
     * Otherwise the user's 0–99 roll for this rule is compared with the ratio, which acts as a
     * percentage held back, and the outcome is also left in inControlGroup and controlGroupRoll.
     */
    public final boolean isInControlGroup(int ruleId, int controlGroupRatio) {
        boolean isShownToUser = false;
        int roll;
        if (controlGroupRatio == 0) {
            inControlGroup = false;
            isShownToUser = true;
        } else {
            inControlGroup = true;
            lastRuleId = ruleId;
            int randCheckNumber = 0;
            // The roll is looked up by scanning the entries; the scan always finds it, because
            // containsKey has already confirmed the key is present.
            if (controlGroupMap.containsKey(ruleId)) {
                for (Map.Entry<Integer, Integer> entry : controlGroupMap.entrySet()) {
                    if (ruleId == entry.getKey()) {
                        roll = entry.getValue();
                        randCheckNumber = roll;
                        break;
                    }
                }
            } else {
                // The first roll for a rule is cached, so the rule gives the same answer every
                // time until RuleFetchTask replaces the map.
                roll = new Random().nextInt(100);
                controlGroupMap.put(ruleId, roll);
                randCheckNumber = roll;
            }
            // With a ratio of 20, a roll of 15 gives controlGroupRoll 1 and the rule is held back;
            // a roll of 57 gives 0 and the rule is shown. Overall, rolls 0–19 hold back 20 out of
            // 100 users.
            controlGroupRoll = (randCheckNumber < controlGroupRatio) ? 1 : 0;
            isShownToUser = controlGroupRoll != 1;
        }
        return isShownToUser;
    }

    /**
     * Despite its name, this returns true when the caller should show the rule now, and it updates
     * the stored counter as a side effect. frequency must be numeric; checkInAppRules replaces an
     * empty value with "0" before calling, so the first parseInt does not throw.
     */
    public final boolean isFrequencyCapped(String ruleId, String toDate, String frequency, String frequencyType, String modifiedDate) {
        boolean isCapped = false;
        int frequencyFinal = Integer.parseInt(frequency);
        frequencyMap = new HashMap<>();
        // An empty frequency type or a frequency of 0 means no limit, so the rule is always
        // allowed and nothing is stored.
        if (!frequencyType.equals("") && Integer.parseInt(frequency) != 0) {
            String date = timeFormat.format(new Date());
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(appContext);
            String hashMapString = pref.getString("InAppHash", null);
            boolean saveRule = true;
            // When stored counters exist, every entry is loaded into frequencyMap so that the
            // later save writes back all rules, not only this one.
            if (hashMapString != null && !hashMapString.equals("")) {
                ArrayList freqList;
                try {
                    JSONObject jsonObject = new JSONObject(hashMapString);
                    for (Iterator iter = jsonObject.keys(); iter.hasNext(); ) {
                        // Keys come back as strings because they were written as JSON object
                        // names; each list is rebuilt with its four items in the same order
                        // saveFrequencyHash uses.
                        int key = Integer.parseInt((String) iter.next());
                        Object value = jsonObject.get(String.valueOf(key));
                        JSONArray jsonArray = new JSONArray(value.toString());
                        int freqCount = Integer.parseInt(jsonArray.getString(0));
                        String oldDate = jsonArray.getString(1);
                        String freqTypeFinal = jsonArray.getString(2);
                        String modifiedDateFinal = jsonArray.getString(3);
                        freqList = new ArrayList();
                        freqList.add(0, String.valueOf(freqCount));
                        freqList.add(1, oldDate);
                        freqList.add(2, freqTypeFinal);
                        freqList.add(3, modifiedDateFinal);
                        frequencyMap.put(key, freqList);
                    }
                    Iterator iterator = frequencyMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry pair = (Map.Entry) iterator.next();
                        // Keys are unique, so at most one entry matches; its stored values and the
                        // rule's current settings are passed to evaluateFrequency together.
                        if (((int) pair.getKey()) == Integer.parseInt(ruleId)) {
                            ArrayList freqObject = (ArrayList) pair.getValue();
                            int freqCountFinal = Integer.parseInt((String) freqObject.get(0));
                            String campaignText = (String) freqObject.get(1);
                            String freqTypeText = (String) freqObject.get(2);
                            String modifiedDateText = (String) freqObject.get(3);
                            isCapped = evaluateFrequency(ruleId, date, toDate, campaignText, freqTypeText, freqCountFinal,
                                    modifiedDateText, isCapped, pref, frequency, frequencyType, modifiedDate);
                            saveRule = false;
                        }
                    }
                    // No entry exists for this rule yet, so this is its first show: the counter is
                    // created and the show is allowed. If reading the stored JSON throws, the
                    // method returns whatever it had decided so far, which is false when the
                    // failure happens before any decision.
                    if (saveRule) {
                        isCapped = true;
                        saveFrequencyHash(ruleId, frequencyFinal, date, toDate, modifiedDate, pref, frequencyType);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            } else {
                // No counters stored at all: the same first-show path as above.
                saveFrequencyHash(ruleId, frequencyFinal, date, toDate, modifiedDate, pref, frequencyType);
                isCapped = true;
            }
        } else {
            isCapped = true;
        }
        return isCapped;
    }

    /**
     * Decides whether an existing counter allows another show. If the rule's modified date is
     * unchanged and the stored period is still running, the outcome depends on the remaining
     * count, through saveFrequencyIfNeeded. Otherwise a new counter is stored with the rule's full
     * frequency and the show is allowed.
     */
    public final boolean evaluateFrequency(String ruleId, String date, String toDate, String campaignText, String freqTypeText,
                                           int freqCountFinal, String modifiedDateText, boolean previousResult,
                                           SharedPreferences pref, String frequency, String frequencyType, String modifiedDate) {
        boolean showRule = true;
        // A different modified date means the rule was edited on the server, so its old counter no
        // longer applies.
        if (modifiedDate.equals(modifiedDateText)) {
            try {
                if (freqTypeText.equals("session")) {
                    // Session periods are compared by equality: the same session id means the same
                    // period. Day and campaign periods are still running when their end timestamp
                    // is later than now.
                    if (campaignText.equals(buildFrequencyKey(date, toDate, frequencyType))) {
                        frequencyMap.remove(ruleId);
                        return saveFrequencyIfNeeded(ruleId, date, toDate, freqCountFinal, modifiedDateText, pref, previousResult, frequencyType);
                    }
                } else if (timeFormat.parse(campaignText).after(timeFormat.parse(date))) {
                    frequencyMap.remove(ruleId);
                    return saveFrequencyIfNeeded(ruleId, date, toDate, freqCountFinal, modifiedDateText, pref, previousResult, frequencyType);
                }
                // the stored period is over, so counting starts again
                frequencyMap.remove(ruleId);
                saveFrequencyHash(ruleId, Integer.parseInt(frequency), date, toDate, modifiedDate, pref, frequencyType);
            } catch (ParseException e) {
                // If a stored key cannot be parsed, the decision passed in by the caller is
                // returned unchanged.
                showRule = previousResult;
                e.getMessage();
            }
        } else {
            frequencyMap.remove(ruleId);
            saveFrequencyHash(ruleId, Integer.parseInt(frequency), date, toDate, modifiedDate, pref, frequencyType);
        }
        return showRule;
    }

    /**
     * Applies one more show to a counter whose period is still running. A positive remaining count
     * allows the show and stores one less, reaching 0 after the last permitted show. A count of 0
     * refuses the show and writes the frequencyMap snapshot under "checkUpdatedFrequency" with
     * apply.
     */
    public final boolean saveFrequencyIfNeeded(String ruleId, String date, String toDate, int freqCountFinal,
                                          String modifiedDateText, SharedPreferences pref, boolean isCapped, String freqType) {
        SharedPreferences.Editor spEditor = pref.edit();
        if (freqCountFinal > 0) {
            saveFrequencyHash(ruleId,freqCountFinal,date,toDate, modifiedDateText,pref, freqType);
            isCapped = true;
        } else {
            Gson gson = new Gson();
            String returnValue = gson.toJson(frequencyMap);
            spEditor.putString("checkUpdatedFrequency",returnValue);
            spEditor.apply();
            isCapped = false;
        }
        return isCapped;
    }

    /**
     * Downloads the app's rule list and caches it in preferences. Work runs only while
     * rulesFetched is false, and onPostExecute sets it to true, so the request is made at most
     * once while that flag stays set.
     */
    public class RuleFetchTask extends AsyncTask<Void ,Void ,Void> {

        @Override
        public Void doInBackground(Void ... params) {
            if(!rulesFetched){
                // The control-group rolls and the rule id list are reset together with each new
                // download.
                controlGroupMap = new HashMap<>();
                ruleIdList = new ArrayList<>();
                HttpFetcher fetcher = new HttpFetcher();
                String sappid = SdkPrefs.getInstance(appContext).getAppId();
                // The request URL is the built base path plus the app id from SdkPrefs with
                // ".json" appended.
                String output = fetcher.fetch(appContext, UrlBuilder.buildUrl("https://inapp.example/", "inappactivity/")+ sappid +".json");
                try {
                    // A null reply or a literal empty JSON array marks rules as unavailable, and
                    // ruleMap is then left as it was.
                    if (output!=null && !output.trim().equals("[]")) {
                        rulesAvailable = true;
                    }else rulesAvailable = false;
                    if (rulesAvailable) {
                        JSONObject jsonRootObject = new JSONObject(output);
                        JSONArray jsonArray = jsonRootObject.getJSONArray("InAppRuleList");
                        ruleMap = new HashMap<>();
                        // Each rule is parsed inside its own try, so a malformed entry is skipped
                        // and the other rules are still loaded.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                            HashMap ruleFields = new HashMap();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // Missing fields default to empty strings, except campaign, which
                            // defaults to "no", and spentTime, which defaults to "0".
                            // checkInAppRules relies on these values always being present when it
                            // calls getString.
                            String id = "";
                            String todate = "";
                            String fromdate = "";
                            String whereTo = "";
                            String everyone = "";
                            String onEventList = "";
                            // This local variable shadows the static eventName field, so parsing
                            // does not change the value the rule checks read.
                            String eventName = "";
                            String campaign = "no";
                            String filter ="";
                            String operator = "";
                            String value = "";
                            String campTo = "";
                            String campFrom = "";
                            String days = "";
                            String spentTime = "0";
                            String frequency = "";
                            String frequencyType = "";
                            String modifiedDate = "";
                            if (jsonObject.has("id")) id = jsonObject.getString("id");
                            if(jsonObject.has("toDate")) todate = jsonObject.getString("toDate");
                            if(jsonObject.has("fromDate")) fromdate = jsonObject.getString("fromDate");
                            if(jsonObject.has("whereTo")) whereTo = jsonObject.getString("whereTo");
                            if(jsonObject.has("whomTo")) {
                                JSONObject whomObject = jsonObject.getJSONObject("whomTo");
                                if (whomObject.has("everyone")) everyone = whomObject.getString("everyone");
                                if (whomObject.has("eventList")) onEventList = whomObject.getString("eventList");
                                eventName = whomObject.optString("eventName");
                                if (whomObject.has("filter"))  {
                                    JSONArray eventArray = whomObject.getJSONArray("filter");
                                    // Only the first filter entry is read. An empty array throws
                                    // and skips this rule.
                                    JSONObject eventObject = eventArray.getJSONObject(0);
                                    if (eventObject.has("filter")) filter = eventObject.getString("filter");
                                    if (eventObject.has("operator")) operator = eventObject.getString("operator");
                                    if (eventObject.has("value")) value = eventObject.getString("value");
                                }
                            }
                            // Stored as a string even though it is numeric; a missing value
                            // becomes "0", which disables the holdout.
                            String controlGroup = String.valueOf(jsonObject.optInt("controlGroup", 0));
                            String whatTo = "";
                            if(jsonObject.has("whatTo")) whatTo = jsonObject.getString("whatTo");
                            if(jsonObject.has("whenTo")) {
                                JSONObject whenObject = jsonObject.getJSONObject("whenTo");
                                if (whenObject.has("spentTime")) spentTime = whenObject.getString("spentTime");
                                if (whenObject.has("campaign")) {
                                    campaign = "yes";
                                    JSONObject campaignObject = whenObject.getJSONObject("campaign");
                                    if (campaignObject.has("to")) campTo = campaignObject.getString("to");
                                    if (campaignObject.has("from")) campFrom = campaignObject.getString("from");
                                    if (campaignObject.has("days")) days = campaignObject.getString("days");
                                }
                                // The frequency settings are taken only when all three fields are
                                // present; otherwise they stay empty, and isFrequencyCapped treats
                                // the rule as unlimited.
                                if (whenObject.has("frequency") && whenObject.has("frequencyType") && whenObject.has("modifiedDate")) {
                                    frequency = whenObject.getString("frequency");
                                    frequencyType = whenObject.getString("frequencyType");
                                    modifiedDate = whenObject.getString("modifiedDate");
                                }
                            }
                            ruleFields.put("id", id);
                            ruleFields.put("whereTo", whereTo);
                            ruleFields.put("everyone", everyone);
                            ruleFields.put("eventList", onEventList);
                            ruleFields.put("eventName", eventName);
                            ruleFields.put("filter", filter);
                            ruleFields.put("operator", operator);
                            ruleFields.put("value", value);
                            ruleFields.put("whatTo", whatTo);
                            ruleFields.put("toDate", todate);
                            ruleFields.put("fromDate", fromdate);
                            ruleFields.put("spentTime", spentTime);
                            ruleFields.put("campaign", campaign);
                            ruleFields.put("to", campTo);
                            ruleFields.put("from", campFrom);
                            ruleFields.put("days", days);
                            ruleFields.put("frequency", frequency);
                            ruleFields.put("frequencyType", frequencyType);
                            ruleFields.put("modifiedDate", modifiedDate);
                            ruleFields.put("controlGroup", controlGroup);
                            // Rules are keyed by their id string, so a later entry with the same
                            // id replaces the earlier one.
                            ruleMap.put(id, ruleFields);
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        }
                    }
                }
                catch (Exception x) {
                    x.getMessage();
                }
            }
            return null;
        }
        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            SdkPrefs prefsManager = SdkPrefs.getInstance(appContext);
            Gson gsonRules = new Gson();
            // If no rules were ever parsed, ruleMap is null and Gson writes the text "null";
            // checkInAppRules returns early when it finds that string.
            String ruleString = gsonRules.toJson(ruleMap);
            AppHelpers.putString(prefsManager.preferences, "InAppRuleList", ruleString);
            // Runs on the main thread after the background work, so the cached list is written
            // before the fetch flags change.
            rulesFetched = true;
            shouldFetchRules = false;
        }
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Schedules one rule evaluation for the given activity, unless the user has opted out.
     * byEventName selects matching on the rule's event name or on its numeric event type. The work
     * runs 100 ms later on the main looper and reads the rules last cached by RuleFetchTask, so a
     * fetch started by this call may not be included. Any exception inside is caught and
     * discarded.
     */
    public void checkInAppRules(final Activity paramActivity, final boolean byEventName) {

        // check for rules if the user has not opted out
        boolean optedOut = SdkPrefs.getInstance(paramActivity.getApplicationContext()).isUserOptout();
        try {
            // Marks an in-app as active so the pause runnable will not clear currentActivity while
            // this check is pending.
            inAppShowing = true;
            long fetchAfter = System.currentTimeMillis();
            // Only lastFetchTime changes here: shouldFetchRules is already true whenever this
            // branch runs.
            if (shouldFetchRules && (fetchAfter - lastFetchTime) > 3600000) {
                lastFetchTime = fetchAfter;
                shouldFetchRules = true;
            }

            // The flag is cleared before the task starts, so repeated calls do not start
            // overlapping fetches.
            if (shouldFetchRules && !optedOut) {
                shouldFetchRules = false;
                new RuleFetchTask().execute();
            }

            if (rulesAvailable && (pendingCheck || resetPending) && !optedOut) {

                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    public void run() {

                        // byEventName true matches rules on eventName against currentEventName,
                        // ignoring case. false matches the rule's numeric eventList against
                        // lastEventType.
                        if (byEventName) {

                            long currentTime = System.currentTimeMillis();
                            SdkPrefs prefsManager = SdkPrefs.getInstance(appContext);
                            JSONObject rules;
                            ArrayList rulesIdList;
                            String jsonRuleArray = prefsManager.preferences.getString("InAppRuleList", "");
                            Calendar c = Calendar.getInstance();
                            SimpleDateFormat clockTime = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                            String clockTimeNew = clockTime.format(c.getTime());
                            c.getTimeZone();
                            SimpleDateFormat compareTime = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
                            String nowText = compareTime.format(c.getTime());
                            if (jsonRuleArray != null) {
                                try {
                                    // "null" is the text written when ruleMap was null; since the
                                    // default is an empty string, the getString result is never
                                    // null.
                                    if (jsonRuleArray.equals("null")) {
                                        return;
                                    }
                                    rules = new JSONObject(jsonRuleArray);
                                    Iterator<String> iter = rules.keys();
                                    rulesIdList = new ArrayList();
                                    while (iter.hasNext()) {
                                        rulesIdList.add(Integer.parseInt(iter.next()));
                                    }
                                    // Rules are tried from the highest id down, so when several
                                    // rules match, the one with the highest id is shown.
                                    Collections.sort(rulesIdList, Collections.reverseOrder());
                                    for (int i = 0; i < rulesIdList.size(); i++) {
                                            int ruleId = (int) rulesIdList.get(i);
                                            JSONObject jobj;
                                            try {
                                                Object value = rules.get(String.valueOf(ruleId));
                                                jobj = new JSONObject(value.toString());
                                                // Example: a currentEventName of "Purchase" matches
                                                // a rule whose eventName is "purchase".
                                                if (currentEventName.equalsIgnoreCase(jobj.optString("eventName"))) {
                                                    String campaignTo = jobj.getString("toDate");
                                                    campaignTo= RuleHelper.formatDate(campaignTo);
                                                    Date campaignFinalDate;
                                                    Date currentDate;
                                                    String dateFirst = jobj.getString("fromDate");
                                                    dateFirst= RuleHelper.formatDate(dateFirst);
                                                    campaignFinalDate = compareTime.parse(campaignTo);
                                                    Date startFinalDate = compareTime.parse(dateFirst);
                                                    currentDate = compareTime.parse(nowText);

                                                    String dayName = SdkUtils.getCurrentDayName();

                                                    // Both bounds are exclusive: the rule applies only
                                                    // strictly after fromDate and strictly before
                                                    // toDate, compared to the second.
                                                    if (startFinalDate.compareTo(currentDate) < 0 && campaignFinalDate.compareTo(currentDate) > 0) {
                                                        if (jobj.getString("everyone").equals("everyone")){
                                                            ruleMatched = true;
                                                        }else if (jobj.getString("everyone").equals("new")) {
                                                            // An audience of "everyone" matches unconditionally,
                                                            // "new" defers to RuleHelper.checkPayload, and any
                                                            // other value fails.
                                                            ruleMatched = RuleHelper.checkPayload(jobj, eventName);
                                                        }else ruleMatched = false;
                                                    }else ruleMatched = false;
                                                    int spentTimeRule = Integer.parseInt(jobj.getString("spentTime"));
                                                    // spentTime is compared with elapsed milliseconds
                                                    // since sessionStartTime, so a value of 30000 waits
                                                    // 30 seconds; 0 or a negative value means no wait.
                                                    canShowNow = spentTimeRule <= 0 || (currentTime - sessionStartTime) >= spentTimeRule;
                                                    campaignMatched = false;
                                                    if (ruleMatched && canShowNow) {
                                                        // A scheduled campaign matches when today's name is
                                                        // in "days" and the clock time passes
                                                        // RuleHelper.isWithinTimeRange, or when "days" is
                                                        // empty. campaignMatched stays false unless
                                                        // ruleMatched and canShowNow are both true.
                                                        if (jobj.getString("campaign").equals("yes")) {
                                                            if (jobj.getString("days").contains(dayName)) {
                                                                String to = jobj.getString("to");
                                                                String from = jobj.getString("from");
                                                                if (RuleHelper.isWithinTimeRange(clockTimeNew, to, from))
                                                                    campaignMatched = true;
                                                            }
                                                            if (!campaignMatched)
                                                                campaignMatched = (jobj.getString("days") == null || jobj.getString("days").equals(""));
                                                        }
                                                        else if (jobj.getString("campaign").equals("no")) campaignMatched = true;
                                                    }
                                                    // The control-group roll is made only for rules that
                                                    // passed every earlier check, so rules that fail
                                                    // early do not get a roll cached.
                                                    if (ruleMatched && campaignMatched) ruleMatched = isInControlGroup(ruleId,
                                                            Integer.parseInt(jobj.getString("controlGroup")));
                                                    // campaignMatched combined with a false ruleMatched
                                                    // can only mean the control group held the rule
                                                    // back. The holdout is then reported through
                                                    // sendRuleShown, and the loop moves on to the next
                                                    // rule.
                                                    if (campaignMatched) {
                                                        if (ruleMatched) {
                                                            String freqType = jobj.getString("frequencyType");
                                                            String freq = "0";
                                                            if (!jobj.getString("frequency").equals("")) {
                                                                freq = jobj.getString("frequency");
                                                            }
                                                            String modifiedDate = jobj.getString("modifiedDate");
                                                            // Here a true result means the frequency limit
                                                            // allows a show; the counter has already been
                                                            // updated by the time it returns.
                                                            if (isFrequencyCapped(String.valueOf(ruleId), campaignTo, freq, freqType, modifiedDate)) {
                                                                int whereTo = Integer.parseInt(jobj.getString("whereTo"));
                                                                // Using Handler to ensure UI operations run on the main/UI thread
                                                                new Handler(appContext.getMainLooper()).post(new InAppViewTask(InAppManager.this, paramActivity, whereTo, jobj));
                                                                rules.remove(String.valueOf(ruleId));
                                                                // The first rule that passes ends the whole check,
                                                                // so at most one in-app is posted per call. The
                                                                // remove only edits this local JSON copy.
                                                                return;
                                                            }else Integer.parseInt(jobj.getString("whereTo"));
                                                        }else if (inControlGroup){
                                                            sendRuleShown(jobj);
                                                        }
                                                    }
                                                }
                                            } catch (Exception x) {
                                                x.getMessage();
                                            }
                                    }
                                } catch (Exception x) {
                                    x.getMessage();
                                }
                            }
                        } else {

                            long currentTime = System.currentTimeMillis();
                            SdkPrefs prefsManager = SdkPrefs.getInstance(appContext);
                            JSONObject jobjOnce;
                            JSONObject rules;
                            ArrayList rulesIdList;
                            String jsonRuleArray = prefsManager.preferences.getString("InAppRuleList", "");
                            Calendar c = Calendar.getInstance();
                            SimpleDateFormat clockTime = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                            String clockTimeNew = clockTime.format(c.getTime());
                            SimpleDateFormat compareTime = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
                            String nowText = compareTime.format(c.getTime());
                            String dayName;
                            Date campaignFinalDate;
                            if (jsonRuleArray != null) {
                                try {
                                    if (jsonRuleArray.equals("null")) {
                                        return;
                                    }
                                    rules = new JSONObject(jsonRuleArray);
                                    Iterator<String> iter = rules.keys();
                                    rulesIdList = new ArrayList();
                                    while (iter.hasNext()) {
                                        rulesIdList.add(Integer.parseInt(iter.next()));
                                    }
                                    Collections.sort(rulesIdList, Collections.reverseOrder());
                                    for (int i = 0; i < rulesIdList.size(); i++) {
                                        int ruleId = (int) rulesIdList.get(i);
                                        try {
                                        Object value = rules.get(String.valueOf(ruleId));
                                        jobjOnce = new JSONObject(value.toString());
                                        // A rule whose eventList is empty or non-numeric throws
                                        // here; the inner catch skips it.
                                        if (lastEventType == Integer.parseInt(jobjOnce.getString("eventList"))) {
                                            // Matching event type 20 clears resetPending, so
                                            // resetPending on its own no longer triggers later
                                            // checks.
                                            if (lastEventType == 20) resetPending = false;
                                            String campaignTo = jobjOnce.getString("toDate");
                                            campaignTo=RuleHelper.formatDate(campaignTo);
                                            String dateFirst = jobjOnce.getString("fromDate");
                                            dateFirst=RuleHelper.formatDate(dateFirst);
                                            Date startFinalDate;
                                            Date currentDate;
                                            campaignFinalDate = compareTime.parse(campaignTo);
                                            startFinalDate = compareTime.parse(dateFirst);
                                            currentDate = compareTime.parse(nowText);
                                            dayName = SdkUtils.getCurrentDayName();

                                            if (startFinalDate.compareTo(currentDate) < 0 && campaignFinalDate.compareTo(currentDate) > 0) {
                                                if (jobjOnce.getString("everyone").equals("everyone")){
                                                    ruleMatched = true;
                                                }else if (jobjOnce.getString("everyone").equals("new")) {
                                                    // The event-type branch filters "new" audiences
                                                    // using the rule's single stored filter, operator
                                                    // and value instead of the whole rule object; the
                                                    // previous ruleMatched value is passed in as well.
                                                    ruleMatched = RuleHelper.matchPayload(eventName,
                                                            jobjOnce.getString("filter"), jobjOnce.getString("operator"),
                                                            jobjOnce.getString("value"), ruleMatched);
                                                }else ruleMatched = false;
                                            }else ruleMatched = false;
                                            int spentTimeRule = Integer.parseInt(jobjOnce.getString("spentTime"));
                                            canShowNow = spentTimeRule <= 0 || (currentTime - sessionStartTime) >= spentTimeRule;
                                            campaignMatched = false;
                                            if(ruleMatched && canShowNow) {
                                                if (jobjOnce.getString("campaign").equals("yes")) {
                                                    if (jobjOnce.getString("days").contains(dayName)) {
                                                        String to = jobjOnce.getString("to");
                                                        String from = jobjOnce.getString("from");
                                                        if (RuleHelper.isWithinTimeRange(clockTimeNew, to, from))
                                                            campaignMatched = true;
                                                    }
                                                    if (!campaignMatched)
                                                        campaignMatched = (jobjOnce.getString("days") == null || jobjOnce.getString("days").equals(""));
                                                }
                                                else if (jobjOnce.getString("campaign").equals("no")) campaignMatched = true;
                                            }
                                            if (ruleMatched && campaignMatched) ruleMatched = isInControlGroup(ruleId,
                                                    Integer.parseInt(jobjOnce.getString("controlGroup")));
                                            // Same decision as the event-name branch: show the
                                            // first rule that passes, or report a control-group
                                            // holdout and continue.
                                            if (campaignMatched) {
                                                if (ruleMatched) {
                                                    String freqType = jobjOnce.getString("frequencyType");
                                                    String freq = "0";
                                                    if (!jobjOnce.getString("frequency").equals("")) {
                                                        freq = jobjOnce.getString("frequency");
                                                    }
                                                    String modifiedDate = jobjOnce.getString("modifiedDate");
                                                    if (isFrequencyCapped(String.valueOf(ruleId), campaignTo, freq, freqType, modifiedDate)) {
                                                        int whereTo = Integer.parseInt(jobjOnce.getString("whereTo"));
                                                        // Using Handler to ensure UI operations run on the main/UI thread
                                                        new Handler(appContext.getMainLooper()).post(
                                                                new InAppViewTask(InAppManager.this, paramActivity, whereTo, jobjOnce));
                                                        rules.remove(String.valueOf(ruleId));
                                                        return;
                                                    }else Integer.parseInt(jobjOnce.getString("whereTo"));
                                                }else if (inControlGroup){
                                                    sendRuleShown(jobjOnce);
                                                }
                                            }
                                        }
                                    }catch (Exception x) {
                                        x.getMessage();
                                    }
                                    }
                                } catch (Exception x) {
                                    x.getMessage();
                                }
                            }
                        }
                    }
                }, 100);
            }
        }
        catch (Exception x) {

            x.getMessage();
        }
    }

    /**
     * Dismisses any open popup and records the paused activity. It then schedules the release of
     * currentActivity 30 minutes (1,800,000 ms) later, unless an in-app is showing at that time.
     */
    public void onActivityPaused(Activity activity) {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        inAppShowing = false;
        setCurrentActivity(activity);
        lastPauseTime = System.currentTimeMillis();
        // One runnable is created per manager and reused, so removeCallbacks below can find the
        // copy that is already pending.
        if (pauseRunnable == null) {
            pauseRunnable = new Runnable() {
                public void run() {
                    long currentTime = System.currentTimeMillis();
                    // The elapsed time is checked again when the runnable fires, so the reference
                    // is cleared only if no newer pause has happened and no in-app is active.
                    if (!inAppShowing && ((currentTime - lastPauseTime) > 1800000)) setCurrentActivity(null);
                }
            };
        }
        // Removing the pending copy before posting leaves only one release scheduled, timed from
        // the latest pause.
        mainHandler.removeCallbacks(pauseRunnable);
        mainHandler.postDelayed(pauseRunnable, 1800000);
    }
}
