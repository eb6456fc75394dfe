package com.meta.ipc.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns class names (as Class.getName gives them, primitives included) into classes and back, so
 * method signatures can travel across processes.
 */
public final class ClassTypeUtil {

    private static final Map<String, Class<?>> PRIMITIVES = new HashMap<>();

    static {
        PRIMITIVES.put("boolean", boolean.class);
        PRIMITIVES.put("byte", byte.class);
        PRIMITIVES.put("char", char.class);
        PRIMITIVES.put("short", short.class);
        PRIMITIVES.put("int", int.class);
        PRIMITIVES.put("long", long.class);
        PRIMITIVES.put("float", float.class);
        PRIMITIVES.put("double", double.class);
        PRIMITIVES.put("void", void.class);
    }

    private ClassTypeUtil() {
    }

    public static Class<?> toClass(String name) throws ClassNotFoundException {
        Class<?> primitive = PRIMITIVES.get(name);
        if (primitive != null) {
            return primitive;
        }
        return Class.forName(name, false, ClassTypeUtil.class.getClassLoader());
    }

    public static Class<?>[] toClass(String[] names) throws ClassNotFoundException {
        if (names == null) {
            return new Class<?>[0];
        }
        Class<?>[] classes = new Class<?>[names.length];
        for (int i = 0; i < names.length; i++) {
            classes[i] = toClass(names[i]);
        }
        return classes;
    }

    public static String[] toName(Class<?>[] classes) {
        if (classes == null) {
            return new String[0];
        }
        String[] names = new String[classes.length];
        for (int i = 0; i < classes.length; i++) {
            names[i] = classes[i].getName();
        }
        return names;
    }
}
