/*
 * Maps the Profession model onto a Realm table with four columns: professionTypeId,
 * professionType, isChecked and professionIcon. Static methods build the expected schema, resolve
 * column indices and move data between plain Profession objects, JSON and table rows: copy writes
 * through a native object builder, the insert methods write cells directly, and createDetachedCopy
 * reads a row back into a new unmanaged object. Managed instances come from newProxyInstance,
 * which fills the context from BaseRealm.h.get() before construction so realm$injectObjectContext
 * can pick up the realm, row and column info. The accessor methods then read and write that row
 * using the indices held in ColumnInfo.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.zaldelor.model.response.Profession;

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

import l.b.f0;
import l.b.s_2;
import l.b.t;
import l.b.u1;
import l.b.w1.c_2;
import l.b.w1.f_2;
import l.b.w1.l_2;
import l.b.w1.n_2;
import l.b.z;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance stands for one row of the Profession table, and the overridden realmGet$ and
 * realmSet$ methods go to that row instead of to plain fields.
 */
public class com_zaldelor_model_response_ProfessionRealmProxy extends Profession
        implements l_2, u1 {

    /**
     * Built once when the class loads, and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Set only in realm$injectObjectContext. The accessors need it to turn each field into a
     * column index.
     */
    public ColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs, and every accessor dereferences it.
     */
    public s_2<Profession> proxyState;

    /**
     * Holds the column index of each Profession field as it was found in the schema at run time,
     * so the accessors need not look columns up by name.
     */
    public static final class ColumnInfo extends c_2 {
        public long professionTypeIdIndex;
        public long professionTypeIndex;
        public long isCheckedIndex;
        public long professionIconIndex;
        public long columnCount;

        public ColumnInfo(OsSchemaInfo schemaInfo) {
            // The 4 is the number of indexed fields that follow, which is the same as the number
            // of persisted properties in createExpectedObjectSchemaInfo.
            super(4, true);
            // The name passed here must match the one used in createExpectedObjectSchemaInfo and
            // getSimpleClassName. Otherwise the column lookups below work on a different schema
            // entry.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Profession");
            this.professionTypeIdIndex = a("professionTypeId", "professionTypeId", objectSchemaInfo);
            this.professionTypeIndex = a("professionType", "professionType", objectSchemaInfo);
            this.isCheckedIndex = a("isChecked", "isChecked", objectSchemaInfo);
            this.professionIconIndex = a("professionIcon", "professionIcon", objectSchemaInfo);
            // This count comes from the live schema, so it can be larger than 4. copy sizes its
            // native builder from it.
            this.columnCount = objectSchemaInfo.a();
        }

        @Override
        public final void b(c_2 src, c_2 dest) {
            final ColumnInfo srcInfo = (ColumnInfo) src;
            final ColumnInfo dstInfo = (ColumnInfo) dest;
            dstInfo.professionTypeIdIndex = srcInfo.professionTypeIdIndex;
            dstInfo.professionTypeIndex = srcInfo.professionTypeIndex;
            dstInfo.isCheckedIndex = srcInfo.isCheckedIndex;
            dstInfo.professionIconIndex = srcInfo.professionIconIndex;
            dstInfo.columnCount = srcInfo.columnCount;
        }
    }

    public com_zaldelor_model_response_ProfessionRealmProxy() {
        // proxyState has no initializer in this class, so it must already be assigned through
        // realm$injectObjectContext before this call is reached.
        proxyState.c();
    }

    /**
     * Makes a new managed row from the field values of a plain Profession and returns the proxy
     * for it. The cache lookup first means one source object maps to one proxy within a single
     * call tree.
     */
    public static Profession copy(t realm, ColumnInfo columnInfo, Profession newObject, boolean update, Map<z, l_2> cache, Set<ImportFlag> flags) {
        l_2 realmObjectProxy = cache.get(newObject);
        if (realmObjectProxy != null) {
            return (Profession) realmObjectProxy;
        }

        Table table = realm.i.f(Profession.class);
        long columnCount = columnInfo.columnCount;
        OsSharedRealm sharedRealm = table.c_4;
        long sharedRealmPtr = sharedRealm.getNativePtr();
        long tableNativePtr = table.a_5;
        // The builder is sized to columnCount + 1 slots. For example, with the four columns here
        // the size is 5.
        long builderPtr = OsObjectBuilder.nativeCreateBuilder(columnCount + 1L);
        f_2 context = sharedRealm.context;
        // result is not used
        flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);
        long professionTypeIdIndex = columnInfo.professionTypeIdIndex;
        String professionTypeId = newObject.realmGet$professionTypeId();
        // A null is added on purpose, so every column in the builder gets a value whether the
        // source field is set or not.
        if (professionTypeId == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, professionTypeIdIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, professionTypeIdIndex, professionTypeId);
        }
        long professionTypeIndex = columnInfo.professionTypeIndex;
        String professionType = newObject.realmGet$professionType();
        if (professionType == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, professionTypeIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, professionTypeIndex, professionType);
        }
        long isCheckedIndex = columnInfo.isCheckedIndex;
        // realmGet$isChecked returns a primitive here, so this boxed value is never null and the
        // boolean branch is the one taken.
        Boolean isChecked = newObject.realmGet$isChecked();
        if (isChecked == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, isCheckedIndex);
        } else {
            OsObjectBuilder.nativeAddBoolean(builderPtr, isCheckedIndex, isChecked);
        }
        long professionIconIndex = columnInfo.professionIconIndex;
        String professionIcon = newObject.realmGet$professionIcon();
        if (professionIcon == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, professionIconIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, professionIconIndex, professionIcon);
        }
        UncheckedRow row;
        // The row is created from everything that was added above, in one native call.
        try {
            long rowPtr = OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tableNativePtr, builderPtr, false,
                    false);
            row = new UncheckedRow(context, table, rowPtr);
        } finally {
            // Runs even when nativeCreateOrUpdate throws, so the native builder is released on
            // both the success path and the failure path.
            OsObjectBuilder.nativeDestroyBuilder(builderPtr);
        }
        com_zaldelor_model_response_ProfessionRealmProxy proxy = newProxyInstance(realm, row);
        // The cache is filled only after the row exists, so a lookup that fails partway leaves no
        // entry that points to a missing proxy.
        cache.put(newObject, proxy);
        return proxy;
    }

    /**
     * Makes an unmanaged Profession that holds the same four values. It returns null once
     * currentDepth is greater than maxDepth, or when the input is null; for example, currentDepth
     * 3 with maxDepth 2 gives null.
     */
    public static Profession createDetachedCopy(Profession realmObject, int currentDepth, int maxDepth, Map<z, l_2.a<z>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        Profession unmanagedObject;
        l_2.a<z> cachedObject = cache.get(realmObject);
        if (cachedObject == null) {
            unmanagedObject = new Profession();
            cache.put(realmObject, new l_2.a<z>(currentDepth, unmanagedObject));
        } else {
            // Suppose an object was cached at depth 2. Meeting it again at depth 2 or 3 returns
            // the cached copy as it is. Meeting it at depth 1 lowers the recorded depth to 1 and
            // copies the fields again.
            if (currentDepth >= cachedObject.a) {
                return (Profession) cachedObject.b;
            }

            unmanagedObject = (Profession) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        // The four fields are copied both for a new entry and for an entry that is visited again
        // at a shallower depth.
        unmanagedObject.realmSet$professionTypeId(realmObject.realmGet$professionTypeId());
        unmanagedObject.realmSet$professionType(realmObject.realmGet$professionType());
        unmanagedObject.realmSet$isChecked(realmObject.realmGet$isChecked());
        unmanagedObject.realmSet$professionIcon(realmObject.realmGet$professionIcon());

        return unmanagedObject;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The array length must equal the number of properties added below. The computed-property
        // array stays empty, since Profession has no such properties.
        long[] persistedProperties = new long[4];
        long[] computedProperties = new long[0];
        int propertyIndex = 0;
        // The property order here sets propertyIndex, and propertyIndex ends at 4, which fills the
        // array exactly.
        persistedProperties[propertyIndex++] = Property.nativeCreatePersistedProperty("professionTypeId",
                Property.a(RealmFieldType.STRING, false), false, false);
        persistedProperties[propertyIndex++] = Property.nativeCreatePersistedProperty("professionType",
                Property.a(RealmFieldType.STRING, false), false, false);
        persistedProperties[propertyIndex++] = Property.nativeCreatePersistedProperty("isChecked",
                Property.a(RealmFieldType.BOOLEAN, true), false, false);
        persistedProperties[propertyIndex++] = Property.nativeCreatePersistedProperty("professionIcon",
                Property.a(RealmFieldType.STRING, false), false, false);
        if (propertyIndex == -1) {
            throw new IllegalStateException("'OsObjectSchemaInfo.build()' has been called before on this object.");
        }
        // The class name "Profession" ties this schema to the lookups made in ColumnInfo and
        // getSimpleClassName.
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("Profession", null);
        OsObjectSchemaInfo.nativeAddProperties(info.a, persistedProperties, computedProperties);
        return info;
    }

    public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "Profession";
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early once the state exists, so a second call keeps the first realm, row and
        // column info.
        if (this.proxyState != null) {
            return;
        }
        // This is the same object that newProxyInstance fills just before it calls the
        // constructor. Its fields are copied into proxyState one by one below.
        final BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
        this.columnInfo = (ColumnInfo) objectContext.c;

        this.proxyState = new s_2<Profession>(this);
        proxyState.e = objectContext.a;
        proxyState.c = objectContext.b;
        proxyState.f = objectContext.d;
        proxyState.g = objectContext.e;
    }

    @Override
    public String realmGet$professionTypeId() {
        // Every getter and setter calls proxyState.e.b() before it touches the row. proxyState.e
        // is the realm that newProxyInstance placed in the context.
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.professionTypeIdIndex);
    }

    @Override
    public void realmSet$professionTypeId(String value) {
        // When proxyState.b is set, the write goes through the row's table instead of the row
        // itself, and it is skipped entirely if proxyState.f is false. newProxyInstance sets f to
        // false through the context field d.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            n_2 row = proxyState.c;
            if (value == null) {
                // Null is written with the table's t call, and a non-null string with its u call.
                // Both are given the column index, the row index and a final true.
                row.getTable().t(columnInfo.professionTypeIdIndex, row.getIndex(), true);
            } else {
                row.getTable().u(columnInfo.professionTypeIdIndex, row.getIndex(), value, true);
            }
            return;
        }

        // This is the ordinary path. A null value clears the column, and any other value is stored
        // as a string.
        proxyState.e.b();
        if (value == null) {
            proxyState.c.setNull(columnInfo.professionTypeIdIndex);
            return;
        }
        proxyState.c.setString(columnInfo.professionTypeIdIndex, value);
    }

    @Override
    public String realmGet$professionType() {
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.professionTypeIndex);
    }

    @Override
    public void realmSet$professionType(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            n_2 row = proxyState.c;
            if (value == null) {
                row.getTable().t(columnInfo.professionTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().u(columnInfo.professionTypeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.e.b();
        if (value == null) {
            proxyState.c.setNull(columnInfo.professionTypeIndex);
            return;
        }
        proxyState.c.setString(columnInfo.professionTypeIndex, value);
    }

    @Override
    public boolean realmGet$isChecked() {
        proxyState.e.b();
        return proxyState.c.getBoolean(columnInfo.isCheckedIndex);
    }

    @Override
    public void realmSet$isChecked(boolean value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            n_2 row = proxyState.c;
            // A boolean column needs no null branch, because the parameter is a primitive.
            row.getTable().o(columnInfo.isCheckedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.e.b();
        proxyState.c.setBoolean(columnInfo.isCheckedIndex, value);
    }

    @Override
    public String realmGet$professionIcon() {
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.professionIconIndex);
    }

    @Override
    public void realmSet$professionIcon(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            n_2 row = proxyState.c;
            if (value == null) {
                row.getTable().t(columnInfo.professionIconIndex, row.getIndex(), true);
            } else {
                row.getTable().u(columnInfo.professionIconIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.e.b();
        if (value == null) {
            proxyState.c.setNull(columnInfo.professionIconIndex);
            return;
        }
        proxyState.c.setString(columnInfo.professionIconIndex, value);
    }

    @Override
    public s_2<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Creates the row in the realm first, then applies each key that is present. Keys that are
     * absent keep the new row's defaults. For example, {"professionType":null,"isChecked":true}
     * sets professionType to null and isChecked to true, and leaves the other two fields
     * untouched.
     */
    public static Profession createOrUpdateUsingJsonObject(t realm, JSONObject json, boolean update)
            throws JSONException {
        // The object is managed from the start, so each setter below writes straight into its row.
        Profession obj = realm.s(Profession.class, true, Collections.<String>emptyList());
        if (json.has("professionTypeId")) {
            if (json.isNull("professionTypeId")) {
                obj.realmSet$professionTypeId(null);
            } else {
                obj.realmSet$professionTypeId(json.getString("professionTypeId"));
            }
        }
        if (json.has("professionType")) {
            if (json.isNull("professionType")) {
                obj.realmSet$professionType(null);
            } else {
                obj.realmSet$professionType(json.getString("professionType"));
            }
        }
        if (json.has("isChecked")) {
            if (json.isNull("isChecked")) {
                // A null isChecked is rejected even though the row already exists by this point,
                // so any fields set before the throw stay on it.
                throw new IllegalArgumentException("Trying to set non-nullable field 'isChecked' to null.");
            } else {
                obj.realmSet$isChecked(json.getBoolean("isChecked"));
            }
        }
        if (json.has("professionIcon")) {
            if (json.isNull("professionIcon")) {
                obj.realmSet$professionIcon(null);
            } else {
                obj.realmSet$professionIcon(json.getString("professionIcon"));
            }
        }
        return obj;
    }

    @TargetApi(11)
    public static Profession createUsingJsonStream(t realm, JsonReader reader)
            throws IOException {
        // Builds an unmanaged object while the stream is read, and hands it to realm.o only once
        // the whole object has been read.
        Profession obj = new Profession();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("professionTypeId")) {
                // A JSON null is consumed with skipValue before null is assigned, so the reader
                // moves past that token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$professionTypeId(null);
                } else {
                    obj.realmSet$professionTypeId(reader.nextString());
                }
            } else if (name.equals("professionType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$professionType(null);
                } else {
                    obj.realmSet$professionType(reader.nextString());
                }
            } else if (name.equals("isChecked")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before the throw, so the reader is left after
                    // that value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isChecked' to null.");
                } else {
                    obj.realmSet$isChecked(reader.nextBoolean());
                }
            } else if (name.equals("professionIcon")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$professionIcon(null);
                } else {
                    obj.realmSet$professionIcon(reader.nextString());
                }
            } else {
                // Unknown keys are skipped together with their whole value, so extra JSON fields
                // do not stop the parse.
                reader.skipValue();
            }
        }
        reader.endObject();
        return realm.o(obj);
    }

    /**
     * An object that is already managed by a realm with the same b_3.c_4 is returned as it is.
     * Anything else goes through the cache and then copy.
     */
    public static Profession copyOrUpdate(t realm, ColumnInfo columnInfo, Profession object, boolean update, Map<z, l_2> cache, Set<ImportFlag> flags) {
        if (object instanceof l_2) {
            l_2 proxy = (l_2) object;
            if (proxy.realmGet$proxyState().e != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().e;
                // Realms whose a_5 values differ are refused with an exception before any copy
                // starts.
                if (otherRealm.a_5 != realm.a_5) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.b_3.c_4.equals(realm.b_3.c_4)) {
                    return object;
                }
            }
        }

        final BaseRealm.c_2 threadLocalObjectContext = (BaseRealm.c_2) BaseRealm.h.get();
        l_2 realmObjectProxy = cache.get(object);
        if (realmObjectProxy != null) {
            return (Profession) realmObjectProxy;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Writes one Profession into a new row and returns the row index. An object already managed by
     * this realm just returns its existing index, and no new row is made.
     */
    public static long insert(t realm, Profession object, Map<z, Long> cache) {
        if (object instanceof l_2 && ((l_2) object).realmGet$proxyState().e != null && ((l_2) object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
            return ((l_2) object).realmGet$proxyState().c.getIndex();
        }

        Table table = realm.i.f(Profession.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        ColumnInfo columnInfo = (ColumnInfo) schema.f.a(Profession.class);
        long rowIndex = OsObject.createRow(table);
        // The cache entry is added before the cells are written, so it exists even while the
        // writes below are still going on.
        cache.put(object, rowIndex);
        String realmGet$professionTypeId = object.realmGet$professionTypeId();
        // Null strings are skipped, so those columns keep whatever value a freshly created row
        // holds.
        if (realmGet$professionTypeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.professionTypeIdIndex, rowIndex, realmGet$professionTypeId, false);
        }
        String realmGet$professionType = object.realmGet$professionType();
        if (realmGet$professionType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.professionTypeIndex, rowIndex, realmGet$professionType, false);
        }
        // isChecked is always written, because the getter returns a primitive.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCheckedIndex, rowIndex, object.realmGet$isChecked(), false);
        String realmGet$professionIcon = object.realmGet$professionIcon();
        if (realmGet$professionIcon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.professionIconIndex, rowIndex, realmGet$professionIcon, false);
        }
        return rowIndex;
    }

    /**
     * The table and column info are resolved once, before the loop. Objects that are already in
     * the cache are passed over, so a duplicate in the iterator yields only one row.
     */
    public static void insert(t realm, Iterator<? extends z> objects, Map<z, Long> cache) {
        Table table = realm.i.f(Profession.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        ColumnInfo columnInfo = (ColumnInfo) schema.f.a(Profession.class);
        while (objects.hasNext()) {
            u1 object = (Profession) objects.next();
            if (!cache.containsKey(object)) {
                // An object already managed by this realm is recorded with its existing row index
                // and gets no new row.
                if (object instanceof l_2
                        && ((l_2) object).realmGet$proxyState().e != null
                        && ((l_2) object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                    ((Map) cache).put(object, ((l_2) object).realmGet$proxyState().c.getIndex());
                    continue;
                }

                // Otherwise a fresh row is made, and it is cached before its cells are filled, the
                // same as in the single-object insert.
                long rowIndex = OsObject.createRow(table);
                ((Map) cache).put(object, rowIndex);
                String realmGet$professionTypeId = object.realmGet$professionTypeId();
                if (realmGet$professionTypeId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.professionTypeIdIndex, rowIndex, realmGet$professionTypeId, false);
                }
                String realmGet$professionType = object.realmGet$professionType();
                if (realmGet$professionType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.professionTypeIndex, rowIndex, realmGet$professionType, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCheckedIndex, rowIndex, object.realmGet$isChecked(), false);
                String realmGet$professionIcon = object.realmGet$professionIcon();
                if (realmGet$professionIcon != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.professionIconIndex, rowIndex, realmGet$professionIcon, false);
                }
            }
        }
    }

    /**
     * Follows the same steps as insert, but a null string is written as an explicit null instead
     * of being skipped.
     */
    public static long insertOrUpdate(t realm, Profession object, Map<z, Long> cache) {
        if (object instanceof l_2 && ((l_2) object).realmGet$proxyState().e != null && ((l_2) object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
            return ((l_2) object).realmGet$proxyState().c.getIndex();
        }

        Table table = realm.i.f(Profession.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        ColumnInfo columnInfo = (ColumnInfo) schema.f.a(Profession.class);
        // A new row is created on each call that gets past the check above. No existing row is
        // searched for by any field value.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$professionTypeId = object.realmGet$professionTypeId();
        if (realmGet$professionTypeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.professionTypeIdIndex, rowIndex, realmGet$professionTypeId, false);
        } else {
            // This else branch is the only difference from insert: the column is set to null, not
            // left at the new-row default.
            Table.nativeSetNull(tableNativePtr, columnInfo.professionTypeIdIndex, rowIndex, false);
        }
        String realmGet$professionType = object.realmGet$professionType();
        if (realmGet$professionType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.professionTypeIndex, rowIndex, realmGet$professionType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.professionTypeIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCheckedIndex, rowIndex, object.realmGet$isChecked(), false);
        String realmGet$professionIcon = object.realmGet$professionIcon();
        if (realmGet$professionIcon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.professionIconIndex, rowIndex, realmGet$professionIcon, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.professionIconIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * The batch form of insertOrUpdate. It skips cached objects and reuses the indices of
     * already-managed ones, as the batch insert does, and writes explicit nulls.
     */
    public static void insertOrUpdate(t realm, Iterator<? extends z> objects, Map<z, Long> cache) {
        Table table = realm.i.f(Profession.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        ColumnInfo columnInfo = (ColumnInfo) schema.f.a(Profession.class);
        while (objects.hasNext()) {
            u1 object = (Profession) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof l_2
                        && ((l_2) object).realmGet$proxyState().e != null
                        && ((l_2) object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                    ((Map) cache).put(object, ((l_2) object).realmGet$proxyState().c.getIndex());
                    continue;
                }

                // The row is cached before its cells are filled. Nulls are then written explicitly
                // in each else branch.
                long rowIndex = OsObject.createRow(table);
                ((Map) cache).put(object, rowIndex);
                String realmGet$professionTypeId = object.realmGet$professionTypeId();
                if (realmGet$professionTypeId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.professionTypeIdIndex, rowIndex, realmGet$professionTypeId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.professionTypeIdIndex, rowIndex, false);
                }
                String realmGet$professionType = object.realmGet$professionType();
                if (realmGet$professionType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.professionTypeIndex, rowIndex, realmGet$professionType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.professionTypeIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCheckedIndex, rowIndex, object.realmGet$isChecked(), false);
                String realmGet$professionIcon = object.realmGet$professionIcon();
                if (realmGet$professionIcon != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.professionIconIndex, rowIndex, realmGet$professionIcon, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.professionIconIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds a proxy for an existing row. The context must be filled before the constructor runs,
     * because realm$injectObjectContext reads it then.
     */
    public static com_zaldelor_model_response_ProfessionRealmProxy newProxyInstance(BaseRealm realm, n_2 row) {
        BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
        f0 schema = realm.k();
        schema.a();
        // This index set comes from the schema of the given realm, so the proxy uses that realm's
        // column positions.
        c_2 columnInfo = schema.f.a(Profession.class);
        List<String> excludeFields = Collections.emptyList();
        objectContext.a = realm;
        objectContext.b = row;
        objectContext.c = columnInfo;
        // realm$injectObjectContext copies this false into proxyState.f, and that makes the
        // setters return early whenever proxyState.b is set.
        objectContext.d = false;
        // realm$injectObjectContext stores this empty list in proxyState.g.
        objectContext.e = excludeFields;
        com_zaldelor_model_response_ProfessionRealmProxy obj = new com_zaldelor_model_response_ProfessionRealmProxy();
        // Called only after the constructor has returned, because the proxy reads the context
        // during construction.
        objectContext.a();
        return obj;
    }
}
