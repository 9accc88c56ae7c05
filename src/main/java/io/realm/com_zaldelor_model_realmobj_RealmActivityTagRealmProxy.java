/*
 * Binds the RealmActivityTag model to a five-column database table. It describes the expected
 * schema, resolves column keys and overrides the accessors of all five fields, so reads and writes
 * go straight to the row held in proxyState instead of Java fields. Objects enter the table
 * through JSON object or stream import, through copy of an unmanaged object graph, and through
 * insert and insertOrUpdate, which write columns by native pointer. Each route handles the single
 * link to RealmEnum by delegating to the RealmEnum proxy with a shared cache, so a target reached
 * twice is written once. newProxyInstance must fill the thread-local BaseRealm.objectContext
 * before construction, because realm$injectObjectContext reads it to set columnInfo and
 * proxyState. createDetachedCopy turns a managed object back into plain objects down to a chosen
 * depth, and equals and hashCode identify a proxy by realm path, table name and row index.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import app.util2.AppHelpers;

import com.zaldelor.model.realmobj.RealmActivityTag;
import com.zaldelor.model.realmobj.RealmEnum;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the model so it can stand in wherever a RealmActivityTag is expected. Each instance is
 * tied to one row through proxyState, and every getter and post-construction setter first calls
 * realm.checkIfValid before touching that row.
 */
public class com_zaldelor_model_realmobj_RealmActivityTagRealmProxy extends RealmActivityTag
    implements RealmObjectProxy, com_zaldelor_model_realmobj_RealmActivityTagRealmProxyInterface {

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance
     * rather than rebuilding the native schema.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // One slot per persisted column. The order of the entries below sets the property order in
        // the schema, and index must end at 5 to fill the array exactly.
        long[] persistedProperties = new long[5];
        // No computed properties exist for this type, so an empty array is passed.
        long[] computedProperties = new long[0];
        int index = 0;
        // tagId is an integer column that may hold null, which is why its accessors use Long
        // rather than long.
        persistedProperties[index] = Property.nativeCreatePersistedProperty("tagId",
                Property.convertFromRealmFieldType(RealmFieldType.INTEGER, false), false, false);
        index++;
        persistedProperties[index] = Property.nativeCreatePersistedProperty("tagName",
                Property.convertFromRealmFieldType(RealmFieldType.STRING, false), false, false);
        index++;
        // tagType is stored as a link to the RealmEnum table, so that class's schema must also be
        // present for the link target to resolve.
        persistedProperties[index] = Property.nativeCreatePersistedLinkProperty("tagType",
                Property.convertFromRealmFieldType(RealmFieldType.OBJECT, false), "RealmEnum");
        index++;
        // tagOwnerId is the only property created with the required flag set. This matches its
        // primitive long accessors and the JSON importers' refusal of null for it.
        persistedProperties[index] = Property.nativeCreatePersistedProperty("tagOwnerId",
                Property.convertFromRealmFieldType(RealmFieldType.INTEGER, true), false, false);
        index++;
        persistedProperties[index] = Property.nativeCreatePersistedProperty("tagOwnerType",
                Property.convertFromRealmFieldType(RealmFieldType.STRING, false), false, false);
        index++;
        if (index == -1) {
            throw new IllegalStateException("'OsObjectSchemaInfo.build()' has been called before on this object.");
        }
        // The name given here must match the one looked up in RealmActivityTagColumnInfo and
        // returned by getSimpleClassName, or the column lookup would not find this schema.
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("RealmActivityTag", null);
        OsObjectSchemaInfo.nativeAddProperties(info.nativePtr, persistedProperties, computedProperties);
        return info;
    }

    /**
     * Set from the thread's object context by realm$injectObjectContext; it holds the column keys
     * that every accessor reads.
     */
    public RealmActivityTagColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; the constructor and every accessor dereference it
     * without a null check.
     */
    public ProxyState<RealmActivityTag> proxyState;

    /**
     * Caches the native column key of each field for one schema. Keys are looked up by name once,
     * then used by the accessors, the insert paths and copy.
     */
    public static final class RealmActivityTagColumnInfo extends ColumnInfo {
        public long tagIdColumn;
        public long tagNameColumn;
        public long tagTypeColumn;
        public long tagOwnerIdColumn;
        public long tagOwnerTypeColumn;
        /**
         * Highest column index in the object schema; copy sizes its native builder as this value
         * plus one.
         */
        public long maxColumnIndex;

        public RealmActivityTagColumnInfo(OsSchemaInfo schemaInfo) {
            // The 5 matches the number of columns registered below.
            super(5,true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmActivityTag");
            this.tagIdColumn = addColumnDetails("tagId", "tagId", objectSchemaInfo);
            this.tagNameColumn = addColumnDetails("tagName", "tagName", objectSchemaInfo);
            this.tagTypeColumn = addColumnDetails("tagType", "tagType", objectSchemaInfo);
            this.tagOwnerIdColumn = addColumnDetails("tagOwnerId", "tagOwnerId", objectSchemaInfo);
            this.tagOwnerTypeColumn = addColumnDetails("tagOwnerType", "tagOwnerType", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Overwrites every key of dst with src's, maxColumnIndex included, so accessors and copy
         * see no stale keys. Both arguments must be RealmActivityTagColumnInfo or the casts throw
         * ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final RealmActivityTagColumnInfo srcInfo = (RealmActivityTagColumnInfo) src;
            final RealmActivityTagColumnInfo dstInfo = (RealmActivityTagColumnInfo) dst;
            dstInfo.tagIdColumn = srcInfo.tagIdColumn;
            dstInfo.tagNameColumn = srcInfo.tagNameColumn;
            dstInfo.tagTypeColumn = srcInfo.tagTypeColumn;
            dstInfo.tagOwnerIdColumn = srcInfo.tagOwnerIdColumn;
            dstInfo.tagOwnerTypeColumn = srcInfo.tagOwnerTypeColumn;
            dstInfo.maxColumnIndex = srcInfo.maxColumnIndex;
        }
    }

    public static RealmActivityTagColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmActivityTagColumnInfo(schemaInfo);
    }

    /**
     * proxyState must already be set when this body runs, otherwise it throws
     * NullPointerException; newProxyInstance prepares the thread context that
     * realm$injectObjectContext uses to set it. Marking construction finished switches every
     * setter from the default-value path to the checked write path.
     */
    public com_zaldelor_model_realmobj_RealmActivityTagRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early on a second call, so an already wired proxy is not rebound to whatever
        // context the thread now holds.
        if (this.proxyState != null) {
            return;
        }
        // The context is thread-local, so it must be filled on this same thread just before
        // construction, as newProxyInstance does.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RealmActivityTagColumnInfo) context.columnInfo;
        proxyState = new ProxyState<RealmActivityTag>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        // When false, setters called during construction write nothing, which keeps the existing
        // row values intact.
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludedFields;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public Long realmGet$tagId() {
        proxyState.realm.checkIfValid();
        // tagId is nullable, so a null column maps to a null Long rather than 0.
        if (proxyState.row.isNull(columnInfo.tagIdColumn)) {
            return null;
        }
        return (long) proxyState.row.getLong(columnInfo.tagIdColumn);
    }

    @Override
    public void realmSet$tagId(Long value) {
        // During construction, setters handle default values. They write only when
        // acceptDefaultValue is set, and they write through the Table with the default flag true
        // rather than through the row's checked setter.
        if (proxyState.underConstruction) {
            // Default values are only set when accepted
            if (!proxyState.acceptDefaultValue) {
                return;
            }

            final Row row = proxyState.row;

            if (value == null) {
                row.getTable().setNull(columnInfo.tagIdColumn, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.tagIdColumn, row.getIndex(), value, true);
            }
            return;
        }
        // After construction, every write first requires the realm to be valid; a null value
        // clears the column rather than storing 0.
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.tagIdColumn);
        } else {
            proxyState.row.setLong(columnInfo.tagIdColumn, (long) value);
        }
    }

    @Override
    public String realmGet$tagName() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.tagNameColumn);
    }

    @Override
    public void realmSet$tagName(String value) {
        if (proxyState.underConstruction) {
            // Default values are only set when accepted
            if (!proxyState.acceptDefaultValue) {
                return;
            }

            final Row row = proxyState.row;

            if (value == null) {
                row.getTable().setNull(columnInfo.tagNameColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.tagNameColumn, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.tagNameColumn);
        } else {
            proxyState.row.setString(columnInfo.tagNameColumn, value);
        }
    }

    @Override
    public RealmEnum realmGet$tagType() {
        proxyState.realm.checkIfValid();
        // An empty link returns null. Otherwise the target row index is wrapped as a managed
        // RealmEnum of the same realm, with no excluded fields.
        if (proxyState.row.isNullLink(columnInfo.tagTypeColumn)) {
            return null;
        }
        return proxyState.realm.get(RealmEnum.class, proxyState.row.getLink(columnInfo.tagTypeColumn), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$tagType(RealmEnum value) {
        if (proxyState.underConstruction) {
            // Default values are only set when accepted
            if (!proxyState.acceptDefaultValue) {
                return;
            }

            // Fields named in excludeFields are left for the caller to set after construction, as
            // createOrUpdateUsingJsonObject does for tagType.
            if (proxyState.excludeFields.contains("tagType")) {
                return;
            }
            // A link must point at a managed row, so an unmanaged default is copied into this
            // realm first. The cast assumes the proxy's realm is a Realm.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.realm).copyToRealm(value);
            }

            final Row row = proxyState.row;

            if (value == null) {
                row.nullifyLink(columnInfo.tagTypeColumn);
            } else {
                // The target is checked before its row index is stored as the link.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.tagTypeColumn, row.getIndex(),
                        ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex(), true);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.tagTypeColumn);
        } else {
            proxyState.checkValidObject(value);
            // The link stores only the target's row index, so value must be a managed proxy for
            // the cast to RealmObjectProxy to hold.
            proxyState.row.setLink(columnInfo.tagTypeColumn, ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
        }
    }

    @Override
    public long realmGet$tagOwnerId() {
        proxyState.realm.checkIfValid();
        // Required column, read as a primitive with no null check.
        return (long) proxyState.row.getLong(columnInfo.tagOwnerIdColumn);
    }

    @Override
    public void realmSet$tagOwnerId(long value) {
        if (proxyState.underConstruction) {
            // Default values are only set when accepted
            if (!proxyState.acceptDefaultValue) {
                return;
            }

            final Row row = proxyState.row;

            // The primitive parameter cannot be null, so unlike the other setters there is no
            // setNull branch here.
            row.getTable().setLong(columnInfo.tagOwnerIdColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.tagOwnerIdColumn, (long) value);
    }

    @Override
    public String realmGet$tagOwnerType() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.tagOwnerTypeColumn);
    }

    @Override
    public void realmSet$tagOwnerType(String value) {
        if (proxyState.underConstruction) {
            // Default values are only set when accepted
            if (!proxyState.acceptDefaultValue) {
                return;
            }

            final Row row = proxyState.row;

            if (value == null) {
                row.getTable().setNull(columnInfo.tagOwnerTypeColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.tagOwnerTypeColumn, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.tagOwnerTypeColumn);
        } else {
            proxyState.row.setString(columnInfo.tagOwnerTypeColumn, value);
        }
    }

    @SuppressWarnings("cast")
    public static RealmActivityTag createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Holds at most tagType. When the JSON supplies that key, the default-value path of
        // realmSet$tagType is told to skip it, so the JSON value is the only one written.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("tagType")) {
            excludeFields.add("tagType");
        }
        // The object is created managed before any key is read, so each setter below writes to the
        // row at once. Keys absent from the JSON keep whatever value creation gave them; for
        // example, JSON holding only tagName sets that one column.
        RealmActivityTag obj = realm.createObjectInternal(RealmActivityTag.class, true, excludeFields);

        if (json.has("tagId")) {
            if (json.isNull("tagId")) {
                obj.realmSet$tagId(null);
            } else {
                obj.realmSet$tagId((long) json.getLong("tagId"));
            }
        }
        if (json.has("tagName")) {
            if (json.isNull("tagName")) {
                obj.realmSet$tagName(null);
            } else {
                obj.realmSet$tagName((String) json.getString("tagName"));
            }
        }
        if (json.has("tagType")) {
            if (json.isNull("tagType")) {
                obj.realmSet$tagType(null);
            } else {
                // The nested object is imported through the RealmEnum proxy with the same update
                // flag and then linked; update is used nowhere else in this method.
                RealmEnum tagTypeObj =
                    com_zaldelor_model_realmobj_RealmEnumRealmProxy
                        .createOrUpdateUsingJsonObject(realm, json.getJSONObject("tagType"), update);
                obj.realmSet$tagType(tagTypeObj);
            }
        }
        if (json.has("tagOwnerId")) {
            if (json.isNull("tagOwnerId")) {
                // tagOwnerId is required, so an explicit JSON null throws instead of storing 0. A
                // missing key does not throw.
                throw new IllegalArgumentException("Trying to set non-nullable field 'tagOwnerId' to null.");
            } else {
                obj.realmSet$tagOwnerId((long) json.getLong("tagOwnerId"));
            }
        }
        if (json.has("tagOwnerType")) {
            if (json.isNull("tagOwnerType")) {
                obj.realmSet$tagOwnerType(null);
            } else {
                obj.realmSet$tagOwnerType((String) json.getString("tagOwnerType"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(11)
    public static RealmActivityTag createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Fields are collected on a plain unmanaged object, and the whole object is copied into
        // the realm only after the closing brace has been read.
        RealmActivityTag obj = new RealmActivityTag();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("tagId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$tagId(null);
                } else {
                    obj.realmSet$tagId((long) reader.nextLong());
                }
            } else if (name.equals("tagName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$tagName(null);
                } else {
                    obj.realmSet$tagName((String) reader.nextString());
                }
            } else if (name.equals("tagType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$tagType(null);
                } else {
                    RealmEnum tagTypeObj =
                        com_zaldelor_model_realmobj_RealmEnumRealmProxy
                            .createUsingJsonStream(realm, reader);
                    obj.realmSet$tagType(tagTypeObj);
                }
            } else if (name.equals("tagOwnerId")) {
                if (reader.peek() == JsonToken.NULL) {
                    // A null for the required tagOwnerId is rejected by throwing the exception
                    // that AppHelpers.skipAndFail returns.
                    throw AppHelpers.skipAndFail(reader, "Trying to set non-nullable field 'tagOwnerId' to null.");
                } else {
                    obj.realmSet$tagOwnerId((long) reader.nextLong());
                }
            } else if (name.equals("tagOwnerType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$tagOwnerType(null);
                } else {
                    obj.realmSet$tagOwnerType((String) reader.nextString());
                }
            } else {
                // Unknown keys are skipped together with their value, so the reader stays
                // positioned on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Because the copy happens last, JSON that throws before this point leaves no
        // RealmActivityTag row from this call.
        return realm.copyToRealm(obj);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Writes one object as a new row and returns its row index. A proxy already managed by a realm
     * at the same canonical path is not written again, and its existing index is returned. Only
     * non-null values are set, so null fields keep the new row's defaults.
     */
    public static long insert(Realm realm, RealmActivityTag object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy) object).realmGet$proxyState().realm != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
            return ((RealmObjectProxy) object).realmGet$proxyState().row.getIndex();
        }
        Table table = realm.schema.getTable(RealmActivityTag.class);
        long tableNativePtr = table.nativePtr;
        RealmSchema schema = realm.schema;
        schema.checkColumnInfo();
        RealmActivityTagColumnInfo columnInfo = (RealmActivityTagColumnInfo) schema.columnIndices.getColumnInfo(RealmActivityTag.class);
        // createRow always adds a new row; nothing here looks up an existing row by value.
        long rowIndex = OsObject.createRow(table);
        // The index is cached before the link is followed, so a path from RealmEnum back to this
        // object finds this row instead of inserting the object again.
        cache.put(object, Long.valueOf(rowIndex));
        Long tagId = object.realmGet$tagId();
        if (tagId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.tagIdColumn, rowIndex, tagId, false);
        }
        String realmGet$tagName = object.realmGet$tagName();
        if (realmGet$tagName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tagNameColumn, rowIndex, realmGet$tagName, false);
        }

        RealmEnum realmGet$tagType = object.realmGet$tagType();
        if (realmGet$tagType != null) {
            // A RealmEnum already written in this batch is linked by its cached index. Otherwise
            // it is inserted through its own proxy, which receives the same cache.
            Long cacheitem = cache.get(realmGet$tagType);
            if (cacheitem == null) {
                cacheitem = com_zaldelor_model_realmobj_RealmEnumRealmProxy.insert(realm, realmGet$tagType, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.tagTypeColumn, rowIndex, cacheitem, false);
        }
        // Written unconditionally, since the getter returns a primitive.
        Table.nativeSetLong(tableNativePtr, columnInfo.tagOwnerIdColumn, rowIndex, object.realmGet$tagOwnerId(), false);
        String realmGet$tagOwnerType = object.realmGet$tagOwnerType();
        if (realmGet$tagOwnerType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tagOwnerTypeColumn, rowIndex, realmGet$tagOwnerType, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, schema check and column keys are resolved once for all
     * objects. Objects already present in cache are skipped entirely, which also drops repeats
     * within the iterator.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.schema.getTable(RealmActivityTag.class);
        long tableNativePtr = table.nativePtr;
        RealmSchema schema = realm.schema;
        schema.checkColumnInfo();
        RealmActivityTagColumnInfo columnInfo = (RealmActivityTagColumnInfo) schema.columnIndices.getColumnInfo(RealmActivityTag.class);
        RealmActivityTag object = null;
        while (objects.hasNext()) {
            object = (RealmActivityTag) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                            && ((RealmObjectProxy) object).realmGet$proxyState().realm != null
                            && ((RealmObjectProxy) object).realmGet$proxyState().realm.configuration.canonicalPath
                        .equals(realm.configuration.canonicalPath)) {
                    // A managed object from the same realm path is only recorded with its existing
                    // row index, so later links to it resolve without a new row being written.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().row.getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, Long.valueOf(rowIndex));
                Long tagId = object.realmGet$tagId();
                if (tagId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.tagIdColumn, rowIndex, tagId, false);
                }
                String realmGet$tagName = object.realmGet$tagName();
                if (realmGet$tagName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tagNameColumn, rowIndex, realmGet$tagName, false);
                }

                RealmEnum realmGet$tagType = object.realmGet$tagType();
                if (realmGet$tagType != null) {
                    Long cacheitem = cache.get(realmGet$tagType);
                    if (cacheitem == null) {
                        cacheitem = com_zaldelor_model_realmobj_RealmEnumRealmProxy.insert(realm, realmGet$tagType, cache);
                    }
                    table.setLink(columnInfo.tagTypeColumn, rowIndex, cacheitem, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.tagOwnerIdColumn, rowIndex, object.realmGet$tagOwnerId(), false);
                String realmGet$tagOwnerType = object.realmGet$tagOwnerType();
                if (realmGet$tagOwnerType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tagOwnerTypeColumn, rowIndex, realmGet$tagOwnerType, false);
                }
            }
        }
    }

    /**
     * Same as insert, except that null fields are written explicitly as null and an absent tagType
     * clears the link. It still creates a new row on each call.
     */
    public static long insertOrUpdate(Realm realm, RealmActivityTag object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy) object).realmGet$proxyState().realm != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
            return ((RealmObjectProxy) object).realmGet$proxyState().row.getIndex();
        }
        Table table = realm.schema.getTable(RealmActivityTag.class);
        long tableNativePtr = table.nativePtr;
        RealmSchema schema = realm.schema;
        schema.checkColumnInfo();
        RealmActivityTagColumnInfo columnInfo = (RealmActivityTagColumnInfo) schema.columnIndices.getColumnInfo(RealmActivityTag.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, Long.valueOf(rowIndex));
        Long tagId = object.realmGet$tagId();
        if (tagId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.tagIdColumn, rowIndex, tagId, false);
        } else {
            // Explicit null here, where insert leaves the column untouched.
            Table.nativeSetNull(tableNativePtr, columnInfo.tagIdColumn, rowIndex, false);
        }
        String realmGet$tagName = object.realmGet$tagName();
        if (realmGet$tagName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tagNameColumn, rowIndex, realmGet$tagName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tagNameColumn, rowIndex, false);
        }

        RealmEnum realmGet$tagType = object.realmGet$tagType();
        if (realmGet$tagType != null) {
            Long cacheitem = cache.get(realmGet$tagType);
            if (cacheitem == null) {
                // The target goes through RealmEnum insertOrUpdate, so the same mode is kept along
                // the link.
                cacheitem = com_zaldelor_model_realmobj_RealmEnumRealmProxy.insertOrUpdate(realm, realmGet$tagType, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.tagTypeColumn, rowIndex, cacheitem, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.tagTypeColumn, rowIndex);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.tagOwnerIdColumn, rowIndex, object.realmGet$tagOwnerId(), false);
        String realmGet$tagOwnerType = object.realmGet$tagOwnerType();
        if (realmGet$tagOwnerType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tagOwnerTypeColumn, rowIndex, realmGet$tagOwnerType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tagOwnerTypeColumn, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same caching and skip rules as the bulk insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.schema.getTable(RealmActivityTag.class);
        long tableNativePtr = table.nativePtr;
        RealmSchema schema = realm.schema;
        schema.checkColumnInfo();
        RealmActivityTagColumnInfo columnInfo = (RealmActivityTagColumnInfo) schema.columnIndices.getColumnInfo(RealmActivityTag.class);
        RealmActivityTag object = null;
        while (objects.hasNext()) {
            object = (RealmActivityTag) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                            && ((RealmObjectProxy) object).realmGet$proxyState().realm != null
                            && ((RealmObjectProxy) object).realmGet$proxyState().realm.configuration.canonicalPath
                        .equals(realm.configuration.canonicalPath)) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().row.getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, Long.valueOf(rowIndex));
                Long tagId = object.realmGet$tagId();
                if (tagId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.tagIdColumn, rowIndex, tagId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tagIdColumn, rowIndex, false);
                }
                String realmGet$tagName = object.realmGet$tagName();
                if (realmGet$tagName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tagNameColumn, rowIndex, realmGet$tagName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tagNameColumn, rowIndex, false);
                }

                RealmEnum realmGet$tagType = object.realmGet$tagType();
                if (realmGet$tagType != null) {
                    Long cacheitem = cache.get(realmGet$tagType);
                    if (cacheitem == null) {
                        cacheitem = com_zaldelor_model_realmobj_RealmEnumRealmProxy.insertOrUpdate(realm, realmGet$tagType, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.tagTypeColumn, rowIndex, cacheitem, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.tagTypeColumn, rowIndex);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.tagOwnerIdColumn, rowIndex, object.realmGet$tagOwnerId(), false);
                String realmGet$tagOwnerType = object.realmGet$tagOwnerType();
                if (realmGet$tagOwnerType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tagOwnerTypeColumn, rowIndex, realmGet$tagOwnerType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tagOwnerTypeColumn, rowIndex, false);
                }
            }
        }
    }

    /**
     * Wraps an existing row in a proxy. The thread context is filled, the constructor reads it,
     * and it is cleared right after, so a later construction on this thread cannot pick up this
     * row.
     */
    public static com_zaldelor_model_realmobj_RealmActivityTagRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Proxies for existing rows don't accept default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmSchema schema = realm.getSchema();
        schema.checkColumnInfo();
        ColumnInfo columnInfo = schema.columnIndices.getColumnInfo(RealmActivityTag.class);
        List<String> excludedFields = Collections.<String>emptyList();
        objectContext.realm = realm;
        objectContext.row = row;
        objectContext.columnInfo = columnInfo;
        objectContext.acceptDefaultValue = false;
        objectContext.excludedFields = excludedFields;
        com_zaldelor_model_realmobj_RealmActivityTagRealmProxy obj = new com_zaldelor_model_realmobj_RealmActivityTagRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the object unchanged if it already belongs to a realm at the same path, and returns
     * the cached copy if this graph already copied it. Otherwise it returns a new managed copy.
     */
    public static RealmActivityTag copyOrUpdate(Realm realm, RealmActivityTagColumnInfo columnInfo, RealmActivityTag object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().realm != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                // The thread is checked before the path, so even an object from the same file is
                // refused with IllegalArgumentException when its realm lives on another thread.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmActivityTag) cachedRealmObject;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Writes newObject as a new row and returns its proxy. The cache maps source objects to their
     * copies, so each object in a graph is copied only once.
     */
    public static RealmActivityTag copy(Realm realm, RealmActivityTagColumnInfo columnInfo, RealmActivityTag newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmActivityTag) cachedRealmObject;
        }

        // Plain fields are written through a native builder, the tagType link afterwards
        Table table = realm.schema.getTable(RealmActivityTag.class);
        long maxColumnIndex = columnInfo.maxColumnIndex;
        OsSharedRealm sharedRealm = table.sharedRealm;
        long sharedRealmPtr = sharedRealm.getNativePtr();
        long tableNativePtr = table.nativePtr;
        // The builder holds one slot per column index from 0 through maxColumnIndex; if
        // maxColumnIndex is 4, that is 5 slots.
        long builderPtr = OsObjectBuilder.nativeCreateBuilder(maxColumnIndex + 1L);
        NativeContext context = sharedRealm.context;
        flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);

        long tagIdColumn = columnInfo.tagIdColumn;
        Long tagId = newObject.realmGet$tagId();
        if (tagId == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, tagIdColumn);
        } else {
            OsObjectBuilder.nativeAddInteger(builderPtr, tagIdColumn, tagId);
        }
        long tagNameColumn = columnInfo.tagNameColumn;
        String tagName = newObject.realmGet$tagName();
        if (tagName == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, tagNameColumn);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, tagNameColumn, tagName);
        }
        long tagOwnerIdColumn = columnInfo.tagOwnerIdColumn;
        Long tagOwnerId = newObject.realmGet$tagOwnerId();
        if (tagOwnerId == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, tagOwnerIdColumn);
        } else {
            OsObjectBuilder.nativeAddInteger(builderPtr, tagOwnerIdColumn, tagOwnerId);
        }
        long tagOwnerTypeColumn = columnInfo.tagOwnerTypeColumn;
        String tagOwnerType = newObject.realmGet$tagOwnerType();
        if (tagOwnerType == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, tagOwnerTypeColumn);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, tagOwnerTypeColumn, tagOwnerType);
        }
        UncheckedRow row;
        try {
            // Creates the row from the collected values. The finally block frees the native
            // builder whether or not creation throws, so builderPtr must not be used after this.
            long rowIndex = OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tableNativePtr, builderPtr, false,
                    false);
            row = new UncheckedRow(context, table, rowIndex);
        } finally {
            OsObjectBuilder.nativeDestroyBuilder(builderPtr);
        }
        // The proxy is cached before the link is copied, so a RealmEnum graph leading back to
        // newObject resolves to this copy instead of recursing.
        com_zaldelor_model_realmobj_RealmActivityTagRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        RealmEnum tagTypeObj = newObject.realmGet$tagType();
        if (tagTypeObj == null) {
            realmObjectCopy.realmSet$tagType(null);
        } else {
            // A RealmEnum already copied in this graph is reused. Otherwise it is copied through
            // the RealmEnum proxy with its own column info, passing update and flags along.
            RealmEnum cachetagType = (RealmEnum) cache.get(tagTypeObj);
            if (cachetagType != null) {
                realmObjectCopy.realmSet$tagType(cachetagType);
            } else {
                RealmSchema schema = realm.schema;
                schema.checkColumnInfo();
                realmObjectCopy.realmSet$tagType(com_zaldelor_model_realmobj_RealmEnumRealmProxy.copyOrUpdate(realm,
                        (com_zaldelor_model_realmobj_RealmEnumRealmProxy.RealmEnumColumnInfo) schema.columnIndices.getColumnInfo(RealmEnum.class),
                        tagTypeObj, update, cache, flags));
            }
        }
        return realmObjectCopy;
    }

    public static String getSimpleClassName() {
        return "RealmActivityTag";
    }

    /**
     * Builds plain objects from a managed one, following links until the depth exceeds maxDepth.
     * With maxDepth 0, for example, the tag itself is copied but tagType, at depth 1, is never
     * reached by this method's own check. The cache makes an object reached twice map to a single
     * plain copy.
     */
    public static RealmActivityTag createDetachedCopy(RealmActivityTag realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmActivityTag unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RealmActivityTag();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (RealmActivityTag) cachedObject.object;
            } else {
                // Reached now at a shallower depth than before, so the same plain object is
                // refilled below with more depth to spend on its links. For example, with maxDepth
                // 2 an object first seen at depth 2 had tagType cut off at depth 3; seen again at
                // depth 1, its tagType is copied at depth 2.
                unmanagedObject = (RealmActivityTag) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        unmanagedObject.realmSet$tagId(realmObject.realmGet$tagId());
        unmanagedObject.realmSet$tagName(realmObject.realmGet$tagName());

        // The link is copied one level deeper through the RealmEnum proxy, sharing the same cache
        // and maxDepth.
        unmanagedObject.realmSet$tagType(com_zaldelor_model_realmobj_RealmEnumRealmProxy.createDetachedCopy(realmObject.realmGet$tagType(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$tagOwnerId(realmObject.realmGet$tagOwnerId());

        unmanagedObject.realmSet$tagOwnerType(realmObject.realmGet$tagOwnerType());
        return unmanagedObject;
    }

    /**
     * Hashes identity, not field values: realm path, table name and row index, combined with the
     * 31 multiplier from a seed of 17. rowIndex is folded to 32 bits by XOR of its two halves, so
     * index 5 contributes 5.
     */
    @Override
    public int hashCode() {
        final String realmName = proxyState.realm.configuration.canonicalPath;
        final String tableName = proxyState.row.getTable().getName();
        final long rowIndex = proxyState.row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another instance of this exact proxy class can be equal; a plain unmanaged
        // RealmActivityTag never is.
        if (o == null || com_zaldelor_model_realmobj_RealmActivityTagRealmProxy.class != o.getClass()) return false;

        com_zaldelor_model_realmobj_RealmActivityTagRealmProxy aRealmActivityTag = (com_zaldelor_model_realmobj_RealmActivityTagRealmProxy)o;

        final String path = proxyState.realm.configuration.canonicalPath;
        final String otherPath = aRealmActivityTag.proxyState.realm.configuration.canonicalPath;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        final String tableName = proxyState.row.getTable().getName();
        final String otherTableName = aRealmActivityTag.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Equal means the same row of the same table in the same realm file, consistent with
        // hashCode; field values are not compared.
        if (proxyState.row.getIndex() != aRealmActivityTag.proxyState.row.getIndex()) return false;

        return true;
    }


    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted object or a closed realm yields fixed text instead of letting the getters
        // below throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = AppHelpers.newStringBuilder("RealmActivityTag = proxy[", "{tagId:");
        stringBuilder.append(realmGet$tagId() != null ? realmGet$tagId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tagName:");
        AppHelpers.appendAllFour(stringBuilder, realmGet$tagName() != null ? realmGet$tagName() : "null", "}", ",", "{tagType:");
        // The linked RealmEnum appears only as its class name or null, so printing does not walk
        // the link.
        AppHelpers.appendAllFour(stringBuilder, realmGet$tagType() != null ? "RealmEnum" : "null", "}", ",", "{tagOwnerId:");
        // tagOwnerId is appended as a number with no null handling, because its getter returns a
        // primitive.
        return AppHelpers.appendAllThreeToString(
                stringBuilder.append(realmGet$tagOwnerId()).append("}").append(",").append("{tagOwnerType:"),
                realmGet$tagOwnerType() != null ? realmGet$tagOwnerType() : "null", "}", "]");
    }
}
