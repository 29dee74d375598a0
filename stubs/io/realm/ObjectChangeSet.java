// Stand-in for Realm's ObjectChangeSet: what one commit did to one object of the in-memory store.
package io.realm;

public interface ObjectChangeSet {

    boolean isDeleted();

    String[] getChangedFields();

    boolean isFieldChanged(String fieldName);
}
