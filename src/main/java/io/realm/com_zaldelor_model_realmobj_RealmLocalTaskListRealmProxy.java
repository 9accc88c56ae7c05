/*
 * Binds the RealmLocalTaskList model to a Realm table whose primary key is a nullable string
 * userId, plus eight required boolean flags. Each proxy gets its realm, row and column info from
 * the thread-local BaseRealm.objectContext through realm$injectObjectContext. So every place here
 * that builds a proxy fills that context, calls the constructor, then clears it. Accessors read
 * and write the bound row through the column indices in RealmLocalTaskListColumnInfo, which is
 * resolved against the schema that createExpectedObjectSchemaInfo declares. Static helpers bring
 * unmanaged objects in (copyOrUpdate, copy, update), parse JSON into rows, write rows directly
 * through native table calls (insert, insertOrUpdate), and copy rows back out as detached objects.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import app.util2.AppHelpers;

import com.zaldelor.model.realmobj.RealmLocalTaskList;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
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

/**
 * Extends the model so a proxy can stand wherever a RealmLocalTaskList is expected. It also
 * implements the proxy interface, whose realmGet$ and realmSet$ methods the static helpers reach
 * by casting plain model objects to that interface.
 */
public class com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxy extends RealmLocalTaskList implements RealmObjectProxy, com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface {

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance
     * rather than rebuilding the schema on each call.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indices for the bound table, copied from the object context in
     * realm$injectObjectContext; every accessor uses them to find its column in the row.
     */
    public com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxy.RealmLocalTaskListColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext assigns it. It holds the realm, row, default-value flag
     * and excluded fields that the accessors and setters consult.
     */
    public ProxyState<RealmLocalTaskList> proxyState;

    public com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxy() {
        // Expects proxyState to be non-null here; realm$injectObjectContext is the method in this
        // class that assigns it from the thread's object context.
        proxyState.setConstructionFinished();

    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early once injected, so a repeated call cannot rebind an existing proxy to
        // whatever row the context holds later.
        if (proxyState != null) {
            return;
        }
        // The context must already hold the realm, row and column info for the row being wrapped;
        // newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject fill it just before
        // constructing a proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was given this class's column info; a ColumnInfo of any
        // other subclass raises ClassCastException here.
        columnInfo = (com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxy.RealmLocalTaskListColumnInfo) context.columnInfo;
        proxyState = new ProxyState<RealmLocalTaskList>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludedFields;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public java.lang.String realmGet$userId() {
        // The validity check runs before each read, so use after the realm is closed or invalid
        // fails here instead of reading the row.
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.userIdIndex);
    }

    @Override
    public void realmSet$userId(java.lang.String value) {
        // During construction the call is ignored, because the key was already written when the
        // row was created by createObjectInternal, createRowWithPrimaryKey or the object builder.
        if (proxyState.underConstruction) {
            // Primary Key.
            return;
        }
        // After construction any change to the key is refused by throwing what
        // AppHelpers.realmError builds from the realm and message; the value argument is never
        // written.
        throw AppHelpers.realmError(proxyState.realm, "Primary key field 'userId' cannot be changed after object was created.");
    }

    @Override
    public boolean realmGet$hasEmail() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getBoolean(columnInfo.hasEmailIndex);
    }

    @Override
    public void realmSet$hasEmail(boolean value) {
        // The same construction rule governs all eight boolean setters, so this one stands for the
        // rest.
        if (proxyState.underConstruction) {
            // With acceptDefaultValue false, which newProxyInstance and both update paths set,
            // writes made while the proxy is still under construction are dropped so they cannot
            // overwrite values already stored in the row.
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            // Writes through the table rather than the row, with the final true marking it as a
            // default-value write instead of an ordinary set.
            row.getTable().setBoolean(columnInfo.hasEmailIndex, row.getIndex(), value, true);
        } else {
            // Once construction is finished the realm is checked for validity and the value goes
            // straight into the bound row.
            proxyState.realm.checkIfValid();
            proxyState.row.setBoolean(columnInfo.hasEmailIndex, value);
        }
    }

    @Override
    public boolean realmGet$hasMobile() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getBoolean(columnInfo.hasMobileIndex);
    }

    @Override
    public void realmSet$hasMobile(boolean value) {
        if (proxyState.underConstruction) {
            // Dropped during construction unless defaults are accepted, as for every flag in this
            // class.
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().setBoolean(columnInfo.hasMobileIndex, row.getIndex(), value, true);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setBoolean(columnInfo.hasMobileIndex, value);
        }
    }

    @Override
    public boolean realmGet$hasEducationInfo() {
        // Reads through hasEducationInfoIndex, which RealmLocalTaskListColumnInfo resolved by
        // column name when the schema was loaded.
        proxyState.realm.checkIfValid();
        return proxyState.row.getBoolean(columnInfo.hasEducationInfoIndex);
    }

    @Override
    public void realmSet$hasEducationInfo(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().setBoolean(columnInfo.hasEducationInfoIndex, row.getIndex(), value, true);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setBoolean(columnInfo.hasEducationInfoIndex, value);
        }
    }

    @Override
    public boolean realmGet$hasProfessionInfo() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getBoolean(columnInfo.hasProfessionInfoIndex);
    }

    @Override
    public void realmSet$hasProfessionInfo(boolean value) {
        // Under construction with defaults accepted the value is written as a default; otherwise
        // it is a validated ordinary write.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().setBoolean(columnInfo.hasProfessionInfoIndex, row.getIndex(), value, true);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setBoolean(columnInfo.hasProfessionInfoIndex, value);
        }
    }

    @Override
    public boolean realmGet$hasSyncedContact() {
        // Like every getter here, fails on an invalid realm before touching the row.
        proxyState.realm.checkIfValid();
        return proxyState.row.getBoolean(columnInfo.hasSyncedContactIndex);
    }

    @Override
    public void realmSet$hasSyncedContact(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            // Default-value write to the hasSyncedContact column of the row being constructed.
            row.getTable().setBoolean(columnInfo.hasSyncedContactIndex, row.getIndex(), value, true);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setBoolean(columnInfo.hasSyncedContactIndex, value);
        }
    }

    @Override
    public boolean realmGet$hasExpertise() {
        // Returns the stored hasExpertise flag of the bound row.
        proxyState.realm.checkIfValid();
        return proxyState.row.getBoolean(columnInfo.hasExpertiseIndex);
    }

    @Override
    public void realmSet$hasExpertise(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().setBoolean(columnInfo.hasExpertiseIndex, row.getIndex(), value, true);
        } else {
            proxyState.realm.checkIfValid();
            // Ordinary write after construction; the realm must be valid.
            proxyState.row.setBoolean(columnInfo.hasExpertiseIndex, value);
        }
    }

    @Override
    public boolean realmGet$hasRecentlyReviewed() {
        // Returns the stored hasRecentlyReviewed flag of the bound row.
        proxyState.realm.checkIfValid();
        return proxyState.row.getBoolean(columnInfo.hasRecentlyReviewedIndex);
    }

    @Override
    public void realmSet$hasRecentlyReviewed(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().setBoolean(columnInfo.hasRecentlyReviewedIndex, row.getIndex(), value, true);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setBoolean(columnInfo.hasRecentlyReviewedIndex, value);
        }
    }

    @Override
    public boolean realmGet$hasCreatedActivity() {
        // Returns the stored hasCreatedActivity flag of the bound row.
        proxyState.realm.checkIfValid();
        return proxyState.row.getBoolean(columnInfo.hasCreatedActivityIndex);
    }

    @Override
    public void realmSet$hasCreatedActivity(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            // Default-value write to the hasCreatedActivity column of the row being constructed.
            row.getTable().setBoolean(columnInfo.hasCreatedActivityIndex, row.getIndex(), value, true);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setBoolean(columnInfo.hasCreatedActivityIndex, value);
        }
    }

    /**
     * Overwrites the existing row of realmObject with every value of newObject, and returns
     * realmObject itself as the managed result. copyOrUpdate calls it only after finding a row
     * whose userId equals newObject's, so the key written here matches the one already stored.
     */
    public static RealmLocalTaskList update(Realm realm, com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxy.RealmLocalTaskListColumnInfo columnInfo, RealmLocalTaskList realmObject, RealmLocalTaskList newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.schema.getTable(RealmLocalTaskList.class);
        // The builder is sized with the table's highest column index and carries the caller's
        // import flags.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // userId is added like any other value, so the builder has the key it needs to match the
        // existing object.
        builder.addString(columnInfo.userIdIndex, newObject.realmGet$userId());
        builder.addBoolean(columnInfo.hasEmailIndex, newObject.realmGet$hasEmail());
        builder.addBoolean(columnInfo.hasMobileIndex, newObject.realmGet$hasMobile());
        builder.addBoolean(columnInfo.hasEducationInfoIndex, newObject.realmGet$hasEducationInfo());
        builder.addBoolean(columnInfo.hasProfessionInfoIndex, newObject.realmGet$hasProfessionInfo());
        builder.addBoolean(columnInfo.hasSyncedContactIndex, newObject.realmGet$hasSyncedContact());
        builder.addBoolean(columnInfo.hasExpertiseIndex, newObject.realmGet$hasExpertise());
        builder.addBoolean(columnInfo.hasRecentlyReviewedIndex, newObject.realmGet$hasRecentlyReviewed());
        builder.addBoolean(columnInfo.hasCreatedActivityIndex, newObject.realmGet$hasCreatedActivity());
        // Applies all nine collected values to the existing object in one step.
        builder.updateExistingObject();
        return realmObject;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the instance built at class load, so callers share one schema description.
        return expectedObjectSchemaInfo;
    }

    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares 9 persisted and 0 computed properties; the count must match the
        // addPersistedProperty calls that follow.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmLocalTaskList", 9, 0);
        // userId is the primary key and is indexed but not required, so null is a legal key; that
        // is why every key lookup below branches to findFirstNull for a null value.
        builder.addPersistedProperty("userId", RealmFieldType.STRING, true, true, false);
        // Each boolean flag is neither key nor indexed and is required, which is why both JSON
        // readers throw when a flag is given as null.
        builder.addPersistedProperty("hasEmail", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("hasMobile", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("hasEducationInfo", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("hasProfessionInfo", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("hasSyncedContact", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("hasExpertise", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("hasRecentlyReviewed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("hasCreatedActivity", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    public static com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxy.RealmLocalTaskListColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Resolves the column indices against the schema that is actually open, rather than
        // assuming the declared order.
        return new com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxy.RealmLocalTaskListColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        // Must match the name passed to the schema builder and to getObjectSchemaInfo in the
        // column info, since all three refer to the same table.
        return "RealmLocalTaskList";
    }

    /**
     * Wraps an existing row in a new proxy. It fills the thread-local context, constructs the
     * proxy, and clears the context so a later construction on this thread cannot pick up this
     * row.
     */
    public static com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmSchema schema = realm.getSchema();
        // Checked before reading column indices from the schema's cache.
        schema.checkColumnInfoAlive();
        ColumnInfo baseColumnInfo = schema.columnIndices.getColumnInfo(RealmLocalTaskList.class);
        objectContext.realm = realm;
        objectContext.row = row;
        objectContext.columnInfo = baseColumnInfo;
        // acceptDefaultValue false makes any setter call during construction a no-op, so the row's
        // stored values survive.
        objectContext.acceptDefaultValue = false;
        objectContext.excludedFields = Collections.<String>emptyList();
        com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxy obj = new com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxy();
        // Cleared right after construction; the proxy has already copied what it needs into its
        // own proxyState.
        objectContext.clear();
        return obj;
    }

    /**
     * Creates a new row from an unmanaged object and returns a proxy for it. A cache hit means
     * this object was already copied in the same operation, so that proxy is returned and an
     * object reached twice yields one row.
     */
    public static RealmLocalTaskList copy(Realm realm, com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxy.RealmLocalTaskListColumnInfo columnInfo, RealmLocalTaskList newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy realmObjectProxy = cache.get(newObject);
        if (realmObjectProxy != null) {
            return (RealmLocalTaskList) realmObjectProxy;
        }

        Table table = realm.schema.getTable(RealmLocalTaskList.class);
        // Collects all nine values before any row exists, so the row is created in one step with
        // its key and flags together.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // The cast lets a plain RealmLocalTaskList be read through the proxy interface methods.
        builder.addString(columnInfo.userIdIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) newObject).realmGet$userId());
        builder.addBoolean(columnInfo.hasEmailIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) newObject).realmGet$hasEmail());
        builder.addBoolean(columnInfo.hasMobileIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) newObject).realmGet$hasMobile());
        builder.addBoolean(columnInfo.hasEducationInfoIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) newObject).realmGet$hasEducationInfo());
        builder.addBoolean(columnInfo.hasProfessionInfoIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) newObject).realmGet$hasProfessionInfo());
        builder.addBoolean(columnInfo.hasSyncedContactIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) newObject).realmGet$hasSyncedContact());
        builder.addBoolean(columnInfo.hasExpertiseIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) newObject).realmGet$hasExpertise());
        builder.addBoolean(columnInfo.hasRecentlyReviewedIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) newObject).realmGet$hasRecentlyReviewed());
        builder.addBoolean(columnInfo.hasCreatedActivityIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) newObject).realmGet$hasCreatedActivity());

        // Inserts the row from the collected values, with userId as its primary key.
        UncheckedRow row = builder.createNewObject();
        com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Cached under the source object before returning, so later lookups of newObject in the
        // same operation reuse this proxy.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Decides between reusing, updating and creating. An object already managed by a Realm with
     * the same canonical path is returned as is. With update set and a row with the same userId
     * present, that row is overwritten through update. Otherwise copy inserts a new row.
     */
    public static RealmLocalTaskList copyOrUpdate(Realm realm, com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxy.RealmLocalTaskListColumnInfo columnInfo, RealmLocalTaskList object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().realm != null) {
                final BaseRealm otherRealm = objProxy.realmGet$proxyState().realm;
                // A proxy bound to a Realm on another thread is refused outright, before any path
                // comparison.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same canonical path means the same Realm file, so the object is already stored
                // and needs no copy.
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A cached entry means this object was already handled earlier in the same operation.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmLocalTaskList) cachedRealmObject;
        }

        com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.schema.getTable(RealmLocalTaskList.class);
            // The key lookup uses the column index from the columnInfo passed in by the caller.
            long pkColumnIndex = columnInfo.userIdIndex;
            String value = ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) object).realmGet$userId();
            long rowIndex = Table.NO_MATCH;
            // Null keys are searched with findFirstNull because the key column is nullable.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                // With no row for this key, the call falls back to copy, which creates one.
                canUpdate = false;
            } else {
                // The try/finally clears the context even if fetching the row or constructing the
                // proxy throws, so no stale row stays on this thread's context.
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = columnInfo;
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludedFields = Collections.<String>emptyList();
                    realmObject = new com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxy();
                    // Cached before update runs, so the same object met again in this operation
                    // resolves to this proxy.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // For example, with update true, userId "u1" already stored leads update to overwrite that
        // row's flags, while "u2" absent leaves canUpdate false and copy adds a new row.
        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Parses one JSON object into an unmanaged instance and stores it with copyToRealm. Names are
     * matched exactly, and any flag missing from the JSON keeps whatever value the new instance
     * was constructed with.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static RealmLocalTaskList createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // Tracks whether userId appeared at all, because an explicit JSON null is an acceptable
        // key while a missing key is not.
        boolean jsonHasPrimaryKey = false;
        // Values are gathered on an unmanaged instance first, so nothing reaches the Realm unless
        // the whole object parses.
        RealmLocalTaskList obj = new RealmLocalTaskList();

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("userId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$userId((java.lang.String) reader.nextString());
                } else {
                    // skipValue consumes the null token so the reader advances before the key is
                    // set to null.
                    reader.skipValue();
                    obj.realmSet$userId(null);
                }
                // Set for a null value too, since null is a legal key.
                jsonHasPrimaryKey = true;
            } else if (name.equals("hasEmail")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$hasEmail((boolean) reader.nextBoolean());
                } else {
                    // A flag given as null aborts parsing through whatever
                    // AppHelpers.jsonNullError builds, because flag columns are required.
                    throw AppHelpers.jsonNullError(reader, "Trying to set non-nullable field 'hasEmail' to null.");
                }
            } else if (name.equals("hasMobile")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$hasMobile((boolean) reader.nextBoolean());
                } else {
                    throw AppHelpers.jsonNullError(reader, "Trying to set non-nullable field 'hasMobile' to null.");
                }
            } else if (name.equals("hasEducationInfo")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$hasEducationInfo((boolean) reader.nextBoolean());
                } else {
                    throw AppHelpers.jsonNullError(reader, "Trying to set non-nullable field 'hasEducationInfo' to null.");
                }
            } else if (name.equals("hasProfessionInfo")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$hasProfessionInfo((boolean) reader.nextBoolean());
                } else {
                    throw AppHelpers.jsonNullError(reader, "Trying to set non-nullable field 'hasProfessionInfo' to null.");
                }
            } else if (name.equals("hasSyncedContact")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$hasSyncedContact((boolean) reader.nextBoolean());
                } else {
                    throw AppHelpers.jsonNullError(reader, "Trying to set non-nullable field 'hasSyncedContact' to null.");
                }
            } else if (name.equals("hasExpertise")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$hasExpertise((boolean) reader.nextBoolean());
                } else {
                    throw AppHelpers.jsonNullError(reader, "Trying to set non-nullable field 'hasExpertise' to null.");
                }
            } else if (name.equals("hasRecentlyReviewed")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$hasRecentlyReviewed((boolean) reader.nextBoolean());
                } else {
                    throw AppHelpers.jsonNullError(reader, "Trying to set non-nullable field 'hasRecentlyReviewed' to null.");
                }
            } else if (name.equals("hasCreatedActivity")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$hasCreatedActivity((boolean) reader.nextBoolean());
                } else {
                    throw AppHelpers.jsonNullError(reader, "Trying to set non-nullable field 'hasCreatedActivity' to null.");
                }
            } else {
                // Any other name has its value skipped whatever its type, so nested objects or
                // arrays under unknown names do not throw the reader out of step.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object is read, so a JSON with every flag but no userId
        // still fails here.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'userId'.");
        }
        // Only now does the parsed object enter the Realm, where it becomes a new row.
        return realm.copyToRealm(obj);
    }

    /**
     * Writes straight into a managed object, unlike the stream version. With update set, an
     * existing row with the same userId is wrapped in a proxy; otherwise a new row is created with
     * the key. Then each flag present in the JSON is written, and flags the JSON lacks keep the
     * row's current values.
     */
    public static RealmLocalTaskList createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        final List<String> excludeFields;

        RealmLocalTaskList obj = null;
        if (update) {
            Table table = realm.schema.getTable(RealmLocalTaskList.class);
            RealmSchema schema = realm.schema;
            schema.checkColumnInfoAlive();
            // The key column index comes from the live schema's column info for this class.
            long pkColumnIndex = ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxy.RealmLocalTaskListColumnInfo) schema.columnIndices.getColumnInfo(RealmLocalTaskList.class)).userIdIndex;
            long rowIndex = Table.NO_MATCH;
            // isNull is true both for a missing userId and an explicit null. So with update set
            // and no userId in the JSON, a row with a null key is matched here, and the
            // missing-key check below is not reached.
            if (json.isNull("userId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("userId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    // The schema is checked again before its column info is read for the proxy's
                    // context.
                    schema.checkColumnInfoAlive();
                    ColumnInfo baseColumnInfo = schema.columnIndices.getColumnInfo(RealmLocalTaskList.class);
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = baseColumnInfo;
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludedFields = Collections.<String>emptyList();
                    // Built with acceptDefaultValue false, so construction leaves the stored row
                    // untouched; the flags are written afterwards by the code below.
                    obj = new io.realm.com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxy();
                } finally {
                    // Cleared in finally so a failed lookup or construction leaves no row in this
                    // thread's context.
                    objectContext.clear();
                }
            }
         }
        // Reached when update is false or no row matched the key.
        if (obj == null) {
            excludeFields = Collections.emptyList();

            // has tells a missing key from an explicit null: a missing key throws, while null
            // creates a row with a null key.
            if (!json.has("userId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'userId'.");
            }
            if (json.isNull("userId")) {
                obj = realm.createObjectInternal(RealmLocalTaskList.class, null, true, excludeFields);
            } else {
                // Creates the row with the string key and an empty exclusion list.
                obj = realm.createObjectInternal(RealmLocalTaskList.class, json.getString("userId"), true, excludeFields);
            }
        }

        // Each flag is written only when its name is present, and present-but-null throws.
        // JSONObject.getBoolean also accepts the strings "true" and "false" in any letter case.
        if (json.has("hasEmail")) {
            if (json.isNull("hasEmail")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'hasEmail' to null.");
            } else {
                ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) obj).realmSet$hasEmail((boolean) json.getBoolean("hasEmail"));
            }
        }
        // Same rule as hasEmail for the hasMobile flag.
        if (json.has("hasMobile")) {
            if (json.isNull("hasMobile")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'hasMobile' to null.");
            } else {
                ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) obj).realmSet$hasMobile((boolean) json.getBoolean("hasMobile"));
            }
        }
        if (json.has("hasEducationInfo")) {
            if (json.isNull("hasEducationInfo")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'hasEducationInfo' to null.");
            } else {
                ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) obj).realmSet$hasEducationInfo((boolean) json.getBoolean("hasEducationInfo"));
            }
        }
        if (json.has("hasProfessionInfo")) {
            if (json.isNull("hasProfessionInfo")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'hasProfessionInfo' to null.");
            } else {
                ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) obj).realmSet$hasProfessionInfo((boolean) json.getBoolean("hasProfessionInfo"));
            }
        }
        // Same rule as hasEmail for the hasSyncedContact flag.
        if (json.has("hasSyncedContact")) {
            if (json.isNull("hasSyncedContact")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'hasSyncedContact' to null.");
            } else {
                ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) obj).realmSet$hasSyncedContact((boolean) json.getBoolean("hasSyncedContact"));
            }
        }
        if (json.has("hasExpertise")) {
            if (json.isNull("hasExpertise")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'hasExpertise' to null.");
            } else {
                ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) obj).realmSet$hasExpertise((boolean) json.getBoolean("hasExpertise"));
            }
        }
        if (json.has("hasRecentlyReviewed")) {
            if (json.isNull("hasRecentlyReviewed")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'hasRecentlyReviewed' to null.");
            } else {
                ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) obj).realmSet$hasRecentlyReviewed((boolean) json.getBoolean("hasRecentlyReviewed"));
            }
        }
        // The last flag, handled like the rest; the checks run in declared order, so a null here
        // still leaves the flags before it written.
        if (json.has("hasCreatedActivity")) {
            if (json.isNull("hasCreatedActivity")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'hasCreatedActivity' to null.");
            } else {
                ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) obj).realmSet$hasCreatedActivity((boolean) json.getBoolean("hasCreatedActivity"));
            }
        }
        // Returns either the proxy for an existing row or the newly created object, with the JSON
        // flags applied.
        return obj;
    }

    /**
     * Copies a managed object into a new unmanaged one, with a cache keyed by source object so
     * each row yields one copy per call tree. Null input or a depth beyond maxDepth returns null.
     */
    public static RealmLocalTaskList createDetachedCopy(RealmLocalTaskList realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmLocalTaskList unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RealmLocalTaskList();
            // The cache records the depth at which this copy was first made.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // For example, cached at depth 1 and met again at depth 2, the copy made at depth
                // 1 is returned unchanged.
                return (RealmLocalTaskList) cachedObject.object;
            } else {
                // For example, cached at depth 1 and now met at depth 0, the same instance is
                // refilled and minDepth lowers to 0, so callers holding it see the refreshed
                // values.
                unmanagedObject = (RealmLocalTaskList) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        // Every field is a plain value, so depth only drives the cache bookkeeping and no nested
        // copies are made.
        unmanagedObject.realmSet$userId(realmObject.realmGet$userId());
        unmanagedObject.realmSet$hasEmail(realmObject.realmGet$hasEmail());
        unmanagedObject.realmSet$hasMobile(realmObject.realmGet$hasMobile());
        unmanagedObject.realmSet$hasEducationInfo(realmObject.realmGet$hasEducationInfo());
        unmanagedObject.realmSet$hasProfessionInfo(realmObject.realmGet$hasProfessionInfo());
        unmanagedObject.realmSet$hasSyncedContact(realmObject.realmGet$hasSyncedContact());
        unmanagedObject.realmSet$hasExpertise(realmObject.realmGet$hasExpertise());
        unmanagedObject.realmSet$hasRecentlyReviewed(realmObject.realmGet$hasRecentlyReviewed());
        unmanagedObject.realmSet$hasCreatedActivity(realmObject.realmGet$hasCreatedActivity());
        return unmanagedObject;
    }

    /**
     * Writes one object straight into the table through native calls, without building a proxy,
     * and returns its row index. A key already present in the table is an error here, unlike
     * insertOrUpdate.
     */
    public static long insert(Realm realm, RealmLocalTaskList object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
           RealmObjectProxy objProxy = (RealmObjectProxy) object;
            // An object already managed by a Realm at the same canonical path is not written
            // again; its existing row index is returned.
            if (objProxy.realmGet$proxyState().realm != null && objProxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return objProxy.realmGet$proxyState().row.getIndex();
            }
        }
        Table table = realm.schema.getTable(RealmLocalTaskList.class);
        long tableNativePtr = table.nativePtr;
        RealmSchema schema = realm.schema;
        // Checked before reading column indices from the schema.
        schema.checkColumnInfoAlive();
        com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxy.RealmLocalTaskListColumnInfo columnInfo = (com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxy.RealmLocalTaskListColumnInfo) schema.columnIndices.getColumnInfo(RealmLocalTaskList.class);
        long pkColumnIndex = columnInfo.userIdIndex;
        String primaryKeyValue = ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) object).realmGet$userId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            // A null key is searched with the null lookup, matching the nullable key column.
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // The row is created with only its key set; the flags are written right after.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // A key already in the table raises the duplicate-key exception instead of overwriting
            // the row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the row index under the source object so callers can map sources to rows.
        cache.put(object, rowIndex);
        // The final false makes each of these an ordinary write rather than a default-value write.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasEmailIndex, rowIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) object).realmGet$hasEmail(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasMobileIndex, rowIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) object).realmGet$hasMobile(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasEducationInfoIndex, rowIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) object).realmGet$hasEducationInfo(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasProfessionInfoIndex, rowIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) object).realmGet$hasProfessionInfo(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasSyncedContactIndex, rowIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) object).realmGet$hasSyncedContact(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasExpertiseIndex, rowIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) object).realmGet$hasExpertise(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasRecentlyReviewedIndex, rowIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) object).realmGet$hasRecentlyReviewed(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasCreatedActivityIndex, rowIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) object).realmGet$hasCreatedActivity(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert: the table and column info are looked up once, then each element goes
     * through the same steps. Elements already in the cache are skipped, so an object repeated in
     * the iterator is written once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.schema.getTable(RealmLocalTaskList.class);
        long tableNativePtr = table.nativePtr;
        RealmSchema schema = realm.schema;
        schema.checkColumnInfoAlive();
        com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxy.RealmLocalTaskListColumnInfo columnInfo = (com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxy.RealmLocalTaskListColumnInfo) schema.columnIndices.getColumnInfo(RealmLocalTaskList.class);
        long pkColumnIndex = columnInfo.userIdIndex;
        RealmLocalTaskList object = null;
        while (objects.hasNext()) {
            // The cast expects every element to be a RealmLocalTaskList; any other model class
            // raises ClassCastException.
            object = (RealmLocalTaskList) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                   RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    // A proxy from the same Realm file only records its existing row index and is
                    // not rewritten.
                    if (objProxy.realmGet$proxyState().realm != null && objProxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        cache.put(object, objProxy.realmGet$proxyState().row.getIndex());
                        continue;
                    }
                }
                String primaryKeyValue = ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) object).realmGet$userId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // A key already in the table, including one inserted earlier in this same
                    // batch, raises the duplicate-key exception.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before the flags are written, so the skip check above catches this object
                // if it appears again.
                cache.put(object, rowIndex);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasEmailIndex, rowIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) object).realmGet$hasEmail(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasMobileIndex, rowIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) object).realmGet$hasMobile(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasEducationInfoIndex, rowIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) object).realmGet$hasEducationInfo(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasProfessionInfoIndex, rowIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) object).realmGet$hasProfessionInfo(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasSyncedContactIndex, rowIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) object).realmGet$hasSyncedContact(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasExpertiseIndex, rowIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) object).realmGet$hasExpertise(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasRecentlyReviewedIndex, rowIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) object).realmGet$hasRecentlyReviewed(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasCreatedActivityIndex, rowIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) object).realmGet$hasCreatedActivity(), false);
            }
        }
    }

    /**
     * Same as insert, except an existing key is not an error: that row's eight flags are
     * overwritten. For example, with rows for "u1" stored, an object keyed "u1" updates that row
     * and returns its index, while "u2" gets a new row.
     */
    public static long insertOrUpdate(Realm realm, RealmLocalTaskList object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
           RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().realm != null && objProxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return objProxy.realmGet$proxyState().row.getIndex();
            }
        }
        Table table = realm.schema.getTable(RealmLocalTaskList.class);
        long tableNativePtr = table.nativePtr;
        RealmSchema schema = realm.schema;
        schema.checkColumnInfoAlive();
        com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxy.RealmLocalTaskListColumnInfo columnInfo = (com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxy.RealmLocalTaskListColumnInfo) schema.columnIndices.getColumnInfo(RealmLocalTaskList.class);
        long pkColumnIndex = columnInfo.userIdIndex;
        // The key is read first because it alone decides whether a row is reused or created.
        String primaryKeyValue = ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) object).realmGet$userId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // Only a missing key creates a row; a found key keeps its row index and goes on to the
            // writes below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The index is recorded whether the row was found or created.
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasEmailIndex, rowIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) object).realmGet$hasEmail(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasMobileIndex, rowIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) object).realmGet$hasMobile(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasEducationInfoIndex, rowIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) object).realmGet$hasEducationInfo(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasProfessionInfoIndex, rowIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) object).realmGet$hasProfessionInfo(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasSyncedContactIndex, rowIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) object).realmGet$hasSyncedContact(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasExpertiseIndex, rowIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) object).realmGet$hasExpertise(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasRecentlyReviewedIndex, rowIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) object).realmGet$hasRecentlyReviewed(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasCreatedActivityIndex, rowIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) object).realmGet$hasCreatedActivity(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the table and column info looked up once and cached
     * elements skipped.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.schema.getTable(RealmLocalTaskList.class);
        long tableNativePtr = table.nativePtr;
        RealmSchema schema = realm.schema;
        schema.checkColumnInfoAlive();
        com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxy.RealmLocalTaskListColumnInfo columnInfo = (com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxy.RealmLocalTaskListColumnInfo) schema.columnIndices.getColumnInfo(RealmLocalTaskList.class);
        long pkColumnIndex = columnInfo.userIdIndex;
        RealmLocalTaskList object = null;
        while (objects.hasNext()) {
            object = (RealmLocalTaskList) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                   RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    // Proxies already in this Realm file record their index and are not rewritten.
                    if (objProxy.realmGet$proxyState().realm != null && objProxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        cache.put(object, objProxy.realmGet$proxyState().row.getIndex());
                        continue;
                    }
                }
                String primaryKeyValue = ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) object).realmGet$userId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // An existing key reuses its row, so two elements with the same userId both land
                // on one row and the later one's flags win.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasEmailIndex, rowIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) object).realmGet$hasEmail(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasMobileIndex, rowIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) object).realmGet$hasMobile(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasEducationInfoIndex, rowIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) object).realmGet$hasEducationInfo(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasProfessionInfoIndex, rowIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) object).realmGet$hasProfessionInfo(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasSyncedContactIndex, rowIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) object).realmGet$hasSyncedContact(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasExpertiseIndex, rowIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) object).realmGet$hasExpertise(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasRecentlyReviewedIndex, rowIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) object).realmGet$hasRecentlyReviewed(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasCreatedActivityIndex, rowIndex, ((com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxyInterface) object).realmGet$hasCreatedActivity(), false);
            }
        }
    }

    @Override
    public int hashCode() {
        // Identity rests on the Realm file path, table name and row index, not on field values.
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        // The usual 17/31 mixing; for example, hashes p and t with row index 5 give ((17*31 +
        // p)*31 + t)*31 + 5, in int arithmetic.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR of its high and low halves; for 5 the high
        // half is 0, so 5 is added.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Equal exactly when class, Realm path, table name and row index all match, which keeps
        // equals in step with hashCode.
        if (this == o) return true;
        // An unmanaged RealmLocalTaskList never equals a proxy, because their classes differ.
        if (o == null || getClass() != o.getClass()) return false;

        com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxy aRealmLocalTaskList = (com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxy)o;

        String path = proxyState.realm.configuration.canonicalPath;
        String otherPath = aRealmLocalTaskList.proxyState.realm.configuration.canonicalPath;
        // Null-tolerant comparison: two null paths count as equal, and one null path against a
        // non-null one does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aRealmLocalTaskList.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The same row index in the same table of the same file means both proxies wrap the same
        // object.
        if (proxyState.row.getIndex() != aRealmLocalTaskList.proxyState.row.getIndex()) return false;

        return true;
    }

    /**
     * Maps each field to its table column index, resolved by name when built, so the accessors
     * stay correct whatever order the columns have in the file.
     */
    public static final class RealmLocalTaskListColumnInfo extends ColumnInfo {
        public long userIdIndex;
        public long hasEmailIndex;
        public long hasMobileIndex;
        public long hasEducationInfoIndex;
        public long hasProfessionInfoIndex;
        public long hasSyncedContactIndex;
        public long hasExpertiseIndex;
        public long hasRecentlyReviewedIndex;
        public long hasCreatedActivityIndex;
        /**
         * The table's highest column index, passed to each OsObjectBuilder in copy and update.
         */
        public long maxColumnIndexValue;

        public RealmLocalTaskListColumnInfo(OsSchemaInfo schemaInfo) {
            // 9 is the number of columns registered below.
            super(9, true);
            // Looks the table up by the same name that getSimpleClassName returns.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmLocalTaskList");
            // The field name and the column name are the same for every column of this class.
            this.userIdIndex = addColumnDetails("userId", "userId", objectSchemaInfo);
            this.hasEmailIndex = addColumnDetails("hasEmail", "hasEmail", objectSchemaInfo);
            this.hasMobileIndex = addColumnDetails("hasMobile", "hasMobile", objectSchemaInfo);
            this.hasEducationInfoIndex = addColumnDetails("hasEducationInfo", "hasEducationInfo", objectSchemaInfo);
            this.hasProfessionInfoIndex = addColumnDetails("hasProfessionInfo", "hasProfessionInfo", objectSchemaInfo);
            this.hasSyncedContactIndex = addColumnDetails("hasSyncedContact", "hasSyncedContact", objectSchemaInfo);
            this.hasExpertiseIndex = addColumnDetails("hasExpertise", "hasExpertise", objectSchemaInfo);
            this.hasRecentlyReviewedIndex = addColumnDetails("hasRecentlyReviewed", "hasRecentlyReviewed", objectSchemaInfo);
            this.hasCreatedActivityIndex = addColumnDetails("hasCreatedActivity", "hasCreatedActivity", objectSchemaInfo);
            // Read once the columns are registered, from the same schema entry.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        public final void copy(ColumnInfo _src, ColumnInfo _dst) {
            final com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxy.RealmLocalTaskListColumnInfo src = (com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxy.RealmLocalTaskListColumnInfo) _src;
            final com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxy.RealmLocalTaskListColumnInfo dst = (com_zaldelor_model_realmobj_RealmLocalTaskListRealmProxy.RealmLocalTaskListColumnInfo) _dst;
            dst.userIdIndex = src.userIdIndex;
            dst.hasEmailIndex = src.hasEmailIndex;
            dst.hasMobileIndex = src.hasMobileIndex;
            dst.hasEducationInfoIndex = src.hasEducationInfoIndex;
            dst.hasProfessionInfoIndex = src.hasProfessionInfoIndex;
            dst.hasSyncedContactIndex = src.hasSyncedContactIndex;
            dst.hasExpertiseIndex = src.hasExpertiseIndex;
            dst.hasRecentlyReviewedIndex = src.hasRecentlyReviewedIndex;
            dst.hasCreatedActivityIndex = src.hasCreatedActivityIndex;
            // The builder bound is copied too, so builders sized from dst agree with its column
            // indices.
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }
}
