// Stand-in for Realm's RealmSchema: bookkeeping of class schemas for migrations. It starts from the
// model classes the store knows; asking for a class that exists already returns it rather than failing,
// since the in-memory store always has the current classes' shape.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmSchema {

    private final InMemoryStore store;
    private final Map<String, RealmObjectSchema> schemas = new LinkedHashMap<>();

    RealmSchema(InMemoryStore store) {
        this.store = store;
        for (Class<? extends RealmModel> type : store.classes()) {
            RealmObjectSchema schema = new RealmObjectSchema(this, store, InMemoryModel.of(type).className);
            schema.describe(InMemoryModel.of(type));
            schemas.put(schema.getClassName(), schema);
        }
    }

    /** The schema of that class, or null. */
    public RealmObjectSchema get(String className) {
        return schemas.get(className);
    }

    public RealmObjectSchema create(String className) {
        RealmObjectSchema schema = schemas.get(className);
        if (schema == null) {
            schema = new RealmObjectSchema(this, store, className);
            schemas.put(className, schema);
        }
        return schema;
    }

    /** Drops the class and deletes its stored objects. */
    public void remove(String className) {
        schemas.remove(className);
        Class<?> type = store.classNamed(className);
        if (type != null) {
            store.deleteAll(type);
        }
    }

    public boolean contains(String className) {
        return schemas.containsKey(className);
    }

    void rename(RealmObjectSchema schema, String oldName) {
        schemas.remove(oldName);
        schemas.put(schema.getClassName(), schema);
    }
}
