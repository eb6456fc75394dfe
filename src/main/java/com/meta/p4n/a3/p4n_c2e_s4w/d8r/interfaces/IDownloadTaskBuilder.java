/*
 * Declares a fluent builder for one download task in which every setter returns the builder, so
 * calls chain and end in build(), which yields the IDownloadTask. The URL, save file, thread
 * count, size, segment size, hash and resume progress describe the transfer. Callbacks cover
 * progress, first progress, speed, completion, hash checking, crashes and fake interrupts.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces;

import androidx.annotation.Nullable;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadCheckHash;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadComplete;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadCrashHandler;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadFakeInterrupt;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadFirstProgress;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadProgress;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadSpeed;

import java.io.File;

public interface IDownloadTaskBuilder {
    IDownloadTaskBuilder url(String url);
    /**
     * verifyHash, saveFile, lastProgress and build declare Exception, so any chain that uses one
     * of them must sit in a try block or a method that throws.
     */
    IDownloadTaskBuilder verifyHash(String hash, String timestamp) throws Exception;
    IDownloadTaskBuilder threadCount(int count);
    IDownloadTaskBuilder saveFile(File file) throws Exception;
    IDownloadTaskBuilder fileSize(long size);
    /**
     * The hash parameter is annotated as nullable.
     */
    IDownloadTaskBuilder hash(@Nullable String hash);
    IDownloadTaskBuilder lastProgress(long progress, long total) throws Exception;
    IDownloadTaskBuilder segSize(long size);
    IDownloadTaskBuilder checkHash(IDownloadCheckHash checkHash);
    IDownloadTaskBuilder whenProgress(IDownloadProgress progress);
    IDownloadTaskBuilder whenFirstProgress(IDownloadFirstProgress progress);
    IDownloadTaskBuilder whenSpeedMessage(IDownloadSpeed speedMessage);
    IDownloadTaskBuilder whenComplete(IDownloadComplete complete);
    IDownloadTaskBuilder setTag(Object tag);
    IDownloadTaskBuilder setStatistics(long timeThreshold);

    /**
     * Ties the task to an IDownloadQueue and passes along a package name, a priority and a
     * timestamp.
     */
    IDownloadTaskBuilder setQueue(IDownloadQueue queue, String pkgName, int priority, long timestamp);


    IDownloadTaskBuilder setCrashHandler(IDownloadCrashHandler crashHandler);
    IDownloadTaskBuilder whenFakeInterrupt(IDownloadFakeInterrupt interrupt) ;
    IDownloadTask build() throws Exception;
}
