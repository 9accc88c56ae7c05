/*
 * Maps a model object with two optional strings, two required doubles, a required long and a list
 * of linked RealmString objects onto one row of the "RealmActivityEventDetail" table. The static
 * schema description and the nested column-key class fix where each field lives, and every
 * accessor reads or writes the row through proxyState using those keys. A proxy is built by
 * newProxyInstance, which fills the thread-local object context that realm$injectObjectContext
 * reads. Static helpers copy unmanaged objects in, build objects from JSON, or detach managed
 * ones, passing a cache map down into the RealmString helpers so one source object maps to one
 * row. equals and hashCode identify a proxy by realm path, table name and row key.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.zaldelor.model.realmobj.RealmString;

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
 * Realm proxy for `com.zaldelor.model.realmobj.RealmActivityEventDetail` that delegates field access to the
 * managed row via the proxy state.
 */
public class com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxy
    extends com.zaldelor.model.realmobj.RealmActivityEventDetail
    implements RealmObjectProxy, com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface {

  /**
   * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance.
   */
  public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Describes the table as the model expects it. The last flag of each addPersistedProperty call
   * marks the column required: the two strings are nullable, while both doubles and the long are
   * required. That is why the JSON readers below throw on null for those three keys but accept
   * null for the strings.
   */
  public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // Table name, six persisted properties and zero computed ones; the count must match the
    // properties added below.
    final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmActivityEventDetail", 6, 0);
    // String "eventPlaceName"
    builder.addPersistedProperty("eventPlaceName", RealmFieldType.STRING, false, false, false);

    // String "eventPlaceAddress"
    builder.addPersistedProperty("eventPlaceAddress", RealmFieldType.STRING, false, false, false);

    // Double "eventPlaceLat"
    builder.addPersistedProperty("eventPlaceLat", RealmFieldType.DOUBLE, false, false, true);

    // Double "eventPlaceLng"
    builder.addPersistedProperty("eventPlaceLng", RealmFieldType.DOUBLE, false, false, true);

    // Long "eventTimeStamp"
    builder.addPersistedProperty("eventTimeStamp", RealmFieldType.INTEGER, false, false, true);

    // List "eventAttendeePics" of RealmString
    builder.addPersistedLinkProperty("eventAttendeePics", RealmFieldType.LIST, "RealmString");

    // Neither primary-key nor index flag is set on any column, so the table has no primary key and
    // rows are only ever found by key, never by value.
    return builder.build();
  }

  /**
   * Stays null until realm$injectObjectContext runs; every accessor dereferences it, so no
   * accessor may be called on a proxy that has not been injected.
   */
  public ProxyState<com.zaldelor.model.realmobj.RealmActivityEventDetail> proxyState;

  /**
   * Column keys for this object's realm, taken from the thread-local context at injection time;
   * all row reads and writes index through it.
   */
  public RealmActivityEventDetailColumnInfo columnInfo;

  /**
   * Column keys of the `RealmActivityEventDetail` table.
   */
  public static final class RealmActivityEventDetailColumnInfo extends ColumnInfo {

    /**
     * Column key, not a position, of the nullable place-name string; set once in the constructor
     * or overwritten by copy.
     */
    public long eventPlaceNameIndex;

    public long eventPlaceAddressIndex;

    public long eventPlaceLatIndex;

    public long eventPlaceLngIndex;

    public long eventTimeStampIndex;

    public long eventAttendeePicsIndex;

    /**
     * Highest column key in the table, used by copy to size the OsObjectBuilder so that every key
     * above fits.
     */
    public long maxColumnIndexValue;

    /**
     * Resolves each property name to its column key in the given schema; a renamed or missing
     * property makes the lookup for that name fail here rather than at first access.
     */
    public RealmActivityEventDetailColumnInfo(OsSchemaInfo schemaInfo) {
      // Reserves room for the six columns registered below.
      super(6, true);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmActivityEventDetail");
      this.eventPlaceNameIndex = addColumnDetails("eventPlaceName", "eventPlaceName", objectSchemaInfo);
      this.eventPlaceAddressIndex = addColumnDetails("eventPlaceAddress", "eventPlaceAddress", objectSchemaInfo);
      this.eventPlaceLatIndex = addColumnDetails("eventPlaceLat", "eventPlaceLat", objectSchemaInfo);
      this.eventPlaceLngIndex = addColumnDetails("eventPlaceLng", "eventPlaceLng", objectSchemaInfo);
      this.eventTimeStampIndex = addColumnDetails("eventTimeStamp", "eventTimeStamp", objectSchemaInfo);
      this.eventAttendeePicsIndex = addColumnDetails("eventAttendeePics", "eventAttendeePics", objectSchemaInfo);
      // Read after all six columns are registered so the builder in copy can address the largest
      // of them.
      this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
    }

    /**
     * Overwrites every key in dst with the matching key in src; both arguments must be this
     * subclass or the casts throw ClassCastException.
     */
    @Override
    public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final RealmActivityEventDetailColumnInfo src = (RealmActivityEventDetailColumnInfo) rawSrc;
      final RealmActivityEventDetailColumnInfo dst = (RealmActivityEventDetailColumnInfo) rawDst;
      dst.eventPlaceNameIndex = src.eventPlaceNameIndex;
      dst.eventPlaceAddressIndex = src.eventPlaceAddressIndex;
      dst.eventPlaceLatIndex = src.eventPlaceLatIndex;
      dst.eventPlaceLngIndex = src.eventPlaceLngIndex;
      dst.eventTimeStampIndex = src.eventTimeStampIndex;
      dst.eventAttendeePicsIndex = src.eventAttendeePicsIndex;
      dst.maxColumnIndexValue = src.maxColumnIndexValue;
    }
  }

  /**
   * Lazily built wrapper over the row's link list, reused by later calls to
   * realmGet$eventAttendeePics so the same RealmList instance is returned each time.
   */
  public RealmList<com.zaldelor.model.realmobj.RealmString> eventAttendeePicsRealmList;

  /**
   * proxyState must already be non-null when this body runs; marking it constructed switches every
   * setter from the under-construction branch to the checked, direct-write branch.
   */
  public com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxy() {
    proxyState.markConstructed();
  }

  /**
   * Entry point for building the column keys from a schema; it only delegates to the constructor.
   */
  public static RealmActivityEventDetailColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new RealmActivityEventDetailColumnInfo(schemaInfo);
  }

  /**
   * Copies the realm, row, default-value flag and excluded fields from the thread-local context
   * into a new ProxyState.
   */
  @Override
  public void realm$injectObjectContext() {
    // Returns early on a second call so an already injected proxy keeps its row and column keys.
    if (this.proxyState != null) {
      return;
    }
    // The context must have been filled beforehand, as newProxyInstance does; an empty context
    // would leave this proxy without a realm or row.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (RealmActivityEventDetailColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<com.zaldelor.model.realmobj.RealmActivityEventDetail>(this);

    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$eventPlaceName() {
    // Throws if the realm is closed or used from the wrong thread, so a stale proxy fails here
    // instead of reading an invalid row.
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.eventPlaceNameIndex);
  }

  @Override
  public void realmSet$eventPlaceName(String value) {
    // During construction, field initializers of the model run through these setters; whether they
    // reach the row depends on the accept-default flag from the context.
    if (proxyState.isUnderConstruction()) {
      // When defaults are not accepted, the initializer value is dropped and the column keeps
      // whatever the row already holds.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        // Writes through the table with the trailing true, which marks the value as a default
        // rather than an explicit user write.
        row.getTable().setNull(columnInfo.eventPlaceNameIndex, row.getIndex(), true);
        return;
      }
      row.getTable().setString(columnInfo.eventPlaceNameIndex, row.getIndex(), value, true);
      return;
    }

    // Outside construction every write is checked first; a null string clears the column, which
    // the schema allows because it is nullable.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.eventPlaceNameIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.eventPlaceNameIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$eventPlaceAddress() {
    // Same validity check as the other getters; a null column comes back as a Java null.
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.eventPlaceAddressIndex);
  }

  @Override
  public void realmSet$eventPlaceAddress(String value) {
    // Follows the same construction rules as the place-name setter: ignored without accepted
    // defaults, otherwise written as a default value.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.eventPlaceAddressIndex, row.getIndex(), true);
        return;
      }
      row.getTable().setString(columnInfo.eventPlaceAddressIndex, row.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.eventPlaceAddressIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.eventPlaceAddressIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public double realmGet$eventPlaceLat() {
    // Reads the required double; there is no null case because the column cannot hold null.
    proxyState.getRealm$realm().checkIfValid();
    return (double) proxyState.getRow$realm().getDouble(columnInfo.eventPlaceLatIndex);
  }

  @Override
  public void realmSet$eventPlaceLat(double value) {
    // Primitive setter, so there is no null branch; during construction the value is written only
    // when defaults are accepted.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setDouble(columnInfo.eventPlaceLatIndex, row.getIndex(), value, true);
      return;
    }

    // Direct write on a constructed proxy after the validity check.
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setDouble(columnInfo.eventPlaceLatIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public double realmGet$eventPlaceLng() {
    proxyState.getRealm$realm().checkIfValid();
    return (double) proxyState.getRow$realm().getDouble(columnInfo.eventPlaceLngIndex);
  }

  @Override
  public void realmSet$eventPlaceLng(double value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // Writes the longitude as a default value while the object is still being built.
      row.getTable().setDouble(columnInfo.eventPlaceLngIndex, row.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setDouble(columnInfo.eventPlaceLngIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$eventTimeStamp() {
    proxyState.getRealm$realm().checkIfValid();
    // Returns the stored long as is; no unit conversion is applied.
    return (long) proxyState.getRow$realm().getLong(columnInfo.eventTimeStampIndex);
  }

  @Override
  public void realmSet$eventTimeStamp(long value) {
    // Same construction rule as the double setters, writing the long as a default value.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.eventTimeStampIndex, row.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.eventTimeStampIndex, value);
  }

  @Override
  public RealmList<com.zaldelor.model.realmobj.RealmString> realmGet$eventAttendeePics() {
    // The validity check runs even when the cached list is returned, so a closed realm still
    // throws here.
    proxyState.getRealm$realm().checkIfValid();
    // use the cached value if available
    if (eventAttendeePicsRealmList != null) {
      return eventAttendeePicsRealmList;
    } else {
      // First call only: wraps the row's native link list for this column and stores the wrapper
      // in eventAttendeePicsRealmList.
      OsList osList = proxyState.getRow$realm().getModelList(columnInfo.eventAttendeePicsIndex);
      eventAttendeePicsRealmList = new RealmList<com.zaldelor.model.realmobj.RealmString>(RealmString.class, osList, proxyState.getRealm$realm());
      return eventAttendeePicsRealmList;
    }
  }

  /**
   * Replaces the row's links with the elements of value. Unlike the scalar setters, the
   * construction branch does not return after preparing the list; it falls through to the link
   * writing below.
   */
  @Override
  public void realmSet$eventAttendeePics(RealmList<com.zaldelor.model.realmobj.RealmString> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // The JSON object path lists this field as excluded when it supplies the list itself, so the
      // initializer's default list is not written first.
      if (proxyState.getExcludeFields$realm().contains("eventAttendeePics")) {
        return;
      }
      // An unmanaged list cannot be linked directly, so a new list is built in which every
      // unmanaged element is copied into the realm and managed or null elements are kept as they
      // are.
      if (value != null && !value.isManaged()) {
        // The cast assumes the proxy belongs to a Realm, since copyToRealm is called on it below.
        final Realm realm = (Realm) proxyState.getRealm$realm();
        final RealmList<com.zaldelor.model.realmobj.RealmString> original = value;
        value = new RealmList<com.zaldelor.model.realmobj.RealmString>();
        for (com.zaldelor.model.realmobj.RealmString item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.copyToRealm(item));
          }
        }
      }
    }

    // Reached both by ordinary writes and by the construction branch above, so both paths end with
    // the links rewritten.
    proxyState.getRealm$realm().checkIfValid();
    OsList links = proxyState.getRow$realm().getModelList(columnInfo.eventAttendeePicsIndex);
    // Equal sizes are overwritten in place with setRow; otherwise all links are removed and
    // re-added. Example: three existing links and a new list of three cause three setRow calls; a
    // new list of two causes removeAll and then two addRow calls.
    if (value != null && value.size() == links.size()) {
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        com.zaldelor.model.realmobj.RealmString linkedObject = value.get(i);
        // Rejects an element that is not a valid managed object of this realm before its row key
        // is read below.
        proxyState.checkValidObject(linkedObject);
        // The element must be a proxy for the cast to work, which checkValidObject just required;
        // its row key becomes link i.
        links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
      }
    } else {
      // Runs before the null test, so setting null leaves the row with an empty link list rather
      // than the old links.
      links.removeAll();
      if (value == null) {
        // Unmanaged RealmList can be null but not managed one.
        return;
      }
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        com.zaldelor.model.realmobj.RealmString linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
      }
    }
  }

  /**
   * Fills the thread-local context, constructs the proxy so it picks the row up through injection,
   * then clears the context. Defaults are not accepted and no fields are excluded, so field
   * initializers leave the existing row untouched.
   */
  public static com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.zaldelor.model.realmobj.RealmActivityEventDetail.class), false, Collections.<String>emptyList());
    com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxy obj = new com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxy();
    // Cleared right after construction so the next proxy built on this thread cannot reuse this
    // row by mistake.
    objectContext.clear();
    return obj;
  }

  /**
   * Returns the object itself when it is already managed by a realm with the same path, a cached
   * copy when this call chain has already copied it, and otherwise a fresh copy.
   */
  public static com.zaldelor.model.realmobj.RealmActivityEventDetail copyOrUpdate(Realm realm, RealmActivityEventDetailColumnInfo columnInfo, com.zaldelor.model.realmobj.RealmActivityEventDetail object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
      final BaseRealm realmSource = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
      // A managed object from a realm opened on another thread is refused outright, even when the
      // path matches.
      if (realmSource.threadId != realm.threadId) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
      }
      // Same file and same thread: the object already lives here, so nothing is copied.
      if (realmSource.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The cache is keyed by the source object, so an object reached twice, through a repeated list
    // element or a cycle, maps to the single row created the first time.
    RealmModel realmObject = cache.get(object);
    if (realmObject != null) {
      return (com.zaldelor.model.realmobj.RealmActivityEventDetail) realmObject;
    }

    return copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Creates a new row from the scalar fields in one builder call, registers the proxy in the
   * cache, then links the list elements, copying each RealmString that the cache does not already
   * hold.
   */
  public static com.zaldelor.model.realmobj.RealmActivityEventDetail copy(Realm realm, RealmActivityEventDetailColumnInfo columnInfo, com.zaldelor.model.realmobj.RealmActivityEventDetail newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (com.zaldelor.model.realmobj.RealmActivityEventDetail) cachedRealmObject;
    }

    com.zaldelor.model.realmobj.RealmActivityEventDetail realmObjectSource = newObject;

    Table table = realm.getTable(com.zaldelor.model.realmobj.RealmActivityEventDetail.class);
    // The builder is sized by the largest column key so every key added below fits.
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

    builder.addString(columnInfo.eventPlaceNameIndex, realmObjectSource.realmGet$eventPlaceName());
    builder.addString(columnInfo.eventPlaceAddressIndex, realmObjectSource.realmGet$eventPlaceAddress());
    builder.addDouble(columnInfo.eventPlaceLatIndex, realmObjectSource.realmGet$eventPlaceLat());
    builder.addDouble(columnInfo.eventPlaceLngIndex, realmObjectSource.realmGet$eventPlaceLng());
    builder.addInteger(columnInfo.eventTimeStampIndex, realmObjectSource.realmGet$eventTimeStamp());

    // All five scalars are written together here; the list is handled only after the row exists,
    // because links need the new row.
    UncheckedRow row = builder.createNewObject();
    com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxy realmObjectCopy = newProxyInstance(realm, row);
    // Put into the cache before the list is walked, so any path leading back to this source object
    // resolves to this row instead of copying it again.
    cache.put(newObject, realmObjectCopy);

    RealmList<com.zaldelor.model.realmobj.RealmString> ueventAttendeePicsList = realmObjectSource.realmGet$eventAttendeePics();
    // A null source list leaves the new row's list empty; an empty source list also ends with no
    // links, since clear runs and the loop does nothing.
    if (ueventAttendeePicsList != null) {
      RealmList<com.zaldelor.model.realmobj.RealmString> ueventAttendeePicsRealmList = realmObjectCopy.realmGet$eventAttendeePics();
      ueventAttendeePicsRealmList.clear();
      for (int i = 0; i < ueventAttendeePicsList.size(); i++) {
        com.zaldelor.model.realmobj.RealmString ueventAttendeePicsItem = ueventAttendeePicsList.get(i);
        // Element already copied earlier in this call chain: link to that row instead of creating
        // a duplicate.
        com.zaldelor.model.realmobj.RealmString cacheueventAttendeePics = (com.zaldelor.model.realmobj.RealmString) cache.get(ueventAttendeePicsItem);
        if (cacheueventAttendeePics != null) {
          ueventAttendeePicsRealmList.add(cacheueventAttendeePics);
        } else {
          // Otherwise the element goes through RealmString's copyOrUpdate with its own column
          // keys, passing on the same update flag, cache and import flags.
          ueventAttendeePicsRealmList.add(com_zaldelor_model_realmobj_RealmStringRealmProxy.copyOrUpdate(realm, (com_zaldelor_model_realmobj_RealmStringRealmProxy.RealmStringColumnInfo) realm.getSchema().getColumnInfo(com.zaldelor.model.realmobj.RealmString.class), ueventAttendeePicsItem, update, cache, flags));
        }
      }
    }

    return realmObjectCopy;
  }

  /**
   * Creates a managed row first and then applies only the keys present in the JSON; absent keys
   * keep what the row got at creation, including accepted field defaults. The update flag is used
   * only for the nested RealmString objects.
   */
  public static com.zaldelor.model.realmobj.RealmActivityEventDetail createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    // When the JSON carries the list, the field is excluded from default handling so the
    // initializer list is not written before the JSON list replaces it.
    final List<String> excludeFields = new ArrayList<String>(1);
    if (json.has("eventAttendeePics")) {
      excludeFields.add("eventAttendeePics");
    }
    // The true argument accepts field defaults during creation, apart from the excluded fields.
    com.zaldelor.model.realmobj.RealmActivityEventDetail obj = realm.createObjectInternal(com.zaldelor.model.realmobj.RealmActivityEventDetail.class, true, excludeFields);
    // A JSON null clears the nullable string; a present value is written through the setter.
    if (json.has("eventPlaceName")) {
      if (json.isNull("eventPlaceName")) {
        ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) obj).realmSet$eventPlaceName(null);
      } else {
        ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) obj).realmSet$eventPlaceName((String)json.getString("eventPlaceName"));
      }
    }
    if (json.has("eventPlaceAddress")) {
      if (json.isNull("eventPlaceAddress")) {
        ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) obj).realmSet$eventPlaceAddress(null);
      } else {
        ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) obj).realmSet$eventPlaceAddress((String)json.getString("eventPlaceAddress"));
      }
    }
    // Null is refused for the required double. The row from createObjectInternal already exists
    // when this throws.
    if (json.has("eventPlaceLat")) {
      if (json.isNull("eventPlaceLat")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'eventPlaceLat' to null.");
      } else {
        ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) obj).realmSet$eventPlaceLat((double)json.getDouble("eventPlaceLat"));
      }
    }
    if (json.has("eventPlaceLng")) {
      if (json.isNull("eventPlaceLng")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'eventPlaceLng' to null.");
      } else {
        ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) obj).realmSet$eventPlaceLng((double)json.getDouble("eventPlaceLng"));
      }
    }
    // getLong applies org.json's coercion, so a numeric string such as "1500" is also accepted.
    if (json.has("eventTimeStamp")) {
      if (json.isNull("eventTimeStamp")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'eventTimeStamp' to null.");
      } else {
        ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) obj).realmSet$eventTimeStamp((long)json.getLong("eventTimeStamp"));
      }
    }
    // JSON null calls the setter with null, which empties the link list; an array replaces the
    // current links with freshly built elements.
    if (json.has("eventAttendeePics")) {
      if (json.isNull("eventAttendeePics")) {
        ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) obj).realmSet$eventAttendeePics(null);
      } else {
        ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) obj).realmGet$eventAttendeePics().clear();
        // Every array element must be a JSON object, since getJSONObject throws JSONException for
        // anything else.
        JSONArray array = json.getJSONArray("eventAttendeePics");
        for (int i = 0; i < array.length(); i++) {
          // Each element becomes its own RealmString through that class's JSON reader, honouring
          // the same update flag.
          com.zaldelor.model.realmobj.RealmString item = com_zaldelor_model_realmobj_RealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
          ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) obj).realmGet$eventAttendeePics().add(item);
        }
      }
    }
    return obj;
  }

  /**
   * Reads one JSON object from the stream into an unmanaged instance and copies it into the realm
   * only after the closing brace. Keys may arrive in any order and unknown keys are skipped.
   */
  @TargetApi(11)
  public static com.zaldelor.model.realmobj.RealmActivityEventDetail createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    // Plain unmanaged instance, so the setters below write to the model's fields, not to a row.
    com.zaldelor.model.realmobj.RealmActivityEventDetail obj = new com.zaldelor.model.realmobj.RealmActivityEventDetail();
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("eventPlaceName")) {
        // A JSON null must be consumed with skipValue before the reader can move on to the next
        // name.
        if (reader.peek() != JsonToken.NULL) {
          ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) obj).realmSet$eventPlaceName((String)reader.nextString());
        } else {
          // The null token is consumed first, so the reader stays positioned at the next name.
          reader.skipValue();
          ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) obj).realmSet$eventPlaceName(null);
        }
      } else if (name.equals("eventPlaceAddress")) {
        if (reader.peek() != JsonToken.NULL) {
          ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) obj).realmSet$eventPlaceAddress((String)reader.nextString());
        } else {
          reader.skipValue();
          ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) obj).realmSet$eventPlaceAddress(null);
        }
      } else if (name.equals("eventPlaceLat")) {
        if (reader.peek() != JsonToken.NULL) {
          ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) obj).realmSet$eventPlaceLat((double)reader.nextDouble());
        } else {
          // The null token is consumed before throwing, though the object read is abandoned
          // anyway.
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'eventPlaceLat' to null.");
        }
      } else if (name.equals("eventPlaceLng")) {
        if (reader.peek() != JsonToken.NULL) {
          ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) obj).realmSet$eventPlaceLng((double)reader.nextDouble());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'eventPlaceLng' to null.");
        }
      } else if (name.equals("eventTimeStamp")) {
        if (reader.peek() != JsonToken.NULL) {
          ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) obj).realmSet$eventTimeStamp((long)reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'eventTimeStamp' to null.");
        }
      } else if (name.equals("eventAttendeePics")) {
        // A new empty list is set before reading, so a repeated key in the stream replaces rather
        // than extends the earlier list.
        if (reader.peek() != JsonToken.NULL) {
          ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) obj).realmSet$eventAttendeePics(new RealmList<com.zaldelor.model.realmobj.RealmString>());
          reader.beginArray();
          while (reader.hasNext()) {
            // Each array element is read by RealmString's stream reader, which consumes that
            // element's whole object.
            com.zaldelor.model.realmobj.RealmString item = com_zaldelor_model_realmobj_RealmStringRealmProxy.createUsingJsonStream(realm, reader);
            ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) obj).realmGet$eventAttendeePics().add(item);
          }
          reader.endArray();
        } else {
          reader.skipValue();
          ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) obj).realmSet$eventAttendeePics(null);
        }
      } else {
        // Unknown keys are skipped whole, including nested objects or arrays.
        reader.skipValue();
      }
    }
    reader.endObject();
    // Only now does the data reach the realm; if any read above throws, nothing from this object
    // has been copied.
    return realm.copyToRealm(obj);
  }

  /**
   * Writes the object as a new row with direct native setters and returns the row key without
   * creating a proxy. An object already managed by a realm with the same path returns its existing
   * key unchanged.
   */
  public static long insert(Realm realm, com.zaldelor.model.realmobj.RealmActivityEventDetail object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.getTable(com.zaldelor.model.realmobj.RealmActivityEventDetail.class);
    long tableNativePtr = table.getNativePtr();
    RealmActivityEventDetailColumnInfo columnInfo = (RealmActivityEventDetailColumnInfo) realm.getSchema().getColumnInfo(com.zaldelor.model.realmobj.RealmActivityEventDetail.class);
    // A new row is created on every call that gets past the check above, since the table has no
    // primary key to match against.
    long objKey = OsObject.createRow(table);
    // Recorded before the list is written so a nested reference back to this object reuses the key
    // instead of inserting again.
    cache.put(object, objKey);
    String realmGet$eventPlaceName = ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) object).realmGet$eventPlaceName();
    // A null string is skipped, leaving the column as the new row holds it; insertOrUpdate writes
    // an explicit null instead.
    if (realmGet$eventPlaceName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.eventPlaceNameIndex, objKey, realmGet$eventPlaceName, false);
    }
    String realmGet$eventPlaceAddress = ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) object).realmGet$eventPlaceAddress();
    if (realmGet$eventPlaceAddress != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.eventPlaceAddressIndex, objKey, realmGet$eventPlaceAddress, false);
    }
    // Primitive fields are always written, so a never-set field on an unmanaged object is stored
    // as 0.0 or 0.
    Table.nativeSetDouble(tableNativePtr, columnInfo.eventPlaceLatIndex, objKey, ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) object).realmGet$eventPlaceLat(), false);
    Table.nativeSetDouble(tableNativePtr, columnInfo.eventPlaceLngIndex, objKey, ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) object).realmGet$eventPlaceLng(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.eventTimeStampIndex, objKey, ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) object).realmGet$eventTimeStamp(), false);

    RealmList<com.zaldelor.model.realmobj.RealmString> eventAttendeePicsList = ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) object).realmGet$eventAttendeePics();
    if (eventAttendeePicsList != null) {
      // Wraps the link list of the new row by its key.
      OsList eventAttendeePicsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.eventAttendeePicsIndex);
      for (com.zaldelor.model.realmobj.RealmString eventAttendeePicsItem : eventAttendeePicsList) {
        // A RealmString already inserted in this call chain is linked by its cached key; otherwise
        // it is inserted first. Example: a list holding the same element twice inserts one row and
        // adds two links to it.
        Long cacheItemIndexeventAttendeePics = cache.get(eventAttendeePicsItem);
        if (cacheItemIndexeventAttendeePics == null) {
          cacheItemIndexeventAttendeePics = com_zaldelor_model_realmobj_RealmStringRealmProxy.insert(realm, eventAttendeePicsItem, cache);
        }
        eventAttendeePicsOsList.addRow(cacheItemIndexeventAttendeePics);
      }
    }

    return objKey;
  }

  /**
   * Bulk form of insert that shares one table, pointer and column-key lookup across all objects
   * from the iterator.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.getTable(com.zaldelor.model.realmobj.RealmActivityEventDetail.class);
    long tableNativePtr = table.getNativePtr();
    RealmActivityEventDetailColumnInfo columnInfo = (RealmActivityEventDetailColumnInfo) realm.getSchema().getColumnInfo(com.zaldelor.model.realmobj.RealmActivityEventDetail.class);
    com.zaldelor.model.realmobj.RealmActivityEventDetail object = null;
    while (objects.hasNext()) {
      object = (com.zaldelor.model.realmobj.RealmActivityEventDetail) objects.next();
      // Objects already in the cache, such as a duplicate in the iterator or one inserted through
      // a nested list, are not written again.
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy
          && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
          && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        // A managed object of this same realm is only recorded with its existing key; no row is
        // written for it.
        cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
        continue;
      }
      // The rest of the loop body matches the single-object insert.
      long objKey = OsObject.createRow(table);
      cache.put(object, objKey);
      String realmGet$eventPlaceName = ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) object).realmGet$eventPlaceName();
      if (realmGet$eventPlaceName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.eventPlaceNameIndex, objKey, realmGet$eventPlaceName, false);
      }
      String realmGet$eventPlaceAddress = ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) object).realmGet$eventPlaceAddress();
      if (realmGet$eventPlaceAddress != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.eventPlaceAddressIndex, objKey, realmGet$eventPlaceAddress, false);
      }
      Table.nativeSetDouble(tableNativePtr, columnInfo.eventPlaceLatIndex, objKey, ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) object).realmGet$eventPlaceLat(), false);
      Table.nativeSetDouble(tableNativePtr, columnInfo.eventPlaceLngIndex, objKey, ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) object).realmGet$eventPlaceLng(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.eventTimeStampIndex, objKey, ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) object).realmGet$eventTimeStamp(), false);

      RealmList<com.zaldelor.model.realmobj.RealmString> eventAttendeePicsList = ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) object).realmGet$eventAttendeePics();
      if (eventAttendeePicsList != null) {
        OsList eventAttendeePicsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.eventAttendeePicsIndex);
        for (com.zaldelor.model.realmobj.RealmString eventAttendeePicsItem : eventAttendeePicsList) {
          Long cacheItemIndexeventAttendeePics = cache.get(eventAttendeePicsItem);
          if (cacheItemIndexeventAttendeePics == null) {
            cacheItemIndexeventAttendeePics = com_zaldelor_model_realmobj_RealmStringRealmProxy.insert(realm, eventAttendeePicsItem, cache);
          }
          eventAttendeePicsOsList.addRow(cacheItemIndexeventAttendeePics);
        }
      }

    }
  }

  /**
   * Writes the object as a row and returns its key. With no primary key to match, every unmanaged
   * object gets a new row here too; unlike insert, null strings are written as explicit nulls and
   * nested elements go through RealmString's insertOrUpdate.
   */
  public static long insertOrUpdate(Realm realm, com.zaldelor.model.realmobj.RealmActivityEventDetail object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.getTable(com.zaldelor.model.realmobj.RealmActivityEventDetail.class);
    long tableNativePtr = table.getNativePtr();
    RealmActivityEventDetailColumnInfo columnInfo = (RealmActivityEventDetailColumnInfo) realm.getSchema().getColumnInfo(com.zaldelor.model.realmobj.RealmActivityEventDetail.class);
    long objKey = OsObject.createRow(table);
    cache.put(object, objKey);
    String realmGet$eventPlaceName = ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) object).realmGet$eventPlaceName();
    if (realmGet$eventPlaceName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.eventPlaceNameIndex, objKey, realmGet$eventPlaceName, false);
    } else {
      // Explicit null, so the column ends null whatever the row held before.
      Table.nativeSetNull(tableNativePtr, columnInfo.eventPlaceNameIndex, objKey, false);
    }
    String realmGet$eventPlaceAddress = ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) object).realmGet$eventPlaceAddress();
    if (realmGet$eventPlaceAddress != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.eventPlaceAddressIndex, objKey, realmGet$eventPlaceAddress, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.eventPlaceAddressIndex, objKey, false);
    }
    Table.nativeSetDouble(tableNativePtr, columnInfo.eventPlaceLatIndex, objKey, ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) object).realmGet$eventPlaceLat(), false);
    Table.nativeSetDouble(tableNativePtr, columnInfo.eventPlaceLngIndex, objKey, ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) object).realmGet$eventPlaceLng(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.eventTimeStampIndex, objKey, ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) object).realmGet$eventTimeStamp(), false);

    // The list is wrapped before comparing sizes so the branch below can choose between
    // overwriting in place and rebuilding.
    OsList eventAttendeePicsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.eventAttendeePicsIndex);
    RealmList<com.zaldelor.model.realmobj.RealmString> eventAttendeePicsList = ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) object).realmGet$eventAttendeePics();
    // Example: two current links and a source list of two give two setRow calls at indexes 0 and
    // 1; a source list of three instead removes both links and adds three.
    if (eventAttendeePicsList != null && eventAttendeePicsList.size() == eventAttendeePicsOsList.size()) {
      // For lists of equal lengths, we need to set each element directly
      int objects = eventAttendeePicsList.size();
      for (int i = 0; i < objects; i++) {
        com.zaldelor.model.realmobj.RealmString eventAttendeePicsItem = eventAttendeePicsList.get(i);
        Long cacheItemIndexeventAttendeePics = cache.get(eventAttendeePicsItem);
        if (cacheItemIndexeventAttendeePics == null) {
          // An element not yet in the cache is written through insertOrUpdate, which caches its
          // key for later repeats.
          cacheItemIndexeventAttendeePics = com_zaldelor_model_realmobj_RealmStringRealmProxy.insertOrUpdate(realm, eventAttendeePicsItem, cache);
        }
        eventAttendeePicsOsList.setRow(i, cacheItemIndexeventAttendeePics);
      }
    } else {
      // Otherwise, remove the current association and recreate it
      eventAttendeePicsOsList.removeAll();
      if (eventAttendeePicsList != null) {
        for (com.zaldelor.model.realmobj.RealmString eventAttendeePicsItem : eventAttendeePicsList) {
          Long cacheItemIndexeventAttendeePics = cache.get(eventAttendeePicsItem);
          if (cacheItemIndexeventAttendeePics == null) {
            cacheItemIndexeventAttendeePics = com_zaldelor_model_realmobj_RealmStringRealmProxy.insertOrUpdate(realm, eventAttendeePicsItem, cache);
          }
          eventAttendeePicsOsList.addRow(cacheItemIndexeventAttendeePics);
        }
      }
    }

    return objKey;
  }

  /**
   * Bulk form of insertOrUpdate; each object goes through the same cache and same-realm checks as
   * the bulk insert before its row is written.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.getTable(com.zaldelor.model.realmobj.RealmActivityEventDetail.class);
    long tableNativePtr = table.getNativePtr();
    RealmActivityEventDetailColumnInfo columnInfo = (RealmActivityEventDetailColumnInfo) realm.getSchema().getColumnInfo(com.zaldelor.model.realmobj.RealmActivityEventDetail.class);
    com.zaldelor.model.realmobj.RealmActivityEventDetail object = null;
    while (objects.hasNext()) {
      object = (com.zaldelor.model.realmobj.RealmActivityEventDetail) objects.next();
      // An object seen earlier in this run, whether top-level or nested, is skipped.
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy
          && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
          && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
        continue;
      }
      // The body from here matches the single-object insertOrUpdate: explicit nulls for absent
      // strings and per-element insertOrUpdate for the list.
      long objKey = OsObject.createRow(table);
      cache.put(object, objKey);
      String realmGet$eventPlaceName = ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) object).realmGet$eventPlaceName();
      if (realmGet$eventPlaceName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.eventPlaceNameIndex, objKey, realmGet$eventPlaceName, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.eventPlaceNameIndex, objKey, false);
      }
      String realmGet$eventPlaceAddress = ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) object).realmGet$eventPlaceAddress();
      if (realmGet$eventPlaceAddress != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.eventPlaceAddressIndex, objKey, realmGet$eventPlaceAddress, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.eventPlaceAddressIndex, objKey, false);
      }
      Table.nativeSetDouble(tableNativePtr, columnInfo.eventPlaceLatIndex, objKey, ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) object).realmGet$eventPlaceLat(), false);
      Table.nativeSetDouble(tableNativePtr, columnInfo.eventPlaceLngIndex, objKey, ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) object).realmGet$eventPlaceLng(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.eventTimeStampIndex, objKey, ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) object).realmGet$eventTimeStamp(), false);

      OsList eventAttendeePicsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.eventAttendeePicsIndex);
      RealmList<com.zaldelor.model.realmobj.RealmString> eventAttendeePicsList = ((com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface) object).realmGet$eventAttendeePics();
      // The counter is named objectsCount because objects already names the iterator parameter.
      if (eventAttendeePicsList != null && eventAttendeePicsList.size() == eventAttendeePicsOsList.size()) {
        // For lists of equal lengths, we need to set each element directly
        int objectsCount = eventAttendeePicsList.size();
        for (int i = 0; i < objectsCount; i++) {
          com.zaldelor.model.realmobj.RealmString eventAttendeePicsItem = eventAttendeePicsList.get(i);
          Long cacheItemIndexeventAttendeePics = cache.get(eventAttendeePicsItem);
          if (cacheItemIndexeventAttendeePics == null) {
            cacheItemIndexeventAttendeePics = com_zaldelor_model_realmobj_RealmStringRealmProxy.insertOrUpdate(realm, eventAttendeePicsItem, cache);
          }
          eventAttendeePicsOsList.setRow(i, cacheItemIndexeventAttendeePics);
        }
      } else {
        // Otherwise, remove the current association and recreate it
        eventAttendeePicsOsList.removeAll();
        if (eventAttendeePicsList != null) {
          for (com.zaldelor.model.realmobj.RealmString eventAttendeePicsItem : eventAttendeePicsList) {
            Long cacheItemIndexeventAttendeePics = cache.get(eventAttendeePicsItem);
            if (cacheItemIndexeventAttendeePics == null) {
              cacheItemIndexeventAttendeePics = com_zaldelor_model_realmobj_RealmStringRealmProxy.insertOrUpdate(realm, eventAttendeePicsItem, cache);
            }
            eventAttendeePicsOsList.addRow(cacheItemIndexeventAttendeePics);
          }
        }
      }

    }
  }

  /**
   * Lets code holding only the RealmObjectProxy interface reach the realm and row of this proxy.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Returns the shared schema built at class load, not a new one.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Builds an unmanaged copy following links up to maxDepth. Null input or a depth beyond the
   * limit yields null, and the cache ensures each managed object becomes one unmanaged instance
   * that keeps its shallowest depth.
   */
  public static com.zaldelor.model.realmobj.RealmActivityEventDetail createDetachedCopy(com.zaldelor.model.realmobj.RealmActivityEventDetail realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // Example: with maxDepth 0 the top object is copied at depth 0 and its list is set to null; a
    // RealmString reached at depth 1 would exceed the limit and come back null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    // Check for cached object
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    com.zaldelor.model.realmobj.RealmActivityEventDetail unmanagedObject;
    // First time this object is seen: create the copy and record the depth at which it was
    // reached.
    if (cachedObject == null) {
      unmanagedObject = new com.zaldelor.model.realmobj.RealmActivityEventDetail();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (com.zaldelor.model.realmobj.RealmActivityEventDetail) cachedObject.object;
      }
      unmanagedObject = (com.zaldelor.model.realmobj.RealmActivityEventDetail) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    com.zaldelor.model.realmobj.RealmActivityEventDetail unmanagedCopy = unmanagedObject;
    com.zaldelor.model.realmobj.RealmActivityEventDetail realmSource = realmObject;

    // Scalars are copied by value into the unmanaged instance through its setters.
    unmanagedCopy.realmSet$eventPlaceName(realmSource.realmGet$eventPlaceName());
    unmanagedCopy.realmSet$eventPlaceAddress(realmSource.realmGet$eventPlaceAddress());
    unmanagedCopy.realmSet$eventPlaceLat(realmSource.realmGet$eventPlaceLat());
    unmanagedCopy.realmSet$eventPlaceLng(realmSource.realmGet$eventPlaceLng());
    unmanagedCopy.realmSet$eventTimeStamp(realmSource.realmGet$eventTimeStamp());

    // Deep copy of eventAttendeePics
    if (currentDepth == maxDepth) {
      unmanagedCopy.realmSet$eventAttendeePics(null);
    } else {
      RealmList<com.zaldelor.model.realmobj.RealmString> managedeventAttendeePicsList = realmSource.realmGet$eventAttendeePics();
      RealmList<com.zaldelor.model.realmobj.RealmString> unmanagedeventAttendeePicsList = new RealmList<com.zaldelor.model.realmobj.RealmString>();
      // The list is attached before its elements are copied, so the copy holds the list even while
      // elements are still being filled in.
      unmanagedCopy.realmSet$eventAttendeePics(unmanagedeventAttendeePicsList);
      int nextDepth = currentDepth + 1;
      // Assumes the source list is non-null, which holds for a managed source since its getter
      // always wraps the row's list.
      int size = managedeventAttendeePicsList.size();
      for (int i = 0; i < size; i++) {
        // Each element is detached one level deeper and shares the same cache with the rest of
        // this copy.
        com.zaldelor.model.realmobj.RealmString item = com_zaldelor_model_realmobj_RealmStringRealmProxy.createDetachedCopy(managedeventAttendeePicsList.get(i), nextDepth, maxDepth, cache);
        unmanagedeventAttendeePicsList.add(item);
      }
    }

    return unmanagedObject;
  }

  /**
   * Shows each field in order as {name:value}; the list appears only as its size. Example:
   * "RealmActivityEventDetail =
   * proxy[{eventPlaceName:null},...,{eventAttendeePics:RealmList<RealmString>[2]}]".
   */
  @Override
  public String toString() {
    // An invalid proxy, for example one whose row was deleted, prints a fixed text instead of
    // reading the row.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("RealmActivityEventDetail = proxy[");
      stringBuilder.append("{eventPlaceName:");
      // A null string is printed as the word null rather than passing a null into the builder.
      stringBuilder.append(realmGet$eventPlaceName() != null ? realmGet$eventPlaceName() : "null");
      stringBuilder.append("}");
      stringBuilder.append(",");
      stringBuilder.append("{eventPlaceAddress:");
      stringBuilder.append(realmGet$eventPlaceAddress() != null ? realmGet$eventPlaceAddress() : "null");
      stringBuilder.append("}");
      stringBuilder.append(",");
      stringBuilder.append("{eventPlaceLat:");
      stringBuilder.append(realmGet$eventPlaceLat());
      stringBuilder.append("}");
      stringBuilder.append(",");
      stringBuilder.append("{eventPlaceLng:");
      stringBuilder.append(realmGet$eventPlaceLng());
      stringBuilder.append("}");
      stringBuilder.append(",");
      stringBuilder.append("{eventTimeStamp:");
      stringBuilder.append(realmGet$eventTimeStamp());
      stringBuilder.append("}");
      stringBuilder.append(",");
      stringBuilder.append("{eventAttendeePics:");
      // Only the element count is printed; the linked RealmString values are not read.
      stringBuilder.append("RealmList<RealmString>[").append(realmGet$eventAttendeePics().size()).append("]");
      stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Mixes realm path, table name and row key with the usual 17 and 31 multipliers, matching the
   * three values equals compares, so equal proxies always hash alike. Example: row key 5 adds 5 in
   * the last step, since 5 >>> 32 is 0.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit key into an int by XOR-ing its upper and lower halves before the cast.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Two proxies are equal when they point to the same row key in the same table of a realm with
   * the same path, regardless of field values.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    // Requires this exact class, so an unmanaged model instance is never equal to a proxy, even
    // with identical field values.
    if (com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxy.class != o.getClass()) return false;

    com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxy aRealmActivityEventDetail = (com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxy)o;

    String path = proxyState.getRealm$realm().getPath();
    String otherPath = aRealmActivityEventDetail.proxyState.getRealm$realm().getPath();
    // Null-tolerant path comparison: two null paths match, and a null against a non-null path does
    // not.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aRealmActivityEventDetail.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Compared last, after path and table, since a row key is meaningful only within one table.
    if (proxyState.getRow$realm().getIndex() != aRealmActivityEventDetail.proxyState.getRow$realm().getIndex()) return false;

    return true;
  }

  /**
   * Returns the plain table and class name without package.
   */
  public static String getSimpleClassName() {
    return "RealmActivityEventDetail";
  }
}
