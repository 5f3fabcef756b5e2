// Stand-in for Realm Java's RealmResults: the objects a query found.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A snapshot copy, unlike Realm's auto-updating results.
 */
public class RealmResults<E> extends ArrayList<E> {

    RealmResults(Collection<E> found) {
        super(found);
    }
}
