/*
 * Binds the RealmSignupRequest model to a Realm table with five columns: a string primary key
 * userId, the strings name, email and phone, and a nullable boolean signupStatus. Managed proxies
 * are never built directly. Each factory fills the thread-local BaseRealm object context,
 * constructs the proxy, whose realm$injectObjectContext copies realm, row and column info out of
 * that context, and then clears it. Accessors read and write the bound row through column indices
 * resolved at runtime in RealmSignupRequestColumnInfo. The static methods describe the schema,
 * import JSON, copy or update plain objects through a native object builder, bulk-insert through
 * native table pointers, and make depth-limited detached copies.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import app.util2.AppHelpers;

import com.zaldelor.model.RealmSignupRequest;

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

public class com_zaldelor_model_RealmSignupRequestRealmProxy extends RealmSignupRequest
    implements RealmObjectProxy, com_zaldelor_model_RealmSignupRequestRealmProxyInterface {

    /**
     * Holds the runtime column index of each persisted field, looked up by name in the live
     * schema. Accessors and importers go through these fields instead of fixed positions, so a
     * table whose column order differs from the declaration still maps correctly.
     */
    public static final class RealmSignupRequestColumnInfo extends ColumnInfo {
        /**
         * Set from the object schema in the constructor. copy() and update() size the native
         * object builder as columnCount + 1.
         */
        public long columnCount;
        public long userIdIndex;
        public long nameIndex;
        public long emailIndex;
        public long phoneIndex;
        public long signupStatusIndex;

        /**
         * The 5 passed to the superclass matches the five addColumnDetails calls below. Adding a
         * persisted field means adding a call here, an index field above, a line in copy() and a
         * property in createExpectedObjectSchemaInfo.
         */
        public RealmSignupRequestColumnInfo(OsSchemaInfo schemaInfo) {
            super(5, true);

            // The lookup key must be the same class name that createExpectedObjectSchemaInfo
            // registers and getSimpleClassName returns, or the schema lookup will not find this
            // table.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmSignupRequest");
            // The Java field name and the stored column name are identical for every field here.
            // Each call returns the column's index in the table, and the proxy uses that index for
            // all later row access.
            this.userIdIndex = addColumnDetails("userId", "userId", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.emailIndex = addColumnDetails("email", "email", objectSchemaInfo);
            this.phoneIndex = addColumnDetails("phone", "phone", objectSchemaInfo);
            this.signupStatusIndex = addColumnDetails("signupStatus", "signupStatus", objectSchemaInfo);
            // The count is taken from the schema object rather than fixed at five, so the builder
            // size follows the actual table.
            this.columnCount = objectSchemaInfo.a();
        }

        /**
         * Copies all six values from src into dst. Both arguments must really be
         * RealmSignupRequestColumnInfo, or the casts throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RealmSignupRequestColumnInfo src = (RealmSignupRequestColumnInfo) rawSrc;
            final RealmSignupRequestColumnInfo dst = (RealmSignupRequestColumnInfo) rawDst;
            dst.userIdIndex = src.userIdIndex;
            dst.nameIndex = src.nameIndex;
            dst.emailIndex = src.emailIndex;
            dst.phoneIndex = src.phoneIndex;
            dst.signupStatusIndex = src.signupStatusIndex;
            dst.columnCount = src.columnCount;
        }
    }

    /**
     * Built once when the class loads. getExpectedObjectSchemaInfo hands back this same instance
     * on every call.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Stays null until realm$injectObjectContext runs. Every accessor dereferences it together
     * with proxyState.
     */
    public RealmSignupRequestColumnInfo columnInfo;
    public ProxyState<RealmSignupRequest> proxyState;

    /**
     * proxyState must already be non-null when this body runs, so realm$injectObjectContext has to
     * have been called earlier in construction; otherwise this line throws NullPointerException.
     * Once construction is marked finished, setters stop taking their under-construction branch
     * and write through to the row.
     */
    public com_zaldelor_model_RealmSignupRequestRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes injection idempotent: a second call leaves the state from the first call in place
        // instead of overwriting it from a context that may already have been cleared.
        if (this.proxyState != null) {
            return;
        }
        // The values are copied out of the thread-local context into proxyState here, so the
        // factory that filled the context can clear it right after the constructor returns without
        // affecting this proxy.
        final BaseRealm.RealmObjectContext realmObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        this.columnInfo = (RealmSignupRequestColumnInfo) realmObjectContext.columnInfo;
        this.proxyState = new ProxyState<RealmSignupRequest>(this);
        proxyState.realm = realmObjectContext.realm;
        proxyState.row = realmObjectContext.row;
        // Every factory in this class sets acceptDefaultValue to false, so field defaults assigned
        // while the object is being constructed are dropped by the setters and do not overwrite
        // stored row values.
        proxyState.acceptDefaultValue = realmObjectContext.acceptDefaultValue;
        proxyState.excludeFields = realmObjectContext.excludedFields;
    }

    @Override
    public String realmGet$userId() {
        // Validates the owning Realm before each row access, so a read through an unusable Realm
        // fails here rather than inside the native row call.
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.userIdIndex);
    }

    @Override
    public void realmSet$userId(String value) {
        // While under construction, any default assigned to the key is dropped, because the row
        // already carries its key. After construction, every call throws, even one that passes the
        // current value.
        if (proxyState.underConstruction) {
            // default value of the primary key is always ignored.
            return;
        }

        // This is the primary key
        throw AppHelpers.newRealmException(proxyState.realm, "Primary key field 'userId' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$name() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        // During construction, a value is written only if acceptDefaultValue is set. The write
        // then goes through the table with the trailing flag true, a different call from the row
        // setter used after construction.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            }
            return;
        }

        // After construction, the Realm is validated before writing. A null value clears the
        // column through setNull rather than passing null to setString.
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.nameIndex);
            return;
        }
        proxyState.row.setString(columnInfo.nameIndex, value);
    }

    @Override
    public String realmGet$email() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.emailIndex);
    }

    @Override
    public void realmSet$email(String value) {
        // Follows the same construction and null rules as realmSet$name, applied to the email
        // column.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.emailIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.emailIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.emailIndex);
            return;
        }
        proxyState.row.setString(columnInfo.emailIndex, value);
    }

    @Override
    public String realmGet$phone() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.phoneIndex);
    }

    @Override
    public void realmSet$phone(String value) {
        // Follows the same construction and null rules as realmSet$name, applied to the phone
        // column.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.phoneIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.phoneIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.phoneIndex);
            return;
        }
        proxyState.row.setString(columnInfo.phoneIndex, value);
    }

    @Override
    public Boolean realmGet$signupStatus() {
        proxyState.realm.checkIfValid();
        // The null test comes first because getBoolean returns a primitive. For a row whose
        // signupStatus is null, this getter returns null instead of false.
        if (proxyState.row.isNull(columnInfo.signupStatusIndex)) {
            return null;
        }
        return proxyState.row.getBoolean(columnInfo.signupStatusIndex);
    }

    @Override
    public void realmSet$signupStatus(Boolean value) {
        // Same construction rules as the string setters. A non-null Boolean is auto-unboxed when
        // passed to setBoolean, which is safe here because null takes the other branch.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.signupStatusIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.signupStatusIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.signupStatusIndex);
            return;
        }
        proxyState.row.setBoolean(columnInfo.signupStatusIndex, value);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public String toString() {
        // Checked before any getter runs, because each getter validates the Realm and would throw
        // on an unusable object. An invalid object prints the fixed text instead.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = AppHelpers.startStringBuilder("RealmSignupRequest = proxy[", "{userId:");
        // A null field is rendered as the literal text "null", not skipped, so every field always
        // appears in the output.
        AppHelpers.appendStrings(stringBuilder, realmGet$userId() != null ? realmGet$userId() : "null", "}", ",", "{name:");
        AppHelpers.appendStrings(stringBuilder, realmGet$name() != null ? realmGet$name() : "null", "}", ",", "{email:");
        AppHelpers.appendStrings(stringBuilder, realmGet$email() != null ? realmGet$email() : "null", "}", ",", "{phone:");
        AppHelpers.appendStrings(stringBuilder, realmGet$phone() != null ? realmGet$phone() : "null", "}", ",", "{signupStatus:");
        // The cast to Object gives both branches of the ternary a common type, so append(Object)
        // receives either the Boolean or the text "null".
        return stringBuilder.append(realmGet$signupStatus() != null ? (Object) realmGet$signupStatus() : "null").append("}")
                .append("]").toString();
    }

    @Override
    public int hashCode() {
        // The hash is built from the Realm file path, the table name and the row index, never from
        // field values. It therefore agrees with equals, and any two proxies bound to the same row
        // hash alike even after a field changes.
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        // Worked example: with hashes p for the path and t for the table name and rowIndex 5, the
        // result is 31 * (31 * (31 * 17 + p) + t) + 5, where 31 * 17 = 527.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR-ing the high 32 bits into the low 32 bits before the int cast folds the whole long
        // into the hash. For any index below 2^32 the term is just the index itself.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Requires the exact proxy class. A plain RealmSignupRequest holding identical values is
        // therefore never equal to a proxy, and neither is a subclass.
        if (com_zaldelor_model_RealmSignupRequestRealmProxy.class == o.getClass()) {
            com_zaldelor_model_RealmSignupRequestRealmProxy other = (com_zaldelor_model_RealmSignupRequestRealmProxy) o;
            final String path = proxyState.realm.configuration.canonicalPath;
            final String otherPath = other.proxyState.realm.configuration.canonicalPath;
            // Null-safe comparison: the two paths match if both are null or if they are equal
            // strings.
            if (path == null ? otherPath != null : !path.equals(otherPath)) return false;
            String tableName = proxyState.row.getTable().getName();
            String otherTableName = other.proxyState.row.getTable().getName();
            if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;
            // Same file, same table and same row index mean the same stored object. Field contents
            // are never compared.
            if (proxyState.row.getIndex() != other.proxyState.row.getIndex()) return false;

            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Describes the table this proxy expects: five persisted properties in declaration order and
     * no computed ones. Following the existing comment, the first property, userId, is created
     * with both trailing flags true; the other four pass false for both.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        long[] persistedProperties = new long[5];
        long[] computedProperties = new long[0];
        // userId is the indexed primary key
        persistedProperties[0] = Property.nativeCreatePersistedProperty("userId", Property.a(RealmFieldType.STRING, false), true, true);
        // The cursor advances one slot per property, so the properties fill slots 1 to 4 after
        // userId takes slot 0. The array length of five must match this count.
        int propertyCursor = 0 + 1;
        persistedProperties[propertyCursor] = Property.nativeCreatePersistedProperty("name", Property.a(RealmFieldType.STRING, false), false, false);
        propertyCursor = propertyCursor + 1;
        persistedProperties[propertyCursor] = Property.nativeCreatePersistedProperty("email", Property.a(RealmFieldType.STRING, false), false, false);
        propertyCursor = propertyCursor + 1;
        persistedProperties[propertyCursor] = Property.nativeCreatePersistedProperty("phone", Property.a(RealmFieldType.STRING, false), false, false);
        propertyCursor = propertyCursor + 1;
        persistedProperties[propertyCursor] = Property.nativeCreatePersistedProperty("signupStatus", Property.a(RealmFieldType.BOOLEAN, false),
                false, false);
        if (propertyCursor + 1 == -1) {
            throw new IllegalStateException("'OsObjectSchemaInfo.build()' has been called before on this object.");
        }
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("RealmSignupRequest", null);
        OsObjectSchemaInfo.nativeAddProperties(info.a, persistedProperties, computedProperties);
        return info;
    }

    /**
     * Returns the instance built once at class load rather than building a new description on each
     * call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static RealmSignupRequestColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmSignupRequestColumnInfo(schemaInfo);
    }

    /**
     * Must equal the class name used for the schema lookups in this file.
     */
    public static String getSimpleClassName() {
        return "RealmSignupRequest";
    }

    /**
     * With update set, this looks for an existing row by userId and, if one is found, wraps it in
     * a proxy. Otherwise it creates a new object keyed by the JSON userId. It then applies only
     * the keys the JSON actually contains: a JSON null clears a field, and an absent key leaves it
     * unchanged.
     */
    public static RealmSignupRequest createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded when a new object is created from JSON.
        final List<String> excludeFields = Collections.<String> emptyList();
        com_zaldelor_model_RealmSignupRequestRealmProxy obj = null;
        if (update) {
            Table table = realm.schema.getTable(RealmSignupRequest.class);
            RealmSchema schema = realm.schema;
            // checkIndices must run before columnIndices is read, so the column info used for the
            // key lookup is current.
            schema.checkIndices();
            long pkColumnIndex = ((RealmSignupRequestColumnInfo) schema.columnIndices.getColumnInfo(RealmSignupRequest.class)).userIdIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true when the key is absent. So with update set, JSON
            // without userId targets the row whose key is null, if one exists, before reaching the
            // missing-key check below.
            if (json.isNull("userId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("userId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is filled, the proxy is constructed, and the finally block clears
                // the context, so an exception during construction does not leave stale row data
                // for the next proxy built on this thread.
                final BaseRealm.RealmObjectContext realmObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    RealmSchema schema2 = realm.schema;
                    schema2.checkIndices();
                    ColumnInfo columnInfo = schema2.columnIndices.getColumnInfo(RealmSignupRequest.class);
                    List<String> excludeFields2 = Collections.emptyList();
                    realmObjectContext.realm = realm;
                    realmObjectContext.row = row;
                    realmObjectContext.columnInfo = columnInfo;
                    // Set to false so that defaults assigned while constructing the proxy do not
                    // overwrite the values already stored in the existing row.
                    realmObjectContext.acceptDefaultValue = false;
                    realmObjectContext.excludedFields = excludeFields2;
                    obj = new com_zaldelor_model_RealmSignupRequestRealmProxy();
                } finally {
                    realmObjectContext.clear();
                }
            }
        }
        if (obj == null) {
            // has() is used here, not isNull, so a missing key is an error while an explicit JSON
            // null creates the object with a null key.
            if (json.has("userId")) {
                if (json.isNull("userId"))
                    obj = (com_zaldelor_model_RealmSignupRequestRealmProxy) realm.createObjectInternal(RealmSignupRequest.class, null, true, excludeFields);
                else
                    obj = (com_zaldelor_model_RealmSignupRequestRealmProxy) realm.createObjectInternal(RealmSignupRequest.class, json.getString("userId"), true, excludeFields);
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'userId'.");
            }
        }
        // By now obj is a fully constructed managed proxy, so each setter below writes straight
        // into the row.
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name(json.getString("name"));
            }
        }
        if (json.has("email")) {
            if (json.isNull("email")) {
                obj.realmSet$email(null);
            } else {
                obj.realmSet$email(json.getString("email"));
            }
        }
        if (json.has("phone")) {
            if (json.isNull("phone")) {
                obj.realmSet$phone(null);
            } else {
                obj.realmSet$phone(json.getString("phone"));
            }
        }
        if (json.has("signupStatus")) {
            if (json.isNull("signupStatus")) {
                obj.realmSet$signupStatus(null);
            } else {
                // org.json's getBoolean accepts a JSON boolean or the strings "true" and "false"
                // in any case. Any other value throws JSONException, leaving the fields set so far
                // already written.
                obj.realmSet$signupStatus(json.getBoolean("signupStatus"));
            }
        }
        return obj;
    }

    /**
     * Fills a plain, unmanaged RealmSignupRequest while streaming, then passes it to realm.o and
     * returns that call's result. userId can be set here because the plain object is not a proxy.
     * A userId given as JSON null still counts as present.
     */
    @TargetApi(11)
    public static RealmSignupRequest createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        RealmSignupRequest obj = new RealmSignupRequest();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("userId")) {
                // A null token has to be consumed with skipValue before moving on, because
                // JsonReader's nextString and nextBoolean do not accept a null token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$userId(null);
                } else {
                    obj.realmSet$userId(reader.nextString());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$name(null);
                } else {
                    obj.realmSet$name(reader.nextString());
                }
            } else if (name.equals("email")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$email(null);
                } else {
                    obj.realmSet$email(reader.nextString());
                }
            } else if (name.equals("phone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$phone(null);
                } else {
                    obj.realmSet$phone(reader.nextString());
                }
            } else if (name.equals("signupStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$signupStatus(null);
                } else {
                    obj.realmSet$signupStatus(reader.nextBoolean());
                }
            } else {
                // Unknown keys are skipped along with their whole value, including nested objects
                // or arrays, so extra JSON content is ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so the whole object has been consumed from the reader
        // before the error is raised.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'userId'.");
        }
        return realm.o(obj);
    }

    /**
     * Returns the object unchanged if it is already managed by a Realm on this thread with the
     * same file path. A managed object from another thread throws. Otherwise, with update set, an
     * existing row with the same key is updated in place; if no such row exists, a new row is
     * copied in.
     */
    public static RealmSignupRequest copyOrUpdate(Realm realm, RealmSignupRequestColumnInfo columnInfo, RealmSignupRequest object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            if (((RealmObjectProxy) object).realmGet$proxyState().realm != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().realm;
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A managed object from a different Realm file falls through and is copied, just
                // like an unmanaged one.
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext realmObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // The cache maps each source object to the proxy already made for it during this call
        // tree, so an object referenced twice turns into one row rather than two.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmSignupRequest) cachedRealmObject;
        }

        RealmSignupRequest realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.schema.getTable(RealmSignupRequest.class);
            long pkColumnIndex = columnInfo.userIdIndex;
            long rowIndex = Table.NO_MATCH;
            // The primary key is read through the proxy interface, which works for plain objects
            // and proxies alike. A null key is matched against a row whose key is null.
            String value = ((com_zaldelor_model_RealmSignupRequestRealmProxyInterface) object).realmGet$userId();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    List<String> excludeFields = Collections.emptyList();
                    realmObjectContext.realm = realm;
                    realmObjectContext.row = row;
                    realmObjectContext.columnInfo = columnInfo;
                    realmObjectContext.acceptDefaultValue = false;
                    realmObjectContext.excludedFields = excludeFields;
                    realmObject = new com_zaldelor_model_RealmSignupRequestRealmProxy();
                    // The new proxy is cached before update runs, so later references to the same
                    // source object resolve to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    realmObjectContext.clear();
                }
            } else {
                // No row has the same key, so control falls through to copy, which creates a new
                // row.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        }
        else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Builds a row from all five values of newObject, primary key included, through a native
     * builder. The new row is wrapped with newProxyInstance and cached under newObject, so a
     * repeated copy of the same source returns the same proxy.
     */
    public static RealmSignupRequest copy(Realm realm, RealmSignupRequestColumnInfo columnInfo, RealmSignupRequest newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmSignupRequest) cachedRealmObject;
        }
        Table table = realm.schema.getTable(RealmSignupRequest.class);
        long columnCount = columnInfo.columnCount;

        OsSharedRealm sharedRealm = table.sharedRealm;
        long sharedRealmNativePtr = sharedRealm.getNativePtr();
        long tableNativePtr = table.getNativePtr();
        // Sized one larger than the column count taken from the column info.
        long builderNativePtr = OsObjectBuilder.nativeCreateBuilder(columnCount + 1);
        NativeContext context = sharedRealm.context;
        boolean copyStringDefaultValue = flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);

        // Add all non-"object reference" fields
        String userIdValue = newObject.realmGet$userId();
        // Every column gets an explicit entry: a null value is added as null, so the builder
        // always holds all five values.
        if (userIdValue == null) {
            OsObjectBuilder.nativeAddNull(builderNativePtr, columnInfo.userIdIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderNativePtr, columnInfo.userIdIndex, userIdValue);
        }
        String nameValue = newObject.realmGet$name();
        if (nameValue == null) {
            OsObjectBuilder.nativeAddNull(builderNativePtr, columnInfo.nameIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderNativePtr, columnInfo.nameIndex, nameValue);
        }
        String emailValue = newObject.realmGet$email();
        if (emailValue == null) {
            OsObjectBuilder.nativeAddNull(builderNativePtr, columnInfo.emailIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderNativePtr, columnInfo.emailIndex, emailValue);
        }
        String phoneValue = newObject.realmGet$phone();
        if (phoneValue == null) {
            OsObjectBuilder.nativeAddNull(builderNativePtr, columnInfo.phoneIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderNativePtr, columnInfo.phoneIndex, phoneValue);
        }
        Boolean signupStatusValue = newObject.realmGet$signupStatus();
        if (signupStatusValue == null) {
            OsObjectBuilder.nativeAddNull(builderNativePtr, columnInfo.signupStatusIndex);
        } else {
            OsObjectBuilder.nativeAddBoolean(builderNativePtr, columnInfo.signupStatusIndex, signupStatusValue);
        }

        Row row = null;
        try {
            // The native call creates the row from the builder's contents and returns a native
            // pointer to it, which is wrapped in an UncheckedRow.
            long rowNativePtr = OsObjectBuilder.nativeCreateOrUpdate(sharedRealmNativePtr, tableNativePtr, builderNativePtr, false, false);
            row = new UncheckedRow(context, table, rowNativePtr);
        } finally {
            // The builder is native memory, so it is destroyed in finally even when row creation
            // throws.
            OsObjectBuilder.nativeDestroyBuilder(builderNativePtr);
        }
        com_zaldelor_model_RealmSignupRequestRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Returns the existing row index for an object already managed by this Realm's file. Otherwise
     * it creates a new row keyed by userId and writes the other fields. A key that already exists
     * goes to throwDuplicatePrimaryKeyException instead of creating a row.
     */
    public static long insert(Realm realm, RealmSignupRequest object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().realm != null && ((RealmObjectProxy)object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
            return ((RealmObjectProxy)object).realmGet$proxyState().row.getIndex();
        }
        Table table = realm.schema.getTable(RealmSignupRequest.class);
        long tableNativePtr = table.getNativePtr();
        RealmSchema schema = realm.schema;
        // Column indices are validated and resolved before any native writes, because every
        // nativeSet call below addresses columns by these indices.
        schema.checkIndices();
        RealmSignupRequestColumnInfo columnInfo = (RealmSignupRequestColumnInfo) schema.columnIndices.getColumnInfo(RealmSignupRequest.class);
        long pkColumnIndex = columnInfo.userIdIndex;
        String primaryKeyValue = ((com_zaldelor_model_RealmSignupRequestRealmProxyInterface) object).realmGet$userId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The index is recorded before the remaining fields are written, so the cache already maps
        // the object to its row.
        cache.put(object, rowIndex);
        String realmGet$name = ((com_zaldelor_model_RealmSignupRequestRealmProxyInterface)object).realmGet$name();
        // Null values are simply not written, so those columns keep whatever the freshly created
        // row holds.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$email = ((com_zaldelor_model_RealmSignupRequestRealmProxyInterface)object).realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
        }
        String realmGet$phone = ((com_zaldelor_model_RealmSignupRequestRealmProxyInterface)object).realmGet$phone();
        if (realmGet$phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, realmGet$phone, false);
        }
        Boolean realmGet$signupStatus = ((com_zaldelor_model_RealmSignupRequestRealmProxyInterface)object).realmGet$signupStatus();
        if (realmGet$signupStatus != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.signupStatusIndex, rowIndex, realmGet$signupStatus, false);
        }
        return rowIndex;
    }

    /**
     * The same per-object logic as the single insert, but the table pointer and column info are
     * resolved once for the whole iterator. Objects already in the cache are skipped, so a
     * repeated reference is inserted once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.schema.getTable(RealmSignupRequest.class);
        long tableNativePtr = table.getNativePtr();
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        RealmSignupRequestColumnInfo columnInfo = (RealmSignupRequestColumnInfo) schema.columnIndices.getColumnInfo(RealmSignupRequest.class);
        long pkColumnIndex = columnInfo.userIdIndex;
        RealmSignupRequest object = null;
        while (objects.hasNext()) {
            object = (RealmSignupRequest) objects.next();
            if(!cache.containsKey(object)) {
                // A proxy already managed by this Realm's file just has its row index recorded. No
                // new row is created for it.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().realm != null && ((RealmObjectProxy)object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().row.getIndex());
                    continue;
                }
                String primaryKeyValue = ((com_zaldelor_model_RealmSignupRequestRealmProxyInterface) object).realmGet$userId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$name = ((com_zaldelor_model_RealmSignupRequestRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                String realmGet$email = ((com_zaldelor_model_RealmSignupRequestRealmProxyInterface)object).realmGet$email();
                if (realmGet$email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
                }
                String realmGet$phone = ((com_zaldelor_model_RealmSignupRequestRealmProxyInterface)object).realmGet$phone();
                if (realmGet$phone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, realmGet$phone, false);
                }
                Boolean realmGet$signupStatus = ((com_zaldelor_model_RealmSignupRequestRealmProxyInterface)object).realmGet$signupStatus();
                if (realmGet$signupStatus != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.signupStatusIndex, rowIndex, realmGet$signupStatus, false);
                }
            }
        }
    }

    /**
     * Unlike insert, an existing row with the same key is reused instead of raising a duplicate
     * error. Every non-key field is then written, nulls included.
     */
    public static long insertOrUpdate(Realm realm, RealmSignupRequest object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().realm != null && ((RealmObjectProxy)object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
            return ((RealmObjectProxy)object).realmGet$proxyState().row.getIndex();
        }
        Table table = realm.schema.getTable(RealmSignupRequest.class);
        long tableNativePtr = table.getNativePtr();
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        RealmSignupRequestColumnInfo columnInfo = (RealmSignupRequestColumnInfo) schema.columnIndices.getColumnInfo(RealmSignupRequest.class);
        long pkColumnIndex = columnInfo.userIdIndex;
        String primaryKeyValue = ((com_zaldelor_model_RealmSignupRequestRealmProxyInterface) object).realmGet$userId();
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
        String realmGet$name = ((com_zaldelor_model_RealmSignupRequestRealmProxyInterface)object).realmGet$name();
        // Nulls are written explicitly so that updating an existing row clears stale data.
        // Example: if the stored name is "A" and the incoming name is null, the name becomes null,
        // whereas insert would have left the new row's value untouched.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$email = ((com_zaldelor_model_RealmSignupRequestRealmProxyInterface)object).realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex, false);
        }
        String realmGet$phone = ((com_zaldelor_model_RealmSignupRequestRealmProxyInterface)object).realmGet$phone();
        if (realmGet$phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, realmGet$phone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.phoneIndex, rowIndex, false);
        }
        Boolean realmGet$signupStatus = ((com_zaldelor_model_RealmSignupRequestRealmProxyInterface)object).realmGet$signupStatus();
        if (realmGet$signupStatus != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.signupStatusIndex, rowIndex, realmGet$signupStatus, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.signupStatusIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * The bulk form of insertOrUpdate, resolving the table and column indices once. Each uncached
     * object either reuses its key's row or gets a new one, and then all four value columns are
     * overwritten, with nulls written as nulls.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.schema.getTable(RealmSignupRequest.class);
        long tableNativePtr = table.getNativePtr();
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        RealmSignupRequestColumnInfo columnInfo = (RealmSignupRequestColumnInfo) schema.columnIndices.getColumnInfo(RealmSignupRequest.class);
        long pkColumnIndex = columnInfo.userIdIndex;
        RealmSignupRequest object = null;
        while (objects.hasNext()) {
            object = (RealmSignupRequest) objects.next();
            if(!cache.containsKey(object)) {
                // Managed objects from the same Realm file are only recorded by row index. Their
                // fields are not rewritten.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().realm != null && ((RealmObjectProxy)object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().row.getIndex());
                    continue;
                }
                String primaryKeyValue = ((com_zaldelor_model_RealmSignupRequestRealmProxyInterface) object).realmGet$userId();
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
                String realmGet$name = ((com_zaldelor_model_RealmSignupRequestRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String realmGet$email = ((com_zaldelor_model_RealmSignupRequestRealmProxyInterface)object).realmGet$email();
                if (realmGet$email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex, false);
                }
                String realmGet$phone = ((com_zaldelor_model_RealmSignupRequestRealmProxyInterface)object).realmGet$phone();
                if (realmGet$phone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, realmGet$phone, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.phoneIndex, rowIndex, false);
                }
                Boolean realmGet$signupStatus = ((com_zaldelor_model_RealmSignupRequestRealmProxyInterface)object).realmGet$signupStatus();
                if (realmGet$signupStatus != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.signupStatusIndex, rowIndex, realmGet$signupStatus, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.signupStatusIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Wraps an existing row in a managed proxy by filling the thread-local context, constructing
     * the proxy and clearing the context, so the next proxy built on this thread cannot pick up
     * this row.
     */
    public static com_zaldelor_model_RealmSignupRequestRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext realmObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        RealmSchema schema = realm.getSchema();
        schema.checkIndices();
        // The column info comes from the realm's schema cache after checkIndices, not from any
        // caller, so the proxy uses the indices currently registered for this class.
        ColumnInfo columnInfo = schema.columnIndices.getColumnInfo(RealmSignupRequest.class);
        List<String> excludeFields = Collections.emptyList();
        realmObjectContext.realm = realm;
        realmObjectContext.row = row;
        realmObjectContext.columnInfo = columnInfo;
        realmObjectContext.acceptDefaultValue = false;
        realmObjectContext.excludedFields = excludeFields;
        com_zaldelor_model_RealmSignupRequestRealmProxy realmObject = new com_zaldelor_model_RealmSignupRequestRealmProxy();
        realmObjectContext.clear();
        return realmObject;
    }

    /**
     * Makes an unmanaged copy, returning null past maxDepth or for a null input. The cache records
     * the shallowest depth at which each source object has been copied, so an object reached again
     * at the same or a greater depth reuses the earlier copy.
     */
    public static RealmSignupRequest createDetachedCopy(RealmSignupRequest realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmSignupRequest unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RealmSignupRequest();
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (RealmSignupRequest)cachedObject.object;
            }
            unmanagedObject = (RealmSignupRequest)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // The target is a plain object, so these setters just assign fields. userId can be set
        // here, unlike on a proxy, where setting it throws.
        unmanagedObject.realmSet$userId(((com_zaldelor_model_RealmSignupRequestRealmProxyInterface) realmObject).realmGet$userId());
        unmanagedObject.realmSet$name(((com_zaldelor_model_RealmSignupRequestRealmProxyInterface) realmObject).realmGet$name());
        unmanagedObject.realmSet$email(((com_zaldelor_model_RealmSignupRequestRealmProxyInterface) realmObject).realmGet$email());
        unmanagedObject.realmSet$phone(((com_zaldelor_model_RealmSignupRequestRealmProxyInterface) realmObject).realmGet$phone());
        unmanagedObject.realmSet$signupStatus(((com_zaldelor_model_RealmSignupRequestRealmProxyInterface) realmObject).realmGet$signupStatus());
        return unmanagedObject;
    }

    /**
     * Writes all five values of newObject into the table through a native builder, with the update
     * flag true and the CHECK_SAME_VALUES_BEFORE_SET result passed along. It returns the existing
     * proxy realmObject, which stays bound to the row its caller looked up by primary key.
     */
    public static RealmSignupRequest update(Realm realm, RealmSignupRequestColumnInfo columnInfo, RealmSignupRequest realmObject, RealmSignupRequest newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.schema.getTable(RealmSignupRequest.class);
        long columnCount = columnInfo.columnCount;

        OsSharedRealm sharedRealm = table.sharedRealm;
        long sharedRealmNativePtr = sharedRealm.getNativePtr();
        long tableNativePtr = table.getNativePtr();
        long builderNativePtr = OsObjectBuilder.nativeCreateBuilder(columnCount + 1);
        NativeContext context = sharedRealm.context;
        // Taken from the import flags and passed as the last argument of nativeCreateOrUpdate
        // below.
        boolean copyStringDefaultValue = flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);

        // Add all non-"object reference" fields
        String userIdValue = newObject.realmGet$userId();
        // The key is included in the builder just as in copy, so the builder carries the full set
        // of five values.
        if (userIdValue == null) {
            OsObjectBuilder.nativeAddNull(builderNativePtr, columnInfo.userIdIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderNativePtr, columnInfo.userIdIndex, userIdValue);
        }
        String nameValue = newObject.realmGet$name();
        if (nameValue == null) {
            OsObjectBuilder.nativeAddNull(builderNativePtr, columnInfo.nameIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderNativePtr, columnInfo.nameIndex, nameValue);
        }
        String emailValue = newObject.realmGet$email();
        if (emailValue == null) {
            OsObjectBuilder.nativeAddNull(builderNativePtr, columnInfo.emailIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderNativePtr, columnInfo.emailIndex, emailValue);
        }
        String phoneValue = newObject.realmGet$phone();
        if (phoneValue == null) {
            OsObjectBuilder.nativeAddNull(builderNativePtr, columnInfo.phoneIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderNativePtr, columnInfo.phoneIndex, phoneValue);
        }
        Boolean signupStatusValue = newObject.realmGet$signupStatus();
        if (signupStatusValue == null) {
            OsObjectBuilder.nativeAddNull(builderNativePtr, columnInfo.signupStatusIndex);
        } else {
            OsObjectBuilder.nativeAddBoolean(builderNativePtr, columnInfo.signupStatusIndex, signupStatusValue);
        }

        try {
            // The builder is destroyed in finally, so its native memory is released even if the
            // write throws.
            OsObjectBuilder.nativeCreateOrUpdate(sharedRealmNativePtr, tableNativePtr, builderNativePtr, true, copyStringDefaultValue);
        } finally {
            OsObjectBuilder.nativeDestroyBuilder(builderNativePtr);
        }
        return realmObject;
    }
}
