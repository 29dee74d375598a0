// Part of the Firebase stand-ins (not a Firebase API): converts model objects to plain values
// (Map, List, Long, Double, Boolean, String) and back, by getter/setter/field names, honouring
// the package's @PropertyName, @Exclude, @DocumentId and @ServerTimestamp annotations. Used by the Realtime
// Database and Firestore stand-ins.
package com.google.firebase.internal;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class BeanMapper {

    private final Class<? extends Annotation> propertyName;
    private final Class<? extends Annotation> exclude;
    private final Class<? extends Annotation> documentId;
    private final Class<?> passThrough;
    private final Class<? extends Annotation> serverTimestamp;
    private final Map<Class<?>, Map<String, Property>> properties = new ConcurrentHashMap<>();

    /**
     * exclude, documentId, passThrough and serverTimestamp may be null. Values of the passThrough type are left as
     * they are when converting to plain values.
     */
    public BeanMapper(Class<? extends Annotation> propertyName, Class<? extends Annotation> exclude,
                      Class<? extends Annotation> documentId, Class<?> passThrough,
                      Class<? extends Annotation> serverTimestamp) {
        this.propertyName = propertyName;
        this.serverTimestamp = serverTimestamp;
        this.exclude = exclude;
        this.documentId = documentId;
        this.passThrough = passThrough;
    }

    /** Model object, collection or scalar to plain values. */
    public Object toPlain(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (passThrough != null && passThrough.isInstance(value)) {
            return value;
        }
        // Short and Byte are widened to long here, whereas Firebase's mappers reject them and
        // accept only int, long, float and double.
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float || value instanceof Double) {
            return ((Number) value).doubleValue();
        }
        // Firebase's mappers reject a Character and ask for a String; here it becomes a
        // one-character string.
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Date || value instanceof com.google.firebase.Timestamp) {
            return value;
        }
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Maps with non-string keys are not supported");
                }
                out.put((String) entry.getKey(), toPlain(entry.getValue()));
            }
            return out;
        }
        if (value instanceof Collection) {
            List<Object> out = new ArrayList<>();
            for (Object element : (Collection<?>) value) {
                out.add(toPlain(element));
            }
            return out;
        }
        if (value.getClass().isArray()) {
            throw new IllegalArgumentException("Serializing arrays is not supported, please use lists instead");
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Property> entry : propertiesOf(value.getClass()).entrySet()) {
            Property property = entry.getValue();
            if (property.getter == null && property.publicField == null || property.documentId) {
                continue;
            }
            Object read = property.read(value);
            // @ServerTimestamp: a property left null takes the time of the write
            if (read == null && property.serverTimestamp) read = com.google.firebase.Timestamp.now();
            out.put(entry.getKey(), toPlain(read));
        }
        return out;
    }

    /** Plain value to an instance of type; documentIdValue fills the @DocumentId property. */
    public <T> T toClass(Object value, Class<T> type, String documentIdValue) {
        @SuppressWarnings("unchecked")
        T result = (T) convert(value, type, documentIdValue);
        return result;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Object convert(Object value, Type type, String documentIdValue) {
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            Class<?> raw = (Class<?>) parameterized.getRawType();
            if (value == null) {
                return null;
            }
            if (List.class.isAssignableFrom(raw) || Collection.class == raw || Set.class.isAssignableFrom(raw)) {
                Type elementType = parameterized.getActualTypeArguments()[0];
                Collection<Object> out = Set.class.isAssignableFrom(raw) ? new java.util.LinkedHashSet<>() : new ArrayList<>();
                for (Object element : asList(value)) {
                    out.add(convert(element, elementType, null));
                }
                return out;
            }
            if (Map.class.isAssignableFrom(raw)) {
                // The key type is not checked, whereas Firebase's mappers throw when a Map's key
                // type is not String.
                Type valueType = parameterized.getActualTypeArguments()[1];
                Map<String, Object> out = new HashMap<>();
                for (Map.Entry<String, Object> entry : asMap(value).entrySet()) {
                    out.put(entry.getKey(), convert(entry.getValue(), valueType, null));
                }
                return out;
            }
            return convert(value, raw, documentIdValue);
        }
        if (type instanceof WildcardType) {
            return convert(value, ((WildcardType) type).getUpperBounds()[0], documentIdValue);
        }
        if (type instanceof TypeVariable || type instanceof GenericArrayType) {
            return value;
        }
        Class<?> cls = (Class<?>) type;
        if (value == null) {
            return null;
        }
        if (cls == Object.class) {
            return value;
        }
        if (cls == String.class) {
            if (value instanceof String) {
                return value;
            }
            throw new RuntimeException("Failed to convert value of type " + value.getClass().getName() + " to String");
        }
        if (cls == Boolean.class || cls == boolean.class) {
            if (value instanceof Boolean) {
                return value;
            }
            throw new RuntimeException("Failed to convert value of type " + value.getClass().getName() + " to boolean");
        }
        if (cls.isPrimitive() || Number.class.isAssignableFrom(cls)) {
            if (!(value instanceof Number)) {
                throw new RuntimeException("Failed to convert value of type " + value.getClass().getName() + " to " + cls.getName());
            }
            Number number = (Number) value;
            if (cls == Long.class || cls == long.class) return number.longValue();
            // intValue() silently wraps a long outside the 32-bit range, whereas Firebase's
            // mappers throw for a value out of int range.
            if (cls == Integer.class || cls == int.class) return number.intValue();
            if (cls == Double.class || cls == double.class) return number.doubleValue();
            if (cls == Float.class || cls == float.class) return number.floatValue();
            // Firebase's mappers refuse to deserialize into short or byte; here the number is
            // narrowed.
            if (cls == Short.class || cls == short.class) return number.shortValue();
            if (cls == Byte.class || cls == byte.class) return number.byteValue();
            return number;
        }
        if (cls.isEnum()) {
            return Enum.valueOf((Class<Enum>) cls, (String) value);
        }
        if (cls.isInstance(value) && (value instanceof Map || value instanceof List || value instanceof Date
                || value instanceof com.google.firebase.Timestamp)) {
            return value;
        }
        if (Collection.class.isAssignableFrom(cls)) {
            return new ArrayList<>(asList(value));
        }
        if (Map.class.isAssignableFrom(cls)) {
            return asMap(value);
        }
        return toBean(asMap(value), cls, documentIdValue);
    }

    private Object toBean(Map<String, Object> map, Class<?> cls, String documentIdValue) {
        Object bean;
        try {
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Class " + cls.getName() + " does not define a no-argument constructor", e);
        }
        Map<String, Property> beanProperties = propertiesOf(cls);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Property property = beanProperties.get(entry.getKey());
            // A key with no matching property is skipped silently, whereas Firebase's mappers log
            // a warning for it unless the class carries @IgnoreExtraProperties.
            if (property != null && !property.documentId) {
                property.write(bean, entry.getValue(), this);
            }
        }
        if (documentIdValue != null) {
            for (Property property : beanProperties.values()) {
                if (property.documentId) {
                    property.write(bean, documentIdValue, this);
                }
            }
        }
        return bean;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> asList(Object value) {
        if (value instanceof List) {
            return (List<Object>) value;
        }
        if (value instanceof Collection) {
            return new ArrayList<>((Collection<Object>) value);
        }
        if (value instanceof Map) {
            // An index-keyed map, as the Realtime Database stores lists.
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                int index = Integer.parseInt(entry.getKey());
                while (out.size() <= index) out.add(null);
                out.set(index, entry.getValue());
            }
            return out;
        }
        throw new RuntimeException("Expected a List, got a " + value.getClass().getName());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object value) {
        if (value instanceof Map) {
            return (Map<String, Object>) value;
        }
        throw new RuntimeException("Can't convert value of type " + value.getClass().getName() + " to a class; expected a Map");
    }

    private Map<String, Property> propertiesOf(Class<?> cls) {
        Map<String, Property> cached = properties.get(cls);
        if (cached != null) {
            return cached;
        }
        Map<String, Field> fields = new HashMap<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !fields.containsKey(field.getName())) {
                    fields.put(field.getName(), field);
                }
            }
        }
        Map<String, Property> result = new LinkedHashMap<>();
        for (Method method : cls.getMethods()) {
            if (Modifier.isStatic(method.getModifiers()) || method.isBridge() || method.isSynthetic()
                    || method.getDeclaringClass() == Object.class) {
                continue;
            }
            String name = method.getName();
            boolean getter = method.getParameterCount() == 0 && method.getReturnType() != void.class
                    && (name.startsWith("get") && name.length() > 3
                    || name.startsWith("is") && name.length() > 2
                    && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class));
            boolean setter = method.getParameterCount() == 1 && name.startsWith("set") && name.length() > 3;
            if (!getter && !setter) {
                continue;
            }
            String bean = beanName(name);
            Field field = fields.get(bean);
            if (isExcluded(method) || field != null && isExcluded(field)) {
                continue;
            }
            String key = annotatedName(method);
            if (key == null && field != null) key = annotatedName(field);
            if (key == null) key = bean;
            Property property = result.computeIfAbsent(key, k -> new Property());
            // The first getter found for a key is kept, whereas Firebase's mappers throw when two
            // getters map to the same name.
            if (getter && property.getter == null) property.getter = method;
            if (setter && property.setter == null) property.setter = method;
            if (hasDocumentId(method) || field != null && hasDocumentId(field)) property.documentId = true;
            if (hasServerTimestamp(method) || field != null && hasServerTimestamp(field)) property.serverTimestamp = true;
        }
        for (Field field : fields.values()) {
            if (isExcluded(field)) {
                continue;
            }
            String key = annotatedName(field);
            if (key == null) key = field.getName();
            if (Modifier.isPublic(field.getModifiers())) {
                result.computeIfAbsent(key, k -> new Property()).publicField = field;
            }
            if (hasDocumentId(field)) {
                Property property = result.computeIfAbsent(key, k -> new Property());
                property.documentId = true;
                if (property.setter == null) property.field = field;
            }
        }
        properties.put(cls, result);
        return result;
    }

    private boolean isExcluded(java.lang.reflect.AnnotatedElement element) {
        return exclude != null && element.isAnnotationPresent(exclude);
    }

    private boolean hasDocumentId(java.lang.reflect.AnnotatedElement element) {
        return documentId != null && element.isAnnotationPresent(documentId);
    }

    private boolean hasServerTimestamp(java.lang.reflect.AnnotatedElement element) {
        return serverTimestamp != null && element.isAnnotationPresent(serverTimestamp);
    }

    private String annotatedName(java.lang.reflect.AnnotatedElement element) {
        Annotation annotation = element.getAnnotation(propertyName);
        if (annotation == null) {
            return null;
        }
        try {
            return (String) annotation.annotationType().getMethod("value").invoke(annotation);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** getURLPath -> urlpath, getName -> name, isOnline -> online, setName -> name. */
    private static String beanName(String methodName) {
        String rest = methodName.startsWith("is") ? methodName.substring(2) : methodName.substring(3);
        char[] chars = rest.toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    private static final class Property {
        Method getter;
        Method setter;
        Field publicField;
        /** A non-public field written only for @DocumentId when no setter exists. */
        Field field;
        boolean documentId;
        boolean serverTimestamp;

        Object read(Object bean) {
            try {
                return getter != null ? getter.invoke(bean) : publicField.get(bean);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }

        void write(Object bean, Object value, BeanMapper mapper) {
            try {
                if (setter != null) {
                    Type type = setter.getGenericParameterTypes()[0];
                    Object converted = mapper.convert(value, type, null);
                    if (converted != null || !setter.getParameterTypes()[0].isPrimitive()) {
                        setter.invoke(bean, converted);
                    }
                } else {
                    Field target = publicField != null ? publicField : field;
                    if (target == null) {
                        return;
                    }
                    target.setAccessible(true);
                    Object converted = mapper.convert(value, target.getGenericType(), null);
                    if (converted != null || !target.getType().isPrimitive()) {
                        target.set(bean, converted);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
