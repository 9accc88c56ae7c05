/*
 * Shows and dims in-app popups and decides whether an event payload satisfies a rule's filter.
 * checkPayload pulls the values named by a filter path through getPayloadFilterValues. It tests
 * each value with matchTextFilter when the filter starts with "s^", and with compareNumeric
 * otherwise. matchPayload runs a similar test over a "payload" array using matchRegexFilter.
 * formatDate and isWithinTimeRange convert and compare time strings. matchPayload, checkPayload,
 * getPayloadFilterValues and isWithinTimeRange catch exceptions and return the value reached so
 * far or a default.
 */
package app.inapp.rules;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class RuleHelper {

    /**
     * position selects size and placement. 1 is a top banner and 2 a bottom banner, both full
     * width and a fifth of the height. 3 is centered at nine tenths of width and height, and 4 is
     * centered at nine tenths of width and half the height. 5 is full screen, and any other value
     * behaves like 2. For width 1080 and height 1920, position 3 gives 972 by 1728 with integer
     * division. The popup is focusable and already shown when returned.
     */
    public static PopupWindow showPopupWindow(int position, View view, int height, int width) {
        PopupWindow popupWindow;
        switch (position) {
            case 1:
                popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height / 5, true);
                // Because the background is non-null, dimBackground walks one extra parent level
                // to reach the window view.
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindow.showAtLocation(view, Gravity.TOP, 0, 0);
                return popupWindow;
            case 2:
                popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height / 5, true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                return popupWindow;
            case 3:
                popupWindow = new PopupWindow(view, width - width / 10, height - height / 10, true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                return popupWindow;
            case 4:
                popupWindow = new PopupWindow(view, width - width / 10, height / 2, true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                return popupWindow;
            case 5:
                popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                return popupWindow;
            default:
                popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height / 5, true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                return popupWindow;
        }
    }

    /**
     * Checks each entry of the "payload" array. A filter name starting with "s^" is compared as
     * text and any other name as a number. Each entry holding the key overwrites the result, so
     * the last such entry decides. With no entry holding the key, the passed-in matched is
     * returned. An exception ends the loop and returns the value reached so far.
     */
    public static Boolean matchPayload(String payloadFetch, String Filter, String Operator, String Value, Boolean matched) {
        try {
            JSONArray jsonArray = new JSONObject(payloadFetch).getJSONArray("payload");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonobject = jsonArray.getJSONObject(i);
                if (jsonobject.has(Filter)) {
                    String FilterValue = jsonobject.getString(Filter);
                    String type = "String";
                    // Only a literal "s^" prefix marks text, so "s^city" is compared as text while
                    // "amount" or "city" goes through compareNumeric.
                    if (!Pattern.matches("^s\\^.*$", Filter)) {
                        type = "Integer";
                    }

                    if (type.equals("String"))
                        matched = matchRegexFilter(Operator, FilterValue, Value);
                    else
                        matched = compareNumeric(Operator,FilterValue, Value);

                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return matched;
    }

    /**
     * Reads a UTC timestamp in the form yyyy-MM-dd'T'HH:mm:ss and rewrites it in the device's
     * default time zone as dd-MM-yyyy HH:mm:ss, so the clock fields shift by the zone offset.
     * parse ignores any text after the seconds, such as fractional seconds or a zone suffix.
     */
    public static String formatDate(String date) {

        SimpleDateFormat desiredFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
        desiredFormat.setTimeZone(TimeZone.getDefault());

        Date dateToCheck = null;
        SimpleDateFormat formatToCheck = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        formatToCheck.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            dateToCheck = formatToCheck.parse(date);
        } catch (ParseException e) {
            e.getMessage();
        }
        return desiredFormat.format(dateToCheck);
    }

    /**
     * Must run after the popup is shown, since it edits the layout params of the attached window
     * view. With no background that view is the content's parent on API 23 and above, or the
     * content itself below that. With a background it sits one level higher in each case.
     * FLAG_DIM_BEHIND is added to the existing flags, and dimAmount runs from 0 for no dimming to
     * 1 for fully dark.
     */
    public static void dimBackground(PopupWindow popupWindow, float dimAmount) {
        View container;
        if (popupWindow.getBackground() == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                container = (View) popupWindow.getContentView().getParent();
            } else {
                container = popupWindow.getContentView();
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                container = (View) popupWindow.getContentView().getParent().getParent();
            } else {
                container = (View) popupWindow.getContentView().getParent();
            }
        }
        Context context = popupWindow.getContentView().getContext();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) container.getLayoutParams();
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = dimAmount;
        wm.updateViewLayout(container, params);
    }

    /**
     * Arguments come in the order current, to, from. Parsing only HH:mm puts all three on the same
     * day, so only clock time is compared, and both bounds are exclusive. With from "09:00" and to
     * "17:00", "12:30" gives true, while "09:00" and "17:00" give false. When from is later than
     * to, as with "22:00" to "02:00", no time passes both tests. A parse failure returns false.
     */
    public static boolean isWithinTimeRange(String currentTime, String toTime, String fromTime) {

        boolean withinRange=false;

        try{
        SimpleDateFormat sdf_24HourFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);

        Date to_time = sdf_24HourFormat.parse(toTime);
            Date from_time = sdf_24HourFormat.parse(fromTime);
          Date current_time = sdf_24HourFormat.parse(currentTime);


            if(to_time.after(current_time)&&from_time.before(current_time)){
                withinRange=true;
            }

        }catch (ParseException e){
        e.getMessage();
        }
        return withinRange;
    }

    /**
     * The filter path is the text after the first "^", so "s^user.city" gives "user.city". A
     * filter without "^" is used whole, because indexOf returns -1. The result is true as soon as
     * any extracted value matches. It is false when none match, when the list is empty, or on any
     * exception. A non-numeric value in numeric mode throws from compareNumeric and ends the whole
     * check with false, even if a later value would have matched.
     */
    public static boolean checkPayload(JSONObject obj, String payloadReceived) {
        try {

            String operator = obj.optString("operator");
            String value = obj.optString("value");
            String filter = obj.optString("filter");
            String jpath = filter.substring(filter.indexOf("^") + 1);

            JSONObject received = new JSONObject(payloadReceived);
            List<String> payloadFilterValues = getPayloadFilterValues(received.getJSONObject("payload"),jpath);

            boolean isTextFilter = Pattern.matches("^s\\^.*$",filter);

            if(isTextFilter) {

                for (String pr : payloadFilterValues) {
                    if (matchTextFilter(operator,pr,value))
                        return true;
                }
            } else {

                for(String pr : payloadFilterValues) {
                    if (compareNumeric(operator, pr, value))
                        return true;
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return false;
    }

    /**
     * Supports four filter forms, checked in this order. "tags[]" returns every element of the
     * array tags as text, blanks included. "items[].name" returns the name field of each object in
     * items. "user.city" reads one level into the object user. Anything else reads a top-level
     * key. The last three forms skip blank values. A missing array or nested object makes the
     * lookup throw, which is caught and leaves the list empty.
     */
    public static List<String> getPayloadFilterValues(JSONObject payload, String filter) {

        List<String> payloadValues = new ArrayList<>();

        try {

            if (filter.endsWith("[]")) {

                String arrayName = filter.substring(0,filter.indexOf("["));
                JSONArray values = payload.optJSONArray(arrayName);

                for(int i = 0; i < values.length(); i++) {
                    payloadValues.add(values.optString(i));
                }
            } else if (filter.contains("[]")) {

                String arrayName = filter.substring(0,filter.indexOf("["));
                // The field name is whatever follows the first dot, so "items[].name" gives
                // "name", and the array name is what precedes the first "[".
                String objectName = filter.substring(filter.indexOf(".") + 1);
                JSONArray values = payload.optJSONArray(arrayName);

                for(int i = 0; i < values.length(); i++) {

                    String objectValue = values.getJSONObject(i).optString(objectName);
                    if (!objectValue.trim().isEmpty()) {
                        payloadValues.add(objectValue);
                    }
                }
            } else if(filter.contains(".")) {

                // Only the first dot splits the path, so "user.address.city" reads the key
                // "address.city" inside user.
                int index = filter.indexOf(".");

                String jsonObjectName = filter.substring(0,index);
                String objectName = filter.substring(index+1);

                String objectValue = payload.optJSONObject(jsonObjectName).optString(objectName);
                if (!objectValue.trim().isEmpty()){
                    payloadValues.add(objectValue);
                }
            } else {
                String value = payload.optString(filter);
                if (!value.trim().isEmpty()) {
                    payloadValues.add(value);
                }
            }
        } catch(Exception e) {
            e.getMessage();
        }
        return payloadValues;
    }

    /**
     * Lower-cases both sides first. With operator "!", the payload value must not contain the rule
     * value. Otherwise a rule value written as "^x$" needs an exact match, "^x" a prefix, "x$" a
     * suffix, and anything else a substring. For "^Del" against "delhi", the prefix "del" matches.
     * The exact-match pattern needs at least one character between the anchors, so "^$" becomes a
     * prefix test for "$".
     */
    public static boolean matchRegexFilter(String operator, String FilterValue, String Value) {
        FilterValue = FilterValue.toLowerCase();
        Value = Value.toLowerCase();
        boolean matched;
        if (operator.equals("!"))
            matched = !FilterValue.contains(Value);
        else {
            if (Pattern.matches("^\\^.*.\\$$", Value))
                matched = FilterValue.equals(Value.substring(1, Value.length() - 1));
            else if (Pattern.matches("^\\^.*$", Value))
                matched = FilterValue.startsWith(Value.substring(1));
            else if (Pattern.matches("^.*\\$$", Value))
                matched = FilterValue.endsWith(Value.substring(0, Value.length() - 1));
            else
                matched = FilterValue.contains(Value);
        }
        return matched;
    }

    /**
     * The operator comes first, then the payload value and the rule value, both parsed as
     * float. An unknown operator returns false. Non-numeric text throws NumberFormatException to
     * the caller. Float precision means "16777217" == "16777216" is true.
     */
    public static boolean compareNumeric(String operatorText, String payloadValue, String ruleValue) {

        boolean matched = false;

        // Trimming lets " >= " select the same case as ">=".
        String operator = operatorText.trim();
        switch (operator) {

            case "==":
                if (Float.parseFloat(payloadValue) == Float.parseFloat(ruleValue)) {
                    return true;
                }
                break;

            case "!=":
                if (Float.parseFloat(payloadValue) != Float.parseFloat(ruleValue)) {
                    return true;
                }
                break;

            case "<":
                if (Float.parseFloat(payloadValue) < Float.parseFloat(ruleValue)) {
                    return true;
                }
                break;

            case ">":
                if (Float.parseFloat(payloadValue) > Float.parseFloat(ruleValue)) {
                    return true;
                }
                break;

            case "<=":
                if (Float.parseFloat(payloadValue) <= Float.parseFloat(ruleValue)) {
                    return true;
                }
                break;

            case ">=":
                if (Float.parseFloat(payloadValue) >= Float.parseFloat(ruleValue)) {
                    return true;
                }
                break;
        }
        return matched;
    }

    /**
     * Follows the same rules as matchRegexFilter, using string checks in place of regular
     * expressions. The one difference is the bare "^$", which here matches only an empty payload
     * value. A lone "^" or "$" matches every value, since it leaves an empty prefix or suffix.
     */
    public static boolean matchTextFilter(String operator, String payloadValue, String ruleValue) {

        payloadValue = payloadValue.toLowerCase();
        ruleValue = ruleValue.toLowerCase();

        if(operator.equals("!"))
            return !payloadValue.contains(ruleValue);

        if(ruleValue.startsWith("^")) {

            if(ruleValue.endsWith("$"))
                return payloadValue.equals(ruleValue.substring(1,ruleValue.length() - 1));
            else
                return payloadValue.startsWith(ruleValue.substring(1));
        } else if(ruleValue.endsWith("$")) {
            return payloadValue.endsWith(ruleValue.substring(0,ruleValue.length() - 1));
        } else {
            return payloadValue.contains(ruleValue);
        }
    }
}
