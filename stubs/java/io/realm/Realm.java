// Stand-in for Realm Java (its native library cannot load here): an in-memory store per
// configuration name, kept for the life of the process. Objects are stored as given; an object
// whose @PrimaryKey field equals a stored one's replaces it.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm {

    private static final Map<String, Map<Class<?>, List<Object>>> STORES = new HashMap<>();
    private final Map<Class<?>, List<Object>> mStore;
    private boolean mClosed;

    private Realm(Map<Class<?>, List<Object>> store) {
        mStore = store;
    }

    public static void init(Context context) {
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        Map<Class<?>, List<Object>> store = STORES.get(configuration.name);
        if (store == null) {
            store = new HashMap<>();
            STORES.put(configuration.name, store);
        }
        return new Realm(store);
    }

    public boolean isClosed() {
        return mClosed;
    }

    /**
     * This only sets the flag, so the stub keeps working after close; Realm throws
     * IllegalStateException on a closed instance.
     */
    public void close() {
        mClosed = true;
    }

    /**
     * This is empty, so writes apply at once and need no transaction; Realm throws
     * IllegalStateException for writes made outside one.
     */
    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public void delete(Class<? extends RealmObject> clazz) {
        synchronized (mStore) {
            mStore.remove(clazz);
        }
    }

    public <E extends RealmObject> void copyToRealmOrUpdate(Iterable<E> objects) {
        synchronized (mStore) {
            for (E object : objects) {
                List<Object> stored = mStore.get(object.getClass());
                if (stored == null) {
                    stored = new ArrayList<>();
                    mStore.put(object.getClass(), stored);
                }
                Object key = primaryKey(object);
                int index = -1;
                for (int i = 0; key != null && i < stored.size(); i++) {
                    if (Objects.equals(key, primaryKey(stored.get(i)))) index = i;
                }
                if (index >= 0) stored.set(index, object); else stored.add(object);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        synchronized (mStore) {
            List<Object> stored = mStore.get(clazz);
            return new RealmQuery<>(stored == null ? new ArrayList<>() : new ArrayList<>((List<E>) (List<?>) stored));
        }
    }

    private static Object primaryKey(Object object) {
        for (Field field : object.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                try {
                    field.setAccessible(true);
                    return field.get(object);
                } catch (IllegalAccessException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
