/*
 * Accepts values that Java serialization can carry and passes them through
 * Parcel.writeSerializable and readSerializable. The convertibility check recurses into arrays,
 * collections and maps. A container is rejected when any element, key or value is neither
 * Serializable nor Parcelable.
 */
package com.meta.ipc.util.converter;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * The converter of Serializable.
 */
public class SerializableConverter implements Converter<Serializable> {
    /**
     * Null counts as serializable, so null elements don't reject a container. For example, an
     * ArrayList holding a String and a plain Object fails, because the Object is neither
     * Serializable nor Parcelable.
     */
    private static boolean isSerializable(Object value) {
        if (value == null) {
            return true;
        }

        Class<?> type = value.getClass();

        if (!type.isPrimitive() &&
                !Serializable.class.isAssignableFrom(type) &&
                !Parcelable.class.isAssignableFrom(type)) {
            return false;
        }

        // Java arrays implement Serializable, so they pass the check above and are judged here by
        // their elements.
        if (type.isArray()) {
            // for array
            for (int i = 0, length = Array.getLength(value); i < length; i++) {
                if (!isSerializable(Array.get(value, i))) {
                    return false;
                }
            }
        } else if (value instanceof Collection<?>) {
            // for Collection
            for (Object child : (Collection)value) {
                if (!isSerializable(child)) {
                    return false;
                }
            }
        } else if (value instanceof Map<?, ?>){
            // for Map
            for (Map.Entry<?, ?> entry : ((Map<?, ?>)value).entrySet()) {
                if (!isSerializable(entry.getKey()) || !isSerializable(entry.getValue())) {
                    return false;
                }
            }
        }

        return true;
    }
    @Override
    public boolean convertible(Object value) {
        return isSerializable(value);
    }

    @Override
    public void write(Parcel dest, Object value) {
        dest.writeSerializable((Serializable)value);
    }

    @Override
    public Serializable read(Parcel source) {
        return source.readSerializable();
    }
}
