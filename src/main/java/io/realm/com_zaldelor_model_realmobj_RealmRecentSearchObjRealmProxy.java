/*
 * Maps the RealmRecentSearchObj model onto a seven-column Realm table: a string primary key
 * entityId, a nullable date, a link to a RealmEnum row and four nullable strings. A proxy instance
 * is bound to one row. Its accessors read and write that row through proxyState, using column
 * indexes kept in ColumnInfo. realm$injectObjectContext fills both from the context object that
 * each static factory sets immediately before calling the constructor. The static methods move
 * data into rows (copyOrUpdate, copy, update, insert, insertOrUpdate, the two JSON readers) and
 * back out (createDetachedCopy). A shared cache map makes sure each source object is written once
 * per pass. The searchType link is handed to com_zaldelor_model_realmobj_RealmEnumRealmProxy
 * whenever no cached copy of the target exists.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.zaldelor.model.realmobj.RealmEnum;
import com.zaldelor.model.realmobj.RealmRecentSearchObj;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import l.b.b0;
import l.b.f0;
import l.b.n1;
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
 * Subclass of RealmRecentSearchObj that overrides each realmGet$/realmSet$ pair so the values live
 * in a database row reached through proxyState rather than in fields of the object; code that
 * holds a RealmRecentSearchObj cannot tell which kind it has without checking for l_2.
 */
public class com_zaldelor_model_realmobj_RealmRecentSearchObjRealmProxy extends RealmRecentSearchObj
	implements l_2, n1 {

	/**
	 * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance on
	 * every call.
	 */
	public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

	/**
	 * Assigned only in realm$injectObjectContext, from the context's c slot, which every factory
	 * in this file fills with the column info of this table.
	 */
	public ColumnInfo columnInfo;
	/**
	 * Null until realm$injectObjectContext runs; afterwards its e field holds the realm and its c
	 * field holds the row, because the factories put those in context slots a and b.
	 */
	public s_2<RealmRecentSearchObj> proxyState;

	/**
	 * Caches one column index per persisted field so accessors and writers pass a number instead
	 * of a field name; one instance serves every proxy of this table in a realm.
	 */
	@SuppressWarnings("all")
	public static final class ColumnInfo extends c_2 {
		/**
		 * Each index below is filled by one this.a(...) call in the constructor and used as the
		 * column argument in accessors, builders and native setters.
		 */
		public long entityIdIndex;
		public long searchTimeStampIndex;
		public long searchTypeIndex;
		public long searchIconIndex;
		public long searchNameIndex;
		public long searchStatusIndex;
		public long subEntityIdIndex;
		/**
		 * copy sizes its native builder as maxColumnIndex + 1, so this value must cover every
		 * index above.
		 */
		public long maxColumnIndex;

		/**
		 * The 7 passed to super matches the seven lookups below and the field count given to the
		 * schema builder in createExpectedObjectSchemaInfo; adding a persisted field means
		 * changing all three.
		 */
		public ColumnInfo(OsSchemaInfo schemaInfo) {
			super(7, true);
			// Looked up under "RealmRecentSearchObj", the same name used by
			// createExpectedObjectSchemaInfo and getSimpleClassName; a mismatch would resolve
			// another class's schema.
			OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmRecentSearchObj");
			this.entityIdIndex = this.a("entityId", "entityId", objectSchemaInfo);
			this.searchTimeStampIndex = this.a("searchTimeStamp", "searchTimeStamp", objectSchemaInfo);
			this.searchTypeIndex = this.a("searchType", "searchType", objectSchemaInfo);
			this.searchIconIndex = this.a("searchIcon", "searchIcon", objectSchemaInfo);
			this.searchNameIndex = this.a("searchName", "searchName", objectSchemaInfo);
			this.searchStatusIndex = this.a("searchStatus", "searchStatus", objectSchemaInfo);
			this.subEntityIdIndex = this.a("subEntityId", "subEntityId", objectSchemaInfo);
			// Taken from the schema after all seven lookups, so it reflects the live table rather
			// than the count of fields listed here.
			this.maxColumnIndex = objectSchemaInfo.a();
		}

		/**
		 * Copies all eight values, maxColumnIndex included, from one ColumnInfo to another; both
		 * arguments must be this ColumnInfo class or the casts throw ClassCastException.
		 */
		@Override
		public final void b(c_2 src, c_2 dst) {
			final com_zaldelor_model_realmobj_RealmRecentSearchObjRealmProxy.ColumnInfo srcInfo = (com_zaldelor_model_realmobj_RealmRecentSearchObjRealmProxy.ColumnInfo) src;
			final com_zaldelor_model_realmobj_RealmRecentSearchObjRealmProxy.ColumnInfo dstInfo = (com_zaldelor_model_realmobj_RealmRecentSearchObjRealmProxy.ColumnInfo) dst;
			dstInfo.entityIdIndex = srcInfo.entityIdIndex;
			dstInfo.searchTimeStampIndex = srcInfo.searchTimeStampIndex;
			dstInfo.searchTypeIndex = srcInfo.searchTypeIndex;
			dstInfo.searchIconIndex = srcInfo.searchIconIndex;
			dstInfo.searchNameIndex = srcInfo.searchNameIndex;
			dstInfo.searchStatusIndex = srcInfo.searchStatusIndex;
			dstInfo.subEntityIdIndex = srcInfo.subEntityIdIndex;
			dstInfo.maxColumnIndex = srcInfo.maxColumnIndex;
		}
	}

	/**
	 * proxyState is dereferenced here, so it must already be non-null when this body runs or the
	 * line throws NullPointerException; the factories prepare the context object just before every
	 * new call.
	 */
	public com_zaldelor_model_realmobj_RealmRecentSearchObjRealmProxy() {
		proxyState.c();
	}

	/**
	 * Binds this proxy to whatever the context object holds at the moment of the call. The early
	 * return keeps the first binding if the method is called again.
	 */
	@Override
	public void realm$injectObjectContext() {
		if (proxyState != null) {
			return;
		}
		// Every factory in this file sets the context's a through e immediately before
		// constructing a proxy and calls its a() right after, so the values read here belong to
		// that construction.
		final BaseRealm.c_2 context = (BaseRealm.c_2) BaseRealm.h.get();
		columnInfo = (ColumnInfo) context.c;
		proxyState = new s_2<RealmRecentSearchObj>(this);
		// Slot mapping: a (the realm) goes to e, b (the row) to c, d to f and e to g; each factory
		// here sets d to false and e to an empty list.
		proxyState.e = context.a;
		proxyState.c = context.b;
		proxyState.f = context.d;
		proxyState.g = context.e;
	}

	/**
	 * Like every accessor in this class, calls b() on the realm held in proxyState.e before
	 * touching the row; keep that call first in any new accessor.
	 */
	@Override
	@SuppressWarnings("cast")
	public String realmGet$entityId() {
		proxyState.e.b();
		return (java.lang.String) proxyState.c.getString(columnInfo.entityIdIndex);
	}

	/**
	 * When proxyState.b is set the call is silently ignored; otherwise it always throws after the
	 * realm check, because the key column cannot change once the row exists. Key values are fixed
	 * at creation by createRowWithPrimaryKey, the object builder or realm.q.
	 */
	@Override
	public void realmSet$entityId(String value) {
		if (proxyState.b) {
			return;
		}
		// This is the primary key
		proxyState.e.b();
		throw new RealmException("Primary key field 'entityId' cannot be changed after object was created.");
	}

	/**
	 * Checks isNull before getDate, so an empty cell comes back as null rather than as a Date.
	 */
	@Override
	@SuppressWarnings("cast")
	public Date realmGet$searchTimeStamp() {
		proxyState.e.b();
		if (proxyState.c.isNull(columnInfo.searchTimeStampIndex)) {
			return null;
		}
		return (java.util.Date) proxyState.c.getDate(columnInfo.searchTimeStampIndex);
	}

	/**
	 * Two write paths. When proxyState.b is set, nothing is written unless proxyState.f is true,
	 * and the write goes through the row's Table by row index (t clears, p stores the date).
	 * Otherwise the row is written directly, with setNull for null and setDate for a value. Since
	 * every factory here stores false in f, proxies they build ignore the first path.
	 */
	@Override
	public void realmSet$searchTimeStamp(Date value) {
		if (proxyState.b) {
			if (!proxyState.f) {
				return;
			}
			final n_2 row = proxyState.c;
			if (value == null) {
				row.getTable().t(columnInfo.searchTimeStampIndex, row.getIndex(), true);
			} else {
				row.getTable().p(columnInfo.searchTimeStampIndex, row.getIndex(), value, true);
			}
			return;
		}

		proxyState.e.b();
		if (value == null) {
			proxyState.c.setNull(columnInfo.searchTimeStampIndex);
			return;
		}
		proxyState.c.setDate(columnInfo.searchTimeStampIndex, value);
	}

	/**
	 * A null link returns null; otherwise the realm's i method builds the RealmEnum for the linked
	 * row index, with false and an empty list as its last two arguments.
	 */
	@Override
	@SuppressWarnings("cast")
	public RealmEnum realmGet$searchType() {
		proxyState.e.b();
		if (proxyState.c.isNullLink(columnInfo.searchTypeIndex)) {
			return null;
		}
		return (com.zaldelor.model.realmobj.RealmEnum) proxyState.e.i(RealmEnum.class, proxyState.c.getLink(columnInfo.searchTypeIndex), false, Collections.<String>emptyList());
	}

	/**
	 * Besides the checks on f, the proxyState.b path skips the write when "searchType" is listed
	 * in proxyState.g. It also passes a value that b0.isManaged rejects through the realm's o
	 * method and links the object that o returns instead. On both paths proxyState.a(value) runs
	 * before the link is stored. The target's row index is then read through an l_2 cast, so a
	 * value that is not a proxy at that point fails with ClassCastException.
	 */
	@Override
	public void realmSet$searchType(RealmEnum value) {
		if (proxyState.b) {
			if (!proxyState.f) {
				return;
			}
			if (proxyState.g.contains("searchType")) {
				return;
			}
			if (value != null &&
				!b0.isManaged(value)) {
				value = ((t) proxyState.e).o(value);
			}

			final n_2 row = proxyState.c;
			if (value == null) {
				row.nullifyLink(columnInfo.searchTypeIndex);
			} else {
				proxyState.a(value);
				row.getTable().r(columnInfo.searchTypeIndex, row.getIndex(), ((l_2) value).realmGet$proxyState().c.getIndex(), true);
			}
			return;
		}

		proxyState.e.b();
		if (value == null) {
			proxyState.c.nullifyLink(columnInfo.searchTypeIndex);
			return;
		}
		proxyState.a(value);
		proxyState.c.setLink(columnInfo.searchTypeIndex, ((l_2) value).realmGet$proxyState().c.getIndex());
	}

	@Override
	@SuppressWarnings("cast")
	public String realmGet$searchIcon() {
		proxyState.e.b();
		return (java.lang.String) proxyState.c.getString(columnInfo.searchIconIndex);
	}

	/**
	 * Same two-path pattern as realmSet$searchTimeStamp, with the Table's u method storing the
	 * string on the proxyState.b path and setString on the direct path.
	 */
	@Override
	public void realmSet$searchIcon(String value) {
		if (proxyState.b) {
			if (!proxyState.f) {
				return;
			}
			final n_2 row = proxyState.c;
			if (value == null) {
				row.getTable().t(columnInfo.searchIconIndex, row.getIndex(), true);
			} else {
				row.getTable().u(columnInfo.searchIconIndex, row.getIndex(), value, true);
			}
			return;
		}

		proxyState.e.b();
		if (value == null) {
			proxyState.c.setNull(columnInfo.searchIconIndex);
			return;
		}
		proxyState.c.setString(columnInfo.searchIconIndex, value);
	}

	@Override
	@SuppressWarnings("cast")
	public String realmGet$searchName() {
		proxyState.e.b();
		return (java.lang.String) proxyState.c.getString(columnInfo.searchNameIndex);
	}

	/**
	 * Identical pattern to realmSet$searchIcon, for the searchName column.
	 */
	@Override
	public void realmSet$searchName(String value) {
		if (proxyState.b) {
			if (!proxyState.f) {
				return;
			}
			final n_2 row = proxyState.c;
			if (value == null) {
				row.getTable().t(columnInfo.searchNameIndex, row.getIndex(), true);
			} else {
				row.getTable().u(columnInfo.searchNameIndex, row.getIndex(), value, true);
			}
			return;
		}

		proxyState.e.b();
		if (value == null) {
			proxyState.c.setNull(columnInfo.searchNameIndex);
			return;
		}
		proxyState.c.setString(columnInfo.searchNameIndex, value);
	}

	@Override
	@SuppressWarnings("cast")
	public String realmGet$searchStatus() {
		proxyState.e.b();
		return (java.lang.String) proxyState.c.getString(columnInfo.searchStatusIndex);
	}

	/**
	 * Identical pattern to realmSet$searchIcon, for the searchStatus column.
	 */
	@Override
	public void realmSet$searchStatus(String value) {
		if (proxyState.b) {
			if (!proxyState.f) {
				return;
			}
			final n_2 row = proxyState.c;
			if (value == null) {
				row.getTable().t(columnInfo.searchStatusIndex, row.getIndex(), true);
			} else {
				row.getTable().u(columnInfo.searchStatusIndex, row.getIndex(), value, true);
			}
			return;
		}

		proxyState.e.b();
		if (value == null) {
			proxyState.c.setNull(columnInfo.searchStatusIndex);
			return;
		}
		proxyState.c.setString(columnInfo.searchStatusIndex, value);
	}

	@Override
	@SuppressWarnings("cast")
	public String realmGet$subEntityId() {
		proxyState.e.b();
		return (java.lang.String) proxyState.c.getString(columnInfo.subEntityIdIndex);
	}

	/**
	 * Identical pattern to realmSet$searchIcon, for the subEntityId column.
	 */
	@Override
	public void realmSet$subEntityId(String value) {
		if (proxyState.b) {
			if (!proxyState.f) {
				return;
			}
			final n_2 row = proxyState.c;
			if (value == null) {
				row.getTable().t(columnInfo.subEntityIdIndex, row.getIndex(), true);
			} else {
				row.getTable().u(columnInfo.subEntityIdIndex, row.getIndex(), value, true);
			}
			return;
		}

		proxyState.e.b();
		if (value == null) {
			proxyState.c.setNull(columnInfo.subEntityIdIndex);
			return;
		}
		proxyState.c.setString(columnInfo.subEntityIdIndex, value);
	}

	/**
	 * Other code reads e (the realm) and c (the row) from this to find out which realm a proxy
	 * belongs to and which row index it points at, for example in copyOrUpdate, insert and equals.
	 */
	@Override
	public s_2<?> realmGet$proxyState() {
		return proxyState;
	}

	/**
	 * Declares the table's expected shape. Only entityId is marked primary key and indexed, and
	 * every field passes false for required, so all of them accept null. searchType goes through
	 * the builder's a method with the target class name "RealmEnum" instead of the flag list.
	 */
	public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
		OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("RealmRecentSearchObj", 7, 0);
		// Arguments after the type: primary key, indexed, required
		builder.b("entityId", RealmFieldType.STRING, true, true, false);
		builder.b("searchTimeStamp", RealmFieldType.DATE, false, false, false);
		builder.a("searchType", RealmFieldType.OBJECT, "RealmEnum");
		builder.b("searchIcon", RealmFieldType.STRING, false, false, false);
		builder.b("searchName", RealmFieldType.STRING, false, false, false);
		builder.b("searchStatus", RealmFieldType.STRING, false, false, false);
		builder.b("subEntityId", RealmFieldType.STRING, false, false, false);
		return builder.c();
	}

	/**
	 * Callers share the one static instance rather than a fresh schema.
	 */
	public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
		return expectedObjectSchemaInfo;
	}

	/**
	 * Builds a new ColumnInfo against the given schema on every call; nothing here caches it.
	 */
	public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
		return new ColumnInfo(schemaInfo);
	}

	/**
	 * The same literal as the table name used by ColumnInfo and the schema builder; all three must
	 * agree.
	 */
	public static String getSimpleClassName() {
		return "RealmRecentSearchObj";
	}

	/**
	 * Returns an object bound to this realm for the given model. A proxy from a realm whose a_5
	 * differs throws IllegalArgumentException. A proxy whose realm has an equal b_3.c_4 string is
	 * returned unchanged. A cache hit returns the earlier result. Otherwise, when update is true
	 * and a row with the same entityId exists, that row is wrapped and overwritten by update(); in
	 * every other case copy() creates a new row.
	 */
	public static RealmRecentSearchObj copyOrUpdate(t realm, ColumnInfo columnInfo, RealmRecentSearchObj object, boolean update, Map<z,l_2> cache, Set<ImportFlag> flags) {
		if (object instanceof l_2) {
			l_2 proxy = (l_2) object;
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
		// Fetched before the cache check but used only when an existing row is wrapped below.
		final BaseRealm.c_2 threadContext = (BaseRealm.c_2) BaseRealm.h.get();
		l_2 cachedRealmObject = cache.get(object);
		if (cachedRealmObject != null) {
			return (RealmRecentSearchObj) cachedRealmObject;
		}

		RealmRecentSearchObj realmObject = null;
		boolean canUpdate = update;
		if (canUpdate) {
			Table table = realm.i.f(RealmRecentSearchObj.class);
			long pkColumnIndex = columnInfo.entityIdIndex;
			String value = ((n1) object).realmGet$entityId();
			// -1L means no matching row: table.b handles a null key and table.c a string key.
			// Example: update true and entityId "42" absent, so rowIndex stays -1, canUpdate turns
			// false and copy creates the row.
			long rowIndex = -1L;
			if (value == null) {
				rowIndex = table.b(pkColumnIndex);
			} else {
				rowIndex = table.c(pkColumnIndex, value);
			}
			if (rowIndex != -1L) {
				// Context slots are set immediately before new so the constructor's injection
				// binds to this row; the finally calls threadContext.a() even if construction
				// throws.
				try {
					UncheckedRow row = table.l(rowIndex);
					threadContext.a = realm;
					threadContext.b = row;
					threadContext.c = columnInfo;
					threadContext.d = false;
					threadContext.e = Collections.<String> emptyList();
					realmObject = new com_zaldelor_model_realmobj_RealmRecentSearchObjRealmProxy();
					// Cached before update() runs so that any nested copyOrUpdate that reaches the
					// same source object returns this proxy instead of looking the row up again.
					cache.put(object, (l_2) realmObject);
				} finally {
					threadContext.a();
				}
			} else {
				canUpdate = false;
			}
		}

		if (canUpdate) {
			return update(realm, columnInfo, realmObject, object, cache, flags);
		} else {
			// The original update flag is passed on so copy uses the same mode when it copies the
			// linked RealmEnum.
			return copy(realm, columnInfo, object, update, cache, flags);
		}
	}

	/**
	 * Creates a new row from an unmanaged object. The six scalar fields go into a native builder
	 * and become a row through nativeCreateOrUpdate. The row is wrapped by newProxyInstance and
	 * cached, and only then is the link set. That order lets a linked RealmEnum copy that comes
	 * back to this source object find the new proxy in the cache.
	 */
	public static RealmRecentSearchObj copy(t realm, ColumnInfo columnInfo, RealmRecentSearchObj newObject, boolean update, Map<z,l_2> cache, Set<ImportFlag> flags) {
		l_2 cachedRealmObject = cache.get(newObject);
		if (cachedRealmObject != null) {
			return (RealmRecentSearchObj) cachedRealmObject;
		}

		Table table = realm.i.f(RealmRecentSearchObj.class);
		long maxColumnIndex = columnInfo.maxColumnIndex;
		OsSharedRealm sharedRealm = table.c_4;
		long sharedRealmPtr = sharedRealm.getNativePtr();
		long tableNativePtr = table.a_5;
		// The builder's native memory is released only by nativeDestroyBuilder in the finally
		// below.
		long builderPtr = OsObjectBuilder.nativeCreateBuilder(maxColumnIndex + 1L);
		f_2 context = sharedRealm.context;
		flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);

		// Add all non-"object reference" fields
		String realmGet$entityId = ((n1) newObject).realmGet$entityId();
		// Each field follows the same rule: null becomes nativeAddNull, anything else is added at
		// that field's column index.
		if (realmGet$entityId == null) {
			OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.entityIdIndex);
		} else {
			OsObjectBuilder.nativeAddString(builderPtr, columnInfo.entityIdIndex, realmGet$entityId);
		}
		Date realmGet$searchTimeStamp = ((n1) newObject).realmGet$searchTimeStamp();
		if (realmGet$searchTimeStamp == null) {
			OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.searchTimeStampIndex);
		} else {
			// Dates are passed as getTime() milliseconds; for example new Date(1000) is stored as
			// 1000.
			OsObjectBuilder.nativeAddDate(builderPtr, columnInfo.searchTimeStampIndex, realmGet$searchTimeStamp.getTime());
		}
		String realmGet$searchIcon = ((n1) newObject).realmGet$searchIcon();
		if (realmGet$searchIcon == null) {
			OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.searchIconIndex);
		} else {
			OsObjectBuilder.nativeAddString(builderPtr, columnInfo.searchIconIndex, realmGet$searchIcon);
		}
		String realmGet$searchName = ((n1) newObject).realmGet$searchName();
		if (realmGet$searchName == null) {
			OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.searchNameIndex);
		} else {
			OsObjectBuilder.nativeAddString(builderPtr, columnInfo.searchNameIndex, realmGet$searchName);
		}
		String realmGet$searchStatus = ((n1) newObject).realmGet$searchStatus();
		if (realmGet$searchStatus == null) {
			OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.searchStatusIndex);
		} else {
			OsObjectBuilder.nativeAddString(builderPtr, columnInfo.searchStatusIndex, realmGet$searchStatus);
		}
		String realmGet$subEntityId = ((n1) newObject).realmGet$subEntityId();
		if (realmGet$subEntityId == null) {
			OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.subEntityIdIndex);
		} else {
			OsObjectBuilder.nativeAddString(builderPtr, columnInfo.subEntityIdIndex, realmGet$subEntityId);
		}

		// Create the underlying object and cache it before setting any object references
		UncheckedRow row;
		try {
			// Both trailing false flags are passed as they stand; the returned pointer is wrapped
			// with the shared realm's context so the new proxy can read the row.
			long rowPtr = OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tableNativePtr, builderPtr, false, false);
			row = new UncheckedRow(context, table, rowPtr);
		} finally {
			OsObjectBuilder.nativeDestroyBuilder(builderPtr);
		}
		// Cached under the source object before the link is set, so recursive copies reach this
		// instance.
		RealmRecentSearchObj realmObjectCopy = newProxyInstance(realm, row);
		cache.put(newObject, (l_2) realmObjectCopy);

		// Finally add any object references
		RealmEnum searchTypeObj = ((n1) newObject).realmGet$searchType();
		// Null clears the link. A cached target is linked directly. Otherwise the schema holder is
		// refreshed with a() and the target is copied with RealmEnum's own copyOrUpdate, using
		// that table's column info.
		if (searchTypeObj == null) {
			((n1) realmObjectCopy).realmSet$searchType(null);
		} else {
			RealmEnum cachesearchType = (RealmEnum) cache.get(searchTypeObj);
			if (cachesearchType != null) {
				((n1) realmObjectCopy).realmSet$searchType(cachesearchType);
			} else {
				final f0 schemaHolder = realm.i;
				schemaHolder.a();
				com_zaldelor_model_realmobj_RealmEnumRealmProxy.ColumnInfo columnInfoRealmEnum = (com_zaldelor_model_realmobj_RealmEnumRealmProxy.ColumnInfo) schemaHolder.f.a(RealmEnum.class);
				((n1) realmObjectCopy).realmSet$searchType(com_zaldelor_model_realmobj_RealmEnumRealmProxy.copyOrUpdate(realm, columnInfoRealmEnum, searchTypeObj, update, cache, flags));
			}
		}

		return realmObjectCopy;
	}

	/**
	 * Writes one object by primary key and returns its row index. A proxy already in this realm,
	 * matched by the b_3.c_4 string, is returned without writing. Otherwise the row is found with
	 * nativeFindFirstNull or nativeFindFirstString, or created with createRowWithPrimaryKey when
	 * absent; when it already exists, Table.v is called with the key. Fields that are null are
	 * skipped, so those cells keep whatever the row already held.
	 */
	public static long insert(t realm, RealmRecentSearchObj object, Map<z,Long> cache) {
		if (object instanceof l_2 && ((l_2) object).realmGet$proxyState().e != null && ((l_2) object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
			return ((l_2) object).realmGet$proxyState().c.getIndex();
		}
		Table table = realm.i.f(RealmRecentSearchObj.class);
		long tableNativePtr = table.a_5;
		final f0 schemaHolder = realm.i;
		schemaHolder.a();
		ColumnInfo columnInfo = (ColumnInfo) schemaHolder.f.a(RealmRecentSearchObj.class);
		long pkColumnIndex = columnInfo.entityIdIndex;
		String primaryKeyValue = ((n1) object).realmGet$entityId();
		long rowIndex = -1L;
		if (primaryKeyValue == null) {
			// A null key is searched with nativeFindFirstNull, so at most one keyless row is
			// matched.
			rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
		} else {
			rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
		}
		if (rowIndex == -1L) {
			rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
		} else {
			Table.v(primaryKeyValue);
		}
		// Recorded before the link is written, so a RealmEnum insert that leads back to this
		// object gets its row index from the cache.
		cache.put(object, rowIndex);
		Date realmGet$searchTimeStamp = ((n1) object).realmGet$searchTimeStamp();
		if (realmGet$searchTimeStamp != null) {
			Table.nativeSetTimestamp(tableNativePtr, columnInfo.searchTimeStampIndex, rowIndex, realmGet$searchTimeStamp.getTime(), false);
		}

		RealmEnum searchTypeItem = ((n1) object).realmGet$searchType();
		if (searchTypeItem != null) {
			// The cache holds row indexes. A target already written in this pass reuses its index;
			// otherwise RealmEnum's insert writes it and returns the new index.
			Long cachesearchType = cache.get(searchTypeItem);
			if (cachesearchType == null) {
				cachesearchType = com_zaldelor_model_realmobj_RealmEnumRealmProxy.insert(realm, searchTypeItem, cache);
			}
			Table.nativeSetLink(tableNativePtr, columnInfo.searchTypeIndex, rowIndex, cachesearchType, false);
		}

		String realmGet$searchIcon = ((n1) object).realmGet$searchIcon();
		if (realmGet$searchIcon != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.searchIconIndex, rowIndex, realmGet$searchIcon, false);
		}

		String realmGet$searchName = ((n1) object).realmGet$searchName();
		if (realmGet$searchName != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.searchNameIndex, rowIndex, realmGet$searchName, false);
		}

		String realmGet$searchStatus = ((n1) object).realmGet$searchStatus();
		if (realmGet$searchStatus != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.searchStatusIndex, rowIndex, realmGet$searchStatus, false);
		}

		String realmGet$subEntityId = ((n1) object).realmGet$subEntityId();
		if (realmGet$subEntityId != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.subEntityIdIndex, rowIndex, realmGet$subEntityId, false);
		}
		return rowIndex;
	}

	/**
	 * Bulk form of insert. The table, column info and key column are resolved once before the
	 * loop, then each object goes through the same per-object steps. Objects already in the cache
	 * are skipped, so a duplicate in the iterator, or an object already written through a link, is
	 * written once.
	 */
	public static void insert(t realm, Iterator<? extends z> objects, Map<z,Long> cache) {
		Table table = realm.i.f(RealmRecentSearchObj.class);
		long tableNativePtr = table.a_5;
		final f0 schemaHolder = realm.i;
		schemaHolder.a();
		ColumnInfo columnInfo = (ColumnInfo) schemaHolder.f.a(RealmRecentSearchObj.class);
		long pkColumnIndex = columnInfo.entityIdIndex;
		RealmRecentSearchObj object = null;
		while (objects.hasNext()) {
			object = (RealmRecentSearchObj) objects.next();
			if(!cache.containsKey(object)) {
				if (object instanceof l_2 && ((l_2) object).realmGet$proxyState().e != null && ((l_2) object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
					// A proxy already in this realm is only recorded with its own row index;
					// nothing is written for it.
					cache.put(object, ((l_2) object).realmGet$proxyState().c.getIndex());
					continue;
				}
				String primaryKeyValue = ((n1) object).realmGet$entityId();
				long rowIndex = -1L;
				if (primaryKeyValue == null) {
					rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
				} else {
					rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
				}
				if (rowIndex == -1L) {
					rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
				} else {
					Table.v(primaryKeyValue);
				}
				cache.put(object, rowIndex);
				Date realmGet$searchTimeStamp = ((n1) object).realmGet$searchTimeStamp();
				if (realmGet$searchTimeStamp != null) {
					Table.nativeSetTimestamp(tableNativePtr, columnInfo.searchTimeStampIndex, rowIndex, realmGet$searchTimeStamp.getTime(), false);
				}

				RealmEnum searchTypeItem = ((n1) object).realmGet$searchType();
				if (searchTypeItem != null) {
					Long cachesearchType = cache.get(searchTypeItem);
					if (cachesearchType == null) {
						cachesearchType = com_zaldelor_model_realmobj_RealmEnumRealmProxy.insert(realm, searchTypeItem, cache);
					}
					// This loop writes the link through table.r rather than Table.nativeSetLink,
					// passing the same column, row and target arguments.
					table.r(columnInfo.searchTypeIndex, rowIndex, cachesearchType, false);
				}

				String realmGet$searchIcon = ((n1) object).realmGet$searchIcon();
				if (realmGet$searchIcon != null) {
					Table.nativeSetString(tableNativePtr, columnInfo.searchIconIndex, rowIndex, realmGet$searchIcon, false);
				}

				String realmGet$searchName = ((n1) object).realmGet$searchName();
				if (realmGet$searchName != null) {
					Table.nativeSetString(tableNativePtr, columnInfo.searchNameIndex, rowIndex, realmGet$searchName, false);
				}

				String realmGet$searchStatus = ((n1) object).realmGet$searchStatus();
				if (realmGet$searchStatus != null) {
					Table.nativeSetString(tableNativePtr, columnInfo.searchStatusIndex, rowIndex, realmGet$searchStatus, false);
				}

				String realmGet$subEntityId = ((n1) object).realmGet$subEntityId();
				if (realmGet$subEntityId != null) {
					Table.nativeSetString(tableNativePtr, columnInfo.subEntityIdIndex, rowIndex, realmGet$subEntityId, false);
				}
			}
		}
	}

	/**
	 * Same lookup and creation as insert, with two differences. A found row is reused without
	 * calling Table.v. Every field is written, nulls included, through nativeSetNull or
	 * nativeNullifyLink. Example: the stored row "42" has searchName "foo" and the object's
	 * searchName is null; this clears the cell, while insert would have left "foo". The linked
	 * RealmEnum goes through its own insertOrUpdate.
	 */
	public static long insertOrUpdate(t realm, RealmRecentSearchObj object, Map<z,Long> cache) {
		if (object instanceof l_2 && ((l_2) object).realmGet$proxyState().e != null && ((l_2) object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
			return ((l_2) object).realmGet$proxyState().c.getIndex();
		}
		Table table = realm.i.f(RealmRecentSearchObj.class);
		long tableNativePtr = table.a_5;
		final f0 schemaHolder = realm.i;
		schemaHolder.a();
		ColumnInfo columnInfo = (ColumnInfo) schemaHolder.f.a(RealmRecentSearchObj.class);
		long pkColumnIndex = columnInfo.entityIdIndex;
		String primaryKeyValue = ((n1) object).realmGet$entityId();
		long rowIndex = -1L;
		if (primaryKeyValue == null) {
			rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
		} else {
			rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
		}
		if (rowIndex == -1L) {
			rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
		}
		// Cached before the link is written, for the same reason as in insert.
		cache.put(object, rowIndex);
		Date realmGet$searchTimeStamp = ((n1) object).realmGet$searchTimeStamp();
		if (realmGet$searchTimeStamp != null) {
			Table.nativeSetTimestamp(tableNativePtr, columnInfo.searchTimeStampIndex, rowIndex, realmGet$searchTimeStamp.getTime(), false);
		} else {
			Table.nativeSetNull(tableNativePtr, columnInfo.searchTimeStampIndex, rowIndex, false);
		}

		RealmEnum searchTypeItem = ((n1) object).realmGet$searchType();
		if (searchTypeItem != null) {
			Long cachesearchType = cache.get(searchTypeItem);
			if (cachesearchType == null) {
				cachesearchType = com_zaldelor_model_realmobj_RealmEnumRealmProxy.insertOrUpdate(realm, searchTypeItem, cache);
			}
			Table.nativeSetLink(tableNativePtr, columnInfo.searchTypeIndex, rowIndex, cachesearchType, false);
		} else {
			Table.nativeNullifyLink(tableNativePtr, columnInfo.searchTypeIndex, rowIndex);
		}

		String realmGet$searchIcon = ((n1) object).realmGet$searchIcon();
		if (realmGet$searchIcon != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.searchIconIndex, rowIndex, realmGet$searchIcon, false);
		} else {
			Table.nativeSetNull(tableNativePtr, columnInfo.searchIconIndex, rowIndex, false);
		}

		String realmGet$searchName = ((n1) object).realmGet$searchName();
		if (realmGet$searchName != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.searchNameIndex, rowIndex, realmGet$searchName, false);
		} else {
			Table.nativeSetNull(tableNativePtr, columnInfo.searchNameIndex, rowIndex, false);
		}

		String realmGet$searchStatus = ((n1) object).realmGet$searchStatus();
		if (realmGet$searchStatus != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.searchStatusIndex, rowIndex, realmGet$searchStatus, false);
		} else {
			Table.nativeSetNull(tableNativePtr, columnInfo.searchStatusIndex, rowIndex, false);
		}

		String realmGet$subEntityId = ((n1) object).realmGet$subEntityId();
		if (realmGet$subEntityId != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.subEntityIdIndex, rowIndex, realmGet$subEntityId, false);
		} else {
			Table.nativeSetNull(tableNativePtr, columnInfo.subEntityIdIndex, rowIndex, false);
		}
		return rowIndex;
	}

	/**
	 * Bulk form of insertOrUpdate: resolves the table once and skips objects already in the cache,
	 * so repeats in the iterator are written once.
	 */
	public static void insertOrUpdate(t realm, Iterator<? extends z> objects, Map<z,Long> cache) {
		Table table = realm.i.f(RealmRecentSearchObj.class);
		long tableNativePtr = table.a_5;
		final f0 schemaHolder = realm.i;
		schemaHolder.a();
		ColumnInfo columnInfo = (ColumnInfo) schemaHolder.f.a(RealmRecentSearchObj.class);
		long pkColumnIndex = columnInfo.entityIdIndex;
		RealmRecentSearchObj object = null;
		while (objects.hasNext()) {
			object = (RealmRecentSearchObj) objects.next();
			if(!cache.containsKey(object)) {
				// A proxy already in this realm is only recorded with its row index and is not
				// rewritten.
				if (object instanceof l_2 && ((l_2) object).realmGet$proxyState().e != null && ((l_2) object).realmGet$proxyState().e.b_3.c_4.equals(realm.b_3.c_4)) {
					cache.put(object, ((l_2) object).realmGet$proxyState().c.getIndex());
					continue;
				}
				String primaryKeyValue = ((n1) object).realmGet$entityId();
				long rowIndex = -1L;
				if (primaryKeyValue == null) {
					rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
				} else {
					rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
				}
				if (rowIndex == -1L) {
					rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
				}
				cache.put(object, rowIndex);
				Date realmGet$searchTimeStamp = ((n1) object).realmGet$searchTimeStamp();
				if (realmGet$searchTimeStamp != null) {
					Table.nativeSetTimestamp(tableNativePtr, columnInfo.searchTimeStampIndex, rowIndex, realmGet$searchTimeStamp.getTime(), false);
				} else {
					Table.nativeSetNull(tableNativePtr, columnInfo.searchTimeStampIndex, rowIndex, false);
				}

				RealmEnum searchTypeItem = ((n1) object).realmGet$searchType();
				if (searchTypeItem != null) {
					Long cachesearchType = cache.get(searchTypeItem);
					if (cachesearchType == null) {
						cachesearchType = com_zaldelor_model_realmobj_RealmEnumRealmProxy.insertOrUpdate(realm, searchTypeItem, cache);
					}
					Table.nativeSetLink(tableNativePtr, columnInfo.searchTypeIndex, rowIndex, cachesearchType, false);
				} else {
					Table.nativeNullifyLink(tableNativePtr, columnInfo.searchTypeIndex, rowIndex);
				}

				String realmGet$searchIcon = ((n1) object).realmGet$searchIcon();
				if (realmGet$searchIcon != null) {
					Table.nativeSetString(tableNativePtr, columnInfo.searchIconIndex, rowIndex, realmGet$searchIcon, false);
				} else {
					Table.nativeSetNull(tableNativePtr, columnInfo.searchIconIndex, rowIndex, false);
				}

				String realmGet$searchName = ((n1) object).realmGet$searchName();
				if (realmGet$searchName != null) {
					Table.nativeSetString(tableNativePtr, columnInfo.searchNameIndex, rowIndex, realmGet$searchName, false);
				} else {
					Table.nativeSetNull(tableNativePtr, columnInfo.searchNameIndex, rowIndex, false);
				}

				String realmGet$searchStatus = ((n1) object).realmGet$searchStatus();
				if (realmGet$searchStatus != null) {
					Table.nativeSetString(tableNativePtr, columnInfo.searchStatusIndex, rowIndex, realmGet$searchStatus, false);
				} else {
					Table.nativeSetNull(tableNativePtr, columnInfo.searchStatusIndex, rowIndex, false);
				}

				String realmGet$subEntityId = ((n1) object).realmGet$subEntityId();
				if (realmGet$subEntityId != null) {
					Table.nativeSetString(tableNativePtr, columnInfo.subEntityIdIndex, rowIndex, realmGet$subEntityId, false);
				} else {
					Table.nativeSetNull(tableNativePtr, columnInfo.subEntityIdIndex, rowIndex, false);
				}
			}
		}
	}

	/**
	 * Wraps an existing row in a new proxy. It fills the context with the realm, the row, column
	 * info from realm.k(), false and an empty list, constructs the proxy, then calls
	 * objectContext.a().
	 */
	public static com_zaldelor_model_realmobj_RealmRecentSearchObjRealmProxy newProxyInstance(BaseRealm realm, n_2 row) {
		final BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
		final f0 schemaHolder = realm.k();
		schemaHolder.a();
		c_2 rowColumnInfo = schemaHolder.f.a(RealmRecentSearchObj.class);
		objectContext.a = realm;
		objectContext.b = row;
		objectContext.c = rowColumnInfo;
		objectContext.d = false;
		objectContext.e = Collections.<String>emptyList();
		com_zaldelor_model_realmobj_RealmRecentSearchObjRealmProxy obj = new com_zaldelor_model_realmobj_RealmRecentSearchObjRealmProxy();
		objectContext.a();
		return obj;
	}

	/**
	 * Overwrites every field of the row behind realmObject with values from newObject, nulls
	 * included, through one OsObjectBuilder carrying the caller's flags. builder.m() is called
	 * once, after all fields have been added, and realmObject itself is returned. A linked
	 * RealmEnum that is not in the cache is copied with update forced to true, whatever mode the
	 * caller used.
	 */
	public static RealmRecentSearchObj update(t realm, ColumnInfo columnInfo, RealmRecentSearchObj realmObject, RealmRecentSearchObj newObject, Map<z, l_2> cache, Set<ImportFlag> flags) {
		Table table = realm.i.f(RealmRecentSearchObj.class);
		OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
		builder.j(columnInfo.entityIdIndex, ((n1) newObject).realmGet$entityId());
		builder.b(columnInfo.searchTimeStampIndex, ((n1) newObject).realmGet$searchTimeStamp());

		RealmEnum searchTypeObj = ((n1) newObject).realmGet$searchType();
		if (searchTypeObj == null) {
			// A null link is added straight to the builder's native handle c with nativeAddNull,
			// while a present link goes through the builder's h.
			OsObjectBuilder.nativeAddNull(builder.c, columnInfo.searchTypeIndex);
		} else {
			RealmEnum cachesearchType = (RealmEnum) cache.get(searchTypeObj);
			if (cachesearchType != null) {
				builder.h(columnInfo.searchTypeIndex, cachesearchType);
			} else {
				final f0 schemaHolder = realm.i;
				schemaHolder.a();
				com_zaldelor_model_realmobj_RealmEnumRealmProxy.ColumnInfo columnInfoRealmEnum = (com_zaldelor_model_realmobj_RealmEnumRealmProxy.ColumnInfo) schemaHolder.f.a(RealmEnum.class);
				builder.h(columnInfo.searchTypeIndex, com_zaldelor_model_realmobj_RealmEnumRealmProxy.copyOrUpdate(realm, columnInfoRealmEnum, searchTypeObj, true, cache, flags));
			}
		}
		builder.j(columnInfo.searchIconIndex, ((n1) newObject).realmGet$searchIcon());
		builder.j(columnInfo.searchNameIndex, ((n1) newObject).realmGet$searchName());
		builder.j(columnInfo.searchStatusIndex, ((n1) newObject).realmGet$searchStatus());
		builder.j(columnInfo.subEntityIdIndex, ((n1) newObject).realmGet$subEntityId());

		builder.m();
		return realmObject;
	}

	/**
	 * Combines the realm path string, the table name and the row index, the same three values
	 * equals compares, so equal proxies hash alike. Null strings count as 0, and the long index is
	 * folded by XOR of its halves; for example rowIndex 5 contributes 5. proxyState must be bound,
	 * since e and c are dereferenced.
	 */
	@SuppressWarnings("RedundantIfStatement")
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
	 * Equal only to another instance of exactly this proxy class with the same realm path, table
	 * name and row index. Two proxies for the same row compare equal, and a plain
	 * RealmRecentSearchObj never equals a proxy.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null) return false;
		if (com_zaldelor_model_realmobj_RealmRecentSearchObjRealmProxy.class != o.getClass()) return false;

		com_zaldelor_model_realmobj_RealmRecentSearchObjRealmProxy aRealmRecentSearchObj = (com_zaldelor_model_realmobj_RealmRecentSearchObjRealmProxy)o;

		String path = proxyState.e.b_3.c_4;
		String otherPath = aRealmRecentSearchObj.proxyState.e.b_3.c_4;
		if ((path != null ? !path.equals(otherPath) : otherPath != null)) return false;

		String tableName = proxyState.c.getTable().j();
		String otherTableName = aRealmRecentSearchObj.proxyState.c.getTable().j();
		if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

		if (proxyState.c.getIndex() != aRealmRecentSearchObj.proxyState.c.getIndex()) return false;

		return true;
	}

	/**
	 * The link is shown only as the literal "RealmEnum" or "null", so the linked row's content is
	 * not read. Sample output: RealmRecentSearchObj =
	 * proxy[{entityId:42},{searchTimeStamp:null},{searchType:RealmEnum},...].
	 */
	@Override
	public String toString() {
		if (!b0.isValid(this)) {
			return "Invalid object";
		}
		StringBuilder stringBuilder = new StringBuilder("RealmRecentSearchObj = proxy[");
		stringBuilder.append("{entityId:");
		stringBuilder.append(realmGet$entityId() != null ? realmGet$entityId() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{searchTimeStamp:");
		stringBuilder.append(realmGet$searchTimeStamp() != null ? realmGet$searchTimeStamp() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{searchType:");
		stringBuilder.append(realmGet$searchType() != null ? "RealmEnum" : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{searchIcon:");
		stringBuilder.append(realmGet$searchIcon() != null ? realmGet$searchIcon() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{searchName:");
		stringBuilder.append(realmGet$searchName() != null ? realmGet$searchName() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{searchStatus:");
		stringBuilder.append(realmGet$searchStatus() != null ? realmGet$searchStatus() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{subEntityId:");
		stringBuilder.append(realmGet$subEntityId() != null ? realmGet$subEntityId() : "null");
		stringBuilder.append("}");
		stringBuilder.append("]");
		return stringBuilder.toString();
	}

	/**
	 * Builds an unmanaged copy. Null input or a depth past maxDepth returns null. The cache maps
	 * each source object to its copy and the depth it was copied at. Reaching it again at the same
	 * or a greater depth returns the cached copy. Reaching it at a smaller depth refills that same
	 * copy and records the smaller depth, so its link is followed further. Example: first seen at
	 * depth 2 and later at depth 1, the second call rewrites the copy and stores 1.
	 */
	public static RealmRecentSearchObj createDetachedCopy(RealmRecentSearchObj realmObject, int currentDepth, int maxDepth, Map<z, l_2.a<z>> cache) {
		if (currentDepth > maxDepth || realmObject == null) {
			return null;
		}
		l_2.a<z> cachedObject = cache.get(realmObject);
		RealmRecentSearchObj unmanagedObject;
		if (cachedObject == null) {
			unmanagedObject = new RealmRecentSearchObj();
			cache.put(realmObject, new l_2.a<z>(currentDepth, unmanagedObject));
		} else {
			// Reuse cached object or recreate it because it was encountered at a lower depth.
			if (currentDepth >= cachedObject.a) {
				return (RealmRecentSearchObj) cachedObject.b;
			} else {
				unmanagedObject = (RealmRecentSearchObj) cachedObject.b;
				cachedObject.a = currentDepth;
			}
		}
		// unmanagedObject is a plain RealmRecentSearchObj, not this proxy, so setting entityId
		// here does not hit the throwing override above.
		unmanagedObject.realmSet$entityId(realmObject.realmGet$entityId());
		unmanagedObject.realmSet$searchTimeStamp(((n1) realmObject).realmGet$searchTimeStamp());

		// Deep copy of searchType
		unmanagedObject.realmSet$searchType(com_zaldelor_model_realmobj_RealmEnumRealmProxy.createDetachedCopy(((n1) realmObject).realmGet$searchType(), currentDepth + 1, maxDepth, cache));

		unmanagedObject.realmSet$searchIcon(((n1) realmObject).realmGet$searchIcon());
		unmanagedObject.realmSet$searchName(((n1) realmObject).realmGet$searchName());
		unmanagedObject.realmSet$searchStatus(((n1) realmObject).realmGet$searchStatus());
		unmanagedObject.realmSet$subEntityId(((n1) realmObject).realmGet$subEntityId());
		return unmanagedObject;
	}

	/**
	 * Reads a JSONObject into a row. When update is true and a row with the JSON entityId exists,
	 * that row is wrapped. Otherwise the JSON must contain "entityId", or IllegalArgumentException
	 * is thrown, and realm.q creates the row with that key, null if the JSON value is null.
	 * Afterwards, only keys present in the JSON are applied: a JSON null sets null and an absent
	 * key leaves the field as it is.
	 */
	public static RealmRecentSearchObj createOrUpdateUsingJsonObject(t realm, JSONObject json, boolean update)
		throws JSONException {
		// Capacity 1 because searchType is the only field that can be listed here; it is added
		// only when the JSON carries that key, and the list is passed to realm.q.
		final List<String> excludeFields = new ArrayList<String>(1);
		if (json.has("searchType")) {
			excludeFields.add("searchType");
		}
		RealmRecentSearchObj obj = null;
		if (update) {
			Table table = realm.i.f(RealmRecentSearchObj.class);
			final f0 schemaHolder = realm.i;
			schemaHolder.a();
			long pkColumnIndex = ((ColumnInfo) schemaHolder.f.a(RealmRecentSearchObj.class)).entityIdIndex;
			long rowIndex = -1L;
			// A JSON null key is searched with table.b, the same null-key lookup copyOrUpdate
			// uses.
			if (json.isNull("entityId")) {
				rowIndex = table.b(pkColumnIndex);
			} else {
				rowIndex = table.c(pkColumnIndex, json.getString("entityId"));
			}
			if (rowIndex != -1L) {
				final BaseRealm.c_2 objectContext = (BaseRealm.c_2) BaseRealm.h.get();
				try {
					UncheckedRow row = table.l(rowIndex);
					// The schema holder's a() is called again before its column info is read for
					// the proxy, as every other column-info lookup in this class does.
					schemaHolder.a();
					c_2 rowColumnInfo = schemaHolder.f.a(RealmRecentSearchObj.class);
					objectContext.a = realm;
					objectContext.b = row;
					objectContext.c = rowColumnInfo;
					objectContext.d = false;
					objectContext.e = Collections.<String> emptyList();
					obj = new com_zaldelor_model_realmobj_RealmRecentSearchObjRealmProxy();
				} finally {
					objectContext.a();
				}
			}
		}
		if (obj == null) {
			// Reached when update is false or no existing row matched the key.
			if (!json.has("entityId")) {
				throw new IllegalArgumentException("JSON object doesn't have the primary key field 'entityId'.");
			}
			if (json.isNull("entityId")) {
				obj = (com_zaldelor_model_realmobj_RealmRecentSearchObjRealmProxy) realm.q(RealmRecentSearchObj.class, null, true, excludeFields);
			} else {
				obj = (com_zaldelor_model_realmobj_RealmRecentSearchObjRealmProxy) realm.q(RealmRecentSearchObj.class, json.getString("entityId"), true, excludeFields);
			}
		}
		if (json.has("searchTimeStamp")) {
			if (json.isNull("searchTimeStamp")) {
				((n1) obj).realmSet$searchTimeStamp(null);
			} else {
				Object timestamp = json.get("searchTimeStamp");
				// A string timestamp is handed to l.b.w1.q.c_2.b; any other value is read with
				// getLong as milliseconds, so 1000 becomes a Date one second after the epoch.
				if (timestamp instanceof String) {
					((n1) obj).realmSet$searchTimeStamp(l.b.w1.q.c_2.b((String) timestamp));
				} else {
					((n1) obj).realmSet$searchTimeStamp(new Date(json.getLong("searchTimeStamp")));
				}
			}
		}
		if (json.has("searchType")) {
			if (json.isNull("searchType")) {
				((n1) obj).realmSet$searchType(null);
			} else {
				// The nested object goes to RealmEnum's own JSON reader with the same update flag,
				// and the row it returns is linked.
				RealmEnum searchTypeObj = com_zaldelor_model_realmobj_RealmEnumRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("searchType"), update);
				((n1) obj).realmSet$searchType(searchTypeObj);
			}
		}
		if (json.has("searchIcon")) {
			if (json.isNull("searchIcon")) {
				((n1) obj).realmSet$searchIcon(null);
			} else {
				((n1) obj).realmSet$searchIcon((String) json.getString("searchIcon"));
			}
		}
		if (json.has("searchName")) {
			if (json.isNull("searchName")) {
				((n1) obj).realmSet$searchName(null);
			} else {
				((n1) obj).realmSet$searchName((String) json.getString("searchName"));
			}
		}
		if (json.has("searchStatus")) {
			if (json.isNull("searchStatus")) {
				((n1) obj).realmSet$searchStatus(null);
			} else {
				((n1) obj).realmSet$searchStatus((String) json.getString("searchStatus"));
			}
		}
		if (json.has("subEntityId")) {
			if (json.isNull("subEntityId")) {
				((n1) obj).realmSet$subEntityId(null);
			} else {
				((n1) obj).realmSet$subEntityId((String) json.getString("subEntityId"));
			}
		}
		return obj;
	}

	/**
	 * Streams one JSON object into a new unmanaged RealmRecentSearchObj, then passes it to realm.o
	 * and returns the result of that call. Unknown names are skipped. A JSON null is consumed with
	 * skipValue before the field is set to null, so the reader moves past the token. Missing
	 * entityId throws IllegalArgumentException only after the whole object has been read.
	 */
	@TargetApi(11)
	public static RealmRecentSearchObj createUsingJsonStream(t realm, JsonReader reader)
		throws IOException {
		RealmRecentSearchObj obj = new RealmRecentSearchObj();
		reader.beginObject();
		boolean jsonHasPrimaryKey = false;
		while (reader.hasNext()) {
			String name = reader.nextName();
			if (name.equals("entityId")) {
				if (reader.peek() != JsonToken.NULL) {
					((n1) obj).realmSet$entityId((String) reader.nextString());
				} else {
					reader.skipValue();
					((n1) obj).realmSet$entityId(null);
				}
				// Set for a null key as well, so {"entityId": null} passes the check below.
				jsonHasPrimaryKey = true;
			} else if (name.equals("searchTimeStamp")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					((n1) obj).realmSet$searchTimeStamp(null);
				} else if (reader.peek() == JsonToken.NUMBER) {
					long timestamp = reader.nextLong();
					// Only values above -1 are stored; for example -5 leaves the field unset while
					// 0 sets the epoch.
					if (timestamp > -1) {
						((n1) obj).realmSet$searchTimeStamp(new Date(timestamp));
					}
				} else {
					((n1) obj).realmSet$searchTimeStamp(l.b.w1.q.c_2.b(reader.nextString()));
				}
			} else if (name.equals("searchType")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					((n1) obj).realmSet$searchType(null);
				} else {
					// RealmEnum's stream reader consumes the nested object from this same reader,
					// so reading continues at the next name afterwards.
					RealmEnum searchTypeObj = com_zaldelor_model_realmobj_RealmEnumRealmProxy.createUsingJsonStream(realm, reader);
					((n1) obj).realmSet$searchType(searchTypeObj);
				}
			} else if (name.equals("searchIcon")) {
				if (reader.peek() != JsonToken.NULL) {
					((n1) obj).realmSet$searchIcon((String) reader.nextString());
				} else {
					reader.skipValue();
					((n1) obj).realmSet$searchIcon(null);
				}
			} else if (name.equals("searchName")) {
				if (reader.peek() != JsonToken.NULL) {
					((n1) obj).realmSet$searchName((String) reader.nextString());
				} else {
					reader.skipValue();
					((n1) obj).realmSet$searchName(null);
				}
			} else if (name.equals("searchStatus")) {
				if (reader.peek() != JsonToken.NULL) {
					((n1) obj).realmSet$searchStatus((String) reader.nextString());
				} else {
					reader.skipValue();
					((n1) obj).realmSet$searchStatus(null);
				}
			} else if (name.equals("subEntityId")) {
				if (reader.peek() != JsonToken.NULL) {
					((n1) obj).realmSet$subEntityId((String) reader.nextString());
				} else {
					reader.skipValue();
					((n1) obj).realmSet$subEntityId(null);
				}
			} else {
				// Skipping keeps the reader aligned when the JSON has keys this model does not
				// know.
				reader.skipValue();
			}
		}
		reader.endObject();
		if (!jsonHasPrimaryKey) {
			throw new IllegalArgumentException("JSON object doesn't have the primary key field 'entityId'.");
		}
		// Nothing is written to the realm until the whole object has been read and the key check
		// has passed.
		return (RealmRecentSearchObj) realm.o(obj);
	}
}
