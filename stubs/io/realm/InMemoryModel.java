// Stand-in internals for Realm: what the in-memory store knows of one model class, read by
// reflection (the Realm field name is the Java field name), and the copying of field values.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A cache built once per model class on first use. It records which fields are stored values,
 * links or lists, the primary key, inverse links and the no-argument constructor. The store uses
 * it to create instances, compare and copy field values, and detach object graphs.
 */
final class InMemoryModel {

    /** How a stored field holds its value. */
    enum Kind { VALUE, LINK, LIST }

    static final class Prop {
        final Field field;
        final String name;
        final Kind kind;

        Prop(Field field, Kind kind) {
            this.field = field;
            this.name = field.getName();
            this.kind = kind;
        }

        Object get(Object object) {
            try {
                return field.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        void set(Object object, Object value) {
            try {
                if (value == null && field.getType().isPrimitive()) {
                    return;
                }
                field.set(object, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** An inverse link: objects of {@code source} whose field {@code sourceField} points here. */
    static final class Backlink {
        final Field field;
        final Class<?> source;
        final String sourceField;

        Backlink(Field field, Class<?> source, String sourceField) {
            this.field = field;
            this.source = source;
            this.sourceField = sourceField;
        }
    }

    private static final Set<Class<?>> VALUE_TYPES = new HashSet<>(Arrays.asList(
            boolean.class, byte.class, short.class, int.class, long.class, float.class, double.class,
            Boolean.class, Byte.class, Short.class, Integer.class, Long.class, Float.class, Double.class,
            String.class, Date.class, byte[].class));

    private static final Map<Class<?>, InMemoryModel> MODELS = new ConcurrentHashMap<>();

    final Class<?> type;
    final String className;
    final boolean embedded;
    final List<Prop> props;
    final Map<String, Prop> propsByName;
    final Prop primaryKey;
    final List<Backlink> backlinks;
    private final Constructor<?> constructor;

    private InMemoryModel(Class<?> type) {
        this.type = type;
        // The class name here is always the simple Java class name. Realm uses the name given in
        // @RealmClass when one is set.
        this.className = type.getSimpleName();
        RealmClass realmClass = type.getAnnotation(RealmClass.class);
        this.embedded = realmClass != null && realmClass.embedded();
        List<Prop> props = new ArrayList<>();
        List<Backlink> backlinks = new ArrayList<>();
        Prop primaryKey = null;
        for (Class<?> c = type; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || field.isAnnotationPresent(Ignore.class)) {
                    continue;
                }
                field.setAccessible(true);
                LinkingObjects linking = field.getAnnotation(LinkingObjects.class);
                if (linking != null) {
                    backlinks.add(new Backlink(field, elementType(field), linking.value()));
                    continue;
                }
                Class<?> fieldType = field.getType();
                Kind kind;
                if (VALUE_TYPES.contains(fieldType)) {
                    kind = Kind.VALUE;
                } else if (RealmModel.class.isAssignableFrom(fieldType)) {
                    kind = Kind.LINK;
                } else if (RealmList.class.isAssignableFrom(fieldType)) {
                    kind = Kind.LIST;
                } else {
                    // Not a type Realm stores; the field is left as the constructor set it.
                    continue;
                }
                Prop prop = new Prop(field, kind);
                props.add(prop);
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    primaryKey = prop;
                }
            }
        }
        Map<String, Prop> byName = new LinkedHashMap<>();
        for (Prop prop : props) {
            byName.put(prop.name, prop);
        }
        this.props = Collections.unmodifiableList(props);
        this.propsByName = byName;
        this.primaryKey = primaryKey;
        this.backlinks = Collections.unmodifiableList(backlinks);
        try {
            this.constructor = type.getDeclaredConstructor();
            this.constructor.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("Class " + type.getName() + " must have a no-argument constructor", e);
        }
    }

    static InMemoryModel of(Class<?> type) {
        return MODELS.computeIfAbsent(type, InMemoryModel::new);
    }

    static boolean isModel(Object value) {
        return value instanceof RealmModel;
    }

    private static Class<?> elementType(Field field) {
        Type generic = field.getGenericType();
        if (generic instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) generic).getActualTypeArguments()[0];
            if (argument instanceof Class) {
                return (Class<?>) argument;
            }
            if (argument instanceof ParameterizedType) {
                return (Class<?>) ((ParameterizedType) argument).getRawType();
            }
        }
        throw new IllegalArgumentException("@LinkingObjects field " + field.getName() + " needs RealmResults<Type>");
    }

    Object newInstance() {
        try {
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create " + type.getName(), e);
        }
    }

    /** The field of that name: a stored field or an inverse link, else null. */
    Field field(String name) {
        Prop prop = propsByName.get(name);
        if (prop != null) {
            return prop.field;
        }
        for (Backlink backlink : backlinks) {
            if (backlink.field.getName().equals(name)) {
                return backlink.field;
            }
        }
        return null;
    }

    /** Copy of a plain value: mutable ones (Date, byte[]) are copied, the rest are shared. */
    static Object copyValue(Object value) {
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        return value;
    }

    /** Primary-key values of the integral types share one key, so 5, 5L and (short) 5 match. */
    static Object keyOf(Object value) {
        if (value instanceof Byte || value instanceof Short || value instanceof Integer) {
            return ((Number) value).longValue();
        }
        return value;
    }

    /** Deep unmanaged copy of a stored object; {@code done} keeps shared and circular links shared. */
    static Object detach(Object object, Map<Object, Object> done) {
        if (object == null) {
            return null;
        }
        Object copy = done.get(object);
        if (copy != null) {
            return copy;
        }
        InMemoryModel model = of(object.getClass());
        copy = model.newInstance();
        done.put(object, copy);
        for (Prop prop : model.props) {
            Object value = prop.get(object);
            switch (prop.kind) {
                case LINK:
                    prop.set(copy, detach(value, done));
                    break;
                case LIST:
                    if (value == null) {
                        prop.set(copy, null);
                    } else {
                        RealmList<Object> list = new RealmList<>();
                        for (Object element : (List<?>) value) {
                            list.add(isModel(element) ? detach(element, done) : copyValue(element));
                        }
                        prop.set(copy, list);
                    }
                    break;
                default:
                    prop.set(copy, copyValue(value));
                    break;
            }
        }
        return copy;
    }
}
