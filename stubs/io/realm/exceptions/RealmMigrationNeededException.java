// Stand-in for Realm's RealmMigrationNeededException: thrown when a store is opened at a higher
// schema version with neither a migration nor deleteRealmIfMigrationNeeded.
package io.realm.exceptions;

public final class RealmMigrationNeededException extends RuntimeException {

    private final String canonicalRealmPath;

    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        super(detailMessage);
        this.canonicalRealmPath = canonicalRealmPath;
    }

    public String getPath() {
        return canonicalRealmPath;
    }
}
