/*
 * Maps RealmProfileAlert objects (a string id, eight long counters and a boolean followStatus)
 * onto rows of a table named RealmProfileAlert. A proxy instance reads and writes each field
 * straight from the row held in proxyState. realm$injectObjectContext fills proxyState from a
 * shared context object, which the static factories set just before calling the constructor and
 * follow with objectContext.a() once it returns. The static methods bring data in from org.json
 * objects, from an Android JsonReader stream, through OsObjectBuilder in copy and update, or by
 * native Table writes in insert and insertOrUpdate; createDetachedCopy copies values back out into
 * a plain RealmProfileAlert. copyOrUpdate, createOrUpdateUsingJsonObject and the insert methods
 * match existing rows on id, and search for a null id when the id is null.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.zaldelor.model.realmobj.RealmProfileAlert;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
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
import l.b.i1;
import l.b.s_2;
import l.b.t;
import l.b.w1.c_2;
import l.b.w1.l_2;
import l.b.w1.n_2;
import l.b.z;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Because it extends RealmProfileAlert, a proxy can stand wherever the model type is expected.
 * Each overridden realmGet$/realmSet$ accessor goes to the row in proxyState rather than keeping
 * the value in the object.
 */
public class com_zaldelor_model_realmobj_RealmProfileAlertRealmProxy extends RealmProfileAlert
    implements l_2, i1 {

    /**
     * Holds one column index per persisted field, resolved once from the schema, so that accessors
     * and writers can address columns by number on every call.
     */
    public static final class RealmProfileAlertColumnInfo extends c_2 {

        /**
         * Index of the id column. The row lookups in copyOrUpdate, createOrUpdateUsingJsonObject,
         * insert and insertOrUpdate search this column for a matching id.
         */
        public long idIndex;
        public long followersCountIndex;
        public long followingCountIndex;
        public long inviteCountIndex;
        public long chatCountIndex;
        public long activityCountIndex;
        public long enquiryCountIndex;
        public long threadCountIndex;
        public long itemCountIndex;
        public long followStatusIndex;
        /**
         * Unlike the other indexes, this one is not resolved by a field name. copy and update pass
         * it to OsObjectBuilder together with the table.
         */
        public long maxColumnIndex;

        public RealmProfileAlertColumnInfo(OsSchemaInfo schemaInfo) {
            // The 10 matches the ten columns resolved below; adding or removing a persisted field
            // means changing this count too.
            super(10, true);
            // The class-name string here must stay identical to the one in
            // createExpectedObjectSchemaInfo and getSimpleClassName, or the lookups for this type
            // go to a different schema entry.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmProfileAlert");
            // Both string arguments are the same for each field. The returned index is what every
            // getter, setter, builder call and native write in this class uses for that field.
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.followersCountIndex = a("followersCount", "followersCount", objectSchemaInfo);
            this.followingCountIndex = a("followingCount", "followingCount", objectSchemaInfo);
            this.inviteCountIndex = a("inviteCount", "inviteCount", objectSchemaInfo);
            this.chatCountIndex = a("chatCount", "chatCount", objectSchemaInfo);
            this.activityCountIndex = a("activityCount", "activityCount", objectSchemaInfo);
            this.enquiryCountIndex = a("enquiryCount", "enquiryCount", objectSchemaInfo);
            this.threadCountIndex = a("threadCount", "threadCount", objectSchemaInfo);
            this.itemCountIndex = a("itemCount", "itemCount", objectSchemaInfo);
            this.followStatusIndex = a("followStatus", "followStatus", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.a();
        }

        @Override
        public final void b(c_2 rawSrc, c_2 rawDst) {
            final RealmProfileAlertColumnInfo src = (RealmProfileAlertColumnInfo) rawSrc;
            final RealmProfileAlertColumnInfo dst = (RealmProfileAlertColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.followersCountIndex = src.followersCountIndex;
            dst.followingCountIndex = src.followingCountIndex;
            dst.inviteCountIndex = src.inviteCountIndex;
            dst.chatCountIndex = src.chatCountIndex;
            dst.activityCountIndex = src.activityCountIndex;
            dst.enquiryCountIndex = src.enquiryCountIndex;
            dst.threadCountIndex = src.threadCountIndex;
            dst.itemCountIndex = src.itemCountIndex;
            dst.followStatusIndex = src.followStatusIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

    /**
     * Built once when the class initialises. getExpectedObjectSchemaInfo hands out this same
     * instance every time instead of building a new one.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // Field mapping used throughout: context.a is the realm (proxyState.e), context.b the row
        // (proxyState.c), context.c the column info, context.d goes to proxyState.f and context.e
        // to proxyState.g.
        final BaseRealm.c_2 context = (BaseRealm.c_2) BaseRealm.h.get();
        this.columnInfo = (RealmProfileAlertColumnInfo) context.c;
        this.proxyState = new s_2<RealmProfileAlert>(this);
        proxyState.e = context.a;
        proxyState.c = context.b;
        // Every factory in this class sets context.d to false, so proxies they build start with
        // proxyState.f false. The setters below test that flag when proxyState.b is set.
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    /**
     * Set only from the context in realm$injectObjectContext; the accessors read their column
     * positions from it.
     */
    public RealmProfileAlertColumnInfo columnInfo;
    /**
     * Pairs the realm (e) with the row (c) that this proxy reads and writes. hashCode, equals and
     * the cross-realm checks in the static methods all rely on these two members.
     */
    public s_2<RealmProfileAlert> proxyState;

    public com_zaldelor_model_realmobj_RealmProfileAlertRealmProxy() {
        // proxyState must already be non-null when this line runs; the only assignment to it in
        // this class is in realm$injectObjectContext.
        proxyState.c();
    }

    @Override
    public String realmGet$id() {
        // Every getter first calls proxyState.e.b() on the realm and then reads its column from
        // the row. id is the only getter returning a reference type, which is why toString guards
        // it against null.
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(String value) {
        // When proxyState.b is set, the call returns and leaves the row as it is. On every other
        // path the realm check runs and then RealmException is thrown, so an id can never be
        // rewritten through an existing proxy.
        if (proxyState.b) {
            // default value of the primary key field needs to be used at this point
            return;
        }
        // Primary key field 'id' cannot be changed after object was created.
        proxyState.e.b();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public long realmGet$followersCount() {
        proxyState.e.b();
        // The value is fetched from the row on each call rather than being cached in the proxy.
        return (long) proxyState.c.getLong(columnInfo.followersCountIndex);
    }

    @Override
    public void realmSet$followersCount(long value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            n_2 row = proxyState.c;
            // This path writes through row.getTable().s with explicit column and row indexes
            // instead of through the row object itself.
            row.getTable().s(columnInfo.followersCountIndex, row.getIndex(), value, true);
        } else {
            proxyState.e.b();
            proxyState.c.setLong(columnInfo.followersCountIndex, value);
        }
    }

    @Override
    public long realmGet$followingCount() {
        proxyState.e.b();
        // Same read pattern as followersCount, on followingCountIndex.
        return (long) proxyState.c.getLong(columnInfo.followingCountIndex);
    }

    @Override
    public void realmSet$followingCount(long value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            n_2 row = proxyState.c;
            row.getTable().s(columnInfo.followingCountIndex, row.getIndex(), value, true);
        } else {
            proxyState.e.b();
            proxyState.c.setLong(columnInfo.followingCountIndex, value);
        }
    }

    @Override
    public long realmGet$inviteCount() {
        proxyState.e.b();
        return (long) proxyState.c.getLong(columnInfo.inviteCountIndex);
    }

    @Override
    public void realmSet$inviteCount(long value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            n_2 row = proxyState.c;
            row.getTable().s(columnInfo.inviteCountIndex, row.getIndex(), value, true);
        } else {
            proxyState.e.b();
            proxyState.c.setLong(columnInfo.inviteCountIndex, value);
        }
    }

    @Override
    public long realmGet$chatCount() {
        proxyState.e.b();
        return (long) proxyState.c.getLong(columnInfo.chatCountIndex);
    }

    @Override
    public void realmSet$chatCount(long value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            n_2 row = proxyState.c;
            row.getTable().s(columnInfo.chatCountIndex, row.getIndex(), value, true);
        } else {
            proxyState.e.b();
            proxyState.c.setLong(columnInfo.chatCountIndex, value);
        }
    }

    @Override
    public long realmGet$activityCount() {
        proxyState.e.b();
        return (long) proxyState.c.getLong(columnInfo.activityCountIndex);
    }

    @Override
    public void realmSet$activityCount(long value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            n_2 row = proxyState.c;
            row.getTable().s(columnInfo.activityCountIndex, row.getIndex(), value, true);
        } else {
            proxyState.e.b();
            proxyState.c.setLong(columnInfo.activityCountIndex, value);
        }
    }

    @Override
    public long realmGet$enquiryCount() {
        proxyState.e.b();
        return (long) proxyState.c.getLong(columnInfo.enquiryCountIndex);
    }

    @Override
    public void realmSet$enquiryCount(long value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            n_2 row = proxyState.c;
            row.getTable().s(columnInfo.enquiryCountIndex, row.getIndex(), value, true);
        } else {
            proxyState.e.b();
            proxyState.c.setLong(columnInfo.enquiryCountIndex, value);
        }
    }

    @Override
    public long realmGet$threadCount() {
        proxyState.e.b();
        return (long) proxyState.c.getLong(columnInfo.threadCountIndex);
    }

    @Override
    public void realmSet$threadCount(long value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            n_2 row = proxyState.c;
            row.getTable().s(columnInfo.threadCountIndex, row.getIndex(), value, true);
        } else {
            proxyState.e.b();
            proxyState.c.setLong(columnInfo.threadCountIndex, value);
        }
    }

    @Override
    public long realmGet$itemCount() {
        proxyState.e.b();
        return (long) proxyState.c.getLong(columnInfo.itemCountIndex);
    }

    @Override
    public void realmSet$itemCount(long value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            n_2 row = proxyState.c;
            row.getTable().s(columnInfo.itemCountIndex, row.getIndex(), value, true);
        } else {
            proxyState.e.b();
            proxyState.c.setLong(columnInfo.itemCountIndex, value);
        }
    }

    @Override
    public boolean realmGet$followStatus() {
        proxyState.e.b();
        // The only boolean column; it is read with getBoolean rather than getLong.
        return (boolean) proxyState.c.getBoolean(columnInfo.followStatusIndex);
    }

    @Override
    public void realmSet$followStatus(boolean value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            n_2 row = proxyState.c;
            row.getTable().o(columnInfo.followStatusIndex, row.getIndex(), value, true);
        } else {
            proxyState.e.b();
            proxyState.c.setBoolean(columnInfo.followStatusIndex, value);
        }
    }

    @Override
    public s_2<?> realmGet$proxyState() {
        return proxyState;
    }

    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 10 equals the number of properties added below and must match the count passed to
        // RealmProfileAlertColumnInfo.
        OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("RealmProfileAlert", 10, 0);
        // id is the only STRING entry and the only one with this flag pattern. The rest of the
        // class treats it as the primary key, refusing to change it and matching rows on it.
        builder.b("id", RealmFieldType.STRING, true, true, false);
        // The eight INTEGER entries and the BOOLEAN entry share one flag pattern, and both JSON
        // readers throw when any of them is given null.
        builder.b("followersCount", RealmFieldType.INTEGER, false, false, true);
        builder.b("followingCount", RealmFieldType.INTEGER, false, false, true);
        builder.b("inviteCount", RealmFieldType.INTEGER, false, false, true);
        builder.b("chatCount", RealmFieldType.INTEGER, false, false, true);
        builder.b("activityCount", RealmFieldType.INTEGER, false, false, true);
        builder.b("enquiryCount", RealmFieldType.INTEGER, false, false, true);
        builder.b("threadCount", RealmFieldType.INTEGER, false, false, true);
        builder.b("itemCount", RealmFieldType.INTEGER, false, false, true);
        builder.b("followStatus", RealmFieldType.BOOLEAN, false, false, true);
        return builder.c();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Returns a new instance on every call; indexes are resolved from the given schemaInfo at that
     * moment.
     */
    public static RealmProfileAlertColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmProfileAlertColumnInfo(schemaInfo);
    }

    /**
     * Must equal the class-name string used in the schema builder and in the column-info lookup.
     */
    public static String getSimpleClassName() {
        return "RealmProfileAlert";
    }

    /**
     * Picks a target row, then applies the JSON fields to it. With update true it first looks for
     * a row by id and wraps a found row in a proxy. Otherwise realm.q receives the id. Keys that
     * are absent leave the target's value alone, while explicit nulls on non-key fields throw.
     */
    public static RealmProfileAlert createOrUpdateUsingJsonObject(t realm, JSONObject json,
        boolean update)
        throws JSONException {
        // Always empty; it is the field list passed to realm.q for every object this method
        // creates.
        final List<String> excludeFields = Collections.<String> emptyList();
        com_zaldelor_model_realmobj_RealmProfileAlertRealmProxy obj = null;
        if (update) {
            Table table = realm.i.f(RealmProfileAlert.class);
            f0 schema = realm.i;
            schema.a();
            long pkColumnIndex = ((RealmProfileAlertColumnInfo) schema.f.a(RealmProfileAlert.class)).idIndex;
            long rowIndex;
            // org.json isNull is also true when "id" is missing, so with update true a JSON object
            // without an id searches for the row whose id is null and, if one exists, updates it
            // instead of throwing below.
            if (json.isNull("id")) {
                rowIndex = table.b(pkColumnIndex);
            } else {
                rowIndex = table.c(pkColumnIndex, json.getString("id"));
            }
            // -1 means no matching row; obj then stays null and the creation branch below runs.
            if (rowIndex != -1L) {
                final BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
                // The context is filled just before the constructor reads it, and
                // objectContext.a() sits in finally so it runs even if construction throws.
                try {
                    UncheckedRow row = table.l(rowIndex);
                    f0 rowSchema = realm.i;
                    rowSchema.a();
                    c_2 rowColumnInfo = rowSchema.f.a(RealmProfileAlert.class);
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = rowColumnInfo;
                    objectContext.d = false;
                    objectContext.e = Collections.<String> emptyList();
                    obj = new io.realm.com_zaldelor_model_realmobj_RealmProfileAlertRealmProxy();
                } finally {
                    objectContext.a();
                }
            }
        }
        // Reached when update is false or no row matched. Only here is the "id" key itself
        // required.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // An explicit JSON null id is passed on as a null key rather than rejected.
                    obj = (io.realm.com_zaldelor_model_realmobj_RealmProfileAlertRealmProxy) realm.q(RealmProfileAlert.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_zaldelor_model_realmobj_RealmProfileAlertRealmProxy) realm.q(RealmProfileAlert.class, (String) json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // The same shape repeats for all nine non-key fields. org.json getLong coerces numeric
        // strings and truncates decimals, so {"followersCount":"7"} sets 7 and
        // {"followersCount":7.9} also sets 7, while a non-numeric value throws JSONException.
        if (json.has("followersCount")) {
            if (json.isNull("followersCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'followersCount' to null.");
            } else {
                obj.realmSet$followersCount((long) json.getLong("followersCount"));
            }
        }
        if (json.has("followingCount")) {
            if (json.isNull("followingCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'followingCount' to null.");
            } else {
                obj.realmSet$followingCount((long) json.getLong("followingCount"));
            }
        }
        if (json.has("inviteCount")) {
            if (json.isNull("inviteCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'inviteCount' to null.");
            } else {
                obj.realmSet$inviteCount((long) json.getLong("inviteCount"));
            }
        }
        if (json.has("chatCount")) {
            if (json.isNull("chatCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'chatCount' to null.");
            } else {
                obj.realmSet$chatCount((long) json.getLong("chatCount"));
            }
        }
        if (json.has("activityCount")) {
            if (json.isNull("activityCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'activityCount' to null.");
            } else {
                obj.realmSet$activityCount((long) json.getLong("activityCount"));
            }
        }
        if (json.has("enquiryCount")) {
            if (json.isNull("enquiryCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'enquiryCount' to null.");
            } else {
                obj.realmSet$enquiryCount((long) json.getLong("enquiryCount"));
            }
        }
        if (json.has("threadCount")) {
            if (json.isNull("threadCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'threadCount' to null.");
            } else {
                obj.realmSet$threadCount((long) json.getLong("threadCount"));
            }
        }
        if (json.has("itemCount")) {
            if (json.isNull("itemCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'itemCount' to null.");
            } else {
                obj.realmSet$itemCount((long) json.getLong("itemCount"));
            }
        }
        if (json.has("followStatus")) {
            if (json.isNull("followStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'followStatus' to null.");
            } else {
                // org.json getBoolean also accepts the strings "true" and "false" in any case; any
                // other value throws JSONException.
                obj.realmSet$followStatus((boolean) json.getBoolean("followStatus"));
            }
        }
        // With update true and a matched row, this is a proxy on the existing row rather than a
        // newly created one.
        return obj;
    }

    /**
     * android.util.JsonReader exists from API level 11 (Honeycomb), which the annotation declares.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static RealmProfileAlert createUsingJsonStream(t realm, JsonReader reader)
        throws IOException {
        // Values are collected on a plain RealmProfileAlert created with new and handed to realm.o
        // only after the whole JSON object has been read.
        final RealmProfileAlert obj = new RealmProfileAlert();
        i1 objProxy = obj;
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // id may appear with a string or a null value. Either way jsonHasPrimaryKey becomes
            // true; a repeated key calls the setter again with the later value.
            if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((String) reader.nextString());
                } else {
                    // skipValue consumes the null token so the reader stays positioned on the next
                    // name.
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("followersCount")) {
                // The null token is consumed before throwing, so the reader is not left on the
                // null value. The other eight non-key fields follow the same rule.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'followersCount' to null.");
                } else {
                    objProxy.realmSet$followersCount((long) reader.nextLong());
                }
            } else if (name.equals("followingCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'followingCount' to null.");
                } else {
                    objProxy.realmSet$followingCount((long) reader.nextLong());
                }
            } else if (name.equals("inviteCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'inviteCount' to null.");
                } else {
                    objProxy.realmSet$inviteCount((long) reader.nextLong());
                }
            } else if (name.equals("chatCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'chatCount' to null.");
                } else {
                    objProxy.realmSet$chatCount((long) reader.nextLong());
                }
            } else if (name.equals("activityCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'activityCount' to null.");
                } else {
                    objProxy.realmSet$activityCount((long) reader.nextLong());
                }
            } else if (name.equals("enquiryCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'enquiryCount' to null.");
                } else {
                    objProxy.realmSet$enquiryCount((long) reader.nextLong());
                }
            } else if (name.equals("threadCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'threadCount' to null.");
                } else {
                    objProxy.realmSet$threadCount((long) reader.nextLong());
                }
            } else if (name.equals("itemCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'itemCount' to null.");
                } else {
                    objProxy.realmSet$itemCount((long) reader.nextLong());
                }
            } else if (name.equals("followStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'followStatus' to null.");
                } else {
                    // nextBoolean requires a literal true or false token here.
                    objProxy.realmSet$followStatus((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown keys are skipped whole, including nested objects or arrays, so extra
                // fields in the input do no harm.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so a stream with no id is read to the end before being
        // rejected. Example: {"chatCount":3} fails here, not at chatCount.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The filled plain object goes to realm.o, and whatever that returns is this method's
        // result.
        return realm.o(obj);
    }

    /**
     * Returns the object itself if it already belongs to this realm, a cached result if this
     * object was handled earlier in the same operation, an updated proxy when update is true and a
     * row with the same id exists, and otherwise the result of copy.
     */
    public static RealmProfileAlert copyOrUpdate(t realm, RealmProfileAlertColumnInfo columnInfo, RealmProfileAlert object, boolean update, Map<z, l_2> cache, Set<ImportFlag> flags) {
        if (object instanceof l_2) {
            final l_2 realmObjectProxy = (l_2) object;
            if (realmObjectProxy.realmGet$proxyState().e != null) {
                final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().e;
                // Compares the a_5 of both realms with !=; a mismatch raises the cross-thread
                // error before anything is written.
                if (otherRealm.a_5 != realm.a_5) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Realms are matched by the b_3.c_4 string, which equals also uses as the realm
                // path; a match means no copy is needed.
                if (otherRealm.b_3.c_4.equals(realm.b_3.c_4)) {
                    return object;
                }
            }
        }
        final BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
        // The cache maps source objects to their results, so the same source reached twice in one
        // call returns one result instead of making a second copy.
        l_2 realmModel = cache.get(object);
        if (realmModel != null) {
            return (RealmProfileAlert) realmModel;
        }

        RealmProfileAlert realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.i.f(RealmProfileAlert.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex;
            String value = object.realmGet$id();
            // A null id searches the key column for a null entry instead of for a string.
            if (value == null) {
                rowIndex = table.b(pkColumnIndex);
            } else {
                rowIndex = table.c(pkColumnIndex, value);
            }
            if (rowIndex != -1L) {
                try {
                    UncheckedRow row = table.l(rowIndex);
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = columnInfo;
                    objectContext.d = false;
                    objectContext.e = Collections.<String> emptyList();
                    realmObject = new io.realm.com_zaldelor_model_realmobj_RealmProfileAlertRealmProxy();
                    // The proxy is cached before update runs, so any later lookup of the same
                    // source during this operation finds it.
                    cache.put(object, (l_2) realmObject);
                } finally {
                    objectContext.a();
                }
            } else {
                // No row has this id, so the object is copied instead; copy still receives the
                // caller's update flag.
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
     * Creates a new row through OsObjectBuilder from all ten of the object's values, id included,
     * and caches the returned proxy under the source object.
     */
    public static RealmProfileAlert copy(t realm, RealmProfileAlertColumnInfo columnInfo, RealmProfileAlert newObject, boolean update, Map<z, l_2> cache, Set<ImportFlag> flags) {
        l_2 realmModel = cache.get(newObject);
        if (realmModel != null) {
            return (RealmProfileAlert) realmModel;
        }

        Table table = realm.i.f(RealmProfileAlert.class);
        // The builder gets the target table, maxColumnIndex and the caller's ImportFlag set; each
        // later call hands it a column index and a value.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        // Add all non-"object reference" fields
        builder.j(columnInfo.idIndex, newObject.realmGet$id());
        builder.g(columnInfo.followersCountIndex, newObject.realmGet$followersCount());
        builder.g(columnInfo.followingCountIndex, newObject.realmGet$followingCount());
        builder.g(columnInfo.inviteCountIndex, newObject.realmGet$inviteCount());
        builder.g(columnInfo.chatCountIndex, newObject.realmGet$chatCount());
        builder.g(columnInfo.activityCountIndex, newObject.realmGet$activityCount());
        builder.g(columnInfo.enquiryCountIndex, newObject.realmGet$enquiryCount());
        builder.g(columnInfo.threadCountIndex, newObject.realmGet$threadCount());
        builder.g(columnInfo.itemCountIndex, newObject.realmGet$itemCount());
        builder.a(columnInfo.followStatusIndex, newObject.realmGet$followStatus());

        // The result of builder.l() is passed to newProxyInstance as the row the new proxy will
        // wrap.
        com_zaldelor_model_realmobj_RealmProfileAlertRealmProxy realmObjectCopy = newProxyInstance(realm, builder.l());
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * The schema's column info is read first and placed in the context with realm and row, because
     * the constructor's realm$injectObjectContext pulls them from there.
     */
    public static com_zaldelor_model_realmobj_RealmProfileAlertRealmProxy newProxyInstance(BaseRealm realm, n_2 row) {
        final BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
        f0 schema = realm.k();
        schema.a();
        c_2 columnInfo = schema.f.a(RealmProfileAlert.class);
        objectContext.a = realm;
        objectContext.b = row;
        objectContext.c = columnInfo;
        objectContext.d = false;
        objectContext.e = Collections.<String> emptyList();
        com_zaldelor_model_realmobj_RealmProfileAlertRealmProxy obj = new com_zaldelor_model_realmobj_RealmProfileAlertRealmProxy();
        // Unlike copyOrUpdate and createOrUpdateUsingJsonObject, this call is not in a finally
        // block, so it does not run if the constructor throws.
        objectContext.a();
        return obj;
    }

    /**
     * Writes one object with native Table calls and returns its row index. An object already in
     * this realm is returned by index without any write.
     */
    public static long insert(t realm, RealmProfileAlert object, Map<z, Long> cache) {
        if (object instanceof l_2) {
            final l_2 realmObjectProxy = (l_2) object;
            // Same realm test as in copyOrUpdate: the b_3.c_4 strings must be equal.
            if (realmObjectProxy.realmGet$proxyState().e != null
                    && realmObjectProxy.realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                return realmObjectProxy.realmGet$proxyState().c.getIndex();
            }
        }
        Table table = realm.i.f(RealmProfileAlert.class);
        // The native table pointer is read once and reused by every native call below.
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        RealmProfileAlertColumnInfo columnInfo = (RealmProfileAlertColumnInfo) schema.f.a(RealmProfileAlert.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex;
        // The row is located by id, with null searched for as its own value; -1 means no row has
        // this id.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            // No row had this id, so one is created with it; its other columns are then filled
            // below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // Reached only when a row with this id already exists. This call is the only
            // difference between insert and insertOrUpdate.
            Table.v(primaryKeyValue);
        }
        // The row index is cached before the columns are written.
        cache.put(object, rowIndex);
        // All eight long columns and the boolean column are written for the row, whether it was
        // just created or already existed.
        Table.nativeSetLong(tableNativePtr, columnInfo.followersCountIndex, rowIndex, object.realmGet$followersCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.followingCountIndex, rowIndex, object.realmGet$followingCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.inviteCountIndex, rowIndex, object.realmGet$inviteCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.chatCountIndex, rowIndex, object.realmGet$chatCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.activityCountIndex, rowIndex, object.realmGet$activityCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.enquiryCountIndex, rowIndex, object.realmGet$enquiryCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.threadCountIndex, rowIndex, object.realmGet$threadCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.itemCountIndex, rowIndex, object.realmGet$itemCount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.followStatusIndex, rowIndex, object.realmGet$followStatus(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert. Table, pointer and column info are looked up once before the loop; an
     * empty iterator writes nothing.
     */
    public static void insert(t realm, Iterator<? extends z> objects, Map<z, Long> cache) {
        Table table = realm.i.f(RealmProfileAlert.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        RealmProfileAlertColumnInfo columnInfo = (RealmProfileAlertColumnInfo) schema.f.a(RealmProfileAlert.class);
        long pkColumnIndex = columnInfo.idIndex;
        RealmProfileAlert object = null;
        while (objects.hasNext()) {
            object = (RealmProfileAlert) objects.next();
            // Objects already in the cache are skipped, so an object repeated in the iterator is
            // written only once.
            if(!cache.containsKey(object)) {
                if (object instanceof l_2) {
                    final l_2 realmObjectProxy = (l_2) object;
                    if (realmObjectProxy.realmGet$proxyState().e != null
                            && realmObjectProxy.realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                        // An object already in this realm only has its row index recorded; nothing
                        // is written for it.
                        cache.put(object, realmObjectProxy.realmGet$proxyState().c.getIndex());
                        continue;
                    }
                }
                String primaryKeyValue = object.realmGet$id();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // Same existing-row call as in single insert, made for each object whose id is
                    // already present.
                    Table.v(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.followersCountIndex, rowIndex, object.realmGet$followersCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.followingCountIndex, rowIndex, object.realmGet$followingCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.inviteCountIndex, rowIndex, object.realmGet$inviteCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.chatCountIndex, rowIndex, object.realmGet$chatCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.activityCountIndex, rowIndex, object.realmGet$activityCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.enquiryCountIndex, rowIndex, object.realmGet$enquiryCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.threadCountIndex, rowIndex, object.realmGet$threadCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.itemCountIndex, rowIndex, object.realmGet$itemCount(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.followStatusIndex, rowIndex, object.realmGet$followStatus(), false);
            }
        }
    }

    /**
     * Same as insert, except that a row found by id is written over without the extra Table.v
     * call. Returns the row index used.
     */
    public static long insertOrUpdate(t realm, RealmProfileAlert object, Map<z, Long> cache) {
        if (object instanceof l_2) {
            final l_2 realmObjectProxy = (l_2) object;
            if (realmObjectProxy.realmGet$proxyState().e != null
                    && realmObjectProxy.realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                return realmObjectProxy.realmGet$proxyState().c.getIndex();
            }
        }
        Table table = realm.i.f(RealmProfileAlert.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        RealmProfileAlertColumnInfo columnInfo = (RealmProfileAlertColumnInfo) schema.f.a(RealmProfileAlert.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            // Only a missing id creates a row; otherwise the found row's nine non-key columns are
            // overwritten with the object's values.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.followersCountIndex, rowIndex, object.realmGet$followersCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.followingCountIndex, rowIndex, object.realmGet$followingCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.inviteCountIndex, rowIndex, object.realmGet$inviteCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.chatCountIndex, rowIndex, object.realmGet$chatCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.activityCountIndex, rowIndex, object.realmGet$activityCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.enquiryCountIndex, rowIndex, object.realmGet$enquiryCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.threadCountIndex, rowIndex, object.realmGet$threadCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.itemCountIndex, rowIndex, object.realmGet$itemCount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.followStatusIndex, rowIndex, object.realmGet$followStatus(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same per-object cache skip and same-realm shortcut as
     * the batch insert.
     */
    public static void insertOrUpdate(t realm, Iterator<? extends z> objects, Map<z, Long> cache) {
        Table table = realm.i.f(RealmProfileAlert.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        RealmProfileAlertColumnInfo columnInfo = (RealmProfileAlertColumnInfo) schema.f.a(RealmProfileAlert.class);
        long pkColumnIndex = columnInfo.idIndex;
        RealmProfileAlert object = null;
        while (objects.hasNext()) {
            object = (RealmProfileAlert) objects.next();
            // The cache check makes a repeated object in the iterator cost only one write.
            if(!cache.containsKey(object)) {
                if (object instanceof l_2) {
                    final l_2 realmObjectProxy = (l_2) object;
                    if (realmObjectProxy.realmGet$proxyState().e != null
                            && realmObjectProxy.realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                        cache.put(object, realmObjectProxy.realmGet$proxyState().c.getIndex());
                        continue;
                    }
                }
                String primaryKeyValue = object.realmGet$id();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    // New rows get the id here; existing rows keep theirs, and only their other
                    // columns change.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.followersCountIndex, rowIndex, object.realmGet$followersCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.followingCountIndex, rowIndex, object.realmGet$followingCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.inviteCountIndex, rowIndex, object.realmGet$inviteCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.chatCountIndex, rowIndex, object.realmGet$chatCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.activityCountIndex, rowIndex, object.realmGet$activityCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.enquiryCountIndex, rowIndex, object.realmGet$enquiryCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.threadCountIndex, rowIndex, object.realmGet$threadCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.itemCountIndex, rowIndex, object.realmGet$itemCount(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.followStatusIndex, rowIndex, object.realmGet$followStatus(), false);
            }
        }
    }

    /**
     * Copies a row's values into a plain RealmProfileAlert. The cache records the depth at which
     * each source was first copied, so a source reached again returns the same copy, and the depth
     * rule below decides whether its values are refilled.
     */
    public static RealmProfileAlert createDetachedCopy(RealmProfileAlert realmObject, int currentDepth, int maxDepth, Map<z, l_2.a<z>> cache) {
        // Depth limit example: with maxDepth 2, a call at currentDepth 3 returns null, while one
        // at currentDepth 2 still copies.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        l_2.a<z> cachedObject = cache.get(realmObject);
        RealmProfileAlert unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RealmProfileAlert();
            // The new copy is cached before its fields are set, so a later lookup of the same
            // source during this operation gets this object.
            cache.put(realmObject, new l_2.a<z>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // Example: an object first copied at depth 2 and met again at depth 2 or 3 is
                // returned as is; met at depth 1, it falls through, its depth drops to 1 and its
                // fields are copied again.
                return (RealmProfileAlert) cachedObject.b;
            } else {
                unmanagedObject = (RealmProfileAlert) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        i1 unmanagedCopy = unmanagedObject;
        i1 realmSource = realmObject;
        // Copies go through the i1 accessors on both sides, so the source's values come from its
        // row and the target's go to the plain object.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$followersCount(realmSource.realmGet$followersCount());
        unmanagedCopy.realmSet$followingCount(realmSource.realmGet$followingCount());
        unmanagedCopy.realmSet$inviteCount(realmSource.realmGet$inviteCount());
        unmanagedCopy.realmSet$chatCount(realmSource.realmGet$chatCount());
        unmanagedCopy.realmSet$activityCount(realmSource.realmGet$activityCount());
        unmanagedCopy.realmSet$enquiryCount(realmSource.realmGet$enquiryCount());
        unmanagedCopy.realmSet$threadCount(realmSource.realmGet$threadCount());
        unmanagedCopy.realmSet$itemCount(realmSource.realmGet$itemCount());
        unmanagedCopy.realmSet$followStatus(realmSource.realmGet$followStatus());

        return unmanagedObject;
    }

    /**
     * Feeds all ten values from newObject into an OsObjectBuilder for this table and then calls
     * builder.m(). The proxy that comes back is the realmObject passed in, not a new one.
     */
    public static RealmProfileAlert update(t realm, RealmProfileAlertColumnInfo columnInfo, RealmProfileAlert realmObject, RealmProfileAlert newObject, Map<z, l_2> cache, Set<ImportFlag> flags) {
        i1 realmObjectSource = newObject;
        Table table = realm.i.f(RealmProfileAlert.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        // The id is given to the builder too, though copyOrUpdate reaches this method only for a
        // row already found with that same id.
        builder.j(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.g(columnInfo.followersCountIndex, realmObjectSource.realmGet$followersCount());
        builder.g(columnInfo.followingCountIndex, realmObjectSource.realmGet$followingCount());
        builder.g(columnInfo.inviteCountIndex, realmObjectSource.realmGet$inviteCount());
        builder.g(columnInfo.chatCountIndex, realmObjectSource.realmGet$chatCount());
        builder.g(columnInfo.activityCountIndex, realmObjectSource.realmGet$activityCount());
        builder.g(columnInfo.enquiryCountIndex, realmObjectSource.realmGet$enquiryCount());
        builder.g(columnInfo.threadCountIndex, realmObjectSource.realmGet$threadCount());
        builder.g(columnInfo.itemCountIndex, realmObjectSource.realmGet$itemCount());
        builder.a(columnInfo.followStatusIndex, realmObjectSource.realmGet$followStatus());
        builder.m();
        // Callers such as copyOrUpdate get back the proxy they built on the existing row.
        return realmObject;
    }

    @Override
    public String toString() {
        if (!b0.isValid(this)) {
            return "Invalid object";
        }
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("RealmProfileAlert = proxy[");
        stringBuilder.append("{id:");
        // A null id prints as the text null.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{followersCount:");
        // Example output for id a1, all counts 0 and followStatus true: RealmProfileAlert =
        // proxy[{id:a1},{followersCount:0},{followingCount:0},{inviteCount:0},{chatCount:0},{activityCount:0},{enquiryCount:0},{threadCount:0},{itemCount:0},{followStatus:true}].
        stringBuilder.append(realmGet$followersCount()).append("}").append(",").append("{followingCount:").append(realmGet$followingCount()).append("}").append(",").append("{inviteCount:").append(realmGet$inviteCount()).append("}").append(",").append("{chatCount:").append(realmGet$chatCount()).append("}").append(",").append("{activityCount:").append(realmGet$activityCount()).append("}").append(",").append("{enquiryCount:").append(realmGet$enquiryCount()).append("}").append(",").append("{threadCount:").append(realmGet$threadCount()).append("}").append(",").append("{itemCount:").append(realmGet$itemCount()).append("}").append(",").append("{followStatus:").append(realmGet$followStatus());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.e.b_3.c_4;
        String tableName = proxyState.c.getTable().j();
        long rowIndex = proxyState.c.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long index is folded into an int by XOR of its two halves. Example: rowIndex 5 gives
        // 5, and rowIndex 4294967299 gives 2. With both names null and rowIndex 5, result =
        // (17*31*31)*31 + 5 = 506452.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so a plain RealmProfileAlert is never equal to a proxy even
        // when its values match.
        if (o == null || com_zaldelor_model_realmobj_RealmProfileAlertRealmProxy.class != o.getClass()) return false;

        com_zaldelor_model_realmobj_RealmProfileAlertRealmProxy aRealmProfileAlert = (com_zaldelor_model_realmobj_RealmProfileAlertRealmProxy)o;

        String path = proxyState.e.b_3.c_4;
        String otherPath = aRealmProfileAlert.proxyState.e.b_3.c_4;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.c.getTable().j();
        String otherTableName = aRealmProfileAlert.proxyState.c.getTable().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indexes are compared last, after the path and table name checks have passed.
        if (proxyState.c.getIndex() != aRealmProfileAlert.proxyState.c.getIndex()) return false;

        return true;
    }
}
