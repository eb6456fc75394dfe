/*
 * Reflection helpers that read field values from SDK ad objects: a field found through
 * ReflectionUtils, a field declared on the immediate superclass, and a field located by matching
 * its printed description against AbstractAD.a. Each helper catches any Throwable, prints it and
 * returns null, so callers get null instead of an exception. The enabled flag is switched together
 * with the other extractors by BiddingReflector.setEnabled.
 */
package bidding.reflect;

import android.annotation.SuppressLint;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import installation.ReflectionUtils;

public final class AbstractAdReflector {
    public final AtomicBoolean enabled = new AtomicBoolean(false);

    public static final class AbstractAdHolder {
        @SuppressLint({"StaticFieldLeak"})
        public static final AbstractAdReflector instance = new AbstractAdReflector();
    }

    public static Object getFieldValue(Object target, String fieldName) {
        Object value = null;

        try {
            Field field = ReflectionUtils.findField(ReflectionUtils.classOf(target), fieldName);
            field.setAccessible(true);
            value = field.get(target);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return value;
    }

    public static Object getAbstractAdField(Object target) {
        try {
            Class targetClass = ReflectionUtils.classOf(target);
            ArrayList fields = new ArrayList();

            // The walk starts at the superclass of the target's class, so fields declared on the
            // target's own class are never examined.
            for(Class superclass = targetClass.getSuperclass(); superclass != null; superclass = superclass.getSuperclass()) {
                // fields keeps growing across iterations, so each pass rescans the fields of every
                // superclass seen so far.
                fields.addAll(Arrays.asList(superclass.getDeclaredFields()));
                Field match = null;
                Iterator iterator = fields.iterator();

                while(iterator.hasNext()) {
                    Object candidate = iterator.next();
                    // Field.toString contains the declaring class's full name joined to the field
                    // name, for example private int x.y.AbstractAD.a; the last matching field in
                    // the list wins.
                    if (candidate.toString().contains("AbstractAD.a")) {
                        match = (Field)candidate;
                    }
                }

                if (match != null) {
                    match.setAccessible(true);
                    return match.get(target);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    public static Object getSuperFieldValue(Object target, String fieldName) {
        Object value = null;

        try {
            // Only the immediate superclass of the runtime class is searched; a null target throws
            // inside the try and gives null.
            Class superclass = target.getClass().getSuperclass();
            Field field = ReflectionUtils.findField(superclass, fieldName);
            field.setAccessible(true);
            value = field.get(target);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return value;
    }

}
