package installation;

import java.lang.reflect.Field;

/**
 * Reflection lookups shared by the ad reflectors (ReflectUtil, BiddingReflector, AbstractAdReflector).
 */
public final class ReflectionUtils {

    private ReflectionUtils() {
    }

    /** The runtime class of {@code instance}; a null instance throws NullPointerException (callers catch ClassNotFoundException too). */
    public static Class<?> classOf(Object instance) throws ClassNotFoundException {
        return instance.getClass();
    }

    /** The field {@code name} declared by {@code cls} itself (not inherited); throws NoSuchFieldException when absent. */
    public static Field findField(Class<?> cls, String name) throws NoSuchFieldException {
        return cls.getDeclaredField(name);
    }
}
