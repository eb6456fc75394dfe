package com.meta.p4n.a3.p4n_c2e_s4w.v5l.i7r.interfaces;

import java.io.File;

/** Prepares (optimizes) the dex code of an installed package and checks it. */
public interface IClassesDex {
    void clearCache(String targetPackageName, File privateDataDir);

    boolean fast(String targetPackageName, File targetPackageApkDir, File privateOatFilesDir);

    boolean finalCheck(String targetPackageName, File targetPackageApkDir, File privateOatFilesDir);

    boolean opt(String targetPackageName, File targetPackageApkDir, File privateOatFilesDir);
}
