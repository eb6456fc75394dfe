package com.meta.p4n.a3.p4n_c2e_s4w.b2e.binary.bytes;

/**
 * Little-endian integers in byte arrays (the byte order of zip files). The toB_ writers return
 * false, writing nothing, and the readers give 0, when the value does not fit in buff at offset.
 */
public class IntBytesUtil {

    private static boolean fits(byte[] buff, int offset, int size) {
        return buff != null && offset >= 0 && offset + size <= buff.length;
    }

    private static long read(byte[] buff, int offset, int size) {
        long value = 0;
        if (!fits(buff, offset, size)) {
            return value;
        }
        for (int i = size - 1; i >= 0; i--) {
            value = (value << 8) | (buff[offset + i] & 0xffL);
        }
        return value;
    }

    private static boolean write(long value, byte[] buff, int offset, int size) {
        if (!fits(buff, offset, size)) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            buff[offset + i] = (byte) (value >>> (8 * i));
        }
        return true;
    }

    public static byte toI8(byte[] buff, int offset) {
        return (byte) read(buff, offset, 1);
    }

    public static short toI16(byte[] buff, int offset) {
        return (short) read(buff, offset, 2);
    }

    public static int toU16(byte[] buff, int offset) {
        return (int) read(buff, offset, 2);
    }

    public static int toI32(byte[] buff, int offset) {
        return (int) read(buff, offset, 4);
    }

    public static long toU32(byte[] buff, int offset) {
        return read(buff, offset, 4);
    }

    public static long toI64(byte[] buff, int offset) {
        return read(buff, offset, 8);
    }

    public static boolean toB_U16(int value, byte[] buff, int offset) {
        return write(value, buff, offset, 2);
    }

    public static boolean toB_I32(int value, byte[] buff, int offset) {
        return write(value, buff, offset, 4);
    }

    public static boolean toB_U32(long value, byte[] buff, int offset) {
        return write(value, buff, offset, 4);
    }

    public static boolean toB_I64(long value, byte[] buff, int offset) {
        return write(value, buff, offset, 8);
    }
}
