/*
 * Maps RealmProgramInfo objects onto rows of a Realm table: a string primary key id, four nullable
 * strings and two required long dates. A proxy instance reads and writes its own row through
 * proxyState, which realm$injectObjectContext fills from the thread-local context at BaseRealm.h.
 * newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject fill that context just before
 * constructing a proxy. Data comes in from JSON objects and streams, from a native object builder
 * (copy, update) or from direct table writes (insert, insertOrUpdate), and each path locates a row
 * by id first. createDetachedCopy turns a stored row back into a plain object.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.zaldelor.model.realmobj.RealmProgramInfo;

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

import app.util2.AppHelpers;

import l.b.b0;
import l.b.f0;
import l.b.k1;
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
 * The proxy subclasses the model class, so code holding a RealmProgramInfo reference reaches the
 * overridden realmGet$/realmSet$ accessors. Those accessors read and write the stored row instead
 * of fields of the object.
 */
public class com_zaldelor_model_realmobj_RealmProgramInfoRealmProxy extends RealmProgramInfo
        implements l_2, k1 {

    /**
     * Holds the column key of each of the seven persisted fields for one schema. The accessors and
     * the row-writing static methods use these keys to address cells.
     */
    public static final class RealmProgramInfoColumnInfo extends c_2 {
        public long idIndex;
        public long programNameIndex;
        public long instituteNameIndex;
        public long instituteIdIndex;
        public long descriptionIndex;
        public long fromDateIndex;
        public long toDateIndex;
        /**
         * Highest column key reported by the object schema. copy and update size their native
         * builder as this plus one, so that every column key is a valid slot in the builder.
         */
        public long maxColumnIndexValue;

        /**
         * Looks up each field's column key by name in the RealmProgramInfo object schema. If a
         * column is renamed here, it must also be renamed in createExpectedObjectSchemaInfo, or
         * the lookup will not match the declared schema.
         */
        public RealmProgramInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // The 7 is the number of persisted fields: id, programName, instituteName,
            // instituteId, description, fromDate and toDate.
            super(7, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmProgramInfo");
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.programNameIndex = a("programName", "programName", objectSchemaInfo);
            this.instituteNameIndex = a("instituteName", "instituteName", objectSchemaInfo);
            this.instituteIdIndex = a("instituteId", "instituteId", objectSchemaInfo);
            this.descriptionIndex = a("description", "description", objectSchemaInfo);
            this.fromDateIndex = a("fromDate", "fromDate", objectSchemaInfo);
            this.toDateIndex = a("toDate", "toDate", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.a();
        }

        @Override
        @SuppressWarnings("unchecked")
        public final void b(c_2 rawSrc, c_2 rawDst) {
            final RealmProgramInfoColumnInfo src = (RealmProgramInfoColumnInfo) rawSrc;
            final RealmProgramInfoColumnInfo dst = (RealmProgramInfoColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.programNameIndex = src.programNameIndex;
            dst.instituteNameIndex = src.instituteNameIndex;
            dst.instituteIdIndex = src.instituteIdIndex;
            dst.descriptionIndex = src.descriptionIndex;
            dst.fromDateIndex = src.fromDateIndex;
            dst.toDateIndex = src.toDateIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once, when the class is loaded, by createExpectedObjectSchemaInfo.
     * getExpectedObjectSchemaInfo hands back this same instance on every call.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Filled only by realm$injectObjectContext, from the c slot of the thread-local context. Until
     * that happens, every accessor would dereference null.
     */
    public RealmProgramInfoColumnInfo columnInfo;
    /**
     * Holds the realm in e and the row in c, both copied from the context, plus the flags b and f
     * that the setters branch on.
     */
    public s_2<RealmProgramInfo> proxyState;

    /**
     * Each construction inside this class happens right after the thread-local context at
     * BaseRealm.h is filled, and the context is cleared with objectContext.a() afterwards.
     */
    public com_zaldelor_model_realmobj_RealmProgramInfoRealmProxy() {
        proxyState.c();
    }

    /**
     * Returns at once when proxyState already exists, so repeated calls keep the first realm, row
     * and column info.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // Reads the context that the caller placed in BaseRealm.h. If the context slots were not
        // set first, the proxy would be bound to whatever they hold.
        final BaseRealm.c_2 context = (BaseRealm.c_2) BaseRealm.h.get();
        this.columnInfo = (RealmProgramInfoColumnInfo) context.c;
        this.proxyState = new s_2<RealmProgramInfo>(this);
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        // The order matters: proxyState is created with this proxy before the realm (a), row (b),
        // d and e context values are copied into it.
        proxyState.g = context.e;
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        // Before every read, and before every direct row write below, proxyState.e.b() is called
        // on the realm held in the proxy state.
        proxyState.e.b();
        return (java.lang.String) proxyState.c.getString(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(String value) {
        // When proxyState.b is false, any call throws, whatever the value, even if the value
        // equals the current id.
        if (proxyState.b) {
            // The primary key may only be set while the object is under construction.
            return;
        } else {
            throw AppHelpers.changeException(proxyState.e, "Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$programName() {
        proxyState.e.b();
        return (java.lang.String) proxyState.c.getString(columnInfo.programNameIndex);
    }

    /**
     * Follows the pattern shared by all string setters. While proxyState.b is true, the write is
     * either dropped (when f is false) or made through the Table with a trailing true flag.
     * Otherwise it is written straight to the row after proxyState.e.b().
     */
    @Override
    public void realmSet$programName(String value) {
        if (proxyState.b) {
            // With proxyState.b true and f false, the value is dropped without error, so the
            // stored programName stays unchanged.
            if (!proxyState.f) {
                return;
            }
            final n_2 row = proxyState.c;
            // Null is stored as an explicit null cell through t(...), not by skipping the write.
            // The column is declared nullable in the schema, so this is permitted.
            if (value == null) {
                row.getTable().t(columnInfo.programNameIndex, row.getIndex(), true);
            } else {
                row.getTable().u(columnInfo.programNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        // This direct write path is taken only when proxyState.b is false.
        proxyState.e.b();

        if (value == null) {
            proxyState.c.setNull(columnInfo.programNameIndex);
        } else {
            proxyState.c.setString(columnInfo.programNameIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$instituteName() {
        proxyState.e.b();
        return (java.lang.String) proxyState.c.getString(columnInfo.instituteNameIndex);
    }

    /**
     * Same branching as realmSet$programName, applied to the instituteName column.
     */
    @Override
    public void realmSet$instituteName(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final n_2 row = proxyState.c;
            if (value == null) {
                row.getTable().t(columnInfo.instituteNameIndex, row.getIndex(), true);
            } else {
                row.getTable().u(columnInfo.instituteNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.e.b();

        if (value == null) {
            proxyState.c.setNull(columnInfo.instituteNameIndex);
        } else {
            proxyState.c.setString(columnInfo.instituteNameIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$instituteId() {
        proxyState.e.b();
        return (java.lang.String) proxyState.c.getString(columnInfo.instituteIdIndex);
    }

    /**
     * Same branching as realmSet$programName, applied to the instituteId column.
     */
    @Override
    public void realmSet$instituteId(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final n_2 row = proxyState.c;
            if (value == null) {
                row.getTable().t(columnInfo.instituteIdIndex, row.getIndex(), true);
            } else {
                row.getTable().u(columnInfo.instituteIdIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.e.b();

        if (value == null) {
            proxyState.c.setNull(columnInfo.instituteIdIndex);
        } else {
            proxyState.c.setString(columnInfo.instituteIdIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$description() {
        proxyState.e.b();
        return (java.lang.String) proxyState.c.getString(columnInfo.descriptionIndex);
    }

    /**
     * Same branching as realmSet$programName, applied to the description column.
     */
    @Override
    public void realmSet$description(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final n_2 row = proxyState.c;
            if (value == null) {
                row.getTable().t(columnInfo.descriptionIndex, row.getIndex(), true);
            } else {
                row.getTable().u(columnInfo.descriptionIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.e.b();

        if (value == null) {
            proxyState.c.setNull(columnInfo.descriptionIndex);
        } else {
            proxyState.c.setString(columnInfo.descriptionIndex, value);
        }
    }

    /**
     * The date columns are INTEGER cells returned as primitive long, so this getter has no null
     * case.
     */
    @Override
    public long realmGet$fromDate() {
        proxyState.e.b();
        return (long) proxyState.c.getLong(columnInfo.fromDateIndex);
    }

    @Override
    public void realmSet$fromDate(long value) {
        // There is no null branch here. A primitive long cannot carry null, and the JSON readers
        // reject null dates before calling this setter.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final n_2 row = proxyState.c;
            // s(...) is the long counterpart of the Table u(...) call used by the string setters;
            // it too passes a trailing true flag.
            row.getTable().s(columnInfo.fromDateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.e.b();
        proxyState.c.setLong(columnInfo.fromDateIndex, value);
    }

    @Override
    public long realmGet$toDate() {
        proxyState.e.b();
        return (long) proxyState.c.getLong(columnInfo.toDateIndex);
    }

    /**
     * Same branching as realmSet$fromDate, applied to the toDate column.
     */
    @Override
    public void realmSet$toDate(long value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final n_2 row = proxyState.c;
            row.getTable().s(columnInfo.toDateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.e.b();
        proxyState.c.setLong(columnInfo.toDateIndex, value);
    }

    /**
     * Declares the schema that the stored table is expected to match. The field names must stay
     * identical to those looked up in RealmProgramInfoColumnInfo.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // 7 is the field count. The 0 is passed alongside the name and field count; no column
        // added below uses it.
        OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("RealmProgramInfo", 7, 0);
        // id is the only column whose second and third flags are true.
        builder.b("id", RealmFieldType.STRING, true, true, false);
        builder.b("programName", RealmFieldType.STRING, false, false, false);
        builder.b("instituteName", RealmFieldType.STRING, false, false, false);
        builder.b("instituteId", RealmFieldType.STRING, false, false, false);
        builder.b("description", RealmFieldType.STRING, false, false, false);
        // The last flag is true only for the two INTEGER columns, which are the same two fields
        // that both JSON readers refuse to set to null.
        builder.b("fromDate", RealmFieldType.INTEGER, false, false, true);
        builder.b("toDate", RealmFieldType.INTEGER, false, false, true);
        return builder.c();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates a fresh column-key lookup against the given schema on every call; no instance is
     * cached here.
     */
    public static RealmProgramInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmProgramInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "RealmProgramInfo";
    }

    /**
     * Lets the JSON decide which fields to set, and leaves absent keys untouched. Example: with
     * update true, an existing row "p1" holding programName "A", and input
     * {"id":"p1","description":null}, the row keeps "A" and its description becomes null.
     */
    public static RealmProgramInfo createOrUpdateUsingJsonObject(t realm, JSONObject json, boolean update)
            throws JSONException {
        final List<String> excludeFields = Collections.emptyList();
        com_zaldelor_model_realmobj_RealmProgramInfoRealmProxy obj = null;
        // Only when update is true does the method look for an existing row. Otherwise a new
        // object is always created through realm.q.
        if (update) {
            Table table = realm.i.f(RealmProgramInfo.class);
            f0 schema = realm.i;
            schema.a();
            long pkColumnIndex = ((RealmProgramInfoColumnInfo) schema.f.a(RealmProgramInfo.class)).idIndex;
            long rowIndex;
            // org.json isNull is true both for an explicit null and for a missing key. A JSON
            // object without "id" therefore first looks up the row whose key is null.
            if (json.isNull("id")) {
                rowIndex = table.b(pkColumnIndex);
            } else {
                rowIndex = table.c(pkColumnIndex, json.getString("id"));
            }
            // -1 means no row matched. In that case obj stays null and the creation branch below
            // runs.
            if (rowIndex != -1L) {
                final BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
                try {
                    UncheckedRow row = table.l(rowIndex);
                    f0 rowSchema = realm.i;
                    rowSchema.a();
                    c_2 rowColumnInfo = rowSchema.f.a(RealmProgramInfo.class);
                    List<String> contextExcludeFields = Collections.emptyList();
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = rowColumnInfo;
                    objectContext.d = false;
                    objectContext.e = contextExcludeFields;
                    obj = new com_zaldelor_model_realmobj_RealmProgramInfoRealmProxy();
                } finally {
                    // Runs in finally, so the context is cleared even if the row lookup or the
                    // construction throws.
                    objectContext.a();
                }
            }
        }
        if (obj == null) {
            // Reached when update is false or no existing row matched. Example: update true, no
            // "id" key and no null-keyed row means the lookup misses and this line throws.
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            // A null id is passed to realm.q as a null primary key value; the string "null" is not
            // used.
            if (json.isNull("id")) {
                obj = (com_zaldelor_model_realmobj_RealmProgramInfoRealmProxy) realm.q(RealmProgramInfo.class, null,
                        true, excludeFields);
            } else {
                obj = (com_zaldelor_model_realmobj_RealmProgramInfoRealmProxy) realm.q(RealmProgramInfo.class,
                        json.getString("id"), true, excludeFields);
            }
        }
        // Each optional field is applied only when its key is present, so partial JSON updates
        // only the fields it names.
        if (json.has("programName")) {
            if (json.isNull("programName")) {
                obj.realmSet$programName(null);
            } else {
                obj.realmSet$programName(json.getString("programName"));
            }
        }
        if (json.has("instituteName")) {
            if (json.isNull("instituteName")) {
                obj.realmSet$instituteName(null);
            } else {
                obj.realmSet$instituteName(json.getString("instituteName"));
            }
        }
        if (json.has("instituteId")) {
            if (json.isNull("instituteId")) {
                obj.realmSet$instituteId(null);
            } else {
                obj.realmSet$instituteId(json.getString("instituteId"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                obj.realmSet$description(null);
            } else {
                obj.realmSet$description(json.getString("description"));
            }
        }
        // A null date is rejected with IllegalArgumentException. Fields set before this point on
        // the same object keep their new values.
        if (json.has("fromDate")) {
            if (json.isNull("fromDate")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fromDate' to null.");
            }
            obj.realmSet$fromDate(json.getLong("fromDate"));
        }
        if (json.has("toDate")) {
            if (json.isNull("toDate")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'toDate' to null.");
            }
            obj.realmSet$toDate(json.getLong("toDate"));
        }
        // The result is the proxy that was found or created, with the JSON fields from the checks
        // above already applied.
        return obj;
    }

    @TargetApi(11)
    public static RealmProgramInfo createUsingJsonStream(t realm, JsonReader reader) throws IOException {
        final RealmProgramInfo obj = new RealmProgramInfo();
        reader.beginObject();
        // Set for any "id" key, including an explicit null, so {"id":null} passes the check after
        // the loop.
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Keys may arrive in any order. If a key repeats, the later value is the one set last.
            if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$id(reader.nextString());
                } else {
                    // A null token must be consumed with skipValue before the next name is read,
                    // or the reader would stay positioned on the value.
                    reader.skipValue();
                    obj.realmSet$id(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("programName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$programName(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$programName(null);
                }
            } else if (name.equals("instituteName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$instituteName(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$instituteName(null);
                }
            } else if (name.equals("instituteId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$instituteId(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$instituteId(null);
                }
            } else if (name.equals("description")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$description(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$description(null);
                }
            } else if (name.equals("fromDate")) {
                // Unlike the string fields, a null date fails at once through
                // AppHelpers.nullValueException, and the rest of the stream is not read.
                if (reader.peek() == JsonToken.NULL) {
                    throw AppHelpers.nullValueException(reader, "Trying to set non-nullable field 'fromDate' to null.");
                }
                obj.realmSet$fromDate(reader.nextLong());
            } else if (name.equals("toDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw AppHelpers.nullValueException(reader, "Trying to set non-nullable field 'toDate' to null.");
                }
                obj.realmSet$toDate(reader.nextLong());
            } else {
                // Unknown keys are skipped whole, including nested objects or arrays, so extra
                // JSON members are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so an object without "id" is still read to its end before
        // this throws.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        return realm.o(obj);
    }

    /**
     * Binds a new proxy to an existing row. The context is filled first, the proxy is constructed,
     * and then objectContext.a() clears the context.
     */
    public static com_zaldelor_model_realmobj_RealmProgramInfoRealmProxy newProxyInstance(BaseRealm realm, n_2 row) {
        final BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
        // Column info is taken from the realm's schema through schema.f after schema.a(). The
        // order matches the other lookups in this class.
        f0 schema = realm.k();
        schema.a();
        c_2 columnInfo = schema.f.a(RealmProgramInfo.class);
        List<String> excludeFields = Collections.emptyList();
        objectContext.a = realm;
        objectContext.b = row;
        objectContext.c = columnInfo;
        objectContext.d = false;
        objectContext.e = excludeFields;
        com_zaldelor_model_realmobj_RealmProgramInfoRealmProxy obj = new com_zaldelor_model_realmobj_RealmProgramInfoRealmProxy();
        // Unlike the lookups in copyOrUpdate and createOrUpdateUsingJsonObject, this clearing call
        // is not in a finally block.
        objectContext.a();
        return obj;
    }

    /**
     * Returns a managed object for the input: the input itself when it already belongs to this
     * realm, a cached copy, an updated existing row, or a new copy.
     */
    public static RealmProgramInfo copyOrUpdate(t realm, RealmProgramInfoColumnInfo columnInfo,
            RealmProgramInfo object, boolean update, Map<z, l_2> cache, Set<ImportFlag> flags) {
        // Only proxies that carry a realm in proxyState.e take this path. Plain RealmProgramInfo
        // objects fall through to the copy logic.
        if (object instanceof l_2) {
            l_2 proxy = (l_2) object;
            if (proxy.realmGet$proxyState().e != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().e;
                // A differing a_5 makes the call throw IllegalArgumentException, with the message
                // stated in the throw, before anything is written.
                if (otherRealm.a_5 != realm.a_5) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // When both realms have equal b_3.c_4, the object is returned unchanged and no
                // copy or update happens.
                if (otherRealm.b_3.c_4.equals(realm.b_3.c_4)) {
                    return object;
                }
            }
        }
        final BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
        // The cache maps source objects to their managed proxies, so an object reached twice in
        // one operation yields the same managed result.
        l_2 cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmProgramInfo) cachedRealmObject;
        }

        com_zaldelor_model_realmobj_RealmProgramInfoRealmProxy realmObject = null;
        boolean canUpdate = update;
        // update decides only whether an existing row is looked for. It is passed on to copy
        // unchanged when no row matches.
        if (canUpdate) {
            Table table = realm.i.f(RealmProgramInfo.class);
            long pkColumnIndex = columnInfo.idIndex;
            String value = object.realmGet$id();
            long rowIndex;
            if (value == null) {
                rowIndex = table.b(pkColumnIndex);
            } else {
                rowIndex = table.c(pkColumnIndex, value);
            }
            // Example: update true and id "p2" not stored, so rowIndex is -1, canUpdate becomes
            // false, and copy inserts a new row.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    UncheckedRow row = table.l(rowIndex);
                    List<String> excludeFields = Collections.emptyList();
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = columnInfo;
                    objectContext.d = false;
                    objectContext.e = excludeFields;
                    realmObject = new com_zaldelor_model_realmobj_RealmProgramInfoRealmProxy();
                    // The proxy is cached before update runs, so a reference back to this object
                    // during the same operation resolves to this proxy.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // update writes the new values into the matched row and returns the cached proxy; copy
        // creates a new row.
        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags)
                : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Returns the cached proxy if the source object was already copied. Otherwise it builds a
     * native row from all seven fields and wraps it with newProxyInstance.
     */
    public static RealmProgramInfo copy(t realm, RealmProgramInfoColumnInfo columnInfo,
            RealmProgramInfo newObject, boolean update, Map<z, l_2> cache, Set<ImportFlag> flags) {
        l_2 cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmProgramInfo) cachedRealmObject;
        }

        Table table = realm.i.f(RealmProgramInfo.class);
        long maxColumnIndex = columnInfo.maxColumnIndexValue;
        OsSharedRealm sharedRealm = table.c_4;
        long sharedRealmPtr = sharedRealm.getNativePtr();
        long tableNativePtr = table.a_5;
        // One slot per column key from 0 to maxColumnIndex. Example: column keys 0 to 6 give
        // maxColumnIndex 6 and a builder of size 7.
        long builderPtr = OsObjectBuilder.nativeCreateBuilder(maxColumnIndex + 1L);
        f_2 context = sharedRealm.context;
        flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);

        // Every column, including the primary key, is added to the builder before the single
        // native create call below.
        String id = newObject.realmGet$id();
        if (id == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.idIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.idIndex, id);
        }
        String programName = newObject.realmGet$programName();
        if (programName == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.programNameIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.programNameIndex, programName);
        }
        String instituteName = newObject.realmGet$instituteName();
        if (instituteName == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.instituteNameIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.instituteNameIndex, instituteName);
        }
        String instituteId = newObject.realmGet$instituteId();
        if (instituteId == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.instituteIdIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.instituteIdIndex, instituteId);
        }
        String description = newObject.realmGet$description();
        if (description == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.descriptionIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.descriptionIndex, description);
        }
        Long fromDate = newObject.realmGet$fromDate();
        if (fromDate == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.fromDateIndex);
        } else {
            OsObjectBuilder.nativeAddInteger(builderPtr, columnInfo.fromDateIndex, fromDate);
        }
        Long toDate = newObject.realmGet$toDate();
        if (toDate == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.toDateIndex);
        } else {
            OsObjectBuilder.nativeAddInteger(builderPtr, columnInfo.toDateIndex, toDate);
        }

        UncheckedRow row;
        try {
            // Both flags are false here. update passes true for the first flag and the
            // checkSameValues flag for the second.
            long rowPtr = OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tableNativePtr, builderPtr, false,
                    false);
            row = new UncheckedRow(context, table, rowPtr);
        } finally {
            // The native builder is destroyed in finally, whether or not nativeCreateOrUpdate
            // throws.
            OsObjectBuilder.nativeDestroyBuilder(builderPtr);
        }
        // The new row is wrapped through newProxyInstance, which binds the proxy under the realm's
        // current column info.
        com_zaldelor_model_realmobj_RealmProgramInfoRealmProxy managedCopy = newProxyInstance(realm, row);
        // Caching by the source object means a later copy of the same object in this operation
        // returns this proxy and does not add a second row.
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    /**
     * Writes one object straight into the table and returns its row index. An existing row with
     * the same id makes Table.v throw.
     */
    public static long insert(t realm, RealmProgramInfo object, Map<z, Long> cache) {
        // An object already managed by a realm with equal b_3.c_4 is not written again; its
        // current row index is returned.
        if (object instanceof l_2 && ((l_2)object).realmGet$proxyState().e != null && ((l_2)object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
            return ((l_2)object).realmGet$proxyState().c.getIndex();
        }
        Table table = realm.i.f(RealmProgramInfo.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        RealmProgramInfoColumnInfo columnInfo = (RealmProgramInfoColumnInfo) schema.f.a(RealmProgramInfo.class);
        long primaryKeyColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((k1) object).realmGet$id();
        // Starts at -1, the value the native find calls give when no row matches.
        long rowIndex = -1L;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        } else {
            // Throws for a primary key that is already stored.
            Table.v(primaryKeyValue);
        }
        // The row is cached before its fields are written, so an exception in a later write still
        // leaves the object mapped to this row.
        cache.put(object, rowIndex);
        // Null strings are not written. On a freshly created row, those cells keep whatever the
        // row was created with.
        String realmGet$programName = ((k1) object).realmGet$programName();
        if (realmGet$programName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.programNameIndex, rowIndex, realmGet$programName, false);
        }
        String realmGet$instituteName = ((k1) object).realmGet$instituteName();
        if (realmGet$instituteName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.instituteNameIndex, rowIndex, realmGet$instituteName, false);
        }
        String realmGet$instituteId = ((k1) object).realmGet$instituteId();
        if (realmGet$instituteId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.instituteIdIndex, rowIndex, realmGet$instituteId, false);
        }
        String realmGet$description = ((k1) object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        }
        // The dates are written on every call; being primitive long values, they cannot be null.
        Table.nativeSetLong(tableNativePtr, columnInfo.fromDateIndex, rowIndex, ((k1) object).realmGet$fromDate(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.toDateIndex, rowIndex, ((k1) object).realmGet$toDate(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert. It resolves column info once and writes each object the same way as
     * the single-object insert.
     */
    public static void insert(t realm, Iterator<? extends z> objects, Map<z, Long> cache) {
        Table table = realm.i.f(RealmProgramInfo.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        RealmProgramInfoColumnInfo columnInfo = (RealmProgramInfoColumnInfo) schema.f.a(RealmProgramInfo.class);
        long primaryKeyColumnIndex = columnInfo.idIndex;
        z object = null;
        while (objects.hasNext()) {
            object = (RealmProgramInfo) objects.next();
            // Objects already in the cache are skipped, so an object repeated in the iterator is
            // written only once.
            if(!cache.containsKey(object)) {
                // Managed objects from a realm with equal b_3.c_4 are only recorded in the cache
                // with their current row index.
                if (object instanceof l_2 && ((l_2)object).realmGet$proxyState().e != null && ((l_2)object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                    cache.put(object, ((l_2)object).realmGet$proxyState().c.getIndex());
                    continue;
                }
                String primaryKeyValue = ((k1) object).realmGet$id();
                long rowIndex = -1L;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                } else {
                    // Throws for a primary key that is already stored.
                    Table.v(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$programName = ((k1) object).realmGet$programName();
                if (realmGet$programName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.programNameIndex, rowIndex, realmGet$programName, false);
                }
                String realmGet$instituteName = ((k1) object).realmGet$instituteName();
                if (realmGet$instituteName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.instituteNameIndex, rowIndex, realmGet$instituteName, false);
                }
                String realmGet$instituteId = ((k1) object).realmGet$instituteId();
                if (realmGet$instituteId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.instituteIdIndex, rowIndex, realmGet$instituteId, false);
                }
                String realmGet$description = ((k1) object).realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.fromDateIndex, rowIndex, ((k1) object).realmGet$fromDate(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.toDateIndex, rowIndex, ((k1) object).realmGet$toDate(), false);
            }
        }
    }

    /**
     * Same as insert, but an existing row with the same id is reused and overwritten instead of
     * raising an error.
     */
    public static long insertOrUpdate(t realm, RealmProgramInfo object, Map<z, Long> cache) {
        if (object instanceof l_2 && ((l_2)object).realmGet$proxyState().e != null && ((l_2)object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
            return ((l_2)object).realmGet$proxyState().c.getIndex();
        }
        Table table = realm.i.f(RealmProgramInfo.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        RealmProgramInfoColumnInfo columnInfo = (RealmProgramInfoColumnInfo) schema.f.a(RealmProgramInfo.class);
        long primaryKeyColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((k1) object).realmGet$id();
        long rowIndex = -1L;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
        }
        // Only a missing id creates a row. A matching id falls through and that row is overwritten
        // field by field.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$programName = ((k1) object).realmGet$programName();
        if (realmGet$programName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.programNameIndex, rowIndex, realmGet$programName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.programNameIndex, rowIndex, false);
        }
        String realmGet$instituteName = ((k1) object).realmGet$instituteName();
        if (realmGet$instituteName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.instituteNameIndex, rowIndex, realmGet$instituteName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.instituteNameIndex, rowIndex, false);
        }
        String realmGet$instituteId = ((k1) object).realmGet$instituteId();
        if (realmGet$instituteId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.instituteIdIndex, rowIndex, realmGet$instituteId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.instituteIdIndex, rowIndex, false);
        }
        String realmGet$description = ((k1) object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.fromDateIndex, rowIndex, ((k1) object).realmGet$fromDate(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.toDateIndex, rowIndex, ((k1) object).realmGet$toDate(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. It applies the same reuse-or-create rule and the same explicit
     * null writes to each object not yet cached.
     */
    public static void insertOrUpdate(t realm, Iterator<? extends z> objects, Map<z, Long> cache) {
        Table table = realm.i.f(RealmProgramInfo.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        RealmProgramInfoColumnInfo columnInfo = (RealmProgramInfoColumnInfo) schema.f.a(RealmProgramInfo.class);
        long primaryKeyColumnIndex = columnInfo.idIndex;
        z object = null;
        while (objects.hasNext()) {
            object = (RealmProgramInfo) objects.next();
            // The cache check makes a duplicate object in the iterator a no-op after its first
            // write.
            if(!cache.containsKey(object)) {
                if (object instanceof l_2 && ((l_2)object).realmGet$proxyState().e != null && ((l_2)object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                    cache.put(object, ((l_2)object).realmGet$proxyState().c.getIndex());
                    continue;
                }
                String primaryKeyValue = ((k1) object).realmGet$id();
                long rowIndex = -1L;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$programName = ((k1) object).realmGet$programName();
                if (realmGet$programName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.programNameIndex, rowIndex, realmGet$programName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.programNameIndex, rowIndex, false);
                }
                String realmGet$instituteName = ((k1) object).realmGet$instituteName();
                if (realmGet$instituteName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.instituteNameIndex, rowIndex, realmGet$instituteName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.instituteNameIndex, rowIndex, false);
                }
                String realmGet$instituteId = ((k1) object).realmGet$instituteId();
                if (realmGet$instituteId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.instituteIdIndex, rowIndex, realmGet$instituteId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.instituteIdIndex, rowIndex, false);
                }
                String realmGet$description = ((k1) object).realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.fromDateIndex, rowIndex, ((k1) object).realmGet$fromDate(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.toDateIndex, rowIndex, ((k1) object).realmGet$toDate(), false);
            }
        }
    }

    /**
     * Copies a stored object into a new in-memory RealmProgramInfo. The cache entry records in .a
     * the smallest depth at which each source was reached, and holds the copy in .b.
     */
    public static RealmProgramInfo createDetachedCopy(RealmProgramInfo realmobject, int currentDepth, int maxDepth, Map<z, l_2.a<z>> cache) {
        // Example: maxDepth 0 and currentDepth 1 returns null. A null source also returns null.
        if (currentDepth > maxDepth || realmobject == null) {
            return null;
        }
        l_2.a<z> cachedObject = cache.get(realmobject);
        RealmProgramInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RealmProgramInfo();
            cache.put(realmobject, new l_2.a<z>(currentDepth, unmanagedObject));
        } else {
            // Example: a source cached at depth 2 and reached again at depth 3 returns the cached
            // copy unchanged. Reached again at depth 1, it is refilled and its recorded depth is
            // lowered to 1.
            if (currentDepth >= cachedObject.a) {
                return (RealmProgramInfo)cachedObject.b;
            }
            unmanagedObject = (RealmProgramInfo)cachedObject.b;
            cachedObject.a = currentDepth;
        }
        // Reads all seven values through the source's accessors. For a proxy source, each read
        // goes to its stored row.
        unmanagedObject.realmSet$id(((k1) realmobject).realmGet$id());
        unmanagedObject.realmSet$programName(((k1) realmobject).realmGet$programName());
        unmanagedObject.realmSet$instituteName(((k1) realmobject).realmGet$instituteName());
        unmanagedObject.realmSet$instituteId(((k1) realmobject).realmGet$instituteId());
        unmanagedObject.realmSet$description(((k1) realmobject).realmGet$description());
        unmanagedObject.realmSet$fromDate(((k1) realmobject).realmGet$fromDate());
        unmanagedObject.realmSet$toDate(((k1) realmobject).realmGet$toDate());
        return unmanagedObject;
    }

    /**
     * Overwrites the existing row matched by newObject's id with all of newObject's values. It
     * then returns realmObject, the proxy over that row, not newObject.
     */
    public static RealmProgramInfo update(t realm, RealmProgramInfoColumnInfo columnInfo, RealmProgramInfo realmObject, RealmProgramInfo newObject, Map<z, l_2> cache, Set<ImportFlag> flags) {
        Table table = realm.i.f(RealmProgramInfo.class);
        long maxColumnIndex = columnInfo.maxColumnIndexValue;
        OsSharedRealm sharedRealm = table.c_4;
        long sharedRealmPtr = sharedRealm.getNativePtr();
        long tableNativePtr = table.a_5;
        long builderPtr = OsObjectBuilder.nativeCreateBuilder(maxColumnIndex + 1L);
        f_2 context = sharedRealm.context;
        // Read here and passed into nativeCreateOrUpdate as its last argument.
        boolean checkSameValues = flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);

        // Add all non-"object reference" fields
        String id = newObject.realmGet$id();
        if (id == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.idIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.idIndex, id);
        }
        String programName = newObject.realmGet$programName();
        if (programName == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.programNameIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.programNameIndex, programName);
        }
        String instituteName = newObject.realmGet$instituteName();
        if (instituteName == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.instituteNameIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.instituteNameIndex, instituteName);
        }
        String instituteId = newObject.realmGet$instituteId();
        if (instituteId == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.instituteIdIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.instituteIdIndex, instituteId);
        }
        String description = newObject.realmGet$description();
        if (description == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.descriptionIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.descriptionIndex, description);
        }
        Long fromDate = newObject.realmGet$fromDate();
        if (fromDate == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.fromDateIndex);
        } else {
            OsObjectBuilder.nativeAddInteger(builderPtr, columnInfo.fromDateIndex, fromDate);
        }
        Long toDate = newObject.realmGet$toDate();
        if (toDate == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.toDateIndex);
        } else {
            OsObjectBuilder.nativeAddInteger(builderPtr, columnInfo.toDateIndex, toDate);
        }

        try {
            // The true flag makes this call update the row matched by primary key; copy passes
            // false.
            OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tableNativePtr, builderPtr, true, checkSameValues);
        } finally {
            OsObjectBuilder.nativeDestroyBuilder(builderPtr);
        }
        // The returned proxy already points at the updated row, so callers see the new values
        // through it.
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A proxy that b0.isValid rejects prints "Invalid object" and reads no fields.
        if (!b0.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = AppHelpers.newBuilder("RealmProgramInfo = proxy[", "{id:");
        // Null strings are printed as the text "null". The brackets and separators are assembled
        // by the AppHelpers calls.
        AppHelpers.appendParts(stringBuilder, realmGet$id() != null ? realmGet$id() : "null", "}", ",", "{programName:");
        AppHelpers.appendParts(stringBuilder, realmGet$programName() != null ? realmGet$programName() : "null", "}", ",",
                "{instituteName:");
        AppHelpers.appendParts(stringBuilder, realmGet$instituteName() != null ? realmGet$instituteName() : "null", "}", ",",
                "{instituteId:");
        AppHelpers.appendParts(stringBuilder, realmGet$instituteId() != null ? realmGet$instituteId() : "null", "}", ",",
                "{description:");
        AppHelpers.appendParts(stringBuilder, realmGet$description() != null ? realmGet$description() : "null", "}", ",",
                "{fromDate:");
        // The two dates are appended directly as long values, so they have no null case.
        return AppHelpers.appendAndBuild(stringBuilder.append(realmGet$fromDate()).append("}").append(",").append("{toDate:")
                .append(realmGet$toDate()), "}", "]");
    }

    @Override
    public s_2<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Two proxies are equal when their realms have equal b_3.c_4, their tables report the same
     * name through j(), and they share the same row index. Field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact proxy class. A plain RealmProgramInfo is never equal to a proxy.
        if (o == null || com_zaldelor_model_realmobj_RealmProgramInfoRealmProxy.class != o.getClass()) return false;

        com_zaldelor_model_realmobj_RealmProgramInfoRealmProxy aRealmProgramInfo = (com_zaldelor_model_realmobj_RealmProgramInfoRealmProxy)o;

        // Null-safe comparison: two null values count as equal, and one null against a non-null
        // value does not.
        String path = proxyState.e.b_3.c_4;
        String otherPath = aRealmProgramInfo.proxyState.e.b_3.c_4;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.c.getTable().j();
        String otherTableName = aRealmProgramInfo.proxyState.c.getTable().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.c.getIndex() != aRealmProgramInfo.proxyState.c.getIndex()) return false;

        return true;
    }

    /**
     * Uses the same three parts as equals, so equal proxies produce equal hash codes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e.b_3.c_4;
        String tableName = proxyState.c.getTable().j();
        long rowIndex = proxyState.c.getIndex();

        // Starts at 17 and mixes in each part with a factor of 31. Null names contribute 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the high 32 bits into the low bits before the cast. Example: rowIndex 5 gives 5 ^
        // 0 = 5, and rowIndex 2^32 gives 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
}
