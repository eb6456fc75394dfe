/*
 * Downloads a URL, or a file: URL, into a temporary file beside the save file in parallel
 * byte-range segments. It then checks an optional hash, sets the file to its final size and
 * renames it onto the save file. startSync runs startSync0 under an optional queue; startSync0
 * locks on the temp path and calls start0. start0 hands doDownload to a pool thread and polls
 * every 64 ms, syncing segment state and progress until completion, interrupt, queue loss or too
 * many network failures. doDownload resumes from segment info stored in the temp file when hash or
 * URL still match, otherwise starts fresh.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.d8r;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;


import com.meta.p4n.a3.p4n_c2e_s4w.b2e.IOUtil;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.LazyUtil;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.binary.hash.HashCalcTemplate;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.binary.hash.HashUtil;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.file.FileUtil;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.BeforeCompleteException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.BytesException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.ChunkFileException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.DeadStatusException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.DownloadInfoException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.FileException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.FileSizeException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.InactiveStatusException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.InterruptException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.InvalidException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.NetException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.ParseZipEndException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.RetryException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.StorageNotEnoughException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.UnexpectedStatusException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.ZipRebuildException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.__ErrorCodeException__;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadQueue;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadTask;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadTaskBuilder;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadCheckHash;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadComplete;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadCrashHandler;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadFakeInterrupt;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadFirstProgress;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadProgress;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadSpeed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.MappedByteBuffer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import logging.Logger2;

/**
 * Worker threads, the polling thread and stop() share status, timeouts, the failure count, live
 * connections and fill threads. addCurrentBytes, beforeDownload, beforeComplete and
 * getDecodeHandler are hooks that do nothing here, so subclasses can add behaviour.
 */
public class DownloadTask implements IDownloadTask {
    static final int FIRST_TIMEOUT = 8000;
    /**
     * TIMEOUT_MIN and TIMEOUT_MAX are in milliseconds; fill and response clamp the adaptive
     * connect and read timeouts to the same 4000..16000 range with literal values.
     */
    static final int TIMEOUT_MIN = 4000;
    private static final int TIMEOUT_MAX = 16000;
    /**
     * Shared by every task: no core threads, an effectively unbounded maximum and a
     * SynchronousQueue, so each job goes to an idle thread or gets a new one instead of waiting.
     * Idle threads end after 60 seconds.
     */
    private static final ThreadPoolExecutor async = new ThreadPoolExecutor(0, 2147483647, 60L, TimeUnit.SECONDS, new SynchronousQueue());
    private static final int BUFF_SIZE = 1024;
    private static final long ERROR_CODE = 1L;
    /**
     * stop() installs this so that no progress reaches the caller after an interrupt.
     */
    private static final IDownloadProgress EMPTY_PROGRESS = (max, current) -> {};
    /**
     * The default returned by getDecodeHandler; it leaves the bytes exactly as they were read.
     */
    static final IDecodeInputStreamBuff DO_NOT_DECODE = (len, data, p) -> {};
    /**
     * Filled by the static block; response() treats these codes as redirects.
     */
    private static final Set<Integer> REDIRECT_CODES = new HashSet();
    /**
     * Volatile because workers, the poll loop in start0 and stop() all read or write it from
     * different threads.
     */
    public volatile DownloadTask.Status status;
    /**
     * Counts pool jobs started by start0 and asyncExec. start0 waits until it drops to zero before
     * it closes the temp file.
     */
    private final AtomicInteger activeDownloadAsyncThreadCount;
    /**
     * Holds the last error seen during retries; getAndSet(null) takes it as the cause of the final
     * exception and clears it at the same time.
     */
    protected AtomicReference<Throwable> pendingException;
    /**
     * One read-only file per file: URL, reused by every FileURLConnection. startSync0 closes them
     * all in its finally block.
     */
    private final Map<URL, RandomAccessFile> urlSrcRafCache;
    /**
     * Once true, urlSrcRaf returns null, so no new source file is opened after the cache has been
     * closed.
     */
    private volatile boolean urlSrcCleaned;
    /**
     * Raised at most once per 64 ms by increaseFailedCount and cut by a tenth after successful
     * fills. start0 treats more than threadCount * 32 as a network error.
     */
    private final AtomicInteger netFailedCount;
    /**
     * Progress on a 0..100000 scale, mixing INIT, FAKE and REAL parts; onLoop and
     * checkDiskStorageEnough read it through getCurrent.
     */
    final DownloadProgress progress;
    /**
     * Both timeouts start at 4000 ms. Successes lower them by 1280 and failures raise them by
     * 4096, always within 4000..16000.
     */
    private final AtomicInteger connectTimeout;
    private final AtomicInteger readTimeout;
    /**
     * A Vector because connections are added from pool jobs while disconnect iterates and clears
     * it under its monitor.
     */
    private final List<URLConnection> connectionCache;
    /**
     * Throttles non-forced disconnect calls to one per 5000 ms.
     */
    private long lastDisconnectTime;
    /**
     * Incremented on each stop() notification and passed to onInterrupt as the count.
     */
    private final AtomicInteger interruptCount;
    /**
     * Written by the doDownload job once segment info exists, and read by the poll loop in start0.
     */
    private volatile DownloadInfo info;
    /**
     * null before the first progress report, then that first value as a baseline, then -1 after
     * onFirst has fired.
     */
    private volatile Long firstProgressValue;
    /**
     * Only the caller whose increment returns 1 fires onFirst, so it fires once even when progress
     * jobs run at the same time.
     */
    private final AtomicInteger firstProgressLock;
    /**
     * Makes sure the first-stream log in firstDownloadShow happens only once.
     */
    private final AtomicBoolean firstDownload;
    private volatile long startTime;
    /**
     * Highest progress reported so far. It keeps reported progress from going back, and onLoop
     * uses it to detect stalls.
     */
    private volatile long lastProgressValue;
    /**
     * Time of the last counted failure, used to ignore bursts of failures.
     */
    private long lastIncrease;
    final File saveFile;
    final File tempFile;
    /**
     * The canonical temp path, interned, so tasks writing the same temp file synchronize on the
     * same String object.
     */
    final String fileLock;
    volatile URL url;
    volatile String urlStr;
    volatile String hash;
    /**
     * A value of 0 or less means the size is unknown; it is then filled from Content-Length or
     * from stored segment info.
     */
    final AtomicLong fileSize;
    final int threadCount;
    final long segSize;
    /**
     * Progress carried in from a previous run. It is the floor for reported progress and is reset
     * to 0 when the download restarts from scratch.
     */
    final AtomicLong outsideLastProgress;
    volatile IDownloadCheckHash onCheckHash;
    volatile IDownloadComplete onComplete;
    volatile IDownloadFakeInterrupt onInterrupt;
    volatile IDownloadProgress onProgress;
    volatile IDownloadSpeed onSpeed;
    volatile IDownloadFirstProgress onFirst;
    final DownloadQueue queue;
    final IDownloadTaskBuilder builder;
    final DownloadQueueTaskProxy queueTaskProxy;
    final IDownloadCrashHandler crashHandler;

    /**
     * Takes over all six listener callbacks of taskFrom, but not crashHandler; a null taskFrom
     * leaves this task unchanged.
     */
    public void replaceFrom(DownloadTask taskFrom) {
        if (taskFrom != null) {
            this.onProgress = taskFrom.onProgress;
            this.onInterrupt = taskFrom.onInterrupt;
            this.onComplete = taskFrom.onComplete;
            this.onCheckHash = taskFrom.onCheckHash;
            this.onSpeed = taskFrom.onSpeed;
            this.onFirst = taskFrom.onFirst;
            Object[] arr = new Object[]{this, taskFrom};
            Logger2.logger.i("<h4xd6d> callback replaced from %s to %s", arr);
        }
    }

    /**
     * Throws FileException when the temp file's canonical path cannot be resolved; url must be
     * non-null whenever hash is empty.
     */
    public DownloadTask(IDownloadTaskBuilder builder,
                         URL url,
                         String urlStr,
                         String hash,
                         File saveFile,
                         long fileSize,
                         int threadCount,
                         long segSize,
                         long lastProgress,
                         Long outStartTime,
                         HashCalcTemplate hashCalc,
                         String hashContent,
                         IDownloadQueue queue,
                         String proxyTag,
                         int proxyPriority,
                         long proxyTotalSize,
                         IDownloadCheckHash onCheckHash,
                         IDownloadComplete onComplete,
                         IDownloadFakeInterrupt onInterrupt,
                         IDownloadProgress onProgress,
                         IDownloadSpeed onSpeed,
                         IDownloadFirstProgress onFirst,
                         IDownloadCrashHandler crashHandler) throws FileException {

        this.status = DownloadTask.Status.INACTIVE;
        this.activeDownloadAsyncThreadCount = new AtomicInteger(0);
        this.pendingException = new AtomicReference();
        this.urlSrcRafCache = new HashMap();
        this.urlSrcCleaned = false;
        this.fillThreads = new CopyOnWriteArraySet();
        this.isNetError = false;
        this.netFailedCount = new AtomicInteger(0);
        this.progress = new DownloadProgress();
        this.connectTimeout = new AtomicInteger(4000);
        this.readTimeout = new AtomicInteger(4000);
        this.connectionCache = new Vector();
        this.lastDisconnectTime = 0L;
        this.interruptCount = new AtomicInteger(0);
        this.info = null;
        this.firstProgressValue = null;
        this.firstProgressLock = new AtomicInteger(0);
        this.firstDownload = new AtomicBoolean(false);
        this.startTime = 0L;
        this.lastProgressValue = 0L;
        this.lastIncrease = 0L;

        this.saveFile = saveFile;

        // Example: saveFile "a.apk" with hash "abc" gives "a.apk.abc.meta.tmp.dl" in the same
        // folder. Without a hash, the tag comes from HashUtil.SHA1 of url.getFile(), so the same
        // path and query always give the same temp file.
        if (!TextUtils.isEmpty(hash)) {
            this.tempFile = new File(saveFile.getParentFile(), saveFile.getName() + "." + hash + ".meta.tmp.dl");
        } else {
            String urlDlTag = HashUtil.SHA1.get(url.getFile());
            this.tempFile = new File(saveFile.getParentFile(), saveFile.getName() + "." + urlDlTag + ".meta.tmp.dl");
        }

        try {
            // intern() makes equal paths share one String instance, which the synchronized block
            // in startSync0 needs to keep two tasks off the same temp file.
            this.fileLock = this.tempFile.getCanonicalPath().intern();
        } catch (IOException e) {
            throw new FileException(e, 1L);
        }

        this.url = url;
        this.urlStr = urlStr;
        this.hash = hash;
        this.fileSize = new AtomicLong(fileSize);
        this.threadCount = threadCount;
        this.segSize = segSize;
        this.outsideLastProgress = new AtomicLong(lastProgress);

        this.hashCalc = hashCalc;
        this.hashContent = hashContent;

        this.onCheckHash = onCheckHash;
        this.outStartTime = outStartTime;
        this.onComplete = onComplete;
        this.onInterrupt = onInterrupt;
        this.onProgress = onProgress;
        this.onSpeed = onSpeed;
        this.onFirst = onFirst;
        // queue must be null or a DownloadQueue; any other IDownloadQueue fails this cast.
        this.queue = (DownloadQueue)queue;

        this.builder = builder;

        this.queueTaskProxy = new DownloadQueueTaskProxy(proxyTag, proxyPriority, proxyTotalSize, this, builder);
        this.crashHandler = crashHandler;
    }

    @Override
    public final void startAsync() {
        // Returns at once; startSync then runs on the shared pool.
        async.execute(this::startSync);
    }

    @Override
    public final void startSync() {
        try {
            // Any throwable from the queue wrapper or the download is logged here and not passed
            // on to the caller.
            this.queueCheckWrap(this::startSync0);
        } catch (Throwable e) {
            Object[] arr = new Object[0];
            Logger2.logger.f(e, "<h4xd6d>", arr);
        }

    }

    @Override
    public final void stop() {
        // status is set first so that read loops and the poll loop see INTERRUPT on their next
        // check. The progress callback is silenced before anything else can report.
        this.status = DownloadTask.Status.INTERRUPT;
        this.onProgress = EMPTY_PROGRESS;

        // Interrupting fill threads and notifying the listener both run on the pool, so stop()
        // never blocks on them.
        async.execute(() -> {
            interruptFillThreads();
        });
        async.execute(() -> {
            notifyInterrupted();
        });
    }

    private void notifyInterrupted() {
        try {
            // Errors thrown by the listener are printed and swallowed.
            this.onInterrupt.on(this.interruptCount.incrementAndGet());
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * When the queue no longer names this task's proxy as current, the task stops itself and
     * returns true; with no queue it never stops.
     */
    private boolean isNeedStopForQueue() {
        if (this.queue == null) {
            return false;
        } else if (!this.queue.isCurrent(this.queueTaskProxy)) {
            this.stop();
            return true;
        } else {
            return false;
        }
    }

    private static boolean isSameUrl(String urlStr1, String urlStr2) throws InvalidException {
        if (urlStr1 == null) {
            return false;
        } else if (urlStr2 == null) {
            return false;
        } else if (urlStr1.equals(urlStr2)) {
            return true;
        } else if (urlStr1.startsWith("http") && urlStr2.startsWith("http")) {
            try {
                URL url1 = new URL(urlStr1);
                URL url2 = new URL(urlStr2);
                // compare the urls with their authority (host and port) masked out
                String masked1 = urlStr1.replace(url1.getAuthority(), "--!!#!!--");
                String masked2 = urlStr2.replace(url2.getAuthority(), "--!!#!!--");
                return masked1.equals(masked2);
            } catch (MalformedURLException e) {
                throw new InvalidException(e, 1L);
            }
        } else {
            return false;
        }
    }

    /**
     * Rebuilds url from urlStr, which response() may have set to a redirect target, and keeps the
     * old url if parsing fails. It then counts the failure and asks for a throttled disconnect.
     */
    private void netFailed() {
        URL urlBk = this.url;

        try {
            Object[] arr = new Object[]{this.url, this.urlStr};
            Logger2.logger.i("<h4xd6d> net failed and set new url old:%s  new:%s", arr);
            this.url = new URL(this.urlStr);
        } catch (Throwable e) {
            if (urlBk != null) {
                this.url = urlBk;
            }
        }

        this.increaseFailedCount();
        this.disconnect(false);
    }

    /**
     * Only counts above 10 shrink. Example: 30 loses 3 and becomes 27, while 10 stays at 10.
     */
    private void decreaseFailedCount() {
        if (this.netFailedCount.get() > 10) {
            this.netFailedCount.addAndGet(-((int)(this.netFailedCount.get() * 0.1)));
        }

    }

    /**
     * Failures within 64 ms of the last counted one are ignored, so a burst from several threads
     * counts as one.
     */
    private void increaseFailedCount() {
        long dT = System.currentTimeMillis() - this.lastIncrease;
        if (dT < 64L) {
            return;
        }
        this.lastIncrease = System.currentTimeMillis();
        this.netFailedCount.incrementAndGet();
    }

    /**
     * The beforeComplete hook runs first. If it or the callback throws, the callback runs again
     * reporting failure with a BeforeCompleteException. cleanupTempFile is handed over so the
     * receiver can delete the temp file.
     */
    private void onComplete(boolean result, boolean interrupted, Throwable e, long reason) {
        try {
            this.beforeComplete(result, interrupted, e, reason);
            this.onComplete.on(result, interrupted, e, reason, this::cleanupTempFile);
        } catch (Throwable e1) {
            __ErrorCodeException__ exception = new BeforeCompleteException(e1, 1L);
            this.onComplete.on(false, interrupted, exception, exception.getCode(), this::cleanupTempFile);
        }

    }

    /**
     * Example: with outsideLastProgress 40000, a result of 30000 is reported as 40000 and
     * lastProgressValue is left alone. With lastProgressValue 50000, a result of 45000 is reported
     * as 50000.
     */
    private void onProgress(long result) {
        if (result < this.outsideLastProgress.get()) {
            result = this.outsideLastProgress.get();
        } else {
            if (result < this.lastProgressValue) {
                result = this.lastProgressValue;
            }

            this.lastProgressValue = result;
        }

        this.onProgress0(result);
    }

    /**
     * Runs on the pool and caps the value at 100000. Reports are delivered only while status is
     * ACTIVE or INACTIVE, so nothing arrives after DEAD or INTERRUPT.
     */
    private void onProgress0(final long result) {
        async.execute(
                () -> {
                    long realResult = result;
                    if (realResult > 100000L) {
                        realResult = 100000L;
                    }

                    try {
                        if (this.status != Status.ACTIVE) {
                            if (this.status != Status.INACTIVE) {
                                return;
                            }
                        }

                        // The first report sets the baseline. The first later report above it
                        // fires onFirst with the milliseconds since outStartTime, or since
                        // startTime when that is null, and then -1 switches the check off.
                        if (this.firstProgressValue == null) {
                            this.firstProgressValue = Long.valueOf(realResult);
                        } else if (this.firstProgressValue != -1L && realResult > this.firstProgressValue && this.firstProgressLock.incrementAndGet() == 1) {
                            long t = this.outStartTime == null ? this.startTime : this.outStartTime;
                            t = System.currentTimeMillis() - t;
                            Object[] arr = new Object[]{t, this.firstProgressValue, realResult};
                            Logger2.logger.i("<h4xd6d> first progress %s last %s curr %s", arr);
                            this.onFirst.on(t, 100000L, realResult);
                            this.firstProgressValue = -1L;
                        }

                        this.onProgress.on(100000L, realResult);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
        );
    }

    private void firstDownloadShow() {
        if (this.firstDownload.compareAndSet(false, true)) {
            long v1 = System.currentTimeMillis();
            v1 -= this.startTime;
            Object[] arr = new Object[]{v1};
            Logger2.logger.i("<h4xd6d> first stream %s", arr);
        }

    }

    /**
     * Writes up to srcSize bytes from the connection into src, starting bytesComplete bytes after
     * srcStart. It writes through memory-mapped windows and passes each chunk to decodeBuff and
     * then disInput. On IOException it retries with a fresh connection from fillCache.
     */
    public void fill(final RandomAccessFile src, long srcStart, long srcSize, final URLConnection httpConnection, final IInputStreamBuff disInput,
                      final IDecodeInputStreamBuff decodeBuff,
                      final DownloadTask.FillCache fillCache) throws NetException, InterruptException {
        InputStream distStream = null;

        try {
            srcStart += fillCache.bytesComplete;
            this.firstDownloadShow();
            // A file: source is copied in one step, and its full srcSize is reported to disInput
            // with null data.
            if (httpConnection instanceof FileURLConnection) {
                FileURLConnection fileConnection = (FileURLConnection)httpConnection;
                fileConnection.copyTo(src);
                this.addCurrentBytes(srcSize);
                disInput.on((int)srcSize, null);
            } else {
                distStream = httpConnection.getInputStream();
                byte[] tempData = new byte[1024];
                // Registering the thread lets stop() interrupt it through interruptFillThreads;
                // the finally block below removes it again.
                this.fillThreads.add(Thread.currentThread());

                long filePosMapStart = srcStart;

                readLoop:
                while(true) {
                    // Bytes still expected in this call; srcStart has already moved past
                    // everything written in earlier windows.
                    long left = srcSize - (srcStart - filePosMapStart);
                    MappedByteBuffer mappedByteBuffer = null;

                    try {
                        // map at most 8 MiB of the target file at a time
                        long mapSize = Math.min(8388608L, left);
                        mappedByteBuffer = IOUtil.map(src, srcStart, mapSize);
                        // Reads are at most 1024 bytes, and smaller when the window is smaller;
                        // for example, a 300-byte window gives reads of at most 300.
                        int once = mapSize < 1024L ? (int)mapSize : 1024;
                        int len = 0;

                        while((len = distStream.read(tempData, 0, once)) != -1 && this.status == Status.ACTIVE) {
                            this.checkInterrupt();
                            // The decoder gets the bytes and their absolute file position before
                            // they are stored, so it can change tempData in place.
                            decodeBuff.on(len, tempData, srcStart);
                            srcStart += (long)len;

                            try {
                                mappedByteBuffer.put(tempData, 0, len);
                            } catch (Throwable t) {
                                t.printStackTrace();
                                String connectionClass = String.valueOf(httpConnection.getClass());
                                throw new RuntimeException(connectionClass + " p: " + srcStart + " len = " + len + " b: " + filePosMapStart + " sz: " + srcSize, t);
                            }

                            this.addCurrentBytes((long)len);
                            fillCache.bytesComplete += len;
                            // A true return means the consumer has all it needs, for example a
                            // full segment, so reading ends even if the stream has more.
                            if (disInput.on(len, tempData)) {
                                break readLoop;
                            }
                            this.checkInterrupt();
                            // When less than 1024 bytes of the window remain, the outer loop maps
                            // a new window from the current srcStart; it does not go on with a
                            // smaller read.
                            if (mappedByteBuffer.remaining() < 1024) {
                                if (this.status != Status.ACTIVE) {
                                    break readLoop;
                                }
                                continue readLoop;
                            }
                        }

                        // The stream has ended or status has left ACTIVE; both loops end.
                        break readLoop;
                    } finally {
                        IOUtil.release(mappedByteBuffer);
                    }
                }
            }

            // Success lowers the read timeout by 1280 ms, down to 4000. Example: 9120 becomes
            // 7840.
            this.readTimeout.set(Math.max(this.readTimeout.get() - 1280, 4000));
            this.decreaseFailedCount();
        } catch (IOException e) {
            // Failure raises the read timeout by 4096 ms, up to 16000. Example: 4000 becomes 8096,
            // then 12192, then 16000.
            this.readTimeout.set(Math.min(this.readTimeout.get() + 4096, 16000));
            this.netFailed();
            // Five retries with sleeps of 4, 8, 12, 16 and 20 ms. A sixth failure, or a null
            // connection from build, becomes NetException.
            if (fillCache.retry <= 0) {
                throw new NetException(e, 1L);
            } else {
                fillCache.retry -= 1;
                sleep((long)((fillCache.retryMax - fillCache.retry) * 4));
                URLConnection nextConnection = fillCache.build();
                if (nextConnection == null) {
                    throw new NetException(e, 1L);
                }
                // Passing srcStart minus bytesComplete cancels the addition at the top of fill, so
                // the retry resumes at the first byte not yet written. Example: start S with 100
                // bytes written resumes at S+100.
                this.fill(src, srcStart - fillCache.bytesComplete, srcSize, nextConnection, disInput, decodeBuff, fillCache);
            }
        } finally {
            // Always runs, whether fill succeeds, fails or retries, so a finished thread is never
            // interrupted later by stop().
            this.fillThreads.remove(Thread.currentThread());
            LazyUtil.close(distStream);
        }
    }

    /**
     * build() returns null here, so the first IOException ends in NetException without a retry.
     */
    public void fill(final RandomAccessFile src, long srcStart, long srcSize, final URLConnection httpConnection, final IInputStreamBuff disInput, final IDecodeInputStreamBuff decodeBuff) throws NetException, InterruptException {
        this.fill(src, srcStart, srcSize, httpConnection, disInput, decodeBuff, new FillCache() {
            @Override
            public URLConnection build() throws NetException, InterruptException {
                return null;
            }
        });
    }

    /**
     * Example: a segment with begin 1000, end 2000 and 300 bytes downloaded writes 700 bytes from
     * 1300. The callback adds each chunk, clamps the total at 1000 and stops reading when the
     * segment is full.
     */
    public void download(final DownloadInfo.SegInfo segInfo,
                         final URLConnection httpConnection,
                         final RandomAccessFile file) throws NetException, InterruptException {
        long startPoint = segInfo.begin + segInfo.downloaded.get();
        long varCompleteMax = segInfo.end - startPoint;
        final long segLength = segInfo.end - segInfo.begin;

        this.fill(file, startPoint, varCompleteMax, httpConnection, (len, tempData) -> {
            long downloaded = segInfo.downloaded.get() + (long)len;
            if (downloaded >= segLength) {
                segInfo.downloaded.set(segLength);
                return true;
            } else {
                segInfo.downloaded.set(downloaded);
                return false;
            }
        }, this.getDecodeHandler());
    }

    /**
     * Starts threadCount workers on the pool and returns without waiting; start0's poll loop
     * watches their progress through info.
     */
    private void downloadAll(final DownloadInfo info, final RandomAccessFile raf) {
        Object[] arr = new Object[]{info.url, this.tempFile, info.hash};
        Logger2.logger.a("<h4xd6d> downloadAll url:%s file:%s hash:%s", arr);
        // Marks the INIT and FAKE parts of progress as full before any segment data arrives.
        this.progress.setPercent(DownloadProgress.Type.INIT, 1.0D);
        this.progress.setPercent(DownloadProgress.Type.FAKE, 1.0D);

        for(int i = 0; i < this.threadCount; ++i) {
            this.asyncExec(() -> {
                DownloadInfo.SegInfo segInfo = null;

                // Each worker claims segments until alloc returns null or status leaves ACTIVE.
                while(this.status == Status.ACTIVE) {
                    try {
                        segInfo = info.alloc();
                        if (segInfo == null) {
                            break;
                        }

                        URLConnection httpConnection = this.openUrl();
                        long startPoint = segInfo.begin + segInfo.downloaded.get();
                        // The Range end is inclusive, hence end - 1. Example: start 1300 with end
                        // 2000 sends "bytes=1300-1999".
                        httpConnection.setRequestProperty("Range", "bytes=" + startPoint + "-" + (segInfo.end - 1L));
                        int code = this.response(httpConnection);
                        // Only a 206 partial response is written. Any other code or error just
                        // releases the segment, and the loop claims again.
                        if (code == 206) {
                            this.download(segInfo, httpConnection, raf);
                        }
                    } catch (Throwable e) {
                        Object[] errArgs = new Object[0];
                        Logger2.logger.f(e, "<h4xd6d>", errArgs);
                    } finally {
                        // Releasing the segment in finally lets another worker, or the same one,
                        // claim what is left of it after a failure.
                        info.inactive(segInfo);
                    }
                }

            });
        }

    }

    /**
     * Each call uses up one attempt; starting with 3, the fourth call throws RetryException
     * carrying any pending error.
     */
    private DownloadInfo doDownload(RandomAccessFile raf, int tryCount) throws InvalidException, NetException, RetryException, FileSizeException, BytesException, FileException, InterruptException, StorageNotEnoughException, ParseZipEndException {
        --tryCount;
        if (tryCount < 0) {
            throw new RetryException("doDownload retry", this.pendingException.getAndSet(null), 1L);
        } else {
            DownloadInfo info = this.tryGetDownloadInfoFromLocalFile(this.tempFile, raf);

            Object[] logArgs = new Object[]{info != null, info != null ? info.segments.size() : 0, info == null ? null : info.hash, this.hash};
            Logger2.logger.i("<h4xd6d> doDownload hasLocalInfo:%s, segmentsSize:%s localInfoHash:%s hash:%s", logArgs);
            // Stored info is reused only if it still fits. V2 info with both hashes known is
            // compared by hash, otherwise by URL through isSameUrl; older info always by URL.
            if (info != null) {
                if (info.isV2()) {
                    if (info.hash != null && this.hash != null) {
                        if (!info.hash.equals(this.hash)) {
                            Logger2.logger.d("<h4xd6d> V2DownloadInfo hash is changed, redownload");
                            info = null;
                        }
                    } else if (!isSameUrl(info.url, this.urlStr)) {
                        Logger2.logger.d("<h4xd6d> V2DownloadInfo url is changed, redownload");
                        info = null;
                    }
                } else if (!isSameUrl(info.url, this.urlStr)) {
                    Logger2.logger.d("<h4xd6d> url is changed, redownload");
                    info = null;
                }
            }

            // Starting fresh means earlier progress no longer counts, and the temp file is
            // truncated before new segment info is built.
            if (info == null) {
                this.outsideLastProgress.set(0L);

                try {
                    raf.setLength(0L);
                } catch (IOException e) {
                    Object[] arr = new Object[0];
                    Logger2.logger.f(e, "<h4xd6d>", arr);
                    // On the last attempt, a truncate failure goes to crashHandler and ends in
                    // FileException; earlier attempts simply try again.
                    if (tryCount == 0) {
                        this.crashHandler.onCatch("RandomAccessFile raf.setLength(0L) error", e);
                        throw new FileException("raf setLength error", e, 1L);
                    }

                    return this.doDownload(raf, tryCount);
                }

                info = this.prepareDownloadInfo(raf);
            }

            this.checkDiskStorageEnough("do download");

            // prepareDownloadInfo may return null; this costs an attempt, and the last one fails
            // with NetException.
            if (info == null) {
                if (tryCount == 0) {
                    throw new NetException("get download base localInfo failed", this.pendingException.getAndSet(null), 1L);
                } else {
                    return this.doDownload(raf, tryCount);
                }
            }

            // Fills in the size from the segment info when the caller did not give one.
            if (this.fileSize.get() == 0L) {
                this.fileSize.set(info.baseFileSize);
            }

            // The beforeDownload hook may throw ParseZipEndException, which costs an attempt and
            // is rethrown on the last one.
            try {
                this.beforeDownload(info, raf);
            } catch (ParseZipEndException e) {
                Object[] arr = new Object[0];
                Logger2.logger.f(e, "<h4xd6d>", arr);
                if (tryCount == 0) {
                    throw e;
                } else {
                    return this.doDownload(raf, tryCount);
                }
            }

            this.downloadAll(info, raf);
            return info;
        }
    }

    /**
     * The temp file is opened with try-with-resources, so it closes only after both wait loops
     * below have seen every pool job finish.
     */
    private DownloadInfo start0() throws FileException, StorageNotEnoughException {
        if (!FileUtil.preWrite(this.tempFile)) {
            throw new FileException("pre write failed: " + this.tempFile, 1L);
        } else {
            try (RandomAccessFile raf = IOUtil.raf(this.tempFile, "rw")) {
                // Counted before execute so the poll loop cannot see zero before the job starts.
                // downloadAll's workers add their own counts while this job still holds its count.
                this.activeDownloadAsyncThreadCount.incrementAndGet();
                async.execute(
                        () -> {
                            try {
                                // Up to three attempts. A null result or any throwable is kept in
                                // doDownloadException for startSync0 to throw.
                                this.info = this.doDownload(raf, 3);
                                if (this.info == null) {
                                    this.doDownloadException = new DownloadInfoException("info is null", 1L);
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();

                                Object[] errArgs = new Object[0];
                                Logger2.logger.f(e, "<h4xd6d>", errArgs);
                                this.crashHandler.onCatch("do download error", e);
                                if (e instanceof __ErrorCodeException__) {
                                    this.doDownloadException = (__ErrorCodeException__)e;
                                } else {
                                    String msg = e.getClass().getSimpleName() + ":" + e.getMessage();
                                    this.doDownloadException = new DownloadInfoException(msg, e, 1L);
                                }
                            } finally {
                                this.activeDownloadAsyncThreadCount.decrementAndGet();
                            }

                        }
                );

                try {
                    long start = System.currentTimeMillis();

                    int count = 0;
                    // Exits on interrupt, loss of queue position, a completed download or too many
                    // failures, or when every pool job has finished.
                    while (this.activeDownloadAsyncThreadCount.get() > 0) {
                        if (this.status == Status.INTERRUPT || this.isNeedStopForQueue()) {
                            break;
                        }

                        DownloadInfo info = this.info;
                        ++count;
                        if (info != null) {
                            // Every 8th tick, about every 512 ms, segment state is written into
                            // the temp file so a later run can resume from it.
                            if ((long)count % 8L == 0L) {
                                info.syncFile(raf, this.fileSize.get());
                            }

                            if (info.isComplete()) {
                                break;
                            }
                        }

                        // Example: with threadCount 3, more than 96 counted failures set
                        // isNetError and, unless already interrupted, DEAD.
                        if (this.netFailedCount.get() > this.threadCount * 32) {
                            this.isNetError = true;
                            if (this.status != Status.INTERRUPT) {
                                this.status = Status.DEAD;
                            }
                            break;
                        }

                        this.onLoop(System.currentTimeMillis() - start, 64L, count, info);
                        sleep(64L);
                    }

                    // One more progress update so the final state is reported after the loop ends.
                    this.onLoop(System.currentTimeMillis() - start, 64L, count, this.info);
                    DownloadInfo info = this.info;
                    if (info != null && info.isComplete()) {
                        this.onProgress0(100000L);
                    }

                    // Waits for the doDownload job and every worker to end, so the file is not
                    // closed while they still write.
                    while(this.activeDownloadAsyncThreadCount.get() > 0) {
                        sleep(16L);
                    }
                } finally {
                    // A final sync saves segment state even when the loop ended through an
                    // exception.
                    DownloadInfo info = this.info;
                    if (info != null) {
                        info.syncFile(raf, this.fileSize.get());
                    }

                }

                Object[] arr = new Object[0];
                Logger2.logger.d("<h4xd6d> start0, finish", arr);
                return this.info;
            } catch (IOException e) {
                throw new FileException(e, 1L);
            }
        }
    }

    /**
     * Only an INACTIVE task starts. Because the finally block always sets DEAD, a task runs once;
     * a repeated call returns without doing anything.
     */
    private void startSync0() {
        synchronized (this.fileLock) {
            if (this.status != Status.INACTIVE) {
                return;
            }

            try {
                try {
                    if (this.isNeedStopForQueue()) {
                        throw new InterruptException("may interrupted by queue for " + this.urlStr, 1L);
                    }

                    this.status = Status.ACTIVE;
                    this.startTime = System.currentTimeMillis();
                    Object[] startArgs = new Object[]{this.threadCount, this.segSize, this.urlStr, this.tempFile};
                    Logger2.logger.i("<h4xd6d> download start for threadCount:%s segSize:%s urlStr:%s tempFile:%s", startArgs);
                    this.checkDiskStorageEnough("start0 before");
                    DownloadInfo info = this.start0();
                    if (this.status == Status.INTERRUPT) {
                        throw new InterruptException("interrupt", 1L);
                    }

                    // The status checks run in a fixed order and the first match decides the
                    // exception; the pending error is taken once as its cause.
                    Throwable pending = this.pendingException.getAndSet(null);
                    if (this.status == Status.REBUILD_TASK_ERROR) {
                        throw new ZipRebuildException("file: " + this.saveFile, pending, 1L);
                    }
                    if (this.status == Status.CHUNK_FILE_ERROR) {
                        throw new ChunkFileException("file: " + this.saveFile, pending, 1L);
                    }
                    if (this.status == Status.INACTIVE) {
                        throw new InactiveStatusException("inactive", 1L);
                    }
                    // Tested before DEAD, so a network-failure stop reports NetException rather
                    // than DeadStatusException.
                    if (this.isNetError) {
                        throw new NetException("net error " + this.urlStr, pending, 1L);
                    }
                    if (this.status == Status.DEAD) {
                        throw new DeadStatusException("dead", 1L);
                    }
                    if (this.status != Status.ACTIVE) {
                        throw new UnexpectedStatusException(this.status.name(), 1L);
                    }
                    if (this.doDownloadException != null) {
                        Logger2.logger.d("<h4xd6d> info error");
                        throw this.doDownloadException;
                    }

                    this.checkDiskStorageEnough("info null before");
                    if (info == null) {
                        throw new DownloadInfoException("info", pending, 1L);
                    }

                    Logger2.logger.i("<h4xd6d> download for %s %s complete with %s ms", this.urlStr, this.tempFile,
                            System.currentTimeMillis() - this.startTime);
                    // The loop can end with an incomplete file, for example after a queue stop;
                    // this is reported as an interruption.
                    if (!info.isComplete()) {
                        throw new InterruptException("may interrupted for " + this.urlStr, 1L);
                    }

                    // onCheckHash sees both values before they are compared; a mismatch fails with
                    // InvalidException.
                    HashCalcTemplate hashCalc = this.hashCalc;
                    if (hashCalc != null) {
                        String lower = hashCalc.getLower(this.tempFile, 0L, this.fileSize.get());
                        this.onCheckHash.on(lower, this.hashContent);
                        if (!lower.equals(this.hashContent)) {
                            throw new InvalidException("check hash error: get " + lower + ", excepted " + this.hashContent, 1L);
                        }
                        Logger2.logger.i("<h4xd6d> check file hash OK %s %s", this.tempFile, lower);
                    }

                    try {
                        // The rename is tried only when setFileSize returns true. A failed resize
                        // or rename is logged and fails the download.
                        if (!IOUtil.setFileSize(this.tempFile, this.fileSize.get()) || !this.tempFile.renameTo(this.saveFile)) {
                            Logger2.logger.d("<h4xd6d> finally rename file failed %s -> %s", this.tempFile, this.saveFile);
                            throw new FileException("rename failed: " + this.tempFile + " -> " + this.saveFile, 1L);
                        }
                    } catch (IOException e) {
                        throw new FileException(e, 1L);
                    }

                    this.onComplete(true, false, null, 0L);
                } catch (__ErrorCodeException__ e) {
                    e.printStackTrace();
                    Object[] arr = new Object[0];
                    Logger2.logger.f(e, "<h4xd6d>", arr);
                    this.onComplete(false, this.status == Status.INTERRUPT, e, e.getCode());
                }
            } finally {
                // DEAD blocks any restart. The forced disconnect ignores the 5-second throttle,
                // and closing the source files marks the cache so urlSrcRaf opens no more.
                this.status = Status.DEAD;
                this.disconnect(true);
                synchronized (this.urlSrcRafCache) {
                    for (RandomAccessFile raf : this.urlSrcRafCache.values()) {
                        LazyUtil.close(raf);
                    }
                    this.urlSrcCleaned = true;
                }
            }
        }
    }

    /**
     * Runs r only when there is no queue or the queue accepts the task; onStopTask then always
     * follows, and its errors are only logged. A refused task gets no callback.
     */
    private void queueCheckWrap(Runnable r) {
        if (this.queue == null || this.queue.onStartTask(this.queueTaskProxy)) {
            String msg = "<h4xd6d> 下载监听----queueCheckWrap执行了----" + this.queue;
            Object[] arr = new Object[0];
            Logger2.logger.d(msg, arr);

            try {
                r.run();
            } finally {
                try {
                    if (this.queue != null) {
                        this.queue.onStopTask(this.queueTaskProxy);
                    }
                } catch (Throwable e) {
                    Object[] errArgs = new Object[0];
                    Logger2.logger.f(e, "<h4xd6d>", errArgs);
                }
            }
        }
    }

    /**
     * An interrupt ends the sleep early and is absorbed, so callers just continue.
     */
    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (Throwable e) {
        }

    }

    @Override
    public final void addToQueue() {
        try {
            if (this.queue != null) {
                this.queue.addToQueue(this.queueTaskProxy);
            }
        } catch (Throwable e) {
            Object[] arr = new Object[0];
            Logger2.logger.f(e, "<h4xd6d>", arr);
        }

    }

    /**
     * Receives each chunk with its absolute file position before it is written.
     */
    public interface IDecodeInputStreamBuff {
        void on(int len, byte[] data, long p);
    }

    /**
     * Returns true to stop reading from the stream.
     */
    public interface IInputStreamBuff {
        boolean on(int len, byte[] data);
    }

    /**
     * Hook called from fill with each chunk's byte count; it does nothing in this class.
     */
    public void addCurrentBytes(long b) {
    }

    /**
     * Used when the size is unknown. A plain GET gives the size from Content-Length, and its body
     * fills the first segment. A non-200 reply or a coded error sleeps 8, then 12, then 16 ms
     * before the next try; after three tries RetryException is thrown.
     */
    public DownloadInfo getDownloadInfoWithoutSizeInfo(final RandomAccessFile raf, int tryCount) throws RetryException {
        --tryCount;
        if (tryCount < 0) {
            throw new RetryException(this.urlStr, this.pendingException.getAndSet(null), 1L);
        } else {
            try {
                // 8000 ms connect and 12000 ms read, unless the adaptive timeouts are already
                // higher.
                URLConnection httpConnection = this.openUrl(8000);
                int code = this.response(httpConnection);
                Object[] arr;
                if (code != 200) {
                    arr = new Object[]{this.url, code};
                    Logger2.logger.d("<h4xd6d> request %s with response code %s", arr);
                    sleep((long)((4 - tryCount) * 4));
                    return this.getDownloadInfoWithoutSizeInfo(raf, tryCount);
                } else {
                    long responseLength = (long)httpConnection.getContentLength();
                    this.fileSize.set(responseLength);

                    final DownloadInfo localInfo = this.getDownloadInfoFromMe(raf);
                    Iterator iterator = localInfo.segments.iterator();

                    while(iterator.hasNext()) {
                        final DownloadInfo.SegInfo segInfo = (DownloadInfo.SegInfo)iterator.next();
                        // The 200 response already streams from byte 0, so the segment that starts
                        // at 0 is filled from this connection instead of a new range request;
                        // downloadAll's workers take the rest.
                        if (segInfo.begin == 0L) {
                            // reuse the already opened connection for the first segment
                            localInfo.forceActive(segInfo);
                            this.asyncExec(() -> {
                                try {
                                    this.download(segInfo, httpConnection, raf);
                                } finally {
                                    localInfo.inactive(segInfo);
                                }

                            });
                            break;
                        }
                    }

                    return localInfo;
                }
            } catch (RetryException e) {
                // Rethrown as it is, so nested retries do not wrap one RetryException inside
                // another.
                throw e;
            } catch (__ErrorCodeException__ e) {
                this.pendingException.set(e);
                Object[] arr = new Object[0];
                Logger2.logger.f(e, "<h4xd6d>", arr);
                sleep((long)((4 - tryCount) * 4));
                return this.getDownloadInfoWithoutSizeInfo(raf, tryCount);
            }
        }
    }

    /**
     * Requires a known positive size; builds a fresh segment layout of segSize pieces and sets up
     * the temp file for it.
     */
    public DownloadInfo getDownloadInfoFromMe(RandomAccessFile raf) throws BytesException, FileException, FileSizeException {
        long fileSizeLong = this.fileSize.get();
        if (fileSizeLong <= 0L) {
            throw new FileSizeException("file size 0", 1L);
        } else {
            return DownloadInfo.initFrom(this.urlStr, this.hash, fileSizeLong, this.segSize).initFile(raf, fileSizeLong, true);
        }
    }

    public void beforeDownload(DownloadInfo info, RandomAccessFile raf) throws ParseZipEndException {
    }

    public void beforeComplete(boolean result, boolean interrupted, Throwable e, long reason) {
    }

    /**
     * REAL progress is downloaded bytes over total segment bytes. Example: two 1000-byte segments
     * with 500 and 250 done give 0.375. A stall makes FAKE grow with time: tick 20 at 64 ms gives
     * 128. Above 50000 FAKE is full.
     */
    public void onLoop(long inc, long interval, int tick, DownloadInfo info) throws FileException, StorageNotEnoughException {
        // Skipped once status is DEAD, INTERRUPT or an error state, so a stopped task reports no
        // further progress.
        if (this.status == Status.ACTIVE || this.status == Status.INACTIVE) {
            if (info != null) {
                long bFile = 0L;
                long bDown = 0L;

                DownloadInfo.SegInfo segInfo;
                for(Iterator iterator = info.segments.iterator(); iterator.hasNext(); bDown += segInfo.downloaded.get()) {
                    segInfo = (DownloadInfo.SegInfo)iterator.next();
                    bFile += segInfo.end - segInfo.begin;
                }

                this.progress.setPercent(DownloadProgress.Type.REAL, (double)bDown / (double)bFile);
            }

            long v = this.progress.getCurrent();
            if (v == this.lastProgressValue) {
                this.progress.set(DownloadProgress.Type.FAKE, (long)tick * interval / 10L);
            }

            if ((double)v > 50000.0D) {
                this.progress.setPercent(DownloadProgress.Type.FAKE, 1.0D);
            }

            this.onProgress(v);
        }
    }

    /**
     * Interrupts every live thread registered by fill. The copy-on-write set lets fill add or
     * remove threads while this loop runs.
     */
    private void interruptFillThreads() {
        try {
            Iterator iterator = this.fillThreads.iterator();

            while(iterator.hasNext()) {
                Thread thread = (Thread)iterator.next();
                if (thread.isAlive()) {
                    thread.interrupt();
                    Object[] arr = new Object[]{thread.getId(), thread.getName()};
                    Logger2.logger.i("<h4xd6d> interrupt thread %s %s", arr);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * A non-forced call within 5000 ms of the previous one does nothing. Otherwise every cached
     * HTTP connection is disconnected, errors ignored, and the list is cleared.
     */
    public void disconnect(boolean force) {
        synchronized(this.connectionCache) {
            try {
                long curr = System.currentTimeMillis();
                if (!force && curr - this.lastDisconnectTime < 0x1388L) {
                    return;
                }

                this.lastDisconnectTime = System.currentTimeMillis();
                Iterator iterator = this.connectionCache.iterator();

                while(iterator.hasNext()) {
                    URLConnection connection = (URLConnection)iterator.next();

                    try {
                        if (connection instanceof HttpURLConnection) {
                            ((HttpURLConnection)connection).disconnect();
                        }
                    } catch (Throwable e) {
                    }
                }

                this.connectionCache.clear();
                return;
            } catch (Throwable e) {
                Object[] arr = new Object[0];
                Logger2.logger.f(e, "<h4xd6d>", arr);
            }

        }
    }

    /**
     * Returns null for a null URL, a URL that is not a file: URL, or after cleanup; otherwise
     * opens each file once and reuses it.
     */
    public RandomAccessFile urlSrcRaf(URL url) throws FileNotFoundException {
        if (url == null) {
            return null;
        } else if (!url.getProtocol().equals("file")) {
            return null;
        } else {
            synchronized(this.urlSrcRafCache) {
                if (this.urlSrcCleaned) {
                    return null;
                } else {
                    if (!this.urlSrcRafCache.containsKey(url)) {
                        this.urlSrcRafCache.put(url, new RandomAccessFile(new File(url.getFile()), "r"));
                    }

                    return this.urlSrcRafCache.get(url);
                }
            }
        }
    }

    private URLConnection openUrl() throws NetException, InterruptException {
        return this.openUrl(this.connectTimeout.get(), this.readTimeout.get());
    }

    /**
     * The read timeout is 1.5 times the connect timeout; for example, 8000 gives 12000.
     */
    public URLConnection openUrl(int connectTimeout) throws NetException, InterruptException {
        return this.openUrl(connectTimeout, (int)(connectTimeout * 1.5));
    }

    private URLConnection openUrl(int connectTimeout, int readTimeout) throws NetException, InterruptException {
        try {
            long dT = System.currentTimeMillis();
            this.checkInterrupt();
            // Both values act only as floors. Example: asking for 8000 while the adaptive connect
            // timeout is 12096 uses 12096.
            connectTimeout = connectTimeout > this.connectTimeout.get() ? connectTimeout : this.connectTimeout.get();
            readTimeout = readTimeout > this.readTimeout.get() ? readTimeout : this.readTimeout.get();
            if (this.url.getProtocol().equals("file")) {
                return new FileURLConnection(this.url, this.urlSrcRaf(this.url));
            } else {
                final HttpURLConnection httpConnection = (HttpURLConnection)this.url.openConnection();
                this.checkInterrupt();
                // Added through asyncExec, so the registration is counted among the pool jobs
                // start0 waits for.
                this.asyncExec(() -> {
                    this.connectionCache.add(httpConnection);
                });
                // Asking for an uncompressed body keeps response bytes aligned with Range offsets
                // and file positions.
                httpConnection.setRequestProperty("Accept-Encoding", "identity");
                httpConnection.setRequestMethod("GET");
                httpConnection.setConnectTimeout(connectTimeout);
                httpConnection.setReadTimeout(readTimeout);
                dT = System.currentTimeMillis() - dT;
                if (dT > 200L) {
                    Object[] arr = new Object[]{dT};
                    Logger2.logger.d("<h4xd6d> openUrl cost:%s", arr);
                }

                return httpConnection;
            }
        } catch (IOException e) {
            throw new NetException(e, 1L);
        }
    }

    /**
     * A reply lowers the connect timeout by 1280 ms, down to 4000. A redirect stores its resolved
     * Location in url and urlStr and then fails, so the caller retries against the new target.
     * Failures raise the timeout by 4096 ms, up to 16000, and call netFailed.
     */
    public int response(URLConnection connection) throws NetException {
        try {
            int responseCode;
            long dT;
            if (connection instanceof HttpURLConnection) {
                dT = System.currentTimeMillis();
                HttpURLConnection httpConnection = (HttpURLConnection)connection;
                responseCode = httpConnection.getResponseCode();
                AtomicInteger timeout = this.connectTimeout;
                timeout.set(Math.max(timeout.get() - 1280, 4000));
                Object[] arr;
                if (REDIRECT_CODES.contains(responseCode)) {
                    String location = httpConnection.getHeaderField("Location");
                    if (location == null) {
                        throw new IOException("redirect " + responseCode + " without location");
                    }
                    // The Location is resolved against the current url, so a relative value such
                    // as "/b" keeps the current scheme and host.
                    URL target = new URL(this.url, location);
                    this.url = target;
                    this.urlStr = target.toString();
                    throw new IOException("redirect " + responseCode);
                } else {
                    dT = System.currentTimeMillis() - dT;
                    arr = new Object[]{dT};
                    Logger2.logger.i("<h4xd6d> response cost:%s", arr);
                    return responseCode;
                }
            } else if (!(connection instanceof FileURLConnection)) {
                throw new IOException("invalid connection type of " + connection.getClass());
            }
            responseCode = ((FileURLConnection)connection).getResponseCode();
            AtomicInteger timeout = this.connectTimeout;
            timeout.set(Math.max(timeout.get() - 1280, 4000));
            return responseCode;
        } catch (IOException e) {
            AtomicInteger timeout = this.connectTimeout;
            timeout.set(Math.min(timeout.get() + 4096, 16000));
            this.netFailed();
            throw new NetException(e, 1L);
        }
    }

    public void checkInterrupt() throws InterruptException {
        if (this.status == Status.INTERRUPT) {
            throw new InterruptException(1L);
        }
    }

    /**
     * Passes interrupt exceptions through unchanged; any other exception is dropped unless status
     * is INTERRUPT.
     */
    public void checkInterrupt(__ErrorCodeException__ e) throws InterruptException {
        if (e instanceof InterruptException) {
            throw (InterruptException)e;
        } else {
            this.checkInterrupt();
        }
    }

    /**
     * Hook for subclasses that need to transform downloaded bytes; here the bytes are left as
     * read.
     */
    public IDecodeInputStreamBuff getDecodeHandler() {
        return DO_NOT_DECODE;
    }

    public interface IRunner {
        void run() throws Throwable;
    }

    /**
     * A 50 MiB margin kept free on top of the bytes still to download.
     */
    private static final long SAVE_SPACE_SIZE = 52428800L;

    /**
     * Counted before submitting, so start0's wait sees the job even before it runs; the finally
     * block decrements it whatever r does.
     */
    public void asyncExec(final IRunner r) {
        this.activeDownloadAsyncThreadCount.incrementAndGet();
        async.execute(() -> {
            try {
                r.run();
            } catch (Throwable e) {
                e.printStackTrace();
                Object[] arr = new Object[0];
                Logger2.logger.f(e, "<h4xd6d>", arr);
            } finally {
                this.activeDownloadAsyncThreadCount.decrementAndGet();
            }

        });
    }

    /**
     * Returns whatever segment info DownloadInfo.tryGetFrom reads from the temp file; doDownload
     * treats null as nothing to resume.
     */
    public DownloadInfo tryGetDownloadInfoFromLocalFile(File tempFile, RandomAccessFile raf) {
        DownloadInfo localInfo = DownloadInfo.tryGetFrom(tempFile, raf);
        return localInfo;
    }

    /**
     * An unknown size needs a network request to learn it; a known size lets the segments be built
     * directly.
     */
    public DownloadInfo prepareDownloadInfo(RandomAccessFile raf) throws BytesException, FileException, RetryException, FileSizeException, InterruptException {
        return this.fileSize.get() <= 0L ? this.getDownloadInfoWithoutSizeInfo(raf, 3) : this.getDownloadInfoFromMe(raf);
    }

    /**
     * Example: a 200 MiB file at progress 25000 gives cur 0.25 and a need of 150 + 50 = 200 MiB;
     * free space at or below that throws. When fileSize is unknown, the queue proxy's total size
     * is used instead.
     */
    public void checkDiskStorageEnough(String tag) throws StorageNotEnoughException {
        long size = this.fileSize.get() > 0L ? this.fileSize.get() : this.queueTaskProxy.downloadTotalSize;
        long curProcess = this.progress.getCurrent() < this.outsideLastProgress.get() ? this.outsideLastProgress.get() : this.progress.getCurrent();
        float cur = (float)curProcess * 1.0F / 100000.0F;
        long needDownloadSize = (long)((float)size * (1.0F - cur)) + SAVE_SPACE_SIZE;
        long freeSpace = this.getInternalMemoryFreeSize();
        Object[] arr = new Object[]{cur, tag, size, needDownloadSize, freeSpace};
        Logger2.logger.a("<h4xd6d> curProcess:%s, tag:%s, fileSize:%s, needDownloadSize:%s, getInternalMemoryFreeSize:%s", arr);
        // getInternalMemoryFreeSize returns -233 when StatFs is unavailable, and the check is then
        // skipped.
        if (freeSpace != -233L) {
            if (needDownloadSize > 0L && needDownloadSize >= freeSpace) {
                throw new StorageNotEnoughException("no enough (" + tag + ") download fileSize=" + size + ", freeSize=" + freeSpace, 1L);
            }
        }
    }

    /**
     * Free bytes on the data partition: block size times available blocks.
     */
    private long getInternalMemoryFreeSize() {
        StatFs stat = this.statFs(Environment.getDataDirectory().getAbsolutePath());
        if (stat == null) {
            return -233L;
        } else {
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();
            return blockSize * availableBlocks;
        }
    }

    /**
     * Returns null for an empty path or when StatFs throws.
     */
    private StatFs statFs(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        } else {
            try {
                StatFs statFs = new StatFs(path);
                return statFs;
            } catch (Exception e) {
                return null;
            }
        }
    }
    static void startSyncTask(DownloadTask task) {
        task.startSync();
    }

    static void notifyInterrupted(DownloadTask task) {
        task.notifyInterrupted();
    }

    /** The decode step of data that is not encoded: nothing to do. */
    static void consumeBuffer(int len, byte[] data, long position) {
    }

    /**
     * Handed to the complete callback so the receiver decides whether to delete the temp file.
     */
    public void cleanupTempFile() {
        FileUtil.delete(this.tempFile);
    }

    /**
     * startSync0 sets ACTIVE from INACTIVE and DEAD in its finally block; stop() sets INTERRUPT,
     * and the poll loop sets DEAD on too many failures. REBUILD_TASK_ERROR and CHUNK_FILE_ERROR
     * become ZipRebuildException and ChunkFileException.
     */
    public enum Status {
        INACTIVE,
        ACTIVE,
        DEAD,
        INTERRUPT,
        REBUILD_TASK_ERROR,
        CHUNK_FILE_ERROR
    }

    /**
     * Retry state for a single fill call, shared by its recursive retries. bytesComplete counts
     * bytes already written, so a retry resumes after them.
     */
    public abstract static class FillCache {
        int retry = 5;
        int retryMax = 5;
        int bytesComplete = 0;

        public abstract URLConnection build() throws NetException, InterruptException;
    }

    public static class Builder extends DownloadTaskBuilder {
    }

    /**
     * Set by the doDownload job in start0 and thrown by startSync0 once the status checks pass.
     */
    volatile __ErrorCodeException__ doDownloadException;

    /**
     * When set, first-progress latency is measured from this time instead of startTime.
     */
    final Long outStartTime;
    final HashCalcTemplate hashCalc;
    final String hashContent;
    final Set<Thread> fillThreads;
    /**
     * Set by start0's poll loop when failures pass the limit; startSync0 then throws NetException.
     */
    volatile boolean isNetError;
    static {
        // HTTP 300-303, 307 and 308 are followed through their Location header.
        REDIRECT_CODES.add(300);
        REDIRECT_CODES.add(301);
        REDIRECT_CODES.add(302);
        REDIRECT_CODES.add(303);
        REDIRECT_CODES.add(307);
        REDIRECT_CODES.add(308);
    }
}
