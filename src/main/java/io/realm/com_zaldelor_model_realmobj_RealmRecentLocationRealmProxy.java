/*
 * Maps the RealmRecentLocation model onto a stored table. The proxy subclass reads and writes the
 * six columns of one row, and static helpers build the schema and move objects between unmanaged
 * instances, JSON and the table. Column positions come from RealmRecentLocationColumnInfo, which
 * is resolved under the name "RealmRecentLocation", and every accessor and static writer addresses
 * columns through it. Proxies are made by filling a shared context object from BaseRealm.h and
 * then calling the constructor, and realm$injectObjectContext copies that context into the proxy,
 * so the context must be filled before each construction. locality is the primary key: lookups by
 * it decide whether an existing row is reused or a new one is created, and its setter never
 * writes.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.zaldelor.model.realmobj.RealmRecentLocation;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.NativeContext;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The proxy reads and writes a stored row in place of the plain fields of RealmRecentLocation,
 * while the static methods work without an instance to create, copy, insert and describe rows of
 * the same table.
 */
public class com_zaldelor_model_realmobj_RealmRecentLocationRealmProxy extends RealmRecentLocation
    implements RealmObjectProxy, com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface {

    /**
     * Holds the resolved column index of each stored property, so accessors and writers never look
     * columns up by name at call time.
     */
    public static final class RealmRecentLocationColumnInfo extends ColumnInfo {
        public long localityIndex;
        public long addressIndex;
        public long countryIndex;
        public long latitudeIndex;
        public long longitudeIndex;
        public long recentTimeStampIndex;
        /**
         * Read from the object schema after the six property indexes. copy and update pass
         * maxColumnIndex + 1 to nativeCreateBuilder, so a value of 5 gives 6.
         */
        public long maxColumnIndex;

        /**
         * The 6 passed to super equals the number of properties looked up below.
         */
        public RealmRecentLocationColumnInfo(OsSchemaInfo schemaInfo) {
            super(6, true);
            // This class name must match the one in createExpectedObjectSchemaInfo and
            // getSimpleClassName, or the lookups below read a different object schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmRecentLocation");
            // Each index is resolved by the same property name that createExpectedObjectSchemaInfo
            // registers, so renaming a property requires changing both places together.
            this.localityIndex = a("locality", "locality", objectSchemaInfo);
            this.addressIndex = a("address", "address", objectSchemaInfo);
            this.countryIndex = a("country", "country", objectSchemaInfo);
            this.latitudeIndex = a("latitude", "latitude", objectSchemaInfo);
            this.longitudeIndex = a("longitude", "longitude", objectSchemaInfo);
            this.recentTimeStampIndex = a("recentTimeStamp", "recentTimeStamp", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.a();
        }

        /**
         * Copies every index from src into dst, maxColumnIndex included. Both arguments must be
         * RealmRecentLocationColumnInfo, or the casts throw ClassCastException. An index field
         * added to the class must also be copied here, or dst keeps its old value for that field.
         */
        @Override
        public final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RealmRecentLocationColumnInfo src = (RealmRecentLocationColumnInfo) rawSrc;
            final RealmRecentLocationColumnInfo dst = (RealmRecentLocationColumnInfo) rawDst;
            dst.localityIndex = src.localityIndex;
            dst.addressIndex = src.addressIndex;
            dst.countryIndex = src.countryIndex;
            dst.latitudeIndex = src.latitudeIndex;
            dst.longitudeIndex = src.longitudeIndex;
            dst.recentTimeStampIndex = src.recentTimeStampIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

    /**
     * Built once when the class is initialised and shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only by realm$injectObjectContext, from the context's c field. Every getter and
     * setter takes its column indexes from here.
     */
    public RealmRecentLocationColumnInfo columnInfo;
    /**
     * Assigned only in realm$injectObjectContext. Every accessor, equals and hashCode dereference
     * it, so a proxy whose context was never injected throws NullPointerException on first use.
     */
    public ProxyState<RealmRecentLocation> proxyState;

    /**
     * proxyState has no initializer, and realm$injectObjectContext is the only method that assigns
     * it. That method must therefore have run before this body, during the superclass constructor,
     * or proxyState.c() throws NullPointerException.
     */
    public com_zaldelor_model_realmobj_RealmRecentLocationRealmProxy() {
        proxyState.c();
    }

    /**
     * Copies the shared context from BaseRealm.h into this proxy. newProxyInstance, copyOrUpdate
     * and createOrUpdateUsingJsonObject fill that context immediately before constructing a proxy,
     * so the new proxy picks up the row, realm and column info they set.
     */
    @Override
    public void realm$injectObjectContext() {
        // Once proxyState exists, later calls keep the first context and ignore whatever the
        // shared context holds now.
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.c_2 context = (BaseRealm.c_2) BaseRealm.h.get();
        // The cast requires the context to carry a RealmRecentLocationColumnInfo; column info of
        // any other class throws ClassCastException here.
        this.columnInfo = (RealmRecentLocationColumnInfo) context.c;
        this.proxyState = new ProxyState<RealmRecentLocation>(this);
        // Context fields a, b, d and e are copied one to one into proxyState. Every method here
        // that fills the context sets d to false and e to an empty list before construction.
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$locality() {
        // Each getter calls proxyState.e.b() before touching the row, and so do the setters on
        // their direct-write path.
        proxyState.e.b();
        return (java.lang.String) proxyState.c.getString(columnInfo.localityIndex);
    }

    /**
     * The locality setter never writes: it either returns at once or throws RealmException. copy
     * and update put the key into the row through the object builder instead.
     */
    @Override
    public void realmSet$locality(String value) {
        if (proxyState.b) {
            // the primary key is set when the row is created, so a value given during construction is ignored
            return;
        }
        proxyState.e.b();
        throw new RealmException("Primary key field 'locality' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$address() {
        proxyState.e.b();
        return (java.lang.String) proxyState.c.getString(columnInfo.addressIndex);
    }

    /**
     * Picks between two write paths by proxyState.b. On the first path nothing is written unless
     * proxyState.f is true, and the value goes through the row's table, with null sent to t and a
     * string to u. On the second path proxyState.e.b() is called and the row is written directly.
     * The same shape repeats in the country, latitude, longitude and recentTimeStamp setters,
     * using q for doubles and p for dates.
     */
    @Override
    public void realmSet$address(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }

            final Row row = proxyState.c;

            if (value == null) {
                row.getTable().t(columnInfo.addressIndex, row.getIndex(), true);
            } else {
                row.getTable().u(columnInfo.addressIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.e.b();

            // Null is stored with setNull rather than setString, so the column holds null rather
            // than a string.
            if (value == null) {
                proxyState.c.setNull(columnInfo.addressIndex);
            } else {
                proxyState.c.setString(columnInfo.addressIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$country() {
        proxyState.e.b();
        return (java.lang.String) proxyState.c.getString(columnInfo.countryIndex);
    }

    @Override
    public void realmSet$country(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }

            final Row row = proxyState.c;

            if (value == null) {
                row.getTable().t(columnInfo.countryIndex, row.getIndex(), true);
            } else {
                row.getTable().u(columnInfo.countryIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.e.b();

            if (value == null) {
                proxyState.c.setNull(columnInfo.countryIndex);
            } else {
                proxyState.c.setString(columnInfo.countryIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Double realmGet$latitude() {
        proxyState.e.b();
        // The returned Double must be null for an empty column, so isNull is checked before
        // getDouble is read. Without this check, callers could not tell an unset latitude from a
        // stored number.
        if (proxyState.c.isNull(columnInfo.latitudeIndex)) {
            return null;
        }
        return (java.lang.Double) proxyState.c.getDouble(columnInfo.latitudeIndex);
    }

    @Override
    public void realmSet$latitude(Double value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }

            final Row row = proxyState.c;

            if (value == null) {
                row.getTable().t(columnInfo.latitudeIndex, row.getIndex(), true);
            } else {
                row.getTable().q(columnInfo.latitudeIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.e.b();

            if (value == null) {
                proxyState.c.setNull(columnInfo.latitudeIndex);
            } else {
                proxyState.c.setDouble(columnInfo.latitudeIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Double realmGet$longitude() {
        proxyState.e.b();
        // Checked before getDouble for the same reason as latitude: an empty column must come back
        // as null.
        if (proxyState.c.isNull(columnInfo.longitudeIndex)) {
            return null;
        }
        return (java.lang.Double) proxyState.c.getDouble(columnInfo.longitudeIndex);
    }

    @Override
    public void realmSet$longitude(Double value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }

            final Row row = proxyState.c;

            if (value == null) {
                row.getTable().t(columnInfo.longitudeIndex, row.getIndex(), true);
            } else {
                row.getTable().q(columnInfo.longitudeIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.e.b();

            if (value == null) {
                proxyState.c.setNull(columnInfo.longitudeIndex);
            } else {
                proxyState.c.setDouble(columnInfo.longitudeIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Date realmGet$recentTimeStamp() {
        proxyState.e.b();
        // An empty timestamp column returns null instead of being read through getDate.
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

            final Row row = proxyState.c;

            if (value == null) {
                row.getTable().t(columnInfo.recentTimeStampIndex, row.getIndex(), true);
            } else {
                // The Date is passed whole to p here, while copy, update and the insert methods
                // store its getTime() milliseconds.
                row.getTable().p(columnInfo.recentTimeStampIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.e.b();

            if (value == null) {
                proxyState.c.setNull(columnInfo.recentTimeStampIndex);
            } else {
                proxyState.c.setDate(columnInfo.recentTimeStampIndex, value);
            }
        }
    }

    /**
     * Static helpers read proxyState through the RealmObjectProxy interface: they check its e
     * field and its row index to decide whether an object needs copying.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Returns the same name used for the object schema and for the column lookups.
     */
    public static String getSimpleClassName() {
        return "RealmRecentLocation";
    }

    /**
     * Builds the schema for six stored properties in a fixed order, with no computed ones. The
     * array length must equal the number of properties added, or index++ runs past the end and
     * throws ArrayIndexOutOfBoundsException.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        long[] persistedProperties = new long[6];
        long[] computedProperties = new long[0];
        int index = 0;
        // locality is the only property created with both trailing flags true, matching its use as
        // the primary key column that every lookup in this class searches.
        persistedProperties[index++] = Property.nativeCreatePersistedProperty("locality", Property.a(RealmFieldType.STRING, false), true, true);
        persistedProperties[index++] = Property.nativeCreatePersistedProperty("address", Property.a(RealmFieldType.STRING, false), false, false);
        persistedProperties[index++] = Property.nativeCreatePersistedProperty("country", Property.a(RealmFieldType.STRING, false), false, false);
        persistedProperties[index++] = Property.nativeCreatePersistedProperty("latitude", Property.a(RealmFieldType.DOUBLE, false), false, false);
        persistedProperties[index++] = Property.nativeCreatePersistedProperty("longitude", Property.a(RealmFieldType.DOUBLE, false), false, false);
        persistedProperties[index++] = Property.nativeCreatePersistedProperty("recentTimeStamp", Property.a(RealmFieldType.DATE, false), false, false);
        if (index == -1) {
            throw new IllegalStateException("'OsObjectSchemaInfo.build()' has been called before on this object.");
        }
        // The object name must equal the one RealmRecentLocationColumnInfo looks up and the one
        // getSimpleClassName returns.
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("RealmRecentLocation", null);
        OsObjectSchemaInfo.nativeAddProperties(info.a, persistedProperties, computedProperties);
        return info;
    }

    /**
     * Returns the shared instance instead of building a new schema on each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indexes against the given schema, making a new RealmRecentLocationColumnInfo
     * on each call.
     */
    public static RealmRecentLocationColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmRecentLocationColumnInfo(schemaInfo);
    }

    /**
     * Builds an unmanaged copy by reading the six fields of realmObject through its getters and
     * setting them on a new RealmRecentLocation. cache maps each source to its copy and the depth
     * at which the copy was made, so a source met twice yields only one copy.
     */
    public static RealmRecentLocation createDetachedCopy(RealmRecentLocation realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.a<RealmModel>> cache) {
        // Returns null past maxDepth or for a null source. With maxDepth 3, a call at depth 4
        // returns null, while a call at depth 3 still copies.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.a<RealmModel> cachedObject = cache.get(realmObject);
        RealmRecentLocation unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RealmRecentLocation();
            // The copy is cached before its fields are filled.
            cache.put(realmObject, new RealmObjectProxy.a<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // an object already copied at this depth or shallower is reused as is
            if (currentDepth >= cachedObject.a) {
                return (RealmRecentLocation) cachedObject.b;
            }
            // When the source is met again at a shallower depth, the earlier copy is reused, its
            // recorded depth drops to the current one and its fields are set again. For example, a
            // copy cached at depth 2 and met at depth 1 has a reset to 1 and its fields rewritten.
            unmanagedObject = (RealmRecentLocation) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        // These setters belong to the plain RealmRecentLocation created above, not to this proxy,
        // so the throwing locality setter of this class is not involved.
        unmanagedObject.realmSet$locality(realmObject.realmGet$locality());
        unmanagedObject.realmSet$address(realmObject.realmGet$address());
        unmanagedObject.realmSet$country(realmObject.realmGet$country());
        unmanagedObject.realmSet$latitude(realmObject.realmGet$latitude());
        unmanagedObject.realmSet$longitude(realmObject.realmGet$longitude());
        unmanagedObject.realmSet$recentTimeStamp(realmObject.realmGet$recentTimeStamp());
        return unmanagedObject;
    }

    /**
     * Returns a managed object filled from json. With update true, it first looks for a row whose
     * locality equals json's locality and, if one is found, wraps that row in a new proxy;
     * otherwise it calls realm.q with the key value. Every other field present in json is then
     * written through the setters.
     */
    public static RealmRecentLocation createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update)
        throws JSONException {
        // Always empty, so realm.q receives no excluded field names.
        final List<String> excludeFields = Collections.<String> emptyList();
        RealmRecentLocation obj = null;
        if (update) {
            Table table = realm.i.f(RealmRecentLocation.class);
            RealmSchema schema = realm.i;
            schema.a();
            final RealmRecentLocationColumnInfo columnInfo = (RealmRecentLocationColumnInfo) schema.f.a(RealmRecentLocation.class);
            // The lookup searches the locality column: a JSON null key is searched with table.b,
            // and a string key with table.c.
            long pkColumnIndex = columnInfo.localityIndex;
            long rowIndex;
            if (json.isNull("locality")) {
                rowIndex = table.b(pkColumnIndex);
            } else {
                rowIndex = table.c(pkColumnIndex, json.getString("locality"));
            }
            // -1 means no row matched, so obj stays null and the creation path below runs.
            if (rowIndex != -1L) {
                final BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
                // The shared context is filled just before the proxy constructor so the new proxy
                // can take these values through realm$injectObjectContext. objectContext.a() sits
                // in finally, so it runs even if construction throws.
                try {
                    UncheckedRow row = table.l(rowIndex);
                    RealmSchema rowSchema = realm.i;
                    rowSchema.a();
                    ColumnInfo rowColumnInfo = rowSchema.f.a(RealmRecentLocation.class);
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = rowColumnInfo;
                    objectContext.d = false;
                    objectContext.e = Collections.<String> emptyList();
                    obj = new io.realm.com_zaldelor_model_realmobj_RealmRecentLocationRealmProxy();
                } finally {
                    objectContext.a();
                }
            }
        }
        if (obj == null) {
            // Creating a row requires the locality key to be present. A key present with a null
            // value is accepted and passes null to realm.q; a missing key throws
            // IllegalArgumentException.
            if (!json.has("locality")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'locality'.");
            }
            if (json.isNull("locality")) {
                obj = (io.realm.com_zaldelor_model_realmobj_RealmRecentLocationRealmProxy) realm.q(RealmRecentLocation.class, null, true, excludeFields);
            } else {
                obj = (io.realm.com_zaldelor_model_realmobj_RealmRecentLocationRealmProxy) realm.q(RealmRecentLocation.class, json.getString("locality"), true, excludeFields);
            }
        }
        // Each field follows one rule: an absent key leaves the field alone, JSON null writes
        // null, and any other value is read with the matching getter. So {"address": null} clears
        // the address, while {} keeps it.
        if (json.has("address")) {
            if (json.isNull("address")) {
                ((com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface) obj).realmSet$address(null);
            } else {
                ((com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface) obj).realmSet$address((String) json.getString("address"));
            }
        }
        if (json.has("country")) {
            if (json.isNull("country")) {
                ((com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface) obj).realmSet$country(null);
            } else {
                ((com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface) obj).realmSet$country((String) json.getString("country"));
            }
        }
        // JSONObject.getDouble also converts a numeric string such as "12.5", and throws
        // JSONException for a value that is not numeric.
        if (json.has("latitude")) {
            if (json.isNull("latitude")) {
                ((com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface) obj).realmSet$latitude(null);
            } else {
                ((com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface) obj).realmSet$latitude((double) json.getDouble("latitude"));
            }
        }
        if (json.has("longitude")) {
            if (json.isNull("longitude")) {
                ((com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface) obj).realmSet$longitude(null);
            } else {
                ((com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface) obj).realmSet$longitude((double) json.getDouble("longitude"));
            }
        }
        if (json.has("recentTimeStamp")) {
            if (json.isNull("recentTimeStamp")) {
                ((com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface) obj).realmSet$recentTimeStamp(null);
            } else {
                // Either form is accepted: a string is parsed with JsonUtils.stringToDate, and
                // anything else is read with getLong as milliseconds since the epoch, so 1500
                // gives a Date 1.5 seconds after it.
                Object timestamp = json.get("recentTimeStamp");
                if (timestamp instanceof String) {
                    ((com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface) obj).realmSet$recentTimeStamp(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface) obj).realmSet$recentTimeStamp(new Date(json.getLong("recentTimeStamp")));
                }
            }
        }
        // When update found a row, the returned proxy wraps that row, and locality is never
        // rewritten on it.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a fresh unmanaged RealmRecentLocation, then hands
     * it to realm.o and returns that result. Unlike createOrUpdateUsingJsonObject, it has no
     * update mode, and unknown keys are skipped with skipValue.
     */
    @TargetApi(11)
    public static RealmRecentLocation createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final RealmRecentLocation obj = new RealmRecentLocation();
        com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface objProxy = (com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface) obj;
        reader.beginObject();
        // Set for any locality key, including one with a null value, so a JSON null key still
        // passes the check after the loop.
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("locality")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$locality((String) reader.nextString());
                } else {
                    // skipValue consumes the null token before the setter runs, leaving the reader
                    // positioned at the next name.
                    reader.skipValue();
                    objProxy.realmSet$locality(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("address")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$address((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$address(null);
                }
            } else if (name.equals("country")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$country((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$country(null);
                }
            } else if (name.equals("latitude")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$latitude((Double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$latitude(null);
                }
            } else if (name.equals("longitude")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$longitude((Double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$longitude(null);
                }
            } else if (name.equals("recentTimeStamp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$recentTimeStamp(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$recentTimeStamp(new Date(timestamp));
                    }
                } else {
                    // Any other token is read with nextString and parsed by
                    // JsonUtils.stringToDate. For a token that is neither a string nor a number,
                    // such as true, nextString throws IllegalStateException.
                    objProxy.realmSet$recentTimeStamp((Date) JsonUtils.stringToDate(reader.nextString()));
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // The key check comes after endObject, so the whole object is consumed before
        // IllegalArgumentException is thrown.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'locality'.");
        }
        return realm.o(obj);
    }

    /**
     * Returns a managed RealmRecentLocation for object. An object already attached to the same
     * realm comes back unchanged, and one already handled in this pass comes back from cache.
     * Otherwise, if update is true and a row holds the same locality, that row is wrapped and
     * overwritten by update; in every other case copy creates a new row.
     */
    public static RealmRecentLocation copyOrUpdate(Realm realm, RealmRecentLocationColumnInfo columnInfo, RealmRecentLocation object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().e != null) {
                final BaseRealm otherRealm = objectProxy.realmGet$proxyState().e;
                // This check runs only for a proxy with a non-null proxyState.e;
                // IllegalArgumentException is thrown when that realm's a_5 differs from this
                // realm's.
                if (otherRealm.a_5 != realm.a_5) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Matching b_3.c_4 strings on both realms, the same value equals compares, mean no
                // copy is made.
                if (otherRealm.b_3.c_4.equals(realm.b_3.c_4)) {
                    return object;
                }
            }
        }
        final BaseRealm.c_2 threadContext = (BaseRealm.c_2) BaseRealm.h.get();
        // Looked up before any table access, so an object met twice in the same pass maps to one
        // managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmRecentLocation) cachedRealmObject;
        }

        com_zaldelor_model_realmobj_RealmRecentLocationRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.i.f(RealmRecentLocation.class);
            long pkColumnIndex = columnInfo.localityIndex;
            String value = ((com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface) object).realmGet$locality();
            long rowIndex;
            if (value == null) {
                rowIndex = table.b(pkColumnIndex);
            } else {
                rowIndex = table.c(pkColumnIndex, value);
            }
            // If no row has this key, canUpdate is turned off, so update mode still creates the
            // row through copy.
            if (rowIndex != -1L) {
                try {
                    UncheckedRow row = table.l(rowIndex);
                    threadContext.a = realm;
                    threadContext.b = row;
                    threadContext.c = columnInfo;
                    threadContext.d = false;
                    threadContext.e = Collections.<String> emptyList();
                    realmObject = new io.realm.com_zaldelor_model_realmobj_RealmRecentLocationRealmProxy();
                    // Cached before update runs, so the source maps to the proxy of the existing
                    // row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    threadContext.a();
                }
            } else {
                canUpdate = false;
            }
        }

        // update receives the proxy made above, while copy receives the caller's update flag
        // unchanged even when canUpdate was turned off.
        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row holding all six values of newObject, primary key included, through an
     * object builder; it then wraps the row in a proxy and caches it against newObject. It passes
     * false, false to nativeCreateOrUpdate, unlike update.
     */
    public static RealmRecentLocation copy(Realm realm, RealmRecentLocationColumnInfo columnInfo, RealmRecentLocation newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Repeats the cache check, so a source already copied in this pass returns its earlier
        // proxy.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmRecentLocation) cachedRealmObject;
        }

        Table table = realm.i.f(RealmRecentLocation.class);
        long maxColumnIndex = columnInfo.maxColumnIndex;
        OsSharedRealm sharedRealm = table.c_4;
        long sharedRealmPtr = sharedRealm.getNativePtr();
        long tableNativePtr = table.a_5;
        long builderPtr = OsObjectBuilder.nativeCreateBuilder(maxColumnIndex + 1L);
        NativeContext context = sharedRealm.context;
        flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);

        // Every column gets an entry, with null going through nativeAddNull, so the builder lists
        // each of the six columns exactly once.
        String locality = newObject.realmGet$locality();
        if (locality == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.localityIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.localityIndex, locality);
        }
        String address = newObject.realmGet$address();
        if (address == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.addressIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.addressIndex, address);
        }
        String country = newObject.realmGet$country();
        if (country == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.countryIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.countryIndex, country);
        }
        Double latitude = newObject.realmGet$latitude();
        if (latitude == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.latitudeIndex);
        } else {
            OsObjectBuilder.nativeAddDouble(builderPtr, columnInfo.latitudeIndex, latitude);
        }
        Double longitude = newObject.realmGet$longitude();
        if (longitude == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.longitudeIndex);
        } else {
            OsObjectBuilder.nativeAddDouble(builderPtr, columnInfo.longitudeIndex, longitude);
        }
        Date recentTimeStamp = newObject.realmGet$recentTimeStamp();
        if (recentTimeStamp == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.recentTimeStampIndex);
        } else {
            // Dates enter the builder as getTime() milliseconds.
            OsObjectBuilder.nativeAddDate(builderPtr, columnInfo.recentTimeStampIndex, recentTimeStamp.getTime());
        }

        UncheckedRow row;
        try {
            long rowPtr = OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tableNativePtr, builderPtr, false, false);
            row = new UncheckedRow(context, table, rowPtr);
        } finally {
            // nativeDestroyBuilder is in finally, so it runs whether nativeCreateOrUpdate returns
            // or throws.
            OsObjectBuilder.nativeDestroyBuilder(builderPtr);
        }
        // newProxyInstance fills the shared context itself before constructing the proxy.
        com_zaldelor_model_realmobj_RealmRecentLocationRealmProxy realmObject = newProxyInstance(realm, row);
        cache.put(newObject, realmObject);
        return realmObject;
    }

    /**
     * Writes object into the table and returns its row index. An object already attached to this
     * realm returns its own row index. Otherwise the row is found or created by locality, the
     * index is cached, and only non-null fields are written, so a null field leaves that column as
     * it was.
     */
    public static long insert(Realm realm, RealmRecentLocation object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().e != null && objectProxy.realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                return objectProxy.realmGet$proxyState().c.getIndex();
            }
        }
        Table table = realm.i.f(RealmRecentLocation.class);
        long tableNativePtr = table.a_5;
        RealmSchema schema = realm.i;
        schema.a();
        RealmRecentLocationColumnInfo columnInfo = (RealmRecentLocationColumnInfo) schema.f.a(RealmRecentLocation.class);
        long pkColumnIndex = columnInfo.localityIndex;
        String primaryKeyValue = ((com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface) object).realmGet$locality();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // -1 from the find calls means no row has this key yet.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // reports the duplicate primary key
            Table.v(primaryKeyValue);
        }
        // Cached before the fields are written, so the index stays recorded even if a later write
        // throws.
        cache.put(object, rowIndex);
        String realmGet$address = ((com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface) object).realmGet$address();
        // Null fields are skipped rather than written as null, unlike in insertOrUpdate.
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
        }
        String realmGet$country = ((com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface) object).realmGet$country();
        if (realmGet$country != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryIndex, rowIndex, realmGet$country, false);
        }
        Double realmGet$latitude = ((com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface) object).realmGet$latitude();
        if (realmGet$latitude != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeIndex, rowIndex, realmGet$latitude, false);
        }
        Double realmGet$longitude = ((com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface) object).realmGet$longitude();
        if (realmGet$longitude != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeIndex, rowIndex, realmGet$longitude, false);
        }
        Date realmGet$recentTimeStamp = ((com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface) object).realmGet$recentTimeStamp();
        if (realmGet$recentTimeStamp != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.recentTimeStampIndex, rowIndex, realmGet$recentTimeStamp.getTime(), false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: it resolves the table and column info once, then handles each object
     * as the single-object insert does. Objects already in cache are skipped entirely, so an
     * object listed twice is written once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.i.f(RealmRecentLocation.class);
        long tableNativePtr = table.a_5;
        RealmSchema schema = realm.i;
        schema.a();
        RealmRecentLocationColumnInfo columnInfo = (RealmRecentLocationColumnInfo) schema.f.a(RealmRecentLocation.class);
        long pkColumnIndex = columnInfo.localityIndex;
        RealmModel object = null;
        while (objects.hasNext()) {
            // Every element is cast to RealmRecentLocation, so any other model type in the
            // iterator throws ClassCastException.
            object = (RealmRecentLocation) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    // An object already attached to this realm is only recorded with its own row
                    // index; none of its fields are written.
                    if (objectProxy.realmGet$proxyState().e != null && objectProxy.realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                        cache.put(object, objectProxy.realmGet$proxyState().c.getIndex());
                        continue;
                    }
                }
                String primaryKeyValue = ((com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface) object).realmGet$locality();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // reports the duplicate primary key
                    Table.v(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$address = ((com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface) object).realmGet$address();
                if (realmGet$address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
                }
                String realmGet$country = ((com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface) object).realmGet$country();
                if (realmGet$country != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.countryIndex, rowIndex, realmGet$country, false);
                }
                Double realmGet$latitude = ((com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface) object).realmGet$latitude();
                if (realmGet$latitude != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeIndex, rowIndex, realmGet$latitude, false);
                }
                Double realmGet$longitude = ((com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface) object).realmGet$longitude();
                if (realmGet$longitude != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeIndex, rowIndex, realmGet$longitude, false);
                }
                Date realmGet$recentTimeStamp = ((com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface) object).realmGet$recentTimeStamp();
                if (realmGet$recentTimeStamp != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.recentTimeStampIndex, rowIndex, realmGet$recentTimeStamp.getTime(), false);
                }
            }
        }
    }

    /**
     * Like insert, but a found row is reused without the Table.v call, and all five non-key fields
     * are written, nulls included, so the stored row ends up matching object. Returns the row
     * index.
     */
    public static long insertOrUpdate(Realm realm, RealmRecentLocation object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().e != null && objectProxy.realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                return objectProxy.realmGet$proxyState().c.getIndex();
            }
        }
        Table table = realm.i.f(RealmRecentLocation.class);
        long tableNativePtr = table.a_5;
        RealmSchema schema = realm.i;
        schema.a();
        RealmRecentLocationColumnInfo columnInfo = (RealmRecentLocationColumnInfo) schema.f.a(RealmRecentLocation.class);
        long pkColumnIndex = columnInfo.localityIndex;
        String primaryKeyValue = ((com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface) object).realmGet$locality();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key leads to row creation; an existing row with the same locality is
        // overwritten in place.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$address = ((com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface) object).realmGet$address();
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
        } else {
            // nativeSetNull clears a column the object leaves null; without it an older value
            // would survive the update.
            Table.nativeSetNull(tableNativePtr, columnInfo.addressIndex, rowIndex, false);
        }
        String realmGet$country = ((com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface) object).realmGet$country();
        if (realmGet$country != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryIndex, rowIndex, realmGet$country, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.countryIndex, rowIndex, false);
        }
        Double realmGet$latitude = ((com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface) object).realmGet$latitude();
        if (realmGet$latitude != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeIndex, rowIndex, realmGet$latitude, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.latitudeIndex, rowIndex, false);
        }
        Double realmGet$longitude = ((com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface) object).realmGet$longitude();
        if (realmGet$longitude != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeIndex, rowIndex, realmGet$longitude, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.longitudeIndex, rowIndex, false);
        }
        Date realmGet$recentTimeStamp = ((com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface) object).realmGet$recentTimeStamp();
        if (realmGet$recentTimeStamp != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.recentTimeStampIndex, rowIndex, realmGet$recentTimeStamp.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.recentTimeStampIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. Table and column info are resolved once, cached objects are
     * skipped, and objects attached to this realm are recorded by their own row index. Every other
     * object is found or created by locality, with all its non-key columns overwritten.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.i.f(RealmRecentLocation.class);
        long tableNativePtr = table.a_5;
        RealmSchema schema = realm.i;
        schema.a();
        RealmRecentLocationColumnInfo columnInfo = (RealmRecentLocationColumnInfo) schema.f.a(RealmRecentLocation.class);
        long pkColumnIndex = columnInfo.localityIndex;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RealmRecentLocation) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().e != null && ((RealmObjectProxy)object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().c.getIndex());
                    continue;
                }
                String primaryKeyValue = ((com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface) object).realmGet$locality();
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
                String realmGet$address = ((com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface) object).realmGet$address();
                if (realmGet$address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.addressIndex, rowIndex, false);
                }
                String realmGet$country = ((com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface) object).realmGet$country();
                if (realmGet$country != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.countryIndex, rowIndex, realmGet$country, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.countryIndex, rowIndex, false);
                }
                Double realmGet$latitude = ((com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface) object).realmGet$latitude();
                if (realmGet$latitude != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeIndex, rowIndex, realmGet$latitude, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.latitudeIndex, rowIndex, false);
                }
                Double realmGet$longitude = ((com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface) object).realmGet$longitude();
                if (realmGet$longitude != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeIndex, rowIndex, realmGet$longitude, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.longitudeIndex, rowIndex, false);
                }
                Date realmGet$recentTimeStamp = ((com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface) object).realmGet$recentTimeStamp();
                if (realmGet$recentTimeStamp != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.recentTimeStampIndex, rowIndex, realmGet$recentTimeStamp.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.recentTimeStampIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Wraps row in a new proxy. It fills the shared context with realm, row, the
     * RealmRecentLocation column info from realm.k(), d false and e empty, then calls the
     * constructor, which reads these through realm$injectObjectContext. It calls objectContext.a()
     * afterwards.
     */
    public static com_zaldelor_model_realmobj_RealmRecentLocationRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
        RealmSchema schema = realm.k();
        schema.a();
        ColumnInfo columnInfo = schema.f.a(RealmRecentLocation.class);
        objectContext.a = realm;
        objectContext.b = row;
        objectContext.c = columnInfo;
        objectContext.d = false;
        objectContext.e = Collections.<String> emptyList();
        io.realm.com_zaldelor_model_realmobj_RealmRecentLocationRealmProxy obj = new io.realm.com_zaldelor_model_realmobj_RealmRecentLocationRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Sends all six values of newObject, nulls included, to nativeCreateOrUpdate, with true as the
     * fourth argument and the same-value choice as the fifth. It returns realmObject, the proxy
     * given by the caller, not newObject, and makes no new proxy.
     */
    public static RealmRecentLocation update(Realm realm, RealmRecentLocationColumnInfo columnInfo, RealmRecentLocation realmObject, RealmRecentLocation newObject, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface realmObjectSource = (com_zaldelor_model_realmobj_RealmRecentLocationRealmProxyInterface) newObject;
        Table table = realm.i.f(RealmRecentLocation.class);
        long maxColumnIndex = columnInfo.maxColumnIndex;
        OsSharedRealm sharedRealm = table.c_4;
        long sharedRealmPtr = sharedRealm.getNativePtr();
        long tableNativePtr = table.a_5;
        long builderPtr = OsObjectBuilder.nativeCreateBuilder(maxColumnIndex + 1L);
        NativeContext context = sharedRealm.context;
        // True only when the caller's flags include CHECK_SAME_VALUES_BEFORE_SET; the value goes
        // straight to nativeCreateOrUpdate.
        boolean ignoreFieldsWithSameValue = flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);

        String locality = realmObjectSource.realmGet$locality();
        if (locality == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.localityIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.localityIndex, locality);
        }
        String address = realmObjectSource.realmGet$address();
        if (address == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.addressIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.addressIndex, address);
        }
        String country = realmObjectSource.realmGet$country();
        if (country == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.countryIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.countryIndex, country);
        }
        Double latitude = realmObjectSource.realmGet$latitude();
        if (latitude == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.latitudeIndex);
        } else {
            OsObjectBuilder.nativeAddDouble(builderPtr, columnInfo.latitudeIndex, latitude);
        }
        Double longitude = realmObjectSource.realmGet$longitude();
        if (longitude == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.longitudeIndex);
        } else {
            OsObjectBuilder.nativeAddDouble(builderPtr, columnInfo.longitudeIndex, longitude);
        }
        Date recentTimeStamp = realmObjectSource.realmGet$recentTimeStamp();
        if (recentTimeStamp == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.recentTimeStampIndex);
        } else {
            OsObjectBuilder.nativeAddDate(builderPtr, columnInfo.recentTimeStampIndex, recentTimeStamp.getTime());
        }

        try {
            OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tableNativePtr, builderPtr, true, ignoreFieldsWithSameValue);
        } finally {
            OsObjectBuilder.nativeDestroyBuilder(builderPtr);
        }
        return realmObject;
    }

    /**
     * Built from the same three values that equals compares, so equal proxies always get equal
     * hashes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e.b_3.c_4;
        String tableName = proxyState.c.getTable().j();
        long rowIndex = proxyState.c.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits. For 5 the term is 5; for 2^32 + 5 the shift
        // gives 1, the XOR gives 2^32 + 4, and the int cast cuts that to 4.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share the b_3.c_4 string, the table name and the row index.
     * Separate proxy instances over one row therefore compare equal, and field values are never
     * compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared exactly, so a plain RealmRecentLocation with identical fields never
        // equals a proxy.
        if (o == null || com_zaldelor_model_realmobj_RealmRecentLocationRealmProxy.class != o.getClass()) return false;

        com_zaldelor_model_realmobj_RealmRecentLocationRealmProxy aRealmRecentLocation = (com_zaldelor_model_realmobj_RealmRecentLocationRealmProxy)o;

        String path = proxyState.e.b_3.c_4;
        String otherPath = aRealmRecentLocation.proxyState.e.b_3.c_4;
        // Null-safe: two null strings match, while one null and one non-null do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.c.getTable().j();
        String otherTableName = aRealmRecentLocation.proxyState.c.getTable().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.c.getIndex() != aRealmRecentLocation.proxyState.c.getIndex()) return false;

        return true;
    }
}
