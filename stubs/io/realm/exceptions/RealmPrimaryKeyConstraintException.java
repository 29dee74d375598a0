// Stand-in for Realm's RealmPrimaryKeyConstraintException: a create or plain copy hit a key already stored.
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RealmException {

    public RealmPrimaryKeyConstraintException(String detailMessage) {
        super(detailMessage);
    }
}
