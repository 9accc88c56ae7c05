/*
 * Maps the User model onto a Realm table named "User" with fifteen columns keyed by the string
 * property id, and lets a User subclass read and write its fields directly against a database row.
 * ColumnInfo resolves each property's column index from the schema once, and every getter, setter
 * and static writer uses those indices. Managed proxies are made by filling the thread-local
 * BaseRealm.h context with a realm, a row and a column info before constructing this class;
 * realm$injectObjectContext reads those same context fields into proxyState. The static methods
 * cover the write paths: copy and update through OsObjectBuilder, copyOrUpdate choosing between
 * them by primary key, JSON object and stream import, native insert and insertOrUpdate for one
 * object or an iterator, and depth-limited detached copies. The maps passed into these methods
 * record each source object already handled, so an object met twice resolves to the same row or
 * proxy.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.zaldelor.model.response.User;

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
import l.b.v1;
import l.b.w1.c_2;
import l.b.w1.l_2;
import l.b.w1.n_2;
import l.b.z;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends User so a managed proxy can be handed out wherever a User is expected, and implements
 * l_2 so the static write paths can recognise an instance and reach its proxyState through
 * realmGet$proxyState.
 */
public class com_zaldelor_model_response_UserRealmProxy extends User implements l_2, v1 {
    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo, so
     * every caller sees the same schema object.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Assigned in realm$injectObjectContext from the context's c value; every getter and setter
     * reads its column index from here, so it must be set before any field access.
     */
    public ColumnInfo columnInfo;
    /**
     * Holds the realm (e) and row (c) the proxy reads and writes, copied from the thread-local
     * context; the getters and setters dereference it without a null check.
     */
    public s_2<User> proxyState;

    /**
     * Caches the column index of every User property, looked up by name in the schema, so row
     * reads and writes use a number rather than a name lookup each time.
     */
    public static final class ColumnInfo extends c_2 {
        public long idIndex;
        public long nameIndex;
        public long userNameIndex;
        public long statusMessageIndex;
        public long profilePicIndex;
        public long dobIndex;
        public long locationIndex;
        public long infoIndex;
        public long genderIndex;
        public long timezoneIdIndex;
        public long verifiedIndex;
        public long dobVisibleIndex;
        public long lastActiveIndex;
        public long educationPreferrenceIndex;
        public long careerPreferrenceIndex;
        /**
         * Read from the schema after all fifteen lookups and passed to OsObjectBuilder as its
         * column bound in copy and update.
         */
        public long maxColumnIndexValue;

        public ColumnInfo(OsSchemaInfo osSchemaInfo) {
            // 15 must match the number of index fields filled below and the count given in
            // createExpectedObjectSchemaInfo; adding a property means changing all three places
            // together.
            super(15, true);
            // The class name "User" here must equal the name used in
            // createExpectedObjectSchemaInfo and returned by getSimpleClassName, or the lookups
            // below target a different table.
            OsObjectSchemaInfo objectSchemaInfo = osSchemaInfo.a("User");
            // Each call passes the Java field name and the stored column name, which are identical
            // for every property in this class.
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.nameIndex = a("name", "name", objectSchemaInfo);
            this.userNameIndex = a("userName", "userName", objectSchemaInfo);
            this.statusMessageIndex = a("statusMessage", "statusMessage", objectSchemaInfo);
            this.profilePicIndex = a("profilePic", "profilePic", objectSchemaInfo);
            this.dobIndex = a("dob", "dob", objectSchemaInfo);
            this.locationIndex = a("location", "location", objectSchemaInfo);
            this.infoIndex = a("info", "info", objectSchemaInfo);
            this.genderIndex = a("gender", "gender", objectSchemaInfo);
            this.timezoneIdIndex = a("timezoneId", "timezoneId", objectSchemaInfo);
            this.verifiedIndex = a("verified", "verified", objectSchemaInfo);
            this.dobVisibleIndex = a("dobVisible", "dobVisible", objectSchemaInfo);
            this.lastActiveIndex = a("lastActive", "lastActive", objectSchemaInfo);
            this.educationPreferrenceIndex = a("educationPreferrence", "educationPreferrence", objectSchemaInfo);
            this.careerPreferrenceIndex = a("careerPreferrence", "careerPreferrence", objectSchemaInfo);
            // Taken last so it reflects the same schema object the fifteen indices came from.
            this.maxColumnIndexValue = objectSchemaInfo.a();
        }

        @Override
        public final void b(c_2 columnInfoBase, c_2 columnInfoBase2) {
            ColumnInfo columnInfo = (ColumnInfo) columnInfoBase;
            ColumnInfo columnInfo2 = (ColumnInfo) columnInfoBase2;
            columnInfo2.idIndex = columnInfo.idIndex;
            columnInfo2.nameIndex = columnInfo.nameIndex;
            columnInfo2.userNameIndex = columnInfo.userNameIndex;
            columnInfo2.statusMessageIndex = columnInfo.statusMessageIndex;
            columnInfo2.profilePicIndex = columnInfo.profilePicIndex;
            columnInfo2.dobIndex = columnInfo.dobIndex;
            columnInfo2.locationIndex = columnInfo.locationIndex;
            columnInfo2.infoIndex = columnInfo.infoIndex;
            columnInfo2.genderIndex = columnInfo.genderIndex;
            columnInfo2.timezoneIdIndex = columnInfo.timezoneIdIndex;
            columnInfo2.verifiedIndex = columnInfo.verifiedIndex;
            columnInfo2.dobVisibleIndex = columnInfo.dobVisibleIndex;
            columnInfo2.lastActiveIndex = columnInfo.lastActiveIndex;
            columnInfo2.educationPreferrenceIndex = columnInfo.educationPreferrenceIndex;
            columnInfo2.careerPreferrenceIndex = columnInfo.careerPreferrenceIndex;
            columnInfo2.maxColumnIndexValue = columnInfo.maxColumnIndexValue;
        }
    }

    /**
     * Relies on proxyState already being non-null when this runs; realm$injectObjectContext is the
     * only code here that assigns it, so a proxy built without that step fails on this line with a
     * NullPointerException.
     */
    public com_zaldelor_model_response_UserRealmProxy() {
        this.proxyState.c();
    }

    /**
     * Creates a new row for an unmanaged user by filling an OsObjectBuilder with all fifteen
     * columns and wrapping the created row in a proxy; the flag z is accepted but not read here.
     */
    public static User copy(t realm, ColumnInfo columnInfo, User user, boolean z, Map<z, l_2> map, Set<ImportFlag> set) {
        // A user already copied earlier in the same operation maps straight to its existing proxy,
        // so an object reachable twice produces one row instead of two.
        l_2 managedObject = map.get(user);
        if (managedObject != null) {
            return (User) managedObject;
        }
        Table f = realm.i.f(User.class);
        OsObjectBuilder osObjectBuilder = new OsObjectBuilder(f, columnInfo.maxColumnIndexValue, set);
        // String columns go through j, the two long columns (dob, lastActive) through g and the
        // four boolean columns through a, matching the RealmFieldType of each column in
        // createExpectedObjectSchemaInfo.
        osObjectBuilder.j(columnInfo.idIndex, user.realmGet$id());
        osObjectBuilder.j(columnInfo.nameIndex, user.realmGet$name());
        osObjectBuilder.j(columnInfo.userNameIndex, user.realmGet$userName());
        osObjectBuilder.j(columnInfo.statusMessageIndex, user.realmGet$statusMessage());
        osObjectBuilder.j(columnInfo.profilePicIndex, user.realmGet$profilePic());
        osObjectBuilder.g(columnInfo.dobIndex, user.realmGet$dob());
        osObjectBuilder.j(columnInfo.locationIndex, user.realmGet$location());
        osObjectBuilder.j(columnInfo.infoIndex, user.realmGet$info());
        osObjectBuilder.j(columnInfo.genderIndex, user.realmGet$gender());
        osObjectBuilder.j(columnInfo.timezoneIdIndex, user.realmGet$timezoneId());
        osObjectBuilder.a(columnInfo.verifiedIndex, user.realmGet$verified());
        osObjectBuilder.a(columnInfo.dobVisibleIndex, user.realmGet$dobVisible());
        osObjectBuilder.g(columnInfo.lastActiveIndex, user.realmGet$lastActive());
        osObjectBuilder.a(columnInfo.educationPreferrenceIndex, user.realmGet$educationPreferrence());
        osObjectBuilder.a(columnInfo.careerPreferrenceIndex, user.realmGet$careerPreferrence());
        // The row returned by l() is wrapped by newProxyInstance, which fills the thread-local
        // context before constructing the proxy.
        com_zaldelor_model_response_UserRealmProxy newProxyInstance = newProxyInstance(realm, osObjectBuilder.l());
        // Recorded before returning so any later reference to the same source user within this
        // operation resolves to this proxy.
        map.put(user, newProxyInstance);
        return newProxyInstance;
    }

    /**
     * Returns a managed User for the given user: the same object when it already lives in this
     * realm's file, the mapped proxy when already handled, an updated existing row when z is true
     * and a row with the same id exists, and otherwise a fresh copy.
     */
    public static User copyOrUpdate(t realm, ColumnInfo columnInfo, User user, boolean z, Map<z, l_2> map, Set<ImportFlag> set) {
        if (user instanceof l_2) {
            l_2 managedObject = (l_2) user;
            // Only instances whose proxyState carries a BaseRealm are checked; unmanaged users and
            // proxies without one fall through to the copy or update logic.
            if (managedObject.realmGet$proxyState().e != null) {
                BaseRealm baseRealm = managedObject.realmGet$proxyState().e;
                // Compares a_5 of the object's realm with a_5 of the target; when they differ the
                // object cannot be moved across and the call fails with the other-threads message.
                if (baseRealm.a_5 != realm.a_5) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Equal b_3.c_4 values mean the object already belongs to this same realm file, so
                // no copy is made and the caller gets back the object it passed.
                if (baseRealm.b_3.c_4.equals(realm.b_3.c_4)) {
                    return user;
                }
            }
        }
        // Fetched before the map check because the lookup branch below fills its fields to build a
        // proxy for an existing row.
        BaseRealm.c_2 c_2Var = (BaseRealm.c_2) BaseRealm.h.get();
        l_2 managedObject2 = map.get(user);
        if (managedObject2 != null) {
            return (User) managedObject2;
        }
        com_zaldelor_model_response_UserRealmProxy com_zaldelor_model_response_userrealmproxy = null;
        boolean z2 = false;
        // With z false the lookup is skipped entirely and z2 stays false, so the method always
        // copies and never updates.
        if (z) {
            Table f = realm.i.f(User.class);
            long j = columnInfo.idIndex;
            String realmGet$id = user.realmGet$id();
            long b;
            // A null id is a valid key: the search then looks for the row whose id column is null,
            // so at most one null-keyed user can be matched.
            if (realmGet$id == null) {
                b = f.b(j);
            } else {
                b = f.c(j, realmGet$id);
            }
            // -1 means no row holds this id; z2 then stays false and the method falls through to
            // copy, which creates the row.
            if (b != -1) {
                try {
                    UncheckedRow row = f.l(b);
                    List<String> excludeFields = Collections.emptyList();
                    // These five fields are what realm$injectObjectContext reads into the new
                    // proxy, so they must be set before the constructor runs.
                    c_2Var.a = realm;
                    c_2Var.b = row;
                    c_2Var.c = columnInfo;
                    c_2Var.d = false;
                    c_2Var.e = excludeFields;
                    com_zaldelor_model_response_userrealmproxy = new com_zaldelor_model_response_UserRealmProxy();
                    // Registered right away so a repeated reference to this user during the update
                    // resolves to the same proxy.
                    map.put(user, com_zaldelor_model_response_userrealmproxy);
                } finally {
                    // Runs in finally so the context's a() step happens even when fetching the row
                    // or building the proxy throws.
                    c_2Var.a();
                }
                // Only reached when a matching row was found, so z2 becomes true only for the case
                // update can actually handle.
                z2 = z;
            }
        } else {
            z2 = z;
        }
        // Example: z true and id "u1" already stored gives update on that row; z true and no such
        // row, or z false, gives copy.
        if (z2) {
            return update(realm, columnInfo, com_zaldelor_model_response_userrealmproxy, user, map, set);
        }
        return copy(realm, columnInfo, user, z, map, set);
    }

    public static ColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new ColumnInfo(osSchemaInfo);
    }

    /**
     * Builds an unmanaged User holding copies of the fields, reusing entries in map so each source
     * yields one copy. i is the current depth and i2 the limit: with i2 0, a call at i 0 copies
     * and a call at i 1 returns null. A cached entry whose a is at most i is returned as is; one
     * made at a deeper level, say a 2 asked again at i 1, is refilled and its a lowered to 1.
     */
    public static User createDetachedCopy(User user, int i, int i2, Map<z, l_2.a<z>> map) {
        User user2;
        // A null user also returns null, without touching the map.
        if (i <= i2 && user != null) {
            l_2.a<z> cacheData = map.get(user);
            if (cacheData == null) {
                user2 = new User();
                // The new copy is cached before its fields are set, so the entry records the depth
                // it was first made at.
                map.put(user, new l_2.a<>(i, user2));
            } else if (i >= cacheData.a) {
                return (User) cacheData.b;
            } else {
                user2 = (User) cacheData.b;
                // Lowering the stored depth lets a later call at an even shallower level compare
                // against the newest value.
                cacheData.a = i;
            }
            // All fifteen values are read through the source's getters, so a managed source is
            // read from its row and an unmanaged one from its fields.
            user2.realmSet$id(user.realmGet$id());
            user2.realmSet$name(user.realmGet$name());
            user2.realmSet$userName(user.realmGet$userName());
            user2.realmSet$statusMessage(user.realmGet$statusMessage());
            user2.realmSet$profilePic(user.realmGet$profilePic());
            user2.realmSet$dob(user.realmGet$dob());
            user2.realmSet$location(user.realmGet$location());
            user2.realmSet$info(user.realmGet$info());
            user2.realmSet$gender(user.realmGet$gender());
            user2.realmSet$timezoneId(user.realmGet$timezoneId());
            user2.realmSet$verified(user.realmGet$verified());
            user2.realmSet$dobVisible(user.realmGet$dobVisible());
            user2.realmSet$lastActive(user.realmGet$lastActive());
            user2.realmSet$educationPreferrence(user.realmGet$educationPreferrence());
            user2.realmSet$careerPreferrence(user.realmGet$careerPreferrence());
            return user2;
        }
        return null;
    }

    /**
     * Describes the schema this class expects: a "User" class with fifteen properties and no
     * computed properties, in the same order as the index fields in ColumnInfo.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.b bVar = new OsObjectSchemaInfo.b("User", 15, 0);
        // id is the only property passing true for both of the first two flags, and its last flag
        // is false, matching the code paths that accept a null id.
        bVar.b("id", RealmFieldType.STRING, true, true, false);
        bVar.b("name", RealmFieldType.STRING, false, false, false);
        bVar.b("userName", RealmFieldType.STRING, false, false, false);
        bVar.b("statusMessage", RealmFieldType.STRING, false, false, false);
        bVar.b("profilePic", RealmFieldType.STRING, false, false, false);
        // The last flag is true only for the long and boolean properties, the same properties the
        // JSON readers refuse to set to null.
        bVar.b("dob", RealmFieldType.INTEGER, false, false, true);
        bVar.b("location", RealmFieldType.STRING, false, false, false);
        bVar.b("info", RealmFieldType.STRING, false, false, false);
        bVar.b("gender", RealmFieldType.STRING, false, false, false);
        bVar.b("timezoneId", RealmFieldType.STRING, false, false, false);
        bVar.b("verified", RealmFieldType.BOOLEAN, false, false, true);
        bVar.b("dobVisible", RealmFieldType.BOOLEAN, false, false, true);
        bVar.b("lastActive", RealmFieldType.INTEGER, false, false, true);
        bVar.b("educationPreferrence", RealmFieldType.BOOLEAN, false, false, true);
        bVar.b("careerPreferrence", RealmFieldType.BOOLEAN, false, false, true);
        return bVar.c();
    }

    /**
     * Creates or updates one User from a JSONObject: with z true it first looks for a row with the
     * JSON id, otherwise it creates a new object; only keys present in the JSON are then written.
     */
    public static User createOrUpdateUsingJsonObject(t realm, JSONObject jSONObject, boolean z) throws JSONException {
        com_zaldelor_model_response_UserRealmProxy com_zaldelor_model_response_userrealmproxy = null;
        List<String> excludeFields = Collections.emptyList();
        if (z) {
            Table f = realm.i.f(User.class);
            f0 schemaHolder = realm.i;
            // Called on the schema holder before its f member is read, and again below before the
            // second read.
            schemaHolder.a();
            long j = ((ColumnInfo) schemaHolder.f.a(User.class)).idIndex;
            // org.json's isNull is also true when the key is absent, so a JSON object without "id"
            // searches for the row whose id is null rather than failing here.
            long b = jSONObject.isNull("id") ? f.b(j) : f.c(j, jSONObject.getString("id"));
            // When a row is found the proxy is built from it through the thread-local context, the
            // same way newProxyInstance does it.
            if (b != -1) {
                BaseRealm.c_2 c_2Var = (BaseRealm.c_2) BaseRealm.h.get();
                try {
                    UncheckedRow l2 = f.l(b);
                    f0 schemaHolder2 = realm.i;
                    schemaHolder2.a();
                    c_2 columnInfo = schemaHolder2.f.a(User.class);
                    List<String> emptyList = Collections.emptyList();
                    c_2Var.a = realm;
                    c_2Var.b = l2;
                    c_2Var.c = columnInfo;
                    c_2Var.d = false;
                    c_2Var.e = emptyList;
                    com_zaldelor_model_response_userrealmproxy = new com_zaldelor_model_response_UserRealmProxy();
                } finally {
                    c_2Var.a();
                }
            }
        }
        com_zaldelor_model_response_UserRealmProxy com_zaldelor_model_response_userrealmproxy2 = com_zaldelor_model_response_userrealmproxy;
        // Reached when z is false or no row matched; here the "id" key must be present, even if
        // its value is null.
        if (com_zaldelor_model_response_userrealmproxy == null) {
            if (!jSONObject.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            // A JSON null id is passed on as a null key, so {"id": null} creates the object whose
            // primary key is null.
            com_zaldelor_model_response_userrealmproxy2 = !jSONObject.isNull("id") ? (com_zaldelor_model_response_UserRealmProxy) realm.q(User.class, jSONObject.getString("id"), true, excludeFields) : (com_zaldelor_model_response_UserRealmProxy) realm.q(User.class, null, true, excludeFields);
        }
        // Absent keys leave the stored value unchanged, which is what makes the update case a
        // partial update; a present null clears a string column.
        if (jSONObject.has("name")) {
            if (jSONObject.isNull("name")) {
                com_zaldelor_model_response_userrealmproxy2.realmSet$name(null);
            } else {
                com_zaldelor_model_response_userrealmproxy2.realmSet$name(jSONObject.getString("name"));
            }
        }
        if (jSONObject.has("userName")) {
            if (jSONObject.isNull("userName")) {
                com_zaldelor_model_response_userrealmproxy2.realmSet$userName(null);
            } else {
                com_zaldelor_model_response_userrealmproxy2.realmSet$userName(jSONObject.getString("userName"));
            }
        }
        if (jSONObject.has("statusMessage")) {
            if (jSONObject.isNull("statusMessage")) {
                com_zaldelor_model_response_userrealmproxy2.realmSet$statusMessage(null);
            } else {
                com_zaldelor_model_response_userrealmproxy2.realmSet$statusMessage(jSONObject.getString("statusMessage"));
            }
        }
        if (jSONObject.has("profilePic")) {
            if (jSONObject.isNull("profilePic")) {
                com_zaldelor_model_response_userrealmproxy2.realmSet$profilePic(null);
            } else {
                com_zaldelor_model_response_userrealmproxy2.realmSet$profilePic(jSONObject.getString("profilePic"));
            }
        }
        // dob and the other long and boolean columns cannot hold null, so a present JSON null
        // throws instead of clearing the value; an absent key still leaves it untouched.
        if (jSONObject.has("dob")) {
            if (jSONObject.isNull("dob")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dob' to null.");
            }
            // getLong follows org.json's coercion, so a numeric string is also accepted, while a
            // value that cannot be read as a number throws JSONException.
            com_zaldelor_model_response_userrealmproxy2.realmSet$dob(jSONObject.getLong("dob"));
        }
        if (jSONObject.has("location")) {
            if (jSONObject.isNull("location")) {
                com_zaldelor_model_response_userrealmproxy2.realmSet$location(null);
            } else {
                com_zaldelor_model_response_userrealmproxy2.realmSet$location(jSONObject.getString("location"));
            }
        }
        if (jSONObject.has("info")) {
            if (jSONObject.isNull("info")) {
                com_zaldelor_model_response_userrealmproxy2.realmSet$info(null);
            } else {
                com_zaldelor_model_response_userrealmproxy2.realmSet$info(jSONObject.getString("info"));
            }
        }
        if (jSONObject.has("gender")) {
            if (jSONObject.isNull("gender")) {
                com_zaldelor_model_response_userrealmproxy2.realmSet$gender(null);
            } else {
                com_zaldelor_model_response_userrealmproxy2.realmSet$gender(jSONObject.getString("gender"));
            }
        }
        if (jSONObject.has("timezoneId")) {
            if (jSONObject.isNull("timezoneId")) {
                com_zaldelor_model_response_userrealmproxy2.realmSet$timezoneId(null);
            } else {
                com_zaldelor_model_response_userrealmproxy2.realmSet$timezoneId(jSONObject.getString("timezoneId"));
            }
        }
        if (jSONObject.has("verified")) {
            if (jSONObject.isNull("verified")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'verified' to null.");
            }
            com_zaldelor_model_response_userrealmproxy2.realmSet$verified(jSONObject.getBoolean("verified"));
        }
        if (jSONObject.has("dobVisible")) {
            if (jSONObject.isNull("dobVisible")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dobVisible' to null.");
            }
            com_zaldelor_model_response_userrealmproxy2.realmSet$dobVisible(jSONObject.getBoolean("dobVisible"));
        }
        if (jSONObject.has("lastActive")) {
            if (jSONObject.isNull("lastActive")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lastActive' to null.");
            }
            com_zaldelor_model_response_userrealmproxy2.realmSet$lastActive(jSONObject.getLong("lastActive"));
        }
        if (jSONObject.has("educationPreferrence")) {
            if (jSONObject.isNull("educationPreferrence")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'educationPreferrence' to null.");
            }
            com_zaldelor_model_response_userrealmproxy2.realmSet$educationPreferrence(jSONObject.getBoolean("educationPreferrence"));
        }
        if (jSONObject.has("careerPreferrence")) {
            if (jSONObject.isNull("careerPreferrence")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'careerPreferrence' to null.");
            }
            com_zaldelor_model_response_userrealmproxy2.realmSet$careerPreferrence(jSONObject.getBoolean("careerPreferrence"));
        }
        // The returned object is managed, whether it came from the id lookup or from the creation
        // call above.
        return com_zaldelor_model_response_userrealmproxy2;
    }

    @TargetApi(11)
    public static User createUsingJsonStream(t realm, JsonReader jsonReader) throws IOException {
        // Built unmanaged so the setters below only fill Java fields; nothing reaches the database
        // until the final realm.o call.
        User user = new User();
        jsonReader.beginObject();
        // Tracks whether an "id" key was seen at all; an explicit null id also sets it, so {"id":
        // null} is accepted.
        boolean z = false;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            if (nextName.equals("id")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    user.realmSet$id(jsonReader.nextString());
                } else {
                    // skipValue consumes the null token so the reader is positioned at the next
                    // name before the loop continues.
                    jsonReader.skipValue();
                    user.realmSet$id(null);
                }
                z = true;
            } else if (nextName.equals("name")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    user.realmSet$name(jsonReader.nextString());
                } else {
                    jsonReader.skipValue();
                    user.realmSet$name(null);
                }
            } else if (nextName.equals("userName")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    user.realmSet$userName(jsonReader.nextString());
                } else {
                    jsonReader.skipValue();
                    user.realmSet$userName(null);
                }
            } else if (nextName.equals("statusMessage")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    user.realmSet$statusMessage(jsonReader.nextString());
                } else {
                    jsonReader.skipValue();
                    user.realmSet$statusMessage(null);
                }
            } else if (nextName.equals("profilePic")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    user.realmSet$profilePic(jsonReader.nextString());
                } else {
                    jsonReader.skipValue();
                    user.realmSet$profilePic(null);
                }
            } else if (nextName.equals("dob")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    user.realmSet$dob(jsonReader.nextLong());
                } else {
                    // The stream reader rejects a null dob with the same message as the JSONObject
                    // path, but builds the exception through AppHelpers with the reader passed in.
                    throw AppHelpers.newNullFieldException(jsonReader, "Trying to set non-nullable field 'dob' to null.");
                }
            } else if (nextName.equals("location")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    user.realmSet$location(null);
                } else {
                    user.realmSet$location(jsonReader.nextString());
                }
            } else if (nextName.equals("info")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    user.realmSet$info(null);
                } else {
                    user.realmSet$info(jsonReader.nextString());
                }
            } else if (nextName.equals("gender")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    user.realmSet$gender(null);
                } else {
                    user.realmSet$gender(jsonReader.nextString());
                }
            } else if (nextName.equals("timezoneId")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    user.realmSet$timezoneId(null);
                } else {
                    user.realmSet$timezoneId(jsonReader.nextString());
                }
            } else if (nextName.equals("verified")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    user.realmSet$verified(jsonReader.nextBoolean());
                } else {
                    throw AppHelpers.newNullFieldException(jsonReader, "Trying to set non-nullable field 'verified' to null.");
                }
            } else if (nextName.equals("dobVisible")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    user.realmSet$dobVisible(jsonReader.nextBoolean());
                } else {
                    throw AppHelpers.newNullFieldException(jsonReader, "Trying to set non-nullable field 'dobVisible' to null.");
                }
            } else if (nextName.equals("lastActive")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    user.realmSet$lastActive(jsonReader.nextLong());
                } else {
                    throw AppHelpers.newNullFieldException(jsonReader, "Trying to set non-nullable field 'lastActive' to null.");
                }
            } else if (nextName.equals("educationPreferrence")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    user.realmSet$educationPreferrence(jsonReader.nextBoolean());
                } else {
                    throw AppHelpers.newNullFieldException(jsonReader, "Trying to set non-nullable field 'educationPreferrence' to null.");
                }
            } else if (!nextName.equals("careerPreferrence")) {
                jsonReader.skipValue();
            } else if (jsonReader.peek() != JsonToken.NULL) {
                user.realmSet$careerPreferrence(jsonReader.nextBoolean());
            } else {
                throw AppHelpers.newNullFieldException(jsonReader, "Trying to set non-nullable field 'careerPreferrence' to null.");
            }
        }
        // endObject is required before returning so the reader is left after this object, for
        // example when the caller is iterating an array.
        jsonReader.endObject();
        // The missing-id check happens only after the whole object has been read, so the stream is
        // fully consumed even when the call then throws.
        if (z) {
            return realm.o(user);
        }
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Writes one user straight into the table through native calls without building a proxy, and
     * returns the row key; a user already managed in this same realm file just returns its
     * existing row index.
     */
    public static long insert(t realm, User user, Map<z, Long> map) {
        // Matching is by realm path (b_3.c_4), the same test copyOrUpdate uses to return an object
        // unchanged.
        if ((user instanceof l_2) && ((l_2) user).realmGet$proxyState().e != null && ((l_2) user).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
            return ((l_2) user).realmGet$proxyState().c.getIndex();
        }
        Table f = realm.i.f(User.class);
        // a_5 of the table is passed as the first argument to every native call below.
        long j = f.a_5;
        f0 schemaHolder = realm.i;
        schemaHolder.a();
        ColumnInfo columnInfo = (ColumnInfo) schemaHolder.f.a(User.class);
        long j2 = columnInfo.idIndex;
        String realmGet$id = user.realmGet$id();
        // A null id searches for the row with a null key, mirroring the JSON paths.
        long nativeFindFirstNull = realmGet$id == null ? Table.nativeFindFirstNull(j, j2) : Table.nativeFindFirstString(j, j2, realmGet$id);
        if (nativeFindFirstNull != -1) {
            Table.v(realmGet$id);
            throw null;
        }
        // Reached only when no row with this id exists; the key is written as the row is created,
        // so the id never needs a separate set.
        long createRowWithPrimaryKey = OsObject.createRowWithPrimaryKey(f, j2, realmGet$id);
        // Recorded so that code handling related objects later in the same operation can find this
        // user's row key.
        map.put(user, Long.valueOf(createRowWithPrimaryKey));
        String realmGet$name = user.realmGet$name();
        // Null strings are skipped because the row was just created, so skipping leaves the column
        // at its starting value.
        if (realmGet$name != null) {
            Table.nativeSetString(j, columnInfo.nameIndex, createRowWithPrimaryKey, realmGet$name, false);
        }
        String realmGet$userName = user.realmGet$userName();
        if (realmGet$userName != null) {
            Table.nativeSetString(j, columnInfo.userNameIndex, createRowWithPrimaryKey, realmGet$userName, false);
        }
        String realmGet$statusMessage = user.realmGet$statusMessage();
        if (realmGet$statusMessage != null) {
            Table.nativeSetString(j, columnInfo.statusMessageIndex, createRowWithPrimaryKey, realmGet$statusMessage, false);
        }
        String realmGet$profilePic = user.realmGet$profilePic();
        if (realmGet$profilePic != null) {
            Table.nativeSetString(j, columnInfo.profilePicIndex, createRowWithPrimaryKey, realmGet$profilePic, false);
        }
        // Long and boolean columns are written unconditionally, since the getters return
        // primitives and cannot be null.
        Table.nativeSetLong(j, columnInfo.dobIndex, createRowWithPrimaryKey, user.realmGet$dob(), false);
        String realmGet$location = user.realmGet$location();
        if (realmGet$location != null) {
            Table.nativeSetString(j, columnInfo.locationIndex, createRowWithPrimaryKey, realmGet$location, false);
        }
        String realmGet$info = user.realmGet$info();
        if (realmGet$info != null) {
            Table.nativeSetString(j, columnInfo.infoIndex, createRowWithPrimaryKey, realmGet$info, false);
        }
        String realmGet$gender = user.realmGet$gender();
        if (realmGet$gender != null) {
            Table.nativeSetString(j, columnInfo.genderIndex, createRowWithPrimaryKey, realmGet$gender, false);
        }
        String realmGet$timezoneId = user.realmGet$timezoneId();
        if (realmGet$timezoneId != null) {
            Table.nativeSetString(j, columnInfo.timezoneIdIndex, createRowWithPrimaryKey, realmGet$timezoneId, false);
        }
        Table.nativeSetBoolean(j, columnInfo.verifiedIndex, createRowWithPrimaryKey, user.realmGet$verified(), false);
        Table.nativeSetBoolean(j, columnInfo.dobVisibleIndex, createRowWithPrimaryKey, user.realmGet$dobVisible(), false);
        Table.nativeSetLong(j, columnInfo.lastActiveIndex, createRowWithPrimaryKey, user.realmGet$lastActive(), false);
        Table.nativeSetBoolean(j, columnInfo.educationPreferrenceIndex, createRowWithPrimaryKey, user.realmGet$educationPreferrence(), false);
        Table.nativeSetBoolean(j, columnInfo.careerPreferrenceIndex, createRowWithPrimaryKey, user.realmGet$careerPreferrence(), false);
        return createRowWithPrimaryKey;
    }

    /**
     * Like insert, but an existing row with the same id is overwritten instead of rejected, so
     * calling it twice with id "u1" leaves one row holding the second call's values.
     */
    public static long insertOrUpdate(t realm, User user, Map<z, Long> map) {
        if ((user instanceof l_2) && ((l_2) user).realmGet$proxyState().e != null && ((l_2) user).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
            return ((l_2) user).realmGet$proxyState().c.getIndex();
        }
        Table f = realm.i.f(User.class);
        long j = f.a_5;
        f0 schemaHolder = realm.i;
        schemaHolder.a();
        ColumnInfo columnInfo = (ColumnInfo) schemaHolder.f.a(User.class);
        long j2 = columnInfo.idIndex;
        String realmGet$id = user.realmGet$id();
        long nativeFindFirstNull = realmGet$id == null ? Table.nativeFindFirstNull(j, j2) : Table.nativeFindFirstString(j, j2, realmGet$id);
        // -1 means no row matched, so a new row is created with this key and then filled like any
        // other.
        if (nativeFindFirstNull == -1) {
            nativeFindFirstNull = OsObject.createRowWithPrimaryKey(f, j2, realmGet$id);
        }
        // The map gets the row key whether the row was found or created.
        map.put(user, Long.valueOf(nativeFindFirstNull));
        String realmGet$name = user.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(j, columnInfo.nameIndex, nativeFindFirstNull, realmGet$name, false);
        } else {
            // Unlike insert, null is written explicitly here because the row may already exist;
            // skipping it would leave the earlier stored string in place.
            Table.nativeSetNull(j, columnInfo.nameIndex, nativeFindFirstNull, false);
        }
        String realmGet$userName = user.realmGet$userName();
        if (realmGet$userName != null) {
            Table.nativeSetString(j, columnInfo.userNameIndex, nativeFindFirstNull, realmGet$userName, false);
        } else {
            Table.nativeSetNull(j, columnInfo.userNameIndex, nativeFindFirstNull, false);
        }
        String realmGet$statusMessage = user.realmGet$statusMessage();
        if (realmGet$statusMessage != null) {
            Table.nativeSetString(j, columnInfo.statusMessageIndex, nativeFindFirstNull, realmGet$statusMessage, false);
        } else {
            Table.nativeSetNull(j, columnInfo.statusMessageIndex, nativeFindFirstNull, false);
        }
        String realmGet$profilePic = user.realmGet$profilePic();
        if (realmGet$profilePic != null) {
            Table.nativeSetString(j, columnInfo.profilePicIndex, nativeFindFirstNull, realmGet$profilePic, false);
        } else {
            Table.nativeSetNull(j, columnInfo.profilePicIndex, nativeFindFirstNull, false);
        }
        Table.nativeSetLong(j, columnInfo.dobIndex, nativeFindFirstNull, user.realmGet$dob(), false);
        String realmGet$location = user.realmGet$location();
        if (realmGet$location != null) {
            Table.nativeSetString(j, columnInfo.locationIndex, nativeFindFirstNull, realmGet$location, false);
        } else {
            Table.nativeSetNull(j, columnInfo.locationIndex, nativeFindFirstNull, false);
        }
        String realmGet$info = user.realmGet$info();
        if (realmGet$info != null) {
            Table.nativeSetString(j, columnInfo.infoIndex, nativeFindFirstNull, realmGet$info, false);
        } else {
            Table.nativeSetNull(j, columnInfo.infoIndex, nativeFindFirstNull, false);
        }
        String realmGet$gender = user.realmGet$gender();
        if (realmGet$gender != null) {
            Table.nativeSetString(j, columnInfo.genderIndex, nativeFindFirstNull, realmGet$gender, false);
        } else {
            Table.nativeSetNull(j, columnInfo.genderIndex, nativeFindFirstNull, false);
        }
        String realmGet$timezoneId = user.realmGet$timezoneId();
        if (realmGet$timezoneId != null) {
            Table.nativeSetString(j, columnInfo.timezoneIdIndex, nativeFindFirstNull, realmGet$timezoneId, false);
        } else {
            Table.nativeSetNull(j, columnInfo.timezoneIdIndex, nativeFindFirstNull, false);
        }
        Table.nativeSetBoolean(j, columnInfo.verifiedIndex, nativeFindFirstNull, user.realmGet$verified(), false);
        Table.nativeSetBoolean(j, columnInfo.dobVisibleIndex, nativeFindFirstNull, user.realmGet$dobVisible(), false);
        Table.nativeSetLong(j, columnInfo.lastActiveIndex, nativeFindFirstNull, user.realmGet$lastActive(), false);
        Table.nativeSetBoolean(j, columnInfo.educationPreferrenceIndex, nativeFindFirstNull, user.realmGet$educationPreferrence(), false);
        Table.nativeSetBoolean(j, columnInfo.careerPreferrenceIndex, nativeFindFirstNull, user.realmGet$careerPreferrence(), false);
        return nativeFindFirstNull;
    }

    /**
     * Wraps an existing row in a new proxy by filling the thread-local context and constructing
     * the class, so realm$injectObjectContext finds the realm, row and column info it reads.
     */
    public static com_zaldelor_model_response_UserRealmProxy newProxyInstance(BaseRealm baseRealm, n_2 row) {
        BaseRealm.c_2 c_2Var = (BaseRealm.c_2) BaseRealm.h.get();
        // The schema holder's a() is called before its f member is read for the User column info,
        // as in the other lookups in this class.
        f0 schemaHolder = baseRealm.k();
        schemaHolder.a();
        c_2 columnInfo = schemaHolder.f.a(User.class);
        List<String> excludeFields = Collections.emptyList();
        c_2Var.a = baseRealm;
        c_2Var.b = row;
        c_2Var.c = columnInfo;
        // d and e are set to false and an empty list on every path in this class;
        // realm$injectObjectContext copies them into proxyState's f and g.
        c_2Var.d = false;
        c_2Var.e = excludeFields;
        com_zaldelor_model_response_UserRealmProxy com_zaldelor_model_response_userrealmproxy = new com_zaldelor_model_response_UserRealmProxy();
        // The context's a() step follows construction, so the context values are in place only
        // while the proxy is being built.
        c_2Var.a();
        return com_zaldelor_model_response_userrealmproxy;
    }

    /**
     * Overwrites every column of the row behind the managed proxy user with the values read from
     * user2, using the same typed calls as copy, and returns user.
     */
    public static User update(t realm, ColumnInfo columnInfo, User user, User user2, Map<z, l_2> map, Set<ImportFlag> set) {
        Table f = realm.i.f(User.class);
        OsObjectBuilder osObjectBuilder = new OsObjectBuilder(f, columnInfo.maxColumnIndexValue, set);
        // The id is written too; it equals the key that found the row in copyOrUpdate, so the
        // row's key does not change.
        osObjectBuilder.j(columnInfo.idIndex, user2.realmGet$id());
        osObjectBuilder.j(columnInfo.nameIndex, user2.realmGet$name());
        osObjectBuilder.j(columnInfo.userNameIndex, user2.realmGet$userName());
        osObjectBuilder.j(columnInfo.statusMessageIndex, user2.realmGet$statusMessage());
        osObjectBuilder.j(columnInfo.profilePicIndex, user2.realmGet$profilePic());
        osObjectBuilder.g(columnInfo.dobIndex, user2.realmGet$dob());
        osObjectBuilder.j(columnInfo.locationIndex, user2.realmGet$location());
        osObjectBuilder.j(columnInfo.infoIndex, user2.realmGet$info());
        osObjectBuilder.j(columnInfo.genderIndex, user2.realmGet$gender());
        osObjectBuilder.j(columnInfo.timezoneIdIndex, user2.realmGet$timezoneId());
        osObjectBuilder.a(columnInfo.verifiedIndex, user2.realmGet$verified());
        osObjectBuilder.a(columnInfo.dobVisibleIndex, user2.realmGet$dobVisible());
        osObjectBuilder.g(columnInfo.lastActiveIndex, user2.realmGet$lastActive());
        osObjectBuilder.a(columnInfo.educationPreferrenceIndex, user2.realmGet$educationPreferrence());
        osObjectBuilder.a(columnInfo.careerPreferrenceIndex, user2.realmGet$careerPreferrence());
        // m() applies the collected values to the existing row, where copy calls l() to create a
        // new one.
        osObjectBuilder.m();
        // The caller receives the managed proxy, not the unmanaged source it passed as user2.
        return user;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class comparison, so an unmanaged User is never equal to a proxy even when its
        // fields match.
        if (obj == null || com_zaldelor_model_response_UserRealmProxy.class != obj.getClass()) {
            return false;
        }
        com_zaldelor_model_response_UserRealmProxy com_zaldelor_model_response_userrealmproxy = (com_zaldelor_model_response_UserRealmProxy) obj;
        // Both proxyState.e values are dereferenced, so comparing a proxy whose state has no realm
        // throws a NullPointerException.
        String str = this.proxyState.e.b_3.c_4;
        String str2 = com_zaldelor_model_response_userrealmproxy.proxyState.e.b_3.c_4;
        if (str == null ? str2 != null : !str.equals(str2)) {
            return false;
        }
        String j = this.proxyState.c.getTable().j();
        String j2 = com_zaldelor_model_response_userrealmproxy.proxyState.c.getTable().j();
        // Two null table names also count as a match, then the row indices decide.
        if (j == null ? j2 == null : j.equals(j2)) {
            return this.proxyState.c.getIndex() == com_zaldelor_model_response_userrealmproxy.proxyState.c.getIndex();
        }
        return false;
    }

    @Override
    public int hashCode() {
        s_2<User> proxyState = this.proxyState;
        String str = proxyState.e.b_3.c_4;
        String j = proxyState.c.getTable().j();
        long index = this.proxyState.c.getIndex();
        // index ^ (index >>> 32) folds the 64-bit row index into 32 bits so rows differing only in
        // the high word still hash apart.
        return ((((527 + (str != null ? str.hashCode() : 0)) * 31) + (j != null ? j.hashCode() : 0)) * 31) + ((int) (index ^ (index >>> 32)));
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // Reads the context that newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject
        // fill just before constructing a proxy.
        BaseRealm.c_2 c_2Var = (BaseRealm.c_2) BaseRealm.h.get();
        // The cast fails with ClassCastException if the context holds column info of another
        // class.
        this.columnInfo = (ColumnInfo) c_2Var.c;
        s_2<User> proxyState = new s_2<>(this);
        this.proxyState = proxyState;
        proxyState.e = c_2Var.a;
        proxyState.c = c_2Var.b;
        proxyState.f = c_2Var.d;
        proxyState.g = c_2Var.e;
    }

    @Override
    public boolean realmGet$careerPreferrence() {
        this.proxyState.e.b();
        return this.proxyState.c.getBoolean(this.columnInfo.careerPreferrenceIndex);
    }

    @Override
    public long realmGet$dob() {
        this.proxyState.e.b();
        return this.proxyState.c.getLong(this.columnInfo.dobIndex);
    }

    @Override
    public boolean realmGet$dobVisible() {
        this.proxyState.e.b();
        return this.proxyState.c.getBoolean(this.columnInfo.dobVisibleIndex);
    }

    @Override
    public boolean realmGet$educationPreferrence() {
        this.proxyState.e.b();
        return this.proxyState.c.getBoolean(this.columnInfo.educationPreferrenceIndex);
    }

    @Override
    public String realmGet$gender() {
        this.proxyState.e.b();
        return this.proxyState.c.getString(this.columnInfo.genderIndex);
    }

    @Override
    public String realmGet$id() {
        this.proxyState.e.b();
        return this.proxyState.c.getString(this.columnInfo.idIndex);
    }

    @Override
    public String realmGet$info() {
        this.proxyState.e.b();
        return this.proxyState.c.getString(this.columnInfo.infoIndex);
    }

    @Override
    public long realmGet$lastActive() {
        this.proxyState.e.b();
        return this.proxyState.c.getLong(this.columnInfo.lastActiveIndex);
    }

    @Override
    public String realmGet$location() {
        this.proxyState.e.b();
        return this.proxyState.c.getString(this.columnInfo.locationIndex);
    }

    @Override
    public String realmGet$name() {
        this.proxyState.e.b();
        return this.proxyState.c.getString(this.columnInfo.nameIndex);
    }

    @Override
    public s_2<?> realmGet$proxyState() {
        return this.proxyState;
    }

    @Override
    public String realmGet$profilePic() {
        // Reads the nullable string at the profilePic column index of the bound row.
        this.proxyState.e.b();
        return this.proxyState.c.getString(this.columnInfo.profilePicIndex);
    }

    @Override
    public String realmGet$statusMessage() {
        // Reads the nullable string at the statusMessage column index of the bound row.
        this.proxyState.e.b();
        return this.proxyState.c.getString(this.columnInfo.statusMessageIndex);
    }

    @Override
    public String realmGet$timezoneId() {
        // Reads the nullable string at the timezoneId column index of the bound row.
        this.proxyState.e.b();
        return this.proxyState.c.getString(this.columnInfo.timezoneIdIndex);
    }

    @Override
    public String realmGet$userName() {
        // Reads the nullable string at the userName column index of the bound row.
        this.proxyState.e.b();
        return this.proxyState.c.getString(this.columnInfo.userNameIndex);
    }

    @Override
    public boolean realmGet$verified() {
        // Reads the boolean stored at the verified column index of the bound row.
        this.proxyState.e.b();
        return this.proxyState.c.getBoolean(this.columnInfo.verifiedIndex);
    }

    @Override
    public void realmSet$careerPreferrence(boolean z) {
        s_2<User> proxyState = this.proxyState;
        if (!proxyState.b) {
            proxyState.e.b();
            this.proxyState.c.setBoolean(this.columnInfo.careerPreferrenceIndex, z);
        } else if (proxyState.f) {
            n_2 row = proxyState.c;
            row.getTable().o(this.columnInfo.careerPreferrenceIndex, row.getIndex(), z, true);
        }
    }

    @Override
    public void realmSet$dob(long j) {
        s_2<User> proxyState = this.proxyState;
        if (!proxyState.b) {
            proxyState.e.b();
            this.proxyState.c.setLong(this.columnInfo.dobIndex, j);
        } else if (proxyState.f) {
            n_2 row = proxyState.c;
            row.getTable().s(this.columnInfo.dobIndex, row.getIndex(), j, true);
        }
    }

    @Override
    public void realmSet$dobVisible(boolean z) {
        s_2<User> proxyState = this.proxyState;
        if (!proxyState.b) {
            proxyState.e.b();
            this.proxyState.c.setBoolean(this.columnInfo.dobVisibleIndex, z);
        } else if (proxyState.f) {
            n_2 row = proxyState.c;
            row.getTable().o(this.columnInfo.dobVisibleIndex, row.getIndex(), z, true);
        }
    }

    @Override
    public void realmSet$educationPreferrence(boolean z) {
        s_2<User> proxyState = this.proxyState;
        if (!proxyState.b) {
            proxyState.e.b();
            this.proxyState.c.setBoolean(this.columnInfo.educationPreferrenceIndex, z);
        } else if (proxyState.f) {
            n_2 row = proxyState.c;
            row.getTable().o(this.columnInfo.educationPreferrenceIndex, row.getIndex(), z, true);
        }
    }

    @Override
    public void realmSet$gender(String str) {
        s_2<User> proxyState = this.proxyState;
        if (!proxyState.b) {
            proxyState.e.b();
            if (str == null) {
                this.proxyState.c.setNull(this.columnInfo.genderIndex);
                return;
            } else {
                this.proxyState.c.setString(this.columnInfo.genderIndex, str);
                return;
            }
        }
        if (proxyState.f) {
            n_2 row = proxyState.c;
            if (str == null) {
                row.getTable().t(this.columnInfo.genderIndex, row.getIndex(), true);
            } else {
                row.getTable().u(this.columnInfo.genderIndex, row.getIndex(), str, true);
            }
        }
    }

    @Override
    public void realmSet$id(String str) {
        s_2<User> proxyState = this.proxyState;
        if (proxyState.b) {
            return;
        }
        throw AppHelpers.newRealmException(proxyState.e, "Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public void realmSet$info(String str) {
        s_2<User> proxyState = this.proxyState;
        if (!proxyState.b) {
            proxyState.e.b();
            if (str == null) {
                this.proxyState.c.setNull(this.columnInfo.infoIndex);
                return;
            } else {
                this.proxyState.c.setString(this.columnInfo.infoIndex, str);
                return;
            }
        }
        if (proxyState.f) {
            n_2 row = proxyState.c;
            if (str == null) {
                row.getTable().t(this.columnInfo.infoIndex, row.getIndex(), true);
            } else {
                row.getTable().u(this.columnInfo.infoIndex, row.getIndex(), str, true);
            }
        }
    }

    @Override
    public void realmSet$lastActive(long j) {
        s_2<User> proxyState = this.proxyState;
        if (!proxyState.b) {
            proxyState.e.b();
            this.proxyState.c.setLong(this.columnInfo.lastActiveIndex, j);
        } else if (proxyState.f) {
            n_2 row = proxyState.c;
            row.getTable().s(this.columnInfo.lastActiveIndex, row.getIndex(), j, true);
        }
    }

    @Override
    public void realmSet$location(String str) {
        s_2<User> proxyState = this.proxyState;
        if (!proxyState.b) {
            proxyState.e.b();
            if (str == null) {
                this.proxyState.c.setNull(this.columnInfo.locationIndex);
                return;
            } else {
                this.proxyState.c.setString(this.columnInfo.locationIndex, str);
                return;
            }
        }
        if (proxyState.f) {
            n_2 row = proxyState.c;
            if (str == null) {
                row.getTable().t(this.columnInfo.locationIndex, row.getIndex(), true);
            } else {
                row.getTable().u(this.columnInfo.locationIndex, row.getIndex(), str, true);
            }
        }
    }

    @Override
    public void realmSet$name(String str) {
        s_2<User> proxyState = this.proxyState;
        if (!proxyState.b) {
            proxyState.e.b();
            if (str == null) {
                this.proxyState.c.setNull(this.columnInfo.nameIndex);
                return;
            } else {
                this.proxyState.c.setString(this.columnInfo.nameIndex, str);
                return;
            }
        }
        if (proxyState.f) {
            n_2 row = proxyState.c;
            if (str == null) {
                row.getTable().t(this.columnInfo.nameIndex, row.getIndex(), true);
            } else {
                row.getTable().u(this.columnInfo.nameIndex, row.getIndex(), str, true);
            }
        }
    }

    @Override
    public void realmSet$profilePic(String str) {
        s_2<User> proxyState = this.proxyState;
        if (!proxyState.b) {
            proxyState.e.b();
            if (str == null) {
                this.proxyState.c.setNull(this.columnInfo.profilePicIndex);
                return;
            } else {
                this.proxyState.c.setString(this.columnInfo.profilePicIndex, str);
                return;
            }
        }
        if (proxyState.f) {
            n_2 row = proxyState.c;
            if (str == null) {
                row.getTable().t(this.columnInfo.profilePicIndex, row.getIndex(), true);
            } else {
                row.getTable().u(this.columnInfo.profilePicIndex, row.getIndex(), str, true);
            }
        }
    }

    @Override
    public void realmSet$statusMessage(String str) {
        s_2<User> proxyState = this.proxyState;
        if (!proxyState.b) {
            proxyState.e.b();
            if (str == null) {
                this.proxyState.c.setNull(this.columnInfo.statusMessageIndex);
                return;
            } else {
                this.proxyState.c.setString(this.columnInfo.statusMessageIndex, str);
                return;
            }
        }
        if (proxyState.f) {
            n_2 row = proxyState.c;
            if (str == null) {
                row.getTable().t(this.columnInfo.statusMessageIndex, row.getIndex(), true);
            } else {
                row.getTable().u(this.columnInfo.statusMessageIndex, row.getIndex(), str, true);
            }
        }
    }

    @Override
    public void realmSet$timezoneId(String str) {
        s_2<User> proxyState = this.proxyState;
        if (!proxyState.b) {
            proxyState.e.b();
            if (str == null) {
                this.proxyState.c.setNull(this.columnInfo.timezoneIdIndex);
                return;
            } else {
                this.proxyState.c.setString(this.columnInfo.timezoneIdIndex, str);
                return;
            }
        }
        if (proxyState.f) {
            n_2 row = proxyState.c;
            if (str == null) {
                row.getTable().t(this.columnInfo.timezoneIdIndex, row.getIndex(), true);
            } else {
                row.getTable().u(this.columnInfo.timezoneIdIndex, row.getIndex(), str, true);
            }
        }
    }

    @Override
    public void realmSet$userName(String str) {
        s_2<User> proxyState = this.proxyState;
        if (!proxyState.b) {
            proxyState.e.b();
            if (str == null) {
                this.proxyState.c.setNull(this.columnInfo.userNameIndex);
                return;
            } else {
                this.proxyState.c.setString(this.columnInfo.userNameIndex, str);
                return;
            }
        }
        if (proxyState.f) {
            n_2 row = proxyState.c;
            if (str == null) {
                row.getTable().t(this.columnInfo.userNameIndex, row.getIndex(), true);
            } else {
                row.getTable().u(this.columnInfo.userNameIndex, row.getIndex(), str, true);
            }
        }
    }

    @Override
    public void realmSet$verified(boolean z) {
        s_2<User> proxyState = this.proxyState;
        if (!proxyState.b) {
            proxyState.e.b();
            this.proxyState.c.setBoolean(this.columnInfo.verifiedIndex, z);
        } else if (proxyState.f) {
            n_2 row = proxyState.c;
            row.getTable().o(this.columnInfo.verifiedIndex, row.getIndex(), z, true);
        }
    }

    /**
     * Bulk form of insert: the table, its a_5 value and the column info are fetched once before
     * the loop, then each user is written with the same rules as the single-object insert.
     */
    public static void insert(t realm, Iterator<? extends z> it, Map<z, Long> map) {
        long j;
        Table f = realm.i.f(User.class);
        long j2 = f.a_5;
        f0 schemaHolder = realm.i;
        schemaHolder.a();
        ColumnInfo columnInfo = (ColumnInfo) schemaHolder.f.a(User.class);
        long j3 = columnInfo.idIndex;
        // Every element is cast to User, so an iterator mixing other model types throws
        // ClassCastException at the first such element.
        while (it.hasNext()) {
            User user = (User) it.next();
            // Users already in the map, from earlier in this iterator or from a related write, are
            // skipped so each yields one row.
            if (!map.containsKey(user)) {
                // A user already managed in this realm file gets no new row; only its existing
                // index is recorded in the map.
                if ((user instanceof l_2) && ((l_2) user).realmGet$proxyState().e != null && ((l_2) user).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                    map.put(user, Long.valueOf(((l_2) user).realmGet$proxyState().c.getIndex()));
                } else {
                    String realmGet$id = user.realmGet$id();
                    if (realmGet$id == null) {
                        j = Table.nativeFindFirstNull(j2, j3);
                    } else {
                        j = Table.nativeFindFirstString(j2, j3, realmGet$id);
                    }
                    if (j != -1) {
                        Table.v(realmGet$id);
                        throw null;
                    }
                    // Created with the key in place, so the per-column writes that follow never
                    // touch id.
                    long createRowWithPrimaryKey = OsObject.createRowWithPrimaryKey(f, j3, realmGet$id);
                    map.put(user, Long.valueOf(createRowWithPrimaryKey));
                    String realmGet$name = user.realmGet$name();
                    // Nulls are skipped for the same reason as in the single insert: the row is
                    // new.
                    if (realmGet$name != null) {
                        Table.nativeSetString(j2, columnInfo.nameIndex, createRowWithPrimaryKey, realmGet$name, false);
                    }
                    String realmGet$userName = user.realmGet$userName();
                    if (realmGet$userName != null) {
                        Table.nativeSetString(j2, columnInfo.userNameIndex, createRowWithPrimaryKey, realmGet$userName, false);
                    }
                    String realmGet$statusMessage = user.realmGet$statusMessage();
                    if (realmGet$statusMessage != null) {
                        Table.nativeSetString(j2, columnInfo.statusMessageIndex, createRowWithPrimaryKey, realmGet$statusMessage, false);
                    }
                    String realmGet$profilePic = user.realmGet$profilePic();
                    if (realmGet$profilePic != null) {
                        Table.nativeSetString(j2, columnInfo.profilePicIndex, createRowWithPrimaryKey, realmGet$profilePic, false);
                    }
                    Table.nativeSetLong(j2, columnInfo.dobIndex, createRowWithPrimaryKey, user.realmGet$dob(), false);
                    String realmGet$location = user.realmGet$location();
                    if (realmGet$location != null) {
                        Table.nativeSetString(j2, columnInfo.locationIndex, createRowWithPrimaryKey, realmGet$location, false);
                    }
                    String realmGet$info = user.realmGet$info();
                    if (realmGet$info != null) {
                        Table.nativeSetString(j2, columnInfo.infoIndex, createRowWithPrimaryKey, realmGet$info, false);
                    }
                    String realmGet$gender = user.realmGet$gender();
                    if (realmGet$gender != null) {
                        Table.nativeSetString(j2, columnInfo.genderIndex, createRowWithPrimaryKey, realmGet$gender, false);
                    }
                    String realmGet$timezoneId = user.realmGet$timezoneId();
                    if (realmGet$timezoneId != null) {
                        Table.nativeSetString(j2, columnInfo.timezoneIdIndex, createRowWithPrimaryKey, realmGet$timezoneId, false);
                    }
                    Table.nativeSetBoolean(j2, columnInfo.verifiedIndex, createRowWithPrimaryKey, user.realmGet$verified(), false);
                    Table.nativeSetBoolean(j2, columnInfo.dobVisibleIndex, createRowWithPrimaryKey, user.realmGet$dobVisible(), false);
                    Table.nativeSetLong(j2, columnInfo.lastActiveIndex, createRowWithPrimaryKey, user.realmGet$lastActive(), false);
                    Table.nativeSetBoolean(j2, columnInfo.educationPreferrenceIndex, createRowWithPrimaryKey, user.realmGet$educationPreferrence(), false);
                    Table.nativeSetBoolean(j2, columnInfo.careerPreferrenceIndex, createRowWithPrimaryKey, user.realmGet$careerPreferrence(), false);
                }
            }
        }
    }

    /**
     * Bulk form of insertOrUpdate with the lookups hoisted out of the loop; each user either
     * overwrites the row holding its id or creates one, so repeating an id in the iterator updates
     * one row rather than failing.
     */
    public static void insertOrUpdate(t realm, Iterator<? extends z> it, Map<z, Long> map) {
        Table f = realm.i.f(User.class);
        long j2 = f.a_5;
        f0 schemaHolder = realm.i;
        schemaHolder.a();
        ColumnInfo columnInfo = (ColumnInfo) schemaHolder.f.a(User.class);
        long j3 = columnInfo.idIndex;
        while (it.hasNext()) {
            User user = (User) it.next();
            // The containsKey check uses the users' own equals and hashCode, so two managed
            // proxies of the same row count as one entry.
            if (!map.containsKey(user)) {
                if ((user instanceof l_2) && ((l_2) user).realmGet$proxyState().e != null && ((l_2) user).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                    map.put(user, Long.valueOf(((l_2) user).realmGet$proxyState().c.getIndex()));
                } else {
                    String realmGet$id = user.realmGet$id();
                    long nativeFindFirstNull = realmGet$id == null ? Table.nativeFindFirstNull(j2, j3) : Table.nativeFindFirstString(j2, j3, realmGet$id);
                    // Only a missing key creates a row; a found row keeps its key and has every
                    // other column overwritten.
                    if (nativeFindFirstNull == -1) {
                        nativeFindFirstNull = OsObject.createRowWithPrimaryKey(f, j3, realmGet$id);
                    }
                    map.put(user, Long.valueOf(nativeFindFirstNull));
                    String realmGet$name = user.realmGet$name();
                    if (realmGet$name != null) {
                        Table.nativeSetString(j2, columnInfo.nameIndex, nativeFindFirstNull, realmGet$name, false);
                    } else {
                        // Null is written explicitly so an existing row does not keep a string the
                        // incoming user no longer has.
                        Table.nativeSetNull(j2, columnInfo.nameIndex, nativeFindFirstNull, false);
                    }
                    String realmGet$userName = user.realmGet$userName();
                    if (realmGet$userName != null) {
                        Table.nativeSetString(j2, columnInfo.userNameIndex, nativeFindFirstNull, realmGet$userName, false);
                    } else {
                        Table.nativeSetNull(j2, columnInfo.userNameIndex, nativeFindFirstNull, false);
                    }
                    String realmGet$statusMessage = user.realmGet$statusMessage();
                    if (realmGet$statusMessage != null) {
                        Table.nativeSetString(j2, columnInfo.statusMessageIndex, nativeFindFirstNull, realmGet$statusMessage, false);
                    } else {
                        Table.nativeSetNull(j2, columnInfo.statusMessageIndex, nativeFindFirstNull, false);
                    }
                    String realmGet$profilePic = user.realmGet$profilePic();
                    if (realmGet$profilePic != null) {
                        Table.nativeSetString(j2, columnInfo.profilePicIndex, nativeFindFirstNull, realmGet$profilePic, false);
                    } else {
                        Table.nativeSetNull(j2, columnInfo.profilePicIndex, nativeFindFirstNull, false);
                    }
                    Table.nativeSetLong(j2, columnInfo.dobIndex, nativeFindFirstNull, user.realmGet$dob(), false);
                    String realmGet$location = user.realmGet$location();
                    if (realmGet$location != null) {
                        Table.nativeSetString(j2, columnInfo.locationIndex, nativeFindFirstNull, realmGet$location, false);
                    } else {
                        Table.nativeSetNull(j2, columnInfo.locationIndex, nativeFindFirstNull, false);
                    }
                    String realmGet$info = user.realmGet$info();
                    if (realmGet$info != null) {
                        Table.nativeSetString(j2, columnInfo.infoIndex, nativeFindFirstNull, realmGet$info, false);
                    } else {
                        Table.nativeSetNull(j2, columnInfo.infoIndex, nativeFindFirstNull, false);
                    }
                    String realmGet$gender = user.realmGet$gender();
                    if (realmGet$gender != null) {
                        Table.nativeSetString(j2, columnInfo.genderIndex, nativeFindFirstNull, realmGet$gender, false);
                    } else {
                        Table.nativeSetNull(j2, columnInfo.genderIndex, nativeFindFirstNull, false);
                    }
                    String realmGet$timezoneId = user.realmGet$timezoneId();
                    if (realmGet$timezoneId != null) {
                        Table.nativeSetString(j2, columnInfo.timezoneIdIndex, nativeFindFirstNull, realmGet$timezoneId, false);
                    } else {
                        Table.nativeSetNull(j2, columnInfo.timezoneIdIndex, nativeFindFirstNull, false);
                    }
                    Table.nativeSetBoolean(j2, columnInfo.verifiedIndex, nativeFindFirstNull, user.realmGet$verified(), false);
                    Table.nativeSetBoolean(j2, columnInfo.dobVisibleIndex, nativeFindFirstNull, user.realmGet$dobVisible(), false);
                    Table.nativeSetLong(j2, columnInfo.lastActiveIndex, nativeFindFirstNull, user.realmGet$lastActive(), false);
                    Table.nativeSetBoolean(j2, columnInfo.educationPreferrenceIndex, nativeFindFirstNull, user.realmGet$educationPreferrence(), false);
                    Table.nativeSetBoolean(j2, columnInfo.careerPreferrenceIndex, nativeFindFirstNull, user.realmGet$careerPreferrence(), false);
                }
            }
        }
    }

    /**
     * Matches the "User" class name used by ColumnInfo and createExpectedObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return "User";
    }
}
