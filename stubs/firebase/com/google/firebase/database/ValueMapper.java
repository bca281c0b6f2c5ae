// Part of the Firebase Realtime Database stand-in: turns app values into the in-memory tree's form and
// back. Stored forms: String, Long (whole numbers), Boolean, and TreeMap for children. Beans are written
// through their public getters (getX / isX → "x") and read back through a public no-arg constructor and
// setters (setX ← "x"); stored keys without a setter are left out.
package com.google.firebase.database;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeMap;

final class ValueMapper {
    private ValueMapper() {
    }

    /** Null, and maps or beans without any non-null value, mean "no data". */
    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Long || value instanceof Integer) {
            return ((Number) value).longValue();
        }
        final TreeMap<String, Object> children = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                putChild(children, (String) entry.getKey(), entry.getValue());
            }
        } else if (value instanceof Number || value instanceof Iterable || value.getClass().isArray()) {
            throw new DatabaseException("Can't store a value of " + value.getClass().getName());
        } else {
            // Only public getters are read here, while Firebase also writes public fields.
            for (Method method : value.getClass().getMethods()) {
                final String property = propertyOfGetter(method);
                if (property != null) {
                    putChild(children, property, invoke(method, value));
                }
            }
        }
        return children.isEmpty() ? null : children;
    }

    @SuppressWarnings("unchecked")
    static <T> T fromTree(Object node, Class<T> type) {
        return (T) convert(node, type);
    }

    private static Object convert(Object node, Class<?> type) {
        if (node == null) {
            return null;
        }
        final Class<?> boxed = type == long.class ? Long.class : type == boolean.class ? Boolean.class : type;
        // Only String, long and boolean targets are read, so an int, double or List property
        // throws here, though Firebase converts those.
        if (boxed == String.class || boxed == Long.class || boxed == Boolean.class) {
            if (boxed.isInstance(node)) {
                return node;
            }
        } else if (node instanceof Map) {
            return toBean((Map<?, ?>) node, type);
        }
        throw new DatabaseException("Failed to convert a value of type "
                + node.getClass().getName() + " to " + type.getName());
    }

    private static Object toBean(Map<?, ?> children, Class<?> type) {
        final Object bean;
        try {
            bean = type.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException(type.getName()
                    + " needs a public constructor without arguments", e);
        }
        for (Method method : type.getMethods()) {
            final String name = method.getName();
            if (name.length() > 3 && name.startsWith("set") && method.getParameterCount() == 1
                    && !Modifier.isStatic(method.getModifiers())) {
                final String property = decapitalize(name.substring(3));
                // Firebase also fills a matching public field and logs a warning for a key with
                // neither a setter nor a field, but here such a key is skipped silently.
                if (children.containsKey(property)) {
                    invoke(method, bean,
                            convert(children.get(property), method.getParameterTypes()[0]));
                }
            }
        }
        return bean;
    }

    private static void putChild(Map<String, Object> children, String key, Object value) {
        final Object child = toTree(value);
        if (child != null) {
            children.put(key, child);
        }
    }

    private static String propertyOfGetter(Method method) {
        if (Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 0
                || method.getDeclaringClass() == Object.class) {
            return null;
        }
        final String name = method.getName();
        final Class<?> returnType = method.getReturnType();
        if (name.length() > 3 && name.startsWith("get") && returnType != void.class) {
            return decapitalize(name.substring(3));
        }
        if (name.length() > 2 && name.startsWith("is") && returnType == boolean.class) {
            return decapitalize(name.substring(2));
        }
        return null;
    }

    private static String decapitalize(String name) {
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    private static Object invoke(Method method, Object target, Object... args) {
        try {
            return method.invoke(target, args);
        } catch (IllegalAccessException e) {
            throw new DatabaseException("Can't call " + method, e);
        } catch (InvocationTargetException e) {
            throw new DatabaseException("Call of " + method + " failed", e.getCause());
        }
    }
}
