/*
 * Maps RealmSearchPreference objects onto rows of the native RealmSearchPreference table.
 * ColumnInfo looks up the column index of each of the five properties by name: the string key
 * searchType, two lists of RealmSkill links and two single RealmSkillCategoryInfo links. A factory
 * fills the object context returned by BaseRealm.h.get() and then runs the constructor, and
 * realm$injectObjectContext copies the realm, row and column info from that context into
 * proxyState and columnInfo. The static methods move whole object graphs into a realm (JSON,
 * stream, copy, insert, insertOrUpdate) or out of it (createDetachedCopy), recursing into the
 * RealmSkill and RealmSkillCategoryInfo proxies. The copy, insert and detach paths pass one cache
 * map through the recursion, so an object met twice resolves to one result.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.zaldelor.model.realmobj.RealmSearchPreference;
import com.zaldelor.model.realmobj.RealmSkill;
import com.zaldelor.model.realmobj.RealmSkillCategoryInfo;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Property;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import l.b.b0;
import l.b.f0;
import l.b.p1;
import l.b.s_2;
import l.b.t;
import l.b.x;
import l.b.z;
import l.b.w1.c_2;
import l.b.w1.f_2;
import l.b.w1.l_2;
import l.b.w1.n_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses the model so a proxy can be used wherever a RealmSearchPreference is expected. Each
 * realmGet$/realmSet$ override reads or writes the row held in proxyState rather than Java fields.
 * The static methods are this type's entry points for copying, inserting, JSON import and
 * detaching.
 */
public class com_zaldelor_model_realmobj_RealmSearchPreferenceRealmProxy extends RealmSearchPreference
        implements l_2, p1 {

    /**
     * Built once at class load by createExpectedObjectSchemaInfo and handed out unchanged by
     * getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Filled from the object context in realm$injectObjectContext; each getter and setter takes
     * its column position from here instead of resolving the property name again.
     */
    public ColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs, which uses that null as its run-once guard;
     * afterwards e holds the realm and c the row that the creating factory put into the context.
     */
    public s_2<RealmSearchPreference> proxyState;
    /**
     * Filled by the first realmGet$programSkills call and returned by later calls, so callers
     * share one list object over the row's list column; searchSkillsRealmList works the same way
     * for searchSkills.
     */
    public x<RealmSkill> programSkillsRealmList;
    public x<RealmSkill> searchSkillsRealmList;

    /**
     * Each construction in this file comes right after a factory has filled the object context
     * from BaseRealm.h.get(), as newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject
     * do; the proxy gets its realm and row from that context, not from arguments.
     */
    public com_zaldelor_model_realmobj_RealmSearchPreferenceRealmProxy() {
        proxyState.c();
    }

    /**
     * Takes effect at most once per proxy: it returns at once when proxyState already exists. It
     * copies the context's realm (a), row (b), column info (c), flag d into proxyState.f and list
     * e into proxyState.g. Every factory here sets d to false and e to an empty list, so proxies
     * built in this file have f false and nothing in g.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
        this.columnInfo = (ColumnInfo) objectContext.c;

        this.proxyState = new s_2<RealmSearchPreference>(this);
        proxyState.e = objectContext.a;
        proxyState.c = objectContext.b;
        proxyState.f = objectContext.d;
        proxyState.g = objectContext.e;
    }

    /**
     * Holds the column index of each persisted property, looked up by property name in the
     * RealmSearchPreference object schema, so the getters and setters do not depend on the order
     * the columns were declared in.
     */
    public static final class ColumnInfo extends c_2 {
        public long searchTypeIndex;
        public long programSkillsIndex;
        public long searchSkillsIndex;
        public long levelCategoryIndex;
        public long streamCategoryIndex;
        public long maxColumnIndex;

        public ColumnInfo(OsSchemaInfo schemaInfo) {
            // The 5 matches the five index fields assigned below and the five properties declared
            // in createExpectedObjectSchemaInfo; a new model field needs both places changed.
            super(5, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmSearchPreference");
            this.searchTypeIndex = 
                    a("searchType", "searchType", objectSchemaInfo);
            this.programSkillsIndex = 
                    a("programSkills", "programSkills", objectSchemaInfo);
            this.searchSkillsIndex = 
                    a("searchSkills", "searchSkills", objectSchemaInfo);
            this.levelCategoryIndex = 
                    a("levelCategory", "levelCategory", objectSchemaInfo);
            this.streamCategoryIndex = 
                    a("streamCategory", "streamCategory", objectSchemaInfo);
            // Kept apart from the per-field indexes: copy sizes its native builder as
            // maxColumnIndex + 1, and update passes it to the OsObjectBuilder constructor.
            this.maxColumnIndex = objectSchemaInfo.a();
        }

        @Override
        public final void b(c_2 rawSrc, c_2 rawDst) {
            final ColumnInfo src = (ColumnInfo) rawSrc;
            final ColumnInfo dst = (ColumnInfo) rawDst;
            dst.searchTypeIndex = src.searchTypeIndex;
            dst.programSkillsIndex = src.programSkillsIndex;
            dst.searchSkillsIndex = src.searchSkillsIndex;
            dst.levelCategoryIndex = src.levelCategoryIndex;
            dst.streamCategoryIndex = src.streamCategoryIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

    @Override
    public s_2<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public String realmGet$searchType() {
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.searchTypeIndex);
    }

    @Override
    public void realmSet$searchType(String value) {
        if (proxyState.b) {
            // default value of the primary key field has been set.
            // it behaves as if setDefaultValue has been called.
            return;
        } else {
            proxyState.e.b();
            throw new RealmException("Primary key field 'searchType' cannot be changed after object was created.");
        }
    }

    @Override
    public x<RealmSkill> realmGet$programSkills() {
        proxyState.e.b();
        // use the cached value if available
        if (programSkillsRealmList != null) {
            return programSkillsRealmList;
        } else {
            OsList modelList = proxyState.c.getModelList(columnInfo.programSkillsIndex);
            programSkillsRealmList = new x<RealmSkill>(RealmSkill.class, modelList, proxyState.e);
            return programSkillsRealmList;
        }
    }

    @Override
    public void realmSet$programSkills(x<RealmSkill> value) {
        if (proxyState.b) {
            if (!proxyState.f || proxyState.g.contains("programSkills")) {
                return;
            }
            // A new list is built instead of editing the argument, so the caller's list keeps its
            // original items.
            if (value != null && !value.l()) {
                final t realm = (t) proxyState.e;
                final x<RealmSkill> original = value;
                value = new x<RealmSkill>();
                for (RealmSkill item : original) {
                    if (item == null || b0.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.o(item));
                    }
                }
            }
        }

        proxyState.e.b();
        OsList modelList = proxyState.c.getModelList(columnInfo.programSkillsIndex);
        // objects is the number of rows to write; it is 0 when value is null.
        int objects = (value != null) ? value.size() : 0;

        // Same size: overwrite each row in place; otherwise rebuild the list.
        if (value != null && value.size() == modelList.d()) {
            objects = value.size();
            // Example: stored rows [A, B, C] and a new list [C, A, B] give three nativeSetRow
            // calls that put C at 0, A at 1 and B at 2, with nothing removed or added.
            for (int i = 0; i < objects; i++) {
                RealmSkill linkedObject = value.get(i);
                // proxyState.a(linkedObject) runs on each item before its row index is read from
                // the item's own proxy state; the cast to l_2 throws ClassCastException for an
                // item that is not a proxy.
                proxyState.a(linkedObject);
                OsList.nativeSetRow(modelList.a, i, ((l_2) linkedObject).realmGet$proxyState().c.getIndex());
            }
        } else {
            // Covers both a null value and a length change: a stored list of 3 rows and a new list
            // of 2 items is emptied and refilled with 2 rows, while a null value leaves the list
            // empty and returns.
            OsList.nativeRemoveAll(modelList.a);
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                RealmSkill linkedObject = value.get(i);
                proxyState.a(linkedObject);
                OsList.nativeAddRow(modelList.a, ((l_2) linkedObject).realmGet$proxyState().c.getIndex());
            }
        }
    }

    @Override
    public x<RealmSkill> realmGet$searchSkills() {
        proxyState.e.b();
        // use the cached value if available
        if (searchSkillsRealmList != null) {
            return searchSkillsRealmList;
        } else {
            OsList modelList = proxyState.c.getModelList(columnInfo.searchSkillsIndex);
            searchSkillsRealmList = new x<RealmSkill>(RealmSkill.class, modelList, proxyState.e);
            return searchSkillsRealmList;
        }
    }

    @Override
    public void realmSet$searchSkills(x<RealmSkill> value) {
        if (proxyState.b) {
            if (!proxyState.f || proxyState.g.contains("searchSkills")) {
                return;
            }
            if (value != null && !value.l()) {
                final t realm = (t) proxyState.e;
                final x<RealmSkill> original = value;
                value = new x<RealmSkill>();
                for (RealmSkill item : original) {
                    if (item == null || b0.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.o(item));
                    }
                }
            }
        }

        proxyState.e.b();
        OsList modelList = proxyState.c.getModelList(columnInfo.searchSkillsIndex);
        int objects = (value != null) ? value.size() : 0;

        // Same size: overwrite each row in place; otherwise rebuild the list.
        if (value != null && value.size() == modelList.d()) {
            objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmSkill linkedObject = value.get(i);
                proxyState.a(linkedObject);
                OsList.nativeSetRow(modelList.a, i, ((l_2) linkedObject).realmGet$proxyState().c.getIndex());
            }
        } else {
            // A null value empties the stored list and stops; any other length change empties it
            // and appends every item in list order.
            OsList.nativeRemoveAll(modelList.a);
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                RealmSkill linkedObject = value.get(i);
                proxyState.a(linkedObject);
                OsList.nativeAddRow(modelList.a, ((l_2) linkedObject).realmGet$proxyState().c.getIndex());
            }
        }
    }

    @Override
    public RealmSkillCategoryInfo realmGet$levelCategory() {
        proxyState.e.b();
        if (proxyState.c.isNullLink(columnInfo.levelCategoryIndex)) {
            return null;
        }
        return proxyState.e.i(RealmSkillCategoryInfo.class, proxyState.c.getLink(columnInfo.levelCategoryIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$levelCategory(RealmSkillCategoryInfo value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            if (proxyState.g.contains("levelCategory")) {
                return;
            }
            if (value != null && !b0.isManaged(value)) {
                value = ((t) proxyState.e).o(value);
            }

            // row is read from proxyState.c only after both early returns, so an excluded field
            // never touches the row.
            final n_2 row = proxyState.c;
            if (value == null) {
                row.nullifyLink(columnInfo.levelCategoryIndex);
            } else {
                proxyState.a(value);
                row.getTable().r(columnInfo.levelCategoryIndex, row.getIndex(), ((l_2) value).realmGet$proxyState().c.getIndex(), true);
            }
        } else {
            // The direct path runs proxyState.e.b() before touching the row, as the getters do.
            proxyState.e.b();
            if (value == null) {
                proxyState.c.nullifyLink(columnInfo.levelCategoryIndex);
            } else {
                proxyState.a(value);
                proxyState.c.setLink(columnInfo.levelCategoryIndex, ((l_2) value).realmGet$proxyState().c.getIndex());
            }
        }
    }

    @Override
    public RealmSkillCategoryInfo realmGet$streamCategory() {
        proxyState.e.b();
        if (proxyState.c.isNullLink(columnInfo.streamCategoryIndex)) {
            return null;
        }
        return proxyState.e.i(RealmSkillCategoryInfo.class, proxyState.c.getLink(columnInfo.streamCategoryIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$streamCategory(RealmSkillCategoryInfo value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            if (proxyState.g.contains("streamCategory")) {
                return;
            }
            if (value != null && !b0.isManaged(value)) {
                value = ((t) proxyState.e).o(value);
            }

            final n_2 row = proxyState.c;
            if (value == null) {
                row.nullifyLink(columnInfo.streamCategoryIndex);
            } else {
                proxyState.a(value);
                row.getTable().r(columnInfo.streamCategoryIndex, row.getIndex(), ((l_2) value).realmGet$proxyState().c.getIndex(), true);
            }
        } else {
            proxyState.e.b();
            if (value == null) {
                proxyState.c.nullifyLink(columnInfo.streamCategoryIndex);
            } else {
                proxyState.a(value);
                proxyState.c.setLink(columnInfo.streamCategoryIndex, ((l_2) value).realmGet$proxyState().c.getIndex());
            }
        }
    }

    /**
     * Declares the five persisted properties: searchType as a string, and the two lists and two
     * single links as link properties that name their target classes RealmSkill and
     * RealmSkillCategoryInfo. The array length 5 must equal the number of declarations, or the
     * next array write throws ArrayIndexOutOfBoundsException.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        long[] persistedProperties = new long[5];
        long[] computedProperties = new long[0];
        int propertyCount = 0;
        // searchType is the only property built with nativeCreatePersistedProperty, and the only
        // one with both boolean flags true; it is the column the lookup methods below search by.
        persistedProperties[propertyCount++] = Property.nativeCreatePersistedProperty("searchType", Property.a(RealmFieldType.STRING, false), true, true);
        persistedProperties[propertyCount++] = Property.nativeCreatePersistedLinkProperty("programSkills", Property.a(RealmFieldType.LIST, false), "RealmSkill");
        persistedProperties[propertyCount++] = Property.nativeCreatePersistedLinkProperty("searchSkills", Property.a(RealmFieldType.LIST, false), "RealmSkill");
        persistedProperties[propertyCount++] = Property.nativeCreatePersistedLinkProperty("levelCategory", Property.a(RealmFieldType.OBJECT, false), "RealmSkillCategoryInfo");
        persistedProperties[propertyCount++] = Property.nativeCreatePersistedLinkProperty("streamCategory", Property.a(RealmFieldType.OBJECT, false), "RealmSkillCategoryInfo");
        if (propertyCount == -1) {
            throw new IllegalStateException("'OsObjectSchemaInfo.build()' has been called before on this object.");
        }
        // The schema is created with the class name and then given both arrays; computedProperties
        // is empty because no computed property is declared.
        OsObjectSchemaInfo schemaInfo = new OsObjectSchemaInfo("RealmSearchPreference", null);
        OsObjectSchemaInfo.nativeAddProperties(schemaInfo.a, persistedProperties, computedProperties);
        return schemaInfo;
    }

    /**
     * Returns the instance built at class load, so every caller shares one object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new ColumnInfo each call, resolved against the given schema.
     */
    public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ColumnInfo(schemaInfo);
    }

    /**
     * Returns the same class name that ColumnInfo and createExpectedObjectSchemaInfo use as
     * literals; all three must match.
     */
    public static String getSimpleClassName() {
        return "RealmSearchPreference";
    }

    /**
     * Binds a new proxy to an existing row. It takes column info from the realm's schema, fills
     * the object context with the realm, the row, that column info, d false and an empty e, builds
     * the proxy, then calls objectContext.a(). copy calls it right after creating a row.
     */
    public static com_zaldelor_model_realmobj_RealmSearchPreferenceRealmProxy newProxyInstance(BaseRealm realm, n_2 row) {
        final BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
        f0 schema = realm.k();
        // schema.a() comes before every schema.f lookup in this file; new lookups should keep that
        // order.
        schema.a();
        c_2 columnInfo = schema.f.a(RealmSearchPreference.class);
        objectContext.a = realm;
        objectContext.b = row;
        objectContext.c = columnInfo;
        objectContext.d = false;
        objectContext.e = Collections.<String>emptyList();
        com_zaldelor_model_realmobj_RealmSearchPreferenceRealmProxy obj = new com_zaldelor_model_realmobj_RealmSearchPreferenceRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * With update true, the row whose searchType matches the JSON is reused. If none matches, or
     * update is false, realm.q creates a new object keyed by searchType, and JSON without the
     * searchType key throws IllegalArgumentException. Then each link field present in the JSON is
     * written: null clears it, an array replaces the list, and nested objects go through the
     * RealmSkill or RealmSkillCategoryInfo proxy with the same update flag. Fields absent from the
     * JSON are not written here.
     */
    public static RealmSearchPreference createOrUpdateUsingJsonObject(t realm, JSONObject json, boolean update)
        throws JSONException {
        // Lists the link fields the JSON contains, which are passed to realm.q when a new object
        // is made; the capacity 4 matches the four link fields that can be added.
        final List<String> excludeFields = new ArrayList<String>(4);
        com_zaldelor_model_realmobj_RealmSearchPreferenceRealmProxy obj = null;
        if (update) {
            Table table = realm.i.f(RealmSearchPreference.class);
            f0 schema = realm.i;
            schema.a();
            long pkColumnIndex = ((ColumnInfo) schema.f.a(RealmSearchPreference.class)).searchTypeIndex;
            long rowIndex;
            // JSONObject.isNull is also true for an absent key, so JSON without searchType looks
            // for the row whose key is null. If that row exists it is updated even though the JSON
            // has no key; if not, the check below throws.
            if (json.isNull("searchType")) {
                rowIndex = table.b(pkColumnIndex);
            } else {
                rowIndex = table.c(pkColumnIndex, json.getString("searchType"));
            }
            // -1 means no row has this key; obj stays null and the create branch below runs even
            // though update was asked for.
            if (rowIndex != -1L) {
                final BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
                try {
                    UncheckedRow row = table.l(rowIndex);
                    f0 rowSchema = realm.i;
                    rowSchema.a();
                    c_2 columnInfo = rowSchema.f.a(RealmSearchPreference.class);
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = columnInfo;
                    objectContext.d = false;
                    objectContext.e = Collections.<String>emptyList();
                    obj = new io.realm.com_zaldelor_model_realmobj_RealmSearchPreferenceRealmProxy();
                } finally {
                    // In finally, so objectContext.a() runs even when the row lookup or the
                    // constructor throws.
                    objectContext.a();
                }
            }
        }
        // Reached when update is false or no existing row matched the key.
        if (obj == null) {
            if (json.has("programSkills")) {
                excludeFields.add("programSkills");
            }
            if (json.has("searchSkills")) {
                excludeFields.add("searchSkills");
            }
            if (json.has("levelCategory")) {
                excludeFields.add("levelCategory");
            }
            if (json.has("streamCategory")) {
                excludeFields.add("streamCategory");
            }
            // The key's presence is checked only here, on the create path; a JSON null key is
            // passed to realm.q as null.
            if (json.has("searchType")) {
                if (json.isNull("searchType")) {
                    obj = (io.realm.com_zaldelor_model_realmobj_RealmSearchPreferenceRealmProxy) realm.q(RealmSearchPreference.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_zaldelor_model_realmobj_RealmSearchPreferenceRealmProxy) realm.q(RealmSearchPreference.class, json.getString("searchType"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'searchType'.");
            }
        }
        // has() is true for an explicit null as well, so "programSkills": null empties the list
        // through the setter, while an absent key leaves it untouched.
        if (json.has("programSkills")) {
            if (json.isNull("programSkills")) {
                obj.realmSet$programSkills(null);
            } else {
                // The list is cleared before appending, so it ends up holding exactly the array: a
                // stored list of 3 and an array of 2 leaves 2 items. Each array element must be a
                // JSON object, or getJSONObject throws JSONException.
                obj.realmGet$programSkills().clear();
                JSONArray array = json.getJSONArray("programSkills");
                for (int i = 0; i < array.length(); i++) {
                    RealmSkill item = com_zaldelor_model_realmobj_RealmSkillRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$programSkills().add(item);
                }
            }
        }
        if (json.has("searchSkills")) {
            if (json.isNull("searchSkills")) {
                obj.realmSet$searchSkills(null);
            } else {
                obj.realmGet$searchSkills().clear();
                JSONArray array = json.getJSONArray("searchSkills");
                for (int i = 0; i < array.length(); i++) {
                    RealmSkill item = com_zaldelor_model_realmobj_RealmSkillRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$searchSkills().add(item);
                }
            }
        }
        // A non-null levelCategory must be a JSON object; it is created or updated through the
        // RealmSkillCategoryInfo proxy and then linked through realmSet$levelCategory.
        if (json.has("levelCategory")) {
            if (json.isNull("levelCategory")) {
                obj.realmSet$levelCategory(null);
            } else {
                RealmSkillCategoryInfo levelCategoryObj = com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("levelCategory"), update);
                obj.realmSet$levelCategory(levelCategoryObj);
            }
        }
        if (json.has("streamCategory")) {
            if (json.isNull("streamCategory")) {
                obj.realmSet$streamCategory(null);
            } else {
                RealmSkillCategoryInfo streamCategoryObj = com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("streamCategory"), update);
                obj.realmSet$streamCategory(streamCategoryObj);
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a plain RealmSearchPreference (not a proxy),
     * recursing into the RealmSkill and RealmSkillCategoryInfo proxies for nested values, then
     * passes the finished object to realm.o and returns the result. Names are matched exactly, and
     * searchType may come anywhere in the object because its presence is checked only after
     * endObject.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static RealmSearchPreference createUsingJsonStream(t realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final RealmSearchPreference obj = new RealmSearchPreference();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("searchType")) {
                // peek() decides between a string and a JSON null; null must be consumed with
                // skipValue before moving on, or the next nextName call would fail.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$searchType(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$searchType(null);
                }
                // A JSON null key still counts as present; only a missing searchType name fails
                // the check after the loop.
                jsonHasPrimaryKey = true;
            } else if (name.equals("programSkills")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$programSkills(null);
                } else {
                    // Starts from a new empty list so the array's items are appended in stream
                    // order; an empty array gives an empty list, not null.
                    obj.realmSet$programSkills(new x<RealmSkill>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmSkill item = com_zaldelor_model_realmobj_RealmSkillRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$programSkills().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("searchSkills")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$searchSkills(null);
                } else {
                    obj.realmSet$searchSkills(new x<RealmSkill>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmSkill item = com_zaldelor_model_realmobj_RealmSkillRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$searchSkills().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("levelCategory")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$levelCategory(null);
                } else {
                    RealmSkillCategoryInfo levelCategoryObj = com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$levelCategory(levelCategoryObj);
                }
            } else if (name.equals("streamCategory")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$streamCategory(null);
                } else {
                    RealmSkillCategoryInfo streamCategoryObj = com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$streamCategory(streamCategoryObj);
                }
            } else {
                // Any other name has its whole value skipped, including nested objects and arrays,
                // so unknown fields do not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Thrown only after the whole object has been read, so the reader is already past the
        // object's end when this fails.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'searchType'.");
        }
        return realm.o(obj);
    }

    /**
     * Returns the managed counterpart of object in this realm. A proxy whose realm's b_3.c_4
     * string equals this realm's is returned unchanged, and one whose realm has a different a_5
     * value throws. Otherwise a cached result is reused. With update true, a row holding the same
     * searchType is bound to a new proxy and rewritten by update; with no match, or update false,
     * copy creates a new row.
     */
    public static RealmSearchPreference copyOrUpdate(t realm, ColumnInfo columnInfo, RealmSearchPreference object, boolean update, Map<z, l_2> cache, Set<ImportFlag> flags) {
        // Only proxies whose proxyState has a realm reach these checks; plain objects go straight
        // to the cache lookup.
        if (object instanceof l_2 && ((l_2) object).realmGet$proxyState().e != null) {
            final BaseRealm otherRealm = ((l_2) object).realmGet$proxyState().e;
            if (otherRealm.a_5 != realm.a_5) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.b_3.c_4.equals(realm.b_3.c_4)) {
                return object;
            }
        }
        final BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
        // When the same object is reached twice in one graph, directly or through a cycle, the
        // result stored on the first visit is returned.
        l_2 cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmSearchPreference) cachedRealmObject;
        }

        com_zaldelor_model_realmobj_RealmSearchPreferenceRealmProxy realmObject = null;
        boolean canUpdate = update;
        // Looks the key up the same way as createOrUpdateUsingJsonObject: a null key searches for
        // the null-key row, any other value searches by string, and -1 means no match.
        if (canUpdate) {
            Table table = realm.i.f(RealmSearchPreference.class);
            long pkColumnIndex = columnInfo.searchTypeIndex;
            String value = object.realmGet$searchType();
            long rowIndex;
            if (value == null) {
                rowIndex = table.b(pkColumnIndex);
            } else {
                rowIndex = table.c(pkColumnIndex, value);
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    objectContext.a = realm;
                    objectContext.b = table.l(rowIndex);
                    objectContext.c = columnInfo;
                    objectContext.d = false;
                    objectContext.e = Collections.<String>emptyList();
                    realmObject = new com_zaldelor_model_realmobj_RealmSearchPreferenceRealmProxy();
                    // Cached before update runs, so children that link back to object resolve to
                    // this proxy instead of recursing again.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // canUpdate is false when update was false or no row matched, so a missing key falls back
        // to copy; copy still gets the caller's update flag to pass on to children.
        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a row holding only searchType, wraps it with newProxyInstance and caches it, then
     * fills the two lists and two links by reusing cached counterparts or copying through the
     * linked types' copyOrUpdate. Children receive the caller's update flag.
     */
    public static RealmSearchPreference copy(t realm, ColumnInfo columnInfo, RealmSearchPreference newObject, boolean update, Map<z, l_2> cache, Set<ImportFlag> flags) {
        l_2 cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmSearchPreference) cachedRealmObject;
        }

        Table table = realm.i.f(RealmSearchPreference.class);
        long maxColumnIndex = columnInfo.maxColumnIndex;
        OsSharedRealm sharedRealm = table.c_4;
        long sharedRealmPtr = sharedRealm.getNativePtr();
        long tableNativePtr = table.a_5;
        // Sized maxColumnIndex + 1 so any column index up to maxColumnIndex fits; only the key
        // column is added before the row is created.
        long builderPtr = OsObjectBuilder.nativeCreateBuilder(maxColumnIndex + 1L);
        f_2 context = sharedRealm.context;
        // Result is not used; all values are written unconditionally.
        flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);

        // A null key is written as a null value, so at most one object with a null searchType can
        // be looked up by key.
        long pkColumnIndex = columnInfo.searchTypeIndex;
        String primaryKeyValue = newObject.realmGet$searchType();
        if (primaryKeyValue == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, pkColumnIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, pkColumnIndex, primaryKeyValue);
        }

        UncheckedRow row;
        try {
            // The builder is destroyed in finally, whether row creation succeeds or throws; the
            // returned row pointer is wrapped in an UncheckedRow tied to the shared realm's
            // context.
            long rowPtr = OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tableNativePtr, builderPtr, false, false);
            row = new UncheckedRow(context, table, rowPtr);
        } finally {
            OsObjectBuilder.nativeDestroyBuilder(builderPtr);
        }

        com_zaldelor_model_realmobj_RealmSearchPreferenceRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Cached before any link is followed, so a chain of links that leads back to newObject
        // reuses realmObjectCopy instead of copying it again.
        cache.put(newObject, realmObjectCopy);

        x<RealmSkill> programSkillsList = newObject.realmGet$programSkills();
        // A null source list leaves the new row's list untouched; a non-null one is cleared and
        // refilled in source order, reusing cached items and copying the rest through
        // RealmSkillRealmProxy.copyOrUpdate.
        if (programSkillsList != null) {
            x<RealmSkill> programSkillsRealmList = realmObjectCopy.realmGet$programSkills();
            programSkillsRealmList.clear();
            for (int i = 0; i < programSkillsList.size(); i++) {
                RealmSkill programSkillsItem = programSkillsList.get(i);
                RealmSkill cacheprogramSkills = (RealmSkill) cache.get(programSkillsItem);
                if (cacheprogramSkills != null) {
                    programSkillsRealmList.add(cacheprogramSkills);
                } else {
                    f0 schema = realm.i;
                    schema.a();
                    programSkillsRealmList.add(com_zaldelor_model_realmobj_RealmSkillRealmProxy.copyOrUpdate(realm, (io.realm.ColumnInfo) schema.f.a(RealmSkill.class), programSkillsItem, update, cache, flags));
                }
            }
        }

        x<RealmSkill> searchSkillsList = newObject.realmGet$searchSkills();
        if (searchSkillsList != null) {
            x<RealmSkill> searchSkillsRealmList = realmObjectCopy.realmGet$searchSkills();
            searchSkillsRealmList.clear();
            for (int i = 0; i < searchSkillsList.size(); i++) {
                RealmSkill searchSkillsItem = searchSkillsList.get(i);
                RealmSkill cachesearchSkills = (RealmSkill) cache.get(searchSkillsItem);
                if (cachesearchSkills != null) {
                    searchSkillsRealmList.add(cachesearchSkills);
                } else {
                    f0 schema = realm.i;
                    schema.a();
                    searchSkillsRealmList.add(com_zaldelor_model_realmobj_RealmSkillRealmProxy.copyOrUpdate(realm, (io.realm.ColumnInfo) schema.f.a(RealmSkill.class), searchSkillsItem, update, cache, flags));
                }
            }
        }

        RealmSkillCategoryInfo levelCategoryObj = newObject.realmGet$levelCategory();
        // Null is set explicitly; otherwise the cached or newly copied category is linked, and the
        // same rule follows for streamCategory.
        if (levelCategoryObj == null) {
            realmObjectCopy.realmSet$levelCategory(null);
        } else {
            RealmSkillCategoryInfo cachelevelCategory = (RealmSkillCategoryInfo) cache.get(levelCategoryObj);
            if (cachelevelCategory != null) {
                realmObjectCopy.realmSet$levelCategory(cachelevelCategory);
            } else {
                f0 schema = realm.i;
                schema.a();
                realmObjectCopy.realmSet$levelCategory(com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.copyOrUpdate(realm, (io.realm.ColumnInfo) schema.f.a(RealmSkillCategoryInfo.class), levelCategoryObj, update, cache, flags));
            }
        }

        RealmSkillCategoryInfo streamCategoryObj = newObject.realmGet$streamCategory();
        if (streamCategoryObj == null) {
            realmObjectCopy.realmSet$streamCategory(null);
        } else {
            RealmSkillCategoryInfo cachestreamCategory = (RealmSkillCategoryInfo) cache.get(streamCategoryObj);
            if (cachestreamCategory != null) {
                realmObjectCopy.realmSet$streamCategory(cachestreamCategory);
            } else {
                f0 schema = realm.i;
                schema.a();
                realmObjectCopy.realmSet$streamCategory(com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.copyOrUpdate(realm, (io.realm.ColumnInfo) schema.f.a(RealmSkillCategoryInfo.class), streamCategoryObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes object and the objects it links to as new rows and returns object's row index. An
     * object already managed by this realm returns its own row index with nothing written. When
     * the key lookup returns -1 a row is created with the key and cached; then the lists are
     * appended and non-null links set, each child taken from the cache or inserted recursively.
     */
    public static long insert(t realm, RealmSearchPreference object, Map<z, Long> cache) {
        if (object instanceof l_2 && ((l_2) object).realmGet$proxyState().e != null && ((l_2) object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
            return ((l_2) object).realmGet$proxyState().c.getIndex();
        }
        Table table = realm.i.f(RealmSearchPreference.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        ColumnInfo columnInfo = (ColumnInfo) schema.f.a(RealmSearchPreference.class);
        long pkColumnIndex = columnInfo.searchTypeIndex;
        String primaryKeyValue = object.realmGet$searchType();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // The lookup uses nativeFindFirstNull for a null key and nativeFindFirstString otherwise,
        // so both kinds of key are matched against existing rows.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // A row with this primary key already exists.
            Table.v(primaryKeyValue);
            throw null;
        }
        // Recorded before children are inserted, so a child that links back to object gets this
        // row index from the cache instead of inserting again.
        cache.put(object, rowIndex);
        x<RealmSkill> programSkillsList = object.realmGet$programSkills();
        // Items are only appended, never overwritten, since the row was created just above; a null
        // list adds nothing.
        if (programSkillsList != null) {
            OsList programSkillsOsList = new OsList(table.l(rowIndex), columnInfo.programSkillsIndex);
            for (RealmSkill programSkillsItem : programSkillsList) {
                Long cacheItemIndexprogramSkills = cache.get(programSkillsItem);
                if (cacheItemIndexprogramSkills == null) {
                    cacheItemIndexprogramSkills = com_zaldelor_model_realmobj_RealmSkillRealmProxy.insert(realm, programSkillsItem, cache);
                }
                OsList.nativeAddRow(programSkillsOsList.a, cacheItemIndexprogramSkills);
            }
        }
        x<RealmSkill> searchSkillsList = object.realmGet$searchSkills();
        if (searchSkillsList != null) {
            OsList searchSkillsOsList = new OsList(table.l(rowIndex), columnInfo.searchSkillsIndex);
            for (RealmSkill searchSkillsItem : searchSkillsList) {
                Long cacheItemIndexsearchSkills = cache.get(searchSkillsItem);
                if (cacheItemIndexsearchSkills == null) {
                    cacheItemIndexsearchSkills = com_zaldelor_model_realmobj_RealmSkillRealmProxy.insert(realm, searchSkillsItem, cache);
                }
                OsList.nativeAddRow(searchSkillsOsList.a, cacheItemIndexsearchSkills);
            }
        }

        RealmSkillCategoryInfo levelCategoryObj = object.realmGet$levelCategory();
        // A null link is left as it is rather than nullified, unlike insertOrUpdate.
        if (levelCategoryObj != null) {
            Long cacheItemIndexlevelCategory = cache.get(levelCategoryObj);
            if (cacheItemIndexlevelCategory == null) {
                cacheItemIndexlevelCategory = com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.insert(realm, levelCategoryObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.levelCategoryIndex, rowIndex, cacheItemIndexlevelCategory, false);
        }

        RealmSkillCategoryInfo streamCategoryObj = object.realmGet$streamCategory();
        if (streamCategoryObj != null) {
            Long cacheItemIndexstreamCategory = cache.get(streamCategoryObj);
            if (cacheItemIndexstreamCategory == null) {
                cacheItemIndexstreamCategory = com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.insert(realm, streamCategoryObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.streamCategoryIndex, rowIndex, cacheItemIndexstreamCategory, false);
        }
        return rowIndex;
    }

    /**
     * Applies the single insert's steps to each object, with the table, column info and key column
     * resolved once for the whole iterator. Objects already in the cache are skipped, and objects
     * already managed by this realm are only recorded with their row index. Row indexes are left
     * in cache rather than returned.
     */
    public static void insert(t realm, Iterator<? extends z> objects, Map<z, Long> cache) {
        Table table = realm.i.f(RealmSearchPreference.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        ColumnInfo columnInfo = (ColumnInfo) schema.f.a(RealmSearchPreference.class);
        long pkColumnIndex = columnInfo.searchTypeIndex;
        RealmSearchPreference object = null;
        while (objects.hasNext()) {
            object = (RealmSearchPreference) objects.next();
            // The cache check skips duplicates in the iterator and objects already inserted as
            // children of earlier ones.
            if(!cache.containsKey(object)) {
                if (object instanceof l_2 && ((l_2) object).realmGet$proxyState().e != null && ((l_2) object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                    cache.put(object, ((l_2) object).realmGet$proxyState().c.getIndex());
                    continue;
                }
                String primaryKeyValue = object.realmGet$searchType();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // A row with this primary key already exists.
                    Table.v(primaryKeyValue);
                    throw null;
                }
                cache.put(object, rowIndex);
                x<RealmSkill> programSkillsList = object.realmGet$programSkills();
                if (programSkillsList != null) {
                    OsList programSkillsOsList = new OsList(table.l(rowIndex), columnInfo.programSkillsIndex);
                    for (RealmSkill programSkillsItem : programSkillsList) {
                        Long cacheItemIndexprogramSkills = cache.get(programSkillsItem);
                        if (cacheItemIndexprogramSkills == null) {
                            cacheItemIndexprogramSkills = com_zaldelor_model_realmobj_RealmSkillRealmProxy.insert(realm, programSkillsItem, cache);
                        }
                        OsList.nativeAddRow(programSkillsOsList.a, cacheItemIndexprogramSkills);
                    }
                }
                x<RealmSkill> searchSkillsList = object.realmGet$searchSkills();
                if (searchSkillsList != null) {
                    OsList searchSkillsOsList = new OsList(table.l(rowIndex), columnInfo.searchSkillsIndex);
                    for (RealmSkill searchSkillsItem : searchSkillsList) {
                        Long cacheItemIndexsearchSkills = cache.get(searchSkillsItem);
                        if (cacheItemIndexsearchSkills == null) {
                            cacheItemIndexsearchSkills = com_zaldelor_model_realmobj_RealmSkillRealmProxy.insert(realm, searchSkillsItem, cache);
                        }
                        OsList.nativeAddRow(searchSkillsOsList.a, cacheItemIndexsearchSkills);
                    }
                }

                RealmSkillCategoryInfo levelCategoryObj = object.realmGet$levelCategory();
                if (levelCategoryObj != null) {
                    Long cacheItemIndexlevelCategory = cache.get(levelCategoryObj);
                    if (cacheItemIndexlevelCategory == null) {
                        cacheItemIndexlevelCategory = com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.insert(realm, levelCategoryObj, cache);
                    }
                    // Links are written through table.r here, where the single insert calls
                    // Table.nativeSetLink; both pass false as the last argument.
                    table.r(columnInfo.levelCategoryIndex, rowIndex, cacheItemIndexlevelCategory, false);
                }

                RealmSkillCategoryInfo streamCategoryObj = object.realmGet$streamCategory();
                if (streamCategoryObj != null) {
                    Long cacheItemIndexstreamCategory = cache.get(streamCategoryObj);
                    if (cacheItemIndexstreamCategory == null) {
                        cacheItemIndexstreamCategory = com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.insert(realm, streamCategoryObj, cache);
                    }
                    table.r(columnInfo.streamCategoryIndex, rowIndex, cacheItemIndexstreamCategory, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row already holding the same searchType is reused, and every field is
     * brought in line with object. Lists are overwritten position by position when the lengths
     * match and otherwise emptied and refilled, a null list leaves the stored list empty, and a
     * null link is cleared. Children go through insertOrUpdate as well. Returns the row index.
     */
    public static long insertOrUpdate(t realm, RealmSearchPreference object, Map<z, Long> cache) {
        if (object instanceof l_2 && ((l_2) object).realmGet$proxyState().e != null && ((l_2) object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
            return ((l_2) object).realmGet$proxyState().c.getIndex();
        }
        Table table = realm.i.f(RealmSearchPreference.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        ColumnInfo columnInfo = (ColumnInfo) schema.f.a(RealmSearchPreference.class);
        long pkColumnIndex = columnInfo.searchTypeIndex;
        String primaryKeyValue = object.realmGet$searchType();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key creates a row; an existing row keeps its index, and its lists and
        // links are rewritten below.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        // Example: stored programSkills of 2 rows and an object list of 2 items give nativeSetRow
        // at 0 and 1; a list of 3 items, or a null list, clears the stored list first and then
        // appends 3 or 0 rows.
        OsList programSkillsOsList = new OsList(table.l(rowIndex), columnInfo.programSkillsIndex);
        x<RealmSkill> programSkillsList = object.realmGet$programSkills();
        if (programSkillsList != null && programSkillsList.size() == programSkillsOsList.d()) {
            // Same size: overwrite each row in place.
            int objects = programSkillsList.size(); 
            for (int i = 0; i < objects; i++) {
                RealmSkill programSkillsItem = programSkillsList.get(i);
                Long cacheItemIndexprogramSkills = cache.get(programSkillsItem);
                if (cacheItemIndexprogramSkills == null) {
                    cacheItemIndexprogramSkills = com_zaldelor_model_realmobj_RealmSkillRealmProxy.insertOrUpdate(realm, programSkillsItem, cache);
                }
                OsList.nativeSetRow(programSkillsOsList.a, i, cacheItemIndexprogramSkills);
            }
        } else {
            // Reached for a length change or a null list; after nativeRemoveAll a null list leaves
            // the column empty.
            OsList.nativeRemoveAll(programSkillsOsList.a);
            if (programSkillsList != null) {
                for (RealmSkill programSkillsItem : programSkillsList) {
                    Long cacheItemIndexprogramSkills = cache.get(programSkillsItem);
                    if (cacheItemIndexprogramSkills == null) {
                        cacheItemIndexprogramSkills = com_zaldelor_model_realmobj_RealmSkillRealmProxy.insertOrUpdate(realm, programSkillsItem, cache);
                    }
                    OsList.nativeAddRow(programSkillsOsList.a, cacheItemIndexprogramSkills);
                }
            }
        }

        OsList searchSkillsOsList = new OsList(table.l(rowIndex), columnInfo.searchSkillsIndex);
        x<RealmSkill> searchSkillsList = object.realmGet$searchSkills();
        if (searchSkillsList != null && searchSkillsList.size() == searchSkillsOsList.d()) {
            // Same size: overwrite each row in place.
            int objects = searchSkillsList.size(); 
            for (int i = 0; i < objects; i++) {
                RealmSkill searchSkillsItem = searchSkillsList.get(i);
                Long cacheItemIndexsearchSkills = cache.get(searchSkillsItem);
                if (cacheItemIndexsearchSkills == null) {
                    cacheItemIndexsearchSkills = com_zaldelor_model_realmobj_RealmSkillRealmProxy.insertOrUpdate(realm, searchSkillsItem, cache);
                }
                OsList.nativeSetRow(searchSkillsOsList.a, i, cacheItemIndexsearchSkills);
            }
        } else {
            OsList.nativeRemoveAll(searchSkillsOsList.a);
            if (searchSkillsList != null) {
                for (RealmSkill searchSkillsItem : searchSkillsList) {
                    Long cacheItemIndexsearchSkills = cache.get(searchSkillsItem);
                    if (cacheItemIndexsearchSkills == null) {
                        cacheItemIndexsearchSkills = com_zaldelor_model_realmobj_RealmSkillRealmProxy.insertOrUpdate(realm, searchSkillsItem, cache);
                    }
                    OsList.nativeAddRow(searchSkillsOsList.a, cacheItemIndexsearchSkills);
                }
            }
        }

        RealmSkillCategoryInfo levelCategoryObj = object.realmGet$levelCategory();
        if (levelCategoryObj != null) {
            Long cacheItemIndexlevelCategory = cache.get(levelCategoryObj);
            if (cacheItemIndexlevelCategory == null) {
                cacheItemIndexlevelCategory = com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.insertOrUpdate(realm, levelCategoryObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.levelCategoryIndex, rowIndex, cacheItemIndexlevelCategory, false);
        } else {
            // A null link is cleared here, so updating an object can remove a link the row held
            // before.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.levelCategoryIndex, rowIndex);
        }

        RealmSkillCategoryInfo streamCategoryObj = object.realmGet$streamCategory();
        if (streamCategoryObj != null) {
            Long cacheItemIndexstreamCategory = cache.get(streamCategoryObj);
            if (cacheItemIndexstreamCategory == null) {
                cacheItemIndexstreamCategory = com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.insertOrUpdate(realm, streamCategoryObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.streamCategoryIndex, rowIndex, cacheItemIndexstreamCategory, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.streamCategoryIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Applies the single insertOrUpdate's steps to each object, with the table, column info and
     * key column resolved once. Objects already in the cache are skipped, and objects managed by
     * this realm are only recorded with their row index.
     */
    public static void insertOrUpdate(t realm, Iterator<? extends z> objects, Map<z, Long> cache) {
        Table table = realm.i.f(RealmSearchPreference.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        ColumnInfo columnInfo = (ColumnInfo) schema.f.a(RealmSearchPreference.class);
        long pkColumnIndex = columnInfo.searchTypeIndex;
        RealmSearchPreference object = null;
        while (objects.hasNext()) {
            object = (RealmSearchPreference) objects.next();
            // Skips iterator duplicates and objects already handled as children of earlier ones,
            // so each is written once per call.
            if(!cache.containsKey(object)) {
                if (object instanceof l_2 && ((l_2) object).realmGet$proxyState().e != null && ((l_2) object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                    cache.put(object, ((l_2) object).realmGet$proxyState().c.getIndex());
                    continue;
                }
                String primaryKeyValue = object.realmGet$searchType();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                // Cached before lists and links are processed, so children that link back reuse
                // this row index.
                cache.put(object, rowIndex);
                OsList programSkillsOsList = new OsList(table.l(rowIndex), columnInfo.programSkillsIndex);
                x<RealmSkill> programSkillsList = object.realmGet$programSkills();
                if (programSkillsList != null && programSkillsList.size() == programSkillsOsList.d()) {
                    // Same size: overwrite each row in place.
                    int objectCount = programSkillsList.size(); 
                    for (int i = 0; i < objectCount; i++) {
                        RealmSkill programSkillsItem = programSkillsList.get(i);
                        Long cacheItemIndexprogramSkills = cache.get(programSkillsItem);
                        if (cacheItemIndexprogramSkills == null) {
                            cacheItemIndexprogramSkills = com_zaldelor_model_realmobj_RealmSkillRealmProxy.insertOrUpdate(realm, programSkillsItem, cache);
                        }
                        OsList.nativeSetRow(programSkillsOsList.a, i, cacheItemIndexprogramSkills);
                    }
                } else {
                    OsList.nativeRemoveAll(programSkillsOsList.a);
                    if (programSkillsList != null) {
                        for (RealmSkill programSkillsItem : programSkillsList) {
                            Long cacheItemIndexprogramSkills = cache.get(programSkillsItem);
                            if (cacheItemIndexprogramSkills == null) {
                                cacheItemIndexprogramSkills = com_zaldelor_model_realmobj_RealmSkillRealmProxy.insertOrUpdate(realm, programSkillsItem, cache);
                            }
                            OsList.nativeAddRow(programSkillsOsList.a, cacheItemIndexprogramSkills);
                        }
                    }
                }

                OsList searchSkillsOsList = new OsList(table.l(rowIndex), columnInfo.searchSkillsIndex);
                x<RealmSkill> searchSkillsList = object.realmGet$searchSkills();
                if (searchSkillsList != null && searchSkillsList.size() == searchSkillsOsList.d()) {
                    // Same size: overwrite each row in place.
                    int objectCount = searchSkillsList.size(); 
                    for (int i = 0; i < objectCount; i++) {
                        RealmSkill searchSkillsItem = searchSkillsList.get(i);
                        Long cacheItemIndexsearchSkills = cache.get(searchSkillsItem);
                        if (cacheItemIndexsearchSkills == null) {
                            cacheItemIndexsearchSkills = com_zaldelor_model_realmobj_RealmSkillRealmProxy.insertOrUpdate(realm, searchSkillsItem, cache);
                        }
                        OsList.nativeSetRow(searchSkillsOsList.a, i, cacheItemIndexsearchSkills);
                    }
                } else {
                    OsList.nativeRemoveAll(searchSkillsOsList.a);
                    if (searchSkillsList != null) {
                        for (RealmSkill searchSkillsItem : searchSkillsList) {
                            Long cacheItemIndexsearchSkills = cache.get(searchSkillsItem);
                            if (cacheItemIndexsearchSkills == null) {
                                cacheItemIndexsearchSkills = com_zaldelor_model_realmobj_RealmSkillRealmProxy.insertOrUpdate(realm, searchSkillsItem, cache);
                            }
                            OsList.nativeAddRow(searchSkillsOsList.a, cacheItemIndexsearchSkills);
                        }
                    }
                }

                RealmSkillCategoryInfo levelCategoryObj = object.realmGet$levelCategory();
                if (levelCategoryObj != null) {
                    Long cacheItemIndexlevelCategory = cache.get(levelCategoryObj);
                    if (cacheItemIndexlevelCategory == null) {
                        cacheItemIndexlevelCategory = com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.insertOrUpdate(realm, levelCategoryObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.levelCategoryIndex, rowIndex, cacheItemIndexlevelCategory, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.levelCategoryIndex, rowIndex);
                }

                RealmSkillCategoryInfo streamCategoryObj = object.realmGet$streamCategory();
                if (streamCategoryObj != null) {
                    Long cacheItemIndexstreamCategory = cache.get(streamCategoryObj);
                    if (cacheItemIndexstreamCategory == null) {
                        cacheItemIndexstreamCategory = com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.insertOrUpdate(realm, streamCategoryObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.streamCategoryIndex, rowIndex, cacheItemIndexstreamCategory, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.streamCategoryIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of realmObject, following links down to maxDepth levels.
     * currentDepth counts the links followed from the first object; a null input, or currentDepth
     * above maxDepth, returns null. Example with maxDepth 1: at depth 0 both lists are copied with
     * each item detached at depth 1, and both category links are passed to their proxy at depth 1.
     */
    public static RealmSearchPreference createDetachedCopy(RealmSearchPreference realmObject, int currentDepth, int maxDepth, Map<z, l_2.a<z>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed object to its unmanaged copy and the smallest depth it has
        // been copied at so far.
        l_2.a<z> cachedObject = cache.get(realmObject);
        RealmSearchPreference unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RealmSearchPreference();
            cache.put(realmObject, new l_2.a<z>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (RealmSearchPreference) cachedObject.b;
            } else {
                // Example: an object first copied at depth 2 with maxDepth 2 got null lists;
                // reaching it again at depth 1 refills that same copy with lists and sets its
                // recorded depth to 1, so every reference to it sees the fuller copy.
                unmanagedObject = (RealmSearchPreference) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        // searchType is copied at every depth, including maxDepth, so each copy keeps its key.
        unmanagedObject.realmSet$searchType(realmObject.realmGet$searchType());
        // At maxDepth the lists are set to null rather than empty, to show they were not followed.
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$programSkills(null);
        } else {
            x<RealmSkill> managedprogramSkillsList = realmObject.realmGet$programSkills();
            x<RealmSkill> unmanagedprogramSkillsList = new x<RealmSkill>();
            unmanagedObject.realmSet$programSkills(unmanagedprogramSkillsList);
            // Items are detached one level deeper, at currentDepth + 1.
            int nextDepth = currentDepth + 1;
            int size = managedprogramSkillsList.size();
            for (int i = 0; i < size; i++) {
                RealmSkill item = com_zaldelor_model_realmobj_RealmSkillRealmProxy.createDetachedCopy(managedprogramSkillsList.get(i), nextDepth, maxDepth, cache);
                unmanagedprogramSkillsList.add(item);
            }
        }

        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$searchSkills(null);
        } else {
            x<RealmSkill> managedsearchSkillsList = realmObject.realmGet$searchSkills();
            x<RealmSkill> unmanagedsearchSkillsList = new x<RealmSkill>();
            unmanagedObject.realmSet$searchSkills(unmanagedsearchSkillsList);
            int nextDepth = currentDepth + 1;
            int size = managedsearchSkillsList.size();
            for (int i = 0; i < size; i++) {
                RealmSkill item = com_zaldelor_model_realmobj_RealmSkillRealmProxy.createDetachedCopy(managedsearchSkillsList.get(i), nextDepth, maxDepth, cache);
                unmanagedsearchSkillsList.add(item);
            }
        }

        // Both links are handed to the category proxy at currentDepth + 1; the null check there
        // covers an empty link.
        unmanagedObject.realmSet$levelCategory(com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.createDetachedCopy(realmObject.realmGet$levelCategory(), (currentDepth + 1), maxDepth, cache));
        unmanagedObject.realmSet$streamCategory(com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.createDetachedCopy(realmObject.realmGet$streamCategory(), (currentDepth + 1), maxDepth, cache));
        return unmanagedObject;
    }

    /**
     * Rewrites the existing row behind realmObject with newObject's values through an
     * OsObjectBuilder created with flags, and returns realmObject. A null list is written as an
     * empty list and a null link as null, so every field is replaced, not merged. Children not in
     * the cache are copied with update true, whatever the caller passed.
     */
    public static RealmSearchPreference update(t realm, ColumnInfo columnInfo, RealmSearchPreference realmObject, RealmSearchPreference newObject, Map<z, l_2> cache, Set<ImportFlag> flags) {
        Table table = realm.i.f(RealmSearchPreference.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        // The key is written with the value copyOrUpdate used to find this row, so it does not
        // change.
        builder.j(columnInfo.searchTypeIndex, newObject.realmGet$searchType());

        x<RealmSkill> programSkillsList = newObject.realmGet$programSkills();
        if (programSkillsList != null) {
            x<RealmSkill> programSkillsManagedCopy = new x<RealmSkill>();
            for (int i = 0; i < programSkillsList.size(); i++) {
                RealmSkill programSkillsItem = programSkillsList.get(i);
                RealmSkill cacheprogramSkills = (RealmSkill) cache.get(programSkillsItem);
                if (cacheprogramSkills != null) {
                    programSkillsManagedCopy.add(cacheprogramSkills);
                } else {
                    f0 schema = realm.i;
                    schema.a();
                    programSkillsManagedCopy.add(com_zaldelor_model_realmobj_RealmSkillRealmProxy.copyOrUpdate(realm, (io.realm.ColumnInfo) schema.f.a(RealmSkill.class), programSkillsItem, true, cache, flags));
                }
            }
            // The list passed to the builder holds the managed counterparts, in the source list's
            // order.
            builder.i(columnInfo.programSkillsIndex, programSkillsManagedCopy);
        } else {
            // A null source list is written as an empty list, clearing any items the row held
            // before.
            builder.i(columnInfo.programSkillsIndex, new x<RealmSkill>());
        }

        x<RealmSkill> searchSkillsList = newObject.realmGet$searchSkills();
        if (searchSkillsList != null) {
            x<RealmSkill> searchSkillsManagedCopy = new x<RealmSkill>();
            for (int i = 0; i < searchSkillsList.size(); i++) {
                RealmSkill searchSkillsItem = searchSkillsList.get(i);
                RealmSkill cachesearchSkills = (RealmSkill) cache.get(searchSkillsItem);
                if (cachesearchSkills != null) {
                    searchSkillsManagedCopy.add(cachesearchSkills);
                } else {
                    f0 schema = realm.i;
                    schema.a();
                    searchSkillsManagedCopy.add(com_zaldelor_model_realmobj_RealmSkillRealmProxy.copyOrUpdate(realm, (io.realm.ColumnInfo) schema.f.a(RealmSkill.class), searchSkillsItem, true, cache, flags));
                }
            }
            builder.i(columnInfo.searchSkillsIndex, searchSkillsManagedCopy);
        } else {
            builder.i(columnInfo.searchSkillsIndex, new x<RealmSkill>());
        }

        RealmSkillCategoryInfo levelCategoryObj = newObject.realmGet$levelCategory();
        if (levelCategoryObj == null) {
            // A null link is added to the builder as null, so the stored link is cleared.
            OsObjectBuilder.nativeAddNull(builder.c, columnInfo.levelCategoryIndex);
        } else {
            RealmSkillCategoryInfo cachelevelCategory = (RealmSkillCategoryInfo) cache.get(levelCategoryObj);
            if (cachelevelCategory != null) {
                builder.h(columnInfo.levelCategoryIndex, cachelevelCategory);
            } else {
                f0 schema = realm.i;
                schema.a();
                builder.h(columnInfo.levelCategoryIndex, com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.copyOrUpdate(realm, (io.realm.ColumnInfo) schema.f.a(RealmSkillCategoryInfo.class), levelCategoryObj, true, cache, flags));
            }
        }

        RealmSkillCategoryInfo streamCategoryObj = newObject.realmGet$streamCategory();
        if (streamCategoryObj == null) {
            OsObjectBuilder.nativeAddNull(builder.c, columnInfo.streamCategoryIndex);
        } else {
            RealmSkillCategoryInfo cachestreamCategory = (RealmSkillCategoryInfo) cache.get(streamCategoryObj);
            if (cachestreamCategory != null) {
                builder.h(columnInfo.streamCategoryIndex, cachestreamCategory);
            } else {
                f0 schema = realm.i;
                schema.a();
                builder.h(columnInfo.streamCategoryIndex, com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.copyOrUpdate(realm, (io.realm.ColumnInfo) schema.f.a(RealmSkillCategoryInfo.class), streamCategoryObj, true, cache, flags));
            }
        }

        // builder.m() is the last step; every value above is handed to the builder before it.
        builder.m();
        return realmObject;
    }

    @Override
    public String toString() {
        if (!b0.isValid(this)) {
            return "Invalid object";
        }
        // Lists show only their size and links only their type name or null, so printing never
        // walks into linked objects.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("RealmSearchPreference = proxy[");
        stringBuilder.append("{searchType:");
        stringBuilder.append(realmGet$searchType() != null ? realmGet$searchType() : "null");
        stringBuilder.append("}").append(",").append("{programSkills:");
        stringBuilder.append("RealmList<RealmSkill>[").append(realmGet$programSkills().size()).append("]");
        stringBuilder.append("}").append(",");
        stringBuilder.append("{searchSkills:");
        stringBuilder.append("RealmList<RealmSkill>[").append(realmGet$searchSkills().size()).append("]");
        stringBuilder.append("}").append(",").append("{levelCategory:");
        stringBuilder.append(realmGet$levelCategory() != null ? "RealmSkillCategoryInfo" : "null");
        stringBuilder.append("}").append(",").append("{streamCategory:");
        stringBuilder.append(realmGet$streamCategory() != null ? "RealmSkillCategoryInfo" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.e.b_3.c_4;
        String tableName = proxyState.c.getTable().j();
        long rowIndex = proxyState.c.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int: rowIndex 5 gives 5, and rowIndex 4294967297 gives
        // (4294967297 ^ 1) cast to int, which is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires exactly this proxy class, so a plain RealmSearchPreference or a subclass is
        // never equal to a proxy.
        if (o == null || com_zaldelor_model_realmobj_RealmSearchPreferenceRealmProxy.class != o.getClass()) return false;

        com_zaldelor_model_realmobj_RealmSearchPreferenceRealmProxy aRealmSearchPreference = (com_zaldelor_model_realmobj_RealmSearchPreferenceRealmProxy)o;

        String path = proxyState.e.b_3.c_4;
        String otherPath = aRealmSearchPreference.proxyState.e.b_3.c_4;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.c.getTable().j();
        String otherTableName = aRealmSearchPreference.proxyState.c.getTable().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compared last, after the string checks, since a row index is only meaningful within one
        // realm and table.
        if (proxyState.c.getIndex() != aRealmSearchPreference.proxyState.c.getIndex()) return false;

        return true;
    }

}
