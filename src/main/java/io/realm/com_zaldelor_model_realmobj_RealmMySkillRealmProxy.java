/*
 * Maps the RealmMySkill model onto a table with four columns: the string primary key skillId, the
 * nullable strings skillType and skillName, and the non-null boolean followStatus. A nested
 * column-info class resolves each column's index from the schema by name, and the proxy's getters
 * and setters read and write the bound row through those indexes. Static helpers build the
 * expected schema, create or update rows from a JSONObject or a JsonReader stream, bulk insert or
 * upsert plain objects matched by skillId, and copy objects in and out of a realm. Proxies are
 * built only after a per-thread context object has been filled with the realm, row and column
 * info, which realm$injectObjectContext later reads back.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import app.util2.AppHelpers;

import com.zaldelor.model.realmobj.RealmMySkill;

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
import l.b.d1;
import l.b.f0;
import l.b.s_2;
import l.b.t;
import l.b.w1.c_2;
import l.b.w1.f_2;
import l.b.w1.l_2;
import l.b.w1.n_2;
import l.b.z;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed subclass of RealmMySkill whose property accessors go to the row held in proxyState
 * instead of Java fields; columnInfo supplies the column index each accessor uses.
 */
public class com_zaldelor_model_realmobj_RealmMySkillRealmProxy extends RealmMySkill
        implements l_2, d1 {

    /**
     * Holds the resolved column index of each RealmMySkill property, looked up once per schema so
     * accessors never search by name.
     */
    public static final class RealmMySkillColumnInfo extends c_2 {

        public long skillIdIndex;
        public long skillTypeIndex;
        public long skillNameIndex;
        public long followStatusIndex;
        /**
         * Taken from the object schema and used plus one as the slot count of every native object
         * builder in copy and update.
         */
        public long maxColumnIndexValue;

        public RealmMySkillColumnInfo(OsSchemaInfo schemaInfo) {
            // The 4 matches the four persisted columns registered below.
            super(4, true);
            // Every index below is resolved against the schema entry named "RealmMySkill", the
            // same name createExpectedObjectSchemaInfo registers.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmMySkill");
            this.skillIdIndex = a("skillId", "skillId", objectSchemaInfo);
            this.skillTypeIndex = a("skillType", "skillType", objectSchemaInfo);
            this.skillNameIndex = a("skillName", "skillName", objectSchemaInfo);
            this.followStatusIndex = a("followStatus", "followStatus", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.a();
        }

        /**
         * Copies all five index values; both arguments must be RealmMySkillColumnInfo instances or
         * the casts throw ClassCastException.
         */
        @Override
        public final void b(c_2 rawSrc, c_2 rawDst) {
            final RealmMySkillColumnInfo src = (RealmMySkillColumnInfo) rawSrc;
            final RealmMySkillColumnInfo dst = (RealmMySkillColumnInfo) rawDst;
            dst.skillIdIndex = src.skillIdIndex;
            dst.skillTypeIndex = src.skillTypeIndex;
            dst.skillNameIndex = src.skillNameIndex;
            dst.followStatusIndex = src.followStatusIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Set only by realm$injectObjectContext from the per-thread context, so it stays null until
     * that runs.
     */
    public RealmMySkillColumnInfo columnInfo;
    public s_2<RealmMySkill> proxyState;

    /**
     * Instances are created by newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject,
     * each of which fills the per-thread context first and calls its a() afterwards.
     */
    public com_zaldelor_model_realmobj_RealmMySkillRealmProxy() {
        proxyState.c();
    }

    /**
     * Returns early once proxyState exists, so a second call cannot rebind the proxy to whatever
     * the shared context holds at that moment.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context is per thread and is only valid between a factory filling it and calling its
        // a(), so this must run inside that window.
        BaseRealm.c_2 context = BaseRealm.h.get();
        this.columnInfo = (RealmMySkillColumnInfo) context.c;
        this.proxyState = new s_2<RealmMySkill>(this);
        this.proxyState.e = context.a;
        this.proxyState.c = context.b;
        this.proxyState.f = context.d;
        this.proxyState.g = context.e;
    }

    @Override
    public String realmGet$skillId() {

        // Every getter calls proxyState.e.b() before touching the row, and only then reads the
        // column through the index resolved for this schema.
        this.proxyState.e.b();

        return this.proxyState.c.getString(columnInfo.skillIdIndex);
    }

    /**
     * The key is fixed once the row exists: when proxyState.b is false the call throws, and when
     * it is true the call writes nothing, so skillId is only ever set while the row is being
     * created.
     */
    @Override
    public void realmSet$skillId(String value) {
        // Primary Key
        if (!this.proxyState.b) {
            // Primary Key cannot be changed after object was created.
            throw AppHelpers.newRealmException(this.proxyState.e, "Primary key field 'skillId' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$skillType() {

        this.proxyState.e.b();

        return this.proxyState.c.getString(columnInfo.skillTypeIndex);
    }

    @Override
    public void realmSet$skillType(String value) {

        // Two write paths: when proxyState.b is true the value goes through the row's table with
        // the row index, and it is skipped entirely unless proxyState.f is set; otherwise
        // proxyState.e.b() runs first and the row is written directly.
        if (this.proxyState.b) {

            if (!this.proxyState.f) {

                return;
            }

            n_2 row = this.proxyState.c;

            // The column is nullable, so null is stored as a null cell rather than being rejected.
            if (value == null) {

                row.getTable().t(this.columnInfo.skillTypeIndex, row.getIndex(), true);

            } else {

                row.getTable().u(this.columnInfo.skillTypeIndex, row.getIndex(), value, true);
            }

        } else {

            this.proxyState.e.b();

            if (value == null) {

                this.proxyState.c.setNull(this.columnInfo.skillTypeIndex);
            } else {

                this.proxyState.c.setString(this.columnInfo.skillTypeIndex, value);
            }
        }
    }

    @Override
    public String realmGet$skillName() {

        this.proxyState.e.b();

        return this.proxyState.c.getString(columnInfo.skillNameIndex);
    }

    @Override
    public void realmSet$skillName(String value) {

        // Same two-path write as realmSet$skillType, aimed at the skillName column.
        if (this.proxyState.b) {

            if (!this.proxyState.f) {

                return;
            }

            n_2 row = this.proxyState.c;

            if (value == null) {

                row.getTable().t(this.columnInfo.skillNameIndex, row.getIndex(), true);

            } else {

                row.getTable().u(this.columnInfo.skillNameIndex, row.getIndex(), value, true);
            }

        } else {

            this.proxyState.e.b();

            if (value == null) {

                this.proxyState.c.setNull(this.columnInfo.skillNameIndex);
            } else {

                this.proxyState.c.setString(this.columnInfo.skillNameIndex, value);
            }
        }
    }

    @Override
    public boolean realmGet$followStatus() {

        this.proxyState.e.b();

        // A primitive boolean is read, so the column never yields null here.
        return this.proxyState.c.getBoolean(columnInfo.followStatusIndex);
    }

    @Override
    public void realmSet$followStatus(boolean value) {

        // Follows the skillType setter's branching, but with no null case because the parameter is
        // a primitive boolean.
        if (this.proxyState.b) {

            if (!this.proxyState.f) {

                return;
            }

            n_2 row = this.proxyState.c;

            row.getTable().o(this.columnInfo.followStatusIndex, row.getIndex(), value, true);

        } else {

            this.proxyState.e.b();

            this.proxyState.c.setBoolean(this.columnInfo.followStatusIndex, value);
        }
    }

    @Override
    public s_2<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Built once when the class is loaded and handed out by getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Registers the four persisted properties in column order and no computed ones; only skillId
     * passes true for both trailing flags, which fits its use as the primary key throughout this
     * class.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {

        long[] persistedProperties = new long[4];
        long[] computedProperties = new long[0];
        int propertyCount = 0;
        persistedProperties[propertyCount++] = Property.nativeCreatePersistedProperty("skillId", Property.a(RealmFieldType.STRING, false), true, true);
        persistedProperties[propertyCount++] = Property.nativeCreatePersistedProperty("skillType", Property.a(RealmFieldType.STRING, false), false, false);
        persistedProperties[propertyCount++] = Property.nativeCreatePersistedProperty("skillName", Property.a(RealmFieldType.STRING, false), false, false);
        // followStatus is the only property built with true in the type call, and every JSON path
        // rejects null for it.
        persistedProperties[propertyCount++] = Property.nativeCreatePersistedProperty("followStatus", Property.a(RealmFieldType.BOOLEAN, true), false, false);
        // Schema info may only be built once
        if (propertyCount == -1) {
            throw new IllegalStateException("'OsObjectSchemaInfo.build()' has been called before on this object.");
        }
        OsObjectSchemaInfo schemaInfo = new OsObjectSchemaInfo("RealmMySkill", null);
        // Attaches the property handles collected above to the native schema object before it is
        // returned.
        OsObjectSchemaInfo.nativeAddProperties(schemaInfo.a, persistedProperties, computedProperties);
        return schemaInfo;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static RealmMySkillColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmMySkillColumnInfo(schemaInfo);
    }

    /**
     * Finds or creates the row for the JSON's skillId and then applies only the fields the JSON
     * contains. Example: {"skillId":"s1","followStatus":true} with update true and an existing row
     * s1 binds a proxy to that row, sets followStatus, and leaves skillType and skillName as
     * stored.
     */
    public static RealmMySkill createOrUpdateUsingJsonObject(t realm, JSONObject json, boolean update)
        throws JSONException {

        final List<String> excludeFields = Collections.emptyList();

        com_zaldelor_model_realmobj_RealmMySkillRealmProxy obj = null;

        // JSONObject.isNull is also true for an absent key, so with update set a JSON lacking
        // skillId searches for a row with a null key. The missing-key error below fires only when
        // that search finds nothing.
        if (update) {

            final Table table = realm.i.f(RealmMySkill.class);
            realm.i.a();
            long pkColumnIndex = ((RealmMySkillColumnInfo) realm.i.f.a(RealmMySkill.class))
                    .skillIdIndex;
            long rowIndex;

            if (json.isNull("skillId")) {

                // A null key is looked up with table.b and a string key with table.c; either
                // result is tested against -1 for a miss.
                rowIndex = table.b(pkColumnIndex);

            } else {

                rowIndex = table.c(pkColumnIndex, json.getString("skillId"));
            }

            if (rowIndex != -1L) {

                final BaseRealm.c_2 context = BaseRealm.h.get();

                // Fills the context, builds the proxy that binds itself to the matched row, and
                // resets the context in the finally block whether or not construction throws.
                try {

                    UncheckedRow row = table.l(rowIndex);
                    realm.i.a();
                    c_2 columnInfo = realm.i.f.a(RealmMySkill.class);
                    context.a = realm;
                    context.b = row;
                    context.c = columnInfo;
                    // The false flag and the empty exclude list are the same values
                    // newProxyInstance puts in the context.
                    context.d = false;
                    context.e = excludeFields;
                    obj = new io.realm.com_zaldelor_model_realmobj_RealmMySkillRealmProxy();

                } finally {

                    context.a();
                }
            }
        }

        // Reached when update is false or no row matched, so a new object must be created under
        // the JSON's key.
        if (obj == null) {

            if (json.has("skillId")) {

                if (json.isNull("skillId")) {

                    // An explicit JSON null becomes a null primary key instead of an error.
                    obj = (io.realm.com_zaldelor_model_realmobj_RealmMySkillRealmProxy) realm.q(RealmMySkill.class, null, true, excludeFields);

                } else {

                    obj = (io.realm.com_zaldelor_model_realmobj_RealmMySkillRealmProxy) realm.q(RealmMySkill.class, json.getString("skillId"), true, excludeFields);
                }

            } else {

                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'skillId'.");
            }
        }
        // Fields missing from the JSON are not touched, so on update they keep their stored
        // values; an explicit null clears a string column.
        if (json.has("skillType")) {

            if (json.isNull("skillType")) {

                obj.realmSet$skillType(null);

            } else {

                obj.realmSet$skillType(json.getString("skillType"));
            }
        }
        if (json.has("skillName")) {

            if (json.isNull("skillName")) {

                obj.realmSet$skillName(null);

            } else {

                obj.realmSet$skillName(json.getString("skillName"));
            }
        }
        if (json.has("followStatus")) {

            if (json.isNull("followStatus")) {

                // followStatus is a primitive boolean column, so an explicit null is rejected
                // instead of being coerced to false.
                throw new IllegalArgumentException("Trying to set non-nullable field 'followStatus' to null.");

            } else {

                obj.realmSet$followStatus(json.getBoolean("followStatus"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object into a plain RealmMySkill and hands it to realm.o only if a skillId
     * entry was seen. Example: {"skillId":null,"extra":5} sets a null key, skips "extra", and
     * still passes the pkFound check.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static RealmMySkill createUsingJsonStream(t realm, JsonReader reader)
        throws IOException {

        RealmMySkill obj = new RealmMySkill();

        boolean pkFound = false;

        reader.beginObject();

        while (reader.hasNext()) {

            String name = reader.nextName();

            if (name.equals("skillId")) {

                // A null token is consumed with skipValue before the null is set, so the reader
                // stays aligned on the next name.
                if (reader.peek() != JsonToken.NULL) {

                    obj.realmSet$skillId(reader.nextString());

                } else {

                    reader.skipValue();
                    obj.realmSet$skillId(null);
                }

                // Set even for a null value, because the check below asks only whether the key
                // appeared.
                pkFound = true;

            } else if (name.equals("skillType")) {

                if (reader.peek() != JsonToken.NULL) {

                    obj.realmSet$skillType(reader.nextString());

                } else {

                    reader.skipValue();
                    obj.realmSet$skillType(null);
                }

            } else if (name.equals("skillName")) {

                if (reader.peek() != JsonToken.NULL) {

                    obj.realmSet$skillName(reader.nextString());

                } else {

                    reader.skipValue();
                    obj.realmSet$skillName(null);
                }

            } else if (name.equals("followStatus")) {

                if (reader.peek() != JsonToken.NULL) {

                    obj.realmSet$followStatus(reader.nextBoolean());

                } else {

                    // The helper is given the reader, so the null token is handled there before
                    // the exception is thrown.
                    throw AppHelpers.skipAndFail(reader, "Trying to set non-nullable field 'followStatus' to null.");
                }

            } else {

                // Unknown names have their values skipped whole, nested objects included, so extra
                // JSON fields are ignored.
                reader.skipValue();
            }
        }

        reader.endObject();

        if (pkFound) {

            return realm.o(obj);

        } else {

            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'skillId'.");
        }
    }

    /**
     * Bulk insert that never overwrites: each new object gets a fresh row found by skillId, and
     * the cache maps every handled object to its row index, so an object repeated in the iterator
     * is written only once.
     */
    public static void insert(t realm, Iterator<? extends z> objects, Map<z, Long> cache) {

        Table table = realm.i.f(RealmMySkill.class);
        long tableNativePtr = table.a_5;
        realm.i.a();
        RealmMySkillColumnInfo columnInfo = (RealmMySkillColumnInfo) realm.i.f.a(RealmMySkill.class);
        long pkColumnIndex = columnInfo.skillIdIndex;
        RealmMySkill object = null;

        while (objects.hasNext()) {

            object = (RealmMySkill) objects.next();

            // Objects already cached are skipped entirely, including repeats within this same
            // iterator.
            if (!cache.containsKey(object)) {

                if (object instanceof l_2) {

                    l_2 objectProxy = (l_2) object;

                    // Already stored in this Realm
                    if (objectProxy.realmGet$proxyState().e != null && objectProxy.realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {

                        // A proxy whose realm has the same b_3.c_4 string as this one already has
                        // a row, so its index is cached and nothing is written.
                        cache.put(object, objectProxy.realmGet$proxyState().c.getIndex());
                        continue;
                    }
                }

                String primaryKeyValue = object.realmGet$skillId();
                long rowIndex;

                // A null key looks for the row whose key is null, since skillId is a nullable
                // string key.
                if (primaryKeyValue == null) {

                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);

                } else {

                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }

                // A miss creates the row with its key set; an existing key goes to Table.v and the
                // loop stops there, so insert never reuses a row.
                if (rowIndex == -1L) {

                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);

                } else {

                    // A row with this primary key already exists
                    Table.v(primaryKeyValue);

                    throw null;
                }

                // Cached before the columns are written, so the mapping exists as soon as the row
                // does.
                cache.put(object, rowIndex);

                String realmGet$skillType = object.realmGet$skillType();
                // Null strings are simply not written, leaving the fresh row's default;
                // insertOrUpdate instead writes null explicitly because its row may already hold
                // older values.
                if (realmGet$skillType != null) {

                    Table.nativeSetString(tableNativePtr, columnInfo.skillTypeIndex, rowIndex, realmGet$skillType, false);
                }

                String realmGet$skillName = object.realmGet$skillName();
                if (realmGet$skillName != null) {

                    Table.nativeSetString(tableNativePtr, columnInfo.skillNameIndex, rowIndex, realmGet$skillName, false);
                }

                // Written unconditionally because a primitive boolean cannot be null.
                Table.nativeSetBoolean(tableNativePtr, columnInfo.followStatusIndex, rowIndex, object.realmGet$followStatus(), false);
            }
        }
    }

    /**
     * Single-object form of the bulk insert that returns the row index. Unlike the iterator form
     * it writes the cache without first checking it, so only the same-realm proxy test avoids a
     * new row.
     */
    public static long insert(t realm, RealmMySkill object, Map<z, Long> cache) {

        if (object instanceof l_2) {

            l_2 objectProxy = (l_2) object;
            if (objectProxy.realmGet$proxyState().e != null && objectProxy.realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                return objectProxy.realmGet$proxyState().c.getIndex();
            }
        }

        Table table = realm.i.f(RealmMySkill.class);
        long tableNativePtr = table.a_5;
        realm.i.a();
        RealmMySkillColumnInfo columnInfo = (RealmMySkillColumnInfo) realm.i.f.a(RealmMySkill.class);
        long pkColumnIndex = columnInfo.skillIdIndex;
        String primaryKeyValue = object.realmGet$skillId();
        long rowIndex;

        if (primaryKeyValue == null) {

            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);

        } else {

            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }

        // An existing key is handed to Table.v and the method does not return normally, matching
        // the iterator form.
        if (rowIndex == -1L) {

            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);

        } else {

            // A row with this primary key already exists
            Table.v(primaryKeyValue);

            throw null;
        }

        cache.put(object, rowIndex);

        String realmGet$skillType = object.realmGet$skillType();
        if (realmGet$skillType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.skillTypeIndex, rowIndex, realmGet$skillType, false);
        }

        String realmGet$skillName = object.realmGet$skillName();
        if (realmGet$skillName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.skillNameIndex, rowIndex, realmGet$skillName, false);
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.followStatusIndex, rowIndex, object.realmGet$followStatus(), false);
        return rowIndex;
    }

    /**
     * Upsert counterpart of the bulk insert: a matching skillId reuses its row and every column is
     * overwritten. Example: a stored row s1 with skillName "Java" and an object s1 whose skillName
     * is null keep the same row, and skillName becomes null.
     */
    public static void insertOrUpdate(t realm, Iterator<? extends z> objects, Map<z, Long> cache) {

        Table table = realm.i.f(RealmMySkill.class);
        long tableNativePtr = table.a_5;
        realm.i.a();
        RealmMySkillColumnInfo columnInfo = (RealmMySkillColumnInfo) realm.i.f.a(RealmMySkill.class);
        long pkColumnIndex = columnInfo.skillIdIndex;
        RealmMySkill object = null;

        while (objects.hasNext()) {

            object = (RealmMySkill) objects.next();

            if (!cache.containsKey(object)) {

                if (object instanceof l_2) {

                    l_2 objectProxy = (l_2) object;
                    if (objectProxy.realmGet$proxyState().e != null && objectProxy.realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                        cache.put(object, objectProxy.realmGet$proxyState().c.getIndex());
                        continue;
                    }
                }

                String primaryKeyValue = object.realmGet$skillId();
                long rowIndex;

                if (primaryKeyValue == null) {

                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);

                } else {

                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }

                // Only a miss creates a row; a hit falls through so the existing row is
                // overwritten.
                if (rowIndex == -1L) {

                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }

                cache.put(object, rowIndex);

                String realmGet$skillType = object.realmGet$skillType();
                if (realmGet$skillType != null) {

                    Table.nativeSetString(tableNativePtr, columnInfo.skillTypeIndex, rowIndex, realmGet$skillType, false);

                } else {

                    Table.nativeSetNull(tableNativePtr, columnInfo.skillTypeIndex, rowIndex, false);
                }

                String realmGet$skillName = object.realmGet$skillName();
                if (realmGet$skillName != null) {

                    Table.nativeSetString(tableNativePtr, columnInfo.skillNameIndex, rowIndex, realmGet$skillName, false);

                } else {

                    Table.nativeSetNull(tableNativePtr, columnInfo.skillNameIndex, rowIndex, false);
                }

                Table.nativeSetBoolean(tableNativePtr, columnInfo.followStatusIndex, rowIndex, object.realmGet$followStatus(), false);
            }
        }
    }

    /**
     * Single-object upsert that returns the row index; a proxy already in this realm returns its
     * own index without any writes.
     */
    public static long insertOrUpdate(t realm, RealmMySkill object, Map<z, Long> cache) {

        if (object instanceof l_2) {

            l_2 objectProxy = (l_2) object;
            if (objectProxy.realmGet$proxyState().e != null && objectProxy.realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                return objectProxy.realmGet$proxyState().c.getIndex();
            }
        }

        Table table = realm.i.f(RealmMySkill.class);
        long tableNativePtr = table.a_5;
        realm.i.a();
        RealmMySkillColumnInfo columnInfo = (RealmMySkillColumnInfo) realm.i.f.a(RealmMySkill.class);
        long pkColumnIndex = columnInfo.skillIdIndex;
        String primaryKeyValue = object.realmGet$skillId();
        long rowIndex;

        if (primaryKeyValue == null) {

            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);

        } else {

            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }

        // A hit keeps the found row index, and the writes below replace all three non-key columns.
        if (rowIndex == -1L) {

            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }

        cache.put(object, rowIndex);

        String realmGet$skillType = object.realmGet$skillType();
        if (realmGet$skillType != null) {

            Table.nativeSetString(tableNativePtr, columnInfo.skillTypeIndex, rowIndex, realmGet$skillType, false);

        } else {

            Table.nativeSetNull(tableNativePtr, columnInfo.skillTypeIndex, rowIndex, false);
        }

        String realmGet$skillName = object.realmGet$skillName();
        if (realmGet$skillName != null) {

            Table.nativeSetString(tableNativePtr, columnInfo.skillNameIndex, rowIndex, realmGet$skillName, false);

        } else {

            Table.nativeSetNull(tableNativePtr, columnInfo.skillNameIndex, rowIndex, false);
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.followStatusIndex, rowIndex, object.realmGet$followStatus(), false);
        return rowIndex;
    }

    /**
     * Copies a managed object into a new plain RealmMySkill, using the cache to share one copy per
     * source object. It returns null past maxDepth or for null input.
     */
    public static RealmMySkill createDetachedCopy(RealmMySkill realmObject, int currentDepth, int maxDepth, Map<z, l_2.a<z>> cache) {

        if (currentDepth > maxDepth || realmObject == null) {

            return null;
        }

        l_2.a<z> cachedObject = cache.get(realmObject);

        RealmMySkill unmanagedObject;

        if (cachedObject == null) {

            unmanagedObject = new RealmMySkill();
            cache.put(realmObject, new l_2.a<z>(currentDepth, unmanagedObject));

        } else {

            // The entry's a value is the depth at which the copy was last filled; reaching the
            // object again at that depth or deeper returns the cached copy unchanged. Example:
            // filled at depth 2, met again at depth 3, returns as is.
            if (currentDepth >= cachedObject.a) {

                return (RealmMySkill) cachedObject.b;
            }

            // Met again at a shallower depth, such as depth 1 after depth 2, the same copy is
            // refilled and the new depth recorded, so the shallowest visit governs.
            unmanagedObject = (RealmMySkill) cachedObject.b;
            cachedObject.a = currentDepth;
        }

        unmanagedObject.realmSet$skillId(realmObject.realmGet$skillId());

        unmanagedObject.realmSet$skillType(realmObject.realmGet$skillType());

        unmanagedObject.realmSet$skillName(realmObject.realmGet$skillName());

        unmanagedObject.realmSet$followStatus(realmObject.realmGet$followStatus());

        return unmanagedObject;
    }

    /**
     * Overwrites the row matching newObject's key with all four of newObject's values in one
     * native create-or-update call, then returns the proxy already bound to that row.
     */
    public static RealmMySkill update(t realm, RealmMySkillColumnInfo columnInfo, RealmMySkill realmObject, RealmMySkill newObject, Map<z, l_2> cache, Set<ImportFlag> flags) {

        Table table = realm.i.f(RealmMySkill.class);
        OsSharedRealm sharedRealm = table.c_4;
        long sharedRealmPtr = sharedRealm.getNativePtr();
        long tableNativePtr = table.a_5;

        // One builder slot per column index, from 0 through maxColumnIndexValue.
        long builderPtr = OsObjectBuilder.nativeCreateBuilder(columnInfo.maxColumnIndexValue + 1L);
        // Passing CHECK_SAME_VALUES_BEFORE_SET lets the native call skip writes whose values are
        // unchanged.
        boolean ignoreSameValues = flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);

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

        Boolean followStatus = Boolean.valueOf(newObject.realmGet$followStatus());
        if (followStatus == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.followStatusIndex);
        } else {
            OsObjectBuilder.nativeAddBoolean(builderPtr, columnInfo.followStatusIndex, followStatus);
        }

        try {
            // The true argument lets the call update the existing row that has this key, where
            // copy passes false.
            OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tableNativePtr, builderPtr, true, ignoreSameValues);
        } finally {
            // The native builder is released in finally so it does not leak when the
            // create-or-update throws.
            OsObjectBuilder.nativeDestroyBuilder(builderPtr);
        }

        return realmObject;
    }

    /**
     * Returns the object unchanged if it already belongs to this realm, rejects objects from a
     * realm with a different a_5, reuses cached proxies, and otherwise updates a matching row or
     * copies into a new one. Example: update true with key "s9" absent takes the copy path.
     */
    public static RealmMySkill copyOrUpdate(t realm, RealmMySkillColumnInfo columnInfo, RealmMySkill object, boolean update, Map<z, l_2> cache, Set<ImportFlag> flags) {

        BaseRealm otherRealm = object instanceof l_2 ? ((l_2) object).realmGet$proxyState().e : null;

        if (otherRealm != null) {

            // A different a_5 is reported as an object from another thread, and no copy is
            // attempted.
            if (otherRealm.a_5 != realm.a_5) {

                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }

            // The same b_3.c_4 string means the object is already stored here, so it is returned
            // without writes.
            if (otherRealm.b_3.c_4.equals(realm.b_3.c_4)) {

                return object;
            }
        }

        final BaseRealm.c_2 threadContext = BaseRealm.h.get();
        // A source object already handled in this operation maps to its proxy, which keeps shared
        // references to a single row.
        l_2 realmObject = cache.get(object);
        if (realmObject != null) {
            return (RealmMySkill) realmObject;
        }

        com_zaldelor_model_realmobj_RealmMySkillRealmProxy obj = null;
        boolean canUpdate = update;
        if (update) {
            Table table = realm.i.f(RealmMySkill.class);
            long pkColumnIndex = columnInfo.skillIdIndex;
            long rowIndex;
            String primaryKeyValue = object.realmGet$skillId();

            if (primaryKeyValue == null) {

                rowIndex = table.b(pkColumnIndex);

            } else {

                rowIndex = table.c(pkColumnIndex, primaryKeyValue);
            }

            // Only a found row can be updated; on a miss canUpdate turns false and the object is
            // copied instead.
            if (rowIndex != -1L) {

                try {

                    threadContext.a = realm;
                    threadContext.b = table.l(rowIndex);
                    threadContext.c = columnInfo;
                    threadContext.d = false;
                    threadContext.e = Collections.emptyList();
                    obj = new io.realm.com_zaldelor_model_realmobj_RealmMySkillRealmProxy();
                    // The proxy is cached before update runs, so later lookups of the same source
                    // object return it.
                    cache.put(object, obj);

                } finally {

                    threadContext.a();
                }

            } else {

                canUpdate = false;
            }
        }

        return canUpdate ?

                update(realm, columnInfo, obj, object, cache, flags) :

                copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject's four values and returns a proxy bound to it, or the
     * cached proxy if this source object was already copied.
     */
    public static RealmMySkill copy(t realm, RealmMySkillColumnInfo columnInfo, RealmMySkill newObject, boolean update, Map<z, l_2> cache, Set<ImportFlag> flags) {

        l_2 realmProxy = cache.get(newObject);

        if (realmProxy != null) {
            return (RealmMySkill) realmProxy;
        }

        Table table = realm.i.f(RealmMySkill.class);
        OsSharedRealm sharedRealm = table.c_4;
        long sharedRealmPtr = sharedRealm.getNativePtr();
        long tableNativePtr = table.a_5;

        long builderPtr = OsObjectBuilder.nativeCreateBuilder(columnInfo.maxColumnIndexValue + 1L);
        f_2 nativeContext = sharedRealm.context;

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

        Boolean followStatus = Boolean.valueOf(newObject.realmGet$followStatus());
        if (followStatus == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.followStatusIndex);
        } else {
            OsObjectBuilder.nativeAddBoolean(builderPtr, columnInfo.followStatusIndex, followStatus);
        }

        UncheckedRow row;
        try {
            // The false flags create without updating and without same-value checks, so an
            // existing key is left to the native call to handle.
            long rowPtr = OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tableNativePtr, builderPtr, false, false);
            // Wraps the native row pointer returned by the builder so a proxy can be bound to it.
            row = new UncheckedRow(nativeContext, table, rowPtr);
        } finally {
            OsObjectBuilder.nativeDestroyBuilder(builderPtr);
        }

        com_zaldelor_model_realmobj_RealmMySkillRealmProxy realmObject = newProxyInstance(realm, row);

        // The cache maps the plain source object to its managed proxy for later lookups in the
        // same operation.
        cache.put(newObject, realmObject);

        return realmObject;
    }

    @Override
    public String toString() {
        // When b0.isValid(this) is false a fixed text is returned, and no column is read.
        if (!b0.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = AppHelpers.newBuilder("RealmMySkill = proxy[", "{skillId:");
        // Each string column is read through its getter and printed as "null" when empty of a
        // value.
        AppHelpers.appendAll(stringBuilder, realmGet$skillId() != null ? realmGet$skillId() : "null", "}", ",", "{skillType:");
        AppHelpers.appendAll(stringBuilder, realmGet$skillType() != null ? realmGet$skillType() : "null", "}", ",", "{skillName:");
        AppHelpers.appendAll(stringBuilder, realmGet$skillName() != null ? realmGet$skillName() : "null", "}", ",", "{followStatus:");
        return stringBuilder.append(realmGet$followStatus()).append("}").append("]").toString();
    }

    /**
     * Two proxies are equal when they name the same realm string, the same table and the same row
     * index, so separate proxy instances for one row compare equal; the exact class must match, so
     * subclasses never equal it.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || com_zaldelor_model_realmobj_RealmMySkillRealmProxy.class != o.getClass()) return false;

        com_zaldelor_model_realmobj_RealmMySkillRealmProxy aRealmMySkill = (com_zaldelor_model_realmobj_RealmMySkillRealmProxy)o;

        String realmName = this.proxyState.e.b_3.c_4;
        String otherRealmName = aRealmMySkill.proxyState.e.b_3.c_4;
        // The comparison is null-safe: two null realm strings count as equal.
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = this.proxyState.c.getTable().j();
        String otherTableName = aRealmMySkill.proxyState.c.getTable().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return this.proxyState.c.getIndex() == aRealmMySkill.proxyState.c.getIndex();

    }

    /**
     * Combines the same three values equals compares, so equal proxies always share a hash.
     */
    @Override
    public int hashCode() {
        String realmName = this.proxyState.e.b_3.c_4;
        String tableName = this.proxyState.c.getTable().j();
        long index = this.proxyState.c.getIndex();

        // Starts from 527, which is 17 * 31, then multiplies by 31 for each further value.
        int result = 527 + ((realmName != null) ?
                realmName.hashCode() : 0);

        result = 31 * result + ((tableName != null) ?
                tableName.hashCode() : 0);

        // Folds the 64-bit row index into an int by XORing its high and low halves; for index 5
        // the high half is 0 and the term is 5.
        result = 31 * result + (int)(index ^ (index >>> 32));

        return result;
    }

    /**
     * Resolves this class's column info from the realm's schema, fills the per-thread context with
     * the realm, row, column info, a false flag and an empty exclude list, constructs the proxy
     * while that context is set, and then calls threadContext.a().
     */
    public static com_zaldelor_model_realmobj_RealmMySkillRealmProxy newProxyInstance(BaseRealm realm, n_2 row) {

        BaseRealm.c_2 threadContext = BaseRealm.h.get();

        f0 schemaInfo = realm.k();
        // schemaInfo.a() is called before its column-info map is read, the same order used with
        // realm.i elsewhere in this class.
        schemaInfo.a();
        c_2 columnInfo = schemaInfo.f.a(RealmMySkill.class);

        List<String> excludeFields = Collections.emptyList();
        threadContext.a = realm;
        threadContext.b = row;
        threadContext.c = columnInfo;
        threadContext.d = false;
        threadContext.e = excludeFields;

        com_zaldelor_model_realmobj_RealmMySkillRealmProxy realmObj = new com_zaldelor_model_realmobj_RealmMySkillRealmProxy();

        threadContext.a();

        return realmObj;
    }

    /**
     * The same name the schema and column-info lookups use for this class's table.
     */
    public static String getSimpleClassName() {
        return "RealmMySkill";
    }
}
