/*
 * Keeps the segment table of a ranged download and stores it as a metadata record placed after the
 * data area of the temporary file, so an interrupted download can resume. initFrom or
 * initAutoDecodeFrom split the byte range into segments. initFile writes the full record at the
 * data size, and syncFile later rewrites only the segment entries in place. getFrom reads the
 * record back, starting from a fixed trailer at the file's end that holds the record offset and a
 * version marker. Threads claim segments with alloc and release them with inactive, both locking
 * the segments list, while file syncing uses a separate lock.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.d8r;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.meta.p4n.a3.p4n_c2e_s4w.b2e.IOUtil;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.Seg;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.binary.bytes.BytesUtil;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.binary.bytes.IntBytesUtil;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.BytesException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.FileException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.__ErrorCodeException__;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicLong;

import logging.Logger2;

public class DownloadInfo {

    /**
     * Error code attached to every FileException and BytesException thrown in this class.
     */
    private static final long ERROR_CODE = 3;
    /**
     * Trailer marker of v1 records; getFrom sizes the trailer from this length, which equals
     * MAGIC_V2's length, so either marker fits the same slot.
     */
    private static final byte[] MAGIC = "meta-app-t2p-d8r-v1.0.0".getBytes(Charset.forName("UTF-8"));
    /**
     * Marker that initFile writes for every record; getFrom reads a hash only from records ending
     * with it.
     */
    private static final byte[] MAGIC_V2 = "meta-app-t2p-d8r-v2.0.0".getBytes(Charset.forName("UTF-8"));
    /**
     * 下载的临时文件
     */
    public static final String TMP_EXT = ".meta.tmp.dl";
    /**
     * file hash, 可能为 null
     * v1 版本的 DownloadInfo 不存
     */
    String hash;
    /**
     * 分片信息列表
     */
    final List<SegInfo> segments = new Vector<SegInfo>();
    /**
     * 将要下载的网络地址
     */
    String url = null;
    /**
     * 正在处理的分片
     */
    private final Set<SegInfo> activeSegments = new HashSet<SegInfo>();
    /**
     * 实际的文件大小
     */
    volatile long baseFileSize = 0;
    /**
     * 小心: 如果为 null 表示缺少解密信息
     */
    volatile byte[] secretKey = null;

    /**
     * Marker this instance was read or built with; isV2 compares its content with MAGIC_V2, and a
     * bare instance counts as v1.
     */
    byte[] magic = MAGIC;

    /**
     * 同步文件用的
     */
    private final Object syncFileLock = new Object();

    /**
     * One byte range [begin, end) of the file, with an atomically updated count of the bytes
     * already fetched into it.
     */
    static public class SegInfo extends Seg {
        /**
         * Serialized size of one entry: begin, end and downloaded as 8-byte longs, in that order
         * in both initFile and syncFile.
         */
        static final int DATA_SIZE = 8 + 8 + 8;
        /**
         * 下载的字节数
         */
        final AtomicLong downloaded;

        public SegInfo(long begin, long end, long downloaded) {
            super(begin, end);
            this.downloaded = new AtomicLong(downloaded);
        }

        /**
         * 是否已经完成
         *
         * @return bool value
         */
        public boolean isComplete() {
            // Tests exact equality with the range length, so a count that runs past the length is
            // not reported as complete.
            return downloaded.get() == this.end - this.begin;
        }

        @Override
        public String toString() {
            return super.toString() + "(" + downloaded + "/" + (end - begin) + ")";
        }
    }

    /**
     * Wraps getFrom without a checked exception: a failure raised as __ErrorCodeException__ is
     * logged and returns null.
     */
    public static <T extends DownloadInfo> T tryGetFrom(
            T downloadInfo,
            File dlTmpFile,
            RandomAccessFile accessFile
    ) {

        try {
            return getFrom(downloadInfo, dlTmpFile, accessFile);
        } catch (__ErrorCodeException__ exception__) {
            Logger2.t2p.e(exception__, "<h4xd6d> get from %s failed", dlTmpFile);
            return null;
        }
    }

    /**
     * 从临时文件中恢复下载信息
     */
    public static DownloadInfo tryGetFrom(File tmpFile,  RandomAccessFile accessFile) {
        return tryGetFrom(new DownloadInfo(), tmpFile, accessFile);
    }

    /**
     * Parses the record that initFile writes. It reads the trailer to choose v1 or v2 and to find
     * the record offset, then reads the segments, key, url and, for v2, the hash. Segments are
     * appended to the given instance, so a reused instance keeps its old ones. The result's
     * baseFileSize is the record offset, which is where the data area ends.
     */
    public static <T extends DownloadInfo> T getFrom(T downloadInfo, File dlTmpFile, RandomAccessFile accessFile)
            throws FileException {

        // The trailer is the 8-byte record offset followed by a 23-byte marker, 31 bytes in all.
        final int endByteCountWithoutStr = MAGIC.length + 8;
        final byte[] end = new byte[endByteCountWithoutStr];
        final long dlTmpFileSize;
        try {
            dlTmpFileSize = dlTmpFile.length();
            // Rejects files shorter than the trailer plus a minimal record with one segment.
            if (dlTmpFileSize < endByteCountWithoutStr + 4 + 24 + 4 + 12 + 1 + 1 + 1) {
                throw new FileException("file size not enough: " + dlTmpFileSize, ERROR_CODE);
            }
            accessFile.seek(dlTmpFileSize - end.length);
            accessFile.read(end);
        } catch (IOException exception) {
            throw new FileException(exception, ERROR_CODE);
        }

        boolean v2;
        // The marker starts at byte 8 of the trailer, after the offset; v1 is tested first, and
        // any other marker is refused.
        if (BytesUtil.isEquals(end, 8, MAGIC, 0, MAGIC.length)) {
            v2 = false;
            downloadInfo.magic = MAGIC;
        } else if (BytesUtil.isEquals(end, 8, MAGIC_V2, 0, MAGIC_V2.length)) {
            v2 = true;
            downloadInfo.magic = MAGIC_V2;
        } else {
            throw new FileException("end magic error", ERROR_CODE);
        }

        // Record start offset, which initFile writes from its baseFileSize argument.
        long segmentsOffset = IntBytesUtil.toI64(end, 0);
        if (segmentsOffset < 0) {
            throw new FileException("segmentsOffset error: " + segmentsOffset, ERROR_CODE);
        }
        // The record must start early enough to leave room for a segment entry and the trailer
        // before the end of the file.
        if (segmentsOffset > dlTmpFileSize - (MAGIC.length + 12 + SegInfo.DATA_SIZE)) {
            throw new FileException(
                    "segmentsOffset error: " + segmentsOffset + " dlTmpFile size is: " + dlTmpFileSize,
                    ERROR_CODE
            );
        }
        long downloadedTotal = 0;
        Logger2.t2p.i("<h4xd6d> segmentsOffset %s", segmentsOffset);
        // Reads everything between the record start and the trailer; an offset of 1000 in a
        // 1100-byte file gives 1100 - 1000 - 31 = 69 bytes.
        byte[] buff = new byte[(int) (dlTmpFileSize - segmentsOffset) - endByteCountWithoutStr];
        try {
            accessFile.seek(segmentsOffset);
            accessFile.read(buff);
        } catch (IOException exception) {
            throw new FileException(exception, ERROR_CODE);
        }
        int p = 0;
        // A record must list at least one segment; a zero or negative count is treated as damaged
        // data.
        int nSegment = IntBytesUtil.toI32(buff, p);
        if (nSegment <= 0) {
            throw new FileException("segmentsSize error: " + nSegment, ERROR_CODE);
        }
        p += 4;
        for (int i = 0; i < nSegment; ++i) {
            long begin = IntBytesUtil.toI64(buff, p);
            long end_ = IntBytesUtil.toI64(buff, p + 8);
            long downloaded = IntBytesUtil.toI64(buff, p + 16);
            SegInfo segInfo = new SegInfo(begin, end_, downloaded);
            downloadInfo.segments.add(segInfo);
            p += SegInfo.DATA_SIZE;
            // Adds the segment's full length, so the logged total is the size the table covers.
            downloadedTotal += (end_ - begin);
            Logger2.t2p.i("<h4xd6d> segInfo %s", segInfo);
        }
        Logger2.t2p.i("<h4xd6d> getFromTemFile  fileSize:%s, totalDownloadSize:%s, segments.size:%s", dlTmpFileSize, downloadedTotal, downloadInfo.segments.size());

        Logger2.t2p.i("<h4xd6d> get secret info");
        // The key length is one signed byte; initFile caps keys at 127 bytes, so a valid length is
        // never negative. A record written without a key stores 0 here and reads back as an empty
        // array, not null.
        byte secretSize = buff[p];
        if (secretSize < 0) {
            throw new FileException("secretSize error: " + secretSize, ERROR_CODE);
        }
        p += 1;
        downloadInfo.secretKey = new byte[secretSize];
        System.arraycopy(buff, p, downloadInfo.secretKey, 0, secretSize);
        p += secretSize;

        Logger2.t2p.i("<h4xd6d> read url p %s buff size %s", p, buff.length);

        // readString returns the consumed byte count together with the string; a null pair leaves
        // url unset, and the check below then rejects the record.
        Pair<Integer, String> urlPair = BytesUtil.readString(buff, p);
        if (urlPair != null) {
            downloadInfo.url = urlPair.second;
            p += urlPair.first;
        }
        String url = downloadInfo.url;
        // Accepts only urls that begin with http or file.
        if (url == null || !url.matches("(?:http|file).*")) {
            throw new FileException("read url failed: " + downloadInfo.url, ERROR_CODE);
        }
        // 跳过 hash 前的 4 个字节
        p += 4;

        // v2 才存有 hash
        if (v2) {
            // Errors while parsing the hash are printed and ignored; hash stays null and the rest
            // of the record is still returned.
            try {
                Pair<Integer, String> hashPair = BytesUtil.readString(buff, p);
                if (hashPair != null) {
                    downloadInfo.hash = hashPair.second;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        /*
            DownloadInfo 的有效文件大小
         */
        downloadInfo.baseFileSize = segmentsOffset;
        return downloadInfo;
    }

    /**
     * 自动解码的初始化
     */
    public static DownloadInfo initAutoDecodeFrom(
            String url,
            @Nullable String hash,
            byte[] secret,
            long size,
            long baseFileSize,
            long segSize) {

        // Splits [0, size) into segSize pieces and folds a short tail into the last piece: once
        // less than half a piece remains, the current piece is stretched to size. For size 240 and
        // segSize 100 this gives [0,100) and [100,240). Expects a positive segSize; size 0 yields
        // no segments.
        DownloadInfo d = new DownloadInfo();
        final SegInfo seg = new SegInfo(0, size, 0);
        List<SegInfo> segmentInfoList = new ArrayList<>();
        long downloadTotal = 0;

        for (long begin = seg.begin; begin < seg.end; ) {

            long s = Math.min(segSize, seg.end - begin);
            SegInfo segInfo = new SegInfo(begin, begin + s, 0);
            segmentInfoList.add(segInfo);

            begin += s;

            // Compares the bytes left after this piece; for 250 and 100 the remainder 50 is not
            // below 50, so a third piece [200,250) is made and closed here with remainder 0.
            if ((seg.end - begin) < (segSize / 2)) {
                segInfo.end = seg.end;
                break;
            }
        }

        for (SegInfo segInfo : segmentInfoList) {
            downloadTotal += (segInfo.end - segInfo.begin);
            Logger2.t2p.i("<h4xd6d> %s", segInfo);
        }
        Logger2.t2p.i("<h4xd6d> initAutoDecodeFrom fileSize:%s," +
                        " totalDownloadSize:%s," +
                        " segEnd:%s," +
                        " segSize:%s," +
                        " sigInfoSize:%s",
                baseFileSize,
                downloadTotal,
                size,
                segSize,
                segmentInfoList.size());
        d.segments.addAll(segmentInfoList);
        d.url = url;
        d.baseFileSize = baseFileSize;
        d.secretKey = secret;
        d.hash = hash;
        // Marks the instance v2, matching the marker initFile writes.
        d.magic = MAGIC_V2;
        return d;
    }

    /**
     * Cuts the total size segment_size into full segmentSize pieces plus one shorter tail: 250 and
     * 100 give [0,100), [100,200) and [200,250), while 300 gives three full pieces and no tail.
     * baseFileSize is set to the total size, secretKey stays null, and segmentSize must be nonzero
     * for the division.
     */
    public static DownloadInfo initFrom(String url, @Nullable String hash, final long segment_size, long segmentSize) {
        DownloadInfo d = new DownloadInfo();
        // 按 segmentSize 切分出完整的分片
        final int segmentCount = (int) (segment_size / segmentSize);
        for (int i = 0; i < segmentCount; ++i) {
            // i is an int but segmentSize is a long, so the product is computed in long.
            final long start = i * segmentSize;
            final long end = start + segmentSize;
            SegInfo segInfo = new SegInfo(start, end, 0);
            d.segments.add(segInfo);
        }
        // 再增加一个分片，记录剩下来的尾巴
        if (segment_size % segmentSize > 0) {
            final long start = segmentCount * segmentSize;
            final long end = segment_size;
            SegInfo segInfo = new SegInfo(start, end, 0);
            d.segments.add(segInfo);
        }
        d.url = url;
        d.baseFileSize = segment_size;
        d.hash = hash;
        d.magic = MAGIC_V2;
        return d;
    }

    /**
     * 分配一个未完成，也未开始下载的任务
     *
     * @return 分片信息。或者 null
     */
    public SegInfo alloc() {
        // Locks the Vector itself, the same monitor that forceActive and inactive use, so two
        // alloc calls cannot return the same segment. Returns the first segment in list order that
        // is neither complete nor active and marks it active; null means every segment is either
        // done or taken.
        synchronized (segments) {
            for (final SegInfo seg : segments) {
                if (seg.isComplete() || activeSegments.contains(seg)) {
                    continue;
                }
                activeSegments.add(seg);
                return seg;
            }
            return null;
        }
    }

    /**
     * 强制激活这个这个段，不管是不是已经被激活了，或者是不是已经完成了
     *
     * @param segInfo 分片信息
     */
    public void forceActive(final SegInfo segInfo) {
        if (segInfo == null) {
            return;
        }
        synchronized (segments) {
            // Adds the segment even if it is complete or already active; alloc then skips it until
            // inactive is called.
            activeSegments.add(segInfo);
        }
    }

    /**
     * 解除指定的分片的激活锁定状态
     *
     * @param segInfo 分片信息
     */
    public void inactive(SegInfo segInfo) {
        if (segInfo == null) {
            return;
        }
        synchronized (segments) {
            // Makes the segment available to alloc again, unless it is complete.
            activeSegments.remove(segInfo);
        }
    }

    /**
     * Writes the full record at offset baseFileSize: segment count, entries, key length and bytes,
     * url, hash, the offset again, then MAGIC_V2. The parameter sets the offset, and the field is
     * left unchanged. A key longer than 127 bytes or a failed conversion raises BytesException; IO
     * errors become FileException.
     */
    public DownloadInfo initFile(
            RandomAccessFile accessFile,
            final long baseFileSize,
            boolean createNew
    ) throws FileException, BytesException {

        try {
            // Sized on the basis that each string takes a 4-byte prefix plus its UTF-8 bytes; a
            // null hash counts as empty, like the empty string written below.
            final int buffSize = segments.size() * SegInfo.DATA_SIZE + 4 +// 分片信息数据大小
                    1 + // 秘钥的数据大小
                    4 + url.getBytes(Charset.forName("utf-8")).length + // url 的存储大小
                    4 + (TextUtils.isEmpty(hash) ? 0 : hash.getBytes(Charset.forName("utf-8")).length) +// hash 的存储大小
                    8 + MAGIC_V2.length + // 起始位置与 MAGIC
                    (secretKey == null ? 0 : secretKey.length); // 密钥的存储大小
            final byte[] buff = new byte[buffSize];
            int p;

            Logger2.t2p.i("<h4xd6d> buffSize %s", buffSize);

            p = 0;
            if (IntBytesUtil.toB_I32(segments.size(), buff, p)) {
                p += 4;
            } else {
                throw new BytesException("trans seg size failed: " + segments.size(), ERROR_CODE);
            }

            for (int i = 0; i < segments.size(); ++i) {
                SegInfo segInfo = segments.get(i);
                Logger2.t2p.i("<h4xd6d> initFile i %s p %s", i, p);
                if (IntBytesUtil.toB_I64(segInfo.begin, buff, p)) {
                    p += 8;
                } else {
                    throw new BytesException(i + " trans seg info failed: " + segInfo, ERROR_CODE);
                }
                if (IntBytesUtil.toB_I64(segInfo.end, buff, p)) {
                    p += 8;
                } else {
                    throw new BytesException(i + " trans seg info failed: " + segInfo, ERROR_CODE);
                }
                if (IntBytesUtil.toB_I64(segInfo.downloaded.get(), buff, p)) {
                    p += 8;
                } else {
                    throw new BytesException(i + " trans seg info failed: " + segInfo, ERROR_CODE);
                }
            }
            if (secretKey != null) {
                // 加密的密钥长度不能超过一个字节的整数表示范围
                if (secretKey.length > 0b01111111) {
                    throw new BytesException("decode key can not longer than 127", ERROR_CODE);
                }
                // The length is a single byte, and the 127 cap above keeps it non-negative when
                // getFrom reads it back as a signed byte.
                buff[p++] = (byte) secretKey.length;
                System.arraycopy(secretKey, 0, buff, p, secretKey.length);
                p += secretKey.length;
            } else {
                // A missing key is stored as length 0.
                buff[p++] = '\0';
            }
            // writeString returns the number of bytes it wrote; 0 is treated as failure.
            int urlPadding = BytesUtil.writeString(this.url, buff, p);
            if (urlPadding == 0) {
                throw new BytesException("write url failed: " + url, ERROR_CODE);
            }
            p += urlPadding;
            // hash 代码写入
            {
                int hashPadding = BytesUtil.writeString(hash == null ? "" : hash, buff, p);
                if (hashPadding == 0) {
                    throw new BytesException("write hash failed: " + hash, ERROR_CODE);
                }
                p += hashPadding;
            }
            // This value fills the first 8 bytes of the trailer, and getFrom reads it back as
            // segmentsOffset.
            if (IntBytesUtil.toB_I64(baseFileSize, buff, p)) {
                p += 8;
            } else {
                throw new BytesException("trans seg begin pos failed: " + baseFileSize, ERROR_CODE);
            }
            System.arraycopy(MAGIC_V2, 0, buff, p, MAGIC_V2.length);
            // Truncating first discards all earlier content; without createNew, bytes before
            // baseFileSize are kept, and anything past the new record end is cut.
            if (createNew) {
                accessFile.setLength(0);
            }
            accessFile.setLength(baseFileSize + buffSize);
            accessFile.seek(baseFileSize);
            accessFile.write(buff);
        } catch (IOException exception) {
            throw new FileException(exception, ERROR_CODE);
        }
        return this;
    }

    /**
     * 是否已经下载完成
     *
     * @return bool value
     */
    public boolean isComplete() {
        // True only if every segment is complete; an empty list counts as complete.
        for (SegInfo seg : segments) {
            if (seg.isComplete() == false) {
                return false;
            }
        }
        return true;
    }

    public boolean isV2() {
        // Compares content, so a different array holding the same bytes still counts as v2.
        if (this.magic != null) {
            return BytesUtil.isEquals(this.magic, MAGIC_V2);
        }
        return false;
    }

    /**
     * Rewrites only the segment entries of a record that initFile placed at pos, through a memory
     * map that starts after the 4-byte count. The count is not rewritten, so the list must hold
     * the same segments in the same order as when the record was written. Uses its own lock, so
     * alloc and inactive are not blocked during the write.
     */
    public DownloadInfo syncFile(RandomAccessFile accessFile, long pos) throws FileException {
        synchronized (syncFileLock) {
            final int buffSize = segments.size() * SegInfo.DATA_SIZE;
            final byte[] buff = new byte[buffSize];
            int p;

            p = 0;
            for (int i = 0; i < segments.size(); ++i) {
                SegInfo segInfo = segments.get(i);
                if (IntBytesUtil.toB_I64(segInfo.begin, buff, p)) {
                    p += 8;
                } else {
                    throw new FileException(i + " trans seg info failed: " + segInfo, ERROR_CODE);
                }
                if (IntBytesUtil.toB_I64(segInfo.end, buff, p)) {
                    p += 8;
                } else {
                    throw new FileException(i + " trans seg info failed: " + segInfo, ERROR_CODE);
                }
                if (IntBytesUtil.toB_I64(segInfo.downloaded.get(), buff, p)) {
                    p += 8;
                } else {
                    throw new FileException(i + " trans seg info failed: " + segInfo, ERROR_CODE);
                }
            }
            MappedByteBuffer mappedByteBuffer = null;
            try {
                // 跳过前 4 个字节（分片数量）不写
                mappedByteBuffer = IOUtil.map(accessFile, pos + 4, buffSize);
                mappedByteBuffer.put(buff, 0, buffSize);
            } catch (IOException exception) {
                throw new FileException("baseFileSize:" + pos + " buff.length:" + buff.length, exception, ERROR_CODE);
            } finally {
                // Releases the mapping even when the put fails.
                IOUtil.release(mappedByteBuffer);
            }
        }
        return this;
    }
}
