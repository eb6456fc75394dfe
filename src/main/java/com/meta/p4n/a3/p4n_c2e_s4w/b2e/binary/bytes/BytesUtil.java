/*
 * Reads and writes strings as a 4-byte length prefix followed by the string's encoded bytes, and
 * compares byte ranges. The length prefix is encoded and decoded by IntBytesUtil. Every overload
 * without a Charset uses DefaultConst.CHARSET. Readers return the payload length paired with the
 * decoded text, so a caller can advance past the record by 4 plus that length.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.b2e.binary.bytes;

import android.util.Pair;

import androidx.annotation.Nullable;

import com.meta.p4n.a3.p4n_c2e_s4w.b2e.DefaultConst;

import java.nio.charset.Charset;

import logging.Logger2;

public class BytesUtil {

    /**
     * Reads a length-prefixed string from the start of buff.
     */
    public static Pair<Integer, String> bytes2string(byte[] buff) {
        return readString(DefaultConst.CHARSET, buff, 0);
    }

    public static boolean isEquals(byte[] bytes, byte[] other) {
        // Uses bytes.length as len, so this is true when bytes matches the first bytes.length
        // bytes of other. Example: {1,2} against {1,2,3} gives true.
        return isEquals(bytes, 0, other, 0, bytes.length);
    }

    @Nullable
    public static Pair<Integer, String> readString(byte[] buff, int offset) {
        return readString(DefaultConst.CHARSET, buff, offset);
    }

    public static byte[] string2bytes(String str) {
        // noinspection CharsetObjectCanBeUsed
        byte[] utf8 = str.getBytes(DefaultConst.CHARSET);
        // Output is the 4-byte length prefix followed by the payload. Example: a 3-byte encoding
        // gives a 7-byte array.
        byte[] result = new byte[4 + utf8.length];
        IntBytesUtil.toB_I32(utf8.length, result, 0);
        System.arraycopy(utf8, 0, result, 4, utf8.length);
        return result;
    }

    /**
     * 写字符串，返回写入的字节数，0 代表写不进去
     */
    public static int writeString(String str, byte[] buff, int offset) {
        return writeString(str, DefaultConst.CHARSET, buff, offset);
    }

    // equals

    /**
     * 从bytes的offset处开始的len长度字节，是否和other的otherOffset处开始的len长度字节相等
     */
    public static boolean isEquals(byte[] bytes, int offset, byte[] other, int otherOffset, int len) {
        // Each side's length is clipped to the bytes it has left. Both clipped lengths must match
        // before any byte is compared. Example: bytes of length 3 at offset 0 and other of length
        // 5 at offset 2, with len 10, both clip to 3, so 3 bytes are compared.
        int min = Math.min(bytes.length - offset, len);
        if (min != Math.min(other.length - otherOffset, len)) return false;
        for (int i = 0; i < min; i++) {
            if (bytes[offset + i] != other[otherOffset + i]) return false;
        }
        return true;
    }

    // read

    public static Pair<Integer, String> readString(Charset charset, byte[] buff, int offset) {
        // The stored length covers only the payload, not the 4-byte prefix.
        int length = IntBytesUtil.toI32(buff, offset);
        // The record is rejected when the length is zero, negative or larger than what follows the
        // prefix. A string written with an empty payload therefore reads back as null. Example:
        // buff length 10, offset 2 and length 5 passes, because 5 <= 10 - 6.
        if (length <= 0 || length > buff.length - (offset + 4)) {
            Object[] options = new Object[] {length, buff.length, offset, buff[offset], buff[offset + 1], buff[offset + 2], buff[offset + 3]};
            Logger2.logger.d("<h4xd6d> Bytes read string length error length:%s buffSize:%s offset:%s %s %s %s %s", options);
            return null;
        }
        byte[] strBuff = new byte[length];
        System.arraycopy(buff, offset + 4, strBuff, 0, length);
        // noinspection CharsetObjectCanBeUsed
        return new Pair<>(length, new String(strBuff, charset));
    }

    // write

    /**
     * 写字符串，返回写入的字节数，0 代表写不进去
     */
    public static int writeString(String str, Charset charset, byte[] buff, int offset) {
        // noinspection CharsetObjectCanBeUsed
        byte[] utf8 = str.getBytes(charset);
        // The whole record must fit or nothing is written. Example: a 10-byte buff at offset 2
        // with a 5-byte payload needs 9 bytes but has 8, so the method returns 0.
        if (buff.length - offset < 4 + utf8.length) return 0;
        // The prefix writer's own failure also returns 0, before any payload bytes are copied.
        if (!IntBytesUtil.toB_I32(utf8.length, buff, offset)) return 0;
        System.arraycopy(utf8, 0, buff, offset + 4, utf8.length);
        return 4 + utf8.length;
    }
}
