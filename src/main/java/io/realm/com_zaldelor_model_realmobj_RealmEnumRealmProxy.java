/*
 * Maps the RealmEnum model, whose only stored field is the nullable string column
 * "enumDescription", onto a native table. Static helpers build the expected schema and the column
 * lookup, copy plain objects in through a native object builder, import them from a JSONObject or
 * a JsonReader stream, write rows directly with insert and insertOrUpdate, and make detached
 * copies. Caller-supplied maps record each source object already handled, so it yields one result
 * per pass. newProxyInstance stores the realm, row and column info in the context returned by
 * BaseRealm.h.get(); realm$injectObjectContext reads those values into proxyState and columnInfo,
 * which the accessors then use.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.zaldelor.model.realmobj.RealmEnum;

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

import l.b.ProxyState;
import l.b.Realm;
import l.b.RealmModel;
import l.b.RealmObject;
import l.b.RealmSchema;
import l.b.com_zaldelor_model_realmobj_RealmEnumRealmProxyInterface;
import io.realm.internal.ColumnInfo;
import l.b.w1.NativeContext;
import l.b.w1.RealmObjectProxy;
import l.b.w1.Row;

import org.json.JSONException;
import org.json.JSONObject;

public class com_zaldelor_model_realmobj_RealmEnumRealmProxy extends RealmEnum implements RealmObjectProxy, com_zaldelor_model_realmobj_RealmEnumRealmProxyInterface {
    /**
     * Built once when the class is initialized and handed out unchanged by
     * getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Set by realm$injectObjectContext from the object context; the accessors read the
     * enumDescription column index from it.
     */
    public RealmEnumColumnInfo columnInfo;
    public ProxyState<RealmEnum> proxyState;

    /**
     * Holds the native column index of enumDescription, plus the value that copy uses to size its
     * object builder.
     */
    public static final class RealmEnumColumnInfo extends ColumnInfo {
        public long enumDescriptionIndex;
        public long maxColumnIndex;

        public RealmEnumColumnInfo(OsSchemaInfo schemaInfo) {
            super(1, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmEnum");
            // Looks the column up by its name inside the "RealmEnum" object schema fetched just
            // above.
            this.enumDescriptionIndex = a("enumDescription", "enumDescription", objectSchemaInfo);
            // copy sizes its native builder as this value plus one.
            this.maxColumnIndex = objectSchemaInfo.a();
        }

        @Override // io.realm.ColumnInfo
        public final void b(ColumnInfo source, ColumnInfo target) {
            RealmEnumColumnInfo sourceInfo = (RealmEnumColumnInfo) source;
            RealmEnumColumnInfo targetInfo = (RealmEnumColumnInfo) target;
            targetInfo.enumDescriptionIndex = sourceInfo.enumDescriptionIndex;
            targetInfo.maxColumnIndex = sourceInfo.maxColumnIndex;
        }
    }

    public com_zaldelor_model_realmobj_RealmEnumRealmProxy() {
        this.proxyState.c();
    }

    /**
     * If map already holds a proxy for this source object, that proxy is returned and no second
     * row is written; otherwise a new row is built natively and recorded in map.
     */
    public static RealmEnum copy(Realm realm, RealmEnumColumnInfo columnInfo, RealmEnum realmEnum, boolean update, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        RealmObjectProxy realmObjectProxy = map.get(realmEnum);
        if (realmObjectProxy != null) {
            return (RealmEnum) realmObjectProxy;
        }
        Table table = realm.i.f(RealmEnum.class);
        long maxColumnIndex = columnInfo.maxColumnIndex;
        OsSharedRealm osSharedRealm = table.c_4;
        long nativePtr = osSharedRealm.getNativePtr();
        long tablePtr = table.a_5;
        // The builder gets maxColumnIndex + 1 slots, so the index maxColumnIndex itself still
        // fits.
        long nativeCreateBuilder = OsObjectBuilder.nativeCreateBuilder(maxColumnIndex + 1);
        NativeContext nativeContext = osSharedRealm.context;
        set.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);
        long enumDescriptionIndex = columnInfo.enumDescriptionIndex;
        String realmGet$enumDescription = realmEnum.realmGet$enumDescription();
        // A null description is written as an explicit null rather than being left out of the
        // builder.
        if (realmGet$enumDescription == null) {
            OsObjectBuilder.nativeAddNull(nativeCreateBuilder, enumDescriptionIndex);
        } else {
            OsObjectBuilder.nativeAddString(nativeCreateBuilder, enumDescriptionIndex, realmGet$enumDescription);
        }
        UncheckedRow uncheckedRow;
        // The finally block destroys the native builder even when row creation throws, so it is
        // released on every path.
        try {
            uncheckedRow = new UncheckedRow(nativeContext, table, OsObjectBuilder.nativeCreateOrUpdate(nativePtr, tablePtr, nativeCreateBuilder, false, false));
        } finally {
            OsObjectBuilder.nativeDestroyBuilder(nativeCreateBuilder);
        }
        com_zaldelor_model_realmobj_RealmEnumRealmProxy proxy = newProxyInstance(realm, uncheckedRow);
        // Recording the new proxy under the source object lets later lookups in the same map reuse
        // this row.
        map.put(realmEnum, proxy);
        return proxy;
    }

    /**
     * An object already attached to a realm is checked first: when its realm's a_5 differs from
     * this realm's, an IllegalArgumentException is thrown; when the two b_3.c_4 strings are equal,
     * the object is returned unchanged. Anything else goes through the map lookup and then copy.
     */
    public static RealmEnum copyOrUpdate(Realm realm, RealmEnumColumnInfo columnInfo, RealmEnum realmEnum, boolean update, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        if (realmEnum instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) realmEnum;
            if (realmObjectProxy.realmGet$proxyState().e != null) {
                BaseRealm baseRealm = realmObjectProxy.realmGet$proxyState().e;
                if (baseRealm.a_5 != realm.a_5) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (baseRealm.b_3.c_4.equals(realm.b_3.c_4)) {
                    return realmEnum;
                }
            }
        }
        (BaseRealm.h).get();
        // Checking the map here returns an earlier copy of the same object before copy is called.
        Object obj = (RealmObjectProxy) map.get(realmEnum);
        return obj != null ? (RealmEnum) obj : copy(realm, columnInfo, realmEnum, update, map, set);
    }

    public static RealmEnumColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new RealmEnumColumnInfo(osSchemaInfo);
    }

    /**
     * Returns null once currentDepth exceeds maxDepth or for a null input. Each source maps to one
     * cached copy and the shallowest depth it was reached at. Example: cached at depth 2 and
     * reached again at depth 1, the check 1 >= 2 fails, so the depth becomes 1 and the field is
     * copied again; reached at depth 3, the cached copy is returned as is.
     */
    public static RealmEnum createDetachedCopy(RealmEnum realmEnum, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> map) {
        RealmEnum realmEnum2;
        if (currentDepth > maxDepth || realmEnum == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cacheData = map.get(realmEnum);
        if (cacheData == null) {
            realmEnum2 = new RealmEnum();
            map.put(realmEnum, new RealmObjectProxy.CacheData<>(currentDepth, realmEnum2));
        } else {
            if (currentDepth >= cacheData.a) {
                return (RealmEnum) cacheData.b;
            }
            RealmEnum realmEnum3 = (RealmEnum) cacheData.b;
            cacheData.a = currentDepth;
            realmEnum2 = realmEnum3;
        }
        // enumDescription is the only field, so this single assignment completes the copy.
        realmEnum2.realmSet$enumDescription(realmEnum.realmGet$enumDescription());
        return realmEnum2;
    }

    /**
     * Declares exactly one persisted property, "enumDescription" of type STRING, and no computed
     * properties, under the object name "RealmEnum".
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        long[] properties = new long[1];
        long[] computedProperties = new long[0];
        properties[0] = Property.nativeCreatePersistedProperty("enumDescription", Property.a(RealmFieldType.STRING, false), false, false);
        if (0 + 1 == -1) {
            throw new IllegalStateException("'OsObjectSchemaInfo.build()' has been called before on this object.");
        }
        OsObjectSchemaInfo osObjectSchemaInfo = new OsObjectSchemaInfo("RealmEnum", null);
        OsObjectSchemaInfo.nativeAddProperties(osObjectSchemaInfo.a, properties, computedProperties);
        return osObjectSchemaInfo;
    }

    /**
     * The key is optional: when it is absent the new object's field is left untouched, while an
     * explicit JSON null stores null.
     */
    public static RealmEnum createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // The object is created through realm.s with an empty list before any field is read from
        // the JSON.
        RealmEnum realmEnum = (RealmEnum) realm.s(RealmEnum.class, true, Collections.emptyList());
        if (json.has("enumDescription")) {
            if (json.isNull("enumDescription")) {
                realmEnum.realmSet$enumDescription(null);
            } else {
                realmEnum.realmSet$enumDescription(json.getString("enumDescription"));
            }
        }
        return realmEnum;
    }

    @TargetApi(11)
    public static RealmEnum createUsingJsonStream(Realm realm, JsonReader jsonReader) throws IOException {
        RealmEnum realmEnum = new RealmEnum();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            if (!jsonReader.nextName().equals("enumDescription")) {
                jsonReader.skipValue();
            } else if (jsonReader.peek() != JsonToken.NULL) {
                realmEnum.realmSet$enumDescription(jsonReader.nextString());
            } else {
                jsonReader.skipValue();
                realmEnum.realmSet$enumDescription(null);
            }
        }
        jsonReader.endObject();
        return (RealmEnum) realm.o(realmEnum);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static String getSimpleClassName() {
        return "RealmEnum";
    }

    /**
     * An object already attached to a realm whose b_3.c_4 equals this one's returns its existing
     * row index and nothing is written. Otherwise a new row is created, and a null description is
     * simply not written, so the column keeps whatever the new row starts with.
     */
    public static long insert(Realm realm, RealmEnum realmEnum, Map<RealmModel, Long> map) {
        if (realmEnum instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) realmEnum;
            if (realmObjectProxy.realmGet$proxyState().e != null && realmObjectProxy.realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                return realmObjectProxy.realmGet$proxyState().c.getIndex();
            }
        }
        Table table = realm.i.f(RealmEnum.class);
        long tablePtr = table.a_5;
        RealmSchema schema = realm.i;
        schema.a();
        RealmEnumColumnInfo columnInfo = (RealmEnumColumnInfo) schema.f.a(RealmEnum.class);
        long createRow = OsObject.createRow(table);
        // The row index is recorded in map before the field is written, so callers can find the
        // row for this source object.
        map.put(realmEnum, Long.valueOf(createRow));
        String realmGet$enumDescription = realmEnum.realmGet$enumDescription();
        if (realmGet$enumDescription != null) {
            Table.nativeSetString(tablePtr, columnInfo.enumDescriptionIndex, createRow, realmGet$enumDescription, false);
        }
        return createRow;
    }

    /**
     * Same path as insert, except that a null description is written as an explicit null on the
     * new row.
     */
    public static long insertOrUpdate(Realm realm, RealmEnum realmEnum, Map<RealmModel, Long> map) {
        if (realmEnum instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) realmEnum;
            if (realmObjectProxy.realmGet$proxyState().e != null && realmObjectProxy.realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                return realmObjectProxy.realmGet$proxyState().c.getIndex();
            }
        }
        Table table = realm.i.f(RealmEnum.class);
        long tablePtr = table.a_5;
        RealmSchema schema = realm.i;
        schema.a();
        RealmEnumColumnInfo columnInfo = (RealmEnumColumnInfo) schema.f.a(RealmEnum.class);
        long createRow = OsObject.createRow(table);
        map.put(realmEnum, Long.valueOf(createRow));
        String realmGet$enumDescription = realmEnum.realmGet$enumDescription();
        if (realmGet$enumDescription != null) {
            Table.nativeSetString(tablePtr, columnInfo.enumDescriptionIndex, createRow, realmGet$enumDescription, false);
        } else {
            Table.nativeSetNull(tablePtr, columnInfo.enumDescriptionIndex, createRow, false);
        }
        return createRow;
    }

    /**
     * Fills the object context with the realm, the row, the RealmEnum column info, false and an
     * empty list before constructing the proxy, since realm$injectObjectContext reads those
     * values; objectContext.a() is called only after construction.
     */
    public static com_zaldelor_model_realmobj_RealmEnumRealmProxy newProxyInstance(BaseRealm baseRealm, Row row) {
        BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
        RealmSchema schema = baseRealm.k();
        schema.a();
        ColumnInfo columnInfo = schema.f.a(RealmEnum.class);
        List<String> emptyList = Collections.emptyList();
        objectContext.a = baseRealm;
        objectContext.b = row;
        objectContext.c = columnInfo;
        objectContext.d = false;
        objectContext.e = emptyList;
        com_zaldelor_model_realmobj_RealmEnumRealmProxy proxy = new com_zaldelor_model_realmobj_RealmEnumRealmProxy();
        objectContext.a();
        return proxy;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || com_zaldelor_model_realmobj_RealmEnumRealmProxy.class != obj.getClass()) {
            return false;
        }
        com_zaldelor_model_realmobj_RealmEnumRealmProxy other = (com_zaldelor_model_realmobj_RealmEnumRealmProxy) obj;
        String str = this.proxyState.e.b_3.c_4;
        String str2 = other.proxyState.e.b_3.c_4;
        if (str == null ? str2 != null : !str.equals(str2)) {
            return false;
        }
        String tableName = this.proxyState.c.getTable().j();
        String tableName2 = other.proxyState.c.getTable().j();
        if (tableName == null ? tableName2 != null : !tableName.equals(tableName2)) {
            return false;
        }
        return this.proxyState.c.getIndex() == other.proxyState.c.getIndex();
    }

    @Override
    public int hashCode() {
        ProxyState<RealmEnum> proxyState = this.proxyState;
        String str = proxyState.e.b_3.c_4;
        String tableName = proxyState.c.getTable().j();
        long index = this.proxyState.c.getIndex();
        // The long index is folded into an int by XORing its high and low 32 bits.
        return ((((527 + (str != null ? str.hashCode() : 0)) * 31) + (tableName != null ? tableName.hashCode() : 0)) * 31) + ((int) (index ^ (index >>> 32)));
    }

    @Override // l.b.w1.RealmObjectProxy
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
        this.columnInfo = (RealmEnumColumnInfo) objectContext.c;
        ProxyState<RealmEnum> proxyState = new ProxyState<>(this);
        this.proxyState = proxyState;
        proxyState.e = objectContext.a;
        proxyState.c = objectContext.b;
        proxyState.f = objectContext.d;
        proxyState.g = objectContext.e;
    }

    @Override // com.zaldelor.model.realmobj.RealmEnum, l.b.com_zaldelor_model_realmobj_RealmEnumRealmProxyInterface
    public String realmGet$enumDescription() {
        this.proxyState.e.b();
        return this.proxyState.c.getString(this.columnInfo.enumDescriptionIndex);
    }

    @Override // l.b.w1.RealmObjectProxy
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    @Override // com.zaldelor.model.realmobj.RealmEnum, l.b.com_zaldelor_model_realmobj_RealmEnumRealmProxyInterface
    public void realmSet$enumDescription(String str) {
        ProxyState<RealmEnum> proxyState = this.proxyState;
        if (!proxyState.b) {
            proxyState.e.b();
            if (str == null) {
                this.proxyState.c.setNull(this.columnInfo.enumDescriptionIndex);
                return;
            } else {
                this.proxyState.c.setString(this.columnInfo.enumDescriptionIndex, str);
                return;
            }
        }
        if (proxyState.f) {
            Row row = proxyState.c;
            if (str == null) {
                row.getTable().t(this.columnInfo.enumDescriptionIndex, row.getIndex(), true);
            } else {
                row.getTable().u(this.columnInfo.enumDescriptionIndex, row.getIndex(), str, true);
            }
        }
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder builder = new StringBuilder("RealmEnum = proxy[");
        builder.append("{enumDescription:");
        builder.append(realmGet$enumDescription() != null ? realmGet$enumDescription() : "null");
        builder.append("}");
        builder.append("]");
        return builder.toString();
    }

    /**
     * The table and column info are looked up once for the whole batch. Objects already in map are
     * skipped, so a duplicate in the iterator yields one row, and objects attached to a realm with
     * an equal b_3.c_4 are mapped to their existing row index.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> it, Map<RealmModel, Long> map) {
        Table table = realm.i.f(RealmEnum.class);
        long tablePtr = table.a_5;
        RealmSchema schema = realm.i;
        schema.a();
        RealmEnumColumnInfo columnInfo = (RealmEnumColumnInfo) schema.f.a(RealmEnum.class);
        while (it.hasNext()) {
            RealmEnum realmEnum = (RealmEnum) it.next();
            if (!map.containsKey(realmEnum)) {
                if (realmEnum instanceof RealmObjectProxy) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) realmEnum;
                    if (realmObjectProxy.realmGet$proxyState().e != null && realmObjectProxy.realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                        map.put(realmEnum, Long.valueOf(realmObjectProxy.realmGet$proxyState().c.getIndex()));
                        continue;
                    }
                }
                long createRow = OsObject.createRow(table);
                map.put(realmEnum, Long.valueOf(createRow));
                String realmGet$enumDescription = realmEnum.realmGet$enumDescription();
                if (realmGet$enumDescription != null) {
                    Table.nativeSetString(tablePtr, columnInfo.enumDescriptionIndex, createRow, realmGet$enumDescription, false);
                }
            }
        }
    }

    /**
     * Same batch walk as insert, except that a null description is written as an explicit null on
     * each new row.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> it, Map<RealmModel, Long> map) {
        Table table = realm.i.f(RealmEnum.class);
        long tablePtr = table.a_5;
        RealmSchema schema = realm.i;
        schema.a();
        RealmEnumColumnInfo columnInfo = (RealmEnumColumnInfo) schema.f.a(RealmEnum.class);
        while (it.hasNext()) {
            RealmEnum realmEnum = (RealmEnum) it.next();
            if (!map.containsKey(realmEnum)) {
                if (realmEnum instanceof RealmObjectProxy) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) realmEnum;
                    if (realmObjectProxy.realmGet$proxyState().e != null && realmObjectProxy.realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                        map.put(realmEnum, Long.valueOf(realmObjectProxy.realmGet$proxyState().c.getIndex()));
                        continue;
                    }
                }
                long createRow = OsObject.createRow(table);
                map.put(realmEnum, Long.valueOf(createRow));
                String realmGet$enumDescription = realmEnum.realmGet$enumDescription();
                if (realmGet$enumDescription != null) {
                    Table.nativeSetString(tablePtr, columnInfo.enumDescriptionIndex, createRow, realmGet$enumDescription, false);
                } else {
                    Table.nativeSetNull(tablePtr, columnInfo.enumDescriptionIndex, createRow, false);
                }
            }
        }
    }
}
