// Stand-in for Realm's FieldAttribute: attributes a migration gives a schema field (recorded only).
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
