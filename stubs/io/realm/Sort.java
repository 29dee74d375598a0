// Stand-in for Realm's Sort: the order of a sort field in the in-memory Realm stand-in.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
