// Stand-in for Realm's Case: whether string predicates of the in-memory queries respect letter case.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
