/*
 * Provides static helpers for copying between file channels, memory-mapping file regions and
 * releasing them, reading whole streams or files as bytes, text or trimmed lines, and writing or
 * resizing files. Channel transfers, mapping and buffer flushing all synchronize on one shared
 * lock object. A mapped buffer from map is meant to be passed to release when done, which flushes
 * it and then tries to unmap it reflectively. The text readers build on readBytes, and the file
 * overloads open a stream, delegate, and close it.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.b2e;

import com.meta.p4n.a3.p4n_c2e_s4w.b2e.file.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

/**
 * 文件读写工具
 */
public class IOUtil {

    /**
     * 16 KiB chunk size shared by the read and write loops.
     */
    private static final int DEFAULT_BUFF_LENGTH = 1024 * 16;
    private static final Class<?> FileChannelImpl = tryGetFileChannelImplClass();
    /**
     * Must be declared after FileChannelImpl, because tryGetUnmap reads that field during static
     * initialization; swapping them would leave unmap null.
     */
    private static final Method unmap = tryGetUnmap();

    private static Class<?> tryGetFileChannelImplClass() {
        try {
            return Class.forName("sun.nio.ch.FileChannelImpl");
        } catch (final ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Yields null when the internal class or its method is absent, so release then skips the unmap
     * step.
     */
    private static Method tryGetUnmap() {
        try {
            if (FileChannelImpl == null) {
                return null;
            }
            final Method unmap = FileChannelImpl.getDeclaredMethod("unmap", MappedByteBuffer.class);
            unmap.setAccessible(true);
            return unmap;
        } catch (final NoSuchMethodException e) {
            return null;
        }
    }

    // Serializes channel transfers, mapping and releasing of mapped buffers
    private static final Object M_MAP_LOCK = new Object();

    public static void copy(FileChannel src, long srcOffset,
                            FileChannel dst, long dstOffset, long size) throws IOException {
        synchronized (M_MAP_LOCK) {
            // position(dstOffset) returns the destination channel itself, so the transfer writes
            // starting at dstOffset.
            src.transferTo(srcOffset, size, dst.position(dstOffset));
        }
    }

    public static RandomAccessFile raf(File fd, String mode) throws IOException {
        return new RandomAccessFile(fd, mode);
    }

    public static MappedByteBuffer map(RandomAccessFile raf, long begin, long size) throws IOException {
        return map(raf, FileChannel.MapMode.READ_WRITE, begin, size);
    }

    public static MappedByteBuffer map(RandomAccessFile raf, FileChannel.MapMode mode, long begin, long size) throws IOException {
        synchronized (M_MAP_LOCK) {
            try {
                // For example, begin 4096 and size 8192 log range(4096,12288).
                Logger2.instance.info(
                        "<h4xd6d> MapFile range(%s,%s) size:%s mode:%s",
                        begin,
                        begin + size,
                        size,
                        mode
                );
                MappedByteBuffer buff = raf.getChannel().map(mode, begin, size);
                return buff;
            } catch (Throwable e) {
                Logger2.instance.error(e, "<h4xd6d> Map failed begin:%s size:%s", begin, size);
                // Any failure, including runtime errors, is logged and rethrown as IOException, so
                // callers only have to handle that one type.
                throw new IOException(e);
            }
        }
    }

    /**
     * A null buffer does nothing; errors are logged, never thrown.
     */
    public static void release(MappedByteBuffer buff) {
        synchronized (M_MAP_LOCK) {
            if (buff != null) {
                try {
                    // force writes changes back to the file before the unmap; clear only resets
                    // position and limit, not the contents.
                    buff.force().clear();
                } catch (Throwable e) {
                    Logger2.instance.error(e, "<h4xd6d>");
                }
            }
        }
        try {
            // Runs outside the lock, after the flush has finished.
            if (unmap != null && buff != null) {
                unmap.invoke(FileChannelImpl, buff);
            }
        } catch (Throwable e) {
            Logger2.instance.error(e, "<h4xd6d>");
        }
    }

    public static byte[] readBytes(InputStream is) throws IOException {
        // available() only sets the starting capacity; the buffer grows as needed, and an empty
        // stream yields an empty array.
        try (ByteArrayOutputStream bos = new ByteArrayOutputStream(is.available())) {
            byte[] buff = new byte[DEFAULT_BUFF_LENGTH];
            int len;
            while ((len = is.read(buff)) != -1) {
                bos.write(buff, 0, len);
            }
            return bos.toByteArray();
        }
    }

    public static byte[] readBytes(File file) throws IOException {
        try (InputStream inStream = new FileInputStream(file)) {
            return readBytes(inStream);
        }
    }

    /**
     * Splits on newline, trims each piece and drops blank ones, so "a\r\n\n b " gives ["a", "b"].
     */
    public static List<String> readLines(InputStream is) throws IOException {
        List<String> lines = new ArrayList<>();
        String temp = readString(is);
        if (temp == null || temp.length() == 0) {
            return lines;
        }
        for (String value : temp.split("\n")) {
            temp = value.trim();
            if (temp.length() > 0) {
                lines.add(temp);
            }
        }
        return lines;
    }

    public static List<String> readLines(File input) throws IOException {
        try (InputStream is = new FileInputStream(input)) {
            return readLines(is);
        }
    }

    public static String readString(InputStream is) throws IOException {
        byte[] bytes = readBytes(is);
        // Decodes with the platform default charset.
        return bytes == null ? null : new String(bytes);
    }

    public static String readString(File file) throws IOException {
        try (InputStream is = new FileInputStream(file)) {
            return readString(is);
        }
    }

    /**
     * Overwrites any existing file; the content stream is read to its end but left open for the
     * caller to close.
     */
    public static void writeFile(File file, InputStream content) throws IOException {
        // FileUtil.preWrite must report true before writing, otherwise an IOException is thrown.
        if (!FileUtil.preWrite(file)) {
            throw new IOException("pre folder failed for " + file);
        }
        try (FileOutputStream fio = new FileOutputStream(file)) {
            final byte[] temp = new byte[DEFAULT_BUFF_LENGTH];
            int len;
            while ((len = content.read(temp)) != -1) {
                fio.write(temp, 0, len);
            }
        }
    }

    public static void writeFile(File file, String content) throws IOException {
        if (!FileUtil.preWrite(file)) {
            throw new IOException("pre folder failed for " + file);
        }
        try (FileOutputStream fio = new FileOutputStream(file)) {
            fio.write(content.getBytes(Charset.forName("UTF-8")));
        }
    }

    /**
     * Extends or truncates the file to size bytes; returns true whenever no exception is thrown.
     */
    public static boolean setFileSize(File fd, long size) throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(fd, "rw")) {
            raf.setLength(size);
        }
        return true;
    }
}
