/*
 * Binds RealmMapBoolean's two persisted fields, a string name and a nullable boolean description,
 * to a native table row. ColumnInfo resolves each field's column index from the schema, and
 * createExpectedObjectSchemaInfo declares those two properties. Static helpers turn JSON objects,
 * JSON streams and unmanaged instances into rows, and createDetachedCopy turns rows back into
 * plain objects. newProxyInstance fills the shared BaseRealm context before constructing a proxy,
 * and realm$injectObjectContext reads it back into proxyState and columnInfo. The accessor pairs
 * then read and write the row through the indexes held in columnInfo.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import app.util2.AppHelpers;

import com.zaldelor.model.realmobj.RealmMapBoolean;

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
import l.b.b1;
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

/**
 * Extends the model class so a proxy can be returned wherever a RealmMapBoolean is expected; the
 * overridden accessors go through a row instead of plain fields.
 */
public class com_zaldelor_model_realmobj_RealmMapBooleanRealmProxy extends RealmMapBoolean
        implements l_2, b1 {

    //region Variable: proxyState
    public s_2<RealmMapBoolean> proxyState;

    public com_zaldelor_model_realmobj_RealmMapBooleanRealmProxy() {
        proxyState.c();
    }

    @Override
    public s_2<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public void realm$injectObjectContext() {
        // An existing proxyState is kept, so repeated calls leave the first injected context in
        // place.
        if (this.proxyState != null) {
            return;
        }
        // Copies the realm, row, column info and the two remaining values that newProxyInstance
        // stored. This only works if that context was filled for this object first.
        final BaseRealm.c_2 context = (BaseRealm.c_2) BaseRealm.h.get();
        this.columnInfo = (ColumnInfo) context.c;
        this.proxyState = new s_2<RealmMapBoolean>(this);
        this.proxyState.e = context.a;
        this.proxyState.c = context.b;
        this.proxyState.f = context.d;
        this.proxyState.g = context.e;
    }
    //endregion

    //region Variable: columnInfo
    public ColumnInfo columnInfo;

    /**
     * Caches each persisted field's native column index, looked up by name, so the accessors never
     * depend on column order.
     */
    public static final class ColumnInfo extends c_2 {

        //region Variable: maxColumnIndex
        public long maxColumnIndex;
        //endregion

        //region Variable: nameIndex
        public long nameIndex;
        //endregion

        //region Variable: descriptionIndex
        public long descriptionIndex;
        //endregion

        public ColumnInfo(final OsSchemaInfo schemaInfo) {
            // The 2 matches the two columns registered below.
            super(2, true);
            final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmMapBoolean");
            this.nameIndex = a("name", "name", objectSchemaInfo);
            this.descriptionIndex = a("description", "description", objectSchemaInfo);
            // Kept for copy, which sizes its object builder as maxColumnIndex + 1.
            this.maxColumnIndex = objectSchemaInfo.a();
        }

        /**
         * Copies all three indexes from src to dst. Both arguments must really be ColumnInfo, or
         * the casts throw ClassCastException.
         */
        @Override
        public final void b(final c_2 src,
                            final c_2 dst) {
            final ColumnInfo srcInfo = (ColumnInfo) src;
            final ColumnInfo dstInfo = (ColumnInfo) dst;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.descriptionIndex = srcInfo.descriptionIndex;
            dstInfo.maxColumnIndex = srcInfo.maxColumnIndex;
        }
    }

    public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ColumnInfo(schemaInfo);
    }
    //endregion

    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates native property handles for name (STRING) and description (BOOLEAN) in slots 0 and
     * 1. It then attaches them, with no computed properties, to a new schema named
     * RealmMapBoolean.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        long[] persistedProperties = new long[2];
        long[] computedProperties = new long[0];
        persistedProperties[0] = Property.nativeCreatePersistedProperty("name",
                Property.a(RealmFieldType.STRING, false), false, false);
        // Evaluates to 1, so description goes into the second slot of the two-element array.
        int propertyIndex = 0 + 1;
        persistedProperties[propertyIndex] = Property.nativeCreatePersistedProperty("description",
                Property.a(RealmFieldType.BOOLEAN, false), false, false);
        if (propertyIndex + 1 == -1) {
            throw new IllegalStateException("'OsObjectSchemaInfo.build()' has been called before on this object.");
        }
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("RealmMapBoolean", null);
        OsObjectSchemaInfo.nativeAddProperties(info.a, persistedProperties, computedProperties);
        return info;
    }

    /**
     * Creates the object through realm.s first and then sets only the keys present in the JSON. A
     * missing key leaves the field as created, while an explicit JSON null stores null.
     */
    public static RealmMapBoolean createOrUpdateUsingJsonObject(final t realm, final JSONObject json, final boolean update) throws JSONException {
        final List<String> excludeFields = Collections.<String>emptyList();
        final RealmMapBoolean obj = realm.s(RealmMapBoolean.class, true, excludeFields);
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                obj.realmSet$description(null);
            } else {
                // org.json getBoolean accepts a boolean or the strings true/false and throws
                // JSONException for anything else.
                obj.realmSet$description((Boolean) json.getBoolean("description"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static RealmMapBoolean createUsingJsonStream(final t realm, final JsonReader reader) throws IOException {
        final RealmMapBoolean obj = new RealmMapBoolean();
        reader.beginObject();
        while (reader.hasNext()) {
            final String name = reader.nextName();
            if (name.equals("name")) {
                // A JSON null has to be consumed with skipValue before setting null; otherwise the
                // following nextName would meet the unread null token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$name(null);
                } else {
                    obj.realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("description")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$description(null);
                } else {
                    // JsonReader.nextBoolean throws IllegalStateException if the token is not a
                    // boolean, such as a quoted "true".
                    obj.realmSet$description((Boolean) reader.nextBoolean());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return realm.o(obj);
    }

    /**
     * For an object that already carries a realm in its proxy state, mismatched a_5 values raise
     * IllegalArgumentException. If the b_3.c_4 strings match, the same instance is returned with
     * nothing copied. Any other object goes through the cache, then copy.
     */
    public static RealmMapBoolean copyOrUpdate(final t realm, final ColumnInfo columnInfo, final RealmMapBoolean object, final boolean update, final Map<z, l_2> cache, Set<ImportFlag> flags) {
        if (object instanceof l_2
                && ((l_2) object).realmGet$proxyState().e != null) {
            final BaseRealm other = ((l_2) object).realmGet$proxyState().e;
            if (other.a_5 != realm.a_5) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
            }
            if (other.b_3.c_4.equals(realm.b_3.c_4)) {
                return object;
            }
        }
        final BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
        // The cache maps source objects to proxies already made in this pass, so an object reached
        // twice yields one row.
        Object realmObject = (l_2) cache.get(object);
        if (realmObject != null) {
            return (RealmMapBoolean) realmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Stages every field in a native builder, creates the row in one call and wraps it in a new
     * proxy registered in the cache. Callers must pass a cache they keep for the whole operation.
     */
    public static RealmMapBoolean copy(final t realm, final ColumnInfo columnInfo, final RealmMapBoolean newObject, final boolean update, final Map<z, l_2> cache, Set<ImportFlag> flags) {
        Object realmObject = (l_2) cache.get(newObject);
        if (realmObject != null) {
            return (RealmMapBoolean) realmObject;
        } else {
        final Table table = realm.i.f(RealmMapBoolean.class);
        long maxColumnIndex = columnInfo.maxColumnIndex;
        OsSharedRealm sharedRealm = table.c_4;
        long sharedRealmPtr = sharedRealm.getNativePtr();
        long tablePtr = table.a_5;
        // The builder gets maxColumnIndex + 1 slots, so every index stored in columnInfo fits.
        long builderPtr = OsObjectBuilder.nativeCreateBuilder(maxColumnIndex + 1L);
        f_2 nativeContext = sharedRealm.context;
        flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);

        // Add all non-"object reference" fields
        String name = newObject.realmGet$name();
        // Null fields are added as explicit nulls, so the builder has a value for each column.
        if (name == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.nameIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.nameIndex, name);
        }
        Boolean description = newObject.realmGet$description();
        if (description == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.descriptionIndex);
        } else {
            OsObjectBuilder.nativeAddBoolean(builderPtr, columnInfo.descriptionIndex, description);
        }

        // Create the underlying object and cache it
        UncheckedRow row;
        try {
            long rowPtr = OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tablePtr, builderPtr, false, false);
            row = new UncheckedRow(nativeContext, table, rowPtr);
        } finally {
            // The native builder is freed in finally, so its memory is released even when row
            // creation throws.
            OsObjectBuilder.nativeDestroyBuilder(builderPtr);
        }
        com_zaldelor_model_realmobj_RealmMapBooleanRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Registered before returning, so later references to newObject in the same copy resolve
        // to this proxy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
        }
    }

    /**
     * An object whose proxy state already points at a realm with the same b_3.c_4 string gets its
     * existing row index back and nothing is written. Otherwise a new row is created and only
     * non-null fields are set, so null fields keep whatever the new row holds by default.
     */
    public static long insert(t realm, RealmMapBoolean object, Map<z, Long> cache) {
        if (object instanceof l_2
                && ((l_2) object).realmGet$proxyState().e != null
                && ((l_2) object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
            return ((l_2) object).realmGet$proxyState().c.getIndex();
        }
        Table table = realm.i.f(RealmMapBoolean.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        ColumnInfo columnInfo = (ColumnInfo) schema.f.a(RealmMapBoolean.class);
        long rowIndex = OsObject.createRow(table);
        // The row index is cached before the fields are written, so a repeated visit to this
        // object finds the row.
        cache.put(object, Long.valueOf(rowIndex));
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        Boolean realmGet$description = object.realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert sharing one table and column lookup. Objects already in the cache are
     * skipped, so duplicates in the iterator produce a single row.
     */
    public static void insert(t realm, Iterator<? extends z> objects, Map<z, Long> cache) {
        Table table = realm.i.f(RealmMapBoolean.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        ColumnInfo columnInfo = (ColumnInfo) schema.f.a(RealmMapBoolean.class);
        b1 object = null;
        while (objects.hasNext()) {
            // Every element is cast to RealmMapBoolean, so any other model type in the iterator
            // throws ClassCastException.
            object = (RealmMapBoolean) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof l_2
                        && ((l_2) object).realmGet$proxyState().e != null
                        && ((l_2) object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                    ((Map) cache).put(object, (((l_2) object).realmGet$proxyState().c.getIndex()));
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                ((Map) cache).put(object, Long.valueOf(rowIndex));
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                Boolean realmGet$description = object.realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                }
            }
        }
    }

    /**
     * Same as insert except that null fields are written as explicit nulls instead of being left
     * unset.
     */
    public static long insertOrUpdate(t realm, RealmMapBoolean object, Map<z, Long> cache) {
        if (object instanceof l_2
                && ((l_2) object).realmGet$proxyState().e != null
                && ((l_2) object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
            return ((l_2) object).realmGet$proxyState().c.getIndex();
        }
        Table table = realm.i.f(RealmMapBoolean.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        ColumnInfo columnInfo = (ColumnInfo) schema.f.a(RealmMapBoolean.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, Long.valueOf(rowIndex));
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        Boolean realmGet$description = object.realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate with the same cache rules as the bulk insert: cached objects are
     * skipped and objects already stored in this realm only record their index.
     */
    public static void insertOrUpdate(t realm, Iterator<? extends z> objects, Map<z, Long> cache) {
        Table table = realm.i.f(RealmMapBoolean.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        ColumnInfo columnInfo = (ColumnInfo) schema.f.a(RealmMapBoolean.class);
        b1 object = null;
        while (objects.hasNext()) {
            object = (RealmMapBoolean) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof l_2
                        && ((l_2) object).realmGet$proxyState().e != null
                        && ((l_2) object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                    ((Map) cache).put(object, (((l_2) object).realmGet$proxyState().c.getIndex()));
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                ((Map) cache).put(object, Long.valueOf(rowIndex));
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                Boolean realmGet$description = object.realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Stores realm, row, column info, false and an empty exclude list in the shared context before
     * the constructor runs, because context injection reads them from there. It calls
     * objectContext.a() once construction is done.
     */
    public static com_zaldelor_model_realmobj_RealmMapBooleanRealmProxy newProxyInstance(BaseRealm realm, n_2 row) {
        final BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
        f0 schema = realm.k();
        schema.a();
        final c_2 columnInfo = schema.f.a(RealmMapBoolean.class);
        final List<String> excludeFields = Collections.emptyList();
        objectContext.a = realm;
        objectContext.b = row;
        objectContext.c = columnInfo;
        objectContext.d = false;
        objectContext.e = excludeFields;
        com_zaldelor_model_realmobj_RealmMapBooleanRealmProxy obj = new com_zaldelor_model_realmobj_RealmMapBooleanRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Returns null past maxDepth or for null input. The cache holds each unmanaged copy with the
     * smallest depth seen so far: a repeat visit at the same or a greater depth reuses it as is. A
     * shallower visit lowers the recorded depth and copies the fields again; an object first seen
     * at depth 3 and met again at depth 1 gives 1 >= 3 false, so it is refreshed with depth 1.
     */
    public static RealmMapBoolean createDetachedCopy(RealmMapBoolean realmObject,
                                                            final int currentDepth, final int maxDepth, final Map<z, l_2.a<z>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        l_2.a<z> cachedObject = cache.get(realmObject);
        RealmMapBoolean unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RealmMapBoolean();
            cache.put(realmObject, new l_2.a<z>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.a) {
                return (RealmMapBoolean) cachedObject.b;
            }
            unmanagedObject = (RealmMapBoolean) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        // Deep copy of name
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        // Deep copy of description
        unmanagedObject.realmSet$description(realmObject.realmGet$description());
        return unmanagedObject;
    }

    /**
     * Two proxies are equal when they are of the same class and share the b_3.c_4 string, the
     * table name and the row index. The string comparisons treat two nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_zaldelor_model_realmobj_RealmMapBooleanRealmProxy aRealmMapBoolean = (com_zaldelor_model_realmobj_RealmMapBooleanRealmProxy) o;

        String path = proxyState.e.b_3.c_4;
        String otherPath = aRealmMapBoolean.proxyState.e.b_3.c_4;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.c.getTable().j();
        String otherTableName = aRealmMapBoolean.proxyState.c.getTable().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
            return false;

        if (proxyState.c.getIndex() != aRealmMapBoolean.proxyState.c.getIndex()) return false;

        return true;
    }

    /**
     * Folds the same three values that equals compares, so equal proxies hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e.b_3.c_4;
        String tableName = proxyState.c.getTable().j();
        long rowIndex = proxyState.c.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long into an int by XORing its high and low halves; row index 5 contributes 5
        // ^ 0 = 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    public static String getSimpleClassName() {
        return "RealmMapBoolean";
    }

    @Override
    public String toString() {
        // Returns "Invalid object" when b0.isValid reports false, without reading any field.
        if (!b0.isValid(this)) {
            return "Invalid object";
        }
        // Null fields are printed as the text null.
        StringBuilder stringBuilder = AppHelpers.createBuilder("RealmMapBoolean = proxy[", "{name:");

        AppHelpers.appendAllFour(stringBuilder
                , realmGet$name() != null ? realmGet$name() : "null"
                , "}", ",", "{description:");
        return stringBuilder.append(realmGet$description() != null ? (Object) realmGet$description() : "null")
                .append("}").append("]").toString();
    }

    //region Variable: name
    @Override
    public String realmGet$name() {
        this.proxyState.e.b();
        // Reads the string column at the index ColumnInfo resolved for name.
        return (String) this.proxyState.c.getString(this.columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        // When proxyState.b is set, a false proxyState.f skips the write, and otherwise it goes
        // straight to the table by row index with a final true argument. Both cases return without
        // using the row setters below.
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
        } else {
            this.proxyState.c.setString(this.columnInfo.nameIndex, value);
        }
    }
    //endregion

    //region Variable: description
    @Override
    public Boolean realmGet$description() {
        this.proxyState.e.b();
        // getBoolean returns a primitive, so this null check is what lets the getter report an
        // unset value as null.
        if (proxyState.c.isNull(columnInfo.descriptionIndex)) {
            return null;
        }
        return this.proxyState.c.getBoolean(this.columnInfo.descriptionIndex);
    }

    @Override
    public void realmSet$description(Boolean value) {
        // Follows the same two-path rule as realmSet$name, using the table's boolean setter o for
        // non-null values.
        if (this.proxyState.b) {
            if (!this.proxyState.f) {
                return;
            }
            final n_2 row = this.proxyState.c;
            if (value == null) {
                row.getTable().t(this.columnInfo.descriptionIndex, row.getIndex(), true);
            } else {
                row.getTable().o(this.columnInfo.descriptionIndex, row.getIndex(), value, true);
            }
            return;
        }
        this.proxyState.e.b();
        // A null Boolean clears the column with setNull, because setBoolean cannot take null.
        if (value == null) {
            this.proxyState.c.setNull(this.columnInfo.descriptionIndex);
        } else {
            this.proxyState.c.setBoolean(this.columnInfo.descriptionIndex, value);
        }
    }
    //endregion
}
