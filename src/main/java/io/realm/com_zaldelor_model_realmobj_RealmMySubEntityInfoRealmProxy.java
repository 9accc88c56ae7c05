/*
 * Maps RealmMySubEntityInfo onto a Realm table with seven string columns, keyed by subEntityId,
 * and one list column of RealmMytagInfo. It works both as a live proxy, whose getters and setters
 * go through a bound row, and as a set of static helpers that move data in and out. Data enters
 * through copyOrUpdate, which picks update or copy, through the insert and insertOrUpdate methods,
 * which write native rows located by primary key, or through the two JSON readers;
 * createDetachedCopy goes the other way and builds plain objects. Each place here that constructs
 * a proxy directly first fills the thread-local context from BaseRealm.h, which
 * realm$injectObjectContext then copies into the new instance. Identity maps keyed by the source
 * object are passed down the recursion so an object met twice is handled once, and the static
 * helpers hand each tag item to a static method of the RealmMytagInfo proxy.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.zaldelor.model.realmobj.RealmMySubEntityInfo;
import com.zaldelor.model.realmobj.RealmMytagInfo;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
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

import l.b.b0;
import l.b.e1;
import l.b.f0;
import l.b.s_2;
import l.b.t;
import l.b.w1.c_2;
import l.b.w1.f_2;
import l.b.w1.l_2;
import l.b.w1.n_2;
import l.b.x;
import l.b.z;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public
class com_zaldelor_model_realmobj_RealmMySubEntityInfoRealmProxy extends
        RealmMySubEntityInfo implements l_2, e1 {

    /**
     * Built once when the class loads, by createExpectedObjectSchemaInfo, and handed out unchanged
     * by getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo =
            createExpectedObjectSchemaInfo();
    /**
     * Column indices for this proxy, assigned from objectContext.c in realm$injectObjectContext;
     * every getter and setter reads its column number from here.
     */
    public RealmMySubEntityInfoColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; that method returns early once this is set, so
     * the context is taken from the thread-local only on the first call.
     */
    public s_2<RealmMySubEntityInfo> proxyState;
    /**
     * Lazily built wrapper over the stored list column, kept so that repeated
     * realmGet$subEntityTags calls return the same instance instead of building a new one each
     * time.
     */
    public x<RealmMytagInfo> subEntityTagsRealmList;

    public com_zaldelor_model_realmobj_RealmMySubEntityInfoRealmProxy() {
        proxyState.c();
    }

    /**
     * Creates a new row for an object that has no row here yet: it checks cache, writes all seven
     * strings through one native builder, wraps the new row in a proxy, then copies the tag list
     * item by item. copyOrUpdate calls it when update is false or no row matched the key.
     */
    public static RealmMySubEntityInfo copy(t realm,
                                            RealmMySubEntityInfoColumnInfo columnInfo,
                                            RealmMySubEntityInfo newObject,
                                            boolean update,
                                            Map<z, l_2> cache,
                                            Set<ImportFlag> flags) {
        // A hit means this source object was already copied within the current call tree, so the
        // earlier copy is returned and no second row is made.
        l_2 realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (RealmMySubEntityInfo) realmObject;
        }

        // The table, shared realm and raw native pointers are read once up front; every native
        // builder call below works on these raw values.
        Table table = realm.i.f(RealmMySubEntityInfo.class);
        long columnCount = columnInfo.columnCount;
        OsSharedRealm sharedRealm = table.c_4;
        long nativePtr = sharedRealm.getNativePtr();
        long tableNativePtr = table.a_5;
        // The builder is sized one slot beyond the schema's column count, and builderPtr is a
        // native handle that has to reach nativeDestroyBuilder below.
        long builderPtr = OsObjectBuilder.nativeCreateBuilder(columnCount + 1L);
        f_2 context = sharedRealm.context;
        flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);

        {
            // Each string column follows the same pattern: a null getter result is added as an
            // explicit null entry rather than skipped, so all seven columns appear in the builder.
            String str = newObject.realmGet$subEntityId();
            if (str == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.subEntityIdColumn);
            } else {
                OsObjectBuilder.nativeAddString(builderPtr, columnInfo.subEntityIdColumn, str);
            }
        }

        {
            String str = newObject.realmGet$subEntityType();
            if (str == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.subEntityTypeColumn);
            } else {
                OsObjectBuilder.nativeAddString(builderPtr, columnInfo.subEntityTypeColumn, str);
            }
        }

        {
            String str = newObject.realmGet$subEntityName();
            if (str == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.subEntityNameColumn);
            } else {
                OsObjectBuilder.nativeAddString(builderPtr, columnInfo.subEntityNameColumn, str);
            }
        }

        {
            String str = newObject.realmGet$businessId();
            if (str == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.businessIdColumn);
            } else {
                OsObjectBuilder.nativeAddString(builderPtr, columnInfo.businessIdColumn, str);
            }
        }

        {
            String str = newObject.realmGet$businessName();
            if (str == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.businessNameColumn);
            } else {
                OsObjectBuilder.nativeAddString(builderPtr, columnInfo.businessNameColumn, str);
            }
        }

        {
            String str = newObject.realmGet$businessLocation();
            if (str == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.businessLocationColumn);
            } else {
                OsObjectBuilder.nativeAddString(builderPtr, columnInfo.businessLocationColumn, str);
            }
        }

        {
            String str = newObject.realmGet$businessProfilePic();
            if (str == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.businessProfilePicColumn);
            } else {
                OsObjectBuilder.nativeAddString(builderPtr, columnInfo.businessProfilePicColumn, str);
            }
        }

        UncheckedRow row;
        try {
            // Creates the row from the builder contents; the native pointer it returns is wrapped
            // as an UncheckedRow tied to this table and to the shared realm's context.
            long rowPtr = OsObjectBuilder.nativeCreateOrUpdate(nativePtr, tableNativePtr, builderPtr, false, false);
            row = new UncheckedRow(context, table, rowPtr);
        } finally {
            // Ensure allocated resources are always released
            OsObjectBuilder.nativeDestroyBuilder(builderPtr);
        }
        // Needs to be added to cache before subtables are copied
        com_zaldelor_model_realmobj_RealmMySubEntityInfoRealmProxy realmObjectCopy =
                newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // A null source list leaves the new row's list as it was created. A non-null list replaces
        // it entirely, because the copy's list is cleared before any items are added.
        x<RealmMytagInfo> subEntityTagsRealmList =
                newObject.realmGet$subEntityTags();
        if (subEntityTagsRealmList != null) {
            x<RealmMytagInfo> subEntityTagsRealmList_copy =
                    realmObjectCopy.realmGet$subEntityTags();
            subEntityTagsRealmList_copy.clear();

            for (int i = 0; i < subEntityTagsRealmList.size(); i++) {
                RealmMytagInfo subEntityTagsItem =
                        subEntityTagsRealmList.get(i);
                // A tag already copied in this call tree is reused from cache, so a tag that
                // appears twice has the same copied object added for each occurrence.
                RealmMytagInfo cachesubEntityTags =
                        (RealmMytagInfo) cache.get(subEntityTagsItem);
                if (cachesubEntityTags != null) {
                    subEntityTagsRealmList_copy.add(cachesubEntityTags);
                } else {
                    // For an uncached tag, the tag class's column info is fetched from
                    // schema_copy.f after schema_copy.a(). The tag then goes through its own
                    // copyOrUpdate with the same update flag, cache and flags.
                    f0 schema_copy = realm.i;
                    schema_copy.a();
                    com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.RealmMytagInfoColumnInfo columnInfo_copy =
                            (com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.RealmMytagInfoColumnInfo) schema_copy.f
                                    .a(RealmMytagInfo.class);
                    subEntityTagsRealmList_copy.add(
                            com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.
                                    copyOrUpdate(realm,
                                            columnInfo_copy,
                                            subEntityTagsItem,
                                            update,
                                            cache,
                                            flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Entry point for putting an object into a realm. It returns objects already stored there
     * untouched and reuses cached results; otherwise it either updates the row that has the same
     * subEntityId or creates one through copy.
     */
    public static RealmMySubEntityInfo copyOrUpdate(t realm,
                                                    RealmMySubEntityInfoColumnInfo columnInfo,
                                                    RealmMySubEntityInfo object,
                                                    boolean update,
                                                    Map<z, l_2> cache,
                                                    Set<ImportFlag> flags) {
        // Only proxies carry a proxyState, and a proxy whose e is set is checked against the
        // target realm before anything is written.
        if (object instanceof l_2) {
            l_2 realmObject =
                    (l_2)object;
            if ((realmObject.realmGet$proxyState().e != null)) {
                BaseRealm otherRealm = realmObject.realmGet$proxyState().e;
                // Differing a_5 values raise IllegalArgumentException instead of copying. Equal
                // a_5 values together with equal b_3.c_4 strings mean the object is already in
                // this realm, so it is returned as is.
                if (otherRealm.a_5 != realm.a_5) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.b_3.c_4.equals(realm.b_3.c_4)) {
                    return object;
                }
            }
        }
        // realm$injectObjectContext reads this thread-local context when the new proxy is
        // constructed, so its five fields must be set before the constructor runs.
        BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
        l_2 realmObject =
                (l_2)cache.get(object);
        if (realmObject != null) {
            return (RealmMySubEntityInfo)realmObject;
        } else {
            RealmMySubEntityInfo realmObject1 = null;
            boolean rowFound = false;

            // The key lookup happens only when update is true. With update false the method always
            // goes to copy, even if a row with this key already exists.
            if (update) {
                Table table = realm.i.f(RealmMySubEntityInfo.class);
                long pkColumnIndex = columnInfo.subEntityIdColumn;
                long rowIndex;
                String primaryKeyValue = (String) object.realmGet$subEntityId();
                // A null key is looked up through table.b and a non-null key through table.c; the
                // code treats -1 from either as no matching row.
                if (primaryKeyValue == null) {
                    rowIndex = table.b(pkColumnIndex);
                } else {
                    rowIndex = table.c(pkColumnIndex, primaryKeyValue);
                }

                if (rowIndex != -1L) {
                    try {
                        objectContext.a = realm;
                        objectContext.b = table.l(rowIndex);
                        objectContext.c = columnInfo;
                        objectContext.d = false;
                        objectContext.e = Collections.emptyList();
                        // The proxy is bound to the found row through objectContext and registered
                        // in cache before update runs, so later lookups of object in the same
                        // cache find this proxy.
                        realmObject1 = new
                                com_zaldelor_model_realmobj_RealmMySubEntityInfoRealmProxy();
                        cache.put(object, (l_2) realmObject1);
                    } finally {
                        // objectContext.a() sits in a finally block, so it runs after the
                        // constructor even when the constructor throws.
                        objectContext.a();
                    }
                    rowFound = true;
                }
            }

            // Example: with update true and key "s1" already stored, update overwrites that row
            // and returns the bound proxy; with key "s2" absent, copy creates a new row.
            if (rowFound) {
                return update(realm, columnInfo, realmObject1, object, cache, flags);
            } else {
                return copy(realm, columnInfo, object, update, cache, flags);
            }
        }
    }

    /**
     * Resolves this class's column indices against schemaInfo; see RealmMySubEntityInfoColumnInfo.
     */
    public static RealmMySubEntityInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmMySubEntityInfoColumnInfo(schemaInfo);
    }

    /**
     * Makes a plain RealmMySubEntityInfo holding the values of a stored one, following the tag
     * list down to maxDepth. cache maps each source object to its copy and to the depth that copy
     * was made at, and it is shared with the tag class's own detached copies.
     */
    public static RealmMySubEntityInfo createDetachedCopy(RealmMySubEntityInfo realmObject,
                                                          int currentDepth,
                                                          int maxDepth,
                                                          Map<z, l_2.a<z>> cache) {
        // Past maxDepth, or on a null source, the result is null, and that is how the recursion
        // stops.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }

        // Check if object is already cached
        l_2.a<z> cachedObject =
                (l_2.a)cache.get(realmObject);
        RealmMySubEntityInfo unmanagedObject;
        if (cachedObject == null) {
            // Not cached yet, so create a new unmanaged object
                unmanagedObject = new RealmMySubEntityInfo();
                cache.put(realmObject, new l_2.a<z>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (RealmMySubEntityInfo) cachedObject.b;
            } else {
                unmanagedObject = (RealmMySubEntityInfo) cachedObject.b;
                cachedObject.a = currentDepth; // Update cache with the lower depth
            }
        }

        unmanagedObject.realmSet$subEntityId(realmObject.realmGet$subEntityId());
        unmanagedObject.realmSet$subEntityType(realmObject.realmGet$subEntityType());
        unmanagedObject.realmSet$subEntityName(realmObject.realmGet$subEntityName());
        unmanagedObject.realmSet$businessId(realmObject.realmGet$businessId());
        unmanagedObject.realmSet$businessName(realmObject.realmGet$businessName());
        unmanagedObject.realmSet$businessLocation(realmObject.realmGet$businessLocation());
        unmanagedObject.realmSet$businessProfilePic(realmObject.realmGet$businessProfilePic());
        // At exactly maxDepth the tag list is set to null rather than to an empty list, so with
        // maxDepth 0 a top-level call yields seven strings and no tag list.
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$subEntityTags(null);
        } else {
            x<RealmMytagInfo> managedsubEntityTagsList =
                    realmObject.realmGet$subEntityTags();
            x<RealmMytagInfo> unmanagedsubEntityTagsList =
                    new x<RealmMytagInfo>();
            unmanagedObject.realmSet$subEntityTags(unmanagedsubEntityTagsList);
            // Each tag is copied one level deeper. With maxDepth 1, the tags of a top-level object
            // are copied at depth 1, which is already the limit for their own links.
            int nextDepth = currentDepth + 1;
            int size = managedsubEntityTagsList.size();
            for (int i = 0; i < size; i++) {
                RealmMytagInfo item =
                        com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy
                                .createDetachedCopy(managedsubEntityTagsList.get(i), nextDepth,
                                        maxDepth, cache);
                unmanagedsubEntityTagsList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * The same name string is used in createExpectedObjectSchemaInfo and in
     * RealmMySubEntityInfoColumnInfo's lookup.
     */
    public static String getSimpleClassName() {
        return "RealmMySubEntityInfo";
    }

    /**
     * Declares the stored layout: seven string properties followed by the tag list, eight in all,
     * matching the 8 passed to the builder.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.b builder =
                new OsObjectSchemaInfo.b("RealmMySubEntityInfo", 8, 0);
        // subEntityId is the only property given true for the first two flags; the other six
        // strings pass false for all three.
        builder.b("subEntityId", RealmFieldType.STRING, true, true, false);
        builder.b("subEntityType", RealmFieldType.STRING, false, false, false);
        builder.b("subEntityName", RealmFieldType.STRING, false, false, false);
        builder.b("businessId", RealmFieldType.STRING, false, false, false);
        builder.b("businessName", RealmFieldType.STRING, false, false, false);
        builder.b("businessLocation", RealmFieldType.STRING, false, false, false);
        builder.b("businessProfilePic", RealmFieldType.STRING, false, false, false);
        // The list property is declared separately, with the class name RealmMytagInfo as its
        // third argument.
        builder.a("subEntityTags",
                RealmFieldType.LIST, "RealmMytagInfo");

        return builder.c();
    }

    /**
     * Writes one object straight to the table and returns its row index, recording object to index
     * in cache. Unlike insertOrUpdate, null strings are not written at all, while insertOrUpdate
     * writes them as null.
     */
    public static long insert(t realm,
                              RealmMySubEntityInfo object,
                              Map<z, Long> cache) {
        // An object already stored in this same realm is not rewritten; its current row index is
        // returned.
        if (object instanceof l_2) {
            l_2 realmObject = (l_2) object;
            if (realmObject.realmGet$proxyState().e != null && realmObject.realmGet$proxyState()
                    .e.b_3.c_4.equals(realm.b_3.c_4)) {
                return realmObject.realmGet$proxyState().c.getIndex();
            }
        }
        Table table = realm.i.f(RealmMySubEntityInfo.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        // schema.a() is called before column info is read from schema.f; each read of schema.f in
        // this file follows a call to a().
        schema.a();
        RealmMySubEntityInfoColumnInfo columnInfo =
                (RealmMySubEntityInfoColumnInfo) schema.f.a(RealmMySubEntityInfo.class);
        long pkColumnIndex = columnInfo.subEntityIdColumn;
        Object primaryKeyValue = ((e1)object).realmGet$subEntityId();
        // The primary key chooses the row: a null key is searched with nativeFindFirstNull, any
        // other key with nativeFindFirstString, and -1 leads to a new row created with the key
        // already in place.
        long rowIndex2 = (primaryKeyValue == null) ? Table.nativeFindFirstNull(tableNativePtr,
                pkColumnIndex)
                : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex,
                (String) primaryKeyValue);
        if (rowIndex2 == -1L) {
            rowIndex2 = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // an object with this primary key already exists
            Table.v((String) primaryKeyValue);
        }
        // Recorded before the tags are inserted, so any later lookup of this object in the shared
        // cache during them already gets its row index.
        cache.put(object, rowIndex2);

        // subEntityId is not written in this block: a created row got it from
        // createRowWithPrimaryKey, and a found row already holds it.
        String realmGet$subEntityType = ((e1)object).realmGet$subEntityType();
        if (realmGet$subEntityType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subEntityTypeColumn, rowIndex2, realmGet$subEntityType, false);
        }
        String realmGet$subEntityName = ((e1)object).realmGet$subEntityName();
        if (realmGet$subEntityName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subEntityNameColumn, rowIndex2, realmGet$subEntityName, false);
        }
        String realmGet$businessId = ((e1)object).realmGet$businessId();
        if (realmGet$businessId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.businessIdColumn, rowIndex2, realmGet$businessId, false);
        }
        String realmGet$businessName = ((e1)object).realmGet$businessName();
        if (realmGet$businessName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.businessNameColumn, rowIndex2, realmGet$businessName, false);
        }
        String realmGet$businessLocation = ((e1)object).realmGet$businessLocation();
        if (realmGet$businessLocation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.businessLocationColumn, rowIndex2, realmGet$businessLocation, false);
        }
        String realmGet$businessProfilePic = ((e1)object).realmGet$businessProfilePic();
        if (realmGet$businessProfilePic != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.businessProfilePicColumn, rowIndex2, realmGet$businessProfilePic, false);
        }

        x<RealmMytagInfo> subEntityTagsList =
                ((e1)object).realmGet$subEntityTags();
        // A null list writes nothing. Otherwise each tag's row index is appended in list order,
        // taken from cache if the tag was already inserted or from the tag class's insert if not;
        // the list is not cleared first.
        if (subEntityTagsList != null) {
            OsList subEntityTagsOsList = new OsList(table.l(rowIndex2), columnInfo.subEntityTagsColumn);
            for (RealmMytagInfo subEntityTagsItem : subEntityTagsList) {
                Long cacheItemIndexsubEntityTags =
                        cache.get(subEntityTagsItem);
                if (cacheItemIndexsubEntityTags == null) {
                    cacheItemIndexsubEntityTags =
                            com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.insert(
                                    realm, subEntityTagsItem, cache);
                }
                OsList.nativeAddRow(subEntityTagsOsList.a, cacheItemIndexsubEntityTags);
            }
        }

        return rowIndex2;
    }

    /**
     * Batch form of insert. The table and column info are fetched once, each object then runs the
     * same steps as the single form, and results are returned only through cache.
     */
    public static void insert(t realm,
                              Iterator<? extends z> objects,
                              Map<z, Long> cache) {
        Table table = realm.i.f(RealmMySubEntityInfo.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        RealmMySubEntityInfoColumnInfo columnInfo =
                (RealmMySubEntityInfoColumnInfo) schema.f.a(RealmMySubEntityInfo.class);
        long pkColumnIndex = columnInfo.subEntityIdColumn;
        RealmMySubEntityInfo object = null;
        while (objects.hasNext()) {
            object = (RealmMySubEntityInfo) objects.next();
            // Objects already in cache are skipped, so duplicates in the iterator, or objects
            // written earlier through the same cache, are inserted once.
            if(!cache.containsKey(object)) {
                if (object instanceof l_2) {
                    l_2 realmObject = (l_2) object;
                    // A stored object from this realm only has its existing index recorded;
                    // continue skips all writes for it.
                    if (realmObject.realmGet$proxyState().e != null && realmObject
                            .realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                        cache.put(object, realmObject.realmGet$proxyState().c.getIndex());
                        continue;
                    }
                }
                Object primaryKeyValue = ((e1)object).realmGet$subEntityId();
                long rowIndex2 = (primaryKeyValue == null) ? Table.nativeFindFirstNull(tableNativePtr,
                        pkColumnIndex)
                        : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex,
                        (String) primaryKeyValue);
                if (rowIndex2 == -1L) {
                    rowIndex2 = OsObject.createRowWithPrimaryKey(table, pkColumnIndex,
                            primaryKeyValue);
                } else {
                    // an object with this primary key already exists
                    Table.v((String) primaryKeyValue);
                }
                cache.put(object, rowIndex2);

                String realmGet$subEntityType = ((e1)object).realmGet$subEntityType();
                if (realmGet$subEntityType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subEntityTypeColumn, rowIndex2, realmGet$subEntityType, false);
                }
                String realmGet$subEntityName = ((e1)object).realmGet$subEntityName();
                if (realmGet$subEntityName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subEntityNameColumn, rowIndex2, realmGet$subEntityName, false);
                }
                String realmGet$businessId = ((e1)object).realmGet$businessId();
                if (realmGet$businessId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.businessIdColumn, rowIndex2, realmGet$businessId, false);
                }
                String realmGet$businessName = ((e1)object).realmGet$businessName();
                if (realmGet$businessName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.businessNameColumn, rowIndex2, realmGet$businessName, false);
                }
                String realmGet$businessLocation = ((e1)object).realmGet$businessLocation();
                if (realmGet$businessLocation != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.businessLocationColumn, rowIndex2, realmGet$businessLocation, false);
                }
                String realmGet$businessProfilePic = ((e1)object).realmGet$businessProfilePic();
                if (realmGet$businessProfilePic != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.businessProfilePicColumn, rowIndex2, realmGet$businessProfilePic, false);
                }

                x<RealmMytagInfo> subEntityTagsList =
                        ((e1)object).realmGet$subEntityTags();
                if (subEntityTagsList != null) {
                    OsList subEntityTagsOsList =
                            new OsList(table.l(rowIndex2), columnInfo.subEntityTagsColumn);
                    for (RealmMytagInfo subEntityTagsItem : subEntityTagsList) {
                        Long cacheItemIndexsubEntityTags =
                                cache.get(subEntityTagsItem);
                        if (cacheItemIndexsubEntityTags == null) {
                            cacheItemIndexsubEntityTags =
                                    com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.insert(
                                            realm, subEntityTagsItem, cache);
                        }
                        OsList.nativeAddRow(subEntityTagsOsList.a, cacheItemIndexsubEntityTags);
                    }
                }
            }
        }
    }

    /**
     * Like insert, but it writes every string column, nulls included, and it makes the stored tag
     * list match the object's list exactly. A row found by key is reused and overwritten.
     */
    public static long insertOrUpdate(t realm,
                                      RealmMySubEntityInfo object,
                                      Map<z, Long> cache) {
        if (object instanceof l_2) {
            l_2 realmObject = (l_2)object;
            if ((realmObject.realmGet$proxyState().e != null &&
                    realmObject.realmGet$proxyState().e.b_3.c_4
                            .equals(realm.b_3.c_4))) {
                return realmObject.realmGet$proxyState().c.getIndex();
            }
        }
        Table table = realm.i.f(RealmMySubEntityInfo.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        RealmMySubEntityInfoColumnInfo columnInfo =
                (RealmMySubEntityInfoColumnInfo)schema.f.a(RealmMySubEntityInfo.class);
        long pkColumnIndex = columnInfo.subEntityIdColumn;
        Object primaryKeyValue = ((e1)object).realmGet$subEntityId();
        long rowIndex2 = (primaryKeyValue == null)
                ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex)
                : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex,
                        (String)primaryKeyValue);
        // There is no branch for an existing row: a match is simply reused and overwritten below.
        if (rowIndex2 == -1L) {
            rowIndex2 = OsObject.createRowWithPrimaryKey(table, pkColumnIndex,
                    primaryKeyValue);
        }
        cache.put(object, rowIndex2);

        // Null values are written with nativeSetNull, so a field that is null on object clears
        // whatever the row held before.
        String realmGet$subEntityType = ((e1)object).realmGet$subEntityType();
        if (realmGet$subEntityType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subEntityTypeColumn, rowIndex2, realmGet$subEntityType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subEntityTypeColumn, rowIndex2, false);
        }
        String realmGet$subEntityName = ((e1)object).realmGet$subEntityName();
        if (realmGet$subEntityName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subEntityNameColumn, rowIndex2, realmGet$subEntityName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subEntityNameColumn, rowIndex2, false);
        }
        String realmGet$businessId = ((e1)object).realmGet$businessId();
        if (realmGet$businessId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.businessIdColumn, rowIndex2, realmGet$businessId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.businessIdColumn, rowIndex2, false);
        }
        String realmGet$businessName = ((e1)object).realmGet$businessName();
        if (realmGet$businessName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.businessNameColumn, rowIndex2, realmGet$businessName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.businessNameColumn, rowIndex2, false);
        }
        String realmGet$businessLocation = ((e1)object).realmGet$businessLocation();
        if (realmGet$businessLocation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.businessLocationColumn, rowIndex2, realmGet$businessLocation, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.businessLocationColumn, rowIndex2, false);
        }
        String realmGet$businessProfilePic = ((e1)object).realmGet$businessProfilePic();
        if (realmGet$businessProfilePic != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.businessProfilePicColumn, rowIndex2, realmGet$businessProfilePic, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.businessProfilePicColumn, rowIndex2, false);
        }

        // The list is opened even when the object's list is null, because that case still has to
        // empty the stored list.
        OsList subEntityTagsOsList =
                new OsList(table.l(rowIndex2), columnInfo.subEntityTagsColumn);
        x<RealmMytagInfo> subEntityTagsList =
                ((e1)object).realmGet$subEntityTags();
        // Example: with stored list [A,B,C] and new list [D,E,F], slots 0 to 2 are set in place.
        // With new list [D,E], the stored list is emptied and then D and E are appended; with a
        // null list it is emptied and nothing is added.
        if (subEntityTagsList != null &&
                subEntityTagsList.size() == subEntityTagsOsList.d()) {
            // For lists of equal lengths, we need to set each element directly
            int objectCount = subEntityTagsList.size();
            for (int i = 0; i < objectCount; i++) {
                RealmMytagInfo subEntityTagsItem =
                        subEntityTagsList.get(i);
                // Tags not yet in cache go through the tag class's insertOrUpdate, so their own
                // fields are overwritten as well.
                Long cacheItemIndexsubEntityTags =
                        cache.get(subEntityTagsItem);
                if (cacheItemIndexsubEntityTags == null) {
                    cacheItemIndexsubEntityTags =
                            com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.insertOrUpdate(
                                            realm,
                                            subEntityTagsItem,
                                            cache);
                }
                OsList.nativeSetRow(subEntityTagsOsList.a, i, cacheItemIndexsubEntityTags);
            }
        } else {
            // Otherwise, delete everything and re-add
            OsList.nativeRemoveAll(subEntityTagsOsList.a);
            if (subEntityTagsList != null) {
                for (RealmMytagInfo subEntityTagsItem : subEntityTagsList) {
                    Long cacheItemIndexsubEntityTags =
                            cache.get(subEntityTagsItem);
                    if (cacheItemIndexsubEntityTags == null) {
                        cacheItemIndexsubEntityTags =
                                com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy
                                        .insertOrUpdate(realm, subEntityTagsItem, cache);
                    }
                    OsList.nativeAddRow(subEntityTagsOsList.a, cacheItemIndexsubEntityTags);
                }
            }
        }

        return rowIndex2;
    }

    /**
     * Batch form of insertOrUpdate. Table and column info are fetched once and objects already in
     * cache are skipped. Stored objects of this realm only have their index recorded, and every
     * other object gets the same full overwrite as the single form.
     */
    public static void insertOrUpdate(t realm,
                                      Iterator<? extends z> objects,
                                      Map<z, Long> cache) {
        Table table = realm.i.f(RealmMySubEntityInfo.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        RealmMySubEntityInfoColumnInfo columnInfo =
                (RealmMySubEntityInfoColumnInfo)schema.f.a(RealmMySubEntityInfo.class);
        long pkColumnIndex = columnInfo.subEntityIdColumn;
        RealmMySubEntityInfo object = null;
        while (objects.hasNext()) {
            object = (RealmMySubEntityInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof l_2) {
                    l_2 realmObject = (l_2)object;
                    if ((realmObject.realmGet$proxyState().e != null &&
                            realmObject.realmGet$proxyState().e.b_3.c_4
                                    .equals(realm.b_3.c_4))) {
                        cache.put(object, realmObject.realmGet$proxyState().c.getIndex());
                        continue;
                    }
                }
                Object primaryKeyValue = ((e1)object).realmGet$subEntityId();
                long rowIndex2 = (primaryKeyValue == null)
                        ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex)
                        : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex,
                        (String) primaryKeyValue);
                if (rowIndex2 == -1L) {
                    rowIndex2 = OsObject.createRowWithPrimaryKey(table, pkColumnIndex,
                            primaryKeyValue);
                }
                cache.put(object, rowIndex2);

                String realmGet$subEntityType = ((e1)object).realmGet$subEntityType();
                if (realmGet$subEntityType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subEntityTypeColumn, rowIndex2, realmGet$subEntityType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subEntityTypeColumn, rowIndex2, false);
                }
                String realmGet$subEntityName = ((e1)object).realmGet$subEntityName();
                if (realmGet$subEntityName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subEntityNameColumn, rowIndex2, realmGet$subEntityName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subEntityNameColumn, rowIndex2, false);
                }
                String realmGet$businessId = ((e1)object).realmGet$businessId();
                if (realmGet$businessId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.businessIdColumn, rowIndex2, realmGet$businessId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.businessIdColumn, rowIndex2, false);
                }
                String realmGet$businessName = ((e1)object).realmGet$businessName();
                if (realmGet$businessName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.businessNameColumn, rowIndex2, realmGet$businessName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.businessNameColumn, rowIndex2, false);
                }
                String realmGet$businessLocation = ((e1)object).realmGet$businessLocation();
                if (realmGet$businessLocation != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.businessLocationColumn, rowIndex2, realmGet$businessLocation, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.businessLocationColumn, rowIndex2, false);
                }
                String realmGet$businessProfilePic = ((e1)object).realmGet$businessProfilePic();
                if (realmGet$businessProfilePic != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.businessProfilePicColumn, rowIndex2, realmGet$businessProfilePic, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.businessProfilePicColumn, rowIndex2, false);
                }

                // Same list rule as the single form: equal lengths set slots in place; otherwise
                // the stored list is emptied and refilled, or left empty when the object's list is
                // null.
                OsList subEntityTagsOsList =
                        new OsList(table.l(rowIndex2), columnInfo.subEntityTagsColumn);
                x<RealmMytagInfo> subEntityTagsList =
                        ((e1)object).realmGet$subEntityTags();
                if (subEntityTagsList != null &&
                        subEntityTagsList.size() == subEntityTagsOsList.d()) {
                    // For lists of equal lengths, we need to set each element directly
                    int objectCount = subEntityTagsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        RealmMytagInfo subEntityTagsItem =
                                subEntityTagsList.get(i);
                        Long cacheItemIndexsubEntityTags =
                                cache.get(subEntityTagsItem);
                        if (cacheItemIndexsubEntityTags == null) {
                            cacheItemIndexsubEntityTags =
                                    com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.insertOrUpdate(
                                            realm,
                                            subEntityTagsItem,
                                            cache);
                        }
                        OsList.nativeSetRow(subEntityTagsOsList.a, i, cacheItemIndexsubEntityTags);
                    }
                } else {
                    // Otherwise, delete everything and re-add
                    OsList.nativeRemoveAll(subEntityTagsOsList.a);
                    if (subEntityTagsList != null) {
                        for (RealmMytagInfo subEntityTagsItem : subEntityTagsList) {
                            Long cacheItemIndexsubEntityTags =
                                    cache.get(subEntityTagsItem);
                            if (cacheItemIndexsubEntityTags == null) {
                                cacheItemIndexsubEntityTags =
                                        com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.insertOrUpdate(
                                                        realm,
                                                        subEntityTagsItem,
                                                        cache);
                            }
                            OsList.nativeAddRow(subEntityTagsOsList.a, cacheItemIndexsubEntityTags);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds or updates a stored object from a JSONObject. With update it first looks for the row
     * whose key matches the JSON's subEntityId; when update is off or no row matches, it creates
     * one through realm.q. It then writes only the keys present in the JSON.
     */
    public static RealmMySubEntityInfo createOrUpdateUsingJsonObject(t realm,
                                                                     JSONObject json,
                                                                     boolean update)
            throws JSONException {
        // Filled only on the create path, with at most the single name subEntityTags, and passed
        // to realm.q.
        final List<String> excludeFields = new ArrayList<String>(1);

        com_zaldelor_model_realmobj_RealmMySubEntityInfoRealmProxy obj = null;
        if (update) {
            Table table = realm.i.f(RealmMySubEntityInfo.class);
            f0 schema_tmp = realm.i;
            schema_tmp.a();
            RealmMySubEntityInfoColumnInfo columnInfo_tmp = (RealmMySubEntityInfoColumnInfo) schema_tmp.f.a(RealmMySubEntityInfo.class);
            long pkColumnIndex = columnInfo_tmp.subEntityIdColumn;
            long rowIndex;
            // In org.json, isNull is true both for an explicit null and for a missing key, so
            // either case searches through table.b.
            if (json.isNull("subEntityId")) {
                rowIndex = table.b(pkColumnIndex);
            } else {
                rowIndex = table.c(pkColumnIndex,
                        json.getString("subEntityId"));
            }
            if (rowIndex != -1L) {
                // The proxy is bound to the found row by filling objectContext before
                // construction, the same way copyOrUpdate does.
                BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
                try {
                    UncheckedRow row = table.l(rowIndex);
                    f0 schema_row = realm.i;
                    schema_row.a();
                    c_2 columnInfo_row = schema_row.f.a(RealmMySubEntityInfo.class);
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = columnInfo_row;
                    objectContext.d = false;
                    objectContext.e = Collections.emptyList();
                    obj =
                            new com_zaldelor_model_realmobj_RealmMySubEntityInfoRealmProxy();
                } finally {
                    objectContext.a();
                }
            }
        }
        // Reached when update is false or no row had the key. On this path the key must be
        // present, and an explicit null is accepted as its value.
        if (obj == null) {
            // subEntityTags is named in excludeFields when the JSON carries it; the list itself is
            // then filled from the JSON further down.
            if (json.has("subEntityTags")) {
                excludeFields.add("subEntityTags");
            }
            if (json.has("subEntityId")) {
                if (json.isNull("subEntityId")) {
                    obj = (com_zaldelor_model_realmobj_RealmMySubEntityInfoRealmProxy)
                            realm.q(RealmMySubEntityInfo.class,
                                    null, true, excludeFields);
                } else {
                    obj = (com_zaldelor_model_realmobj_RealmMySubEntityInfoRealmProxy)
                            realm.q(RealmMySubEntityInfo.class,
                                    json.getString("subEntityId"), true, excludeFields);
                }
            } else {
                // A missing primary key on the create path raises IllegalArgumentException before
                // realm.q is called.
                throw new IllegalArgumentException(
                        "JSON object doesn't have the primary key field 'subEntityId'.");
            }
        }

        // Each optional key follows one rule: absent leaves the column as it is, JSON null stores
        // null, and anything else is stored through getString. Example:
        // {"subEntityId":"s1","businessName":null} with update true on an existing s1 clears
        // businessName and leaves the other strings untouched.
        if (json.has("subEntityType")) {
            if (json.isNull("subEntityType")) {
                ((e1)obj).realmSet$subEntityType(null);
            } else {
                ((e1)obj).realmSet$subEntityType((String)json.getString("subEntityType"));
            }
        }
        if (json.has("subEntityName")) {
            if (json.isNull("subEntityName")) {
                ((e1)obj).realmSet$subEntityName(null);
            } else {
                ((e1)obj).realmSet$subEntityName((String)json.getString("subEntityName"));
            }
        }
        if (json.has("businessId")) {
            if (json.isNull("businessId")) {
                ((e1)obj).realmSet$businessId(null);
            } else {
                ((e1)obj).realmSet$businessId((String)json.getString("businessId"));
            }
        }
        if (json.has("businessName")) {
            if (json.isNull("businessName")) {
                ((e1)obj).realmSet$businessName(null);
            } else {
                ((e1)obj).realmSet$businessName((String)json.getString("businessName"));
            }
        }
        if (json.has("businessLocation")) {
            if (json.isNull("businessLocation")) {
                ((e1)obj).realmSet$businessLocation(null);
            } else {
                ((e1)obj).realmSet$businessLocation((String)json.getString("businessLocation"));
            }
        }
        if (json.has("businessProfilePic")) {
            if (json.isNull("businessProfilePic")) {
                ((e1)obj).realmSet$businessProfilePic(null);
            } else {
                ((e1)obj).realmSet$businessProfilePic((String)json.getString("businessProfilePic"));
            }
        }
        if (json.has("subEntityTags")) {
            if (json.isNull("subEntityTags")) {
                ((e1)obj).realmSet$subEntityTags(null);
            } else {
                ((e1)obj).realmGet$subEntityTags().clear();
                // A non-null array replaces the stored list: the list is cleared, then each
                // element goes through the tag class's JSON import with the same update flag and
                // is appended in array order.
                JSONArray array = json.getJSONArray("subEntityTags");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    RealmMytagInfo realmObj = com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.
                            createOrUpdateUsingJsonObject(realm, item, update);
                    ((e1)obj).realmGet$subEntityTags().add(realmObj);
                }
            }
        }
        return (RealmMySubEntityInfo)obj;
    }

    /**
     * Streams one JSON object into a new unmanaged RealmMySubEntityInfo and passes it to realm.o
     * only after the whole object has been read; the result of realm.o is returned.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static RealmMySubEntityInfo createUsingJsonStream(t realm,
                                                             JsonReader reader)
            throws IOException {
        RealmMySubEntityInfo obj = new RealmMySubEntityInfo();
        boolean hasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();

            // hasPrimaryKey becomes true even when the key's value is null, so
            // {"subEntityId":null} passes the check after the loop.
            if ("subEntityId".equals(name)) {
                // On a null token, skipValue consumes it; otherwise the reader would still sit on
                // the null when nextName is called.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((e1) obj).realmSet$subEntityId(null);
                } else {
                    ((e1) obj).realmSet$subEntityId((String) reader.nextString());
                }
                hasPrimaryKey = true;
            } else if ("subEntityType".equals(name)) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((e1) obj).realmSet$subEntityType(null);
                } else {
                    ((e1) obj).realmSet$subEntityType((String) reader.nextString());
                }
            } else if ("subEntityName".equals(name)) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((e1) obj).realmSet$subEntityName(null);
                } else {
                    ((e1) obj).realmSet$subEntityName((String) reader.nextString());
                }
            } else if ("businessId".equals(name)) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((e1) obj).realmSet$businessId(null);
                } else {
                    ((e1) obj).realmSet$businessId((String) reader.nextString());
                }
            } else if ("businessName".equals(name)) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((e1) obj).realmSet$businessName(null);
                } else {
                    ((e1) obj).realmSet$businessName((String) reader.nextString());
                }
            } else if ("businessLocation".equals(name)) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((e1) obj).realmSet$businessLocation(null);
                } else {
                    ((e1) obj).realmSet$businessLocation((String) reader.nextString());
                }
            } else if ("businessProfilePic".equals(name)) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((e1) obj).realmSet$businessProfilePic(null);
                } else {
                    ((e1) obj).realmSet$businessProfilePic((String) reader.nextString());
                }
            } else if ("subEntityTags".equals(name)) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((e1) obj).realmSet$subEntityTags(null);
                } else {
                    ((e1) obj).realmSet$subEntityTags(new x<RealmMytagInfo>());
                    // Each array element is read by the tag class's createUsingJsonStream, which
                    // has to consume exactly one element so that hasNext then sees the next one.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmMytagInfo item = com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy
                                .createUsingJsonStream(realm, reader);
                        ((e1) obj).realmGet$subEntityTags().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Keys with no matching property are consumed and ignored, so extra JSON fields do
                // not make the import fail.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The key check runs only after endObject, so the whole object is read before a missing
        // subEntityId raises IllegalArgumentException.
        if (!hasPrimaryKey) {
            throw new IllegalArgumentException(
                    "JSON object doesn't have the primary key field 'subEntityId'.");
        }
        return realm.o(obj);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Wraps an existing row in a proxy by filling the thread-local context with realm, row and
     * this class's column info before construction, with d set to false and e to an empty list, as
     * on the other paths here.
     */
    public static com_zaldelor_model_realmobj_RealmMySubEntityInfoRealmProxy newProxyInstance(
            BaseRealm realm, n_2 row) {
        BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
        f0 schema = realm.k();
        schema.a();
        c_2 columnInfo = schema.f.a(RealmMySubEntityInfo.class);
        objectContext.a = realm;
        objectContext.b = row;
        objectContext.c = columnInfo;
        objectContext.d = false;
        objectContext.e = Collections.emptyList();
        com_zaldelor_model_realmobj_RealmMySubEntityInfoRealmProxy obj =
                new com_zaldelor_model_realmobj_RealmMySubEntityInfoRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Overwrites the row behind realmObject with every value of newObject, through an
     * OsObjectBuilder that also receives flags. It returns realmObject itself, not a new proxy.
     */
    public static RealmMySubEntityInfo update(t realm,
                                              RealmMySubEntityInfoColumnInfo columnInfo,
                                              RealmMySubEntityInfo realmObject,
                                              RealmMySubEntityInfo newObject, Map<z, l_2> cache,
                                              Set<ImportFlag> flags) {
        Table table = realm.i.f(RealmMySubEntityInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.columnCount, flags);
        // The key column is passed as well, carrying the value that copyOrUpdate already matched
        // the row on.
        builder.j(columnInfo.subEntityIdColumn, ((e1)newObject).realmGet$subEntityId());
        builder.j(columnInfo.subEntityTypeColumn, ((e1)newObject).realmGet$subEntityType());
        builder.j(columnInfo.subEntityNameColumn, ((e1)newObject).realmGet$subEntityName());
        builder.j(columnInfo.businessIdColumn, ((e1)newObject).realmGet$businessId());
        builder.j(columnInfo.businessNameColumn, ((e1)newObject).realmGet$businessName());
        builder.j(columnInfo.businessLocationColumn, ((e1)newObject).realmGet$businessLocation());
        builder.j(columnInfo.businessProfilePicColumn, ((e1)newObject).realmGet$businessProfilePic());
        x<RealmMytagInfo> subEntityTagsList =
                ((e1)newObject).realmGet$subEntityTags();
        // Tags are resolved to stored objects first. Cached ones are reused, and the rest go
        // through the tag class's copyOrUpdate with update forced to true, whatever the caller
        // passed.
        if (subEntityTagsList != null) {
            x<RealmMytagInfo> managedsubEntityTagsList =
                    new x<RealmMytagInfo>();
            for (int i = 0; i < subEntityTagsList.size(); i++) {
                RealmMytagInfo subEntityTagsItem = subEntityTagsList.get(i);
                RealmMytagInfo cachesubEntityTags = (RealmMytagInfo) cache.get(subEntityTagsItem);
                if (cachesubEntityTags != null) {
                    managedsubEntityTagsList.add(cachesubEntityTags);
                } else {
                    f0 schema = realm.i;
                    schema.a();
                    com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.RealmMytagInfoColumnInfo columnInfo2 =
                            (com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.RealmMytagInfoColumnInfo)schema.f.a(RealmMytagInfo.class);
                    cachesubEntityTags = com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy
                            .copyOrUpdate(realm, columnInfo2, subEntityTagsItem, true,
                                    cache, flags);
                    managedsubEntityTagsList.add(cachesubEntityTags);
                }
            }
            builder.i(columnInfo.subEntityTagsColumn, managedsubEntityTagsList);
        } else {
            // A null list on newObject is passed to the builder as an empty list, not left out.
            builder.i(columnInfo.subEntityTagsColumn, new x<RealmMytagInfo>());
        }

        // builder.m() is called once, after every column has been handed to the builder.
        builder.m();
        return realmObject;
    }

    /**
     * Two proxies are equal when their proxyState.e.b_3.c_4 strings match, their tables report the
     * same name through j(), and they point at the same row index. Because the classes must match
     * exactly, a plain RealmMySubEntityInfo never equals a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || com_zaldelor_model_realmobj_RealmMySubEntityInfoRealmProxy.class != o.getClass()) {
            return false;
        }
        com_zaldelor_model_realmobj_RealmMySubEntityInfoRealmProxy other =
                (com_zaldelor_model_realmobj_RealmMySubEntityInfoRealmProxy) o;

        String realmName = proxyState.e.b_3.c_4;
        String otherRealmName = other.proxyState.e.b_3.c_4;
        // Each string comparison is null-safe: two nulls match, while null against non-null fails.
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) {
            return false;
        }

        String tableName = proxyState.c.getTable().j();
        String otherTableName = other.proxyState.c.getTable().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        return proxyState.c.getIndex() == other.proxyState.c.getIndex();
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.e.b_3.c_4;
        String tableName = proxyState.c.getTable().j();
        long rowIndex = proxyState.c.getIndex();

        // Hashes the same three values that equals compares. Example with both strings null and
        // rowIndex 5: 17 becomes 527, then 16337, then 506447 + 5 = 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long is folded into an int by xoring its high half into its low half; for rowIndex
        // 2^32 + 1 the xor gives 2^32, whose int cast is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public s_2<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Copies the thread-local context into this proxy: c becomes columnInfo, and a, b, d and e
     * become proxyState.e, c, f and g. The caller must fill the context first, as copyOrUpdate,
     * createOrUpdateUsingJsonObject and newProxyInstance do.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
        this.columnInfo = (RealmMySubEntityInfoColumnInfo) objectContext.c;
        this.proxyState = new s_2<RealmMySubEntityInfo>(this);
        proxyState.e = objectContext.a;
        proxyState.c = objectContext.b;
        proxyState.f = objectContext.d;
        proxyState.g = objectContext.e;
    }

    /**
     * Each string getter calls proxyState.e.b() first, then reads its own column index from the
     * bound row proxyState.c.
     */
    @Override
    public String realmGet$businessId() {
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.businessIdColumn);
    }

    @Override
    public String realmGet$businessLocation() {
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.businessLocationColumn);
    }

    @Override
    public String realmGet$businessName() {
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.businessNameColumn);
    }

    @Override
    public String realmGet$businessProfilePic() {
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.businessProfilePicColumn);
    }

    @Override
    public String realmGet$subEntityId() {
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.subEntityIdColumn);
    }

    @Override
    public String realmGet$subEntityName() {
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.subEntityNameColumn);
    }

    /**
     * Unlike the string getters, this builds the list wrapper once from the row's model list and
     * then returns the instance cached in subEntityTagsRealmList.
     */
    @Override
    public x<RealmMytagInfo> realmGet$subEntityTags() {
        proxyState.e.b();
        // use the cached value if available
        if (subEntityTagsRealmList != null) {
            return subEntityTagsRealmList;
        } else {
            OsList osList =
                    proxyState.c.getModelList(columnInfo.subEntityTagsColumn);
            subEntityTagsRealmList =
                    new x<RealmMytagInfo>
                            (RealmMytagInfo.class, osList, proxyState.e);
            return subEntityTagsRealmList;
        }
    }

    @Override
    public String realmGet$subEntityType() {
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.subEntityTypeColumn);
    }

    /**
     * The string setters share one shape. When proxyState.b is false, the value goes straight to
     * the bound row, with null going through setNull. When b is true, the write happens only if
     * proxyState.f is set, and then through the table's t or u call with the row index and a final
     * true.
     */
    @Override
    public void realmSet$businessId(String value) {
        if (!proxyState.b) {
            proxyState.e.b();
            if (value == null) {
                proxyState.c.setNull(columnInfo.businessIdColumn);
                return;
            }
            proxyState.c.setString(columnInfo.businessIdColumn, (String) value);
            return;
        }
        if (!proxyState.f) {
            return;
        }
        n_2 rowUnchecked = this.proxyState.c;
        if (value == null) {
            rowUnchecked.getTable().t(columnInfo.businessIdColumn, rowUnchecked.getIndex(),
                    true);
        } else {
            rowUnchecked.getTable().u(columnInfo.businessIdColumn, rowUnchecked.getIndex(), (String) value, true);
        }
    }

    @Override
    public void realmSet$businessLocation(String value) {
        if (!proxyState.b) {
            proxyState.e.b();
            if (value == null) {
                proxyState.c.setNull(columnInfo.businessLocationColumn);
                return;
            }
            proxyState.c.setString(columnInfo.businessLocationColumn, (String) value);
            return;
        }
        if (!proxyState.f) {
            return;
        }
        n_2 rowUnchecked = this.proxyState.c;
        if (value == null) {
            rowUnchecked.getTable().t(columnInfo.businessLocationColumn,
                    rowUnchecked.getIndex(), true);
        } else {
            rowUnchecked.getTable().u(columnInfo.businessLocationColumn, rowUnchecked.getIndex(), (String) value, true);
        }
    }

    @Override
    public void realmSet$businessName(String value) {
        if (!proxyState.b) {
            proxyState.e.b();
            if (value == null) {
                proxyState.c.setNull(columnInfo.businessNameColumn);
                return;
            }
            proxyState.c.setString(columnInfo.businessNameColumn, (String) value);
            return;
        }
        if (!proxyState.f) {
            return;
        }
        n_2 rowUnchecked = this.proxyState.c;
        if (value == null) {
            rowUnchecked.getTable().t(columnInfo.businessNameColumn,
                    rowUnchecked.getIndex(), true);
        } else {
            rowUnchecked.getTable().u(columnInfo.businessNameColumn, rowUnchecked.getIndex(), (String) value, true);
        }
    }

    @Override
    public void realmSet$businessProfilePic(String value) {
        if (!proxyState.b) {
            proxyState.e.b();
            if (value == null) {
                proxyState.c.setNull(columnInfo.businessProfilePicColumn);
                return;
            }
            proxyState.c.setString(columnInfo.businessProfilePicColumn, (String) value);
            return;
        }
        if (!proxyState.f) {
            return;
        }
        n_2 rowUnchecked = this.proxyState.c;
        if (value == null) {
            rowUnchecked.getTable().t(columnInfo.businessProfilePicColumn,
                    rowUnchecked.getIndex(), true);
        } else {
            rowUnchecked.getTable().u(columnInfo.businessProfilePicColumn, rowUnchecked.getIndex(), (String) value, true);
        }
    }

    /**
     * When proxyState.b is true the call returns without writing. Otherwise it calls
     * proxyState.e.b() and then always throws RealmException, so the key cannot be changed through
     * this setter.
     */
    @Override
    public void realmSet$subEntityId(String value) {
        if (proxyState.b) {
            // the primary key is left unchanged here
            return;
        }

        proxyState.e.b();
        throw new RealmException("Primary key field 'subEntityId' cannot be changed after object was created.");
    }

    @Override
    public void realmSet$subEntityName(String value) {
        if (!proxyState.b) {
            proxyState.e.b();
            if (value == null) {
                proxyState.c.setNull(columnInfo.subEntityNameColumn);
                return;
            }
            proxyState.c.setString(columnInfo.subEntityNameColumn, (String) value);
            return;
        }
        if (!proxyState.f) {
            return;
        }
        n_2 rowUnchecked = this.proxyState.c;
        if (value == null) {
            rowUnchecked.getTable().t(columnInfo.subEntityNameColumn, rowUnchecked.getIndex(),
                    true);
        } else {
            rowUnchecked.getTable().u(columnInfo.subEntityNameColumn, rowUnchecked.getIndex(), (String) value, true);
        }
    }

    /**
     * When proxyState.b is true, the call is dropped if f is false or if "subEntityTags" is in g.
     * Otherwise a list for which value.l() is false is rebuilt, passing each non-null item that
     * b0.isManaged rejects through realm.o. Both branches then write the list with the same
     * equal-length rule as insertOrUpdate.
     */
    @Override
    public void realmSet$subEntityTags(x<RealmMytagInfo> value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            if (proxyState.g.contains("subEntityTags")) {
                return;
            }
            // The rebuilt list keeps item order, and null items are copied across as they are.
            if (value != null && !value.l()) {
                final t realm = (t) this.proxyState.e;
                x<RealmMytagInfo> original = value;
                value = new x<>();
                for (RealmMytagInfo item : original) {
                    if (item == null || b0.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.o(item));
                    }
                }
            }
        }

        proxyState.e.b();
        OsList osList = proxyState.c.getModelList(columnInfo.subEntityTagsColumn);
        if (value != null && value.size() == osList.d()) {
            // For lists of equal lengths, we need to set each element directly
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                z linkedObject = value.get(i);
                // proxyState.a(linkedObject) runs on each element before its row index is read
                // through the l_2 cast, so each element must be an l_2 instance by this point or
                // the cast throws.
                proxyState.a(linkedObject);
                OsList.nativeSetRow(osList.a, i, ((l_2) linkedObject).realmGet$proxyState()
                        .c.getIndex());
            }
        } else {
            // Otherwise, delete everything and re-add
            OsList.nativeRemoveAll(osList.a);
            // A null value leaves the stored list empty after nativeRemoveAll.
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                z linkedObject = value.get(i);
                proxyState.a(linkedObject);
                OsList.nativeAddRow(osList.a, ((l_2) linkedObject).realmGet$proxyState().c
                        .getIndex());
            }
        }
    }

    @Override
    public void realmSet$subEntityType(String value) {
        if (!proxyState.b) {
            proxyState.e.b();
            if (value == null) {
                proxyState.c.setNull(columnInfo.subEntityTypeColumn);
                return;
            }
            proxyState.c.setString(columnInfo.subEntityTypeColumn, (String) value);
            return;
        }
        if (!proxyState.f) {
            return;
        }
        n_2 rowUnchecked = this.proxyState.c;
        if (value == null) {
            rowUnchecked.getTable().t(columnInfo.subEntityTypeColumn, rowUnchecked.getIndex(),
                    true);
        } else {
            rowUnchecked.getTable().u(columnInfo.subEntityTypeColumn, rowUnchecked.getIndex(), (String) value, true);
        }
    }

    /**
     * Returns "Invalid object" when b0.isValid fails. Otherwise it lists each field as
     * {name:value}, shows null strings as the text null, and gives the tag list by size only, e.g.
     * RealmMySubEntityInfo =
     * proxy[{subEntityId:s1},...,{subEntityTags:RealmList<RealmMytagInfo>[2]}].
     */
    @Override
    public String toString() {
        if (!b0.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmMySubEntityInfo = proxy[");
        stringBuilder.append("{subEntityId:");
        stringBuilder.append(realmGet$subEntityId() != null ? realmGet$subEntityId() : "null");
        stringBuilder.append("}").append(",").append("{subEntityType:");
        stringBuilder.append(realmGet$subEntityType() != null ? realmGet$subEntityType() : "null");
        stringBuilder.append("}").append(",").append("{subEntityName:");
        stringBuilder.append(realmGet$subEntityName() != null ? realmGet$subEntityName() : "null");
        stringBuilder.append("}").append(",").append("{businessId:");
        stringBuilder.append(realmGet$businessId() != null ? realmGet$businessId() : "null");
        stringBuilder.append("}").append(",").append("{businessName:");
        stringBuilder.append(realmGet$businessName() != null ? realmGet$businessName() : "null");
        stringBuilder.append("}").append(",").append("{businessLocation:");
        stringBuilder.append(realmGet$businessLocation() != null ? realmGet$businessLocation() : "null");
        stringBuilder.append("}").append(",").append("{businessProfilePic:");
        stringBuilder.append(realmGet$businessProfilePic() != null ? realmGet$businessProfilePic() : "null");
        stringBuilder.append("}").append(",").append("{subEntityTags:");
        stringBuilder.append("RealmList<RealmMytagInfo>[")
                .append(realmGet$subEntityTags().size()).append("]");
        stringBuilder.append("}").append("]");
        return stringBuilder.toString();
    }

    /**
     * Column indices for the eight properties, looked up by name in the RealmMySubEntityInfo
     * schema. copy, update, the insert methods and the accessors address columns through these
     * fields.
     */
    public static final class RealmMySubEntityInfoColumnInfo extends c_2 {

        public long subEntityIdColumn;
        public long subEntityTypeColumn;
        public long subEntityNameColumn;
        public long businessIdColumn;
        public long businessNameColumn;
        public long businessLocationColumn;
        public long businessProfilePicColumn;
        public long subEntityTagsColumn;
        public long columnCount;

        public RealmMySubEntityInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // 8 is the property count, matching the schema declared in
            // createExpectedObjectSchemaInfo.
            super(8, true);
            OsObjectSchemaInfo objectSchemaInfo =
                    schemaInfo.a("RealmMySubEntityInfo");

            this.subEntityIdColumn = a("subEntityId",
                    "subEntityId", objectSchemaInfo);
            this.subEntityTypeColumn = a("subEntityType",
                    "subEntityType", objectSchemaInfo);
            this.subEntityNameColumn = a("subEntityName",
                    "subEntityName", objectSchemaInfo);
            this.businessIdColumn = a("businessId",
                    "businessId", objectSchemaInfo);
            this.businessNameColumn = a("businessName",
                    "businessName", objectSchemaInfo);
            this.businessLocationColumn = a("businessLocation",
                    "businessLocation", objectSchemaInfo);
            this.businessProfilePicColumn = a("businessProfilePic",
                    "businessProfilePic", objectSchemaInfo);
            this.subEntityTagsColumn = a("subEntityTags",
                    "subEntityTags", objectSchemaInfo);

            // columnCount is read from the schema rather than fixed; copy sizes its native builder
            // from it plus one, and update uses it as is.
            this.columnCount = objectSchemaInfo.a();
        }

        // copies the column indices from one column info to another
        @Override
        public final void b(c_2 rawSrc, c_2 rawDst) {
            // Copies all eight indices and columnCount; a column field added to this class must be
            // copied here too, or dst keeps its old index.
            final RealmMySubEntityInfoColumnInfo src =
                    (RealmMySubEntityInfoColumnInfo) rawSrc;
            final RealmMySubEntityInfoColumnInfo dst =
                    (RealmMySubEntityInfoColumnInfo) rawDst;

            dst.subEntityIdColumn = src.subEntityIdColumn;
            dst.subEntityTypeColumn = src.subEntityTypeColumn;
            dst.subEntityNameColumn = src.subEntityNameColumn;
            dst.businessIdColumn = src.businessIdColumn;
            dst.businessNameColumn = src.businessNameColumn;
            dst.businessLocationColumn = src.businessLocationColumn;
            dst.businessProfilePicColumn = src.businessProfilePicColumn;
            dst.subEntityTagsColumn = src.subEntityTagsColumn;

            dst.columnCount = src.columnCount;
        }
    }
}
