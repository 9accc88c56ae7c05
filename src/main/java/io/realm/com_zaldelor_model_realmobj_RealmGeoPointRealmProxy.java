/*
 * Backs RealmGeoPoint with a database row: lat and lon reads and writes go to two double columns
 * whose indexes RealmGeoPointColumnInfo resolves from the schema that
 * createExpectedObjectSchemaInfo describes. newProxyInstance fills the thread's object context and
 * then constructs a proxy, and realm$injectObjectContext copies that context into proxyState, so
 * the context must be filled before construction. copyOrUpdate and copy turn a plain object into a
 * proxy through a native builder. The insert and insertOrUpdate methods write rows straight into
 * the table and report row indexes through a cache. The JSON methods and createDetachedCopy move
 * values between rows, JSON and plain objects, while equals and hashCode identify a proxy by realm
 * c_4, table name and row index rather than by coordinates.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.zaldelor.model.realmobj.RealmGeoPoint;

import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Property;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.util2.AppHelpers;

import l.b.b0;
import l.b.f0;
import l.b.s_2;
import l.b.t;
import l.b.v0;
import l.b.z;
import l.b.w1.c_2;
import l.b.w1.f_2;
import l.b.w1.l_2;
import l.b.w1.n_2;

import org.json.JSONException;
import org.json.JSONObject;

public class com_zaldelor_model_realmobj_RealmGeoPointRealmProxy extends RealmGeoPoint
    implements l_2, v0 {

    /**
     * Maps the two field names to column indexes in the live schema; the names must match those
     * written by createExpectedObjectSchemaInfo, since both sides use "RealmGeoPoint", "lat" and
     * "lon".
     */
    public static final class RealmGeoPointColumnInfo extends c_2 {
        public long latIndex;
        public long lonIndex;
        public long maxColumnIndexValue;

        public RealmGeoPointColumnInfo(OsSchemaInfo schemaInfo) {
            // The 2 passed up matches the two columns resolved below.
            super(2, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmGeoPoint");
            this.latIndex = a("lat", "lat", objectSchemaInfo);
            this.lonIndex = a("lon", "lon", objectSchemaInfo);
            // maxColumnIndexValue sizes the native builder in copy, which allocates this value
            // plus one slots so that either column index fits.
            this.maxColumnIndexValue = objectSchemaInfo.a();
        }

        /**
         * Copies all three resolved values from src into dst; both arguments must be
         * RealmGeoPointColumnInfo or the casts throw ClassCastException.
         */
        @Override
        public final void b(c_2 src, c_2 dst) {
            final RealmGeoPointColumnInfo src2 = (RealmGeoPointColumnInfo) src;
            final RealmGeoPointColumnInfo dst2 = (RealmGeoPointColumnInfo) dst;
            dst2.latIndex = src2.latIndex;
            dst2.lonIndex = src2.lonIndex;
            dst2.maxColumnIndexValue = src2.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * columnInfo and proxyState stay null until realm$injectObjectContext runs, yet every getter
     * and setter dereferences them.
     */
    public RealmGeoPointColumnInfo columnInfo;
    public s_2<RealmGeoPoint> proxyState;

    public com_zaldelor_model_realmobj_RealmGeoPointRealmProxy() {
        proxyState.c();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call keeps the first context, so a proxy stays bound to the row it was first
        // given.
        if (this.proxyState != null) {
            return;
        }
        // The context read here is the one newProxyInstance filled just before constructing this
        // proxy: its realm, row, column info, flag d and exclude list become proxyState e,
        // proxyState c, columnInfo, proxyState f and proxyState g.
        final BaseRealm.c_2 context = (BaseRealm.c_2) BaseRealm.h.get();
        this.columnInfo = (RealmGeoPointColumnInfo) context.c;
        this.proxyState = new s_2<RealmGeoPoint>(this);
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    @Override
    @SuppressWarnings("cast")
    public double realmGet$lat() {
        // The value comes from the row held in proxyState.c at the column index resolved for
        // "lat", after the realm's b() has run.
        proxyState.e.b();
        return (double) proxyState.c.getDouble(columnInfo.latIndex);
    }

    @Override
    public void realmSet$lat(double value) {
        // When proxyState.b is set, the value is written to the table by row index only if
        // proxyState.f is also set, and is otherwise discarded without error.
        if (proxyState.b) {
            if (proxyState.f) {
                final n_2 row = proxyState.c;
                row.getTable().q(columnInfo.latIndex, row.getIndex(), value, true);
            }
            return;
        }
        // Otherwise the realm's b() runs first and the value goes straight into the row.
        proxyState.e.b();
        proxyState.c.setDouble(columnInfo.latIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public double realmGet$lon() {
        // Same read path as realmGet$lat, against the "lon" column.
        proxyState.e.b();
        return (double) proxyState.c.getDouble(columnInfo.lonIndex);
    }

    @Override
    public void realmSet$lon(double value) {
        // Same two paths as realmSet$lat, against the "lon" column.
        if (proxyState.b) {
            if (proxyState.f) {
                final n_2 row = proxyState.c;
                row.getTable().q(columnInfo.lonIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.e.b();
        proxyState.c.setDouble(columnInfo.lonIndex, value);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Declares two persisted double properties, "lat" then "lon", and no computed ones;
     * propertyIndex reaches 1 after the first property, so the two native handles land in slots 0
     * and 1.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        long[] persistedProperties = new long[2];
        long[] computedProperties = new long[0];
        persistedProperties[0] = Property.nativeCreatePersistedProperty("lat", Property.a(RealmFieldType.DOUBLE, true), false, false);
        int propertyIndex = 0 + 1;
        persistedProperties[propertyIndex] = Property.nativeCreatePersistedProperty("lon", Property.a(RealmFieldType.DOUBLE, true), false, false);
        if (propertyIndex + 1 == -1) {
            throw new IllegalStateException("'OsObjectSchemaInfo.build()' has been called before on this object.");
        }
        OsObjectSchemaInfo schemaInfo = new OsObjectSchemaInfo("RealmGeoPoint", null);
        OsObjectSchemaInfo.nativeAddProperties(schemaInfo.a, persistedProperties, computedProperties);
        return schemaInfo;
    }

    public static RealmGeoPointColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmGeoPointColumnInfo(schemaInfo);
    }

    @Override
    public s_2<?> realmGet$proxyState() {
        return proxyState;
    }

    public static String getSimpleClassName() {
        return "RealmGeoPoint";
    }

    /**
     * Produces a plain RealmGeoPoint holding the row's current values, or null past maxDepth or
     * for null input; the cache maps each source to its copy and the shallowest depth it was
     * reached at.
     */
    public static RealmGeoPoint createDetachedCopy(RealmGeoPoint realmObject,
            int currentDepth,
            int maxDepth,
            Map<z, l_2.a<z>> cache) {
        // Example: currentDepth 2 with maxDepth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        l_2.a<z> cachedObject = cache.get(realmObject);
        RealmGeoPoint standaloneObject;
        if (cachedObject == null) {
            standaloneObject = new RealmGeoPoint();
            cache.put(realmObject, new l_2.a<z>(currentDepth, standaloneObject));
        } else {
            // Example: an object first copied at depth 3 and met again at depth 1 is reused, its
            // depth lowered to 1 and its values copied again; met again at depth 3 or 4, the
            // cached copy is returned untouched.
            if (currentDepth >= cachedObject.a) {
                return (RealmGeoPoint) cachedObject.b;
            } else {
                standaloneObject = (RealmGeoPoint) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        standaloneObject.realmSet$lat(realmObject.realmGet$lat());
        standaloneObject.realmSet$lon(realmObject.realmGet$lon());
        return standaloneObject;
    }

    /**
     * Returns the object itself when its proxyState already holds a realm whose c_4 equals this
     * realm's, and throws when that realm's a_5 differs from this one's; otherwise it hands back a
     * proxy already cached for it or creates one through copy.
     */
    public static RealmGeoPoint copyOrUpdate(t realm, RealmGeoPointColumnInfo columnInfo, RealmGeoPoint object, boolean update, Map<z, l_2> cache, Set<ImportFlag> flags) {
        if (object instanceof l_2) {
            l_2 cachedRealmObject = (l_2) object;
            if (cachedRealmObject.realmGet$proxyState().e != null) {
                BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().e;
                if (otherRealm.a_5 != realm.a_5) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.b_3.c_4.equals(realm.b_3.c_4)) {
                    return object;
                }
            }
        }
        BaseRealm.c_2 threadContext = (BaseRealm.c_2) BaseRealm.h.get();
        // A proxy cached for the same source object earlier in this operation is returned instead
        // of creating a second row.
        l_2 realmObject = cache.get(object);
        if (realmObject != null) {
            return (RealmGeoPoint) realmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Writes both values into a native builder, creates the row from it, wraps the row with
     * newProxyInstance and records the proxy in cache so later lookups of newObject return it.
     */
    public static RealmGeoPoint copy(t realm, RealmGeoPointColumnInfo columnInfo, RealmGeoPoint newObject, boolean update, Map<z, l_2> cache, Set<ImportFlag> flags) {
        l_2 realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (RealmGeoPoint) realmObject;
        }

        Table table = realm.i.f(RealmGeoPoint.class);
        long maxColumnIndex = columnInfo.maxColumnIndexValue;
        OsSharedRealm sharedRealm = table.c_4;
        long sharedRealmPtr = sharedRealm.getNativePtr();
        long tableNativePtr = table.a_5;

        // Collect the field values in a native builder, then create the row from it
        long builderPtr = OsObjectBuilder.nativeCreateBuilder(maxColumnIndex + 1L);
        f_2 context = sharedRealm.context;
        flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);

        Double lat = newObject.realmGet$lat();
        if (lat == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.latIndex);
        } else {
            OsObjectBuilder.nativeAddDouble(builderPtr, columnInfo.latIndex, lat);
        }
        Double lon = newObject.realmGet$lon();
        if (lon == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.lonIndex);
        } else {
            OsObjectBuilder.nativeAddDouble(builderPtr, columnInfo.lonIndex, lon);
        }

        UncheckedRow row;
        // The finally block destroys the builder whether or not row creation throws, so the native
        // builder never outlives this call.
        try {
            long rowPtr = OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tableNativePtr, builderPtr, false, false);
            row = new UncheckedRow(context, table, rowPtr);
        } finally {
            OsObjectBuilder.nativeDestroyBuilder(builderPtr);
        }

        com_zaldelor_model_realmobj_RealmGeoPointRealmProxy proxy = newProxyInstance(realm, row);
        cache.put(newObject, proxy);
        return proxy;
    }

    /**
     * Returns the existing row index, writing nothing, when the object already belongs to a realm
     * with the same c_4; otherwise it creates a new row, records its index in cache, then sets
     * both columns.
     */
    public static long insert(t realm, RealmGeoPoint object, Map<z, Long> cache) {
        if (object instanceof l_2 && ((l_2)object).realmGet$proxyState().e != null && ((l_2)object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
            return ((l_2)object).realmGet$proxyState().c.getIndex();
        }
        Table table = realm.i.f(RealmGeoPoint.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        RealmGeoPointColumnInfo columnInfo = (RealmGeoPointColumnInfo) schema.f.a(RealmGeoPoint.class);
        long rowIndex = OsObject.createRow(table);
        // The index is cached before the values are set, so the entry exists even if a later set
        // throws.
        cache.put(object, rowIndex);
        Table.nativeSetDouble(tableNativePtr, columnInfo.latIndex, rowIndex, object.realmGet$lat(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.lonIndex, rowIndex, object.realmGet$lon(), false);
        return rowIndex;
    }

    /**
     * Objects already in cache are skipped, so an object yielded twice creates one row; objects
     * already in a realm with the same c_4 are cached under their existing index instead of being
     * copied.
     */
    public static void insert(t realm, Iterator<? extends z> objects, Map<z, Long> cache) {
        Table table = realm.i.f(RealmGeoPoint.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        RealmGeoPointColumnInfo columnInfo = (RealmGeoPointColumnInfo) schema.f.a(RealmGeoPoint.class);
        RealmGeoPoint object = null;
        while (objects.hasNext()) {
            object = (RealmGeoPoint) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof l_2 && ((l_2)object).realmGet$proxyState().e != null && ((l_2)object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                    cache.put(object, ((l_2)object).realmGet$proxyState().c.getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetDouble(tableNativePtr, columnInfo.latIndex, rowIndex, object.realmGet$lat(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.lonIndex, rowIndex, object.realmGet$lon(), false);
            }
        }
    }

    /**
     * Follows the same steps as the single-object insert: an object from a realm with the same c_4
     * yields its current row index, and any other object gets a freshly created row with both
     * columns set.
     */
    public static long insertOrUpdate(t realm, RealmGeoPoint object, Map<z, Long> cache) {
        if (object instanceof l_2 && ((l_2)object).realmGet$proxyState().e != null && ((l_2)object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
            return ((l_2)object).realmGet$proxyState().c.getIndex();
        }
        Table table = realm.i.f(RealmGeoPoint.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        RealmGeoPointColumnInfo columnInfo = (RealmGeoPointColumnInfo) schema.f.a(RealmGeoPoint.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetDouble(tableNativePtr, columnInfo.latIndex, rowIndex, object.realmGet$lat(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.lonIndex, rowIndex, object.realmGet$lon(), false);
        return rowIndex;
    }

    /**
     * Same loop as the bulk insert: cached objects are skipped, objects from a realm with the same
     * c_4 are cached under their row index, and each other object gets a new row.
     */
    public static void insertOrUpdate(t realm, Iterator<? extends z> objects, Map<z, Long> cache) {
        Table table = realm.i.f(RealmGeoPoint.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        RealmGeoPointColumnInfo columnInfo = (RealmGeoPointColumnInfo) schema.f.a(RealmGeoPoint.class);
        RealmGeoPoint object = null;
        while (objects.hasNext()) {
            object = (RealmGeoPoint) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof l_2 && ((l_2)object).realmGet$proxyState().e != null && ((l_2)object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                    cache.put(object, ((l_2)object).realmGet$proxyState().c.getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetDouble(tableNativePtr, columnInfo.latIndex, rowIndex, object.realmGet$lat(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.lonIndex, rowIndex, object.realmGet$lon(), false);
            }
        }
    }

    /**
     * Creates the object through realm.s with no excluded fields, then sets each coordinate only
     * when its key is present; a missing key leaves the field as created, an explicit JSON null
     * throws IllegalArgumentException, and a value org.json cannot read as a double throws
     * JSONException.
     */
    public static RealmGeoPoint createOrUpdateUsingJsonObject(t realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.emptyList();
        RealmGeoPoint obj = realm.s(RealmGeoPoint.class, true, excludeFields);
        if (json.has("lat")) {
            if (json.isNull("lat")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lat' to null.");
            } else {
                ((v0) obj).realmSet$lat((double) json.getDouble("lat"));
            }
        }
        if (json.has("lon")) {
            if (json.isNull("lon")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lon' to null.");
            } else {
                ((v0) obj).realmSet$lon((double) json.getDouble("lon"));
            }
        }
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static RealmGeoPoint createUsingJsonStream(t realm, JsonReader reader)
        throws IOException {
        final RealmGeoPoint obj = new RealmGeoPoint();
        // beginObject throws unless the stream is at the start of an object, so the reader must be
        // positioned there.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("lat")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw AppHelpers.skipAndFail(reader, "Trying to set non-nullable field 'lat' to null.");
                } else {
                    ((v0) obj).realmSet$lat((double) reader.nextDouble());
                }
            } else if (name.equals("lon")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw AppHelpers.skipAndFail(reader, "Trying to set non-nullable field 'lon' to null.");
                } else {
                    ((v0) obj).realmSet$lon((double) reader.nextDouble());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return realm.o(obj);
    }

    /**
     * Fills the thread's object context with the realm, the row, this class's column info, a false
     * flag and an empty exclude list before constructing, so the new proxy binds to row.
     */
    public static com_zaldelor_model_realmobj_RealmGeoPointRealmProxy newProxyInstance(BaseRealm realm, n_2 row) {
        // The thread's object context is filled here and read back by realm$injectObjectContext()
        final BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
        final f0 schema = realm.k();
        schema.a();
        final c_2 columnInfo = schema.f.a(RealmGeoPoint.class);
        final List<String> excludeFields = Collections.emptyList();
        objectContext.a = realm;
        objectContext.b = row;
        objectContext.c = columnInfo;
        objectContext.d = false;
        objectContext.e = excludeFields;
        final com_zaldelor_model_realmobj_RealmGeoPointRealmProxy obj = new com_zaldelor_model_realmobj_RealmGeoPointRealmProxy();
        // a() runs only after the constructor has read the context.
        objectContext.a();
        return obj;
    }

    /**
     * Two proxies are equal only when their realms' c_4 strings, their tables' j() names and their
     * row indexes all match; field values are not compared, so two rows holding the same
     * coordinates are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a plain RealmGeoPoint never equals a proxy.
        if (o == null || com_zaldelor_model_realmobj_RealmGeoPointRealmProxy.class != o.getClass()) return false;

        com_zaldelor_model_realmobj_RealmGeoPointRealmProxy aRealmGeoPoint = (com_zaldelor_model_realmobj_RealmGeoPointRealmProxy)o;

        String path = proxyState.e.b_3.c_4;
        String otherPath = aRealmGeoPoint.proxyState.e.b_3.c_4;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.c.getTable().j();
        String otherTableName = aRealmGeoPoint.proxyState.c.getTable().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.c.getIndex() != aRealmGeoPoint.proxyState.c.getIndex()) return false;

        return true;
    }

    /**
     * Combines the same three values equals compares, so equal proxies hash alike. Example with
     * both strings null and row 5: 17, then 31*17 = 527, then 31*527 = 16337, then 31*16337 + 5 =
     * 506452.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e.b_3.c_4;
        String tableName = proxyState.c.getTable().j();
        long rowIndex = proxyState.c.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XORing its high half into its low half, so
        // rows above 2^32 still change the hash.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // Invalid objects are reported without touching the row, because the getters below read
        // from it.
        if (!b0.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = AppHelpers.startStringBuilder("RealmGeoPoint = proxy[", "{lat:").append(realmGet$lat());
        stringBuilder.append("}").append(",");
        stringBuilder.append("{lon:").append(realmGet$lon());
        return AppHelpers.appendTwoStrings(stringBuilder, "}", "]");
    }

}
