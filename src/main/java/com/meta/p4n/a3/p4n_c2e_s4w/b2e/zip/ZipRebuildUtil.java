/*
 * Builds a smaller ZIP archive that holds only chosen entries of an existing one. getRebuilds
 * finds the central directory through ZipParserUtil, copies each entry into a ZipChunkRebuild and
 * sorts the entries by local-header offset. It sets each chunk size to the distance to the next
 * entry's offset, or to the directory start for the last entry. rebuild copies the chunks of
 * entries whose names are in the given set back to back into dest. It then rewrites their offset
 * fields to the new positions and appends the updated entries and a new end-of-central-directory
 * record.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.b2e.zip;

import com.meta.p4n.a3.p4n_c2e_s4w.b2e.IOUtil;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.LazyUtil;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.Seg;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.binary.bytes.IntBytesUtil;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.file.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import logging.Logger2;

public class ZipRebuildUtil {
    private static final long MAGIC_CENTRAL_DIRECTORY = 0x2014b50;

    /**
     * Orders entries by the local-header offset stored in each entry's copied bytes.
     */
    public static int compareByOffset(ZipChunkRebuild o1, ZipChunkRebuild o2) {
        return compareOffsets(o1, o2);
    }

    /**
     * Returns an empty list, not null, when no central directory is found. If reading fails
     * partway, the list may hold entries whose chunkSize is still -1.
     */
    public static List<ZipChunkRebuild> getRebuilds(File file, long headLength){
        List<ZipChunkRebuild> rebuilds = new ArrayList<ZipChunkRebuild>();
        // The do/while(false) lets break skip the reading when the segment is null.
        do {
            Seg seg = ZipParserUtil.getCentralDirSeg(file, headLength);
            if (seg == null) {
                Object[] args = new Object[] {};
                Logger2.logger.info("<h4xd6d> central directory is null when get rebuilds", args);
                break;
            }
            RandomAccessFile raf = null;
            try {
                raf = new RandomAccessFile(file, "r");
                long begin = seg.begin;
                // Same range checks as ZipParserUtil.parseCentralDir, needed before the int cast.
                if (begin < 0 || seg.end < begin || seg.end > raf.length()
                        || seg.end - begin > Integer.MAX_VALUE) {
                    throw new IOException("central directory out of range: " + begin + "-" + seg.end);
                }
                int capacity = (int) (seg.end - begin);
                byte[] b = new byte[capacity];
                raf.seek(begin);
                raf.read(b, 0, capacity);
                int ofs = 0;
                while (true) {
                    long magic = IntBytesUtil.toU32(b, ofs);
                    // magic
                    if (magic == MAGIC_CENTRAL_DIRECTORY) {
                        int nameLength = IntBytesUtil.toU16(b, 0x1c + ofs);
                        int extLength = IntBytesUtil.toU16(b, 0x1e + ofs);
                        int commentLength = IntBytesUtil.toU16(b, 0x20 + ofs);
                        String name = null;
                        {
                            byte[] bytes = new byte[nameLength];
                            System.arraycopy(b, 0x2e + ofs , bytes, 0, nameLength);
                            name = new String(bytes);
                        }
                        int cd_total_len = 0x2e + nameLength + extLength + commentLength;
                        ZipChunkRebuild rebuild = new ZipChunkRebuild();
                        rebuild.name = name;
                        // Keeps the whole entry (fixed part, name, extra field and comment) so it
                        // can be written back unchanged apart from the offset.
                        rebuild.cdBytes = new byte[cd_total_len];
                        System.arraycopy(b, ofs , rebuild.cdBytes, 0, cd_total_len);
                        rebuilds.add(rebuild);

                        ofs += cd_total_len;
                    } else {
                        break;
                    }
                }
                Collections.sort(rebuilds, new Comparator<ZipChunkRebuild>() {
                    @Override
                    public int compare(ZipChunkRebuild o1, ZipChunkRebuild o2) {
                        return ZipRebuildUtil.compareByOffset(o1, o2);
                    }
                });

                ZipChunkRebuild last = null;
                for (ZipChunkRebuild rebuild : rebuilds) {
                    if (last != null) {
                        // Offsets 0, 120 and 500 with the directory at 900 give chunk sizes 120,
                        // 380 and 400.
                        last.chunkSize = rebuild.getCdOffsetFiled() - last.getCdOffsetFiled();
                    }
                    last = rebuild;
                }
                if (last != null) {
                    last.chunkSize = begin - last.getCdOffsetFiled();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                LazyUtil.close(raf);
            }
        } while (false);
        return rebuilds;
    }

    private static int compareOffsets(ZipChunkRebuild o1, ZipChunkRebuild o2) {
        return Long.compare(o1.getCdOffsetFiled(), o2.getCdOffsetFiled());
    }

    public static boolean rebuild(File file, long headLength, Set<String> names, File dest) {
        List<ZipChunkRebuild> rebuilds = getRebuilds(file, headLength);
        return rebuild(file, rebuilds, names, dest);
    }

    /**
     * Returns false when the list is empty, when no name matches or when any step fails. dest is
     * truncated first, so it is left empty or partly written in those cases. The selected entries'
     * offsets are changed in place to positions in dest, so afterwards the list no longer
     * describes the source file.
     */
    public static boolean rebuild(File file, List<ZipChunkRebuild> rebuilds, Set<String> names, File dest){
        if (rebuilds.size() == 0) {
            Object[] args = new Object[] {};
            Logger2.logger.debug("<h4xd6d> rebuilds.size() == 0", args);
            return false;
        }
        RandomAccessFile raf = null;
        RandomAccessFile raf2 = null;

        try {
            FileUtil.preWrite(dest);

            raf = IOUtil.raf(file, "r");
            raf2 = IOUtil.raf(dest, "rw");
            raf2.setLength(0);

            List<ZipChunkRebuild> using = new ArrayList<>();
            for (ZipChunkRebuild rebuild : rebuilds) {
                // Names are matched exactly against the names decoded from the central directory,
                // and the selected entries keep their offset order.
                if (names.contains(rebuild.name)) {
                    using.add(rebuild);
                }
            }
            if (using.size() != 0) {
                long ofsCache = 0l;
                for (ZipChunkRebuild cbs : using) {
                    if (cbs.chunkSize == -1) {
                        throw new IOException(cbs.getCdFileNameField() + "has chunk size -1");
                    }
                    if (cbs.chunkSize < 0 || cbs.getCdOffsetFiled() + cbs.chunkSize > raf.length()) {
                        throw new IOException(cbs.getCdFileNameField() + " chunk out of range");
                    }

                    // Chunks are packed from offset 0 in offset order, so each new offset is the
                    // sum of the sizes before it: chunks of 120 and 400 bytes land at 0 and 120.
                    IOUtil.copy(raf.getChannel(), cbs.getCdOffsetFiled(), raf2.getChannel(), ofsCache, cbs.chunkSize);
                    cbs.setCdOffsetFiled(ofsCache);
                    ofsCache += cbs.chunkSize;
                }


                // The new central directory starts right after the last chunk.
                raf2.seek(ofsCache);
                for (ZipChunkRebuild cbs : using) {
                    raf2.write(cbs.cdBytes);
                }
                // length marks the end of the directory, so length - ofsCache is its size.
                long length = raf2.getFilePointer();
                // Writes the 22-byte ZIP end-of-central-directory record: the signature, zero disk
                // numbers, the entry count for this disk and in total, the directory size, the
                // directory offset and a zero comment length.
                byte[] array = new byte[4];
                array[0] = 0x50;
                array[1] = 0x4b;
                array[2] = 0x05;
                array[3] = 0x06;
                raf2.write(array);
                array = new byte[4];
                array[0] = 0x00;
                array[1] = 0x00;
                array[2] = 0x00;
                array[3] = 0x00;
                raf2.write(array);
                array = new byte[2];
                int entryCount = using.size();
                IntBytesUtil.toB_U16(entryCount, array, 0);
                raf2.write(array);
                raf2.write(array);
                array = new byte[4];
                long cdSize = length - ofsCache;
                IntBytesUtil.toB_U32(cdSize, array, 0);
                raf2.write(array);
                array = new byte[4];
                IntBytesUtil.toB_U32(ofsCache, array, 0);
                raf2.write(array);

                raf2.write(new byte[] {0x00, 0x00});
            } else {
                Object[] args = new Object[] {};
                Logger2.logger.debug("<h4xd6d> using.size() == 0", args);

                return false;
            }
        } catch (Throwable e) {
            Object[] args = new Object[] {dest};
            Logger2.logger.error(e, "<h4xd6d> rebuild failed destFile=%s", args);
            return false;
        } finally {
            LazyUtil.close(raf, raf2);
        }
        return true;
    }
}
