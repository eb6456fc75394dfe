/*
 * Looks up two methods by name through reflection when the class is first loaded and caches them
 * in static fields. Any failure leaves the matching field null, for example when the class is
 * absent or the signature differs, so callers must check for null before invoking.
 */
package app.util6;

import java.lang.reflect.Method;

public final class ReflectHooks {
    public static final Method makeHMethod;
    public static final Method callHOMMethod;

    static {
        Method m = null;
        try {
            Class fmClazz = Class.forName("core.meta.metaapp.hqyH.FMTool");
            // The parameter list must match the declared signature exactly, including the
            // primitive boolean at the end, or getMethod throws and the field stays null.
            m = fmClazz.getMethod(
                    "makeH",
                    new Class[]{
                            ClassLoader.class,
                            String.class,
                            String.class,
                            Class[].class,
                            String.class,
                            Class.class,
                            String.class,
                            Class[].class,
                            String.class,
                            Boolean.TYPE
                    }
            );
        } catch (Throwable ex) {
        }
        makeHMethod = m;
        Method m2 = null;
        try {
            Class fmClazz2 = Class.forName("core.meta.metaapp.hqyH.FMTool");
            // This lookup is independent of the first one, so either field can be null while the
            // other is set.
            m2 = fmClazz2.getMethod(
                    "callHOM",
                    new Class[]{Method.class, Object.class, Object[].class}
            );
        } catch (Throwable ex) {
        }
        callHOMMethod = m2;
    }
}
