/*
 * Maps the RealmMapLong model, a nullable string name and a nullable integer description, onto
 * rows of a Realm table and back. createExpectedObjectSchemaInfo declares the two columns, and
 * ColumnInfo resolves their indexes from the live schema. newProxyInstance wraps a row in a proxy
 * whose realm$injectObjectContext copies the realm, row and column info out of the shared
 * BaseRealm context, so each getter and setter then reads or writes that row directly. The static
 * copy, insert, insertOrUpdate and JSON methods move data from unmanaged objects or JSON into
 * rows, while createDetachedCopy copies a row back into a plain object. equals and hashCode
 * identify a proxy by the realm's b_3.c_4 string, its table name and its row index.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.zaldelor.model.realmobj.RealmMapLong;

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

import l.b.b0;
import l.b.c1;
import l.b.f0;
import l.b.s_2;
import l.b.t;
import l.b.w1.c_2;
import l.b.w1.f_2;
import l.b.w1.l_2;
import l.b.w1.n_2;
import l.b.z;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class com_zaldelor_model_realmobj_RealmMapLongRealmProxy extends RealmMapLong
    implements l_2, c1 {

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance
     * rather than building a new one.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Holds the column indexes for the two fields as resolved from a given schema, so accessors
     * address columns by index instead of by name; the 2 passed to super matches the two columns
     * declared in createExpectedObjectSchemaInfo.
     */
    public static final class ColumnInfo extends c_2 {
        public long nameIndex;
        public long descriptionIndex;
        public long maxColumnIndex;

        public ColumnInfo(OsSchemaInfo schemaInfo) {
            super(2, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmMapLong");
            this.nameIndex = a("name", "name", objectSchemaInfo);
            this.descriptionIndex = a("description", "description", objectSchemaInfo);
            // Kept so copy can size its object builder at maxColumnIndex + 1 slots.
            this.maxColumnIndex = objectSchemaInfo.a();
        }

        @Override
        public final void b(c_2 rawSrc, c_2 rawDst) {
            final ColumnInfo src = (ColumnInfo) rawSrc;
            final ColumnInfo dst = (ColumnInfo) rawDst;
            dst.nameIndex = src.nameIndex;
            dst.descriptionIndex = src.descriptionIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

    /**
     * Filled by realm$injectObjectContext from the shared context and null until then, like
     * proxyState below.
     */
    public com_zaldelor_model_realmobj_RealmMapLongRealmProxy.ColumnInfo columnInfo;
    public s_2<RealmMapLong> proxyState;

    public com_zaldelor_model_realmobj_RealmMapLongRealmProxy() {
        proxyState.c();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early once proxyState exists, so a second call keeps the original row and realm
        // instead of rereading the shared context.
        if (proxyState != null) {
            return;
        }
        // Reads what newProxyInstance stored just before calling the constructor: context.a holds
        // the realm, b the row, c the column info, d a flag copied into proxyState.f and e the
        // exclude list.
        final BaseRealm.c_2 context = (BaseRealm.c_2) BaseRealm.h.get();
        columnInfo = (com_zaldelor_model_realmobj_RealmMapLongRealmProxy.ColumnInfo) context.c;

        proxyState = new s_2<RealmMapLong>(this);
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.e.b();
        // Reads straight from the row held in proxyState.c at the column index resolved in
        // ColumnInfo.
        return (java.lang.String) proxyState.c.getString(columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        // Two write paths: when proxyState.b is set, the value goes through the row's table at
        // this row's index, and nothing is written at all if proxyState.f is false (it comes from
        // context.d, which newProxyInstance fills with false); otherwise the row itself is written
        // after proxyState.e.b().
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final n_2 row$realm = proxyState.c;
            if (value == null) {
                row$realm.getTable().t(columnInfo.nameIndex, row$realm.getIndex(), true );
            } else {
                row$realm.getTable().u(columnInfo.nameIndex, row$realm.getIndex(), (String) value, true );
            }
        } else {
            proxyState.e.b();
            if (value == null) {
                proxyState.c.setNull(columnInfo.nameIndex);
            } else {
                proxyState.c.setString(columnInfo.nameIndex, (String) value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Long realmGet$description() {
        proxyState.e.b();
        // A null column returns null before getLong is reached, so callers can tell an unset
        // description from a stored number.
        if (proxyState.c.isNull(columnInfo.descriptionIndex)) {
            return null;
        }
        return (java.lang.Long) proxyState.c.getLong(columnInfo.descriptionIndex);
    }

    @Override
    public void realmSet$description(Long value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final n_2 row$realm = proxyState.c;
            if (value == null) {
                row$realm.getTable().t(columnInfo.descriptionIndex, row$realm.getIndex(), true );
            } else {
                // The (long) cast unboxes value, which is known to be non-null on this branch, so
                // it cannot throw NullPointerException.
                row$realm.getTable().s(columnInfo.descriptionIndex, row$realm.getIndex(), (long) value, true );
            }
        } else {
            proxyState.e.b();
            if (value == null) {
                proxyState.c.setNull(columnInfo.descriptionIndex);
            } else {
                proxyState.c.setLong(columnInfo.descriptionIndex, (long) value);
            }
        }
    }

    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Two persisted and no computed properties; the array length must equal the number of
        // slots filled below, name at index 0 and description at index 1.
        long[] persistedProperties = new long[2];
        long[] computedProperties = new long[0];
        persistedProperties[0] = Property.nativeCreatePersistedProperty("name", Property.a(RealmFieldType.STRING, false), false, false);
        int propertyIndex = 0 + 1;
        persistedProperties[propertyIndex] = Property.nativeCreatePersistedProperty("description", Property.a(RealmFieldType.INTEGER, false), false, false);
        if (propertyIndex + 1 == -1) {
            throw new IllegalStateException("'OsObjectSchemaInfo.build()' has been called before on this object.");
        }
        // Registered under the name RealmMapLong, the same string ColumnInfo looks up and
        // getSimpleClassName returns.
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("RealmMapLong", null);
        OsObjectSchemaInfo.nativeAddProperties(info.a, persistedProperties, computedProperties);
        return info;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static com_zaldelor_model_realmobj_RealmMapLongRealmProxy.ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new com_zaldelor_model_realmobj_RealmMapLongRealmProxy.ColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "RealmMapLong";
    }

    /**
     * Keys missing from json leave the field as realm.s created it, while an explicit JSON null
     * stores null; for example {"name":"a"} sets only name, and {"description":null} sets only
     * description, to null. getLong throws JSONException when the value cannot be read as a
     * number.
     */
    public static RealmMapLong createOrUpdateUsingJsonObject(t realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        RealmMapLong obj = realm.s(RealmMapLong.class, true, excludeFields);
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((c1)obj).realmSet$name(null);
            } else {
                ((c1)obj).realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                ((c1)obj).realmSet$description(null);
            } else {
                ((c1)obj).realmSet$description((Long) json.getLong("description"));
            }
        }
        return obj;
    }

    /**
     * Fills a new unmanaged RealmMapLong from the reader field by field, then returns whatever
     * realm.o gives back for it.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static RealmMapLong createUsingJsonStream(t realm, JsonReader reader)
        throws IOException {
        RealmMapLong obj = new RealmMapLong();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("name")) {
                // A null token must still be consumed with skipValue, otherwise the next nextName
                // call would find a value where it expects a name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((c1)obj).realmSet$name(null);
                } else {
                    ((c1)obj).realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("description")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((c1)obj).realmSet$description(null);
                } else {
                    ((c1)obj).realmSet$description((Long) reader.nextLong());
                }
            } else {
                // Unknown keys are skipped whole, including nested objects or arrays, so extra
                // JSON fields are ignored instead of failing the parse.
                reader.skipValue();
            }
        }
        reader.endObject();
        return realm.o(obj);
    }

    /**
     * Hands the realm, row and column info to the constructor indirectly through the shared
     * context, because realm$injectObjectContext reads them from BaseRealm.h.get(); the context
     * must be filled before the constructor runs, and objectContext.a() is called only once the
     * proxy exists.
     */
    public static com_zaldelor_model_realmobj_RealmMapLongRealmProxy newProxyInstance(BaseRealm realm, n_2 row) {
        final BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
        f0 schema = realm.k();
        // schema.a() runs before schema.f is read, the same order the insert and insertOrUpdate
        // methods use.
        schema.a();
        c_2 columnInfo = schema.f.a(RealmMapLong.class);
        List<String> excludeFields = Collections.emptyList();
        objectContext.a = realm;
        objectContext.b = row;
        objectContext.c = columnInfo;
        objectContext.d = false;
        objectContext.e = excludeFields;
        com_zaldelor_model_realmobj_RealmMapLongRealmProxy obj = new com_zaldelor_model_realmobj_RealmMapLongRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * An object that is already a proxy of a realm with the same b_3.c_4 string is returned as it
     * is, and one tied to a realm whose a_5 differs is rejected with IllegalArgumentException.
     * Otherwise a cached copy is reused, or copy makes a new row.
     */
    public static RealmMapLong copyOrUpdate(t realm, com_zaldelor_model_realmobj_RealmMapLongRealmProxy.ColumnInfo columnInfo, RealmMapLong object, boolean update, Map<z, l_2> cache, Set<ImportFlag> flags) {
        if (object instanceof l_2) {
            final l_2 realmProxy = (l_2) object;
            if (realmProxy.realmGet$proxyState().e != null) {
                final BaseRealm otherRealm = realmProxy.realmGet$proxyState().e;
                if (otherRealm.a_5 != realm.a_5) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.b_3.c_4.equals(realm.b_3.c_4)) {
                    return object;
                }
            }
        }
        final BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
        // Keyed by the source object, so the same object met twice in one copy run maps to a
        // single row.
        l_2 cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmMapLong) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Builds the row in one native step: each field is added to a builder, with null values added
     * as explicit nulls, then nativeCreateOrUpdate turns the builder into a row of RealmMapLong's
     * table.
     */
    public static RealmMapLong copy(t realm, com_zaldelor_model_realmobj_RealmMapLongRealmProxy.ColumnInfo columnInfo, RealmMapLong newObject, boolean update, Map<z, l_2> cache, Set<ImportFlag> flags) {
        l_2 realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (RealmMapLong) realmObject;
        }

        Table table = realm.i.f(RealmMapLong.class);
        long maxColumnIndex = columnInfo.maxColumnIndex;
        OsSharedRealm sharedRealm = table.c_4;
        long sharedRealmPtr = sharedRealm.getNativePtr();
        long tableNativePtr = table.a_5;
        // Sized one past the highest column index, so every index in ColumnInfo is a valid slot;
        // for example, maxColumnIndex 2 gives a builder with 3 slots.
        long builderPtr = OsObjectBuilder.nativeCreateBuilder(maxColumnIndex + 1L);
        f_2 context = sharedRealm.context;
        flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);

        long nameIndex = columnInfo.nameIndex;
        String realmGet$name = ((c1) newObject).realmGet$name();
        if (realmGet$name == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, nameIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, nameIndex, realmGet$name);
        }
        long descriptionIndex = columnInfo.descriptionIndex;
        Long realmGet$description = ((c1) newObject).realmGet$description();
        if (realmGet$description == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, descriptionIndex);
        } else {
            OsObjectBuilder.nativeAddInteger(builderPtr, descriptionIndex, realmGet$description);
        }

        UncheckedRow row;
        try {
            long rowPtr = OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tableNativePtr, builderPtr, false, false);
            row = new UncheckedRow(context, table, rowPtr);
        } finally {
            OsObjectBuilder.nativeDestroyBuilder(builderPtr);
        }
        com_zaldelor_model_realmobj_RealmMapLongRealmProxy obj = newProxyInstance(realm, row);
        // Cached only after the row exists, so later copies of newObject in the same run return
        // this proxy instead of adding another row.
        cache.put(newObject, obj);
        return obj;
    }

    /**
     * Returns the existing row index without writing anything when object is already a proxy in a
     * realm with the same b_3.c_4 string. Otherwise it appends a new row and writes only the
     * non-null fields, leaving null fields at the new row's initial values; unlike copy, it
     * returns a row index rather than an object.
     */
    public static long insert(t realm, RealmMapLong object, Map<z, Long> cache) {
        if (object instanceof l_2
                && ((l_2)object).realmGet$proxyState().e != null
                && ((l_2)object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
            return ((l_2)object).realmGet$proxyState().c.getIndex();
        }
        Table table = realm.i.f(RealmMapLong.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        ColumnInfo columnInfo = (ColumnInfo) schema.f.a(RealmMapLong.class);
        long rowIndex = OsObject.createRow(table);
        // Recorded as soon as the row exists, so callers can find the row index for object through
        // cache.
        cache.put(object, rowIndex);
        String realmGet$name = ((c1) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        Number realmGet$description = ((c1) object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description.longValue(), false);
        }
        return rowIndex;
    }

    /**
     * Applies the same per-object rules as the single insert, but looks up the table, schema and
     * column info only once for the whole batch. Objects already in cache are skipped, so a
     * duplicate in the iterator adds only one row; each element is cast to RealmMapLong, so any
     * other type throws ClassCastException.
     */
    public static void insert(t realm, Iterator<? extends z> objects, Map<z, Long> cache) {
        Table table = realm.i.f(RealmMapLong.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        ColumnInfo columnInfo = (ColumnInfo) schema.f.a(RealmMapLong.class);
        z object = null;
        while (objects.hasNext()) {
            object = (RealmMapLong) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof l_2
                    && ((l_2)object).realmGet$proxyState().e != null
                    && ((l_2)object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                // An object already in this realm is recorded with its existing row index instead
                // of getting a new row.
                cache.put(object, ((l_2)object).realmGet$proxyState().c.getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            String realmGet$name = ((c1) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            }
            Number realmGet$description = ((c1) object).realmGet$description();
            if (realmGet$description != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description.longValue(), false);
            }
        }
    }

    /**
     * Differs from insert only in writing explicit nulls for null fields instead of skipping them.
     * No existing row is looked up, so each object not already in this realm still gets a new row.
     */
    public static long insertOrUpdate(t realm, RealmMapLong object, Map<z, Long> cache) {
        if (object instanceof l_2
                && ((l_2)object).realmGet$proxyState().e != null
                && ((l_2)object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
            return ((l_2)object).realmGet$proxyState().c.getIndex();
        }
        Table table = realm.i.f(RealmMapLong.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        ColumnInfo columnInfo = (ColumnInfo) schema.f.a(RealmMapLong.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$name = ((c1) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        Number realmGet$description = ((c1) object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache skipping and the same shortcut for objects
     * already in this realm as the batch insert.
     */
    public static void insertOrUpdate(t realm, Iterator<? extends z> objects, Map<z, Long> cache) {
        Table table = realm.i.f(RealmMapLong.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        ColumnInfo columnInfo = (ColumnInfo) schema.f.a(RealmMapLong.class);
        z object = null;
        while (objects.hasNext()) {
            object = (RealmMapLong) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof l_2
                    && ((l_2)object).realmGet$proxyState().e != null
                    && ((l_2)object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                cache.put(object, ((l_2)object).realmGet$proxyState().c.getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            String realmGet$name = ((c1) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
            }
            Number realmGet$description = ((c1) object).realmGet$description();
            if (realmGet$description != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
            }
        }
    }

    /**
     * Returns null when realmObject is null or currentDepth exceeds maxDepth; with maxDepth 0, a
     * call at depth 1 yields null.
     */
    public static RealmMapLong createDetachedCopy(RealmMapLong realmObject, int currentDepth, int maxDepth, Map<z, l_2.a<z>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        l_2.a<z> cachedObject = cache.get(realmObject);
        RealmMapLong unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RealmMapLong();
            cache.put(realmObject, new l_2.a<z>(currentDepth, unmanagedObject));
        } else {
            // A copy cached at the same or a shallower depth is returned unchanged. If the object
            // is now reached at a shallower depth, for example cached at 2 and reached at 1, the
            // same unmanaged object is reused, its recorded depth lowered to 1 and its fields
            // copied again.
            if (currentDepth >= cachedObject.a) {
                return (RealmMapLong) cachedObject.b;
            }
            unmanagedObject = (RealmMapLong) cachedObject.b;
            cachedObject.a = currentDepth; // Update cache data with newer object
        }
        ((c1)unmanagedObject).realmSet$name(((c1)realmObject).realmGet$name());
        ((c1)unmanagedObject).realmSet$description(((c1)realmObject).realmGet$description());
        return unmanagedObject;
    }

    @Override
    public s_2<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public String toString() {
        // An object for which b0.isValid returns false gets a fixed text without any read of the
        // row; otherwise the output looks like RealmMapLong = proxy[{name:abc},{description:5}],
        // with null fields printed as null.
        if (!b0.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmMapLong = proxy[");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact proxy class, so a plain RealmMapLong or any subclass is never equal
        // to a proxy.
        if (o == null || com_zaldelor_model_realmobj_RealmMapLongRealmProxy.class != o.getClass()) return false;

        com_zaldelor_model_realmobj_RealmMapLongRealmProxy aRealmMapLong = (com_zaldelor_model_realmobj_RealmMapLongRealmProxy)o;

        // Two proxies are equal only when the realm's b_3.c_4 string, the table name and the row
        // index all match; field values are never compared, and the string checks treat two nulls
        // as equal.
        String path = proxyState.e.b_3.c_4;
        String otherPath = aRealmMapLong.proxyState.e.b_3.c_4;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.c.getTable().j();
        String otherTableName = aRealmMapLong.proxyState.c.getTable().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.c.getIndex() != aRealmMapLong.proxyState.c.getIndex()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.e.b_3.c_4;
        String tableName = proxyState.c.getTable().j();
        long rowIndex = proxyState.c.getIndex();

        // Hashes the same three values that equals compares, so equal proxies always hash alike.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long row index into an int by XOR of its high and low 32 bits; for example,
        // row 5 contributes 5, since its high half is zero.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
}
