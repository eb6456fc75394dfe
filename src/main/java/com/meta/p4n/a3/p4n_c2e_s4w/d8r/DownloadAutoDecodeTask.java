/*
 * Downloads a file whose last bytes may hold an XOR key followed by an encode marker, and turns it
 * back into plain data. prepareDownloadInfo first fetches the tail segment into the temp file with
 * a range request. If ZipParserUtil.isEncode matches, parseEncode reads the key, decodes the tail
 * in place, cuts off the key and marker, and installs a matching DECODER. The rest of the download
 * reads DECODER through getDecodeHandler. When resuming, tryGetDownloadInfoFromLocalFile rebuilds
 * the same decoder from a saved key.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.d8r;

import android.os.Build;

import com.meta.p4n.a3.p4n_c2e_s4w.b2e.IOUtil;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.binary.hash.HashCalcTemplate;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.binary.hash.HashUtil;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.zip.ZipParserUtil;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.BytesException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.FileException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.FileSizeException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.InterruptException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.NetException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.RetryException;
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

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;
import java.nio.MappedByteBuffer;

import logging.Logger2;

public class DownloadAutoDecodeTask
        extends DownloadTask
{
    /**
     * Error code passed into every NetException and FileException this class raises.
     */
    private static final long ERROR_CODE = 1L;
    /**
     * Upper bound on the first tail fetch; getByEndInfo uses the smaller of this and half the file
     * size.
     */
    private static final int FIRST_END_SEG_SIZE = 623 * 1024;
    /**
     * The key length is the length of the HashUtil.SHA512 output, so parseEncode reads exactly
     * that many bytes before the marker.
     */
    private static final int DECODE_KEY_SIZE = HashUtil.SHA512.getBytes("1").length;

    public DownloadAutoDecodeTask(IDownloadTaskBuilder builder, URL url, String urlStr, String hash, File saveFile, long fileSize, int threadCount, long segSize, long lastProgress, Long startTimeMs, HashCalcTemplate hashCalc, String hashContent, IDownloadQueue queue, String queueOnlyKey, int queuePriority, long downloadTotalSize, IDownloadCheckHash onCheckHash, IDownloadComplete onComplete, IDownloadFakeInterrupt onInterrupt, IDownloadProgress onProgress, IDownloadSpeed onSpeed, IDownloadFirstProgress onFirstProgress, IDownloadCrashHandler crashHandler) throws FileException {
        super(builder, url, urlStr, hash, saveFile, fileSize, threadCount, segSize, lastProgress, startTimeMs, hashCalc, hashContent, queue, queueOnlyKey, queuePriority, downloadTotalSize, onCheckHash, onComplete, onInterrupt, onProgress, onSpeed, onFirstProgress, crashHandler);
    }

    /**
     * Starts as DO_NOT_DECODE and is replaced only when a key is found. It is volatile so that a
     * decoder set during preparation is visible to any thread that later calls getDecodeHandler.
     */
    private volatile IDecodeInputStreamBuff DECODER = DO_NOT_DECODE;

    @Override
    public IDecodeInputStreamBuff getDecodeHandler() {
        return DECODER;
    }

    @Override
    public DownloadInfo prepareDownloadInfo(RandomAccessFile tempFile) throws BytesException, FileException, RetryException, FileSizeException, InterruptException {
        return getByEndInfo(tempFile);
    }

    @Override
    public DownloadInfo tryGetDownloadInfoFromLocalFile(File saveFile, RandomAccessFile tempFile) {
        // A saved non-empty secretKey restores the same XOR rule, indexed by absolute file offset.
        // Otherwise DECODER is left unchanged.
        DownloadInfo info = DownloadInfo.tryGetFrom(saveFile, tempFile);
        if (info != null && info.secretKey != null && info.secretKey.length > 0) {
            DECODER = ((inSize, inBuff, inOffset) -> {
                for (int i = 0; i < inSize; i++) {
                    inBuff[i] = (byte) (inBuff[i] ^ info.secretKey[(int) ((inOffset + i) % info.secretKey.length)]);
                }
            });
        }
        return info;
    }

    private DownloadInfo getByEndInfo(RandomAccessFile checkTempFile) throws InterruptException {
        // Allows three attempts: countRetries 3 gives thisRetries 2, 1 and 0, and the fourth call
        // returns null.
        return getByEndInfo(checkTempFile, 3, 3, 0);
    }

    private boolean firstFillProgress(FillCache fillCache, long beginEndSeg, double rate, int inResultThreadIndex, byte[] inBuff) {
        // Reports the fraction of the tail filled, scaled by rate. The caller passes the tail
        // length here, so 318,976 of 637,952 bytes at rate 0.995 gives 0.4975. Always returns
        // false.
        progress.setPercent(DownloadProgress.Type.INIT, (double) fillCache.bytesComplete / beginEndSeg * rate);
        return false;
    }

    private long parseEncode(RandomAccessFile tempFile, long fileSize, byte[] key, long beginEndSeg) throws IOException {
        // Offset of the key, which sits just before the trailing marker. Subtracting beginEndSeg
        // then gives the length from the tail start up to the key.
        long size = fileSize - ZipParserUtil.ENCODE_MAGIC.length - key.length;
        tempFile.seek(size);
        tempFile.read(key);
        size -= beginEndSeg;
        MappedByteBuffer from = null;
        MappedByteBuffer to = null;
        try {
            from = IOUtil.map(tempFile, beginEndSeg, size);
            // Two mappings of the same range let reads and in-place writes keep separate
            // positions.
            to = IOUtil.map(tempFile, beginEndSeg, size);
            byte[] buff = new byte[32 * 1024];
            int offset = 0;
            // XOR-decode the tail segment in place with the key stored before the magic
            do {
                int i = from.position();
                int n = Math.min(from.remaining(), buff.length);
                from.get(buff, 0, n);
                // n is taken from how far the read position actually moved.
                n = from.position() - i;
                for (int j = 0; j < n; j++) {
                    // The key index uses the absolute file offset, the same way DECODER indexes
                    // with inOffset, so bytes decoded here and bytes decoded later stay in step
                    // with the key.
                    buff[j] = (byte) (buff[j] ^ key[(int) ((beginEndSeg + j + offset) % key.length)]);
                }
                offset += n;
                to.put(buff, 0, n);
                // An empty region still makes one pass with n equal to 0 before the loop exits
                // here.
                if (from.remaining() <= 0) {
                    break;
                }
            }
            while (true);
        } finally {
            IOUtil.release(from);
            IOUtil.release(to);
        }
        DECODER = ((inSize, inBuff, inOffset) -> {
            for (int i = 0; i < inSize; i++) {
                inBuff[i] = (byte) (inBuff[i] ^ key[(int) ((inOffset + i) % key.length)]);
            }
        });
        // Drops the key and marker, so the file length returned as the new size counts only
        // payload bytes.
        tempFile.setLength(fileSize - ZipParserUtil.ENCODE_MAGIC.length - key.length);
        return tempFile.length();
    }

    /**
     * Static bridge to the private firstFillProgress for callers that hold a task instance.
     */
    public static boolean forwardFirstFillProgress(DownloadAutoDecodeTask tag, FillCache fillCache, long beginEndSeg, double rate, int inResultThreadIndex, byte[] inBuff) {
        return tag.firstFillProgress(fillCache, beginEndSeg, rate, inResultThreadIndex, inBuff);
    }

    private DownloadInfo getByEndInfo(RandomAccessFile checkTempFile, int maxRetries, int countRetries, long previousFileSize) throws InterruptException {
        int thisRetries = countRetries - 1;
        if (thisRetries < 0) {
            return null;
        }
        try {
            // This first request has no Range header; it only learns the size and must answer 200.
            URLConnection connection = openUrl(8000);
            int code;
            if ((code = response(connection)) != 200) {
                throw new NetException("response code error", ERROR_CODE);
            }
            long fileSize;
            // FileURLConnection reports its length directly. Other connections parse
            // content-length and, if that fails, fall back to getContentLengthLong on API 24 and
            // above or to the int getContentLength below that.
            if (connection instanceof FileURLConnection) {
                fileSize = ((FileURLConnection) connection).getContentLengthLong();
            } else {
                try {
                    fileSize = Long.parseLong(connection.getHeaderField("content-length"));
                } catch (Exception e) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        fileSize = connection.getContentLengthLong();
                    } else {
                        fileSize = connection.getContentLength();
                    }
                }
            }
            Logger2.instance.i("<h4xd6d> real file size %s", fileSize);
            // The size relative to Integer.MAX_VALUE stretches the timeout. A 10,000,000-byte file
            // gives a rate of about 0.00466, so realTimeout is about 8018 ms. For that file,
            // endSegSize is min(637,952, 5,000,000) and beginEndSeg is 9,362,048.
            double tragetFileRate = (double) (fileSize) / ((long) Integer.MAX_VALUE);
            long realTimeout = (long) (8000 + 4000 * tragetFileRate);
            long endSegSize = Math.min(FIRST_END_SEG_SIZE, fileSize / 2);
            long beginEndSeg = fileSize - endSegSize;
            final long realFileSize = fileSize;
            FillCache fillCache = new FillCache() {
                @Override
                public URLConnection build() throws NetException, InterruptException {
                    // The timeout factor is 1 plus (retryMax - retry) / retryMax. With retryMax 3
                    // and retry 1 that is about 1.67, which turns 8018 ms into about 13,363 ms.
                    int timeout = (int) (realTimeout * (1.0 + (double) ((long) (retryMax - retry)) / (long) retryMax));
                    URLConnection connection = DownloadAutoDecodeTask.this.openUrl(timeout);
                    // Starting at beginEndSeg plus bytesComplete lets a rebuilt connection
                    // continue where the tail fill stopped.
                    String range = "bytes=" + (beginEndSeg + bytesComplete) + "-" + (realFileSize - 1);
                    Logger2.instance.i("<h4xd6d> first range: %s \nlength %s \nreal timeout %s \ncomplete %s \nretry %s", range, (realFileSize - beginEndSeg) + bytesComplete, timeout, bytesComplete, retry);
                    connection.setRequestProperty("Range", range);
                    return connection;
                }
            };
            connection = fillCache.build();

            // parseEncode fills this only when the tail turns out to be encoded.
            byte[] key = new byte[DECODE_KEY_SIZE];
            code = response(connection);
            // The progress weight is 1 minus the size rate, clamped to the range 0 to 1, so files
            // above Integer.MAX_VALUE bytes get a weight of 0.
            double reviewRate = 1 - tragetFileRate;
            reviewRate = reviewRate < 0 ? 0 : reviewRate;
            final double progressRate = reviewRate > 1 ? 1 : reviewRate;
            // Only a 206 partial reply is accepted; any other code becomes a NetException and
            // leads to a retry.
            if (code == 206) {
                Logger2.instance.i("<h4xd6d> first fill: begin %s end seg size %s", beginEndSeg, endSegSize);
                // The tail is written raw with DO_NOT_DECODE because the key, if there is one,
                // lies inside it.
                fill(checkTempFile, beginEndSeg, endSegSize, connection, (inResultThreadIndex, inBuff) -> firstFillProgress(fillCache, endSegSize, progressRate, inResultThreadIndex, inBuff), DO_NOT_DECODE, fillCache);
                try {
                    if (ZipParserUtil.isEncode(checkTempFile, fileSize)) {
                        fileSize = parseEncode(checkTempFile, fileSize, key, beginEndSeg);
                        Logger2.instance.i("<h4xd6d> parseEncode fSize %s %s", fileSize, beginEndSeg);
                    }
                } catch (IOException e) {
                    throw new FileException("check is encode failed from: " + urlStr, ERROR_CODE);
                }
                Logger2.instance.i("<h4xd6d> set fSize: %s", fileSize);
                // When the file was encoded, the shared size now excludes the key and marker.
                this.fileSize.set(fileSize);
                // The info records the key and the tail start along with the size, and is then
                // bound to the temp file.
                return DownloadInfo.initAutoDecodeFrom(urlStr, hash, key, beginEndSeg, fileSize, segSize).initFile(checkTempFile, fileSize, false);
            } else {
                throw new NetException("request " + url + " with response code " + code, ERROR_CODE);
            }
        } catch (__ErrorCodeException__ e) {
            // Each caught error goes to checkInterrupt before it is logged, then control falls
            // through to the retry below.
            checkInterrupt(e);
            Logger2.instance.f(e, "<h4xd6d>");
        }
        // The back-off grows with each attempt: with maxRetries 3, thisRetries values 2, 1 and 0
        // sleep 8, 12 and 16 units. The connection is then dropped and the method recurses,
        // passing previousFileSize through unchanged.
        sleep((maxRetries + 1 - thisRetries) * 4L);
        disconnect(true);
        return getByEndInfo(checkTempFile, maxRetries, thisRetries, previousFileSize);
    }
}
