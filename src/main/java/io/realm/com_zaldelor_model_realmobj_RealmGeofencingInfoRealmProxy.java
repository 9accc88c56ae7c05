/*
 * Binds RealmGeofencingInfo's fields to a Realm table row of the same name, with five string
 * columns keyed on businessId and one link column, geoPoint, to a RealmGeoPoint row. Managed
 * instances get their realm, row and column keys through a context object read from BaseRealm.h.
 * The static factories here fill that context just before constructing a proxy and reset it right
 * after, and realm$injectObjectContext copies it into proxyState and columnInfo. The getters and
 * setters then read and write the row through those keys. The static methods turn JSON objects,
 * JSON streams and unmanaged objects into rows by copying, updating by primary key or inserting
 * through native table calls, recursing into the RealmGeoPoint proxy for the link while a shared
 * cache maps each source object to one result. createDetachedCopy goes the other way, building
 * unmanaged copies to a bounded depth.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.zaldelor.model.realmobj.RealmGeoPoint;
import com.zaldelor.model.realmobj.RealmGeofencingInfo;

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
import l.b.s_2;
import l.b.t;
import l.b.w0;
import l.b.w1.c_2;
import l.b.w1.f_2;
import l.b.w1.l_2;
import l.b.w1.n_2;
import l.b.z;

import org.json.JSONException;
import org.json.JSONObject;

public class com_zaldelor_model_realmobj_RealmGeofencingInfoRealmProxy extends RealmGeofencingInfo
    implements l_2, w0 {

    /**
     * Built once when the class loads and describes the six persisted properties under the table
     * name RealmGeofencingInfo, the same name that ColumnInfo looks up and getSimpleClassName
     * returns.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this instance's table, taken from context.c in realm$injectObjectContext;
     * every getter and setter indexes the row through it.
     */
    public ColumnInfo columnInfo;
    /**
     * Receives the realm, row, flag and excluded-field list from the object context in its fields
     * e, c, f and g. It stays null until realm$injectObjectContext runs, and that method returns
     * early once it is set.
     */
    public s_2<RealmGeofencingInfo> proxyState;

    /**
     * Column keys resolved by property name from the schema entry RealmGeofencingInfo, one per
     * persisted property, plus maxColumnIndex, which copy and update use to size the
     * OsObjectBuilder as maxColumnIndex + 1.
     */
    public static final class ColumnInfo extends c_2 {
        public long businessIdColKey;
        public long businessLogoColKey;
        public long businessNameColKey;
        public long businessPlaceColKey;
        public long businessWallPaperColKey;
        public long geoPointColKey;
        public long maxColumnIndex;

        public ColumnInfo(OsSchemaInfo schemaInfo) {
            // The 6 matches the six key lookups below and the six properties created in
            // createExpectedObjectSchemaInfo. A property added to the model needs a new key field,
            // a lookup here, a copy line in b and a change to this count, all together.
            super(6, true);
            // The entry name must match the one given to OsObjectSchemaInfo in
            // createExpectedObjectSchemaInfo, and each key below is resolved from this entry by
            // its property name.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmGeofencingInfo");
            this.businessIdColKey = a("businessId", "businessId", objectSchemaInfo);
            this.businessLogoColKey = a("businessLogo", "businessLogo", objectSchemaInfo);
            this.businessNameColKey = a("businessName", "businessName", objectSchemaInfo);
            this.businessPlaceColKey = a("businessPlace", "businessPlace", objectSchemaInfo);
            this.businessWallPaperColKey = a("businessWallPaper", "businessWallPaper", objectSchemaInfo);
            this.geoPointColKey = a("geoPoint", "geoPoint", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.a();
        }

        @Override
        public final void b(c_2 rawSrcColumnInfo, c_2 rawDstColumnInfo) {
            final ColumnInfo src = (ColumnInfo) rawSrcColumnInfo;
            final ColumnInfo dst = (ColumnInfo) rawDstColumnInfo;
            dst.businessIdColKey = src.businessIdColKey;
            dst.businessLogoColKey = src.businessLogoColKey;
            dst.businessNameColKey = src.businessNameColKey;
            dst.businessPlaceColKey = src.businessPlaceColKey;
            dst.businessWallPaperColKey = src.businessWallPaperColKey;
            dst.geoPointColKey = src.geoPointColKey;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

    /**
     * The body dereferences proxyState after the RealmGeofencingInfo constructor has run, so it
     * must be assigned by then. In this class only realm$injectObjectContext assigns it, from the
     * context that createOrUpdateUsingJsonObject, copyOrUpdate and newProxyInstance fill before
     * calling new.
     */
    public com_zaldelor_model_realmobj_RealmGeofencingInfoRealmProxy() {
        proxyState.c();
    }

    /**
     * Runs at most once per instance, because a non-null proxyState ends it. It maps context.c to
     * columnInfo and context.a, b, d and e to proxyState.e, c, f and g. Every caller shown here
     * sets d to false and e to an empty list, and calls objectContext.a() once the proxy exists.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.c_2 context = (BaseRealm.c_2) BaseRealm.h.get();
        this.columnInfo = (ColumnInfo) context.c;
        this.proxyState = new s_2<RealmGeofencingInfo>(this);
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    /**
     * Calls proxyState.e.b() before reading, as every accessor here does, then reads the string at
     * businessIdColKey from the row held in proxyState.c.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$businessId() {
        proxyState.e.b();
        return (java.lang.String) proxyState.c.getString(columnInfo.businessIdColKey);
    }

    /**
     * businessId is the primary key. With proxyState.b unset, the call throws whatever c.d.b.a.a.g
     * returns. With it set, the call returns without writing, so this setter never changes the key
     * of a stored row.
     */
    @Override
    public void realmSet$businessId(String value) {
        if (!proxyState.b) {
            // Primary Key
            throw c.d.b.a.a.g(proxyState.e, "Primary key field 'businessId' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$businessLogo() {
        proxyState.e.b();
        return (java.lang.String) proxyState.c.getString(columnInfo.businessLogoColKey);
    }

    /**
     * Takes one of two paths, chosen by proxyState.b. When it is set, nothing is written unless
     * proxyState.f is true, and no context filler here sets it true; otherwise the table's t or u
     * is called with the row index and true. When it is unset, the row is written directly:
     * setNull for null, setString otherwise.
     */
    @Override
    public void realmSet$businessLogo(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final n_2 row = proxyState.c;
            if (value == null) {
                row.getTable().t(columnInfo.businessLogoColKey, row.getIndex(), true);
            } else {
                row.getTable().u(columnInfo.businessLogoColKey, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.e.b();
        if (value == null) {
            proxyState.c.setNull(columnInfo.businessLogoColKey);
        } else {
            proxyState.c.setString(columnInfo.businessLogoColKey, value);
        }
    }

    /**
     * Reads the same way as realmGet$businessId, from businessNameColKey; a null column comes back
     * as null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$businessName() {
        proxyState.e.b();
        return (java.lang.String) proxyState.c.getString(columnInfo.businessNameColKey);
    }

    /**
     * Uses the same two-path write as realmSet$businessLogo, aimed at businessNameColKey; null
     * clears the column rather than storing an empty string.
     */
    @Override
    public void realmSet$businessName(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final n_2 row = proxyState.c;
            if (value == null) {
                row.getTable().t(columnInfo.businessNameColKey, row.getIndex(), true);
            } else {
                row.getTable().u(columnInfo.businessNameColKey, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.e.b();
        if (value == null) {
            proxyState.c.setNull(columnInfo.businessNameColKey);
        } else {
            proxyState.c.setString(columnInfo.businessNameColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$businessPlace() {
        proxyState.e.b();
        return (java.lang.String) proxyState.c.getString(columnInfo.businessPlaceColKey);
    }

    /**
     * Uses the same two-path write as realmSet$businessLogo, aimed at businessPlaceColKey.
     */
    @Override
    public void realmSet$businessPlace(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final n_2 row = proxyState.c;
            if (value == null) {
                row.getTable().t(columnInfo.businessPlaceColKey, row.getIndex(), true);
            } else {
                row.getTable().u(columnInfo.businessPlaceColKey, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.e.b();
        if (value == null) {
            proxyState.c.setNull(columnInfo.businessPlaceColKey);
        } else {
            proxyState.c.setString(columnInfo.businessPlaceColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$businessWallPaper() {
        proxyState.e.b();
        return (java.lang.String) proxyState.c.getString(columnInfo.businessWallPaperColKey);
    }

    /**
     * Uses the same two-path write as realmSet$businessLogo, aimed at businessWallPaperColKey.
     */
    @Override
    public void realmSet$businessWallPaper(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final n_2 row = proxyState.c;
            if (value == null) {
                row.getTable().t(columnInfo.businessWallPaperColKey, row.getIndex(), true);
            } else {
                row.getTable().u(columnInfo.businessWallPaperColKey, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.e.b();
        if (value == null) {
            proxyState.c.setNull(columnInfo.businessWallPaperColKey);
        } else {
            proxyState.c.setString(columnInfo.businessWallPaperColKey, value);
        }
    }

    /**
     * A null link gives null without touching the RealmGeoPoint table. Otherwise the linked row
     * key from getLink is passed to proxyState.e.i together with RealmGeoPoint.class, false and an
     * empty list, and that call's result is returned.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmGeoPoint realmGet$geoPoint() {
        proxyState.e.b();
        if (proxyState.c.isNullLink(columnInfo.geoPointColKey)) {
            return null;
        }
        return proxyState.e.i(RealmGeoPoint.class, proxyState.c.getLink(columnInfo.geoPointColKey), false, Collections.<String>emptyList());
    }

    /**
     * Links this row to a RealmGeoPoint row, or clears the link when value is null.
     */
    @Override
    public void realmSet$geoPoint(RealmGeoPoint value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            // A field excluded while the object is under construction keeps its value.
            if (proxyState.g.contains("geoPoint")) {
                return;
            }
            // An object for which b0.isManaged is false is first passed through o on the realm,
            // and the result of that call is linked instead of the caller's object.
            if (value != null && !b0.isManaged(value)) {
                value = ((t) proxyState.e).o(value);
            }

            // On this path the link is written with the table's r method, passing the target's row
            // index and the same trailing true that the string setters use.
            final n_2 row = proxyState.c;
            if (value == null) {
                row.nullifyLink(columnInfo.geoPointColKey);
            } else {
                // proxyState.a receives the target before its row index is read, on both write
                // paths.
                proxyState.a(value);
                row.getTable().r(columnInfo.geoPointColKey, row.getIndex(), ((l_2) value).realmGet$proxyState().c.getIndex(), true);
            }
            return;
        }

        proxyState.e.b();
        // A null value clears the link and returns early, so proxyState.a is never given null.
        if (value == null) {
            proxyState.c.nullifyLink(columnInfo.geoPointColKey);
            return;
        }
        proxyState.a(value);
        proxyState.c.setLink(columnInfo.geoPointColKey, ((l_2) value).realmGet$proxyState().c.getIndex());
    }

    /**
     * businessId is a STRING created with true, true as the primary-key and indexed flags of
     * nativeCreatePersistedProperty. The four other strings get false, false, and geoPoint is an
     * OBJECT link to the RealmGeoPoint class. The array order is the order in which properties are
     * added, and there are no computed properties.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        long[] persistedProperties = new long[6];
        long[] computedProperties = new long[0];
        int propertyIndex = 0;
        persistedProperties[propertyIndex++] = Property.nativeCreatePersistedProperty("businessId", Property.a(RealmFieldType.STRING, false), true, true);
        persistedProperties[propertyIndex++] = Property.nativeCreatePersistedProperty("businessLogo", Property.a(RealmFieldType.STRING, false), false, false);
        persistedProperties[propertyIndex++] = Property.nativeCreatePersistedProperty("businessName", Property.a(RealmFieldType.STRING, false), false, false);
        persistedProperties[propertyIndex++] = Property.nativeCreatePersistedProperty("businessPlace", Property.a(RealmFieldType.STRING, false), false, false);
        persistedProperties[propertyIndex++] = Property.nativeCreatePersistedProperty("businessWallPaper", Property.a(RealmFieldType.STRING, false), false, false);
        persistedProperties[propertyIndex++] = Property.nativeCreatePersistedLinkProperty("geoPoint", Property.a(RealmFieldType.OBJECT, false), "RealmGeoPoint");
        if (propertyIndex == -1) {
            throw new IllegalStateException("'OsObjectSchemaInfo.build()' has been called before on this object.");
        }
        // The name given here is the one ColumnInfo looks up; changing one without the other
        // breaks every key lookup.
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("RealmGeofencingInfo", null);
        OsObjectSchemaInfo.nativeAddProperties(info.a, persistedProperties, computedProperties);
        return info;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ColumnInfo(schemaInfo);
    }

    /**
     * Returns the same table name that the schema and ColumnInfo use.
     */
    public static String getSimpleClassName() {
        return "RealmGeofencingInfo";
    }

    /**
     * Maps a JSONObject onto a managed object. With update set, a row already holding the
     * businessId value is reused; otherwise a new object comes from realm.q. Only keys present in
     * the JSON are written. For example, {"businessId":"b1","businessName":null} with update false
     * gives key b1 and a null businessName, and leaves logo, place and wallpaper unset.
     */
    public static RealmGeofencingInfo createOrUpdateUsingJsonObject(t realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        com_zaldelor_model_realmobj_RealmGeofencingInfoRealmProxy obj = null;
        if (update) {
            // Table and column keys are resolved only on the update path, where they are needed to
            // search the primary-key column.
            Table table = realm.i.f(RealmGeofencingInfo.class);
            final f0 jsonSchema = realm.i;
            jsonSchema.a();
            final ColumnInfo columnInfo = (ColumnInfo) jsonSchema.f.a(RealmGeofencingInfo.class);
            long pkColumnKey = columnInfo.businessIdColKey;
            long rowIndex = -1L;
            // json.isNull is true for a missing key as well as for an explicit null, so with
            // update set a JSON object without businessId searches for the row whose key is null.
            if (!json.isNull("businessId")) {
                rowIndex = table.c(pkColumnKey, json.getString("businessId"));
            } else {
                rowIndex = table.b(pkColumnKey);
            }
            // A result of -1 means no row matched; obj then stays null and the creation branch
            // below runs.
            if (rowIndex != -1L) {
                final BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
                // The context is filled only for the constructor call and reset in finally, so a
                // failure while building the proxy does not leave this row in the context.
                try {
                    UncheckedRow row = table.l(rowIndex);
                    f0 schema = realm.i;
                    schema.a();
                    c_2 rowColumnInfo = schema.f.a(RealmGeofencingInfo.class);
                    List<String> excludedFields = Collections.<String>emptyList();
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = rowColumnInfo;
                    objectContext.d = false;
                    objectContext.e = excludedFields;
                    obj = new com_zaldelor_model_realmobj_RealmGeofencingInfoRealmProxy();
                } finally {
                    objectContext.a();
                }
            }
        }
        if (obj == null) {
            // geoPoint is excluded at creation when the JSON carries it, because it is set further
            // down from the nested object.
            if (json.has("geoPoint")) {
                excludeFields.add("geoPoint");
            }
            // The key must be present even when update is false; an explicit null passes null as
            // the primary-key value.
            if (json.has("businessId")) {
                if (json.isNull("businessId")) {
                    obj = (com_zaldelor_model_realmobj_RealmGeofencingInfoRealmProxy) realm.q(RealmGeofencingInfo.class, null, true, excludeFields);
                } else {
                    obj = (com_zaldelor_model_realmobj_RealmGeofencingInfoRealmProxy) realm.q(RealmGeofencingInfo.class, json.getString("businessId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'businessId'.");
            }
        }
        if (json.has("businessLogo")) {
            if (json.isNull("businessLogo")) {
                obj.realmSet$businessLogo(null);
            } else {
                obj.realmSet$businessLogo((String) json.getString("businessLogo"));
            }
        }
        if (json.has("businessName")) {
            if (json.isNull("businessName")) {
                obj.realmSet$businessName(null);
            } else {
                obj.realmSet$businessName((String) json.getString("businessName"));
            }
        }
        if (json.has("businessPlace")) {
            if (json.isNull("businessPlace")) {
                obj.realmSet$businessPlace(null);
            } else {
                obj.realmSet$businessPlace((String) json.getString("businessPlace"));
            }
        }
        if (json.has("businessWallPaper")) {
            if (json.isNull("businessWallPaper")) {
                obj.realmSet$businessWallPaper(null);
            } else {
                obj.realmSet$businessWallPaper((String) json.getString("businessWallPaper"));
            }
        }
        if (json.has("geoPoint")) {
            if (json.isNull("geoPoint")) {
                obj.realmSet$geoPoint(null);
            } else {
                // A nested object goes through the RealmGeoPoint proxy's own JSON import with the
                // same update flag, and its result is linked; an explicit null clears the link.
                RealmGeoPoint geoPointObj = com_zaldelor_model_realmobj_RealmGeoPointRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("geoPoint"), update);
                obj.realmSet$geoPoint(geoPointObj);
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged RealmGeofencingInfo, then passes it
     * to realm.o and returns that result. Unknown names are skipped with skipValue. A null token
     * must also be consumed with skipValue before the field is set to null, or the next nextName
     * call would fail.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static RealmGeofencingInfo createUsingJsonStream(t realm, JsonReader reader)
        throws IOException {
        // This object has no row while the loop runs, so the setters below act on the plain model
        // object.
        final RealmGeofencingInfo obj = new RealmGeofencingInfo();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("businessId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$businessId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$businessId(null);
                }
                // An explicit null key still counts as present.
                jsonHasPrimaryKey = true;
            } else if (name.equals("businessLogo")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$businessLogo((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$businessLogo(null);
                }
            } else if (name.equals("businessName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$businessName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$businessName(null);
                }
            } else if (name.equals("businessPlace")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$businessPlace((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$businessPlace(null);
                }
            } else if (name.equals("businessWallPaper")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$businessWallPaper((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$businessWallPaper(null);
                }
            } else if (name.equals("geoPoint")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$geoPoint(null);
                } else {
                    // The nested call consumes the whole geoPoint object, so the loop resumes at
                    // the next name.
                    RealmGeoPoint geoPointObj = com_zaldelor_model_realmobj_RealmGeoPointRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$geoPoint(geoPointObj);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so the whole object is consumed before the missing-key
        // error is thrown.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'businessId'.");
        }
        return realm.o(obj);
    }

    /**
     * Returns a managed object for object. A proxy whose realm's a_5 differs from this realm's is
     * refused, and one whose b_3.c_4 equals this realm's is returned unchanged. A cache hit is
     * returned as is. With update set and a row holding the same businessId, that row is wrapped,
     * cached and overwritten by update; otherwise copy builds a new row.
     */
    public static RealmGeofencingInfo copyOrUpdate(t realm, ColumnInfo columnInfo, RealmGeofencingInfo object, boolean update, Map<z, l_2> cache, Set<ImportFlag> flags) {
        if (object instanceof l_2) {
            l_2 proxy = (l_2) object;
            if (proxy.realmGet$proxyState().e != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().e;
                if (otherRealm.a_5 != realm.a_5) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // With matching b_3.c_4 strings the object itself is returned, without a copy and
                // without a cache entry.
                if (otherRealm.b_3.c_4.equals(realm.b_3.c_4)) {
                    return object;
                }
            }
        }

        // The cache maps source objects to managed results for the whole import, so an object
        // reached twice, for example through a link cycle, maps to one result.
        l_2 realmModel = cache.get(object);
        if (realmModel != null) {
            return (RealmGeofencingInfo) realmModel;
        }

        RealmGeofencingInfo realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.i.f(RealmGeofencingInfo.class);
            long pkColumnKey = columnInfo.businessIdColKey;
            String value = object.realmGet$businessId();
            long rowIndex = -1L;
            // A null key looks for the row whose key is null.
            if (value == null) {
                rowIndex = table.b(pkColumnKey);
            } else {
                rowIndex = table.c(pkColumnKey, value);
            }
            if (rowIndex != -1L) {
                final BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
                try {
                    UncheckedRow row = table.l(rowIndex);
                    List<String> excludedFields = Collections.<String>emptyList();
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = columnInfo;
                    objectContext.d = false;
                    objectContext.e = excludedFields;
                    realmObject = new com_zaldelor_model_realmobj_RealmGeofencingInfoRealmProxy();
                    // Cached before update runs, so nested copies that lead back to this object
                    // find this proxy instead of recursing.
                    cache.put(object, (l_2) realmObject);
                } finally {
                    objectContext.a();
                }
            } else {
                // With no matching row the method falls back to copy, which still receives the
                // original update flag and passes it on to nested objects.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from an unmanaged object, or returns the cached result. The five strings
     * go into an OsObjectBuilder, the row is created, wrapped by newProxyInstance and cached, and
     * geoPoint is set only after that.
     */
    public static RealmGeofencingInfo copy(t realm, ColumnInfo columnInfo, RealmGeofencingInfo newObject, boolean update, Map<z, l_2> cache, Set<ImportFlag> flags) {
        l_2 realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (RealmGeofencingInfo) realmObject;
        }

        Table table = realm.i.f(RealmGeofencingInfo.class);
        long maxColumnIndex = columnInfo.maxColumnIndex;
        OsSharedRealm sharedRealm = table.c_4;
        long sharedRealmPtr = sharedRealm.getNativePtr();
        long tableNativePtr = table.a_5;
        // The builder lives in native memory and is released in the finally block below, even when
        // nativeCreateOrUpdate throws.
        long builderPtr = OsObjectBuilder.nativeCreateBuilder(maxColumnIndex + 1L);
        f_2 context = sharedRealm.context;
        flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);

        // Add all non-"object reference" fields
        String businessId = newObject.realmGet$businessId();
        // Null strings are added as explicit nulls, so every string column, the key included, has
        // a value in the builder.
        if (businessId == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.businessIdColKey);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.businessIdColKey, businessId);
        }
        String businessLogo = newObject.realmGet$businessLogo();
        if (businessLogo == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.businessLogoColKey);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.businessLogoColKey, businessLogo);
        }
        String businessName = newObject.realmGet$businessName();
        if (businessName == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.businessNameColKey);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.businessNameColKey, businessName);
        }
        String businessPlace = newObject.realmGet$businessPlace();
        if (businessPlace == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.businessPlaceColKey);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.businessPlaceColKey, businessPlace);
        }
        String businessWallPaper = newObject.realmGet$businessWallPaper();
        if (businessWallPaper == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.businessWallPaperColKey);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.businessWallPaperColKey, businessWallPaper);
        }

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row;
        try {
            // Both flags are false here; update passes true and ignoreSameValues in their place.
            long rowPtr = OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tableNativePtr, builderPtr, false, false);
            row = new UncheckedRow(context, table, rowPtr);
        } finally {
            OsObjectBuilder.nativeDestroyBuilder(builderPtr);
        }
        com_zaldelor_model_realmobj_RealmGeofencingInfoRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list

        RealmGeoPoint geoPointObj = newObject.realmGet$geoPoint();
        if (geoPointObj == null) {
            realmObjectCopy.realmSet$geoPoint(null);
        } else {
            // A cached RealmGeoPoint result is reused. Otherwise the RealmGeoPoint proxy's
            // copyOrUpdate builds one, using the same update flag and cache.
            RealmGeoPoint cachegeoPoint = (RealmGeoPoint) cache.get(geoPointObj);
            if (cachegeoPoint != null) {
                realmObjectCopy.realmSet$geoPoint(cachegeoPoint);
            } else {
                final f0 schema = realm.i;
                schema.a();
                realmObjectCopy.realmSet$geoPoint(com_zaldelor_model_realmobj_RealmGeoPointRealmProxy.copyOrUpdate(realm, (io.realm.ColumnInfo) schema.f.a(RealmGeoPoint.class), geoPointObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes object straight into the table and returns its row index. An object whose realm's
     * b_3.c_4 matches this realm's is returned with its own row index and nothing written.
     * Otherwise the row with the same businessId is found or created and the fields are written
     * with native calls.
     */
    public static long insert(t realm, RealmGeofencingInfo object, Map<z, Long> cache) {
        if (object instanceof l_2) {
            l_2 realmObject = (l_2) object;
            if (realmObject.realmGet$proxyState().e != null && realmObject.realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                return realmObject.realmGet$proxyState().c.getIndex();
            }
        }
        Table table = realm.i.f(RealmGeofencingInfo.class);
        long tableNativePtr = table.a_5;
        final f0 jsonSchema = realm.i;
        jsonSchema.a();
        final ColumnInfo columnInfo = (ColumnInfo) jsonSchema.f.a(RealmGeofencingInfo.class);
        long pkColumnKey = columnInfo.businessIdColKey;
        long rowIndex = -1L;
        // The key is read through the object's getter, and a null key searches with
        // nativeFindFirstNull.
        Object primaryKeyValue = object.realmGet$businessId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        // When the find returns -1, a row is created with the key. On a hit, the key value is
        // passed to Table.v before the row index is used.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.v(primaryKeyValue);
        }
        // Cached before the link below is followed, so a cycle back to this object finds its
        // index.
        cache.put(object, rowIndex);
        String realmGet$businessLogo = ((w0) object).realmGet$businessLogo();
        // Only non-null strings are written. A null leaves the column as it is, whereas
        // insertOrUpdate writes nulls.
        if (realmGet$businessLogo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.businessLogoColKey, rowIndex, realmGet$businessLogo, false);
        }
        String realmGet$businessName = ((w0) object).realmGet$businessName();
        if (realmGet$businessName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.businessNameColKey, rowIndex, realmGet$businessName, false);
        }
        String realmGet$businessPlace = ((w0) object).realmGet$businessPlace();
        if (realmGet$businessPlace != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.businessPlaceColKey, rowIndex, realmGet$businessPlace, false);
        }
        String realmGet$businessWallPaper = ((w0) object).realmGet$businessWallPaper();
        if (realmGet$businessWallPaper != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.businessWallPaperColKey, rowIndex, realmGet$businessWallPaper, false);
        }

        RealmGeoPoint geoPointObj = ((w0) object).realmGet$geoPoint();
        // A null geoPoint writes nothing. Otherwise a linked object already handled in this call
        // supplies its cached row index, and a new one is first inserted through the RealmGeoPoint
        // proxy using the same cache.
        if (geoPointObj != null) {
            Long cacheFieldindex = cache.get(geoPointObj);
            if (cacheFieldindex == null) {
                cacheFieldindex = com_zaldelor_model_realmobj_RealmGeoPointRealmProxy.insert(realm, geoPointObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.geoPointColKey, rowIndex, cacheFieldindex, false);
        }

        return rowIndex;
    }

    /**
     * Repeats the single insert's steps for each object, with the table, pointer and column keys
     * resolved once for the whole iterator. Objects already in the cache are skipped.
     */
    public static void insert(t realm, Iterator<? extends z> objects, Map<z, Long> cache) {
        Table table = realm.i.f(RealmGeofencingInfo.class);
        long tableNativePtr = table.a_5;
        final f0 jsonSchema = realm.i;
        jsonSchema.a();
        final ColumnInfo columnInfo = (ColumnInfo) jsonSchema.f.a(RealmGeofencingInfo.class);
        long pkColumnKey = columnInfo.businessIdColKey;
        RealmGeofencingInfo object = null;
        while (objects.hasNext()) {
            object = (RealmGeofencingInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof l_2) {
                    l_2 realmObject = (l_2) object;
                    if (realmObject.realmGet$proxyState().e != null && realmObject.realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                        // A managed object of this realm is only recorded with its row index; none
                        // of its columns are rewritten.
                        cache.put(object, realmObject.realmGet$proxyState().c.getIndex());
                        continue;
                    }
                }
                long rowIndex2 = -1L;
                Object primaryKeyValue2 = ((w0)object).realmGet$businessId();
                if (primaryKeyValue2 == null) {
                    rowIndex2 = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex2 = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue2);
                }
                if (rowIndex2 == -1L) {
                    rowIndex2 = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue2);
                } else {
                    Table.v(primaryKeyValue2);
                }
                cache.put(object, rowIndex2);
                String realmGet$businessLogo = ((w0)object).realmGet$businessLogo();
                if (realmGet$businessLogo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.businessLogoColKey, rowIndex2, realmGet$businessLogo, false);
                }
                String realmGet$businessName = ((w0)object).realmGet$businessName();
                if (realmGet$businessName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.businessNameColKey, rowIndex2, realmGet$businessName, false);
                }
                String realmGet$businessPlace = ((w0)object).realmGet$businessPlace();
                if (realmGet$businessPlace != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.businessPlaceColKey, rowIndex2, realmGet$businessPlace, false);
                }
                String realmGet$businessWallPaper = ((w0)object).realmGet$businessWallPaper();
                if (realmGet$businessWallPaper != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.businessWallPaperColKey, rowIndex2, realmGet$businessWallPaper, false);
                }

                RealmGeoPoint geoPointObj = ((w0) object).realmGet$geoPoint();
                if (geoPointObj != null) {
                    Long cacheFieldindex = cache.get(geoPointObj);
                    if (cacheFieldindex == null) {
                        cacheFieldindex = com_zaldelor_model_realmobj_RealmGeoPointRealmProxy.insert(realm, geoPointObj, cache);
                    }
                    // Here the link is set through the table's r method rather than
                    // Table.nativeSetLink, with the same column, row, target index and false.
                    table.r(columnInfo.geoPointColKey, rowIndex2, cacheFieldindex, false);
                }
            }
        }
    }

    /**
     * Works like insert, except that an existing row with the same businessId is reused without
     * the Table.v call and every column is overwritten. For example, an object with key b1, a null
     * logo and no geoPoint, saved over a row b1 that holds a logo and a link, leaves that row with
     * a null logo and no link.
     */
    public static long insertOrUpdate(t realm, RealmGeofencingInfo object, Map<z, Long> cache) {
        if (object instanceof l_2) {
            l_2 realmObject = (l_2) object;
            if (realmObject.realmGet$proxyState().e != null && realmObject.realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                return realmObject.realmGet$proxyState().c.getIndex();
            }
        }
        Table table = realm.i.f(RealmGeofencingInfo.class);
        long tableNativePtr = table.a_5;
        final f0 jsonSchema = realm.i;
        jsonSchema.a();
        final ColumnInfo columnInfo = (ColumnInfo) jsonSchema.f.a(RealmGeofencingInfo.class);
        long pkColumnKey = columnInfo.businessIdColKey;
        long rowIndex = -1L;
        Object primaryKeyValue = object.realmGet$businessId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        // Cached before the link is followed, so a cycle back here reuses this index.
        cache.put(object, rowIndex);
        String realmGet$businessLogo = ((w0) object).realmGet$businessLogo();
        if (realmGet$businessLogo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.businessLogoColKey, rowIndex, realmGet$businessLogo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.businessLogoColKey, rowIndex, false);
        }
        String realmGet$businessName = ((w0) object).realmGet$businessName();
        if (realmGet$businessName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.businessNameColKey, rowIndex, realmGet$businessName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.businessNameColKey, rowIndex, false);
        }
        String realmGet$businessPlace = ((w0) object).realmGet$businessPlace();
        if (realmGet$businessPlace != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.businessPlaceColKey, rowIndex, realmGet$businessPlace, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.businessPlaceColKey, rowIndex, false);
        }
        String realmGet$businessWallPaper = ((w0) object).realmGet$businessWallPaper();
        if (realmGet$businessWallPaper != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.businessWallPaperColKey, rowIndex, realmGet$businessWallPaper, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.businessWallPaperColKey, rowIndex, false);
        }

        RealmGeoPoint geoPointObj = ((w0) object).realmGet$geoPoint();
        if (geoPointObj != null) {
            Long cacheFieldindex = cache.get(geoPointObj);
            if (cacheFieldindex == null) {
                // Nested RealmGeoPoint objects are also written with insertOrUpdate, not insert.
                cacheFieldindex = com_zaldelor_model_realmobj_RealmGeoPointRealmProxy.insertOrUpdate(realm, geoPointObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.geoPointColKey, rowIndex, cacheFieldindex, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.geoPointColKey, rowIndex);
        }

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. Column keys are resolved once, cached objects are skipped, and
     * managed objects of this realm only get their row index cached.
     */
    public static void insertOrUpdate(t realm, Iterator<? extends z> objects, Map<z, Long> cache) {
        Table table = realm.i.f(RealmGeofencingInfo.class);
        long tableNativePtr = table.a_5;
        final f0 jsonSchema = realm.i;
        jsonSchema.a();
        final ColumnInfo columnInfo = (ColumnInfo) jsonSchema.f.a(RealmGeofencingInfo.class);
        long pkColumnKey = columnInfo.businessIdColKey;
        RealmGeofencingInfo object = null;
        while (objects.hasNext()) {
            object = (RealmGeofencingInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof l_2) {
                    l_2 realmObject = (l_2) object;
                    if (realmObject.realmGet$proxyState().e != null && realmObject.realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                        cache.put(object, realmObject.realmGet$proxyState().c.getIndex());
                        continue;
                    }
                }
                long rowIndex2 = -1L;
                Object primaryKeyValue2 = ((w0)object).realmGet$businessId();
                if (primaryKeyValue2 == null) {
                    rowIndex2 = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex2 = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue2);
                }
                // A missing row is created; an existing one is reused and fully overwritten below,
                // nulls included.
                if (rowIndex2 == -1L) {
                    rowIndex2 = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue2);
                }
                cache.put(object, rowIndex2);
                String realmGet$businessLogo = ((w0)object).realmGet$businessLogo();
                if (realmGet$businessLogo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.businessLogoColKey, rowIndex2, realmGet$businessLogo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.businessLogoColKey, rowIndex2, false);
                }
                String realmGet$businessName = ((w0)object).realmGet$businessName();
                if (realmGet$businessName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.businessNameColKey, rowIndex2, realmGet$businessName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.businessNameColKey, rowIndex2, false);
                }
                String realmGet$businessPlace = ((w0)object).realmGet$businessPlace();
                if (realmGet$businessPlace != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.businessPlaceColKey, rowIndex2, realmGet$businessPlace, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.businessPlaceColKey, rowIndex2, false);
                }
                String realmGet$businessWallPaper = ((w0)object).realmGet$businessWallPaper();
                if (realmGet$businessWallPaper != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.businessWallPaperColKey, rowIndex2, realmGet$businessWallPaper, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.businessWallPaperColKey, rowIndex2, false);
                }

                RealmGeoPoint geoPointObj = ((w0) object).realmGet$geoPoint();
                if (geoPointObj != null) {
                    Long cacheFieldindex = cache.get(geoPointObj);
                    if (cacheFieldindex == null) {
                        cacheFieldindex = com_zaldelor_model_realmobj_RealmGeoPointRealmProxy.insertOrUpdate(realm, geoPointObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.geoPointColKey, rowIndex2, cacheFieldindex, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.geoPointColKey, rowIndex2);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy, following the geoPoint link one level deeper per step; once
     * currentDepth passes maxDepth, null is returned. With maxDepth 0 the copy keeps all five
     * strings but has a null geoPoint, because the nested call runs at depth 1.
     */
    public static RealmGeofencingInfo createDetachedCopy(RealmGeofencingInfo realmObject, int currentDepth, int maxDepth, Map<z, l_2.a<z>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // A cache entry's a is compared against currentDepth and its b holds the copy; together
        // they decide whether the copy is reused.
        l_2.a<z> cachedObject = (l_2.a<z>) cache.get(realmObject);
        RealmGeofencingInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RealmGeofencingInfo();
            // The entry is stored before geoPoint is copied, so a link leading back here returns
            // this same copy instead of looping.
            cache.put(realmObject, new l_2.a<z>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (RealmGeofencingInfo) cachedObject.b;
            } else {
                // Reached now at a smaller depth than before, so the same copy is refilled and its
                // recorded depth lowered, letting links cut off earlier go further. With maxDepth
                // 1, an object first reached at depth 1 gets a null geoPoint; reached again at
                // depth 0, its geoPoint is copied at depth 1.
                unmanagedObject = (RealmGeofencingInfo) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        // Fields are read through the getters, so a managed source reads each value from its row.
        unmanagedObject.realmSet$businessId(((w0) realmObject).realmGet$businessId());
        unmanagedObject.realmSet$businessLogo(((w0) realmObject).realmGet$businessLogo());
        unmanagedObject.realmSet$businessName(((w0) realmObject).realmGet$businessName());
        unmanagedObject.realmSet$businessPlace(((w0) realmObject).realmGet$businessPlace());
        unmanagedObject.realmSet$businessWallPaper(((w0) realmObject).realmGet$businessWallPaper());

        // Deep copy of geoPoint
        unmanagedObject.realmSet$geoPoint(com_zaldelor_model_realmobj_RealmGeoPointRealmProxy.createDetachedCopy(((w0) realmObject).realmGet$geoPoint(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Overwrites the row that copyOrUpdate found for newObject's businessId with every value of
     * newObject, the link included, in one nativeCreateOrUpdate call with true. realmObject itself
     * is not touched; it is returned because it already wraps that row.
     */
    public static RealmGeofencingInfo update(t realm, ColumnInfo columnInfo, RealmGeofencingInfo realmObject, RealmGeofencingInfo newObject, Map<z, l_2> cache, Set<ImportFlag> flags) {
        Table table = realm.i.f(RealmGeofencingInfo.class);
        long maxColumnIndex = columnInfo.maxColumnIndex;
        OsSharedRealm sharedRealm = table.c_4;
        long sharedRealmPtr = sharedRealm.getNativePtr();
        long tableNativePtr = table.a_5;
        long builderPtr = OsObjectBuilder.nativeCreateBuilder(maxColumnIndex + 1L);
        // With CHECK_SAME_VALUES_BEFORE_SET in flags, true is passed as the last argument of
        // nativeCreateOrUpdate below.
        boolean ignoreSameValues = flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);

        // Add all non-"object reference" fields
        String businessId = ((w0) newObject).realmGet$businessId();
        if (businessId == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.businessIdColKey);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.businessIdColKey, businessId);
        }
        String businessLogo = ((w0) newObject).realmGet$businessLogo();
        if (businessLogo == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.businessLogoColKey);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.businessLogoColKey, businessLogo);
        }
        String businessName = ((w0) newObject).realmGet$businessName();
        if (businessName == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.businessNameColKey);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.businessNameColKey, businessName);
        }
        String businessPlace = ((w0) newObject).realmGet$businessPlace();
        if (businessPlace == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.businessPlaceColKey);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.businessPlaceColKey, businessPlace);
        }
        String businessWallPaper = ((w0) newObject).realmGet$businessWallPaper();
        if (businessWallPaper == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.businessWallPaperColKey);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.businessWallPaperColKey, businessWallPaper);
        }

        // Add all object references
        RealmGeoPoint geoPointObj = ((w0) newObject).realmGet$geoPoint();
        // Unlike copy, the link goes into the builder. A null geoPoint adds a null, a cached
        // RealmGeoPoint adds the c value of its row, and otherwise the RealmGeoPoint proxy's
        // copyOrUpdate runs with update true.
        if (geoPointObj == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.geoPointColKey);
        } else {
            RealmGeoPoint cachegeoPoint = (RealmGeoPoint) cache.get(geoPointObj);
            if (cachegeoPoint != null) {
                OsObjectBuilder.nativeAddObject(builderPtr, columnInfo.geoPointColKey, ((UncheckedRow) ((l_2) cachegeoPoint).realmGet$proxyState().c).c);
            } else {
                long geoPointColKey = columnInfo.geoPointColKey;
                final f0 schema = realm.i;
                schema.a();
                RealmGeoPoint geoPointCopy = com_zaldelor_model_realmobj_RealmGeoPointRealmProxy.copyOrUpdate(realm, (io.realm.ColumnInfo) schema.f.a(RealmGeoPoint.class), geoPointObj, true, cache, flags);
                // A null result from that copy is stored as a null link.
                if (geoPointCopy == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, geoPointColKey);
                } else {
                    OsObjectBuilder.nativeAddObject(builderPtr, geoPointColKey, ((UncheckedRow) ((l_2) geoPointCopy).realmGet$proxyState().c).c);
                }
            }
        }

        // The builder is destroyed in finally whether the write succeeds or throws.
        try {
            OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tableNativePtr, builderPtr, true, ignoreSameValues);
        } finally {
            OsObjectBuilder.nativeDestroyBuilder(builderPtr);
        }
        return realmObject;
    }

    /**
     * Returns "Invalid object" when b0.isValid is false. Otherwise each field appears as
     * {name:value}, separated by commas, with a missing value printed as the word null and the
     * link shown only as the class name RealmGeoPoint, not its contents.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!b0.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = c.d.b.a.a.R("RealmGeofencingInfo = proxy[", "{businessId:");
        stringBuilder.append(realmGet$businessId() != null ? realmGet$businessId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{businessLogo:");
        stringBuilder.append(realmGet$businessLogo() != null ? realmGet$businessLogo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{businessName:");
        stringBuilder.append(realmGet$businessName() != null ? realmGet$businessName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{businessPlace:");
        stringBuilder.append(realmGet$businessPlace() != null ? realmGet$businessPlace() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{businessWallPaper:");
        stringBuilder.append(realmGet$businessWallPaper() != null ? realmGet$businessWallPaper() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{geoPoint:");
        stringBuilder.append(realmGet$geoPoint() != null ? "RealmGeoPoint" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Other proxies read the target row index from this state when linking to this object.
     */
    @Override
    public s_2<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the b_3.c_4 string, the table name from j() and the row index in the 17/31 scheme.
     * These are the three values equals compares, so equal proxies hash alike. The index is folded
     * as rowIndex ^ (rowIndex >>> 32), so row 5 contributes 5, and a null name contributes 0.
     * proxyState and its realm must be set, or this throws NullPointerException.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e.b_3.c_4;
        String tableName = proxyState.c.getTable().j();
        long rowIndex = proxyState.c.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of exactly this class and share the b_3.c_4 string, the
     * table name and the row index, so separate proxy instances over one row compare equal. Both
     * need proxyState set.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_zaldelor_model_realmobj_RealmGeofencingInfoRealmProxy aRealmGeofencingInfo = (com_zaldelor_model_realmobj_RealmGeofencingInfoRealmProxy)o;

        String path = proxyState.e.b_3.c_4;
        String otherPath = aRealmGeofencingInfo.proxyState.e.b_3.c_4;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.c.getTable().j();
        String otherTableName = aRealmGeofencingInfo.proxyState.c.getTable().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.c.getIndex() != aRealmGeofencingInfo.proxyState.c.getIndex()) return false;

        return true;
    }

    /**
     * Wraps row in a new proxy by filling the object context with the realm, the row, the column
     * info from realm.k()'s schema, false and an empty excluded list, constructing the proxy, and
     * then calling objectContext.a(). copy uses it right after creating a row.
     */
    public static com_zaldelor_model_realmobj_RealmGeofencingInfoRealmProxy newProxyInstance(BaseRealm realm, n_2 row) {
        final BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
        final f0 schema = realm.k();
        schema.a();
        c_2 rowColumnInfo = schema.f.a(RealmGeofencingInfo.class);
        List<String> excludedFields = Collections.<String>emptyList();
        objectContext.a = realm;
        objectContext.b = row;
        objectContext.c = rowColumnInfo;
        objectContext.d = false;
        objectContext.e = excludedFields;
        com_zaldelor_model_realmobj_RealmGeofencingInfoRealmProxy obj = new com_zaldelor_model_realmobj_RealmGeofencingInfoRealmProxy();
        objectContext.a();
        return obj;
    }
}
