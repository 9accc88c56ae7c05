/*
 * Gathers small static helpers, each exposed to Java through @JvmStatic, and each wraps one short
 * step: making Retrofit services and JSON request bodies, showing or hiding views by id, joining
 * strings with StringBuilder or +, running Realm queries and setting list links, writing
 * SharedPreferences, inflating layouts and logging. The object holds no mutable state, so results
 * depend only on the arguments and on the Android or Realm objects passed in. Many members near
 * the end forward to earlier ones under other names. A change to setFormattedDate, savePreference,
 * getComponent, queryWithRealm, queryResults or logRequest therefore also changes every forwarder
 * that calls it.
 */
package app.util2

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.util.JsonReader
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.api.RetrofitFactory
import app.spotlight.metrics.SizeMetrics
import app.util.AppUtils
import app.util.PreferenceStore
import app.util.GenericApis

import com.zaldelor.model.request.search.SearchRequest
import com.google.gson.Gson

import `in`.juspay.godel.util.JuspayLogger

import io.realm.BaseRealm
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmModel
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.exceptions.RealmException
import io.realm.internal.OsList
import io.realm.internal.Row
import io.realm.internal.objectstore.OsObjectBuilder

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

import okhttp3.RequestBody

import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser

object AppHelpers {
    /**
     * Builds a new Retrofit from RetrofitFactory for this activity on each call and returns its
     * implementation of the service interface, typed Any?, so the caller casts it.
     */
    @JvmStatic fun getComponent(activity: Activity, service: Class<*>, k: String): Any? = RetrofitFactory.createRetrofit(activity).create(service)

    /**
     * Calls AppUtils.disableTemporarily on v first, then returns v's plain tag, the one set by
     * setTag(Object), which may be null.
     */
    @JvmStatic fun getViewTag(v: View, prevTag: View, k: String): Any? {
        AppUtils.disableTemporarily(v)
        return v.tag
    }

    /**
     * Puts a new empty list under k, replacing any list already there, and returns that list so
     * the caller fills the one the map holds. A LinkedHashMap keeps k in its first insertion
     * position even when the value is replaced.
     */
    @JvmStatic fun putNewList(data: LinkedHashMap<Any?, ArrayList<Any?>>, k: Any?): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        data[k] = list
        return list
    }

    /**
     * Serializes the whole map with the given Gson and wraps the JSON text in a request body
     * through GenericApis.jsonBody.
     */
    @JvmStatic fun toJsonBody(gson: Gson, data: HashMap<*, *>, k: String): RequestBody {
        return GenericApis.jsonBody(gson.toJson(data))
    }

    /**
     * findViewById gives null when id is not in the activity's current layout, and setting
     * visibility then throws; visibility takes View.VISIBLE, INVISIBLE or GONE.
     */
    @JvmStatic fun setProgramVisibility(activity: Activity, id: Int, k: String, visibility: Int) {
        val v = activity.findViewById<View>(id)
        v.visibility = visibility
    }

    /**
     * Works the same way as setProgramVisibility: an id missing from the activity's layout throws
     * when visibility is set.
     */
    @JvmStatic fun setBusinessVisibility(activity: Activity, id: Int, k: String, visibility: Int) {
        val v = activity.findViewById<View>(id)
        v.visibility = visibility
    }

    /**
     * Works the same way as setProgramVisibility: an id missing from the activity's layout throws
     * when visibility is set.
     */
    @JvmStatic fun setSkillVisibility(activity: Activity, id: Int, k: String, visibility: Int) {
        val v = activity.findViewById<View>(id)
        v.visibility = visibility
    }

    /**
     * Works the same way as setProgramVisibility: an id missing from the activity's layout throws
     * when visibility is set.
     */
    @JvmStatic fun setPeopleVisibility(activity: Activity, id: Int, k: String, visibility: Int) {
        val v = activity.findViewById<View>(id)
        v.visibility = visibility
    }

    /**
     * Works the same way as setProgramVisibility: an id missing from the activity's layout throws
     * when visibility is set.
     */
    @JvmStatic fun setFollowVisibility(activity: Activity, id: Int, k: String, visibility: Int) {
        val v = activity.findViewById<View>(id)
        v.visibility = visibility
    }

    /**
     * apply() makes v visible to readers of prefs at once and writes it to disk asynchronously,
     * with no success flag; a later put under k overwrites it.
     */
    @JvmStatic fun savePreference(prefs: SharedPreferences, k: String, v: String) {
        prefs.edit().putString(k, v).apply()
    }

    /**
     * Unlike getViewTag, this reads the keyed tag stored with setTag(key, value) under the view's
     * own id, so it is null unless something was stored under that id.
     */
    @JvmStatic fun getViewTagById(currentView: View, prev: View, k: String): Any? {
        AppUtils.disableTemporarily(currentView)
        return currentView.getTag(currentView.id)
    }

    /**
     * Searches only view and its descendants, so id must be inside that tree; a miss gives null
     * and the assignment throws.
     */
    @JvmStatic fun setViewVisibility(view: View, id: Int, k: String, visibility: Int) {
        val v = view.findViewById<View>(id)
        v.visibility = visibility
    }

    /**
     * Caps the picker at the current moment, so only today and earlier dates can be picked, then
     * shows dialog. The cap affects what is shown only when picker is that dialog's own
     * DatePicker.
     */
    @JvmStatic fun showDatePicker(picker: DatePicker, name: String, dialog: DatePickerDialog) {
        picker.maxDate = Date().time
        dialog.show()
    }

    /**
     * Records an empty RealmList for column key data in the builder, so the object built from it
     * starts with that list field empty.
     */
    @JvmStatic fun buildObjectLink(builder: OsObjectBuilder, data: Long) {
        builder.addObjectList(data, RealmList<RealmModel>())
    }

    /**
     * count() on a query with no conditions gives the number of E objects in realm, and 0 when
     * there are none.
     */
    @JvmStatic fun <E : RealmModel> countRealm(data: Realm, realm: Realm, clazz: Class<E>): Long {
        return realm.where(clazz).count()
    }

    /**
     * Only stages value in editor, and nothing is saved until the caller applies or commits it.
     * supplier runs after the put, and any exception it throws propagates.
     */
    @JvmStatic fun storeAndSupply(value: Long, editor: SharedPreferences.Editor, key: String, supplier: Callable<*>): Any? {
        editor.putLong(key, value)
        return supplier.call()
    }

    /**
     * Fragment.getString throws IllegalStateException when the fragment is not attached to a
     * context, so call this only while it is added.
     */
    @JvmStatic fun setTextFromResource(textView: TextView, p1: String, fragment: Fragment, res: Int) {
        textView.text = fragment.getString(res)
    }

    /**
     * capacity only presizes the builder, which grows for longer text: first "a" and second "b"
     * log "ab" under tag.
     */
    @JvmStatic fun logWarning(capacity: Int, first: String, second: String, tag: String) {
        Log.w(tag, StringBuilder(capacity).append(first).append(second).toString())
    }

    /**
     * Joins the parts with no separator, so "en", "US" and "X" give "enUSX"; capacity only
     * presizes the builder.
     */
    @JvmStatic fun buildStringFour(capacity: Int, isoLanguage: String, country: String, variant: String): String {
        return StringBuilder(capacity).append(isoLanguage).append(country).append(variant).toString()
    }

    @JvmStatic fun concatFour(p1: String, p2: String, p3: String, p4: String): String {
        return p1+p2+p3+p4
    }

    /**
     * Appends the Uri's full string form right after token, with no separator.
     */
    @JvmStatic fun concatUri(token: String, url: Uri): String {
        return token+url
    }

    /**
     * A null token becomes the text "null", so null and 5 give "null5".
     */
    @JvmStatic fun concatLong(token: String?, b: Long): String {
        return token+b
    }

    /**
     * A null url counts as the four characters of "null", so null and 3 give 7.
     */
    @JvmStatic fun lengthPlus(url: String?, length: Int): Int {
        return url.toString().length+length
    }

    /**
     * index must be in 0 until str.length, or str[index] throws IndexOutOfBoundsException.
     */
    @JvmStatic fun mapChar(str: CharSequence, index: Int, function: Function1<Char, *>): Any? {
        return function(str[index])
    }

    /**
     * Returns the builder itself rather than a String, so the caller can keep appending.
     */
    @JvmStatic fun buildStringFive(capacity: Int, isoLanguage: String, country: String, variant: String, script: String): StringBuilder {
        return StringBuilder(capacity).append(isoLanguage).append(country).append(variant).append(script)
    }

    /**
     * The Int is appended in decimal: "v" and 12 give "v12".
     */
    @JvmStatic fun buildStringSuffix(capacity: Int, isoLanguage: String, b: Int): String {
        return StringBuilder(capacity).append(isoLanguage).append(b).toString()
    }

    /**
     * checkIfValid throws IllegalStateException when realm is closed or used from another thread,
     * and no exception object is made then; otherwise the RealmException is returned for the
     * caller to throw.
     */
    @JvmStatic fun newRealmException(realm: BaseRealm, localizedMessage: String): RealmException {
        realm.checkIfValid()
        return RealmException(localizedMessage)
    }

    /**
     * Skips the reader's next value, including any nested arrays and objects, so the reader stays
     * in step, then returns an exception for the caller to throw; an IOException from skipValue
     * propagates.
     */
    @Throws(IOException::class)
    @JvmStatic fun skipAndFail(reader: JsonReader, name: String): IllegalArgumentException {
        reader.skipValue()
        return IllegalArgumentException(name)
    }

    @JvmStatic fun concatTwo(p1: String, p2: String): String {
        return p1+p2
    }

    /**
     * orientation is RecyclerView.VERTICAL or HORIZONTAL, and reverseLayout true lays items out
     * from the end; this replaces any earlier layout manager.
     */
    @JvmStatic fun setLinearLayout(recycler: RecyclerView, visibility: String, orientation: Int, reverseLayout: Boolean) {
        recycler.layoutManager = LinearLayoutManager(recycler.context, orientation, reverseLayout)
    }

    /**
     * Example: "a", 2 and "b" give "a2b".
     */
    @JvmStatic fun concatIntString(token: String, b: Int, url: String): String {
        return token+b+url
    }

    /**
     * A null string leaves the TextView showing no text.
     */
    @JvmStatic fun setTwoTexts(tv1: TextView, p1: String, tv1_string: String?, tv2: TextView, p3: String, tv2_string: String?) {
        tv1.text = tv1_string
        tv2.text = tv2_string
    }

    /**
     * Returns nothing, so the caller reads the builder it passed in.
     */
    @JvmStatic fun appendStringCharString(builder: StringBuilder, result: String, c: Char, suffix: String) {
        builder.append(result).append(c).append(suffix)
    }

    /**
     * Returns the builder's whole content, including text appended before this call.
     */
    @JvmStatic fun appendIntString(builder: StringBuilder, result: Int, suffix: String): String {
        return builder.append(result).append(suffix).toString()
    }

    /**
     * Adds isoLanguage, files countryLanguage under b (replacing any earlier list for b) and
     * returns a new empty list presized to arrayLimit for the next group; a negative arrayLimit
     * throws IllegalArgumentException.
     */
    @JvmStatic fun addAndPutList(language: ArrayList<String>, isoLanguage: String, b: Int, country: HashMap<Int, ArrayList<String>>, countryLanguage: ArrayList<String>, arrayLimit: Int): ArrayList<String> {
        language.add(isoLanguage)
        country[b] = countryLanguage
        return ArrayList<String>(arrayLimit)
    }

    @JvmStatic fun appendTwoStrings(builder: StringBuilder, result: String, suffix: String): String {
        return builder.append(result).append(suffix).toString()
    }

    @JvmStatic fun appendStringChars(builder: StringBuilder, result: String, first: Char, second: Char): String {
        return builder.append(result).append(first).append(second).toString()
    }

    /**
     * Division binds tighter than subtraction, so this computes remaining - (size / request): size
     * 10, request 3 and remaining 20 give 20 - 3 = 17. A request of 0 throws ArithmeticException.
     */
    @JvmStatic fun remainingDivide(data: SizeMetrics, request: Int, remaining: Int): Int {
        return remaining-data.size() / request
    }

    /**
     * A set ignores duplicates, so it grows by fewer than four when the values repeat or are
     * already present.
     */
    @JvmStatic fun addFourToSet(countrySet: HashSet<String>, isoLanguage: String, countryIso: String, count: String, languageCount: String) {
        countrySet.add(isoLanguage)
        countrySet.add(countryIso)
        countrySet.add(count)
        countrySet.add(languageCount)
    }

    @JvmStatic fun appendThreeStrings(builder: StringBuilder, item: String, v: String, item1: String): String {
        return builder.append(item).append(v).append(item1).toString()
    }

    /**
     * A null list appends "null"; otherwise the list's toString, such as [a, b], is appended
     * before listLimit.
     */
    @JvmStatic fun appendListChar(result: StringBuilder, request: List<*>?, listLimit: Char): String {
        return result.append(request).append(listLimit).toString()
    }

    @JvmStatic fun builderOfThree(isoLanguage: String, country: String, variant: String): StringBuilder {
        return StringBuilder().append(isoLanguage).append(country).append(variant)
    }

    @JvmStatic fun builderOfTwo(country: String, countryIso: String): StringBuilder {
        return StringBuilder().append(country).append(countryIso)
    }

    /**
     * Booleans append as "true" or "false": true and ',' give "true,".
     */
    @JvmStatic fun appendBoolChar(result: StringBuilder, isAutoLogin: Boolean, c: Char): String {
        return result.append(isAutoLogin).append(c).toString()
    }

    /**
     * The builder starts with token as content, so it holds token followed by result.
     */
    @JvmStatic fun newBuilderFrom(token: String, result: String): StringBuilder {
        return StringBuilder(token).append(result)
    }

    @JvmStatic fun newBuilderWithNumber(url: String, language: Int, token: String): StringBuilder {
        return StringBuilder().append(url).append(language).append(token)
    }

    /**
     * Example: "u", 1, "t" and 2 give "u1t2".
     */
    @JvmStatic fun concatFourParts(url: String, language: Int, token: String, b: Int): String {
        return url+language+token+b
    }

    @JvmStatic fun newBuilderOf(p1: String): StringBuilder {
        return StringBuilder().append(p1)
    }

    /**
     * Stores currentList under iso, replacing any earlier list for that key, and starts the next
     * group with a new list presized to initialCapacity that already holds country.
     */
    @JvmStatic fun putAndNewList(iso: Int, countryMap: HashMap<Int, ArrayList<String>>, currentList: ArrayList<String>, initialCapacity: Int, country: String): ArrayList<String> {
        countryMap[iso] = currentList
        val newList = ArrayList<String>(initialCapacity)
        newList.add(country)
        return newList
    }

    @JvmStatic fun newEmptyBuilder(versionName: TextView, packageName: String): StringBuilder {
        return StringBuilder()
    }

    /**
     * Adds a leading space, the view's toString and its adapter, layout manager and context, with
     * "null" for any that is not set.
     */
    @JvmStatic fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String {
        // RecyclerView's own exceptionLabel(), which is package-private there.
        return builder.append(" " + view.toString() + ", adapter:" + view.adapter + ", layout:" + view.layoutManager + ", context:" + view.context).toString()
    }

    @JvmStatic fun newBuilderWithSuffix(versionName: TextView, packageName: String, suffix: String): StringBuilder {
        return StringBuilder().append(suffix)
    }

    /**
     * Puts the fragment's toString text between prefix and suffix.
     */
    @JvmStatic fun concatFragment(prefix: String, fragment: Fragment, suffix: String): String {
        return prefix+fragment+suffix
    }

    /**
     * Makes an explicit intent for cls; a null removedKey is still stored under key as a null
     * String extra.
     */
    @JvmStatic fun createExtraIntent(fragActivity: Activity, cls: Class<*>, key: String, removedKey: String?): Intent {
        return Intent(fragActivity, cls).putExtra(key, removedKey)
    }

    @JvmStatic fun setAppIdAndConcat(postBody: SearchRequest, buildVer: String, decoded: String, searchImageBinary: SearchRequest) {
        postBody.appId = buildVer
        decoded+searchImageBinary
    }

    /**
     * positionDescription is the parser's short text for its current state, which includes line
     * and column, and is used here in front of suffix.
     */
    @JvmStatic fun appendParserPosition(parser: XmlPullParser, buffer: StringBuilder, suffix: String): String {
        return buffer.append(parser.positionDescription).append(suffix).toString()
    }

    /**
     * Appends in argument order and returns nothing; the caller keeps using handString.
     */
    @JvmStatic fun appendAllThree(handString: StringBuilder, k: String, v: String, r: String) {
        handString.append(k).append(v).append(r)
    }

    @JvmStatic fun appendSimpleNames(cls: Class<*>?, currentUserPath: StringBuilder, basePath: String, subPrefix: String): String {
        // A null cls throws here. Its simple name appears twice, before basePath and before
        // subPrefix.
        return currentUserPath.append(cls!!.simpleName).append(basePath).append(cls!!.simpleName).append(subPrefix).toString()
    }

    /**
     * Example: "p" and 3 give "p3".
     */
    @JvmStatic fun concatInt(path: String, bestLinkIndex: Int): String {
        return path + bestLinkIndex
    }

    @JvmStatic fun appendAllFour(handString: StringBuilder, k: String, v: String, r: String, k1: String) {
        handString.append(k).append(v).append(r).append(k1)
    }

    /**
     * Example: request 10, offset 4 and divisor 4 give 6 / 4 = 1.
     */
    @JvmStatic fun scaledDivide(data: SizeMetrics, request: Int, divisor: Int): Int {
        // Integer division truncates toward zero, and a divisor of 0 throws
        // ArithmeticException.
        return (request-data.offset()) / divisor
    }

    @JvmStatic fun scaleInt(value: Int, screenWidth: Int, divisor: Int, addend: Int): Int {
        // Multiplying first keeps precision. For example, 3 * 1080 / 720 = 4 (4.5 truncated), and
        // then addend is added. A product past the Int range wraps.
        return value*screenWidth/divisor+addend
    }

    /**
     * Same as putNewList, but for any MutableMap; whether the key keeps its position depends on
     * the map type.
     */
    @JvmStatic fun putNewListInMap(value: MutableMap<Any?, ArrayList<Any?>>, item: Any?): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        value[item] = list
        return list
    }

    @JvmStatic fun inflateView(root: ViewGroup, layoutId: Int, parent: ViewGroup, attachToRoot: Boolean): View {
        // With attachToRoot true and parent non-null, inflate returns parent rather than the new
        // view. The context comes from root, not parent.
        return LayoutInflater.from(root.context).inflate(layoutId, parent, attachToRoot)
    }

    /**
     * Example: "en" and "US" give "enUS"; capacity only presizes the builder.
     */
    @JvmStatic fun buildStringThree(capacity: Int, isoLanguage: String, country: String): String {
        return StringBuilder(capacity).append(isoLanguage).append(country).toString()
    }

    /**
     * inflate throws when the layout id is not found or cannot be parsed, so the result is never
     * null on return.
     */
    @JvmStatic fun inflateChecked(res: ViewGroup, id: Int, parent: ViewGroup, attachToRoot: Boolean, root: String): View? {
        // With attachToRoot true and parent non-null, inflate returns parent rather than the new view.
        return LayoutInflater.from(res.context).inflate(id, parent, attachToRoot)
    }

    /**
     * Passes message as the first argument of JuspayLogger.b and the joined position and class
     * name as the second.
     */
    @JvmStatic fun logJuspay(positionDescription: String, className: String, message: String) {
        JuspayLogger.b(message, positionDescription + className)
    }

    @JvmStatic fun concatJson(token: String, position: JSONObject) {
        token+position
    }

    // Writes the boxed row key at the given list position
    @JvmStatic fun linkRowValue(rowKey: Long, list: OsList, index: Long, position: Int, offset: Int): Int {
        // setRow points list element index at the object with key rowKey; position + offset is
        // returned as the next position, so 2 and 1 give 3.
        list.setRow(index, rowKey)
        return position + offset
    }

    // Writes the row's index at the given list position
    @JvmStatic fun linkRowIndex(previous: Row, list: OsList, index: Long, position: Int, offset: Int): Int {
        // Same as linkRowValue, but the key comes from previous.index; position + offset is
        // returned.
        list.setRow(index, previous.index)
        return position + offset
    }

    @JvmStatic fun concatThree(p1: String, p2: String, p3: String): String {
        return p1+p2+p3
    }

    /**
     * Maps value from a range that starts at origin: 15, 10, 2 and 5 give (15 - 10) * 2 + 5 = 15.
     */
    @JvmStatic fun scaleDifference(value: Float, origin: Float, scale: Float, offset: Float): Float {
        return (value - origin) * scale + offset
    }

    /**
     * The sum wraps past Int.MAX_VALUE without an error.
     */
    @JvmStatic fun sumFour(first: Int, second: Int, third: Int, fourth: Int): Int {
        return first + second + third + fourth
    }

    /**
     * The query belongs to queryRealm's thread and must be used only on that thread.
     */
    @JvmStatic fun <E : RealmModel> newRealmQuery(realm: Realm, queryRealm: Realm, clazz: Class<E>): RealmQuery<E> {
        return queryRealm.where(clazz)
    }

    /**
     * findAll runs the query at once and returns live results that follow later changes to
     * queryRealm on its thread.
     */
    @JvmStatic fun <E : RealmModel> findAllQuery(realm: Realm, queryRealm: Realm, clazz: Class<E>): RealmResults<E> {
        return queryRealm.where(clazz).findAll()
    }

    /**
     * Example: "a", 1, "b" and 2 give "a1b2".
     */
    @JvmStatic fun buildStringNumbers(capacity: Int, first: String, firstNumber: Int, second: String, secondNumber: Int): String {
        return StringBuilder(capacity).append(first).append(firstNumber).append(second).append(secondNumber).toString()
    }

    /**
     * The text follows the time zone and locale of format, not the calendar's own zone.
     */
    @JvmStatic fun setFormattedDate(calendar: Calendar, format: SimpleDateFormat, view: TextView) {
        view.text = format.format(calendar.time)
    }

    // The members below are the names some callers use for the helpers above or in AppUtils.

    /** AppUtils.animateRightToLeft. */
    @JvmStatic fun animateRightToLeft(context: Context) {
        AppUtils.animateRightToLeft(context)
    }

    /** getComponent: a Retrofit service of the given interface for this context. */
    @JvmStatic fun createApiService(activity: Activity, service: Class<*>, k: String): Any? = getComponent(activity, service, k)

    /** A JSON request body (application/json; charset=utf-8), as GenericApis.jsonBody makes it. */
    @JvmStatic fun createRequestBody(json: String): RequestBody = GenericApis.jsonBody(json)

    /** setFormattedDate: shows the calendar's time in view, in the given format. */
    @JvmStatic fun formatCalendarToView(calendar: Calendar, format: SimpleDateFormat, view: TextView) {
        setFormattedDate(calendar, format, view)
    }

    /** savePreference: stores value under key and applies it in the background. */
    @JvmStatic fun putString(prefs: SharedPreferences, key: String, value: String) {
        savePreference(prefs, key, value)
    }

    /** A user is logged in once a user id is stored; k is not used. */
    @JvmStatic fun isLoggedIn(context: Context, k: Int): Boolean = !PreferenceStore(context).userId.isNullOrEmpty()

    /** A query on every E in queryRealm; realm is not used (the callers pass the same one twice). */
    @JvmStatic fun <E : RealmModel> queryWithRealm(realm: Realm, queryRealm: Realm, clazz: Class<E>): RealmQuery<E> = queryRealm.where(clazz)

    /**
     * Returns the same query as queryWithRealm.
     */
    @JvmStatic fun <E : RealmModel> createQuery(realm: Realm, queryRealm: Realm, clazz: Class<E>): RealmQuery<E> = queryWithRealm(realm, queryRealm, clazz)

    /**
     * Returns the same query as queryWithRealm.
     */
    @JvmStatic fun <E : RealmModel> whereQuery(realm: Realm, queryRealm: Realm, clazz: Class<E>): RealmQuery<E> = queryWithRealm(realm, queryRealm, clazz)

    /** Every E stored in queryRealm; realm is not used (the callers pass the same one twice). */
    @JvmStatic fun <E : RealmModel> queryResults(realm: Realm, queryRealm: Realm, clazz: Class<E>): RealmResults<E> = queryRealm.where(clazz).findAll()

    /**
     * Forwards to queryResults, so each call runs a new findAll.
     */
    @JvmStatic fun <E : RealmModel> queryResults2(realm: Realm, queryRealm: Realm, clazz: Class<E>): RealmResults<E> = queryResults(realm, queryRealm, clazz)

    /**
     * Forwards to queryResults, so each call runs a new findAll.
     */
    @JvmStatic fun <E : RealmModel> queryOf(realm: Realm, queryRealm: Realm, clazz: Class<E>): RealmResults<E> = queryResults(realm, queryRealm, clazz)

    /**
     * Forwards to queryResults and returns every match, not only the first one.
     */
    @JvmStatic fun <E : RealmModel> queryFirstData(realm: Realm, queryRealm: Realm, clazz: Class<E>): RealmResults<E> = queryResults(realm, queryRealm, clazz)

    /**
     * Debug log of an API request: the label (the API's name) followed by the request, at debug
     * level under the tag "AppHelpers".
     */
    @JvmStatic fun logRequest(label: String, request: Any?) {
        // String concatenation turns a null request into the text "null".
        Log.d(TAG, label + request)
    }

    /**
     * Forwards to logRequest, so it logs and returns Unit.
     */
    @JvmStatic fun logMessage(label: String, request: Any?) = logRequest(label, request)

    /**
     * Forwards to logRequest, so it logs and returns Unit.
     */
    @JvmStatic fun logWithLabel(label: String, request: Any?) = logRequest(label, request)

    /**
     * Forwards to logRequest, so it logs and returns Unit.
     */
    @JvmStatic fun logWithPrefix(label: String, request: Any?) = logRequest(label, request)

    /**
     * Forwards to logRequest, so it logs and returns Unit rather than a string.
     */
    @JvmStatic fun appendValue(label: String, request: Any?) = logRequest(label, request)

    /**
     * Forwards to logRequest, so it logs and returns Unit rather than a message.
     */
    @JvmStatic fun buildMessage(label: String, request: Any?) = logRequest(label, request)

    /**
     * Forwards to logRequest, so it logs and returns Unit rather than a string.
     */
    @JvmStatic fun concatLabel(label: String, request: Any?) = logRequest(label, request)

    /**
     * The log tag used by logRequest and by every forwarder that calls it.
     */
    private const val TAG = "AppHelpers"
}
