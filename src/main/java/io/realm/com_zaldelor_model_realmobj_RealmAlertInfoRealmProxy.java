/*
 * Backs RealmAlertInfo objects with a row of a Realm table. Each realmGet$/realmSet$ accessor
 * reads or writes one column of the row held in proxyState, using column indexes looked up once by
 * name in RealmAlertInfoColumnInfo. The static methods move data into the table from JSON objects,
 * JSON streams and unmanaged object graphs, either through copyOrUpdate, copy and update or
 * through insert and insertOrUpdate, which write straight to native columns; createDetachedCopy
 * goes the other way, up to a depth limit. The JSON-object, copyOrUpdate and insert paths find
 * existing rows by the notificationId key, and a cache passed between calls maps each source
 * object to one row or copy, which keeps shared and cyclic references intact. Nested RealmEnum,
 * RealmFeatureObject and RealmString values are handed to the matching static methods of their own
 * proxy classes.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.zaldelor.model.realmobj.RealmAlertInfo;
import com.zaldelor.model.realmobj.RealmEnum;
import com.zaldelor.model.realmobj.RealmFeatureObject;
import com.zaldelor.model.realmobj.RealmString;

import app.util2.AppHelpers;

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
 * Subclass of RealmAlertInfo whose accessors override the model's and route every read and write
 * through proxyState instead of Java fields. Every construction of this class in this file happens
 * after the context from BaseRealm.h.get() has been filled with a realm, a row and column info,
 * which realm$injectObjectContext then copies into the new instance.
 */
public class com_zaldelor_model_realmobj_RealmAlertInfoRealmProxy extends RealmAlertInfo
        implements RealmObjectProxy, com_zaldelor_model_realmobj_RealmAlertInfoRealmProxyInterface {

    /**
     * Maps each of the 16 persisted RealmAlertInfo properties to its column index in the current
     * schema, so accessors address columns by number rather than by name. Proxies get an instance
     * from the context in realm$injectObjectContext, and the static methods get one from schema.f.
     */
    public static final class RealmAlertInfoColumnInfo extends ColumnInfo {
        /**
         * Column indexes, one per property, filled by name lookup in the constructor. All other
         * code in this file addresses columns only through these fields, so a property added to
         * the schema needs a field here, a lookup in the constructor and a line in b, or its index
         * stays unset.
         */
        public long notificationIdIndex;
        public long notificationFromIndex;
        public long notificationToIndex;
        public long notificationTypeIndex;
        public long notificationIconIndex;
        public long notificationTitleIndex;
        public long notificationBodyIndex;
        public long notificationDataIndex;
        public long notificationBodyIconsIndex;
        public long notificationActionClickIndex;
        public long notificationPriorityIndex;
        public long readStatusIndex;
        public long manyIndex;
        public long fromEntityTypeIndex;
        public long notificationDateIndex;
        public long notificationIdsIndex;
        /**
         * Taken from objectSchemaInfo.a() after all name lookups; copy and update pass it to every
         * OsObjectBuilder they create, together with the table and the import flags.
         */
        public long maxColumnIndexValue;

        /**
         * Looks up every column in the RealmAlertInfo entry of schemaInfo; each property name is
         * passed twice to a(), and the two arguments are equal for every column here.
         */
        public RealmAlertInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // 16 matches the number of index lookups below and the property count given to the
            // builder in createExpectedObjectSchemaInfo; a mismatch between these three places
            // would leave the column info out of step with the schema.
            super(16, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmAlertInfo");
            this.notificationIdIndex = a("notificationId", "notificationId", objectSchemaInfo);
            this.notificationFromIndex = a("notificationFrom", "notificationFrom", objectSchemaInfo);
            this.notificationToIndex = a("notificationTo", "notificationTo", objectSchemaInfo);
            this.notificationTypeIndex = a("notificationType", "notificationType", objectSchemaInfo);
            this.notificationIconIndex = a("notificationIcon", "notificationIcon", objectSchemaInfo);
            this.notificationTitleIndex = a("notificationTitle", "notificationTitle", objectSchemaInfo);
            this.notificationBodyIndex = a("notificationBody", "notificationBody", objectSchemaInfo);
            this.notificationDataIndex = a("notificationData", "notificationData", objectSchemaInfo);
            this.notificationBodyIconsIndex = a("notificationBodyIcons", "notificationBodyIcons", objectSchemaInfo);
            this.notificationActionClickIndex = a("notificationActionClick", "notificationActionClick", objectSchemaInfo);
            this.notificationPriorityIndex = a("notificationPriority", "notificationPriority", objectSchemaInfo);
            this.readStatusIndex = a("readStatus", "readStatus", objectSchemaInfo);
            this.manyIndex = a("many", "many", objectSchemaInfo);
            this.fromEntityTypeIndex = a("fromEntityType", "fromEntityType", objectSchemaInfo);
            this.notificationDateIndex = a("notificationDate", "notificationDate", objectSchemaInfo);
            this.notificationIdsIndex = a("notificationIds", "notificationIds", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.a();
        }

        /**
         * Copies every index field from rawSrc into rawDst. Both arguments must be
         * RealmAlertInfoColumnInfo or the casts throw ClassCastException, and an index field left
         * out of this list would keep its old value in dst after the copy.
         */
        @Override
        public final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RealmAlertInfoColumnInfo src = (RealmAlertInfoColumnInfo) rawSrc;
            final RealmAlertInfoColumnInfo dst = (RealmAlertInfoColumnInfo) rawDst;
            dst.notificationIdIndex = src.notificationIdIndex;
            dst.notificationFromIndex = src.notificationFromIndex;
            dst.notificationToIndex = src.notificationToIndex;
            dst.notificationTypeIndex = src.notificationTypeIndex;
            dst.notificationIconIndex = src.notificationIconIndex;
            dst.notificationTitleIndex = src.notificationTitleIndex;
            dst.notificationBodyIndex = src.notificationBodyIndex;
            dst.notificationDataIndex = src.notificationDataIndex;
            dst.notificationBodyIconsIndex = src.notificationBodyIconsIndex;
            dst.notificationActionClickIndex = src.notificationActionClickIndex;
            dst.notificationPriorityIndex = src.notificationPriorityIndex;
            dst.readStatusIndex = src.readStatusIndex;
            dst.manyIndex = src.manyIndex;
            dst.fromEntityTypeIndex = src.fromEntityTypeIndex;
            dst.notificationDateIndex = src.notificationDateIndex;
            dst.notificationIdsIndex = src.notificationIdsIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class is loaded and returned unchanged by getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indexes for this proxy's row; assigned only in realm$injectObjectContext and read by
     * every accessor.
     */
    public RealmAlertInfoColumnInfo columnInfo;
    /**
     * Holds the row in c (used as a Row by the setters), the realm in e (cast to Realm by the link
     * setter), the boolean f and the string list g, all copied from the context; null until
     * realm$injectObjectContext runs.
     */
    public ProxyState<RealmAlertInfo> proxyState;
    /**
     * RealmList views over the row's three list columns, built on the first getter call and then
     * reused, so repeated getter calls return the same RealmList instance.
     */
    public RealmList<RealmFeatureObject> notificationDataRealmList;
    public RealmList<RealmString> notificationBodyIconsRealmList;
    public RealmList<RealmString> notificationIdsRealmList;

    public com_zaldelor_model_realmobj_RealmAlertInfoRealmProxy() {
        proxyState.c();
    }

    /**
     * Copies the pending context into this proxy: context.a to proxyState.e, b to c, c to
     * columnInfo, d to f and e to g. The null check makes it act once, so a second call cannot
     * rebind the proxy to another row or column info.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // columnInfo is cast from the context to RealmAlertInfoColumnInfo, so the context must
        // carry this class's column info or the cast throws.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.h.get();
        this.columnInfo = (RealmAlertInfoColumnInfo) context.c;
        this.proxyState = new ProxyState<RealmAlertInfo>(this);
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    /**
     * Getters share one shape: proxyState.e.b() runs first, then the value is read straight from
     * the row at the index held in columnInfo; nothing is stored in this object's own fields.
     */
    @Override
    public String realmGet$notificationId() {
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.notificationIdIndex);
    }

    @Override
    public void realmSet$notificationId(String value) {
        if (proxyState.b) {
            // default value of the primary key is always ignored.
            return;
        }

        // Outside the b branch the key column is never written: the call throws the exception
        // built by AppHelpers.createRealmException even when value equals the stored key, so a key
        // can only be supplied when the row is created, as createOrUpdateUsingJsonObject and copy
        // do.
        throw AppHelpers.createRealmException(proxyState.e, "Primary key field 'notificationId' cannot be changed after object was created.");
    }

    @Override
    public long realmGet$notificationFrom() {
        proxyState.e.b();
        return proxyState.c.getLong(columnInfo.notificationFromIndex);
    }

    /**
     * Long setters share one pattern. With proxyState.b set, the value goes through the table's
     * s() with the row index and a trailing true, and the call is dropped when proxyState.f is
     * false; otherwise proxyState.e.b() runs and the value is set on the row. notificationTo,
     * notificationPriority and notificationDate follow the same steps.
     */
    @Override
    public void realmSet$notificationFrom(long value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.getTable().s(columnInfo.notificationFromIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.e.b();
        proxyState.c.setLong(columnInfo.notificationFromIndex, value);
    }

    @Override
    public long realmGet$notificationTo() {
        proxyState.e.b();
        return proxyState.c.getLong(columnInfo.notificationToIndex);
    }

    @Override
    public void realmSet$notificationTo(long value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.getTable().s(columnInfo.notificationToIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.e.b();
        proxyState.c.setLong(columnInfo.notificationToIndex, value);
    }

    /**
     * Returns null when the link column is empty; otherwise the linked row index is resolved
     * through proxyState.e.i as a RealmEnum, with false and an empty list as the other arguments.
     */
    @Override
    public RealmEnum realmGet$notificationType() {
        proxyState.e.b();
        if (proxyState.c.isNullLink(columnInfo.notificationTypeIndex)) {
            return null;
        }
        return proxyState.e.i(RealmEnum.class, proxyState.c.getLink(columnInfo.notificationTypeIndex), false, Collections.<String>emptyList());
    }

    /**
     * Writes or clears the link to a RealmEnum. In the b branch the call is dropped when f is
     * false or 'notificationType' is in the g list, and a value that RealmObject.isManaged rejects
     * is first replaced by realm.o(value). A null value clears the link with nullifyLink in both
     * branches.
     */
    @Override
    public void realmSet$notificationType(RealmEnum value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            if (proxyState.g.contains("notificationType")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                final Realm realm = (Realm) proxyState.e;
                value = realm.o(value);
            }

            final Row row = proxyState.c;
            if (value == null) {
                row.nullifyLink(columnInfo.notificationTypeIndex);
                return;
            }
            proxyState.a(value);
            RealmObjectProxy obj = (RealmObjectProxy) value;
            // The stored link is the target's row index, taken from the row held in the target's
            // own proxy state.
            row.getTable().r(columnInfo.notificationTypeIndex, row.getIndex(), obj.realmGet$proxyState().c.getIndex(), true);
            return;
        }

        // Outside the b branch value is cast to RealmObjectProxy with no conversion first, so here
        // it must already be a proxy or the cast throws ClassCastException.
        proxyState.e.b();
        if (value == null) {
            proxyState.c.nullifyLink(columnInfo.notificationTypeIndex);
            return;
        }
        proxyState.a(value);
        proxyState.c.setLink(columnInfo.notificationTypeIndex, ((RealmObjectProxy) value).realmGet$proxyState().c.getIndex());
    }

    @Override
    public String realmGet$notificationIcon() {
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.notificationIconIndex);
    }

    /**
     * String setters share this shape: null goes to the table's t() in the b branch or the row's
     * setNull otherwise, any other value to u() or setString. notificationTitle, notificationBody,
     * notificationActionClick and fromEntityType are handled the same way.
     */
    @Override
    public void realmSet$notificationIcon(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                row.getTable().t(columnInfo.notificationIconIndex, row.getIndex(), true);
            } else {
                row.getTable().u(columnInfo.notificationIconIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.e.b();
        if (value == null) {
            proxyState.c.setNull(columnInfo.notificationIconIndex);
        } else {
            proxyState.c.setString(columnInfo.notificationIconIndex, value);
        }
    }

    @Override
    public String realmGet$notificationTitle() {
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.notificationTitleIndex);
    }

    @Override
    public void realmSet$notificationTitle(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                row.getTable().t(columnInfo.notificationTitleIndex, row.getIndex(), true);
            } else {
                row.getTable().u(columnInfo.notificationTitleIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.e.b();
        if (value == null) {
            proxyState.c.setNull(columnInfo.notificationTitleIndex);
        } else {
            proxyState.c.setString(columnInfo.notificationTitleIndex, value);
        }
    }

    @Override
    public String realmGet$notificationBody() {
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.notificationBodyIndex);
    }

    @Override
    public void realmSet$notificationBody(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                row.getTable().t(columnInfo.notificationBodyIndex, row.getIndex(), true);
            } else {
                row.getTable().u(columnInfo.notificationBodyIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.e.b();
        if (value == null) {
            proxyState.c.setNull(columnInfo.notificationBodyIndex);
        } else {
            proxyState.c.setString(columnInfo.notificationBodyIndex, value);
        }
    }

    /**
     * Builds the RealmList over the row's list column on the first call and returns the cached one
     * afterwards; proxyState.e.b() still runs on every call, including those that return the
     * cached list.
     */
    @Override
    public RealmList<RealmFeatureObject> realmGet$notificationData() {
        proxyState.e.b();
        // use the cached value if available
        if (notificationDataRealmList != null) {
            return notificationDataRealmList;
        } else {
            OsList osList = proxyState.c.getModelList(columnInfo.notificationDataIndex);
            notificationDataRealmList = new RealmList<RealmFeatureObject>(RealmFeatureObject.class, osList, proxyState.e);
            return notificationDataRealmList;
        }
    }

    /**
     * Replaces the whole list column with the contents of value. Unlike the scalar setters, the b
     * branch does not return after preparing value: it falls through to the shared write code
     * below. It returns early only when f is false or 'notificationData' is in g.
     */
    @Override
    public void realmSet$notificationData(RealmList<RealmFeatureObject> value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            if (proxyState.g.contains("notificationData")) {
                return;
            }
            // When value.l() is false a new RealmList is built instead of editing the caller's
            // list: nulls and items that RealmObject.isManaged accepts are kept as they are, and
            // every other item is replaced by realm.o(item). Order is kept, so item i of the new
            // list comes from item i of the original.
            if (value != null && !value.l()) {
                final Realm realm = (Realm) proxyState.e;
                final RealmList<RealmFeatureObject> original = value;
                value = new RealmList<RealmFeatureObject>();
                for (RealmFeatureObject item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.o(item));
                    }
                }
            }
        }

        // Shared write path for both branches; proxyState.e.b() runs here even when the b branch
        // was taken above.
        proxyState.e.b();
        OsList links = proxyState.c.getModelList(columnInfo.notificationDataIndex);
        // Equal sizes let the stored list be overwritten position by position, keeping its length;
        // any other size clears it and appends. Example: writing 3 items over 3 stored ones takes
        // the first path, while writing 2 items over 3 clears the list and adds 2.
        if (value != null && value.size() == links.d()) {
            int objects = value.size();
            for (int i = 0; i < objects; ) {
                RealmFeatureObject linkedObject = value.get(i);
                proxyState.a(linkedObject);
                // The loop has no increment of its own: the value returned by
                // setLinkedRowAndAdvance becomes the next i, so the loop ends only when that value
                // reaches objects.
                i = AppHelpers.setLinkedRowAndAdvance(((RealmObjectProxy) linkedObject).realmGet$proxyState().c, links, i, i, 1);
            }
        } else {
            // Clearing happens before the null check, so a null value leaves the column empty
            // rather than unchanged.
            OsList.nativeRemoveAll(links.a);
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmFeatureObject linkedObject = value.get(i);
                // Each item passes through proxyState.a before its row index is appended, and each
                // item must be a RealmObjectProxy for the cast on the next line to succeed.
                proxyState.a(linkedObject);
                long linkRowIndex = ((RealmObjectProxy) linkedObject).realmGet$proxyState().c.getIndex();
                OsList.nativeAddRow(links.a, linkRowIndex);
            }
        }
    }

    /**
     * Same caching scheme as the notificationData getter, over the RealmString list column.
     */
    @Override
    public RealmList<RealmString> realmGet$notificationBodyIcons() {
        proxyState.e.b();
        // use the cached value if available
        if (notificationBodyIconsRealmList != null) {
            return notificationBodyIconsRealmList;
        } else {
            OsList osList = proxyState.c.getModelList(columnInfo.notificationBodyIconsIndex);
            notificationBodyIconsRealmList = new RealmList<RealmString>(RealmString.class, osList, proxyState.e);
            return notificationBodyIconsRealmList;
        }
    }

    /**
     * Same steps as realmSet$notificationData, for RealmString items and the
     * 'notificationBodyIcons' entry of g, including the fall-through from the b branch and
     * clearing before the null check.
     */
    @Override
    public void realmSet$notificationBodyIcons(RealmList<RealmString> value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            if (proxyState.g.contains("notificationBodyIcons")) {
                return;
            }
            if (value != null && !value.l()) {
                final Realm realm = (Realm) proxyState.e;
                final RealmList<RealmString> original = value;
                value = new RealmList<RealmString>();
                for (RealmString item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.o(item));
                    }
                }
            }
        }

        proxyState.e.b();
        OsList links = proxyState.c.getModelList(columnInfo.notificationBodyIconsIndex);
        if (value != null && value.size() == links.d()) {
            int objects = value.size();
            for (int i = 0; i < objects; ) {
                RealmString linkedObject = value.get(i);
                proxyState.a(linkedObject);
                i = AppHelpers.setLinkedRowAndAdvance(((RealmObjectProxy) linkedObject).realmGet$proxyState().c, links, i, i, 1);
            }
        } else {
            OsList.nativeRemoveAll(links.a);
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmString linkedObject = value.get(i);
                proxyState.a(linkedObject);
                long linkRowIndex = ((RealmObjectProxy) linkedObject).realmGet$proxyState().c.getIndex();
                OsList.nativeAddRow(links.a, linkRowIndex);
            }
        }
    }

    @Override
    public String realmGet$notificationActionClick() {
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.notificationActionClickIndex);
    }

    @Override
    public void realmSet$notificationActionClick(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                row.getTable().t(columnInfo.notificationActionClickIndex, row.getIndex(), true);
            } else {
                row.getTable().u(columnInfo.notificationActionClickIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.e.b();
        if (value == null) {
            proxyState.c.setNull(columnInfo.notificationActionClickIndex);
        } else {
            proxyState.c.setString(columnInfo.notificationActionClickIndex, value);
        }
    }

    @Override
    public long realmGet$notificationPriority() {
        proxyState.e.b();
        return proxyState.c.getLong(columnInfo.notificationPriorityIndex);
    }

    @Override
    public void realmSet$notificationPriority(long value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.getTable().s(columnInfo.notificationPriorityIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.e.b();
        proxyState.c.setLong(columnInfo.notificationPriorityIndex, value);
    }

    @Override
    public boolean realmGet$readStatus() {
        proxyState.e.b();
        return proxyState.c.getBoolean(columnInfo.readStatusIndex);
    }

    /**
     * Same two-branch shape as the long setters, with the table's o() in the b branch and
     * setBoolean on the row otherwise; there is no null case because the value is a primitive.
     */
    @Override
    public void realmSet$readStatus(boolean value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.getTable().o(columnInfo.readStatusIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.e.b();
        proxyState.c.setBoolean(columnInfo.readStatusIndex, value);
    }

    @Override
    public boolean realmGet$many() {
        proxyState.e.b();
        return proxyState.c.getBoolean(columnInfo.manyIndex);
    }

    @Override
    public void realmSet$many(boolean value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.getTable().o(columnInfo.manyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.e.b();
        proxyState.c.setBoolean(columnInfo.manyIndex, value);
    }

    @Override
    public String realmGet$fromEntityType() {
        proxyState.e.b();
        return proxyState.c.getString(columnInfo.fromEntityTypeIndex);
    }

    @Override
    public void realmSet$fromEntityType(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                row.getTable().t(columnInfo.fromEntityTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().u(columnInfo.fromEntityTypeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.e.b();
        if (value == null) {
            proxyState.c.setNull(columnInfo.fromEntityTypeIndex);
        } else {
            proxyState.c.setString(columnInfo.fromEntityTypeIndex, value);
        }
    }

    @Override
    public long realmGet$notificationDate() {
        proxyState.e.b();
        return proxyState.c.getLong(columnInfo.notificationDateIndex);
    }

    @Override
    public void realmSet$notificationDate(long value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.getTable().s(columnInfo.notificationDateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.e.b();
        proxyState.c.setLong(columnInfo.notificationDateIndex, value);
    }

    /**
     * Same caching scheme as the other list getters, over the notificationIds column.
     */
    @Override
    public RealmList<RealmString> realmGet$notificationIds() {
        proxyState.e.b();
        // use the cached value if available
        if (notificationIdsRealmList != null) {
            return notificationIdsRealmList;
        } else {
            OsList osList = proxyState.c.getModelList(columnInfo.notificationIdsIndex);
            notificationIdsRealmList = new RealmList<RealmString>(RealmString.class, osList, proxyState.e);
            return notificationIdsRealmList;
        }
    }

    /**
     * Same steps as realmSet$notificationData, for RealmString items and the 'notificationIds'
     * entry of g.
     */
    @Override
    public void realmSet$notificationIds(RealmList<RealmString> value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            if (proxyState.g.contains("notificationIds")) {
                return;
            }
            if (value != null && !value.l()) {
                final Realm realm = (Realm) proxyState.e;
                final RealmList<RealmString> original = value;
                value = new RealmList<RealmString>();
                for (RealmString item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.o(item));
                    }
                }
            }
        }

        proxyState.e.b();
        OsList links = proxyState.c.getModelList(columnInfo.notificationIdsIndex);
        if (value != null && value.size() == links.d()) {
            int objects = value.size();
            for (int i = 0; i < objects; ) {
                RealmString linkedObject = value.get(i);
                proxyState.a(linkedObject);
                i = AppHelpers.setLinkedRowAndAdvance(((RealmObjectProxy) linkedObject).realmGet$proxyState().c, links, i, i, 1);
            }
        } else {
            OsList.nativeRemoveAll(links.a);
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmString linkedObject = value.get(i);
                proxyState.a(linkedObject);
                long linkRowIndex = ((RealmObjectProxy) linkedObject).realmGet$proxyState().c.getIndex();
                OsList.nativeAddRow(links.a, linkRowIndex);
            }
        }
    }

    /**
     * Lets the static methods and other RealmObjectProxy users reach this proxy's row and realm;
     * null until realm$injectObjectContext has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Declares the 16 properties in the same order as the lookups in RealmAlertInfoColumnInfo.
     * Plain columns go through b() with a type and three booleans, links and lists through a()
     * with the target class name. The last boolean is true for exactly the six properties whose
     * null the JSON readers reject: notificationFrom, notificationTo, notificationPriority,
     * readStatus, many and notificationDate.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmAlertInfo", 16, 0);
        // notificationId is the only property declared with the first two booleans true; it is the
        // column that every lookup by key in this file searches.
        builder.b("notificationId", RealmFieldType.STRING, true, true, false);
        builder.b("notificationFrom", RealmFieldType.INTEGER, false, false, true);
        builder.b("notificationTo", RealmFieldType.INTEGER, false, false, true);
        // RealmEnum, RealmFeatureObject and RealmString name the tables these links and lists
        // point at; copy, update, insert and the JSON readers hand their values to those classes'
        // proxies.
        builder.a("notificationType", RealmFieldType.OBJECT, "RealmEnum");
        builder.b("notificationIcon", RealmFieldType.STRING, false, false, false);
        builder.b("notificationTitle", RealmFieldType.STRING, false, false, false);
        builder.b("notificationBody", RealmFieldType.STRING, false, false, false);
        builder.a("notificationData", RealmFieldType.LIST, "RealmFeatureObject");
        builder.a("notificationBodyIcons", RealmFieldType.LIST, "RealmString");
        builder.b("notificationActionClick", RealmFieldType.STRING, false, false, false);
        builder.b("notificationPriority", RealmFieldType.INTEGER, false, false, true);
        builder.b("readStatus", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("many", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("fromEntityType", RealmFieldType.STRING, false, false, false);
        builder.b("notificationDate", RealmFieldType.INTEGER, false, false, true);
        builder.a("notificationIds", RealmFieldType.LIST, "RealmString");
        return builder.c();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * The schemaInfo must contain a RealmAlertInfo entry, since the constructor looks up every
     * column by name in it.
     */
    public static RealmAlertInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmAlertInfoColumnInfo(schemaInfo);
    }

    /**
     * The same name is used for the schema entry, the column lookups and the toString prefix.
     */
    public static String getSimpleClassName() {
        return "RealmAlertInfo";
    }

    /**
     * Creates or updates a managed RealmAlertInfo from a JSONObject. With update set, a row with
     * the JSON key is reused; otherwise, or when no row matches, the object comes from realm.q
     * with the key. Names absent from the JSON leave the field as it is; explicit null clears
     * nullable fields and throws IllegalArgumentException for the six primitive ones. Nested
     * objects and list items pass through their own proxies with the same update flag.
     */
    public static RealmAlertInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects the link and list properties present in the JSON; the capacity of 4 covers all
        // four such properties. The list is passed to realm.q with the key and is not used
        // afterwards.
        final List<String> excludeFields = new ArrayList<String>(4);
        if (json.has("notificationType")) {
            excludeFields.add("notificationType");
        }
        if (json.has("notificationData")) {
            excludeFields.add("notificationData");
        }
        if (json.has("notificationBodyIcons")) {
            excludeFields.add("notificationBodyIcons");
        }
        if (json.has("notificationIds")) {
            excludeFields.add("notificationIds");
        }
        RealmAlertInfo obj = null;
        if (update) {
            Table table = realm.i.f(RealmAlertInfo.class);
            RealmSchema schema = realm.i;
            // Every read of schema.f in this file follows a call to schema.a().
            schema.a();
            long pkColumnIndex = ((RealmAlertInfoColumnInfo) schema.f.a(RealmAlertInfo.class)).notificationIdIndex;
            long rowIndex;
            // JSONObject.isNull is also true when the name is missing, so a JSON with no
            // notificationId searches here for the null key; if such a row exists it is reused and
            // the missing-key exception below is not reached. A null key goes to table.b and a
            // string key to table.c; -1 means no row matched.
            if (json.isNull("notificationId")) {
                rowIndex = table.b(pkColumnIndex);
            } else {
                rowIndex = table.c(pkColumnIndex, json.getString("notificationId"));
            }
            if (rowIndex != -1L) {
                // The proxy is built inside try so objectContext.a() in finally runs even if the
                // row lookup or construction throws. The fields set here are the ones
                // realm$injectObjectContext copies into the new proxy, with d false and an empty
                // exclusion list.
                final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.h.get();
                try {
                    UncheckedRow row = table.l(rowIndex);
                    schema.a();
                    ColumnInfo rowColumnInfo = schema.f.a(RealmAlertInfo.class);
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = rowColumnInfo;
                    objectContext.d = false;
                    objectContext.e = Collections.<String>emptyList();
                    obj = new io.realm.com_zaldelor_model_realmobj_RealmAlertInfoRealmProxy();
                } finally {
                    objectContext.a();
                }
            }
        }
        // Reached when update is false or no row matched. A present key, null or string, is passed
        // to realm.q together with excludeFields; a missing key ends the call with
        // IllegalArgumentException before any field is written.
        if (obj == null) {
            if (json.has("notificationId")) {
                if (json.isNull("notificationId")) {
                    obj = (io.realm.com_zaldelor_model_realmobj_RealmAlertInfoRealmProxy) realm.q(RealmAlertInfo.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_zaldelor_model_realmobj_RealmAlertInfoRealmProxy) realm.q(RealmAlertInfo.class, json.getString("notificationId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'notificationId'.");
            }
        }
        // Scalar fields are applied only when their names are present. Explicit null is rejected
        // for the primitive columns and written as null for the string columns, so
        // {"notificationIcon":null} clears the icon while {"notificationFrom":null} throws.
        if (json.has("notificationFrom")) {
            if (json.isNull("notificationFrom")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'notificationFrom' to null.");
            } else {
                obj.realmSet$notificationFrom(json.getLong("notificationFrom"));
            }
        }
        if (json.has("notificationTo")) {
            if (json.isNull("notificationTo")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'notificationTo' to null.");
            } else {
                obj.realmSet$notificationTo(json.getLong("notificationTo"));
            }
        }
        if (json.has("notificationType")) {
            if (json.isNull("notificationType")) {
                obj.realmSet$notificationType(null);
            } else {
                // The nested JSON object becomes a RealmEnum through its own proxy class, with the
                // same update flag, before the link is set.
                RealmEnum notificationTypeObj = com_zaldelor_model_realmobj_RealmEnumRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("notificationType"), update);
                obj.realmSet$notificationType(notificationTypeObj);
            }
        }
        if (json.has("notificationIcon")) {
            if (json.isNull("notificationIcon")) {
                obj.realmSet$notificationIcon(null);
            } else {
                obj.realmSet$notificationIcon(json.getString("notificationIcon"));
            }
        }
        if (json.has("notificationTitle")) {
            if (json.isNull("notificationTitle")) {
                obj.realmSet$notificationTitle(null);
            } else {
                obj.realmSet$notificationTitle(json.getString("notificationTitle"));
            }
        }
        if (json.has("notificationBody")) {
            if (json.isNull("notificationBody")) {
                obj.realmSet$notificationBody(null);
            } else {
                obj.realmSet$notificationBody(json.getString("notificationBody"));
            }
        }
        if (json.has("notificationData")) {
            if (json.isNull("notificationData")) {
                obj.realmSet$notificationData(null);
            } else {
                // The list is cleared before items are added, so a JSON array replaces the stored
                // list rather than extending it, and an empty array leaves it empty. Each element
                // must be a JSON object, because getJSONObject throws JSONException for anything
                // else.
                obj.realmGet$notificationData().clear();
                JSONArray array = json.getJSONArray("notificationData");
                for (int i = 0; i < array.length(); i++) {
                    RealmFeatureObject item = com_zaldelor_model_realmobj_RealmFeatureObjectRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$notificationData().add(item);
                }
            }
        }
        if (json.has("notificationBodyIcons")) {
            if (json.isNull("notificationBodyIcons")) {
                obj.realmSet$notificationBodyIcons(null);
            } else {
                obj.realmGet$notificationBodyIcons().clear();
                JSONArray array = json.getJSONArray("notificationBodyIcons");
                for (int i = 0; i < array.length(); i++) {
                    RealmString item = com_zaldelor_model_realmobj_RealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$notificationBodyIcons().add(item);
                }
            }
        }
        if (json.has("notificationActionClick")) {
            if (json.isNull("notificationActionClick")) {
                obj.realmSet$notificationActionClick(null);
            } else {
                obj.realmSet$notificationActionClick(json.getString("notificationActionClick"));
            }
        }
        if (json.has("notificationPriority")) {
            if (json.isNull("notificationPriority")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'notificationPriority' to null.");
            } else {
                obj.realmSet$notificationPriority(json.getLong("notificationPriority"));
            }
        }
        if (json.has("readStatus")) {
            if (json.isNull("readStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'readStatus' to null.");
            } else {
                obj.realmSet$readStatus(json.getBoolean("readStatus"));
            }
        }
        if (json.has("many")) {
            if (json.isNull("many")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'many' to null.");
            } else {
                obj.realmSet$many(json.getBoolean("many"));
            }
        }
        if (json.has("fromEntityType")) {
            if (json.isNull("fromEntityType")) {
                obj.realmSet$fromEntityType(null);
            } else {
                obj.realmSet$fromEntityType(json.getString("fromEntityType"));
            }
        }
        if (json.has("notificationDate")) {
            if (json.isNull("notificationDate")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'notificationDate' to null.");
            } else {
                obj.realmSet$notificationDate(json.getLong("notificationDate"));
            }
        }
        if (json.has("notificationIds")) {
            if (json.isNull("notificationIds")) {
                obj.realmSet$notificationIds(null);
            } else {
                obj.realmGet$notificationIds().clear();
                JSONArray array = json.getJSONArray("notificationIds");
                for (int i = 0; i < array.length(); i++) {
                    RealmString item = com_zaldelor_model_realmobj_RealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$notificationIds().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new unmanaged RealmAlertInfo and passes it to
     * realm.o at the end. Names may come in any order, and unknown names are skipped with
     * skipValue. Unlike createOrUpdateUsingJsonObject there is no row lookup and no update flag.
     */
    @TargetApi(11)
    public static RealmAlertInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // obj is created with new RealmAlertInfo(), so the realmSet$ calls below are
        // RealmAlertInfo's own methods, not this class's overrides with their proxyState checks.
        final RealmAlertInfo obj = new RealmAlertInfo();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("notificationId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$notificationId(null);
                } else {
                    obj.realmSet$notificationId(reader.nextString());
                }
                // Set for a null key as well, so only a missing name fails the key check after the
                // loop.
                jsonHasPrimaryKey = true;
            } else if (name.equals("notificationFrom")) {
                if (reader.peek() == JsonToken.NULL) {
                    // A null on a primitive column throws the exception returned by
                    // AppHelpers.skipAndFail; names after it in the stream are not read.
                    throw AppHelpers.skipAndFail(reader, "Trying to set non-nullable field 'notificationFrom' to null.");
                } else {
                    obj.realmSet$notificationFrom(reader.nextLong());
                }
            } else if (name.equals("notificationTo")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw AppHelpers.skipAndFail(reader, "Trying to set non-nullable field 'notificationTo' to null.");
                } else {
                    obj.realmSet$notificationTo(reader.nextLong());
                }
            } else if (name.equals("notificationType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$notificationType(null);
                } else {
                    // The nested value is read from the same reader position by the RealmEnum
                    // proxy's createUsingJsonStream.
                    RealmEnum notificationTypeObj = com_zaldelor_model_realmobj_RealmEnumRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$notificationType(notificationTypeObj);
                }
            } else if (name.equals("notificationIcon")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$notificationIcon(null);
                } else {
                    obj.realmSet$notificationIcon(reader.nextString());
                }
            } else if (name.equals("notificationTitle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$notificationTitle(null);
                } else {
                    obj.realmSet$notificationTitle(reader.nextString());
                }
            } else if (name.equals("notificationBody")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$notificationBody(null);
                } else {
                    obj.realmSet$notificationBody(reader.nextString());
                }
            } else if (name.equals("notificationData")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$notificationData(null);
                } else {
                    // A fresh RealmList is set before the loop, so each getter call inside it
                    // appends to that list; the array must be closed with endArray before the next
                    // name can be read.
                    obj.realmSet$notificationData(new RealmList<RealmFeatureObject>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmFeatureObject item = com_zaldelor_model_realmobj_RealmFeatureObjectRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$notificationData().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("notificationBodyIcons")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$notificationBodyIcons(null);
                } else {
                    obj.realmSet$notificationBodyIcons(new RealmList<RealmString>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmString item = com_zaldelor_model_realmobj_RealmStringRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$notificationBodyIcons().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("notificationActionClick")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$notificationActionClick(null);
                } else {
                    obj.realmSet$notificationActionClick(reader.nextString());
                }
            } else if (name.equals("notificationPriority")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw AppHelpers.skipAndFail(reader, "Trying to set non-nullable field 'notificationPriority' to null.");
                } else {
                    obj.realmSet$notificationPriority(reader.nextLong());
                }
            } else if (name.equals("readStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw AppHelpers.skipAndFail(reader, "Trying to set non-nullable field 'readStatus' to null.");
                } else {
                    obj.realmSet$readStatus(reader.nextBoolean());
                }
            } else if (name.equals("many")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw AppHelpers.skipAndFail(reader, "Trying to set non-nullable field 'many' to null.");
                } else {
                    obj.realmSet$many(reader.nextBoolean());
                }
            } else if (name.equals("fromEntityType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$fromEntityType(null);
                } else {
                    obj.realmSet$fromEntityType(reader.nextString());
                }
            } else if (name.equals("notificationDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw AppHelpers.skipAndFail(reader, "Trying to set non-nullable field 'notificationDate' to null.");
                } else {
                    obj.realmSet$notificationDate(reader.nextLong());
                }
            } else if (name.equals("notificationIds")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$notificationIds(null);
                } else {
                    obj.realmSet$notificationIds(new RealmList<RealmString>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmString item = com_zaldelor_model_realmobj_RealmStringRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$notificationIds().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown names are skipped rather than rejected, so extra JSON properties do not
                // stop the import.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The key check waits until the whole object has been read, so the reader already sits
        // past endObject when this throws.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'notificationId'.");
        }
        // realm.o receives the fully read object with its nested values and lists; its result is
        // the return value.
        return realm.o(obj);
    }

    /**
     * Returns a managed RealmAlertInfo for object: object itself when it already belongs to a
     * realm with the same b_3.c_4 string, a cached result when object was handled earlier in this
     * call tree, the existing row refreshed by update() when update is set and the key is found,
     * or a new row from copy() otherwise.
     */
    public static RealmAlertInfo copyOrUpdate(Realm realm, RealmAlertInfoColumnInfo columnInfo, RealmAlertInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().e != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().e;
            // A managed object whose realm has a different a_5 is rejected before anything is read
            // or written.
            if (otherRealm.a_5 != realm.a_5) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // An equal b_3.c_4 string means the object already lives in this realm, so it is
            // returned as it is.
            if (otherRealm.b_3.c_4.equals(realm.b_3.c_4)) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.h.get();
        // The cache maps source objects to the proxies made for them during this copy, so an
        // object reached twice, or through a cycle, yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmAlertInfo) cachedRealmObject;
        } else {
            com_zaldelor_model_realmobj_RealmAlertInfoRealmProxy realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.i.f(RealmAlertInfo.class);
                long pkColumnIndex = columnInfo.notificationIdIndex;
                String value = object.realmGet$notificationId();
                long rowIndex;
                // A null key is searched with table.b and any other with table.c, the same split
                // as in the JSON path; -1 means no row matched.
                if (value == null) {
                    rowIndex = table.b(pkColumnIndex);
                } else {
                    rowIndex = table.c(pkColumnIndex, value);
                }
                if (rowIndex != -1L) {
                    try {
                        UncheckedRow row = table.l(rowIndex);
                        objectContext.a = realm;
                        objectContext.b = row;
                        objectContext.c = columnInfo;
                        objectContext.d = false;
                        objectContext.e = Collections.<String>emptyList();
                        realmObject = new io.realm.com_zaldelor_model_realmobj_RealmAlertInfoRealmProxy();
                        // The existing proxy is cached before update() walks the links, so
                        // references back to object resolve to this proxy instead of being copied
                        // again.
                        cache.put(object, realmObject);
                    } finally {
                        objectContext.a();
                    }
                } else {
                    // No row has this key: update is still passed on to copy(), so nested objects
                    // can be updated even though this one is new.
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                return update(realm, columnInfo, realmObject, object, cache, flags);
            } else {
                return copy(realm, columnInfo, object, update, cache, flags);
            }
        }
    }

    /**
     * Creates a new row for newObject. Scalar and string columns, the key among them, are added to
     * an OsObjectBuilder and turned into a row by builder.l(); links and lists are then set
     * through the new proxy's setters, each target taken from the cache or passed through its
     * class's copyOrUpdate. Returns the cached copy if newObject was already copied.
     */
    public static RealmAlertInfo copy(Realm realm, RealmAlertInfoColumnInfo columnInfo, RealmAlertInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmAlertInfo) cachedRealmObject;
        } else {
            Table table = realm.i.f(RealmAlertInfo.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

            // Links and lists are not added to the builder; they are set after the row exists,
            // since their targets may still need copying themselves.
            builder.j(columnInfo.notificationIdIndex, newObject.realmGet$notificationId());
            builder.g(columnInfo.notificationFromIndex, newObject.realmGet$notificationFrom());
            builder.g(columnInfo.notificationToIndex, newObject.realmGet$notificationTo());
            builder.j(columnInfo.notificationIconIndex, newObject.realmGet$notificationIcon());
            builder.j(columnInfo.notificationTitleIndex, newObject.realmGet$notificationTitle());
            builder.j(columnInfo.notificationBodyIndex, newObject.realmGet$notificationBody());
            builder.j(columnInfo.notificationActionClickIndex, newObject.realmGet$notificationActionClick());
            builder.g(columnInfo.notificationPriorityIndex, newObject.realmGet$notificationPriority());
            builder.a(columnInfo.readStatusIndex, newObject.realmGet$readStatus());
            builder.a(columnInfo.manyIndex, newObject.realmGet$many());
            builder.j(columnInfo.fromEntityTypeIndex, newObject.realmGet$fromEntityType());
            builder.g(columnInfo.notificationDateIndex, newObject.realmGet$notificationDate());

            com_zaldelor_model_realmobj_RealmAlertInfoRealmProxy realmObjectCopy = newProxyInstance(realm, builder.l());
            // Caching before links and lists are copied lets a child that points back at newObject
            // reuse this copy instead of starting a second one.
            cache.put(newObject, realmObjectCopy);

            RealmEnum notificationTypeObj = newObject.realmGet$notificationType();
            if (notificationTypeObj == null) {
                realmObjectCopy.realmSet$notificationType(null);
            } else {
                // A cached RealmEnum is reused; otherwise RealmEnumRealmProxy.copyOrUpdate handles
                // it with the same update flag, cache and flags.
                RealmEnum cachenotificationType = (RealmEnum) cache.get(notificationTypeObj);
                if (cachenotificationType != null) {
                    realmObjectCopy.realmSet$notificationType(cachenotificationType);
                } else {
                    RealmSchema schema = realm.i;
                    schema.a();
                    realmObjectCopy.realmSet$notificationType(com_zaldelor_model_realmobj_RealmEnumRealmProxy.copyOrUpdate(realm, (com_zaldelor_model_realmobj_RealmEnumRealmProxy.RealmEnumColumnInfo) schema.f.a(RealmEnum.class), notificationTypeObj, update, cache, flags));
                }
            }

            RealmList<RealmFeatureObject> notificationDataList = newObject.realmGet$notificationData();
            if (notificationDataList != null) {
                RealmList<RealmFeatureObject> notificationDataRealmList = realmObjectCopy.realmGet$notificationData();
                // The new row's list is cleared, then filled in source order, each item taken from
                // the cache when present and otherwise passed through the RealmFeatureObject
                // proxy's copyOrUpdate.
                notificationDataRealmList.clear();
                for (int i = 0; i < notificationDataList.size(); i++) {
                    RealmFeatureObject notificationDataItem = notificationDataList.get(i);
                    RealmFeatureObject cachenotificationData = (RealmFeatureObject) cache.get(notificationDataItem);
                    if (cachenotificationData != null) {
                        notificationDataRealmList.add(cachenotificationData);
                    } else {
                        RealmSchema schema = realm.i;
                        schema.a();
                        notificationDataRealmList.add(com_zaldelor_model_realmobj_RealmFeatureObjectRealmProxy.copyOrUpdate(realm, (com_zaldelor_model_realmobj_RealmFeatureObjectRealmProxy.RealmFeatureObjectColumnInfo) schema.f.a(RealmFeatureObject.class), notificationDataItem, update, cache, flags));
                    }
                }
            }

            // Same pattern as notificationData, using RealmString items and their proxy's
            // copyOrUpdate.
            RealmList<RealmString> notificationBodyIconsList = newObject.realmGet$notificationBodyIcons();
            if (notificationBodyIconsList != null) {
                RealmList<RealmString> notificationBodyIconsRealmList = realmObjectCopy.realmGet$notificationBodyIcons();
                notificationBodyIconsRealmList.clear();
                for (int i = 0; i < notificationBodyIconsList.size(); i++) {
                    RealmString notificationBodyIconsItem = notificationBodyIconsList.get(i);
                    RealmString cachenotificationBodyIcons = (RealmString) cache.get(notificationBodyIconsItem);
                    if (cachenotificationBodyIcons != null) {
                        notificationBodyIconsRealmList.add(cachenotificationBodyIcons);
                    } else {
                        RealmSchema schema = realm.i;
                        schema.a();
                        notificationBodyIconsRealmList.add(com_zaldelor_model_realmobj_RealmStringRealmProxy.copyOrUpdate(realm, (com_zaldelor_model_realmobj_RealmStringRealmProxy.RealmStringColumnInfo) schema.f.a(RealmString.class), notificationBodyIconsItem, update, cache, flags));
                    }
                }
            }

            // Same pattern again for notificationIds.
            RealmList<RealmString> notificationIdsList = newObject.realmGet$notificationIds();
            if (notificationIdsList != null) {
                RealmList<RealmString> notificationIdsRealmList = realmObjectCopy.realmGet$notificationIds();
                notificationIdsRealmList.clear();
                for (int i = 0; i < notificationIdsList.size(); i++) {
                    RealmString notificationIdsItem = notificationIdsList.get(i);
                    RealmString cachenotificationIds = (RealmString) cache.get(notificationIdsItem);
                    if (cachenotificationIds != null) {
                        notificationIdsRealmList.add(cachenotificationIds);
                    } else {
                        RealmSchema schema = realm.i;
                        schema.a();
                        notificationIdsRealmList.add(com_zaldelor_model_realmobj_RealmStringRealmProxy.copyOrUpdate(realm, (com_zaldelor_model_realmobj_RealmStringRealmProxy.RealmStringColumnInfo) schema.f.a(RealmString.class), notificationIdsItem, update, cache, flags));
                    }
                }
            }

            return realmObjectCopy;
        }
    }

    /**
     * Writes object as a new row through native table calls and returns its row index, without
     * building a proxy. An object already managed by a realm with the same b_3.c_4 is not written;
     * its existing row index is returned.
     */
    public static long insert(Realm realm, RealmAlertInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().e != null && ((RealmObjectProxy)object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4))  {
            return ((RealmObjectProxy)object).realmGet$proxyState().c.getIndex();
        }
        Table table = realm.i.f(RealmAlertInfo.class);
        long tableNativePtr = table.a_5;
        RealmSchema schema = realm.i;
        schema.a();
        RealmAlertInfoColumnInfo columnInfo = (RealmAlertInfoColumnInfo) schema.f.a(RealmAlertInfo.class);
        long pkColumnIndex = columnInfo.notificationIdIndex;
        String primaryKeyValue = object.realmGet$notificationId();
        long rowIndex;
        // Null and string keys are searched with separate native calls; -1 means the key is not in
        // the table.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // When the key already exists no row is created and no column is written; the call ends in
        // this block.
        if (rowIndex != -1L) {
            // an object with this primary key already exists
            Table.v(primaryKeyValue);
            throw null;
        }
        // The key is given when the row is created, and no later call in this method writes the
        // key column.
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        // The row index is cached before nested objects are inserted, so a nested object that
        // refers back to this one gets this index from the cache instead of a second row.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.notificationFromIndex, rowIndex, object.realmGet$notificationFrom(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.notificationToIndex, rowIndex, object.realmGet$notificationTo(), false);

        // The link is written only when notificationType is set; a nested RealmEnum not yet in the
        // cache is inserted first and its row index used.
        RealmEnum notificationTypeObj = object.realmGet$notificationType();
        if (notificationTypeObj != null) {
            Long cachenotificationType = cache.get(notificationTypeObj);
            if (cachenotificationType == null) {
                cachenotificationType = com_zaldelor_model_realmobj_RealmEnumRealmProxy.insert(realm, notificationTypeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.notificationTypeIndex, rowIndex, cachenotificationType, false);
        }

        // Null strings are skipped rather than written, since the row is new; insertOrUpdate
        // writes nulls explicitly because it may reuse a row holding old values.
        String realmGet$notificationIcon = object.realmGet$notificationIcon();
        if (realmGet$notificationIcon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notificationIconIndex, rowIndex, realmGet$notificationIcon, false);
        }
        String realmGet$notificationTitle = object.realmGet$notificationTitle();
        if (realmGet$notificationTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notificationTitleIndex, rowIndex, realmGet$notificationTitle, false);
        }
        String realmGet$notificationBody = object.realmGet$notificationBody();
        if (realmGet$notificationBody != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notificationBodyIndex, rowIndex, realmGet$notificationBody, false);
        }

        RealmList<RealmFeatureObject> notificationDataList = object.realmGet$notificationData();
        if (notificationDataList != null) {
            // An OsList is opened on the new row's list column and items are appended in source
            // order, each row index taken from the cache or from the nested proxy's insert.
            OsList notificationDataOsList = new OsList(table.l(rowIndex), columnInfo.notificationDataIndex);
            for (RealmFeatureObject notificationDataItem : notificationDataList) {
                Long cachenotificationData = cache.get(notificationDataItem);
                if (cachenotificationData == null) {
                    cachenotificationData = com_zaldelor_model_realmobj_RealmFeatureObjectRealmProxy.insert(realm, notificationDataItem, cache);
                }
                OsList.nativeAddRow(notificationDataOsList.a, cachenotificationData);
            }
        }

        RealmList<RealmString> notificationBodyIconsList = object.realmGet$notificationBodyIcons();
        if (notificationBodyIconsList != null) {
            OsList notificationBodyIconsOsList = new OsList(table.l(rowIndex), columnInfo.notificationBodyIconsIndex);
            for (RealmString notificationBodyIconsItem : notificationBodyIconsList) {
                Long cachenotificationBodyIcons = cache.get(notificationBodyIconsItem);
                if (cachenotificationBodyIcons == null) {
                    cachenotificationBodyIcons = com_zaldelor_model_realmobj_RealmStringRealmProxy.insert(realm, notificationBodyIconsItem, cache);
                }
                OsList.nativeAddRow(notificationBodyIconsOsList.a, cachenotificationBodyIcons);
            }
        }

        String realmGet$notificationActionClick = object.realmGet$notificationActionClick();
        if (realmGet$notificationActionClick != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notificationActionClickIndex, rowIndex, realmGet$notificationActionClick, false);
        }
        // Primitive columns are written with no condition, so zero and false values are stored
        // too.
        Table.nativeSetLong(tableNativePtr, columnInfo.notificationPriorityIndex, rowIndex, object.realmGet$notificationPriority(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.readStatusIndex, rowIndex, object.realmGet$readStatus(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.manyIndex, rowIndex, object.realmGet$many(), false);
        String realmGet$fromEntityType = object.realmGet$fromEntityType();
        if (realmGet$fromEntityType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fromEntityTypeIndex, rowIndex, realmGet$fromEntityType, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.notificationDateIndex, rowIndex, object.realmGet$notificationDate(), false);

        RealmList<RealmString> notificationIdsList = object.realmGet$notificationIds();
        if (notificationIdsList != null) {
            OsList notificationIdsOsList = new OsList(table.l(rowIndex), columnInfo.notificationIdsIndex);
            for (RealmString notificationIdsItem : notificationIdsList) {
                Long cachenotificationIds = cache.get(notificationIdsItem);
                if (cachenotificationIds == null) {
                    cachenotificationIds = com_zaldelor_model_realmobj_RealmStringRealmProxy.insert(realm, notificationIdsItem, cache);
                }
                OsList.nativeAddRow(notificationIdsOsList.a, cachenotificationIds);
            }
        }

        return rowIndex;
    }

    /**
     * Iterator form of insert; the table, column info and key column are resolved once before the
     * loop. Objects already in cache are skipped entirely, so an object that appears twice in the
     * iterator is written once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.i.f(RealmAlertInfo.class);
        long tableNativePtr = table.a_5;
        RealmSchema schema = realm.i;
        schema.a();
        RealmAlertInfoColumnInfo columnInfo = (RealmAlertInfoColumnInfo) schema.f.a(RealmAlertInfo.class);
        long pkColumnIndex = columnInfo.notificationIdIndex;
        while (objects.hasNext()) {
            RealmAlertInfo object = (RealmAlertInfo) objects.next();
            if(!cache.containsKey(object)) {
                // An object managed by a realm with the same b_3.c_4 is recorded with its existing
                // row index and not rewritten.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().e != null && ((RealmObjectProxy)object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().c.getIndex());
                    continue;
                }
                String primaryKeyValue = object.realmGet$notificationId();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex != -1L) {
                    // an object with this primary key already exists
                    Table.v(primaryKeyValue);
                    throw null;
                }
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.notificationFromIndex, rowIndex, object.realmGet$notificationFrom(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.notificationToIndex, rowIndex, object.realmGet$notificationTo(), false);

                RealmEnum notificationTypeObj = object.realmGet$notificationType();
                if (notificationTypeObj != null) {
                    Long cachenotificationType = cache.get(notificationTypeObj);
                    if (cachenotificationType == null) {
                        cachenotificationType = com_zaldelor_model_realmobj_RealmEnumRealmProxy.insert(realm, notificationTypeObj, cache);
                    }
                    table.r(columnInfo.notificationTypeIndex, rowIndex, cachenotificationType, false);
                }

                String realmGet$notificationIcon = object.realmGet$notificationIcon();
                if (realmGet$notificationIcon != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.notificationIconIndex, rowIndex, realmGet$notificationIcon, false);
                }
                String realmGet$notificationTitle = object.realmGet$notificationTitle();
                if (realmGet$notificationTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.notificationTitleIndex, rowIndex, realmGet$notificationTitle, false);
                }
                String realmGet$notificationBody = object.realmGet$notificationBody();
                if (realmGet$notificationBody != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.notificationBodyIndex, rowIndex, realmGet$notificationBody, false);
                }

                RealmList<RealmFeatureObject> notificationDataList = object.realmGet$notificationData();
                if (notificationDataList != null) {
                    OsList notificationDataOsList = new OsList(table.l(rowIndex), columnInfo.notificationDataIndex);
                    for (RealmFeatureObject notificationDataItem : notificationDataList) {
                        Long cachenotificationData = cache.get(notificationDataItem);
                        if (cachenotificationData == null) {
                            cachenotificationData = com_zaldelor_model_realmobj_RealmFeatureObjectRealmProxy.insert(realm, notificationDataItem, cache);
                        }
                        OsList.nativeAddRow(notificationDataOsList.a, cachenotificationData);
                    }
                }

                RealmList<RealmString> notificationBodyIconsList = object.realmGet$notificationBodyIcons();
                if (notificationBodyIconsList != null) {
                    OsList notificationBodyIconsOsList = new OsList(table.l(rowIndex), columnInfo.notificationBodyIconsIndex);
                    for (RealmString notificationBodyIconsItem : notificationBodyIconsList) {
                        Long cachenotificationBodyIcons = cache.get(notificationBodyIconsItem);
                        if (cachenotificationBodyIcons == null) {
                            cachenotificationBodyIcons = com_zaldelor_model_realmobj_RealmStringRealmProxy.insert(realm, notificationBodyIconsItem, cache);
                        }
                        OsList.nativeAddRow(notificationBodyIconsOsList.a, cachenotificationBodyIcons);
                    }
                }

                String realmGet$notificationActionClick = object.realmGet$notificationActionClick();
                if (realmGet$notificationActionClick != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.notificationActionClickIndex, rowIndex, realmGet$notificationActionClick, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.notificationPriorityIndex, rowIndex, object.realmGet$notificationPriority(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.readStatusIndex, rowIndex, object.realmGet$readStatus(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.manyIndex, rowIndex, object.realmGet$many(), false);
                String realmGet$fromEntityType = object.realmGet$fromEntityType();
                if (realmGet$fromEntityType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fromEntityTypeIndex, rowIndex, realmGet$fromEntityType, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.notificationDateIndex, rowIndex, object.realmGet$notificationDate(), false);

                RealmList<RealmString> notificationIdsList = object.realmGet$notificationIds();
                if (notificationIdsList != null) {
                    OsList notificationIdsOsList = new OsList(table.l(rowIndex), columnInfo.notificationIdsIndex);
                    for (RealmString notificationIdsItem : notificationIdsList) {
                        Long cachenotificationIds = cache.get(notificationIdsItem);
                        if (cachenotificationIds == null) {
                            cachenotificationIds = com_zaldelor_model_realmobj_RealmStringRealmProxy.insert(realm, notificationIdsItem, cache);
                        }
                        OsList.nativeAddRow(notificationIdsOsList.a, cachenotificationIds);
                    }
                }

            }
        }
    }

    /**
     * Like insert, but a row with the same key is reused and every column is overwritten, so
     * values that object leaves null or empty are written as null or an empty list rather than
     * keeping the row's old content. Returns the row index.
     */
    public static long insertOrUpdate(Realm realm, RealmAlertInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().e != null && ((RealmObjectProxy)object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                return ((RealmObjectProxy)object).realmGet$proxyState().c.getIndex();
        }
        Table table = realm.i.f(RealmAlertInfo.class);
        long tableNativePtr = table.a_5;
        RealmSchema schema = realm.i;
        schema.a();
        RealmAlertInfoColumnInfo columnInfo = (RealmAlertInfoColumnInfo) schema.f.a(RealmAlertInfo.class);
        long pkColumnIndex = columnInfo.notificationIdIndex;
        String primaryKeyValue = object.realmGet$notificationId();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a key that is not found creates a row; otherwise the found row is overwritten in
        // place.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached whether the row was found or created, and before nested objects are written, so
        // references back to object reuse this row index.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.notificationFromIndex, rowIndex, object.realmGet$notificationFrom(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.notificationToIndex, rowIndex, object.realmGet$notificationTo(), false);

        RealmEnum notificationTypeObj = object.realmGet$notificationType();
        if (notificationTypeObj != null) {
            Long cachenotificationType = cache.get(notificationTypeObj);
            if (cachenotificationType == null) {
                cachenotificationType = com_zaldelor_model_realmobj_RealmEnumRealmProxy.insertOrUpdate(realm, notificationTypeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.notificationTypeIndex, rowIndex, cachenotificationType, false);
        } else {
            // A null link clears any link the reused row had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.notificationTypeIndex, rowIndex);
        }

        String realmGet$notificationIcon = object.realmGet$notificationIcon();
        if (realmGet$notificationIcon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notificationIconIndex, rowIndex, realmGet$notificationIcon, false);
        } else {
            // Writing null here clears a string the reused row may still hold.
            Table.nativeSetNull(tableNativePtr, columnInfo.notificationIconIndex, rowIndex, false);
        }
        String realmGet$notificationTitle = object.realmGet$notificationTitle();
        if (realmGet$notificationTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notificationTitleIndex, rowIndex, realmGet$notificationTitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.notificationTitleIndex, rowIndex, false);
        }
        String realmGet$notificationBody = object.realmGet$notificationBody();
        if (realmGet$notificationBody != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notificationBodyIndex, rowIndex, realmGet$notificationBody, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.notificationBodyIndex, rowIndex, false);
        }

        // The list column is opened even when the source list is null, so a null list clears the
        // stored one through the else branch.
        OsList notificationDataOsList = new OsList(table.l(rowIndex), columnInfo.notificationDataIndex);
        RealmList<RealmFeatureObject> notificationDataList = object.realmGet$notificationData();
        // Equal sizes: items are written position by position through setRowIndexAndAdvance, whose
        // return value drives the loop. Any other size clears the stored list and refills it.
        // Example: a 2-item source over a 5-item stored list clears it and appends 2 row indexes.
        if (notificationDataList != null && notificationDataList.size() == notificationDataOsList.d()) {
            int objectCount = notificationDataList.size();
            for (int i = 0; i < objectCount; ) {
                RealmFeatureObject notificationDataItem = notificationDataList.get(i);
                Long cachenotificationData = cache.get(notificationDataItem);
                if (cachenotificationData == null) {
                    cachenotificationData = com_zaldelor_model_realmobj_RealmFeatureObjectRealmProxy.insertOrUpdate(realm, notificationDataItem, cache);
                }
                i = AppHelpers.setRowIndexAndAdvance(cachenotificationData, notificationDataOsList, i, i, 1);
            }
        } else {
            OsList.nativeRemoveAll(notificationDataOsList.a);
            if (notificationDataList != null) {
                for (RealmFeatureObject notificationDataItem : notificationDataList) {
                    Long cachenotificationData = cache.get(notificationDataItem);
                    if (cachenotificationData == null) {
                        cachenotificationData = com_zaldelor_model_realmobj_RealmFeatureObjectRealmProxy.insertOrUpdate(realm, notificationDataItem, cache);
                    }
                    OsList.nativeAddRow(notificationDataOsList.a, cachenotificationData);
                }
            }
        }

        OsList notificationBodyIconsOsList = new OsList(table.l(rowIndex), columnInfo.notificationBodyIconsIndex);
        RealmList<RealmString> notificationBodyIconsList = object.realmGet$notificationBodyIcons();
        if (notificationBodyIconsList != null && notificationBodyIconsList.size() == notificationBodyIconsOsList.d()) {
            int objectCount = notificationBodyIconsList.size();
            for (int i = 0; i < objectCount; ) {
                RealmString notificationBodyIconsItem = notificationBodyIconsList.get(i);
                Long cachenotificationBodyIcons = cache.get(notificationBodyIconsItem);
                if (cachenotificationBodyIcons == null) {
                    cachenotificationBodyIcons = com_zaldelor_model_realmobj_RealmStringRealmProxy.insertOrUpdate(realm, notificationBodyIconsItem, cache);
                }
                i = AppHelpers.setRowIndexAndAdvance(cachenotificationBodyIcons, notificationBodyIconsOsList, i, i, 1);
            }
        } else {
            OsList.nativeRemoveAll(notificationBodyIconsOsList.a);
            if (notificationBodyIconsList != null) {
                for (RealmString notificationBodyIconsItem : notificationBodyIconsList) {
                    Long cachenotificationBodyIcons = cache.get(notificationBodyIconsItem);
                    if (cachenotificationBodyIcons == null) {
                        cachenotificationBodyIcons = com_zaldelor_model_realmobj_RealmStringRealmProxy.insertOrUpdate(realm, notificationBodyIconsItem, cache);
                    }
                    OsList.nativeAddRow(notificationBodyIconsOsList.a, cachenotificationBodyIcons);
                }
            }
        }

        String realmGet$notificationActionClick = object.realmGet$notificationActionClick();
        if (realmGet$notificationActionClick != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notificationActionClickIndex, rowIndex, realmGet$notificationActionClick, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.notificationActionClickIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.notificationPriorityIndex, rowIndex, object.realmGet$notificationPriority(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.readStatusIndex, rowIndex, object.realmGet$readStatus(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.manyIndex, rowIndex, object.realmGet$many(), false);
        String realmGet$fromEntityType = object.realmGet$fromEntityType();
        if (realmGet$fromEntityType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fromEntityTypeIndex, rowIndex, realmGet$fromEntityType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fromEntityTypeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.notificationDateIndex, rowIndex, object.realmGet$notificationDate(), false);

        OsList notificationIdsOsList = new OsList(table.l(rowIndex), columnInfo.notificationIdsIndex);
        RealmList<RealmString> notificationIdsList = object.realmGet$notificationIds();
        if (notificationIdsList != null && notificationIdsList.size() == notificationIdsOsList.d()) {
            int objectCount = notificationIdsList.size();
            for (int i = 0; i < objectCount; ) {
                RealmString notificationIdsItem = notificationIdsList.get(i);
                Long cachenotificationIds = cache.get(notificationIdsItem);
                if (cachenotificationIds == null) {
                    cachenotificationIds = com_zaldelor_model_realmobj_RealmStringRealmProxy.insertOrUpdate(realm, notificationIdsItem, cache);
                }
                i = AppHelpers.setRowIndexAndAdvance(cachenotificationIds, notificationIdsOsList, i, i, 1);
            }
        } else {
            OsList.nativeRemoveAll(notificationIdsOsList.a);
            if (notificationIdsList != null) {
                for (RealmString notificationIdsItem : notificationIdsList) {
                    Long cachenotificationIds = cache.get(notificationIdsItem);
                    if (cachenotificationIds == null) {
                        cachenotificationIds = com_zaldelor_model_realmobj_RealmStringRealmProxy.insertOrUpdate(realm, notificationIdsItem, cache);
                    }
                    OsList.nativeAddRow(notificationIdsOsList.a, cachenotificationIds);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Iterator form of insertOrUpdate: the same per-object steps, with the table, column info and
     * key column resolved once, and objects already in cache skipped.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.i.f(RealmAlertInfo.class);
        long tableNativePtr = table.a_5;
        RealmSchema schema = realm.i;
        schema.a();
        RealmAlertInfoColumnInfo columnInfo = (RealmAlertInfoColumnInfo) schema.f.a(RealmAlertInfo.class);
        long pkColumnIndex = columnInfo.notificationIdIndex;
        while (objects.hasNext()) {
            RealmAlertInfo object = (RealmAlertInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().e != null && ((RealmObjectProxy)object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().c.getIndex());
                    continue;
                }
                String primaryKeyValue = object.realmGet$notificationId();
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
                Table.nativeSetLong(tableNativePtr, columnInfo.notificationFromIndex, rowIndex, object.realmGet$notificationFrom(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.notificationToIndex, rowIndex, object.realmGet$notificationTo(), false);

                RealmEnum notificationTypeObj = object.realmGet$notificationType();
                if (notificationTypeObj != null) {
                    Long cachenotificationType = cache.get(notificationTypeObj);
                    if (cachenotificationType == null) {
                        cachenotificationType = com_zaldelor_model_realmobj_RealmEnumRealmProxy.insertOrUpdate(realm, notificationTypeObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.notificationTypeIndex, rowIndex, cachenotificationType, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.notificationTypeIndex, rowIndex);
                }

                String realmGet$notificationIcon = object.realmGet$notificationIcon();
                if (realmGet$notificationIcon != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.notificationIconIndex, rowIndex, realmGet$notificationIcon, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.notificationIconIndex, rowIndex, false);
                }
                String realmGet$notificationTitle = object.realmGet$notificationTitle();
                if (realmGet$notificationTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.notificationTitleIndex, rowIndex, realmGet$notificationTitle, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.notificationTitleIndex, rowIndex, false);
                }
                String realmGet$notificationBody = object.realmGet$notificationBody();
                if (realmGet$notificationBody != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.notificationBodyIndex, rowIndex, realmGet$notificationBody, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.notificationBodyIndex, rowIndex, false);
                }

                OsList notificationDataOsList = new OsList(table.l(rowIndex), columnInfo.notificationDataIndex);
                RealmList<RealmFeatureObject> notificationDataList = object.realmGet$notificationData();
                if (notificationDataList != null && notificationDataList.size() == notificationDataOsList.d()) {
                    int objectCount = notificationDataList.size();
                    for (int i = 0; i < objectCount; ) {
                        RealmFeatureObject notificationDataItem = notificationDataList.get(i);
                        Long cachenotificationData = cache.get(notificationDataItem);
                        if (cachenotificationData == null) {
                            cachenotificationData = com_zaldelor_model_realmobj_RealmFeatureObjectRealmProxy.insertOrUpdate(realm, notificationDataItem, cache);
                        }
                        i = AppHelpers.setRowIndexAndAdvance(cachenotificationData, notificationDataOsList, i, i, 1);
                    }
                } else {
                    OsList.nativeRemoveAll(notificationDataOsList.a);
                    if (notificationDataList != null) {
                        for (RealmFeatureObject notificationDataItem : notificationDataList) {
                            Long cachenotificationData = cache.get(notificationDataItem);
                            if (cachenotificationData == null) {
                                cachenotificationData = com_zaldelor_model_realmobj_RealmFeatureObjectRealmProxy.insertOrUpdate(realm, notificationDataItem, cache);
                            }
                            OsList.nativeAddRow(notificationDataOsList.a, cachenotificationData);
                        }
                    }
                }

                OsList notificationBodyIconsOsList = new OsList(table.l(rowIndex), columnInfo.notificationBodyIconsIndex);
                RealmList<RealmString> notificationBodyIconsList = object.realmGet$notificationBodyIcons();
                if (notificationBodyIconsList != null && notificationBodyIconsList.size() == notificationBodyIconsOsList.d()) {
                    int objectCount = notificationBodyIconsList.size();
                    for (int i = 0; i < objectCount; ) {
                        RealmString notificationBodyIconsItem = notificationBodyIconsList.get(i);
                        Long cachenotificationBodyIcons = cache.get(notificationBodyIconsItem);
                        if (cachenotificationBodyIcons == null) {
                            cachenotificationBodyIcons = com_zaldelor_model_realmobj_RealmStringRealmProxy.insertOrUpdate(realm, notificationBodyIconsItem, cache);
                        }
                        i = AppHelpers.setRowIndexAndAdvance(cachenotificationBodyIcons, notificationBodyIconsOsList, i, i, 1);
                    }
                } else {
                    OsList.nativeRemoveAll(notificationBodyIconsOsList.a);
                    if (notificationBodyIconsList != null) {
                        for (RealmString notificationBodyIconsItem : notificationBodyIconsList) {
                            Long cachenotificationBodyIcons = cache.get(notificationBodyIconsItem);
                            if (cachenotificationBodyIcons == null) {
                                cachenotificationBodyIcons = com_zaldelor_model_realmobj_RealmStringRealmProxy.insertOrUpdate(realm, notificationBodyIconsItem, cache);
                            }
                            OsList.nativeAddRow(notificationBodyIconsOsList.a, cachenotificationBodyIcons);
                        }
                    }
                }

                String realmGet$notificationActionClick = object.realmGet$notificationActionClick();
                if (realmGet$notificationActionClick != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.notificationActionClickIndex, rowIndex, realmGet$notificationActionClick, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.notificationActionClickIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.notificationPriorityIndex, rowIndex, object.realmGet$notificationPriority(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.readStatusIndex, rowIndex, object.realmGet$readStatus(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.manyIndex, rowIndex, object.realmGet$many(), false);
                String realmGet$fromEntityType = object.realmGet$fromEntityType();
                if (realmGet$fromEntityType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fromEntityTypeIndex, rowIndex, realmGet$fromEntityType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.fromEntityTypeIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.notificationDateIndex, rowIndex, object.realmGet$notificationDate(), false);

                OsList notificationIdsOsList = new OsList(table.l(rowIndex), columnInfo.notificationIdsIndex);
                RealmList<RealmString> notificationIdsList = object.realmGet$notificationIds();
                if (notificationIdsList != null && notificationIdsList.size() == notificationIdsOsList.d()) {
                    int objectCount = notificationIdsList.size();
                    for (int i = 0; i < objectCount; ) {
                        RealmString notificationIdsItem = notificationIdsList.get(i);
                        Long cachenotificationIds = cache.get(notificationIdsItem);
                        if (cachenotificationIds == null) {
                            cachenotificationIds = com_zaldelor_model_realmobj_RealmStringRealmProxy.insertOrUpdate(realm, notificationIdsItem, cache);
                        }
                        i = AppHelpers.setRowIndexAndAdvance(cachenotificationIds, notificationIdsOsList, i, i, 1);
                    }
                } else {
                    OsList.nativeRemoveAll(notificationIdsOsList.a);
                    if (notificationIdsList != null) {
                        for (RealmString notificationIdsItem : notificationIdsList) {
                            Long cachenotificationIds = cache.get(notificationIdsItem);
                            if (cachenotificationIds == null) {
                                cachenotificationIds = com_zaldelor_model_realmobj_RealmStringRealmProxy.insertOrUpdate(realm, notificationIdsItem, cache);
                            }
                            OsList.nativeAddRow(notificationIdsOsList.a, cachenotificationIds);
                        }
                    }
                }

            }
        }
    }

    /**
     * Builds an unmanaged copy of realmObject, following links and lists down to maxDepth. Returns
     * null when currentDepth exceeds maxDepth or realmObject is null. The cache keeps one copy per
     * managed object with the depth it was built at, so shared objects map to one copy and cycles
     * end.
     */
    public static RealmAlertInfo createDetachedCopy(RealmAlertInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmAlertInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RealmAlertInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // reuse the cached copy unless this object is now reached at a smaller depth
            if (currentDepth >= cachedObject.a) {
                return (RealmAlertInfo) cachedObject.b;
            }
            unmanagedObject = (RealmAlertInfo) cachedObject.b;
            // The cached copy is refilled below with the smaller depth recorded. Example: first
            // reached at depth 2 with maxDepth 2, its lists were set to null; reached again at
            // depth 1, it is refilled and now gets its lists.
            cachedObject.a = currentDepth;
        }
        unmanagedObject.realmSet$notificationId(realmObject.realmGet$notificationId());
        unmanagedObject.realmSet$notificationFrom(realmObject.realmGet$notificationFrom());
        unmanagedObject.realmSet$notificationTo(realmObject.realmGet$notificationTo());
        RealmEnum notificationTypeObj = realmObject.realmGet$notificationType();
        // Children are copied at currentDepth + 1; the RealmEnum call returns null once that
        // exceeds maxDepth.
        int nextDepth = currentDepth + 1;
        unmanagedObject.realmSet$notificationType(com_zaldelor_model_realmobj_RealmEnumRealmProxy.createDetachedCopy(notificationTypeObj, nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$notificationIcon(realmObject.realmGet$notificationIcon());
        unmanagedObject.realmSet$notificationTitle(realmObject.realmGet$notificationTitle());
        unmanagedObject.realmSet$notificationBody(realmObject.realmGet$notificationBody());

        // At the depth limit lists are set to null rather than copied. Example: with maxDepth 0
        // and currentDepth 0, scalars are copied, the link comes back null from depth 1, and all
        // three lists are null.
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$notificationData(null);
        } else {
            RealmList<RealmFeatureObject> managedNotificationDataList = realmObject.realmGet$notificationData();
            RealmList<RealmFeatureObject> unmanagedNotificationDataList = new RealmList<RealmFeatureObject>();
            unmanagedObject.realmSet$notificationData(unmanagedNotificationDataList);
            // Each item is copied at nextDepth; in this branch currentDepth is below maxDepth, so
            // nextDepth is at most maxDepth and items are copied rather than returned as null.
            int size = managedNotificationDataList.size();
            for (int i = 0; i < size; i++) {
                unmanagedNotificationDataList.add(com_zaldelor_model_realmobj_RealmFeatureObjectRealmProxy.createDetachedCopy(managedNotificationDataList.get(i), nextDepth, maxDepth, cache));
            }
        }

        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$notificationBodyIcons(null);
        } else {
            RealmList<RealmString> managedNotificationBodyIconsList = realmObject.realmGet$notificationBodyIcons();
            RealmList<RealmString> unmanagedNotificationBodyIconsList = new RealmList<RealmString>();
            unmanagedObject.realmSet$notificationBodyIcons(unmanagedNotificationBodyIconsList);
            int size = managedNotificationBodyIconsList.size();
            for (int i = 0; i < size; i++) {
                unmanagedNotificationBodyIconsList.add(com_zaldelor_model_realmobj_RealmStringRealmProxy.createDetachedCopy(managedNotificationBodyIconsList.get(i), nextDepth, maxDepth, cache));
            }
        }
        unmanagedObject.realmSet$notificationActionClick(realmObject.realmGet$notificationActionClick());
        unmanagedObject.realmSet$notificationPriority(realmObject.realmGet$notificationPriority());
        unmanagedObject.realmSet$readStatus(realmObject.realmGet$readStatus());
        unmanagedObject.realmSet$many(realmObject.realmGet$many());
        unmanagedObject.realmSet$fromEntityType(realmObject.realmGet$fromEntityType());
        unmanagedObject.realmSet$notificationDate(realmObject.realmGet$notificationDate());

        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$notificationIds(null);
        } else {
            RealmList<RealmString> managedNotificationIdsList = realmObject.realmGet$notificationIds();
            RealmList<RealmString> unmanagedNotificationIdsList = new RealmList<RealmString>();
            unmanagedObject.realmSet$notificationIds(unmanagedNotificationIdsList);
            int size = managedNotificationIdsList.size();
            for (int i = 0; i < size; i++) {
                unmanagedNotificationIdsList.add(com_zaldelor_model_realmobj_RealmStringRealmProxy.createDetachedCopy(managedNotificationIdsList.get(i), nextDepth, maxDepth, cache));
            }
        }

        return unmanagedObject;
    }

    /**
     * Wraps an existing row in a new proxy of this class: objectContext is filled with the realm,
     * the row and this class's column info from realm.k(), the proxy is constructed, then
     * objectContext.a() runs.
     */
    public static com_zaldelor_model_realmobj_RealmAlertInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.h.get();
        RealmSchema schema = realm.k();
        schema.a();
        ColumnInfo columnInfo = schema.f.a(RealmAlertInfo.class);
        objectContext.a = realm;
        objectContext.b = row;
        objectContext.c = columnInfo;
        objectContext.d = false;
        objectContext.e = Collections.<String>emptyList();
        io.realm.com_zaldelor_model_realmobj_RealmAlertInfoRealmProxy obj = new io.realm.com_zaldelor_model_realmobj_RealmAlertInfoRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Overwrites the row behind realmObject with every property of newObject, links and lists
     * included, through one OsObjectBuilder ending in builder.m(), and returns realmObject itself.
     * Nested objects go through copyOrUpdate with update forced to true.
     */
    public static RealmAlertInfo update(Realm realm, RealmAlertInfoColumnInfo columnInfo, RealmAlertInfo realmObject, RealmAlertInfo newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.i.f(RealmAlertInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // The key is added again with the value newObject holds, which is the value copyOrUpdate
        // used to find this row.
        builder.j(columnInfo.notificationIdIndex, newObject.realmGet$notificationId());
        builder.g(columnInfo.notificationFromIndex, newObject.realmGet$notificationFrom());
        builder.g(columnInfo.notificationToIndex, newObject.realmGet$notificationTo());

        RealmEnum notificationTypeObj = newObject.realmGet$notificationType();
        if (notificationTypeObj == null) {
            // A null link is added as an explicit null, so the row's existing link is cleared
            // rather than kept.
            OsObjectBuilder.nativeAddNull(builder.c, columnInfo.notificationTypeIndex);
        } else {
            RealmEnum cachenotificationType = (RealmEnum) cache.get(notificationTypeObj);
            if (cachenotificationType != null) {
                builder.h(columnInfo.notificationTypeIndex, cachenotificationType);
            } else {
                RealmSchema schema = realm.i;
                schema.a();
                builder.h(columnInfo.notificationTypeIndex, com_zaldelor_model_realmobj_RealmEnumRealmProxy.copyOrUpdate(realm, (com_zaldelor_model_realmobj_RealmEnumRealmProxy.RealmEnumColumnInfo) schema.f.a(RealmEnum.class), notificationTypeObj, true, cache, flags));
            }
        }

        builder.j(columnInfo.notificationIconIndex, newObject.realmGet$notificationIcon());
        builder.j(columnInfo.notificationTitleIndex, newObject.realmGet$notificationTitle());
        builder.j(columnInfo.notificationBodyIndex, newObject.realmGet$notificationBody());

        RealmList<RealmFeatureObject> notificationDataList = newObject.realmGet$notificationData();
        if (notificationDataList != null) {
            // The new list is built in memory from cached or copied items and handed whole to
            // builder.i, so it takes the place of the stored list.
            RealmList<RealmFeatureObject> notificationDataRealmList = new RealmList<RealmFeatureObject>();
            for (int i = 0; i < notificationDataList.size(); i++) {
                RealmFeatureObject notificationDataItem = notificationDataList.get(i);
                RealmFeatureObject cachenotificationData = (RealmFeatureObject) cache.get(notificationDataItem);
                if (cachenotificationData != null) {
                    notificationDataRealmList.add(cachenotificationData);
                } else {
                    RealmSchema schema = realm.i;
                    schema.a();
                    notificationDataRealmList.add(com_zaldelor_model_realmobj_RealmFeatureObjectRealmProxy.copyOrUpdate(realm, (com_zaldelor_model_realmobj_RealmFeatureObjectRealmProxy.RealmFeatureObjectColumnInfo) schema.f.a(RealmFeatureObject.class), notificationDataItem, true, cache, flags));
                }
            }
            builder.i(columnInfo.notificationDataIndex, notificationDataRealmList);
        } else {
            // A null source list goes to AppHelpers.addEmptyObjectList for this column instead of
            // builder.i.
            AppHelpers.addEmptyObjectList(builder, columnInfo.notificationDataIndex);
        }

        RealmList<RealmString> notificationBodyIconsList = newObject.realmGet$notificationBodyIcons();
        if (notificationBodyIconsList != null) {
            RealmList<RealmString> notificationBodyIconsRealmList = new RealmList<RealmString>();
            for (int i = 0; i < notificationBodyIconsList.size(); i++) {
                RealmString notificationBodyIconsItem = notificationBodyIconsList.get(i);
                RealmString cachenotificationBodyIcons = (RealmString) cache.get(notificationBodyIconsItem);
                if (cachenotificationBodyIcons != null) {
                    notificationBodyIconsRealmList.add(cachenotificationBodyIcons);
                } else {
                    RealmSchema schema = realm.i;
                    schema.a();
                    notificationBodyIconsRealmList.add(com_zaldelor_model_realmobj_RealmStringRealmProxy.copyOrUpdate(realm, (com_zaldelor_model_realmobj_RealmStringRealmProxy.RealmStringColumnInfo) schema.f.a(RealmString.class), notificationBodyIconsItem, true, cache, flags));
                }
            }
            builder.i(columnInfo.notificationBodyIconsIndex, notificationBodyIconsRealmList);
        } else {
            AppHelpers.addEmptyObjectList(builder, columnInfo.notificationBodyIconsIndex);
        }

        builder.j(columnInfo.notificationActionClickIndex, newObject.realmGet$notificationActionClick());
        builder.g(columnInfo.notificationPriorityIndex, newObject.realmGet$notificationPriority());
        builder.a(columnInfo.readStatusIndex, newObject.realmGet$readStatus());
        builder.a(columnInfo.manyIndex, newObject.realmGet$many());
        builder.j(columnInfo.fromEntityTypeIndex, newObject.realmGet$fromEntityType());
        builder.g(columnInfo.notificationDateIndex, newObject.realmGet$notificationDate());

        RealmList<RealmString> notificationIdsList = newObject.realmGet$notificationIds();
        if (notificationIdsList != null) {
            RealmList<RealmString> notificationIdsRealmList = new RealmList<RealmString>();
            for (int i = 0; i < notificationIdsList.size(); i++) {
                RealmString notificationIdsItem = notificationIdsList.get(i);
                RealmString cachenotificationIds = (RealmString) cache.get(notificationIdsItem);
                if (cachenotificationIds != null) {
                    notificationIdsRealmList.add(cachenotificationIds);
                } else {
                    RealmSchema schema = realm.i;
                    schema.a();
                    notificationIdsRealmList.add(com_zaldelor_model_realmobj_RealmStringRealmProxy.copyOrUpdate(realm, (com_zaldelor_model_realmobj_RealmStringRealmProxy.RealmStringColumnInfo) schema.f.a(RealmString.class), notificationIdsItem, true, cache, flags));
                }
            }
            builder.i(columnInfo.notificationIdsIndex, notificationIdsRealmList);
        } else {
            AppHelpers.addEmptyObjectList(builder, columnInfo.notificationIdsIndex);
        }

        // builder.m() is called once, after every column has been added to the builder.
        builder.m();
        return realmObject;
    }

    /**
     * Reads every column through the getters, so an invalid object returns 'Invalid object' before
     * any column is read. Links are shown only by class name and lists only by size, so nested
     * objects are not walked.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmAlertInfo = proxy[");
        stringBuilder.append("{notificationId:");
        stringBuilder.append(realmGet$notificationId() != null ? realmGet$notificationId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notificationFrom:");
        stringBuilder.append(realmGet$notificationFrom());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notificationTo:");
        stringBuilder.append(realmGet$notificationTo());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notificationType:");
        stringBuilder.append(realmGet$notificationType() != null ? "RealmEnum" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notificationIcon:");
        stringBuilder.append(realmGet$notificationIcon() != null ? realmGet$notificationIcon() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notificationTitle:");
        stringBuilder.append(realmGet$notificationTitle() != null ? realmGet$notificationTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notificationBody:");
        stringBuilder.append(realmGet$notificationBody() != null ? realmGet$notificationBody() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notificationData:");
        stringBuilder.append("RealmList<RealmFeatureObject>[").append(realmGet$notificationData().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notificationBodyIcons:");
        stringBuilder.append("RealmList<RealmString>[").append(realmGet$notificationBodyIcons().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notificationActionClick:");
        stringBuilder.append(realmGet$notificationActionClick() != null ? realmGet$notificationActionClick() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notificationPriority:");
        stringBuilder.append(realmGet$notificationPriority());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{readStatus:");
        stringBuilder.append(realmGet$readStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{many:");
        stringBuilder.append(realmGet$many());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fromEntityType:");
        stringBuilder.append(realmGet$fromEntityType() != null ? realmGet$fromEntityType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notificationDate:");
        stringBuilder.append(realmGet$notificationDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notificationIds:");
        stringBuilder.append("RealmList<RealmString>[").append(realmGet$notificationIds().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the b_3.c_4 string, the table name from j() and the row index, the same three
     * values equals compares, so equal proxies hash alike; a null string adds 0. The index is
     * folded to 32 bits by XOR of its halves: row 5 gives 5, and row 4294967299 (2^32 + 3) gives 3
     * ^ 1 = 2.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e.b_3.c_4;
        String tableName = proxyState.c.getTable().j();
        long rowIndex = proxyState.c.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of exactly this class and share the b_3.c_4 string, the
     * table name and the row index; two null strings count as equal. A plain RealmAlertInfo never
     * equals a proxy because of the exact class check.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (com_zaldelor_model_realmobj_RealmAlertInfoRealmProxy.class != o.getClass()) return false;

        com_zaldelor_model_realmobj_RealmAlertInfoRealmProxy aRealmAlertInfo = (com_zaldelor_model_realmobj_RealmAlertInfoRealmProxy)o;

        String path = proxyState.e.b_3.c_4;
        String otherPath = aRealmAlertInfo.proxyState.e.b_3.c_4;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.c.getTable().j();
        String otherTableName = aRealmAlertInfo.proxyState.c.getTable().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.c.getIndex() != aRealmAlertInfo.proxyState.c.getIndex()) return false;

        return true;
    }

}
