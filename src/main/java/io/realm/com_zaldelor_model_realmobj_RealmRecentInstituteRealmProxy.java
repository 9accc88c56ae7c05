/*
 * Binds the RealmRecentInstitute model to an eight-column Realm table whose key is the string
 * businessId, and moves its data between that table, JSON and plain unmanaged objects. An instance
 * is bound to one table row: realm$injectObjectContext copies the realm, the row and the column
 * indices out of the context held in BaseRealm.h. Every constructor call in this file is wrapped
 * so that the context is filled first and cleared with a() afterwards. Each getter and setter then
 * reads or writes that row by column index. The static methods build the expected schema, load
 * objects from a JSONObject or a JsonReader stream, copy or merge objects into a realm by primary
 * key, write rows directly through native table calls, and make detached unmanaged copies.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.zaldelor.model.realmobj.RealmRecentInstitute;

import app.util2.AppHelpers;

import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import l.b.f0;
import l.b.l1;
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
 * Subclasses the model so that each realmGet$ and realmSet$ accessor is redirected from plain
 * fields to the bound row. realmGet$proxyState exposes the binding, and the static helpers use it
 * to tell whether an object already lives in a given realm.
 */
public class com_zaldelor_model_realmobj_RealmRecentInstituteRealmProxy extends RealmRecentInstitute
    implements l_2, l1 {

    /**
     * Holds the column index of each of the eight properties, looked up once from the live schema
     * by property name. Accessors, copy, update and the insert methods all index the row through
     * these fields and never through names.
     */
    public static final class RealmRecentInstituteColumnInfo extends c_2 {
        public long businessIdIndex;
        public long businessNameIndex;
        public long statusMessageIndex;
        public long businessIconIndex;
        public long userRatingIndex;
        public long userReviewIndex;
        public long recentTimeStampIndex;
        public long itemCountIndex;
        /**
         * Read from the object schema and used to size native builders. update allocates this
         * value plus one slots, so if it holds 7 the builder gets 8 slots, one per column index
         * from 0 to 7.
         */
        public long maxColumnIndexValue;

        public RealmRecentInstituteColumnInfo(OsSchemaInfo schemaInfo) {
            // The 8 passed to the base class matches the eight properties registered below. If a
            // property is added or removed, this count, the schema builder and the lookups below
            // must all change together.
            super(8, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmRecentInstitute");
            this.businessIdIndex = a("businessId", "businessId", objectSchemaInfo);
            this.businessNameIndex = a("businessName", "businessName", objectSchemaInfo);
            this.statusMessageIndex = a("statusMessage", "statusMessage", objectSchemaInfo);
            this.businessIconIndex = a("businessIcon", "businessIcon", objectSchemaInfo);
            this.userRatingIndex = a("userRating", "userRating", objectSchemaInfo);
            this.userReviewIndex = a("userReview", "userReview", objectSchemaInfo);
            this.recentTimeStampIndex = a("recentTimeStamp", "recentTimeStamp", objectSchemaInfo);
            this.itemCountIndex = a("itemCount", "itemCount", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.a();
        }

        /**
         * Copies every index from one info object to another. Both arguments must be this
         * subclass, or the casts throw ClassCastException.
         */
        @Override
        public final void b(c_2 rawSrc, c_2 rawDst) {
            final RealmRecentInstituteColumnInfo src = (RealmRecentInstituteColumnInfo) rawSrc;
            final RealmRecentInstituteColumnInfo dst = (RealmRecentInstituteColumnInfo) rawDst;
            dst.businessIdIndex = src.businessIdIndex;
            dst.businessNameIndex = src.businessNameIndex;
            dst.statusMessageIndex = src.statusMessageIndex;
            dst.businessIconIndex = src.businessIconIndex;
            dst.userRatingIndex = src.userRatingIndex;
            dst.userReviewIndex = src.userReviewIndex;
            dst.recentTimeStampIndex = src.recentTimeStampIndex;
            dst.itemCountIndex = src.itemCountIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and then shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Taken from the context's c slot during injection, so it describes the schema of the realm
     * the row belongs to.
     */
    public RealmRecentInstituteColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs, and it is the only holder of this object's
     * realm and row.
     */
    public s_2<RealmRecentInstitute> proxyState;

    /**
     * Each construction site in this class fills the BaseRealm.h context first and calls its a()
     * right after or in a finally block, so the row binding is ready when the object is built.
     */
    public com_zaldelor_model_realmobj_RealmRecentInstituteRealmProxy() {
        proxyState.c();
    }

    /**
     * Injection happens at most once, because the early return keeps a second call from rebinding
     * the object to whatever the context holds at that moment.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context slots map as follows: a is the realm, b is the row, c is the column info, d
        // is the boolean copied into proxyState.f, and e is the list copied into proxyState.g. The
        // creation paths below fill these slots in that order.
        final BaseRealm.c_2 context = (BaseRealm.c_2) BaseRealm.h.get();
        this.columnInfo = (RealmRecentInstituteColumnInfo) context.c;
        this.proxyState = new s_2<RealmRecentInstitute>(this);
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$businessId() {
        // Each accessor calls b() on the bound realm before it touches the row, so reads and
        // writes share the same entry step.
        proxyState.e.b();
        return  (java.lang.String) proxyState.c.getString(columnInfo.businessIdIndex);
    }

    @Override
    public void realmSet$businessId(String value) {
        // When proxyState.b is false, any attempt to change the key on a bound object ends in the
        // exception built by checkAndFail. New keys therefore go only through the creation paths
        // that pass the key up front.
        if (proxyState.b) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary Key
        throw AppHelpers.checkAndFail(proxyState.e, "Primary key field 'businessId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$businessName() {
        proxyState.e.b();
        return  (java.lang.String) proxyState.c.getString(columnInfo.businessNameIndex);
    }

    @Override
    public void realmSet$businessName(String value) {
        // The setters take one of two paths. When proxyState.b is set, the value is written
        // through the row's table using the row index, or dropped entirely if proxyState.f is
        // false. Otherwise the value is written directly through the row.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final n_2 row = proxyState.c;
            if (value == null) {
                // A null value goes through the table's t call rather than u, which is how these
                // string columns can hold null, as the schema allows.
                row.getTable().t(columnInfo.businessNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().u(columnInfo.businessNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.e.b();
        if (value == null) {
            // On the direct path, a null value becomes setNull instead of a null passed to
            // setString.
            proxyState.c.setNull(columnInfo.businessNameIndex);
            return;
        }
        proxyState.c.setString(columnInfo.businessNameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$statusMessage() {
        proxyState.e.b();
        return  (java.lang.String) proxyState.c.getString(columnInfo.statusMessageIndex);
    }

    @Override
    public void realmSet$statusMessage(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final n_2 row = proxyState.c;
            if (value == null) {
                row.getTable().t(columnInfo.statusMessageIndex, row.getIndex(), true);
                return;
            }
            row.getTable().u(columnInfo.statusMessageIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.e.b();
        if (value == null) {
            proxyState.c.setNull(columnInfo.statusMessageIndex);
            return;
        }
        proxyState.c.setString(columnInfo.statusMessageIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$businessIcon() {
        proxyState.e.b();
        return  (java.lang.String) proxyState.c.getString(columnInfo.businessIconIndex);
    }

    @Override
    public void realmSet$businessIcon(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final n_2 row = proxyState.c;
            if (value == null) {
                row.getTable().t(columnInfo.businessIconIndex, row.getIndex(), true);
                return;
            }
            row.getTable().u(columnInfo.businessIconIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.e.b();
        if (value == null) {
            proxyState.c.setNull(columnInfo.businessIconIndex);
            return;
        }
        proxyState.c.setString(columnInfo.businessIconIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public double realmGet$userRating() {
        proxyState.e.b();
        return  (double) proxyState.c.getDouble(columnInfo.userRatingIndex);
    }

    @Override
    public void realmSet$userRating(double value) {
        // userRating is a primitive double, so there is no null branch here; the table path uses q
        // for doubles.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final n_2 row = proxyState.c;
            // The trailing true is passed the same way in every table-path write in this class.
            row.getTable().q(columnInfo.userRatingIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.e.b();
        proxyState.c.setDouble(columnInfo.userRatingIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$userReview() {
        proxyState.e.b();
        return  (java.lang.String) proxyState.c.getString(columnInfo.userReviewIndex);
    }

    @Override
    public void realmSet$userReview(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final n_2 row = proxyState.c;
            if (value == null) {
                row.getTable().t(columnInfo.userReviewIndex, row.getIndex(), true);
                return;
            }
            row.getTable().u(columnInfo.userReviewIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.e.b();
        if (value == null) {
            proxyState.c.setNull(columnInfo.userReviewIndex);
            return;
        }
        proxyState.c.setString(columnInfo.userReviewIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Date realmGet$recentTimeStamp() {
        proxyState.e.b();
        // The getter checks for null before reading the date, so an empty cell returns null
        // instead of reaching getDate.
        if (proxyState.c.isNull(columnInfo.recentTimeStampIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.c.getDate(columnInfo.recentTimeStampIndex);
    }

    @Override
    public void realmSet$recentTimeStamp(Date value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final n_2 row = proxyState.c;
            if (value == null) {
                row.getTable().t(columnInfo.recentTimeStampIndex, row.getIndex(), true);
                return;
            }
            // Dates take the table's p call, while null dates share t with the string columns.
            row.getTable().p(columnInfo.recentTimeStampIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.e.b();
        if (value == null) {
            proxyState.c.setNull(columnInfo.recentTimeStampIndex);
            return;
        }
        proxyState.c.setDate(columnInfo.recentTimeStampIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$itemCount() {
        proxyState.e.b();
        return (long) proxyState.c.getLong(columnInfo.itemCountIndex);
    }

    @Override
    public void realmSet$itemCount(long value) {
        // itemCount is a primitive long and has no null branch; on the table path it is written
        // with s.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final n_2 row = proxyState.c;
            row.getTable().s(columnInfo.itemCountIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.e.b();
        proxyState.c.setLong(columnInfo.itemCountIndex, value);
    }

    /**
     * Registers the eight properties in the order they appear in the column info, each with three
     * flags. businessId is the only property with the first two flags set. userRating and
     * itemCount are the only ones with the last flag set, and they are the two fields both JSON
     * loaders refuse to set to null.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("RealmRecentInstitute", 8, 0);
        builder.b("businessId", RealmFieldType.STRING, true, true, false);
        builder.b("businessName", RealmFieldType.STRING, false, false, false);
        builder.b("statusMessage", RealmFieldType.STRING, false, false, false);
        builder.b("businessIcon", RealmFieldType.STRING, false, false, false);
        builder.b("userRating", RealmFieldType.DOUBLE, false, false, true);
        builder.b("userReview", RealmFieldType.STRING, false, false, false);
        builder.b("recentTimeStamp", RealmFieldType.DATE, false, false, false);
        builder.b("itemCount", RealmFieldType.INTEGER, false, false, true);
        return builder.c();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call looks the indices up again from the given schema rather than reusing an earlier
     * result.
     */
    public static RealmRecentInstituteColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmRecentInstituteColumnInfo(schemaInfo);
    }

    /**
     * Returns a bound object built from json. With update set, it first reuses the row whose
     * businessId matches, and otherwise creates a row keyed by the JSON value. Only fields present
     * in json are written, so absent keys leave an existing row's values as they were.
     */
    @SuppressWarnings("cast")
    public static RealmRecentInstitute createOrUpdateUsingJsonObject(t realm, JSONObject json, boolean update)
        throws JSONException {
        // Always empty, so the row created by realm.q has no properties excluded.
        final List<String> excludeFields = Collections.<String> emptyList();
        com_zaldelor_model_realmobj_RealmRecentInstituteRealmProxy obj = null;
        if (update) {
            // With update set, a null or missing businessId searches for the row whose key is
            // null, because org.json's isNull is true in both cases. A string or number such as 42
            // is searched as the text "42".
            Table table = realm.i.f(RealmRecentInstitute.class);
            f0 schema = realm.i;
            schema.a();
            long pkColumnIndex = ((RealmRecentInstituteColumnInfo) schema.f.a(RealmRecentInstitute.class)).businessIdIndex;
            long rowIndex = -1L;
            if (json.isNull("businessId")) {
                rowIndex = table.b(pkColumnIndex);
            } else {
                rowIndex = table.c(pkColumnIndex, json.getString("businessId"));
            }
            // A result of -1 means no row matched, so obj stays null and the create branch below
            // runs.
            if (rowIndex != -1L) {
                final BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
                try {
                    UncheckedRow row = table.l(rowIndex);
                    f0 rowSchema = realm.i;
                    rowSchema.a();
                    c_2 rowColumnInfo = rowSchema.f.a(RealmRecentInstitute.class);
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = rowColumnInfo;
                    objectContext.d = false;
                    objectContext.e = Collections.<String> emptyList();
                    obj = new io.realm.com_zaldelor_model_realmobj_RealmRecentInstituteRealmProxy();
                } finally {
                    // The finally block clears the shared context even if the lookup or
                    // constructor throws, so a later construction cannot pick up this row.
                    objectContext.a();
                }
            }
        }
        // The key requirement is enforced only on the create path. Updating a found row never
        // reaches the exception below.
        if (obj == null) {
            if (json.has("businessId")) {
                if (json.isNull("businessId")) {
                    // A JSON null key creates a row whose primary key is null.
                    obj = (io.realm.com_zaldelor_model_realmobj_RealmRecentInstituteRealmProxy) realm.q(RealmRecentInstitute.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_zaldelor_model_realmobj_RealmRecentInstituteRealmProxy) realm.q(RealmRecentInstitute.class, json.getString("businessId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'businessId'.");
            }
        }
        if (json.has("businessName")) {
            if (json.isNull("businessName")) {
                obj.realmSet$businessName(null);
            } else {
                obj.realmSet$businessName((String) json.getString("businessName"));
            }
        }
        if (json.has("statusMessage")) {
            if (json.isNull("statusMessage")) {
                obj.realmSet$statusMessage(null);
            } else {
                obj.realmSet$statusMessage((String) json.getString("statusMessage"));
            }
        }
        if (json.has("businessIcon")) {
            if (json.isNull("businessIcon")) {
                obj.realmSet$businessIcon(null);
            } else {
                obj.realmSet$businessIcon((String) json.getString("businessIcon"));
            }
        }
        // For the two non-nullable fields, an explicit JSON null throws instead of writing a
        // default. This can leave the earlier fields of obj already written.
        if (json.has("userRating")) {
            if (json.isNull("userRating")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'userRating' to null.");
            } else {
                obj.realmSet$userRating((double) json.getDouble("userRating"));
            }
        }
        if (json.has("userReview")) {
            if (json.isNull("userReview")) {
                obj.realmSet$userReview(null);
            } else {
                obj.realmSet$userReview((String) json.getString("userReview"));
            }
        }
        if (json.has("recentTimeStamp")) {
            if (json.isNull("recentTimeStamp")) {
                obj.realmSet$recentTimeStamp(null);
            } else {
                // A string timestamp is parsed by c_2.b. Anything else is read as a long of epoch
                // milliseconds, so 0 becomes the first instant of 1970 UTC.
                Object timestamp = json.get("recentTimeStamp");
                if (timestamp instanceof String) {
                    obj.realmSet$recentTimeStamp(l.b.w1.q.c_2.b((String) timestamp));
                } else {
                    obj.realmSet$recentTimeStamp(new Date(json.getLong("recentTimeStamp")));
                }
            }
        }
        if (json.has("itemCount")) {
            if (json.isNull("itemCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'itemCount' to null.");
            } else {
                obj.realmSet$itemCount((long) json.getLong("itemCount"));
            }
        }
        return obj;
    }

    /**
     * Parses one JSON object into a plain unmanaged RealmRecentInstitute and then passes it to
     * realm.o, which returns the result. Keys may come in any order, and unknown keys are skipped.
     * If a key repeats, the later value overwrites the earlier one, because each occurrence calls
     * the setter again.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static RealmRecentInstitute createUsingJsonStream(t realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final RealmRecentInstitute obj = new RealmRecentInstitute();
        // The reader must be positioned at the start of an object, and endObject below consumes
        // its closing brace.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("businessId")) {
                if (reader.peek() != JsonToken.NULL) {
                    // obj is a plain model instance and not this proxy, so this setter call stores
                    // the key in the object rather than throwing as the bound setter would.
                    obj.realmSet$businessId((String) reader.nextString());
                } else {
                    // A null token must still be consumed with skipValue, or the next nextName
                    // call would fail on the unread value.
                    reader.skipValue();
                    obj.realmSet$businessId(null);
                }
                // An explicit null key also counts as present, so only a missing businessId name
                // leads to the exception after the loop.
                jsonHasPrimaryKey = true;
            } else if (name.equals("businessName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$businessName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$businessName(null);
                }
            } else if (name.equals("statusMessage")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$statusMessage((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$statusMessage(null);
                }
            } else if (name.equals("businessIcon")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$businessIcon((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$businessIcon(null);
                }
            } else if (name.equals("userRating")) {
                if (reader.peek() == JsonToken.NULL) {
                    // skipAndFail is given the reader along with the message, and its result is
                    // thrown, so the stream stops at the null value.
                    throw AppHelpers.skipAndFail(reader, "Trying to set non-nullable field 'userRating' to null.");
                } else {
                    obj.realmSet$userRating((double) reader.nextDouble());
                }
            } else if (name.equals("userReview")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$userReview((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$userReview(null);
                }
            } else if (name.equals("recentTimeStamp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue(); obj.realmSet$recentTimeStamp(null);
                } else
                if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Only timestamps of zero or more are stored. A number such as -5 is read from
                    // the stream but leaves recentTimeStamp unset, while 0 becomes the epoch.
                    if (timestamp > -1) {
                        obj.realmSet$recentTimeStamp(new Date(timestamp));
                    }
                } else {
                    // Any other token is read as a string and parsed by c_2.b.
                    obj.realmSet$recentTimeStamp(l.b.w1.q.c_2.b(reader.nextString()));
                }
            } else if (name.equals("itemCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw AppHelpers.skipAndFail(reader, "Trying to set non-nullable field 'itemCount' to null.");
                } else {
                    obj.realmSet$itemCount((long) reader.nextLong());
                }
            } else {
                // Unknown names have their whole value skipped, including nested objects and
                // arrays, so the loop stays aligned on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'businessId'.");
        }
        // The key check runs only after the whole object has been read, so a stream without
        // businessId is consumed fully before the exception is thrown.
        return realm.o(obj);
    }

    /**
     * Puts object into realm, either by reusing it, by merging it into the row with the same
     * businessId, or by copying it into a new row. The cache maps each source object to its bound
     * result, so the same source is never handled twice within one call chain.
     */
    public static RealmRecentInstitute copyOrUpdate(t realm, RealmRecentInstituteColumnInfo columnInfo, RealmRecentInstitute object, boolean update, Map<z, l_2> cache, Set<ImportFlag> flags) {
        if (object instanceof l_2 && ((l_2) object).realmGet$proxyState().e != null) {
            final BaseRealm otherRealm = ((l_2) object).realmGet$proxyState().e;
            // An object bound to a realm whose a_5 value differs from this realm's is rejected
            // with the cross-thread error.
            if (otherRealm.a_5 != realm.a_5) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // If both realms have equal b_3.c_4 values, the object already belongs here and is
            // returned unchanged, without a copy.
            if (otherRealm.b_3.c_4.equals(realm.b_3.c_4)) {
                return object;
            }
        }
        final BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
        // A cache hit returns the earlier result, so one source object reached twice yields a
        // single row.
        l_2 cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmRecentInstitute) cachedRealmObject;
        }

        RealmRecentInstitute realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.i.f(RealmRecentInstitute.class);
            long pkColumnIndex = columnInfo.businessIdIndex;
            long rowIndex = -1L;
            String value = object.realmGet$businessId();
            // A null key searches for the row whose key is null, so a null key can also be matched
            // and updated.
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
                    realmObject = new io.realm.com_zaldelor_model_realmobj_RealmRecentInstituteRealmProxy();
                    // The proxy is cached before update runs, so the source object maps to the
                    // existing row rather than a new copy.
                    cache.put(object, (l_2) realmObject);
                } finally {
                    objectContext.a();
                }
            } else {
                // With no matching row, update mode falls back to copy, which creates the row. The
                // update flag is still passed on.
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
     * Creates a new row holding all eight values of newObject, including the key, and returns a
     * proxy bound to it. A cache hit skips creation.
     */
    public static RealmRecentInstitute copy(t realm, RealmRecentInstituteColumnInfo columnInfo, RealmRecentInstitute newObject, boolean update, Map<z, l_2> cache, Set<ImportFlag> flags) {
        l_2 cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmRecentInstitute) cachedRealmObject;
        }

        Table table = realm.i.f(RealmRecentInstitute.class);
        // The import flags go to the builder, which is sized from maxColumnIndexValue.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.j(columnInfo.businessIdIndex, newObject.realmGet$businessId());
        builder.j(columnInfo.businessNameIndex, newObject.realmGet$businessName());
        builder.j(columnInfo.statusMessageIndex, newObject.realmGet$statusMessage());
        builder.j(columnInfo.businessIconIndex, newObject.realmGet$businessIcon());
        builder.e(columnInfo.userRatingIndex, newObject.realmGet$userRating());
        builder.j(columnInfo.userReviewIndex, newObject.realmGet$userReview());
        builder.b(columnInfo.recentTimeStampIndex, newObject.realmGet$recentTimeStamp());
        builder.g(columnInfo.itemCountIndex, newObject.realmGet$itemCount());
        // builder.l() produces the new row. newProxyInstance then binds a proxy to that row before
        // it is cached under newObject.
        com_zaldelor_model_realmobj_RealmRecentInstituteRealmProxy realmCopy = newProxyInstance(realm, builder.l());
        cache.put(newObject, realmCopy);
        return realmCopy;
    }

    /**
     * Fills the shared context with realm, row and the column info from realm.k(), constructs the
     * proxy so that it binds to that row, and then clears the context. The schema is read through
     * k() here, while the other methods read realm.i.
     */
    public static com_zaldelor_model_realmobj_RealmRecentInstituteRealmProxy newProxyInstance(BaseRealm realm, n_2 row) {
        final BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
        f0 schema = realm.k();
        schema.a();
        c_2 columnInfo = schema.f.a(RealmRecentInstitute.class);
        objectContext.a = realm;
        objectContext.b = row;
        objectContext.c = columnInfo;
        objectContext.d = false;
        objectContext.e = Collections.<String> emptyList();
        com_zaldelor_model_realmobj_RealmRecentInstituteRealmProxy proxy = new com_zaldelor_model_realmobj_RealmRecentInstituteRealmProxy();
        // Clearing the context right after construction keeps the slots from holding this row for
        // the next caller.
        objectContext.a();
        return proxy;
    }

    /**
     * Writes object straight to the table through native calls and returns its row index, creating
     * the row when no row has the same businessId. Unlike insertOrUpdate, null strings and dates
     * are skipped rather than written as null.
     */
    public static long insert(t realm, RealmRecentInstitute object, Map<z, Long> cache) {
        // An object already bound to a realm with an equal b_3.c_4 value needs no write, so only
        // its row index is returned and nothing is added to the cache.
        if (object instanceof l_2 && ((l_2) object).realmGet$proxyState().e != null && ((l_2) object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
            return ((l_2) object).realmGet$proxyState().c.getIndex();
        }
        Table table = realm.i.f(RealmRecentInstitute.class);
        // The native table pointer is read once, and every native find and set below goes through
        // it.
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        RealmRecentInstituteColumnInfo columnInfo = (RealmRecentInstituteColumnInfo) schema.f.a(RealmRecentInstitute.class);
        long pkColumnIndex = columnInfo.businessIdIndex;
        String primaryKeyValue = object.realmGet$businessId();
        long rowIndex = -1L;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            // When the find returns -1, a row is created with the key already set.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.v(primaryKeyValue);
        }
        // The source object maps to its row index before any field is written.
        cache.put(object, rowIndex);
        String realmGet$businessName = object.realmGet$businessName();
        if (realmGet$businessName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.businessNameIndex, rowIndex, realmGet$businessName, false);
        }
        String realmGet$statusMessage = object.realmGet$statusMessage();
        if (realmGet$statusMessage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusMessageIndex, rowIndex, realmGet$statusMessage, false);
        }
        String realmGet$businessIcon = object.realmGet$businessIcon();
        if (realmGet$businessIcon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.businessIconIndex, rowIndex, realmGet$businessIcon, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.userRatingIndex, rowIndex, object.realmGet$userRating(), false);
        String realmGet$userReview = object.realmGet$userReview();
        if (realmGet$userReview != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userReviewIndex, rowIndex, realmGet$userReview, false);
        }
        java.util.Date realmGet$recentTimeStamp = object.realmGet$recentTimeStamp();
        if (realmGet$recentTimeStamp != null) {
            // Dates are stored as epoch milliseconds from getTime, so new Date(1000) is written as
            // 1000.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.recentTimeStampIndex, rowIndex, realmGet$recentTimeStamp.getTime(), false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.itemCountIndex, rowIndex, object.realmGet$itemCount(), false);
        return rowIndex;
    }

    /**
     * Runs the single-object insert logic over an iterator, resolving the table, its pointer and
     * the column info only once. Every element must be a RealmRecentInstitute, or the cast throws.
     */
    public static void insert(t realm, Iterator<? extends z> objects, Map<z, Long> cache) {
        Table table = realm.i.f(RealmRecentInstitute.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        RealmRecentInstituteColumnInfo columnInfo = (RealmRecentInstituteColumnInfo) schema.f.a(RealmRecentInstitute.class);
        long pkColumnIndex = columnInfo.businessIdIndex;
        RealmRecentInstitute object = null;
        while (objects.hasNext()) {
            object = (RealmRecentInstitute) objects.next();
            // Objects already in the cache are skipped, so an object that appears twice in the
            // iterator is written only once.
            if(!cache.containsKey(object)) {
                // Bound objects from a realm with an equal b_3.c_4 are only recorded with their
                // row index and are never written.
                if (object instanceof l_2 && ((l_2) object).realmGet$proxyState().e != null && ((l_2) object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                    cache.put(object, ((l_2) object).realmGet$proxyState().c.getIndex());
                    continue;
                }
                String primaryKeyValue = object.realmGet$businessId();
                long rowIndex = -1L;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.v(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$businessName = object.realmGet$businessName();
                if (realmGet$businessName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.businessNameIndex, rowIndex, realmGet$businessName, false);
                }
                String realmGet$statusMessage = object.realmGet$statusMessage();
                if (realmGet$statusMessage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusMessageIndex, rowIndex, realmGet$statusMessage, false);
                }
                String realmGet$businessIcon = object.realmGet$businessIcon();
                if (realmGet$businessIcon != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.businessIconIndex, rowIndex, realmGet$businessIcon, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.userRatingIndex, rowIndex, object.realmGet$userRating(), false);
                String realmGet$userReview = object.realmGet$userReview();
                if (realmGet$userReview != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userReviewIndex, rowIndex, realmGet$userReview, false);
                }
                java.util.Date realmGet$recentTimeStamp = object.realmGet$recentTimeStamp();
                if (realmGet$recentTimeStamp != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.recentTimeStampIndex, rowIndex, realmGet$recentTimeStamp.getTime(), false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.itemCountIndex, rowIndex, object.realmGet$itemCount(), false);
            }
        }
    }

    /**
     * Works like insert, but a found row is used directly, and every nullable field is written
     * even when null. Afterwards the row matches the object's current values.
     */
    public static long insertOrUpdate(t realm, RealmRecentInstitute object, Map<z, Long> cache) {
        if (object instanceof l_2 && ((l_2) object).realmGet$proxyState().e != null && ((l_2) object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
            return ((l_2) object).realmGet$proxyState().c.getIndex();
        }
        Table table = realm.i.f(RealmRecentInstitute.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        RealmRecentInstituteColumnInfo columnInfo = (RealmRecentInstituteColumnInfo) schema.f.a(RealmRecentInstitute.class);
        long pkColumnIndex = columnInfo.businessIdIndex;
        String primaryKeyValue = object.realmGet$businessId();
        long rowIndex = -1L;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$businessName = object.realmGet$businessName();
        if (realmGet$businessName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.businessNameIndex, rowIndex, realmGet$businessName, false);
        } else {
            // A null value explicitly clears the cell, so any value left from an earlier write is
            // removed.
            Table.nativeSetNull(tableNativePtr, columnInfo.businessNameIndex, rowIndex, false);
        }
        String realmGet$statusMessage = object.realmGet$statusMessage();
        if (realmGet$statusMessage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusMessageIndex, rowIndex, realmGet$statusMessage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusMessageIndex, rowIndex, false);
        }
        String realmGet$businessIcon = object.realmGet$businessIcon();
        if (realmGet$businessIcon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.businessIconIndex, rowIndex, realmGet$businessIcon, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.businessIconIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.userRatingIndex, rowIndex, object.realmGet$userRating(), false);
        String realmGet$userReview = object.realmGet$userReview();
        if (realmGet$userReview != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userReviewIndex, rowIndex, realmGet$userReview, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userReviewIndex, rowIndex, false);
        }
        java.util.Date realmGet$recentTimeStamp = object.realmGet$recentTimeStamp();
        if (realmGet$recentTimeStamp != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.recentTimeStampIndex, rowIndex, realmGet$recentTimeStamp.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.recentTimeStampIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.itemCountIndex, rowIndex, object.realmGet$itemCount(), false);
        return rowIndex;
    }

    /**
     * The iterator form of insertOrUpdate. Cached objects are skipped, bound objects from a realm
     * with an equal b_3.c_4 are only recorded, and every other object is written in full.
     */
    public static void insertOrUpdate(t realm, Iterator<? extends z> objects, Map<z, Long> cache) {
        Table table = realm.i.f(RealmRecentInstitute.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        RealmRecentInstituteColumnInfo columnInfo = (RealmRecentInstituteColumnInfo) schema.f.a(RealmRecentInstitute.class);
        long pkColumnIndex = columnInfo.businessIdIndex;
        RealmRecentInstitute object = null;
        while (objects.hasNext()) {
            object = (RealmRecentInstitute) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof l_2 && ((l_2) object).realmGet$proxyState().e != null && ((l_2) object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                    cache.put(object, ((l_2) object).realmGet$proxyState().c.getIndex());
                    continue;
                }
                String primaryKeyValue = object.realmGet$businessId();
                long rowIndex = -1L;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$businessName = object.realmGet$businessName();
                if (realmGet$businessName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.businessNameIndex, rowIndex, realmGet$businessName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.businessNameIndex, rowIndex, false);
                }
                String realmGet$statusMessage = object.realmGet$statusMessage();
                if (realmGet$statusMessage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusMessageIndex, rowIndex, realmGet$statusMessage, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.statusMessageIndex, rowIndex, false);
                }
                String realmGet$businessIcon = object.realmGet$businessIcon();
                if (realmGet$businessIcon != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.businessIconIndex, rowIndex, realmGet$businessIcon, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.businessIconIndex, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.userRatingIndex, rowIndex, object.realmGet$userRating(), false);
                String realmGet$userReview = object.realmGet$userReview();
                if (realmGet$userReview != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userReviewIndex, rowIndex, realmGet$userReview, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.userReviewIndex, rowIndex, false);
                }
                java.util.Date realmGet$recentTimeStamp = object.realmGet$recentTimeStamp();
                if (realmGet$recentTimeStamp != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.recentTimeStampIndex, rowIndex, realmGet$recentTimeStamp.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.recentTimeStampIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.itemCountIndex, rowIndex, object.realmGet$itemCount(), false);
            }
        }
    }

    /**
     * Returns an unmanaged object holding the field values of realmObject, or null when
     * realmObject is null or currentDepth is past maxDepth. The cache keeps one copy per source
     * object together with the shallowest depth at which that copy was filled.
     */
    public static RealmRecentInstitute createDetachedCopy(RealmRecentInstitute realmObject, int currentDepth, int maxDepth, Map<z, l_2.a<z>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        l_2.a<z> cachedObject = cache.get(realmObject);
        RealmRecentInstitute unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RealmRecentInstitute();
            cache.put(realmObject, new l_2.a<z>(currentDepth, unmanagedObject));
        } else {
            // A copy cached at the same or a shallower depth is returned as is. For example, a
            // copy cached at depth 1 and reached again at depth 3 is reused unchanged. One cached
            // at depth 2 and reached at depth 1 is filled again, and its recorded depth becomes 1.
            if (currentDepth >= cachedObject.a) {
                return (RealmRecentInstitute)cachedObject.b;
            }
            unmanagedObject = (RealmRecentInstitute) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        // All eight properties are scalars, so the copy holds every value and has no nested
        // objects to follow.
        unmanagedObject.realmSet$businessId(realmObject.realmGet$businessId());
        unmanagedObject.realmSet$businessName(realmObject.realmGet$businessName());
        unmanagedObject.realmSet$statusMessage(realmObject.realmGet$statusMessage());
        unmanagedObject.realmSet$businessIcon(realmObject.realmGet$businessIcon());
        unmanagedObject.realmSet$userRating(realmObject.realmGet$userRating());
        unmanagedObject.realmSet$userReview(realmObject.realmGet$userReview());
        unmanagedObject.realmSet$recentTimeStamp(realmObject.realmGet$recentTimeStamp());
        unmanagedObject.realmSet$itemCount(realmObject.realmGet$itemCount());

        return unmanagedObject;
    }

    /**
     * Writes every field of newObject, the key included, into a native builder and applies it with
     * nativeCreateOrUpdate. It returns realmObject, the proxy the caller already bound to the
     * matching row.
     */
    public static RealmRecentInstitute update(t realm, RealmRecentInstituteColumnInfo columnInfo, RealmRecentInstitute realmObject, RealmRecentInstitute newObject, Map<z, l_2> cache, Set<ImportFlag> flags) {
        Table table = realm.i.f(RealmRecentInstitute.class);
        long maxColumnIndexValue = columnInfo.maxColumnIndexValue;
        OsSharedRealm sharedRealm = table.c_4;
        long sharedRealmPtr = sharedRealm.getNativePtr();
        long tableNativePtr = table.a_5;
        // The builder is given maxColumnIndexValue plus one slots, so that every column index from
        // 0 up to that value has a slot.
        long builderPtr = OsObjectBuilder.nativeCreateBuilder(maxColumnIndexValue + 1L);
        f_2 context = sharedRealm.context;
        // When CHECK_SAME_VALUES_BEFORE_SET is among the flags, this flag is passed to the native
        // call, which then receives the request to skip fields whose stored value equals the new
        // one.
        boolean ignoreFieldsWithSameValue = flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);

        long businessIdIndex = columnInfo.businessIdIndex;
        String businessId = newObject.realmGet$businessId();
        // Each nullable field adds either a null or a typed value at its column index. No field is
        // left out, so fields that are null on newObject are written as null.
        if (businessId == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, businessIdIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, businessIdIndex, businessId);
        }
        long businessNameIndex = columnInfo.businessNameIndex;
        String businessName = newObject.realmGet$businessName();
        if (businessName == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, businessNameIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, businessNameIndex, businessName);
        }
        long statusMessageIndex = columnInfo.statusMessageIndex;
        String statusMessage = newObject.realmGet$statusMessage();
        if (statusMessage == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, statusMessageIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, statusMessageIndex, statusMessage);
        }
        long businessIconIndex = columnInfo.businessIconIndex;
        String businessIcon = newObject.realmGet$businessIcon();
        if (businessIcon == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, businessIconIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, businessIconIndex, businessIcon);
        }
        long userRatingIndex = columnInfo.userRatingIndex;
        Double userRating = newObject.realmGet$userRating();
        if (userRating == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, userRatingIndex);
        } else {
            OsObjectBuilder.nativeAddDouble(builderPtr, userRatingIndex, userRating);
        }
        long userReviewIndex = columnInfo.userReviewIndex;
        String userReview = newObject.realmGet$userReview();
        if (userReview == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, userReviewIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, userReviewIndex, userReview);
        }
        long recentTimeStampIndex = columnInfo.recentTimeStampIndex;
        Date recentTimeStamp = newObject.realmGet$recentTimeStamp();
        if (recentTimeStamp == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, recentTimeStampIndex);
        } else {
            // Dates are added as epoch milliseconds from getTime.
            OsObjectBuilder.nativeAddDate(builderPtr, recentTimeStampIndex, recentTimeStamp.getTime());
        }
        long itemCountIndex = columnInfo.itemCountIndex;
        Long itemCount = newObject.realmGet$itemCount();
        if (itemCount == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, itemCountIndex);
        } else {
            OsObjectBuilder.nativeAddInteger(builderPtr, itemCountIndex, itemCount);
        }
        // The builder's native memory is freed in the finally block whether or not
        // nativeCreateOrUpdate throws.
        try {
            OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tableNativePtr, builderPtr, true, ignoreFieldsWithSameValue);
        } finally {
            OsObjectBuilder.nativeDestroyBuilder(builderPtr);
        }
        return realmObject;
    }

    /**
     * Returns null until realm$injectObjectContext has run on this object.
     */
    @Override
    public s_2<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Matches the class name used for the schema lookups and for the expected schema built above.
     */
    public static String getSimpleClassName() {
        return "RealmRecentInstitute";
    }
}
