/*
 * Reflection helpers that read field values from objects, including private ones, by making the
 * field accessible. Each reader catches every Throwable, prints its stack trace and returns null,
 * so a null result can mean either a failure or a field that holds null. A singleton created by
 * the holder idiom carries a ready flag.
 */
package app.reflect2;

import android.annotation.SuppressLint;

import com.qq.e.ads.LiteAbstractAD;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import installation.ReflectionUtils;

public final class ReflectUtil {

    /**
     * The instance is created on the first access to SingletonHolder, and JVM class initialization
     * makes that creation happen once across threads.
     */
    public static final class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        public static final ReflectUtil instance = new ReflectUtil();
    }

    /**
     * An AtomicBoolean means reads from any thread see the latest value; it starts false.
     */
    public final AtomicBoolean ready = new AtomicBoolean(false);

    /**
     * Looks up the field by name on the instance's class through ReflectionUtils. A missing field
     * or a null instance ends in the catch and yields null.
     */
    public static Object readField(Object instance, String fieldName) {
        try {
            Class<?> aClass = ReflectionUtils.classOf(instance);
            Field field = ReflectionUtils.findField(aClass, fieldName);
            field.setAccessible(true);
            return field.get(instance);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public final boolean isReady() {
        return this.ready.get();
    }

    static {
        // Assigning a blank static final before its declaration is legal because the name is only
        // written here, not read.
        DEFAULT_FLAG = 0;
    }

    public static final int DEFAULT_FLAG;

    // Walks up the superclasses until a field whose description contains "AbstractAD.a" is found.
    public static Object readAdField(LiteAbstractAD instance) {
        try {
            Class<?> aClass = ReflectionUtils.classOf(instance);
            ArrayList<Field> list = new ArrayList<>();
            // The search starts at the direct superclass, never the class itself. Fields collect
            // across levels, so each pass rescans earlier ones, and the last match in the list
            // wins. Field.toString ends with the declaring class and name, so a field a declared
            // in a class ending in AbstractAD matches, and so does a field ab in that class. The
            // result is null if no level matches.
            for (Class<?> superClass = aClass.getSuperclass(); superClass != null; superClass = superClass.getSuperclass()) {
                Field[] declaredFields = superClass.getDeclaredFields();
                list.addAll(Arrays.asList(declaredFields));
                Field theField = null;
                for (Object field : list) {
                    if (field.toString().contains("AbstractAD.a")) {
                        theField = (Field) field;
                    }
                }
                if (theField != null) {
                    theField.setAccessible(true);
                    return theField.get(instance);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    /**
     * The lookup starts at the direct superclass of the runtime class. A null instance throws
     * inside the try and yields null.
     */
    public static Object readSuperField(Object instance, String fieldName) {
        try {
            Class<?> aClass = instance.getClass();
            Class<?> superclass = aClass.getSuperclass();
            Field field = ReflectionUtils.findField(superclass, fieldName);
            field.setAccessible(true);
            return field.get(instance);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

}
