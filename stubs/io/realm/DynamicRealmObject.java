// Stand-in for Realm's DynamicRealmObject: field access by name for migrations. Backed by a stored
// model object (fields by reflection, numbers converted to the field's type); names the Java class no
// longer has, or objects of classes the store does not know, keep their values in a map.
package io.realm;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicRealmObject {

    private final InMemoryStore store;
    private final String className;
    /** The stored model object, or null for an object of a class the store does not know. */
    final Object object;
    private final Map<String, Object> values = new HashMap<>();

    DynamicRealmObject(InMemoryStore store, String className, Object object) {
        this.store = store;
        this.className = className;
        this.object = object;
    }

    /** The value; a linked object comes as a DynamicRealmObject, a list of objects as a list of them. */
    @SuppressWarnings("unchecked")
    public <E> E get(String fieldName) {
        return (E) wrap(read(fieldName));
    }

    public String getString(String fieldName) {
        return (String) read(fieldName);
    }

    public long getLong(String fieldName) {
        Object value = read(fieldName);
        return value == null ? 0 : ((Number) value).longValue();
    }

    public int getInt(String fieldName) {
        Object value = read(fieldName);
        return value == null ? 0 : ((Number) value).intValue();
    }

    public boolean getBoolean(String fieldName) {
        Object value = read(fieldName);
        return value != null && (Boolean) value;
    }

    public boolean isNull(String fieldName) {
        return read(fieldName) == null;
    }

    /** The objects of a list field (a copy of the list). */
    public RealmList<DynamicRealmObject> getList(String fieldName) {
        RealmList<DynamicRealmObject> list = new RealmList<>();
        Object value = read(fieldName);
        if (value instanceof List) {
            for (Object element : (List<?>) value) {
                list.add((DynamicRealmObject) wrap(element));
            }
        }
        return list;
    }

    /** The values of a list of plain values (a copy of the list). */
    @SuppressWarnings("unchecked")
    public <E> RealmList<E> getList(String fieldName, Class<E> primitiveType) {
        RealmList<E> list = new RealmList<>();
        Object value = read(fieldName);
        if (value instanceof List) {
            list.addAll((List<E>) value);
        }
        return list;
    }

    public void set(String fieldName, Object value) {
        write(fieldName, value instanceof DynamicRealmObject ? unwrap((DynamicRealmObject) value) : value);
    }

    public void setString(String fieldName, String value) {
        write(fieldName, value);
    }

    public void setLong(String fieldName, long value) {
        write(fieldName, value);
    }

    public void setInt(String fieldName, int value) {
        write(fieldName, value);
    }

    public void setBoolean(String fieldName, boolean value) {
        write(fieldName, value);
    }

    public <E> void setList(String fieldName, RealmList<E> list) {
        RealmList<Object> copy = new RealmList<>();
        for (E element : list) {
            copy.add(element instanceof DynamicRealmObject ? unwrap((DynamicRealmObject) element) : element);
        }
        write(fieldName, copy);
    }

    private Object unwrap(DynamicRealmObject value) {
        return value.object != null ? value.object : value;
    }

    private Object wrap(Object value) {
        if (value instanceof DynamicRealmObject || !(value instanceof RealmModel || value instanceof List)) {
            return value;
        }
        if (value instanceof List) {
            List<?> elements = (List<?>) value;
            if (elements.isEmpty() || !(elements.get(0) instanceof RealmModel)) {
                return value;
            }
            RealmList<DynamicRealmObject> list = new RealmList<>();
            for (Object element : elements) {
                list.add((DynamicRealmObject) wrap(element));
            }
            return list;
        }
        return new DynamicRealmObject(store, InMemoryModel.of(value.getClass()).className, value);
    }

    private Field field(String fieldName) {
        return object == null ? null : InMemoryModel.of(object.getClass()).field(fieldName);
    }

    private Object read(String fieldName) {
        Field field = field(fieldName);
        if (field == null) {
            return values.get(fieldName);
        }
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private void write(String fieldName, Object value) {
        Field field = field(fieldName);
        if (field == null) {
            values.put(fieldName, value);
            return;
        }
        try {
            if (value instanceof RealmList) {
                RealmList<Object> list = (RealmList<Object>) field.get(object);
                if (list == null) {
                    list = new RealmList<>();
                    list.attach(store, object);
                    field.set(object, list);
                }
                list.setElements((RealmList<Object>) value);
            } else if (value != null || !field.getType().isPrimitive()) {
                field.set(object, InMemoryStore.convert(value, field.getType()));
            }
            store.touch();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
