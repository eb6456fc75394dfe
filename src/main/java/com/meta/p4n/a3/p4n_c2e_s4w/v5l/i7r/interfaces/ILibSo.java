package com.meta.p4n.a3.p4n_c2e_s4w.v5l.i7r.interfaces;

import java.io.File;

/** Extracts the native libraries of an installed package and checks them. */
public interface ILibSo {
    void clearCache(String targetPackageName, File privateDataDir);

    boolean unzip(String targetPackageName, String targetPackageApkName, File targetPackageApkDir);

    boolean finalCheck(String targetPackageName, String targetPackageApkName, File targetPackageApkDir);
}
