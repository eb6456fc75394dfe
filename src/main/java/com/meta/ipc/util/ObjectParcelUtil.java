/*
 * Serializes an array of arbitrary values into a Parcel as an element count followed by a type tag
 * and a payload for each element, and reads that format back. A static table maps integer tags to
 * converters. Write gives each value to the first converter in table order that accepts it,
 * writing its tag before the payload. Read uses each tag to pick the converter for the payload
 * that follows. Both sides depend on the same table, because the tag is the only type information
 * in the parcel.
 */
package com.meta.ipc.util;

import android.os.Parcel;

import com.meta.ipc.exception.UnsupportedTypeException;
import com.meta.ipc.util.converter.BooleanConverter;
import com.meta.ipc.util.converter.BundleConverter;
import com.meta.ipc.util.converter.ByteConverter;
import com.meta.ipc.util.converter.CharConverter;
import com.meta.ipc.util.converter.Converter;
import com.meta.ipc.util.converter.DoubleConverter;
import com.meta.ipc.util.converter.FloatConverter;
import com.meta.ipc.util.converter.IBinderConverter;
import com.meta.ipc.util.converter.IIPCCallbackConverter;
import com.meta.ipc.util.converter.IInterfaceConverter;
import com.meta.ipc.util.converter.IntConverter;
import com.meta.ipc.util.converter.InterfaceConverter;
import com.meta.ipc.util.converter.KotlinUnitConverter;
import com.meta.ipc.util.converter.LongConverter;
import com.meta.ipc.util.converter.NullConverter;
import com.meta.ipc.util.converter.ParcelableArrayListConverter;
import com.meta.ipc.util.converter.ParcelableConverter;
import com.meta.ipc.util.converter.SerializableConverter;
import com.meta.ipc.util.converter.ShortConverter;
import com.meta.ipc.util.converter.StringConverter;

import java.util.LinkedHashMap;
import java.util.Map;

public class ObjectParcelUtil {

    /**
     * Insertion order matters: write stops at the first converter whose convertible accepts a
     * value, so when several accept it, the earlier entry decides its tag.
     */
    private static final LinkedHashMap<Integer, Converter<?>> CONVERTERS = new LinkedHashMap<>();

    static {
        // Tag numbers are written into the parcel, so a value reads back correctly only if the
        // reader maps the same number to the converter that wrote it.
        CONVERTERS.put(0, new NullConverter());
        CONVERTERS.put(1, new ByteConverter());
        CONVERTERS.put(3, new CharConverter());
        CONVERTERS.put(5, new ShortConverter());
        CONVERTERS.put(7, new IntConverter());
        CONVERTERS.put(9, new LongConverter());
        CONVERTERS.put(11, new BooleanConverter());
        CONVERTERS.put(13, new FloatConverter());
        CONVERTERS.put(15, new DoubleConverter());
        CONVERTERS.put(17, new StringConverter());
        CONVERTERS.put(18, new BundleConverter());
        CONVERTERS.put(20, new IIPCCallbackConverter());
        CONVERTERS.put(40, new ParcelableConverter());
        CONVERTERS.put(41, new ParcelableArrayListConverter());
        CONVERTERS.put(50, new SerializableConverter());
        CONVERTERS.put(60, new IInterfaceConverter());
        CONVERTERS.put(70, new InterfaceConverter());
        CONVERTERS.put(80, new IBinderConverter());
        CONVERTERS.put(100, new KotlinUnitConverter());
    }

    public static Object[] read(Parcel parcel) throws UnsupportedTypeException {
        // This is the count written by write; a count of 0 yields an empty array.
        int count = parcel.readInt();
        Object[] values = new Object[count];
        for (int index = 0; index < count; index++) {
            int type = parcel.readInt();
            try {
                // An unknown tag makes get return null, so the resulting NullPointerException is
                // caught below and wrapped like any converter failure.
                values[index] = CONVERTERS.get(type).read(parcel);
            } catch (Exception e) {
                // The number in this message is the type tag read from the parcel, not the element
                // position.
                throw new UnsupportedTypeException(
                        "Failed to convert value by index: " + type, e);
            }
        }
        return values;
    }

    public static void write(Parcel parcel, Object[] values) throws UnsupportedTypeException {

        // A null array is written as count 0 and reads back as an empty array, so null and empty
        // cannot be told apart after a round trip.
        int count = (values == null) ? 0 : values.length;
        parcel.writeInt(count);
        if (count <= 0) {
            return;
        }
        for (Object value : values) {
            boolean isWired = false;
            for (Map.Entry<Integer, Converter<?>> entry : CONVERTERS.entrySet()) {
                Converter converter = entry.getValue();
                Integer index = entry.getKey();
                if (!converter.convertible(value))
                    continue;
                // The tag goes in before the payload so read can choose the converter first; if
                // the converter then throws, the tag is already in the parcel.
                parcel.writeInt(index);
                isWired = true;
                try {
                    converter.write(parcel, value);
                } catch (Exception e) {
                    throw new UnsupportedTypeException(
                            String.format("Failed to serializing object %s by index: %d", value,
                                    index), e);
                }
                // Only the first accepting converter writes, so each value gets exactly one tag
                // and one payload.
                break;
            }
            // No converter accepted the value; any earlier elements have already been written.
            if (!isWired) {
                throw new UnsupportedTypeException("Unsupported value:" + value);
            }

        }
    }
}
