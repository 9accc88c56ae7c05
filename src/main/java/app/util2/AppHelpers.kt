package app.util2

import android.app.Activity
import android.app.DatePickerDialog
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

import app.account.contacts.PreferenceFragment
import app.api.RetrofitFactory
import app.spotlight.metrics.SizeMetrics
import app.util.AppUtils
import app.util.GenericApis
import c.i.a.c.i.g.b0
import c.i.a.c.i.g.l0

import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.activities.business.item.ProgramDetailActivity
import com.zaldelor.activities.common.SkillDetailActivity
import com.zaldelor.activities.profile.MultipleEntitiesFollowActivity
import com.zaldelor.activities.search.PeopleHomeActivity
import com.zaldelor.model.request.search.SearchRequest
import com.google.gson.Gson

import `in`.juspay.godel.util.JuspayLogger

import io.realm.BaseRealm
import io.realm.RealmModel
import io.realm.RealmQuery
import io.realm.exceptions.RealmException
import io.realm.internal.OsList
import io.realm.internal.objectstore.OsObjectBuilder

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

import l.b.e0
import l.b.t
import l.b.w1.n_2
import l.b.x

import okhttp3.RequestBody

import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser

object AppHelpers {
    fun getComponent(activity: Activity, service: Class<*>, k: String): Any? = RetrofitFactory.createRetrofit(activity).b(service)

    fun getViewTag(v: View, prevTag: View, k: String): Any? {
        AppUtils.disableTemporarily(v)
        return v.tag
    }

    fun putNewList(data: LinkedHashMap<Any?, ArrayList<Any?>>, k: Any?): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        // Replaces any list already under k. The returned list is the stored one, so adding to it
        // updates the map.
        data[k] = list
        return list
    }

    fun toJsonBody(gson: Gson, data: HashMap<*, *>, k: String): RequestBody {
        return GenericApis.jsonBody(gson.j(data))
    }

    fun setProgramVisibility(activity: ProgramDetailActivity, id: Int, k: String, visibility: Int) {
        val v = activity.findCachedView(id)
        v.visibility = visibility
    }

    fun setBusinessVisibility(activity: BusinessDetailActivity, id: Int, k: String, visibility: Int) {
        val v = activity.findViewCached(id)
        v.visibility = visibility
    }

    fun setSkillVisibility(activity: SkillDetailActivity, id: Int, k: String, visibility: Int) {
        val v = activity.findCachedView(id)
        v.visibility = visibility
    }

    fun setPeopleVisibility(activity: PeopleHomeActivity, id: Int, k: String, visibility: Int) {
        val v = activity.findCachedView(id)
        v.visibility = visibility
    }

    fun setFollowVisibility(activity: MultipleEntitiesFollowActivity, id: Int, k: String, visibility: Int) {
        val v = activity.findView(id)
        v.visibility = visibility
    }

    fun savePreference(prefs: SharedPreferences, k: String, v: String) {
        // apply() updates the in-memory values at once and writes to disk in the background
        // without reporting failure.
        prefs.edit().putString(k, v).apply()
    }

    fun getViewTagById(currentView: View, prev: View, k: String): Any? {
        AppUtils.disableTemporarily(currentView)
        return currentView.getTag(currentView.id)
    }

    fun setViewVisibility(view: View, id: Int, k: String, visibility: Int) {
        val v = view.findViewById<View>(id)
        v.visibility = visibility
    }

    fun showDatePicker(picker: DatePicker, name: String, dialog: DatePickerDialog) {
        // Setting maxDate to the current time blocks future dates. It is set before show so the
        // dialog opens with the limit applied.
        picker.maxDate = Date().time
        dialog.show()
    }

    fun buildObjectLink(builder: OsObjectBuilder, data: Long) {
        builder.i(data, x())
    }

    fun <E : RealmModel> countRealm(data: t, realm: t, k: Class<E>): Long {
        data.b(); return RealmQuery(realm, k).b()
    }

    fun storeAndSupply(requestable: Long, userPrefs: b0, k: String, value: l0): Any? {
        userPrefs.b(k, requestable)
        return value.a()
    }

    fun setTextFromResource(tvPasswordPair: TextView, p1: String, contactsCleaner: PreferenceFragment, res: Int) {
        tvPasswordPair.text = contactsCleaner.getString(res)
    }

    fun logWarning(positionDescription: Int, res1: String, res2: String, input: String) {
        // The Int goes to StringBuilder's capacity, not its text. For example,
        // StringBuilder(16).append("en").append("US") yields "enUS".
        Log.w(input, StringBuilder(positionDescription).append(res1).append(res2).toString())
    }

    fun buildStringFour(positionDescription: Int, isoLanguage: String, country: String, variant: String): String {
        return StringBuilder(positionDescription).append(isoLanguage).append(country).append(variant).toString()
    }

    fun concatFour(p1: String, p2: String, p3: String, p4: String): String {
        return p1+p2+p3+p4
    }

    fun concatUri(token: String, url: Uri): String {
        return token+url
    }

    fun concatLong(token: String?, b: Long): String {
        // A null token prints as "null", so concatLong(null, 5) gives "null5".
        return token+b
    }

    fun lengthPlus(url: String?, length: Int): Int {
        // toString() turns a null url into "null", so lengthPlus(null, 2) returns 6.
        return url.toString().length+length
    }

    fun mapChar(str: CharSequence, c: Int, function: Function1<Char, *>): Any? {
        return function(str[c])
    }

    fun buildStringFive(positionDescription: Int, isoLanguage: String, country: String, variant: String, script: String): StringBuilder {
        return StringBuilder(positionDescription).append(isoLanguage).append(country).append(variant).append(script)
    }

    fun buildStringSuffix(positionDescription: Int, isoLanguage: String, b: Int): String {
        return StringBuilder(positionDescription).append(isoLanguage).append(b).toString()
    }

    fun newRealmException(realm: BaseRealm, localizedMessage: String): RealmException {
        realm.b()
        // The exception is returned, not thrown.
        return RealmException(localizedMessage)
    }

    @Throws(IOException::class)
    fun skipAndFail(reader: JsonReader, name: String): IllegalArgumentException {
        // The bad value is skipped first, so the reader stays positioned after it. The exception
        // is returned, not thrown, so the caller must throw it.
        reader.skipValue()
        return IllegalArgumentException(name)
    }

    fun concatTwo(p1: String, p2: String): String {
        return p1+p2
    }

    fun setLinearLayout(recycler: RecyclerView, visibility: String, linearLayoutManager: Int, i: Boolean) {
        recycler.layoutManager = LinearLayoutManager(linearLayoutManager, i)
    }

    fun concatIntString(token: String, b: Int, url: String): String {
        return token+b+url
    }

    fun setTwoTexts(tv1: TextView, p1: String, tv1_string: String?, tv2: TextView, p3: String, tv2_string: String?) {
        // A null string shows as empty text.
        tv1.text = tv1_string
        tv2.text = tv2_string
    }

    fun appendStringCharString(result1: StringBuilder, result: String, res1: Char, res2: String) {
        result1.append(result).append(res1).append(res2)
    }

    fun appendIntString(result1: StringBuilder, result: Int, res1: String): String {
        return result1.append(result).append(res1).toString()
    }

    fun addAndPutList(language: ArrayList<String>, isoLanguage: String, b: Int, country: HashMap<Int, ArrayList<String>>, countryLanguage: ArrayList<String>, arrayLimit: Int): ArrayList<String> {
        language.add(isoLanguage)
        country[b] = countryLanguage
        // countryLanguage is the list stored under b. The returned list is new and empty, with
        // arrayLimit as its initial capacity.
        return ArrayList<String>(arrayLimit)
    }

    fun appendTwoStrings(result1: StringBuilder, result: String, res1: String): String {
        return result1.append(result).append(res1).toString()
    }

    fun appendStringChars(result1: StringBuilder, result: String, res1: Char, res2: Char): String {
        return result1.append(result).append(res1).append(res2).toString()
    }

    fun remainingDivide(data: SizeMetrics, request: Int, remaining: Int): Int {
        // Division binds before subtraction, so this is remaining - (size / request). For example,
        // 10 - 7 / 2 = 7. A request of 0 throws ArithmeticException.
        return remaining-data.size() / request
    }

    fun addFourToSet(countrySet: HashSet<String>, isoLanguage: String, countryIso: String, count: String, languageCount: String) {
        countrySet.add(isoLanguage)
        countrySet.add(countryIso)
        countrySet.add(count)
        countrySet.add(languageCount)
    }

    fun appendThreeStrings(builder: StringBuilder, item: String, v: String, item1: String): String {
        return builder.append(item).append(v).append(item1).toString()
    }

    fun appendListChar(result: StringBuilder, request: List<*>?, listLimit: Char): String {
        // A null list appends as "null".
        return result.append(request).append(listLimit).toString()
    }

    fun builderOfThree(isoLanguage: String, country: String, variant: String): StringBuilder {
        return StringBuilder().append(isoLanguage).append(country).append(variant)
    }

    fun builderOfTwo(country: String, countryIso: String): StringBuilder {
        return StringBuilder().append(country).append(countryIso)
    }

    fun appendBoolChar(result: StringBuilder, isAutoLogin: Boolean, c: Char): String {
        return result.append(isAutoLogin).append(c).toString()
    }

    fun newBuilderFrom(token: String, result: String): StringBuilder {
        return StringBuilder(token).append(result)
    }

    fun newBuilderWithNumber(url: String, language: Int, token: String): StringBuilder {
        return StringBuilder().append(url).append(language).append(token)
    }

    fun concatFourParts(url: String, language: Int, token: String, b: Int): String {
        return url+language+token+b
    }

    fun newBuilderOf(p1: String): StringBuilder {
        return StringBuilder().append(p1)
    }

    fun putAndNewList(iso: Int, countryMap: HashMap<Int, ArrayList<String>>, currentList: ArrayList<String>, initialCapacity: Int, country: String): ArrayList<String> {
        // Stores the finished list under iso and starts a fresh list that already holds country.
        countryMap[iso] = currentList
        val newList = ArrayList<String>(initialCapacity)
        newList.add(country)
        return newList
    }

    fun newEmptyBuilder(versionName: TextView, packageName: String): StringBuilder {
        return StringBuilder()
    }

    fun appendExceptionLabel(view: RecyclerView, val11: StringBuilder): String {
        return val11.append(view.exceptionLabel()).toString()
    }

    fun newBuilderWithSuffix(versionName: TextView, packageName: String, val12: String): StringBuilder {
        return StringBuilder().append(val12)
    }

    fun concatFragment(application: String, fragContext: Fragment, justByteArray: String): String {
        return application+fragContext+justByteArray
    }

    fun createExtraIntent(fragActivity: Activity, cls: Class<*>, key: String, removedKey: String): Intent {
        // The extra holds removedKey under the name key.
        return Intent(fragActivity, cls).putExtra(key, removedKey)
    }

    fun setAppIdAndConcat(postBody: SearchRequest, buildVer: String, decoded: String, searchImageBinary: SearchRequest) {
        postBody.appId = buildVer
        decoded+searchImageBinary
    }

    fun appendParserPosition(buffer1: XmlPullParser, buffer: StringBuilder, res1: String): String {
        return buffer.append(buffer1.positionDescription).append(res1).toString()
    }

    fun appendAllThree(handString: StringBuilder, k: String, v: String, r: String) {
        handString.append(k).append(v).append(r)
    }

    fun appendSimpleNames(av: Class<*>?, currentUserPath: StringBuilder, basePath: String, subPrefix: String): String {
        // A null av throws here. Its simple name appears twice, before basePath and before
        // subPrefix.
        return currentUserPath.append(av!!.simpleName).append(basePath).append(av!!.simpleName).append(subPrefix).toString()
    }

    fun concatInt(path: String, bestLinkIndex: Int): String {
        return path + bestLinkIndex
    }

    fun appendAllFour(handString: StringBuilder, k: String, v: String, r: String, k1: String) {
        handString.append(k).append(v).append(r).append(k1)
    }

    fun scaledDivide(data: SizeMetrics, request: Int, scaledByteArray: Int): Int {
        // Integer division truncates toward zero, and a scaledByteArray of 0 throws
        // ArithmeticException.
        return (request-data.offset()) / scaledByteArray
    }

    fun scaleInt(value: Int, screenWidth: Int, memory: Int, usableDivide: Int): Int {
        // Multiplying first keeps precision. For example, 3 * 1080 / 720 = 4 (4.5 truncated), and
        // then usableDivide is added. A product past the Int range wraps.
        return value*screenWidth/memory+usableDivide
    }

    fun putNewListInMap(value: MutableMap<Any?, ArrayList<Any?>>, item: Any?): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        // Replaces any list already under item; the caller fills the returned, stored list.
        value[item] = list
        return list
    }

    fun inflateView(root: ViewGroup, layoutId: Int, res: ViewGroup, i: Boolean): View? {
        // With i true and res non-null, inflate returns res rather than the new view. The context
        // comes from root, not res.
        return LayoutInflater.from(root.context).inflate(layoutId, res, i)
    }

    fun buildStringThree(positionDescription: Int, isoLanguage: String, country: String): String {
        return StringBuilder(positionDescription).append(isoLanguage).append(country).toString()
    }

    fun inflateChecked(res: ViewGroup, id: Int, id1: ViewGroup, i: Boolean, root: String): View? {
        // With i true and id1 non-null, inflate returns id1 rather than the new view.
        return LayoutInflater.from(res.context).inflate(id, id1, i)
    }

    fun logJuspay(positionDescription: String, className: String, message: String) {
        JuspayLogger.b(message, positionDescription + className)
    }

    fun concatJson(token: String, position: JSONObject) {
        token+position
    }

    // Writes the boxed row key at the given list position
    fun linkRowValue(set: Long, appliedToYs: OsList, it: Long, appliedToYs2: Int, offset: Int): Int {
        OsList.nativeSetRow(appliedToYs.a, it, set)
        return appliedToYs2 + offset
    }

    // Writes the row's index at the given list position
    fun linkRowIndex(previous: n_2, appliedToYs: OsList, it: Long, appliedToYs2: Int, offset: Int): Int {
        OsList.nativeSetRow(appliedToYs.a, it, previous.index)
        return appliedToYs2 + offset
    }

    fun concatThree(p1: String, p2: String, p3: String): String {
        return p1+p2+p3
    }

    fun scaleDifference(value: Float, origin: Float, scale: Float, offset: Float): Float {
        // For example, (5 - 2) * 1.5 + 1 = 5.5.
        return (value - origin) * scale + offset
    }

    fun sumFour(first: Int, second: Int, third: Int, fourth: Int): Int {
        return first + second + third + fourth
    }

    fun <E : RealmModel> newRealmQuery(realm: t, queryRealm: t, clazz: Class<E>): RealmQuery<E> {
        realm.b()
        return RealmQuery(queryRealm, clazz)
    }

    fun <E : RealmModel> findAllQuery(realm: t, queryRealm: t, clazz: Class<E>): e0<E> {
        realm.b()
        return RealmQuery(queryRealm, clazz).e()
    }

    fun buildStringNumbers(capacity: Int, first: String, firstNumber: Int, second: String, secondNumber: Int): String {
        // capacity only presizes the builder. For example, ("a", 1, "b", 2) gives "a1b2".
        return StringBuilder(capacity).append(first).append(firstNumber).append(second).append(secondNumber).toString()
    }

    fun setFormattedDate(calendar: Calendar, format: SimpleDateFormat, view: TextView) {
        // SimpleDateFormat is not thread-safe, so a shared format must only be used from one
        // thread. The output follows the format's own time zone, not the calendar's.
        view.text = format.format(calendar.time)
    }
}
