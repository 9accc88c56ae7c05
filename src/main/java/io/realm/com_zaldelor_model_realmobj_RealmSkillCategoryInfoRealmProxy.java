/*
 * Binds each RealmSkillCategoryInfo proxy to one row of a Realm table with three string columns,
 * the first of which is the primary key skillCategoryId. Column indices are looked up once per
 * schema into RealmSkillCategoryInfoColumnInfo. Each factory method here fills the thread's shared
 * object context with the realm, row and column info, calls the no-argument constructor, and then
 * clears the context. Accessors check the realm is still usable and then read or write the bound
 * row directly. Static helpers load rows from a parsed JSON object or a JSON stream, copy
 * unmanaged objects through a native object builder, insert straight into the table, and build
 * detached copies; identity-keyed cache maps keep a source object from being handled twice in one
 * operation.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.zaldelor.model.realmobj.RealmSkillCategoryInfo;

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

public class com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy extends RealmSkillCategoryInfo
    implements RealmObjectProxy, com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxyInterface {

    /**
     * Holds the table column index of each of the three fields, looked up by name in the
     * "RealmSkillCategoryInfo" object schema. It also keeps the schema's highest column index,
     * which copy and update use to size their native builders.
     */
    public static final class RealmSkillCategoryInfoColumnInfo extends ColumnInfo {
        public long skillCategoryIdColumn;
        public long skillCategoryColumn;
        public long skillTypeColumn;
        public long maxColumnIndex;

        public RealmSkillCategoryInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // The 3 is the number of columns registered by the three addColumnDetails calls below.
            super(3, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmSkillCategoryInfo");
            this.skillCategoryIdColumn = addColumnDetails("skillCategoryId", "skillCategoryId", objectSchemaInfo);
            this.skillCategoryColumn = addColumnDetails("skillCategory", "skillCategory", objectSchemaInfo);
            this.skillTypeColumn = addColumnDetails("skillType", "skillType", objectSchemaInfo);
            // copy and update request maxColumnIndex + 1 builder slots, so every column index
            // above must be no greater than this value.
            this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RealmSkillCategoryInfoColumnInfo src = (RealmSkillCategoryInfoColumnInfo) rawSrc;
            final RealmSkillCategoryInfoColumnInfo dst = (RealmSkillCategoryInfoColumnInfo) rawDst;
            dst.skillCategoryIdColumn = src.skillCategoryIdColumn;
            dst.skillCategoryColumn = src.skillCategoryColumn;
            dst.skillTypeColumn = src.skillTypeColumn;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

    /**
     * Built once when the class is initialised, and handed out unchanged by
     * getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Null until realm$injectObjectContext copies it from the thread's object context.
     */
    public RealmSkillCategoryInfoColumnInfo columnInfo;
    /**
     * Null until injected; holds the realm, the bound row and the construction flags that the
     * setters consult.
     */
    public ProxyState<RealmSkillCategoryInfo> proxyState;

    /**
     * The body dereferences proxyState at once, so proxyState must already be set when it runs.
     * That is why every factory here fills the object context before it calls new.
     */
    public com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy() {
        proxyState.finishConstruction();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second injection is ignored, so a proxy keeps the realm and row it was first given.
        if (proxyState != null) {
            return;
        }

        // The thread-local context only holds useful values while a caller has filled it. The
        // factories here set every field it reads just before constructing and clear it
        // afterwards.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RealmSkillCategoryInfoColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<RealmSkillCategoryInfo>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @Override
    public String realmGet$skillCategoryId() {
        // checkIfValid throws if the realm can no longer be used, so a stale proxy fails here
        // instead of reading its row.
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.skillCategoryIdColumn);
    }

    @Override
    public void realmSet$skillCategoryId(String value) {
        // Any value passed during construction is dropped, because the row already holds its key
        // when it is created.
        if (proxyState.underConstruction) {
            // The primary key is only set while the object is being constructed.
            return;
        }
        proxyState.realm.checkIfValid();
        // Reached for every call after construction, even one that passes the current key, because
        // the value is never compared.
        throw new io.realm.exceptions.RealmException("Primary key field 'skillCategoryId' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$skillCategory() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.skillCategoryColumn);
    }

    @Override
    public void realmSet$skillCategory(String value) {
        if (proxyState.underConstruction) {
            // Every factory here sets acceptDefaultValue to false, so assignments made while the
            // proxy is being built are dropped and never overwrite stored data.
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                // Writes through the table at the row's index and passes true for the table's
                // default-value flag, unlike the plain row writes below.
                row.getTable().setNull(columnInfo.skillCategoryColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.skillCategoryColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        // A null argument becomes a null cell. The schema declares this column as not required, so
        // null is allowed.
        if (value == null) {
            proxyState.row.setNull(columnInfo.skillCategoryColumn);
        } else {
            proxyState.row.setString(columnInfo.skillCategoryColumn, value);
        }
    }

    @Override
    public String realmGet$skillType() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.skillTypeColumn);
    }

    @Override
    public void realmSet$skillType(String value) {
        // Follows the same construction and null rules as realmSet$skillCategory, applied to the
        // skillType column.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.skillTypeColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.skillTypeColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        // A null value clears the cell to null instead of storing an empty string.
        if (value == null) {
            proxyState.row.setNull(columnInfo.skillTypeColumn);
        } else {
            proxyState.row.setString(columnInfo.skillTypeColumn, value);
        }
    }

    public static String getSimpleClassName() {
        // Also the name that the schema, the column lookup and toString use for this type's table.
        return "RealmSkillCategoryInfo";
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Declares the three properties in column order, each converted with required set to false, so
     * any of them may hold null. Only skillCategoryId passes true for the two trailing flags, the
     * primary-key and indexed flags; the other two pass false.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        long[] persistedProperties = new long[3];
        long[] computedProperties = new long[0];
        persistedProperties[0] = Property.nativeCreatePersistedProperty("skillCategoryId",
                Property.convertFromRealmFieldType(RealmFieldType.STRING, false), true, true);
        // index steps from 0 to 1 and lastIndex to 2, so the three handles fill slots 0, 1 and 2
        // of the array of size 3.
        int index = 0 + 1;
        persistedProperties[index] = Property.nativeCreatePersistedProperty("skillCategory",
                Property.convertFromRealmFieldType(RealmFieldType.STRING, false), false, false);
        int lastIndex = index + 1;
        persistedProperties[lastIndex] = Property.nativeCreatePersistedProperty("skillType",
                Property.convertFromRealmFieldType(RealmFieldType.STRING, false), false, false);
        // Guard against building the schema twice; the index never reaches -1 here.
        if (lastIndex + 1 == -1) {
            throw new IllegalStateException("'OsObjectSchemaInfo.build()' has been called before on this object.");
        }
        // Attaches the persisted property handles to a new schema object named
        // "RealmSkillCategoryInfo". There are no computed properties, so that array is empty.
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("RealmSkillCategoryInfo", null);
        OsObjectSchemaInfo.nativeAddProperties(info.nativePtr, persistedProperties, computedProperties);
        return info;
    }

    public static RealmSkillCategoryInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmSkillCategoryInfoColumnInfo(schemaInfo);
    }

    /**
     * With update true, finds an existing row by the JSON key and wraps it. Otherwise, or when no
     * row matches, it creates a new object keyed by the JSON value. Only fields present in the
     * JSON are then written: absent fields keep their current values, and an explicit null stores
     * null. Example: update true, {"skillCategoryId":"a","skillType":null}, and row "a" exists;
     * skillType becomes null and skillCategory is unchanged.
     */
    public static RealmSkillCategoryInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy obj;
        if (update) {
            Table table = realm.schema.getTable(RealmSkillCategoryInfo.class);
            RealmSchema schema = realm.schema;
            schema.checkIndices();
            long pkColumnIndex = ((RealmSkillCategoryInfoColumnInfo) schema.columnIndices.getColumnInfo(RealmSkillCategoryInfo.class)).skillCategoryIdColumn;
            long rowIndex;
            // JSONObject.isNull is also true when the key is missing, so a JSON object with no key
            // looks for the row whose key is null. If such a row exists, it is updated instead of
            // reaching the missing-key error below.
            if (json.isNull("skillCategoryId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("skillCategoryId"));
            }
            // -1 means no row matched, so obj stays null and a new object is created below.
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // The context fields are set only for the constructor call. The finally block
                // clears them even if construction throws, so no later construction on this thread
                // sees this row.
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    RealmSchema rowSchema = realm.schema;
                    rowSchema.checkIndices();
                    ColumnInfo rowColumnInfo = rowSchema.columnIndices.getColumnInfo(RealmSkillCategoryInfo.class);
                    List<String> rowExcludeFields = Collections.<String> emptyList();
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = rowColumnInfo;
                    // With false, the constructor's setter calls store nothing, so the existing
                    // row's values survive until the JSON fields are written below.
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = rowExcludeFields;
                    obj = new com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy();
                } finally {
                    objectContext.clear();
                }
            } else {
                obj = null;
            }
        } else {
            obj = null;
        }
        // Reached for plain inserts and for updates that found no matching row.
        if (obj == null) {
            // A missing key is an error here, but a key given as JSON null creates a row whose key
            // is null.
            if (json.has("skillCategoryId")) {
                if (json.isNull("skillCategoryId")) {
                    obj = (com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy) realm.createObjectInternal(RealmSkillCategoryInfo.class, null, true, excludeFields);
                } else {
                    obj = (com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy) realm.createObjectInternal(RealmSkillCategoryInfo.class, json.getString("skillCategoryId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'skillCategoryId'.");
            }
        }
        // Construction is finished by now, so these setters write straight to the row through the
        // normal path.
        if (json.has("skillCategory")) {
            if (json.isNull("skillCategory")) {
                obj.realmSet$skillCategory(null);
            } else {
                obj.realmSet$skillCategory(json.getString("skillCategory"));
            }
        }
        if (json.has("skillType")) {
            if (json.isNull("skillType")) {
                obj.realmSet$skillType(null);
            } else {
                obj.realmSet$skillType(json.getString("skillType"));
            }
        }
        return obj;
    }

    @TargetApi(11)
    public static RealmSkillCategoryInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        RealmSkillCategoryInfo obj = new RealmSkillCategoryInfo();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("skillCategoryId")) {
                // peek separates null from a string. A null token must be consumed with skipValue,
                // or the reader would stay on it and the next nextName would fail.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$skillCategoryId(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$skillCategoryId(null);
                }
                // Set for a null key as well, so {"skillCategoryId":null} passes the check below.
                jsonHasPrimaryKey = true;
            } else if (name.equals("skillCategory")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$skillCategory(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$skillCategory(null);
                }
            } else if (name.equals("skillType")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$skillType(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$skillType(null);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object has been read, so the stream is already past
        // endObject when this throws.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'skillCategoryId'.");
        }
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the argument unchanged when it is already a proxy of a realm at the same path, and
     * throws for a proxy owned by a realm on another thread. Otherwise, with update true and a row
     * that has the same key, it wraps that row and overwrites it through update. Every other case
     * inserts a new row through copy.
     */
    public static RealmSkillCategoryInfo copyOrUpdate(Realm realm, RealmSkillCategoryInfoColumnInfo columnInfo,
            RealmSkillCategoryInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().realm != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                // The thread check runs before the path check, so a proxy from another thread
                // throws even when its path matches.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source already handled in this operation to its managed proxy, so a
        // source that is reached twice yields the same object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmSkillCategoryInfo) cachedRealmObject;
        }
        com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy realmObject = null;
        boolean canUpdate = false;
        if (update) {
            Table table = realm.schema.getTable(RealmSkillCategoryInfo.class);
            long pkColumnIndex = columnInfo.skillCategoryIdColumn;
            String value = object.realmGet$skillCategoryId();
            long rowIndex;
            if (value == null) {
                // A null key searches for the row whose key is null, matching how the key column
                // accepts null.
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex != -1L) {
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    List<String> excludeFields = Collections.<String> emptyList();
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = columnInfo;
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = excludeFields;
                    realmObject = new com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy();
                    // Cached before update runs, so another reference to the same source in this
                    // operation returns this proxy.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
                // update is true on this branch, so a matched row always goes to update.
                canUpdate = update;
            }
        } else {
            // update is false here, so canUpdate stays false and the object goes to copy. The same
            // happens when update is true but no row matched.
            canUpdate = update;
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Adds all three values, nulls included, to a native builder. It creates the row in one native
     * call with false for both the update and same-value arguments, wraps the new row in a proxy,
     * and caches that proxy under the source.
     */
    public static RealmSkillCategoryInfo copy(Realm realm, RealmSkillCategoryInfoColumnInfo columnInfo,
            RealmSkillCategoryInfo newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmSkillCategoryInfo) cachedRealmObject;
        }
        Table table = realm.schema.getTable(RealmSkillCategoryInfo.class);
        long maxColumnIndex = columnInfo.maxColumnIndex;
        OsSharedRealm sharedRealm = table.sharedRealm;
        long sharedRealmPtr = sharedRealm.getNativePtr();
        long tablePtr = table.nativePtr;
        // If the highest column index is 2, the builder gets 3 slots, enough for any column index
        // from 0 to 2.
        long builderPtr = OsObjectBuilder.nativeCreateBuilder(maxColumnIndex + 1L);
        NativeContext context = sharedRealm.context;
        flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);
        long skillCategoryIdColumn = columnInfo.skillCategoryIdColumn;
        String skillCategoryId = newObject.realmGet$skillCategoryId();
        if (skillCategoryId == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, skillCategoryIdColumn);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, skillCategoryIdColumn, skillCategoryId);
        }
        long skillCategoryColumn = columnInfo.skillCategoryColumn;
        String skillCategory = newObject.realmGet$skillCategory();
        if (skillCategory == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, skillCategoryColumn);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, skillCategoryColumn, skillCategory);
        }
        long skillTypeColumn = columnInfo.skillTypeColumn;
        String skillType = newObject.realmGet$skillType();
        if (skillType == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, skillTypeColumn);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, skillTypeColumn, skillType);
        }
        UncheckedRow row;
        try {
            long rowPtr = OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tablePtr, builderPtr, false, false);
            row = new UncheckedRow(context, table, rowPtr);
        } finally {
            // Freed in finally, so the native builder is released even when row creation throws.
            OsObjectBuilder.nativeDestroyBuilder(builderPtr);
        }
        com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy realmObject = newProxyInstance(realm, row);
        // Cached so that other references to newObject in the same operation resolve to this proxy
        // instead of a second row.
        cache.put(newObject, realmObject);
        return realmObject;
    }

    /**
     * Writes one object straight into the table without making a proxy and returns its row index.
     * A proxy of a realm at the same path just returns its current row index. An existing row with
     * the same key, null matching null, raises a duplicate-key exception. Only non-null field
     * values are written to the new row.
     */
    public static long insert(Realm realm, RealmSkillCategoryInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().realm != null
                && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return proxy.realmGet$proxyState().row.getIndex();
            }
        }
        Table table = realm.schema.getTable(RealmSkillCategoryInfo.class);
        long tableNativePtr = table.nativePtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        RealmSkillCategoryInfoColumnInfo columnInfo = (RealmSkillCategoryInfoColumnInfo) schema.columnIndices.getColumnInfo(RealmSkillCategoryInfo.class);
        long pkColumnIndex = columnInfo.skillCategoryIdColumn;
        String primaryKeyValue = object.realmGet$skillCategoryId();
        if ((primaryKeyValue == null
                ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex)
                : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue)) != -1L) {
            // throwDuplicatePrimaryKeyException always throws.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            throw null;
        }
        long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        // Recorded as soon as the row exists, before the field values are written.
        cache.put(object, rowIndex);
        String realmGet$skillCategory = object.realmGet$skillCategory();
        // Null values are skipped rather than written, so the new row keeps whatever the table
        // gives a fresh cell.
        if (realmGet$skillCategory != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.skillCategoryColumn, rowIndex, realmGet$skillCategory, false);
        }
        String realmGet$skillType = object.realmGet$skillType();
        if (realmGet$skillType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.skillTypeColumn, rowIndex, realmGet$skillType, false);
        }
        return rowIndex;
    }

    /**
     * Applies the single-object insert rules to each element, with the table and column info
     * resolved once before the loop. Sources already in the cache are skipped, so a source that
     * appears twice is written once. A duplicate key in the table throws out of the loop at that
     * element.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.schema.getTable(RealmSkillCategoryInfo.class);
        long tableNativePtr = table.nativePtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        RealmSkillCategoryInfoColumnInfo columnInfo = (RealmSkillCategoryInfoColumnInfo) schema.columnIndices.getColumnInfo(RealmSkillCategoryInfo.class);
        long pkColumnIndex = columnInfo.skillCategoryIdColumn;
        while (objects.hasNext()) {
            // Every element must be a RealmSkillCategoryInfo; any other model type fails this
            // cast.
            RealmSkillCategoryInfo object = (RealmSkillCategoryInfo) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().realm != null
                    && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    // A proxy from the same realm is only recorded under its existing row index;
                    // none of its fields are rewritten.
                    cache.put(object, proxy.realmGet$proxyState().row.getIndex());
                    continue;
                }
            }
            String primaryKeyValue = object.realmGet$skillCategoryId();
            if ((primaryKeyValue == null
                    ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex)
                    : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue)) != -1L) {
                // throwDuplicatePrimaryKeyException always throws.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                throw null;
            }
            long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            cache.put(object, rowIndex);
            String realmGet$skillCategory = object.realmGet$skillCategory();
            if (realmGet$skillCategory != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.skillCategoryColumn, rowIndex, realmGet$skillCategory, false);
            }
            String realmGet$skillType = object.realmGet$skillType();
            if (realmGet$skillType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.skillTypeColumn, rowIndex, realmGet$skillType, false);
            }
        }
    }

    /**
     * Finds the row by key, or creates it when none exists. It then writes both fields, and a null
     * source value clears the stored one. Example: the source has key "x" and skillType null, and
     * row "x" holds skillType "t"; afterwards the row keeps key "x" and its skillType is null.
     */
    public static long insertOrUpdate(Realm realm, RealmSkillCategoryInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().realm != null
                && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return proxy.realmGet$proxyState().row.getIndex();
            }
        }
        Table table = realm.schema.getTable(RealmSkillCategoryInfo.class);
        long tableNativePtr = table.nativePtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        RealmSkillCategoryInfoColumnInfo columnInfo = (RealmSkillCategoryInfoColumnInfo) schema.columnIndices.getColumnInfo(RealmSkillCategoryInfo.class);
        long pkColumnIndex = columnInfo.skillCategoryIdColumn;
        String primaryKeyValue = object.realmGet$skillCategoryId();
        long foundRowIndex;
        if (primaryKeyValue == null) {
            foundRowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            foundRowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // -1 from the search means no row had this key, so a new row is created with it.
        long rowIndex = foundRowIndex == -1L
                ? OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue)
                : foundRowIndex;
        cache.put(object, rowIndex);
        String realmGet$skillCategory = object.realmGet$skillCategory();
        if (realmGet$skillCategory != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.skillCategoryColumn, rowIndex, realmGet$skillCategory, false);
        } else {
            // Unlike insert, null is written explicitly here, so an updated row never keeps an
            // older value for this column.
            Table.nativeSetNull(tableNativePtr, columnInfo.skillCategoryColumn, rowIndex, false);
        }
        String realmGet$skillType = object.realmGet$skillType();
        if (realmGet$skillType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.skillTypeColumn, rowIndex, realmGet$skillType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.skillTypeColumn, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Applies the single-object insertOrUpdate rules to each element, with the column info
     * resolved once. Sources already in the cache, or proxies of the same realm, are recorded and
     * left unwritten.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.schema.getTable(RealmSkillCategoryInfo.class);
        long tableNativePtr = table.nativePtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        RealmSkillCategoryInfoColumnInfo columnInfo = (RealmSkillCategoryInfoColumnInfo) schema.columnIndices.getColumnInfo(RealmSkillCategoryInfo.class);
        long pkColumnIndex = columnInfo.skillCategoryIdColumn;
        while (objects.hasNext()) {
            RealmSkillCategoryInfo object = (RealmSkillCategoryInfo) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().realm != null
                    && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    cache.put(object, proxy.realmGet$proxyState().row.getIndex());
                    continue;
                }
            }
            String primaryKeyValue = object.realmGet$skillCategoryId();
            long rowIndex;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$skillCategory = object.realmGet$skillCategory();
            if (realmGet$skillCategory != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.skillCategoryColumn, rowIndex, realmGet$skillCategory, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.skillCategoryColumn, rowIndex, false);
            }
            String realmGet$skillType = object.realmGet$skillType();
            if (realmGet$skillType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.skillTypeColumn, rowIndex, realmGet$skillType, false);
                // Skips the null write below; this is the same outcome as the if/else used for
                // skillCategory.
                continue;
            }
            Table.nativeSetNull(tableNativePtr, columnInfo.skillTypeColumn, rowIndex, false);
        }
    }

    /**
     * Copies the three values into an unmanaged instance. It returns null beyond maxDepth or for a
     * null argument. The cache keys each source to its copy and the shallowest depth seen.
     * Example: a source seen first at depth 3 and then at depth 1 reuses the same instance, lowers
     * minDepth to 1 and refills it. A later visit at depth 2 returns it unchanged.
     */
    public static RealmSkillCategoryInfo createDetachedCopy(RealmSkillCategoryInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmSkillCategoryInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RealmSkillCategoryInfo();
            // Cached before the fields are filled, so a repeat visit during this copy finds the
            // same instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (RealmSkillCategoryInfo) cachedObject.object;
            } else {
                unmanagedObject = (RealmSkillCategoryInfo) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        // All three fields are plain strings, so copying them needs no deeper recursion and
        // currentDepth is not passed on.
        unmanagedObject.realmSet$skillCategoryId(realmObject.realmGet$skillCategoryId());
        unmanagedObject.realmSet$skillCategory(realmObject.realmGet$skillCategory());
        unmanagedObject.realmSet$skillType(realmObject.realmGet$skillType());

        return unmanagedObject;
    }

    /**
     * Fills the thread's context with the realm, row and column info, sets acceptDefaultValue to
     * false and uses no excluded fields. It then constructs the proxy, which picks those values
     * up, and clears the context for the next construction.
     */
    public static com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmSchema schema = realm.getSchema();
        schema.checkIndices();
        ColumnInfo columnInfo = schema.columnIndices.getColumnInfo(RealmSkillCategoryInfo.class);
        List<String> excludeFields = Collections.<String> emptyList();
        objectContext.realm = realm;
        objectContext.row = row;
        objectContext.columnInfo = columnInfo;
        objectContext.acceptDefaultValue = false;
        objectContext.excludeFields = excludeFields;
        com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy obj = new com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Adds all three values of newObject to a native builder and calls create-or-update with true
     * for update, so the row with the matching key is overwritten in one call. ignoreSameValues is
     * true only when CHECK_SAME_VALUES_BEFORE_SET is in flags, and it is passed straight to that
     * call.
     */
    public static RealmSkillCategoryInfo update(Realm realm, RealmSkillCategoryInfoColumnInfo columnInfo,
            RealmSkillCategoryInfo realmObject, RealmSkillCategoryInfo newObject,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.schema.getTable(RealmSkillCategoryInfo.class);
        long maxColumnIndex = columnInfo.maxColumnIndex;
        OsSharedRealm sharedRealm = table.sharedRealm;
        long sharedRealmPtr = sharedRealm.getNativePtr();
        long tablePtr = table.nativePtr;
        long builderPtr = OsObjectBuilder.nativeCreateBuilder(maxColumnIndex + 1L);
        NativeContext context = sharedRealm.context;
        boolean ignoreSameValues = flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);
        long skillCategoryIdColumn = columnInfo.skillCategoryIdColumn;
        String skillCategoryId = newObject.realmGet$skillCategoryId();
        if (skillCategoryId == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, skillCategoryIdColumn);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, skillCategoryIdColumn, skillCategoryId);
        }
        long skillCategoryColumn = columnInfo.skillCategoryColumn;
        String skillCategory = newObject.realmGet$skillCategory();
        if (skillCategory == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, skillCategoryColumn);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, skillCategoryColumn, skillCategory);
        }
        long skillTypeColumn = columnInfo.skillTypeColumn;
        String skillType = newObject.realmGet$skillType();
        if (skillType == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, skillTypeColumn);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, skillTypeColumn, skillType);
        }
        try {
            // The returned row pointer is ignored because realmObject is already bound to this
            // row.
            OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tablePtr, builderPtr, true, ignoreSameValues);
        } finally {
            OsObjectBuilder.nativeDestroyBuilder(builderPtr);
        }
        // Returns the proxy that copyOrUpdate wrapped, not a newly made one.
        return realmObject;
    }

    @Override
    public String toString() {
        // A proxy that is no longer valid prints a fixed text instead of reading its row, since
        // the getters would throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example: key "a", skillCategory null and skillType "t" print as RealmSkillCategoryInfo =
        // proxy[{skillCategoryId:a},{skillCategory:null},{skillType:t}]. Each getter is called
        // twice, so each field is read twice.
        StringBuilder stringBuilder = new StringBuilder("RealmSkillCategoryInfo = proxy[");
        stringBuilder.append("{skillCategoryId:");
        stringBuilder.append(realmGet$skillCategoryId() != null ? realmGet$skillCategoryId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{skillCategory:");
        stringBuilder.append(realmGet$skillCategory() != null ? realmGet$skillCategory() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{skillType:");
        stringBuilder.append(realmGet$skillType() != null ? realmGet$skillType() : "null");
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
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XORing its halves. Index 5 adds 5; index 2^32
        // adds 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.class != o.getClass()) return false;

        com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy aRealmSkillCategoryInfo = (com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy) o;

        String path = proxyState.realm.configuration.canonicalPath;
        String otherPath = aRealmSkillCategoryInfo.proxyState.realm.configuration.canonicalPath;
        // A path is compared null-safely: two null paths count as equal, and a null path never
        // equals a non-null one.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aRealmSkillCategoryInfo.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.row.getIndex() == aRealmSkillCategoryInfo.proxyState.row.getIndex();
    }
}
