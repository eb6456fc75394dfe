package installation;

import java.lang.reflect.Field;

/**
 * Reflection lookups shared by the ad reflectors (ReflectUtil, BiddingReflector, AbstractAdReflector).
 */
public final class ReflectionUtils {

    private ReflectionUtils() {
    }

    /** The runtime class of {@code instance}; a null instance throws NullPointerException. */
    public static Class<?> classOf(Object instance) {
        return instance.getClass();
    }

    /** The field {@code name} declared by {@code cls} itself (not inherited); throws NoSuchFieldException when absent. */
    public static Field findField(Class<?> cls, String name) throws NoSuchFieldException {
        return cls.getDeclaredField(name);
    }
}
