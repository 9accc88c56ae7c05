/*
 * Maps the RealmSkill model onto a Realm table with four columns: a string primary key skillId,
 * nullable strings skillType and skillName, and a boolean followStatus. A proxy instance gets its
 * realm, row and column indices from the shared context in BaseRealm.h, which
 * realm$injectObjectContext copies into columnInfo and proxyState; its getters and setters then
 * read and write that row. The static helpers describe the table schema, build objects from a
 * JSONObject or a JsonReader stream, copy or update unmanaged objects through a native
 * OsObjectBuilder, write rows directly through native Table calls, and make detached copies.
 * Callers that construct a proxy set the context fields first, construct the proxy, then call
 * objectContext.a().
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.zaldelor.model.realmobj.RealmSkill;

import app.util2.AppHelpers;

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
import l.b.f0;
import l.b.r1;
import l.b.s_2;
import l.b.t;
import l.b.w1.c_2;
import l.b.w1.f_2;
import l.b.w1.l_2;
import l.b.w1.n_2;
import l.b.z;

import org.json.JSONException;
import org.json.JSONObject;

public class com_zaldelor_model_realmobj_RealmSkillRealmProxy extends RealmSkill
        implements l_2, r1 {

    /**
     * Holds the column index of each field, looked up by name in the "RealmSkill" object schema,
     * so every accessor and helper addresses columns by these numbers rather than by name.
     */
    public static final class RealmSkillColumnInfo extends c_2 {
        public long skillIdIndex;
        public long skillTypeIndex;
        public long skillNameIndex;
        public long followStatusIndex;
        public long maxColumnIndex;

        public RealmSkillColumnInfo(OsSchemaInfo schemaInfo) {
            // The 4 matches the four field columns looked up below, so adding a field means
            // changing this count, the lookups and the copy method b together.
            super(4, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmSkill");
            this.skillIdIndex = a("skillId", "skillId", objectSchemaInfo);
            this.skillTypeIndex = a("skillType", "skillType", objectSchemaInfo);
            this.skillNameIndex = a("skillName", "skillName", objectSchemaInfo);
            this.followStatusIndex = a("followStatus", "followStatus", objectSchemaInfo);
            // maxColumnIndex later sizes the native builders in copy and update, which allocate
            // maxColumnIndex + 1 slots.
            this.maxColumnIndex = objectSchemaInfo.a();
        }

        @Override
        public final void b(c_2 rawSrc, c_2 rawDst) {
            final RealmSkillColumnInfo src = (RealmSkillColumnInfo) rawSrc;
            final RealmSkillColumnInfo dst = (RealmSkillColumnInfo) rawDst;
            dst.skillIdIndex = src.skillIdIndex;
            dst.skillTypeIndex = src.skillTypeIndex;
            dst.skillNameIndex = src.skillNameIndex;
            dst.followStatusIndex = src.followStatusIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

    /**
     * Built once when the class loads, then handed out unchanged by getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs; columnInfo is cast from the
     * context's column info for RealmSkill.
     */
    public RealmSkillColumnInfo columnInfo;
    public s_2<RealmSkill> proxyState;

    public com_zaldelor_model_realmobj_RealmSkillRealmProxy() {
        proxyState.c();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early makes injection run at most once per instance, so a later change to the
        // shared context never rebinds a proxy to another row.
        if (this.proxyState != null) {
            return;
        }
        // The context fields are filled by newProxyInstance, copyOrUpdate or
        // createOrUpdateUsingJsonObject just before they construct a proxy, so this read only sees
        // the intended row when it follows that setup and precedes objectContext.a().
        final BaseRealm.c_2 context = (BaseRealm.c_2) BaseRealm.h.get();
        this.columnInfo = (RealmSkillColumnInfo) context.c;
        this.proxyState = new s_2<RealmSkill>(this);
        // Each proxyState field is copied from the context: e gets the realm, c the row, f the
        // context's d flag and g the excluded-field list, and these are what the accessors below
        // read.
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$skillId() {
        // Every getter calls proxyState.e.b() before reading the row, and every direct write path
        // does the same before writing.
        proxyState.e.b();
        return (java.lang.String) proxyState.c.getString(columnInfo.skillIdIndex);
    }

    @Override
    public void realmSet$skillId(String value) {
        // This is the same proxyState.b flag the other setters test; outside that case the key is
        // never written.
        if (proxyState.b) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary Key
        throw AppHelpers.realmFailure(proxyState.e, "Primary key field 'skillId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$skillType() {
        proxyState.e.b();
        return (java.lang.String) proxyState.c.getString(columnInfo.skillTypeIndex);
    }

    @Override
    public void realmSet$skillType(String value) {
        // When proxyState.b is set, the write goes through the row's table with the row index and
        // a trailing true, and is dropped entirely if proxyState.f is false; the context setup
        // shown here always passes false for d, the source of f.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final n_2 row = proxyState.c;
            // Null and non-null values take different table calls, mirroring the setNull and
            // setString split on the direct path below.
            if (value == null) {
                row.getTable().t(columnInfo.skillTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().u(columnInfo.skillTypeIndex, row.getIndex(), value, true);
            }
            return;
        }

        // The direct path writes straight to the bound row, and a null value clears the column
        // instead of storing a string.
        proxyState.e.b();
        if (value == null) {
            proxyState.c.setNull(columnInfo.skillTypeIndex);
        } else {
            proxyState.c.setString(columnInfo.skillTypeIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$skillName() {
        proxyState.e.b();
        return (java.lang.String) proxyState.c.getString(columnInfo.skillNameIndex);
    }

    @Override
    public void realmSet$skillName(String value) {
        // Same two write paths as realmSet$skillType: a table-level write keyed by row index when
        // proxyState.b is set and proxyState.f is true, otherwise a direct write to the row after
        // proxyState.e.b().
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final n_2 row = proxyState.c;
            if (value == null) {
                row.getTable().t(columnInfo.skillNameIndex, row.getIndex(), true);
            } else {
                row.getTable().u(columnInfo.skillNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.e.b();
        if (value == null) {
            proxyState.c.setNull(columnInfo.skillNameIndex);
        } else {
            proxyState.c.setString(columnInfo.skillNameIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$followStatus() {
        proxyState.e.b();
        return (boolean) proxyState.c.getBoolean(columnInfo.followStatusIndex);
    }

    @Override
    public void realmSet$followStatus(boolean value) {
        // Being a primitive, followStatus has no null case, so both paths write the value as
        // given.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final n_2 row = proxyState.c;
            row.getTable().o(columnInfo.followStatusIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.e.b();
        proxyState.c.setBoolean(columnInfo.followStatusIndex, value);
    }

    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The array holds exactly four entries, one for each nativeCreatePersistedProperty call
        // below; a new field needs a larger array and a new call in the same order as the column
        // lookups.
        long[] persistedProperties = new long[4];
        long[] computedProperties = new long[0];
        int propertyIndex = 0;
        // skillId is the only property passed true for both trailing flags, which matches its role
        // as the primary key that every lookup below searches.
        persistedProperties[propertyIndex++] = Property.nativeCreatePersistedProperty("skillId", Property.a(RealmFieldType.STRING, false), true, true);
        persistedProperties[propertyIndex++] = Property.nativeCreatePersistedProperty("skillType", Property.a(RealmFieldType.STRING, false), false, false);
        persistedProperties[propertyIndex++] = Property.nativeCreatePersistedProperty("skillName", Property.a(RealmFieldType.STRING, false), false, false);
        persistedProperties[propertyIndex++] = Property.nativeCreatePersistedProperty("followStatus", Property.a(RealmFieldType.BOOLEAN, true), false, false);
        if (propertyIndex == -1) {
            throw new IllegalStateException("'OsObjectSchemaInfo.build()' has been called before on this object.");
        }
        // The four native property handles are attached to a schema named "RealmSkill", the same
        // name RealmSkillColumnInfo looks up and getSimpleClassName returns.
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("RealmSkill", null);
        OsObjectSchemaInfo.nativeAddProperties(info.a, persistedProperties, computedProperties);
        return info;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static RealmSkillColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmSkillColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "RealmSkill";
    }

    /**
     * Given exists true, an existing row with the JSON's skillId is reused and only the fields
     * present in the JSON are changed; otherwise a new object is created with that key and the
     * fields are filled in.
     */
    public static RealmSkill createOrUpdateUsingJsonObject(t realm,
            JSONObject json, boolean exists)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        com_zaldelor_model_realmobj_RealmSkillRealmProxy obj = null;
        if (exists) {
            Table table = realm.i.f(RealmSkill.class);
            f0 schema = realm.i;
            schema.a();
            long pkColumnIndex = ((RealmSkillColumnInfo) schema.f.a(RealmSkill.class)).skillIdIndex;
            long rowIndex;
            // JSONObject.isNull is true both for a JSON null and for a missing key, so
            // {"skillName":"x"} searches for the row whose key is null; if none exists, the has
            // check below then throws.
            if (json.isNull("skillId")) {
                rowIndex = table.b(pkColumnIndex);
            } else {
                rowIndex = table.c(pkColumnIndex, json.getString("skillId"));
            }
            // A result of -1 means no row has this key, and obj stays null so the creation branch
            // below runs instead.
            if (rowIndex != -1L) {
                final BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
                try {
                    UncheckedRow row = table.l(rowIndex);
                    f0 rowSchema = realm.i;
                    rowSchema.a();
                    c_2 rowColumnInfo = rowSchema.f.a(RealmSkill.class);
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = rowColumnInfo;
                    objectContext.d = false;
                    objectContext.e = Collections.<String> emptyList();
                    obj = new io.realm.com_zaldelor_model_realmobj_RealmSkillRealmProxy();
                } finally {
                    // Running objectContext.a() in finally means the shared context is cleared
                    // even when building the proxy throws.
                    objectContext.a();
                }
            }
        }
        // Reached when exists is false or no matching row was found; the key must be present in
        // the JSON, though it may be a JSON null.
        if (obj == null) {
            if (json.has("skillId")) {
                if (json.isNull("skillId")) {
                    obj = (io.realm.com_zaldelor_model_realmobj_RealmSkillRealmProxy) realm.q(RealmSkill.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_zaldelor_model_realmobj_RealmSkillRealmProxy) realm.q(RealmSkill.class, json.getString("skillId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'skillId'.");
            }
        }
        // Fields absent from the JSON are left alone, so {"skillId":"s1","followStatus":true}
        // applied to an existing row keeps its skillType and skillName and only sets followStatus
        // to true.
        if (json.has("skillType")) {
            if (json.isNull("skillType")) {
                ((r1) obj).realmSet$skillType(null);
            } else {
                ((r1) obj).realmSet$skillType((String) json.getString("skillType"));
            }
        }
        if (json.has("skillName")) {
            if (json.isNull("skillName")) {
                ((r1) obj).realmSet$skillName(null);
            } else {
                ((r1) obj).realmSet$skillName((String) json.getString("skillName"));
            }
        }
        if (json.has("followStatus")) {
            // followStatus cannot hold null, so an explicit JSON null throws, while a missing key
            // simply leaves the current value.
            if (json.isNull("followStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'followStatus' to null.");
            } else {
                ((r1) obj).realmSet$followStatus((boolean) json.getBoolean("followStatus"));
            }
        }
        return obj;
    }

    @TargetApi(11)
    public static RealmSkill createUsingJsonStream(t realm, JsonReader reader)
        throws IOException {
        // Fields are collected on a plain unmanaged RealmSkill and only handed to realm.o at the
        // end, so nothing reaches the realm if the stream fails part way through.
        final RealmSkill obj = new RealmSkill();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("skillId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((r1) obj).realmSet$skillId((String) reader.nextString());
                } else {
                    // A JSON null token has to be consumed with skipValue before the null is
                    // stored, or the reader would still be positioned on that value.
                    reader.skipValue();
                    ((r1) obj).realmSet$skillId(null);
                }
                // The flag is set for a JSON null key as well, so only a stream that lacks the
                // name skillId entirely is rejected below.
                jsonHasPrimaryKey = true;
            } else if (name.equals("skillType")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((r1) obj).realmSet$skillType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((r1) obj).realmSet$skillType(null);
                }
            } else if (name.equals("skillName")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((r1) obj).realmSet$skillName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((r1) obj).realmSet$skillName(null);
                }
            } else if (name.equals("followStatus")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((r1) obj).realmSet$followStatus((boolean) reader.nextBoolean());
                } else {
                    // Unlike the string fields, a null followStatus aborts the import through
                    // AppHelpers.skipAndFail.
                    throw AppHelpers.skipAndFail(reader, "Trying to set non-nullable field 'followStatus' to null.");
                }
            } else {
                // Names other than the four fields are skipped with their values, so extra JSON
                // keys are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'skillId'.");
        }
        return realm.o(obj);
    }

    /**
     * Returns an object bound to this realm: the same object if it already belongs here, a cached
     * result, the proxy of an existing row updated from object when update is true and the key
     * exists, or a fresh copy.
     */
    public static RealmSkill copyOrUpdate(t realm, RealmSkillColumnInfo columnInfo, RealmSkill object, boolean update, Map<z, l_2> cache, Set<ImportFlag> flags) {
        if (object instanceof l_2) {
            final l_2 proxy = (l_2) object;
            if (proxy.realmGet$proxyState().e != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().e;
                // A managed object whose a_5 differs from the target realm's throws instead of
                // being copied.
                if (otherRealm.a_5 != realm.a_5) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
                }
                // When both realms report equal b_3.c_4 strings, the object is returned unchanged
                // and no row is written.
                if (otherRealm.b_3.c_4.equals(realm.b_3.c_4)) {
                    return object;
                }
            }
        }
        final BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
        // The cache maps each source object to its result, so a source object reached twice during
        // one copy yields a single row.
        l_2 cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmSkill) cachedRealmObject;
        }

        com_zaldelor_model_realmobj_RealmSkillRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.i.f(RealmSkill.class);
            long pkColumnIndex = columnInfo.skillIdIndex;
            String primaryKeyValue = object.realmGet$skillId();
            long rowIndex;
            if (primaryKeyValue == null) {
                rowIndex = table.b(pkColumnIndex);
            } else {
                rowIndex = table.c(pkColumnIndex, primaryKeyValue);
            }
            // The proxy goes into the cache before update runs, so a later lookup of the same
            // source returns this proxy; with no matching row, canUpdate falls back to false and a
            // new row is copied instead.
            if (rowIndex != -1L) {
                try {
                    UncheckedRow row = table.l(rowIndex);
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = columnInfo;
                    objectContext.d = false;
                    objectContext.e = Collections.<String> emptyList();
                    realmObject = new io.realm.com_zaldelor_model_realmobj_RealmSkillRealmProxy();
                    cache.put(object, (l_2) realmObject);
                } finally {
                    objectContext.a();
                }
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Writes every field of newObject into a new row through a native builder and returns a proxy
     * bound to that row, caching it under newObject.
     */
    public static RealmSkill copy(t realm, RealmSkillColumnInfo columnInfo, RealmSkill newObject, boolean update, Map<z, l_2> cache, Set<ImportFlag> flags) {
        l_2 cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmSkill) cachedRealmObject;
        }

        Table table = realm.i.f(RealmSkill.class);
        long maxColumnIndex = columnInfo.maxColumnIndex;
        OsSharedRealm sharedRealm = table.c_4;
        long sharedRealmPtr = sharedRealm.getNativePtr();
        long tableNativePtr = table.a_5;
        // Sized maxColumnIndex + 1 so that every column index, including the largest, has a slot
        // in the builder.
        long builderPtr = OsObjectBuilder.nativeCreateBuilder(maxColumnIndex + 1L);
        f_2 context = sharedRealm.context;
        flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);

        // Add all non-"object reference" fields
        String skillId = newObject.realmGet$skillId();
        if (skillId == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.skillIdIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.skillIdIndex, skillId);
        }
        String skillType = newObject.realmGet$skillType();
        if (skillType == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.skillTypeIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.skillTypeIndex, skillType);
        }
        String skillName = newObject.realmGet$skillName();
        if (skillName == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.skillNameIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.skillNameIndex, skillName);
        }
        Boolean followStatus = newObject.realmGet$followStatus();
        if (followStatus == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.followStatusIndex);
        } else {
            OsObjectBuilder.nativeAddBoolean(builderPtr, columnInfo.followStatusIndex, followStatus);
        }

        // Create the underlying object and cache it
        UncheckedRow row;
        try {
            // The two false arguments make this a plain create, whereas update passes true plus
            // the same-value check flag for the same call.
            long rowPtr = OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tableNativePtr, builderPtr, false, false);
            row = new UncheckedRow(context, table, rowPtr);
        } finally {
            // The builder is destroyed in finally so its native memory is released whether or not
            // row creation throws.
            OsObjectBuilder.nativeDestroyBuilder(builderPtr);
        }
        com_zaldelor_model_realmobj_RealmSkillRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Makes an unmanaged copy of realmObject; depth counts from the starting object, and anything
     * beyond maxDepth, or a null input, becomes null.
     */
    public static RealmSkill createDetachedCopy(RealmSkill realmObject, int currentDepth, int maxDepth, Map<z, l_2.a<z>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        l_2.a<z> cachedObject = cache.get(realmObject);
        RealmSkill unmanagedObject;
        // The cache records the depth at which each copy was first made, keyed by the source
        // object.
        if (cachedObject == null) {
            unmanagedObject = new RealmSkill();
            cache.put(realmObject, new l_2.a<z>(currentDepth, unmanagedObject));
        } else {
            // Reuse a copy that was made at the same or a shallower depth
            if (currentDepth >= cachedObject.a) {
                return (RealmSkill) cachedObject.b;
            }
            unmanagedObject = (RealmSkill) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        unmanagedObject.realmSet$skillId(realmObject.realmGet$skillId());
        unmanagedObject.realmSet$skillType(realmObject.realmGet$skillType());
        unmanagedObject.realmSet$skillName(realmObject.realmGet$skillName());
        unmanagedObject.realmSet$followStatus(realmObject.realmGet$followStatus());
        return unmanagedObject;
    }

    /**
     * Writes object as a row through native Table calls and returns its row index; an object
     * already managed by this realm returns its own row index without any write.
     */
    public static long insert(t realm, RealmSkill object, Map<z, Long> cache) {
        if (object instanceof l_2 && ((l_2)object).realmGet$proxyState().e != null && ((l_2)object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
            return ((l_2)object).realmGet$proxyState().c.getIndex();
        }
        Table table = realm.i.f(RealmSkill.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        RealmSkillColumnInfo columnInfo = (RealmSkillColumnInfo) schema.f.a(RealmSkill.class);
        long pkColumnIndex = columnInfo.skillIdIndex;
        String primaryKeyValue = ((r1) object).realmGet$skillId();
        long rowIndex;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        } else {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        }
        // With no row for the key, a new row is created with that key; when a row exists, Table.v
        // is called with the key.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.v(primaryKeyValue);
        }
        // The index is cached before the other columns are written, and callers pass the same map
        // to recognise objects already inserted.
        cache.put(object, rowIndex);
        String realmGet$skillType = ((r1)object).realmGet$skillType();
        // Null strings are skipped rather than written, so they leave whatever the row already
        // holds, whereas insertOrUpdate writes null explicitly.
        if (realmGet$skillType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.skillTypeIndex, rowIndex, realmGet$skillType, false);
        }
        String realmGet$skillName = ((r1)object).realmGet$skillName();
        if (realmGet$skillName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.skillNameIndex, rowIndex, realmGet$skillName, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.followStatusIndex, rowIndex, ((r1)object).realmGet$followStatus(), false);
        return rowIndex;
    }

    /**
     * Runs the single-object insert logic for each element, resolving the table, schema and column
     * info only once before the loop.
     */
    public static void insert(t realm, Iterator<? extends z> objects, Map<z, Long> cache) {
        Table table = realm.i.f(RealmSkill.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        RealmSkillColumnInfo columnInfo = (RealmSkillColumnInfo) schema.f.a(RealmSkill.class);
        long pkColumnIndex = columnInfo.skillIdIndex;
        RealmSkill object = null;
        while (objects.hasNext()) {
            object = (RealmSkill) objects.next();
            // Objects already in the cache are skipped, so an object that appears twice in the
            // iterator, or was inserted by an earlier call sharing the map, is written only once.
            if(!cache.containsKey(object)) {
                if (object instanceof l_2 && ((l_2)object).realmGet$proxyState().e != null && ((l_2)object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                    cache.put(object, ((l_2)object).realmGet$proxyState().c.getIndex());
                    continue;
                }
                String primaryKeyValue = ((r1) object).realmGet$skillId();
                long rowIndex;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                } else {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.v(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$skillType = ((r1)object).realmGet$skillType();
                if (realmGet$skillType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.skillTypeIndex, rowIndex, realmGet$skillType, false);
                }
                String realmGet$skillName = ((r1)object).realmGet$skillName();
                if (realmGet$skillName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.skillNameIndex, rowIndex, realmGet$skillName, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.followStatusIndex, rowIndex, ((r1)object).realmGet$followStatus(), false);
            }
        }
    }

    /**
     * Like insert, but a row that already has the key is overwritten instead of being passed to
     * Table.v, and null strings are written as nulls.
     */
    public static long insertOrUpdate(t realm, RealmSkill object, Map<z, Long> cache) {
        if (object instanceof l_2 && ((l_2)object).realmGet$proxyState().e != null && ((l_2)object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
            return ((l_2)object).realmGet$proxyState().c.getIndex();
        }
        Table table = realm.i.f(RealmSkill.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        RealmSkillColumnInfo columnInfo = (RealmSkillColumnInfo) schema.f.a(RealmSkill.class);
        long pkColumnIndex = columnInfo.skillIdIndex;
        String primaryKeyValue = ((r1) object).realmGet$skillId();
        long rowIndex;
        // A null skillId is looked up with the null search, so at most one row with a null key is
        // found and reused.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$skillType = ((r1)object).realmGet$skillType();
        if (realmGet$skillType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.skillTypeIndex, rowIndex, realmGet$skillType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.skillTypeIndex, rowIndex, false);
        }
        String realmGet$skillName = ((r1)object).realmGet$skillName();
        if (realmGet$skillName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.skillNameIndex, rowIndex, realmGet$skillName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.skillNameIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.followStatusIndex, rowIndex, ((r1)object).realmGet$followStatus(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same cache rule as the batch insert: each distinct
     * object is processed once, and managed objects of this realm are only recorded by row index.
     */
    public static void insertOrUpdate(t realm, Iterator<? extends z> objects, Map<z, Long> cache) {
        Table table = realm.i.f(RealmSkill.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        RealmSkillColumnInfo columnInfo = (RealmSkillColumnInfo) schema.f.a(RealmSkill.class);
        long pkColumnIndex = columnInfo.skillIdIndex;
        RealmSkill object = null;
        while (objects.hasNext()) {
            object = (RealmSkill) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof l_2 && ((l_2)object).realmGet$proxyState().e != null && ((l_2)object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                    cache.put(object, ((l_2)object).realmGet$proxyState().c.getIndex());
                    continue;
                }
                String primaryKeyValue = ((r1) object).realmGet$skillId();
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
                String realmGet$skillType = ((r1)object).realmGet$skillType();
                if (realmGet$skillType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.skillTypeIndex, rowIndex, realmGet$skillType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.skillTypeIndex, rowIndex, false);
                }
                String realmGet$skillName = ((r1)object).realmGet$skillName();
                if (realmGet$skillName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.skillNameIndex, rowIndex, realmGet$skillName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.skillNameIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.followStatusIndex, rowIndex, ((r1)object).realmGet$followStatus(), false);
            }
        }
    }

    /**
     * Builds a proxy over row: the context gets the realm, row and RealmSkill column info, then
     * the proxy is constructed, then objectContext.a() runs.
     */
    public static com_zaldelor_model_realmobj_RealmSkillRealmProxy newProxyInstance(BaseRealm realm, n_2 row) {
        final BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
        f0 schema = realm.k();
        schema.a();
        c_2 columnInfo = schema.f.a(RealmSkill.class);
        objectContext.a = realm;
        objectContext.b = row;
        objectContext.c = columnInfo;
        // d is always false in this setup, and realm$injectObjectContext copies it into
        // proxyState.f, which makes the table-level branch of the setters return without writing.
        objectContext.d = false;
        objectContext.e = Collections.<String>emptyList();
        com_zaldelor_model_realmobj_RealmSkillRealmProxy obj = new com_zaldelor_model_realmobj_RealmSkillRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Overwrites the row that has newObject's key with all four of its fields and returns
     * realmObject, the proxy already bound to that row, so callers see the new values through it.
     */
    public static RealmSkill update(t realm, RealmSkillColumnInfo columnInfo, RealmSkill realmObject, RealmSkill newObject, Map<z, l_2> cache, Set<ImportFlag> flags) {
        Table table = realm.i.f(RealmSkill.class);
        long maxColumnIndex = columnInfo.maxColumnIndex;
        OsSharedRealm sharedRealm = table.c_4;
        long sharedRealmPtr = sharedRealm.getNativePtr();
        long tableNativePtr = table.a_5;
        long builderPtr = OsObjectBuilder.nativeCreateBuilder(maxColumnIndex + 1L);
        f_2 context = sharedRealm.context;
        // When the flags contain CHECK_SAME_VALUES_BEFORE_SET, the native call below is told to
        // compare values before setting them.
        boolean checkSameValues = flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);

        // Add all non-"object reference" fields
        String skillId = newObject.realmGet$skillId();
        if (skillId == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.skillIdIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.skillIdIndex, skillId);
        }
        String skillType = newObject.realmGet$skillType();
        if (skillType == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.skillTypeIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.skillTypeIndex, skillType);
        }
        String skillName = newObject.realmGet$skillName();
        if (skillName == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.skillNameIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.skillNameIndex, skillName);
        }
        Boolean followStatus = newObject.realmGet$followStatus();
        if (followStatus == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.followStatusIndex);
        } else {
            OsObjectBuilder.nativeAddBoolean(builderPtr, columnInfo.followStatusIndex, followStatus);
        }

        try {
            // The true argument makes this an update of the row found by the key value added to
            // the builder, not the creation of a new row.
            OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tableNativePtr, builderPtr, true, checkSameValues);
        } finally {
            OsObjectBuilder.nativeDestroyBuilder(builderPtr);
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // A proxy that fails b0.isValid prints "Invalid object" instead of reading its row.
        if (!b0.isValid(this)) {
            return "Invalid object";
        }
        final StringBuilder stringBuilder = AppHelpers.buildStringPair("RealmSkill = proxy[", "{skillId:");
        // Null strings are printed as the text "null", so no null reaches the builder helpers.
        AppHelpers.appendParts(stringBuilder, realmGet$skillId() != null ? realmGet$skillId() : "null", "}", ",", "{skillType:");
        AppHelpers.appendParts(stringBuilder, realmGet$skillType() != null ? realmGet$skillType() : "null", "}", ",", "{skillName:");
        AppHelpers.appendParts(stringBuilder, realmGet$skillName() != null ? realmGet$skillName() : "null", "}", ",", "{followStatus:");
        stringBuilder.append(realmGet$followStatus());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares, so equal proxies always have equal
        // hash codes.
        String realmName = proxyState.e.b_3.c_4;
        String tableName = proxyState.c.getTable().j();
        long rowIndex = proxyState.c.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row index is folded to an int by XOR-ing its high and low halves; for row 5 the
        // high half is 0 and the term is 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only instances of exactly this proxy class can be equal, so an unmanaged RealmSkill
        // never equals a proxy.
        if (o == null || com_zaldelor_model_realmobj_RealmSkillRealmProxy.class != o.getClass()) {
            return false;
        }

        com_zaldelor_model_realmobj_RealmSkillRealmProxy aRealmSkill = (com_zaldelor_model_realmobj_RealmSkillRealmProxy)o;

        // Proxies are compared by where their row lives, not by field values: two separate proxy
        // instances over the same row of the same table are equal.
        String path = proxyState.e.b_3.c_4;
        String otherPath = aRealmSkill.proxyState.e.b_3.c_4;
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }

        String tableName = proxyState.c.getTable().j();
        String otherTableName = aRealmSkill.proxyState.c.getTable().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        // A row index mismatch alone makes two proxies unequal even when the realm and table
        // match.
        if (proxyState.c.getIndex() != aRealmSkill.proxyState.c.getIndex()) {
            return false;
        }

        return true;
    }

    @Override
    public s_2<?> realmGet$proxyState() {
        return proxyState;
    }
}
