/*
 * Maps the RealmGetEntityTagResponse model onto a Realm table. A proxy subclass reads and writes
 * its six string columns and two link lists straight through a Row, while static helpers build the
 * table schema, resolve column indices, and move data in from JSON objects, JSON streams,
 * unmanaged instances and iterators. Proxies are built after a caller fills the thread-local
 * BaseRealm.objectContext with realm, row, column info and flags; realm$injectObjectContext copies
 * those into proxyState, and the caller clears the context afterwards. entityId is the primary
 * key, so copyOrUpdate, createOrUpdateUsingJsonObject, insert and insertOrUpdate first look it up
 * to choose between creating a row, updating one or rejecting a duplicate. Shared cache maps let a
 * graph with repeated or cyclic references be written or detached once per object.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.zaldelor.model.realmobj.RealmGetEntityTagResponse;
import com.zaldelor.model.realmobj.RealmMySubEntityInfo;
import com.zaldelor.model.realmobj.RealmMytagInfo;

import app.util2.AppHelpers;

import io.realm.internal.ColumnInfo;
import io.realm.internal.NativeContext;
import io.realm.internal.OsList;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed proxy for RealmGetEntityTagResponse: each overridden realmGet$ and realmSet$ accessor
 * works on proxyState.row instead of Java fields, so every call reads from or writes to the Realm
 * table directly.
 */
public class com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxy
        extends RealmGetEntityTagResponse
        implements RealmObjectProxy, com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface {

    /**
     * Holds the column index of each persisted property plus schemaIndex, resolved once from the
     * schema by name so the accessors and static helpers can address columns by number.
     */
    public static final class RealmGetEntityTagResponseColumnInfo
            extends ColumnInfo {
        /**
         * Index of the primary-key column; the lookups in copyOrUpdate, insert and insertOrUpdate
         * use it as pkColumnIndex.
         */
        public long entityIdIndex;
        public long userIdIndex;
        public long entityTypeIndex;
        public long entityNameIndex;
        public long entityStatusMessageIndex;
        public long entityProfilePicIndex;
        /**
         * Index of the link-list column that points at RealmMytagInfo rows; getModelList turns it
         * into an OsList.
         */
        public long entityTagsIndex;
        /**
         * Index of the link-list column that points at RealmMySubEntityInfo rows.
         */
        public long subEntitiesIndex;
        /**
         * Taken from objectSchemaInfo.a() rather than from addColumnDetails, and passed to the
         * native builders in copy and update.
         */
        public long schemaIndex;

        public RealmGetEntityTagResponseColumnInfo(OsSchemaInfo schemaInfo) {
            // The 8 matches the eight addColumnDetails calls below, one for each persisted
            // property.
            super(8, true);
            // Looked up by the model's simple name, the same string getSimpleClassName returns and
            // the schema builder registers.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmGetEntityTagResponse");
            // Each call takes the Java field name and the stored column name, identical here, and
            // returns the column index recorded for that field.
            this.entityIdIndex = addColumnDetails("entityId", "entityId", objectSchemaInfo);
            this.userIdIndex = addColumnDetails("userId", "userId", objectSchemaInfo);
            this.entityTypeIndex = addColumnDetails("entityType", "entityType", objectSchemaInfo);
            this.entityNameIndex = addColumnDetails("entityName", "entityName", objectSchemaInfo);
            this.entityStatusMessageIndex = addColumnDetails("entityStatusMessage", "entityStatusMessage", objectSchemaInfo);
            this.entityProfilePicIndex = addColumnDetails("entityProfilePic", "entityProfilePic", objectSchemaInfo);
            this.entityTagsIndex = addColumnDetails("entityTags", "entityTags", objectSchemaInfo);
            this.subEntitiesIndex = addColumnDetails("subEntities", "subEntities", objectSchemaInfo);
            this.schemaIndex = objectSchemaInfo.a();
        }

        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final RealmGetEntityTagResponseColumnInfo srcInfo = (RealmGetEntityTagResponseColumnInfo) src;
            final RealmGetEntityTagResponseColumnInfo dstInfo = (RealmGetEntityTagResponseColumnInfo) dst;
            dstInfo.entityIdIndex = srcInfo.entityIdIndex;
            dstInfo.userIdIndex = srcInfo.userIdIndex;
            dstInfo.entityTypeIndex = srcInfo.entityTypeIndex;
            dstInfo.entityNameIndex = srcInfo.entityNameIndex;
            dstInfo.entityStatusMessageIndex = srcInfo.entityStatusMessageIndex;
            dstInfo.entityProfilePicIndex = srcInfo.entityProfilePicIndex;
            dstInfo.entityTagsIndex = srcInfo.entityTagsIndex;
            dstInfo.subEntitiesIndex = srcInfo.subEntitiesIndex;
            dstInfo.schemaIndex = srcInfo.schemaIndex;
        }
    }

    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Set by realm$injectObjectContext from the thread-local context; every accessor reads its
     * column indices from here.
     */
    public RealmGetEntityTagResponseColumnInfo columnInfo;
    /**
     * Carries the realm, the row, the underConstruction and acceptDefaultValue flags and the
     * excluded field names that the setters consult.
     */
    public ProxyState<RealmGetEntityTagResponse> proxyState;
    /**
     * Wrapper around the entityTags OsList, built on the first getter call and cached so later
     * calls return the same RealmList instance.
     */
    public RealmList<RealmMytagInfo> entityTagsRealmList;
    /**
     * Cached wrapper for the subEntities list, filled the same way as entityTagsRealmList.
     */
    public RealmList<RealmMySubEntityInfo> subEntitiesRealmList;

    public com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxy() {
        // Marks construction finished once the constructor body runs, so setters called afterwards
        // write through the managed path instead of the underConstruction branch.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread, so this reads exactly what the current thread's factory
        // placed there just before invoking the constructor.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        this.columnInfo = (RealmGetEntityTagResponseColumnInfo) objectContext.columnInfo;
        this.proxyState = new ProxyState<RealmGetEntityTagResponse>(this);
        proxyState.realm = objectContext.realm;
        proxyState.row = objectContext.row;
        // Every factory in this class sets this to false, which makes setters called during
        // construction return without writing, so model field initialisers cannot overwrite the
        // stored row.
        proxyState.acceptDefaultValue = objectContext.acceptDefaultValue;
        // Names of list fields the list setters must leave alone while under construction; the
        // factories here pass an empty list.
        proxyState.excludeFields = objectContext.excludeFields;
    }

    @Override
    public String realmGet$entityId() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.entityIdIndex);
    }

    /**
     * Never writes: the only outcomes are a silent return during construction or throwing the
     * exception that AppHelpers.realmException builds from the realm and a message.
     */
    @Override
    public void realmSet$entityId(String value) {
        if (proxyState.underConstruction) {
            // default value of the primary key is always ignored.
            return;
        }

        // This is a primary key. It can't be changed once the object exists.
        throw AppHelpers.realmException(proxyState.realm, "Primary key field 'entityId' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$userId() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.userIdIndex);
    }

    @Override
    public void realmSet$userId(String value) {
        if (proxyState.underConstruction) {
            // With acceptDefaultValue false, as every factory here sets it, a value assigned
            // during construction is dropped and the stored value stays.
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.userIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.userIdIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Normal path after construction; the validity check fails before anything is written.
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.userIdIndex);
            return;
        }
        proxyState.row.setString(columnInfo.userIdIndex, value);
    }

    @Override
    public String realmGet$entityType() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.entityTypeIndex);
    }

    @Override
    public void realmSet$entityType(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.entityTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.entityTypeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.entityTypeIndex);
            return;
        }
        proxyState.row.setString(columnInfo.entityTypeIndex, value);
    }

    @Override
    public String realmGet$entityName() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.entityNameIndex);
    }

    @Override
    public void realmSet$entityName(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.entityNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.entityNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.entityNameIndex);
            return;
        }
        proxyState.row.setString(columnInfo.entityNameIndex, value);
    }

    @Override
    public String realmGet$entityStatusMessage() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.entityStatusMessageIndex);
    }

    @Override
    public void realmSet$entityStatusMessage(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.entityStatusMessageIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.entityStatusMessageIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.entityStatusMessageIndex);
            return;
        }
        proxyState.row.setString(columnInfo.entityStatusMessageIndex, value);
    }

    @Override
    public String realmGet$entityProfilePic() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.entityProfilePicIndex);
    }

    @Override
    public void realmSet$entityProfilePic(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.entityProfilePicIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.entityProfilePicIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.entityProfilePicIndex);
            return;
        }
        proxyState.row.setString(columnInfo.entityProfilePicIndex, value);
    }

    @Override
    public RealmList<RealmMytagInfo> realmGet$entityTags() {
        proxyState.realm.checkIfValid();
        // use the cached value if available
        if (entityTagsRealmList != null) {
            return entityTagsRealmList;
        } else {
            OsList osList = proxyState.row.getModelList(columnInfo.entityTagsIndex);
            entityTagsRealmList = new RealmList<RealmMytagInfo>(RealmMytagInfo.class, osList, proxyState.realm);
            return entityTagsRealmList;
        }
    }

    @Override
    public void realmSet$entityTags(RealmList<RealmMytagInfo> value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // createOrUpdateUsingJsonObject collects the list keys present in its JSON and passes
            // them to createObjectInternal as excludeFields; a name listed here makes the setter
            // leave the list untouched.
            if (proxyState.excludeFields.contains("entityTags")) {
                return;
            }
            // Each unmanaged element is copied in with copyToRealm and its managed copy is added;
            // nulls and already-managed elements are kept as they are. Example: [managedA,
            // unmanagedB] becomes [managedA, managed copy of B].
            if (value != null && !value.isManaged()) {
                // The cast requires the proxy's realm to be a Realm instance.
                final Realm realm = (Realm) proxyState.realm;
                final RealmList<RealmMytagInfo> original = value;
                value = new RealmList<RealmMytagInfo>();
                for (RealmMytagInfo item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.realm.checkIfValid();
        OsList osList = proxyState.row.getModelList(columnInfo.entityTagsIndex);
        // When the new list has the same length as the stored one, the links are not cleared: the
        // loop visits each index, validates the element in the body, and the next index comes from
        // AppHelpers.linkRowIndex, which receives that element's row, the OsList and the current
        // index.
        if (value != null && value.size() == osList.size()) {
            int size = value.size();
            RealmMytagInfo linkedObject;
            for (int idx = 0; idx < size; idx = AppHelpers.linkRowIndex(
                    ((RealmObjectProxy) linkedObject).realmGet$proxyState().row, osList, idx, idx, 1)) {
                linkedObject = value.get(idx);
                proxyState.checkValidObject(linkedObject);
            }
        } else {
            // Delete all links
            OsList.nativeRemoveAll(osList.nativePtr);
            // A null list leaves the links emptied and stops here, so passing null clears the
            // column.
            if (value == null) {
                return;
            }
            int size = value.size();
            // Appends each element's row index in list order; checkValidObject runs first, so an
            // element it rejects is never linked, while links added for earlier elements remain.
            for (int idx = 0; idx < size; idx++) {
                RealmMytagInfo linkedObject = value.get(idx);
                proxyState.checkValidObject(linkedObject);
                // add link
                long rowIndex = ((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex();
                OsList.nativeAddRow(osList.nativePtr, rowIndex);
            }
        }
    }

    @Override
    public RealmList<RealmMySubEntityInfo> realmGet$subEntities() {
        proxyState.realm.checkIfValid();
        // use the cached value if available
        if (subEntitiesRealmList != null) {
            return subEntitiesRealmList;
        } else {
            OsList osList = proxyState.row.getModelList(columnInfo.subEntitiesIndex);
            subEntitiesRealmList = new RealmList<RealmMySubEntityInfo>(RealmMySubEntityInfo.class, osList, proxyState.realm);
            return subEntitiesRealmList;
        }
    }

    @Override
    public void realmSet$subEntities(RealmList<RealmMySubEntityInfo> value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (proxyState.excludeFields.contains("subEntities")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.realm;
                final RealmList<RealmMySubEntityInfo> original = value;
                value = new RealmList<RealmMySubEntityInfo>();
                for (RealmMySubEntityInfo item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.realm.checkIfValid();
        OsList osList = proxyState.row.getModelList(columnInfo.subEntitiesIndex);
        // Equal lengths keep the list and go index by index through AppHelpers.linkRowIndex; any
        // other length, or null, empties the list first.
        if (value != null && value.size() == osList.size()) {
            int size = value.size();
            RealmMySubEntityInfo linkedObject;
            for (int idx = 0; idx < size; idx = AppHelpers.linkRowIndex(
                    ((RealmObjectProxy) linkedObject).realmGet$proxyState().row, osList, idx, idx, 1)) {
                linkedObject = value.get(idx);
                proxyState.checkValidObject(linkedObject);
            }
        } else {
            // Delete all links
            OsList.nativeRemoveAll(osList.nativePtr);
            if (value == null) {
                return;
            }
            int size = value.size();
            for (int idx = 0; idx < size; idx++) {
                RealmMySubEntityInfo linkedObject = value.get(idx);
                proxyState.checkValidObject(linkedObject);
                // add link
                long rowIndex = ((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex();
                OsList.nativeAddRow(osList.nativePtr, rowIndex);
            }
        }
    }

    /**
     * Name under which the schema and column lookups in this class find the table.
     */
    public static String getSimpleClassName() {
        return "RealmGetEntityTagResponse";
    }

    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Describes the expected table: the Builder is sized for 8 persisted and 0 computed
        // properties, entityId is an indexed STRING primary key, the other five strings are plain
        // nullable columns, and the two lists link to RealmMytagInfo and RealmMySubEntityInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmGetEntityTagResponse", 8, 0);
        // !Property.REQUIRED leaves the key nullable, which is why every primary-key lookup in
        // this class has a separate findFirstNull branch for a null entityId.
        builder.addPersistedProperty("entityId", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("userId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("entityType", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("entityName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("entityStatusMessage", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("entityProfilePic", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedLinkProperty("entityTags", RealmFieldType.LIST, "RealmMytagInfo");
        builder.addPersistedLinkProperty("subEntities", RealmFieldType.LIST, "RealmMySubEntityInfo");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Column indices depend on the schema of the opened file, so they are resolved per schema
     * instead of being held statically like expectedObjectSchemaInfo.
     */
    public static RealmGetEntityTagResponseColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmGetEntityTagResponseColumnInfo(schemaInfo);
    }

    /**
     * Writes one JSON object into the realm and returns the managed object. With update true it
     * first looks for a row whose entityId matches and reuses it; otherwise, or when nothing
     * matches, a new row is created with the JSON's key. Only keys present in the JSON are
     * written, a JSON null clears the column or list, and list elements are created or updated
     * recursively with the same update flag.
     */
    public static RealmGetEntityTagResponse createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Lists the JSON supplies are excluded when the new object is created, leaving them for
        // the list blocks below to fill.
        final List<String> excludeFields = new ArrayList<String>(2);
        if (json.has("entityTags")) {
            excludeFields.add("entityTags");
        }
        if (json.has("subEntities")) {
            excludeFields.add("subEntities");
        }
        RealmGetEntityTagResponse obj = null;
        if (update) {
            Table table = realm.schema.getTable(RealmGetEntityTagResponse.class);
            RealmSchema schema = realm.schema;
            // checkIndices runs before columnIndices is read, so the key column index comes from
            // the live schema.
            schema.checkIndices();
            long pkColumnIndex = ((RealmGetEntityTagResponseColumnInfo) schema.columnIndices.getColumnInfo(RealmGetEntityTagResponse.class)).entityIdIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true for a missing key as well as an explicit null, so with
            // update true and no entityId key the lookup searches for a row whose key is null; if
            // none exists, the code reaches the missing-key exception below.
            if (json.isNull("entityId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("entityId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The proxy is built over the matched row by filling the thread-local context; the
                // finally clears it even if construction throws, so the next proxy built on this
                // thread does not pick up this row.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    schema.checkIndices();
                    ColumnInfo rowColumnInfo = schema.columnIndices.getColumnInfo(RealmGetEntityTagResponse.class);
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = rowColumnInfo;
                    objectContext.acceptDefaultValue = false;
                    // An empty exclusion list is enough here because acceptDefaultValue false
                    // already stops every setter during construction.
                    objectContext.excludeFields = Collections.<String>emptyList();
                    obj = new com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched; the key value becomes the new row's
        // primary key, and a JSON without the key is rejected with IllegalArgumentException.
        if (obj == null) {
            if (json.has("entityId")) {
                if (json.isNull("entityId")) {
                    // A JSON null key creates the row with a null primary key, which the nullable
                    // key column allows.
                    obj = (com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxy) realm.createObjectInternal(RealmGetEntityTagResponse.class, null, true, excludeFields);
                } else {
                    obj = (com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxy) realm.createObjectInternal(RealmGetEntityTagResponse.class, json.getString("entityId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'entityId'.");
            }
        }
        // Each scalar is touched only when its key is present: an absent key keeps the row's
        // current value, an explicit null stores null, and anything else is read with getString.
        if (json.has("userId")) {
            if (json.isNull("userId")) {
                ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) obj).realmSet$userId(null);
            } else {
                ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) obj).realmSet$userId((String) json.getString("userId"));
            }
        }
        if (json.has("entityType")) {
            if (json.isNull("entityType")) {
                ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) obj).realmSet$entityType(null);
            } else {
                ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) obj).realmSet$entityType((String) json.getString("entityType"));
            }
        }
        if (json.has("entityName")) {
            if (json.isNull("entityName")) {
                ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) obj).realmSet$entityName(null);
            } else {
                ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) obj).realmSet$entityName((String) json.getString("entityName"));
            }
        }
        if (json.has("entityStatusMessage")) {
            if (json.isNull("entityStatusMessage")) {
                ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) obj).realmSet$entityStatusMessage(null);
            } else {
                ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) obj).realmSet$entityStatusMessage((String) json.getString("entityStatusMessage"));
            }
        }
        if (json.has("entityProfilePic")) {
            if (json.isNull("entityProfilePic")) {
                ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) obj).realmSet$entityProfilePic(null);
            } else {
                ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) obj).realmSet$entityProfilePic((String) json.getString("entityProfilePic"));
            }
        }
        // A JSON null calls realmSet$entityTags(null), which on a finished proxy removes every
        // link and returns. An array clears the list, then appends each element returned by the
        // child proxy's createOrUpdateUsingJsonObject, so stored order follows the array. Example:
        // [t1, t2] over an existing [t0] leaves [t1, t2].
        if (json.has("entityTags")) {
            if (json.isNull("entityTags")) {
                ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) obj).realmSet$entityTags(null);
            } else {
                ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) obj).realmGet$entityTags().clear();
                // getJSONArray throws JSONException if the value is not an array, and
                // getJSONObject does the same for an element that is not an object.
                JSONArray array = json.getJSONArray("entityTags");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    RealmMytagInfo realmObj = com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) obj).realmGet$entityTags().add(realmObj);
                }
            }
        }
        // Same handling as entityTags, with RealmMySubEntityInfo elements built by that class's
        // createOrUpdateUsingJsonObject.
        if (json.has("subEntities")) {
            if (json.isNull("subEntities")) {
                ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) obj).realmSet$subEntities(null);
            } else {
                ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) obj).realmGet$subEntities().clear();
                JSONArray array = json.getJSONArray("subEntities");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    RealmMySubEntityInfo realmObj = com_zaldelor_model_realmobj_RealmMySubEntityInfoRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) obj).realmGet$subEntities().add(realmObj);
                }
            }
        }
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static RealmGetEntityTagResponse createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        RealmGetEntityTagResponse obj = new RealmGetEntityTagResponse();
        // The reader must sit at the start of an object; beginObject and endObject bracket the
        // loop, so on return the reader is just past this object.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("entityId")) {
                // peek chooses between reading a string and consuming a JSON null; for null,
                // skipValue consumes the token before the field is set, which keeps the reader in
                // step.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) obj).realmSet$entityId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) obj).realmSet$entityId(null);
                }
                // Set for a string key and a null key alike, so only a missing name triggers the
                // exception after the loop.
                jsonHasPrimaryKey = true;
            } else if (name.equals("userId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) obj).realmSet$userId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) obj).realmSet$userId(null);
                }
            } else if (name.equals("entityType")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) obj).realmSet$entityType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) obj).realmSet$entityType(null);
                }
            } else if (name.equals("entityName")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) obj).realmSet$entityName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) obj).realmSet$entityName(null);
                }
            } else if (name.equals("entityStatusMessage")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) obj).realmSet$entityStatusMessage((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) obj).realmSet$entityStatusMessage(null);
                }
            } else if (name.equals("entityProfilePic")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) obj).realmSet$entityProfilePic((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) obj).realmSet$entityProfilePic(null);
                }
            } else if (name.equals("entityTags")) {
                // A null list is stored as null; otherwise a fresh RealmList is set and each array
                // element, read by the child proxy's createUsingJsonStream, is appended in array
                // order.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) obj).realmSet$entityTags(null);
                } else {
                    ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) obj).realmSet$entityTags(new RealmList<RealmMytagInfo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmMytagInfo item = null;
                        item = com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) obj).realmGet$entityTags().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("subEntities")) {
                // Same array handling as entityTags, with RealmMySubEntityInfo elements.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) obj).realmSet$subEntities(null);
                } else {
                    ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) obj).realmSet$subEntities(new RealmList<RealmMySubEntityInfo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmMySubEntityInfo item = null;
                        item = com_zaldelor_model_realmobj_RealmMySubEntityInfoRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) obj).realmGet$subEntities().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Names the model does not know are consumed whole by skipValue, nested objects
                // and arrays included.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs only after the object is fully read, so the reader has already advanced
        // past it when the exception is thrown.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'entityId'.");
        }
        // copyToRealm copies the unmanaged object, with the elements of both lists, into the realm
        // and returns the managed result.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed object for the given one. An object already managed by a Realm with the
     * same canonical path is returned as is; one from a Realm on another thread is rejected.
     * Otherwise the cache is checked; then, when update is true and a row with the same entityId
     * exists, update overwrites that row, and in every other case copy creates a new one.
     */
    public static RealmGetEntityTagResponse copyOrUpdate(Realm realm, RealmGetEntityTagResponseColumnInfo columnInfo, RealmGetEntityTagResponse object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().realm != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                // Compared before the path, so an object from another thread is rejected even when
                // it belongs to the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies already produced in this operation, so an
        // object reached twice, or through a cycle, yields a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmGetEntityTagResponse) cachedRealmObject;
        } else {
            RealmGetEntityTagResponse realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.schema.getTable(RealmGetEntityTagResponse.class);
                long pkColumnIndex = columnInfo.entityIdIndex;
                String value = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) object).realmGet$entityId();
                long rowIndex = Table.NO_MATCH;
                // A null key is looked up with findFirstNull, matching the nullable primary key.
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                // No matching row: canUpdate becomes false and the object is copied as a new row
                // even though update was requested.
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        UncheckedRow row = table.getUncheckedRow(rowIndex);
                        objectContext.realm = realm;
                        objectContext.row = row;
                        objectContext.columnInfo = columnInfo;
                        objectContext.acceptDefaultValue = false;
                        objectContext.excludeFields = Collections.<String>emptyList();
                        realmObject = new com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxy();
                        // The proxy is cached before update runs, so list elements that lead back
                        // to this object resolve to the same proxy instead of recursing.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // update writes into the proxy built above; copy builds a new row and caches the
            // result itself.
            return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row holding newObject's values and returns its proxy. The six strings, primary
     * key included, are gathered in a native builder and written in one call; the two lists are
     * filled afterwards element by element, reusing cached proxies and otherwise calling the child
     * proxy's copyOrUpdate with the same update flag and cache.
     */
    public static RealmGetEntityTagResponse copy(Realm realm, RealmGetEntityTagResponseColumnInfo columnInfo, RealmGetEntityTagResponse newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Returns the earlier result if this object was already copied in the current operation.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmGetEntityTagResponse) cachedRealmObject;
        }

        // Build the new row natively, without default values.
        Table table = realm.schema.getTable(RealmGetEntityTagResponse.class);
        // Raw native pointers are taken up front because the builder calls below work on them
        // directly.
        OsSharedRealm sharedRealm = table.sharedRealm;
        long sharedRealmPtr = sharedRealm.getNativePtr();
        long tableNativePtr = table.nativeTableRefPtr;
        long builderPtr = OsObjectBuilder.nativeCreateBuilder(columnInfo.schemaIndex + 1L);
        NativeContext context = sharedRealm.context;
        flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);
        String entityId = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) newObject).realmGet$entityId();
        // A null string is added as an explicit null, so every scalar column, key included, gets a
        // value in the builder.
        if (entityId == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.entityIdIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.entityIdIndex, entityId);
        }
        String userId = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) newObject).realmGet$userId();
        if (userId == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.userIdIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.userIdIndex, userId);
        }
        String entityType = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) newObject).realmGet$entityType();
        if (entityType == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.entityTypeIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.entityTypeIndex, entityType);
        }
        String entityName = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) newObject).realmGet$entityName();
        if (entityName == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.entityNameIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.entityNameIndex, entityName);
        }
        String entityStatusMessage = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) newObject).realmGet$entityStatusMessage();
        if (entityStatusMessage == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.entityStatusMessageIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.entityStatusMessageIndex, entityStatusMessage);
        }
        String entityProfilePic = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) newObject).realmGet$entityProfilePic();
        if (entityProfilePic == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.entityProfilePicIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.entityProfilePicIndex, entityProfilePic);
        }
        UncheckedRow row;
        try {
            // The builder is destroyed in finally, so its native memory is released even when
            // creating the row throws; the row is wrapped only after the native call succeeds.
            long rowPtr = OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tableNativePtr, builderPtr, false, false);
            row = new UncheckedRow(context, table, rowPtr);
        } finally {
            OsObjectBuilder.nativeDestroyBuilder(builderPtr);
        }
        com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxy realmObject = newProxyInstance(realm, row);
        // Cached right after the row exists and before the lists are filled, so a list element
        // that refers back to newObject resolves to this proxy.
        cache.put(newObject, realmObject);

        RealmList<RealmMytagInfo> entityTagsList = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) newObject).realmGet$entityTags();
        // A null source list leaves the new row's list as created; a non-null one is cleared and
        // rebuilt in the source's order.
        if (entityTagsList != null) {
            RealmList<RealmMytagInfo> entityTagsRealmList = realmObject.realmGet$entityTags();
            entityTagsRealmList.clear();
            for (int i = 0; i < entityTagsList.size(); i++) {
                RealmMytagInfo entityTagsItem = entityTagsList.get(i);
                // Elements converted earlier in this operation are taken from the cache instead of
                // being copied again.
                RealmMytagInfo cacheentityTags = (RealmMytagInfo) cache.get(entityTagsItem);
                if (cacheentityTags != null) {
                    entityTagsRealmList.add(cacheentityTags);
                } else {
                    RealmSchema schema = realm.schema;
                    // checkIndices runs before the element class's column info is read from
                    // columnIndices.
                    schema.checkIndices();
                    entityTagsRealmList.add(com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.copyOrUpdate(realm, (com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.RealmMytagInfoColumnInfo) schema.columnIndices.getColumnInfo(RealmMytagInfo.class), entityTagsItem, update, cache, flags));
                }
            }
        }

        RealmList<RealmMySubEntityInfo> subEntitiesList = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) newObject).realmGet$subEntities();
        // Same list handling for subEntities, with RealmMySubEntityInfo elements.
        if (subEntitiesList != null) {
            RealmList<RealmMySubEntityInfo> subEntitiesRealmList = realmObject.realmGet$subEntities();
            subEntitiesRealmList.clear();
            for (int i = 0; i < subEntitiesList.size(); i++) {
                RealmMySubEntityInfo subEntitiesItem = subEntitiesList.get(i);
                RealmMySubEntityInfo cachesubEntities = (RealmMySubEntityInfo) cache.get(subEntitiesItem);
                if (cachesubEntities != null) {
                    subEntitiesRealmList.add(cachesubEntities);
                } else {
                    RealmSchema schema = realm.schema;
                    schema.checkIndices();
                    subEntitiesRealmList.add(com_zaldelor_model_realmobj_RealmMySubEntityInfoRealmProxy.copyOrUpdate(realm, (io.realm.RealmMySubEntityInfoColumnInfo) schema.columnIndices.getColumnInfo(RealmMySubEntityInfo.class), subEntitiesItem, update, cache, flags));
                }
            }
        }
        return realmObject;
    }

    /**
     * Wraps an existing row in a new proxy by loading the thread-local context, constructing the
     * proxy and clearing the context; the column info is read for RealmGetEntityTagResponse, so
     * the row must come from this class's table.
     */
    public static com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmSchema schema = realm.getSchema();
        schema.checkIndices();
        ColumnInfo columnInfo = schema.columnIndices.getColumnInfo(RealmGetEntityTagResponse.class);
        objectContext.realm = realm;
        objectContext.row = row;
        objectContext.columnInfo = columnInfo;
        objectContext.acceptDefaultValue = false;
        objectContext.excludeFields = Collections.<String>emptyList();
        com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxy obj = new com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxy();
        // Clearing the context keeps a later construction on this thread from inheriting this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Writes a new row for an unmanaged object and returns its row index without building any
     * proxy. An object already managed by the same file just returns its own row index. A key that
     * already exists is reported through Table.throwDuplicatePrimaryKeyException. Null strings are
     * skipped, leaving those columns as the new row has them.
     */
    public static long insert(Realm realm, RealmGetEntityTagResponse object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().realm != null && ((RealmObjectProxy)object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
            return ((RealmObjectProxy)object).realmGet$proxyState().row.getIndex();
        }
        Table table = realm.schema.getTable(RealmGetEntityTagResponse.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        RealmGetEntityTagResponseColumnInfo columnInfo = (RealmGetEntityTagResponseColumnInfo) schema.columnIndices.getColumnInfo(RealmGetEntityTagResponse.class);
        long pkColumnIndex = columnInfo.entityIdIndex;
        String primaryKeyValue = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) object).realmGet$entityId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // createRowWithPrimaryKey creates the row and sets its key in one step, since the key
            // cannot be changed later through realmSet$entityId.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // Duplicate key: the existing row is not written.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The index is cached before the lists are written, so an element that links back to this
        // object gets this row instead of a second insert.
        cache.put(object, rowIndex);
        String realmGet$userId = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) object).realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
        }
        String realmGet$entityType = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) object).realmGet$entityType();
        if (realmGet$entityType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.entityTypeIndex, rowIndex, realmGet$entityType, false);
        }
        String realmGet$entityName = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) object).realmGet$entityName();
        if (realmGet$entityName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.entityNameIndex, rowIndex, realmGet$entityName, false);
        }
        String realmGet$entityStatusMessage = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) object).realmGet$entityStatusMessage();
        if (realmGet$entityStatusMessage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.entityStatusMessageIndex, rowIndex, realmGet$entityStatusMessage, false);
        }
        String realmGet$entityProfilePic = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) object).realmGet$entityProfilePic();
        if (realmGet$entityProfilePic != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.entityProfilePicIndex, rowIndex, realmGet$entityProfilePic, false);
        }
        RealmList<RealmMytagInfo> realmGet$entityTags = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) object).realmGet$entityTags();
        if (realmGet$entityTags != null) {
            // Links are appended in source order; each element's row index comes from the cache or
            // from the child proxy's insert, which records it in the same cache.
            OsList osList0 = new OsList(table.getUncheckedRow(rowIndex), columnInfo.entityTagsIndex);
            for (RealmMytagInfo entityTagsElement : realmGet$entityTags) {
                Long cacheItemIndexentityTags = cache.get(entityTagsElement);
                if (cacheItemIndexentityTags == null) {
                    cacheItemIndexentityTags = com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.insert(realm, entityTagsElement, cache);
                }
                OsList.nativeAddRow(osList0.nativePtr, cacheItemIndexentityTags);
            }
        }
        RealmList<RealmMySubEntityInfo> realmGet$subEntities = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) object).realmGet$subEntities();
        if (realmGet$subEntities != null) {
            OsList osList1 = new OsList(table.getUncheckedRow(rowIndex), columnInfo.subEntitiesIndex);
            for (RealmMySubEntityInfo subEntitiesElement : realmGet$subEntities) {
                Long cacheItemIndexsubEntities = cache.get(subEntitiesElement);
                if (cacheItemIndexsubEntities == null) {
                    cacheItemIndexsubEntities = com_zaldelor_model_realmobj_RealmMySubEntityInfoRealmProxy.insert(realm, subEntitiesElement, cache);
                }
                OsList.nativeAddRow(osList1.nativePtr, cacheItemIndexsubEntities);
            }
        }
        return rowIndex;
    }

    /**
     * Runs the single-object insert steps for each object the iterator yields, with the table and
     * column info resolved once for the batch. Objects already in the cache are skipped, so a
     * model yielded twice is written once, and managed objects from the same file only record
     * their row index.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.schema.getTable(RealmGetEntityTagResponse.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        RealmGetEntityTagResponseColumnInfo columnInfo = (RealmGetEntityTagResponseColumnInfo) schema.columnIndices.getColumnInfo(RealmGetEntityTagResponse.class);
        long pkColumnIndex = columnInfo.entityIdIndex;
        RealmGetEntityTagResponse object = null;
        while (objects.hasNext()) {
            // The cast requires every element the iterator yields to be a
            // RealmGetEntityTagResponse.
            object = (RealmGetEntityTagResponse) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().realm != null && ((RealmObjectProxy)object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().row.getIndex());
                    continue;
                }
                String primaryKeyValue = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) object).realmGet$entityId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // A key already present in the table, including one written earlier in this
                    // batch, is reported as a duplicate.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$userId = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) object).realmGet$userId();
                if (realmGet$userId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
                }
                String realmGet$entityType = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) object).realmGet$entityType();
                if (realmGet$entityType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.entityTypeIndex, rowIndex, realmGet$entityType, false);
                }
                String realmGet$entityName = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) object).realmGet$entityName();
                if (realmGet$entityName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.entityNameIndex, rowIndex, realmGet$entityName, false);
                }
                String realmGet$entityStatusMessage = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) object).realmGet$entityStatusMessage();
                if (realmGet$entityStatusMessage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.entityStatusMessageIndex, rowIndex, realmGet$entityStatusMessage, false);
                }
                String realmGet$entityProfilePic = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) object).realmGet$entityProfilePic();
                if (realmGet$entityProfilePic != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.entityProfilePicIndex, rowIndex, realmGet$entityProfilePic, false);
                }
                RealmList<RealmMytagInfo> realmGet$entityTags = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) object).realmGet$entityTags();
                if (realmGet$entityTags != null) {
                    OsList osList0 = new OsList(table.getUncheckedRow(rowIndex), columnInfo.entityTagsIndex);
                    for (RealmMytagInfo entityTagsElement : realmGet$entityTags) {
                        Long cacheItemIndexentityTags = cache.get(entityTagsElement);
                        if (cacheItemIndexentityTags == null) {
                            cacheItemIndexentityTags = com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.insert(realm, entityTagsElement, cache);
                        }
                        OsList.nativeAddRow(osList0.nativePtr, cacheItemIndexentityTags);
                    }
                }
                RealmList<RealmMySubEntityInfo> realmGet$subEntities = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) object).realmGet$subEntities();
                if (realmGet$subEntities != null) {
                    OsList osList1 = new OsList(table.getUncheckedRow(rowIndex), columnInfo.subEntitiesIndex);
                    for (RealmMySubEntityInfo subEntitiesElement : realmGet$subEntities) {
                        Long cacheItemIndexsubEntities = cache.get(subEntitiesElement);
                        if (cacheItemIndexsubEntities == null) {
                            cacheItemIndexsubEntities = com_zaldelor_model_realmobj_RealmMySubEntityInfoRealmProxy.insert(realm, subEntitiesElement, cache);
                        }
                        OsList.nativeAddRow(osList1.nativePtr, cacheItemIndexsubEntities);
                    }
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same entityId is overwritten instead of rejected.
     * Because that row may hold old data, every string column is written, null included, and both
     * lists are reconciled with the source before the row index is returned.
     */
    public static long insertOrUpdate(Realm realm, RealmGetEntityTagResponse object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().realm != null && ((RealmObjectProxy)object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
            return ((RealmObjectProxy)object).realmGet$proxyState().row.getIndex();
        }
        Table table = realm.schema.getTable(RealmGetEntityTagResponse.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        RealmGetEntityTagResponseColumnInfo columnInfo = (RealmGetEntityTagResponseColumnInfo) schema.columnIndices.getColumnInfo(RealmGetEntityTagResponse.class);
        long pkColumnIndex = columnInfo.entityIdIndex;
        String primaryKeyValue = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) object).realmGet$entityId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // Only a missing key creates a row; a found row is reused as is and overwritten below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$userId = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) object).realmGet$userId();
        // The else branch matters here: a null in the source must clear a value the existing row
        // may still hold.
        if (realmGet$userId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
        }
        String realmGet$entityType = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) object).realmGet$entityType();
        if (realmGet$entityType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.entityTypeIndex, rowIndex, realmGet$entityType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.entityTypeIndex, rowIndex, false);
        }
        String realmGet$entityName = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) object).realmGet$entityName();
        if (realmGet$entityName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.entityNameIndex, rowIndex, realmGet$entityName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.entityNameIndex, rowIndex, false);
        }
        String realmGet$entityStatusMessage = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) object).realmGet$entityStatusMessage();
        if (realmGet$entityStatusMessage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.entityStatusMessageIndex, rowIndex, realmGet$entityStatusMessage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.entityStatusMessageIndex, rowIndex, false);
        }
        String realmGet$entityProfilePic = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) object).realmGet$entityProfilePic();
        if (realmGet$entityProfilePic != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.entityProfilePicIndex, rowIndex, realmGet$entityProfilePic, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.entityProfilePicIndex, rowIndex, false);
        }
        // The OsList is made before the comparison because its current size picks the path: equal
        // lengths keep the list and go element by element, any other length or a null source
        // empties it first.
        OsList osList0 = new OsList(table.getUncheckedRow(rowIndex), columnInfo.entityTagsIndex);
        RealmList<RealmMytagInfo> realmGet$entityTags = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) object).realmGet$entityTags();
        if (realmGet$entityTags != null && realmGet$entityTags.size() == osList0.size()) {
            // For lists of equal lengths, we need to set each element directly
            int size = realmGet$entityTags.size();
            Long cacheItemIndexentityTags;
            // In the equal-length loop the element's row index is resolved in the body, from the
            // cache or a recursive insertOrUpdate, and the increment hands that index, the OsList
            // and i to AppHelpers.linkRowValue, whose result becomes the next i.
            for (int i = 0; i < size; i = AppHelpers.linkRowValue(cacheItemIndexentityTags, osList0, i, i, 1)) {
                RealmMytagInfo entityTagsItem = realmGet$entityTags.get(i);
                cacheItemIndexentityTags = cache.get(entityTagsItem);
                if (cacheItemIndexentityTags == null) {
                    cacheItemIndexentityTags = com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.insertOrUpdate(realm, entityTagsItem, cache);
                }
            }
        } else {
            // Different length or null source: every link is removed, then a non-null source is
            // appended in order. Example: stored [r1, r2, r3] and a two-element source end as
            // exactly those two links; a null source leaves the list empty.
            OsList.nativeRemoveAll(osList0.nativePtr);
            if (realmGet$entityTags != null) {
                for (RealmMytagInfo entityTagsElement : realmGet$entityTags) {
                    Long cacheItemIndexentityTags = cache.get(entityTagsElement);
                    if (cacheItemIndexentityTags == null) {
                        cacheItemIndexentityTags = com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.insertOrUpdate(realm, entityTagsElement, cache);
                    }
                    OsList.nativeAddRow(osList0.nativePtr, cacheItemIndexentityTags);
                }
            }
        }
        // Same reconciliation for subEntities, with RealmMySubEntityInfo rows.
        OsList osList1 = new OsList(table.getUncheckedRow(rowIndex), columnInfo.subEntitiesIndex);
        RealmList<RealmMySubEntityInfo> realmGet$subEntities = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) object).realmGet$subEntities();
        if (realmGet$subEntities != null && realmGet$subEntities.size() == osList1.size()) {
            // For lists of equal lengths, we need to set each element directly
            int size = realmGet$subEntities.size();
            Long cacheItemIndexsubEntities;
            for (int i = 0; i < size; i = AppHelpers.linkRowValue(cacheItemIndexsubEntities, osList1, i, i, 1)) {
                RealmMySubEntityInfo subEntitiesItem = realmGet$subEntities.get(i);
                cacheItemIndexsubEntities = cache.get(subEntitiesItem);
                if (cacheItemIndexsubEntities == null) {
                    cacheItemIndexsubEntities = com_zaldelor_model_realmobj_RealmMySubEntityInfoRealmProxy.insertOrUpdate(realm, subEntitiesItem, cache);
                }
            }
        } else {
            OsList.nativeRemoveAll(osList1.nativePtr);
            if (realmGet$subEntities != null) {
                for (RealmMySubEntityInfo subEntitiesElement : realmGet$subEntities) {
                    Long cacheItemIndexsubEntities = cache.get(subEntitiesElement);
                    if (cacheItemIndexsubEntities == null) {
                        cacheItemIndexsubEntities = com_zaldelor_model_realmobj_RealmMySubEntityInfoRealmProxy.insertOrUpdate(realm, subEntitiesElement, cache);
                    }
                    OsList.nativeAddRow(osList1.nativePtr, cacheItemIndexsubEntities);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: column info is resolved once, cached objects are skipped,
     * managed objects from the same file only record their row index, and each other object is
     * matched by entityId, created if missing, and fully overwritten, both lists included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.schema.getTable(RealmGetEntityTagResponse.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        RealmGetEntityTagResponseColumnInfo columnInfo = (RealmGetEntityTagResponseColumnInfo) schema.columnIndices.getColumnInfo(RealmGetEntityTagResponse.class);
        long pkColumnIndex = columnInfo.entityIdIndex;
        RealmGetEntityTagResponse object = null;
        while (objects.hasNext()) {
            object = (RealmGetEntityTagResponse) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().realm != null && ((RealmObjectProxy)object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().row.getIndex());
                    continue;
                }
                String primaryKeyValue = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) object).realmGet$entityId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$userId = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) object).realmGet$userId();
                if (realmGet$userId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
                }
                String realmGet$entityType = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) object).realmGet$entityType();
                if (realmGet$entityType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.entityTypeIndex, rowIndex, realmGet$entityType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.entityTypeIndex, rowIndex, false);
                }
                String realmGet$entityName = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) object).realmGet$entityName();
                if (realmGet$entityName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.entityNameIndex, rowIndex, realmGet$entityName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.entityNameIndex, rowIndex, false);
                }
                String realmGet$entityStatusMessage = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) object).realmGet$entityStatusMessage();
                if (realmGet$entityStatusMessage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.entityStatusMessageIndex, rowIndex, realmGet$entityStatusMessage, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.entityStatusMessageIndex, rowIndex, false);
                }
                String realmGet$entityProfilePic = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) object).realmGet$entityProfilePic();
                if (realmGet$entityProfilePic != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.entityProfilePicIndex, rowIndex, realmGet$entityProfilePic, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.entityProfilePicIndex, rowIndex, false);
                }
                OsList osList0 = new OsList(table.getUncheckedRow(rowIndex), columnInfo.entityTagsIndex);
                RealmList<RealmMytagInfo> realmGet$entityTags = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) object).realmGet$entityTags();
                // Same equal-length or clear-and-append choice as the single-object
                // insertOrUpdate, per object in the batch.
                if (realmGet$entityTags != null && realmGet$entityTags.size() == osList0.size()) {
                    // For lists of equal lengths, we need to set each element directly
                    int size = realmGet$entityTags.size();
                    Long cacheItemIndexentityTags;
                    for (int i = 0; i < size; i = AppHelpers.linkRowValue(cacheItemIndexentityTags, osList0, i, i, 1)) {
                        RealmMytagInfo entityTagsItem = realmGet$entityTags.get(i);
                        cacheItemIndexentityTags = cache.get(entityTagsItem);
                        if (cacheItemIndexentityTags == null) {
                            cacheItemIndexentityTags = com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.insertOrUpdate(realm, entityTagsItem, cache);
                        }
                    }
                } else {
                    OsList.nativeRemoveAll(osList0.nativePtr);
                    if (realmGet$entityTags != null) {
                        for (RealmMytagInfo entityTagsElement : realmGet$entityTags) {
                            Long cacheItemIndexentityTags = cache.get(entityTagsElement);
                            if (cacheItemIndexentityTags == null) {
                                cacheItemIndexentityTags = com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.insertOrUpdate(realm, entityTagsElement, cache);
                            }
                            OsList.nativeAddRow(osList0.nativePtr, cacheItemIndexentityTags);
                        }
                    }
                }
                OsList osList1 = new OsList(table.getUncheckedRow(rowIndex), columnInfo.subEntitiesIndex);
                RealmList<RealmMySubEntityInfo> realmGet$subEntities = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) object).realmGet$subEntities();
                if (realmGet$subEntities != null && realmGet$subEntities.size() == osList1.size()) {
                    // For lists of equal lengths, we need to set each element directly
                    int size = realmGet$subEntities.size();
                    Long cacheItemIndexsubEntities;
                    for (int i = 0; i < size; i = AppHelpers.linkRowValue(cacheItemIndexsubEntities, osList1, i, i, 1)) {
                        RealmMySubEntityInfo subEntitiesItem = realmGet$subEntities.get(i);
                        cacheItemIndexsubEntities = cache.get(subEntitiesItem);
                        if (cacheItemIndexsubEntities == null) {
                            cacheItemIndexsubEntities = com_zaldelor_model_realmobj_RealmMySubEntityInfoRealmProxy.insertOrUpdate(realm, subEntitiesItem, cache);
                        }
                    }
                } else {
                    OsList.nativeRemoveAll(osList1.nativePtr);
                    if (realmGet$subEntities != null) {
                        for (RealmMySubEntityInfo subEntitiesElement : realmGet$subEntities) {
                            Long cacheItemIndexsubEntities = cache.get(subEntitiesElement);
                            if (cacheItemIndexsubEntities == null) {
                                cacheItemIndexsubEntities = com_zaldelor_model_realmobj_RealmMySubEntityInfoRealmProxy.insertOrUpdate(realm, subEntitiesElement, cache);
                            }
                            OsList.nativeAddRow(osList1.nativePtr, cacheItemIndexsubEntities);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following both lists up to maxDepth levels. It
     * returns null for a null object or when currentDepth exceeds maxDepth. At currentDepth equal
     * to maxDepth the six strings are copied but both lists are set to null; below that, each list
     * element is detached at currentDepth + 1. Example: maxDepth 0 gives the strings with null
     * lists.
     */
    public static RealmGetEntityTagResponse createDetachedCopy(RealmGetEntityTagResponse realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Cache keys are the managed objects, so one managed object reached twice yields one
        // unmanaged object, which keeps shared references and cycles intact.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmGetEntityTagResponse unmanagedObject;
        // Example: first reached at depth 2, then again at depth 1, with maxDepth 2: the second
        // visit finds minDepth 2 greater than 1, lowers it to 1 and refills the same object, so
        // its lists, null after the depth-2 visit, now get copied.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (RealmGetEntityTagResponse)cachedObject.object;
            }
            unmanagedObject = (RealmGetEntityTagResponse)cachedObject.object;
            // Reset the cached entry to reflect the new, lower depth of the object
            cachedObject.minDepth = currentDepth;
        } else {
            // Cached before the fields and lists are filled, so a list element that leads back
            // here finds this object instead of recursing without end.
            unmanagedObject = new RealmGetEntityTagResponse();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) unmanagedObject).realmSet$entityId(((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) realmObject).realmGet$entityId());
        ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) unmanagedObject).realmSet$userId(((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) realmObject).realmGet$userId());
        ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) unmanagedObject).realmSet$entityType(((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) realmObject).realmGet$entityType());
        ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) unmanagedObject).realmSet$entityName(((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) realmObject).realmGet$entityName());
        ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) unmanagedObject).realmSet$entityStatusMessage(((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) realmObject).realmGet$entityStatusMessage());
        ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) unmanagedObject).realmSet$entityProfilePic(((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) realmObject).realmGet$entityProfilePic());
        // Null, not an empty list, marks a list cut off by the depth limit; an empty list means
        // the source list was empty.
        if (currentDepth == maxDepth) {
            ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) unmanagedObject).realmSet$entityTags(null);
        } else {
            RealmList<RealmMytagInfo> managedentityTagsList = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) realmObject).realmGet$entityTags();
            RealmList<RealmMytagInfo> unmanagedentityTagsList = new RealmList<RealmMytagInfo>();
            ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) unmanagedObject).realmSet$entityTags(unmanagedentityTagsList);
            // nextDepth is at most maxDepth here, since this branch runs only when currentDepth is
            // below maxDepth.
            int nextDepth = currentDepth + 1;
            int size = managedentityTagsList.size();
            for (int i = 0; i < size; i++) {
                RealmMytagInfo item = com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.createDetachedCopy(managedentityTagsList.get(i), nextDepth, maxDepth, cache);
                unmanagedentityTagsList.add(item);
            }
        }
        // Same depth rule for subEntities.
        if (currentDepth == maxDepth) {
            ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) unmanagedObject).realmSet$subEntities(null);
        } else {
            RealmList<RealmMySubEntityInfo> managedsubEntitiesList = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) realmObject).realmGet$subEntities();
            RealmList<RealmMySubEntityInfo> unmanagedsubEntitiesList = new RealmList<RealmMySubEntityInfo>();
            ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) unmanagedObject).realmSet$subEntities(unmanagedsubEntitiesList);
            int nextDepth = currentDepth + 1;
            int size = managedsubEntitiesList.size();
            for (int i = 0; i < size; i++) {
                RealmMySubEntityInfo item = com_zaldelor_model_realmobj_RealmMySubEntityInfoRealmProxy.createDetachedCopy(managedsubEntitiesList.get(i), nextDepth, maxDepth, cache);
                unmanagedsubEntitiesList.add(item);
            }
        }
        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with every value of newObject and returns
     * realmObject. All six strings, primary key included, and both lists go into an
     * OsObjectBuilder made from the table, schemaIndex and flags, and updateExistingObject applies
     * them in one step. List elements come from the cache or from the child proxy's copyOrUpdate
     * with update fixed to true.
     */
    public static RealmGetEntityTagResponse update(Realm realm, RealmGetEntityTagResponseColumnInfo columnInfo, RealmGetEntityTagResponse realmObject, RealmGetEntityTagResponse newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.schema.getTable(RealmGetEntityTagResponse.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.schemaIndex, flags);
        builder.addString(columnInfo.entityIdIndex, ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) newObject).realmGet$entityId());
        builder.addString(columnInfo.userIdIndex, ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) newObject).realmGet$userId());
        builder.addString(columnInfo.entityTypeIndex, ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) newObject).realmGet$entityType());
        builder.addString(columnInfo.entityNameIndex, ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) newObject).realmGet$entityName());
        builder.addString(columnInfo.entityStatusMessageIndex, ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) newObject).realmGet$entityStatusMessage());
        builder.addString(columnInfo.entityProfilePicIndex, ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) newObject).realmGet$entityProfilePic());
        RealmList<RealmMytagInfo> entityTagsList = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) newObject).realmGet$entityTags();
        // A non-null source list becomes a fresh RealmList of managed elements passed to
        // addObjectList; a null one hands the column index to AppHelpers.buildObjectLink instead.
        if (entityTagsList != null) {
            RealmList<RealmMytagInfo> entityTagsManagedCopy = new RealmList<RealmMytagInfo>();
            for (int i = 0; i < entityTagsList.size(); i++) {
                RealmMytagInfo entityTagsItem = entityTagsList.get(i);
                RealmMytagInfo cacheentityTags = (RealmMytagInfo) cache.get(entityTagsItem);
                if (cacheentityTags != null) {
                    entityTagsManagedCopy.add(cacheentityTags);
                } else {
                    RealmSchema schema = realm.schema;
                    schema.checkIndices();
                    entityTagsManagedCopy.add(com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.copyOrUpdate(realm, (com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.RealmMytagInfoColumnInfo) schema.columnIndices.getColumnInfo(RealmMytagInfo.class), entityTagsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.entityTagsIndex, entityTagsManagedCopy);
        } else {
            AppHelpers.buildObjectLink(builder, columnInfo.entityTagsIndex);
        }
        RealmList<RealmMySubEntityInfo> subEntitiesList = ((com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface) newObject).realmGet$subEntities();
        // Same handling for subEntities, with RealmMySubEntityInfo elements.
        if (subEntitiesList != null) {
            RealmList<RealmMySubEntityInfo> subEntitiesManagedCopy = new RealmList<RealmMySubEntityInfo>();
            for (int i = 0; i < subEntitiesList.size(); i++) {
                RealmMySubEntityInfo subEntitiesItem = subEntitiesList.get(i);
                RealmMySubEntityInfo cachesubEntities = (RealmMySubEntityInfo) cache.get(subEntitiesItem);
                if (cachesubEntities != null) {
                    subEntitiesManagedCopy.add(cachesubEntities);
                } else {
                    RealmSchema schema = realm.schema;
                    schema.checkIndices();
                    subEntitiesManagedCopy.add(com_zaldelor_model_realmobj_RealmMySubEntityInfoRealmProxy.copyOrUpdate(realm, (io.realm.RealmMySubEntityInfoColumnInfo) schema.columnIndices.getColumnInfo(RealmMySubEntityInfo.class), subEntitiesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.subEntitiesIndex, subEntitiesManagedCopy);
        } else {
            AppHelpers.buildObjectLink(builder, columnInfo.subEntitiesIndex);
        }
        // Nothing reaches the row before this call; the values collected above are applied
        // together here.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so a plain unmanaged RealmGetEntityTagResponse never
        // equals a proxy.
        if (o == null || com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxy.class != o.getClass()) return false;

        com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxy aRealmGetEntityTagResponse = (com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxy)o;

        String path = proxyState.realm.configuration.canonicalPath;
        String otherPath = aRealmGetEntityTagResponse.proxyState.realm.configuration.canonicalPath;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aRealmGetEntityTagResponse.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.row.getIndex() == aRealmGetEntityTagResponse.proxyState.row.getIndex();
    }

    @Override
    public int hashCode() {
        String path = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        int result = 17;
        result = 31 * result + (path != null ? path.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        // The long row index is folded into an int by xoring its upper and lower halves; for row 5
        // the term is just 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmGetEntityTagResponse = proxy[");
        stringBuilder.append("{entityId:");
        stringBuilder.append(realmGet$entityId() != null ? realmGet$entityId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId() != null ? realmGet$userId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{entityType:");
        stringBuilder.append(realmGet$entityType() != null ? realmGet$entityType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{entityName:");
        stringBuilder.append(realmGet$entityName() != null ? realmGet$entityName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{entityStatusMessage:");
        stringBuilder.append(realmGet$entityStatusMessage() != null ? realmGet$entityStatusMessage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{entityProfilePic:");
        stringBuilder.append(realmGet$entityProfilePic() != null ? realmGet$entityProfilePic() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{entityTags:");
        stringBuilder.append("RealmList<RealmMytagInfo>[").append(realmGet$entityTags().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subEntities:");
        stringBuilder.append("RealmList<RealmMySubEntityInfo>[").append(realmGet$subEntities().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

}
