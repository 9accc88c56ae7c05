/*
 * Maps the RealmGocheckFlag model onto one table row: a nullable string primary key "id", a
 * required long "createdTime" and nine required boolean columns. The nested column-info class
 * resolves each field's column index from the schema, and the proxy's getters and setters read and
 * write the bound row through those indices and proxyState. Static helpers build objects from a
 * JSONObject or a streaming JsonReader, copy plain objects in or update the row with the same key,
 * write rows directly through native table calls, and make detached copies. Every proxy built here
 * comes from filling the object context at BaseRealm.h and then calling the constructor, which
 * depends on realm$injectObjectContext reading that context.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.zaldelor.model.realmobj.RealmGocheckFlag;

import app.util2.AppHelpers;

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

import l.b.f0;
import l.b.s_2;
import l.b.t;
import l.b.w1.c_2;
import l.b.w1.l_2;
import l.b.w1.n_2;
import l.b.y0;
import l.b.z;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy for RealmGocheckFlag: it overrides every realmGet$/realmSet$ accessor so reads and writes
 * go to the bound row instead of plain fields. Instances are only created by the static factories
 * below, after the object context has been filled.
 */
public class com_zaldelor_model_realmobj_RealmGocheckFlagRealmProxy extends RealmGocheckFlag
        implements l_2, y0 {

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance on
     * every call, never a new build.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned from context.c in realm$injectObjectContext; every accessor reads its column index
     * from here, so it must be set before any getter or setter runs.
     */
    public RealmGocheckFlagColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs. Its c field holds the bound row and its e
     * field the owning realm (copyOrUpdate reads e as a BaseRealm), and the setters branch on its
     * b and f flags.
     */
    public s_2<RealmGocheckFlag> proxyState;

    /**
     * Holds one native column index per persisted field, plus maxColumnIndexValue, which copy and
     * update pass to OsObjectBuilder so its size matches the table.
     */
    public static final class RealmGocheckFlagColumnInfo extends c_2 {
        /**
         * Each index field is filled once, by field name, in the constructor; they are longs
         * because the native table calls take long column indices.
         */
        public long idIndex;
        public long createdTimeIndex;
        public long isNewIndex;
        public long contactSyncedIndex;
        public long profileUpdatedIndex;
        public long hasProfessionIndex;
        public long hasActivityIndex;
        public long hasMessageIndex;
        public long hasFollowerIndex;
        public long hasFollowingIndex;
        public long hasEmailIndex;
        /**
         * Read from objectSchemaInfo.a() only after all eleven field lookups; copy and update size
         * their OsObjectBuilder with it.
         */
        public long maxColumnIndexValue;

        /**
         * schemaInfo must contain an object schema named "RealmGocheckFlag", the same name
         * createExpectedObjectSchemaInfo and getSimpleClassName use, so a rename must change all
         * three together.
         */
        public RealmGocheckFlagColumnInfo(OsSchemaInfo schemaInfo) {
            // 11 equals the number of field indices looked up below; adding or removing a
            // persisted field means changing this count along with the lookups.
            super(11, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmGocheckFlag");
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.createdTimeIndex = a("createdTime", "createdTime", objectSchemaInfo);
            this.isNewIndex = a("isNew", "isNew", objectSchemaInfo);
            this.contactSyncedIndex = a("contactSynced", "contactSynced", objectSchemaInfo);
            this.profileUpdatedIndex = a("profileUpdated", "profileUpdated", objectSchemaInfo);
            this.hasProfessionIndex = a("hasProfession", "hasProfession", objectSchemaInfo);
            this.hasActivityIndex = a("hasActivity", "hasActivity", objectSchemaInfo);
            this.hasMessageIndex = a("hasMessage", "hasMessage", objectSchemaInfo);
            this.hasFollowerIndex = a("hasFollower", "hasFollower", objectSchemaInfo);
            this.hasFollowingIndex = a("hasFollowing", "hasFollowing", objectSchemaInfo);
            this.hasEmailIndex = a("hasEmail", "hasEmail", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.a();
        }

        // Copies all column indices from src to dst.
        @Override
        public final void b(c_2 src, c_2 dst) {
            // Both casts throw ClassCastException if either argument is a different column-info
            // type, so src and dst must both belong to this model.
            final RealmGocheckFlagColumnInfo src_realmGocheckFlag = (RealmGocheckFlagColumnInfo)src;
            final RealmGocheckFlagColumnInfo dst_realmGocheckFlag = (RealmGocheckFlagColumnInfo)dst;
            dst_realmGocheckFlag.idIndex = src_realmGocheckFlag.idIndex;
            dst_realmGocheckFlag.createdTimeIndex = src_realmGocheckFlag.createdTimeIndex;
            dst_realmGocheckFlag.isNewIndex = src_realmGocheckFlag.isNewIndex;
            dst_realmGocheckFlag.contactSyncedIndex = src_realmGocheckFlag.contactSyncedIndex;
            dst_realmGocheckFlag.profileUpdatedIndex = src_realmGocheckFlag.profileUpdatedIndex;
            dst_realmGocheckFlag.hasProfessionIndex = src_realmGocheckFlag.hasProfessionIndex;
            dst_realmGocheckFlag.hasActivityIndex = src_realmGocheckFlag.hasActivityIndex;
            dst_realmGocheckFlag.hasMessageIndex = src_realmGocheckFlag.hasMessageIndex;
            dst_realmGocheckFlag.hasFollowerIndex = src_realmGocheckFlag.hasFollowerIndex;
            dst_realmGocheckFlag.hasFollowingIndex = src_realmGocheckFlag.hasFollowingIndex;
            dst_realmGocheckFlag.hasEmailIndex = src_realmGocheckFlag.hasEmailIndex;
            // maxColumnIndexValue is copied too, so a builder sized from dst matches the indices
            // it was just given.
            dst_realmGocheckFlag.maxColumnIndexValue = src_realmGocheckFlag.maxColumnIndexValue;
        }
    }

    /**
     * The field has no initializer, so proxyState must already be non-null by the time this body
     * runs; if it were not, the call would throw NullPointerException.
     */
    public com_zaldelor_model_realmobj_RealmGocheckFlagRealmProxy() {
        proxyState.c();
    }

    /**
     * The early return keeps the first binding when this is called again. On the first call every
     * value comes from the shared context, which the factories below fill just before `new`:
     * context.a becomes proxyState.e, b the row in proxyState.c, c the column info, d proxyState.f
     * and e proxyState.g.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // BaseRealm.h.get() yields the same context object that createOrUpdateUsingJsonObject,
        // copyOrUpdate and newProxyInstance fill, so the fields read below are whatever the most
        // recent factory stored.
        final BaseRealm.c_2 context = (BaseRealm.c_2) BaseRealm.h.get();
        this.columnInfo = (RealmGocheckFlagColumnInfo) context.c;
        this.proxyState = new s_2<RealmGocheckFlag>(this);
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    /**
     * Every getter in this class has this shape: it calls proxyState.e.b() on the owning realm
     * first, then reads the value from the bound row at the index columnInfo resolved. Calling one
     * before injection throws NullPointerException because proxyState is still null.
     */
    @Override
    public String realmGet$id() {
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.idIndex);
    }

    /**
     * The key can never be changed through a proxy. With proxyState.b set the new value is ignored
     * silently; in every other case the call ends by throwing whatever AppHelpers.checkAndFail
     * returns.
     */
    @Override
    public void realmSet$id(String value) {
        if (proxyState.b) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed once set.
        throw AppHelpers.checkAndFail(proxyState.e, "Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Returns the stored long as is; the schema marks createdTime as required, so the column never
     * holds null.
     */
    @Override
    public long realmGet$createdTime() {
        proxyState.e.b();
        return proxyState.c.getLong(columnInfo.createdTimeIndex);
    }

    /**
     * There are two write paths. With proxyState.b set, the value is written only when
     * proxyState.f is true, and then through the table, not the row. Without b, it calls
     * proxyState.e.b() and sets the row directly. Every factory in this class sets context.d,
     * which becomes f, to false, so for those proxies a write on the b path is dropped.
     */
    @Override
    public void realmSet$createdTime(long value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final n_2 row = proxyState.c;
            // Table-level write keyed by column and the row's own index, with true as the last
            // argument; the row-level setLong path below is not used here.
            row.getTable().s(columnInfo.createdTimeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e.b();
        proxyState.c.setLong(columnInfo.createdTimeIndex, value);
    }

    /**
     * Same shape as the createdTime getter, reading a boolean from isNewIndex.
     */
    @Override
    public boolean realmGet$isNew() {
        proxyState.e.b();
        return proxyState.c.getBoolean(columnInfo.isNewIndex);
    }

    /**
     * Same two-path write as realmSet$createdTime, except the table-level call is o(...) for
     * booleans. Each boolean setter below repeats this pattern with only the column index changed.
     */
    @Override
    public void realmSet$isNew(boolean value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final n_2 row = proxyState.c;
            // Writes through the row's table at the row's index; nothing is written through
            // proxyState.c on this path.
            row.getTable().o(columnInfo.isNewIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e.b();
        proxyState.c.setBoolean(columnInfo.isNewIndex, value);
    }

    /**
     * Reads contactSyncedIndex through the bound row after the usual proxyState.e.b() call.
     */
    @Override
    public boolean realmGet$contactSynced() {
        proxyState.e.b();
        return proxyState.c.getBoolean(columnInfo.contactSyncedIndex);
    }

    /**
     * Boolean setter on contactSyncedIndex; with b set and f false it returns without touching the
     * row.
     */
    @Override
    public void realmSet$contactSynced(boolean value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final n_2 row = proxyState.c;
            row.getTable().o(columnInfo.contactSyncedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e.b();
        proxyState.c.setBoolean(columnInfo.contactSyncedIndex, value);
    }

    /**
     * Reads the profileUpdated column; the column is required, so a primitive return is always
     * available.
     */
    @Override
    public boolean realmGet$profileUpdated() {
        proxyState.e.b();
        return proxyState.c.getBoolean(columnInfo.profileUpdatedIndex);
    }

    /**
     * Boolean setter on profileUpdatedIndex; identical branching to realmSet$isNew.
     */
    @Override
    public void realmSet$profileUpdated(boolean value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final n_2 row = proxyState.c;
            row.getTable().o(columnInfo.profileUpdatedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e.b();
        proxyState.c.setBoolean(columnInfo.profileUpdatedIndex, value);
    }

    /**
     * Reads the hasProfession boolean from the bound row.
     */
    @Override
    public boolean realmGet$hasProfession() {
        proxyState.e.b();
        return proxyState.c.getBoolean(columnInfo.hasProfessionIndex);
    }

    /**
     * Boolean setter on hasProfessionIndex; identical branching to realmSet$isNew.
     */
    @Override
    public void realmSet$hasProfession(boolean value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final n_2 row = proxyState.c;
            row.getTable().o(columnInfo.hasProfessionIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e.b();
        proxyState.c.setBoolean(columnInfo.hasProfessionIndex, value);
    }

    /**
     * Reads the hasActivity boolean from the bound row.
     */
    @Override
    public boolean realmGet$hasActivity() {
        proxyState.e.b();
        return proxyState.c.getBoolean(columnInfo.hasActivityIndex);
    }

    /**
     * Boolean setter on hasActivityIndex; identical branching to realmSet$isNew.
     */
    @Override
    public void realmSet$hasActivity(boolean value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final n_2 row = proxyState.c;
            row.getTable().o(columnInfo.hasActivityIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e.b();
        proxyState.c.setBoolean(columnInfo.hasActivityIndex, value);
    }

    /**
     * Reads the hasMessage boolean from the bound row.
     */
    @Override
    public boolean realmGet$hasMessage() {
        proxyState.e.b();
        return proxyState.c.getBoolean(columnInfo.hasMessageIndex);
    }

    /**
     * Boolean setter on hasMessageIndex; identical branching to realmSet$isNew.
     */
    @Override
    public void realmSet$hasMessage(boolean value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final n_2 row = proxyState.c;
            row.getTable().o(columnInfo.hasMessageIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e.b();
        proxyState.c.setBoolean(columnInfo.hasMessageIndex, value);
    }

    /**
     * Reads the hasFollower boolean from the bound row.
     */
    @Override
    public boolean realmGet$hasFollower() {
        proxyState.e.b();
        return proxyState.c.getBoolean(columnInfo.hasFollowerIndex);
    }

    /**
     * Boolean setter on hasFollowerIndex; identical branching to realmSet$isNew.
     */
    @Override
    public void realmSet$hasFollower(boolean value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final n_2 row = proxyState.c;
            row.getTable().o(columnInfo.hasFollowerIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e.b();
        proxyState.c.setBoolean(columnInfo.hasFollowerIndex, value);
    }

    /**
     * Reads the hasFollowing boolean from the bound row.
     */
    @Override
    public boolean realmGet$hasFollowing() {
        proxyState.e.b();
        return proxyState.c.getBoolean(columnInfo.hasFollowingIndex);
    }

    /**
     * Boolean setter on hasFollowingIndex; identical branching to realmSet$isNew.
     */
    @Override
    public void realmSet$hasFollowing(boolean value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final n_2 row = proxyState.c;
            row.getTable().o(columnInfo.hasFollowingIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e.b();
        proxyState.c.setBoolean(columnInfo.hasFollowingIndex, value);
    }

    /**
     * Reads the hasEmail boolean from the bound row.
     */
    @Override
    public boolean realmGet$hasEmail() {
        proxyState.e.b();
        return proxyState.c.getBoolean(columnInfo.hasEmailIndex);
    }

    /**
     * Boolean setter on hasEmailIndex; identical branching to realmSet$isNew.
     */
    @Override
    public void realmSet$hasEmail(boolean value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final n_2 row = proxyState.c;
            row.getTable().o(columnInfo.hasEmailIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e.b();
        proxyState.c.setBoolean(columnInfo.hasEmailIndex, value);
    }

    /**
     * Describes the table the code expects: the 11 passed to the builder matches the eleven fields
     * added below. Only "id" is a primary key and indexed, and it is the only field not marked
     * required, which is why every path in this class treats a null id as a valid key.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("RealmGocheckFlag", 11, 0);

        // arguments: name, type, primary key, indexed, required
        builder.b("id", RealmFieldType.STRING, true, true, false);
        // All ten remaining fields are required and unindexed; being required is why both JSON
        // readers reject an explicit null for any of them.
        builder.b("createdTime", RealmFieldType.INTEGER, false, false, true);
        builder.b("isNew", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("contactSynced", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("profileUpdated", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("hasProfession", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("hasActivity", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("hasMessage", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("hasFollower", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("hasFollowing", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("hasEmail", RealmFieldType.BOOLEAN, false, false, true);

        // Called once, from the static initializer of expectedObjectSchemaInfo.
        return builder.c();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new column-info object on each call, resolving indices from the given schema;
     * nothing is cached here.
     */
    public static RealmGocheckFlagColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmGocheckFlagColumnInfo(schemaInfo);
    }

    /**
     * Must match the name passed to schemaInfo.a in the column-info constructor and the builder in
     * createExpectedObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return "RealmGocheckFlag";
    }

    /**
     * copyOrUpdate and the insert helpers call this to tell whether an object is already managed;
     * it returns null for a proxy that has not been injected yet.
     */
    @Override
    public s_2<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * With update set, it first looks for the row whose key equals json "id" and binds a proxy to
     * it. Otherwise, or when no row matches, it creates a new object through realm.q with that
     * key. Then it sets each field present in the JSON. Example: {"id":"a","isNew":true} with
     * update true and an existing row "a" changes only isNew; createdTime and the other flags keep
     * their stored values.
     */
    public static RealmGocheckFlag createOrUpdateUsingJsonObject(t realm, JSONObject json, boolean update)
            throws JSONException {
        // An empty exclude list, passed to realm.q when a new object is created.
        final List<String> excludeFields = Collections.emptyList();
        com_zaldelor_model_realmobj_RealmGocheckFlagRealmProxy obj = null;
        if (update) {
            Table table = realm.i.f(RealmGocheckFlag.class);
            final f0 schema = realm.i;
            schema.a();
            // The key column index comes from the realm's own column info for this class, not from
            // a parameter, so it always matches the open schema.
            final long pkColumnIndex = ((RealmGocheckFlagColumnInfo) schema.f.a(RealmGocheckFlag.class)).idIndex;
            long rowIndex;
            // org.json's isNull is also true when "id" is missing, so with update set, a JSON
            // without "id" looks for the row whose key is null; if there is none, the has("id")
            // check below throws.
            if (json.isNull("id")) {
                rowIndex = table.b(pkColumnIndex);
            } else {
                rowIndex = table.c(pkColumnIndex, json.getString("id"));
            }
            // -1L is the no-match result of both lookups; any other value is a row index that can
            // be wrapped.
            if (rowIndex != -1L) {
                final BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
                try {
                    UncheckedRow row = table.l(rowIndex);
                    final f0 schema1 = realm.i;
                    schema1.a();
                    final c_2 rowColumnInfo = schema1.f.a(RealmGocheckFlag.class);
                    final List<String> excludeFields1 = Collections.emptyList();
                    // The context must be filled before `new`, because construction reads it
                    // through realm$injectObjectContext; the finally block makes sure
                    // objectContext.a() runs even if construction throws.
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = rowColumnInfo;
                    objectContext.d = false;
                    objectContext.e = excludeFields1;

                    obj = new com_zaldelor_model_realmobj_RealmGocheckFlagRealmProxy();
                } finally {
                    objectContext.a();
                }
            }
        }
        // Reached with null when update is false or when no row had the key; a new object is then
        // created, so a JSON without "id" throws here.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // An explicit JSON null key is passed to realm.q as null, which the nullable
                    // "id" column allows.
                    obj = (com_zaldelor_model_realmobj_RealmGocheckFlagRealmProxy) realm.q(RealmGocheckFlag.class, null, true, excludeFields);
                } else {
                    obj = (com_zaldelor_model_realmobj_RealmGocheckFlagRealmProxy) realm.q(RealmGocheckFlag.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // The same rule holds for every field block below: an absent key leaves the field as it
        // is, an explicit null throws IllegalArgumentException because the column is required, and
        // a value of the wrong type makes org.json throw JSONException. Fields set before a throw
        // have already been written.
        if (json.has("createdTime")) {
            if (json.isNull("createdTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createdTime' to null.");
            } else {
                obj.realmSet$createdTime((long) json.getLong("createdTime"));
            }
        }
        if (json.has("isNew")) {
            if (json.isNull("isNew")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isNew' to null.");
            } else {
                obj.realmSet$isNew((boolean) json.getBoolean("isNew"));
            }
        }
        if (json.has("contactSynced")) {
            if (json.isNull("contactSynced")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'contactSynced' to null.");
            } else {
                obj.realmSet$contactSynced((boolean) json.getBoolean("contactSynced"));
            }
        }
        if (json.has("profileUpdated")) {
            if (json.isNull("profileUpdated")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'profileUpdated' to null.");
            } else {
                obj.realmSet$profileUpdated((boolean) json.getBoolean("profileUpdated"));
            }
        }
        if (json.has("hasProfession")) {
            if (json.isNull("hasProfession")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'hasProfession' to null.");
            } else {
                obj.realmSet$hasProfession((boolean) json.getBoolean("hasProfession"));
            }
        }
        if (json.has("hasActivity")) {
            if (json.isNull("hasActivity")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'hasActivity' to null.");
            } else {
                obj.realmSet$hasActivity((boolean) json.getBoolean("hasActivity"));
            }
        }
        if (json.has("hasMessage")) {
            if (json.isNull("hasMessage")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'hasMessage' to null.");
            } else {
                obj.realmSet$hasMessage((boolean) json.getBoolean("hasMessage"));
            }
        }
        if (json.has("hasFollower")) {
            if (json.isNull("hasFollower")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'hasFollower' to null.");
            } else {
                obj.realmSet$hasFollower((boolean) json.getBoolean("hasFollower"));
            }
        }
        if (json.has("hasFollowing")) {
            if (json.isNull("hasFollowing")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'hasFollowing' to null.");
            } else {
                obj.realmSet$hasFollowing((boolean) json.getBoolean("hasFollowing"));
            }
        }
        if (json.has("hasEmail")) {
            if (json.isNull("hasEmail")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'hasEmail' to null.");
            } else {
                obj.realmSet$hasEmail((boolean) json.getBoolean("hasEmail"));
            }
        }
        // The result is always a proxy bound to a row, whether found or newly created.
        return obj;
    }

    /**
     * Unlike the JSONObject variant, this never looks up an existing row. It fills a plain
     * RealmGocheckFlag from the stream and hands it to realm.o at the end. Example:
     * {"id":null,"extra":5,"isNew":false} gives id null and isNew false, skips "extra", and passes
     * the primary-key check because "id" appeared.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static RealmGocheckFlag createUsingJsonStream(t realm, JsonReader reader)
            throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain model instance, not a proxy, so these realmSet$ calls are the model's own and
        // the proxy's throwing id setter is not involved.
        RealmGocheckFlag obj = new RealmGocheckFlag();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek comes first because nextString throws IllegalStateException on a JSON null;
                // a null is consumed with skipValue and stored as a null key.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$id(null);
                }
                // Set even for a null key, so {"id":null} passes the check after the loop, while a
                // stream with no "id" name fails it.
                jsonHasPrimaryKey = true;
            } else if (name.equals("createdTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    // A JSON null for any required field stops parsing with the exception
                    // AppHelpers.skipAndFail returns; nothing is handed to realm.o in that case.
                    throw AppHelpers.skipAndFail(reader, "Trying to set non-nullable field 'createdTime' to null.");
                } else {
                    // nextLong throws NumberFormatException when the token cannot be read as a
                    // long.
                    obj.realmSet$createdTime((long) reader.nextLong());
                }
            } else if (name.equals("isNew")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw AppHelpers.skipAndFail(reader, "Trying to set non-nullable field 'isNew' to null.");
                } else {
                    obj.realmSet$isNew((boolean) reader.nextBoolean());
                }
            } else if (name.equals("contactSynced")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw AppHelpers.skipAndFail(reader, "Trying to set non-nullable field 'contactSynced' to null.");
                } else {
                    obj.realmSet$contactSynced((boolean) reader.nextBoolean());
                }
            } else if (name.equals("profileUpdated")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw AppHelpers.skipAndFail(reader, "Trying to set non-nullable field 'profileUpdated' to null.");
                } else {
                    obj.realmSet$profileUpdated((boolean) reader.nextBoolean());
                }
            } else if (name.equals("hasProfession")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw AppHelpers.skipAndFail(reader, "Trying to set non-nullable field 'hasProfession' to null.");
                } else {
                    obj.realmSet$hasProfession((boolean) reader.nextBoolean());
                }
            } else if (name.equals("hasActivity")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw AppHelpers.skipAndFail(reader, "Trying to set non-nullable field 'hasActivity' to null.");
                } else {
                    obj.realmSet$hasActivity((boolean) reader.nextBoolean());
                }
            } else if (name.equals("hasMessage")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw AppHelpers.skipAndFail(reader, "Trying to set non-nullable field 'hasMessage' to null.");
                } else {
                    obj.realmSet$hasMessage((boolean) reader.nextBoolean());
                }
            } else if (name.equals("hasFollower")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw AppHelpers.skipAndFail(reader, "Trying to set non-nullable field 'hasFollower' to null.");
                } else {
                    obj.realmSet$hasFollower((boolean) reader.nextBoolean());
                }
            } else if (name.equals("hasFollowing")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw AppHelpers.skipAndFail(reader, "Trying to set non-nullable field 'hasFollowing' to null.");
                } else {
                    obj.realmSet$hasFollowing((boolean) reader.nextBoolean());
                }
            } else if (name.equals("hasEmail")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw AppHelpers.skipAndFail(reader, "Trying to set non-nullable field 'hasEmail' to null.");
                } else {
                    obj.realmSet$hasEmail((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown names are skipped along with their whole value, including nested objects
                // or arrays. If a name repeats, the later value wins.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object is read, so "id" may appear anywhere among the
        // names.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Whatever realm.o returns for the filled object is the result; the plain instance built
        // above is not returned.
        return realm.o(obj);
    }

    /**
     * Returns the object as it is when it already belongs to this realm. Otherwise it returns a
     * cached result, or, with update set and a row holding the same key, binds a proxy to that row
     * and overwrites it through update(); in every other case it creates a new row through copy().
     */
    public static RealmGocheckFlag copyOrUpdate(t realm,
                                                RealmGocheckFlagColumnInfo columnInfo,
                                                RealmGocheckFlag object,
                                                boolean update,
                                                Map<z, l_2> cache,
                                                Set<ImportFlag> flags) {
        if (object instanceof l_2) {
            l_2 existingVersion = (l_2) object;
            if (existingVersion.realmGet$proxyState().e != null) {
                final BaseRealm otherRealm = existingVersion.realmGet$proxyState().e;
                // A managed object whose realm's a_5 differs from this realm's is rejected before
                // any lookup or cache use.
                if (otherRealm.a_5 != realm.a_5) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Equal c_4 strings mean the object is already managed by this realm, so no copy
                // is made.
                if (otherRealm.b_3.c_4.equals(realm.b_3.c_4)) {
                    return object;
                }
            }
        }
        final BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
        // The cache is keyed by the source object, so a source seen earlier in the same operation
        // maps to the same managed object instead of a second row.
        l_2 cachedRealmObject = cache.get(object);

        if (cachedRealmObject != null) {
            return (RealmGocheckFlag) cachedRealmObject;
        }

        com_zaldelor_model_realmobj_RealmGocheckFlagRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.i.f(RealmGocheckFlag.class);
            final long pkColumnIndex = columnInfo.idIndex;
            String value = object.realmGet$id();
            long rowIndex;
            // A null key is looked up with the null search, matching the nullable "id" column.
            if (value == null) {
                rowIndex = table.b(pkColumnIndex);
            } else {
                rowIndex = table.c(pkColumnIndex, value);
            }
            if (rowIndex != -1L) {
                try {
                    UncheckedRow row = table.l(rowIndex);
                    List<String> excludeFields = Collections.emptyList();
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = columnInfo;
                    objectContext.d = false;
                    objectContext.e = excludeFields;
                    realmObject = new com_zaldelor_model_realmobj_RealmGocheckFlagRealmProxy();
                    // The source is cached before update() runs, so a repeat reference to it
                    // during the same operation gets this proxy back.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            } else {
                // No row has this key, so the code falls back to copy(), which creates one.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            // copy receives the original update flag, not canUpdate.
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from all eleven fields of newObject through an OsObjectBuilder sized by
     * maxColumnIndexValue and configured by flags, wraps the row in a proxy and caches it under
     * newObject. A cache hit returns the earlier result without building anything.
     */
    public static RealmGocheckFlag copy(t realm,
                                        RealmGocheckFlagColumnInfo columnInfo,
                                        RealmGocheckFlag newObject,
                                        boolean update,
                                        Map<z, l_2> cache,
                                        Set<ImportFlag> flags) {
        l_2 cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmGocheckFlag) cachedRealmObject;
        }

        Table table = realm.i.f(RealmGocheckFlag.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.j(columnInfo.idIndex, newObject.realmGet$id());
        // Each later field goes to the builder under its own column index; the key was already
        // added just before.
        builder.g(columnInfo.createdTimeIndex, newObject.realmGet$createdTime());
        builder.a(columnInfo.isNewIndex, newObject.realmGet$isNew());
        builder.a(columnInfo.contactSyncedIndex, newObject.realmGet$contactSynced());
        builder.a(columnInfo.profileUpdatedIndex, newObject.realmGet$profileUpdated());
        builder.a(columnInfo.hasProfessionIndex, newObject.realmGet$hasProfession());
        builder.a(columnInfo.hasActivityIndex, newObject.realmGet$hasActivity());
        builder.a(columnInfo.hasMessageIndex, newObject.realmGet$hasMessage());
        builder.a(columnInfo.hasFollowerIndex, newObject.realmGet$hasFollower());
        builder.a(columnInfo.hasFollowingIndex, newObject.realmGet$hasFollowing());
        builder.a(columnInfo.hasEmailIndex, newObject.realmGet$hasEmail());

        // builder.l() produces the row that newProxyInstance binds the new proxy to.
        com_zaldelor_model_realmobj_RealmGocheckFlagRealmProxy realmObject = newProxyInstance(realm, builder.l());
        cache.put(newObject, realmObject);
        return realmObject;
    }

    /**
     * Fills the shared context with this realm, the given row and the column info read through
     * realm.k(), builds the proxy, then calls objectContext.a(). The proxy constructor reads the
     * context, so the order of these steps matters.
     */
    public static com_zaldelor_model_realmobj_RealmGocheckFlagRealmProxy newProxyInstance(BaseRealm realm, n_2 row) {
        final BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
        final f0 schema = realm.k();
        schema.a();
        final c_2 rowColumnInfo = schema.f.a(RealmGocheckFlag.class);
        final List<String> excludeFields = Collections.emptyList();
        objectContext.a = realm;
        objectContext.b = row;
        objectContext.c = rowColumnInfo;
        objectContext.d = false;
        objectContext.e = excludeFields;
        com_zaldelor_model_realmobj_RealmGocheckFlagRealmProxy obj = new com_zaldelor_model_realmobj_RealmGocheckFlagRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Writes one unmanaged object as a new row and returns its index. An object already managed by
     * this realm returns its existing row index and nothing is written. Each column is set by a
     * native call on the raw table.
     */
    public static long insert(t realm, RealmGocheckFlag object, Map<z, Long> cache) {
        if (object instanceof l_2
                && ((l_2) object).realmGet$proxyState().e != null
                && ((l_2) object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
            return ((l_2) object).realmGet$proxyState().c.getIndex();
        }
        Table table = realm.i.f(RealmGocheckFlag.class);
        // table.a_5 is passed to every native call below in place of the Table object.
        long tableNativePtr = table.a_5;
        final f0 schema = realm.i;
        schema.a();
        RealmGocheckFlagColumnInfo columnInfo = (RealmGocheckFlagColumnInfo) schema.f.a(RealmGocheckFlag.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex;
        // A null key uses the null search, the same way copyOrUpdate handles a null id.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // -1L means no row holds this key yet, so one is created with the key set.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // duplicate primary key
            Table.v(primaryKeyValue);
            throw null;
        }
        // The mapping is recorded before the field writes, so a later lookup of the same object
        // finds this row.
        cache.put(object, rowIndex);
        // Only the ten non-key columns are written here, because createRowWithPrimaryKey already
        // received the key; every write passes false as its last argument.
        Table.nativeSetLong(tableNativePtr, columnInfo.createdTimeIndex, rowIndex, object.realmGet$createdTime(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isNewIndex, rowIndex, object.realmGet$isNew(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.contactSyncedIndex, rowIndex, object.realmGet$contactSynced(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.profileUpdatedIndex, rowIndex, object.realmGet$profileUpdated(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasProfessionIndex, rowIndex, object.realmGet$hasProfession(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasActivityIndex, rowIndex, object.realmGet$hasActivity(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasMessageIndex, rowIndex, object.realmGet$hasMessage(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasFollowerIndex, rowIndex, object.realmGet$hasFollower(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasFollowingIndex, rowIndex, object.realmGet$hasFollowing(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasEmailIndex, rowIndex, object.realmGet$hasEmail(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, schema and column indices are looked up once for the whole
     * iterator. An object already in the cache is skipped, so a repeat in the iterator is written
     * once. Every element must be a RealmGocheckFlag, or the cast throws ClassCastException.
     */
    public static void insert(t realm, Iterator<? extends z> objects, Map<z, Long> cache) {
        Table table = realm.i.f(RealmGocheckFlag.class);
        long tableNativePtr = table.a_5;
        final f0 schema = realm.i;
        schema.a();
        RealmGocheckFlagColumnInfo columnInfo = (RealmGocheckFlagColumnInfo) schema.f.a(RealmGocheckFlag.class);
        long pkColumnIndex = columnInfo.idIndex;
        RealmGocheckFlag object = null;
        while (objects.hasNext()) {
            object = (RealmGocheckFlag) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof l_2
                        && ((l_2) object).realmGet$proxyState().e != null
                        && ((l_2) object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                    // Objects managed by this realm are only recorded with their row index;
                    // nothing is written for them.
                    cache.put(object, ((l_2) object).realmGet$proxyState().c.getIndex());
                    continue;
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
                    // duplicate primary key
                    Table.v(primaryKeyValue);
                    throw null;
                }
                // The same field-writing sequence as the single insert; see the comments there.
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.createdTimeIndex, rowIndex, object.realmGet$createdTime(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isNewIndex, rowIndex, object.realmGet$isNew(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.contactSyncedIndex, rowIndex, object.realmGet$contactSynced(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.profileUpdatedIndex, rowIndex, object.realmGet$profileUpdated(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasProfessionIndex, rowIndex, object.realmGet$hasProfession(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasActivityIndex, rowIndex, object.realmGet$hasActivity(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasMessageIndex, rowIndex, object.realmGet$hasMessage(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasFollowerIndex, rowIndex, object.realmGet$hasFollower(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasFollowingIndex, rowIndex, object.realmGet$hasFollowing(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasEmailIndex, rowIndex, object.realmGet$hasEmail(), false);
            }
        }
    }

    /**
     * Like insert, except that a row already holding the key is reused and overwritten. Example:
     * if row 4 has id "a" and the object has id "a" and createdTime 10, rowIndex stays 4,
     * createdTime and all nine flags are overwritten, and 4 is returned.
     */
    public static long insertOrUpdate(t realm, RealmGocheckFlag object, Map<z, Long> cache) {
        if (object instanceof l_2
                && ((l_2) object).realmGet$proxyState().e != null
                && ((l_2) object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
            return ((l_2) object).realmGet$proxyState().c.getIndex();
        }
        Table table = realm.i.f(RealmGocheckFlag.class);
        long tableNativePtr = table.a_5;
        final f0 schema = realm.i;
        schema.a();
        RealmGocheckFlagColumnInfo columnInfo = (RealmGocheckFlagColumnInfo) schema.f.a(RealmGocheckFlag.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A new row is created only when no row holds the key; otherwise the found index is used
        // for the writes below.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Every non-key column is written even when the row existed, so stored values are fully
        // replaced by the object's values.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.createdTimeIndex, rowIndex, object.realmGet$createdTime(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isNewIndex, rowIndex, object.realmGet$isNew(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.contactSyncedIndex, rowIndex, object.realmGet$contactSynced(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.profileUpdatedIndex, rowIndex, object.realmGet$profileUpdated(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasProfessionIndex, rowIndex, object.realmGet$hasProfession(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasActivityIndex, rowIndex, object.realmGet$hasActivity(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasMessageIndex, rowIndex, object.realmGet$hasMessage(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasFollowerIndex, rowIndex, object.realmGet$hasFollower(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasFollowingIndex, rowIndex, object.realmGet$hasFollowing(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasEmailIndex, rowIndex, object.realmGet$hasEmail(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same cache skip and managed-object short cut as the
     * bulk insert.
     */
    public static void insertOrUpdate(t realm, Iterator<? extends z> objects, Map<z, Long> cache) {
        Table table = realm.i.f(RealmGocheckFlag.class);
        long tableNativePtr = table.a_5;
        final f0 schema = realm.i;
        schema.a();
        RealmGocheckFlagColumnInfo columnInfo = (RealmGocheckFlagColumnInfo) schema.f.a(RealmGocheckFlag.class);
        long pkColumnIndex = columnInfo.idIndex;
        RealmGocheckFlag object = null;
        while (objects.hasNext()) {
            object = (RealmGocheckFlag) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof l_2
                        && ((l_2) object).realmGet$proxyState().e != null
                        && ((l_2) object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                    cache.put(object, ((l_2) object).realmGet$proxyState().c.getIndex());
                    continue;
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
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.createdTimeIndex, rowIndex, object.realmGet$createdTime(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isNewIndex, rowIndex, object.realmGet$isNew(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.contactSyncedIndex, rowIndex, object.realmGet$contactSynced(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.profileUpdatedIndex, rowIndex, object.realmGet$profileUpdated(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasProfessionIndex, rowIndex, object.realmGet$hasProfession(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasActivityIndex, rowIndex, object.realmGet$hasActivity(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasMessageIndex, rowIndex, object.realmGet$hasMessage(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasFollowerIndex, rowIndex, object.realmGet$hasFollower(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasFollowingIndex, rowIndex, object.realmGet$hasFollowing(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasEmailIndex, rowIndex, object.realmGet$hasEmail(), false);
            }
        }
    }

    /**
     * Returns null when currentDepth exceeds maxDepth or the input is null. Example: with maxDepth
     * 0, a call at depth 0 copies the object and a call at depth 1 returns null. The cache keeps
     * one copy per source, so the same source always yields the same unmanaged instance.
     */
    public static RealmGocheckFlag createDetachedCopy(RealmGocheckFlag realmObject, int currentDepth, int maxDepth, Map<z, l_2.a<z>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        l_2.a<z> cachedObject = cache.get(realmObject);
        RealmGocheckFlag unmanagedObject;
        // First visit: the entry is built from (currentDepth, copy) and stored before the fields
        // are copied.
        if (cachedObject == null) {
            unmanagedObject = new RealmGocheckFlag();
            cache.put(realmObject, new l_2.a<z>(currentDepth, unmanagedObject));
        } else {
            // The entry's a field is the depth recorded earlier and b is the copy. If the object
            // was reached before at the same or a smaller depth, the cached copy is returned
            // unchanged; if it is reached now at a smaller depth, the same instance is refilled
            // and its depth lowered, e.g. recorded at 2 and reached at 1 makes the stored depth 1.
            if (currentDepth >= cachedObject.a){
                return (RealmGocheckFlag) cachedObject.b;
            }
            unmanagedObject = (RealmGocheckFlag) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        // Deep copy of id
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        // Deep copy of createdTime
        unmanagedObject.realmSet$createdTime(realmObject.realmGet$createdTime());
        // Deep copy of isNew
        unmanagedObject.realmSet$isNew(realmObject.realmGet$isNew());
        // Deep copy of contactSynced
        unmanagedObject.realmSet$contactSynced(realmObject.realmGet$contactSynced());
        // Deep copy of profileUpdated
        unmanagedObject.realmSet$profileUpdated(realmObject.realmGet$profileUpdated());
        // Deep copy of hasProfession
        unmanagedObject.realmSet$hasProfession(realmObject.realmGet$hasProfession());
        // Deep copy of hasActivity
        unmanagedObject.realmSet$hasActivity(realmObject.realmGet$hasActivity());
        // Deep copy of hasMessage
        unmanagedObject.realmSet$hasMessage(realmObject.realmGet$hasMessage());
        // Deep copy of hasFollower
        unmanagedObject.realmSet$hasFollower(realmObject.realmGet$hasFollower());
        // Deep copy of hasFollowing
        unmanagedObject.realmSet$hasFollowing(realmObject.realmGet$hasFollowing());
        // Deep copy of hasEmail
        unmanagedObject.realmSet$hasEmail(realmObject.realmGet$hasEmail());
        // All eleven fields are scalars, so the copy has no links into the realm.
        return unmanagedObject;
    }

    /**
     * Writes every field of newObject, the key included, through an OsObjectBuilder and applies it
     * with builder.m(). The proxy passed in, already bound to the matching row by copyOrUpdate, is
     * returned as the result.
     */
    public static RealmGocheckFlag update(t realm,
                                          RealmGocheckFlagColumnInfo columnInfo,
                                          RealmGocheckFlag realmObject,
                                          RealmGocheckFlag newObject,
                                          Map<z, l_2> cache,
                                          Set<ImportFlag> flags) {
        Table table = realm.i.f(RealmGocheckFlag.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.j(columnInfo.idIndex, newObject.realmGet$id());
        builder.g(columnInfo.createdTimeIndex, newObject.realmGet$createdTime());
        builder.a(columnInfo.isNewIndex, newObject.realmGet$isNew());
        builder.a(columnInfo.contactSyncedIndex, newObject.realmGet$contactSynced());
        builder.a(columnInfo.profileUpdatedIndex, newObject.realmGet$profileUpdated());
        builder.a(columnInfo.hasProfessionIndex, newObject.realmGet$hasProfession());
        builder.a(columnInfo.hasActivityIndex, newObject.realmGet$hasActivity());
        builder.a(columnInfo.hasMessageIndex, newObject.realmGet$hasMessage());
        builder.a(columnInfo.hasFollowerIndex, newObject.realmGet$hasFollower());
        builder.a(columnInfo.hasFollowingIndex, newObject.realmGet$hasFollowing());
        builder.a(columnInfo.hasEmailIndex, newObject.realmGet$hasEmail());
        // Nothing is written until this call; the builder calls above only collect values.
        builder.m();
        return realmObject;
    }

    /**
     * Combines three values: the realm's b_3.c_4 string, the table name from getTable().j() and
     * the row index. Only valid on an injected proxy, since proxyState and its realm must be
     * non-null. Two proxies that equals treats as equal give the same hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e.b_3.c_4;
        String tableName = proxyState.c.getTable().j();
        long rowIndex = proxyState.c.getIndex();

        int result = 17;
        // A null string adds 0 instead of throwing, matching the null-safe string comparison in
        // equals.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits: for rowIndex 0x100000002 the XOR with 0x1 gives
        // 0x100000003, and the cast to int keeps 3; for a small index such as 5 the result is just
        // 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they have the same realm b_3.c_4 string, the same table name and
     * the same row index, even if different factory calls created them.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() is compared exactly, so a plain RealmGocheckFlag is never equal to a proxy,
        // even with identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        com_zaldelor_model_realmobj_RealmGocheckFlagRealmProxy aRealmGocheckFlag = (com_zaldelor_model_realmobj_RealmGocheckFlagRealmProxy)o;

        String path = proxyState.e.b_3.c_4;
        String otherPath = aRealmGocheckFlag.proxyState.e.b_3.c_4;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.c.getTable().j();
        String otherTableName = aRealmGocheckFlag.proxyState.c.getTable().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compared last, after both strings match; unequal row indices mean different rows of the
        // same table.
        if (proxyState.c.getIndex() != aRealmGocheckFlag.proxyState.c.getIndex())
            return false;

        return true;
    }
}
