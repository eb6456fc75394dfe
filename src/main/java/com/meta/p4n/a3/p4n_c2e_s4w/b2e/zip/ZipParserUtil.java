/*
 * Locates and reads a ZIP archive's central directory, where the archive may end before the end of
 * the file. The getCentralDir* methods scan backward from a head position in growing windows and
 * pass each window to parseEnd. parseEnd finds the end-of-central-directory record and returns the
 * directory's [begin, end) range as a Seg. parseCentralDir walks the entries in that range into
 * SimZipLocalFile objects, sorts them by local-header offset and gives each an end taken from the
 * next entry. Failures are logged and returned as null, except in isEncode, which throws
 * IOException and compares the bytes just before head with ENCODE_MAGIC.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.b2e.zip;

import com.meta.p4n.a3.p4n_c2e_s4w.b2e.IOUtil;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.LazyUtil;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.Seg;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.binary.bytes.IntBytesUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import logging.Logger2;

public class ZipParserUtil {
    /**
     * ZIP signatures of a central-directory file header and of the end-of-central-directory
     * record, compared with the 32-bit values read by IntBytesUtil.toU32.
     */
    private static final long MAGIC_CENTRAL_DIRECTORY = 0x2014b50;
    private static final long MAGIC_END_OF_CENTRAL_DIRECTORY =  0x06054b50;

    /**
     * Limit on how far below head the backward search may reach.
     */
    private static final int DEFAULT_CENTRAL_DIR_SEARCH_SIZE = 500 * 1024;
    /**
     * Each backward probe extends the window by this many bytes.
     */
    private static final int DEFAULT_END_CHECK_SIZE = 4 * 1024;

    /**
     * Marker that isEncode compares with the bytes ending at head.
     */
    public static final byte[] ENCODE_MAGIC = {
            (byte) 0xba, (byte) 0xda, (byte) 0xab, (byte) 0xb0,
            (byte) 0xc3, (byte) 0x4f, (byte) 0x26, (byte) 0xf5,
            (byte) 0x05, (byte) 0xf5, (byte) 0xe1, (byte) 0x07
    };

    /**
     * Treats the whole file as the archive, so head is the file length and the search never
     * reaches below offset 0; returns null for a missing file.
     */
    public static Seg getCentralDirSeg(File file){
        if (!file.exists()) {
            return null;
        }
        long headLength = file.length();

        return getCentralDirectoryRangeSeg(file, headLength, Math.min(DEFAULT_CENTRAL_DIR_SEARCH_SIZE, file.length()));
    }

    /**
     * Here head marks where the archive ends inside the file, so bytes past it are never scanned;
     * the search size is not capped, but getCentralDirectoryRangeSeg0 clamps the low bound to 0.
     */
    public static Seg getCentralDirSeg(File file, long headLength){
        if (!file.exists()) {
            return null;
        }

        return getCentralDirectoryRangeSeg(file, headLength, DEFAULT_CENTRAL_DIR_SEARCH_SIZE);
    }

    public static Seg getCentralDirectoryRangeSeg(File file, long head, long searchSize){
        if (!file.exists()) {
            return null;
        }

        return getCentralDirectoryRangeSeg0(file, head, searchSize);
    }

    /**
     * Works on an already open file, which the caller keeps and closes.
     */
    public static Seg getCentralDirectoryRangeSeg(RandomAccessFile file, long head, long searchSize){
        return getCentralDirectoryRangeSeg0(file, head, searchSize);
    }

    /**
     * Scans backward in windows that grow by 4 KiB and all end at head: [head-4096, head), then
     * [head-8192, head), while the window start stays at or above head - searchSize (and 0). The
     * first window start is raised to that bound. Returns the first range found, or null.
     * Example: head=10000 and searchSize=10000 probe 5904 and 1808, then stop because -2288 < 0.
     */
    private static Seg getCentralDirectoryRangeSeg0(Object org, long head, long searchSize) {
        int defaultEndCheckSize = DEFAULT_END_CHECK_SIZE;

        Seg flatSeg = null;
        long low = Math.max(head - searchSize, 0);
        long st = Math.max(head - defaultEndCheckSize, low);
        long count = 0;
        while (st >= low && flatSeg == null){
            Object[] args = new Object[] {st, head - st, count};
            Logger2.logger.trace("<h4xd6d> SearchCentralDirectoryRange begin:%d blockSize:%d times:%d", args);
            if (org instanceof File) {
                flatSeg = parseEnd((File) org, st, head - st);
            } else if (org instanceof RandomAccessFile) {
                flatSeg = parseEnd((RandomAccessFile) org, st, head - st);
            } else {
                // Only the two public overloads call this, with a File or a RandomAccessFile.
                throw new IllegalArgumentException();
            }
            st -= defaultEndCheckSize;
            count ++;
        }
        return flatSeg;
    }


    /**
     * Returns null when no central directory is found, because the null Seg makes parseCentralDir
     * fail and return null.
     */
    public static List<SimZipLocalFile> getZipLocalFiles(File file) {
        Seg seg = getCentralDirSeg(file);
        List<SimZipLocalFile> localFiles = parseCentralDir(file, seg);
        return localFiles;
    }

    /**
     * Same as the File form, for an archive that ends at head inside an open file; the file is not
     * closed here.
     */
    public static List<SimZipLocalFile> getZipLocalFiles(RandomAccessFile file, long head) {
        Seg seg = getCentralDirectoryRangeSeg(file, head, DEFAULT_CENTRAL_DIR_SEARCH_SIZE);
        List<SimZipLocalFile> localFiles = parseCentralDir(file, seg);
        return localFiles;
    }

    /**
     * Returns true only if the ENCODE_MAGIC.length bytes ending at head match the marker byte for
     * byte. A head below that length makes seek throw IOException, and the file pointer is left
     * after the bytes read.
     */
    public static boolean isEncode(RandomAccessFile file, long head) throws IOException {
        Object[] args = new Object[] {file.length(), head};
        Logger2.logger.info("<h4xd6d> isEncode: raf length: %s contentLength %s", args);

        // 判断，是否使用了ENCODE标识
        byte[] endCheckMarks = ENCODE_MAGIC;
        long openChannelOfs = head - endCheckMarks.length;
        file.seek(openChannelOfs);
        byte[] gets = new byte[endCheckMarks.length];
        file.read(gets);
        for (int i = 0; i < gets.length; i ++) {
            if (gets[i] != endCheckMarks[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens path read-only for the parse and closes it in every case; any error is logged and
     * gives null.
     */
    public static List<SimZipLocalFile> parseCentralDir(String path, Seg seg) {
        RandomAccessFile file = null;
        try {
            file = new RandomAccessFile(path, "r");
            return parseCentralDir(file, seg);
        } catch (Throwable e) {
            Object[] args = new Object[] {};
            Logger2.logger.error(e, "<h4xd6d>", args);
        } finally {
            LazyUtil.close(file);
        }
        return null;
    }

    public static List<SimZipLocalFile> parseCentralDir(File file, Seg seg) {
        return parseCentralDir(file.getAbsolutePath(), seg);

    }

    /**
     * Copies the whole range into memory and reads entries from its start while each begins with
     * the central-directory signature; the first other value ends the list. Errors, including a
     * null seg or a range outside the file, are logged and give null.
     */
    public static List<SimZipLocalFile> parseCentralDir(RandomAccessFile file, Seg seg) {

        MappedByteBuffer map = null;
        try{
            long begin = seg.begin;
            // Rejects ranges that are negative, inverted, past the end of the file or too big for
            // one byte array, since the length is cast to int below.
            if (begin < 0 || seg.end < begin || seg.end > file.length()
                    || seg.end - begin > Integer.MAX_VALUE) {
                throw new IOException("central directory out of range: " + begin + "-" + seg.end);
            }
            int capacity = (int) (seg.end - begin);

            byte[] b = null;
            b = new byte[capacity];
            map = IOUtil.map(file, FileChannel.MapMode.READ_ONLY, begin, capacity);
            map.get(b);


            List<SimZipLocalFile> files = new ArrayList<>();
            int ofs = 0;
            while (true) {

                long magic = IntBytesUtil.toU32(b, ofs);
                // magic
                if (magic == MAGIC_CENTRAL_DIRECTORY) {

                    SimZipLocalFile file1 = new SimZipLocalFile();
                    // compressedSize
                    file1.compressSize = IntBytesUtil.toU32(b, 0x14 + ofs);
                    // Field offsets follow the ZIP central-directory header: name length at 0x1c,
                    // extra length at 0x1e, comment length at 0x20, local-header offset at 0x2a,
                    // and the name right after the 46-byte (0x2e) fixed part.
                    int nameLength = IntBytesUtil.toU16(b, 0x1c + ofs);

                    int extLength = IntBytesUtil.toU16(b, 0x1e + ofs);
                    int commentLength = IntBytesUtil.toU16(b, 0x20 + ofs);

                    long offset = IntBytesUtil.toU32(b, 0x2a + ofs);

                    file1.begin = offset;

                    {
                        byte[] bytes = new byte[nameLength];
                        System.arraycopy(b, 0x2e + ofs, bytes, 0, nameLength);
                        // Decoded with the platform default charset.
                        file1.fileName = new String(bytes);
                        file1.fileNameLength = nameLength;
                        file1.extLength = extLength;
                    }

                    // Entry length is the fixed 46 bytes plus the three variable fields: a 10-byte
                    // name, 24 bytes of extra data and no comment give 80, so the next entry
                    // starts 80 bytes later.
                    int cd_total_len = 0x2e + nameLength + extLength + commentLength;
                    ofs += cd_total_len;
                    files.add(file1);

                } else {
                    break;
                }
            }
            // Sorting by local-header offset is needed because each entry's end is taken from the
            // entry that follows it in file order, not in directory order.
            Collections.sort(files, new Comparator<SimZipLocalFile>() {
                @Override
                public int compare(SimZipLocalFile o1, SimZipLocalFile o2) {
                    return ZipParserUtil.compareByBegin(o1, o2);
                }
            });
            SimZipLocalFile last = null;
            for (SimZipLocalFile current : files) {
                if (last != null) {
                    // Each entry ends where the next local header begins, so its range covers its
                    // header, its data and any gap before the next entry.
                    last.end = current.begin;
                }
                last = current;
            }
            if (last != null) {
                // The highest entry ends at the central directory's start: offsets 0 and 300 with
                // the directory at 900 give the ranges 0–300 and 300–900.
                last.end = begin;
            }
            return files;
        } catch (Throwable e) {
            Object[] args = new Object[] {};
            Logger2.logger.error(e, "<h4xd6d>", args);
        } finally {
            IOUtil.release(map);
        }
        return null;
    }


    public static Seg parseEnd(File file, long begin, long capacity) {
        return parseEnd(file, new Seg(begin, begin + capacity));
    }
    public static Seg parseEnd(RandomAccessFile file, long begin, long capacity) {
        return parseEnd(file, new Seg(begin, begin + capacity));
    }

    public static Seg parseEnd(File file, Seg endCheckSeg) {
        return parseEnd(file.getAbsolutePath(), endCheckSeg);
    }

    public static Seg parseEnd(String path, long begin, long capacity) {
        return parseEnd(path, new Seg(begin, begin + capacity));
    }

    public static Seg parseEnd(String path,  Seg endCheckSeg) {
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(path, "r");
            return parseEnd(raf, endCheckSeg);
        } catch (Throwable e) {
            Object[] args = new Object[] {};
            Logger2.logger.error(e, "<h4xd6d>", args);
        } finally {
            LazyUtil.close(raf);
        }
        return null;
    }

    /**
     * Copies the window into b and looks for an end-of-central-directory record whose end, comment
     * included, falls exactly on the window end. It returns the directory range named by the
     * record's size and offset fields, or null if nothing is found. A window under 22 bytes fails
     * on the first read and also gives null.
     */
    public static Seg parseEnd(RandomAccessFile file,  Seg endCheckSeg) {
        MappedByteBuffer map = null;

        try {

            long begin = endCheckSeg.begin;
            int capacity = (int) (endCheckSeg.end - begin);

            byte[] b = null;
            b = new byte[capacity];

            map = IOUtil.map(file, FileChannel.MapMode.READ_ONLY, begin, capacity);
            map.get(b);

            // Fast path: a record with no comment fills exactly the last 0x16 (22) bytes, with the
            // directory size at +0xc and its offset at +0x10.
            long magic = IntBytesUtil.toU32(b, capacity - 0x16);
            Object[] args = new Object[] {Long.toHexString(magic)};
            Logger2.logger.info("<h4xd6d> magic 0x%s", args);
            if (magic == MAGIC_END_OF_CENTRAL_DIRECTORY) {
                long sizeOf = IntBytesUtil.toU32(b, capacity - 0x16 + 0xc);
                long ofs = IntBytesUtil.toU32(b, capacity - 0x16 + 0x10);
                return new Seg(ofs, ofs + sizeOf);
            }
            // Otherwise it scans backward for a record followed by a comment. On disk the
            // signature is the bytes 0x50 0x4b 0x05 0x06, so a 0x06 at j marks a candidate record
            // starting at j - 3.
            for (int j = capacity - 0x12; j >= 3; j--) {
                if (b[j] == 0x6) {
                    int ofs = j - 3;

                    magic = IntBytesUtil.toU32(b, ofs);

                    if (magic == MAGIC_END_OF_CENTRAL_DIRECTORY) {
                        int commentLength = IntBytesUtil.toU16(b, ofs + 20);
                        // A candidate counts only if its 22 bytes plus its comment length end
                        // exactly at the window end, which filters out signature bytes found
                        // inside data or the comment; a 30-byte comment needs the record at
                        // capacity - 52.
                        if (ofs + 0x16 + commentLength != capacity) {
                            continue;
                        }

                        // cd sizeof
                        long value = IntBytesUtil.toU32(b, ofs + 0xc);
                        ofs += 0x10;
                        // cd offset
                        long ofsValue = IntBytesUtil.toU32(b, ofs);
                        long cdBegin = ofsValue;
                        long cdEnd = cdBegin + value;
                        return new Seg(cdBegin, cdEnd);

                    }
                }
            }
            Object[] args2 = new Object[] {};
            Logger2.logger.debug("<h4xd6d> find nothing", args2);
        } catch (Throwable e) {
            Object[] args = new Object[] {};
            Logger2.logger.error(e, "<h4xd6d>", args);
        } finally {
            IOUtil.release(map);
        }

        return null;
    }

    /**
     * Orders entries by ascending local-header offset, the order that parseCentralDir's end
     * assignment relies on.
     */
    public static int compareByBegin(SimZipLocalFile o1, SimZipLocalFile o2) {
        return compareBegins(o1, o2);
    }

    private static int compareBegins(SimZipLocalFile o1, SimZipLocalFile o2) {
        return Long.compare(o1.begin, o2.begin);
    }
}
