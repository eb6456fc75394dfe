package com.meta.p4n.a3.p4n_c2e_s4w.v5l.i7r.interfaces;

/** The runtime that compiles dex code for the virtual space (the virtual core provides it). */
public interface IDexOptimizer {
    boolean dex2oat(String dexSrc, String dexDst, boolean onlyOat);

    /** The path the dex of a package is read from instead of its apk path, or null. */
    String appendPackageForXRedirectIO(String packageName, String apkPath);

    void disableLocalDex2OatRedirect();
}
