/*
 * Maps a RealmActivityJobDetail onto a row of the Realm table "RealmActivityJobDetail". The table
 * has twelve columns: four non-nullable integers, seven nullable strings and one link to a
 * RealmEnum row. The nested ColumnInfo looks up each field's column index once, and every getter
 * and setter reads or writes the row held in proxyState through those indices. The static methods
 * bring data in: two JSON readers, copy and copyOrUpdate for managed copies, and four insert
 * methods that write rows through native table calls. Each of them hands the jobType link to the
 * RealmEnum proxy's method of the same kind. createDetachedCopy builds plain objects up to a depth
 * limit, and each proxy takes its realm, row and column info from the object context that
 * newProxyInstance fills before construction.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import app.util2.AppHelpers;

import com.zaldelor.model.realmobj.RealmActivityJobDetail;
import com.zaldelor.model.realmobj.RealmEnum;

import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import l.b.b0;
import l.b.f0;
import l.b.m0;
import l.b.s_2;
import l.b.t;
import l.b.w1.c_2;
import l.b.w1.l_2;
import l.b.w1.n_2;
import l.b.z;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides every accessor of RealmActivityJobDetail so that values live in a table row instead of
 * plain fields. The static helpers cast their source objects to m0 and call the same
 * realmGet$/realmSet$ accessors, so they work the same way on a plain instance and on a proxy.
 */
public class com_zaldelor_model_realmobj_RealmActivityJobDetailRealmProxy extends RealmActivityJobDetail
        implements l_2, m0 {

    /**
     * Built once when the class loads and never rebuilt; getExpectedObjectSchemaInfo hands out
     * this same instance every time.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Caches each field's column index, looked up by field name in the live schema, so that
     * accessors and the insert methods never resolve names per call. The indices are only right
     * for the schema they were read from, so a proxy's columnInfo must come from the same realm as
     * its row.
     */
    public static final class ColumnInfo extends c_2 {

        /**
         * Each of these twelve indices is set in the constructor from the schema entry and copied
         * one by one in b; a new field needs a line in both places and in
         * createExpectedObjectSchemaInfo.
         */
        public long jobMinExpIndex;
        public long jobMaxExpIndex;
        public long jobMinSalaryIndex;
        public long jobMaxSalaryIndex;
        public long jobSectorIndex;
        public long businessIdIndex;
        public long businessLogoIndex;
        public long businessNameIndex;
        public long jobRoleIndex;
        public long businessLocationIndex;
        public long businessInfoIndex;
        public long jobTypeIndex;
        /**
         * Not a field lookup but objectSchemaInfo.a(). copy passes it to OsObjectBuilder along
         * with the table and flags.
         */
        public long maxColumnIndex;

        public ColumnInfo(OsSchemaInfo schemaInfo) {
            // The 12 matches the number of a(...) lookups below and the column count declared in
            // createExpectedObjectSchemaInfo, so adding or removing a field means changing all
            // three.
            super(12, true);
            // The lookup key is the same string that getSimpleClassName returns and that the
            // schema builder declares; if these drift apart, the lookups below run against a
            // different or missing entry.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmActivityJobDetail");
            // For every field here the Java field name and the column name are the same string,
            // which is why each name appears twice.
            this.jobMinExpIndex = a("jobMinExp", "jobMinExp", objectSchemaInfo);
            this.jobMaxExpIndex = a("jobMaxExp", "jobMaxExp", objectSchemaInfo);
            this.jobMinSalaryIndex = a("jobMinSalary", "jobMinSalary", objectSchemaInfo);
            this.jobMaxSalaryIndex = a("jobMaxSalary", "jobMaxSalary", objectSchemaInfo);
            this.jobSectorIndex = a("jobSector", "jobSector", objectSchemaInfo);
            this.businessIdIndex = a("businessId", "businessId", objectSchemaInfo);
            this.businessLogoIndex = a("businessLogo", "businessLogo", objectSchemaInfo);
            this.businessNameIndex = a("businessName", "businessName", objectSchemaInfo);
            this.jobRoleIndex = a("jobRole", "jobRole", objectSchemaInfo);
            this.businessLocationIndex = a("businessLocation", "businessLocation", objectSchemaInfo);
            this.businessInfoIndex = a("businessInfo", "businessInfo", objectSchemaInfo);
            this.jobTypeIndex = a("jobType", "jobType", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.a();
        }

        /**
         * Overwrites every index in dst with the one from src, including maxColumnIndex, so that a
         * destination can be brought up to date without a new schema lookup; a field left out here
         * would keep its old index.
         */
        @Override
        public final void b(c_2 rawSrcColumnInfo, c_2 rawDstColumnInfo) {
            final io.realm.ColumnInfo src = (io.realm.ColumnInfo) rawSrcColumnInfo;
            final io.realm.ColumnInfo dst = (io.realm.ColumnInfo) rawDstColumnInfo;
            dst.jobMinExpIndex = src.jobMinExpIndex;
            dst.jobMaxExpIndex = src.jobMaxExpIndex;
            dst.jobMinSalaryIndex = src.jobMinSalaryIndex;
            dst.jobMaxSalaryIndex = src.jobMaxSalaryIndex;
            dst.jobSectorIndex = src.jobSectorIndex;
            dst.businessIdIndex = src.businessIdIndex;
            dst.businessLogoIndex = src.businessLogoIndex;
            dst.businessNameIndex = src.businessNameIndex;
            dst.jobRoleIndex = src.jobRoleIndex;
            dst.businessLocationIndex = src.businessLocationIndex;
            dst.businessInfoIndex = src.businessInfoIndex;
            dst.jobTypeIndex = src.jobTypeIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }
    /**
     * Assigned only in realm$injectObjectContext; every getter and setter reads its column index
     * from here, so accessors used before injection have no indices to read.
     */
    public io.realm.ColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. After that, e holds the realm, c the row, f the
     * flag from context.d and g the exclusion list, all copied from the object context.
     */
    public s_2<RealmActivityJobDetail> proxyState;

    public com_zaldelor_model_realmobj_RealmActivityJobDetailRealmProxy() {
        proxyState.c();
    }

    /**
     * Runs its body at most once per proxy: the early return on a non-null proxyState keeps a
     * second call from replacing a proxy's row or realm. It copies what newProxyInstance put into
     * the object context: the realm, the row, the column info, the false flag and the empty
     * exclusion list.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context must hold this class's column info at this point; the cast to
        // io.realm.ColumnInfo would fail if it held another type.
        final BaseRealm.c_2 context = BaseRealm.h.get();
        this.columnInfo = (io.realm.ColumnInfo) context.c;
        proxyState = new s_2<RealmActivityJobDetail>(this);
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    /**
     * Each getter first calls b() on the realm in proxyState.e and only then reads the column for
     * its field from the row in proxyState.c; the other integer and string getters below follow
     * this same two-step order.
     */
    @Override
    public long realmGet$jobMinExp() {
        proxyState.e.b();
        return proxyState.c.getLong(columnInfo.jobMinExpIndex);
    }

    /**
     * The write takes one of two paths. When proxyState.b is false, the realm's b() runs and the
     * value is written straight into the row. When proxyState.b is true, the write goes through
     * the table's s(...) with the row index, but only if proxyState.f is set; otherwise the value
     * is dropped without error. Proxies made by newProxyInstance get f = false from the context.
     */
    @Override
    public void realmSet$jobMinExp(long value) {
        if (!proxyState.b) {
            proxyState.e.b();
            proxyState.c.setLong(columnInfo.jobMinExpIndex, value);
        } else if (proxyState.f) {
            final n_2 row = proxyState.c;
            row.getTable().s(columnInfo.jobMinExpIndex, row.getIndex(), value, true);
        }
    }

    /**
     * Reads jobMaxExp in the same way as realmGet$jobMinExp; integer columns can't hold null, so a
     * long is always returned.
     */
    @Override
    public long realmGet$jobMaxExp() {
        proxyState.e.b();
        return proxyState.c.getLong(columnInfo.jobMaxExpIndex);
    }

    /**
     * Same two-path write as realmSet$jobMinExp, aimed at the jobMaxExp column; no null case
     * exists for a primitive long.
     */
    @Override
    public void realmSet$jobMaxExp(long value) {
        if (!proxyState.b) {
            proxyState.e.b();
            proxyState.c.setLong(columnInfo.jobMaxExpIndex, value);
        } else if (proxyState.f) {
            final n_2 row = proxyState.c;
            row.getTable().s(columnInfo.jobMaxExpIndex, row.getIndex(), value, true);
        }
    }

    /**
     * Reads jobMinSalary after the realm's b() call, just like the other integer getters.
     */
    @Override
    public long realmGet$jobMinSalary() {
        proxyState.e.b();
        return proxyState.c.getLong(columnInfo.jobMinSalaryIndex);
    }

    /**
     * Same two-path write as the other integer setters, for jobMinSalary; when proxyState.b is
     * true and proxyState.f is false, nothing is written.
     */
    @Override
    public void realmSet$jobMinSalary(long value) {
        if (!proxyState.b) {
            proxyState.e.b();
            proxyState.c.setLong(columnInfo.jobMinSalaryIndex, value);
        } else if (proxyState.f) {
            final n_2 row = proxyState.c;
            row.getTable().s(columnInfo.jobMinSalaryIndex, row.getIndex(), value, true);
        }
    }

    /**
     * Reads jobMaxSalary after the realm's b() call. Nothing here compares it with jobMinSalary,
     * so any pair of values is accepted.
     */
    @Override
    public long realmGet$jobMaxSalary() {
        proxyState.e.b();
        return proxyState.c.getLong(columnInfo.jobMaxSalaryIndex);
    }

    /**
     * Same two-path write as the other integer setters, for jobMaxSalary.
     */
    @Override
    public void realmSet$jobMaxSalary(long value) {
        if (!proxyState.b) {
            proxyState.e.b();
            proxyState.c.setLong(columnInfo.jobMaxSalaryIndex, value);
        } else if (proxyState.f) {
            final n_2 row = proxyState.c;
            row.getTable().s(columnInfo.jobMaxSalaryIndex, row.getIndex(), value, true);
        }
    }

    /**
     * Returns whatever the row holds for jobSector, which may be null because string columns are
     * declared nullable in createExpectedObjectSchemaInfo.
     */
    @Override
    public String realmGet$jobSector() {
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.jobSectorIndex);
    }

    /**
     * Null is stored as a column null: setNull on the direct path, the table's t(...) on the
     * other. Non-null strings go through setString or u(...). The return after setNull keeps a
     * null from ever reaching setString, and an empty string is stored as is, not as null.
     */
    @Override
    public void realmSet$jobSector(String value) {
        if (!proxyState.b) {
            proxyState.e.b();
            if (value == null) {
                proxyState.c.setNull(columnInfo.jobSectorIndex);
                return;
            }
            proxyState.c.setString(columnInfo.jobSectorIndex, value);
        } else if (proxyState.f) {
            final n_2 row = proxyState.c;
            if (value == null) {
                row.getTable().t(columnInfo.jobSectorIndex, row.getIndex(), true);
            } else {
                row.getTable().u(columnInfo.jobSectorIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Reads businessId; a null here means the column was cleared or never set, since inserts skip
     * null strings.
     */
    @Override
    public String realmGet$businessId() {
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.businessIdIndex);
    }

    /**
     * Same null-aware two-path write as realmSet$jobSector, for businessId. Nothing in this class
     * requires businessId to be unique or present.
     */
    @Override
    public void realmSet$businessId(String value) {
        if (!proxyState.b) {
            proxyState.e.b();
            if (value == null) {
                proxyState.c.setNull(columnInfo.businessIdIndex);
                return;
            }
            proxyState.c.setString(columnInfo.businessIdIndex, value);
        } else if (proxyState.f) {
            final n_2 row = proxyState.c;
            if (value == null) {
                row.getTable().t(columnInfo.businessIdIndex, row.getIndex(), true);
            } else {
                row.getTable().u(columnInfo.businessIdIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Reads businessLogo as a plain string, with null allowed.
     */
    @Override
    public String realmGet$businessLogo() {
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.businessLogoIndex);
    }

    /**
     * Same null-aware two-path write as realmSet$jobSector, for businessLogo.
     */
    @Override
    public void realmSet$businessLogo(String value) {
        if (!proxyState.b) {
            proxyState.e.b();
            if (value == null) {
                proxyState.c.setNull(columnInfo.businessLogoIndex);
                return;
            }
            proxyState.c.setString(columnInfo.businessLogoIndex, value);
        } else if (proxyState.f) {
            final n_2 row = proxyState.c;
            if (value == null) {
                row.getTable().t(columnInfo.businessLogoIndex, row.getIndex(), true);
            } else {
                row.getTable().u(columnInfo.businessLogoIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Reads businessName as a plain string, with null allowed.
     */
    @Override
    public String realmGet$businessName() {
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.businessNameIndex);
    }

    /**
     * Same null-aware two-path write as realmSet$jobSector, for businessName.
     */
    @Override
    public void realmSet$businessName(String value) {
        if (!proxyState.b) {
            proxyState.e.b();
            if (value == null) {
                proxyState.c.setNull(columnInfo.businessNameIndex);
                return;
            }
            proxyState.c.setString(columnInfo.businessNameIndex, value);
        } else if (proxyState.f) {
            final n_2 row = proxyState.c;
            if (value == null) {
                row.getTable().t(columnInfo.businessNameIndex, row.getIndex(), true);
            } else {
                row.getTable().u(columnInfo.businessNameIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Reads jobRole as a plain string, with null allowed.
     */
    @Override
    public String realmGet$jobRole() {
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.jobRoleIndex);
    }

    /**
     * Same null-aware two-path write as realmSet$jobSector, for jobRole.
     */
    @Override
    public void realmSet$jobRole(String value) {
        if (!proxyState.b) {
            proxyState.e.b();
            if (value == null) {
                proxyState.c.setNull(columnInfo.jobRoleIndex);
                return;
            }
            proxyState.c.setString(columnInfo.jobRoleIndex, value);
        } else if (proxyState.f) {
            final n_2 row = proxyState.c;
            if (value == null) {
                row.getTable().t(columnInfo.jobRoleIndex, row.getIndex(), true);
            } else {
                row.getTable().u(columnInfo.jobRoleIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Reads businessLocation as a plain string, with null allowed.
     */
    @Override
    public String realmGet$businessLocation() {
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.businessLocationIndex);
    }

    /**
     * Same null-aware two-path write as realmSet$jobSector, for businessLocation.
     */
    @Override
    public void realmSet$businessLocation(String value) {
        if (!proxyState.b) {
            proxyState.e.b();
            if (value == null) {
                proxyState.c.setNull(columnInfo.businessLocationIndex);
                return;
            }
            proxyState.c.setString(columnInfo.businessLocationIndex, value);
        } else if (proxyState.f) {
            final n_2 row = proxyState.c;
            if (value == null) {
                row.getTable().t(columnInfo.businessLocationIndex, row.getIndex(), true);
            } else {
                row.getTable().u(columnInfo.businessLocationIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Reads businessInfo as a plain string, with null allowed.
     */
    @Override
    public String realmGet$businessInfo() {
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.businessInfoIndex);
    }

    /**
     * Same null-aware two-path write as realmSet$jobSector, for businessInfo.
     */
    @Override
    public void realmSet$businessInfo(String value) {
        if (!proxyState.b) {
            proxyState.e.b();
            if (value == null) {
                proxyState.c.setNull(columnInfo.businessInfoIndex);
                return;
            }
            proxyState.c.setString(columnInfo.businessInfoIndex, value);
        } else if (proxyState.f) {
            final n_2 row = proxyState.c;
            if (value == null) {
                row.getTable().t(columnInfo.businessInfoIndex, row.getIndex(), true);
            } else {
                row.getTable().u(columnInfo.businessInfoIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * The link column stores a row index, not an object. An empty link returns null; otherwise the
     * target index is passed to the realm's i(...) together with RealmEnum.class, false and an
     * empty field list, and that call's result is returned.
     */
    @Override
    public RealmEnum realmGet$jobType() {
        proxyState.e.b();
        if (proxyState.c.isNullLink(columnInfo.jobTypeIndex)) {
            return null;
        }
        return proxyState.e.i(RealmEnum.class, proxyState.c.getLink(columnInfo.jobTypeIndex), false, Collections.<String>emptyList());
    }

    /**
     * On the direct path, null clears the link, and any other value is passed to
     * proxyState.a(value) before its row index is stored. The cast to l_2 assumes the value
     * already carries proxy state with a row. On the other path, the method does nothing when
     * jobType is in proxyState.g or when proxyState.f is false.
     */
    @Override
    public void realmSet$jobType(RealmEnum value) {
        if (!proxyState.b) {
            proxyState.e.b();
            if (value == null) {
                proxyState.c.nullifyLink(columnInfo.jobTypeIndex);
                return;
            }
            proxyState.a(value);
            proxyState.c.setLink(columnInfo.jobTypeIndex, ((l_2) value).realmGet$proxyState().c.getIndex());
        } else if (proxyState.f) {
            // Any field named in the exclusion list passed in through the object context is left
            // untouched by this setter.
            if (proxyState.g.contains("jobType")) {
                return;
            }
            RealmEnum __realmObj = value;
            // An unmanaged value is copied into the Realm before it is linked.
            if (value != null && !b0.isManaged(value)) {
                // This is the same realm o(...) call that createUsingJsonStream uses to hand over
                // a filled object; the linked row below is then the result's row.
                __realmObj = ((t) proxyState.e).o(value);
            }
            final n_2 row = proxyState.c;
            // Reached with null only when value itself was null, in which case the link is cleared
            // on this row.
            if (__realmObj == null) {
                row.nullifyLink(columnInfo.jobTypeIndex);
                return;
            }
            proxyState.a(__realmObj);
            // The link is written as the target's row index, read from its proxy state, so the
            // target must live in the same realm as this row.
            row.getTable().r(columnInfo.jobTypeIndex, row.getIndex(), ((l_2) __realmObj).realmGet$proxyState().c.getIndex(), true);
        }
    }

    /**
     * Declares the columns in the same order as the ColumnInfo lookups. The four INTEGER fields
     * get a final flag of true, and the JSON readers reject null for them. The seven STRING fields
     * get false, and null is accepted for them. jobType is added as an OBJECT link naming the
     * "RealmEnum" table. The 12 passed to the builder matches the count.
     */
    @SuppressWarnings("cast")
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("RealmActivityJobDetail", 12, 0);
        builder.b("jobMinExp", RealmFieldType.INTEGER, false, false, true);
        builder.b("jobMaxExp", RealmFieldType.INTEGER, false, false, true);
        builder.b("jobMinSalary", RealmFieldType.INTEGER, false, false, true);
        builder.b("jobMaxSalary", RealmFieldType.INTEGER, false, false, true);
        builder.b("jobSector", RealmFieldType.STRING, false, false, false);
        builder.b("businessId", RealmFieldType.STRING, false, false, false);
        builder.b("businessLogo", RealmFieldType.STRING, false, false, false);
        builder.b("businessName", RealmFieldType.STRING, false, false, false);
        builder.b("jobRole", RealmFieldType.STRING, false, false, false);
        builder.b("businessLocation", RealmFieldType.STRING, false, false, false);
        builder.b("businessInfo", RealmFieldType.STRING, false, false, false);
        builder.a("jobType", RealmFieldType.OBJECT, "RealmEnum");
        return builder.c();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new ColumnInfo with fresh lookups on every call; nothing is cached here, so callers
     * must keep the result themselves.
     */
    public static io.realm.ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new io.realm.ColumnInfo(schemaInfo);
    }

    /**
     * Must equal the table name in the ColumnInfo lookup and in createExpectedObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return "RealmActivityJobDetail";
    }

    /**
     * Creates the object first through realm.s, then sets only the keys present in the JSON;
     * absent keys keep what the new object started with. A JSON null on any integer field throws
     * IllegalArgumentException, while a null on a string or on jobType clears that field. Example:
     * {"jobMinExp":2,"jobRole":null} sets jobMinExp to 2, clears jobRole and leaves all other
     * fields alone.
     */
    public static RealmActivityJobDetail createOrUpdateUsingJsonObject(t realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 1 because jobType is the only field that can be put on this exclusion list.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("jobType")) {
            excludeFields.add("jobType");
        }
        // The exclusion list and the true argument are passed to realm.s unchanged; jobType is
        // listed only when the JSON has that key and is set later in this method.
        RealmActivityJobDetail obj = realm.s(RealmActivityJobDetail.class, true, excludeFields);
        // json.getLong also accepts a numeric string such as "5", giving 5, and throws
        // JSONException for text that can't be read as a number, so a bad value stops the import
        // partway.
        if (json.has("jobMinExp")) {
            if (json.isNull("jobMinExp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'jobMinExp' to null.");
            } else {
                ((m0) obj).realmSet$jobMinExp((long) json.getLong("jobMinExp"));
            }
        }
        if (json.has("jobMaxExp")) {
            if (json.isNull("jobMaxExp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'jobMaxExp' to null.");
            } else {
                ((m0) obj).realmSet$jobMaxExp((long) json.getLong("jobMaxExp"));
            }
        }
        if (json.has("jobMinSalary")) {
            if (json.isNull("jobMinSalary")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'jobMinSalary' to null.");
            } else {
                ((m0) obj).realmSet$jobMinSalary((long) json.getLong("jobMinSalary"));
            }
        }
        if (json.has("jobMaxSalary")) {
            if (json.isNull("jobMaxSalary")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'jobMaxSalary' to null.");
            } else {
                ((m0) obj).realmSet$jobMaxSalary((long) json.getLong("jobMaxSalary"));
            }
        }
        // For string fields, getString turns a non-string value into text, so a JSON number 12 is
        // stored as "12"; only an explicit JSON null clears the column.
        if (json.has("jobSector")) {
            if (json.isNull("jobSector")) {
                ((m0) obj).realmSet$jobSector(null);
            } else {
                ((m0) obj).realmSet$jobSector((String) json.getString("jobSector"));
            }
        }
        if (json.has("businessId")) {
            if (json.isNull("businessId")) {
                ((m0) obj).realmSet$businessId(null);
            } else {
                ((m0) obj).realmSet$businessId((String) json.getString("businessId"));
            }
        }
        if (json.has("businessLogo")) {
            if (json.isNull("businessLogo")) {
                ((m0) obj).realmSet$businessLogo(null);
            } else {
                ((m0) obj).realmSet$businessLogo((String) json.getString("businessLogo"));
            }
        }
        if (json.has("businessName")) {
            if (json.isNull("businessName")) {
                ((m0) obj).realmSet$businessName(null);
            } else {
                ((m0) obj).realmSet$businessName((String) json.getString("businessName"));
            }
        }
        if (json.has("jobRole")) {
            if (json.isNull("jobRole")) {
                ((m0) obj).realmSet$jobRole(null);
            } else {
                ((m0) obj).realmSet$jobRole((String) json.getString("jobRole"));
            }
        }
        if (json.has("businessLocation")) {
            if (json.isNull("businessLocation")) {
                ((m0) obj).realmSet$businessLocation(null);
            } else {
                ((m0) obj).realmSet$businessLocation((String) json.getString("businessLocation"));
            }
        }
        if (json.has("businessInfo")) {
            if (json.isNull("businessInfo")) {
                ((m0) obj).realmSet$businessInfo(null);
            } else {
                ((m0) obj).realmSet$businessInfo((String) json.getString("businessInfo"));
            }
        }
        // The nested object is built by the RealmEnum proxy from the inner JSONObject with the
        // same update flag and is linked afterwards. A JSON value that isn't an object makes
        // getJSONObject throw JSONException.
        if (json.has("jobType")) {
            if (json.isNull("jobType")) {
                ((m0) obj).realmSet$jobType(null);
            } else {
                RealmEnum jobTypeObj = com_zaldelor_model_realmobj_RealmEnumRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("jobType"), update);
                ((m0) obj).realmSet$jobType(jobTypeObj);
            }
        }
        return obj;
    }

    /**
     * Fills a plain RealmActivityJobDetail as field names appear in the stream and only hands it
     * to realm.o after the closing brace. Names that match no field are skipped, so extra keys are
     * tolerated. A null on an integer field throws the exception that AppHelpers.skipAndFail
     * returns. Each key is applied in stream order, so a repeated key ends with its last value.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressWarnings("cast")
    public static RealmActivityJobDetail createUsingJsonStream(t realm, JsonReader reader)
        throws IOException {
        // Made with new, so the setters called below are those of the plain model class, not this
        // proxy's; nothing touches the realm until the end.
        RealmActivityJobDetail obj = new RealmActivityJobDetail();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("jobMinExp")) {
                // nextLong accepts a number token or a string that parses as a long, such as "7";
                // a value like 7.5, which isn't exactly a long, makes it throw
                // NumberFormatException.
                if (reader.peek() == JsonToken.NULL) {
                    throw AppHelpers.skipAndFail(reader, "Trying to set non-nullable field 'jobMinExp' to null.");
                } else {
                    ((m0) obj).realmSet$jobMinExp((long) reader.nextLong());
                }
            } else if (name.equals("jobMaxExp")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw AppHelpers.skipAndFail(reader, "Trying to set non-nullable field 'jobMaxExp' to null.");
                } else {
                    ((m0) obj).realmSet$jobMaxExp((long) reader.nextLong());
                }
            } else if (name.equals("jobMinSalary")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw AppHelpers.skipAndFail(reader, "Trying to set non-nullable field 'jobMinSalary' to null.");
                } else {
                    ((m0) obj).realmSet$jobMinSalary((long) reader.nextLong());
                }
            } else if (name.equals("jobMaxSalary")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw AppHelpers.skipAndFail(reader, "Trying to set non-nullable field 'jobMaxSalary' to null.");
                } else {
                    ((m0) obj).realmSet$jobMaxSalary((long) reader.nextLong());
                }
            } else if (name.equals("jobSector")) {
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue consumes the null token before the field is cleared; without it
                    // the reader would still sit on the value and the next nextName call would
                    // fail.
                    reader.skipValue();
                    ((m0) obj).realmSet$jobSector(null);
                } else {
                    ((m0) obj).realmSet$jobSector((String) reader.nextString());
                }
            } else if (name.equals("businessId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((m0) obj).realmSet$businessId(null);
                } else {
                    ((m0) obj).realmSet$businessId((String) reader.nextString());
                }
            } else if (name.equals("businessLogo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((m0) obj).realmSet$businessLogo(null);
                } else {
                    ((m0) obj).realmSet$businessLogo((String) reader.nextString());
                }
            } else if (name.equals("businessName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((m0) obj).realmSet$businessName(null);
                } else {
                    ((m0) obj).realmSet$businessName((String) reader.nextString());
                }
            } else if (name.equals("jobRole")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((m0) obj).realmSet$jobRole(null);
                } else {
                    ((m0) obj).realmSet$jobRole((String) reader.nextString());
                }
            } else if (name.equals("businessLocation")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((m0) obj).realmSet$businessLocation(null);
                } else {
                    ((m0) obj).realmSet$businessLocation((String) reader.nextString());
                }
            } else if (name.equals("businessInfo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((m0) obj).realmSet$businessInfo(null);
                } else {
                    ((m0) obj).realmSet$businessInfo((String) reader.nextString());
                }
            } else if (name.equals("jobType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((m0) obj).realmSet$jobType(null);
                } else {
                    // The RealmEnum proxy's stream reader reads from this same reader, so the loop
                    // goes on from wherever that call leaves the reader.
                    RealmEnum jobTypeObj = com_zaldelor_model_realmobj_RealmEnumRealmProxy.createUsingJsonStream(realm, reader);
                    ((m0) obj).realmSet$jobType(jobTypeObj);
                }
            } else {
                // Unknown names have their whole value skipped, nested objects and arrays
                // included, so the loop stays in step with the stream.
                reader.skipValue();
            }
        }
        // endObject must balance the beginObject above. The result of realm.o, not the local obj,
        // is what callers get back.
        reader.endObject();
        return realm.o(obj);
    }

    /**
     * Returns the object unchanged when it already belongs to a realm whose b_3.c_4 string equals
     * this realm's. It throws IllegalArgumentException when the two realms' a_5 values differ, and
     * that check runs before the string comparison. Otherwise it returns a copy already in the
     * cache or makes a new one with copy. update is only passed along.
     */
    public static RealmActivityJobDetail copyOrUpdate(t realm, io.realm.ColumnInfo columnInfo, RealmActivityJobDetail object, boolean update, Map<z, l_2> cache, Set<ImportFlag> flags) {
        if (object instanceof l_2) {
            final l_2 target = (l_2) object;
            final BaseRealm otherRealm = target.realmGet$proxyState().e;
            if (otherRealm != null) {
                if (otherRealm.a_5 != realm.a_5) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.b_3.c_4.equals(realm.b_3.c_4)) {
                    return object;
                }
            }
        }
        final BaseRealm.c_2 objectContext = BaseRealm.h.get();
        // The cache is keyed by source object, so an object met twice during one copy maps to a
        // single copy instead of two rows.
        l_2 cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmActivityJobDetail) cachedRealmObject;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Writes the four integers and seven strings into an OsObjectBuilder, creates the row with
     * builder.l(), wraps it in a new proxy and puts it in the cache before handling jobType. Any
     * later lookup of the same source during the nested RealmEnum copy therefore finds this copy.
     * The link is set afterwards through the proxy's own realmSet$jobType.
     */
    public static RealmActivityJobDetail copy(t realm, io.realm.ColumnInfo columnInfo, RealmActivityJobDetail newObject, boolean update, Map<z, l_2> cache, Set<ImportFlag> flags) {
        l_2 cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmActivityJobDetail) cachedRealmObject;
        }
        m0 realmObjectSource = (m0) newObject;
        Table table = realm.i.f(RealmActivityJobDetail.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        // Integer fields go through builder.g and strings through builder.j; a null string from
        // the source is passed to j as is.
        builder.g(columnInfo.jobMinExpIndex, realmObjectSource.realmGet$jobMinExp());
        builder.g(columnInfo.jobMaxExpIndex, realmObjectSource.realmGet$jobMaxExp());
        builder.g(columnInfo.jobMinSalaryIndex, realmObjectSource.realmGet$jobMinSalary());
        builder.g(columnInfo.jobMaxSalaryIndex, realmObjectSource.realmGet$jobMaxSalary());
        builder.j(columnInfo.jobSectorIndex, realmObjectSource.realmGet$jobSector());
        builder.j(columnInfo.businessIdIndex, realmObjectSource.realmGet$businessId());
        builder.j(columnInfo.businessLogoIndex, realmObjectSource.realmGet$businessLogo());
        builder.j(columnInfo.businessNameIndex, realmObjectSource.realmGet$businessName());
        builder.j(columnInfo.jobRoleIndex, realmObjectSource.realmGet$jobRole());
        builder.j(columnInfo.businessLocationIndex, realmObjectSource.realmGet$businessLocation());
        builder.j(columnInfo.businessInfoIndex, realmObjectSource.realmGet$businessInfo());

        // builder.l() creates the row with the collected values; newProxyInstance then wraps that
        // row with this realm's column info.
        com_zaldelor_model_realmobj_RealmActivityJobDetailRealmProxy realmObjectCopy = newProxyInstance(realm, builder.l());
        cache.put(newObject, realmObjectCopy);

        // A null jobType clears the link, and a RealmEnum already in the cache is linked directly.
        // Otherwise the RealmEnum proxy's copyOrUpdate copies it, using column info read from the
        // schema after schema.a() is called.
        RealmEnum jobTypeObj = realmObjectSource.realmGet$jobType();
        if (jobTypeObj == null) {
            realmObjectCopy.realmSet$jobType(null);
        } else {
            RealmEnum cachejobType = (RealmEnum) cache.get(jobTypeObj);
            if (cachejobType != null) {
                realmObjectCopy.realmSet$jobType(cachejobType);
            } else {
                f0 schema = realm.i;
                schema.a();
                realmObjectCopy.realmSet$jobType(com_zaldelor_model_realmobj_RealmEnumRealmProxy.copyOrUpdate(realm, (io.realm.ColumnInfo) schema.f.a(RealmEnum.class), jobTypeObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Fills the object context with the realm, the row, this class's column info, a false flag and
     * an empty exclusion list, builds the proxy and then calls objectContext.a(). The context has
     * to be filled before construction because realm$injectObjectContext copies from it; a() is
     * called only once the proxy exists.
     */
    public static com_zaldelor_model_realmobj_RealmActivityJobDetailRealmProxy newProxyInstance(BaseRealm realm, n_2 row) {
        // The new proxy picks up realm, row and column info from the shared object context.
        final BaseRealm.c_2 objectContext = BaseRealm.h.get();
        f0 schema = realm.k();
        // schema.a() is called before schema.f is read here, as in every other method of this
        // class that reads schema.f.
        schema.a();
        c_2 columnInfo = schema.f.a(RealmActivityJobDetail.class);
        List<String> excludeFields = Collections.emptyList();
        objectContext.a = realm;
        objectContext.b = row;
        objectContext.c = columnInfo;
        objectContext.d = false;
        objectContext.e = excludeFields;
        com_zaldelor_model_realmobj_RealmActivityJobDetailRealmProxy proxyObject = new com_zaldelor_model_realmobj_RealmActivityJobDetailRealmProxy();
        objectContext.a();
        return proxyObject;
    }

    /**
     * Returns the existing row index when the object already belongs to this realm, checked by
     * comparing b_3.c_4 strings. Otherwise it creates a row, writes every integer, and writes
     * strings only when they are non-null, so a null string leaves the new row's column untouched.
     * jobType is linked by a row index taken from the cache or from inserting the RealmEnum first.
     */
    public static long insert(t realm, RealmActivityJobDetail object, Map<z, Long> cache) {
        if (object instanceof l_2 && ((l_2) object).realmGet$proxyState().e != null && ((l_2) object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
            return ((l_2) object).realmGet$proxyState().c.getIndex();
        }
        Table table = realm.i.f(RealmActivityJobDetail.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        io.realm.ColumnInfo columnInfo = (io.realm.ColumnInfo) schema.f.a(RealmActivityJobDetail.class);
        long rowIndex = OsObject.createRow(table);
        // Cached before any field is written, so lookups made while inserting the linked RealmEnum
        // already see this object's row.
        cache.put(object, rowIndex);
        m0 realmObjectSource = (m0) object;
        Table.nativeSetLong(tableNativePtr, columnInfo.jobMinExpIndex, rowIndex, ((m0) realmObjectSource).realmGet$jobMinExp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.jobMaxExpIndex, rowIndex, ((m0) realmObjectSource).realmGet$jobMaxExp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.jobMinSalaryIndex, rowIndex, ((m0) realmObjectSource).realmGet$jobMinSalary(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.jobMaxSalaryIndex, rowIndex, ((m0) realmObjectSource).realmGet$jobMaxSalary(), false);
        String realmGet$jobSector = ((m0) realmObjectSource).realmGet$jobSector();
        if (realmGet$jobSector != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.jobSectorIndex, rowIndex, realmGet$jobSector, false);
        }
        String realmGet$businessId = ((m0) realmObjectSource).realmGet$businessId();
        if (realmGet$businessId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.businessIdIndex, rowIndex, realmGet$businessId, false);
        }
        String realmGet$businessLogo = ((m0) realmObjectSource).realmGet$businessLogo();
        if (realmGet$businessLogo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.businessLogoIndex, rowIndex, realmGet$businessLogo, false);
        }
        String realmGet$businessName = ((m0) realmObjectSource).realmGet$businessName();
        if (realmGet$businessName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.businessNameIndex, rowIndex, realmGet$businessName, false);
        }
        String realmGet$jobRole = ((m0) realmObjectSource).realmGet$jobRole();
        if (realmGet$jobRole != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.jobRoleIndex, rowIndex, realmGet$jobRole, false);
        }
        String realmGet$businessLocation = ((m0) realmObjectSource).realmGet$businessLocation();
        if (realmGet$businessLocation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.businessLocationIndex, rowIndex, realmGet$businessLocation, false);
        }
        String realmGet$businessInfo = ((m0) realmObjectSource).realmGet$businessInfo();
        if (realmGet$businessInfo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.businessInfoIndex, rowIndex, realmGet$businessInfo, false);
        }
        // A null jobType leaves the link column as the new row had it; only a non-null value is
        // linked.
        RealmEnum realmGet$jobType = ((m0) realmObjectSource).realmGet$jobType();
        if (realmGet$jobType != null) {
            // The cache holds row indices, so a RealmEnum shared by several job details is
            // inserted once and linked by the same index each time.
            Long cacherealmGet$jobType = cache.get(realmGet$jobType);
            if (cacherealmGet$jobType == null) {
                cacherealmGet$jobType = com_zaldelor_model_realmobj_RealmEnumRealmProxy.insert(realm, realmGet$jobType, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.jobTypeIndex, rowIndex, cacherealmGet$jobType, false);
        }
        return rowIndex;
    }

    /**
     * Resolves the table, its native pointer and the column info once for the whole batch rather
     * than per object. Objects already cached are skipped, and objects managed by this realm are
     * cached under their existing row index without being rewritten. Each remaining object gets a
     * new row and the same field writes as the single-object insert.
     */
    public static void insert(t realm, Iterator<? extends z> objects, Map<z, Long> cache) {
        Table table = realm.i.f(RealmActivityJobDetail.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        io.realm.ColumnInfo columnInfo = (io.realm.ColumnInfo) schema.f.a(RealmActivityJobDetail.class);
        RealmActivityJobDetail object = null;
        while (objects.hasNext()) {
            object = (RealmActivityJobDetail) objects.next();
            // Makes duplicates harmless. For an iterator yielding a, a, b, the second a is
            // skipped, giving two new rows.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof l_2 && ((l_2) object).realmGet$proxyState().e != null && ((l_2) object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                cache.put(object, ((l_2) object).realmGet$proxyState().c.getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            m0 realmObjectSource = (m0) object;
            Table.nativeSetLong(tableNativePtr, columnInfo.jobMinExpIndex, rowIndex, ((m0) realmObjectSource).realmGet$jobMinExp(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.jobMaxExpIndex, rowIndex, ((m0) realmObjectSource).realmGet$jobMaxExp(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.jobMinSalaryIndex, rowIndex, ((m0) realmObjectSource).realmGet$jobMinSalary(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.jobMaxSalaryIndex, rowIndex, ((m0) realmObjectSource).realmGet$jobMaxSalary(), false);
            String realmGet$jobSector = ((m0) realmObjectSource).realmGet$jobSector();
            if (realmGet$jobSector != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.jobSectorIndex, rowIndex, realmGet$jobSector, false);
            }
            String realmGet$businessId = ((m0) realmObjectSource).realmGet$businessId();
            if (realmGet$businessId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.businessIdIndex, rowIndex, realmGet$businessId, false);
            }
            String realmGet$businessLogo = ((m0) realmObjectSource).realmGet$businessLogo();
            if (realmGet$businessLogo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.businessLogoIndex, rowIndex, realmGet$businessLogo, false);
            }
            String realmGet$businessName = ((m0) realmObjectSource).realmGet$businessName();
            if (realmGet$businessName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.businessNameIndex, rowIndex, realmGet$businessName, false);
            }
            String realmGet$jobRole = ((m0) realmObjectSource).realmGet$jobRole();
            if (realmGet$jobRole != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.jobRoleIndex, rowIndex, realmGet$jobRole, false);
            }
            String realmGet$businessLocation = ((m0) realmObjectSource).realmGet$businessLocation();
            if (realmGet$businessLocation != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.businessLocationIndex, rowIndex, realmGet$businessLocation, false);
            }
            String realmGet$businessInfo = ((m0) realmObjectSource).realmGet$businessInfo();
            if (realmGet$businessInfo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.businessInfoIndex, rowIndex, realmGet$businessInfo, false);
            }
            RealmEnum realmGet$jobType = ((m0) realmObjectSource).realmGet$jobType();
            if (realmGet$jobType != null) {
                Long cacherealmGet$jobType = cache.get(realmGet$jobType);
                if (cacherealmGet$jobType == null) {
                    cacherealmGet$jobType = com_zaldelor_model_realmobj_RealmEnumRealmProxy.insert(realm, realmGet$jobType, cache);
                }
                table.r(columnInfo.jobTypeIndex, rowIndex, cacherealmGet$jobType, false);
            }
        }
    }

    /**
     * Same as the single-object insert except that every nullable column is written explicitly: a
     * null string calls nativeSetNull, a null jobType clears the link, and the nested RealmEnum
     * goes through its insertOrUpdate. On every path that doesn't return early, a new row is
     * created with OsObject.createRow.
     */
    public static long insertOrUpdate(t realm, RealmActivityJobDetail object, Map<z, Long> cache) {
        if (object instanceof l_2 && ((l_2) object).realmGet$proxyState().e != null && ((l_2) object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
            return ((l_2) object).realmGet$proxyState().c.getIndex();
        }
        Table table = realm.i.f(RealmActivityJobDetail.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        io.realm.ColumnInfo columnInfo = (io.realm.ColumnInfo) schema.f.a(RealmActivityJobDetail.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        m0 realmObjectSource = (m0) object;
        Table.nativeSetLong(tableNativePtr, columnInfo.jobMinExpIndex, rowIndex, ((m0) realmObjectSource).realmGet$jobMinExp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.jobMaxExpIndex, rowIndex, ((m0) realmObjectSource).realmGet$jobMaxExp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.jobMinSalaryIndex, rowIndex, ((m0) realmObjectSource).realmGet$jobMinSalary(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.jobMaxSalaryIndex, rowIndex, ((m0) realmObjectSource).realmGet$jobMaxSalary(), false);
        String realmGet$jobSector = ((m0) realmObjectSource).realmGet$jobSector();
        if (realmGet$jobSector != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.jobSectorIndex, rowIndex, realmGet$jobSector, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.jobSectorIndex, rowIndex, false);
        }
        String realmGet$businessId = ((m0) realmObjectSource).realmGet$businessId();
        if (realmGet$businessId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.businessIdIndex, rowIndex, realmGet$businessId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.businessIdIndex, rowIndex, false);
        }
        String realmGet$businessLogo = ((m0) realmObjectSource).realmGet$businessLogo();
        if (realmGet$businessLogo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.businessLogoIndex, rowIndex, realmGet$businessLogo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.businessLogoIndex, rowIndex, false);
        }
        String realmGet$businessName = ((m0) realmObjectSource).realmGet$businessName();
        if (realmGet$businessName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.businessNameIndex, rowIndex, realmGet$businessName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.businessNameIndex, rowIndex, false);
        }
        String realmGet$jobRole = ((m0) realmObjectSource).realmGet$jobRole();
        if (realmGet$jobRole != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.jobRoleIndex, rowIndex, realmGet$jobRole, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.jobRoleIndex, rowIndex, false);
        }
        String realmGet$businessLocation = ((m0) realmObjectSource).realmGet$businessLocation();
        if (realmGet$businessLocation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.businessLocationIndex, rowIndex, realmGet$businessLocation, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.businessLocationIndex, rowIndex, false);
        }
        String realmGet$businessInfo = ((m0) realmObjectSource).realmGet$businessInfo();
        if (realmGet$businessInfo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.businessInfoIndex, rowIndex, realmGet$businessInfo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.businessInfoIndex, rowIndex, false);
        }
        RealmEnum realmGet$jobType = ((m0) realmObjectSource).realmGet$jobType();
        if (realmGet$jobType != null) {
            Long cacherealmGet$jobType = cache.get(realmGet$jobType);
            if (cacherealmGet$jobType == null) {
                cacherealmGet$jobType = com_zaldelor_model_realmobj_RealmEnumRealmProxy.insertOrUpdate(realm, realmGet$jobType, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.jobTypeIndex, rowIndex, cacherealmGet$jobType, false);
        } else {
            // Clearing the link here means a null jobType on the source always ends as an empty
            // link on the row, whatever the row held before.
            Table.nativeNullifyLink(tableNativePtr,columnInfo.jobTypeIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. The table, pointer and column info are resolved once, cached
     * or already-managed objects are skipped, and each new row gets integers, strings or explicit
     * nulls, and a set or cleared link.
     */
    public static void insertOrUpdate(t realm, Iterator<? extends z> objects, Map<z, Long> cache) {
        Table table = realm.i.f(RealmActivityJobDetail.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        io.realm.ColumnInfo columnInfo = (io.realm.ColumnInfo) schema.f.a(RealmActivityJobDetail.class);
        RealmActivityJobDetail object = null;
        while (objects.hasNext()) {
            object = (RealmActivityJobDetail) objects.next();
            // An object seen earlier in this batch, or in an earlier call sharing the same cache,
            // is not written again.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof l_2 && ((l_2) object).realmGet$proxyState().e != null && ((l_2) object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                cache.put(object, ((l_2) object).realmGet$proxyState().c.getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            m0 realmObjectSource = (m0) object;
            Table.nativeSetLong(tableNativePtr, columnInfo.jobMinExpIndex, rowIndex, ((m0) realmObjectSource).realmGet$jobMinExp(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.jobMaxExpIndex, rowIndex, ((m0) realmObjectSource).realmGet$jobMaxExp(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.jobMinSalaryIndex, rowIndex, ((m0) realmObjectSource).realmGet$jobMinSalary(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.jobMaxSalaryIndex, rowIndex, ((m0) realmObjectSource).realmGet$jobMaxSalary(), false);
            String realmGet$jobSector = ((m0) realmObjectSource).realmGet$jobSector();
            if (realmGet$jobSector != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.jobSectorIndex, rowIndex, realmGet$jobSector, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.jobSectorIndex, rowIndex, false);
            }
            String realmGet$businessId = ((m0) realmObjectSource).realmGet$businessId();
            if (realmGet$businessId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.businessIdIndex, rowIndex, realmGet$businessId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.businessIdIndex, rowIndex, false);
            }
            String realmGet$businessLogo = ((m0) realmObjectSource).realmGet$businessLogo();
            if (realmGet$businessLogo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.businessLogoIndex, rowIndex, realmGet$businessLogo, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.businessLogoIndex, rowIndex, false);
            }
            String realmGet$businessName = ((m0) realmObjectSource).realmGet$businessName();
            if (realmGet$businessName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.businessNameIndex, rowIndex, realmGet$businessName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.businessNameIndex, rowIndex, false);
            }
            String realmGet$jobRole = ((m0) realmObjectSource).realmGet$jobRole();
            if (realmGet$jobRole != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.jobRoleIndex, rowIndex, realmGet$jobRole, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.jobRoleIndex, rowIndex, false);
            }
            String realmGet$businessLocation = ((m0) realmObjectSource).realmGet$businessLocation();
            if (realmGet$businessLocation != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.businessLocationIndex, rowIndex, realmGet$businessLocation, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.businessLocationIndex, rowIndex, false);
            }
            String realmGet$businessInfo = ((m0) realmObjectSource).realmGet$businessInfo();
            if (realmGet$businessInfo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.businessInfoIndex, rowIndex, realmGet$businessInfo, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.businessInfoIndex, rowIndex, false);
            }
            RealmEnum realmGet$jobType = ((m0) realmObjectSource).realmGet$jobType();
            if (realmGet$jobType != null) {
                Long cacherealmGet$jobType = cache.get(realmGet$jobType);
                if (cacherealmGet$jobType == null) {
                    cacherealmGet$jobType = com_zaldelor_model_realmobj_RealmEnumRealmProxy.insertOrUpdate(realm, realmGet$jobType, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.jobTypeIndex, rowIndex, cacherealmGet$jobType, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr,columnInfo.jobTypeIndex, rowIndex);
            }
        }
    }

    /**
     * Returns null past maxDepth or for null input. The cache pairs each source with its plain
     * copy and the shallowest depth it was reached at. Reaching a source again at the same or a
     * deeper depth returns the cached copy as is; a shallower visit refills that same object and
     * lowers the stored depth. Example with maxDepth 2: a call at depth 3 returns null at once,
     * and an object cached at depth 2 and met at depth 1 is refilled and stored at depth 1.
     */
    public static RealmActivityJobDetail createDetachedCopy(RealmActivityJobDetail realmObject, int currentDepth, int maxDepth, Map<z, l_2.a<z>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        l_2.a<z> cachedObject = cache.get(realmObject);
        RealmActivityJobDetail unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RealmActivityJobDetail();
            // Stored before the fields are copied, so a recursive visit to this source during the
            // jobType copy returns this object instead of making another.
            cache.put(realmObject, new l_2.a<z>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.a) {
                return (RealmActivityJobDetail) cachedObject.b;
            }
            unmanagedObject = (RealmActivityJobDetail) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        m0 realmObjectSource = (m0) realmObject;
        m0 unmanagedCopy = (m0) unmanagedObject;

        // Scalars and strings are copied by value through the accessors; the target was made with
        // new, so its setters are the plain model's.
        unmanagedCopy.realmSet$jobMinExp(realmObjectSource.realmGet$jobMinExp());
        unmanagedCopy.realmSet$jobMaxExp(realmObjectSource.realmGet$jobMaxExp());
        unmanagedCopy.realmSet$jobMinSalary(realmObjectSource.realmGet$jobMinSalary());
        unmanagedCopy.realmSet$jobMaxSalary(realmObjectSource.realmGet$jobMaxSalary());
        unmanagedCopy.realmSet$jobSector(realmObjectSource.realmGet$jobSector());
        unmanagedCopy.realmSet$businessId(realmObjectSource.realmGet$businessId());
        unmanagedCopy.realmSet$businessLogo(realmObjectSource.realmGet$businessLogo());
        unmanagedCopy.realmSet$businessName(realmObjectSource.realmGet$businessName());
        unmanagedCopy.realmSet$jobRole(realmObjectSource.realmGet$jobRole());
        unmanagedCopy.realmSet$businessLocation(realmObjectSource.realmGet$businessLocation());
        unmanagedCopy.realmSet$businessInfo(realmObjectSource.realmGet$businessInfo());

        // The link is copied one level deeper through the RealmEnum proxy with the same cache; its
        // result, which may be null, is set as is.
        unmanagedCopy.realmSet$jobType(com_zaldelor_model_realmobj_RealmEnumRealmProxy.createDetachedCopy(realmObjectSource.realmGet$jobType(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    @Override
    public s_2<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Built from the realm's b_3.c_4 string, the table name and the row index, never from field
     * values, so proxies for the same row hash alike and the hash stays the same when fields
     * change. Example: rowIndex 5 adds 5 at the last step, and 31 times the running value is added
     * before each part.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e.b_3.c_4;
        String tableName = proxyState.c.getTable().j();
        long rowIndex = proxyState.c.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by xoring its high and low halves; for row 4294967297
        // (2^32 + 1), 4294967297 ^ 1 is 4294967296, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they have the same b_3.c_4 string, the same table name and
     * the same row index; a null string on both sides counts as a match. Field values are never
     * compared, in line with hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // An exact class check, so a plain RealmActivityJobDetail is never equal to a proxy, even
        // when their fields match.
        if (com_zaldelor_model_realmobj_RealmActivityJobDetailRealmProxy.class != obj.getClass()) return false;

        com_zaldelor_model_realmobj_RealmActivityJobDetailRealmProxy aRealmActivityJobDetail = (com_zaldelor_model_realmobj_RealmActivityJobDetailRealmProxy)obj;

        String path = proxyState.e.b_3.c_4;
        String otherPath = aRealmActivityJobDetail.proxyState.e.b_3.c_4;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.c.getTable().j();
        String otherTableName = aRealmActivityJobDetail.proxyState.c.getTable().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index decides last: two proxies in the same realm and table are equal exactly
        // when they point at the same row.
        if (proxyState.c.getIndex() != aRealmActivityJobDetail.proxyState.c.getIndex()) return false;

        return true;
    }
}
