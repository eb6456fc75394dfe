/*
 * Collects the settings for one download through chained setters, each of which returns this same
 * builder, and turns them into a DownloadTask in build(). Setters clamp numbers to floors (one
 * thread, 65536-byte segments, a file size of at least zero) and replace a null callback with a
 * default adapter, so onSpeed is the only callback that can reach the task as null. build() first
 * requires a save file that is not a directory and then parses the url. Every field except tag is
 * volatile, so values set on one thread are seen by a thread that later calls build().
 */
package com.meta.p4n.a3.p4n_c2e_s4w.d8r;


import androidx.annotation.Nullable;


import com.meta.p4n.a3.p4n_c2e_s4w.b2e.binary.hash.HashCalcTemplate;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.binary.hash.HashUtil;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.FileException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.InvalidException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.NotExistsException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.NullException;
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

import logging.Logger2;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Locale;

public class DownloadTaskBuilder implements IDownloadTaskBuilder {
    /**
     * 786432 bytes is 12 × 65536 (768 KiB); DownloadZipInfo also uses it to cap the first chunk of
     * a zip.
     */
    public static final long DEFAULT_SEG_SIZE = 786432L;
    public static final int DEFAULT_THREAD_COUNT = 3;
    /**
     * Same value as the 2L code that every exception in this builder carries.
     */
    public static final long ERROR_CODE = 2L;
    /**
     * Floor enforced by segSize(), which repeats it as a literal.
     */
    private static final long MIN_SEG_SIZE = 65536L;
    private static final int MIN_THREAD_COUNT = 1;
    /**
     * queue, queueOnlyKey, queuePriority and downloadTotalSize are only written together, by
     * setQueue.
     */
    volatile int queuePriority;
    volatile int threadCount = 3;
    Object tag = null;
    volatile File saveFile = null;
    volatile HashCalcTemplate hashCalc = null;
    volatile IDownloadCheckHash onCheckHash = new DownloadCallbackAdapter();
    volatile IDownloadComplete onComplete = new DownloadCompleteAdapter();
    volatile IDownloadCrashHandler crashHandler = new CrashCallback();
    volatile IDownloadFakeInterrupt onInterrupt = new DownloadFakeInterruptAdapter();
    volatile IDownloadProgress onProgress = new ProgressCallback();
    volatile IDownloadSpeed onSpeed = null;
    volatile IDownloadFirstProgress onFirstProgress = new DownloadFirstProgressAdapter();
    volatile IDownloadQueue queue = null;
    volatile String queueOnlyKey = null;
    volatile String hashContent = null;
    volatile String hash = null;
    volatile String url = null;
    /**
     * Boxed so that null means setStatistics was never called.
     */
    volatile Long startTimeMs = null;
    volatile long downloadTotalSize = 0;
    /**
     * Stored on a 0–100000 scale by lastProgress(progress, total), not as a byte count.
     */
    volatile long lastProgress = 0L;
    volatile long segSize = 786432L;
    volatile long fileSize = 0;

    @Override
    public IDownloadTask build() throws FileException, NullException, InvalidException {
        // Runs before the URL is parsed, so a missing or directory save file is reported ahead of
        // a bad url.
        checkSaveFile();
        try {
            // The builder passes itself as well as every setting; the argument order has to match
            // DownloadTask's constructor.
            return new DownloadTask(this, new URL(url), url, hash, saveFile, fileSize,
                    threadCount, segSize, lastProgress, startTimeMs, hashCalc,
                    hashContent, queue, queueOnlyKey, queuePriority, downloadTotalSize,
                    onCheckHash, onComplete, onInterrupt, onProgress, onSpeed,
                    onFirstProgress, crashHandler);
        } catch (IOException e) {
            // A malformed url surfaces as InvalidException with code 2, not as an IOException.
            throw new InvalidException(e, 2L);
        }
    }

    @Override
    public IDownloadTaskBuilder checkHash(IDownloadCheckHash checkHash) {
        // A null argument resets the check to the default adapter instead of storing null.
        onCheckHash = checkHash == null
                ? new DownloadCallbackAdapter()
                : checkHash;
        return this;
    }

    public void checkSaveFile() throws NullException, FileException {
        if (saveFile == null) {
            throw new NullException("saveFile is null", 2L);
        }

        if (saveFile.isDirectory()) {
            throw new FileException("saveFile is a directory", 2L);
        }
    }

    @Override
    public IDownloadTaskBuilder fileSize(long size) {
        // A negative size is stored as 0, the same as the default.
        fileSize = Math.max(0, size);
        return this;
    }

    @Override
    public IDownloadTaskBuilder hash(@Nullable String value) {
        hash = value;
        return this;
    }

    @Override
    public IDownloadTaskBuilder lastProgress(final long progress, final long total) throws InvalidException {
        // A total of 0 would divide by zero below, and a negative total would flip the sign.
        if (total < 1) {
            throw new InvalidException("total value can not less than 1", 2L);
        }

        final long p;
        if (progress < 0) {
            p = 0;
        } else p = progress > total ? total : progress;

        // Progress is clamped to [0, total] and scaled. For example, 250 of 1000 gives 0.25 ×
        // 100000 = 25000, and 1500 of 1000 is clamped to 1000, giving 100000.
        this.lastProgress = (long) (100000D * (((double) p) / total));
        return this;
    }

    @Override
    public IDownloadTaskBuilder saveFile(File file) throws NullException {
        if (file == null) {
            throw new NullException("saveFile is null", 2L);
        }

        this.saveFile = file;
        Logger2.instance.i("<h4xd6d> now set save file to %s src is %s", this.saveFile, url);
        return this;
    }

    @Override
    public IDownloadTaskBuilder segSize(long size) {
        // For example, a request of 1000 bytes becomes 65536.
        this.segSize = Math.max(65536L, size);
        return this;
    }

    @Override
    public IDownloadTaskBuilder setCrashHandler(IDownloadCrashHandler handler) {
        // Unlike the other callback setters, null keeps the current handler rather than resetting
        // it to a default.
        if (handler != null) {
            this.crashHandler = handler;
        }
        return this;
    }

    @Override
    public IDownloadTaskBuilder setQueue(
            IDownloadQueue queue, String tag,
            int priority, long totalSize
    ) {
        // With a null or empty tag, all four values are ignored and queue stays null.
        if (tag != null && tag.length() != 0) {
            this.queue = queue;
            queueOnlyKey = tag;
            queuePriority = priority;
            downloadTotalSize = totalSize;
        }
        return this;
    }

    @Override
    public IDownloadTaskBuilder setStatistics(long startTimeMs) {
        this.startTimeMs = startTimeMs;
        return this;
    }

    @Override
    public IDownloadTaskBuilder setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public IDownloadTaskBuilder threadCount(int count) {
        // Zero or negative counts become 1.
        threadCount = Math.max(1, count);
        return this;
    }

    @Override
    public IDownloadTaskBuilder url(String url) {
        this.url = url;
        return this;
    }

    @Override
    public IDownloadTaskBuilder verifyHash(String hashName, String hashValue) throws __ErrorCodeException__ {
        // The name is looked up in HashUtil, and a null result means the algorithm is unknown.
        HashCalcTemplate calc = HashUtil.ANY(hashName);
        if (calc == null) {
            throw new NotExistsException("hash " + hashName + " not exists", 2L);
        }

        if (!calc.valid(hashValue)) {
            throw new InvalidException("hash " + hashValue + " invalid of " + hashName, 2L);
        }

        this.hashCalc = calc;
        // Lower-cased with a fixed locale so the stored value does not depend on the device's
        // default locale.
        this.hashContent = hashValue.toLowerCase(Locale.ENGLISH);
        return this;
    }

    @Override
    public IDownloadTaskBuilder whenComplete(IDownloadComplete onComplete) {
        this.onComplete = onComplete == null
                ? new DownloadCompleteAdapter()
                : onComplete;
        return this;
    }

    @Override
    public IDownloadTaskBuilder whenFakeInterrupt(IDownloadFakeInterrupt onInterrupt) {
        this.onInterrupt = onInterrupt == null
                ? new DownloadFakeInterruptAdapter()
                : onInterrupt;
        return this;
    }

    @Override
    public IDownloadTaskBuilder whenFirstProgress(IDownloadFirstProgress onFirstProgress) {
        this.onFirstProgress = onFirstProgress == null
                ? new DownloadFirstProgressAdapter()
                : onFirstProgress;
        return this;
    }

    @Override
    public IDownloadTaskBuilder whenProgress(IDownloadProgress progress) {
        this.onProgress = progress == null
                ? new ProgressCallback()
                : progress;
        return this;
    }

    @Override
    public IDownloadTaskBuilder whenSpeedMessage(IDownloadSpeed listener) {
        // No default is substituted, so onSpeed may stay null.
        this.onSpeed = listener;
        return this;
    }

    /** Default crash handling: the exception is only logged. */
    public static void defaultCrashCatch(String position, Throwable e) {
        Logger2.logger.f(e, "<h4xd6d> crash at %s", position);
    }

    /** Default progress: only logged. */
    public static void defaultProgress(long total, long current) {
        Logger2.logger.v("<h4xd6d> progress %s/%s", current, total);
    }

    /** Default hash check: only logged (the task itself compares the hashes). */
    public static void defaultCheckHash(String localHash, String expectHash) {
        Logger2.logger.d("<h4xd6d> check hash %s expect %s", localHash, expectHash);
    }
}
