/*
 * Binds RealmProfessionInfo objects to rows of a Realm table with thirteen columns: twelve scalar
 * ones plus followersPics, a list of links to RealmString rows. Static methods bring data in by
 * three routes. copy, copyOrUpdate and update fill an OsObjectBuilder; the JSON methods parse a
 * JSONObject or a stream; insert and insertOrUpdate write columns directly through the native
 * table pointer. Each route takes a map from source object to result and fills it before walking
 * followersPics, so an object reached twice maps to one row. A proxy instance reads and writes its
 * row through proxyState and columnInfo, which realm$injectObjectContext copies from the
 * thread-local BaseRealm.h context that callers fill just before construction.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.zaldelor.model.realmobj.RealmProfessionInfo;
import com.zaldelor.model.realmobj.RealmString;

import app.outline.shared.util.OutlineHelpers;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the model class, so a proxy can be used wherever a RealmProfessionInfo is expected; its
 * realmGet$ and realmSet$ overrides go to the row instead of the model's own fields.
 */
public class com_zaldelor_model_realmobj_RealmProfessionInfoRealmProxy extends RealmProfessionInfo
    implements RealmObjectProxy, com_zaldelor_model_realmobj_RealmProfessionInfoRealmProxyInterface {

    /**
     * Built once during class initialization by createExpectedObjectSchemaInfo, and returned
     * unchanged by getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column keys for this proxy's table, assigned only in realm$injectObjectContext from the
     * context's c field; every getter and setter reads its key from here.
     */
    public com_zaldelor_model_realmobj_RealmProfessionInfoRealmProxy.RealmProfessionInfoColumnInfo columnInfo;
    /**
     * Wrapper built lazily by realmGet$followersPics; once set, later calls return this same
     * RealmList instead of wrapping the row's OsList again.
     */
    public RealmList<RealmString> followersPicsRealmList;
    /**
     * Holds the realm (e), the row (c) and the b, f and g values the setters consult; null until
     * realm$injectObjectContext fills it, and that method returns early once it is set.
     */
    public ProxyState<RealmProfessionInfo> proxyState;

    public com_zaldelor_model_realmobj_RealmProfessionInfoRealmProxy() {
        proxyState.c();
    }

    /**
     * Creates a new row for an object that has no matching row, with every scalar value taken from
     * info. String values are passed to builder.j and long values to builder.g, and builder.l()
     * yields the row that newProxyInstance wraps. copyOrUpdate routes here when update is false or
     * when no row holds info's professionId.
     */
    public static RealmProfessionInfo copy(Realm realm,
            com_zaldelor_model_realmobj_RealmProfessionInfoRealmProxy.RealmProfessionInfoColumnInfo columnInfo,
            RealmProfessionInfo info, boolean update, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        // Returning the cached result keeps a source object that is reached again during the same
        // copy from producing a second row.
        RealmObjectProxy cachedRealmObject = map.get(info);
        if (cachedRealmObject != null) {
            return (RealmProfessionInfo) cachedRealmObject;
        }
        Table table = realm.i.f(RealmProfessionInfo.class);
        // maxColumnIndex from the column info sizes the builder; the same value is used by update.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, set);
        builder.j(columnInfo.professionIdColumn, info.realmGet$professionId());
        builder.j(columnInfo.userIdColumn, info.realmGet$userId());
        builder.j(columnInfo.profilePicColumn, info.realmGet$profilePic());
        builder.j(columnInfo.userNameColumn, info.realmGet$userName());
        builder.j(columnInfo.professionTypeColumn, info.realmGet$professionType());
        builder.j(columnInfo.professionRoleColumn, info.realmGet$professionRole());
        builder.j(columnInfo.professionFirmColumn, info.realmGet$professionFirm());
        builder.j(columnInfo.professionInfoColumn, info.realmGet$professionInfo());
        builder.g(columnInfo.professionFromColumn, info.realmGet$professionFrom());
        builder.g(columnInfo.professionToColumn, info.realmGet$professionTo());
        builder.g(columnInfo.followersCountColumn, info.realmGet$followersCount());
        builder.g(columnInfo.recommendsCountColumn, info.realmGet$recommendsCount());
        // From here on the data lives in the row, and the proxy returned below is what callers
        // should keep using instead of the unmanaged info.
        com_zaldelor_model_realmobj_RealmProfessionInfoRealmProxy proxy = newProxyInstance(realm, builder.l());
        // The proxy is recorded before the list is walked, so a nested RealmString that leads back
        // to info finds this proxy in the map instead of starting a second copy.
        map.put(info, proxy);
        RealmList followersPics = info.realmGet$followersPics();
        if (followersPics != null) {
            RealmList<RealmString> proxyFollowersPics = proxy.realmGet$followersPics();
            // The new row's list is emptied before it is filled, so it ends with exactly the
            // source's elements in the source's order.
            proxyFollowersPics.clear();
            for (int i = 0; i < followersPics.size(); i++) {
                RealmString string = (RealmString) followersPics.get(i);
                // An element already copied earlier in this call is linked again rather than
                // copied. Any other element goes to the RealmString proxy's copyOrUpdate with the
                // same update flag, map and import flags.
                RealmString cachedString = (RealmString) map.get(string);
                if (cachedString != null) {
                    proxyFollowersPics.add(cachedString);
                } else {
                    RealmSchema schema = realm.i;
                    // schema.a() is called before schema.f is read; every schema.f lookup in this
                    // class follows that order.
                    schema.a();
                    proxyFollowersPics.add(com_zaldelor_model_realmobj_RealmStringRealmProxy.copyOrUpdate(realm,
                            (com_zaldelor_model_realmobj_RealmStringRealmProxy.RealmStringColumnInfo) schema.f.a(RealmString.class), string,
                            update, map, set));
                }
            }
        }
        return proxy;
    }

    /**
     * Decides whether info needs copying, updating or nothing at all. A managed object from
     * another thread fails with IllegalArgumentException, and one already stored in this realm
     * comes back unchanged. Otherwise, when update is true, the row whose professionId matches is
     * looked up; update fills it if it exists, and copy inserts a new row if it does not. Example:
     * with update true, key "p1" present calls update(); key "p1" absent calls copy(); with update
     * false, copy() is called without any lookup.
     */
    public static RealmProfessionInfo copyOrUpdate(Realm realm,
            com_zaldelor_model_realmobj_RealmProfessionInfoRealmProxy.RealmProfessionInfoColumnInfo columnInfo, RealmProfessionInfo info, boolean update,
            Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        if (info instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) info;
            // Only proxies that already have a realm attached are checked. An unmanaged
            // RealmProfessionInfo, or a proxy whose e is null, goes straight to the map lookup.
            if (realmObjectProxy.realmGet$proxyState().e != null) {
                BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().e;
                // The a_5 values of the two realms must match; otherwise the object is rejected
                // with the cross-thread message below.
                if (otherRealm.a_5 != realm.a_5) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Matching b_3.c_4 strings mean info is already stored in this same realm, so it
                // needs no copy and is returned as it is.
                if (otherRealm.b_3.c_4.equals(realm.b_3.c_4)) {
                    return info;
                }
            }
        }
        // The thread-local context is fetched even when update is false; only the update branch
        // fills it.
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.h.get();
        RealmObjectProxy cachedRealmObject = map.get(info);
        if (cachedRealmObject != null) {
            return (RealmProfessionInfo) cachedRealmObject;
        }
        com_zaldelor_model_realmobj_RealmProfessionInfoRealmProxy proxy = null;
        boolean canUpdate = false;
        if (update) {
            Table table = realm.i.f(RealmProfessionInfo.class);
            long pkColumnKey = columnInfo.professionIdColumn;
            String primaryKey = info.realmGet$professionId();
            long rowKey;
            // A null key is looked up through table.b instead of table.c. professionId is declared
            // both primary and nullable in the expected schema, so one row may hold a null key.
            if (primaryKey == null) {
                rowKey = table.b(pkColumnKey);
            } else {
                rowKey = table.c(pkColumnKey, primaryKey);
            }
            // -1 means no row holds this key; canUpdate then stays false and the object is copied
            // as a new row.
            if (rowKey != -1L) {
                try {
                    UncheckedRow row = table.l(rowKey);
                    List<String> list = Collections.emptyList();
                    // These five context fields are exactly the ones realm$injectObjectContext
                    // reads into the new proxy's state, so they are set before the constructor
                    // runs.
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = columnInfo;
                    objectContext.d = false;
                    objectContext.e = list;
                    proxy = new com_zaldelor_model_realmobj_RealmProfessionInfoRealmProxy();
                    // The proxy is recorded in the map before update walks the nested objects, for
                    // the same cycle reason as in copy.
                    map.put(info, proxy);
                } finally {
                    // Placed in finally, so this runs on the context even when building the proxy
                    // throws.
                    objectContext.a();
                }
                canUpdate = update;
            }
        } else {
            // In this branch update is false, so canUpdate is also false; both branches assign it
            // the same way.
            canUpdate = update;
        }
        // canUpdate is true only when an update was requested and a matching row was found, and
        // that is also the only case where proxy is non-null.
        return canUpdate ? update(realm, columnInfo, proxy, info, map, set) : copy(realm, columnInfo, info, update, map, set);
    }

    /**
     * Builds the column keys from the given schema; see RealmProfessionInfoColumnInfo for how each
     * key is read.
     */
    public static com_zaldelor_model_realmobj_RealmProfessionInfoRealmProxy.RealmProfessionInfoColumnInfo createColumnInfo(OsSchemaInfo info) {
        return new com_zaldelor_model_realmobj_RealmProfessionInfoRealmProxy.RealmProfessionInfoColumnInfo(info);
    }

    /**
     * Builds an unmanaged copy of info, going down to depth i, where currentDepth is the depth of
     * info itself. A null info, or one below the limit, gives null. For each source object the map
     * records the shallowest depth at which it was copied, so a shared RealmString is copied once.
     * Example with i = 1: the root at depth 0 gets its list, each RealmString in it is copied at
     * depth 1, and anything below those is cut off.
     */
    public static RealmProfessionInfo createDetachedCopy(RealmProfessionInfo info, int currentDepth, int i,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> map) {
        // When currentDepth exceeds i the method returns null without touching the map.
        if (currentDepth <= i && info != null) {
            RealmObjectProxy.CacheData cachedObject = map.get(info);
            RealmProfessionInfo unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new RealmProfessionInfo();
                map.put(info, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
            } else {
                // A copy made at the same or a shallower depth already holds at least as much
                // nested data, so it is returned as it is. A copy made deeper is refilled below,
                // and its recorded depth is lowered to currentDepth.
                if (currentDepth >= cachedObject.a) {
                    return (RealmProfessionInfo) cachedObject.b;
                }
                unmanagedObject = (RealmProfessionInfo) cachedObject.b;
                cachedObject.a = currentDepth;
            }
            unmanagedObject.realmSet$professionId(info.realmGet$professionId());
            unmanagedObject.realmSet$userId(info.realmGet$userId());
            unmanagedObject.realmSet$profilePic(info.realmGet$profilePic());
            unmanagedObject.realmSet$userName(info.realmGet$userName());
            unmanagedObject.realmSet$professionType(info.realmGet$professionType());
            unmanagedObject.realmSet$professionRole(info.realmGet$professionRole());
            unmanagedObject.realmSet$professionFirm(info.realmGet$professionFirm());
            unmanagedObject.realmSet$professionInfo(info.realmGet$professionInfo());
            unmanagedObject.realmSet$professionFrom(info.realmGet$professionFrom());
            unmanagedObject.realmSet$professionTo(info.realmGet$professionTo());
            unmanagedObject.realmSet$followersCount(info.realmGet$followersCount());
            // At the depth limit the list is set to null rather than copied, so a detached object
            // at the limit shows followersPics as null, not as an empty list.
            if (currentDepth == i) {
                unmanagedObject.realmSet$followersPics(null);
            } else {
                RealmList managedList = info.realmGet$followersPics();
                // The unmanaged list is attached to the copy before it is filled, so a cycle back
                // to this object through the map meets a copy that already has its list.
                RealmList<RealmString> unmanagedList = new RealmList<>();
                unmanagedObject.realmSet$followersPics(unmanagedList);
                int nextDepth = currentDepth + 1;
                int size = managedList.size();
                for (int i2 = 0; i2 < size; i2++) {
                    // Each element goes one level deeper, and the same map is passed down, so
                    // elements shared across the graph map to one unmanaged copy.
                    unmanagedList.add(com_zaldelor_model_realmobj_RealmStringRealmProxy.createDetachedCopy((RealmString) managedList.get(i2),
                            nextDepth, i, map));
                }
            }
            unmanagedObject.realmSet$recommendsCount(info.realmGet$recommendsCount());
            return unmanagedObject;
        }
        return null;
    }

    /**
     * Declares the layout this class expects: the class name, 13 properties and 0 for the second
     * count. The 13 matches the count passed to ColumnInfo's constructor below. professionId alone
     * carries true in the first two flag positions, and it is the column that every key lookup in
     * this class uses. The four INTEGER properties alone carry true in the last flag, and they are
     * also the fields the JSON methods refuse to set to null.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmProfessionInfo", 13, 0);
        builder.b("professionId", RealmFieldType.STRING, true, true, false);
        builder.b("userId", RealmFieldType.STRING, false, false, false);
        builder.b("profilePic", RealmFieldType.STRING, false, false, false);
        builder.b("userName", RealmFieldType.STRING, false, false, false);
        builder.b("professionType", RealmFieldType.STRING, false, false, false);
        builder.b("professionRole", RealmFieldType.STRING, false, false, false);
        builder.b("professionFirm", RealmFieldType.STRING, false, false, false);
        builder.b("professionInfo", RealmFieldType.STRING, false, false, false);
        builder.b("professionFrom", RealmFieldType.INTEGER, false, false, true);
        builder.b("professionTo", RealmFieldType.INTEGER, false, false, true);
        builder.b("followersCount", RealmFieldType.INTEGER, false, false, true);
        // followersPics is added through builder.a with its element class name "RealmString"
        // rather than through builder.b with flags; its position in the sequence matches the order
        // of the column keys in RealmProfessionInfoColumnInfo.
        builder.a("followersPics", RealmFieldType.LIST, "RealmString");
        builder.b("recommendsCount", RealmFieldType.INTEGER, false, false, true);
        return builder.c();
    }

    /**
     * Applies a JSONObject to a realm object and returns the managed proxy. When update is true
     * and a row's professionId matches, that row is reused; otherwise realm.q makes a new object
     * with the key taken from the JSON. Each remaining field is written only if its name is
     * present. A JSON null clears a string field and throws for a long field, and a missing name
     * leaves the stored value alone. Example: {"professionId":"p1","userName":null} with update
     * true and row p1 present sets only userName, to null.
     */
    public static RealmProfessionInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject object, boolean update)
            throws JSONException {
        // Names of fields handed to realm.q when a new object is made; the only name ever added is
        // "followersPics", and only when the JSON carries it.
        ArrayList list = new ArrayList<>(1);
        int i = 0;
        com_zaldelor_model_realmobj_RealmProfessionInfoRealmProxy proxy;
        if (update) {
            Table table = realm.i.f(RealmProfessionInfo.class);
            RealmSchema schema = realm.i;
            schema.a();
            // The key column is taken from the schema's column info, not from a columnInfo
            // parameter, because this method receives none.
            long pkColumnKey = ((com_zaldelor_model_realmobj_RealmProfessionInfoRealmProxy.RealmProfessionInfoColumnInfo) schema.f.a(RealmProfessionInfo.class)).professionIdColumn;
            long rowKey;
            // JSONObject.isNull is true both for an explicit null and for an absent name, so JSON
            // without "professionId" makes the update path look for the row whose key is null.
            if (object.isNull("professionId")) {
                rowKey = table.b(pkColumnKey);
            } else {
                rowKey = table.c(pkColumnKey, object.getString("professionId"));
            }
            if (rowKey != -1L) {
                // The context is fetched only when a row was found; it is filled just as in
                // copyOrUpdate, with an empty excluded-field list.
                BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.h.get();
                try {
                    UncheckedRow row = table.l(rowKey);
                    RealmSchema rowSchema = realm.i;
                    rowSchema.a();
                    ColumnInfo columnInfo = rowSchema.f.a(RealmProfessionInfo.class);
                    List<String> excludedFields = Collections.emptyList();
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = columnInfo;
                    objectContext.d = false;
                    objectContext.e = excludedFields;
                    proxy = new com_zaldelor_model_realmobj_RealmProfessionInfoRealmProxy();
                } finally {
                    objectContext.a();
                }
            } else {
                proxy = null;
            }
        } else {
            proxy = null;
        }
        // proxy is null here when update is false or when no row matched, and in both cases a new
        // object is made.
        if (proxy == null) {
            if (object.has("followersPics")) {
                list.add("followersPics");
            }
            // Checked only when no existing row was matched. A new object cannot be made without a
            // key, while an update of the null-key row goes ahead even if the name is absent.
            if (!object.has("professionId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'professionId'.");
            }
            if (object.isNull("professionId")) {
                proxy = (com_zaldelor_model_realmobj_RealmProfessionInfoRealmProxy) realm.q(RealmProfessionInfo.class,
                        null, true, list);
            } else {
                proxy = (com_zaldelor_model_realmobj_RealmProfessionInfoRealmProxy) realm.q(RealmProfessionInfo.class,
                        object.getString("professionId"), true, list);
            }
        }
        // Every string field below follows this pattern: present and null writes null, present
        // with a value writes getString's result, and absent leaves the column unchanged.
        if (object.has("userId")) {
            if (object.isNull("userId")) {
                proxy.realmSet$userId(null);
            } else {
                proxy.realmSet$userId(object.getString("userId"));
            }
        }
        if (object.has("profilePic")) {
            if (object.isNull("profilePic")) {
                proxy.realmSet$profilePic(null);
            } else {
                proxy.realmSet$profilePic(object.getString("profilePic"));
            }
        }
        if (object.has("userName")) {
            if (object.isNull("userName")) {
                proxy.realmSet$userName(null);
            } else {
                proxy.realmSet$userName(object.getString("userName"));
            }
        }
        if (object.has("professionType")) {
            if (object.isNull("professionType")) {
                proxy.realmSet$professionType(null);
            } else {
                proxy.realmSet$professionType(object.getString("professionType"));
            }
        }
        if (object.has("professionRole")) {
            if (object.isNull("professionRole")) {
                proxy.realmSet$professionRole(null);
            } else {
                proxy.realmSet$professionRole(object.getString("professionRole"));
            }
        }
        if (object.has("professionFirm")) {
            if (object.isNull("professionFirm")) {
                proxy.realmSet$professionFirm(null);
            } else {
                proxy.realmSet$professionFirm(object.getString("professionFirm"));
            }
        }
        if (object.has("professionInfo")) {
            if (object.isNull("professionInfo")) {
                proxy.realmSet$professionInfo(null);
            } else {
                proxy.realmSet$professionInfo(object.getString("professionInfo"));
            }
        }
        // The long fields reject null with IllegalArgumentException. By then the proxy exists and
        // the string fields above have already been written, so a bad long value stops the method
        // partway.
        if (object.has("professionFrom")) {
            if (object.isNull("professionFrom")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'professionFrom' to null.");
            }
            proxy.realmSet$professionFrom(object.getLong("professionFrom"));
        }
        if (object.has("professionTo")) {
            if (object.isNull("professionTo")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'professionTo' to null.");
            }
            proxy.realmSet$professionTo(object.getLong("professionTo"));
        }
        if (object.has("followersCount")) {
            if (object.isNull("followersCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'followersCount' to null.");
            }
            proxy.realmSet$followersCount(object.getLong("followersCount"));
        }
        if (object.has("followersPics")) {
            if (object.isNull("followersPics")) {
                proxy.realmSet$followersPics(null);
            } else {
                // The stored list is emptied first, so the JSON array replaces the list instead of
                // extending it, and an empty array leaves it empty.
                proxy.realmGet$followersPics().clear();
                JSONArray jsonArray = object.getJSONArray("followersPics");
                // i was set to 0 at the top of the method and is used only by this loop.
                for (; i < jsonArray.length(); i++) {
                    // Each array element must be a JSON object. The RealmString proxy creates or
                    // updates it with the same update flag, so a nested element may also match an
                    // existing row.
                    RealmString string = com_zaldelor_model_realmobj_RealmStringRealmProxy.createOrUpdateUsingJsonObject(realm,
                            jsonArray.getJSONObject(i), update);
                    proxy.realmGet$followersPics().add(string);
                }
            }
        }
        if (object.has("recommendsCount")) {
            if (object.isNull("recommendsCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'recommendsCount' to null.");
            }
            proxy.realmSet$recommendsCount(object.getLong("recommendsCount"));
        }
        return proxy;
    }

    /**
     * Reads one JSON object from the stream into a new unmanaged RealmProfessionInfo, then hands
     * it to realm.o and returns that result. Names are matched exactly, and the values of unknown
     * names are skipped. The primary-key check runs only after the whole object has been read, so
     * a missing key fails after the reader has already consumed the object.
     */
    @TargetApi(11)
    public static RealmProfessionInfo createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        RealmProfessionInfo info = new RealmProfessionInfo();
        reader.beginObject();
        // Set to 1 once a "professionId" name is seen, whether its value is a string or null; a
        // null key still counts as present.
        int i = 0;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("professionId")) {
                if (reader.peek() != JsonToken.NULL) {
                    info.realmSet$professionId(reader.nextString());
                } else {
                    // skipValue consumes the NULL token, which leaves the reader at the next name.
                    reader.skipValue();
                    info.realmSet$professionId(null);
                }
                i = 1;
                continue;
            }
            if (name.equals("userId")) {
                if (reader.peek() != JsonToken.NULL) {
                    info.realmSet$userId(reader.nextString());
                    continue;
                }
                reader.skipValue();
                info.realmSet$userId(null);
                continue;
            }
            if (name.equals("profilePic")) {
                if (reader.peek() != JsonToken.NULL) {
                    info.realmSet$profilePic(reader.nextString());
                    continue;
                }
                reader.skipValue();
                info.realmSet$profilePic(null);
                continue;
            }
            if (name.equals("userName")) {
                if (reader.peek() != JsonToken.NULL) {
                    info.realmSet$userName(reader.nextString());
                    continue;
                }
                reader.skipValue();
                info.realmSet$userName(null);
                continue;
            }
            if (name.equals("professionType")) {
                if (reader.peek() != JsonToken.NULL) {
                    info.realmSet$professionType(reader.nextString());
                    continue;
                }
                reader.skipValue();
                info.realmSet$professionType(null);
                continue;
            }
            if (name.equals("professionRole")) {
                if (reader.peek() != JsonToken.NULL) {
                    info.realmSet$professionRole(reader.nextString());
                    continue;
                }
                reader.skipValue();
                info.realmSet$professionRole(null);
                continue;
            }
            if (name.equals("professionFirm")) {
                if (reader.peek() != JsonToken.NULL) {
                    info.realmSet$professionFirm(reader.nextString());
                    continue;
                }
                reader.skipValue();
                info.realmSet$professionFirm(null);
                continue;
            }
            if (name.equals("professionInfo")) {
                if (reader.peek() != JsonToken.NULL) {
                    info.realmSet$professionInfo(reader.nextString());
                    continue;
                }
                reader.skipValue();
                info.realmSet$professionInfo(null);
                continue;
            }
            if (name.equals("professionFrom")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The long fields accept no null; OutlineHelpers.nonNullableFieldException
                    // builds the exception thrown here, with the reader passed along.
                    throw OutlineHelpers.nonNullableFieldException(reader, "Trying to set non-nullable field 'professionFrom' to null.");
                }
                info.realmSet$professionFrom(reader.nextLong());
                continue;
            }
            if (name.equals("professionTo")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw OutlineHelpers.nonNullableFieldException(reader, "Trying to set non-nullable field 'professionTo' to null.");
                }
                info.realmSet$professionTo(reader.nextLong());
                continue;
            }
            if (name.equals("followersCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw OutlineHelpers.nonNullableFieldException(reader, "Trying to set non-nullable field 'followersCount' to null.");
                }
                info.realmSet$followersCount(reader.nextLong());
                continue;
            }
            if (name.equals("followersPics")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    info.realmSet$followersPics(null);
                    continue;
                }
                // A fresh list is set before reading, so an empty JSON array gives an empty list,
                // while a JSON null gives null.
                info.realmSet$followersPics(new RealmList<>());
                reader.beginArray();
                while (reader.hasNext()) {
                    // Each array element is read by the RealmString proxy's stream reader, one
                    // element per call, and the loop ends at the array's closing token.
                    RealmString string = com_zaldelor_model_realmobj_RealmStringRealmProxy.createUsingJsonStream(realm,
                            reader);
                    info.realmGet$followersPics().add(string);
                }
                reader.endArray();
                continue;
            }
            if (name.equals("recommendsCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw OutlineHelpers.nonNullableFieldException(reader, "Trying to set non-nullable field 'recommendsCount' to null.");
                }
                info.realmSet$recommendsCount(reader.nextLong());
                continue;
            }
            // Any other name has its whole value skipped, nested objects and arrays included.
            reader.skipValue();
        }
        reader.endObject();
        if (i == 0) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'professionId'.");
        }
        return realm.o(info);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Writes one object as a new row through native table calls and returns its row key. A managed
     * object of this same realm returns its existing index and nothing is written. insert never
     * overwrites: a professionId that already has a row stops the method before any row is made.
     * Null string fields are left unwritten because the row is new; insertOrUpdate, by contrast,
     * writes nulls explicitly.
     */
    public static long insert(Realm realm, RealmProfessionInfo info, Map<RealmModel, Long> map) {
        if (info instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) info;
            if (realmObjectProxy.realmGet$proxyState().e != null && realmObjectProxy.realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                // The object is already stored here, so its row index is the answer and the map is
                // left untouched.
                return realmObjectProxy.realmGet$proxyState().c.getIndex();
            }
        }
        // The table's native pointer and the column info are fetched once, then reused for every
        // native write below.
        Table table = realm.i.f(RealmProfessionInfo.class);
        long tableNativePtr = table.a_5;
        RealmSchema schema = realm.i;
        schema.a();
        com_zaldelor_model_realmobj_RealmProfessionInfoRealmProxy.RealmProfessionInfoColumnInfo colInfo = (com_zaldelor_model_realmobj_RealmProfessionInfoRealmProxy.RealmProfessionInfoColumnInfo) schema.f.a(RealmProfessionInfo.class);
        long pkColumnKey = colInfo.professionIdColumn;
        String primaryKey = info.realmGet$professionId();
        // Both lookups return -1 when no row holds the key; any other result means the key is
        // already taken.
        if ((primaryKey == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnKey) : Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKey)) != -1L) {
            // a row with this primary key already exists
            Table.v(primaryKey);
            throw null;
        }
        // The row is created with its key set, so professionId is never written separately
        // afterwards.
        long createRowWithPrimaryKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKey);
        // The row is recorded before the list is walked, so a RealmString that leads back to info
        // reuses this row key instead of inserting info twice.
        map.put(info, createRowWithPrimaryKey);
        String userId = info.realmGet$userId();
        if (userId != null) {
            Table.nativeSetString(tableNativePtr, colInfo.userIdColumn, createRowWithPrimaryKey, userId, false);
        }
        String profilePic = info.realmGet$profilePic();
        if (profilePic != null) {
            Table.nativeSetString(tableNativePtr, colInfo.profilePicColumn, createRowWithPrimaryKey, profilePic, false);
        }
        String userName = info.realmGet$userName();
        if (userName != null) {
            Table.nativeSetString(tableNativePtr, colInfo.userNameColumn, createRowWithPrimaryKey, userName, false);
        }
        String professionType = info.realmGet$professionType();
        if (professionType != null) {
            Table.nativeSetString(tableNativePtr, colInfo.professionTypeColumn, createRowWithPrimaryKey, professionType, false);
        }
        String professionRole = info.realmGet$professionRole();
        if (professionRole != null) {
            Table.nativeSetString(tableNativePtr, colInfo.professionRoleColumn, createRowWithPrimaryKey, professionRole, false);
        }
        String professionFirm = info.realmGet$professionFirm();
        if (professionFirm != null) {
            Table.nativeSetString(tableNativePtr, colInfo.professionFirmColumn, createRowWithPrimaryKey, professionFirm, false);
        }
        String professionInfo = info.realmGet$professionInfo();
        if (professionInfo != null) {
            Table.nativeSetString(tableNativePtr, colInfo.professionInfoColumn, createRowWithPrimaryKey, professionInfo, false);
        }
        Table.nativeSetLong(tableNativePtr, colInfo.professionFromColumn, createRowWithPrimaryKey, info.realmGet$professionFrom(), false);
        Table.nativeSetLong(tableNativePtr, colInfo.professionToColumn, createRowWithPrimaryKey, info.realmGet$professionTo(), false);
        Table.nativeSetLong(tableNativePtr, colInfo.followersCountColumn, createRowWithPrimaryKey, info.realmGet$followersCount(), false);
        RealmList followersPics = info.realmGet$followersPics();
        long objKey;
        if (followersPics != null) {
            // objKey gets the same row key in both branches; table.l gives the row whose list
            // column the links are appended to.
            OsList list = new OsList(table.l(objKey = createRowWithPrimaryKey), colInfo.followersPicsColumn);
            for (RealmString string : (RealmList<RealmString>) followersPics) {
                // A RealmString already written in this batch is linked by its recorded row key;
                // otherwise the RealmString proxy inserts it, and its key is added to the map.
                Long cacheCellID = map.get(string);
                if (cacheCellID == null) {
                    cacheCellID = com_zaldelor_model_realmobj_RealmStringRealmProxy.insert(realm, string, map);
                }
                long longValue = cacheCellID;
                // Links are appended in the source list's order. The new row's list starts empty,
                // so no clearing is needed here.
                OsList.nativeAddRow(list.a, longValue);
            }
        } else {
            objKey = createRowWithPrimaryKey;
        }
        Table.nativeSetLong(tableNativePtr, colInfo.recommendsCountColumn, objKey, info.realmGet$recommendsCount(), false);
        return objKey;
    }

    /**
     * Writes one object by primary key and returns the row key: the row is updated if the key
     * exists and created if it does not. Every column is written, nulls included, so the row ends
     * equal to info rather than merged with its old values. The followersPics column is always
     * rewritten, and it is left empty when info's list is null.
     */
    public static long insertOrUpdate(Realm realm, RealmProfessionInfo info, Map<RealmModel, Long> map) {
        if (info instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) info;
            if (realmObjectProxy.realmGet$proxyState().e != null && realmObjectProxy.realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                return realmObjectProxy.realmGet$proxyState().c.getIndex();
            }
        }
        Table table = realm.i.f(RealmProfessionInfo.class);
        long tableNativePtr = table.a_5;
        RealmSchema schema = realm.i;
        schema.a();
        com_zaldelor_model_realmobj_RealmProfessionInfoRealmProxy.RealmProfessionInfoColumnInfo colInfo = (com_zaldelor_model_realmobj_RealmProfessionInfoRealmProxy.RealmProfessionInfoColumnInfo) schema.f.a(RealmProfessionInfo.class);
        long pkColumnKey = colInfo.professionIdColumn;
        String primaryKey = info.realmGet$professionId();
        long nativeFindFirstNull;
        if (primaryKey == null) {
            nativeFindFirstNull = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            nativeFindFirstNull = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKey);
        }
        // Example: key "p1" found at row 7 gives objKey 7, and that row is overwritten; when "p1"
        // is not found, a new row is created with key "p1".
        long objKey = nativeFindFirstNull == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKey) : nativeFindFirstNull;
        // The row is recorded before the nested writes, so references back to info resolve to this
        // row.
        map.put(info, objKey);
        String userId = info.realmGet$userId();
        if (userId != null) {
            Table.nativeSetString(tableNativePtr, colInfo.userIdColumn, objKey, userId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, colInfo.userIdColumn, objKey, false);
        }
        String profilePic = info.realmGet$profilePic();
        if (profilePic != null) {
            Table.nativeSetString(tableNativePtr, colInfo.profilePicColumn, objKey, profilePic, false);
        } else {
            Table.nativeSetNull(tableNativePtr, colInfo.profilePicColumn, objKey, false);
        }
        String userName = info.realmGet$userName();
        if (userName != null) {
            Table.nativeSetString(tableNativePtr, colInfo.userNameColumn, objKey, userName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, colInfo.userNameColumn, objKey, false);
        }
        String professionType = info.realmGet$professionType();
        if (professionType != null) {
            Table.nativeSetString(tableNativePtr, colInfo.professionTypeColumn, objKey, professionType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, colInfo.professionTypeColumn, objKey, false);
        }
        String professionRole = info.realmGet$professionRole();
        if (professionRole != null) {
            Table.nativeSetString(tableNativePtr, colInfo.professionRoleColumn, objKey, professionRole, false);
        } else {
            Table.nativeSetNull(tableNativePtr, colInfo.professionRoleColumn, objKey, false);
        }
        String professionFirm = info.realmGet$professionFirm();
        if (professionFirm != null) {
            Table.nativeSetString(tableNativePtr, colInfo.professionFirmColumn, objKey, professionFirm, false);
        } else {
            Table.nativeSetNull(tableNativePtr, colInfo.professionFirmColumn, objKey, false);
        }
        String professionInfo = info.realmGet$professionInfo();
        if (professionInfo != null) {
            Table.nativeSetString(tableNativePtr, colInfo.professionInfoColumn, objKey, professionInfo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, colInfo.professionInfoColumn, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, colInfo.professionFromColumn, objKey, info.realmGet$professionFrom(), false);
        Table.nativeSetLong(tableNativePtr, colInfo.professionToColumn, objKey, info.realmGet$professionTo(), false);
        Table.nativeSetLong(tableNativePtr, colInfo.followersCountColumn, objKey, info.realmGet$followersCount(), false);
        long rowKey;
        // The target row's list is opened before the lengths are compared; for a newly created row
        // its size is 0.
        OsList list = new OsList(table.l(rowKey = objKey), colInfo.followersPicsColumn);
        RealmList followersPics = info.realmGet$followersPics();
        // Equal lengths let each position be overwritten in place. Different lengths, or a null
        // source list, clear the row's list first. Example: 3 stored links and a source of 2
        // remove all 3 and append 2; a null source removes all of them and appends nothing.
        if (followersPics != null && followersPics.size() == list.d()) {
            int size = followersPics.size();
            RealmString string;
            Long cacheCellID;
            // same length: overwrite the existing links in place
            for (int pos = 0; pos < size; pos = OutlineHelpers.setRowAndNext(cacheCellID == null
                    ? Long.valueOf(com_zaldelor_model_realmobj_RealmStringRealmProxy.insertOrUpdate(realm, string, map))
                    : cacheCellID, list, pos, pos, 1)) {
                // Each pass reads the element and its cached row key. The loop's update step then
                // inserts or updates the element if it has no key yet, and gives that key to
                // OutlineHelpers.setRowAndNext for position pos; the helper's return value becomes
                // the next pos.
                string = (RealmString) followersPics.get(pos);
                cacheCellID = map.get(string);
            }
        } else {
            // Clearing first ensures none of the row's old links survive when the lengths differ.
            OsList.nativeRemoveAll(list.a);
            if (followersPics != null) {
                for (RealmString string : (RealmList<RealmString>) followersPics) {
                    Long cacheCellID = map.get(string);
                    if (cacheCellID == null) {
                        cacheCellID = com_zaldelor_model_realmobj_RealmStringRealmProxy.insertOrUpdate(realm, string, map);
                    }
                    long longValue = cacheCellID;
                    OsList.nativeAddRow(list.a, longValue);
                }
            }
        }
        Table.nativeSetLong(tableNativePtr, colInfo.recommendsCountColumn, rowKey, info.realmGet$recommendsCount(), false);
        return rowKey;
    }

    /**
     * Wraps an existing row in a new proxy. The context fields are set before the constructor, and
     * realm$injectObjectContext later reads them: a becomes the realm, b the row, c the column
     * info, and d and e the f and g state. The excluded-field list is always empty here.
     * objectContext.a() is called once the proxy exists.
     */
    public static com_zaldelor_model_realmobj_RealmProfessionInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.h.get();
        // The schema comes from realm.k() rather than the i field used elsewhere, since the
        // parameter is only a BaseRealm.
        RealmSchema schema = realm.k();
        schema.a();
        ColumnInfo columnInfo = schema.f.a(RealmProfessionInfo.class);
        List<String> list = Collections.emptyList();
        objectContext.a = realm;
        objectContext.b = row;
        objectContext.c = columnInfo;
        objectContext.d = false;
        objectContext.e = list;
        com_zaldelor_model_realmobj_RealmProfessionInfoRealmProxy proxy = new com_zaldelor_model_realmobj_RealmProfessionInfoRealmProxy();
        objectContext.a();
        return proxy;
    }

    /**
     * Overwrites the row behind info with newObject's values and returns info. The builder
     * receives every column, professionId included, which the caller has already matched;
     * builder.m() at the end writes them to the row. Nested strings are copied or updated with
     * update forced to true, whatever flag the caller had.
     */
    public static RealmProfessionInfo update(Realm realm,
            com_zaldelor_model_realmobj_RealmProfessionInfoRealmProxy.RealmProfessionInfoColumnInfo columnInfo,
            RealmProfessionInfo info, RealmProfessionInfo newObject, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        Table table = realm.i.f(RealmProfessionInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, set);
        builder.j(columnInfo.professionIdColumn, newObject.realmGet$professionId());
        builder.j(columnInfo.userIdColumn, newObject.realmGet$userId());
        builder.j(columnInfo.profilePicColumn, newObject.realmGet$profilePic());
        builder.j(columnInfo.userNameColumn, newObject.realmGet$userName());
        builder.j(columnInfo.professionTypeColumn, newObject.realmGet$professionType());
        builder.j(columnInfo.professionRoleColumn, newObject.realmGet$professionRole());
        builder.j(columnInfo.professionFirmColumn, newObject.realmGet$professionFirm());
        builder.j(columnInfo.professionInfoColumn, newObject.realmGet$professionInfo());
        builder.g(columnInfo.professionFromColumn, newObject.realmGet$professionFrom());
        builder.g(columnInfo.professionToColumn, newObject.realmGet$professionTo());
        builder.g(columnInfo.followersCountColumn, newObject.realmGet$followersCount());
        RealmList followersPics = newObject.realmGet$followersPics();
        if (followersPics != null) {
            // The list is built in full from newObject's elements before it is given to the
            // builder, so the row's links are replaced by them, in order.
            RealmList managedCopy = new RealmList<>();
            for (int i = 0; i < followersPics.size(); i++) {
                RealmString string = (RealmString) followersPics.get(i);
                // Elements already handled in this call are reused from the map, so a shared
                // RealmString is copied or updated only once.
                RealmString cachedString = (RealmString) map.get(string);
                if (cachedString != null) {
                    managedCopy.add(cachedString);
                } else {
                    RealmSchema schema = realm.i;
                    schema.a();
                    managedCopy.add(com_zaldelor_model_realmobj_RealmStringRealmProxy.copyOrUpdate(realm,
                            (com_zaldelor_model_realmobj_RealmStringRealmProxy.RealmStringColumnInfo) schema.f.a(RealmString.class), string,
                            true, map, set));
                }
            }
            builder.i(columnInfo.followersPicsColumn, managedCopy);
        } else {
            // A null list is passed to OutlineHelpers.addEmptyObjectList, so the builder still
            // receives a call for the list column.
            OutlineHelpers.addEmptyObjectList(builder, columnInfo.followersPicsColumn);
        }
        builder.g(columnInfo.recommendsCountColumn, newObject.realmGet$recommendsCount());
        builder.m();
        // info already refers to the updated row, so it is returned rather than a new proxy.
        return info;
    }

    /**
     * Two proxies are equal only when both are exactly this class, their e.b_3.c_4 strings match
     * (two nulls count as a match), their tables' j() names match and their row indexes match. Any
     * other object is unequal, including an unmanaged RealmProfessionInfo with identical values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class otherClass = o.getClass();
            if (com_zaldelor_model_realmobj_RealmProfessionInfoRealmProxy.class == otherClass) {
                com_zaldelor_model_realmobj_RealmProfessionInfoRealmProxy proxy = (com_zaldelor_model_realmobj_RealmProfessionInfoRealmProxy) o;
                String path = proxyState.e.b_3.c_4;
                String otherPath = proxy.proxyState.e.b_3.c_4;
                if (path != null ? !path.equals(otherPath) : otherPath != null) {
                    return false;
                }
                String tableName = proxyState.c.getTable().j();
                String otherTableName = proxy.proxyState.c.getTable().j();
                if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
                    return false;
                }
                return proxyState.c.getIndex() == proxy.proxyState.c.getIndex();
            }
        }
        return false;
    }

    /**
     * Combines the same three values that equals compares, so equal proxies hash alike. It starts
     * from 527 (17 times 31), multiplies by 31 between parts, and XORs the index's high and low
     * halves before the int cast. Example: both strings null and index 5 give 527 * 31 * 31 + 5 =
     * 506452.
     */
    @Override
    public int hashCode() {
        ProxyState<RealmProfessionInfo> proxyState = this.proxyState;
        String path = proxyState.e.b_3.c_4;
        String tableName = proxyState.c.getTable().j();
        long index = this.proxyState.c.getIndex();
        return ((527 + (path != null ? path.hashCode() : 0)) * 31 + (tableName != null ? tableName.hashCode() : 0)) * 31
                + (int) (index >>> 32 ^ index);
    }

    /**
     * On the first call, copies the thread-local context into a new ProxyState and into
     * columnInfo; later calls return at once, so a proxy keeps the row it was given first. The
     * code in this class that builds proxies sets the context fields right before calling the
     * constructor.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.h.get();
        columnInfo = (com_zaldelor_model_realmobj_RealmProfessionInfoRealmProxy.RealmProfessionInfoColumnInfo) context.c;
        ProxyState state = new ProxyState<>(this);
        proxyState = state;
        state.e = context.a;
        state.c = context.b;
        state.f = context.d;
        state.g = context.e;
    }

    /**
     * The field getters share one pattern: proxyState.e.b() runs before every row read, and the
     * value is then read using the key from columnInfo.
     */
    @Override
    public long realmGet$followersCount() {
        proxyState.e.b();
        return proxyState.c.getLong(columnInfo.followersCountColumn);
    }

    @Override
    public RealmList<RealmString> realmGet$followersPics() {
        // The list getter also calls e.b() first, including when it returns the cached wrapper.
        proxyState.e.b();
        RealmList<RealmString> followersPicsRealmList = this.followersPicsRealmList;
        if (followersPicsRealmList != null) {
            return followersPicsRealmList;
        }
        Class itemClass = RealmString.class;
        // Built at most once per proxy; the wrapper combines the row's OsList for the list column
        // with the realm held in e.
        OsList modelList = proxyState.c.getModelList(columnInfo.followersPicsColumn);
        return this.followersPicsRealmList = new RealmList<>(itemClass, modelList, proxyState.e);
    }

    @Override
    public String realmGet$professionFirm() {
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.professionFirmColumn);
    }

    @Override
    public long realmGet$professionFrom() {
        proxyState.e.b();
        return proxyState.c.getLong(columnInfo.professionFromColumn);
    }

    @Override
    public String realmGet$professionId() {
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.professionIdColumn);
    }

    @Override
    public String realmGet$professionInfo() {
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.professionInfoColumn);
    }

    @Override
    public String realmGet$professionRole() {
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.professionRoleColumn);
    }

    @Override
    public long realmGet$professionTo() {
        proxyState.e.b();
        return proxyState.c.getLong(columnInfo.professionToColumn);
    }

    @Override
    public String realmGet$professionType() {
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.professionTypeColumn);
    }

    @Override
    public String realmGet$profilePic() {
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.profilePicColumn);
    }

    /**
     * Returns the state without the e.b() call that the field getters make.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public long realmGet$recommendsCount() {
        proxyState.e.b();
        return proxyState.c.getLong(columnInfo.recommendsCountColumn);
    }

    @Override
    public String realmGet$userId() {
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.userIdColumn);
    }

    @Override
    public String realmGet$userName() {
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.userNameColumn);
    }

    /**
     * The setters share two paths. When proxyState.b is true, they do nothing unless f is also
     * true, and then write through the row's Table with a trailing true. When b is false, they
     * call e.b() and write through the Row, just as the getters read from it.
     */
    @Override
    public void realmSet$followersCount(long value) {
        ProxyState<RealmProfessionInfo> proxyState = this.proxyState;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            Row row = proxyState.c;
            row.getTable().s(columnInfo.followersCountColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.e.b();
        this.proxyState.c.setLong(columnInfo.followersCountColumn, value);
    }

    /**
     * Replaces the row's links with the elements of value. When b is true and f is false the call
     * does nothing, and it also does nothing when g names followersPics. Unmanaged elements are
     * made managed before linking. A null value leaves the list empty.
     */
    @Override
    public void realmSet$followersPics(RealmList<RealmString> value) {
        ProxyState<RealmProfessionInfo> proxyState = this.proxyState;
        boolean underConstruction = proxyState.b;
        int i = 0;
        if (underConstruction) {
            if (!proxyState.f) {
                return;
            }
            // g holds the names copied from context.e; when they include followersPics, the list
            // is left as it stands.
            if (proxyState.g.contains("followersPics")) {
                return;
            }
            // Elements that are not managed yet go through realm.o before linking, so the list
            // used below holds managed objects; null and already-managed elements are kept as they
            // are.
            if (value != null && !value.l()) {
                Realm realm = (Realm) this.proxyState.e;
                RealmList managedList = new RealmList<>();
                for (RealmString string : value) {
                    if (string != null && !RealmObject.isManaged(string)) {
                        managedList.add(realm.o(string));
                        continue;
                    }
                    managedList.add(string);
                }
                value = managedList;
            }
        }
        this.proxyState.e.b();
        OsList modelList = this.proxyState.c.getModelList(columnInfo.followersPicsColumn);
        // Same choice as in insertOrUpdate: equal lengths overwrite each position in place, and
        // otherwise the list is cleared and, when value is non-null, refilled in order.
        if (value != null && value.size() == modelList.d()) {
            int size = value.size();
            RealmString string;
            // same length: overwrite the existing links in place
            for (int pos = 0; pos < size; pos = OutlineHelpers.setRowIndexAndNext(((RealmObjectProxy) string).realmGet$proxyState().c, modelList, pos, pos, 1)) {
                // proxyState.a is called on each element before its row is handed to
                // OutlineHelpers.setRowIndexAndNext, whose return value becomes the next pos.
                string = value.get(pos);
                this.proxyState.a(string);
            }
        } else {
            OsList.nativeRemoveAll(modelList.a);
            // A null value leaves the list cleared rather than absent, since the column itself
            // stays.
            if (value == null) {
                return;
            }
            int size = value.size();
            for (; i < size; i++) {
                RealmString string = value.get(i);
                this.proxyState.a(string);
                // Each element is cast to RealmObjectProxy, and its row index is what gets linked.
                long index = ((RealmObjectProxy) string).realmGet$proxyState().c.getIndex();
                OsList.nativeAddRow(modelList.a, index);
            }
        }
    }

    /**
     * The string setters add a null case: null goes through the Table's t or the Row's setNull,
     * and any other value through the Table's u or the Row's setString.
     */
    @Override
    public void realmSet$professionFirm(String value) {
        ProxyState<RealmProfessionInfo> proxyState = this.proxyState;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            Row row = proxyState.c;
            if (value == null) {
                row.getTable().t(columnInfo.professionFirmColumn, row.getIndex(), true);
                return;
            }
            row.getTable().u(columnInfo.professionFirmColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.e.b();
        if (value == null) {
            this.proxyState.c.setNull(columnInfo.professionFirmColumn);
            return;
        }
        this.proxyState.c.setString(columnInfo.professionFirmColumn, value);
    }

    @Override
    public void realmSet$professionFrom(long value) {
        ProxyState<RealmProfessionInfo> proxyState = this.proxyState;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            Row row = proxyState.c;
            row.getTable().s(columnInfo.professionFromColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.e.b();
        this.proxyState.c.setLong(columnInfo.professionFromColumn, value);
    }

    /**
     * professionId cannot be changed through this setter. With b false it throws, and with b true
     * it does nothing, because the methods here supply the key when the row is created.
     */
    @Override
    public void realmSet$professionId(String value) {
        ProxyState<RealmProfessionInfo> proxyState = this.proxyState;
        if (!proxyState.b) {
            throw OutlineHelpers.realmException(proxyState.e,
                    "Primary key field 'professionId' cannot be changed after object was created.");
        }
    }

    @Override
    public void realmSet$professionInfo(String value) {
        ProxyState<RealmProfessionInfo> proxyState = this.proxyState;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            Row row = proxyState.c;
            if (value == null) {
                row.getTable().t(columnInfo.professionInfoColumn, row.getIndex(), true);
                return;
            }
            row.getTable().u(columnInfo.professionInfoColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.e.b();
        if (value == null) {
            this.proxyState.c.setNull(columnInfo.professionInfoColumn);
            return;
        }
        this.proxyState.c.setString(columnInfo.professionInfoColumn, value);
    }

    @Override
    public void realmSet$professionRole(String value) {
        ProxyState<RealmProfessionInfo> proxyState = this.proxyState;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            Row row = proxyState.c;
            if (value == null) {
                row.getTable().t(columnInfo.professionRoleColumn, row.getIndex(), true);
                return;
            }
            row.getTable().u(columnInfo.professionRoleColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.e.b();
        if (value == null) {
            this.proxyState.c.setNull(columnInfo.professionRoleColumn);
            return;
        }
        this.proxyState.c.setString(columnInfo.professionRoleColumn, value);
    }

    @Override
    public void realmSet$professionTo(long value) {
        ProxyState<RealmProfessionInfo> proxyState = this.proxyState;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            Row row = proxyState.c;
            row.getTable().s(columnInfo.professionToColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.e.b();
        this.proxyState.c.setLong(columnInfo.professionToColumn, value);
    }

    @Override
    public void realmSet$professionType(String value) {
        ProxyState<RealmProfessionInfo> proxyState = this.proxyState;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            Row row = proxyState.c;
            if (value == null) {
                row.getTable().t(columnInfo.professionTypeColumn, row.getIndex(), true);
                return;
            }
            row.getTable().u(columnInfo.professionTypeColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.e.b();
        if (value == null) {
            this.proxyState.c.setNull(columnInfo.professionTypeColumn);
            return;
        }
        this.proxyState.c.setString(columnInfo.professionTypeColumn, value);
    }

    @Override
    public void realmSet$profilePic(String value) {
        ProxyState<RealmProfessionInfo> proxyState = this.proxyState;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            Row row = proxyState.c;
            if (value == null) {
                row.getTable().t(columnInfo.profilePicColumn, row.getIndex(), true);
                return;
            }
            row.getTable().u(columnInfo.profilePicColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.e.b();
        if (value == null) {
            this.proxyState.c.setNull(columnInfo.profilePicColumn);
            return;
        }
        this.proxyState.c.setString(columnInfo.profilePicColumn, value);
    }

    @Override
    public void realmSet$recommendsCount(long value) {
        ProxyState<RealmProfessionInfo> proxyState = this.proxyState;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            Row row = proxyState.c;
            row.getTable().s(columnInfo.recommendsCountColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.e.b();
        this.proxyState.c.setLong(columnInfo.recommendsCountColumn, value);
    }

    @Override
    public void realmSet$userId(String value) {
        ProxyState<RealmProfessionInfo> proxyState = this.proxyState;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            Row row = proxyState.c;
            if (value == null) {
                row.getTable().t(columnInfo.userIdColumn, row.getIndex(), true);
                return;
            }
            row.getTable().u(columnInfo.userIdColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.e.b();
        if (value == null) {
            this.proxyState.c.setNull(columnInfo.userIdColumn);
            return;
        }
        this.proxyState.c.setString(columnInfo.userIdColumn, value);
    }

    @Override
    public void realmSet$userName(String value) {
        ProxyState<RealmProfessionInfo> proxyState = this.proxyState;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            Row row = proxyState.c;
            if (value == null) {
                row.getTable().t(columnInfo.userNameColumn, row.getIndex(), true);
                return;
            }
            row.getTable().u(columnInfo.userNameColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.e.b();
        if (value == null) {
            this.proxyState.c.setNull(columnInfo.userNameColumn);
            return;
        }
        this.proxyState.c.setString(columnInfo.userNameColumn, value);
    }

    /**
     * Renders "RealmProfessionInfo = proxy[" followed by {name:value} entries joined by commas.
     * Null strings print as "null", and the list prints only as RealmList<RealmString>[size]. An
     * object that is no longer valid prints "Invalid object" without reading any column.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder builder = OutlineHelpers.builderOf("RealmProfessionInfo = proxy[", "{professionId:");
        OutlineHelpers.appendAll(builder, realmGet$professionId() != null ? realmGet$professionId() : "null", "}", ",", "{userId:");
        OutlineHelpers.appendAll(builder, realmGet$userId() != null ? realmGet$userId() : "null", "}", ",", "{profilePic:");
        OutlineHelpers.appendAll(builder, realmGet$profilePic() != null ? realmGet$profilePic() : "null", "}", ",", "{userName:");
        OutlineHelpers.appendAll(builder, realmGet$userName() != null ? realmGet$userName() : "null", "}", ",", "{professionType:");
        OutlineHelpers.appendAll(builder, realmGet$professionType() != null ? realmGet$professionType() : "null", "}", ",",
                "{professionRole:");
        OutlineHelpers.appendAll(builder, realmGet$professionRole() != null ? realmGet$professionRole() : "null", "}", ",",
                "{professionFirm:");
        OutlineHelpers.appendAll(builder, realmGet$professionFirm() != null ? realmGet$professionFirm() : "null", "}", ",",
                "{professionInfo:");
        OutlineHelpers.appendAll(builder, realmGet$professionInfo() != null ? realmGet$professionInfo() : "null", "}", ",",
                "{professionFrom:");
        builder.append(realmGet$professionFrom());
        builder.append("}");
        builder.append(",");
        builder.append("{professionTo:");
        builder.append(realmGet$professionTo());
        builder.append("}");
        builder.append(",");
        builder.append("{followersCount:");
        builder.append(realmGet$followersCount());
        OutlineHelpers.appendAll(builder, "}", ",", "{followersPics:", "RealmList<RealmString>[");
        // The list contributes only its size, so printing never walks the linked RealmString rows.
        return builder.append(realmGet$followersPics().size()).append("]").append("}").append(",")
                .append("{recommendsCount:").append(realmGet$recommendsCount()).append("}").append("]").toString();
    }

    /**
     * Bulk form of insert over an iterator, with the table pointer and column keys fetched once
     * for the whole batch. Objects already in the map are skipped, and managed objects of this
     * realm are mapped to their row index. The rest are written as new rows, and a key that
     * already has a row stops the batch. Each element is cast to RealmProfessionInfo, so the
     * iterator must yield only that type.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> iterator, Map<RealmModel, Long> map) {
        Table table = realm.i.f(RealmProfessionInfo.class);
        long tableNativePtr = table.a_5;
        RealmSchema schema = realm.i;
        schema.a();
        com_zaldelor_model_realmobj_RealmProfessionInfoRealmProxy.RealmProfessionInfoColumnInfo colInfo = (com_zaldelor_model_realmobj_RealmProfessionInfoRealmProxy.RealmProfessionInfoColumnInfo) schema.f.a(RealmProfessionInfo.class);
        long pkColumnKey = colInfo.professionIdColumn;
        while (iterator.hasNext()) {
            com_zaldelor_model_realmobj_RealmProfessionInfoRealmProxyInterface object = (RealmProfessionInfo) iterator.next();
            // Skipping mapped objects ensures an object listed twice, or already written as a
            // nested link, is inserted only once.
            if (map.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                if (realmObjectProxy.realmGet$proxyState().e != null && realmObjectProxy.realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                    ((Map) map).put(object, realmObjectProxy.realmGet$proxyState().c.getIndex());
                    continue;
                }
            }
            String primaryKey = object.realmGet$professionId();
            // As in the single-object insert, -1 from either lookup means the key is free;
            // anything else ends the batch.
            if ((primaryKey == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnKey) : Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKey)) != -1L) {
                // a row with this primary key already exists
                Table.v(primaryKey);
                throw null;
            }
            long createRowWithPrimaryKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKey);
            ((Map) map).put(object, createRowWithPrimaryKey);
            String userId = object.realmGet$userId();
            if (userId != null) {
                Table.nativeSetString(tableNativePtr, colInfo.userIdColumn, createRowWithPrimaryKey, userId, false);
            }
            String profilePic = object.realmGet$profilePic();
            if (profilePic != null) {
                Table.nativeSetString(tableNativePtr, colInfo.profilePicColumn, createRowWithPrimaryKey, profilePic, false);
            }
            String userName = object.realmGet$userName();
            if (userName != null) {
                Table.nativeSetString(tableNativePtr, colInfo.userNameColumn, createRowWithPrimaryKey, userName, false);
            }
            String professionType = object.realmGet$professionType();
            if (professionType != null) {
                Table.nativeSetString(tableNativePtr, colInfo.professionTypeColumn, createRowWithPrimaryKey, professionType, false);
            }
            String professionRole = object.realmGet$professionRole();
            if (professionRole != null) {
                Table.nativeSetString(tableNativePtr, colInfo.professionRoleColumn, createRowWithPrimaryKey, professionRole, false);
            }
            String professionFirm = object.realmGet$professionFirm();
            if (professionFirm != null) {
                Table.nativeSetString(tableNativePtr, colInfo.professionFirmColumn, createRowWithPrimaryKey, professionFirm, false);
            }
            String professionInfo = object.realmGet$professionInfo();
            if (professionInfo != null) {
                Table.nativeSetString(tableNativePtr, colInfo.professionInfoColumn, createRowWithPrimaryKey, professionInfo, false);
            }
            Table.nativeSetLong(tableNativePtr, colInfo.professionFromColumn, createRowWithPrimaryKey, object.realmGet$professionFrom(), false);
            Table.nativeSetLong(tableNativePtr, colInfo.professionToColumn, createRowWithPrimaryKey, object.realmGet$professionTo(), false);
            Table.nativeSetLong(tableNativePtr, colInfo.followersCountColumn, createRowWithPrimaryKey, object.realmGet$followersCount(), false);
            RealmList<RealmString> followersPics = object.realmGet$followersPics();
            long objKey;
            if (followersPics != null) {
                // Links are appended to the new row's empty list, and cached RealmString rows are
                // reused through the shared map.
                OsList list = new OsList(table.l(objKey = createRowWithPrimaryKey), colInfo.followersPicsColumn);
                for (RealmString string : followersPics) {
                    Long cacheCellID = map.get(string);
                    if (cacheCellID == null) {
                        cacheCellID = com_zaldelor_model_realmobj_RealmStringRealmProxy.insert(realm, string, map);
                    }
                    long longValue = cacheCellID;
                    OsList.nativeAddRow(list.a, longValue);
                }
            } else {
                objKey = createRowWithPrimaryKey;
            }
            Table.nativeSetLong(tableNativePtr, colInfo.recommendsCountColumn, objKey, object.realmGet$recommendsCount(), false);
        }
    }

    /**
     * Bulk form of insertOrUpdate, with the same skipping and mapping as the bulk insert. Each
     * remaining object then overwrites the row holding its key or creates one, and its nulls and
     * followersPics list are written in full, as in the single-object version.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> iterator, Map<RealmModel, Long> map) {
        Table table = realm.i.f(RealmProfessionInfo.class);
        long tableNativePtr = table.a_5;
        RealmSchema schema = realm.i;
        schema.a();
        com_zaldelor_model_realmobj_RealmProfessionInfoRealmProxy.RealmProfessionInfoColumnInfo colInfo = (com_zaldelor_model_realmobj_RealmProfessionInfoRealmProxy.RealmProfessionInfoColumnInfo) schema.f.a(RealmProfessionInfo.class);
        long pkColumnKey = colInfo.professionIdColumn;
        while (iterator.hasNext()) {
            com_zaldelor_model_realmobj_RealmProfessionInfoRealmProxyInterface object = (RealmProfessionInfo) iterator.next();
            if (map.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                if (realmObjectProxy.realmGet$proxyState().e != null && realmObjectProxy.realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                    ((Map) map).put(object, realmObjectProxy.realmGet$proxyState().c.getIndex());
                    continue;
                }
            }
            String primaryKey = object.realmGet$professionId();
            long nativeFindFirstNull;
            if (primaryKey == null) {
                nativeFindFirstNull = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                nativeFindFirstNull = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKey);
            }
            // No row with this key yet, so one is created, and its key replaces the -1 for all the
            // writes below.
            if (nativeFindFirstNull == -1L) {
                nativeFindFirstNull = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKey);
            }
            ((Map) map).put(object, nativeFindFirstNull);
            String userId = object.realmGet$userId();
            if (userId != null) {
                Table.nativeSetString(tableNativePtr, colInfo.userIdColumn, nativeFindFirstNull, userId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, colInfo.userIdColumn, nativeFindFirstNull, false);
            }
            String profilePic = object.realmGet$profilePic();
            if (profilePic != null) {
                Table.nativeSetString(tableNativePtr, colInfo.profilePicColumn, nativeFindFirstNull, profilePic, false);
            } else {
                Table.nativeSetNull(tableNativePtr, colInfo.profilePicColumn, nativeFindFirstNull, false);
            }
            String userName = object.realmGet$userName();
            if (userName != null) {
                Table.nativeSetString(tableNativePtr, colInfo.userNameColumn, nativeFindFirstNull, userName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, colInfo.userNameColumn, nativeFindFirstNull, false);
            }
            String professionType = object.realmGet$professionType();
            if (professionType != null) {
                Table.nativeSetString(tableNativePtr, colInfo.professionTypeColumn, nativeFindFirstNull, professionType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, colInfo.professionTypeColumn, nativeFindFirstNull, false);
            }
            String professionRole = object.realmGet$professionRole();
            if (professionRole != null) {
                Table.nativeSetString(tableNativePtr, colInfo.professionRoleColumn, nativeFindFirstNull, professionRole, false);
            } else {
                Table.nativeSetNull(tableNativePtr, colInfo.professionRoleColumn, nativeFindFirstNull, false);
            }
            String professionFirm = object.realmGet$professionFirm();
            if (professionFirm != null) {
                Table.nativeSetString(tableNativePtr, colInfo.professionFirmColumn, nativeFindFirstNull, professionFirm, false);
            } else {
                Table.nativeSetNull(tableNativePtr, colInfo.professionFirmColumn, nativeFindFirstNull, false);
            }
            String professionInfo = object.realmGet$professionInfo();
            if (professionInfo != null) {
                Table.nativeSetString(tableNativePtr, colInfo.professionInfoColumn, nativeFindFirstNull, professionInfo, false);
            } else {
                Table.nativeSetNull(tableNativePtr, colInfo.professionInfoColumn, nativeFindFirstNull, false);
            }
            Table.nativeSetLong(tableNativePtr, colInfo.professionFromColumn, nativeFindFirstNull, object.realmGet$professionFrom(), false);
            Table.nativeSetLong(tableNativePtr, colInfo.professionToColumn, nativeFindFirstNull, object.realmGet$professionTo(), false);
            Table.nativeSetLong(tableNativePtr, colInfo.followersCountColumn, nativeFindFirstNull, object.realmGet$followersCount(), false);
            OsList list = new OsList(table.l(nativeFindFirstNull), colInfo.followersPicsColumn);
            RealmList<RealmString> followersPics = object.realmGet$followersPics();
            // Same in-place versus clear-and-append choice as the single-object insertOrUpdate; a
            // null list ends empty.
            if (followersPics != null && followersPics.size() == list.d()) {
                int size = followersPics.size();
                RealmString string;
                Long cacheCellID;
                // same length: overwrite the existing links in place
                for (int pos = 0; pos < size; pos = OutlineHelpers.setRowAndNext(cacheCellID == null
                        ? Long.valueOf(com_zaldelor_model_realmobj_RealmStringRealmProxy.insertOrUpdate(realm, string,
                        map)) : cacheCellID, list, pos, pos, 1)) {
                    string = followersPics.get(pos);
                    cacheCellID = map.get(string);
                }
            } else {
                OsList.nativeRemoveAll(list.a);
                if (followersPics != null) {
                    for (RealmString string : followersPics) {
                        Long cacheCellID = map.get(string);
                        if (cacheCellID == null) {
                            cacheCellID = com_zaldelor_model_realmobj_RealmStringRealmProxy.insertOrUpdate(realm, string, map);
                        }
                        long longValue = cacheCellID;
                        OsList.nativeAddRow(list.a, longValue);
                    }
                }
            }
            Table.nativeSetLong(tableNativePtr, colInfo.recommendsCountColumn, nativeFindFirstNull, object.realmGet$recommendsCount(), false);
        }
    }

    /**
     * The same name is used for the class in createExpectedObjectSchemaInfo and in the schema
     * lookup of RealmProfessionInfoColumnInfo.
     */
    public static String getSimpleClassName() {
        return "RealmProfessionInfo";
    }

    /**
     * Holds the column key of each of the thirteen properties, looked up by name in the
     * "RealmProfessionInfo" schema. The 13 passed to the super constructor matches the property
     * count declared in createExpectedObjectSchemaInfo.
     */
    public static final class RealmProfessionInfoColumnInfo extends ColumnInfo {
        public long professionIdColumn;
        public long userIdColumn;
        public long profilePicColumn;
        public long userNameColumn;
        public long professionTypeColumn;
        public long professionRoleColumn;
        public long professionFirmColumn;
        public long professionInfoColumn;
        public long professionFromColumn;
        public long professionToColumn;
        public long followersCountColumn;
        public long followersPicsColumn;
        public long recommendsCountColumn;
        /**
         * Read from objectSchemaInfo.a() and passed to every OsObjectBuilder in copy and update.
         */
        public long maxColumnIndex;

        public RealmProfessionInfoColumnInfo(OsSchemaInfo info) {
            super(13, true);
            OsObjectSchemaInfo objectSchemaInfo = info.a("RealmProfessionInfo");
            professionIdColumn = a("professionId", "professionId", objectSchemaInfo);
            userIdColumn = a("userId", "userId", objectSchemaInfo);
            profilePicColumn = a("profilePic", "profilePic", objectSchemaInfo);
            userNameColumn = a("userName", "userName", objectSchemaInfo);
            professionTypeColumn = a("professionType", "professionType", objectSchemaInfo);
            professionRoleColumn = a("professionRole", "professionRole", objectSchemaInfo);
            professionFirmColumn = a("professionFirm", "professionFirm", objectSchemaInfo);
            professionInfoColumn = a("professionInfo", "professionInfo", objectSchemaInfo);
            professionFromColumn = a("professionFrom", "professionFrom", objectSchemaInfo);
            professionToColumn = a("professionTo", "professionTo", objectSchemaInfo);
            followersCountColumn = a("followersCount", "followersCount", objectSchemaInfo);
            followersPicsColumn = a("followersPics", "followersPics", objectSchemaInfo);
            recommendsCountColumn = a("recommendsCount", "recommendsCount", objectSchemaInfo);
            maxColumnIndex = objectSchemaInfo.a();
        }

        /**
         * Copies every key from source to destination, maxColumnIndex included. Both arguments
         * must be RealmProfessionInfoColumnInfo or the casts throw ClassCastException. A property
         * added to this class must be added here too, or a copied instance would keep a stale key.
         */
        @Override
        public final void b(ColumnInfo source, ColumnInfo destination) {
            com_zaldelor_model_realmobj_RealmProfessionInfoRealmProxy.RealmProfessionInfoColumnInfo src = (com_zaldelor_model_realmobj_RealmProfessionInfoRealmProxy.RealmProfessionInfoColumnInfo) source;
            com_zaldelor_model_realmobj_RealmProfessionInfoRealmProxy.RealmProfessionInfoColumnInfo dst = (com_zaldelor_model_realmobj_RealmProfessionInfoRealmProxy.RealmProfessionInfoColumnInfo) destination;
            dst.professionIdColumn = src.professionIdColumn;
            dst.userIdColumn = src.userIdColumn;
            dst.profilePicColumn = src.profilePicColumn;
            dst.userNameColumn = src.userNameColumn;
            dst.professionTypeColumn = src.professionTypeColumn;
            dst.professionRoleColumn = src.professionRoleColumn;
            dst.professionFirmColumn = src.professionFirmColumn;
            dst.professionInfoColumn = src.professionInfoColumn;
            dst.professionFromColumn = src.professionFromColumn;
            dst.professionToColumn = src.professionToColumn;
            dst.followersCountColumn = src.followersCountColumn;
            dst.followersPicsColumn = src.followersPicsColumn;
            dst.recommendsCountColumn = src.recommendsCountColumn;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }
}
