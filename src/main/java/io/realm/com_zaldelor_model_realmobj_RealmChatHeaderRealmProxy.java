/*
 * Maps RealmChatHeader objects onto a Realm table with five columns: a string primary key chatId,
 * a link to a RealmProfileNode, two integer columns and a nullable string.
 * RealmChatHeaderColumnInfo resolves each column's index by name from the schema. Every proxy
 * receives those indexes, its realm and its row through the object context taken from BaseRealm.h,
 * which the static factories fill just before calling the constructor. The instance accessors read
 * and write that row, while the static methods build headers from JSON, copy unmanaged headers in
 * through a native object builder, write rows straight by native table pointer, and make detached
 * copies. Linked profile nodes go through the RealmProfileNode proxy with the same cache map, so a
 * node reached twice maps to one row.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import app.util2.AppHelpers;

import com.zaldelor.model.realmobj.RealmChatHeader;
import com.zaldelor.model.realmobj.RealmProfileNode;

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
 * Subclasses the model so that field access on a managed header goes through the overridden
 * realmGet$/realmSet$ methods against the bound row rather than through Java fields of the model.
 */
public class com_zaldelor_model_realmobj_RealmChatHeaderRealmProxy extends RealmChatHeader
    implements RealmObjectProxy, com_zaldelor_model_realmobj_RealmChatHeaderRealmProxyInterface {

    /**
     * Holds the column index of each of the five fields, looked up by name in the RealmChatHeader
     * object schema; every accessor and static writer in this class takes its indexes from here,
     * so a renamed column must change the lookup string here and the name in
     * createExpectedObjectSchemaInfo together.
     */
    public static final class RealmChatHeaderColumnInfo extends ColumnInfo {
        public long chatIdIndex;
        public long userIndex;
        public long latestMessageTimeIndex;
        public long latestMessageIndex;
        public long unReadCountIndex;
        public long maxColumnIndexValue;

        public RealmChatHeaderColumnInfo(OsSchemaInfo schemaInfo) {
            // The 5 matches the number of columns registered below; adding a field means raising
            // it along with the new addColumnDetails call.
            super(5, true);
            // The table name must equal the one used in createExpectedObjectSchemaInfo and
            // returned by getSimpleClassName, or the lookups below find no columns for this class.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmChatHeader");
            this.chatIdIndex = addColumnDetails("chatId", "chatId", objectSchemaInfo);
            this.userIndex = addColumnDetails("user", "user", objectSchemaInfo);
            this.latestMessageTimeIndex = addColumnDetails("latestMessageTime", "latestMessageTime", objectSchemaInfo);
            this.latestMessageIndex = addColumnDetails("latestMessage", "latestMessage", objectSchemaInfo);
            this.unReadCountIndex = addColumnDetails("unReadCount", "unReadCount", objectSchemaInfo);
            // copy and update size their native builders as this value plus one, so it has to be
            // read after the schema is resolved.
            this.maxColumnIndexValue = objectSchemaInfo.a();
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final com_zaldelor_model_realmobj_RealmChatHeaderRealmProxy.RealmChatHeaderColumnInfo src = (com_zaldelor_model_realmobj_RealmChatHeaderRealmProxy.RealmChatHeaderColumnInfo) rawSrc;
            final com_zaldelor_model_realmobj_RealmChatHeaderRealmProxy.RealmChatHeaderColumnInfo dst = (com_zaldelor_model_realmobj_RealmChatHeaderRealmProxy.RealmChatHeaderColumnInfo) rawDst;
            dst.chatIdIndex = src.chatIdIndex;
            dst.userIndex = src.userIndex;
            dst.latestMessageTimeIndex = src.latestMessageTimeIndex;
            dst.latestMessageIndex = src.latestMessageIndex;
            dst.unReadCountIndex = src.unReadCountIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Both fields stay null until realm$injectObjectContext runs, and the accessors dereference
     * them without checks.
     */
    public RealmChatHeaderColumnInfo columnInfo;
    public ProxyState<RealmChatHeader> proxyState;

    public com_zaldelor_model_realmobj_RealmChatHeaderRealmProxy() {
        proxyState.c();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.h.get();
        this.columnInfo = (RealmChatHeaderColumnInfo) context.c;

        proxyState = new ProxyState<RealmChatHeader>(this);
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    @Override
    public String realmGet$chatId() {
        // Each getter calls proxyState.e.b() before touching the row and then reads by the column
        // index resolved for the current schema, not by a fixed position.
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.chatIdIndex);
    }

    @Override
    public void realmSet$chatId(String value) {
        final ProxyState<RealmChatHeader> proxyState = this.proxyState;
        // Primary Key
        if (!proxyState.b) {
            throw AppHelpers.
                newRealmException(proxyState.e, "Primary key field 'chatId' cannot be changed after object was created.");
        }
    }

    @Override
    public RealmProfileNode realmGet$user() {
        proxyState.e.b();
        if (proxyState.c.isNullLink(columnInfo.userIndex)) {
            return null;
        }
        return proxyState.e.i(RealmProfileNode.class, proxyState.c.getLink(columnInfo.userIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$user(RealmProfileNode value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            if (proxyState.g.contains("user")) {
                return;
            }
            // The code below casts value to RealmObjectProxy and reads its row index, so an
            // unmanaged argument is replaced by the result of the realm's o method first.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.e).o(value);
            }

            final ProxyState<RealmChatHeader> proxyState = this.proxyState;
            final Row row = proxyState.c;
            if (value == null) {
                row.nullifyLink(columnInfo.userIndex);
            } else {
                proxyState.a(value);
                final RealmObjectProxy valueProxy = (RealmObjectProxy) value;
                // The link stores the target's row index, so value must be a proxy bound to a row
                // by this point.
                row.getTable().r(columnInfo.userIndex, row.getIndex(), valueProxy.realmGet$proxyState().c.getIndex(), true);            }
            return;
        }

        proxyState.e.b();
        if (value == null) {
            proxyState.c.nullifyLink(columnInfo.userIndex);
        } else {
            proxyState.a(value);
            // Unlike the branch above there is no step for unmanaged values here, so a value that
            // is not a RealmObjectProxy fails the cast.
            proxyState.c.setLink(columnInfo.userIndex, ((RealmObjectProxy) value).realmGet$proxyState().c.getIndex());        }
    }

    @Override
    public long realmGet$latestMessageTime() {
        proxyState.e.b();
        return proxyState.c.getLong(columnInfo.latestMessageTimeIndex);
    }

    @Override
    public void realmSet$latestMessageTime(long value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }

            final ProxyState<RealmChatHeader> proxyState = this.proxyState;
            final Row row = proxyState.c;
            row.getTable().
                s(columnInfo.latestMessageTimeIndex, row.getIndex(), value, true);
        } else {
            proxyState.e.b();
            proxyState.c.setLong(columnInfo.latestMessageTimeIndex, value);
        }
    }

    @Override
    public String realmGet$latestMessage() {
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.latestMessageIndex);
    }

    @Override
    public void realmSet$latestMessage(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }

            Row row = proxyState.c;
            if (value == null) {
                row.getTable().
                    t(columnInfo.latestMessageIndex, row.getIndex(), true);
            } else {
                row.getTable().
                    u(columnInfo.latestMessageIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.e.b();
            if (value == null) {
                proxyState.c.setNull(columnInfo.latestMessageIndex);
            } else {
                proxyState.c.setString(columnInfo.latestMessageIndex, value);
            }
        }
    }

    @Override
    public long realmGet$unReadCount() {
        proxyState.e.b();
        return proxyState.c.getLong(columnInfo.unReadCountIndex);
    }

    @Override
    public void realmSet$unReadCount(long value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }

            final ProxyState<RealmChatHeader> proxyState = this.proxyState;
            final Row row = proxyState.c;
            row.getTable().
                s(columnInfo.unReadCountIndex, row.getIndex(), value, true);
        } else {
            proxyState.e.b();
            proxyState.c.setLong(columnInfo.unReadCountIndex, value);
        }
    }

    /**
     * Declares the five persisted columns in the order chatId, user, latestMessageTime,
     * latestMessage, unReadCount, with no computed properties. chatId is the only property created
     * with both trailing flags true, matching its role as the primary key that every lookup in
     * this class searches. The link property names RealmProfileNode as its target table.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The array length must equal the number of properties added below; a sixth property
        // without raising it would throw ArrayIndexOutOfBoundsException.
        final long[] persistedProperties = new long[5];
        final long[] computedProperties = new long[0];
        int propertyIndex = 0;
        persistedProperties[propertyIndex++] = Property.nativeCreatePersistedProperty("chatId", Property.a(RealmFieldType.STRING, false), true, true);
        persistedProperties[propertyIndex++] = Property.nativeCreatePersistedLinkProperty("user", Property.a(RealmFieldType.OBJECT, false), "RealmProfileNode");
        persistedProperties[propertyIndex++] = Property.nativeCreatePersistedProperty("latestMessageTime", Property.a(RealmFieldType.INTEGER, true), false, false);
        persistedProperties[propertyIndex++] = Property.nativeCreatePersistedProperty("latestMessage", Property.a(RealmFieldType.STRING, false), false, false);
        persistedProperties[propertyIndex++] = Property.nativeCreatePersistedProperty("unReadCount", Property.a(RealmFieldType.INTEGER, true), false, false);
        if (propertyIndex == -1) {
            throw new IllegalStateException("'OsObjectSchemaInfo.build()' has been called before on this object.");
        }
        final OsObjectSchemaInfo schemaInfo = new OsObjectSchemaInfo("RealmChatHeader", null);
        OsObjectSchemaInfo.nativeAddProperties(schemaInfo.a, persistedProperties, computedProperties);
        return schemaInfo;
    }

    public static RealmChatHeaderColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmChatHeaderColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "RealmChatHeader";
    }

    /**
     * Builds or updates a managed header from a JSONObject. With update true it first searches the
     * chatId column, searching for a null key when the JSON value is null or missing, and on a hit
     * binds a new proxy to that row. Otherwise it obtains the header from realm.q with the key, so
     * a JSON object without chatId is rejected. Remaining keys are then applied one by one: absent
     * keys leave columns untouched, explicit nulls clear user and latestMessage, and nulls for the
     * two integer fields throw.
     */
    public static RealmChatHeader createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        com_zaldelor_model_realmobj_RealmChatHeaderRealmProxy obj = null;
        long pkColumnKey = 0;
        if (update) {
            final Table table = realm.i.f(RealmChatHeader.class);
            final RealmSchema schema = realm.i;
            schema.a();
            final long pkColumnIndex = ((RealmChatHeaderColumnInfo) schema.f.a(RealmChatHeader.class)).chatIdIndex;
            if (!json.isNull("chatId")) {
                // The result is compared with -1 below; any other value is used as the row key
                // passed to table.l.
                pkColumnKey = table.c(pkColumnIndex, json.getString("chatId"));
            } else {
                pkColumnKey = table.b(pkColumnIndex);
            }
            if (pkColumnKey != -1) {
                // The context is filled immediately before the constructor because
                // realm$injectObjectContext reads it from there; objectContext.a() in finally runs
                // even if row lookup or construction throws.
                final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.h.get();
                try {
                    final UncheckedRow row = table.l(pkColumnKey);
                    final RealmSchema rowSchema = realm.i;
                    rowSchema.a();
                    final ColumnInfo columnInfo2 = rowSchema.f.a(RealmChatHeader.class);
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = columnInfo2;
                    objectContext.d = false;
                    objectContext.e = Collections.emptyList();
                    obj = new com_zaldelor_model_realmobj_RealmChatHeaderRealmProxy();
                } finally {
                    objectContext.a();
                }
            }
        }
        // Reached when update is false or no row holds this key. "user" goes into excludeFields
        // when the JSON has it, and the link is then set separately below from the nested object.
        if (obj == null) {
            if (json.has("user")) {
                excludeFields.add("user");
            }
            if (json.has("chatId")) {
                if (json.isNull("chatId")) {
                    obj = (com_zaldelor_model_realmobj_RealmChatHeaderRealmProxy) realm.q(RealmChatHeader.class, null, true, excludeFields);
                } else {
                    obj = (com_zaldelor_model_realmobj_RealmChatHeaderRealmProxy) realm.q(RealmChatHeader.class, json.getString("chatId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'chatId'.");
            }
        }
        // The nested object is imported through the profile-node proxy with the same update flag
        // as this header, and the resulting node is then linked.
        if (json.has("user")) {
            if (json.isNull("user")) {
                obj.realmSet$user(null);
            } else {
                RealmProfileNode userObj = com_zaldelor_model_realmobj_RealmProfileNodeRealmProxy.
                    createOrUpdateUsingJsonObject(realm, json.getJSONObject("user"), update);
                obj.realmSet$user(userObj);
            }
        }
        // The throw comes after the row has already been found or created above, so earlier fields
        // of this JSON object may already be applied.
        if (json.has("latestMessageTime")) {
            if (json.isNull("latestMessageTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'latestMessageTime' to null.");
            } else {
                obj.realmSet$latestMessageTime((long) json.getLong("latestMessageTime"));
            }
        }
        if (json.has("latestMessage")) {
            if (json.isNull("latestMessage")) {
                obj.realmSet$latestMessage(null);
            } else {
                obj.realmSet$latestMessage((String) json.getString("latestMessage"));
            }
        }
        if (json.has("unReadCount")) {
            if (json.isNull("unReadCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'unReadCount' to null.");
            } else {
                obj.realmSet$unReadCount((long) json.getLong("unReadCount"));
            }
        }
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static RealmChatHeader createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final RealmChatHeader obj = new RealmChatHeader();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("chatId")) {
                // A null token still has to be consumed with skipValue before the next name, or
                // the following nextName call would fail on it.
                if (reader.peek() != JsonToken.NULL) {
                    String jsonString = reader.nextString();
                    obj.realmSet$chatId((String) jsonString);
                } else {
                    reader.skipValue();
                    obj.realmSet$chatId(null);
                }
                // Set for a null value too; only a missing key counts as absent.
                jsonHasPrimaryKey = true;
            } else if (name.equals("user")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$user(null);
                } else {
                    // Reads the nested object from the same reader, leaving it positioned after
                    // that object for the next name.
                    RealmProfileNode userObj = com_zaldelor_model_realmobj_RealmProfileNodeRealmProxy.
                        createUsingJsonStream(realm, reader);
                    obj.realmSet$user(userObj);
                }
            } else if (name.equals("latestMessageTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    // Whatever AppHelpers.skipAndFail returns is thrown, so a null for either
                    // integer field aborts the whole parse.
                    throw AppHelpers.
                        skipAndFail(reader, "Trying to set non-nullable field 'latestMessageTime' to null.");
                } else {
                    obj.realmSet$latestMessageTime((long) reader.nextLong());
                }
            } else if (name.equals("latestMessage")) {
                if (reader.peek() != JsonToken.NULL) {
                    String jsonString = reader.nextString();
                    obj.realmSet$latestMessage((String) jsonString);
                } else {
                    reader.skipValue();
                    obj.realmSet$latestMessage(null);
                }
            } else if (name.equals("unReadCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw AppHelpers.skipAndFail(reader, "Trying to set non-nullable field 'unReadCount' to null.");
                } else {
                    obj.realmSet$unReadCount((long) reader.nextLong());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'chatId'.");
        }
        return realm.o(obj);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Fills the object context with realm, row and this table's column info, constructs the proxy
     * so realm$injectObjectContext can pick them up, then calls objectContext.a(). copy uses it to
     * wrap the row it has just created.
     */
    public static com_zaldelor_model_realmobj_RealmChatHeaderRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.h.get();
        final RealmSchema schema = realm.k();
        schema.a();
        final ColumnInfo columnInfo = schema.f.a(RealmChatHeader.class);
        objectContext.a = realm;
        objectContext.b = row;
        objectContext.c = columnInfo;
        objectContext.d = false;
        objectContext.e = Collections.emptyList();
        final com_zaldelor_model_realmobj_RealmChatHeaderRealmProxy obj = new com_zaldelor_model_realmobj_RealmChatHeaderRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Returns the argument unchanged when it is already a proxy of a realm with the same b_3.c_4
     * string, and throws when the two realms' a_5 values differ. Otherwise a cache hit wins; with
     * update true a row already holding the same chatId is bound and overwritten through update,
     * and in every other case copy creates a new row.
     */
    public static RealmChatHeader copyOrUpdate(Realm realm, RealmChatHeaderColumnInfo columnInfo,
                                               RealmChatHeader realmChatHeader, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (realmChatHeader instanceof RealmObjectProxy) {
            final RealmObjectProxy existingRealmObject = (RealmObjectProxy) realmChatHeader;
            if (existingRealmObject.realmGet$proxyState().e != null) {
                final BaseRealm otherRealm = existingRealmObject.realmGet$proxyState().e;
                if (otherRealm.a_5 != realm.a_5) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }

                if (otherRealm.b_3.c_4.equals(realm.b_3.c_4)) {
                    return realmChatHeader;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.h.get();
        // The cache maps each source object to the proxy made for it in this call tree, so an
        // object reached twice through links is copied once.
        RealmObjectProxy cachedRealmObject = cache.get(realmChatHeader);
        if (cachedRealmObject != null) {
            return (RealmChatHeader) cachedRealmObject;
        }

        com_zaldelor_model_realmobj_RealmChatHeaderRealmProxy realmObjectCopy = null;
        boolean canUpdate = false;
        if (update) {
            final Table table = realm.i.f(RealmChatHeader.class);
            final long pkColumnIndex = columnInfo.chatIdIndex;
            final String primaryKeyValue = realmChatHeader.realmGet$chatId();
            long rowIndex;
            if (primaryKeyValue == null) {
                rowIndex = table.b(pkColumnIndex);
            } else {
                rowIndex = table.c(pkColumnIndex, primaryKeyValue);
            }
            // Only an existing row with this primary key can be updated
            if (rowIndex != -1L) {
                try {
                    final UncheckedRow row = table.l(rowIndex);
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = columnInfo;
                    objectContext.d = false;
                    objectContext.e = Collections.emptyList();
                    realmObjectCopy = new com_zaldelor_model_realmobj_RealmChatHeaderRealmProxy();
                    // Caching before update runs lets a link chain that leads back to this header
                    // find this proxy instead of recursing into it again.
                    cache.put(realmChatHeader, realmObjectCopy);
                } finally {
                    objectContext.a();
                }
                canUpdate = update;
            }
        }
        return canUpdate
            ? update(realm, columnInfo, realmObjectCopy, realmChatHeader, cache, flags)
            : copy(realm, columnInfo, realmChatHeader, update, cache, flags);
    }

    /**
     * Creates the row for an object with no existing row. The key and the scalar columns go into
     * one native builder sized maxColumnIndexValue + 1, and nativeCreateOrUpdate is called with
     * both flags false, whereas update passes true and the ignore flag. The builder is destroyed
     * in finally whether or not that call throws. The link is set afterwards on the new proxy.
     */
    public static RealmChatHeader copy(Realm realm, RealmChatHeaderColumnInfo columnInfo,
                                       RealmChatHeader newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmChatHeader) cachedRealmObject;
        }

        final Table table = realm.i.f(RealmChatHeader.class);
        final long maxColumnIndex = columnInfo.maxColumnIndexValue;
        final OsSharedRealm sharedRealm = table.c_4;
        final long sharedRealmPtr = sharedRealm.getNativePtr();
        final long tablePtr = table.a_5;
        // Sized one past the highest column index so that any column index of this table can be
        // addressed in the builder.
        final long builderPtr = OsObjectBuilder.nativeCreateBuilder(maxColumnIndex + 1L);
        final NativeContext context = sharedRealm.context;
        flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);

        final String chatId = newObject.realmGet$chatId();
        if (chatId == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.chatIdIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.chatIdIndex, chatId);
        }
        final Long latestMessageTime = newObject.realmGet$latestMessageTime();
        if (latestMessageTime == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.latestMessageTimeIndex);
        } else {
            OsObjectBuilder.nativeAddInteger(builderPtr, columnInfo.latestMessageTimeIndex, latestMessageTime);
        }
        final String latestMessage = newObject.realmGet$latestMessage();
        if (latestMessage == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.latestMessageIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.latestMessageIndex, latestMessage);
        }
        final Long unReadCount = newObject.realmGet$unReadCount();
        if (unReadCount == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.unReadCountIndex);
        } else {
            OsObjectBuilder.nativeAddInteger(builderPtr, columnInfo.unReadCountIndex, unReadCount);
        }

        UncheckedRow row;
        try {
            final long rowPtr = OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tablePtr, builderPtr, false, false);
            row = new UncheckedRow(context, table, rowPtr);
        } finally {
            OsObjectBuilder.nativeDestroyBuilder(builderPtr);
        }
        // Wraps the native row in a proxy through the same object-context handoff as the other
        // factories.
        final com_zaldelor_model_realmobj_RealmChatHeaderRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Links are set after the row exists so that cycles resolve through the cache
        final RealmProfileNode userObj = newObject.realmGet$user();
        if (userObj == null) {
            realmObjectCopy.realmSet$user(null);
        } else {
            // A node already copied earlier in this call tree is linked directly; otherwise it is
            // copied or updated with the same update flag, cache and flags as this header.
            final RealmProfileNode cacheuser = (RealmProfileNode) cache.get(userObj);
            if (cacheuser != null) {
                realmObjectCopy.realmSet$user(cacheuser);
            } else {
                final RealmSchema schema = realm.i;
                schema.a();
                realmObjectCopy.realmSet$user(com_zaldelor_model_realmobj_RealmProfileNodeRealmProxy.copyOrUpdate(realm,
                    (com_zaldelor_model_realmobj_RealmProfileNodeRealmProxy.RealmProfileNodeColumnInfo) schema.f.a(RealmProfileNode.class),
                    userObj, update, cache, flags));
            }
        }
        return realmObjectCopy;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final com_zaldelor_model_realmobj_RealmChatHeaderRealmProxy other = (com_zaldelor_model_realmobj_RealmChatHeaderRealmProxy) obj;

        final String path = proxyState.e.b_3.c_4;
        final String otherPath = other.proxyState.e.b_3.c_4;
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }

        String tableName = proxyState.c.getTable().j();
        String otherTableName = other.proxyState.c.getTable().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        if (proxyState.c.getIndex() != other.proxyState.c.getIndex()) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        final String realmName = proxyState.e.b_3.c_4;
        final String tableName = proxyState.c.getTable().j();
        final long rowIndex = proxyState.c.getIndex();

        int result = 17;
        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        final StringBuilder stringBuilder = AppHelpers.startBuilder("RealmChatHeader = proxy[", "{chatId:");
        AppHelpers.appendAll(stringBuilder, realmGet$chatId() != null ? realmGet$chatId() : "null", "}", ",", "{user:");
        AppHelpers.appendAll(stringBuilder, realmGet$user() != null ? "RealmProfileNode" : "null", "}", ",", "{latestMessageTime:");
        stringBuilder.append(realmGet$latestMessageTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{latestMessage:");
        AppHelpers.appendAll(stringBuilder, realmGet$latestMessage() != null ? realmGet$latestMessage() : "null", "}", ",", "{unReadCount:");
        return stringBuilder.append(realmGet$unReadCount()).append("}").append("]").toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Writes an object straight into the table by native pointer without making a proxy, and
     * returns its row key. A proxy already in a realm with the same b_3.c_4 string returns its row
     * index unchanged. If a row with this chatId, or with a null key, already exists, the method
     * does not return normally; otherwise it creates the row by key, caches it and writes each
     * column. Null user and latestMessage values are skipped, leaving those columns as the new row
     * starts.
     */
    public static long insert(Realm realm, RealmChatHeader object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().e != null && objectProxy.realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                return objectProxy.realmGet$proxyState().c.getIndex();
            }
        }
        final Table table = realm.i.f(RealmChatHeader.class);
        final long nativePtr = table.a_5;
        final RealmSchema schema = realm.i;
        schema.a();
        final RealmChatHeaderColumnInfo columnInfo = (RealmChatHeaderColumnInfo) schema.f.a(RealmChatHeader.class);
        final long pkColumnIndex = columnInfo.chatIdIndex;
        java.lang.String primaryKeyValue = object.realmGet$chatId();
        long pkColumnKey;
        if (primaryKeyValue == null) {
            pkColumnKey = Table.nativeFindFirstNull(nativePtr, pkColumnIndex);
        } else {
            pkColumnKey = Table.nativeFindFirstString(nativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A plain insert fails on an existing primary key
        if (pkColumnKey != -1) {
            Table.v(primaryKeyValue);
            throw null;
        }
        pkColumnKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        // Caching before the link is followed lets a profile node that links back here reuse this
        // row key.
        cache.put(object, pkColumnKey);

        RealmProfileNode userObj = object.realmGet$user();
        if (userObj != null) {
            // A node already written in this batch reuses its cached row key; otherwise it is
            // inserted first so there is a key to link to.
            Long cacheuser = cache.get(userObj);
            if (cacheuser == null) {
                cacheuser = com_zaldelor_model_realmobj_RealmProfileNodeRealmProxy.
                    insert(realm, userObj, cache);
            }
            Table.nativeSetLink(nativePtr, columnInfo.userIndex, pkColumnKey, cacheuser, false);
        }
        // Both integer columns are written unconditionally, since the getters return primitives.
        Table.nativeSetLong(nativePtr, columnInfo.latestMessageTimeIndex, pkColumnKey, object.realmGet$latestMessageTime(), false);
        String realmGet$latestMessage = object.realmGet$latestMessage();
        if (realmGet$latestMessage != null) {
            Table.nativeSetString(nativePtr, columnInfo.latestMessageIndex, pkColumnKey, realmGet$latestMessage, false);
        }
        Table.nativeSetLong(nativePtr, columnInfo.unReadCountIndex, pkColumnKey, object.realmGet$unReadCount(), false);
        return pkColumnKey;
    }

    /**
     * Same flow as insert, but an existing row with the key is reused and overwritten instead of
     * ending the call, and a null user or latestMessage explicitly clears its column so values
     * left from the earlier row do not survive.
     */
    public static long insertOrUpdate(Realm realm, RealmChatHeader object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().e != null && objectProxy.realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                return objectProxy.realmGet$proxyState().c.getIndex();
            }
        }
        final Table table = realm.i.f(RealmChatHeader.class);
        final long nativePtr = table.a_5;
        final RealmSchema schema = realm.i;
        schema.a();
        final RealmChatHeaderColumnInfo columnInfo = (RealmChatHeaderColumnInfo) schema.f.a(RealmChatHeader.class);
        final long pkColumnIndex = columnInfo.chatIdIndex;
        java.lang.String primaryKeyValue = object.realmGet$chatId();
        long pkColumnKey;
        if (primaryKeyValue == null) {
            pkColumnKey = Table.nativeFindFirstNull(nativePtr, pkColumnIndex);
        } else {
            pkColumnKey = Table.nativeFindFirstString(nativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (pkColumnKey == -1) {
            pkColumnKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, pkColumnKey);

        RealmProfileNode userObj = object.realmGet$user();
        if (userObj != null) {
            Long cacheuser = cache.get(userObj);
            if (cacheuser == null) {
                cacheuser = com_zaldelor_model_realmobj_RealmProfileNodeRealmProxy.
                    insertOrUpdate(realm, userObj, cache);
            }
            Table.nativeSetLink(nativePtr, columnInfo.userIndex, pkColumnKey, cacheuser, false);
        } else {
            Table.nativeNullifyLink(nativePtr, columnInfo.userIndex, pkColumnKey);
        }
        Table.nativeSetLong(nativePtr, columnInfo.latestMessageTimeIndex, pkColumnKey, object.realmGet$latestMessageTime(), false);
        String realmGet$latestMessage = object.realmGet$latestMessage();
        if (realmGet$latestMessage != null) {
            Table.nativeSetString(nativePtr, columnInfo.latestMessageIndex, pkColumnKey, realmGet$latestMessage, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.latestMessageIndex, pkColumnKey, false);
        }
        Table.nativeSetLong(nativePtr, columnInfo.unReadCountIndex, pkColumnKey, object.realmGet$unReadCount(), false);
        return pkColumnKey;
    }

    /**
     * Bulk form of insert: table, pointer and column info are resolved once, then each object not
     * yet in the cache is written. When a key already exists, it is passed to Table.v and its row
     * key becomes the target of the writes that follow.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        final Table table = realm.i.f(RealmChatHeader.class);
        final long nativePtr = table.a_5;
        final RealmSchema schema = realm.i;
        schema.a();
        final RealmChatHeaderColumnInfo columnInfo = (RealmChatHeaderColumnInfo) schema.f.a(RealmChatHeader.class);
        final long pkColumnIndex = columnInfo.chatIdIndex;
        long pkColumnKey = 0;
        RealmChatHeader object = null;
        while (objects.hasNext()) {
            object = (RealmChatHeader) objects.next();
            // The containsKey check keeps an object that appears twice in the iterator, or that
            // was already written as a link target, from being written again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    // A proxy from a realm with the same b_3.c_4 string needs no write; its row
                    // index is cached so later links to it resolve.
                    if (objectProxy.realmGet$proxyState().e != null && objectProxy.realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                        cache.put(object, objectProxy.realmGet$proxyState().c.getIndex());
                        continue;
                    }
                }
                java.lang.String primaryKeyValue = object.realmGet$chatId();
                if (primaryKeyValue == null) {
                    pkColumnKey = Table.nativeFindFirstNull(nativePtr, pkColumnIndex);
                } else {
                    pkColumnKey = Table.nativeFindFirstString(nativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (pkColumnKey == -1) {
                    pkColumnKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.v(primaryKeyValue);
                }
                cache.put(object, pkColumnKey);

                RealmProfileNode userObj = object.realmGet$user();
                if (userObj != null) {
                    Long cacheuser = cache.get(userObj);
                    if (cacheuser == null) {
                        cacheuser = com_zaldelor_model_realmobj_RealmProfileNodeRealmProxy.
                            insert(realm, userObj, cache);
                    }
                    table.r(columnInfo.userIndex, pkColumnKey, cacheuser, false);
                }
                final long table_nativePtr1 = nativePtr;
                final long columnKey = columnInfo.latestMessageTimeIndex;
                final long rowKey = pkColumnKey;
                final long value = object.realmGet$latestMessageTime();
                Table.nativeSetLong(table_nativePtr1, columnKey, rowKey, value, false);
                String realmGet$latestMessage = object.realmGet$latestMessage();
                if (realmGet$latestMessage != null) {
                    Table.nativeSetString(table_nativePtr1, columnInfo.latestMessageIndex, pkColumnKey, realmGet$latestMessage, false);
                }
                final long table_nativePtr2 = nativePtr;
                final long columnKey2 = columnInfo.unReadCountIndex;
                final long rowKey2 = pkColumnKey;
                final long value2 = object.realmGet$unReadCount();
                Table.nativeSetLong(table_nativePtr2, columnKey2, rowKey2, value2, false);
            }
        }
    }

    /**
     * Bulk form of insertOrUpdate with the same skip rules as the bulk insert: existing rows are
     * reused, and a null user or latestMessage is written as an explicit clear.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        final Table table = realm.i.f(RealmChatHeader.class);
        final long nativePtr = table.a_5;
        final RealmSchema schema = realm.i;
        schema.a();
        final RealmChatHeaderColumnInfo columnInfo = (RealmChatHeaderColumnInfo) schema.f.a(RealmChatHeader.class);
        final long pkColumnIndex = columnInfo.chatIdIndex;
        long pkColumnKey = 0;
        RealmChatHeader object = null;
        while (objects.hasNext()) {
            object = (RealmChatHeader) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    // Same shortcut as in the bulk insert: a proxy of this realm is only recorded
                    // in the cache.
                    if (objectProxy.realmGet$proxyState().e != null && objectProxy.realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                        cache.put(object, objectProxy.realmGet$proxyState().c.getIndex());
                        continue;
                    }
                }
                java.lang.String primaryKeyValue = object.realmGet$chatId();
                if (primaryKeyValue == null) {
                    pkColumnKey = Table.nativeFindFirstNull(nativePtr, pkColumnIndex);
                } else {
                    pkColumnKey = Table.nativeFindFirstString(nativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (pkColumnKey == -1) {
                    pkColumnKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, pkColumnKey);

                RealmProfileNode userObj = object.realmGet$user();
                if (userObj != null) {
                    Long cacheuser = cache.get(userObj);
                    if (cacheuser == null) {
                        cacheuser = com_zaldelor_model_realmobj_RealmProfileNodeRealmProxy.
                            insertOrUpdate(realm, userObj, cache);
                    }
                    Table.nativeSetLink(nativePtr, columnInfo.userIndex, pkColumnKey, cacheuser, false);
                } else {
                    Table.nativeNullifyLink(nativePtr, columnInfo.userIndex, pkColumnKey);
                }
                final long table_nativePtr1 = nativePtr;
                final long columnKey = columnInfo.latestMessageTimeIndex;
                final long rowKey = pkColumnKey;
                final long value = object.realmGet$latestMessageTime();
                Table.nativeSetLong(table_nativePtr1, columnKey, rowKey, value, false);
                String realmGet$latestMessage = object.realmGet$latestMessage();
                if (realmGet$latestMessage != null) {
                    Table.nativeSetString(table_nativePtr1, columnInfo.latestMessageIndex, pkColumnKey, realmGet$latestMessage, false);
                } else {
                    Table.nativeSetNull(table_nativePtr1, columnInfo.latestMessageIndex, pkColumnKey, false);
                }
                final long table_nativePtr2 = nativePtr;
                final long columnKey2 = columnInfo.unReadCountIndex;
                final long rowKey2 = pkColumnKey;
                final long value2 = object.realmGet$unReadCount();
                Table.nativeSetLong(table_nativePtr2, columnKey2, rowKey2, value2, false);
            }
        }
    }

    /**
     * Makes an unmanaged copy of a header and, while depth allows, its linked node; returns null
     * past maxDepth or for a null input. The map records for each source the depth it was copied
     * at. A hit at the same or greater depth returns the existing copy, while a hit at a shallower
     * depth refills that copy so its link gets more depth. Example: with maxDepth 0 the header is
     * copied at depth 0, but its user is requested at depth 1, which exceeds 0, so the copy's user
     * is null.
     */
    public static RealmChatHeader createDetachedCopy(RealmChatHeader realmObject, int currentDepth,
                                                     int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> map) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = (RealmObjectProxy.CacheData<RealmModel>) map.get(realmObject);
        RealmChatHeader unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RealmChatHeader();
            map.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.a) {
                return (RealmChatHeader) cachedObject.b;
            } else {
                unmanagedObject = (RealmChatHeader) cachedObject.b;
                // Lowering the recorded depth before refilling means any later visit at this depth
                // or deeper just returns this copy.
                cachedObject.a = currentDepth;
            }
        }
        unmanagedObject.realmSet$chatId(realmObject.realmGet$chatId());
        // The node is requested one level deeper, which is how maxDepth bounds the recursion
        // through links.
        unmanagedObject.realmSet$user(com_zaldelor_model_realmobj_RealmProfileNodeRealmProxy.
            createDetachedCopy(realmObject.realmGet$user(), currentDepth + 1, maxDepth, map));
        unmanagedObject.realmSet$latestMessageTime(realmObject.realmGet$latestMessageTime());                    unmanagedObject.realmSet$latestMessage(realmObject.realmGet$latestMessage());
        unmanagedObject.realmSet$unReadCount(realmObject.realmGet$unReadCount());
        return unmanagedObject;
    }

    /**
     * Overwrites the existing row that has newObject's chatId with all of newObject's fields in
     * one builder call, passing true and ignoreSameValues, taken from
     * CHECK_SAME_VALUES_BEFORE_SET, to nativeCreateOrUpdate. Unlike copy, the link goes into the
     * same builder as the scalars, as the target row's key. realmObject, the proxy already bound
     * to that row, is returned as is.
     */
    public static RealmChatHeader update(Realm realm, com_zaldelor_model_realmobj_RealmChatHeaderRealmProxy.RealmChatHeaderColumnInfo columnInfo,
                                         RealmChatHeader realmObject, RealmChatHeader newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final Table table = realm.i.f(RealmChatHeader.class);
        final long maxColumnIndex = columnInfo.maxColumnIndexValue;
        final OsSharedRealm sharedRealm = table.c_4;
        final long sharedRealmPtr = sharedRealm.getNativePtr();
        final long tablePtr = table.a_5;
        final long builderPtr = OsObjectBuilder.nativeCreateBuilder(maxColumnIndex + 1L);
        final NativeContext context = sharedRealm.context;
        final boolean ignoreSameValues = flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);

        final String chatId = newObject.realmGet$chatId();
        if (chatId == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.chatIdIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.chatIdIndex, chatId);
        }

        RealmProfileNode userObj = newObject.realmGet$user();
        if (userObj == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.userIndex);
        } else {
            RealmProfileNode cachedUser = (RealmProfileNode)cache.get(userObj);
            if (cachedUser != null) {
                // The cached proxy's row is cast to UncheckedRow, so a cached node must be bound
                // to that kind of row.
                OsObjectBuilder.nativeAddObject(builderPtr, columnInfo.userIndex, ((UncheckedRow) ((RealmObjectProxy) cachedUser).realmGet$proxyState().c).c);
            } else {
                long userObjKey = columnInfo.userIndex;
                final RealmSchema schema = realm.i;
                schema.a();
                com_zaldelor_model_realmobj_RealmProfileNodeRealmProxy.RealmProfileNodeColumnInfo userObjColumnInfo = (com_zaldelor_model_realmobj_RealmProfileNodeRealmProxy.RealmProfileNodeColumnInfo) schema.f.a(RealmProfileNode.class);
                // An uncached node is copied or updated with update forced to true, whatever the
                // caller passed, so an existing node with the same key is overwritten rather than
                // duplicated.
                RealmProfileNode userObjCopy = com_zaldelor_model_realmobj_RealmProfileNodeRealmProxy.
                    copyOrUpdate(realm, userObjColumnInfo, userObj, true, cache, flags);
                if (userObjCopy == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, userObjKey);
                } else {
                    OsObjectBuilder.nativeAddObject(builderPtr, userObjKey, ((UncheckedRow) ((RealmObjectProxy) userObjCopy).realmGet$proxyState().c).c);
                }
            }
        }
        final Long latestMessageTime = newObject.realmGet$latestMessageTime();
        if (latestMessageTime == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.latestMessageTimeIndex);
        } else {
            OsObjectBuilder.nativeAddInteger(builderPtr, columnInfo.latestMessageTimeIndex, latestMessageTime);
        }
        final String latestMessage = newObject.realmGet$latestMessage();
        if (latestMessage == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.latestMessageIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.latestMessageIndex, latestMessage);
        }
        final Long unReadCount = newObject.realmGet$unReadCount();
        if (unReadCount == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.unReadCountIndex);
        } else {
            OsObjectBuilder.nativeAddInteger(builderPtr, columnInfo.unReadCountIndex, unReadCount);
        }
        try {
            // The builder is destroyed in finally, so it is released even when the native write
            // throws.
            OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tablePtr, builderPtr, true, ignoreSameValues);
        } finally {
            OsObjectBuilder.nativeDestroyBuilder(builderPtr);
        }
        return realmObject;
    }}
