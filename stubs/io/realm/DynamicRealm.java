// Stand-in for Realm's DynamicRealm: the store as a migration sees it, by class name. Classes the store
// knows (stored or queried before) are read and written for real; the schema is bookkeeping.
package io.realm;

public class DynamicRealm {

    private final InMemoryStore store;
    private final RealmConfiguration configuration;
    private RealmSchema schema;

    DynamicRealm(InMemoryStore store, RealmConfiguration configuration) {
        this.store = store;
        this.configuration = configuration;
    }

    public RealmSchema getSchema() {
        if (schema == null) {
            schema = new RealmSchema(store);
        }
        return schema;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * A new object with that primary key: a stored model object when the store knows the class, else a
     * free-standing one that only records its values.
     */
    public DynamicRealmObject createObject(String className, Object primaryKeyValue) {
        Class<?> type = store.classNamed(className);
        if (type != null) {
            return new DynamicRealmObject(store, className, store.create(type, primaryKeyValue, true));
        }
        DynamicRealmObject object = new DynamicRealmObject(store, className, null);
        RealmObjectSchema objectSchema = getSchema().get(className);
        if (objectSchema != null && objectSchema.primaryKey != null) {
            object.set(objectSchema.primaryKey, primaryKeyValue);
        }
        return object;
    }

    /** Deletes every stored object of that class. */
    public void delete(String className) {
        Class<?> type = store.classNamed(className);
        if (type != null) {
            store.deleteAll(type);
        }
    }
}
