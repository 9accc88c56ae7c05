/*
 * Stand-in for Realm Java's io.realm.Realm (5.x/6.x API). The real class is backed by Realm's native
 * core, which cannot load on the JVM. This one keeps the objects of each configuration in memory for
 * the life of the process and has only the members the app calls.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A handle on the store of one configuration. Every instance opened with the same configuration path
 * sees the same objects. Writes need a transaction, and one thread at a time holds it.
 * <p>
 * Objects are copied in: insert, insertOrUpdate and copyToRealmOrUpdate store a copy of the given
 * object (and of the Realm objects and lists it holds), so later changes to the caller's object are
 * not stored. Queries hand out the stored objects themselves, so changing one of them inside a
 * transaction changes what is stored. A class with a {@link PrimaryKey} field holds at most one
 * object per key value; the update methods overwrite that object in place.
 */
public class Realm extends BaseRealm {

    /** Runs inside {@link #executeTransaction(Transaction)}. */
    public interface Transaction {
        void execute(Realm realm);
    }

    private static File filesDir;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Store> STORES = new HashMap<>();
    /** Every stored object, by identity, with the store that holds it. */
    private static final Map<RealmModel, Store> MANAGED = new IdentityHashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    private final RealmConfiguration configuration;
    private final Store store;

    private Realm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        this.store = store;
    }

    /**
     * Sets the folder new configurations live in to the context's files folder, and the default
     * configuration to one in that folder. Calling it again (a new application) starts from that
     * folder's store.
     */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        filesDir = context.getFilesDir();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    static synchronized File filesDir() {
        return filesDir;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        Store store;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
            if (configuration == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
            }
            store = STORES.get(configuration.getPath());
            if (store == null) {
                store = new Store();
                STORES.put(configuration.getPath(), store);
            }
        }
        return new Realm(configuration, store);
    }

    public void beginTransaction() {
        checkIfValid();
        if (store.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction in "
                    + configuration.getPath());
        }
        store.writeLock.lock();
    }

    public void commitTransaction() {
        checkInTransaction();
        store.writeLock.unlock();
    }

    /**
     * Runs the transaction and commits it. If it throws, the write lock is released and the
     * exception passed on; the stand-in keeps no undo log, so writes made before the throw stay.
     */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (store.writeLock.isHeldByCurrentThread()) {
                store.writeLock.unlock();
            }
            throw e;
        }
        commitTransaction();
    }

    /** Stores a copy. A key value that is already stored throws. */
    public void insert(RealmModel object) {
        checkInTransaction();
        copyIn(checkNotNull(object), false, new IdentityHashMap<>());
    }

    public void insert(Collection<? extends RealmModel> objects) {
        checkInTransaction();
        Map<Object, RealmModel> copied = new IdentityHashMap<>();
        for (RealmModel object : checkNotNull(objects)) {
            copyIn(checkNotNull(object), false, copied);
        }
    }

    /** Stores a copy, overwriting the object with the same primary key if there is one. */
    public void insertOrUpdate(RealmModel object) {
        checkInTransaction();
        copyIn(checkNotNull(object), true, new IdentityHashMap<>());
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkInTransaction();
        Map<Object, RealmModel> copied = new IdentityHashMap<>();
        for (RealmModel object : checkNotNull(objects)) {
            copyIn(checkNotNull(object), true, copied);
        }
    }

    /** Like insertOrUpdate, for a class with a primary key, and returns the stored object. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        checkNotNull(object);
        if (primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: "
                    + object.getClass());
        }
        return (E) copyIn(object, true, new IdentityHashMap<>());
    }

    /** copyToRealmOrUpdate for each object; returns the stored objects in the given order. */
    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkInTransaction();
        checkNotNull(objects);
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add(copyToRealmOrUpdate(object));
        }
        return stored;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        synchronized (store) {
            List<RealmModel> table = store.tables.remove(clazz);
            if (table != null) {
                unmanage(table);
            }
        }
    }

    public void deleteAll() {
        checkInTransaction();
        synchronized (store) {
            for (List<RealmModel> table : store.tables.values()) {
                unmanage(table);
            }
            store.tables.clear();
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    /** An unmanaged copy of a stored object, with copies of the Realm objects and lists it holds. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E object) {
        checkIfValid();
        if (!isStored(object)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return (E) copyOut(object, new IdentityHashMap<>());
    }

    // ---- used by RealmQuery, RealmResults and RealmObject ----

    static boolean isStored(RealmModel object) {
        synchronized (MANAGED) {
            return MANAGED.containsKey(object);
        }
    }

    void checkInTransaction() {
        if (!store.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException(
                    "Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** A copy of the stored objects of the class, in the order they were stored. */
    @SuppressWarnings("unchecked")
    <E> List<E> rows(Class<E> clazz) {
        synchronized (store) {
            List<RealmModel> table = store.tables.get(clazz);
            return table == null ? new ArrayList<>() : new ArrayList<>((List<E>) table);
        }
    }

    void remove(RealmModel object) {
        checkInTransaction();
        removeStored(store, object);
    }

    static void deleteFromRealm(RealmModel object) {
        Store store;
        synchronized (MANAGED) {
            store = MANAGED.get(object);
        }
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (!store.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException(
                    "Changing Realm data can only be done from inside a transaction.");
        }
        removeStored(store, object);
    }

    /** The stored fields of a model class: its own and its superclasses' below RealmObject. */
    static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class;
                    c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                            || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    static Field field(Class<?> clazz, String fieldName) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(fieldName)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + fieldName
                + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException(e.toString());
        }
    }

    // ---- the store ----

    private static final class Store {
        final Map<Class<?>, List<RealmModel>> tables = new HashMap<>();
        final ReentrantLock writeLock = new ReentrantLock();
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    /**
     * Stores a copy of the object and returns it. Realm objects and lists it holds are stored the
     * same way, each in its own class's table; objects already stored are linked, not copied.
     */
    private RealmModel copyIn(RealmModel object, boolean update, Map<Object, RealmModel> copied) {
        synchronized (MANAGED) {
            if (MANAGED.get(object) == store) {
                return object;
            }
        }
        RealmModel done = copied.get(object);
        if (done != null) {
            return done;
        }
        Class<? extends RealmModel> clazz = object.getClass();
        RealmModel target = null;
        synchronized (store) {
            List<RealmModel> table = store.tables.get(clazz);
            if (table == null) {
                table = new ArrayList<>();
                store.tables.put(clazz, table);
            }
            Field key = primaryKey(clazz);
            if (key != null) {
                Object value = get(key, object);
                for (RealmModel row : table) {
                    if (Objects.equals(get(key, row), value)) {
                        if (!update) {
                            throw new RealmException("Primary key value already exists: " + value
                                    + " (" + clazz.getSimpleName() + ")");
                        }
                        target = row;
                        break;
                    }
                }
            }
            if (target == null) {
                target = newInstance(clazz);
                table.add(target);
                synchronized (MANAGED) {
                    MANAGED.put(target, store);
                }
            }
        }
        copied.put(object, target);
        for (Field field : fields(clazz)) {
            Object value = copyValue(get(field, object), update, copied);
            try {
                field.set(target, value);
            } catch (IllegalAccessException e) {
                throw new RealmException(e.toString());
            }
        }
        return target;
    }

    private Object copyValue(Object value, boolean update, Map<Object, RealmModel> copied) {
        if (value instanceof RealmModel) {
            return copyIn((RealmModel) value, update, copied);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(copyValue(element, update, copied));
            }
            return list;
        }
        return value;
    }

    private static Object copyOut(Object value, Map<Object, RealmModel> copied) {
        if (value instanceof RealmModel) {
            RealmModel done = copied.get(value);
            if (done != null) {
                return done;
            }
            RealmModel copy = newInstance(((RealmModel) value).getClass());
            copied.put(value, copy);
            for (Field field : fields(value.getClass())) {
                try {
                    field.set(copy, copyOut(get(field, value), copied));
                } catch (IllegalAccessException e) {
                    throw new RealmException(e.toString());
                }
            }
            return copy;
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(copyOut(element, copied));
            }
            return list;
        }
        return value;
    }

    private static RealmModel newInstance(Class<? extends RealmModel> clazz) {
        try {
            Constructor<? extends RealmModel> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not create an instance of " + clazz.getName() + ": " + e);
        }
    }

    private static void removeStored(Store store, RealmModel object) {
        synchronized (store) {
            List<RealmModel> table = store.tables.get(object.getClass());
            if (table != null) {
                for (int i = 0; i < table.size(); i++) {
                    if (table.get(i) == object) {
                        table.remove(i);
                        break;
                    }
                }
            }
        }
        synchronized (MANAGED) {
            MANAGED.remove(object);
        }
    }

    private static void unmanage(List<RealmModel> table) {
        synchronized (MANAGED) {
            for (RealmModel row : table) {
                MANAGED.remove(row);
            }
        }
    }

    private static <T> T checkNotNull(T object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        return object;
    }
}
