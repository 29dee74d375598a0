// Stand-in for Realm's RealmAsyncTask: the in-memory stand-in runs "async" transactions at once, so the
// task is already done when it is returned.
package io.realm;

public interface RealmAsyncTask {

    void cancel();

    boolean isCancelled();
}
