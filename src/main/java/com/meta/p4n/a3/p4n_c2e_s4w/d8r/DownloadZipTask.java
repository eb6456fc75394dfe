/*
 * Downloads a zip archive in segments, reading its tail and central directory first so the
 * archive's entries can be acted on as soon as the byte ranges covering them arrive.
 * prepareDownloadInfo fetches the archive's end with retries, XOR-decodes it in place when
 * ZipParserUtil reports it as encoded, and builds a DownloadZipInfo from the parsed central
 * directory. beforeDownload then links each entry to the download segments that overlap it, and
 * records which entries feed a rebuilt output file. Each onLoop pass fires the chunk and rebuild
 * callbacks once all linked segments are complete. checkFiles and rebuildFiles are shared with
 * those passes under their own locks, and progressExtentWeight sets the scale of the EXT progress.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.d8r;

import android.os.Build;

import com.meta.p4n.a3.p4n_c2e_s4w.b2e.IOUtil;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.Seg;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.binary.hash.HashCalcTemplate;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.binary.hash.HashUtil;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.zip.SimZipLocalFile;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.zip.ZipParserUtil;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.zip.ZipRebuildUtil;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.FileException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.InterruptException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.NetException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.ParseZipEndException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.StorageNotEnoughException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.__ErrorCodeException__;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadQueue;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadTaskBuilder;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadCheckHash;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadComplete;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadCrashHandler;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadFakeInterrupt;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadFirstProgress;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadProgress;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadSpeed;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipChunkComplete;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipFinalCheck;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipPreChunkComplete;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipPreChunkFilter;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipPriority;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipRebuildComplete;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipRebuildFilter;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import logging.Logger2;

/**
 * zip 分段下载实现类
 */
public class DownloadZipTask extends DownloadTask {
    
    public static final long ERROR_CODE = 4L;
    /**
     * Length of the XOR key kept at the end of an encoded archive, taken from the byte length of a
     * SHA512 result so it matches the key the encoder wrote.
     */
    private static final int DECODE_KEY_SIZE = HashUtil.SHA512.getBytes("1").length;
    /**
     * Largest tail slice fetched in the first request; getByEndInfo and beforeDownload both cap it
     * at half the file size, so small files are never asked for more bytes than they have.
     */
    private static final int FIRST_END_SEG_SIZE = 623 * 1024;
    /**
     * Progress weights per finished chunk entry and per rebuilt output file; a rebuild counts ten
     * times as much as one chunk entry in the EXT progress ratio.
     */
    private static final long progressPieceOfChunkFile = 100;
    private static final long progressPieceOfRebuildFile = 1000;
    /**
     * Incremented from asyncExec callbacks on other threads, which is why atomics are used; onLoop
     * reads them to compute EXT progress.
     */
    private volatile AtomicInteger rebuildCompleteCount = new AtomicInteger();
    private volatile AtomicInteger chunkCompleteCount = new AtomicInteger();
    /**
     * Entries still waiting for all their linked segments; filled in beforeDownload and drained by
     * onLoop, always under a lock on this list.
     */
    private final List<SimZipLocalFilePair> checkFiles = new ArrayList<>();
    /**
     * Keyed by the rebuilt output file's absolute path, so several zip entries saved to the same
     * file share one record; guarded by synchronizing on the map.
     */
    private final Map<String, RebuildCheckFilesChunksInfo> rebuildFiles = new HashMap<>();
    /**
     * Sum of the progress weights of all chunk entries and rebuild files registered in
     * beforeDownload; zero means no extension work, and onLoop then reports EXT progress as 1.0.
     */
    volatile long progressExtentWeight = 0;
    /**
     * Starts as a pass-through and is replaced with an XOR decoder once a key is found, either by
     * parseEncode or from a locally stored DownloadZipInfo.
     */
    private volatile IDecodeInputStreamBuff DECODER = DO_NOT_DECODE;
    volatile IDownloadZipPreChunkFilter zipPreChunkFilter;
    volatile IDownloadZipPreChunkComplete onZipPreChunkComplete;
    volatile IDownloadZipPriority priorityGetter;
    volatile IDownloadZipChunkComplete onZipChunkComplete;
    volatile IDownloadZipRebuildFilter zipRebuildFilter;
    volatile IDownloadZipRebuildComplete onRebuildComplete;
    volatile IDownloadZipFinalCheck onFinalCheck;
    public DownloadZipTask(
        IDownloadTaskBuilder owner,
        URL Url,
        String urlStr,
        String fileName,
        File targetFile,
        long size,
        int segSize,
        long autoClearCacheDuration,
        long delayExecuteDuration,
        Long dlTime,
        HashCalcTemplate hashCalcTemplate,
        String hash,
        IDownloadQueue queue,
        String folderBase,
        int maxSegThread,
        long multiThreadingDuration,
        IDownloadZipPreChunkFilter zipPreChunkFilter,
        IDownloadZipPreChunkComplete onZipPreChunkComplete,
        IDownloadZipPriority priorityGetter,
        IDownloadZipChunkComplete onZipChunkComplete,
        IDownloadZipRebuildFilter zipRebuildFilter,
        IDownloadZipRebuildComplete onRebuildComplete,
        IDownloadCheckHash onCheckHash,
        IDownloadComplete onDownloadComplete,
        IDownloadFakeInterrupt onFakeInterrupt,
        IDownloadProgress onProgress,
        IDownloadSpeed onChangeSpeed,
        IDownloadZipFinalCheck onFinalCheck,
        IDownloadFirstProgress onFirstProgress,
        IDownloadCrashHandler onCrash) throws FileException {
        super(owner, Url, urlStr, fileName, targetFile, size, segSize, autoClearCacheDuration, delayExecuteDuration, dlTime, hashCalcTemplate, hash, queue,
            folderBase, maxSegThread, multiThreadingDuration,
            onCheckHash, onDownloadComplete, onFakeInterrupt, onProgress, onChangeSpeed, onFirstProgress, onCrash);
        // The zip-specific callbacks are kept in volatile fields because replaceFrom may swap them
        // while the task is running.
        this.zipPreChunkFilter = zipPreChunkFilter;
        this.onZipPreChunkComplete = onZipPreChunkComplete;
        this.priorityGetter = priorityGetter;
        this.onZipChunkComplete = onZipChunkComplete;
        this.zipRebuildFilter = zipRebuildFilter;
        this.onRebuildComplete = onRebuildComplete;
        this.onFinalCheck = onFinalCheck;
    }
    
    /**
     * 通过文件尾部结构下载文件信息，失败会重试
     * @return 已下载文件信息
     */
    @Override
    public DownloadZipInfo prepareDownloadInfo(RandomAccessFile tempFile) throws InterruptException {
        // Unlike a plain download, the zip task must learn the archive layout from the server
        // before segments can be planned.
        return getByEndInfo(tempFile);
    }
    
    private DownloadZipInfo getByEndInfo(RandomAccessFile tempFile) throws InterruptException {
        // Allows three attempts; see the recursive variant for how tryLeft counts down to a null
        // result.
        return getByEndInfo(tempFile, 3, 3, 0);
    }
    
    /**
     * 通过文件尾部结构下载文件信息，失败会重试
     * @param maxTry 最大重试次数
     * @param tryLeft 剩余重试次数
     * @param lastFileSize 上次的文件大小
     * @return 已下载文件信息
     */
    private DownloadZipInfo getByEndInfo(
        RandomAccessFile tempFile,
        final int maxTry,
        int tryLeft,
        long lastFileSize) throws InterruptException {
        // Decrement first, so with tryLeft 3 the calls run with 2, 1 and 0, and a fourth call sees
        // -1 and returns null after three failed attempts.
        tryLeft--;
        if (tryLeft < 0) {
            return null;
        }
        try {
            // A plain request is made first only to learn the total length; its body is not read.
            URLConnection conn = openUrl(8000);
            final int rc = response(conn);
            if (rc != HttpURLConnection.HTTP_OK) {
                throw new NetException("response code error", ERROR_CODE);
            }
            long fSize;
            // Local file URLs report their length directly; for HTTP the content-length header is
            // parsed, and if it is absent or malformed the connection's own length getter is used
            // instead.
            if (conn instanceof FileURLConnection) {
                fSize = ((FileURLConnection) conn).getContentLengthLong();
            } else {
                try {
                    fSize = Long.parseLong(conn.getHeaderField("content-length"));
                } catch (Exception e) {
                    // getContentLengthLong only exists from API level N, so older devices fall
                    // back to the int-sized getContentLength.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        fSize = conn.getContentLengthLong();
                    } else {
                        fSize = conn.getContentLength();
                    }
                }
            }
            lastFileSize = fSize;
            Logger2.DEFAULT.i("<h4xd6d> real file size %s", fSize);
            // rf is the file size relative to Integer.MAX_VALUE, so a file of about 1 GiB gives rf
            // near 0.5 and a secondTimeout near 8000 + 2000 = 10000.
            final double rf = (double) fSize / (double) Integer.MAX_VALUE;
            long secondTimeout = (long) (8000.0 + 4000.0 * rf);
            // The tail window is the last seg bytes; for a 100000-byte file seg is 50000 and begin
            // is 50000, while large files use the fixed cap.
            final long seg = Math.min(FIRST_END_SEG_SIZE, fSize / 2);
            final long begin = fSize - seg;
            final long fullSize = fSize;
            // build is called again by fill on retries; adding bytesComplete to the range start
            // resumes after the bytes already written instead of refetching them.
            FillCache firstCache = new FillCache() {
                @Override
                public URLConnection build() throws NetException, InterruptException {
                    long offset = bytesComplete;
                    // The timeout scales by 1 plus the share of retries left: with retry 0 it is
                    // twice secondTimeout, and it shrinks toward secondTimeout as retries run out.
                    double leftR = (double) (retryMax - retry) / retryMax;
                    double thirdTimeout = secondTimeout * (1 + leftR);
                    int realTimeout = (int) thirdTimeout;
                    URLConnection conn = DownloadZipTask.this.openUrl(realTimeout);
                    String range = "bytes=" + (begin + offset) + "-" + (fullSize - 1);
                    Logger2.DEFAULT.i("<h4xd6d> first range: %s \nlength %s \nreal timeout %s \ncomplete %s \nretry %s", range, fullSize - begin + offset, realTimeout, offset, retry);
                    conn.setRequestProperty("Range", range);
                    return conn;
                }
            };
            conn = firstCache.build();
            // Stays all zeros unless parseEncode finds an encoded archive and reads the real key
            // into it; the same array is then stored in DownloadZipInfo.
            byte[] key = new byte[DECODE_KEY_SIZE];
            final int rc2 = response(conn);
            // fillRate is the share of INIT progress given to the tail fetch, clamped to 0..1; the
            // rest goes to the optional central directory fetch. With rf 0.5, the tail fill moves
            // INIT from 0 to 0.5.
            double fillExtentRateSize = 1 - rf;
            if (fillExtentRateSize < 0) {
                fillExtentRateSize = 0;
            }
            if (fillExtentRateSize > 1) {
                fillExtentRateSize = 1;
            }
            final double fillRate = fillExtentRateSize;
            // Only a 206 partial response is accepted, since a full 200 body would not match the
            // requested range and would be written at the wrong offset.
            if (rc2 == HttpURLConnection.HTTP_PARTIAL) {
                Logger2.DEFAULT.i("<h4xd6d> first fill: begin %s end seg size %s", begin, seg);
                // The tail is written raw with no decoder because whether the archive is encoded
                // can only be checked once its last bytes are on disk.
                fill(tempFile, begin, seg, conn, (len, buff) -> onFirstFillProgress(firstCache, seg, fillRate, len, buff), DO_NOT_DECODE, firstCache);
            } else {
                throw new NetException("request " + url + " with response code " + rc2, ERROR_CODE);
            }
            try {
                // If the tail carries the encode marker, parseEncode decodes it in place and
                // returns the smaller size without the key and marker, which every later parse
                // must use.
                if (ZipParserUtil.isEncode(tempFile, fSize)) {
                    fSize = parseEncode(tempFile, fSize, key, begin);
                    Logger2.DEFAULT.i("<h4xd6d> parseEncode fSize %s %s", fSize, begin);
                }
            } catch (IOException e) {
                throw new FileException("check is encode failed from: " + urlStr, ERROR_CODE);
            }
            Logger2.DEFAULT.i("<h4xd6d> set fSize: %s", fSize);
            // Stored before parsing so beforeDownload and later steps see the decoded size rather
            // than the server's length.
            this.fileSize.set(fSize);
            // Locates the central directory from the end record within the tail window; a null
            // result means the end record was not found and this attempt returns null without
            // retrying.
            Seg cSeg = ZipParserUtil.getCentralDirectoryRangeSeg(tempFile, fSize, Math.min(FIRST_END_SEG_SIZE, fSize / 2));
            if (cSeg == null) {
                Logger2.DEFAULT.d("<h4xd6d> parse end with null seg, file size %s begin %s size %s", fSize, begin, fSize - begin);
                return null;
            } else {
                Logger2.DEFAULT.i("<h4xd6d> %s central dir %s", urlStr, cSeg);
            }
            // The central directory may start before the tail already fetched; in that case the
            // gap from its start up to begin - 1 is requested separately.
            if (cSeg.begin < begin) {
                FillCache cc = new FillCache() {
                    @Override
                    public URLConnection build() throws NetException, InterruptException {
                        long offset = bytesComplete;
                        double leftR = (double)(retryMax - retry) / retryMax;
                        double thirdTimeout = secondTimeout * (1 + leftR);
                        int realTimeout = (int) thirdTimeout;
                        URLConnection conn = DownloadZipTask.this.openUrl(realTimeout);
                        final long wLen = begin - cSeg.begin;
                        // Same resume-on-retry scheme as the tail fetch, but for the gap before
                        // begin; offset advances the start while the end stays at begin - 1.
                        String range = "bytes=" + (cSeg.begin + offset) + "-" + (begin - 1);
                        Logger2.DEFAULT.i("<h4xd6d> guess miss range: %s \nlength %s \nreal timeout %s \ncomplete %s \nretry %s", range, wLen + offset, realTimeout, offset, retry);
                        conn.setRequestProperty("Range", range);
                        return conn;
                    }
                };
                conn = cc.build();
                final int rc3 = response(conn);
                if (rc3 == HttpURLConnection.HTTP_PARTIAL) {
                    final long missLen = begin - cSeg.begin;
                    // These bytes lie before the decoded tail, so they pass through the current
                    // DECODER, which uses absolute file offsets and so lines up with the in-place
                    // decode done earlier.
                    fill(tempFile, cSeg.begin, missLen, conn, (len, buff) -> onGuessFillProgress(fillRate, cc, missLen, (1 - fillRate), len, buff), this.DECODER, cc);
                } else {
                    throw new NetException("request " + url + " with response code " + rc3, ERROR_CODE);
                }
            }
            // Parsing happens only after both fills, so the whole central directory is on disk; a
            // null result ends this attempt with null rather than a retry.
            List<SimZipLocalFile> files = ZipParserUtil.parseCentralDir(tempFile, cSeg);
            if (files == null) {
                Logger2.DEFAULT.d("<h4xd6d> parse central dir with null result, file size %s begin %s", fSize, begin);
                return null;
            }
            Logger2.DEFAULT.i("<h4xd6d> all local files size %s", files.size());
            // The lower of cSeg.begin and begin is passed as the first byte already present, so
            // segment planning skips everything from there to the end.
            DownloadZipInfo info = DownloadZipInfo.initZipFrom(files, zipPreChunkFilter, onZipPreChunkComplete, priorityGetter, urlStr, hash, key, Math.min(cSeg.begin, begin), fSize, segSize);
            return info.initFile(tempFile, fSize, false);
        } catch (__ErrorCodeException__ e) {
            // Stores this error as the pending exception only when none is recorded yet, so the
            // first failure is the one kept.
            if (!pendingException.compareAndSet(null, e)) {
                if (pendingException.get() == null) {
                    while (!pendingException.compareAndSet(null, e)) {
                        if (pendingException.get() != null) {
                            break;
                        }
                    }
                }
            }
            // Checked before retrying so an interrupt stops the loop instead of being retried.
            checkInterrupt(e);
            Logger2.DEFAULT.f(e, "<h4xd6d>");
            // The back-off grows with each attempt: with maxTry 3 the sleeps are 8, 12 and 16
            // units as tryLeft goes 2, 1, 0.
            sleep((maxTry + 1 - tryLeft) * 4);
            disconnect(true);
            // lastFileSize is passed along unchanged; only tryLeft advances toward the null
            // cut-off.
            return getByEndInfo(tempFile, maxTry, tryLeft, lastFileSize);
        }
    }
    
    /**
     * 解码 zip 数据
     * @param tempFile 临时文件
     * @param fSize 文件大小
     * @param key 解码密钥
     * @return 解码后的文件大小
     * @throws IOException IO错误
     */
    private long parseEncode(RandomAccessFile tempFile, long fSize, byte[] key, long begin) throws IOException {
        // Layout assumed by this method: encoded data, then the key, then ENCODE_MAGIC at the very
        // end; only the part from begin up to the key is decoded here.
        long decodeBegin = begin;
        // decodeSize runs from begin to the start of the key, so neither the key nor the magic
        // bytes are XORed.
        long decodeSize = (fSize - ZipParserUtil.ENCODE_MAGIC.length - key.length) - decodeBegin;
        long keyOffset = fSize - ZipParserUtil.ENCODE_MAGIC.length - key.length;
        tempFile.seek(keyOffset);
        tempFile.read(key);
        MappedByteBuffer inBuff = null;
        MappedByteBuffer outBuff = null;
        try {
            inBuff = IOUtil.map(tempFile, decodeBegin, decodeSize);
            // Both buffers map the same region, so each block is read, decoded and written back
            // over itself.
            outBuff = IOUtil.map(tempFile, decodeBegin, decodeSize);
            byte[] buffer = new byte[1024 * 32];
            do {
                int pos = inBuff.position();
                inBuff.get(buffer, 0, Math.min(inBuff.remaining(), buffer.length));
                int wSize = inBuff.position() - pos;
                // Each byte is XORed with the key byte at its absolute file offset modulo the key
                // length; with a key of length k, the byte at offset p uses key[p % k], which
                // keeps blocks and later fills consistent.
                for (int idx = 0; idx < wSize; idx++) {
                    buffer[idx] ^= key[(int) ((idx + decodeBegin) % key.length)];
                }
                decodeBegin += wSize;
                outBuff.put(buffer, 0, wSize);
            } while (inBuff.remaining() > 0);
        } finally {
            IOUtil.release(inBuff);
            IOUtil.release(outBuff);
        }
        // Later fills, such as the central directory gap and the segment downloads, apply the same
        // XOR using the absolute offset they pass in.
        this.DECODER = (size, b, offset) -> {
            for (int i = 0; i < size; i++) {
                b[i] ^= key[(int) ((i + offset) % key.length)];
            }
        };
        // The key and magic are cut off the end so the file ends with the plain zip end record,
        // and the new length is what callers treat as the file size.
        fSize = fSize - ZipParserUtil.ENCODE_MAGIC.length - key.length;
        tempFile.setLength(fSize);
        return tempFile.length();
    }
    
    @Override
    public void replaceFrom(DownloadTask task) {
        // A null source leaves this task unchanged.
        if (task == null) {
            return;
        }
        super.replaceFrom(task);
        // Zip callbacks are copied only when the source is also a zip task; otherwise the current
        // zip callbacks stay in place.
        if (task instanceof DownloadZipTask) {
            DownloadZipTask zipTask = (DownloadZipTask) task;
            this.zipPreChunkFilter = zipTask.zipPreChunkFilter;
            this.onZipPreChunkComplete = zipTask.onZipPreChunkComplete;
            this.priorityGetter = zipTask.priorityGetter;
            this.onZipChunkComplete = zipTask.onZipChunkComplete;
            this.zipRebuildFilter = zipTask.zipRebuildFilter;
            this.onRebuildComplete = zipTask.onRebuildComplete;
            this.onFinalCheck = zipTask.onFinalCheck;
        }
    }
    
    /**
     * 通过本地文件来获取下载信息
     * @param targetFile 目标文件
     * @param tempFile 临时文件
     * @return 下载信息 {@link DownloadInfo}
     */
    @Override
    public DownloadZipInfo tryGetDownloadInfoFromLocalFile(File targetFile, RandomAccessFile tempFile) {
        // When a saved info carries a non-empty key, the decoder is rebuilt from it so resumed
        // segments are decoded the same way as in parseEncode.
        DownloadZipInfo targetInfo = DownloadZipInfo.tryGetFrom(targetFile, tempFile);
        if (targetInfo != null && targetInfo.secretKey != null && targetInfo.secretKey.length > 0) {
            this.DECODER = (size, b, offset) -> {
                for (int i = 0; i < size; i++) {
                    b[i] ^= targetInfo.secretKey[(int) ((i + offset) % targetInfo.secretKey.length)];
                }
            };
        }
        return targetInfo;
    }
    
    public static class Builder extends DownloadZipTaskBuilder {
    }
    
    @Override
    public IDecodeInputStreamBuff getDecodeHandler() {
        // Returns whichever decoder is current, so callers fetching it before parseEncode or
        // tryGetDownloadInfoFromLocalFile runs get the pass-through.
        return DECODER;
    }
    
    /**
     * 解析中央目录，记录需要校验的分块文件和需要重建的文件
     */
    @Override
    public void beforeDownload(DownloadInfo downloadInfo, RandomAccessFile tempFile) throws ParseZipEndException {
        // The central directory is parsed again from the local file, using the size set in
        // getByEndInfo and the same tail window cap.
        long size = this.fileSize.get();
        List<SimZipLocalFile> files = ZipParserUtil.parseCentralDir(tempFile, ZipParserUtil.getCentralDirectoryRangeSeg(tempFile, size, Math.min(FIRST_END_SEG_SIZE, size / 2)));
        if (files == null) {
            throw new ParseZipEndException(this.tempFile.toString(), ERROR_CODE);
        }
        // All pre-chunk names are collected and handed over in one call before any entry is linked
        // to segments.
        synchronized (checkFiles) {
            Set<String> _preChunks = new HashSet<>();
            for (SimZipLocalFile file : files) {
                if (this.zipPreChunkFilter.isPre(file.fileName)) {
                    _preChunks.add(file.fileName);
                }
            }
            this.onZipPreChunkComplete.handle(_preChunks);
            for (SimZipLocalFile file : files) {
                // Entries whose priority is zero or below get no chunk-complete callback and add
                // no progress weight.
                if (this.priorityGetter.get(file.fileName) <= 0) {
                    continue;
                }
                SimZipLocalFilePair pair = new SimZipLocalFilePair(file);
                for (DownloadInfo.SegInfo seg : downloadInfo.segments) {
                    // Strict comparisons link a segment only when its range truly overlaps the
                    // entry; for an entry 100 to 200, a segment 150 to 300 is linked but 200 to
                    // 300 is not.
                    if (seg.begin < file.end && seg.end > file.begin) {
                        pair.link.add(seg);
                    }
                }
                this.checkFiles.add(pair);
            }
            // Adds 100 per tracked entry, so three entries add 300 to the EXT progress weight.
            this.progressExtentWeight += this.checkFiles.size() * progressPieceOfChunkFile;
        }
        synchronized (rebuildFiles) {
            for (SimZipLocalFile file : files) {
                File outputfile;
                // A null output file means the entry is not rebuilt; entries with the same output
                // path collect their names and segments into one record.
                if ((outputfile = this.zipRebuildFilter.saveTo(file.fileName)) != null) {
                    Logger2.DEFAULT.i("<h4xd6d> i'll rebuild for %s %s", file.fileName, outputfile);
                    String filePath = outputfile.getAbsolutePath();
                    if (!this.rebuildFiles.containsKey(filePath)) {
                        this.rebuildFiles.put(filePath, new RebuildCheckFilesChunksInfo(outputfile));
                    }
                    RebuildCheckFilesChunksInfo rFile;
                    if ((rFile = this.rebuildFiles.get(filePath)) != null) {
                        rFile.names.add(file.fileName);
                        for (DownloadInfo.SegInfo seg : downloadInfo.segments) {
                            if (seg.begin < file.end && seg.end > file.begin) {
                                rFile.link.add(seg);
                            }
                        }
                    }
                }
            }
            // Weight is added per distinct output file, not per entry, matching the single rebuild
            // each record triggers.
            this.progressExtentWeight += this.rebuildFiles.size() * progressPieceOfRebuildFile;
        }
    }
    
    /**
     * 分段下载和校验结束之前的回调
     */
    @Override
    public void beforeComplete(boolean success, boolean interrupt, Throwable error, long speed) {
        // The final check runs only on a successful download that was not interrupted.
        if (success && interrupt == false) {
            this.onFinalCheck.check();
        }
    }
    
    /**
     * Static entry point that lets code outside this instance report INIT progress through the
     * same calculation as the tail fill.
     */
    static boolean reportInitProgress(DownloadZipTask task, FillCache fillCache, long wLen, double targetExtentRate, int fSize, byte[] buff) {
        return task.onFirstFillProgress(fillCache, wLen, targetExtentRate, fSize, buff);
    }

    private boolean onFirstFillProgress(FillCache fillCache, long wLen, double targetExtentRate, int fSize, byte[] buff) {
        long complete = fillCache.bytesComplete;
        // INIT progress rises linearly to targetExtentRate; with a rate of 0.5, half the tail
        // written gives 0.25.
        progress.setPercent(DownloadProgress.Type.INIT, (complete / (double) wLen) * targetExtentRate);
        return false;
    }
    
    private boolean onGuessFillProgress(double doneTarget, FillCache fillCache, long wLen, final double fillExtentRateSize, int fSize, byte[] buff) {
        long complete = fillCache.bytesComplete;
        // Continues from doneTarget, where the tail fill stopped, so the two fills together reach
        // doneTarget plus fillExtentRateSize.
        progress.setPercent(DownloadProgress.Type.INIT, doneTarget + (complete / (double)wLen) * fillExtentRateSize);
        return false;
    }
    
    @Override
    public void onLoop(long speed, long completes, int pos, DownloadInfo info) throws FileException, StorageNotEnoughException {
        // The base loop runs first so segment completion states are current before they are
        // checked here.
        super.onLoop(speed, completes, pos, info);
        if (info instanceof DownloadZipInfo) {
            synchronized (rebuildFiles) {
                Iterator<Map.Entry<String, RebuildCheckFilesChunksInfo>> rFileIterator = this.rebuildFiles.entrySet().iterator();
                while (rFileIterator.hasNext()) {
                    Map.Entry<String, RebuildCheckFilesChunksInfo> rFile = rFileIterator.next();
                    boolean can = true;
                    RebuildCheckFilesChunksInfo rInfo = rFile.getValue();
                    
                    // A rebuild can start only when every segment linked to any of its entries is
                    // complete; an empty link list counts as ready at once.
                    for (DownloadInfo.SegInfo segInfo : rInfo.link) {
                        if (segInfo.isComplete() == false) {
                            can = false;
                            break;
                        }
                    }
                    if (can) {
                        checkDiskStorageEnough("all complete rebuild before");
                        // Rebuild runs on this loop thread and a failure throws, stopping the
                        // loop; only the completion callback is deferred to asyncExec.
                        boolean doRebuild = ZipRebuildUtil.rebuild(tempFile, info.baseFileSize, rInfo.names, rInfo.outputFile);
                        if (doRebuild == false) {
                            throw new FileException("rebuild failed for " + tempFile + ": " + rInfo.names + " -> " + rInfo.outputFile, ERROR_CODE);
                        }
                        asyncExec(() -> {
                            try {
                                Logger2.DEFAULT.i("<h4xd6d> i'm rebuilding %s", rInfo.outputFile);
                                this.onRebuildComplete.on(rInfo.outputFile);
                                this.rebuildCompleteCount.incrementAndGet();
                            } catch (Throwable t3) {
                                Logger2.DEFAULT.f(t3, "<h4xd6d>");
                                // Callback failures are recorded and switch the status unless the
                                // task is already interrupted, so an interrupt is not reported as
                                // a rebuild error.
                                if (status != DownloadTask.Status.INTERRUPT) {
                                    if (!pendingException.compareAndSet(null, t3)) {
                                        if (pendingException.get() == null) {
                                            while (!pendingException.compareAndSet(null, t3)) {
                                                if (pendingException.get() != null) {
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    status = DownloadTask.Status.REBUILD_TASK_ERROR;
                                }
                            }
                        });
                        // Removing the record makes each output file rebuild at most once,
                        // whatever later loop passes find.
                        rFileIterator.remove();
                    }
                }
            }
            synchronized (checkFiles) {
                Iterator<SimZipLocalFilePair> fileIterator = checkFiles.iterator();
                while (fileIterator.hasNext()) {
                    SimZipLocalFilePair simZipLocalFile = fileIterator.next();
                    boolean can = true;
                        
                    for (DownloadInfo.SegInfo seg : simZipLocalFile.link) {
                        if (seg.isComplete() == false) {
                            can = false;
                            break;
                        }
                    }
                    // Same readiness rule as rebuilds; the entry name and its byte range are
                    // passed to the callback on another thread.
                    if (can) {
                        checkDiskStorageEnough("all complete rebuild before");
                        asyncExec(() -> {
                            try {
                                this.onZipChunkComplete.on(simZipLocalFile.file.fileName, simZipLocalFile.file.begin, simZipLocalFile.file.end);
                                this.chunkCompleteCount.incrementAndGet();
                            } catch (Throwable t2) {
                                Logger2.DEFAULT.f(t2, "<h4xd6d>");
                                if (status != DownloadTask.Status.INTERRUPT) {
                                    if (!pendingException.compareAndSet(null, t2)) {
                                        if (pendingException.get() == null) {
                                            while (!pendingException.compareAndSet(null, t2)) {
                                                if (pendingException.get() != null) {
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    status = DownloadTask.Status.CHUNK_FILE_ERROR;
                                }
                            }
                        });
                        // Removed so each entry's chunk-complete callback is scheduled at most
                        // once.
                        fileIterator.remove();
                    }
                }
            }
            // Counts only callbacks that finished without throwing. With 3 entries and 1 rebuild
            // the weight is 1300, and after 2 entries finish EXT progress is 200 / 1300, about
            // 0.15.
            long doneProgressTarget = this.chunkCompleteCount.get() * progressPieceOfChunkFile;
            doneProgressTarget += this.rebuildCompleteCount.get() * progressPieceOfRebuildFile;
            progress.setPercent(DownloadProgress.Type.EXT, progressExtentWeight > 0 ? doneProgressTarget / (double) progressExtentWeight : 1.0);
        } else {
            // A null info is ignored without logging; only an info of another type is logged.
            if (info != null) {
                Logger2.DEFAULT.d("<h4xd6d> info type not correct");
            }
        }
    }
    
    /**
     * Pairs a zip entry with the download segments that overlap its byte range, built in
     * beforeDownload and checked in onLoop.
     */
    public static class SimZipLocalFilePair {
        List<DownloadInfo.SegInfo> link = new ArrayList<>();
        SimZipLocalFile file;
        
        public SimZipLocalFilePair(SimZipLocalFile file) {
            this.file = file;
        }
    }
    
    /**
     * Collects every entry name saved to one output file and the union of their overlapping
     * segments, so one rebuild covers them all.
     */
    public static class RebuildCheckFilesChunksInfo {
        Set<String> names = new HashSet<>();
        List<DownloadInfo.SegInfo> link = new ArrayList<>();
        File outputFile;
        
        public RebuildCheckFilesChunksInfo(File outputFile) {
            this.outputFile = outputFile;
        }
    }
}
