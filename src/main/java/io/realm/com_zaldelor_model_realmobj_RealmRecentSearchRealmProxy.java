/*
 * Maps RealmRecentSearch objects onto rows of the RealmRecentSearch table. Each row has a required
 * long primary key searchId, two nullable strings (skill and searchType), and three single-object
 * links: two to RealmSkillCategoryInfo and one to Profession. A proxy instance reads and writes
 * its row through proxyState and the column keys in RealmRecentSearchColumnInfo. The static
 * methods move whole objects in from a JSONObject, a JsonReader stream, or a plain object
 * (copyOrUpdate, copy, update, insert, insertOrUpdate), and back out as unmanaged copies
 * (createDetachedCopy). Every path that builds a proxy first fills BaseRealm.objectContext, then
 * constructs, then clears it, because the constructor only works once realm$injectObjectContext
 * has taken its state from that context. Linked objects are passed to the matching methods of the
 * RealmSkillCategoryInfo and Profession proxies, sharing one cache so each source object is
 * written once per call.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import app.util2.AppHelpers;

import com.zaldelor.model.realmobj.RealmRecentSearch;
import com.zaldelor.model.realmobj.RealmSkillCategoryInfo;
import com.zaldelor.model.response.Profession;

import io.realm.internal.ColumnInfo;
import io.realm.internal.NativeContext;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A managed view of one RealmRecentSearch row. Each accessor checks the realm and then goes
 * through proxyState.row using the keys in columnInfo, so a setter on a constructed instance
 * writes to the database at once instead of to a Java field.
 */
public class com_zaldelor_model_realmobj_RealmRecentSearchRealmProxy extends RealmRecentSearch
    implements RealmObjectProxy, RealmRecentSearchRealmProxyInterface {

    /**
     * Holds the column key of each of the six persisted properties, looked up by name in the table
     * schema. Accessors and native writes use these keys rather than fixed positions, so they
     * follow the schema as it is stored.
     */
    public static final class RealmRecentSearchColumnInfo extends ColumnInfo  {

        public long searchIdColumn;
        public long skillColumn;
        public long searchTypeColumn;
        public long programSkillCategoryColumn;
        public long streamSkillCategoryColumn;
        public long selectedProfessionColumn;
        /**
         * The largest column index in the object schema. copy passes it plus one to
         * nativeCreateBuilder, and update hands it to the OsObjectBuilder constructor, so every
         * column key above fits in the builder.
         */
        public long maxColumnIndexValue;

        public RealmRecentSearchColumnInfo(OsSchemaInfo schemaInfo) {
            // The 6 matches the six addColumnDetails calls below; a new persisted field needs both
            // a new call and a larger count.
            super(6, true);
            // The schema is looked up by table name, which must match the name used in
            // createExpectedObjectSchemaInfo and returned by getSimpleClassName.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmRecentSearch");
            this.searchIdColumn = addColumnDetails("searchId", "searchId", objectSchemaInfo);
            this.skillColumn = addColumnDetails("skill", "skill", objectSchemaInfo);
            this.searchTypeColumn = addColumnDetails("searchType", "searchType", objectSchemaInfo);
            this.programSkillCategoryColumn = addColumnDetails("programSkillCategory", "programSkillCategory", objectSchemaInfo);
            this.streamSkillCategoryColumn = addColumnDetails("streamSkillCategory", "streamSkillCategory", objectSchemaInfo);
            this.selectedProfessionColumn = addColumnDetails("selectedProfession", "selectedProfession", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RealmRecentSearchColumnInfo src = (RealmRecentSearchColumnInfo) rawSrc;
            final RealmRecentSearchColumnInfo dst = (RealmRecentSearchColumnInfo) rawDst;
            dst.searchIdColumn = src.searchIdColumn;
            dst.skillColumn = src.skillColumn;
            dst.searchTypeColumn = src.searchTypeColumn;
            dst.programSkillCategoryColumn = src.programSkillCategoryColumn;
            dst.streamSkillCategoryColumn = src.streamSkillCategoryColumn;
            dst.selectedProfessionColumn = src.selectedProfessionColumn;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and returned by getExpectedObjectSchemaInfo to every caller.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column keys for this instance's table, set by realm$injectObjectContext from the object
     * context.
     */
    public RealmRecentSearchColumnInfo columnInfo;
    /**
     * Holds the realm, row, construction flag and default-value options for this instance; it
     * stays null until realm$injectObjectContext runs.
     */
    public ProxyState<RealmRecentSearch> proxyState;

    /**
     * Uses proxyState at once, so realm$injectObjectContext must already have filled it from a
     * populated objectContext. That is why every creation site in this class fills the context
     * before calling new. After setConstructionFinished, the setters leave their construction
     * branch and write straight to the row.
     */
    public com_zaldelor_model_realmobj_RealmRecentSearchRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @SuppressWarnings("cast")
    @Override
    public void realm$injectObjectContext() {
        // Runs at most once per instance; once proxyState exists, later calls keep the existing
        // binding.
        if (proxyState != null) {
            return;
        }
        // Takes the realm, row, column info and options that the creating method stored in the
        // shared context just before calling the constructor.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        columnInfo = (RealmRecentSearchColumnInfo) context.columnInfo;
        proxyState = new ProxyState<RealmRecentSearch>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        // During construction, acceptDefaultValue decides whether setters write at all, and
        // excludeFields names link fields that setters must leave for the caller to fill.
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludedFields;
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$searchId() {
        // Every read is guarded by checkIfValid, so a realm that can no longer be used fails here
        // instead of reading its row.
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.searchIdColumn);
    }

    @Override
    public void realmSet$searchId(long value) {
        // Outside construction, any change to the primary key throws the exception that
        // AppHelpers.checkAndFail returns. During construction the call writes nothing, so the key
        // has to be supplied when the row is created, as createOrUpdateUsingJsonObject, copy and
        // insert do.
        if (!proxyState.underConstruction) {
            throw AppHelpers.checkAndFail(proxyState.realm, "Primary key field 'searchId' cannot be changed after object was created.");
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$skill() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.skillColumn);
    }

    @Override
    public void realmSet$skill(String value) {
        // During construction a value is stored only when acceptDefaultValue is set. Each context
        // this class fills directly sets it to false, so those rows get their values from later
        // setter calls instead.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // Writes through the table with a final true, which marks the write as a default value
            // rather than a normal change.
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.skillColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.skillColumn, row.getIndex(), value, true);
            }
            return;
        }
        // After construction the write needs a valid realm and goes straight to the row. A null
        // value clears the column, which the nullable string property allows.
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.skillColumn);
            return;
        }
        proxyState.row.setString(columnInfo.skillColumn, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$searchType() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.searchTypeColumn);
    }

    @Override
    public void realmSet$searchType(String value) {
        // Same construction rules and null handling as realmSet$skill, applied to the searchType
        // column.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.searchTypeColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.searchTypeColumn, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.searchTypeColumn);
            return;
        }
        proxyState.row.setString(columnInfo.searchTypeColumn, value);
    }

    @SuppressWarnings("cast")
    @Override
    public RealmSkillCategoryInfo realmGet$programSkillCategory() {
        proxyState.realm.checkIfValid();
        // A null link yields null rather than a proxy. Otherwise realm.get wraps the linked row
        // index as a managed RealmSkillCategoryInfo with no excluded fields.
        if (proxyState.row.isNullLink(columnInfo.programSkillCategoryColumn)) {
            return null;
        }
        return proxyState.realm.get(RealmSkillCategoryInfo.class, proxyState.row.getLink(columnInfo.programSkillCategoryColumn), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$programSkillCategory(RealmSkillCategoryInfo value) {
        // During construction a link is written only if defaults are accepted and the field is not
        // excluded.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // createOrUpdateUsingJsonObject puts link fields that appear in the JSON into
            // excludeFields, so they are skipped here and set from the JSON afterwards.
            if (proxyState.excludeFields.contains("programSkillCategory")) {
                return;
            }
            // An unmanaged target is copied into this realm first, since a link can only hold a
            // row index. The cast assumes this proxy's realm is a Realm instance.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.realm).copyToRealm(value);
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.nullifyLink(columnInfo.programSkillCategoryColumn);
            } else {
                // checkValidObject checks the target before its row index is read from its own
                // proxy state and stored as the link.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.programSkillCategoryColumn, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().row.getIndex(), true);
            }
            return;
        }
        // Outside construction, a null value removes the link and a non-null target is linked by
        // its row index. Here an unmanaged target is not copied in first; it goes to
        // checkValidObject as given.
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.programSkillCategoryColumn);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.row.setLink(columnInfo.programSkillCategoryColumn, ((RealmObjectProxy)value).realmGet$proxyState().row.getIndex());
    }

    @SuppressWarnings("cast")
    @Override
    public RealmSkillCategoryInfo realmGet$streamSkillCategory() {
        // Same lookup as realmGet$programSkillCategory, on the streamSkillCategory column.
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNullLink(columnInfo.streamSkillCategoryColumn)) {
            return null;
        }
        return proxyState.realm.get(RealmSkillCategoryInfo.class, proxyState.row.getLink(columnInfo.streamSkillCategoryColumn), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$streamSkillCategory(RealmSkillCategoryInfo value) {
        // Same construction and exclusion rules as realmSet$programSkillCategory, applied to
        // streamSkillCategory.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (proxyState.excludeFields.contains("streamSkillCategory")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.realm).copyToRealm(value);
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.nullifyLink(columnInfo.streamSkillCategoryColumn);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.streamSkillCategoryColumn, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().row.getIndex(), true);
            }
            return;
        }
        // After construction, null removes the link; otherwise the target's row index from its
        // proxy state becomes the link value.
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.streamSkillCategoryColumn);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.row.setLink(columnInfo.streamSkillCategoryColumn, ((RealmObjectProxy)value).realmGet$proxyState().row.getIndex());
    }

    @SuppressWarnings("cast")
    @Override
    public Profession realmGet$selectedProfession() {
        // Returns null for an empty link; otherwise wraps the linked row as a managed Profession.
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNullLink(columnInfo.selectedProfessionColumn)) {
            return null;
        }
        return proxyState.realm.get(Profession.class, proxyState.row.getLink(columnInfo.selectedProfessionColumn), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$selectedProfession(Profession value) {
        // Follows the same steps as the two category setters, with Profession as the target type
        // and selectedProfession as the excluded-field name.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (proxyState.excludeFields.contains("selectedProfession")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.realm).copyToRealm(value);
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.nullifyLink(columnInfo.selectedProfessionColumn);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.selectedProfessionColumn, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().row.getIndex(), true);
            }
            return;
        }
        // Post-construction path: needs a valid realm, nullifies the link on null, and otherwise
        // links by the target's row index after checkValidObject.
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.selectedProfessionColumn);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.row.setLink(columnInfo.selectedProfessionColumn, ((RealmObjectProxy)value).realmGet$proxyState().row.getIndex());
    }

    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares 6 persisted and 0 computed properties. The names here must agree with those
        // RealmRecentSearchColumnInfo looks up, or the column lookup finds nothing for them.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmRecentSearch", 6, 0);
        // searchId is an INTEGER with the primary-key, indexed and required flags all true. The
        // two strings pass false for all three flags, so they may hold null.
        builder.addPersistedProperty("searchId", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("skill", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("searchType", RealmFieldType.STRING, false, false, false);
        // Each link property names its target table, and OBJECT makes it a single link rather than
        // a list.
        builder.addPersistedLinkProperty("programSkillCategory", RealmFieldType.OBJECT, "RealmSkillCategoryInfo");
        builder.addPersistedLinkProperty("streamSkillCategory", RealmFieldType.OBJECT, "RealmSkillCategoryInfo");
        builder.addPersistedLinkProperty("selectedProfession", RealmFieldType.OBJECT, "Profession");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the shared instance built at class load rather than a new one.
        return expectedObjectSchemaInfo;
    }

    public static RealmRecentSearchColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Each call reads the live schema, so the keys reflect the stored table layout.
        return new RealmRecentSearchColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        // The table name shared by the schema builder and the column-info lookup.
        return "RealmRecentSearch";
    }

    /**
     * Builds or updates a managed RealmRecentSearch from a JSONObject and returns it. Only keys
     * present in the JSON are written, so on an update any absent field keeps its stored value.
     * Nested link objects go through the linked class's own JSON method with the same update flag.
     */
    public static RealmRecentSearch createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects the link fields present in the JSON, so that creating the row leaves them for
        // the setters below. Capacity 3 fits the three link fields.
        final List<String> excludeFields = new ArrayList<String>(3);
        RealmRecentSearch obj = null;
        // With update set, an existing row with the same searchId is reused. For {"searchId": 5}
        // and a stored row with searchId 5, nativeFindFirstInt returns that row's index and the
        // proxy is bound to it; with no such row it returns -1 and the object is created below.
        if (update) {
            Table table = realm.schema.getTable(RealmRecentSearch.class);
            RealmSchema schema = realm.schema;
            schema.checkColumnInfo();
            long pkColumnIndex = ((RealmRecentSearchColumnInfo) schema.columnIndices.getColumnInfo(RealmRecentSearch.class)).searchIdColumn;
            long colIndex = -1L;
            // org.json's isNull is true both for an explicit null and for a missing key, so
            // neither case runs a lookup and colIndex stays -1.
            if (!json.isNull("searchId")) {
                colIndex = Table.nativeFindFirstInt(table.nativePtr, pkColumnIndex, json.getLong("searchId"));
            }
            // colIndex holds the row index that was found, or -1 when none was.
            if (colIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
                // The context is filled only around the constructor call and cleared in finally,
                // so a failure cannot leave this row bound for the next proxy that is constructed.
                try {
                    UncheckedRow row = table.getUncheckedRow(colIndex);
                    RealmSchema rowSchema = realm.schema;
                    rowSchema.checkColumnInfo();
                    ColumnInfo rowColumnInfo = rowSchema.columnIndices.getColumnInfo(RealmRecentSearch.class);
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = rowColumnInfo;
                    // With acceptDefaultValue false, setter calls made during construction leave
                    // the existing row's values untouched.
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludedFields = Collections.<String> emptyList();
                    obj = new com_zaldelor_model_realmobj_RealmRecentSearchRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no stored row has this searchId.
        if (obj == null) {
            if (json.has("programSkillCategory")) {
                excludeFields.add("programSkillCategory");
            }
            if (json.has("streamSkillCategory")) {
                excludeFields.add("streamSkillCategory");
            }
            if (json.has("selectedProfession")) {
                excludeFields.add("selectedProfession");
            }
            // A missing searchId key raises IllegalArgumentException; an explicit null is passed
            // to createObjectInternal as a null primary key.
            if (json.has("searchId")) {
                if (json.isNull("searchId")) {
                    obj = (com_zaldelor_model_realmobj_RealmRecentSearchRealmProxy) realm.createObjectInternal(RealmRecentSearch.class, null, true, excludeFields);
                } else {
                    obj = (com_zaldelor_model_realmobj_RealmRecentSearchRealmProxy) realm.createObjectInternal(RealmRecentSearch.class, json.getLong("searchId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'searchId'.");
            }
        }
        // Present keys overwrite the column, and an explicit JSON null clears it. For {"searchId":
        // 5, "skill": null} on an update, skill becomes null and searchType keeps its stored
        // value.
        if (json.has("skill")) {
            if (json.isNull("skill")) {
                ((RealmRecentSearchRealmProxyInterface) obj).realmSet$skill(null);
            } else {
                ((RealmRecentSearchRealmProxyInterface) obj).realmSet$skill((String) json.getString("skill"));
            }
        }
        if (json.has("searchType")) {
            if (json.isNull("searchType")) {
                ((RealmRecentSearchRealmProxyInterface) obj).realmSet$searchType(null);
            } else {
                ((RealmRecentSearchRealmProxyInterface) obj).realmSet$searchType((String) json.getString("searchType"));
            }
        }
        // A non-null nested object is first created or updated through the linked proxy's JSON
        // method and then linked. A JSON null removes the link, and a missing key leaves it as
        // stored.
        if (json.has("programSkillCategory")) {
            if (json.isNull("programSkillCategory")) {
                ((RealmRecentSearchRealmProxyInterface) obj).realmSet$programSkillCategory(null);
            } else {
                RealmSkillCategoryInfo programSkillCategoryObj = com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("programSkillCategory"), update);
                ((RealmRecentSearchRealmProxyInterface) obj).realmSet$programSkillCategory(programSkillCategoryObj);
            }
        }
        if (json.has("streamSkillCategory")) {
            if (json.isNull("streamSkillCategory")) {
                ((RealmRecentSearchRealmProxyInterface) obj).realmSet$streamSkillCategory(null);
            } else {
                RealmSkillCategoryInfo streamSkillCategoryObj = com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("streamSkillCategory"), update);
                ((RealmRecentSearchRealmProxyInterface) obj).realmSet$streamSkillCategory(streamSkillCategoryObj);
            }
        }
        if (json.has("selectedProfession")) {
            if (json.isNull("selectedProfession")) {
                ((RealmRecentSearchRealmProxyInterface) obj).realmSet$selectedProfession(null);
            } else {
                Profession selectedProfessionObj = com_zaldelor_model_response_ProfessionRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("selectedProfession"), update);
                ((RealmRecentSearchRealmProxyInterface) obj).realmSet$selectedProfession(selectedProfessionObj);
            }
        }
        // The returned proxy is bound either to the reused row or to the new one.
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged RealmRecentSearch, then copies it into the realm
     * in one step. Keys may arrive in any order and unknown keys are skipped. searchId must appear
     * and must not be null. Unlike createOrUpdateUsingJsonObject, this path never looks up an
     * existing row by key.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static RealmRecentSearch createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // The unmanaged object holds the values read so far; nothing touches the database until
        // copyToRealm at the end.
        RealmRecentSearch obj = new RealmRecentSearch();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("searchId")) {
                // A null searchId fails at once with the exception built by
                // AppHelpers.skipAndFail.
                if (reader.peek() == JsonToken.NULL) {
                    throw AppHelpers.skipAndFail(reader, "Trying to set non-nullable field 'searchId' to null.");
                } else {
                    ((RealmRecentSearchRealmProxyInterface) obj).realmSet$searchId((long) reader.nextLong());
                }
                // Recorded so that a stream without searchId can be rejected once the whole object
                // has been read.
                jsonHasPrimaryKey = true;
            } else if (name.equals("skill")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((RealmRecentSearchRealmProxyInterface) obj).realmSet$skill((String) reader.nextString());
                } else {
                    // The null token still has to be consumed with skipValue; otherwise the reader
                    // would stay on it and the next nextName call would fail.
                    reader.skipValue();
                    ((RealmRecentSearchRealmProxyInterface) obj).realmSet$skill(null);
                }
            } else if (name.equals("searchType")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((RealmRecentSearchRealmProxyInterface) obj).realmSet$searchType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((RealmRecentSearchRealmProxyInterface) obj).realmSet$searchType(null);
                }
            } else if (name.equals("programSkillCategory")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmRecentSearchRealmProxyInterface) obj).realmSet$programSkillCategory(null);
                } else {
                    // The nested object is read from the same reader, which moves past it, and the
                    // result is stored as the link.
                    RealmSkillCategoryInfo programSkillCategoryObj = com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.createUsingJsonStream(realm, reader);
                    ((RealmRecentSearchRealmProxyInterface) obj).realmSet$programSkillCategory(programSkillCategoryObj);
                }
            } else if (name.equals("streamSkillCategory")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmRecentSearchRealmProxyInterface) obj).realmSet$streamSkillCategory(null);
                } else {
                    RealmSkillCategoryInfo streamSkillCategoryObj = com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.createUsingJsonStream(realm, reader);
                    ((RealmRecentSearchRealmProxyInterface) obj).realmSet$streamSkillCategory(streamSkillCategoryObj);
                }
            } else if (name.equals("selectedProfession")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmRecentSearchRealmProxyInterface) obj).realmSet$selectedProfession(null);
                } else {
                    Profession selectedProfessionObj = com_zaldelor_model_response_ProfessionRealmProxy.createUsingJsonStream(realm, reader);
                    ((RealmRecentSearchRealmProxyInterface) obj).realmSet$selectedProfession(selectedProfessionObj);
                }
            } else {
                // skipValue drops an unknown key's whole value, including any nested object or
                // array.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject, so a missing key is reported only after the full object has
        // been consumed.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'searchId'.");
        }
        // The finished unmanaged object, together with whatever its links hold, is passed to
        // copyToRealm, and the managed result is returned.
        return realm.copyToRealm(obj);
    }

    /**
     * Turns object into a managed RealmRecentSearch in realm. A proxy from another thread is
     * rejected, and one already in a realm at the same canonical path is returned unchanged. An
     * object already in cache returns its earlier result. Otherwise, when update is set and a row
     * with the same searchId exists, update overwrites that row; in every other case copy creates
     * a new row.
     */
    public static RealmRecentSearch copyOrUpdate(Realm realm, RealmRecentSearchColumnInfo columnInfo, RealmRecentSearch object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().realm;
            if (otherRealm != null) {
                // Managed objects cannot cross threads, so a proxy whose realm runs on another
                // thread raises IllegalArgumentException.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same canonical path means the same database file, so the object is already
                // where it needs to be.
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // The cache maps source objects to their managed results, so shared or cyclic references
        // within one call resolve to a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmRecentSearch) cachedRealmObject;
        }

        RealmRecentSearch realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.schema.getTable(RealmRecentSearch.class);
            // pkColumnIndex holds the searchId value being searched for, not a column index; the
            // column searched is columnInfo.searchIdColumn.
            long pkColumnIndex = ((RealmRecentSearchRealmProxyInterface) object).realmGet$searchId();
            long rowIndex = Table.nativeFindFirstInt(table.nativePtr, columnInfo.searchIdColumn, pkColumnIndex);
            if (rowIndex != -1L) {
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = columnInfo;
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludedFields = Collections.<String> emptyList();
                    realmObject = new com_zaldelor_model_realmobj_RealmRecentSearchRealmProxy();
                    // Cached before update runs, so links that lead back to this object during the
                    // update resolve to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No stored row has this key, so the object is copied as a new row instead.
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
     * Creates a new row for newObject. The primary key and both strings go in through one native
     * builder call, then the row is wrapped in a proxy. Each link is then set through the proxy's
     * setter, using the cached managed copy when there is one, or else the linked class's
     * copyOrUpdate with the same update flag.
     */
    public static RealmRecentSearch copy(Realm realm, RealmRecentSearchColumnInfo columnInfo, RealmRecentSearch newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmRecentSearch) cachedRealmObject;
        }

        // Build the new row natively, then wrap it in a proxy and copy the links
        Table table = realm.schema.getTable(RealmRecentSearch.class);
        long columnCount = columnInfo.maxColumnIndexValue;
        OsSharedRealm sharedRealm = table.sharedRealm;
        long sharedRealmPtr = sharedRealm.getNativePtr();
        long tableNativePtr = table.nativePtr;
        // The builder gets maxColumnIndexValue + 1 slots, so every column index up to the maximum
        // has a place.
        long builderPtr = OsObjectBuilder.nativeCreateBuilder(columnCount + 1L);
        NativeContext context = sharedRealm.context;
        flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);
        Long searchId = ((RealmRecentSearchRealmProxyInterface) newObject).realmGet$searchId();
        if (searchId == null) {
            // Each column gets either a null or its value, so the builder holds an entry for the
            // key and both string columns.
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.searchIdColumn);
        } else {
            OsObjectBuilder.nativeAddInteger(builderPtr, columnInfo.searchIdColumn, searchId);
        }
        String skill = ((RealmRecentSearchRealmProxyInterface) newObject).realmGet$skill();
        if (skill == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.skillColumn);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.skillColumn, skill);
        }
        String searchType = ((RealmRecentSearchRealmProxyInterface) newObject).realmGet$searchType();
        if (searchType == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.searchTypeColumn);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.searchTypeColumn, searchType);
        }
        UncheckedRow row;
        try {
            // The builder is destroyed in finally whether or not row creation succeeds, so its
            // native memory is released on failure too.
            long rowPtr = OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tableNativePtr, builderPtr, false, false);
            row = new UncheckedRow(context, table, rowPtr);
        } finally {
            OsObjectBuilder.nativeDestroyBuilder(builderPtr);
        }
        // newProxyInstance binds the proxy to the new row with acceptDefaultValue false, so
        // construction writes nothing over the values just stored.
        com_zaldelor_model_realmobj_RealmRecentSearchRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Cached before links are followed, so a chain of links that leads back to newObject
        // reuses this copy instead of recursing without end.
        cache.put(newObject, realmObjectCopy);

        // Links are set after construction through the proxy's setter, which does not copy
        // unmanaged targets. So the value passed is always a managed one: either the cached copy
        // or the result of copyOrUpdate.
        RealmSkillCategoryInfo programSkillCategoryObj = ((RealmRecentSearchRealmProxyInterface) newObject).realmGet$programSkillCategory();
        if (programSkillCategoryObj == null) {
            realmObjectCopy.realmSet$programSkillCategory(null);
        } else {
            RealmSkillCategoryInfo cacherealmSkillCategoryInfo = (RealmSkillCategoryInfo) cache.get(programSkillCategoryObj);
            if (cacherealmSkillCategoryInfo != null) {
                realmObjectCopy.realmSet$programSkillCategory(cacherealmSkillCategoryInfo);
            } else {
                RealmSchema schema = realm.schema;
                // The linked class's column info is read from the schema after checkColumnInfo,
                // and passed on so the nested copy can write its own columns.
                schema.checkColumnInfo();
                com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.RealmSkillCategoryInfoColumnInfo realmSkillCategoryInfoColumnInfo = (com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.RealmSkillCategoryInfoColumnInfo) schema.columnIndices.getColumnInfo(RealmSkillCategoryInfo.class);
                realmObjectCopy.realmSet$programSkillCategory(com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.copyOrUpdate(realm, realmSkillCategoryInfoColumnInfo, programSkillCategoryObj, update, cache, flags));
            }
        }

        // Handled in the same way as programSkillCategory, on the streamSkillCategory link.
        RealmSkillCategoryInfo streamSkillCategoryObj = ((RealmRecentSearchRealmProxyInterface) newObject).realmGet$streamSkillCategory();
        if (streamSkillCategoryObj == null) {
            realmObjectCopy.realmSet$streamSkillCategory(null);
        } else {
            RealmSkillCategoryInfo cacherealmSkillCategoryInfo = (RealmSkillCategoryInfo) cache.get(streamSkillCategoryObj);
            if (cacherealmSkillCategoryInfo != null) {
                realmObjectCopy.realmSet$streamSkillCategory(cacherealmSkillCategoryInfo);
            } else {
                RealmSchema schema = realm.schema;
                schema.checkColumnInfo();
                com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.RealmSkillCategoryInfoColumnInfo realmSkillCategoryInfoColumnInfo = (com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.RealmSkillCategoryInfoColumnInfo) schema.columnIndices.getColumnInfo(RealmSkillCategoryInfo.class);
                realmObjectCopy.realmSet$streamSkillCategory(com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.copyOrUpdate(realm, realmSkillCategoryInfoColumnInfo, streamSkillCategoryObj, update, cache, flags));
            }
        }

        // The Profession link follows the same three cases: null, cached, or copied through the
        // Profession proxy's copyOrUpdate.
        Profession selectedProfessionObj = ((RealmRecentSearchRealmProxyInterface) newObject).realmGet$selectedProfession();
        if (selectedProfessionObj == null) {
            realmObjectCopy.realmSet$selectedProfession(null);
        } else {
            Profession cacherealmProfession = (Profession) cache.get(selectedProfessionObj);
            if (cacherealmProfession != null) {
                realmObjectCopy.realmSet$selectedProfession(cacherealmProfession);
            } else {
                RealmSchema schema = realm.schema;
                schema.checkColumnInfo();
                com_zaldelor_model_response_ProfessionRealmProxy.ProfessionColumnInfo realmProfessionColumnInfo = (com_zaldelor_model_response_ProfessionRealmProxy.ProfessionColumnInfo) schema.columnIndices.getColumnInfo(Profession.class);
                realmObjectCopy.realmSet$selectedProfession(com_zaldelor_model_response_ProfessionRealmProxy.copyOrUpdate(realm, realmProfessionColumnInfo, selectedProfessionObj, update, cache, flags));
            }
        }

        // Returns the new proxy, which already holds all values and links.
        return realmObjectCopy;
    }

    /**
     * Binds a fresh proxy to row by filling the shared object context, constructing the proxy, and
     * then clearing the context. The column info comes from realm's schema, so row must belong to
     * that realm's RealmRecentSearch table.
     */
    public static com_zaldelor_model_realmobj_RealmRecentSearchRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        RealmSchema schema = realm.getSchema();
        schema.checkColumnInfo();
        ColumnInfo columnInfo = schema.columnIndices.getColumnInfo(RealmRecentSearch.class);
        objectContext.realm = realm;
        objectContext.row = row;
        objectContext.columnInfo = columnInfo;
        objectContext.acceptDefaultValue = false;
        objectContext.excludedFields = Collections.<String> emptyList();
        com_zaldelor_model_realmobj_RealmRecentSearchRealmProxy obj = new com_zaldelor_model_realmobj_RealmRecentSearchRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Writes object straight into the table and returns its row index without building a proxy. A
     * proxy already in a realm at the same path returns its own row index. A searchId that already
     * exists throws a duplicate-key exception instead of updating. Example: for searchId 7 with no
     * stored row, a row is created, object is cached to that index, and skill is set only if it is
     * non-null.
     */
    public static long insert(Realm realm, RealmRecentSearch object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().realm != null && ((RealmObjectProxy)object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
            return ((RealmObjectProxy)object).realmGet$proxyState().row.getIndex();
        }
        Table table = realm.schema.getTable(RealmRecentSearch.class);
        long tableNativePtr = table.nativePtr;
        RealmSchema schema = realm.schema;
        schema.checkColumnInfo();
        RealmRecentSearchColumnInfo columnInfo = (RealmRecentSearchColumnInfo) schema.columnIndices.getColumnInfo(RealmRecentSearch.class);
        long pkColumnIndex = columnInfo.searchIdColumn;
        long rowIndex = -1L;
        // The boxed key is used for the null test and for the duplicate-key exception.
        Object primaryKeyValue = (Object) ((RealmRecentSearchRealmProxyInterface) object).realmGet$searchId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((RealmRecentSearchRealmProxyInterface) object).realmGet$searchId());
        }
        if (rowIndex == -1L) {
            // The new row is created with its primary key already set, since the key cannot be
            // written afterwards.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((RealmRecentSearchRealmProxyInterface) object).realmGet$searchId());
        } else {
            // throwDuplicatePrimaryKeyException does not return
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            throw null;
        }
        // Cached before links are inserted, so a cycle that leads back to this object finds its
        // row index instead of inserting it again.
        cache.put(object, rowIndex);
        String realmGet$skill = ((RealmRecentSearchRealmProxyInterface) object).realmGet$skill();
        // On a fresh row only non-null strings are written; a null leaves the column as the new
        // row holds it.
        if (realmGet$skill != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.skillColumn, rowIndex, realmGet$skill, false);
        }
        String realmGet$searchType = ((RealmRecentSearchRealmProxyInterface) object).realmGet$searchType();
        if (realmGet$searchType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.searchTypeColumn, rowIndex, realmGet$searchType, false);
        }

        RealmSkillCategoryInfo programSkillCategoryObj = ((RealmRecentSearchRealmProxyInterface) object).realmGet$programSkillCategory();
        if (programSkillCategoryObj != null) {
            // A cached index means the linked object was already written in this call; otherwise
            // it is inserted now and the index it returns is linked.
            Long cacheprogramSkillCategoryObj = cache.get(programSkillCategoryObj);
            if (cacheprogramSkillCategoryObj == null) {
                cacheprogramSkillCategoryObj = com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.insert(realm, programSkillCategoryObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.programSkillCategoryColumn, rowIndex, cacheprogramSkillCategoryObj, false);
        }

        RealmSkillCategoryInfo streamSkillCategoryObj = ((RealmRecentSearchRealmProxyInterface) object).realmGet$streamSkillCategory();
        if (streamSkillCategoryObj != null) {
            Long cachestreamSkillCategoryObj = cache.get(streamSkillCategoryObj);
            if (cachestreamSkillCategoryObj == null) {
                cachestreamSkillCategoryObj = com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.insert(realm, streamSkillCategoryObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.streamSkillCategoryColumn, rowIndex, cachestreamSkillCategoryObj, false);
        }

        Profession selectedProfessionObj = ((RealmRecentSearchRealmProxyInterface) object).realmGet$selectedProfession();
        if (selectedProfessionObj != null) {
            Long cacheselectedProfessionObj = cache.get(selectedProfessionObj);
            if (cacheselectedProfessionObj == null) {
                cacheselectedProfessionObj = com_zaldelor_model_response_ProfessionRealmProxy.insert(realm, selectedProfessionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.selectedProfessionColumn, rowIndex, cacheselectedProfessionObj, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table and column info are resolved once, then each object not
     * already cached is inserted as in the single form. Objects already managed in this realm are
     * only recorded by their row index. A searchId that already exists throws, including a second
     * object in the same batch with the same key as an earlier one.
     */
    @SuppressWarnings("boxing")
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.schema.getTable(RealmRecentSearch.class);
        long tableNativePtr = table.nativePtr;
        RealmSchema schema = realm.schema;
        schema.checkColumnInfo();
        RealmRecentSearchColumnInfo columnInfo = (RealmRecentSearchColumnInfo) schema.columnIndices.getColumnInfo(RealmRecentSearch.class);
        long pkColumnIndex = columnInfo.searchIdColumn;
        RealmRecentSearch object = null;
        while (objects.hasNext()) {
            object = (RealmRecentSearch) objects.next();
            // Objects already in the cache were written earlier in this call, perhaps as a link
            // target, and are not written twice.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().realm != null && ((RealmObjectProxy)object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().row.getIndex());
                    continue;
                }
                Object primaryKeyValue = (Object) ((RealmRecentSearchRealmProxyInterface) object).realmGet$searchId();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((RealmRecentSearchRealmProxyInterface) object).realmGet$searchId());
                }
                if (rowIndex == -1L) {
                    // Each new row gets its key at creation; the remaining fields are then written
                    // by row index through the native table pointer.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((RealmRecentSearchRealmProxyInterface) object).realmGet$searchId());
                } else {
                    // throwDuplicatePrimaryKeyException does not return
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                    throw null;
                }
                cache.put(object, rowIndex);
                String realmGet$skill = ((RealmRecentSearchRealmProxyInterface) object).realmGet$skill();
                if (realmGet$skill != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.skillColumn, rowIndex, realmGet$skill, false);
                }
                String realmGet$searchType = ((RealmRecentSearchRealmProxyInterface) object).realmGet$searchType();
                if (realmGet$searchType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.searchTypeColumn, rowIndex, realmGet$searchType, false);
                }

                RealmSkillCategoryInfo programSkillCategoryObj = ((RealmRecentSearchRealmProxyInterface) object).realmGet$programSkillCategory();
                if (programSkillCategoryObj != null) {
                    Long cacheprogramSkillCategoryObj = cache.get(programSkillCategoryObj);
                    if (cacheprogramSkillCategoryObj == null) {
                        cacheprogramSkillCategoryObj = com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.insert(realm, programSkillCategoryObj, cache);
                    }
                    // The linked row index, whether taken from the cache or from a fresh insert,
                    // is stored through table.setLink.
                    table.setLink(columnInfo.programSkillCategoryColumn, rowIndex, (cacheprogramSkillCategoryObj != null) ? cacheprogramSkillCategoryObj :null, false);
                }

                RealmSkillCategoryInfo streamSkillCategoryObj = ((RealmRecentSearchRealmProxyInterface) object).realmGet$streamSkillCategory();
                if (streamSkillCategoryObj != null) {
                    Long cachestreamSkillCategoryObj = cache.get(streamSkillCategoryObj);
                    if (cachestreamSkillCategoryObj == null) {
                        cachestreamSkillCategoryObj = com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.insert(realm, streamSkillCategoryObj, cache);
                    }
                    table.setLink(columnInfo.streamSkillCategoryColumn, rowIndex, (cachestreamSkillCategoryObj != null) ? cachestreamSkillCategoryObj :null, false);
                }

                Profession selectedProfessionObj = ((RealmRecentSearchRealmProxyInterface) object).realmGet$selectedProfession();
                if (selectedProfessionObj != null) {
                    Long cacheselectedProfessionObj = cache.get(selectedProfessionObj);
                    if (cacheselectedProfessionObj == null) {
                        cacheselectedProfessionObj = com_zaldelor_model_response_ProfessionRealmProxy.insert(realm, selectedProfessionObj, cache);
                    }
                    table.setLink(columnInfo.selectedProfessionColumn, rowIndex, (cacheselectedProfessionObj != null) ? cacheselectedProfessionObj :null, false);
                }
            }
        }
    }

    /**
     * Works like insert, except that an existing row with the same searchId is overwritten instead
     * of raising an error. Because that row may hold old values, every field is written: null
     * strings are set to null and absent links are nullified. Example: a stored row with searchId
     * 7 and skill "a" receives an object whose skill is null, and ends up with skill null.
     */
    public static long insertOrUpdate(Realm realm, RealmRecentSearch object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().realm != null && ((RealmObjectProxy)object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
            return ((RealmObjectProxy)object).realmGet$proxyState().row.getIndex();
        }
        Table table = realm.schema.getTable(RealmRecentSearch.class);
        long tableNativePtr = table.nativePtr;
        RealmSchema schema = realm.schema;
        schema.checkColumnInfo();
        RealmRecentSearchColumnInfo columnInfo = (RealmRecentSearchColumnInfo) schema.columnIndices.getColumnInfo(RealmRecentSearch.class);
        long pkColumnIndex = columnInfo.searchIdColumn;
        long rowIndex = -1L;
        Object primaryKeyValue = (Object) ((RealmRecentSearchRealmProxyInterface) object).realmGet$searchId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((RealmRecentSearchRealmProxyInterface) object).realmGet$searchId());
        }
        if (rowIndex == -1L) {
            // Reached only when no row has this key; otherwise the found row is reused as it is.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((RealmRecentSearchRealmProxyInterface) object).realmGet$searchId());
        }
        cache.put(object, rowIndex);
        String realmGet$skill = ((RealmRecentSearchRealmProxyInterface) object).realmGet$skill();
        if (realmGet$skill != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.skillColumn, rowIndex, realmGet$skill, false);
        } else {
            // Writing null here matters when the row already existed, since leaving it alone would
            // keep the old string.
            Table.nativeSetNull(tableNativePtr, columnInfo.skillColumn, rowIndex, false);
        }
        String realmGet$searchType = ((RealmRecentSearchRealmProxyInterface) object).realmGet$searchType();
        if (realmGet$searchType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.searchTypeColumn, rowIndex, realmGet$searchType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.searchTypeColumn, rowIndex, false);
        }

        RealmSkillCategoryInfo programSkillCategoryObj = ((RealmRecentSearchRealmProxyInterface) object).realmGet$programSkillCategory();
        if (programSkillCategoryObj != null) {
            Long cacheprogramSkillCategoryObj = cache.get(programSkillCategoryObj);
            if (cacheprogramSkillCategoryObj == null) {
                // Linked objects are also written with insertOrUpdate, so a stored link target
                // with the same key is updated rather than rejected.
                cacheprogramSkillCategoryObj = com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.insertOrUpdate(realm, programSkillCategoryObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.programSkillCategoryColumn, rowIndex, cacheprogramSkillCategoryObj, false);
        } else {
            // A null link on the source object clears any link the stored row had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.programSkillCategoryColumn, rowIndex);
        }

        RealmSkillCategoryInfo streamSkillCategoryObj = ((RealmRecentSearchRealmProxyInterface) object).realmGet$streamSkillCategory();
        if (streamSkillCategoryObj != null) {
            Long cachestreamSkillCategoryObj = cache.get(streamSkillCategoryObj);
            if (cachestreamSkillCategoryObj == null) {
                cachestreamSkillCategoryObj = com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.insertOrUpdate(realm, streamSkillCategoryObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.streamSkillCategoryColumn, rowIndex, cachestreamSkillCategoryObj, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.streamSkillCategoryColumn, rowIndex);
        }

        Profession selectedProfessionObj = ((RealmRecentSearchRealmProxyInterface) object).realmGet$selectedProfession();
        if (selectedProfessionObj != null) {
            Long cacheselectedProfessionObj = cache.get(selectedProfessionObj);
            if (cacheselectedProfessionObj == null) {
                cacheselectedProfessionObj = com_zaldelor_model_response_ProfessionRealmProxy.insertOrUpdate(realm, selectedProfessionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.selectedProfessionColumn, rowIndex, cacheselectedProfessionObj, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.selectedProfessionColumn, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. The column info is resolved once, objects already in the cache
     * are skipped, and each remaining object either reuses the row holding its searchId or gets a
     * new one, after which every field is overwritten.
     */
    @SuppressWarnings("boxing")
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.schema.getTable(RealmRecentSearch.class);
        long tableNativePtr = table.nativePtr;
        RealmSchema schema = realm.schema;
        schema.checkColumnInfo();
        RealmRecentSearchColumnInfo columnInfo = (RealmRecentSearchColumnInfo) schema.columnIndices.getColumnInfo(RealmRecentSearch.class);
        long pkColumnIndex = columnInfo.searchIdColumn;
        RealmRecentSearch object = null;
        while (objects.hasNext()) {
            object = (RealmRecentSearch) objects.next();
            // The cache check also guards against writing an object twice when it appears both in
            // the iterator and as a link target.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().realm != null && ((RealmObjectProxy)object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().row.getIndex());
                    continue;
                }
                Object primaryKeyValue = (Object) ((RealmRecentSearchRealmProxyInterface) object).realmGet$searchId();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((RealmRecentSearchRealmProxyInterface) object).realmGet$searchId());
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((RealmRecentSearchRealmProxyInterface) object).realmGet$searchId());
                }
                cache.put(object, rowIndex);
                String realmGet$skill = ((RealmRecentSearchRealmProxyInterface) object).realmGet$skill();
                if (realmGet$skill != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.skillColumn, rowIndex, realmGet$skill, false);
                } else {
                    // Nulls are written explicitly so a reused row does not keep old strings.
                    Table.nativeSetNull(tableNativePtr, columnInfo.skillColumn, rowIndex, false);
                }
                String realmGet$searchType = ((RealmRecentSearchRealmProxyInterface) object).realmGet$searchType();
                if (realmGet$searchType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.searchTypeColumn, rowIndex, realmGet$searchType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.searchTypeColumn, rowIndex, false);
                }

                RealmSkillCategoryInfo programSkillCategoryObj = ((RealmRecentSearchRealmProxyInterface) object).realmGet$programSkillCategory();
                if (programSkillCategoryObj != null) {
                    Long cacheprogramSkillCategoryObj = cache.get(programSkillCategoryObj);
                    if (cacheprogramSkillCategoryObj == null) {
                        cacheprogramSkillCategoryObj = com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.insertOrUpdate(realm, programSkillCategoryObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.programSkillCategoryColumn, rowIndex, cacheprogramSkillCategoryObj, false);
                } else {
                    // An absent link is nullified for the same reason, since a reused row may
                    // still point at an old target.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.programSkillCategoryColumn, rowIndex);
                }

                RealmSkillCategoryInfo streamSkillCategoryObj = ((RealmRecentSearchRealmProxyInterface) object).realmGet$streamSkillCategory();
                if (streamSkillCategoryObj != null) {
                    Long cachestreamSkillCategoryObj = cache.get(streamSkillCategoryObj);
                    if (cachestreamSkillCategoryObj == null) {
                        cachestreamSkillCategoryObj = com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.insertOrUpdate(realm, streamSkillCategoryObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.streamSkillCategoryColumn, rowIndex, cachestreamSkillCategoryObj, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.streamSkillCategoryColumn, rowIndex);
                }

                Profession selectedProfessionObj = ((RealmRecentSearchRealmProxyInterface) object).realmGet$selectedProfession();
                if (selectedProfessionObj != null) {
                    Long cacheselectedProfessionObj = cache.get(selectedProfessionObj);
                    if (cacheselectedProfessionObj == null) {
                        cacheselectedProfessionObj = com_zaldelor_model_response_ProfessionRealmProxy.insertOrUpdate(realm, selectedProfessionObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.selectedProfessionColumn, rowIndex, cacheselectedProfessionObj, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.selectedProfessionColumn, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of realmObject and its links down to maxDepth, and returns null at
     * any depth past it. Example with maxDepth 1: the root at depth 0 gets its fields, its three
     * links are copied at depth 1, and those links' own links, at depth 2, come back null.
     */
    public static RealmRecentSearch createDetachedCopy(RealmRecentSearch realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A null source or a depth beyond maxDepth yields null, which becomes a null link in the
        // parent copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache records each source object together with the shallowest depth at which it was
        // copied.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmRecentSearch unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RealmRecentSearch();
            // A first visit creates the copy and records its depth before the links are followed,
            // so a cycle back to this object finds the cached entry.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A copy made at the same or a shallower depth already reaches at least as deep,
                // so it is returned as it is.
                return (RealmRecentSearch)cachedObject.object;
            } else {
                // Reached at a shallower depth than before: the same instance is refilled, so its
                // links are copied further down and every holder of it sees the deeper copy.
                unmanagedObject = (RealmRecentSearch) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        ((RealmRecentSearchRealmProxyInterface) unmanagedObject).realmSet$searchId(((RealmRecentSearchRealmProxyInterface) realmObject).realmGet$searchId());
        ((RealmRecentSearchRealmProxyInterface) unmanagedObject).realmSet$skill(((RealmRecentSearchRealmProxyInterface) realmObject).realmGet$skill());
        ((RealmRecentSearchRealmProxyInterface) unmanagedObject).realmSet$searchType(((RealmRecentSearchRealmProxyInterface) realmObject).realmGet$searchType());

        // Deep copy of programSkillCategory
        ((RealmRecentSearchRealmProxyInterface) unmanagedObject).realmSet$programSkillCategory(com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.createDetachedCopy(((RealmRecentSearchRealmProxyInterface) realmObject).realmGet$programSkillCategory(), currentDepth + 1, maxDepth, cache));

        // Deep copy of streamSkillCategory
        ((RealmRecentSearchRealmProxyInterface) unmanagedObject).realmSet$streamSkillCategory(com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.createDetachedCopy(((RealmRecentSearchRealmProxyInterface) realmObject).realmGet$streamSkillCategory(), currentDepth + 1, maxDepth, cache));

        // Deep copy of selectedProfession
        ((RealmRecentSearchRealmProxyInterface) unmanagedObject).realmSet$selectedProfession(com_zaldelor_model_response_ProfessionRealmProxy.createDetachedCopy(((RealmRecentSearchRealmProxyInterface) realmObject).realmGet$selectedProfession(), currentDepth + 1, maxDepth, cache));

        // The returned object is unmanaged, so later changes to it do not reach the database.
        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with every field of newObject in one native
     * builder pass: the integer and the strings, then each link as a null, a cached managed
     * object, or the result of the linked class's copyOrUpdate. The flags go to the builder.
     * Returns realmObject, which is already bound to the updated row.
     */
    public static RealmRecentSearch update(Realm realm, RealmRecentSearchColumnInfo columnInfo, RealmRecentSearch realmObject, RealmRecentSearch newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.schema.getTable(RealmRecentSearch.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // searchId is written as well; it is the value the row was found by in copyOrUpdate, so
        // the key stays the same.
        builder.addInteger(columnInfo.searchIdColumn, ((RealmRecentSearchRealmProxyInterface) newObject).realmGet$searchId());
        builder.addString(columnInfo.skillColumn, ((RealmRecentSearchRealmProxyInterface) newObject).realmGet$skill());
        builder.addString(columnInfo.searchTypeColumn, ((RealmRecentSearchRealmProxyInterface) newObject).realmGet$searchType());

        RealmSkillCategoryInfo programSkillCategoryObj = ((RealmRecentSearchRealmProxyInterface) newObject).realmGet$programSkillCategory();
        if (programSkillCategoryObj == null) {
            // A null link is written as an explicit null, which clears any link the row had.
            OsObjectBuilder.nativeAddNull(builder.builderPtr, columnInfo.programSkillCategoryColumn);
        } else {
            RealmSkillCategoryInfo cacherealmSkillCategoryInfo = (RealmSkillCategoryInfo) cache.get(programSkillCategoryObj);
            if (cacherealmSkillCategoryInfo != null) {
                builder.addObject(columnInfo.programSkillCategoryColumn, cacherealmSkillCategoryInfo);
            } else {
                RealmSchema schema = realm.schema;
                schema.checkColumnInfo();
                com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.RealmSkillCategoryInfoColumnInfo realmSkillCategoryInfoColumnInfo = (com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.RealmSkillCategoryInfoColumnInfo) schema.columnIndices.getColumnInfo(RealmSkillCategoryInfo.class);
                // Linked objects are copied with update true, so a linked object whose key already
                // exists overwrites that row instead of adding a new one.
                RealmSkillCategoryInfo realmSkillCategoryInfo = com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.copyOrUpdate(realm, realmSkillCategoryInfoColumnInfo, programSkillCategoryObj, true, cache, flags);
                builder.addObject(columnInfo.programSkillCategoryColumn, realmSkillCategoryInfo);
            }
        }

        RealmSkillCategoryInfo streamSkillCategoryObj = ((RealmRecentSearchRealmProxyInterface) newObject).realmGet$streamSkillCategory();
        if (streamSkillCategoryObj == null) {
            OsObjectBuilder.nativeAddNull(builder.builderPtr, columnInfo.streamSkillCategoryColumn);
        } else {
            RealmSkillCategoryInfo cacherealmSkillCategoryInfo = (RealmSkillCategoryInfo) cache.get(streamSkillCategoryObj);
            if (cacherealmSkillCategoryInfo != null) {
                builder.addObject(columnInfo.streamSkillCategoryColumn, cacherealmSkillCategoryInfo);
            } else {
                RealmSchema schema = realm.schema;
                schema.checkColumnInfo();
                com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.RealmSkillCategoryInfoColumnInfo realmSkillCategoryInfoColumnInfo = (com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.RealmSkillCategoryInfoColumnInfo) schema.columnIndices.getColumnInfo(RealmSkillCategoryInfo.class);
                RealmSkillCategoryInfo realmSkillCategoryInfo = com_zaldelor_model_realmobj_RealmSkillCategoryInfoRealmProxy.copyOrUpdate(realm, realmSkillCategoryInfoColumnInfo, streamSkillCategoryObj, true, cache, flags);
                builder.addObject(columnInfo.streamSkillCategoryColumn, realmSkillCategoryInfo);
            }
        }

        Profession selectedProfessionObj = ((RealmRecentSearchRealmProxyInterface) newObject).realmGet$selectedProfession();
        if (selectedProfessionObj == null) {
            OsObjectBuilder.nativeAddNull(builder.builderPtr, columnInfo.selectedProfessionColumn);
        } else {
            Profession cacherealmProfession = (Profession) cache.get(selectedProfessionObj);
            if (cacherealmProfession != null) {
                builder.addObject(columnInfo.selectedProfessionColumn, cacherealmProfession);
            } else {
                RealmSchema schema = realm.schema;
                schema.checkColumnInfo();
                com_zaldelor_model_response_ProfessionRealmProxy.ProfessionColumnInfo realmProfessionColumnInfo = (com_zaldelor_model_response_ProfessionRealmProxy.ProfessionColumnInfo) schema.columnIndices.getColumnInfo(Profession.class);
                Profession realmProfession = com_zaldelor_model_response_ProfessionRealmProxy.copyOrUpdate(realm, realmProfessionColumnInfo, selectedProfessionObj, true, cache, flags);
                builder.addObject(columnInfo.selectedProfessionColumn, realmProfession);
            }
        }

        // Nothing reaches the database until updateExistingObject applies the collected values to
        // the row.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

}
