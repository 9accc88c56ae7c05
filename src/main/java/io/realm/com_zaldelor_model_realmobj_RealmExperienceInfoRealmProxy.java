/*
 * Maps the RealmExperienceInfo model onto a Realm table row with eight columns: a string primary
 * key id, five string columns that accept null, and two long dates. Each instance reads and writes
 * its row through proxyState, which realm$injectObjectContext fills from a thread-local object
 * context. copyOrUpdate, createOrUpdateUsingJsonObject and newProxyInstance load that context just
 * before they construct a proxy. The static methods create rows from JSON objects or streams, copy
 * plain objects into a realm (copy for new rows, update for rows already present), bulk-write
 * through raw native table calls, and build detached copies. Column keys come from the nested
 * class a, which reads them from the schema that createExpectedObjectSchemaInfo describes.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.zaldelor.model.realmobj.RealmExperienceInfo;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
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
import l.b.s_2;
import l.b.t;
import l.b.t0;
import l.b.w1.c_2;
import l.b.w1.f_2;
import l.b.w1.l_2;
import l.b.w1.n_2;
import l.b.z;

import org.json.JSONException;
import org.json.JSONObject;

public class com_zaldelor_model_realmobj_RealmExperienceInfoRealmProxy extends RealmExperienceInfo
    implements l_2, t0 {

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance
     * each time rather than building a new one.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this object's table, taken from the object context in
     * realm$injectObjectContext; every getter and setter finds its column in the bound row through
     * these keys.
     */
    public a columnInfo;
    /**
     * Row binding for this instance: e holds the realm, c the row, and f and g the context's d and
     * e values, all copied in realm$injectObjectContext. It stays null until that method runs.
     */
    public s_2<RealmExperienceInfo> proxyState;

    /**
     * Looks up the column key of each of the eight fields by name in the RealmExperienceInfo
     * schema, so row access uses stored keys instead of name lookups. The fields map as f id, g
     * professionId, h designation, i firmName, j firmId, k description, l fromDate and m toDate.
     */
    public static final class a extends c_2 {
        public long f;
        public long g;
        public long h;
        public long i;
        public long j;
        public long k;
        public long l;
        public long m;
        /**
         * Read from the object schema itself rather than from a named column; copy and update size
         * their native builders as e + 1.
         */
        public long e;

        /**
         * The 8 passed to the superclass matches the eight columns looked up here and declared in
         * createExpectedObjectSchemaInfo; each a(...) call passes the field name twice and reads
         * the key from the same object schema.
         */
        public a(OsSchemaInfo schemaInfo) {
            super(8, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmExperienceInfo");
            this.f = a("id", "id", objectSchemaInfo);
            this.g = a("professionId", "professionId", objectSchemaInfo);
            this.h = a("designation", "designation", objectSchemaInfo);
            this.i = a("firmName", "firmName", objectSchemaInfo);
            this.j = a("firmId", "firmId", objectSchemaInfo);
            this.k = a("description", "description", objectSchemaInfo);
            this.l = a("fromDate", "fromDate", objectSchemaInfo);
            this.m = a("toDate", "toDate", objectSchemaInfo);
            this.e = objectSchemaInfo.a();
        }

        /**
         * Copies all nine keys, e included, from src into dst; both arguments must be instances of
         * this class a, or the casts throw ClassCastException.
         */
        @Override
        public final void b(c_2 src, c_2 dst) {
            final a srcInfo = (a) src;
            final a dstInfo = (a) dst;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
            dstInfo.i = srcInfo.i;
            dstInfo.j = srcInfo.j;
            dstInfo.k = srcInfo.k;
            dstInfo.l = srcInfo.l;
            dstInfo.m = srcInfo.m;
            dstInfo.e = srcInfo.e;
        }
    }

    public com_zaldelor_model_realmobj_RealmExperienceInfoRealmProxy() {
        proxyState.c();
    }

    /**
     * Copies the fields of the thread-local context that the static factories fill before they
     * call new, so those factories must set context fields a to e before constructing a proxy. The
     * early return stops a second call from replacing an existing binding.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // BaseRealm.h is read with get(). Each factory in this class writes a, b, c, d and e on
        // this same object before construction and calls a() on it afterwards.
        final BaseRealm.c_2 context = (BaseRealm.c_2) BaseRealm.h.get();
        this.columnInfo = (a) context.c;
        proxyState = new s_2<RealmExperienceInfo>(this);
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    /**
     * Calls b() on the realm in proxyState.e before the read, then returns the string stored in
     * the bound row under column key f.
     */
    @Override
    public String realmGet$id() {
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.f);
    }

    /**
     * Never stores a value. When proxyState.b is set it returns silently; otherwise it calls b()
     * on the realm and then throws, because id is the primary key and cannot change once the
     * object exists.
     */
    @Override
    public void realmSet$id(String value) {
        if (proxyState.b) {
            return;
        }

        proxyState.e.b();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Same pattern as realmGet$id: b() on the realm first, then a string read from column g.
     */
    @Override
    public String realmGet$professionId() {
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.g);
    }

    /**
     * Two write paths. When proxyState.b is set, the value goes through the row's table with a
     * final true argument, but only if proxyState.f is also set; the factories in this file always
     * copy false into context d, so proxies they build skip that write. Otherwise b() runs on the
     * realm first, then a null value becomes setNull and any other value becomes setString on
     * column g.
     */
    @Override
    public void realmSet$professionId(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            n_2 row = proxyState.c;
            if (value == null) {
                row.getTable().t(columnInfo.g, row.getIndex(), true);
            } else {
                row.getTable().u(columnInfo.g, row.getIndex(), value, true);
            }
        } else {
            proxyState.e.b();
            if (value == null) {
                proxyState.c.setNull(columnInfo.g);
            } else {
                proxyState.c.setString(columnInfo.g, value);
            }
        }
    }

    /**
     * Reads column h after calling b() on the realm.
     */
    @Override
    public String realmGet$designation() {
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.h);
    }

    /**
     * Same two-path write as realmSet$professionId, aimed at column h: a null value goes to t(...)
     * on the table path and to setNull on the direct path.
     */
    @Override
    public void realmSet$designation(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            n_2 row = proxyState.c;
            if (value == null) {
                row.getTable().t(columnInfo.h, row.getIndex(), true);
            } else {
                row.getTable().u(columnInfo.h, row.getIndex(), value, true);
            }
        } else {
            proxyState.e.b();
            if (value == null) {
                proxyState.c.setNull(columnInfo.h);
            } else {
                proxyState.c.setString(columnInfo.h, value);
            }
        }
    }

    /**
     * Reads column i after calling b() on the realm.
     */
    @Override
    public String realmGet$firmName() {
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.i);
    }

    /**
     * Same two-path write as the other string setters, on column i.
     */
    @Override
    public void realmSet$firmName(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            n_2 row = proxyState.c;
            if (value == null) {
                row.getTable().t(columnInfo.i, row.getIndex(), true);
            } else {
                row.getTable().u(columnInfo.i, row.getIndex(), value, true);
            }
        } else {
            proxyState.e.b();
            if (value == null) {
                proxyState.c.setNull(columnInfo.i);
            } else {
                proxyState.c.setString(columnInfo.i, value);
            }
        }
    }

    /**
     * Reads column j after calling b() on the realm.
     */
    @Override
    public String realmGet$firmId() {
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.j);
    }

    /**
     * Same two-path write as the other string setters, on column j.
     */
    @Override
    public void realmSet$firmId(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            n_2 row = proxyState.c;
            if (value == null) {
                row.getTable().t(columnInfo.j, row.getIndex(), true);
            } else {
                row.getTable().u(columnInfo.j, row.getIndex(), value, true);
            }
        } else {
            proxyState.e.b();
            if (value == null) {
                proxyState.c.setNull(columnInfo.j);
            } else {
                proxyState.c.setString(columnInfo.j, value);
            }
        }
    }

    /**
     * Reads column k after calling b() on the realm.
     */
    @Override
    public String realmGet$description() {
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.k);
    }

    /**
     * Same two-path write as the other string setters, on column k.
     */
    @Override
    public void realmSet$description(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            n_2 row = proxyState.c;
            if (value == null) {
                row.getTable().t(columnInfo.k, row.getIndex(), true);
            } else {
                row.getTable().u(columnInfo.k, row.getIndex(), value, true);
            }
        } else {
            proxyState.e.b();
            if (value == null) {
                proxyState.c.setNull(columnInfo.k);
            } else {
                proxyState.c.setString(columnInfo.k, value);
            }
        }
    }

    /**
     * Returns a primitive long from column l, so this getter has no null result; the JSON readers
     * reject null for this field.
     */
    @Override
    public long realmGet$fromDate() {
        proxyState.e.b();
        return proxyState.c.getLong(columnInfo.l);
    }

    /**
     * Like the string setters but with no null branch, since the parameter is primitive: s(...) on
     * the table path, setLong on the direct path, both on column l.
     */
    @Override
    public void realmSet$fromDate(long value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            n_2 row = proxyState.c;
            row.getTable().s(columnInfo.l, row.getIndex(), value, true);
        } else {
            proxyState.e.b();
            proxyState.c.setLong(columnInfo.l, value);
        }
    }

    /**
     * Returns a primitive long from column m after calling b() on the realm.
     */
    @Override
    public long realmGet$toDate() {
        proxyState.e.b();
        return proxyState.c.getLong(columnInfo.m);
    }

    /**
     * Same two-path write as realmSet$fromDate, on column m.
     */
    @Override
    public void realmSet$toDate(long value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            n_2 row = proxyState.c;
            row.getTable().s(columnInfo.m, row.getIndex(), value, true);
        } else {
            proxyState.e.b();
            proxyState.c.setLong(columnInfo.m, value);
        }
    }

    /**
     * Exposes the binding to static code. copyOrUpdate and insert use it to tell whether an object
     * already belongs to a realm, by testing its e against null and comparing the b_3.c_4 strings.
     */
    @Override
    public s_2<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Describes the table this class expects: its name, eight properties and a zero second count.
     * id is the only property with the first two flags set, and only the two INTEGER date columns
     * set the third flag; the JSON readers below refuse null for exactly those two fields.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("RealmExperienceInfo", 8, 0);
        builder.b("id", RealmFieldType.STRING, true, true, false);
        builder.b("professionId", RealmFieldType.STRING, false, false, false);
        builder.b("designation", RealmFieldType.STRING, false, false, false);
        builder.b("firmName", RealmFieldType.STRING, false, false, false);
        builder.b("firmId", RealmFieldType.STRING, false, false, false);
        builder.b("description", RealmFieldType.STRING, false, false, false);
        builder.b("fromDate", RealmFieldType.INTEGER, false, false, true);
        builder.b("toDate", RealmFieldType.INTEGER, false, false, true);
        return builder.c();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static a createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a(schemaInfo);
    }

    /**
     * Same table name as the schema builder and the lookup in a(...); all three strings must stay
     * equal.
     */
    public static String getSimpleClassName() {
        return "RealmExperienceInfo";
    }

    /**
     * With update set, first looks for an existing row whose id equals the JSON id (a JSON null id
     * searches for a null key) and wraps that row in a proxy. If no row is found, or update is
     * false, realm.q creates a row with the id. Each field key present in the JSON is then applied
     * through the setters, and missing keys leave the row's values as they are. Example:
     * {"id":"a1","firmName":null} with update true and an existing row a1 sets firmName to null
     * and keeps every other column.
     */
    public static RealmExperienceInfo createOrUpdateUsingJsonObject(t realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        com_zaldelor_model_realmobj_RealmExperienceInfoRealmProxy obj = null;
        if (update) {
            Table table = realm.i.f(RealmExperienceInfo.class);
            f0 schema = realm.i;
            schema.a();
            // The id column key comes from the column info cached in the schema, because no proxy
            // exists yet to supply one.
            long pkColumnIndex = ((com_zaldelor_model_realmobj_RealmExperienceInfoRealmProxy.a) schema.f.a(RealmExperienceInfo.class)).f;
            long rowIndex;
            if (json.isNull("id")) {
                rowIndex = table.b(pkColumnIndex);
            } else {
                rowIndex = table.c(pkColumnIndex, json.getString("id"));
            }
            // -1 means no row holds that key; obj then stays null, and the creation branch below
            // runs even though update was requested.
            if (rowIndex != -1L) {
                final BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
                // objectContext.a() sits in finally so it runs even when fetching the row or
                // constructing the proxy throws.
                try {
                    UncheckedRow row = table.l(rowIndex);
                    f0 rowSchema = realm.i;
                    rowSchema.a();
                    c_2 rowColumnInfo = rowSchema.f.a(RealmExperienceInfo.class);
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = rowColumnInfo;
                    objectContext.d = false;
                    objectContext.e = Collections.<String> emptyList();
                    obj = new com_zaldelor_model_realmobj_RealmExperienceInfoRealmProxy();
                } finally {
                    objectContext.a();
                }
            }
        }
        if (obj == null) {
            // Creation needs the key entry itself: a JSON object without an id entry is rejected,
            // while an explicit null id is passed on as a null key.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (com_zaldelor_model_realmobj_RealmExperienceInfoRealmProxy) realm.q(RealmExperienceInfo.class,
                            null, true, excludeFields);
                } else {
                    obj = (com_zaldelor_model_realmobj_RealmExperienceInfoRealmProxy) realm.q(RealmExperienceInfo.class,
                            json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        if (json.has("professionId")) {
            if (json.isNull("professionId")) {
                obj.realmSet$professionId(null);
            } else {
                obj.realmSet$professionId(json.getString("professionId"));
            }
        }
        if (json.has("designation")) {
            if (json.isNull("designation")) {
                obj.realmSet$designation(null);
            } else {
                obj.realmSet$designation(json.getString("designation"));
            }
        }
        if (json.has("firmName")) {
            if (json.isNull("firmName")) {
                obj.realmSet$firmName(null);
            } else {
                obj.realmSet$firmName(json.getString("firmName"));
            }
        }
        if (json.has("firmId")) {
            if (json.isNull("firmId")) {
                obj.realmSet$firmId(null);
            } else {
                obj.realmSet$firmId(json.getString("firmId"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                obj.realmSet$description(null);
            } else {
                obj.realmSet$description(json.getString("description"));
            }
        }
        // fromDate has no null form, so an explicit JSON null is an error rather than a clear; an
        // absent key simply keeps the stored value.
        if (json.has("fromDate")) {
            if (json.isNull("fromDate")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fromDate' to null.");
            } else {
                obj.realmSet$fromDate(json.getLong("fromDate"));
            }
        }
        if (json.has("toDate")) {
            if (json.isNull("toDate")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'toDate' to null.");
            } else {
                obj.realmSet$toDate(json.getLong("toDate"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object into a plain RealmExperienceInfo and hands it to realm.o only after
     * the whole object is consumed, so field order in the stream does not matter. Unknown names
     * are skipped, and a repeated name overwrites the earlier value. Example:
     * {"firmId":"f9","id":"x","extra":1} sets firmId, then id, skips extra and passes the object
     * on.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static RealmExperienceInfo createUsingJsonStream(t realm, JsonReader reader)
        throws IOException {
        RealmExperienceInfo obj = new RealmExperienceInfo();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek() chooses between reading a string and consuming the NULL token;
                // skipValue() moves the reader past the null so the next nextName() call works.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$id(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$id(null);
                }
                // Set even for a null id, so the check after endObject fails only when the id name
                // is missing entirely.
                jsonHasPrimaryKey = true;
            } else if (name.equals("professionId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$professionId(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$professionId(null);
                }
            } else if (name.equals("designation")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$designation(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$designation(null);
                }
            } else if (name.equals("firmName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$firmName(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$firmName(null);
                }
            } else if (name.equals("firmId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$firmId(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$firmId(null);
                }
            } else if (name.equals("description")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$description(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$description(null);
                }
            } else if (name.equals("fromDate")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$fromDate(reader.nextLong());
                } else {
                    // The null token is consumed before the throw, leaving the reader positioned
                    // after that value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'fromDate' to null.");
                }
            } else if (name.equals("toDate")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$toDate(reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'toDate' to null.");
                }
            } else {
                reader.skipValue();
            }
        }
        // endObject runs before the key check, so a missing id is reported only after the whole
        // object has been read.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        return realm.o(obj);
    }

    /**
     * Returns the input unchanged if it is already bound to a realm with the same b_3.c_4 string,
     * and refuses objects bound to a realm whose a_5 differs. Otherwise the cache is consulted so
     * that one source object yields one result. With update set and a row already holding the same
     * id, that row is wrapped, cached and overwritten through update; in every other case copy
     * inserts a new row.
     */
    public static RealmExperienceInfo copyOrUpdate(t realm, com_zaldelor_model_realmobj_RealmExperienceInfoRealmProxy.a columnInfo, RealmExperienceInfo realmObject, boolean update,
            Map<z,l_2> cache, Set<ImportFlag> flags) {
        if (realmObject instanceof l_2) {
            l_2 rowObject = (l_2) realmObject;
            // Only objects already bound to a realm (non-null e) take this shortcut; plain objects
            // go straight to the cache check.
            if (rowObject.realmGet$proxyState().e != null) {
                BaseRealm otherRealm = rowObject.realmGet$proxyState().e;
                // The a_5 values must match, or the copy is refused with the thread message.
                if (otherRealm.a_5 != realm.a_5) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An equal b_3.c_4 string means the object already lives in this realm, so it is
                // returned rather than copied.
                if (otherRealm.b_3.c_4.equals(realm.b_3.c_4)) {
                    return realmObject;
                }
            }
        }
        final BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
        // The cache is checked before any row work, so an object reached twice during one
        // operation is copied only once.
        l_2 cachedRealmObject = cache.get(realmObject);
        if (cachedRealmObject != null) {
            return (RealmExperienceInfo) cachedRealmObject;
        }

        com_zaldelor_model_realmobj_RealmExperienceInfoRealmProxy realmObjectCopy = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.i.f(RealmExperienceInfo.class);
            long pkColumnIndex = columnInfo.f;
            long rowIndex;
            String primaryKeyValue = realmObject.realmGet$id();
            if (primaryKeyValue == null) {
                rowIndex = table.b(pkColumnIndex);
            } else {
                rowIndex = table.c(pkColumnIndex, primaryKeyValue);
            }
            // No row has this key, so the call falls through to copy, which still receives the
            // original update flag.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    UncheckedRow row = table.l(rowIndex);
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = columnInfo;
                    objectContext.d = false;
                    objectContext.e = Collections.<String> emptyList();
                    realmObjectCopy = new com_zaldelor_model_realmobj_RealmExperienceInfoRealmProxy();
                    // Cached before update runs, so later lookups for this source object return
                    // this same proxy.
                    cache.put(realmObject, realmObjectCopy);
                } finally {
                    objectContext.a();
                }
            }
        }
        if (canUpdate) {
            return update(realm, columnInfo, realmObjectCopy, realmObject, cache, flags);
        } else {
            return copy(realm, columnInfo, realmObject, update, cache, flags);
        }
    }

    /**
     * Gathers every column of newObject into a native OsObjectBuilder, creates the row through
     * nativeCreateOrUpdate with false for both flags, and wraps the returned row pointer in a new
     * proxy. The builder is destroyed in finally whatever the outcome, because it is a native
     * allocation reachable only through builderPtr. The result is cached under newObject, so
     * repeated copies in the same call reuse it.
     */
    public static RealmExperienceInfo copy(t realm, com_zaldelor_model_realmobj_RealmExperienceInfoRealmProxy.a columnInfo, RealmExperienceInfo newObject, boolean update,
            Map<z,l_2> cache, Set<ImportFlag> flags) {
        l_2 cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmExperienceInfo) cachedRealmObject;
        }

        Table table = realm.i.f(RealmExperienceInfo.class);
        long maxColumnIndex = columnInfo.e;
        OsSharedRealm sharedRealm = table.c_4;
        long sharedRealmPtr = sharedRealm.getNativePtr();
        long tableNativePtr = table.a_5;
        // Sized one past columnInfo.e so that keys up to e fit in the builder.
        long builderPtr = OsObjectBuilder.nativeCreateBuilder(maxColumnIndex + 1L);
        f_2 context = sharedRealm.context;
        flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);

        // Add all non-"object reference" fields
        String id = newObject.realmGet$id();
        if (id == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.f);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.f, id);
        }
        String professionId = newObject.realmGet$professionId();
        if (professionId == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.g);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.g, professionId);
        }
        String designation = newObject.realmGet$designation();
        if (designation == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.h);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.h, designation);
        }
        String firmName = newObject.realmGet$firmName();
        if (firmName == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.i);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.i, firmName);
        }
        String firmId = newObject.realmGet$firmId();
        if (firmId == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.j);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.j, firmId);
        }
        String description = newObject.realmGet$description();
        if (description == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.k);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.k, description);
        }
        Long fromDate = newObject.realmGet$fromDate();
        if (fromDate == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.l);
        } else {
            OsObjectBuilder.nativeAddInteger(builderPtr, columnInfo.l, fromDate);
        }
        Long toDate = newObject.realmGet$toDate();
        if (toDate == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.m);
        } else {
            OsObjectBuilder.nativeAddInteger(builderPtr, columnInfo.m, toDate);
        }

        UncheckedRow row;
        try {
            // Both flags are false here, while update passes true as the first.
            long rowPtr = OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tableNativePtr, builderPtr, false, false);
            row = new UncheckedRow(context, table, rowPtr);
        } finally {
            OsObjectBuilder.nativeDestroyBuilder(builderPtr);
        }
        // newProxyInstance loads this row into the thread-local context before construction, so
        // the returned proxy is bound to the new row.
        com_zaldelor_model_realmobj_RealmExperienceInfoRealmProxy realmObject = newProxyInstance(realm, row);
        cache.put(newObject, realmObject);
        return realmObject;
    }

    /**
     * Loads the realm, the row, the schema's column info for RealmExperienceInfo, false and an
     * empty list into the thread-local context, constructs the proxy, then calls a() on the
     * context. The fields must be set before new, because realm$injectObjectContext reads exactly
     * these five.
     */
    public static com_zaldelor_model_realmobj_RealmExperienceInfoRealmProxy newProxyInstance(BaseRealm realm, n_2 row) {
        final BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
        f0 schema = realm.k();
        schema.a();
        c_2 rowColumnInfo = schema.f.a(RealmExperienceInfo.class);
        objectContext.a = realm;
        objectContext.b = row;
        objectContext.c = rowColumnInfo;
        objectContext.d = false;
        objectContext.e = Collections.<String> emptyList();
        com_zaldelor_model_realmobj_RealmExperienceInfoRealmProxy obj = new com_zaldelor_model_realmobj_RealmExperienceInfoRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Writes one object straight into the table with raw native setters and returns its row index;
     * an object already bound to this realm (same b_3.c_4 string) just returns its current index.
     * Only new keys are accepted: when a row with the same id exists, the branch calls Table.v
     * with the key and then throws, so nothing is written. String columns are written only when
     * non-null, while both dates are always written.
     */
    public static long insert(t realm, RealmExperienceInfo object, Map<z,Long> cache) {
        if (object instanceof l_2) {
            l_2 rowObject = (l_2) object;
            if (rowObject.realmGet$proxyState().e != null && rowObject.realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                return rowObject.realmGet$proxyState().c.getIndex();
            }
        }
        Table table = realm.i.f(RealmExperienceInfo.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        com_zaldelor_model_realmobj_RealmExperienceInfoRealmProxy.a columnInfo = (com_zaldelor_model_realmobj_RealmExperienceInfoRealmProxy.a) schema.f.a(RealmExperienceInfo.class);
        long pkColumnIndex = columnInfo.f;
        long rowIndex;
        String primaryKeyValue = object.realmGet$id();
        // A null id searches for the row whose key is null, so a second object with a null id
        // counts as a duplicate like any other key.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.v(primaryKeyValue);
            throw null;
        }
        // The index is cached before the columns are filled, so the object maps to its row as soon
        // as the row exists.
        cache.put(object, rowIndex);
        String realmGet$professionId = object.realmGet$professionId();
        if (realmGet$professionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$professionId, false);
        }
        String realmGet$designation = object.realmGet$designation();
        if (realmGet$designation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$designation, false);
        }
        String realmGet$firmName = object.realmGet$firmName();
        if (realmGet$firmName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$firmName, false);
        }
        String realmGet$firmId = object.realmGet$firmId();
        if (realmGet$firmId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$firmId, false);
        }
        String realmGet$description = object.realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$description, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.realmGet$fromDate(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, object.realmGet$toDate(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insert: resolves the table, its pointer and the column info once, then handles
     * each object in turn. Objects already in the cache are skipped, and objects already bound to
     * this realm are cached under their existing index without any write.
     */
    public static void insert(t realm, Iterator<? extends z> objects, Map<z,Long> cache) {
        Table table = realm.i.f(RealmExperienceInfo.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        com_zaldelor_model_realmobj_RealmExperienceInfoRealmProxy.a columnInfo = (com_zaldelor_model_realmobj_RealmExperienceInfoRealmProxy.a) schema.f.a(RealmExperienceInfo.class);
        long pkColumnIndex = columnInfo.f;
        RealmExperienceInfo object = null;
        while (objects.hasNext()) {
            object = (RealmExperienceInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof l_2) {
                    l_2 rowObject = (l_2) object;
                    if (rowObject.realmGet$proxyState().e != null && rowObject.realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                        cache.put(object, rowObject.realmGet$proxyState().c.getIndex());
                        continue;
                    }
                }
                long rowIndex;
                String primaryKeyValue = object.realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.v(primaryKeyValue);
                    throw null;
                }
                cache.put(object, rowIndex);
                String realmGet$professionId = object.realmGet$professionId();
                if (realmGet$professionId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$professionId, false);
                }
                String realmGet$designation = object.realmGet$designation();
                if (realmGet$designation != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$designation, false);
                }
                String realmGet$firmName = object.realmGet$firmName();
                if (realmGet$firmName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$firmName, false);
                }
                String realmGet$firmId = object.realmGet$firmId();
                if (realmGet$firmId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$firmId, false);
                }
                String realmGet$description = object.realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$description, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.realmGet$fromDate(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, object.realmGet$toDate(), false);
            }
        }
    }

    /**
     * Unlike insert, an existing row with the same id is reused and overwritten rather than
     * rejected. That row may hold earlier values, so each string column is written either as the
     * new string or as an explicit null; leaving nulls unwritten would keep the old data. Example:
     * a stored row with firmName "X" and an object whose firmName is null ends with firmName null.
     */
    public static long insertOrUpdate(t realm, RealmExperienceInfo object, Map<z,Long> cache) {
        if (object instanceof l_2) {
            l_2 rowObject = (l_2) object;
            if (rowObject.realmGet$proxyState().e != null && rowObject.realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                return rowObject.realmGet$proxyState().c.getIndex();
            }
        }
        Table table = realm.i.f(RealmExperienceInfo.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        com_zaldelor_model_realmobj_RealmExperienceInfoRealmProxy.a columnInfo = (com_zaldelor_model_realmobj_RealmExperienceInfoRealmProxy.a) schema.f.a(RealmExperienceInfo.class);
        long pkColumnIndex = columnInfo.f;
        long rowIndex;
        String primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key creates a row; otherwise the row that was found is overwritten below.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$professionId = object.realmGet$professionId();
        if (realmGet$professionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$professionId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        String realmGet$designation = object.realmGet$designation();
        if (realmGet$designation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$designation, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        String realmGet$firmName = object.realmGet$firmName();
        if (realmGet$firmName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$firmName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        String realmGet$firmId = object.realmGet$firmId();
        if (realmGet$firmId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$firmId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        String realmGet$description = object.realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.realmGet$fromDate(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, object.realmGet$toDate(), false);
        return rowIndex;
    }

    /**
     * Loop form of insertOrUpdate with the same rules for each object; an object already in the
     * cache is skipped, so an object repeated in the iterator is written once.
     */
    public static void insertOrUpdate(t realm, Iterator<? extends z> objects, Map<z, Long> cache) {
        Table table = realm.i.f(RealmExperienceInfo.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        com_zaldelor_model_realmobj_RealmExperienceInfoRealmProxy.a columnInfo = (com_zaldelor_model_realmobj_RealmExperienceInfoRealmProxy.a) schema.f.a(RealmExperienceInfo.class);
        long pkColumnIndex = columnInfo.f;
        RealmExperienceInfo object = null;
        while (objects.hasNext()) {
            object = (RealmExperienceInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof l_2) {
                    l_2 rowObject = (l_2) object;
                    if (rowObject.realmGet$proxyState().e != null && rowObject.realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                        cache.put(object, rowObject.realmGet$proxyState().c.getIndex());
                        continue;
                    }
                }
                long rowIndex;
                String primaryKeyValue = object.realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$professionId = object.realmGet$professionId();
                if (realmGet$professionId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$professionId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                }
                String realmGet$designation = object.realmGet$designation();
                if (realmGet$designation != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$designation, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
                }
                String realmGet$firmName = object.realmGet$firmName();
                if (realmGet$firmName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$firmName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
                }
                String realmGet$firmId = object.realmGet$firmId();
                if (realmGet$firmId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$firmId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
                }
                String realmGet$description = object.realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.realmGet$fromDate(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, object.realmGet$toDate(), false);
            }
        }
    }

    /**
     * Builds a plain RealmExperienceInfo holding all eight field values read through the getters,
     * and returns null past maxDepth or for a null input. The cache maps each source object to its
     * copy and the shallowest depth it was made at. A cached copy is returned as it is when the
     * current depth is the same or deeper; when reached at a shallower depth, it is refilled and
     * its depth lowered. Example: cached at depth 2, a call at depth 3 returns it unchanged, while
     * a call at depth 1 refills it and records 1.
     */
    public static RealmExperienceInfo createDetachedCopy(RealmExperienceInfo realmObject, int currentDepth, int maxDepth, Map<z, l_2.a<z>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        l_2.a<z> cachedObject = cache.get(realmObject);
        RealmExperienceInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RealmExperienceInfo();
            cache.put(realmObject, new l_2.a<z>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (RealmExperienceInfo) cachedObject.b;
            } else {
                unmanagedObject = (RealmExperienceInfo) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$professionId(realmObject.realmGet$professionId());
        unmanagedObject.realmSet$designation(realmObject.realmGet$designation());
        unmanagedObject.realmSet$firmName(realmObject.realmGet$firmName());
        unmanagedObject.realmSet$firmId(realmObject.realmGet$firmId());
        unmanagedObject.realmSet$description(realmObject.realmGet$description());
        unmanagedObject.realmSet$fromDate(realmObject.realmGet$fromDate());
        unmanagedObject.realmSet$toDate(realmObject.realmGet$toDate());
        return unmanagedObject;
    }

    /**
     * Puts every field of newObject into a native builder and hands it to nativeCreateOrUpdate
     * with true as the update flag; ignoreSameValues comes from CHECK_SAME_VALUES_BEFORE_SET. It
     * returns realmObject, the proxy for the existing row that copyOrUpdate built, not newObject.
     * As in copy, the builder is destroyed in finally.
     */
    public static RealmExperienceInfo update(t realm, com_zaldelor_model_realmobj_RealmExperienceInfoRealmProxy.a columnInfo, RealmExperienceInfo realmObject, RealmExperienceInfo newObject, Map<z,l_2> cache, Set<ImportFlag> flags) {
        Table table = realm.i.f(RealmExperienceInfo.class);
        long maxColumnIndex = columnInfo.e;
        OsSharedRealm sharedRealm = table.c_4;
        long sharedRealmPtr = sharedRealm.getNativePtr();
        long tableNativePtr = table.a_5;
        long builderPtr = OsObjectBuilder.nativeCreateBuilder(maxColumnIndex + 1L);
        f_2 context = sharedRealm.context;
        boolean ignoreSameValues = flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);
        String id = newObject.realmGet$id();
        if (id == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.f);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.f, id);
        }
        String professionId = newObject.realmGet$professionId();
        if (professionId == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.g);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.g, professionId);
        }
        String designation = newObject.realmGet$designation();
        if (designation == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.h);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.h, designation);
        }
        String firmName = newObject.realmGet$firmName();
        if (firmName == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.i);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.i, firmName);
        }
        String firmId = newObject.realmGet$firmId();
        if (firmId == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.j);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.j, firmId);
        }
        String description = newObject.realmGet$description();
        if (description == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.k);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.k, description);
        }
        Long fromDate = newObject.realmGet$fromDate();
        if (fromDate == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.l);
        } else {
            OsObjectBuilder.nativeAddInteger(builderPtr, columnInfo.l, fromDate);
        }
        Long toDate = newObject.realmGet$toDate();
        if (toDate == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.m);
        } else {
            OsObjectBuilder.nativeAddInteger(builderPtr, columnInfo.m, toDate);
        }
        try {
            OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tableNativePtr, builderPtr, true, ignoreSameValues);
        } finally {
            OsObjectBuilder.nativeDestroyBuilder(builderPtr);
        }
        return realmObject;
    }

    /**
     * Returns "Invalid object" when b0.isValid rejects this instance, so the getters are never
     * reached in that case. Otherwise it lists every field in schema order and prints absent
     * strings as "null", e.g. "RealmExperienceInfo =
     * proxy[{id:x},{professionId:null},...,{toDate:0}]".
     */
    @Override
    public String toString() {
        if (!b0.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("RealmExperienceInfo = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{professionId:");
        stringBuilder.append(realmGet$professionId() != null ? realmGet$professionId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{designation:");
        stringBuilder.append(realmGet$designation() != null ? realmGet$designation() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{firmName:");
        stringBuilder.append(realmGet$firmName() != null ? realmGet$firmName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{firmId:");
        stringBuilder.append(realmGet$firmId() != null ? realmGet$firmId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fromDate:");
        stringBuilder.append(realmGet$fromDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{toDate:");
        stringBuilder.append(realmGet$toDate());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes where the row is, not what it holds: the realm's b_3.c_4 string, the table name and
     * the row index, combined with seed 17 and multiplier 31. The index is folded to an int by
     * xoring its upper 32 bits into the lower ones. Example: both strings null and index 5 give
     * 17, then 527, then 16337, and finally 31*16337+5 = 506452.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e.b_3.c_4;
        String tableName = proxyState.c.getTable().j();
        long rowIndex = proxyState.c.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are the same class and share the b_3.c_4 string, the table
     * name and the row index, the same three inputs hashCode uses, so equal objects hash alike.
     * Field values are not compared, and a plain RealmExperienceInfo or any other class never
     * compares equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || com_zaldelor_model_realmobj_RealmExperienceInfoRealmProxy.class != o.getClass()) return false;

        com_zaldelor_model_realmobj_RealmExperienceInfoRealmProxy aRealmExperienceInfo = (com_zaldelor_model_realmobj_RealmExperienceInfoRealmProxy)o;

        String path = proxyState.e.b_3.c_4;
        String otherPath = aRealmExperienceInfo.proxyState.e.b_3.c_4;
        // Null-safe: two null strings count as equal, while one null and one non-null do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.c.getTable().j();
        String otherTableName = aRealmExperienceInfo.proxyState.c.getTable().j();

        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.c.getIndex() == aRealmExperienceInfo.proxyState.c.getIndex();
    }
}
