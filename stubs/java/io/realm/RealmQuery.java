// Stand-in for Realm Java's RealmQuery: findAll over the in-memory store.
package io.realm;

import java.util.List;

public class RealmQuery<E> {

    private final List<E> mObjects;

    RealmQuery(List<E> objects) {
        mObjects = objects;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(mObjects);
    }
}
