/*
 * Maps RealmProfileNode objects, seven string fields keyed by id, onto rows of a Realm table and
 * back. The overridden getters and setters read and write the row held in proxyState, at column
 * positions kept in RealmProfileNodeColumnInfo, which finds each position by field name in the
 * "RealmProfileNode" schema. The static helpers bring data in from a JSONObject or a JsonReader,
 * copy or update unmanaged objects through a native OsObjectBuilder, bulk-write columns with
 * native Table calls in insert and insertOrUpdate, and build detached copies. Before any proxy is
 * constructed, the helpers fill the shared BaseRealm.h context with realm, row and column info,
 * which realm$injectObjectContext then reads. Equality and hashing both use the same three values:
 * the realm's b_3.c_4 string, the table name and the row index.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.zaldelor.model.realmobj.RealmProfileNode;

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
import l.b.j1;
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
 * A RealmProfileNode subclass whose overridden accessors go to a table row. The static helpers
 * below spot an object that is already attached by casting it to l_2 and reading
 * realmGet$proxyState.
 */
public class com_zaldelor_model_realmobj_RealmProfileNodeRealmProxy extends RealmProfileNode
        implements l_2, j1 {

    /**
     * Holds one column index per field, each resolved by name in the "RealmProfileNode" object
     * schema; the 7 passed to super matches the seven fields looked up in the constructor.
     */
    public static final class RealmProfileNodeColumnInfo extends c_2 {
        public long idIndex;
        public long nodeTypeIndex;
        public long nameIndex;
        public long statusMessageIndex;
        public long profilePicIndex;
        public long subNodeIdIndex;
        public long subNodeNameIndex;
        /**
         * Taken from objectSchemaInfo.a(). copy and update size their native builder as this value
         * plus one, so a value of 6 gives a builder with 7 slots.
         */
        public long maxColumnIndexValue;

        public RealmProfileNodeColumnInfo(OsSchemaInfo schemaInfo) {
            super(7, true);
            // Every index below depends on this schema entry; each field name is passed twice to
            // this.a.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmProfileNode");
            this.idIndex = this.a("id", "id", objectSchemaInfo);
            this.nodeTypeIndex = this.a("nodeType", "nodeType", objectSchemaInfo);
            this.nameIndex = this.a("name", "name", objectSchemaInfo);
            this.statusMessageIndex = this.a("statusMessage", "statusMessage", objectSchemaInfo);
            this.profilePicIndex = this.a("profilePic", "profilePic", objectSchemaInfo);
            this.subNodeIdIndex = this.a("subNodeId", "subNodeId", objectSchemaInfo);
            this.subNodeNameIndex = this.a("subNodeName", "subNodeName", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.a();
        }

        // Copies all column indices from one column info to another.
        @Override
        public final void b(c_2 rawSrc, c_2 rawDst) {
            // Both arguments are cast to this class, so passing column info of any other type
            // throws ClassCastException. maxColumnIndexValue is copied along with the seven
            // indices, which keeps builder sizing in step with the copied positions.
            com_zaldelor_model_realmobj_RealmProfileNodeRealmProxy.RealmProfileNodeColumnInfo src1 = (com_zaldelor_model_realmobj_RealmProfileNodeRealmProxy.RealmProfileNodeColumnInfo)rawSrc;
            com_zaldelor_model_realmobj_RealmProfileNodeRealmProxy.RealmProfileNodeColumnInfo dst = (com_zaldelor_model_realmobj_RealmProfileNodeRealmProxy.RealmProfileNodeColumnInfo)rawDst;
            dst.idIndex = src1.idIndex;
            dst.nodeTypeIndex = src1.nodeTypeIndex;
            dst.nameIndex = src1.nameIndex;
            dst.statusMessageIndex = src1.statusMessageIndex;
            dst.profilePicIndex = src1.profilePicIndex;
            dst.subNodeIdIndex = src1.subNodeIdIndex;
            dst.subNodeNameIndex = src1.subNodeNameIndex;
            dst.maxColumnIndexValue = src1.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands back this same instance
     * on every call.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    
    /**
     * Assigned only in realm$injectObjectContext, from the context's c field. Every accessor
     * indexes the row through it.
     */
    public com_zaldelor_model_realmobj_RealmProfileNodeRealmProxy.RealmProfileNodeColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs. Getters and setters dereference it without
     * a check.
     */
    public s_2<RealmProfileNode> proxyState;

    public com_zaldelor_model_realmobj_RealmProfileNodeRealmProxy() {
        this.proxyState.c();
    }

    @Override
    public void realm$injectObjectContext() {
        // Only the first call fills columnInfo and proxyState. Any later call leaves them as they
        // are, so the context read at first injection stays bound to this proxy.
        if (this.proxyState == null) {
            // The cast of context.c only works when the context holds this class's column info.
            // newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject each set that from
            // a schema lookup for RealmProfileNode.class just before they construct a proxy.
            final BaseRealm.c_2 context = (BaseRealm.c_2)BaseRealm.h.get();
            this.columnInfo = (RealmProfileNodeColumnInfo)context.c;
            this.proxyState = new s_2<>(this);
            this.proxyState.e = context.a;
            this.proxyState.c = context.b;
            this.proxyState.f = context.d;
            this.proxyState.g = context.e;
        }

    }

    @Override
    public String realmGet$id() {
        // Every getter calls proxyState.e.b() first and then reads the string at its column index
        // from the row in proxyState.c.
        this.proxyState.e.b();
        return this.proxyState.c.getString(this.columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(String value) {
        // When proxyState.b is false, this calls e.b() and then always throws, so the id of a row
        // reached through the proxy cannot be rewritten this way. When b is true, the call does
        // nothing at all.
        if(!this.proxyState.b) {
            this.proxyState.e.b();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$nodeType() {
        this.proxyState.e.b();
        return this.proxyState.c.getString(this.columnInfo.nodeTypeIndex);
    }

    @Override
    public void realmSet$nodeType(String value) {
        // Setters follow two paths. When proxyState.b is set, the write goes through the row's
        // table (t for null, u for a string, both with a trailing true) at row.getIndex().
        // Otherwise e.b() runs first and the row is written directly with setNull or setString.
        if(this.proxyState.b) {
            // With proxyState.b set but proxyState.f clear, the value is dropped silently: no
            // write happens and nothing is thrown.
            if(!this.proxyState.f) {
                return;
            }

            n_2 row = this.proxyState.c;
            // A null value takes the separate null write (t here, setNull below) and never reaches
            // the string write.
            if(value == null) {
                row.getTable().t(this.columnInfo.nodeTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().u(this.columnInfo.nodeTypeIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.e.b();
            if(value == null) {
                this.proxyState.c.setNull(this.columnInfo.nodeTypeIndex);
            } else {
                this.proxyState.c.setString(this.columnInfo.nodeTypeIndex, value);
            }

        }
    }

    @Override
    public String realmGet$name() {
        this.proxyState.e.b();
        return this.proxyState.c.getString(this.columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        // Same two-path pattern as realmSet$nodeType, applied to nameIndex.
        if(this.proxyState.b) {
            if(!this.proxyState.f) {
                return;
            }

            n_2 row = this.proxyState.c;
            if(value == null) {
                row.getTable().t(this.columnInfo.nameIndex, row.getIndex(), true);
            } else {
                row.getTable().u(this.columnInfo.nameIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.e.b();
            if(value == null) {
                this.proxyState.c.setNull(this.columnInfo.nameIndex);
            } else {
                this.proxyState.c.setString(this.columnInfo.nameIndex, value);
            }

        }
    }

    @Override
    public String realmGet$statusMessage() {
        this.proxyState.e.b();
        return this.proxyState.c.getString(this.columnInfo.statusMessageIndex);
    }

    @Override
    public void realmSet$statusMessage(String value) {
        // Same two-path pattern as realmSet$nodeType, applied to statusMessageIndex.
        if(this.proxyState.b) {
            if(!this.proxyState.f) {
                return;
            }

            n_2 row = this.proxyState.c;
            if(value == null) {
                row.getTable().t(this.columnInfo.statusMessageIndex, row.getIndex(), true);
            } else {
                row.getTable().u(this.columnInfo.statusMessageIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.e.b();
            if(value == null) {
                this.proxyState.c.setNull(this.columnInfo.statusMessageIndex);
            } else {
                this.proxyState.c.setString(this.columnInfo.statusMessageIndex, value);
            }

        }
    }

    @Override
    public String realmGet$profilePic() {
        this.proxyState.e.b();
        return this.proxyState.c.getString(this.columnInfo.profilePicIndex);
    }

    @Override
    public void realmSet$profilePic(String value) {
        // Same two-path pattern as realmSet$nodeType, applied to profilePicIndex.
        if(this.proxyState.b) {
            if(!this.proxyState.f) {
                return;
            }

            n_2 row = this.proxyState.c;
            if(value == null) {
                row.getTable().t(this.columnInfo.profilePicIndex, row.getIndex(), true);
            } else {
                row.getTable().u(this.columnInfo.profilePicIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.e.b();
            if(value == null) {
                this.proxyState.c.setNull(this.columnInfo.profilePicIndex);
            } else {
                this.proxyState.c.setString(this.columnInfo.profilePicIndex, value);
            }

        }
    }

    @Override
    public String realmGet$subNodeId() {
        this.proxyState.e.b();
        return this.proxyState.c.getString(this.columnInfo.subNodeIdIndex);
    }

    @Override
    public void realmSet$subNodeId(String value) {
        // Same two-path pattern as realmSet$nodeType, applied to subNodeIdIndex.
        if(this.proxyState.b) {
            if(!this.proxyState.f) {
                return;
            }

            n_2 row = this.proxyState.c;
            if(value == null) {
                row.getTable().t(this.columnInfo.subNodeIdIndex, row.getIndex(), true);
            } else {
                row.getTable().u(this.columnInfo.subNodeIdIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.e.b();
            if(value == null) {
                this.proxyState.c.setNull(this.columnInfo.subNodeIdIndex);
            } else {
                this.proxyState.c.setString(this.columnInfo.subNodeIdIndex, value);
            }

        }
    }

    @Override
    public String realmGet$subNodeName() {
        this.proxyState.e.b();
        return this.proxyState.c.getString(this.columnInfo.subNodeNameIndex);
    }

    @Override
    public void realmSet$subNodeName(String value) {
        // Same two-path pattern as realmSet$nodeType, applied to subNodeNameIndex.
        if(this.proxyState.b) {
            if(!this.proxyState.f) {
                return;
            }

            n_2 row = this.proxyState.c;
            if(value == null) {
                row.getTable().t(this.columnInfo.subNodeNameIndex, row.getIndex(), true);
            } else {
                row.getTable().u(this.columnInfo.subNodeNameIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.e.b();
            if(value == null) {
                this.proxyState.c.setNull(this.columnInfo.subNodeNameIndex);
            } else {
                this.proxyState.c.setString(this.columnInfo.subNodeNameIndex, value);
            }

        }
    }

    /**
     * copyOrUpdate, insert and insertOrUpdate read this through an l_2 cast. They compare its e
     * field with the target realm to decide whether the object is already stored there.
     */
    @Override
    public s_2<?> realmGet$proxyState() {
        return this.proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 7 matches the seven field calls that follow.
        OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("RealmProfileNode", 7, 0);
        // All seven columns are STRING. Only id passes true for the first two flags; the other six
        // pass false for all three.
        builder.b("id", RealmFieldType.STRING, true, true, false);
        builder.b("nodeType", RealmFieldType.STRING, false, false, false);
        builder.b("name", RealmFieldType.STRING, false, false, false);
        builder.b("statusMessage", RealmFieldType.STRING, false, false, false);
        builder.b("profilePic", RealmFieldType.STRING, false, false, false);
        builder.b("subNodeId", RealmFieldType.STRING, false, false, false);
        builder.b("subNodeName", RealmFieldType.STRING, false, false, false);
        return builder.c();
    }

    public static RealmProfileNodeColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmProfileNodeColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "RealmProfileNode";
    }

    /**
     * With update set, this first looks for an existing row whose id matches the JSON and binds a
     * proxy to that row. Otherwise it creates a new object through realm.q. Either way it then
     * copies only the keys present in the JSON. For example, {"id":"a","name":null} with update
     * set and a row "a" present clears name on that row and leaves the other five fields
     * untouched.
     */
    public static RealmProfileNode createOrUpdateUsingJsonObject(t realm, JSONObject json, boolean update) throws JSONException {
        List<String> excludeFields = Collections.emptyList();
        com_zaldelor_model_realmobj_RealmProfileNodeRealmProxy obj = null;
        if(update) {
            Table table = realm.i.f(RealmProfileNode.class);
            f0 schema = realm.i;
            schema.a();
            long pkColumnIndex = ((RealmProfileNodeColumnInfo)schema.f.a(RealmProfileNode.class)).idIndex;
            long rowIndex;
            // org.json's isNull is true both for a JSON null and for a missing key, so a missing
            // "id" searches for the row whose key is null.
            if(json.isNull("id")) {
                rowIndex = table.b(pkColumnIndex);
            } else {
                rowIndex = table.c(pkColumnIndex, json.getString("id"));
            }

            // -1 means no row matched. obj stays null and control falls through to the create
            // branch below.
            if(rowIndex != -1L) {
                BaseRealm.c_2 objectContext = (BaseRealm.c_2)BaseRealm.h.get();
                // The context is filled just before the constructor so the new proxy's
                // realm$injectObjectContext picks up this row. objectContext.a() runs in finally
                // even if construction throws.
                try {
                    UncheckedRow row = table.l(rowIndex);
                    f0 rowSchema = realm.i;
                    rowSchema.a();
                    c_2 rowColumnInfo = rowSchema.f.a(RealmProfileNode.class);
                    List<String> rowExcludeFields = Collections.emptyList();
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = rowColumnInfo;
                    objectContext.d = false;
                    objectContext.e = rowExcludeFields;
                    obj = new com_zaldelor_model_realmobj_RealmProfileNodeRealmProxy();
                } finally {
                    objectContext.a();
                }
            }
        }

        if(obj == null) {
            // Reached only when no existing row was bound. A JSON with no "id" key is rejected
            // here, whether update was true or false.
            if(!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }

            if(json.isNull("id")) {
                // An explicit JSON null id is passed on as a null key rather than being rejected.
                obj = (com_zaldelor_model_realmobj_RealmProfileNodeRealmProxy)realm.q(RealmProfileNode.class, null, true, excludeFields);
            } else {
                obj = (com_zaldelor_model_realmobj_RealmProfileNodeRealmProxy)realm.q(RealmProfileNode.class, json.getString("id"), true, excludeFields);
            }
        }

        // Each field is checked with has and then isNull: an absent key leaves the field as it is,
        // while an explicit null clears it.
        if(json.has("nodeType")) {
            if(json.isNull("nodeType")) {
                obj.realmSet$nodeType(null);
            } else {
                obj.realmSet$nodeType(json.getString("nodeType"));
            }
        }

        if(json.has("name")) {
            if(json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name(json.getString("name"));
            }
        }

        if(json.has("statusMessage")) {
            if(json.isNull("statusMessage")) {
                obj.realmSet$statusMessage(null);
            } else {
                obj.realmSet$statusMessage(json.getString("statusMessage"));
            }
        }

        if(json.has("profilePic")) {
            if(json.isNull("profilePic")) {
                obj.realmSet$profilePic(null);
            } else {
                obj.realmSet$profilePic(json.getString("profilePic"));
            }
        }

        if(json.has("subNodeId")) {
            if(json.isNull("subNodeId")) {
                obj.realmSet$subNodeId(null);
            } else {
                obj.realmSet$subNodeId(json.getString("subNodeId"));
            }
        }

        if(json.has("subNodeName")) {
            if(json.isNull("subNodeName")) {
                obj.realmSet$subNodeName(null);
            } else {
                obj.realmSet$subNodeName(json.getString("subNodeName"));
            }
        }

        return obj;
    }

    /**
     * Fills a new unmanaged RealmProfileNode from the stream and then hands it to realm.o,
     * returning that call's result. Names the code does not know are consumed with skipValue. If a
     * name repeats, the later value wins because the setter simply runs again.
     */
    @TargetApi(11)
    public static RealmProfileNode createUsingJsonStream(t realm, JsonReader reader) throws IOException {
        RealmProfileNode obj = new RealmProfileNode();
        reader.beginObject();
        boolean jsonHasPrimaryKey = false;
        while(reader.hasNext()) {
            String name = reader.nextName();
            // nextString also accepts a number token and returns its text, so "id": 42 is stored
            // as "42".
            if(name.equals("id")) {
                if(reader.peek() != JsonToken.NULL) {
                    obj.realmSet$id(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$id(null);
                }
                // Set even when id was null. The check after endObject only requires that the key
                // appeared.
                jsonHasPrimaryKey = true;
            } else if(name.equals("nodeType")) {
                if(reader.peek() != JsonToken.NULL) {
                    obj.realmSet$nodeType(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$nodeType(null);
                }
            } else if(name.equals("name")) {
                if(reader.peek() != JsonToken.NULL) {
                    obj.realmSet$name(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$name(null);
                }
            } else if(name.equals("statusMessage")) {
                if(reader.peek() != JsonToken.NULL) {
                    obj.realmSet$statusMessage(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$statusMessage(null);
                }
            } else if(name.equals("profilePic")) {
                if(reader.peek() != JsonToken.NULL) {
                    obj.realmSet$profilePic(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$profilePic(null);
                }
            } else if(name.equals("subNodeId")) {
                if(reader.peek() != JsonToken.NULL) {
                    obj.realmSet$subNodeId(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$subNodeId(null);
                }
            } else if(name.equals("subNodeName")) {
                if(reader.peek() != JsonToken.NULL) {
                    obj.realmSet$subNodeName(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$subNodeName(null);
                }
            } else {
                reader.skipValue();
            }
        }

        reader.endObject();
        // Tested after endObject, so the whole object is read before a missing id is reported with
        // IllegalArgumentException.
        if(!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }

        return realm.o(obj);
    }

    /**
     * Returns an object stored in realm. If the input is already attached to a realm with an equal
     * b_3.c_4 string, it is returned unchanged. A cache hit returns the earlier result. With
     * update set and a row holding the same id, the row is rewritten through update; in every
     * other case copy inserts a new row. For example, update true with id "n1" absent from the
     * table sets canUpdate to false, so copy runs.
     */
    public static RealmProfileNode copyOrUpdate(t realm, RealmProfileNodeColumnInfo columnInfo, RealmProfileNode object, boolean update, Map<z, l_2> cache, Set<ImportFlag> flags) {
        // Only objects carrying a proxy state whose e is non-null are checked here; plain
        // unmanaged instances skip straight to the cache lookup.
        if(object instanceof l_2 && ((l_2)object).realmGet$proxyState().e != null) {
            BaseRealm otherRealm = ((l_2)object).realmGet$proxyState().e;
            // A mismatch on a_5 throws before anything is written, even when the realm strings
            // would be equal.
            if(otherRealm.a_5 != realm.a_5) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }

            if(otherRealm.b_3.c_4.equals(realm.b_3.c_4)) {
                return object;
            }
        }

        BaseRealm.c_2 objectContext = (BaseRealm.c_2)BaseRealm.h.get();
        // The cache maps each source object to its stored counterpart, so one object reached twice
        // during a single copy is written only once.
        l_2 realmObject = cache.get(object);
        if(realmObject != null) {
            return (RealmProfileNode)realmObject;
        } else {
            com_zaldelor_model_realmobj_RealmProfileNodeRealmProxy realmObject1 = null;
            boolean canUpdate = update;
            if(update) {
                Table table = realm.i.f(RealmProfileNode.class);
                long pkColumnIndex = columnInfo.idIndex;
                long rowIndex;
                String primaryKeyValue = object.realmGet$id();
                if(primaryKeyValue == null) {
                    // A null key is looked up with table.b, and any other key with table.c on the
                    // id column.
                    rowIndex = table.b(pkColumnIndex);
                } else {
                    rowIndex = table.c(pkColumnIndex, primaryKeyValue);
                }

                if(rowIndex != -1L) {
                    try {
                        UncheckedRow row = table.l(rowIndex);
                        List<String> excludeFields = Collections.emptyList();
                        objectContext.a = realm;
                        objectContext.b = row;
                        objectContext.c = columnInfo;
                        objectContext.d = false;
                        objectContext.e = excludeFields;
                        // The context is filled and the proxy built here, and then cached before
                        // update runs, so later references to the same source object resolve to
                        // this proxy.
                        realmObject1 = new com_zaldelor_model_realmobj_RealmProfileNodeRealmProxy();
                        cache.put(object, realmObject1);
                    } finally {
                        objectContext.a();
                    }
                } else {
                    // No row with this id exists, so the call falls back to copy. The update flag
                    // is still passed along to copy.
                    canUpdate = false;
                }
            }

            return canUpdate?update(realm, columnInfo, realmObject1, object, cache, flags):copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Writes all seven values, nulls included, into a native builder, creates the row and wraps it
     * in a proxy through newProxyInstance. The result is cached against the source object.
     */
    public static RealmProfileNode copy(t realm, RealmProfileNodeColumnInfo columnInfo, RealmProfileNode newObject, boolean update, Map<z, l_2> cache, Set<ImportFlag> flags) {
        // copy can also be reached directly rather than only from copyOrUpdate, so it repeats the
        // cache check to avoid creating a second row for the same object.
        l_2 realmObject = cache.get(newObject);
        if(realmObject != null) {
            return (RealmProfileNode)realmObject;
        } else {
            Table table = realm.i.f(RealmProfileNode.class);
            long maxColumnIndexValue = columnInfo.maxColumnIndexValue;
            OsSharedRealm sharedRealm = table.c_4;
            long sharedRealmPtr = sharedRealm.getNativePtr();
            long tableNativePtr = table.a_5;
            // One slot more than the highest column index, so every index from 0 through
            // maxColumnIndexValue fits in the builder.
            long builderPtr = OsObjectBuilder.nativeCreateBuilder(maxColumnIndexValue + 1L);
            f_2 context = sharedRealm.context;
            flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);
            String id = newObject.realmGet$id();
            // The id goes into the builder like any other column. A null id is added as null
            // rather than rejected here.
            if(id == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.idIndex);
            } else {
                OsObjectBuilder.nativeAddString(builderPtr, columnInfo.idIndex, id);
            }
            String nodeType = newObject.realmGet$nodeType();
            if(nodeType == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.nodeTypeIndex);
            } else {
                OsObjectBuilder.nativeAddString(builderPtr, columnInfo.nodeTypeIndex, nodeType);
            }
            String name = newObject.realmGet$name();
            if(name == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.nameIndex);
            } else {
                OsObjectBuilder.nativeAddString(builderPtr, columnInfo.nameIndex, name);
            }
            String statusMessage = newObject.realmGet$statusMessage();
            if(statusMessage == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.statusMessageIndex);
            } else {
                OsObjectBuilder.nativeAddString(builderPtr, columnInfo.statusMessageIndex, statusMessage);
            }
            String profilePic = newObject.realmGet$profilePic();
            if(profilePic == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.profilePicIndex);
            } else {
                OsObjectBuilder.nativeAddString(builderPtr, columnInfo.profilePicIndex, profilePic);
            }
            String subNodeId = newObject.realmGet$subNodeId();
            if(subNodeId == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.subNodeIdIndex);
            } else {
                OsObjectBuilder.nativeAddString(builderPtr, columnInfo.subNodeIdIndex, subNodeId);
            }
            String subNodeName = newObject.realmGet$subNodeName();
            if(subNodeName == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.subNodeNameIndex);
            } else {
                OsObjectBuilder.nativeAddString(builderPtr, columnInfo.subNodeNameIndex, subNodeName);
            }
            UncheckedRow row;
            try {
                // The two false arguments differ from update, which passes true and the same-value
                // flag for the same positions.
                long rowPtr = OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tableNativePtr, builderPtr, false, false);
                row = new UncheckedRow(context, table, rowPtr);
            } finally {
                OsObjectBuilder.nativeDestroyBuilder(builderPtr);
            }
            com_zaldelor_model_realmobj_RealmProfileNodeRealmProxy realmObjectCopy = newProxyInstance(realm, row);
            // Cached only after the row exists. If the native call throws, no entry is left
            // pointing at a missing row.
            cache.put(newObject, realmObjectCopy);
            return realmObjectCopy;
        }
    }

    /**
     * Writes one object straight into the table and returns its row index. An object already
     * stored in this realm just reports its current index.
     */
    public static long insert(t realm, RealmProfileNode object, Map<z, Long> cache) {
        // Equal b_3.c_4 strings mark the object as already stored here, so nothing is written and
        // its row index is returned as is.
        if(object instanceof l_2 && ((l_2)object).realmGet$proxyState().e != null && ((l_2)object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
            return ((l_2)object).realmGet$proxyState().c.getIndex();
        } else {
            Table table = realm.i.f(RealmProfileNode.class);
            long tableNativePtr = table.a_5;
            f0 schema = realm.i;
            // schema.a() runs before the column info lookup through schema.f, in the same order
            // used at every lookup in this class.
            schema.a();
            RealmProfileNodeColumnInfo columnInfo = (RealmProfileNodeColumnInfo)schema.f.a(RealmProfileNode.class);
            String primaryKeyValue = object.realmGet$id();
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex;
            if(primaryKeyValue == null) {
                // Native lookups take the raw table pointer; -1 means no row has this key.
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }

            if(rowIndex == -1L) {
                // A new row is created holding only the key. The columns below are then filled one
                // at a time.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                Table.v(primaryKeyValue);
            }

            // The index is cached before the fields are written; the bulk insert uses the cache to
            // skip objects it has already handled.
            cache.put(object, Long.valueOf(rowIndex));
            String realmGet$nodeType = object.realmGet$nodeType();
            // Null values are not written at all here, whereas insertOrUpdate writes them
            // explicitly as null.
            if(realmGet$nodeType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nodeTypeIndex, rowIndex, realmGet$nodeType, false);
            }

            String realmGet$name = object.realmGet$name();
            if(realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            }

            String realmGet$statusMessage = object.realmGet$statusMessage();
            if(realmGet$statusMessage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.statusMessageIndex, rowIndex, realmGet$statusMessage, false);
            }

            String realmGet$profilePic = object.realmGet$profilePic();
            if(realmGet$profilePic != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.profilePicIndex, rowIndex, realmGet$profilePic, false);
            }

            String realmGet$subNodeId = object.realmGet$subNodeId();
            if(realmGet$subNodeId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subNodeIdIndex, rowIndex, realmGet$subNodeId, false);
            }

            String realmGet$subNodeName = object.realmGet$subNodeName();
            if(realmGet$subNodeName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subNodeNameIndex, rowIndex, realmGet$subNodeName, false);
            }

            return rowIndex;
        }
    }

    /**
     * Resolves the table, its native pointer and the column info once, then handles each object as
     * the single-object insert does. Row indices are returned through the cache rather than a
     * return value.
     */
    public static void insert(t realm, Iterator<? extends z> objects, Map<z, Long> cache) {
        Table table = realm.i.f(RealmProfileNode.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        RealmProfileNodeColumnInfo columnInfo = (RealmProfileNodeColumnInfo)schema.f.a(RealmProfileNode.class);
        long pkColumnIndex = columnInfo.idIndex;

        while(objects.hasNext()) {
            RealmProfileNode object = (RealmProfileNode)objects.next();
            // An object that appears twice in the iterator, or was handled by an earlier call that
            // shared this cache, is processed only once.
            if(cache.containsKey(object)) {
                continue;
            }

            // An object already stored in this realm only has its existing row index recorded;
            // none of its values are written.
            if(object instanceof l_2 && ((l_2)object).realmGet$proxyState().e != null && ((l_2)object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                cache.put(object, Long.valueOf(((l_2)object).realmGet$proxyState().c.getIndex()));
                continue;
            }

            String primaryKeyValue = object.realmGet$id();
            long rowIndex;
            if(primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }

            if(rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                Table.v(primaryKeyValue);
            }

            cache.put(object, Long.valueOf(rowIndex));
            String realmGet$nodeType = object.realmGet$nodeType();
            if(realmGet$nodeType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nodeTypeIndex, rowIndex, realmGet$nodeType, false);
            }

            String realmGet$name = object.realmGet$name();
            if(realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            }

            String realmGet$statusMessage = object.realmGet$statusMessage();
            if(realmGet$statusMessage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.statusMessageIndex, rowIndex, realmGet$statusMessage, false);
            }

            String realmGet$profilePic = object.realmGet$profilePic();
            if(realmGet$profilePic != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.profilePicIndex, rowIndex, realmGet$profilePic, false);
            }

            String realmGet$subNodeId = object.realmGet$subNodeId();
            if(realmGet$subNodeId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subNodeIdIndex, rowIndex, realmGet$subNodeId, false);
            }

            String realmGet$subNodeName = object.realmGet$subNodeName();
            if(realmGet$subNodeName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subNodeNameIndex, rowIndex, realmGet$subNodeName, false);
            }
        }
    }

    /**
     * Same flow as the single-object insert, except that a found row is reused directly and every
     * non-key column is written, nulls included. For example, a row whose name was "x" ends up
     * with a null name when the object's name is null.
     */
    public static long insertOrUpdate(t realm, RealmProfileNode object, Map<z, Long> cache) {
        if(object instanceof l_2 && ((l_2)object).realmGet$proxyState().e != null && ((l_2)object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
            return ((l_2)object).realmGet$proxyState().c.getIndex();
        } else {
            Table table = realm.i.f(RealmProfileNode.class);
            long tableNativePtr = table.a_5;
            f0 schema = realm.i;
            schema.a();
            RealmProfileNodeColumnInfo columnInfo = (RealmProfileNodeColumnInfo)schema.f.a(RealmProfileNode.class);
            String primaryKeyValue = object.realmGet$id();
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex;
            if(primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }

            // An existing row is kept and overwritten below; unlike insert, no extra call is made
            // when the key is found.
            if(rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }

            cache.put(object, Long.valueOf(rowIndex));
            String realmGet$nodeType = object.realmGet$nodeType();
            if(realmGet$nodeType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nodeTypeIndex, rowIndex, realmGet$nodeType, false);
            } else {
                // Writing null explicitly makes the row mirror the object exactly, clearing any
                // value left from before.
                Table.nativeSetNull(tableNativePtr, columnInfo.nodeTypeIndex, rowIndex, false);
            }

            String realmGet$name = object.realmGet$name();
            if(realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
            }

            String realmGet$statusMessage = object.realmGet$statusMessage();
            if(realmGet$statusMessage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.statusMessageIndex, rowIndex, realmGet$statusMessage, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.statusMessageIndex, rowIndex, false);
            }

            String realmGet$profilePic = object.realmGet$profilePic();
            if(realmGet$profilePic != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.profilePicIndex, rowIndex, realmGet$profilePic, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.profilePicIndex, rowIndex, false);
            }

            String realmGet$subNodeId = object.realmGet$subNodeId();
            if(realmGet$subNodeId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subNodeIdIndex, rowIndex, realmGet$subNodeId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subNodeIdIndex, rowIndex, false);
            }

            String realmGet$subNodeName = object.realmGet$subNodeName();
            if(realmGet$subNodeName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subNodeNameIndex, rowIndex, realmGet$subNodeName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subNodeNameIndex, rowIndex, false);
            }

            return rowIndex;
        }
    }

    /**
     * Bulk form of insertOrUpdate: the table, pointer and column info are resolved once, and each
     * object not yet cached is upserted with nulls written explicitly.
     */
    public static void insertOrUpdate(t realm, Iterator<? extends z> objects, Map<z, Long> cache) {
        Table table = realm.i.f(RealmProfileNode.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        RealmProfileNodeColumnInfo columnInfo = (RealmProfileNodeColumnInfo)schema.f.a(RealmProfileNode.class);
        long pkColumnIndex = columnInfo.idIndex;

        while(objects.hasNext()) {
            RealmProfileNode object = (RealmProfileNode)objects.next();
            // Objects already in the cache are skipped, so each one is written at most once per
            // shared cache.
            if(cache.containsKey(object)) {
                continue;
            }

            if(object instanceof l_2 && ((l_2)object).realmGet$proxyState().e != null && ((l_2)object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                cache.put(object, Long.valueOf(((l_2)object).realmGet$proxyState().c.getIndex()));
                continue;
            }

            String primaryKeyValue = object.realmGet$id();
            long rowIndex;
            if(primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }

            if(rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }

            cache.put(object, Long.valueOf(rowIndex));
            String realmGet$nodeType = object.realmGet$nodeType();
            if(realmGet$nodeType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nodeTypeIndex, rowIndex, realmGet$nodeType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nodeTypeIndex, rowIndex, false);
            }

            String realmGet$name = object.realmGet$name();
            if(realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
            }

            String realmGet$statusMessage = object.realmGet$statusMessage();
            if(realmGet$statusMessage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.statusMessageIndex, rowIndex, realmGet$statusMessage, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.statusMessageIndex, rowIndex, false);
            }

            String realmGet$profilePic = object.realmGet$profilePic();
            if(realmGet$profilePic != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.profilePicIndex, rowIndex, realmGet$profilePic, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.profilePicIndex, rowIndex, false);
            }

            String realmGet$subNodeId = object.realmGet$subNodeId();
            if(realmGet$subNodeId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subNodeIdIndex, rowIndex, realmGet$subNodeId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subNodeIdIndex, rowIndex, false);
            }

            String realmGet$subNodeName = object.realmGet$subNodeName();
            if(realmGet$subNodeName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subNodeNameIndex, rowIndex, realmGet$subNodeName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subNodeNameIndex, rowIndex, false);
            }
        }
    }

    /**
     * Builds a plain RealmProfileNode holding the seven values of realmObject. It returns null
     * when realmObject is null or currentDepth exceeds maxDepth; for example, depth 2 with
     * maxDepth 1 gives null.
     */
    public static RealmProfileNode createDetachedCopy(RealmProfileNode realmObject, int currentDepth, int maxDepth, Map<z, l_2.a<z>> cache) {
        if(currentDepth <= maxDepth && realmObject != null) {
            // Cache entries are built from the depth they were reached at and the standalone copy.
            // Their a field is what gets compared with currentDepth below.
            l_2.a<z> cachedObject = cache.get(realmObject);
            RealmProfileNode standaloneObject;
            if(cachedObject == null) {
                standaloneObject = new RealmProfileNode();
                cache.put(realmObject, new l_2.a<>(currentDepth, standaloneObject));
            } else {
                // A copy already made at the same or a shallower depth is returned unchanged. If
                // the earlier copy was made deeper, for example at 3 and now reached at 1, the
                // same instance is reused, its recorded depth is lowered to 1, and its fields are
                // copied again.
                if(currentDepth >= cachedObject.a) {
                    return (RealmProfileNode)cachedObject.b;
                }

                standaloneObject = (RealmProfileNode)cachedObject.b;
                cachedObject.a = currentDepth;
            }

            // Every field is a string, so the copy is filled directly and never recurses into
            // other objects.
            standaloneObject.realmSet$id(realmObject.realmGet$id());
            standaloneObject.realmSet$nodeType(realmObject.realmGet$nodeType());
            standaloneObject.realmSet$name(realmObject.realmGet$name());
            standaloneObject.realmSet$statusMessage(realmObject.realmGet$statusMessage());
            standaloneObject.realmSet$profilePic(realmObject.realmGet$profilePic());
            standaloneObject.realmSet$subNodeId(realmObject.realmGet$subNodeId());
            standaloneObject.realmSet$subNodeName(realmObject.realmGet$subNodeName());
            return standaloneObject;
        } else {
            return null;
        }
    }

    /**
     * Wraps an existing row in a new proxy. The context receives realm, row, the RealmProfileNode
     * column info from realm.k(), false and an empty list; the proxy reads these when injected,
     * and objectContext.a() runs after construction.
     */
    public static com_zaldelor_model_realmobj_RealmProfileNodeRealmProxy newProxyInstance(BaseRealm realm, n_2 row) {
        BaseRealm.c_2 objectContext = (BaseRealm.c_2)BaseRealm.h.get();
        f0 schema = realm.k();
        schema.a();
        c_2 columnInfo = schema.f.a(RealmProfileNode.class);
        List<String> excludeFields = Collections.emptyList();
        objectContext.a = realm;
        objectContext.b = row;
        objectContext.c = columnInfo;
        objectContext.d = false;
        objectContext.e = excludeFields;
        com_zaldelor_model_realmobj_RealmProfileNodeRealmProxy obj = new com_zaldelor_model_realmobj_RealmProfileNodeRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Rewrites the row whose key matches newObject by sending all seven values, nulls included,
     * through a native builder with true as the fourth argument. It returns the realmObject passed
     * in, which copyOrUpdate has already bound to that row.
     */
    public static RealmProfileNode update(t realm, com_zaldelor_model_realmobj_RealmProfileNodeRealmProxy.RealmProfileNodeColumnInfo columnInfo, RealmProfileNode realmObject, RealmProfileNode newObject, Map<z, l_2> cache, Set<ImportFlag> flags) {
        Table table = realm.i.f(RealmProfileNode.class);
        long maxColumnIndexValue = columnInfo.maxColumnIndexValue;
        OsSharedRealm sharedRealm = table.c_4;
        long sharedRealmPtr = sharedRealm.getNativePtr();
        long tableNativePtr = table.a_5;
        long builderPtr = OsObjectBuilder.nativeCreateBuilder(maxColumnIndexValue + 1L);
        f_2 context = sharedRealm.context;
        // When CHECK_SAME_VALUES_BEFORE_SET is among the flags, this is true and is passed to the
        // native call as its last argument.
        boolean ignoreFieldsWithSameValue = flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);
        String id = newObject.realmGet$id();
        if(id == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.idIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.idIndex, id);
        }
        String nodeType = newObject.realmGet$nodeType();
        if(nodeType == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.nodeTypeIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.nodeTypeIndex, nodeType);
        }
        String name = newObject.realmGet$name();
        if(name == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.nameIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.nameIndex, name);
        }
        String statusMessage = newObject.realmGet$statusMessage();
        if(statusMessage == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.statusMessageIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.statusMessageIndex, statusMessage);
        }
        String profilePic = newObject.realmGet$profilePic();
        if(profilePic == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.profilePicIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.profilePicIndex, profilePic);
        }
        String subNodeId = newObject.realmGet$subNodeId();
        if(subNodeId == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.subNodeIdIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.subNodeIdIndex, subNodeId);
        }
        String subNodeName = newObject.realmGet$subNodeName();
        if(subNodeName == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.subNodeNameIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.subNodeNameIndex, subNodeName);
        }
        try {
            OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tableNativePtr, builderPtr, true, ignoreFieldsWithSameValue);
        } finally {
            OsObjectBuilder.nativeDestroyBuilder(builderPtr);
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // A proxy that b0.isValid rejects yields "Invalid object" without reading any column.
        if(!b0.isValid(this)) {
            return "Invalid object";
        } else {
            // For id "n1" with every other field null this gives RealmProfileNode =
            // proxy[{id:n1},{nodeType:null},{name:null},{statusMessage:null},{profilePic:null},{subNodeId:null},{subNodeName:null}].
            // Each getter is called twice per field.
            StringBuilder stringBuilder = new StringBuilder("RealmProfileNode = proxy[");
            stringBuilder.append("{id:");
            stringBuilder.append(this.realmGet$id() != null?this.realmGet$id():"null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{nodeType:");
            stringBuilder.append(this.realmGet$nodeType() != null?this.realmGet$nodeType():"null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{name:");
            stringBuilder.append(this.realmGet$name() != null?this.realmGet$name():"null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{statusMessage:");
            stringBuilder.append(this.realmGet$statusMessage() != null?this.realmGet$statusMessage():"null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{profilePic:");
            stringBuilder.append(this.realmGet$profilePic() != null?this.realmGet$profilePic():"null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{subNodeId:");
            stringBuilder.append(this.realmGet$subNodeId() != null?this.realmGet$subNodeId():"null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{subNodeName:");
            stringBuilder.append(this.realmGet$subNodeName() != null?this.realmGet$subNodeName():"null");
            stringBuilder.append("}");
            stringBuilder.append("]");
            return stringBuilder.toString();
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares, so two proxies on one row of one
        // realm hash alike.
        String realmName = this.proxyState.e.b_3.c_4;
        String tableName = this.proxyState.c.getTable().j();
        long rowIndex = this.proxyState.c.getIndex();
        int result = 17;
        result = 31 * result + (realmName != null?realmName.hashCode():0);
        result = 31 * result + (tableName != null?tableName.hashCode():0);
        // Folds the 64-bit row index into 32 bits. Any index below 2^32 comes through unchanged,
        // so 5 stays 5.
        result = 31 * result + (int)(rowIndex ^ rowIndex >>> 32);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o != null && com_zaldelor_model_realmobj_RealmProfileNodeRealmProxy.class == o.getClass()) {
            com_zaldelor_model_realmobj_RealmProfileNodeRealmProxy aRealmProfileNode = (com_zaldelor_model_realmobj_RealmProfileNodeRealmProxy)o;
            String path = this.proxyState.e.b_3.c_4;
            String otherPath = aRealmProfileNode.proxyState.e.b_3.c_4;
            // Two null realm strings count as a match, but a null string against a non-null one
            // does not.
            if(path != null) {
                if(!path.equals(otherPath)) {
                    return false;
                }
            } else if(otherPath != null) {
                return false;
            }

            String tableName = this.proxyState.c.getTable().j();
            String otherTableName = aRealmProfileNode.proxyState.c.getTable().j();
            // Table names follow the same null rule as the realm strings above.
            if(tableName != null) {
                if(!tableName.equals(otherTableName)) {
                    return false;
                }
            } else if(otherTableName != null) {
                return false;
            }

            // Once realm and table match, the objects are equal exactly when their row indices are
            // equal.
            return this.proxyState.c.getIndex() == aRealmProfileNode.proxyState.c.getIndex();
        } else {
            return false;
        }
    }
}
