/*
 * Binds RealmFeatureObject's two string fields, name and description, to rows of a native Realm
 * table, and moves data between plain objects, JSON and that table. newProxyInstance fills a
 * per-thread context from BaseRealm.h. realm$injectObjectContext reads that context back into
 * proxyState and columnInfo. Every accessor then goes through proxyState's row, using the column
 * indexes held in RealmFeatureObjectColumnInfo. copyOrUpdate and copy build new rows through a
 * native object builder, insert and insertOrUpdate write fields straight to the table, and
 * createDetachedCopy reads a managed object back into a plain one. Identity in equals and hashCode
 * rests on the Realm's c_4 string, the table name and the row index, not on field values.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.zaldelor.model.realmobj.RealmFeatureObject;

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
import l.b.f0;
import l.b.s_2;
import l.b.t;
import l.b.u0;
import l.b.w1.c_2;
import l.b.w1.f_2;
import l.b.w1.l_2;
import l.b.w1.n_2;
import l.b.z;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The accessors, hashCode and equals dereference proxyState without a null check, so they depend
 * on realm$injectObjectContext having already run for this instance.
 */
public class com_zaldelor_model_realmobj_RealmFeatureObjectRealmProxy extends RealmFeatureObject
    implements l_2, u0 {

    /**
     * Built once when the class loads; it describes a table named RealmFeatureObject with name in
     * slot 0 and description in slot 1.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indexes for this object's table, taken from the thread context in
     * realm$injectObjectContext; getters and setters find their columns only through it.
     */
    public RealmFeatureObjectColumnInfo columnInfo;
    /**
     * Holds the owning BaseRealm in e and the backing row in c, both copied from the thread
     * context; it stays null until realm$injectObjectContext runs.
     */
    public s_2<RealmFeatureObject> proxyState;

    /**
     * Maps each field to its native column index for one schema; the count 2 passed to the
     * superclass matches the two fields resolved in the constructor.
     */
    @SuppressWarnings("all")
    public static final class RealmFeatureObjectColumnInfo extends c_2 {
        public long nameIndex;
        public long descriptionIndex;
        public long maxColumnIndex;

        public RealmFeatureObjectColumnInfo(final OsSchemaInfo schemaInfo) {
            super(2, true);
            final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmFeatureObject");
            // Each lookup resolves a field by its name in the RealmFeatureObject schema, so these
            // strings must match the property names registered in createExpectedObjectSchemaInfo.
            this.nameIndex = this.a("name", "name", objectSchemaInfo);
            this.descriptionIndex = this.a("description", "description", objectSchemaInfo);
            // copy sizes its native builder from this value plus one.
            this.maxColumnIndex = objectSchemaInfo.a();
        }

        /**
         * Copies all three indexes from src into dst; both arguments must be
         * RealmFeatureObjectColumnInfo or the casts throw ClassCastException.
         */
        @Override
        public final void b(final c_2 src, final c_2 dst) {
            final RealmFeatureObjectColumnInfo srcInfo = (RealmFeatureObjectColumnInfo) src;
            final RealmFeatureObjectColumnInfo dstInfo = (RealmFeatureObjectColumnInfo) dst;

            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.descriptionIndex = srcInfo.descriptionIndex;
            dstInfo.maxColumnIndex = srcInfo.maxColumnIndex;
        }
    }

    public com_zaldelor_model_realmobj_RealmFeatureObjectRealmProxy() {
        proxyState.c();
    }

    /**
     * Returns at once if proxyState is already set, so repeated calls keep the first context.
     * Otherwise it copies the realm, the row, the column info and the remaining context values
     * that newProxyInstance stored in the thread-local.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The cast assumes the thread-local holds a BaseRealm.c_2, which is the type
        // newProxyInstance fills.
        final BaseRealm.c_2 context = (BaseRealm.c_2) BaseRealm.h.get();
        this.columnInfo = (RealmFeatureObjectColumnInfo) context.c;

        this.proxyState = new s_2<RealmFeatureObject>(this);
        this.proxyState.e = context.a;
        this.proxyState.c = context.b;
        this.proxyState.f = context.d;
        this.proxyState.g = context.e;

    }

    /**
     * Calls proxyState.e.b() before reading, as both getters and the non-b path of both setters
     * do, then reads the string at nameIndex from the backing row.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$name() {
        this.proxyState.e.b();
        return (java.lang.String) this.proxyState.c.getString(this.columnInfo.nameIndex);
    }

    /**
     * Takes one of two paths. When proxyState.b is set, it returns without writing unless
     * proxyState.f is also set; otherwise it writes through the row's Table, with a trailing true
     * argument. When b is clear, it calls e.b() and then writes on the row itself. A null value
     * goes to the null-setting call on either path.
     */
    @Override
    public void realmSet$name(String value) {
        if (this.proxyState.b) {
            if (!this.proxyState.f) {
                return;
            }
            final n_2 row = this.proxyState.c;
            if (value == null) {
                row.getTable().t(this.columnInfo.nameIndex, row.getIndex(), true);
            } else {
                row.getTable().u(this.columnInfo.nameIndex, row.getIndex(), value, true);
            }
            return;
        }

        this.proxyState.e.b();
        if (value == null) {
            this.proxyState.c.setNull(this.columnInfo.nameIndex);
            return;
        }
        this.proxyState.c.setString(this.columnInfo.nameIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$description() {
        this.proxyState.e.b();
        return (java.lang.String) this.proxyState.c.getString(this.columnInfo.descriptionIndex);
    }

    /**
     * Same two-path logic as realmSet$name, applied to descriptionIndex; keep the two setters in
     * step when changing either one.
     */
    @Override
    public void realmSet$description(String value) {
        if (this.proxyState.b) {
            if (!this.proxyState.f) {
                return;
            }
            final n_2 row = this.proxyState.c;
            if (value == null) {
                row.getTable().t(this.columnInfo.descriptionIndex, row.getIndex(), true);
            } else {
                row.getTable().u(this.columnInfo.descriptionIndex, row.getIndex(), value, true);
            }
            return;
        }

        this.proxyState.e.b();
        if (value == null) {
            this.proxyState.c.setNull(this.columnInfo.descriptionIndex);
            return;
        }
        this.proxyState.c.setString(this.columnInfo.descriptionIndex, value);
    }

    /**
     * Registers two persisted STRING properties, name then description, with no computed
     * properties, and wraps them in an OsObjectSchemaInfo named RealmFeatureObject.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final long[] persistedProperties = new long[2];
        final long[] computedProperties = new long[0];

        persistedProperties[0] = Property.nativeCreatePersistedProperty("name", Property.a(RealmFieldType.STRING, false), false, false);
        int propertyCount = 0 + 1;
        persistedProperties[propertyCount] = Property.nativeCreatePersistedProperty("description", Property.a(RealmFieldType.STRING, false), false, false);

        if (propertyCount + 1 == -1) {
            throw new IllegalStateException("'OsObjectSchemaInfo.build()' has been called before on this object.");
        }
        final OsObjectSchemaInfo info = new OsObjectSchemaInfo("RealmFeatureObject", null);
        OsObjectSchemaInfo.nativeAddProperties(info.a, persistedProperties, computedProperties);
        return info;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    @SuppressWarnings("cast")
    public static RealmFeatureObjectColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmFeatureObjectColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "RealmFeatureObject";
    }

    /**
     * Creates a managed object through realm.s, then sets only the keys present in json. An absent
     * key leaves the field as created, and an explicit JSON null sets it to null. For example,
     * {"name":"A"} sets name to "A" and leaves description untouched.
     */
    @SuppressWarnings("cast")
    public static RealmFeatureObject createOrUpdateUsingJsonObject(final t realm, final JSONObject json, final boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();

        final RealmFeatureObject obj = (RealmFeatureObject) realm.s(RealmFeatureObject.class, true, excludeFields);
        final u0 objProxy = obj;
        if (json.has("name")) {
	          if (json.isNull("name")) {
	              objProxy.realmSet$name(null);
	          } else {
	              objProxy.realmSet$name((java.lang.String) json.getString("name"));
	          }
	      }
        if (json.has("description")) {
	          if (json.isNull("description")) {
	              objProxy.realmSet$description(null);
	          } else {
	              objProxy.realmSet$description((java.lang.String) json.getString("description"));
	          }
	      }
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static RealmFeatureObject createUsingJsonStream(final t realm, final JsonReader reader) throws IOException {
        final RealmFeatureObject obj = new RealmFeatureObject();
        final u0 objProxy = obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                } else {
                    objProxy.realmSet$name((java.lang.String) reader.nextString());
                }
            } else if (name.equals("description")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$description(null);
                } else {
                    objProxy.realmSet$description((java.lang.String) reader.nextString());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return realm.o(obj);
    }

    /**
     * Checks a proxy's Realm in two steps. If its a_5 differs from realm's, the method throws
     * IllegalArgumentException. If its c_4 string matches realm's, it returns realmObject
     * unchanged. A proxy with no Realm, or a plain object, falls through to the cache, where a hit
     * returns the copy already made for that object. Everything else goes to copy.
     */
    public static RealmFeatureObject copyOrUpdate(final t realm, final RealmFeatureObjectColumnInfo columnInfo, final RealmFeatureObject realmObject, final boolean update, final Map<z, l_2> cache, Set<ImportFlag> flags) {
        if (realmObject instanceof l_2) {
            l_2 proxy = (l_2) realmObject;
            final BaseRealm otherRealm = proxy.realmGet$proxyState().e;
            if (otherRealm != null) {
                if (otherRealm.a_5 != realm.a_5) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.b_3.c_4.equals(realm.b_3.c_4)) {
                    return realmObject;
                }
            }
        }
        final BaseRealm.c_2 threadContext = (BaseRealm.c_2) BaseRealm.h.get();
        final l_2 cachedRealmObject = cache.get(realmObject);
        if (cachedRealmObject != null) {
            return (RealmFeatureObject) cachedRealmObject;
        }

        return copy(realm, columnInfo, realmObject, update, cache, flags);
    }

    /**
     * Copies a plain object's two strings into a new row through a native builder keyed by column
     * index; null strings are added as explicit nulls rather than skipped.
     */
    public static RealmFeatureObject copy(final t realm, final RealmFeatureObjectColumnInfo columnInfo, final RealmFeatureObject newObject, final boolean update, final Map<z, l_2> cache, Set<ImportFlag> flags) {
        final l_2 cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmFeatureObject) cachedRealmObject;
        }

        final Table _table = realm.i.f(RealmFeatureObject.class);
        final long columnCount = columnInfo.maxColumnIndex;
        final OsSharedRealm sharedRealm = _table.c_4;
        final long sharedRealmPtr = sharedRealm.getNativePtr();
        final long tablePtr = _table.a_5;
        // create a native object builder to construct the properties of the new object.
        final long builderPtr = OsObjectBuilder.nativeCreateBuilder(columnCount + 1L);
        final f_2 context = sharedRealm.context;
        flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);

        String realmGet$name = newObject.realmGet$name();
        if (realmGet$name == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.nameIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.nameIndex, realmGet$name);
        }

        String realmGet$description = newObject.realmGet$description();
        if (realmGet$description == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.descriptionIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.descriptionIndex, realmGet$description);
        }

        // The builder holds native memory, so it is destroyed in finally whether or not creating
        // the row throws.
        final UncheckedRow uncheckedRow;
        try {
            final long rowPtr = OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tablePtr, builderPtr, false, false);
            uncheckedRow = new UncheckedRow(context, _table, rowPtr);
        } finally {
            OsObjectBuilder.nativeDestroyBuilder(builderPtr);
        }
        final com_zaldelor_model_realmobj_RealmFeatureObjectRealmProxy managedObject = newProxyInstance(realm, uncheckedRow);
        // Storing the source against its managed copy lets later references to the same object
        // within one operation reuse this row instead of creating another.
        cache.put(newObject, managedObject);
        return managedObject;
    }

    /**
     * The thread-local context must be filled before the proxy is constructed, because
     * realm$injectObjectContext reads the realm, row and column info from that same context. Here
     * d is set to false, which realm$injectObjectContext copies into proxyState.f, and the exclude
     * list is empty. objectContext.a() is called only once the proxy exists.
     */
    public static com_zaldelor_model_realmobj_RealmFeatureObjectRealmProxy newProxyInstance(BaseRealm realm, n_2 row) {
        final BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
        final f0 schema = realm.k();
        schema.a();
        final c_2 columnInfo = schema.f.a(RealmFeatureObject.class);
        final List<String> excludeFields = Collections.emptyList();
        objectContext.a = realm;
        objectContext.b = row;
        objectContext.c = columnInfo;
        objectContext.d = false;
        objectContext.e = excludeFields;
        final com_zaldelor_model_realmobj_RealmFeatureObjectRealmProxy proxy = new com_zaldelor_model_realmobj_RealmFeatureObjectRealmProxy();
        objectContext.a();
        return proxy;
    }

    /**
     * Returns null past maxDepth or for a null object. For example, with maxDepth 0 a call at
     * depth 0 makes a copy, while a call at depth 1 returns null.
     */
    public static RealmFeatureObject createDetachedCopy(final RealmFeatureObject realmObject, final int currentDepth, final int maxDepth, final Map<z, l_2.a<z>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        final l_2.a<z> cachedObject = cache.get(realmObject);
        final RealmFeatureObject unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RealmFeatureObject();
            // The cache entry is stored before any field is copied, so a later request for the
            // same source during this copy finds it.
            cache.put(realmObject, new l_2.a<z>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached copy, refilling it when it was made at a greater depth.
            if (currentDepth >= cachedObject.a) {
                return (RealmFeatureObject) cachedObject.b;
            } else {
                unmanagedObject = (RealmFeatureObject) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        final u0 unmanagedCopy = unmanagedObject;
        final u0 realmSource = realmObject;

        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$description(realmSource.realmGet$description());

        return unmanagedObject;
    }

    /**
     * Returns the existing row index for a proxy already in this Realm, judged by a matching c_4
     * string. Otherwise it creates a row, records it in cache and writes only the non-null
     * strings, so a null field leaves that cell unwritten.
     */
    public static long insert(t realm, RealmFeatureObject object, Map<z, Long> cache) {
        if (object instanceof l_2) {
            final l_2 proxy = (l_2) object;
            if (proxy.realmGet$proxyState().e != null && proxy.realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                return proxy.realmGet$proxyState().c.getIndex();
            }
        }
        final Table table = realm.i.f(RealmFeatureObject.class);
        final long tableNativePtr = table.a_5;
        final f0 schema = realm.i;
        schema.a();
        final RealmFeatureObjectColumnInfo columnInfo = (RealmFeatureObjectColumnInfo) schema.f.a(RealmFeatureObject.class);
        final long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$description = object.realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        }
        return rowIndex;
    }

    /**
     * Resolves the table and column info once for the whole iterator. Objects already in cache are
     * skipped, so an object that appears twice gets one row. Each element must be a
     * RealmFeatureObject, or the cast throws ClassCastException.
     */
    public static void insert(t realm, Iterator<? extends z> objects, Map<z, Long> cache) {
        final Table table = realm.i.f(RealmFeatureObject.class);
        final long tableNativePtr = table.a_5;
        final f0 schema = realm.i;
        schema.a();
        final RealmFeatureObjectColumnInfo columnInfo = (RealmFeatureObjectColumnInfo) schema.f.a(RealmFeatureObject.class);
        while (objects.hasNext()) {
            final RealmFeatureObject object = (RealmFeatureObject) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof l_2) {
                final l_2 proxy = (l_2) object;
                if (proxy.realmGet$proxyState().e != null && proxy.realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                    cache.put(object, proxy.realmGet$proxyState().c.getIndex());
                    continue;
                }
            }
            final long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            String realmGet$name = object.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            }
            String realmGet$description = object.realmGet$description();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
            }
        }
    }

    /**
     * Same flow as the single insert, including a new row for each object not already in this
     * Realm, but a null string is written as an explicit null with nativeSetNull instead of being
     * left unwritten.
     */
    public static long insertOrUpdate(t realm, RealmFeatureObject object, Map<z, Long> cache) {
        if (object instanceof l_2) {
            final l_2 proxy = (l_2) object;
            if (proxy.realmGet$proxyState().e != null && proxy.realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                return proxy.realmGet$proxyState().c.getIndex();
            }
        }
        final Table table = realm.i.f(RealmFeatureObject.class);
        final long tableNativePtr = table.a_5;
        final f0 schema = realm.i;
        schema.a();
        final RealmFeatureObjectColumnInfo columnInfo = (RealmFeatureObjectColumnInfo) schema.f.a(RealmFeatureObject.class);
        final long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$description = object.realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. Like the bulk insert, it skips cached objects and records
     * proxies already in this Realm under their current row index without writing to them.
     */
    public static void insertOrUpdate(t realm, Iterator<? extends z> objects, Map<z, Long> cache) {
        final Table table = realm.i.f(RealmFeatureObject.class);
        final long tableNativePtr = table.a_5;
        final f0 schema = realm.i;
        schema.a();
        final RealmFeatureObjectColumnInfo columnInfo = (RealmFeatureObjectColumnInfo) schema.f.a(RealmFeatureObject.class);
        while (objects.hasNext()) {
            final RealmFeatureObject object = (RealmFeatureObject) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof l_2) {
                final l_2 proxy = (l_2) object;
                if (proxy.realmGet$proxyState().e != null && proxy.realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                    cache.put(object, proxy.realmGet$proxyState().c.getIndex());
                    continue;
                }
            }
            final long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            String realmGet$name = object.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
            }
            String realmGet$description = object.realmGet$description();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
            }
        }
    }

    /**
     * Checks validity first because the getters below read the backing row. With name "A" and a
     * null description, the output is RealmFeatureObject = proxy[{name:A},{description:null}].
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!b0.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmFeatureObject = proxy[");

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

    /**
     * copyOrUpdate and the insert methods read the Realm and row from this state to detect objects
     * that are already managed.
     */
    @Override
    public s_2<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm's c_4 string, the table name and the row index with the 17/31 scheme,
     * using the same three values that equals compares. The index is folded to 32 bits: row 5
     * contributes 5, while row 2^32+1 becomes 2^32 after the XOR, which casts to 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e.b_3.c_4;
        String tableName = this.proxyState.c.getTable().j();
        long rowIndex = proxyState.c.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share class, c_4 string, table name and row index. Field
     * values are not compared, so two different rows holding the same strings are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (com_zaldelor_model_realmobj_RealmFeatureObjectRealmProxy.class != o.getClass()) return false;

        com_zaldelor_model_realmobj_RealmFeatureObjectRealmProxy aRealmFeatureObject = (com_zaldelor_model_realmobj_RealmFeatureObjectRealmProxy)o;

        String path = proxyState.e.b_3.c_4;
        String otherPath = aRealmFeatureObject.proxyState.e.b_3.c_4;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.c.getTable().j();
        String otherTableName = aRealmFeatureObject.proxyState.c.getTable().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.c.getIndex() != aRealmFeatureObject.proxyState.c.getIndex()) return false;

        return true;
    }
}
