// Stand-in for Realm's RealmObjectSchema: records the fields a migration adds, removes and renames
// (the stored Java objects keep their classes' shape); transform() runs over the stored objects.
package io.realm;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RealmObjectSchema {

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    /** A recorded field: its value type, or the class name it links to. */
    private static final class FieldInfo {
        final Class<?> type;
        final String linkedClassName;
        final boolean list;
        final Set<FieldAttribute> attributes = EnumSet.noneOf(FieldAttribute.class);

        FieldInfo(Class<?> type, String linkedClassName, boolean list) {
            this.type = type;
            this.linkedClassName = linkedClassName;
            this.list = list;
        }
    }

    private final RealmSchema schema;
    private final InMemoryStore store;
    private String className;
    private final Map<String, FieldInfo> fields = new LinkedHashMap<>();
    String primaryKey;
    private boolean embedded;

    RealmObjectSchema(RealmSchema schema, InMemoryStore store, String className) {
        this.schema = schema;
        this.store = store;
        this.className = className;
    }

    void describe(InMemoryModel model) {
        embedded = model.embedded;
        for (InMemoryModel.Prop prop : model.props) {
            Class<?> type = prop.field.getType();
            FieldInfo info = new FieldInfo(type, prop.kind == InMemoryModel.Kind.LINK ? type.getSimpleName() : null,
                    prop.kind == InMemoryModel.Kind.LIST);
            fields.put(prop.name, info);
        }
        if (model.primaryKey != null) {
            primaryKey = model.primaryKey.name;
            fields.get(primaryKey).attributes.add(FieldAttribute.PRIMARY_KEY);
        }
    }

    public String getClassName() {
        return className;
    }

    public RealmObjectSchema setClassName(String className) {
        String oldName = this.className;
        this.className = className;
        schema.rename(this, oldName);
        return this;
    }

    public RealmObjectSchema setEmbedded(boolean embedded) {
        this.embedded = embedded;
        return this;
    }

    /**
     * A name that is already recorded is silently replaced in this stub, unlike Realm, which
     * throws IllegalArgumentException when the field already exists.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        FieldInfo info = new FieldInfo(fieldType, null, false);
        info.attributes.addAll(Arrays.asList(attributes));
        fields.put(fieldName, info);
        if (info.attributes.contains(FieldAttribute.PRIMARY_KEY)) {
            primaryKey = fieldName;
        }
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        fields.put(fieldName, new FieldInfo(null, objectSchema.getClassName(), false));
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        fields.put(fieldName, new FieldInfo(null, objectSchema.getClassName(), true));
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType) {
        fields.put(fieldName, new FieldInfo(primitiveType, null, true));
        return this;
    }

    public boolean hasField(String fieldName) {
        return fields.containsKey(fieldName);
    }

    /**
     * A field that is not recorded is silently ignored in this stub, unlike Realm, which throws
     * IllegalStateException when the field does not exist.
     */
    public RealmObjectSchema removeField(String fieldName) {
        fields.remove(fieldName);
        if (fieldName.equals(primaryKey)) {
            primaryKey = null;
        }
        return this;
    }

    /**
     * A current name that is not recorded is silently ignored here, unlike Realm, which throws for
     * a missing field.
     */
    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        FieldInfo info = fields.remove(currentFieldName);
        if (info != null) {
            fields.put(newFieldName, info);
        }
        if (currentFieldName.equals(primaryKey)) {
            primaryKey = newFieldName;
        }
        return this;
    }

    /**
     * The name becomes the primary key even when no such field is recorded or a key is already
     * set, unlike Realm, which throws IllegalStateException in both cases.
     */
    public RealmObjectSchema addPrimaryKey(String fieldName) {
        FieldInfo info = fields.get(fieldName);
        if (info != null) {
            info.attributes.add(FieldAttribute.PRIMARY_KEY);
        }
        primaryKey = fieldName;
        return this;
    }

    /** Runs the function on every stored object of this class. */
    public RealmObjectSchema transform(Function function) {
        Class<?> type = store.classNamed(className);
        if (type != null) {
            for (Object object : store.all(type)) {
                function.apply(new DynamicRealmObject(store, className, object));
            }
        }
        return this;
    }
}
