/*
 * Contract between a streamed APK install and the installer for one package. Fluent setters
 * configure it, the zip filter callbacks select and route entries, onRebuildComplete handles each
 * rebuilt file, and forceCheck verifies the result.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.v5l.i7r.interfaces;

import android.content.pm.Signature;

import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.__ErrorCodeException__;

import java.io.File;
import java.util.Set;

public interface INetInstaller {
    boolean isFullLib();

    File getBaseApk();

    void forceCheck() throws __ErrorCodeException__;

    Signature[] getSig();

    INetInstaller setPackageName(String packageName);

    INetInstaller setBaseApkDir(File baseApkDir);

    INetInstaller setExceptionHandler(ExceptionHandler exceptionHandler);

    boolean addZipPreChunkFilter(String path);

    void whenZipPreChunkComplete(Set<String> soEntries);

    int addZipChunkPriority(String path);

    File addZipRebuildFilter(String path);

    void localPrepare(File localBaseApkDir);

    void onRebuildComplete(File zip);

}
