/*
 * Collects settings for a zip download task and creates the task in build. The shared setters
 * inherited from DownloadTask.Builder are overridden only to return this builder's type, so one
 * chain can mix shared and zip-specific calls. Each zip callback starts as a static no-op default,
 * and each zip setter maps null back to that default. As a result, build never passes a null zip
 * callback to the DownloadZipTask constructor. build checks the save file, parses the URL and
 * hands every collected field over in one call.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.d8r;

import androidx.annotation.Nullable;

import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.FileException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.InvalidException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.NullException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.__ErrorCodeException__;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadQueue;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadTask;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadTaskBuilder;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadZipTaskBuilder;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadCheckHash;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadComplete;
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
import java.net.URL;
import java.util.Set;

public class DownloadZipTaskBuilder extends DownloadTask.Builder implements IDownloadZipTaskBuilder{

    /**
     * Error code attached to the InvalidException that build throws on an IOException, including a
     * MalformedURLException from parsing the URL.
     */
    public final static long ERROR_CODE = 5;

    /**
     * Shared no-op defaults: priority 0 for every segment URL, no rebuild file (null), no
     * pre-chunk filtered out (false), and the remaining callbacks do nothing.
     */
    private final static IDownloadZipPriority priorityGetterEmpty=(segUrl)->0;
    private final static IDownloadZipChunkComplete onZipChunkCompleteEmpty=(String zipFileAbsPath, long rebuildFileSize, long zipChunkSize)->{};
    private final static IDownloadZipRebuildFilter zipRebuildFilterEmpty=(sourceFilePath) -> null;
    private final static IDownloadZipRebuildComplete onRebuildCompleteEmpty = (File inputStream)->{};
    private final static IDownloadZipPreChunkFilter zipPreChunkFilterEmpty=(url)->false;
    /**
     * The pre-chunk default is a DownloadCallbackAdapter; its handle routes to handlePreChunkSet
     * below, which does nothing.
     */
    private final static IDownloadZipPreChunkComplete onZipPreChunkCompleteEmpty= new DownloadCallbackAdapter();
    private final static IDownloadZipFinalCheck onFinalCheckEmpty=()->{};
    /**
     * Volatile, so a value set on one thread is visible to a thread that later calls build.
     */
    private volatile IDownloadZipPriority priorityGetter;
    private volatile IDownloadZipChunkComplete onZipChunkComplete;
    private volatile IDownloadZipRebuildFilter zipRebuildFilter;
    private volatile IDownloadZipRebuildComplete onRebuildComplete;
    private volatile IDownloadZipPreChunkFilter zipPreChunkFilter;
    private volatile IDownloadZipPreChunkComplete onZipPreChunkComplete;
    private volatile IDownloadZipFinalCheck onFinalCheck;


    /**
     * Installs every default so all zip callback fields are non-null before any setter or build
     * runs.
     */
    public DownloadZipTaskBuilder(){
        priorityGetter= priorityGetterEmpty;
        onZipChunkComplete=onZipChunkCompleteEmpty;
        zipRebuildFilter= zipRebuildFilterEmpty;
        onRebuildComplete= onRebuildCompleteEmpty;
        zipPreChunkFilter= zipPreChunkFilterEmpty;
        onZipPreChunkComplete= onZipPreChunkCompleteEmpty;
        onFinalCheck=onFinalCheckEmpty;
    }


    /**
     * Each override calls the DownloadTask.Builder version and returns this as
     * IDownloadZipTaskBuilder, which keeps the zip-specific setters reachable in a chain.
     * Validation and storage happen in the superclass.
     */
    @Override
    public IDownloadZipTaskBuilder checkHash(IDownloadCheckHash val) {
        super.checkHash(val);
        return this;
    }

    @Override
    public IDownloadZipTaskBuilder segSize(long val) {
        super.segSize(val);
        return this;
    }

    @Override
    public IDownloadZipTaskBuilder lastProgress(long lastProgress, long startTimeMs) throws InvalidException {
        super.lastProgress(lastProgress,startTimeMs);
        return this;
    }

    @Override
    public IDownloadZipTaskBuilder threadCount(int val) {
        super.threadCount(val);
        return this;
    }

    @Override
    public IDownloadZipTaskBuilder verifyHash(String val, String hashString) throws __ErrorCodeException__ {
        super.verifyHash(val,hashString);
        return this;
    }

    @Override
    public IDownloadZipTaskBuilder hash(@Nullable String val) {
        super.hash(val);
        return this;
    }

    @Override
    public IDownloadZipTaskBuilder saveFile(File val) throws NullException {
        super.saveFile(val);
        return this;
    }

    @Override
    public IDownloadZipTaskBuilder whenProgress(IDownloadProgress val) {
        super.whenProgress(val);
        return this;
    }

    @Override
    public IDownloadZipTaskBuilder whenFirstProgress(IDownloadFirstProgress progress){
        super.whenFirstProgress(progress);
        return this;
    }

    @Override
    public IDownloadZipTaskBuilder fileSize(long val) {
        super.fileSize(val);
        return this;
    }

    @Override
    public IDownloadZipTaskBuilder whenFakeInterrupt(IDownloadFakeInterrupt val) {
        super.whenFakeInterrupt(val);
        return this;
    }

    @Override
    public IDownloadZipTaskBuilder whenSpeedMessage(IDownloadSpeed msg) {
        super.whenSpeedMessage(msg);
        return this;
    }

    /**
     * build later parses the string stored here with new URL and also passes it on unparsed.
     */
    @Override
    public IDownloadZipTaskBuilder url(String url) {
        super.url(url);
        return this;
    }


    @Override
    public IDownloadZipTaskBuilder whenComplete(IDownloadComplete onComplete) {
        super.whenComplete(onComplete);
        return this;
    }

    @Override
    public IDownloadZipTaskBuilder setStatistics(long statisticsFromTaskId) {
        super.setStatistics(statisticsFromTaskId);
        return this;
    }

    /**
     * The superclass stores all four queue values, and build hands them to DownloadZipTask.
     */
    @Override
    public IDownloadZipTaskBuilder setQueue(IDownloadQueue queue, String queueOnlyKey, int priority, long downloadTotalSize) {
        super.setQueue(queue, queueOnlyKey, priority, downloadTotalSize);
        return this;
    }

    /**
     * Returns the zip builder type, so a chain continued after this call keeps the zip-specific
     * setters.
     */
    @Override
    public IDownloadZipTaskBuilder setTag(Object tag) {
        super.setTag(tag);
        return this;
    }

    @Override
    public IDownloadTask build() throws FileException, InvalidException, NullException {
        // Runs first, so a save-file problem is reported before the URL is parsed or the task is
        // created.
        checkSaveFile();
        try {
            // Inherited fields such as url, hash, queue and crashHandler are read as they stand at
            // this call. A MalformedURLException from new URL, or any IOException from the
            // constructor, is turned into an InvalidException with ERROR_CODE 5.
            return new DownloadZipTask(
                    this,
                    new URL(url),
                    url,
                    hash,
                    saveFile,
                    fileSize,
                    threadCount,
                    segSize,
                    lastProgress,
                    startTimeMs,
                    hashCalc,
                    hashContent,
                    queue,
                    queueOnlyKey,
                    queuePriority,
                    downloadTotalSize,
                    zipPreChunkFilter,
                    onZipPreChunkComplete,
                    priorityGetter,
                    onZipChunkComplete,
                    zipRebuildFilter,
                    onRebuildComplete,
                    onCheckHash,
                    onComplete,
                    onInterrupt,
                    onProgress,
                    onSpeed,
                    onFinalCheck,
                    onFirstProgress,
                    crashHandler
            );
        } catch (IOException e) {
            throw new InvalidException(e,ERROR_CODE);
        }
    }


    /**
     * Passing null restores the default of priority 0 for every URL instead of storing null.
     */
    @Override
    public IDownloadZipTaskBuilder addZipChunkPriority(IDownloadZipPriority val) {
        this.priorityGetter=val==null?priorityGetterEmpty:val;
        return this;
    }

    /**
     * Null restores the adapter default, which ignores the file set.
     */
    @Override
    public IDownloadZipTaskBuilder whenZipPreChunkComplete(IDownloadZipPreChunkComplete val) {
        this.onZipPreChunkComplete=val==null?onZipPreChunkCompleteEmpty:val;
        return this;
    }

    /**
     * Null restores the default, which ignores the path and both sizes.
     */
    @Override
    public IDownloadZipTaskBuilder whenZipChunkComplete(IDownloadZipChunkComplete val) {
        this.onZipChunkComplete=val==null?onZipChunkCompleteEmpty:val;
        return this;
    }

    /**
     * Null restores the default filter, which returns no rebuild file for any source path.
     */
    @Override
    public IDownloadZipTaskBuilder addZipRebuildFilter(IDownloadZipRebuildFilter val) {
        this.zipRebuildFilter=val==null?zipRebuildFilterEmpty:val;
        return this;
    }

    /**
     * Null restores the default, which ignores the rebuilt file.
     */
    @Override
    public IDownloadZipTaskBuilder onRebuildComplete(IDownloadZipRebuildComplete val) {
        this.onRebuildComplete=val==null? onRebuildCompleteEmpty :val;
        return this;
    }

    @Override
    public IDownloadZipTaskBuilder addZipPreChunkFilter(IDownloadZipPreChunkFilter val) {
        // Null restores the default, which filters out no chunk.
        this.zipPreChunkFilter=val==null?zipPreChunkFilterEmpty:val;
        return this;
    }

    /**
     * sets the final check callback
     * @param val final check callback, null restores the no-op default
     * @return this
     */
    @Override
    public IDownloadZipTaskBuilder whenFinalCheck(IDownloadZipFinalCheck val) {
        this.onFinalCheck=val==null?onFinalCheckEmpty:val;
        return this;
    }







    // static entry points of the default no-op callbacks
    public static void handlePreChunkSet(Set<File> fileSet) {emptyPreChunkComplete(fileSet);}
    /**
     * Static counterparts of the lambda defaults above: they return 0, null or false, or do
     * nothing, and never use their arguments.
     */
    private static int emptyChunkPriority(String segUrl) {return 0;}
    private static void emptyZipChunkComplete(String zipFileAbsPath, long rebuildFileSize, long zipChunkSize) {}
    private static File emptyRebuildFile(String srcFileUrl) {return null;}
    private static void emptyRebuildComplete(final File destFile) {}
    private static boolean emptyPreChunkFilter(String segUrl) {return false;}
    private static void emptyPreChunkComplete(Set<File> fileSet) {}
    private static void emptyFinalCheck() {}    
    /**
     * The public entry points forward to the empty bodies, so their only effect is the return
     * value: getChunkPriority gives 0, filterPreChunk gives false and resolveRebuildFile gives
     * null. This method reorders its arguments into emptyZipChunkComplete's path-first order.
     */
    public static void notifyZipChunkComplete(long rebuildFileSize, long zipChunkSize, String zipFileAbsPath) { emptyZipChunkComplete(zipFileAbsPath, rebuildFileSize, zipChunkSize);}
    public static boolean filterPreChunk(String fixUrl) {return emptyPreChunkFilter(fixUrl);}
    public static void runFinalCheck() {emptyFinalCheck();}
    public static void notifyRebuildComplete(final File output) {emptyRebuildComplete(output);}
    public static @Nullable File resolveRebuildFile(String sourceUrl) {return emptyRebuildFile(sourceUrl);}
    public static int getChunkPriority(String chunkUrl) {return emptyChunkPriority(chunkUrl);}

}
