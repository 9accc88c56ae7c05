/*
 * Converts the downloaded rule JSON into a map from rule id to a flat map of string fields. Each
 * entry of the "InAppRuleList" array may hold a whomTo object with the audience, event and first
 * filter. It may also hold a whenTo object with spent time, campaign window and frequency
 * settings. Absent fields become "", except spentTime, which becomes "0", campaign "no" and
 * controlGroup "0".
 */
package app.inapp.rules;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class RuleParser {

    public static HashMap<String, HashMap> parseRules(String response) {

        HashMap<String, HashMap> requiredRuleList = new HashMap<>();

        // A null response, or one that is "[]" after trimming, returns an empty map without
        // parsing.
        if (response != null && !response.trim().equals("[]")) {
            try {
                // Any exception ends the loop, but rules already added stay in the returned map. A
                // malformed rule therefore drops itself and every rule after it.
                JSONArray ruleArray = new JSONObject(response).getJSONArray("InAppRuleList");
                for (int ruleIndex = 0; ruleIndex < ruleArray.length(); ruleIndex++) {
                    HashMap<String, String> eventData = new HashMap<>();

                    JSONObject ruleObject = ruleArray.getJSONObject(ruleIndex);

                    String id = ruleObject.has("id") ? ruleObject.getString("id") : "";
                    String toDate = ruleObject.has("toDate") ? ruleObject.getString("toDate") : "";
                    String fromDate = ruleObject.has("fromDate") ? ruleObject.getString("fromDate") : "";
                    String whereTo = ruleObject.has("whereTo") ? ruleObject.getString("whereTo") : "";

                    String everyone = "", eventList = "", eventName = "";
                    String filter = "", operator = "", value = "";

                    if (ruleObject.has("whomTo")) {
                        JSONObject whomToObj = ruleObject.getJSONObject("whomTo");
                        everyone = whomToObj.has("everyone") ? whomToObj.getString("everyone") : "";
                        eventList = whomToObj.has("eventList") ? whomToObj.getString("eventList") : "";

                        // optString gives "" when eventName is absent, matching the has checks
                        // around it.
                        eventName = whomToObj.optString("eventName");
                        if (whomToObj.has("filter")) {
                            JSONArray filterArray = whomToObj.getJSONArray("filter");
                            // Only the first filter object is read, and an empty filter array
                            // throws here, which ends parsing as described above.
                            JSONObject filterObject = filterArray.getJSONObject(0);

                            filter = filterObject.has("filter") ? filterObject.getString("filter") : "";
                            operator = filterObject.has("operator") ? filterObject.getString("operator") : "";
                            value = filterObject.has("value") ? filterObject.getString("value") : "";
                        }
                    }

                    // optInt falls back to 0 when controlGroup is absent or not a number, and the
                    // value is stored as text, so 10 becomes "10".
                    String controlGroup = String.valueOf((ruleObject.optInt("controlGroup", 0)));
                    String whatTo = ruleObject.has("whatTo") ? ruleObject.getString("whatTo") : "";

                    String spentTime = "0", campaign = "no", to = "", from = "", days = "";
                    String frequency = "", frequencyType = "", modifiedDate = "";

                    if (ruleObject.has("whenTo")) {
                        JSONObject whenToObj = ruleObject.getJSONObject("whenTo");

                        if (whenToObj.has("spentTime"))
                            spentTime = whenToObj.getString("spentTime");

                        if (whenToObj.has("campaign")) {
                            // campaign becomes "yes" whenever a campaign object exists, even if
                            // to, from and days are all missing.
                            campaign = "yes";
                            JSONObject campaignObj = whenToObj.getJSONObject("campaign");
                            to = campaignObj.has("to") ? campaignObj.getString("to") : "";
                            from = campaignObj.has("from") ? campaignObj.getString("from") : "";
                            days = campaignObj.has("days") ? campaignObj.getString("days") : "";
                        }

                        // The three frequency fields are taken together or not at all: if any one
                        // is missing, all three stay "".
                        if (whenToObj.has("frequency") && whenToObj.has("frequencyType") && whenToObj.has("modifiedDate")) {
                            frequency = whenToObj.getString("frequency");
                            frequencyType = whenToObj.getString("frequencyType");
                            modifiedDate = whenToObj.getString("modifiedDate");
                        }
                    }

                    eventData.put("id", id);
                    eventData.put("whereTo", whereTo);
                    eventData.put("everyone", everyone);
                    eventData.put("eventList", eventList);
                    eventData.put("eventName", eventName);
                    eventData.put("filter", filter);
                    eventData.put("operator", operator);
                    eventData.put("value", value);
                    eventData.put("whatTo", whatTo);
                    eventData.put("toDate", toDate);
                    eventData.put("fromDate", fromDate);
                    eventData.put("spentTime", spentTime);
                    eventData.put("campaign", campaign);
                    eventData.put("to", to);
                    eventData.put("from", from);
                    eventData.put("days", days);
                    eventData.put("frequency", frequency);
                    eventData.put("frequencyType", frequencyType);
                    eventData.put("modifiedDate", modifiedDate);
                    eventData.put("controlGroup", controlGroup);

                    // A later rule with the same id replaces an earlier one, and rules without an
                    // id all share the key "".
                    requiredRuleList.put(id, eventData);
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
        return requiredRuleList;
    }
}
