/*
 * Binds the RealmAchievementInfo model to a native table row with six stored columns: a string id
 * used as primary key, the strings professionId, title and description, the integer achievedOn,
 * and group, a list of links to RealmString rows. RealmAchievementInfoColumnInfo resolves each
 * column's position once from the schema. Every accessor reads or writes the row held in
 * proxyState at those positions. Static helpers build the expected schema, create or update rows
 * from JSON objects and streams, copy plain objects in through copyOrUpdate, copy and update,
 * write them in bulk through insert and insertOrUpdate, and build detached copies. Each helper
 * hands group elements to com_zaldelor_model_realmobj_RealmStringRealmProxy and shares an identity
 * cache with it, so an element met twice maps to one row. Each place here that constructs a proxy
 * fills the context from BaseRealm.h.get() first and calls objectContext.a() afterwards.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.zaldelor.model.realmobj.RealmAchievementInfo;
import com.zaldelor.model.realmobj.RealmString;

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
import l.b.j0;
import l.b.s_2;
import l.b.t;
import l.b.w1.c_2;
import l.b.w1.f_2;
import l.b.w1.l_2;
import l.b.w1.n_2;
import l.b.x;
import l.b.z;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses RealmAchievementInfo so a proxy can be used wherever the model type is expected, with
 * each realmGet$/realmSet$ accessor overridden to go to the row instead of to fields. Plain
 * RealmAchievementInfo instances, such as those built by createUsingJsonStream and
 * createDetachedCopy, are read through their own accessors by the copy and insert paths.
 */
@SuppressWarnings("all")
public class com_zaldelor_model_realmobj_RealmAchievementInfoRealmProxy extends RealmAchievementInfo
    implements l_2, j0 {

    /**
     * Built once when the class is initialised, so repeated calls to getExpectedObjectSchemaInfo
     * return the same instance.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Filled by realm$injectObjectContext from the context's c slot; every getter and setter takes
     * its column positions from here.
     */
    public RealmAchievementInfoColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. The accessors use its e member for the call made
     * before each access, c as the row, and the b, f and g members to choose how setters behave.
     */
    public s_2<RealmAchievementInfo> proxyState;
    /**
     * Set by the first realmGet$group call and returned unchanged by later calls, so callers
     * holding the list see later changes made through it.
     */
    public x<RealmString> groupRealmList;

    /**
     * Holds the position of each of the six stored columns, looked up by property name in the
     * "RealmAchievementInfo" object schema. The 6 passed to super matches the number of persisted
     * properties that createExpectedObjectSchemaInfo declares.
     */
    public static final class RealmAchievementInfoColumnInfo extends c_2 {

        public long idIndex;
        public long professionIdIndex;
        public long titleIndex;
        public long descriptionIndex;
        public long achievedOnIndex;
        public long groupIndex;
        public long maxColumnIndex;

        public RealmAchievementInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super(6, true);
            // The name must match the one given to OsObjectSchemaInfo in
            // createExpectedObjectSchemaInfo and returned by getSimpleClassName, or the lookups
            // below go to a different object schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmAchievementInfo");
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.professionIdIndex = a("professionId", "professionId", objectSchemaInfo);
            this.titleIndex = a("title", "title", objectSchemaInfo);
            this.descriptionIndex = a("description", "description", objectSchemaInfo);
            this.achievedOnIndex = a("achievedOn", "achievedOn", objectSchemaInfo);
            this.groupIndex = a("group", "group", objectSchemaInfo);
            // copy sizes its native builder as maxColumnIndex + 1, so this value must be at least
            // the largest index above.
            this.maxColumnIndex = objectSchemaInfo.a();
        }

        @Override
        public final void b(c_2 rawSrc, c_2 rawDst) {
            final RealmAchievementInfoColumnInfo src = (RealmAchievementInfoColumnInfo) rawSrc;
            final RealmAchievementInfoColumnInfo dst = (RealmAchievementInfoColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.professionIdIndex = src.professionIdIndex;
            dst.titleIndex = src.titleIndex;
            dst.descriptionIndex = src.descriptionIndex;
            dst.achievedOnIndex = src.achievedOnIndex;
            dst.groupIndex = src.groupIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

    public com_zaldelor_model_realmobj_RealmAchievementInfoRealmProxy() {
        // proxyState must already be non-null here, and realm$injectObjectContext is the method in
        // this class that assigns it, using the context the static factories fill just before they
        // call this constructor.
        proxyState.c();
    }

    @Override
    public void realm$injectObjectContext() {
        // The early return makes a second call harmless: state already bound to a row is never
        // replaced with whatever the shared context holds at a later time.
        if (this.proxyState != null) {
            return;
        }

        // Reads the context the caller filled just before construction: slot c gives the column
        // info, and slots a, b, d and e become proxyState's e, c, f and g members.
        final BaseRealm.c_2 objectContext = BaseRealm.h.get();
        this.columnInfo = (RealmAchievementInfoColumnInfo) objectContext.c;
        this.proxyState = new s_2<RealmAchievementInfo>(this);
        proxyState.e = objectContext.a;
        proxyState.c = objectContext.b;
        proxyState.f = objectContext.d;
        proxyState.g = objectContext.e;
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        // Every getter and setter in this class calls proxyState.e.b() before it touches the row,
        // so whatever rule b() enforces applies to every access.
        proxyState.e.b();
        return (java.lang.String) proxyState.c.getString(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(String value) {
        if (proxyState.b) {
            // the primary key is only set while the object is under construction
            return;
        }
        proxyState.e.b();
        // Outside construction any call throws, even one that passes the value already stored, and
        // no write is made. The check runs first, so its failure takes precedence over this
        // exception.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$professionId() {
        proxyState.e.b();
        return (java.lang.String) proxyState.c.getString(columnInfo.professionIdIndex);
    }

    @Override
    public void realmSet$professionId(String value) {
        // While proxyState.b is set, the write goes through the row's table with the row index and
        // a true flag, and it is skipped entirely when proxyState.f is false. In every other case
        // the value is written straight onto the row. The title and description setters below
        // follow the same scheme.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final n_2 row = proxyState.c;
            if (value == null) {
                // A null value goes through t and a non-null value through u on the same column
                // and row.
                row.getTable().t(columnInfo.professionIdIndex, row.getIndex(), true);
            } else {
                row.getTable().u(columnInfo.professionIdIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.e.b();
            if (value == null) {
                // A null argument stores null instead of an empty string, and the getter then
                // returns null.
                proxyState.c.setNull(columnInfo.professionIdIndex);
            } else {
                proxyState.c.setString(columnInfo.professionIdIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$title() {
        proxyState.e.b();
        return (java.lang.String) proxyState.c.getString(columnInfo.titleIndex);
    }

    @Override
    public void realmSet$title(String value) {
        // Same two-path scheme as realmSet$professionId, applied to the title column.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final n_2 row = proxyState.c;
            if (value == null) {
                row.getTable().t(columnInfo.titleIndex, row.getIndex(), true);
            } else {
                row.getTable().u(columnInfo.titleIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.e.b();
            if (value == null) {
                proxyState.c.setNull(columnInfo.titleIndex);
            } else {
                proxyState.c.setString(columnInfo.titleIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$description() {
        proxyState.e.b();
        return (java.lang.String) proxyState.c.getString(columnInfo.descriptionIndex);
    }

    @Override
    public void realmSet$description(String value) {
        // Same two-path scheme as realmSet$professionId, applied to the description column.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final n_2 row = proxyState.c;
            if (value == null) {
                row.getTable().t(columnInfo.descriptionIndex, row.getIndex(), true);
            } else {
                row.getTable().u(columnInfo.descriptionIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.e.b();
            if (value == null) {
                proxyState.c.setNull(columnInfo.descriptionIndex);
            } else {
                proxyState.c.setString(columnInfo.descriptionIndex, value);
            }
        }
    }

    @Override
    public long realmGet$achievedOn() {
        proxyState.e.b();
        // A primitive long is returned, so this column has no null case, unlike the three string
        // getters above.
        return (long) proxyState.c.getLong(columnInfo.achievedOnIndex);
    }

    @Override
    public void realmSet$achievedOn(long value) {
        // Same two paths as the string setters, but with no null branch because the argument is a
        // primitive; s writes the integer through the table.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final n_2 row = proxyState.c;
            row.getTable().s(columnInfo.achievedOnIndex, row.getIndex(), value, true);
        } else {
            proxyState.e.b();
            proxyState.c.setLong(columnInfo.achievedOnIndex, value);
        }
    }

    @Override
    public x<RealmString> realmGet$group() {
        proxyState.e.b();
        // use the cached value if available
        if (groupRealmList != null) {
            return groupRealmList;
        } else {
            // Only the first call wraps the row's model list in a new x. Later calls skip this
            // branch even if the row's list was changed elsewhere, because the wrapper reads the
            // shared OsList.
            OsList osList = proxyState.c.getModelList(columnInfo.groupIndex);
            groupRealmList = new x<RealmString>(RealmString.class, osList, proxyState.e);
            return groupRealmList;
        }
    }

    @Override
    public void realmSet$group(x<RealmString> value) {
        // The block below runs only while proxyState.b is set. The write is skipped when
        // proxyState.f is false, or when proxyState.g lists "group", which
        // createOrUpdateUsingJsonObject arranges through excludeFields so the JSON elements can be
        // added afterwards.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            if (proxyState.g.contains("group")) {
                return;
            }
            // When value.l() is false, the list is rebuilt so that null and b0.isManaged elements
            // are kept as they are and every other element is replaced by what realm.o returns for
            // it. The caller's list object is left untouched.
            if (value != null && !value.l()) {
                t realm = (t) proxyState.e;
                x<RealmString> original = value;
                value = new x<RealmString>();
                for (RealmString item : original) {
                    if (item == null || b0.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.o(item));
                    }
                }
            }
        }

        proxyState.e.b();
        OsList osList = proxyState.c.getModelList(columnInfo.groupIndex);
        // Example: the stored list holds 3 links. A value of 3 elements takes the first branch and
        // overwrites positions 0 to 2 in place. A value of 2 or 4 elements empties the list and
        // appends each element. A null value empties the list and returns.
        int objects = (value != null) ? value.size() : 0;
        if (value != null && value.size() == osList.d()) {
            // Lists of equal length: set each element in place
            int originalObjects = value.size();
            for (int i = 0; i < originalObjects; i++) {
                RealmString _realmObject = (RealmString) value.get(i);
                // Each element is passed to proxyState.a before its row index is read, and each
                // must implement l_2 for the cast on the next line to succeed.
                proxyState.a(_realmObject);
                // Overwrites position i with the element's row index, keeping the stored list's
                // length unchanged.
                OsList.nativeSetRow(osList.a, i, ((l_2) _realmObject).realmGet$proxyState().c.getIndex());
            }
        } else {
            // Otherwise clear the list and add all elements again
            OsList.nativeRemoveAll(osList.a);
            if (value == null) {
                // A null value therefore leaves an empty stored list rather than raising an error.
                return;
            }
            for (int i = 0; i < objects; i++) {
                RealmString realmObject =  (RealmString) value.get(i);
                proxyState.a(realmObject);
                // Appends in the order of value, so the stored order matches the argument's order.
                OsList.nativeAddRow(osList.a, ((l_2) realmObject).realmGet$proxyState().c.getIndex());
            }
        }
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first so that an object whose row is no longer valid produces this fixed text
        // instead of failing inside a getter.
        if (!b0.isValid(this)) {
            return "Invalid object";
        }
        // Example result: RealmAchievementInfo =
        // proxy[{id:a1},{professionId:null},{title:T},{description:null},{achievedOn:5},{group:RealmList<RealmString>[2]}].
        StringBuilder stringBuilder = new StringBuilder("RealmAchievementInfo = proxy[");
        {
            stringBuilder.append("{id:");
            // Each string getter is called twice, once for the null test and once for the value,
            // so each field is read twice.
            stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{professionId:");
            stringBuilder.append(realmGet$professionId() != null ? realmGet$professionId() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{title:");
            stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{description:");
            stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{achievedOn:");
            stringBuilder.append(realmGet$achievedOn());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{group:");
            // Only the element count is printed, never the elements themselves.
            stringBuilder.append("RealmList<RealmString>[").append(realmGet$group().size()).append("]");
            stringBuilder.append("}");
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public s_2<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash is built from the same three values that equals compares, so two proxies for
        // the same row in the same file hash alike even when they are different instances.
        String realmName = proxyState.e.b_3.c_4;
        String tableName = proxyState.c.getTable().j();
        long rowIndex = proxyState.c.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR of its high and low halves. For example,
        // row index 5 adds 5, and row index 2^32 + 1 also adds 1 xor 1 = 0, so those two collide
        // on this term.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Requires the exact same proxy class, so a plain RealmAchievementInfo never equals a
        // proxy, even with equal field values.
        if (getClass() != o.getClass()) return false;

        com_zaldelor_model_realmobj_RealmAchievementInfoRealmProxy aRealmAchievementInfo = (com_zaldelor_model_realmobj_RealmAchievementInfoRealmProxy)o;

        String path = proxyState.e.b_3.c_4;
        String otherPath = aRealmAchievementInfo.proxyState.e.b_3.c_4;
        // Paths compare equal when both are null or both are equal strings. The same null-safe
        // test is used for the table names below.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.c.getTable().j();
        String otherTableName = aRealmAchievementInfo.proxyState.c.getTable().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Equality is identity of the stored row; the field values are never compared.
        if (proxyState.c.getIndex() != aRealmAchievementInfo.proxyState.c.getIndex()) return false;

        return true;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Six slots, one for each persisted property appended below, and no computed properties.
        long[] persistedProperties = new long[6];
        long[] computedProperties = new long[0];
        int index = 0;
        // id is the only property created with both boolean flags set to true. The JSON and copy
        // paths below treat it as the primary key and look rows up by its value.
        persistedProperties[index++] = Property.nativeCreatePersistedProperty("id", Property.a(RealmFieldType.STRING, false), true, true);
        persistedProperties[index++] = Property.nativeCreatePersistedProperty("professionId", Property.a(RealmFieldType.STRING, false), false, false);
        persistedProperties[index++] = Property.nativeCreatePersistedProperty("title", Property.a(RealmFieldType.STRING, false), false, false);
        persistedProperties[index++] = Property.nativeCreatePersistedProperty("description", Property.a(RealmFieldType.STRING, false), false, false);
        // achievedOn is the only property built with a true second argument to Property.a. The
        // JSON readers refuse a null value for it.
        persistedProperties[index++] = Property.nativeCreatePersistedProperty("achievedOn", Property.a(RealmFieldType.INTEGER, true), false, false);
        // Declares group as a list of links whose target object schema is named "RealmString".
        persistedProperties[index++] = Property.nativeCreatePersistedLinkProperty("group", Property.a(RealmFieldType.LIST, false), "RealmString");
        if (index == -1) {
            throw new IllegalStateException("'OsObjectSchemaInfo.build()' has been called before on this object.");
        }
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("RealmAchievementInfo", null);
        // Attaches the property handles to the native object schema through info.a before info is
        // returned.
        OsObjectSchemaInfo.nativeAddProperties(info.a, persistedProperties, computedProperties);
        return info;
    }

    public static RealmAchievementInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Resolves the six column positions against the given schema; see
        // RealmAchievementInfoColumnInfo.
        return new RealmAchievementInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "RealmAchievementInfo";
    }

    /**
     * Resolves the target object, then applies only the keys present in json: absent keys leave
     * the stored value unchanged. With update true, an existing row with a matching id is reused.
     * Otherwise a new object is created, which requires an "id" key. group elements are converted
     * one by one through the RealmString JSON converter with the same update flag.
     */
    public static RealmAchievementInfo createOrUpdateUsingJsonObject(t realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        RealmAchievementInfo obj = null;
        if (update) {
            Table table = realm.i.f(RealmAchievementInfo.class);
            f0 schema = realm.i;
            schema.a();
            RealmAchievementInfoColumnInfo columnInfo = (RealmAchievementInfoColumnInfo) schema.f.a(RealmAchievementInfo.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = -1L;
            // org.json's isNull is also true when "id" is absent, so with update true a JSON
            // object that lacks id is matched against the row whose id is null. Only when no such
            // row exists does the missing key raise the IllegalArgumentException below.
            if (json.isNull("id")) {
                rowIndex = table.b(pkColumnIndex);
            } else {
                rowIndex = table.c(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != -1L) {
                final BaseRealm.c_2 objectContext = BaseRealm.h.get();
                try {
                    UncheckedRow row = table.l(rowIndex);
                    f0 rowSchema = realm.i;
                    rowSchema.a();
                    c_2 rowColumnInfo = rowSchema.f.a(RealmAchievementInfo.class);
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = rowColumnInfo;
                    objectContext.d = false;
                    objectContext.e = Collections.<String> emptyList();
                    // The proxy is built inside try so that objectContext.a() in finally still
                    // runs if construction fails.
                    obj = new com_zaldelor_model_realmobj_RealmAchievementInfoRealmProxy();
                } finally {
                    objectContext.a();
                }
            }
        }
        if (obj == null) {
            if (json.has("group")) {
                // Listed so that the new object's group is not written during creation; the list
                // is filled element by element further down.
                excludeFields.add("group");
            }
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            if (json.isNull("id")) {
                // A JSON null id creates the object with a null primary key rather than failing.
                obj = (com_zaldelor_model_realmobj_RealmAchievementInfoRealmProxy) realm.q(RealmAchievementInfo.class, null, true, excludeFields);
            } else {
                obj = (com_zaldelor_model_realmobj_RealmAchievementInfoRealmProxy) realm.q(RealmAchievementInfo.class, json.getString("id"), true, excludeFields);
            }
        }
        if (json.has("professionId")) {
            if (json.isNull("professionId")) {
                ((com_zaldelor_model_realmobj_RealmAchievementInfoRealmProxy) obj).realmSet$professionId(null);
            } else {
                ((com_zaldelor_model_realmobj_RealmAchievementInfoRealmProxy) obj).realmSet$professionId((String) json.getString("professionId"));
            }
        }
        if (json.has("title")) {
            if (json.isNull("title")) {
                ((com_zaldelor_model_realmobj_RealmAchievementInfoRealmProxy) obj).realmSet$title(null);
            } else {
                ((com_zaldelor_model_realmobj_RealmAchievementInfoRealmProxy) obj).realmSet$title((String) json.getString("title"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                ((com_zaldelor_model_realmobj_RealmAchievementInfoRealmProxy) obj).realmSet$description(null);
            } else {
                ((com_zaldelor_model_realmobj_RealmAchievementInfoRealmProxy) obj).realmSet$description((String) json.getString("description"));
            }
        }
        if (json.has("achievedOn")) {
            if (json.isNull("achievedOn")) {
                // Only an explicit null is refused; leaving out achievedOn keeps the stored value,
                // which is the column default for a new row.
                throw new IllegalArgumentException("Trying to set non-nullable field 'achievedOn' to null.");
            } else {
                ((com_zaldelor_model_realmobj_RealmAchievementInfoRealmProxy) obj).realmSet$achievedOn((long) json.getLong("achievedOn"));
            }
        }
        if (json.has("group")) {
            if (json.isNull("group")) {
                ((com_zaldelor_model_realmobj_RealmAchievementInfoRealmProxy) obj).realmSet$group(null);
            } else {
                ((com_zaldelor_model_realmobj_RealmAchievementInfoRealmProxy) obj).realmGet$group().clear();
                // The existing list is cleared first, so the result holds exactly the array's
                // elements. An empty array leaves an empty list, and a non-object element makes
                // getJSONObject throw JSONException.
                JSONArray array = json.getJSONArray("group");
                for (int i = 0; i < array.length(); i++) {
                    RealmString item = com_zaldelor_model_realmobj_RealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, (JSONObject)array.getJSONObject(i), update);
                    ((com_zaldelor_model_realmobj_RealmAchievementInfoRealmProxy) obj).realmGet$group().add(item);
                }
            }
        }
        return obj;
    }

    @TargetApi(11)
    public static RealmAchievementInfo createUsingJsonStream(t realm, JsonReader reader)
        throws IOException {
        // Parses into a plain RealmAchievementInfo, and only after the whole object has been read
        // is it passed to realm.o, whose result is returned. Unknown keys are skipped.
        RealmAchievementInfo obj = new RealmAchievementInfo();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$id(null);
                }
                // Set for both a string and a null id, so only a missing key triggers the error at
                // the end; a null id is accepted here.
                jsonHasPrimaryKey = true;
            } else if (name.equals("professionId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$professionId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$professionId(null);
                }
            } else if (name.equals("title")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$title((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$title(null);
                }
            } else if (name.equals("description")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$description((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$description(null);
                }
            } else if (name.equals("achievedOn")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$achievedOn((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    // The value is consumed before throwing, though the exception ends parsing of
                    // this object anyway.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'achievedOn' to null.");
                }
            } else if (name.equals("group")) {
                if (reader.peek() != JsonToken.NULL) {
                    // A fresh list is installed before the array is read, so if "group" appears
                    // twice only the elements of the last occurrence are kept.
                    obj.realmSet$group(new x<RealmString>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each array element is read as a RealmString object by the element
                        // converter, which consumes the element fully before the loop checks
                        // hasNext again.
                        RealmString item = com_zaldelor_model_realmobj_RealmStringRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$group().add(item);
                    }
                    reader.endArray();
                } else {
                    reader.skipValue();
                    obj.realmSet$group(null);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            // Checked only after the whole object has been consumed, so the reader is left
            // positioned after endObject when this exception is thrown.
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        obj = realm.o(obj);
        return obj;
    }

    /**
     * Wraps an existing row in a proxy: the context is filled with realm, row and column info,
     * with false for d and an empty list for e, the constructor reads it, and objectContext.a() is
     * called once construction is done.
     */
    public static com_zaldelor_model_realmobj_RealmAchievementInfoRealmProxy newProxyInstance(BaseRealm realm, n_2 row) {
        final BaseRealm.c_2 objectContext = BaseRealm.h.get();
        f0 schema = realm.k();
        schema.a();
        c_2 columnInfo = schema.f.a(RealmAchievementInfo.class);
        objectContext.a = realm;
        objectContext.b = row;
        objectContext.c = columnInfo;
        objectContext.d = false;
        objectContext.e = Collections.<String> emptyList();
        com_zaldelor_model_realmobj_RealmAchievementInfoRealmProxy obj = new com_zaldelor_model_realmobj_RealmAchievementInfoRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Returns the argument itself when it is already a proxy from a realm with the same path.
     * Otherwise it returns an earlier copy from cache, or, with update true and a row whose id
     * matches, overwrites that row through update. In every remaining case it creates a new row
     * through copy.
     */
    public static RealmAchievementInfo copyOrUpdate(t realm, RealmAchievementInfoColumnInfo columnInfo, RealmAchievementInfo object, boolean update, Map<z,l_2> cache, Set<ImportFlag> flags) {
        if (object instanceof l_2) {
            l_2 realmObjectProxy = (l_2) object;
            s_2<?> _realmGet$proxyState = realmObjectProxy.realmGet$proxyState();
            if (_realmGet$proxyState.e != null) {
                BaseRealm realm$realm = realmObjectProxy.realmGet$proxyState().e;
                // A mismatch in a_5 raises the exception that refers to other threads; this check
                // runs before the path comparison.
                if (realm$realm.a_5 != realm.a_5) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Only a proxy from a different path goes on to be copied; a proxy whose e member
                // is null is treated like a plain object.
                if (realm$realm.b_3.c_4.equals(realm.b_3.c_4)) {
                    return object;
                }
            }
        }
        final BaseRealm.c_2 objectContext = BaseRealm.h.get();
        // The cache is keyed by the source object, so an object reached twice in one copy
        // operation yields one result.
        l_2 realmObjectProxy = cache.get(object);
        if (realmObjectProxy != null) {
            return (RealmAchievementInfo) realmObjectProxy;
        }

        com_zaldelor_model_realmobj_RealmAchievementInfoRealmProxy realmObjectCopy = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.i.f(RealmAchievementInfo.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = -1L;
            String value = object.realmGet$id();
            if (value == null) {
                rowIndex = table.b(pkColumnIndex);
            } else {
                rowIndex = table.c(pkColumnIndex, value);
            }
            if (rowIndex != -1L) {
                try {
                    UncheckedRow row = table.l(rowIndex);
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = columnInfo;
                    objectContext.d = false;
                    objectContext.e = Collections.<String> emptyList();
                    realmObjectCopy = new com_zaldelor_model_realmobj_RealmAchievementInfoRealmProxy();
                    // Registered before update runs, so a repeated reference to object during the
                    // group copy resolves to this proxy.
                    cache.put(object, realmObjectCopy);
                } finally {
                    objectContext.a();
                }
            } else {
                // No matching row, so the object is copied as a new row even though update was
                // requested.
                canUpdate = false;
            }
        }

        // The original update flag, not canUpdate, is passed to copy so that group elements are
        // still copied with updating enabled.
        return (canUpdate) ? update(realm, columnInfo, realmObjectCopy, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static RealmAchievementInfo copy(t realm, RealmAchievementInfoColumnInfo columnInfo, RealmAchievementInfo newObject, boolean update, Map<z,l_2> cache, Set<ImportFlag> flags) {
        // A source already copied in this operation returns its earlier result without writing
        // another row.
        l_2 realmObjectProxy = cache.get(newObject);
        if (realmObjectProxy != null) {
            return (RealmAchievementInfo) realmObjectProxy;
        }

        // build the new row natively from the unmanaged object's values
        Table table = realm.i.f(RealmAchievementInfo.class);
        OsSharedRealm sharedRealm = table.c_4;
        long sharedRealmPtr = sharedRealm.getNativePtr();
        long tableNativePtr = table.a_5;
        // The builder takes one slot per column position up to maxColumnIndex, and each native add
        // below fills the slot at that column's position.
        long builderPtr = OsObjectBuilder.nativeCreateBuilder(columnInfo.maxColumnIndex + 1L);
        f_2 context = sharedRealm.context;
        // result is not used here
        flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);

        String realmGet$id = newObject.realmGet$id();
        if (realmGet$id == null) {
            // A null id is stored as a null primary key rather than rejected here.
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.idIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.idIndex, realmGet$id);
        }
        String realmGet$professionId = newObject.realmGet$professionId();
        if (realmGet$professionId == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.professionIdIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.professionIdIndex, realmGet$professionId);
        }
        String realmGet$title = newObject.realmGet$title();
        if (realmGet$title == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.titleIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.titleIndex, realmGet$title);
        }
        String realmGet$description = newObject.realmGet$description();
        if (realmGet$description == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.descriptionIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.descriptionIndex, realmGet$description);
        }
        Long realmGet$achievedOn = newObject.realmGet$achievedOn();
        if (realmGet$achievedOn == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.achievedOnIndex);
        } else {
            OsObjectBuilder.nativeAddInteger(builderPtr, columnInfo.achievedOnIndex, realmGet$achievedOn);
        }

        UncheckedRow row;
        try {
            // Both flags passed as false. The builder is destroyed in finally, so it is released
            // whether or not row creation throws.
            long rowPtr = OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tableNativePtr, builderPtr, false, false);
            row = new UncheckedRow(context, table, rowPtr);
        } finally {
            OsObjectBuilder.nativeDestroyBuilder(builderPtr);
        }
        com_zaldelor_model_realmobj_RealmAchievementInfoRealmProxy realmObject = newProxyInstance(realm, row);
        // Registered before the group elements are copied, so any later lookup of newObject in
        // this cache returns this proxy.
        cache.put(newObject, realmObject);

        x<RealmString> groupList = newObject.realmGet$group();
        if (groupList != null) {
            x<RealmString> groupRealmList = realmObject.realmGet$group();
            // Cleared before elements are appended, so the new row's list holds exactly
            // newObject's elements in their order.
            groupRealmList.clear();
            for (int i = 0; i < groupList.size(); i++) {
                RealmString groupItem = groupList.get(i);
                // An element already copied in this operation is linked by its earlier copy;
                // otherwise it is copied through the RealmString copyOrUpdate with the same cache
                // and update flag.
                RealmString cachegroup = (RealmString) cache.get(groupItem);
                if (cachegroup != null) {
                    groupRealmList.add(cachegroup);
                } else {
                    f0 schema = realm.i;
                    schema.a();
                    com_zaldelor_model_realmobj_RealmStringRealmProxy.RealmStringColumnInfo columnInfo11 = (com_zaldelor_model_realmobj_RealmStringRealmProxy.RealmStringColumnInfo) schema.f.a(RealmString.class);
                    groupRealmList.add(com_zaldelor_model_realmobj_RealmStringRealmProxy.copyOrUpdate(realm, columnInfo11, groupItem, update, cache, flags));
                }
            }
        }
        return realmObject;
    }

    /**
     * Writes one object and returns its row index. A proxy from the same realm path is not written
     * at all, and its own row index is returned.
     */
    public static long insert(t realm, RealmAchievementInfo object, Map<z,Long> cache) {
        if (object instanceof l_2
            && ((l_2) object).realmGet$proxyState().e != null
            && ((l_2) object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
            return ((l_2) object).realmGet$proxyState().c.getIndex();
        }
        Table table = realm.i.f(RealmAchievementInfo.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        RealmAchievementInfoColumnInfo columnInfo = (RealmAchievementInfoColumnInfo) schema.f.a(RealmAchievementInfo.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = -1L;
        String primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue == null) {
            // Finds the row whose id matches, using a null search for a null id.
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            // A new row is created with the key only when no match exists. With a match, Table.v
            // is called with the key and no row is created.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.v(primaryKeyValue);
        }
        // Cached before the group elements are written, so an element chain that reaches this
        // object again gets this row index.
        cache.put(object, rowIndex);
        String realmGet$professionId = object.realmGet$professionId();
        if (realmGet$professionId != null) {
            // Null strings are skipped rather than written, so a null field keeps whatever the
            // column already holds. insertOrUpdate writes null explicitly instead.
            Table.nativeSetString(tableNativePtr, columnInfo.professionIdIndex, rowIndex, realmGet$professionId, false);
        }
        String realmGet$title = object.realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        }
        String realmGet$description = object.realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        }
        // Always written, because a primitive long has no null case.
        Table.nativeSetLong(tableNativePtr, columnInfo.achievedOnIndex, rowIndex, object.realmGet$achievedOn(), false);

        x<RealmString> groupList = object.realmGet$group();
        if (groupList != null) {
            // Elements are appended, and the list is not emptied first, unlike insertOrUpdate.
            OsList groupOsList = new OsList(table.l(rowIndex), columnInfo.groupIndex);
            for (RealmString groupItem : groupList) {
                // Reuses the row index of an element already inserted in this call; otherwise the
                // element is inserted first through the RealmString insert with the same cache.
                Long cacheitem_group = cache.get(groupItem);
                if (cacheitem_group == null) {
                    cacheitem_group = com_zaldelor_model_realmobj_RealmStringRealmProxy.insert(realm, groupItem, cache);
                }
                OsList.nativeAddRow(groupOsList.a, cacheitem_group);
            }
        }
        return rowIndex;
    }

    /**
     * Loop form of the single-object insert. The table, schema and column positions are looked up
     * once before the loop, and objects already in the cache are skipped entirely, so a repeated
     * object is written once.
     */
    public static void insert(t realm, Iterator<? extends z> objects, Map<z,Long> cache) {
        Table table = realm.i.f(RealmAchievementInfo.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        RealmAchievementInfoColumnInfo columnInfo = (RealmAchievementInfoColumnInfo) schema.f.a(RealmAchievementInfo.class);
        long pkColumnIndex = columnInfo.idIndex;
        RealmAchievementInfo object = null;
        while (objects.hasNext()) {
            object = (RealmAchievementInfo) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof l_2
                && ((l_2) object).realmGet$proxyState().e != null
                && ((l_2) object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                // A proxy from the same realm path is cached with its own row index and not
                // written again.
                cache.put(object, ((l_2) object).realmGet$proxyState().c.getIndex());
                continue;
            }
            long rowIndex = -1L;
            String primaryKeyValue = object.realmGet$id();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                // Same key handling as the single-object insert: Table.v is called for an existing
                // id instead of creating a row.
                Table.v(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$professionId = object.realmGet$professionId();
            if (realmGet$professionId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.professionIdIndex, rowIndex, realmGet$professionId, false);
            }
            String realmGet$title = object.realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
            }
            String realmGet$description = object.realmGet$description();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.achievedOnIndex, rowIndex, object.realmGet$achievedOn(), false);

            x<RealmString> groupList = object.realmGet$group();
            if (groupList != null) {
                OsList groupOsList = new OsList(table.l(rowIndex), columnInfo.groupIndex);
                // Elements are appended to the row's list with no clearing, as in the
                // single-object insert.
                for (RealmString groupItem : groupList) {
                    Long cacheitem_group = cache.get(groupItem);
                    if (cacheitem_group == null) {
                        cacheitem_group = com_zaldelor_model_realmobj_RealmStringRealmProxy.insert(realm, groupItem, cache);
                    }
                    OsList.nativeAddRow(groupOsList.a, cacheitem_group);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused without the Table.v call, null
     * strings are written as null, and group is brought into line with the object's list instead
     * of appended to.
     */
    public static long insertOrUpdate(t realm, RealmAchievementInfo object, Map<z,Long> cache) {
        if (object instanceof l_2
            && ((l_2) object).realmGet$proxyState().e != null
            && ((l_2) object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
            return ((l_2) object).realmGet$proxyState().c.getIndex();
        }
        Table table = realm.i.f(RealmAchievementInfo.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        RealmAchievementInfoColumnInfo columnInfo = (RealmAchievementInfoColumnInfo) schema.f.a(RealmAchievementInfo.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = -1L;
        String primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            // Only when no row has this id is a new one created; otherwise the matching row is
            // overwritten below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$professionId = object.realmGet$professionId();
        if (realmGet$professionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.professionIdIndex, rowIndex, realmGet$professionId, false);
        } else {
            // Writing null explicitly clears any value left by an earlier write, which insert does
            // not do.
            Table.nativeSetNull(tableNativePtr, columnInfo.professionIdIndex, rowIndex, false);
        }
        String realmGet$title = object.realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }
        String realmGet$description = object.realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.achievedOnIndex, rowIndex, object.realmGet$achievedOn(), false);

        OsList groupOsList = new OsList(table.l(rowIndex), columnInfo.groupIndex);
        x<RealmString> groupList = object.realmGet$group();
        // Example: the stored list has 2 links. A 2-element group overwrites both positions in
        // place. A 3-element or null group empties the list, and only a non-null group is then
        // appended.
        if (groupList != null && groupList.size() == groupOsList.d()) {
            // Lists of equal length: set each element in place
            int objects = groupList.size();
            for (int i = 0; i < objects; i++) {
                RealmString item = groupList.get(i);
                Long cacheitem_group = cache.get(item);
                if (cacheitem_group == null) {
                    // The element's row index comes from this call's cache or from the RealmString
                    // insertOrUpdate, so an element shared by several objects is written once.
                    cacheitem_group = com_zaldelor_model_realmobj_RealmStringRealmProxy.insertOrUpdate(realm, item, cache);
                }
                OsList.nativeSetRow(groupOsList.a, i, cacheitem_group);
            }
        } else {
            // Otherwise clear the list and add all elements again
            OsList.nativeRemoveAll(groupOsList.a);
            if (groupList != null) {
                for (RealmString item : groupList) {
                    Long cacheitem_group = cache.get(item);
                    if (cacheitem_group == null) {
                        cacheitem_group = com_zaldelor_model_realmobj_RealmStringRealmProxy.insertOrUpdate(realm, item, cache);
                    }
                    OsList.nativeAddRow(groupOsList.a, cacheitem_group);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Loop form of the single-object insertOrUpdate. It skips objects already in the cache and
     * looks up the table and column positions once for all objects.
     */
    public static void insertOrUpdate(t realm, Iterator<? extends z> objects, Map<z,Long> cache) {
        Table table = realm.i.f(RealmAchievementInfo.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        RealmAchievementInfoColumnInfo columnInfo = (RealmAchievementInfoColumnInfo) schema.f.a(RealmAchievementInfo.class);
        long pkColumnIndex = columnInfo.idIndex;
        RealmAchievementInfo object = null;
        while (objects.hasNext()) {
            object = (RealmAchievementInfo) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof l_2
                && ((l_2) object).realmGet$proxyState().e != null
                && ((l_2) object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                // A proxy from the same realm path is recorded with its own row index and left
                // unchanged.
                cache.put(object, ((l_2) object).realmGet$proxyState().c.getIndex());
                continue;
            }
            long rowIndex = -1L;
            String primaryKeyValue = object.realmGet$id();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == -1L) {
                // An existing row with this id is reused and overwritten, with no call to Table.v.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$professionId = object.realmGet$professionId();
            if (realmGet$professionId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.professionIdIndex, rowIndex, realmGet$professionId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.professionIdIndex, rowIndex, false);
            }
            String realmGet$title = object.realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
            }
            String realmGet$description = object.realmGet$description();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.achievedOnIndex, rowIndex, object.realmGet$achievedOn(), false);

            // The group list is synced per object exactly as in the single-object insertOrUpdate.
            OsList groupOsList = new OsList(table.l(rowIndex), columnInfo.groupIndex);
            x<RealmString> groupList = object.realmGet$group();
            // Same rule: equal lengths overwrite in place, any other length, or null, empties the
            // list and appends.
            if (groupList != null && groupList.size() == groupOsList.d()) {
                // Lists of equal length: set each element in place
                int groupCount = groupList.size();
                for (int i = 0; i < groupCount; i++) {
                    RealmString item = groupList.get(i);
                    Long cacheitem_group = cache.get(item);
                    if (cacheitem_group == null) {
                        cacheitem_group = com_zaldelor_model_realmobj_RealmStringRealmProxy.insertOrUpdate(realm, item, cache);
                    }
                    OsList.nativeSetRow(groupOsList.a, i, cacheitem_group);
                }
            } else {
                // Otherwise clear the list and add all elements again
                OsList.nativeRemoveAll(groupOsList.a);
                if (groupList != null) {
                    for (RealmString item : groupList) {
                        Long cacheitem_group = cache.get(item);
                        if (cacheitem_group == null) {
                            cacheitem_group = com_zaldelor_model_realmobj_RealmStringRealmProxy.insertOrUpdate(realm, item, cache);
                        }
                        OsList.nativeAddRow(groupOsList.a, cacheitem_group);
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of realmObject, following group links at most maxDepth -
     * currentDepth levels deep. It returns null when realmObject is null or currentDepth exceeds
     * maxDepth.
     */
    public static RealmAchievementInfo createDetachedCopy(RealmAchievementInfo realmObject, int currentDepth, int maxDepth, Map<z, l_2.a<z>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        l_2.a<z> cachedObject = cache.get(realmObject);
        RealmAchievementInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RealmAchievementInfo();
            // Recorded with its depth before the fields are copied, so a reference back to this
            // object during the copy reuses this instance.
            cache.put(realmObject, new l_2.a<z>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // Example: an object first copied at depth 1 and met again at depth 2 returns the
                // depth-1 copy unchanged, since it was already copied at least as deep.
                return (RealmAchievementInfo) cachedObject.b;
            } else {
                unmanagedObject = (RealmAchievementInfo) cachedObject.b;
                // Met at a shallower depth than before, the same instance is refilled below with
                // the lower depth recorded, so its group can now be copied further.
                cachedObject.a = currentDepth;
            }
        }
        // Scalar fields are always copied, even at maxDepth; only the group links are cut off by
        // depth.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$professionId(realmObject.realmGet$professionId());
        unmanagedObject.realmSet$title(realmObject.realmGet$title());
        unmanagedObject.realmSet$description(realmObject.realmGet$description());
        unmanagedObject.realmSet$achievedOn(realmObject.realmGet$achievedOn());

        // Deep copy of group
        if (currentDepth == maxDepth) {
            // At the depth limit the copy's group is null rather than an empty list. For example,
            // maxDepth 0 gives a copy with all scalars and a null group.
            unmanagedObject.realmSet$group(null);
        } else {
            x<RealmString> managedgroupList = realmObject.realmGet$group();
            x<RealmString> unmanagedgroupList = new x<RealmString>();
            // The empty list is installed before it is filled, so the copy already holds it while
            // each element is being copied.
            unmanagedObject.realmSet$group(unmanagedgroupList);
            int nextDepth = currentDepth + 1;
            int size = managedgroupList.size();
            for (int i = 0; i < size; i++) {
                // Each element is copied one level deeper through the shared cache. An element
                // past the depth limit comes back null and is still added.
                RealmString item = com_zaldelor_model_realmobj_RealmStringRealmProxy.createDetachedCopy(managedgroupList.get(i), nextDepth, maxDepth, cache);
                unmanagedgroupList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with all of newObject's values and returns
     * realmObject itself. The flags are passed to the builder.
     */
    public static RealmAchievementInfo update(t realm, RealmAchievementInfoColumnInfo columnInfo, RealmAchievementInfo realmObject, RealmAchievementInfo newObject, Map<z,l_2> cache, Set<ImportFlag> flags) {
        Table table = realm.i.f(RealmAchievementInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        // The id column is written too, with the value already used by copyOrUpdate to find this
        // row.
        builder.j(columnInfo.idIndex, newObject.realmGet$id());
        builder.j(columnInfo.professionIdIndex, newObject.realmGet$professionId());
        builder.j(columnInfo.titleIndex, newObject.realmGet$title());
        builder.j(columnInfo.descriptionIndex, newObject.realmGet$description());
        // achievedOn is passed through g, while the four string columns go through j.
        builder.g(columnInfo.achievedOnIndex, newObject.realmGet$achievedOn());

        x<RealmString> groupList = newObject.realmGet$group();
        if (groupList != null) {
            x<RealmString> groupManagedCopy = new x<RealmString>();
            for (int i = 0; i < groupList.size(); i++) {
                RealmString groupItem = groupList.get(i);
                // Elements copied earlier in this operation are reused from the cache; the rest go
                // through the RealmString copyOrUpdate with update forced to true, whatever the
                // caller passed.
                RealmString cachegroup = (RealmString) cache.get(groupItem);
                if (cachegroup != null) {
                    groupManagedCopy.add(cachegroup);
                } else {
                    f0 schema = realm.i;
                    schema.a();
                    com_zaldelor_model_realmobj_RealmStringRealmProxy.RealmStringColumnInfo groupColumnInfo = (com_zaldelor_model_realmobj_RealmStringRealmProxy.RealmStringColumnInfo) schema.f.a(RealmString.class);
                    groupManagedCopy.add(com_zaldelor_model_realmobj_RealmStringRealmProxy.copyOrUpdate(realm, groupColumnInfo, groupItem, true, cache, flags));
                }
            }
            // The list of copied elements is handed to the builder for the group column in
            // newObject's order.
            builder.i(columnInfo.groupIndex, groupManagedCopy);
        } else {
            // A null group is passed as an empty list, not as null.
            builder.i(columnInfo.groupIndex, new x<RealmString>());
        }

        // Called once, after every column has been given to the builder; the proxy passed in is
        // returned rather than a new instance.
        builder.m();
        return realmObject;
    }
}
