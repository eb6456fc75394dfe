/*
 * Extends the download task builder for zip downloads by redeclaring most base setters with this
 * narrower return type, so a chain keeps the zip-only methods within reach. Beyond the base
 * options it adds hooks for pre-chunk completion, chunk completion, a final check and rebuild
 * completion. It also adds methods for pre-chunk filters, rebuild filters and chunk priorities.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces;

import androidx.annotation.Nullable;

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

public interface IDownloadZipTaskBuilder extends IDownloadTaskBuilder {
    /**
     * Each redeclared method is a covariant override returning IDownloadZipTaskBuilder, so
     * url(...) followed by whenZipChunkComplete(...) compiles. setCrashHandler and build are not
     * redeclared here, so calling setCrashHandler drops the chain back to the base builder type
     * and the zip-only methods are no longer callable without a cast.
     */
    IDownloadZipTaskBuilder url(String url);
    IDownloadZipTaskBuilder setStatistics(long timeThreshold);
    /**
     * verifyHash, saveFile and lastProgress declare Exception just like their base
     * counterparts.
     */
    IDownloadZipTaskBuilder verifyHash(String hash, String timestamp) throws Exception;
    IDownloadZipTaskBuilder threadCount(int count);
    IDownloadZipTaskBuilder saveFile(File file) throws Exception;
    IDownloadZipTaskBuilder fileSize(long size);
    IDownloadZipTaskBuilder hash(@Nullable String hash);
    IDownloadZipTaskBuilder lastProgress(long progress,long total) throws Exception ;
    IDownloadZipTaskBuilder segSize(long size);
    IDownloadZipTaskBuilder checkHash(IDownloadCheckHash checkHash);
    IDownloadZipTaskBuilder whenProgress(IDownloadProgress progress);
    IDownloadZipTaskBuilder whenFirstProgress(IDownloadFirstProgress progress);
    IDownloadZipTaskBuilder whenSpeedMessage(IDownloadSpeed speedMessage);
    IDownloadZipTaskBuilder whenComplete(IDownloadComplete complete);
    IDownloadZipTaskBuilder whenFakeInterrupt(IDownloadFakeInterrupt interrupt) ;
    IDownloadZipTaskBuilder setQueue(IDownloadQueue queue, String pkgName, int priority, long timestamp);
    IDownloadZipTaskBuilder setTag(Object tag);

    /**
     * These zip-only methods exist only on this interface, so the builder has to be typed as
     * IDownloadZipTaskBuilder, for example by calling them before setCrashHandler. Callbacks are
     * passed through when/on methods and filters and priorities through add methods.
     */
    IDownloadZipTaskBuilder whenZipPreChunkComplete(IDownloadZipPreChunkComplete preChunkComplete);
    IDownloadZipTaskBuilder whenZipChunkComplete(IDownloadZipChunkComplete chunkComplete);
    IDownloadZipTaskBuilder whenFinalCheck(IDownloadZipFinalCheck finalCheck);
    IDownloadZipTaskBuilder addZipPreChunkFilter(IDownloadZipPreChunkFilter preChunkFilter);
    IDownloadZipTaskBuilder addZipRebuildFilter(IDownloadZipRebuildFilter rebuildFilter);
    IDownloadZipTaskBuilder onRebuildComplete(IDownloadZipRebuildComplete rebuildComplete);
    IDownloadZipTaskBuilder addZipChunkPriority(IDownloadZipPriority chunk);
}
