/*
 * Maps RealmTutorialStatus objects onto rows of a native Realm table that has a string primary
 * key, userId, and two boolean columns, isNewUser and instituteSearchScreen. Column indices are
 * resolved by name into a RealmTutorialStatusColumnInfo. Each proxy holds that column info next to
 * a ProxyState, whose realm and row the accessors read and write through. A proxy is built only
 * after the thread-local BaseRealm.objectContext has been filled with realm, row and column info:
 * realm$injectObjectContext copies those values out, and the builders clear the context
 * afterwards. The static methods bring data in from JSON objects and streams, from copyOrUpdate,
 * copy and update through a native object builder, and from insert and insertOrUpdate, which write
 * straight into the table and fill an object-to-row cache. createDetachedCopy goes the other way,
 * producing unmanaged copies limited by depth.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.zaldelor.model.realmobj.RealmTutorialStatus;

import io.realm.internal.ColumnInfo;
import io.realm.internal.NativeContext;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class com_zaldelor_model_realmobj_RealmTutorialStatusRealmProxy extends RealmTutorialStatus
    implements RealmObjectProxy, com_zaldelor_model_realmobj_RealmTutorialStatusRealmProxyInterface {

    /**
     * Built once when the class loads. getExpectedObjectSchemaInfo returns this same instance
     * rather than building a new native schema object on each call.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Holds the native column index for each of the three fields, found by name in the schema, so
     * accessors and builders can address columns by number; copy lets one instance take over
     * another's indices.
     */
    @SuppressWarnings("unused")
    public static final class RealmTutorialStatusColumnInfo extends ColumnInfo {

        public long userIdIndex;
        public long isNewUserIndex;
        public long instituteSearchScreenIndex;
        /**
         * copy and update size their native builder as this value plus one, so with indices 0, 1
         * and 2 the builder gets 3 slots and every field index fits inside it.
         */
        public long maxColumnIndex;

        public RealmTutorialStatusColumnInfo(OsSchemaInfo schemaInfo) {
            // The 3 matches the three addColumnDetails calls below. A new field needs both this
            // count and a new call.
            super(3, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmTutorialStatus");
            this.userIdIndex = addColumnDetails("userId", "userId", objectSchemaInfo);
            this.isNewUserIndex = addColumnDetails("isNewUser", "isNewUser", objectSchemaInfo);
            this.instituteSearchScreenIndex = addColumnDetails("instituteSearchScreen", "instituteSearchScreen", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            // Both casts fail with ClassCastException if either argument is another ColumnInfo
            // type; maxColumnIndex is carried over too, so builder sizing stays in step with the
            // copied indices.
            final RealmTutorialStatusColumnInfo src2 = (RealmTutorialStatusColumnInfo) src;
            final RealmTutorialStatusColumnInfo dst2 = (RealmTutorialStatusColumnInfo) dst;
            dst2.userIdIndex = src2.userIdIndex;
            dst2.isNewUserIndex = src2.isNewUserIndex;
            dst2.instituteSearchScreenIndex = src2.instituteSearchScreenIndex;
            dst2.maxColumnIndex = src2.maxColumnIndex;
        }
    }

    /**
     * Stays null until realm$injectObjectContext runs; every accessor dereferences it.
     */
    public RealmTutorialStatusColumnInfo columnInfo;
    /**
     * Carries the realm, row and construction flags; also stays null until injection.
     */
    public ProxyState<RealmTutorialStatus> proxyState;

    public com_zaldelor_model_realmobj_RealmTutorialStatusRealmProxy() {
        // Dereferences proxyState, so realm$injectObjectContext must have set it before this body
        // runs, or this line throws NullPointerException.
        proxyState.finishConstruction();
    }

    @Override
    public void realm$injectObjectContext() {
        // The early return makes injection run once; a later call keeps the first context instead
        // of picking up whatever the thread holds now.
        if (proxyState != null) {
            return;
        }

        // The callers in this file fill this per-thread context just before calling the
        // constructor and clear it right after, so each value is copied into fields here rather
        // than read from the context later.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        this.columnInfo = (RealmTutorialStatusColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<RealmTutorialStatus>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$userId() {
        // The validity check runs before the native read, here and in the other getters, so an
        // invalid realm is reported before the row is touched.
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.userIdIndex);
    }

    @Override
    public void realmSet$userId(String value) {
        // While under construction the key has already been fixed when the row was created
        // (createObjectInternal and createRowWithPrimaryKey take it as an argument), so the call
        // is ignored; after construction any call throws, even one with the same value.
        if (proxyState.underConstruction) {
            // default value of the primary key field must be used at the moment.
            return;
        }
        // Primary Key
        proxyState.realm.checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'userId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isNewUser() {
        proxyState.realm.checkIfValid();
        return (boolean) proxyState.row.getBoolean(columnInfo.isNewUserIndex);
    }

    @Override
    public void realmSet$isNewUser(boolean value) {
        if (proxyState.underConstruction) {
            // Values set during construction are kept only when the context allowed defaults; each
            // context filled in this file sets acceptDefaultValue to false, so for those proxies
            // the value is dropped.
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            // During construction the write goes through the row's table by row index with a
            // trailing true flag, rather than through row.setBoolean as on the normal path below.
            row.getTable().setBoolean(columnInfo.isNewUserIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        // Normal path: validity check, then a direct write to this proxy's row.
        proxyState.row.setBoolean(columnInfo.isNewUserIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$instituteSearchScreen() {
        proxyState.realm.checkIfValid();
        return (boolean) proxyState.row.getBoolean(columnInfo.instituteSearchScreenIndex);
    }

    @Override
    public void realmSet$instituteSearchScreen(boolean value) {
        // Same construction rules as realmSet$isNewUser, applied to the instituteSearchScreen
        // column.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setBoolean(columnInfo.instituteSearchScreenIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.instituteSearchScreenIndex, value);
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object returns fixed text before any getter runs; a valid one prints, for
        // example, RealmTutorialStatus =
        // proxy[{userId:u1},{isNewUser:true},{instituteSearchScreen:false}].
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmTutorialStatus = proxy[");
        stringBuilder.append("{userId:");
        // The getter is called twice, once for the null test and once for the value; a null key
        // prints as the text null.
        stringBuilder.append(realmGet$userId() != null ? realmGet$userId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isNewUser:");
        stringBuilder.append(realmGet$isNewUser());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{instituteSearchScreen:");
        stringBuilder.append(realmGet$instituteSearchScreen());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash is built from the realm file path, the table name and the row index, not from
        // field values, so editing a field does not change it.
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int: for rowIndex 5 the high half is 0, so this term adds
        // 5 to 31 times the previous result.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact proxy class, so an unmanaged RealmTutorialStatus never equals a
        // proxy, even with the same field values.
        if (o == null || com_zaldelor_model_realmobj_RealmTutorialStatusRealmProxy.class != o.getClass()) return false;

        com_zaldelor_model_realmobj_RealmTutorialStatusRealmProxy aRealmTutorialStatus = (com_zaldelor_model_realmobj_RealmTutorialStatusRealmProxy)o;

        String path = proxyState.realm.configuration.canonicalPath;
        String otherPath = aRealmTutorialStatus.proxyState.realm.configuration.canonicalPath;
        // Null-safe path comparison: two null paths count as equal, and null against a non-null
        // path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aRealmTutorialStatus.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Equality matches hashCode: two proxies are equal only when path, table name and row
        // index all match.
        if (proxyState.row.getIndex() != aRealmTutorialStatus.proxyState.row.getIndex()) return false;

        return true;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Sized for the three properties added below; the model has no computed properties, so
        // that array is empty.
        long[] persistedProperties = new long[3];
        long[] computedProperties = new long[0];
        int propertyIndex = 0;
        // Properties are created in column order: userId, isNewUser, instituteSearchScreen. Only
        // userId gets true for the two trailing flags, matching its use as the key that the
        // lookups below search on.
        persistedProperties[propertyIndex++] = Property.nativeCreatePersistedProperty("userId",
                Property.convertFromRealmFieldType(RealmFieldType.STRING, false), true, true);
        persistedProperties[propertyIndex++] = Property.nativeCreatePersistedProperty("isNewUser",
                Property.convertFromRealmFieldType(RealmFieldType.BOOLEAN, true), false, false);
        persistedProperties[propertyIndex++] = Property.nativeCreatePersistedProperty("instituteSearchScreen",
                Property.convertFromRealmFieldType(RealmFieldType.BOOLEAN, true), false, false);
        if (propertyIndex == -1) {
            throw new IllegalStateException("'OsObjectSchemaInfo.build()' has been called before on this object.");
        }
        // The native property handles collected above are attached to a new schema object named
        // RealmTutorialStatus.
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("RealmTutorialStatus", null);
        OsObjectSchemaInfo.nativeAddProperties(info.nativePtr, persistedProperties, computedProperties);
        return info;
    }

    public static RealmTutorialStatusColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmTutorialStatusColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "RealmTutorialStatus";
    }

    /**
     * With update true, this searches for an existing row by the JSON userId and wraps it without
     * defaults. If there is no match, or update is false, it creates a row with that key.
     * Afterwards only the booleans present in the JSON are written. For example,
     * {"userId":"a","isNewUser":true} with no row "a" creates row "a", sets isNewUser to true, and
     * leaves instituteSearchScreen as created.
     */
    public static RealmTutorialStatus createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        com_zaldelor_model_realmobj_RealmTutorialStatusRealmProxy obj = null;
        if (update) {
            Table table = realm.schema.getTable(RealmTutorialStatus.class);
            RealmSchema schema = realm.schema;
            schema.checkIndices();
            long pkColumnIndex = ((RealmTutorialStatusColumnInfo) schema.columnIndices.getColumnInfo(RealmTutorialStatus.class)).userIdIndex;
            long rowIndex;
            // org.json reports isNull as true for an absent key as well as for an explicit null,
            // so with update true and no userId key this searches for a row whose key is null.
            if (json.isNull("userId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("userId"));
            }
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
                // The finally block clears the thread's context even if the constructor throws, so
                // a stale row is not picked up by the next proxy built on this thread.
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    RealmSchema rowSchema = realm.schema;
                    rowSchema.checkIndices();
                    ColumnInfo rowColumnInfo = rowSchema.columnIndices.getColumnInfo(RealmTutorialStatus.class);
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = rowColumnInfo;
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = Collections.<String> emptyList();
                    obj = new com_zaldelor_model_realmobj_RealmTutorialStatusRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("userId")) {
                if (json.isNull("userId")) {
                    obj = (com_zaldelor_model_realmobj_RealmTutorialStatusRealmProxy) realm.createObjectInternal(RealmTutorialStatus.class, null, true, excludeFields);
                } else {
                    obj = (com_zaldelor_model_realmobj_RealmTutorialStatusRealmProxy) realm.createObjectInternal(RealmTutorialStatus.class, json.getString("userId"), true, excludeFields);
                }
            } else {
                // Reached only when no existing row was wrapped above; with update true and a
                // missing key, a row with a null key is found first and the exception is never
                // thrown.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'userId'.");
            }
        }
        if (json.has("isNewUser")) {
            // A present but null boolean throws; an absent one leaves the row's current value.
            if (json.isNull("isNewUser")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isNewUser' to null.");
            } else {
                // org.json getBoolean accepts a JSON boolean or the strings true and false in any
                // case; any other value throws JSONException.
                obj.realmSet$isNewUser((boolean) json.getBoolean("isNewUser"));
            }
        }
        if (json.has("instituteSearchScreen")) {
            if (json.isNull("instituteSearchScreen")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'instituteSearchScreen' to null.");
            } else {
                obj.realmSet$instituteSearchScreen((boolean) json.getBoolean("instituteSearchScreen"));
            }
        }
        return obj;
    }

    /**
     * Fills an unmanaged object field by field, skips unknown names, and only then copies it into
     * the realm. The key may appear anywhere in the object, because its presence is checked only
     * after endObject. A null userId is accepted and counts as present; a null boolean throws.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static RealmTutorialStatus createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        RealmTutorialStatus obj = new RealmTutorialStatus();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("userId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$userId((String) reader.nextString());
                } else {
                    // The null token must be consumed with skipValue before the key is set, or the
                    // reader would stay on the null value.
                    reader.skipValue();
                    obj.realmSet$userId((String) null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("isNewUser")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$isNewUser((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    // The null value is consumed before the throw, so the reader is left past it.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isNewUser' to null.");
                }
            } else if (name.equals("instituteSearchScreen")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$instituteSearchScreen((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'instituteSearchScreen' to null.");
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'userId'.");
        }
        // The realm is touched only here; until now obj was an unmanaged object.
        return realm.copyToRealm(obj);
    }

    public static com_zaldelor_model_realmobj_RealmTutorialStatusRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Fills the thread's context and then constructs, so the constructor's injection sees this
        // realm, row and column info; the context is cleared immediately afterwards.
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        RealmSchema schema = realm.getSchema();
        schema.checkIndices();
        ColumnInfo columnInfo = schema.columnIndices.getColumnInfo(RealmTutorialStatus.class);
        List<String> excludeFields = Collections.<String> emptyList();
        objectContext.realm = realm;
        objectContext.row = row;
        objectContext.columnInfo = columnInfo;
        objectContext.acceptDefaultValue = false;
        objectContext.excludeFields = excludeFields;
        com_zaldelor_model_realmobj_RealmTutorialStatusRealmProxy obj = new com_zaldelor_model_realmobj_RealmTutorialStatusRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the object unchanged if it is already managed by the same realm file. It throws if
     * the object's realm is on another thread. Otherwise the cache gives each source object one
     * managed result. With update true and key "a" stored at row 4, a proxy for row 4 is cached
     * and passed to update; if no row has key "a", canUpdate becomes false and copy creates a new
     * row.
     */
    public static RealmTutorialStatus copyOrUpdate(Realm realm, RealmTutorialStatusColumnInfo columnInfo, RealmTutorialStatus object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().realm != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().realm;
                // Thread ids are compared before paths, so a proxy from another thread throws even
                // when it points at the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A proxy from a different file on the same thread falls through and is copied
                // like an unmanaged object.
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // The cache is keyed by the source object, so meeting the same object again in one pass
        // returns the earlier managed result.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmTutorialStatus) cachedRealmObject;
        } else {
            com_zaldelor_model_realmobj_RealmTutorialStatusRealmProxy realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.schema.getTable(RealmTutorialStatus.class);
                long pkColumnIndex = columnInfo.userIdIndex;
                String primaryKeyValue = object.realmGet$userId();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, primaryKeyValue);
                }
                // -1 from the key search means no row matched.
                if (rowIndex != -1L) {
                    try {
                        UncheckedRow row = table.getUncheckedRow(rowIndex);
                        List<String> excludeFields = Collections.<String> emptyList();
                        objectContext.realm = realm;
                        objectContext.row = row;
                        objectContext.columnInfo = columnInfo;
                        objectContext.acceptDefaultValue = false;
                        objectContext.excludeFields = excludeFields;
                        realmObject = new com_zaldelor_model_realmobj_RealmTutorialStatusRealmProxy();
                        // The proxy is cached before update runs, so any later lookup of this
                        // source in the same pass reuses it.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    // No matching row, so the object is copied instead of updated.
                    canUpdate = false;
                }
            }
            if (canUpdate) {
                return update(realm, columnInfo, realmObject, object, cache, flags);
            } else {
                return copy(realm, columnInfo, object, update, cache, flags);
            }
        }
    }

    public static RealmTutorialStatus copy(Realm realm, RealmTutorialStatusColumnInfo columnInfo, RealmTutorialStatus newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Returns the managed object already made for this source in the current pass, if there is
        // one.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmTutorialStatus) cachedRealmObject;
        }

        Table table = realm.schema.getTable(RealmTutorialStatus.class);
        long maxColumnIndex = columnInfo.maxColumnIndex;
        OsSharedRealm sharedRealm = table.sharedRealm;
        long sharedRealmPtr = sharedRealm.getNativePtr();
        long tableNativePtr = table.nativePtr;
        // The builder is native memory sized by the column count; it collects one value per column
        // before a single native create.
        long builderPtr = OsObjectBuilder.nativeCreateBuilder(maxColumnIndex + 1L);
        NativeContext context = sharedRealm.context;
        flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);

        // Add all non-"object reference" fields
        String userId = newObject.realmGet$userId();
        // A null key is passed to the builder as an explicit null rather than skipped.
        if (userId == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.userIdIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.userIdIndex, userId);
        }
        Boolean isNewUser = newObject.realmGet$isNewUser();
        if (isNewUser == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.isNewUserIndex);
        } else {
            OsObjectBuilder.nativeAddBoolean(builderPtr, columnInfo.isNewUserIndex, isNewUser);
        }
        Boolean instituteSearchScreen = newObject.realmGet$instituteSearchScreen();
        if (instituteSearchScreen == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.instituteSearchScreenIndex);
        } else {
            OsObjectBuilder.nativeAddBoolean(builderPtr, columnInfo.instituteSearchScreenIndex, instituteSearchScreen);
        }

        // Create the underlying object and cache it
        UncheckedRow row;
        try {
            // Both trailing flags are false here, while update passes true and the
            // CHECK_SAME_VALUES_BEFORE_SET choice; the row pointer is wrapped in an UncheckedRow
            // for the new proxy.
            long rowPtr = OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tableNativePtr, builderPtr, false, false);
            row = new UncheckedRow(context, table, rowPtr);
        } finally {
            // Freed in finally, so the native builder is released even when creation throws.
            OsObjectBuilder.nativeDestroyBuilder(builderPtr);
        }
        // The new proxy is cached against the source object, so repeated references in one pass
        // map to this one row.
        com_zaldelor_model_realmobj_RealmTutorialStatusRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Writes directly to the table without building a proxy and returns the row index. An object
     * already managed by this file just returns its own index. A key that already exists throws a
     * duplicate primary key exception rather than overwriting the row.
     */
    public static long insert(Realm realm, RealmTutorialStatus object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().realm != null && ((RealmObjectProxy)object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
            return ((RealmObjectProxy)object).realmGet$proxyState().row.getIndex();
        }
        Table table = realm.schema.getTable(RealmTutorialStatus.class);
        long tableNativePtr = table.nativePtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        RealmTutorialStatusColumnInfo columnInfo = (RealmTutorialStatusColumnInfo) schema.columnIndices.getColumnInfo(RealmTutorialStatus.class);
        String primaryKeyValue = ((RealmTutorialStatus) object).realmGet$userId();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, columnInfo.userIdIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, columnInfo.userIdIndex, primaryKeyValue);
        }
        // -1 means the key is free; any other index means a duplicate.
        if (rowIndex != -1L) {
            // always throws
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        rowIndex = OsObject.createRowWithPrimaryKey(table, columnInfo.userIdIndex, primaryKeyValue);
        // The object is recorded before the boolean writes, so the cache maps it to its row index
        // even though the fields are written afterwards.
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isNewUserIndex, rowIndex, ((RealmTutorialStatus) object).realmGet$isNewUser(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.instituteSearchScreenIndex, rowIndex, ((RealmTutorialStatus) object).realmGet$instituteSearchScreen(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insert: the column info is resolved once before the loop. Objects already in
     * the cache are skipped, so a repeated object is written once. Objects already managed by this
     * file are recorded under their existing index without any write.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.schema.getTable(RealmTutorialStatus.class);
        long tableNativePtr = table.nativePtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        RealmTutorialStatusColumnInfo columnInfo = (RealmTutorialStatusColumnInfo) schema.columnIndices.getColumnInfo(RealmTutorialStatus.class);
        long pkColumnIndex = columnInfo.userIdIndex;
        RealmTutorialStatus object = null;
        while (objects.hasNext()) {
            object = (RealmTutorialStatus) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().realm != null && ((RealmObjectProxy)object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().row.getIndex());
                    continue;
                }
                String primaryKeyValue = ((com_zaldelor_model_realmobj_RealmTutorialStatusRealmProxyInterface)object).realmGet$userId();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // A duplicate key stops the loop with an exception; objects processed earlier keep
                // their new rows and cache entries.
                if (rowIndex != -1L) {
                    // always throws
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                cache.put(object, rowIndex);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isNewUserIndex, rowIndex, ((com_zaldelor_model_realmobj_RealmTutorialStatusRealmProxyInterface) object).realmGet$isNewUser(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.instituteSearchScreenIndex, rowIndex, ((com_zaldelor_model_realmobj_RealmTutorialStatusRealmProxyInterface) object).realmGet$instituteSearchScreen(), false);
            }
        }
    }

    /**
     * Like insert, except that an existing row with the same key is reused and its booleans are
     * overwritten. For example, if key "a" is at row 7, both booleans are written to row 7 and 7
     * is returned.
     */
    public static long insertOrUpdate(Realm realm, RealmTutorialStatus object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().realm != null && ((RealmObjectProxy)object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
            return ((RealmObjectProxy)object).realmGet$proxyState().row.getIndex();
        }
        Table table = realm.schema.getTable(RealmTutorialStatus.class);
        long tableNativePtr = table.nativePtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        RealmTutorialStatusColumnInfo columnInfo = (RealmTutorialStatusColumnInfo) schema.columnIndices.getColumnInfo(RealmTutorialStatus.class);
        String primaryKeyValue = ((RealmTutorialStatus) object).realmGet$userId();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, columnInfo.userIdIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, columnInfo.userIdIndex, primaryKeyValue);
        }
        // A row is created only when the key is not found; otherwise the found index is used as
        // is.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, columnInfo.userIdIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isNewUserIndex, rowIndex, ((RealmTutorialStatus) object).realmGet$isNewUser(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.instituteSearchScreenIndex, rowIndex, ((RealmTutorialStatus) object).realmGet$instituteSearchScreen(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same cache skipping and same-file shortcut as the bulk
     * insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.schema.getTable(RealmTutorialStatus.class);
        long tableNativePtr = table.nativePtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        RealmTutorialStatusColumnInfo columnInfo = (RealmTutorialStatusColumnInfo) schema.columnIndices.getColumnInfo(RealmTutorialStatus.class);
        long pkColumnIndex = columnInfo.userIdIndex;
        RealmTutorialStatus object = null;
        while (objects.hasNext()) {
            object = (RealmTutorialStatus) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().realm != null && ((RealmObjectProxy)object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().row.getIndex());
                    continue;
                }
                String primaryKeyValue = ((com_zaldelor_model_realmobj_RealmTutorialStatusRealmProxyInterface)object).realmGet$userId();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // Missing keys get a new row, and existing keys are written in place.
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isNewUserIndex, rowIndex, ((com_zaldelor_model_realmobj_RealmTutorialStatusRealmProxyInterface) object).realmGet$isNewUser(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.instituteSearchScreenIndex, rowIndex, ((com_zaldelor_model_realmobj_RealmTutorialStatusRealmProxyInterface) object).realmGet$instituteSearchScreen(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of the three fields, limited by depth and reused through the cache.
     * It returns null when the object is null or currentDepth is past maxDepth. For example, an
     * object first copied at depth 2 and met again at depth 3 returns the cached copy. Met again
     * at depth 1, it is filled again and its minDepth drops to 1.
     */
    public static RealmTutorialStatus createDetachedCopy(RealmTutorialStatus realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        RealmTutorialStatus unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RealmTutorialStatus();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // The cached copy is reused unless it is being reached at a shallower depth than
            // before.
            if (currentDepth >= cachedObject.minDepth) {
                return (RealmTutorialStatus) cachedObject.object;
            }
            unmanagedObject = (RealmTutorialStatus) cachedObject.object;
            // The cached instance is refilled rather than replaced, so references already handed
            // out stay valid.
            cachedObject.minDepth = currentDepth;
        }

        // All three fields are plain values, so a single level of copying captures the whole
        // object.
        unmanagedObject.realmSet$userId(realmObject.realmGet$userId());
        unmanagedObject.realmSet$isNewUser(realmObject.realmGet$isNewUser());
        unmanagedObject.realmSet$instituteSearchScreen(realmObject.realmGet$instituteSearchScreen());
        return unmanagedObject;
    }

    /**
     * Writes every value, including the key, into a builder and hands it to the native
     * create-or-update with the update flag set. The row is therefore located by key, not by
     * realmObject's row. The proxy passed in is returned, not a new one.
     */
    public static RealmTutorialStatus update(Realm realm, RealmTutorialStatusColumnInfo columnInfo, RealmTutorialStatus realmObject, RealmTutorialStatus newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Write the values of 'newObject' into the existing row of 'realmObject'.
        Table table = realm.schema.getTable(RealmTutorialStatus.class);
        long maxColumnIndex = columnInfo.maxColumnIndex;
        OsSharedRealm sharedRealm = table.sharedRealm;
        long sharedRealmPtr = sharedRealm.getNativePtr();
        long tableNativePtr = table.nativePtr;
        long builderPtr = OsObjectBuilder.nativeCreateBuilder(maxColumnIndex + 1L);
        NativeContext context = sharedRealm.context;
        // With CHECK_SAME_VALUES_BEFORE_SET in the flags, this is passed as the last builder flag;
        // otherwise false.
        boolean ignoreSameValues = flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);

        // Add all non-"object reference" fields
        String userId = newObject.realmGet$userId();
        if (userId == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.userIdIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.userIdIndex, userId);
        }
        Boolean isNewUser = newObject.realmGet$isNewUser();
        if (isNewUser == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.isNewUserIndex);
        } else {
            OsObjectBuilder.nativeAddBoolean(builderPtr, columnInfo.isNewUserIndex, isNewUser);
        }
        Boolean instituteSearchScreen = newObject.realmGet$instituteSearchScreen();
        if (instituteSearchScreen == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.instituteSearchScreenIndex);
        } else {
            OsObjectBuilder.nativeAddBoolean(builderPtr, columnInfo.instituteSearchScreenIndex, instituteSearchScreen);
        }

        try {
            // The true flag lets an existing row with the same key be updated instead of rejected.
            OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tableNativePtr, builderPtr, true, ignoreSameValues);
        } finally {
            // Released in finally, as in copy, whether or not the native call succeeds.
            OsObjectBuilder.nativeDestroyBuilder(builderPtr);
        }
        return realmObject;
    }
}
