/*
 * Fills a shared controller map from annotated classes. For a class carrying a TypeMarker, each
 * method carrying a MethodMarker is invoked, and the AdController it returns is stored under the
 * marker's value. A key already in the map is skipped, so the first controller registered for a
 * key stays. Exceptions thrown inside the invoked method, and access errors, are printed, and the
 * method then contributes nothing.
 */
package app.ad.config;

import lorveno.AdController;

import app.annotation.MethodMarker;
import app.annotation.TypeMarker;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;

public final class AdapterRegistry {
    /**
     * Fully qualified names of creator classes, held as strings, so building this set loads none
     * of those classes.
     */
    public static final HashSet<String> ADAPTER_CREATORS = new HashSet<String>() {{
        add("com.meta.ad.adapter.toutiao.AdapterCreator");
        add("com.meta.ad.adapter.tencent.AdapterCreator");
        add("com.meta.ad.adapter.kuaishou.AdapterCreator");
        add("com.meta.ad.adapter.bobtail.AdapterCreator");
        add("com.meta.ad.adapter.gromore.AdapterCreator");
        add("com.meta.ad.adapter.xiaomi.AdapterCreator");
        add("com.meta.ad.adapter.baidu.AdapterCreator");
        add("com.meta.ad.adapter.dalrilor.AdapterCreator");
    }};

    public static void registerAdapters(Class clazz, ConcurrentHashMap controllers) {
        for (Annotation type : clazz.getDeclaredAnnotations()) {
            if (!(type instanceof TypeMarker)) {
                continue;
            }
            TypeMarker creatorMarker = (TypeMarker) type;
            // This check runs before any invocation, so a creator method is never run for a key
            // that is already registered.
            if (controllers.containsKey(creatorMarker.value())) {
                continue;
            }
            for (Method method : clazz.getDeclaredMethods()) {
                for (Annotation annotation : method.getDeclaredAnnotations()) {
                    if (annotation instanceof MethodMarker) {
                        creatorMarker.value();
                        method.getName();
                        try {
                            // invoke(null) needs the marked method to be static and to take no
                            // arguments. Otherwise invoke throws an unchecked exception that the
                            // catches below do not handle, and so does a return value that is not
                            // an AdController.
                            AdController adController = (AdController) method.invoke(null);
                            controllers.put(creatorMarker.value(), adController);
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
