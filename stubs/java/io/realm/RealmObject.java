// Stand-in for Realm Java's RealmObject, the base class of stored types.
package io.realm;

public abstract class RealmObject {
}
