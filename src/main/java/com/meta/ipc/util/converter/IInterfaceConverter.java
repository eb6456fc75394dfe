/*
 * Carries Android binder interfaces across a Parcel by writing a descriptor first and the object's
 * binder second. The descriptor names the interface and its abstract Binder subclass. On reading,
 * the descriptor is unparcelled first, then the binder, so write and read must keep the same
 * order. The static asInterface of the named Binder subclass then turns the binder back into a
 * usable interface object. analyzeDescriptor finds both classes by reflection on the value's class
 * hierarchy and on the interface's nested classes.
 */
package com.meta.ipc.util.converter;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Modifier;

/**
 * The converter of IInterface。
 */

public class IInterfaceConverter  implements Converter<IInterface> {
    /**
     * For a typical implementation extending a generated Stub, the superclass is the Stub, whose
     * single interface is the IInterface subtype, so both classes come from the superclass;
     * otherwise each is searched for separately. Either field of the result can be null when
     * nothing matches.
     */
    private static InterfaceDescriptor analyzeDescriptor(Object value) {
        Class<? extends IInterface> interfaceType = null;

        // exactly one implemented interface, and it must be an IInterface
        Class<?> localProxyClass = value.getClass().getSuperclass();
        if (localProxyClass != null) {
            Class<?>[] interfaces = localProxyClass.getInterfaces();
            if (interfaces.length == 1 && IInterface.class.isAssignableFrom(interfaces[0])) {
                interfaceType = (Class<? extends IInterface>) interfaces[0];
            }
        }
        // Fallback walk from the value's own class upward: the first interface that extends
        // IInterface, other than IInterface itself, wins, and the loop stops as soon as one is
        // found.
        for (Class<?> c = value.getClass(); interfaceType == null && c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                if (i != IInterface.class && IInterface.class.isAssignableFrom(i)) {
                    interfaceType = (Class<? extends IInterface>) i;
                    break;
                }
            }
        }

        Class<?> binderType = localProxyClass;
        // only an abstract class directly extending Binder (the Stub) is kept as binder type.
        if (binderType == null || (binderType.getModifiers() & Modifier.ABSTRACT) != Modifier.ABSTRACT ||
                binderType.getSuperclass() == null || binderType.getSuperclass() != Binder.class) {
            binderType = null;
        }

        // When the superclass isn't such a Stub, the interface's nested classes are searched for
        // an abstract direct Binder subclass that also implements the interface.
        if (binderType == null && interfaceType != null) {
            for (Class<?> c : interfaceType.getDeclaredClasses()) {
                if ((c.getModifiers() & Modifier.ABSTRACT) == Modifier.ABSTRACT
                        && c.getSuperclass() == Binder.class && interfaceType.isAssignableFrom(c)) {
                    binderType = c;
                    break;
                }
            }
        }

        return new InterfaceDescriptor(interfaceType, binderType);
    }

    @Override
    public boolean convertible(Object value) {
        return value instanceof IInterface;
    }

    @Override
    public void write(Parcel dest, Object value) {
        //写入描述符是用于帮助反序列化时，生成一个正确的客户端代理.
        dest.writeParcelable(analyzeDescriptor(value), 0);
        // The binder follows the descriptor, matching the order read expects.
        dest.writeStrongBinder(((IInterface)value).asBinder());
    }

    @Override
    public IInterface read(Parcel source) {
        // The descriptor is read with this converter's class loader so that its CREATOR can be
        // found; the binder is read after it, in the order write used.
        InterfaceDescriptor descriptor = source.readParcelable(this.getClass().getClassLoader());
        IBinder binder = source.readStrongBinder();
        try {
            // asInterface is looked up as a public method taking an IBinder and invoked with a
            // null receiver, so it must be static; any reflective failure is rethrown as a
            // RuntimeException.
            return (IInterface) descriptor.binderType.getMethod("asInterface", IBinder.class).invoke(null, binder);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public static final class InterfaceDescriptor implements Parcelable {
        /**
         * 接口类型。
         */
        public final Class<? extends IInterface> interfaceType;
        /**
         * Stub 类型，读取时通过其静态方法 asInterface 生成代理。
         */
        public final Class<?> binderType;

        /**
         * 构造一个InterfaceDescriptor。
         *
         * @param interfaceType 接口类型
         * @param binderType    Stub 类型
         */
        public InterfaceDescriptor(Class<? extends IInterface> interfaceType, Class<?> binderType) {
            this.interfaceType = interfaceType;
            this.binderType = binderType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only the class names travel, and the reading side resolves them again with
            // Class.forName, so both classes must be loadable in that process.
            dest.writeString(interfaceType.getName());
            dest.writeString(binderType.getName());
        }

        /**
         * Reads the two names in the order writeToParcel wrote them; a name that can't be resolved
         * becomes a RuntimeException.
         */
        public InterfaceDescriptor(Parcel source) {
            try {
                interfaceType = (Class<? extends IInterface>) Class.forName(source.readString());
                binderType = Class.forName(source.readString());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }


        public static final Creator<InterfaceDescriptor> CREATOR = new DescriptorCreator();

        public static final class DescriptorCreator implements Creator<InterfaceDescriptor> {
            @Override
            public InterfaceDescriptor createFromParcel(Parcel source) {
                return new InterfaceDescriptor(source);
            }

            @Override
            public InterfaceDescriptor[] newArray(int size) {
                return new InterfaceDescriptor[size];
            }
        }
    }

}
