/*
 * Backs a RealmActivityLinkInfo object with one row of a Realm table that holds seven nullable
 * string columns. The nested column-info class looks up the column index of each field in the open
 * schema. Each realmGet$ and realmSet$ override then reads or writes the row at those indices
 * through proxyState. Static helpers move data in both directions: copyOrUpdate and copy build a
 * row through a native object builder, insert and insertOrUpdate write rows directly,
 * createDetachedCopy reads a managed object back into a plain one, and two JSON entry points fill
 * objects from a JSONObject or a JsonReader stream. A proxy can be used only after
 * realm$injectObjectContext has taken its realm, row and column info from the object context that
 * newProxyInstance fills just before construction.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.zaldelor.model.realmobj.RealmActivityLinkInfo;

import io.realm.internal.ColumnInfo;
import io.realm.internal.NativeContext;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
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
 * Subclasses the model so that a managed instance can be used anywhere a RealmActivityLinkInfo is
 * expected. Every field accessor is overridden to go through the backing row instead of Java
 * fields.
 */
@SuppressWarnings("all")
public class com_zaldelor_model_realmobj_RealmActivityLinkInfoRealmProxy extends RealmActivityLinkInfo
    implements RealmObjectProxy, com_zaldelor_model_realmobj_RealmActivityLinkInfoRealmProxyInterface {

    /**
     * Caches the column index of each persisted field as it exists in the opened file, so
     * accessors and the static helpers never look a column up by name. One instance is built from
     * an OsSchemaInfo and can later be overwritten in place through copy.
     */
    public static final class RealmActivityLinkInfoColumnInfo extends ColumnInfo {
        /**
         * Each index field below is set once in the constructor. It is then passed as the column
         * argument to row getters and setters, builder calls and native table setters.
         */
        public long linkSourceIndex;
        public long linkIconIndex;
        public long linkIndex;
        public long domainURLIndex;
        public long linkTitleIndex;
        public long linkImageIndex;
        public long linkDescriptionIndex;
        /**
         * Highest column index in the class's schema. copy sizes its native builder as
         * maxColumnIndex + 1, so the highest index is still a valid slot.
         */
        public long maxColumnIndex;

        /**
         * Finds the schema entry by the class name and records the index of each field. The names
         * must match the properties declared in createExpectedObjectSchemaInfo, because both refer
         * to the same schema entries.
         */
        public RealmActivityLinkInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // Seven is the number of addColumnDetails calls below. Adding or removing a field
            // means changing this count together with those calls.
            super(7, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmActivityLinkInfo");
            this.linkSourceIndex = addColumnDetails("linkSource", "linkSource", objectSchemaInfo);
            this.linkIconIndex = addColumnDetails("linkIcon", "linkIcon", objectSchemaInfo);
            this.linkIndex = addColumnDetails("link", "link", objectSchemaInfo);
            this.domainURLIndex = addColumnDetails("domainURL", "domainURL", objectSchemaInfo);
            this.linkTitleIndex = addColumnDetails("linkTitle", "linkTitle", objectSchemaInfo);
            this.linkImageIndex = addColumnDetails("linkImage", "linkImage", objectSchemaInfo);
            this.linkDescriptionIndex = addColumnDetails("linkDescription", "linkDescription", objectSchemaInfo);
            // Read after all fields are registered. copy relies on this value to size its builder.
            this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Overwrites every index in dst with the one in src, maxColumnIndex included. Proxies that
         * hold a reference to dst see the new indices without being rebuilt. Both arguments must
         * really be RealmActivityLinkInfoColumnInfo, or the casts throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo other, ColumnInfo other_) {
            final RealmActivityLinkInfoColumnInfo src = (RealmActivityLinkInfoColumnInfo) other;
            final RealmActivityLinkInfoColumnInfo dst = (RealmActivityLinkInfoColumnInfo) other_;
            dst.linkSourceIndex = src.linkSourceIndex;
            dst.linkIconIndex = src.linkIconIndex;
            dst.linkIndex = src.linkIndex;
            dst.domainURLIndex = src.domainURLIndex;
            dst.linkTitleIndex = src.linkTitleIndex;
            dst.linkImageIndex = src.linkImageIndex;
            dst.linkDescriptionIndex = src.linkDescriptionIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

    /**
     * Built once when the class loads. getExpectedObjectSchemaInfo hands out this same instance on
     * every call.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Null until realm$injectObjectContext runs. Every accessor dereferences it, so accessors
     * cannot be used before injection.
     */
    public RealmActivityLinkInfoColumnInfo columnInfo;
    /**
     * Holds the realm, row and construction flags for this proxy. realm$injectObjectContext
     * creates it the first time it is called.
     */
    public ProxyState<RealmActivityLinkInfo> proxyState;

    /**
     * The body dereferences proxyState, so the state must already exist when it runs. Marking
     * construction finished sends later setter calls down the managed path instead of the
     * underConstruction branch.
     */
    public com_zaldelor_model_realmobj_RealmActivityLinkInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Safe to call more than once. The first call copies realm, row, column info, the
     * default-value flag and the excluded fields from the object context, and later calls return
     * at once because proxyState is no longer null. The context must be filled beforehand, as
     * newProxyInstance does.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // Reads the same context object that newProxyInstance fills just before it constructs the
        // proxy. The values therefore belong to the row being wrapped.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RealmActivityLinkInfoColumnInfo) context.columnInfo;

        this.proxyState = new ProxyState<RealmActivityLinkInfo>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludedFields;
    }

    /**
     * Validates the owning Realm before every read, then returns the string stored at
     * linkSourceIndex. A null cell comes back as null.
     */
    @Override
    public String realmGet$linkSource() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.linkSourceIndex);
    }

    /**
     * Has two paths. While the proxy is under construction, a call is dropped unless
     * acceptDefaultValue is set; newProxyInstance clears that flag, so such calls leave existing
     * row data untouched. When the flag is set, the value goes through the table-level setters
     * with the row's index. After construction the Realm is validated and the row's own setters
     * are used.
     */
    @Override
    public void realmSet$linkSource(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            // The column is nullable, so a null value goes to setNull instead of setString.
            if (value == null) {
                row.getTable().setNull(columnInfo.linkSourceIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.linkSourceIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        // Same null split as in the construction branch, this time through the row after the
        // validity check.
        if (value == null) {
            proxyState.row.setNull(columnInfo.linkSourceIndex);
            return;
        }
        proxyState.row.setString(columnInfo.linkSourceIndex, value);
    }

    /**
     * Reads linkIcon the same way as linkSource: validate the Realm, then fetch the string at its
     * column. Null cells return null.
     */
    @Override
    public String realmGet$linkIcon() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.linkIconIndex);
    }

    /**
     * Follows the linkSource setter's rules for linkIcon. Calls made during construction are
     * ignored unless defaults are accepted, and null goes to setNull on either path.
     */
    @Override
    public void realmSet$linkIcon(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.linkIconIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.linkIconIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.linkIconIndex);
            return;
        }
        proxyState.row.setString(columnInfo.linkIconIndex, value);
    }

    /**
     * Validates the Realm on every call, so a read after the Realm is closed or invalidated fails
     * here instead of returning stale data.
     */
    @Override
    public String realmGet$link() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.linkIndex);
    }

    /**
     * Stores link with the same construction and null handling as the other string setters. Only
     * the column index differs.
     */
    @Override
    public void realmSet$link(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.linkIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.linkIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.linkIndex);
            return;
        }
        proxyState.row.setString(columnInfo.linkIndex, value);
    }

    /**
     * Reads domainURL from its cached column index. It depends on columnInfo having been injected.
     */
    @Override
    public String realmGet$domainURL() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.domainURLIndex);
    }

    /**
     * Writes domainURL through the table while under construction, if defaults are accepted, and
     * through the row otherwise. Null clears the cell instead of storing text.
     */
    @Override
    public void realmSet$domainURL(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.domainURLIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.domainURLIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.domainURLIndex);
            return;
        }
        proxyState.row.setString(columnInfo.domainURLIndex, value);
    }

    /**
     * Reads linkTitle after the same validity check that every getter here performs.
     */
    @Override
    public String realmGet$linkTitle() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.linkTitleIndex);
    }

    /**
     * Sets linkTitle following the shared setter pattern. Calls during construction without
     * acceptDefaultValue return without writing anything.
     */
    @Override
    public void realmSet$linkTitle(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.linkTitleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.linkTitleIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.linkTitleIndex);
            return;
        }
        proxyState.row.setString(columnInfo.linkTitleIndex, value);
    }

    /**
     * Reads linkImage. Because of the validity check, a closed Realm makes this call fail instead
     * of returning stale data.
     */
    @Override
    public String realmGet$linkImage() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.linkImageIndex);
    }

    /**
     * Writes linkImage. The value null is accepted and stored as a null cell, matching the
     * nullable property declared in the schema.
     */
    @Override
    public void realmSet$linkImage(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.linkImageIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.linkImageIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.linkImageIndex);
            return;
        }
        proxyState.row.setString(columnInfo.linkImageIndex, value);
    }

    /**
     * Reads linkDescription, the last of the seven string columns, from the backing row.
     */
    @Override
    public String realmGet$linkDescription() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.linkDescriptionIndex);
    }

    /**
     * Writes linkDescription following the same two-path rules as the other setters.
     */
    @Override
    public void realmSet$linkDescription(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.linkDescriptionIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.linkDescriptionIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.linkDescriptionIndex);
            return;
        }
        proxyState.row.setString(columnInfo.linkDescriptionIndex, value);
    }

    /**
     * Lets the static helpers here reach another proxy's realm and row, for example to compare
     * canonical paths or read a row index. It returns null until realm$injectObjectContext has
     * run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Declares the schema this class expects. Seven matches the number of persisted properties
     * added below, all of type STRING. The three false flags leave every property without a
     * primary key, index or required constraint, which is why every accessor and copy path handles
     * null.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmActivityLinkInfo", 7, 0);
        builder.addPersistedProperty("linkSource", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("linkIcon", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("link", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("domainURL", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("linkTitle", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("linkImage", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("linkDescription", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the instance built at class load instead of building a new one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh column-info object by resolving indices against the given schema.
     */
    public static RealmActivityLinkInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmActivityLinkInfoColumnInfo(schemaInfo);
    }

    /**
     * The same name is used for the schema lookup in the column-info constructor and at the start
     * of toString output.
     */
    public static String getSimpleClassName() {
        return "RealmActivityLinkInfo";
    }

    /**
     * Fills the object context with realm, row and column info, then constructs the proxy so it
     * can take those values through realm$injectObjectContext. Finally it resets the context so
     * that a later construction does not pick up this row.
     */
    public static com_zaldelor_model_realmobj_RealmActivityLinkInfoRealmProxy newProxyInstance(BaseRealm realm,
        Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmSchema schema = realm.getSchema();
        schema.checkColumnInfo();
        // Column info comes from the Realm's own schema cache, so every proxy of this Realm shares
        // that instance.
        ColumnInfo columnInfo = schema.columnIndices.getColumnInfo(RealmActivityLinkInfo.class);
        objectContext.realm = realm;
        objectContext.row = row;
        objectContext.columnInfo = columnInfo;
        // Makes the new proxy ignore setter calls made during its construction. Those calls cannot
        // overwrite data already in the row.
        objectContext.acceptDefaultValue = false;
        objectContext.excludedFields = Collections.emptyList();
        com_zaldelor_model_realmobj_RealmActivityLinkInfoRealmProxy obj = new com_zaldelor_model_realmobj_RealmActivityLinkInfoRealmProxy();
        // Clears the context as soon as construction ends. After that point the context is not
        // needed: the proxy keeps its own state.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the argument unchanged when it is already managed by a Realm with the same canonical
     * path. It throws IllegalArgumentException when the object belongs to a Realm on another
     * thread. Otherwise it returns the copy cached for this object or makes a new one with copy.
     * update and flags are forwarded to copy.
     */
    public static RealmActivityLinkInfo copyOrUpdate(Realm realm, RealmActivityLinkInfoColumnInfo columnInfo,
                                                     RealmActivityLinkInfo object, boolean update,
                                                     Map<RealmModel,RealmObjectProxy> cache,
                                                     Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().realm != null) {
                final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().realm;
                // The thread check runs before the path check, so an object from another thread is
                // rejected even if it lives in the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Same file and same thread means the object is already usable here, so no row is
                // created.
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps source objects to the proxies already made during this operation. An
        // unmanaged instance reached twice therefore produces only one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmActivityLinkInfo) cachedRealmObject;
        } else {
            RealmActivityLinkInfo realmObject = null;
            realmObject = copy(realm, columnInfo, object, update, cache, flags);
            return realmObject;
        }
    }

    /**
     * Creates the row in one native step. It collects all seven values into a builder of
     * maxColumnIndex + 1 slots, creates the object, frees the builder, then wraps the row in a new
     * proxy and caches it under the source object. Values are read through the source's getters,
     * so the source can be a plain instance or a proxy.
     */
    public static RealmActivityLinkInfo copy(Realm realm, RealmActivityLinkInfoColumnInfo columnInfo,
                                             RealmActivityLinkInfo newObject, boolean update,
                                             Map<RealmModel,RealmObjectProxy> cache,
                                             Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmActivityLinkInfo) cachedRealmObject;
        }

        Table table = realm.schema.getTable(RealmActivityLinkInfo.class);
        long maxColumnIndex = columnInfo.maxColumnIndex;
        OsSharedRealm osSharedRealm = table.sharedRealm;
        long sharedRealmPointer = osSharedRealm.getNativePtr();
        long tableNativePtr = table.nativePtr;
        // For example, a maxColumnIndex of 6 gives a builder with 7 slots, indices 0 through 6.
        // That size covers every column index registered above.
        long builderPointer = OsObjectBuilder.nativeCreateBuilder(maxColumnIndex + 1);
        NativeContext context = osSharedRealm.context;

        boolean checkValues = flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);
        // Add all non-"object reference" fields
        String realmGet$linkSource = newObject.realmGet$linkSource();
        // Each field is added either as an explicit null or as a string. Every column of the new
        // row therefore gets a value taken from the source.
        if (realmGet$linkSource == null) {
            OsObjectBuilder.nativeAddNull(builderPointer, columnInfo.linkSourceIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPointer, columnInfo.linkSourceIndex, realmGet$linkSource);
        }
        String realmGet$linkIcon = newObject.realmGet$linkIcon();
        if (realmGet$linkIcon == null) {
            OsObjectBuilder.nativeAddNull(builderPointer, columnInfo.linkIconIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPointer, columnInfo.linkIconIndex, realmGet$linkIcon);
        }
        String realmGet$link = newObject.realmGet$link();
        if (realmGet$link == null) {
            OsObjectBuilder.nativeAddNull(builderPointer, columnInfo.linkIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPointer, columnInfo.linkIndex, realmGet$link);
        }
        String realmGet$domainURL = newObject.realmGet$domainURL();
        if (realmGet$domainURL == null) {
            OsObjectBuilder.nativeAddNull(builderPointer, columnInfo.domainURLIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPointer, columnInfo.domainURLIndex, realmGet$domainURL);
        }
        String realmGet$linkTitle = newObject.realmGet$linkTitle();
        if (realmGet$linkTitle == null) {
            OsObjectBuilder.nativeAddNull(builderPointer, columnInfo.linkTitleIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPointer, columnInfo.linkTitleIndex, realmGet$linkTitle);
        }
        String realmGet$linkImage = newObject.realmGet$linkImage();
        if (realmGet$linkImage == null) {
            OsObjectBuilder.nativeAddNull(builderPointer, columnInfo.linkImageIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPointer, columnInfo.linkImageIndex, realmGet$linkImage);
        }
        String realmGet$linkDescription = newObject.realmGet$linkDescription();
        if (realmGet$linkDescription == null) {
            OsObjectBuilder.nativeAddNull(builderPointer, columnInfo.linkDescriptionIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPointer, columnInfo.linkDescriptionIndex, realmGet$linkDescription);
        }

        // Create the underlying object and cache it
        UncheckedRow rowWrapper;
        // The finally block frees the native builder even when row creation throws. rowWrapper is
        // assigned only if nativeCreateOrUpdate returns normally.
        try {
            long rowPointer = OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPointer, tableNativePtr, builderPointer, false, false);
            rowWrapper = new UncheckedRow(context, table, rowPointer);
        } finally {
            OsObjectBuilder.nativeDestroyBuilder(builderPointer);
        }

        // The proxy is cached only after the row exists, so a failed creation leaves no entry in
        // the cache.
        com_zaldelor_model_realmobj_RealmActivityLinkInfoRealmProxy realmObjectCopy = newProxyInstance(realm, rowWrapper);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes an object straight into the table without creating a proxy and returns its row index.
     * An object already managed by a Realm with the same path returns its existing index, and
     * nothing is written. Fields that are null are skipped, which leaves those columns as
     * createRow initialized them.
     */
    public static long insert(Realm realm, RealmActivityLinkInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().realm != null && ((RealmObjectProxy)object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
            return ((RealmObjectProxy)object).realmGet$proxyState().row.getIndex();
        }
        // Table and column info are looked up on every call. The iterator overload resolves them
        // only once for the whole batch.
        Table table = realm.schema.getTable(RealmActivityLinkInfo.class);
        long tableNativePtr = table.nativePtr;
        RealmSchema schema = realm.schema;
        schema.checkColumnInfo();
        RealmActivityLinkInfoColumnInfo columnInfo = (RealmActivityLinkInfoColumnInfo) schema.columnIndices.getColumnInfo(RealmActivityLinkInfo.class);
        // The row index is cached before any field is written, keyed by the source object.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$linkSource = object.realmGet$linkSource();
        if (realmGet$linkSource != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkSourceIndex, rowIndex, realmGet$linkSource, false);
        }
        String realmGet$linkIcon = object.realmGet$linkIcon();
        if (realmGet$linkIcon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkIconIndex, rowIndex, realmGet$linkIcon, false);
        }
        String realmGet$link = object.realmGet$link();
        if (realmGet$link != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkIndex, rowIndex, realmGet$link, false);
        }
        String realmGet$domainURL = object.realmGet$domainURL();
        if (realmGet$domainURL != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.domainURLIndex, rowIndex, realmGet$domainURL, false);
        }
        String realmGet$linkTitle = object.realmGet$linkTitle();
        if (realmGet$linkTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkTitleIndex, rowIndex, realmGet$linkTitle, false);
        }
        String realmGet$linkImage = object.realmGet$linkImage();
        if (realmGet$linkImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkImageIndex, rowIndex, realmGet$linkImage, false);
        }
        String realmGet$linkDescription = object.realmGet$linkDescription();
        if (realmGet$linkDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkDescriptionIndex, rowIndex, realmGet$linkDescription, false);
        }
        return rowIndex;
    }

    /**
     * Resolves table and column info once, then handles each element like the single insert.
     * Objects already present in cache are skipped, so repeats in the input produce one row. For
     * example, iterating a, b, a with an empty cache creates two rows. A managed object from the
     * same path has its existing index cached instead of getting a new row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.schema.getTable(RealmActivityLinkInfo.class);
        long tableNativePtr = table.nativePtr;
        RealmSchema schema = realm.schema;
        schema.checkColumnInfo();
        RealmActivityLinkInfoColumnInfo columnInfo = (RealmActivityLinkInfoColumnInfo) schema.columnIndices.getColumnInfo(RealmActivityLinkInfo.class);
        while (objects.hasNext()) {
            // Every element must be a RealmActivityLinkInfo, or the cast throws ClassCastException
            // in the middle of the batch, after earlier rows were already written.
            RealmActivityLinkInfo object = (RealmActivityLinkInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().realm != null && ((RealmObjectProxy)object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    // Recording the existing index lets later elements in the same batch skip this
                    // object through the containsKey check.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().row.getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$linkSource = object.realmGet$linkSource();
                if (realmGet$linkSource != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.linkSourceIndex, rowIndex, realmGet$linkSource, false);
                }
                String realmGet$linkIcon = object.realmGet$linkIcon();
                if (realmGet$linkIcon != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.linkIconIndex, rowIndex, realmGet$linkIcon, false);
                }
                String realmGet$link = object.realmGet$link();
                if (realmGet$link != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.linkIndex, rowIndex, realmGet$link, false);
                }
                String realmGet$domainURL = object.realmGet$domainURL();
                if (realmGet$domainURL != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.domainURLIndex, rowIndex, realmGet$domainURL, false);
                }
                String realmGet$linkTitle = object.realmGet$linkTitle();
                if (realmGet$linkTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.linkTitleIndex, rowIndex, realmGet$linkTitle, false);
                }
                String realmGet$linkImage = object.realmGet$linkImage();
                if (realmGet$linkImage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.linkImageIndex, rowIndex, realmGet$linkImage, false);
                }
                String realmGet$linkDescription = object.realmGet$linkDescription();
                if (realmGet$linkDescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.linkDescriptionIndex, rowIndex, realmGet$linkDescription, false);
                }
            }
        }
    }

    /**
     * Works like insert, but null fields are written as explicit nulls with nativeSetNull instead
     * of being skipped, so every column of the new row is set. Each unmanaged object gets a fresh
     * row from createRow; no existing row is looked up.
     */
    public static long insertOrUpdate(Realm realm, RealmActivityLinkInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().realm != null && ((RealmObjectProxy)object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
            return ((RealmObjectProxy)object).realmGet$proxyState().row.getIndex();
        }
        Table table = realm.schema.getTable(RealmActivityLinkInfo.class);
        long tableNativePtr = table.nativePtr;
        RealmSchema schema = realm.schema;
        schema.checkColumnInfo();
        RealmActivityLinkInfoColumnInfo columnInfo = (RealmActivityLinkInfoColumnInfo) schema.columnIndices.getColumnInfo(RealmActivityLinkInfo.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$linkSource = object.realmGet$linkSource();
        if (realmGet$linkSource != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkSourceIndex, rowIndex, realmGet$linkSource, false);
        } else {
            // Writing the null explicitly, instead of skipping it, is the one difference from
            // insert for this column.
            Table.nativeSetNull(tableNativePtr, columnInfo.linkSourceIndex, rowIndex, false);
        }
        String realmGet$linkIcon = object.realmGet$linkIcon();
        if (realmGet$linkIcon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkIconIndex, rowIndex, realmGet$linkIcon, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.linkIconIndex, rowIndex, false);
        }
        String realmGet$link = object.realmGet$link();
        if (realmGet$link != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkIndex, rowIndex, realmGet$link, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.linkIndex, rowIndex, false);
        }
        String realmGet$domainURL = object.realmGet$domainURL();
        if (realmGet$domainURL != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.domainURLIndex, rowIndex, realmGet$domainURL, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.domainURLIndex, rowIndex, false);
        }
        String realmGet$linkTitle = object.realmGet$linkTitle();
        if (realmGet$linkTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkTitleIndex, rowIndex, realmGet$linkTitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.linkTitleIndex, rowIndex, false);
        }
        String realmGet$linkImage = object.realmGet$linkImage();
        if (realmGet$linkImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkImageIndex, rowIndex, realmGet$linkImage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.linkImageIndex, rowIndex, false);
        }
        String realmGet$linkDescription = object.realmGet$linkDescription();
        if (realmGet$linkDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkDescriptionIndex, rowIndex, realmGet$linkDescription, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.linkDescriptionIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. It skips objects already in cache, reuses the indices of
     * managed objects from the same path, and for everything else writes all seven columns, nulls
     * included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.schema.getTable(RealmActivityLinkInfo.class);
        long tableNativePtr = table.nativePtr;
        RealmSchema schema = realm.schema;
        schema.checkColumnInfo();
        RealmActivityLinkInfoColumnInfo columnInfo = (RealmActivityLinkInfoColumnInfo) schema.columnIndices.getColumnInfo(RealmActivityLinkInfo.class);
        while (objects.hasNext()) {
            RealmActivityLinkInfo object = (RealmActivityLinkInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().realm != null && ((RealmObjectProxy)object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().row.getIndex());
                    continue;
                }
                // The row is cached before its fields are written, just as in the single-object
                // form.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$linkSource = object.realmGet$linkSource();
                if (realmGet$linkSource != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.linkSourceIndex, rowIndex, realmGet$linkSource, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.linkSourceIndex, rowIndex, false);
                }
                String realmGet$linkIcon = object.realmGet$linkIcon();
                if (realmGet$linkIcon != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.linkIconIndex, rowIndex, realmGet$linkIcon, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.linkIconIndex, rowIndex, false);
                }
                String realmGet$link = object.realmGet$link();
                if (realmGet$link != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.linkIndex, rowIndex, realmGet$link, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.linkIndex, rowIndex, false);
                }
                String realmGet$domainURL = object.realmGet$domainURL();
                if (realmGet$domainURL != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.domainURLIndex, rowIndex, realmGet$domainURL, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.domainURLIndex, rowIndex, false);
                }
                String realmGet$linkTitle = object.realmGet$linkTitle();
                if (realmGet$linkTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.linkTitleIndex, rowIndex, realmGet$linkTitle, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.linkTitleIndex, rowIndex, false);
                }
                String realmGet$linkImage = object.realmGet$linkImage();
                if (realmGet$linkImage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.linkImageIndex, rowIndex, realmGet$linkImage, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.linkImageIndex, rowIndex, false);
                }
                String realmGet$linkDescription = object.realmGet$linkDescription();
                if (realmGet$linkDescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.linkDescriptionIndex, rowIndex, realmGet$linkDescription, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.linkDescriptionIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Produces an unmanaged RealmActivityLinkInfo holding the managed object's current values. It
     * returns null when currentDepth exceeds maxDepth or the input is null. The cache records the
     * shallowest depth at which each source was copied: a repeat visit at the same or greater
     * depth returns the earlier copy, while a shallower visit refills that copy. For example, a
     * source first seen at depth 3 and then at depth 1 is refilled, and minDepth becomes 1.
     */
    public static RealmActivityLinkInfo createDetachedCopy(RealmActivityLinkInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmActivityLinkInfo unmanagedObject;
        if (cachedObject == null) {
            // Create a new object and add it to the cache.
            unmanagedObject = new RealmActivityLinkInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (RealmActivityLinkInfo) cachedObject.object;
            } else {
                unmanagedObject = (RealmActivityLinkInfo) cachedObject.object;
                // Lowering minDepth means any later visit at depth 1 or deeper returns this copy
                // without refilling it.
                cachedObject.minDepth = currentDepth;
            }
        }
        // The getters read the row at this moment, so later changes to the managed object do not
        // reach the copy.
        unmanagedObject.realmSet$linkSource(realmObject.realmGet$linkSource());
        unmanagedObject.realmSet$linkIcon(realmObject.realmGet$linkIcon());
        unmanagedObject.realmSet$link(realmObject.realmGet$link());
        unmanagedObject.realmSet$domainURL(realmObject.realmGet$domainURL());
        unmanagedObject.realmSet$linkTitle(realmObject.realmGet$linkTitle());
        unmanagedObject.realmSet$linkImage(realmObject.realmGet$linkImage());
        unmanagedObject.realmSet$linkDescription(realmObject.realmGet$linkDescription());
        return unmanagedObject;
    }

    /**
     * Creates a new managed object first, then sets only the keys present in json. A key holding
     * JSON null sets the field to null, any other value is read with getString, and absent keys
     * leave the field as it was created. Android's getString turns non-string values into text, so
     * {"link": 5} stores "5".
     */
    public static RealmActivityLinkInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No field is excluded when the object is created.
        final List<String> excludeFields = Collections.emptyList();
        RealmActivityLinkInfo obj = realm.createObjectInternal(RealmActivityLinkInfo.class, true, excludeFields);
        // has() is tested before isNull(), so a missing key and an explicit null are told apart:
        // only the explicit null clears the field.
        if (json.has("linkSource")) {
            if (json.isNull("linkSource")) {
                obj.realmSet$linkSource(null);
            } else {
                obj.realmSet$linkSource((String) json.getString("linkSource"));
            }
        }
        if (json.has("linkIcon")) {
            if (json.isNull("linkIcon")) {
                obj.realmSet$linkIcon(null);
            } else {
                obj.realmSet$linkIcon((String) json.getString("linkIcon"));
            }
        }
        if (json.has("link")) {
            if (json.isNull("link")) {
                obj.realmSet$link(null);
            } else {
                obj.realmSet$link((String) json.getString("link"));
            }
        }
        if (json.has("domainURL")) {
            if (json.isNull("domainURL")) {
                obj.realmSet$domainURL(null);
            } else {
                obj.realmSet$domainURL((String) json.getString("domainURL"));
            }
        }
        if (json.has("linkTitle")) {
            if (json.isNull("linkTitle")) {
                obj.realmSet$linkTitle(null);
            } else {
                obj.realmSet$linkTitle((String) json.getString("linkTitle"));
            }
        }
        if (json.has("linkImage")) {
            if (json.isNull("linkImage")) {
                obj.realmSet$linkImage(null);
            } else {
                obj.realmSet$linkImage((String) json.getString("linkImage"));
            }
        }
        if (json.has("linkDescription")) {
            if (json.isNull("linkDescription")) {
                obj.realmSet$linkDescription(null);
            } else {
                obj.realmSet$linkDescription((String) json.getString("linkDescription"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object token by token into an unmanaged instance, then returns the managed
     * result of copyToRealm. Unknown names are skipped with skipValue. If a key appears twice, the
     * later value wins because each match simply calls the setter again. android.util.JsonReader
     * first appeared in Honeycomb, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static RealmActivityLinkInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        RealmActivityLinkInfo obj = new RealmActivityLinkInfo();
        // The reader must be positioned at the start of an object, or beginObject throws.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("linkSource")) {
                // peek only inspects the next token, so the null still has to be consumed with
                // skipValue before the field is set to null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$linkSource(null);
                } else {
                    // nextString also accepts a number token and returns its text form. A boolean
                    // or nested value here makes it throw.
                    obj.realmSet$linkSource((String) reader.nextString());
                }
            } else if (name.equals("linkIcon")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$linkIcon(null);
                } else {
                    obj.realmSet$linkIcon((String) reader.nextString());
                }
            } else if (name.equals("link")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$link(null);
                } else {
                    obj.realmSet$link((String) reader.nextString());
                }
            } else if (name.equals("domainURL")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$domainURL(null);
                } else {
                    obj.realmSet$domainURL((String) reader.nextString());
                }
            } else if (name.equals("linkTitle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$linkTitle(null);
                } else {
                    obj.realmSet$linkTitle((String) reader.nextString());
                }
            } else if (name.equals("linkImage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$linkImage(null);
                } else {
                    obj.realmSet$linkImage((String) reader.nextString());
                }
            } else if (name.equals("linkDescription")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$linkDescription(null);
                } else {
                    obj.realmSet$linkDescription((String) reader.nextString());
                }
            } else {
                // Skipping unrecognized keys keeps the reader in step, so extra properties in the
                // input do not break parsing.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, which leaves the caller's reader positioned just after this
        // object.
        reader.endObject();
        // The row is created only here, after the whole object has been read. A parse error
        // partway through therefore adds nothing to the Realm.
        return realm.copyToRealm(obj);
    }

    /**
     * Two proxies are equal when they share the Realm's canonical path, the table name and the row
     * index; field values are not compared. Only instances of exactly this proxy class qualify, so
     * a plain RealmActivityLinkInfo never equals a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || com_zaldelor_model_realmobj_RealmActivityLinkInfoRealmProxy.class != o.getClass()) return false;

        com_zaldelor_model_realmobj_RealmActivityLinkInfoRealmProxy aRealmActivityLinkInfo = (com_zaldelor_model_realmobj_RealmActivityLinkInfoRealmProxy) o;

        String path = proxyState.realm.configuration.canonicalPath;
        String otherPath = aRealmActivityLinkInfo.proxyState.realm.configuration.canonicalPath;
        // Comparison that accepts null: two null paths count as equal, while one null and one
        // non-null path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aRealmActivityLinkInfo.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Within the same file and table, the row index alone identifies the object.
        if (proxyState.row.getIndex() != aRealmActivityLinkInfo.proxyState.row.getIndex()) return false;

        return true;
    }

    /**
     * Combines the three values that equals compares, so equal proxies always hash alike. The row
     * index is folded from 64 to 32 bits by XORing its high half into its low half: index 5
     * contributes 5, and index 2^32 contributes 1.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        // Starts from 17 and multiplies by 31 before each term, so the order of path, table name
        // and index affects the result.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Returns "Invalid object" when the proxy no longer refers to a usable row. Otherwise it lists
     * the fields as {name:value} entries separated by commas inside "RealmActivityLinkInfo =
     * proxy[...]". For example, linkSource "web" with all other fields null gives
     * proxy[{linkSource:web},{linkIcon:null},...].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmActivityLinkInfo = proxy[");
        stringBuilder.append("{linkSource:");
        // A null value is printed as the text null. Each non-null field is read twice, once for
        // the test and once to append it.
        stringBuilder.append(realmGet$linkSource() != null ? realmGet$linkSource() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{linkIcon:");
        stringBuilder.append(realmGet$linkIcon() != null ? realmGet$linkIcon() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link:");
        stringBuilder.append(realmGet$link() != null ? realmGet$link() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{domainURL:");
        stringBuilder.append(realmGet$domainURL() != null ? realmGet$domainURL() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{linkTitle:");
        stringBuilder.append(realmGet$linkTitle() != null ? realmGet$linkTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{linkImage:");
        stringBuilder.append(realmGet$linkImage() != null ? realmGet$linkImage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{linkDescription:");
        stringBuilder.append(realmGet$linkDescription() != null ? realmGet$linkDescription() : "null");
        stringBuilder.append("}");
        // Closes the bracket opened in the prefix, after the seventh field, which has no trailing
        // comma.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
