package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import c.i.c.q.m_2;

import com.zaldelor.model.realmobj.RealmEnum;
import com.zaldelor.model.realmobj.RealmMytagInfo;

import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import l.b.b0;
import l.b.f0;
import l.b.f1;
import l.b.s_2;
import l.b.t;
import l.b.w1.c_2;
import l.b.w1.l_2;
import l.b.w1.n_2;
import l.b.x;
import l.b.z;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Other code reaches a proxy's state by casting it to l_2 and calling realmGet$proxyState, so the
 * cast succeeds only for instances of this class, never for a plain RealmMytagInfo.
 */
public class com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy extends RealmMytagInfo implements l_2, f1 {
    /**
     * Built once when the class initialises and returned unchanged by getExpectedObjectSchemaInfo.
     * Its eight properties match, by name, the eight lookups ColumnInfo makes.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column keys used by every accessor; assigned from the object context in
     * realm$injectObjectContext, so accessors depend on that having run first.
     */
    public com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.ColumnInfo columnInfo;
    public s_2<RealmMytagInfo> proxyState;
    /**
     * Holds the wrapper made by the first realmGet$followerPics call; it stays null until then,
     * and later calls return this same instance instead of opening the native list again.
     */
    public x<String> followerPicsRealmList;

    // Column keys of the RealmMytagInfo table.
    public static final class ColumnInfo extends c_2 {
        public long tagIdIndex;
        public long tagNameIndex;
        public long tagTypeIndex;
        public long newFollowerCountIndex;
        public long userRoleIndex;
        public long tagGradeIndex;
        public long followerPicsIndex;
        public long followerCountIndex;
        /**
         * Taken from objectSchemaInfo.a() rather than counted here; copy and update pass it to
         * OsObjectBuilder along with the table.
         */
        public long maxColumnIndex;

        public ColumnInfo(OsSchemaInfo schemaInfo) {
            // The 8 equals the number of properties declared in createExpectedObjectSchemaInfo and
            // resolved below.
            super(8, true);
            // Looks up the schema under the same class name that createExpectedObjectSchemaInfo
            // declares and getSimpleClassName returns.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmMytagInfo");
            // Each a(...) call resolves one property name in this schema to the column key stored
            // in the matching field.
            this.tagIdIndex = this.a("tagId", "tagId", objectSchemaInfo);
            this.tagNameIndex = this.a("tagName", "tagName", objectSchemaInfo);
            this.tagTypeIndex = this.a("tagType", "tagType", objectSchemaInfo);
            this.newFollowerCountIndex = this.a("newFollowerCount", "newFollowerCount", objectSchemaInfo);
            this.userRoleIndex = this.a("userRole", "userRole", objectSchemaInfo);
            this.tagGradeIndex = this.a("tagGrade", "tagGrade", objectSchemaInfo);
            this.followerPicsIndex = this.a("followerPics", "followerPics", objectSchemaInfo);
            this.followerCountIndex = this.a("followerCount", "followerCount", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.a();
        }

        @Override
        public final void b(c_2 src, c_2 dst) {
            com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.ColumnInfo realmObjectSrc = (com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.ColumnInfo)src;
            com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.ColumnInfo realmObjectDst = (com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.ColumnInfo)dst;
            realmObjectDst.tagIdIndex = realmObjectSrc.tagIdIndex;
            realmObjectDst.tagNameIndex = realmObjectSrc.tagNameIndex;
            realmObjectDst.tagTypeIndex = realmObjectSrc.tagTypeIndex;
            realmObjectDst.newFollowerCountIndex = realmObjectSrc.newFollowerCountIndex;
            realmObjectDst.userRoleIndex = realmObjectSrc.userRoleIndex;
            realmObjectDst.tagGradeIndex = realmObjectSrc.tagGradeIndex;
            realmObjectDst.followerPicsIndex = realmObjectSrc.followerPicsIndex;
            realmObjectDst.followerCountIndex = realmObjectSrc.followerCountIndex;
            realmObjectDst.maxColumnIndex = realmObjectSrc.maxColumnIndex;
        }
    }

    public com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy() {
        this.proxyState.c();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context must already hold this object's data; the callers in this class fill it
        // immediately before construction and call objectContext.a() after.
        BaseRealm.c_2 context = (BaseRealm.c_2)BaseRealm.h.get();
        this.columnInfo = (com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.ColumnInfo)context.c;
        this.proxyState = new s_2<>(this);
        this.proxyState.e = context.a;
        this.proxyState.c = context.b;
        this.proxyState.f = context.d;
        this.proxyState.g = context.e;
    }

    @Override
    public String realmGet$tagId() {
        this.proxyState.e.b();
        return this.proxyState.c.getString(this.columnInfo.tagIdIndex);
    }

    @Override
    public void realmSet$tagId(String value) {
        if (this.proxyState.b) ;
        else {
            throw c.d.b.a.a.g(this.proxyState.e, "Primary key field 'tagId' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$tagName() {
        this.proxyState.e.b();
        return this.proxyState.c.getString(this.columnInfo.tagNameIndex);
    }

    @Override
    public void realmSet$tagName(String value) {
        if (this.proxyState.b) {
            if (this.proxyState.f) {
                n_2 row = this.proxyState.c;
                if (value == null) {
                    row.getTable().t(this.columnInfo.tagNameIndex, row.getIndex(), true);
                } else {
                    row.getTable().u(this.columnInfo.tagNameIndex, row.getIndex(), value, true);
                }
            }
        } else {
            this.proxyState.e.b();
            if (value == null) {
                this.proxyState.c.setNull(this.columnInfo.tagNameIndex);
            } else {
                this.proxyState.c.setString(this.columnInfo.tagNameIndex, value);
            }
        }
    }

    @Override
    public RealmEnum realmGet$tagType() {
        this.proxyState.e.b();
        if (this.proxyState.c.isNullLink(this.columnInfo.tagTypeIndex)) {
            return null;
        } else {
            return this.proxyState.e.i(RealmEnum.class, this.proxyState.c.getLink(this.columnInfo.tagTypeIndex), false, Collections.emptyList());
        }
    }

    @Override
    public void realmSet$tagType(RealmEnum value) {
        if (this.proxyState.b) {
            if (this.proxyState.f) {
                if (this.proxyState.g.contains("tagType")) {
                    return;
                }
                if (value != null) {
                    boolean isManaged = b0.isManaged(value);
                    if (!isManaged) {
                        value = ((t)this.proxyState.e).o(value);
                    }
                }
                n_2 row = this.proxyState.c;
                if (value == null) {
                    row.nullifyLink(this.columnInfo.tagTypeIndex);
                } else {
                    this.proxyState.a(value);
                    row.getTable().r(this.columnInfo.tagTypeIndex, row.getIndex(), ((l_2)value).realmGet$proxyState().c.getIndex(), true);
                }
            }
        } else {
            this.proxyState.e.b();
            if (value == null) {
                this.proxyState.c.nullifyLink(this.columnInfo.tagTypeIndex);
            } else {
                this.proxyState.a(value);
                this.proxyState.c.setLink(this.columnInfo.tagTypeIndex, ((l_2)value).realmGet$proxyState().c.getIndex());
            }
        }
    }

    @Override
    public long realmGet$newFollowerCount() {
        this.proxyState.e.b();
        return this.proxyState.c.getLong(this.columnInfo.newFollowerCountIndex);
    }

    @Override
    public void realmSet$newFollowerCount(long value) {
        if (this.proxyState.b) {
            if (this.proxyState.f) {
                n_2 row = this.proxyState.c;
                row.getTable().s(this.columnInfo.newFollowerCountIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.e.b();
            this.proxyState.c.setLong(this.columnInfo.newFollowerCountIndex, value);
        }
    }

    @Override
    public RealmEnum realmGet$userRole() {
        this.proxyState.e.b();
        if (this.proxyState.c.isNullLink(this.columnInfo.userRoleIndex)) {
            return null;
        } else {
            return this.proxyState.e.i(RealmEnum.class, this.proxyState.c.getLink(this.columnInfo.userRoleIndex), false, Collections.emptyList());
        }
    }

    @Override
    public void realmSet$userRole(RealmEnum value) {
        if (this.proxyState.b) {
            if (this.proxyState.f) {
                if (this.proxyState.g.contains("userRole")) {
                    return;
                }
                if (value != null) {
                    boolean isManaged = b0.isManaged(value);
                    if (!isManaged) {
                        value = ((t)this.proxyState.e).o(value);
                    }
                }
                n_2 row = this.proxyState.c;
                if (value == null) {
                    row.nullifyLink(this.columnInfo.userRoleIndex);
                } else {
                    this.proxyState.a(value);
                    row.getTable().r(this.columnInfo.userRoleIndex, row.getIndex(), ((l_2)value).realmGet$proxyState().c.getIndex(), true);
                }
            }
        } else {
            this.proxyState.e.b();
            if (value == null) {
                this.proxyState.c.nullifyLink(this.columnInfo.userRoleIndex);
            } else {
                this.proxyState.a(value);
                this.proxyState.c.setLink(this.columnInfo.userRoleIndex, ((l_2)value).realmGet$proxyState().c.getIndex());
            }
        }
    }

    @Override
    public RealmEnum realmGet$tagGrade() {
        this.proxyState.e.b();
        if (this.proxyState.c.isNullLink(this.columnInfo.tagGradeIndex)) {
            return null;
        } else {
            return this.proxyState.e.i(RealmEnum.class, this.proxyState.c.getLink(this.columnInfo.tagGradeIndex), false, Collections.emptyList());
        }
    }

    @Override
    public void realmSet$tagGrade(RealmEnum value) {
        if (this.proxyState.b) {
            if (this.proxyState.f) {
                if (this.proxyState.g.contains("tagGrade")) {
                    return;
                }
                if (value != null) {
                    boolean isManaged = b0.isManaged(value);
                    if (!isManaged) {
                        value = ((t)this.proxyState.e).o(value);
                    }
                }
                n_2 row = this.proxyState.c;
                if (value == null) {
                    row.nullifyLink(this.columnInfo.tagGradeIndex);
                } else {
                    this.proxyState.a(value);
                    row.getTable().r(this.columnInfo.tagGradeIndex, row.getIndex(), ((l_2)value).realmGet$proxyState().c.getIndex(), true);
                }
            }
        } else {
            this.proxyState.e.b();
            if (value == null) {
                this.proxyState.c.nullifyLink(this.columnInfo.tagGradeIndex);
            } else {
                this.proxyState.a(value);
                this.proxyState.c.setLink(this.columnInfo.tagGradeIndex, ((l_2)value).realmGet$proxyState().c.getIndex());
            }
        }
    }

    @Override
    public x<String> realmGet$followerPics() {
        this.proxyState.e.b();
        if (this.followerPicsRealmList != null) {
            return this.followerPicsRealmList;
        } else {
            OsList osList = this.proxyState.c.getValueList(this.columnInfo.followerPicsIndex, RealmFieldType.STRING_LIST);
            this.followerPicsRealmList = new x<String>(String.class, osList, this.proxyState.e);
            return this.followerPicsRealmList;
        }
    }

    @Override
    public void realmSet$followerPics(x<String> value) {
        if (this.proxyState.b) {
            if (this.proxyState.f && !this.proxyState.g.contains("followerPics")) {
                this.proxyState.e.b();
                OsList osList = this.proxyState.c.getValueList(this.columnInfo.followerPicsIndex, RealmFieldType.STRING_LIST);
                OsList.nativeRemoveAll(osList.a);
                if (value == null) {
                    return;
                }

                Iterator<String> it = value.iterator();
                while(it.hasNext()) {
                    String item = it.next();
                    if (item == null) {
                        OsList.nativeAddNull(osList.a);
                    } else {
                        OsList.nativeAddString(osList.a, item);
                    }
                }
            }
        } else {
            this.proxyState.e.b();
            OsList osList = this.proxyState.c.getValueList(this.columnInfo.followerPicsIndex, RealmFieldType.STRING_LIST);
            OsList.nativeRemoveAll(osList.a);
            if (value == null) {
                return;
            }

            Iterator<String> it = value.iterator();
            while(it.hasNext()) {
                String item = it.next();
                if (item == null) {
                    OsList.nativeAddNull(osList.a);
                } else {
                    OsList.nativeAddString(osList.a, item);
                }
            }
        }
    }

    @Override
    public long realmGet$followerCount() {
        this.proxyState.e.b();
        return this.proxyState.c.getLong(this.columnInfo.followerCountIndex);
    }

    @Override
    public void realmSet$followerCount(long value) {
        if (this.proxyState.b) {
            if (this.proxyState.f) {
                n_2 row = this.proxyState.c;
                row.getTable().s(this.columnInfo.followerCountIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.e.b();
            this.proxyState.c.setLong(this.columnInfo.followerCountIndex, value);
        }
    }

    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares the eight properties in the order tagId, tagName, tagType, newFollowerCount,
        // userRole, tagGrade, followerPics, followerCount, under the class name RealmMytagInfo.
        // The three OBJECT properties all point at the RealmEnum class.
        OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("RealmMytagInfo", 8, 0);
        builder.b("tagId", RealmFieldType.STRING, true, true, false);
        builder.b("tagName", RealmFieldType.STRING, false, false, false);
        builder.a("tagType", RealmFieldType.OBJECT, "RealmEnum");
        builder.b("newFollowerCount", RealmFieldType.INTEGER, false, false, true);
        builder.a("userRole", RealmFieldType.OBJECT, "RealmEnum");
        builder.a("tagGrade", RealmFieldType.OBJECT, "RealmEnum");
        // The string list property is created natively and appended to the builder's property array.
        long followerPicsProperty = Property.nativeCreatePersistedProperty("followerPics",
                Property.a(RealmFieldType.STRING_LIST, false), false, false);
        // The property key is stored in the long array builder.b at the current count held in
        // builder.c, and the count goes up by one, so followerCount, added next, comes after
        // followerPics.
        long[] properties = builder.b;
        int propertyCount = builder.c;
        properties[propertyCount] = followerPicsProperty;
        builder.c = propertyCount + 1;
        builder.b("followerCount", RealmFieldType.INTEGER, false, false, true);
        return builder.c();
    }

    /**
     * Returns the instance built at class initialisation; no schema is rebuilt per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates fresh column keys against the given schema on each call; nothing is cached here.
     */
    public static com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.ColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "RealmMytagInfo";
    }

    /**
     * Returns a managed RealmMytagInfo filled from json. With update set, an existing row whose
     * tagId equals json's tagId is reused; otherwise a new object is made through realm.q with
     * that key. Only keys present in json are written, so on a reused row absent fields keep their
     * stored values. Any exception, including a JSONException from the org.json getters, is
     * rethrown unchanged through sneakyThrow.
     */
    public static RealmMytagInfo createOrUpdateUsingJsonObject(t realm, JSONObject json, boolean update) {
        try {
            // Collects the names of link and list fields present in json; it is handed to realm.q
            // on the create path only.
            List<String> excludeFields = new ArrayList(4);
            int i = 0;
            com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy obj = null;
            if (update) {
                Table table = realm.i.f(RealmMytagInfo.class);
                f0 schema = realm.i;
                schema.a();
                long pkColumnIndex = ((com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.ColumnInfo)schema.f.a(RealmMytagInfo.class)).tagIdIndex;
                long rowIndex;
                // JSONObject.isNull is true both for an explicit null and for a missing key. So
                // with update set and no tagId key the search is for the row whose key is null,
                // and if none exists the code falls through to the create path, which then throws
                // for the missing key.
                if (json.isNull("tagId")) {
                    rowIndex = table.b(pkColumnIndex);
                } else {
                    rowIndex = table.c(pkColumnIndex, json.getString("tagId"));
                }

                // -1 means no row matched. On a match the object context receives this realm, the
                // found row, the column info, false and an empty excluded list before the
                // constructor runs.
                if (rowIndex != -1L) {
                    BaseRealm.c_2 objectContext = (BaseRealm.c_2)BaseRealm.h.get();

                    try {
                        UncheckedRow row = table.l(rowIndex);
                        f0 contextSchema = realm.i;
                        contextSchema.a();
                        c_2 columnInfo = contextSchema.f.a(RealmMytagInfo.class);
                        List<String> noExcludeFields = Collections.emptyList();
                        objectContext.a = realm;
                        objectContext.b = row;
                        objectContext.c = columnInfo;
                        objectContext.d = false;
                        objectContext.e = noExcludeFields;
                        obj = new com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy();
                    } finally {
                        // Runs even when construction throws, so objectContext.a() is always
                        // called after the context was filled.
                        objectContext.a();
                    }

                }
            }

            // Reached when update is off or when no row matched the key.
            if (obj == null) {
                if (json.has("tagType")) {
                    excludeFields.add("tagType");
                }

                if (json.has("userRole")) {
                    excludeFields.add("userRole");
                }

                if (json.has("tagGrade")) {
                    excludeFields.add("tagGrade");
                }

                if (json.has("followerPics")) {
                    excludeFields.add("followerPics");
                }

                // The tagId key must be present even when its value is null; a JSON null creates
                // the object with a null key.
                if (!json.has("tagId")) {
                    throw new IllegalArgumentException("JSON object doesn't have the primary key field 'tagId'.");
                }

                if (json.isNull("tagId")) {
                    obj = (com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy)realm.q(RealmMytagInfo.class, null, true, excludeFields);
                } else {
                    obj = (com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy)realm.q(RealmMytagInfo.class, json.getString("tagId"), true, excludeFields);
                }
            }

            // Every field below follows one rule: a missing key leaves the field as it is, an
            // explicit null clears a nullable field, and a present value is written through this
            // proxy's setter.
            if (json.has("tagName")) {
                if (json.isNull("tagName")) {
                    obj.realmSet$tagName(null);
                } else {
                    obj.realmSet$tagName(json.getString("tagName"));
                }
            }

            if (json.has("tagType")) {
                if (json.isNull("tagType")) {
                    obj.realmSet$tagType(null);
                } else {
                    // The nested JSON object is created or updated by the RealmEnum proxy with the
                    // same update flag, and the returned object is then linked.
                    RealmEnum tagTypeObj = com_zaldelor_model_realmobj_RealmEnumRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("tagType"), update);
                    obj.realmSet$tagType(tagTypeObj);
                }
            }

            if (json.has("newFollowerCount")) {
                // newFollowerCount cannot be cleared: an explicit null throws
                // IllegalArgumentException, while an absent key leaves it unchanged. getLong
                // throws JSONException when the value cannot be coerced to a number.
                if (json.isNull("newFollowerCount")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'newFollowerCount' to null.");
                }

                obj.realmSet$newFollowerCount(json.getLong("newFollowerCount"));
            }

            if (json.has("userRole")) {
                if (json.isNull("userRole")) {
                    obj.realmSet$userRole(null);
                } else {
                    RealmEnum userRoleObj = com_zaldelor_model_realmobj_RealmEnumRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("userRole"), update);
                    obj.realmSet$userRole(userRoleObj);
                }
            }

            if (json.has("tagGrade")) {
                if (json.isNull("tagGrade")) {
                    obj.realmSet$tagGrade(null);
                } else {
                    RealmEnum tagGradeObj = com_zaldelor_model_realmobj_RealmEnumRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("tagGrade"), update);
                    obj.realmSet$tagGrade(tagGradeObj);
                }
            }

            // The list is fetched even when json has no followerPics key, so followerPicsRealmList
            // gets filled either way. A JSON null empties the stored list; an array replaces its
            // contents.
            x list = obj.realmGet$followerPics();
            if (json.has("followerPics")) {
                OsList osList = list.c_4.b;
                if (json.isNull("followerPics")) {
                    OsList.nativeRemoveAll(osList.a);
                } else {
                    JSONArray jsonArray = json.getJSONArray("followerPics");
                    OsList.nativeRemoveAll(osList.a);
                    int length = jsonArray.length();
                    // The branch is chosen by comparing the wrapper's element class in list.a_5
                    // with each supported type. Within every branch a JSON null element becomes a
                    // null entry; with String as element class, the array ["p1", null] leaves the
                    // stored list as p1, null.
                    Class elementClass = list.a_5;
                    if (elementClass == Boolean.class) {
                        for(i = 0; i < length; ++i) {
                            if (jsonArray.isNull(i)) {
                                OsList.nativeAddNull(osList.a);
                            } else {
                                OsList.nativeAddBoolean(osList.a, jsonArray.getBoolean(i));
                            }
                        }
                    } else if (elementClass == Float.class) {
                        for(i = 0; i < length; ++i) {
                            if (jsonArray.isNull(i)) {
                                OsList.nativeAddNull(osList.a);
                            } else {
                                // Values are read as double and narrowed to float, so digits
                                // beyond float precision are dropped.
                                OsList.nativeAddFloat(osList.a, (float)jsonArray.getDouble(i));
                            }
                        }
                    } else if (elementClass == Double.class) {
                        for(i = 0; i < length; ++i) {
                            if (jsonArray.isNull(i)) {
                                OsList.nativeAddNull(osList.a);
                            } else {
                                OsList.nativeAddDouble(osList.a, jsonArray.getDouble(i));
                            }
                        }
                    } else if (elementClass == String.class) {
                        for(i = 0; i < length; ++i) {
                            if (jsonArray.isNull(i)) {
                                OsList.nativeAddNull(osList.a);
                            } else {
                                OsList.nativeAddString(osList.a, jsonArray.getString(i));
                            }
                        }
                    } else if (elementClass == byte[].class) {
                        for(i = 0; i < length; ++i) {
                            if (jsonArray.isNull(i)) {
                                OsList.nativeAddNull(osList.a);
                            } else {
                                // Each binary element arrives as a JSON string and is converted by
                                // l.b.w1.q.c_2.a before it is stored.
                                OsList.nativeAddBinary(osList.a, l.b.w1.q.c_2.a(jsonArray.getString(i)));
                            }
                        }
                    } else if (elementClass == Date.class) {
                        for(i = 0; i < length; ++i) {
                            if (jsonArray.isNull(i)) {
                                OsList.nativeAddNull(osList.a);
                            } else {
                                // A timestamp may be a string, converted by l.b.w1.q.c_2.b, or a
                                // number taken as milliseconds since the epoch, so 0 gives the
                                // epoch itself.
                                Object timestamp = jsonArray.get(i);
                                if (timestamp instanceof String) {
                                    osList.a(l.b.w1.q.c_2.b((String)timestamp));
                                } else {
                                    osList.a(new Date(jsonArray.getLong(i)));
                                }
                            }
                        }
                    } else {
                        if (elementClass != Long.class && elementClass != Integer.class && elementClass != Short.class && elementClass != Byte.class) {
                            m_2.W0(elementClass);
                            throw null;
                        }

                        // The integer element types share this path: each value is read with
                        // getLong and stored as a long.
                        for(i = 0; i < length; ++i) {
                            if (jsonArray.isNull(i)) {
                                OsList.nativeAddNull(osList.a);
                            } else {
                                OsList.nativeAddLong(osList.a, jsonArray.getLong(i));
                            }
                        }
                    }
                }
            }

            // Same rule as newFollowerCount: null throws, absence leaves the stored value.
            if (json.has("followerCount")) {
                if (json.isNull("followerCount")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'followerCount' to null.");
                }

                obj.realmSet$followerCount(json.getLong("followerCount"));
            }

            return obj;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @TargetApi(11)
    public static RealmMytagInfo createUsingJsonStream(t realm, JsonReader reader) {
        try {
            boolean jsonHasPrimaryKey = false;
            RealmMytagInfo obj = new RealmMytagInfo();
            reader.beginObject();

            while(reader.hasNext()) {
                String name = reader.nextName();
                if (name.equals("tagId")) {
                    // A null token must be consumed with skipValue before the loop moves on; the
                    // field is then set to null.
                    if (reader.peek() != JsonToken.NULL) {
                        obj.realmSet$tagId(reader.nextString());
                    } else {
                        reader.skipValue();
                        obj.realmSet$tagId((String)null);
                    }

                    jsonHasPrimaryKey = true;
                } else if (name.equals("tagName")) {
                    if (reader.peek() != JsonToken.NULL) {
                        obj.realmSet$tagName(reader.nextString());
                    } else {
                        reader.skipValue();
                        obj.realmSet$tagName((String)null);
                    }
                } else if (name.equals("tagType")) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue();
                        obj.realmSet$tagType((RealmEnum)null);
                    } else {
                        // The same reader is handed to the RealmEnum proxy, so the nested object
                        // is consumed there rather than skipped here.
                        RealmEnum tagTypeObj = com_zaldelor_model_realmobj_RealmEnumRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmSet$tagType(tagTypeObj);
                    }
                } else if (name.equals("newFollowerCount")) {
                    // A null here throws the exception that c.d.b.a.a.h builds for the reader;
                    // nextLong also throws when the token cannot be read as a long.
                    if (reader.peek() == JsonToken.NULL) {
                        throw c.d.b.a.a.h(reader, "Trying to set non-nullable field 'newFollowerCount' to null.");
                    }

                    obj.realmSet$newFollowerCount(reader.nextLong());
                } else if (name.equals("userRole")) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue();
                        obj.realmSet$userRole((RealmEnum)null);
                    } else {
                        RealmEnum userRoleObj = com_zaldelor_model_realmobj_RealmEnumRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmSet$userRole(userRoleObj);
                    }
                } else if (name.equals("tagGrade")) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue();
                        obj.realmSet$tagGrade((RealmEnum)null);
                    } else {
                        RealmEnum tagGradeObj = com_zaldelor_model_realmobj_RealmEnumRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmSet$tagGrade(tagGradeObj);
                    }
                } else if (name.equals("followerPics")) {
                    // A null value leaves followerPicsList null, which is still passed to
                    // realmSet$followerPics. An array becomes a new x list with its elements in
                    // order, and beginArray and endArray bracket the element loop so the reader
                    // ends just after the array.
                    x followerPicsList = null;
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue();
                    } else {
                        reader.beginArray();
                        followerPicsList = new x<>();
                        Class elementClass = String.class;
                        if (elementClass == Boolean.class) {
                            while(reader.hasNext()) {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.skipValue();
                                    followerPicsList.add(null);
                                } else {
                                    followerPicsList.add(Boolean.valueOf(reader.nextBoolean()));
                                }
                            }
                        } else if (elementClass == Float.class) {
                            while(reader.hasNext()) {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.skipValue();
                                    followerPicsList.add(null);
                                } else {
                                    followerPicsList.add(Float.valueOf((float)reader.nextDouble()));
                                }
                            }
                        } else if (elementClass == Double.class) {
                            while(reader.hasNext()) {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.skipValue();
                                    followerPicsList.add(null);
                                } else {
                                    followerPicsList.add(Double.valueOf(reader.nextDouble()));
                                }
                            }
                        } else if (elementClass == String.class) {
                            // Each element is read with nextString, and a null element is consumed
                            // by skipValue and added as null, so ["a", null] yields a list with
                            // two entries.
                            while(reader.hasNext()) {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.skipValue();
                                    followerPicsList.add(null);
                                } else {
                                    followerPicsList.add(reader.nextString());
                                }
                            }
                        } else if (elementClass == byte[].class) {
                            while(reader.hasNext()) {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.skipValue();
                                    followerPicsList.add(null);
                                } else {
                                    followerPicsList.add(l.b.w1.q.c_2.a(reader.nextString()));
                                }
                            }
                        } else if (elementClass == Date.class) {
                            while(reader.hasNext()) {
                                JsonToken token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    reader.skipValue();
                                    followerPicsList.add(null);
                                } else if (token == JsonToken.NUMBER) {
                                    followerPicsList.add(new Date(reader.nextLong()));
                                } else {
                                    followerPicsList.add(l.b.w1.q.c_2.b(reader.nextString()));
                                }
                            }
                        } else if (elementClass == Long.class) {
                            while(reader.hasNext()) {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.skipValue();
                                    followerPicsList.add(null);
                                } else {
                                    followerPicsList.add(Long.valueOf(reader.nextLong()));
                                }
                            }
                        } else if (elementClass == Integer.class) {
                            while(reader.hasNext()) {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.skipValue();
                                    followerPicsList.add(null);
                                } else {
                                    followerPicsList.add(Integer.valueOf((int)reader.nextLong()));
                                }
                            }
                        } else if (elementClass == Short.class) {
                            while(reader.hasNext()) {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.skipValue();
                                    followerPicsList.add(null);
                                } else {
                                    followerPicsList.add(Short.valueOf((short)((int)reader.nextLong())));
                                }
                            }
                        } else {
                            if (elementClass != Byte.class) {
                                m_2.W0(elementClass);
                                throw null;
                            }

                            while(reader.hasNext()) {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.skipValue();
                                    followerPicsList.add(null);
                                } else {
                                    followerPicsList.add(Byte.valueOf((byte)((int)reader.nextLong())));
                                }
                            }
                        }

                        reader.endArray();
                    }
                    obj.realmSet$followerPics(followerPicsList);
                } else if (name.equals("followerCount")) {
                    if (reader.peek() == JsonToken.NULL) {
                        throw c.d.b.a.a.h(reader, "Trying to set non-nullable field 'followerCount' to null.");
                    }

                    obj.realmSet$followerCount(reader.nextLong());
                } else {
                    // Keys this class does not know are consumed whole, nested objects included,
                    // so extra JSON fields are ignored.
                    reader.skipValue();
                }
            }

            reader.endObject();
            // Checked only after endObject, so a missing key is reported after the whole object
            // has been read.
            if (!jsonHasPrimaryKey) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'tagId'.");
            } else {
                return realm.o(obj);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static RealmMytagInfo copyOrUpdate(t realm, com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.ColumnInfo columnInfo, RealmMytagInfo object, boolean update, Map<z, l_2> cache, Set<ImportFlag> flags) {
        // Copies a RealmMytagInfo into realm, reusing an existing row with the same tagId when
        // update is set. A proxy already attached to a realm is checked first: one whose realm has
        // a different a_5 is rejected, and one whose realm has the same b_3.c_4 value is returned
        // as is. The cache maps source objects to results, so an object already handled in the
        // same operation is returned without another write.
        if (object instanceof l_2) {
            l_2 proxy = (l_2)object;
            if (proxy.realmGet$proxyState().e != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().e;
                if (otherRealm.a_5 != realm.a_5) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }

                if (otherRealm.b_3.c_4.equals(realm.b_3.c_4)) {
                    return object;
                }
            }
        }

        BaseRealm.c_2 objectContext = (BaseRealm.c_2)BaseRealm.h.get();
        // The cache lookup comes after the realm checks, so an object of another realm's a_5 is
        // rejected even when it is cached.
        Object realmObject = cache.get(object);
        if (realmObject != null) {
            return (RealmMytagInfo)realmObject;
        } else {
            // Starts as update and drops to false when no row has the key, which sends the object
            // to copy. copy still receives the original update flag and passes it on to the linked
            // RealmEnum copies. Example: update true with tagId "x" at row 7 gives a proxy on row
            // 7 that update() overwrites; with no "x" row a new row is built by copy.
            boolean canUpdate = update;
            if (update) {
                Table table = realm.i.f(RealmMytagInfo.class);
                long pkColumnIndex = columnInfo.tagIdIndex;
                String value = object.realmGet$tagId();
                long rowIndex;
                if (value == null) {
                    rowIndex = table.b(pkColumnIndex);
                } else {
                    rowIndex = table.c(pkColumnIndex, value);
                }

                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        UncheckedRow row = table.l(rowIndex);
                        List<String> excludeFields = Collections.emptyList();
                        objectContext.a = realm;
                        objectContext.b = row;
                        objectContext.c = columnInfo;
                        objectContext.d = false;
                        objectContext.e = excludeFields;
                        realmObject = new com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy();
                        // The row proxy is cached before update runs, so nested copies that meet
                        // the same source object reuse it.
                        cache.put(object, (l_2)realmObject);
                    } finally {
                        objectContext.a();
                    }
                }
            }

            return canUpdate ? update(realm, columnInfo, (RealmMytagInfo)realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static RealmMytagInfo copy(t realm, com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.ColumnInfo columnInfo, RealmMytagInfo newObject, boolean update, Map<z, l_2> cache, Set<ImportFlag> flags) {
        // Builds a new row from newObject. A source already in the cache returns its earlier copy,
        // so one source object never produces two rows within one operation.
        Object realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (RealmMytagInfo)realmObject;
        } else {
            Table table = realm.i.f(RealmMytagInfo.class);
            // Scalar columns and the followerPics list are staged on the builder, and builder.l()
            // then gives the new row, which newProxyInstance wraps. Link columns are not staged
            // here; they are set afterwards through the new proxy's setters, once the row exists.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
            builder.j(columnInfo.tagIdIndex, newObject.realmGet$tagId());
            builder.j(columnInfo.tagNameIndex, newObject.realmGet$tagName());
            builder.g(columnInfo.newFollowerCountIndex, newObject.realmGet$newFollowerCount());
            builder.k(columnInfo.followerPicsIndex, newObject.realmGet$followerPics());
            builder.g(columnInfo.followerCountIndex, newObject.realmGet$followerCount());
            com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy realmObjectCopy = newProxyInstance(realm, builder.l());
            // Registered before the links are followed, so any later lookup of newObject with this
            // cache, nested copies included, returns this copy rather than building another row.
            cache.put(newObject, realmObjectCopy);
            RealmEnum tagTypeObj = newObject.realmGet$tagType();
            if (tagTypeObj == null) {
                realmObjectCopy.realmSet$tagType((RealmEnum)null);
            } else {
                // A linked RealmEnum already handled in this operation is reused from the cache;
                // otherwise the RealmEnum proxy's copyOrUpdate handles it with the same update
                // flag, cache and flags.
                RealmEnum tagTypeCache = (RealmEnum)cache.get(tagTypeObj);
                if (tagTypeCache != null) {
                    realmObjectCopy.realmSet$tagType(tagTypeCache);
                } else {
                    f0 schema = realm.i;
                    schema.a();
                    realmObjectCopy.realmSet$tagType(com_zaldelor_model_realmobj_RealmEnumRealmProxy.copyOrUpdate(realm, (com_zaldelor_model_realmobj_RealmEnumRealmProxy.ColumnInfo)schema.f.a(RealmEnum.class), tagTypeObj, update, cache, flags));
                }
            }

            RealmEnum userRoleObj = newObject.realmGet$userRole();
            if (userRoleObj == null) {
                realmObjectCopy.realmSet$userRole((RealmEnum)null);
            } else {
                RealmEnum userRoleCache = (RealmEnum)cache.get(userRoleObj);
                if (userRoleCache != null) {
                    realmObjectCopy.realmSet$userRole(userRoleCache);
                } else {
                    f0 schema = realm.i;
                    schema.a();
                    realmObjectCopy.realmSet$userRole(com_zaldelor_model_realmobj_RealmEnumRealmProxy.copyOrUpdate(realm, (com_zaldelor_model_realmobj_RealmEnumRealmProxy.ColumnInfo)schema.f.a(RealmEnum.class), userRoleObj, update, cache, flags));
                }
            }

            RealmEnum tagGradeObj = newObject.realmGet$tagGrade();
            if (tagGradeObj == null) {
                realmObjectCopy.realmSet$tagGrade((RealmEnum)null);
            } else {
                RealmEnum tagGradeCache = (RealmEnum)cache.get(tagGradeObj);
                if (tagGradeCache != null) {
                    realmObjectCopy.realmSet$tagGrade(tagGradeCache);
                } else {
                    f0 schema = realm.i;
                    schema.a();
                    realmObjectCopy.realmSet$tagGrade(com_zaldelor_model_realmobj_RealmEnumRealmProxy.copyOrUpdate(realm, (com_zaldelor_model_realmobj_RealmEnumRealmProxy.ColumnInfo)schema.f.a(RealmEnum.class), tagGradeObj, update, cache, flags));
                }
            }

            return realmObjectCopy;
        }
    }

    public static long insert(t realm, RealmMytagInfo object, Map<z, Long> cache) {
        // Adds one object as a new row and returns its row index. An object that is already a
        // proxy of a realm with the same b_3.c_4 is not written; its current row index is
        // returned. Only a non-null tagName and non-null links are written, and a null
        // followerPics list adds nothing, so those columns keep whatever the new row starts with.
        if (object instanceof l_2 && ((l_2)object).realmGet$proxyState().e != null && ((l_2)object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
            return ((l_2)object).realmGet$proxyState().c.getIndex();
        } else {
            Table table = realm.i.f(RealmMytagInfo.class);
            long tableNativePtr = table.a_5;
            f0 schema = realm.i;
            schema.a();
            com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.ColumnInfo columnInfo = (com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.ColumnInfo)schema.f.a(RealmMytagInfo.class);
            long pkColumnIndex = columnInfo.tagIdIndex;
            String primaryKeyValue = object.realmGet$tagId();
            long rowIndex;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }

            // insert does not write into a row that already holds this tagId; insertOrUpdate is
            // the method that reuses such a row.
            if (rowIndex != -1L) {
                Table.v(primaryKeyValue);
                throw null;
            }

            // The row is created with its key already set and is cached before the links are
            // written, so a link chain that comes back to this object finds this row instead of
            // inserting again.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            cache.put(object, rowIndex);
            String tagName = object.realmGet$tagName();
            if (tagName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.tagNameIndex, rowIndex, tagName, false);
            }

            RealmEnum tagTypeObj = object.realmGet$tagType();
            if (tagTypeObj != null) {
                // A linked RealmEnum is inserted through the RealmEnum proxy only when the cache
                // has no row index for it; otherwise the cached index is linked.
                Long tagTypeRow = cache.get(tagTypeObj);
                if (tagTypeRow == null) {
                    tagTypeRow = com_zaldelor_model_realmobj_RealmEnumRealmProxy.insert(realm, tagTypeObj, cache);
                }

                Table.nativeSetLink(tableNativePtr, columnInfo.tagTypeIndex, rowIndex, tagTypeRow, false);
            }

            // The two counts are always written, since a primitive long has no null case.
            Table.nativeSetLong(tableNativePtr, columnInfo.newFollowerCountIndex, rowIndex, object.realmGet$newFollowerCount(), false);
            RealmEnum userRoleObj = object.realmGet$userRole();
            if (userRoleObj != null) {
                Long userRoleRow = cache.get(userRoleObj);
                if (userRoleRow == null) {
                    userRoleRow = com_zaldelor_model_realmobj_RealmEnumRealmProxy.insert(realm, userRoleObj, cache);
                }

                Table.nativeSetLink(tableNativePtr, columnInfo.userRoleIndex, rowIndex, userRoleRow, false);
            }

            RealmEnum tagGradeObj = object.realmGet$tagGrade();
            if (tagGradeObj != null) {
                Long tagGradeRow = cache.get(tagGradeObj);
                if (tagGradeRow == null) {
                    tagGradeRow = com_zaldelor_model_realmobj_RealmEnumRealmProxy.insert(realm, tagGradeObj, cache);
                }

                Table.nativeSetLink(tableNativePtr, columnInfo.tagGradeIndex, rowIndex, tagGradeRow, false);
            }

            x<String> followerPicsList = object.realmGet$followerPics();
            if (followerPicsList != null) {
                // The list is opened on the new row's followerPics column and elements are
                // appended in order, null entries kept.
                OsList osList = new OsList(table.l(rowIndex), columnInfo.followerPicsIndex);

                for (String item : followerPicsList) {
                    if (item == null) {
                        OsList.nativeAddNull(osList.a);
                    } else {
                        OsList.nativeAddString(osList.a, item);
                    }
                }
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.followerCountIndex, rowIndex, object.realmGet$followerCount(), false);
            return rowIndex;
        }
    }

    public static void insert(t realm, Iterator<? extends z> objects, Map<z, Long> cache) {
        // Bulk form of insert: the table, its native pointer and the column keys are resolved once
        // before the loop. Each element is cast to RealmMytagInfo, so an element of any other type
        // fails with ClassCastException.
        Table table = realm.i.f(RealmMytagInfo.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.ColumnInfo columnInfo = (com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.ColumnInfo)schema.f.a(RealmMytagInfo.class);
        long pkColumnIndex = columnInfo.tagIdIndex;

        while(objects.hasNext()) {
            f1 object = (RealmMytagInfo)objects.next();
            // Objects already in the cache are skipped, so a duplicate in the iterator is written
            // once. A proxy of a realm with the same b_3.c_4 only records its own row index.
            if (!cache.containsKey(object)) {
                if (object instanceof l_2 && ((l_2)object).realmGet$proxyState().e != null && ((l_2)object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                    ((Map)cache).put(object, ((l_2)object).realmGet$proxyState().c.getIndex());
                } else {
                    String primaryKeyValue = object.realmGet$tagId();
                    long rowIndex;
                    if (primaryKeyValue == null) {
                        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                    } else {
                        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                    }

                    if (rowIndex != -1L) {
                        Table.v(primaryKeyValue);
                        throw null;
                    }

                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                    ((Map)cache).put(object, rowIndex);
                    String tagName = object.realmGet$tagName();
                    if (tagName != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.tagNameIndex, rowIndex, tagName, false);
                    }

                    RealmEnum tagTypeObj = object.realmGet$tagType();
                    if (tagTypeObj != null) {
                        Long tagTypeRow = cache.get(tagTypeObj);
                        if (tagTypeRow == null) {
                            tagTypeRow = com_zaldelor_model_realmobj_RealmEnumRealmProxy.insert(realm, tagTypeObj, cache);
                        }

                        table.r(columnInfo.tagTypeIndex, rowIndex, tagTypeRow, false);
                    }

                    Table.nativeSetLong(tableNativePtr, columnInfo.newFollowerCountIndex, rowIndex, object.realmGet$newFollowerCount(), false);
                    RealmEnum userRoleObj = object.realmGet$userRole();
                    if (userRoleObj != null) {
                        Long userRoleRow = cache.get(userRoleObj);
                        if (userRoleRow == null) {
                            userRoleRow = com_zaldelor_model_realmobj_RealmEnumRealmProxy.insert(realm, userRoleObj, cache);
                        }

                        table.r(columnInfo.userRoleIndex, rowIndex, userRoleRow, false);
                    }

                    RealmEnum tagGradeObj = object.realmGet$tagGrade();
                    if (tagGradeObj != null) {
                        Long tagGradeRow = cache.get(tagGradeObj);
                        if (tagGradeRow == null) {
                            tagGradeRow = com_zaldelor_model_realmobj_RealmEnumRealmProxy.insert(realm, tagGradeObj, cache);
                        }

                        table.r(columnInfo.tagGradeIndex, rowIndex, tagGradeRow, false);
                    }

                    x<String> followerPicsList = object.realmGet$followerPics();
                    if (followerPicsList != null) {
                        // The list column is written only when the object's list is non-null; with
                        // null nothing is appended to the new row's list.
                        OsList osList = new OsList(table.l(rowIndex), columnInfo.followerPicsIndex);
                        Iterator<String> it = followerPicsList.iterator();

                        while(it.hasNext()) {
                            String item = it.next();
                            if (item == null) {
                                OsList.nativeAddNull(osList.a);
                            } else {
                                OsList.nativeAddString(osList.a, item);
                            }
                        }
                    }

                    Table.nativeSetLong(tableNativePtr, columnInfo.followerCountIndex, rowIndex, object.realmGet$followerCount(), false);
                }
            }
        }
    }

    public static long insertOrUpdate(t realm, RealmMytagInfo object, Map<z, Long> cache) {
        // Unlike insert, a row with the same tagId is reused rather than rejected, and every
        // column is written: a null tagName or link is stored as null and the list is cleared
        // before refilling, so the row ends up matching the object. Example: an object with
        // tagName null and no tagType, written over a row holding "old" and a tagType link, leaves
        // both cleared.
        if (object instanceof l_2 && ((l_2)object).realmGet$proxyState().e != null && ((l_2)object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
            return ((l_2)object).realmGet$proxyState().c.getIndex();
        } else {
            Table table = realm.i.f(RealmMytagInfo.class);
            long tableNativePtr = table.a_5;
            f0 schema = realm.i;
            schema.a();
            com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.ColumnInfo columnInfo = (com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.ColumnInfo)schema.f.a(RealmMytagInfo.class);
            long pkColumnIndex = columnInfo.tagIdIndex;
            String primaryKeyValue = object.realmGet$tagId();
            long rowIndex;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }

            // -1 means no match, so a row is created; otherwise the existing row's columns are
            // written over.
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }

            // Cached before links are followed, like insert, so a link back to this object
            // resolves to this row.
            cache.put(object, rowIndex);
            String tagName = object.realmGet$tagName();
            if (tagName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.tagNameIndex, rowIndex, tagName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.tagNameIndex, rowIndex, false);
            }

            RealmEnum tagTypeObj = object.realmGet$tagType();
            Long linkedRow;
            if (tagTypeObj != null) {
                linkedRow = cache.get(tagTypeObj);
                if (linkedRow == null) {
                    // A linked RealmEnum missing from the cache is written through the RealmEnum
                    // proxy's insertOrUpdate, and the returned index is linked.
                    linkedRow = com_zaldelor_model_realmobj_RealmEnumRealmProxy.insertOrUpdate(realm, tagTypeObj, cache);
                }

                Table.nativeSetLink(tableNativePtr, columnInfo.tagTypeIndex, rowIndex, linkedRow, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.tagTypeIndex, rowIndex);
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.newFollowerCountIndex, rowIndex, object.realmGet$newFollowerCount(), false);
            RealmEnum userRoleObj = object.realmGet$userRole();
            if (userRoleObj != null) {
                linkedRow = cache.get(userRoleObj);
                if (linkedRow == null) {
                    linkedRow = com_zaldelor_model_realmobj_RealmEnumRealmProxy.insertOrUpdate(realm, userRoleObj, cache);
                }

                Table.nativeSetLink(tableNativePtr, columnInfo.userRoleIndex, rowIndex, linkedRow, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.userRoleIndex, rowIndex);
            }

            RealmEnum tagGradeObj = object.realmGet$tagGrade();
            if (tagGradeObj != null) {
                linkedRow = cache.get(tagGradeObj);
                if (linkedRow == null) {
                    linkedRow = com_zaldelor_model_realmobj_RealmEnumRealmProxy.insertOrUpdate(realm, tagGradeObj, cache);
                }

                Table.nativeSetLink(tableNativePtr, columnInfo.tagGradeIndex, rowIndex, linkedRow, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.tagGradeIndex, rowIndex);
            }

            // The list is cleared whatever the object holds, so a null followerPics leaves the
            // stored list empty rather than keeping old entries.
            OsList osList = new OsList(table.l(rowIndex), columnInfo.followerPicsIndex);
            OsList.nativeRemoveAll(osList.a);
            x<String> followerPicsList = object.realmGet$followerPics();
            if (followerPicsList != null) {
                Iterator<String> it = followerPicsList.iterator();

                while(it.hasNext()) {
                    String item = it.next();
                    if (item == null) {
                        OsList.nativeAddNull(osList.a);
                    } else {
                        OsList.nativeAddString(osList.a, item);
                    }
                }
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.followerCountIndex, rowIndex, object.realmGet$followerCount(), false);
            return rowIndex;
        }
    }

    public static void insertOrUpdate(t realm, Iterator<? extends z> objects, Map<z, Long> cache) {
        // Bulk form of insertOrUpdate: table and column keys are resolved once, objects already in
        // the cache are skipped, and each remaining object gets the same reuse-or-create and
        // write-every-column treatment as the single version.
        Table table = realm.i.f(RealmMytagInfo.class);
        long tableNativePtr = table.a_5;
        f0 schema = realm.i;
        schema.a();
        com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.ColumnInfo columnInfo = (com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.ColumnInfo)schema.f.a(RealmMytagInfo.class);
        long pkColumnIndex = columnInfo.tagIdIndex;

        while(objects.hasNext()) {
            f1 object = (RealmMytagInfo)objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof l_2 && ((l_2)object).realmGet$proxyState().e != null && ((l_2)object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                    ((Map)cache).put(object, ((l_2)object).realmGet$proxyState().c.getIndex());
                } else {
                    String primaryKeyValue = object.realmGet$tagId();
                    long rowIndex;
                    if (primaryKeyValue == null) {
                        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                    } else {
                        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                    }

                    if (rowIndex == -1L) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                    }

                    ((Map)cache).put(object, rowIndex);
                    String tagName = object.realmGet$tagName();
                    if (tagName != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.tagNameIndex, rowIndex, tagName, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.tagNameIndex, rowIndex, false);
                    }

                    RealmEnum tagTypeObj = object.realmGet$tagType();
                    Long linkedRow;
                    if (tagTypeObj != null) {
                        linkedRow = cache.get(tagTypeObj);
                        if (linkedRow == null) {
                            linkedRow = com_zaldelor_model_realmobj_RealmEnumRealmProxy.insertOrUpdate(realm, tagTypeObj, cache);
                        }

                        Table.nativeSetLink(tableNativePtr, columnInfo.tagTypeIndex, rowIndex, linkedRow, false);
                    } else {
                        Table.nativeNullifyLink(tableNativePtr, columnInfo.tagTypeIndex, rowIndex);
                    }

                    Table.nativeSetLong(tableNativePtr, columnInfo.newFollowerCountIndex, rowIndex, object.realmGet$newFollowerCount(), false);
                    RealmEnum userRoleObj = object.realmGet$userRole();
                    if (userRoleObj != null) {
                        linkedRow = cache.get(userRoleObj);
                        if (linkedRow == null) {
                            linkedRow = com_zaldelor_model_realmobj_RealmEnumRealmProxy.insertOrUpdate(realm, userRoleObj, cache);
                        }

                        Table.nativeSetLink(tableNativePtr, columnInfo.userRoleIndex, rowIndex, linkedRow, false);
                    } else {
                        Table.nativeNullifyLink(tableNativePtr, columnInfo.userRoleIndex, rowIndex);
                    }

                    RealmEnum tagGradeObj = object.realmGet$tagGrade();
                    if (tagGradeObj != null) {
                        linkedRow = cache.get(tagGradeObj);
                        if (linkedRow == null) {
                            linkedRow = com_zaldelor_model_realmobj_RealmEnumRealmProxy.insertOrUpdate(realm, tagGradeObj, cache);
                        }

                        Table.nativeSetLink(tableNativePtr, columnInfo.tagGradeIndex, rowIndex, linkedRow, false);
                    } else {
                        Table.nativeNullifyLink(tableNativePtr, columnInfo.tagGradeIndex, rowIndex);
                    }

                    OsList osList = new OsList(table.l(rowIndex), columnInfo.followerPicsIndex);
                    // Clearing comes first here too, so elements from a previous write never mix
                    // with the new ones.
                    OsList.nativeRemoveAll(osList.a);
                    x<String> followerPicsList = object.realmGet$followerPics();
                    if (followerPicsList != null) {
                        Iterator<String> it = followerPicsList.iterator();

                        while(it.hasNext()) {
                            String item = it.next();
                            if (item == null) {
                                OsList.nativeAddNull(osList.a);
                            } else {
                                OsList.nativeAddString(osList.a, item);
                            }
                        }
                    }

                    Table.nativeSetLong(tableNativePtr, columnInfo.followerCountIndex, rowIndex, object.realmGet$followerCount(), false);
                }
            }
        }
    }

    /**
     * Builds a proxy over an existing row: the object context receives this realm, the row, the
     * column info from realm.k()'s schema, false and no excluded fields, then the constructor runs
     * and objectContext.a() is called. copy uses it to wrap the row returned by builder.l().
     */
    public static com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy newProxyInstance(BaseRealm realm, n_2 row) {
        BaseRealm.c_2 objectContext = (BaseRealm.c_2)BaseRealm.h.get();
        f0 schema = realm.k();
        schema.a();
        c_2 columnInfo = schema.f.a(RealmMytagInfo.class);
        List<String> excludeFields = Collections.emptyList();
        objectContext.a = realm;
        objectContext.b = row;
        objectContext.c = columnInfo;
        objectContext.d = false;
        objectContext.e = excludeFields;
        com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy obj = new com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Builds a plain RealmMytagInfo holding the same values, following each RealmEnum link one
     * level deeper and getting null once currentDepth passes maxDepth. A null realmObject also
     * gives null. The cache maps each source object to an entry holding the depth it was copied
     * at, in its a field, and the copy, in its b field.
     */
    public static RealmMytagInfo createDetachedCopy(RealmMytagInfo realmObject, int currentDepth, int maxDepth, Map<z, l_2.a<z>> cache) {
        if (currentDepth <= maxDepth && realmObject != null) {
            l_2.a cachedObject = cache.get(realmObject);
            RealmMytagInfo unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new RealmMytagInfo();
                cache.put(realmObject, new l_2.a<>(currentDepth, unmanagedObject));
            } else {
                // A cached copy made at the same or a smaller depth is reused as is. One made
                // deeper, where its links may have been cut off, is refilled at this depth and its
                // stored depth lowered. Example with maxDepth 3: an object first met at depth 3
                // gets null links, since depth 4 exceeds the limit; met again at depth 1, 1 < 3,
                // so it is refilled and its links are copied at depth 2.
                if (currentDepth >= cachedObject.a) {
                    return (RealmMytagInfo)cachedObject.b;
                }

                unmanagedObject = (RealmMytagInfo)cachedObject.b;
                cachedObject.a = currentDepth;
            }

            unmanagedObject.realmSet$tagId(realmObject.realmGet$tagId());
            unmanagedObject.realmSet$tagName(realmObject.realmGet$tagName());
            unmanagedObject.realmSet$tagType(com_zaldelor_model_realmobj_RealmEnumRealmProxy.createDetachedCopy(realmObject.realmGet$tagType(), currentDepth + 1, maxDepth, cache));
            unmanagedObject.realmSet$newFollowerCount(realmObject.realmGet$newFollowerCount());
            unmanagedObject.realmSet$userRole(com_zaldelor_model_realmobj_RealmEnumRealmProxy.createDetachedCopy(realmObject.realmGet$userRole(), currentDepth + 1, maxDepth, cache));
            unmanagedObject.realmSet$tagGrade(com_zaldelor_model_realmobj_RealmEnumRealmProxy.createDetachedCopy(realmObject.realmGet$tagGrade(), currentDepth + 1, maxDepth, cache));
            // The detached object gets its own new x list, filled by addAll from the managed list,
            // so it does not hold the managed list object.
            unmanagedObject.realmSet$followerPics(new x<>());
            unmanagedObject.realmGet$followerPics().addAll(realmObject.realmGet$followerPics());
            unmanagedObject.realmSet$followerCount(realmObject.realmGet$followerCount());
            return unmanagedObject;
        } else {
            return null;
        }
    }

    /**
     * Writes every field of newObject over the row behind realmObject and returns realmObject
     * itself. Values are staged on one OsObjectBuilder: a null link adds a null for that column, a
     * cached RealmEnum is linked as is, and any other RealmEnum goes through the RealmEnum proxy's
     * copyOrUpdate with update forced to true.
     */
    public static RealmMytagInfo update(t realm, com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.ColumnInfo columnInfo, RealmMytagInfo realmObject, RealmMytagInfo newObject, Map<z, l_2> cache, Set<ImportFlag> flags) {
        Table table = realm.i.f(RealmMytagInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        builder.j(columnInfo.tagIdIndex, newObject.realmGet$tagId());
        builder.j(columnInfo.tagNameIndex, newObject.realmGet$tagName());
        RealmEnum tagTypeObj = newObject.realmGet$tagType();
        long tagTypeIndex2;
        if (tagTypeObj == null) {
            tagTypeIndex2 = columnInfo.tagTypeIndex;
            OsObjectBuilder.nativeAddNull(builder.c, tagTypeIndex2);
        } else {
            RealmEnum tagTypeCache = (RealmEnum)cache.get(tagTypeObj);
            if (tagTypeCache != null) {
                builder.h(columnInfo.tagTypeIndex, tagTypeCache);
            } else {
                tagTypeIndex2 = columnInfo.tagTypeIndex;
                f0 schema = realm.i;
                schema.a();
                builder.h(tagTypeIndex2, com_zaldelor_model_realmobj_RealmEnumRealmProxy.copyOrUpdate(realm, (com_zaldelor_model_realmobj_RealmEnumRealmProxy.ColumnInfo)schema.f.a(RealmEnum.class), tagTypeObj, true, cache, flags));
            }
        }

        builder.g(columnInfo.newFollowerCountIndex, newObject.realmGet$newFollowerCount());
        RealmEnum userRoleObj = newObject.realmGet$userRole();
        long userRoleIndex2;
        if (userRoleObj == null) {
            userRoleIndex2 = columnInfo.userRoleIndex;
            OsObjectBuilder.nativeAddNull(builder.c, userRoleIndex2);
        } else {
            RealmEnum userRoleCache = (RealmEnum)cache.get(userRoleObj);
            if (userRoleCache != null) {
                builder.h(columnInfo.userRoleIndex, userRoleCache);
            } else {
                userRoleIndex2 = columnInfo.userRoleIndex;
                f0 schema = realm.i;
                schema.a();
                builder.h(userRoleIndex2, com_zaldelor_model_realmobj_RealmEnumRealmProxy.copyOrUpdate(realm, (com_zaldelor_model_realmobj_RealmEnumRealmProxy.ColumnInfo)schema.f.a(RealmEnum.class), userRoleObj, true, cache, flags));
            }
        }

        RealmEnum tagGradeObj = newObject.realmGet$tagGrade();
        long tagGradeIndex2;
        if (tagGradeObj == null) {
            tagGradeIndex2 = columnInfo.tagGradeIndex;
            OsObjectBuilder.nativeAddNull(builder.c, tagGradeIndex2);
        } else {
            RealmEnum tagGradeCache = (RealmEnum)cache.get(tagGradeObj);
            if (tagGradeCache != null) {
                builder.h(columnInfo.tagGradeIndex, tagGradeCache);
            } else {
                tagGradeIndex2 = columnInfo.tagGradeIndex;
                f0 schema = realm.i;
                schema.a();
                builder.h(tagGradeIndex2, com_zaldelor_model_realmobj_RealmEnumRealmProxy.copyOrUpdate(realm, (com_zaldelor_model_realmobj_RealmEnumRealmProxy.ColumnInfo)schema.f.a(RealmEnum.class), tagGradeObj, true, cache, flags));
            }
        }

        // builder.m() is called once, only after every column, followerPics and followerCount
        // included, has been staged.
        builder.k(columnInfo.followerPicsIndex, newObject.realmGet$followerPics());
        builder.g(columnInfo.followerCountIndex, newObject.realmGet$followerCount());
        builder.m();
        return realmObject;
    }

    @Override
    public int hashCode() {
        String realmName = this.proxyState.e.b_3.c_4;
        String tableName = this.proxyState.c.getTable().j();
        long rowIndex = this.proxyState.c.getIndex();
        int result = 17;
        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        result = 31 * result + (int)(rowIndex ^ rowIndex >>> 32);
        return result;
    }

    @Override
    public String toString() {
        if (!b0.isValid(this)) {
            return "Invalid object";
        } else {
            StringBuilder stringBuilder = c.d.b.a.a.R("RealmMytagInfo = proxy[", "{tagId:");
            c.d.b.a.a.u0(stringBuilder, this.realmGet$tagId() != null ? this.realmGet$tagId() : "null", "}", ",", "{tagName:");
            c.d.b.a.a.u0(stringBuilder, this.realmGet$tagName() != null ? this.realmGet$tagName() : "null", "}", ",", "{tagType:");
            c.d.b.a.a.u0(stringBuilder, this.realmGet$tagType() != null ? "RealmEnum" : "null", "}", ",", "{newFollowerCount:");
            stringBuilder.append(this.realmGet$newFollowerCount());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{userRole:");
            c.d.b.a.a.u0(stringBuilder, this.realmGet$userRole() != null ? "RealmEnum" : "null", "}", ",", "{tagGrade:");
            c.d.b.a.a.u0(stringBuilder, this.realmGet$tagGrade() != null ? "RealmEnum" : "null", "}", ",", "{followerPics:");
            stringBuilder.append("RealmList<String>[").append(this.realmGet$followerPics().size()).append("]");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{followerCount:");
            stringBuilder.append(this.realmGet$followerCount());
            stringBuilder.append("}");
            stringBuilder.append("]");
            return stringBuilder.toString();
        }
    }

    @Override
    public s_2<?> realmGet$proxyState() {
        return this.proxyState;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy.class != obj.getClass()) {
            return false;
        } else {
            com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy aObj = (com_zaldelor_model_realmobj_RealmMytagInfoRealmProxy)obj;
            String path = this.proxyState.e.b_3.c_4;
            String otherPath = aObj.proxyState.e.b_3.c_4;
            if (path == null) {
                if (otherPath != null) {
                    return false;
                }
            } else if (!path.equals(otherPath)) {
                return false;
            }

            String tableName = this.proxyState.c.getTable().j();
            String otherTableName = aObj.proxyState.c.getTable().j();
            if (tableName == null) {
                if (otherTableName != null) {
                    return false;
                }
            } else if (!tableName.equals(otherTableName)) {
                return false;
            }

            return this.proxyState.c.getIndex() == aObj.proxyState.c.getIndex();
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
