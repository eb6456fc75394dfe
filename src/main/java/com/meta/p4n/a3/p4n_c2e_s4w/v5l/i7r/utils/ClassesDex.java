/*
 * Prepares the compiled form of a package's base.apk in a private folder, and skips the work when
 * a sidecar record shows the earlier output is still intact. Each entry point on instance builds
 * the source path and an output name from OPT_NAME_FMT, then calls op. op reads the ".opi" record
 * beside the output and asks an ICheck whether it still holds; if not, it calls loadWithFallback.
 * That path deletes old output, compiles through dexOptimizer on ART or loads through DexFile
 * otherwise, then records the source size and the size of each output file with the same package
 * name. The static dexOptimizer must be set through setDexOptimizer for redirection and dex2oat to
 * happen at all.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.v5l.i7r.utils;

import com.meta.p4n.a3.p4n_c2e_s4w.b2e.file.FileUtil;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.FileException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.__ErrorCodeException__;
import com.meta.p4n.serial.MySer;
import com.meta.p4n.serial.Ser;
import com.meta.p4n.a3.p4n_c2e_s4w.v5l.i7r.interfaces.IClassesDex;
import com.meta.p4n.a3.p4n_c2e_s4w.v5l.i7r.interfaces.IDexOptimizer;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import logging.Logger2;

public class ClassesDex {
    private static final String OPT_PREFIX = "data@app@";
    private static final String OPT_SUFFIX = "-1@base.apk@classes";
    private static final String EXT = ".opi";
    private static final String OPT_EXT = ".dex";
    private static final String OPT_NAME_FMT = String.format(Locale.ENGLISH, "%s%s%s%s", OPT_PREFIX, "%s", OPT_SUFFIX, OPT_EXT);
    /**
     * The three build methods differ only in their check and onlyOat flag: fast checks source and
     * output sizes with onlyOat true, finalCheck checks output sizes only, and opt checks both
     * with onlyOat false.
     */
    public static IClassesDex instance = new IClassesDex() {
        @Override
        public void clearCache(String targetPackageName, File privateDataDir) {
            // Deletes only the ".opi" record, built here under privateDataDir, and leaves outputs
            // in place, so the next op call finds no record and rebuilds.
            File dexOut = new File(privateDataDir, String.format(OPT_NAME_FMT, targetPackageName));
            ClassesDex.clearInfo(dexOut);
        }

        @Override
        public boolean fast(String targetPackageName, File targetPackageApkDir, File privateOatFilesDir) {
            File dexSrc = new File(targetPackageApkDir, targetPackageName + "/base.apk");
            File dexDst = new File(privateOatFilesDir, String.format(OPT_NAME_FMT, targetPackageName));
            try {
                return ClassesDex.op(targetPackageName, dexSrc, dexDst, true, new ICheck() {
                    @Override
                    public boolean is(OpInfo info) {
                        return info.isOk(dexSrc, dexDst);
                    }
                });
            } catch (Exception e) {
                // Any failure from op, such as the FileException raised when the output cannot be
                // prepared, is printed and reported as false.
                e.printStackTrace();
                return false;
            }
        }

        @Override
        public boolean finalCheck(String targetPackageName, File targetPackageApkDir, File privateOatFilesDir) {
            File dexSrc = new File(targetPackageApkDir, targetPackageName + "/base.apk");
            File dexDst = new File(privateOatFilesDir, String.format(OPT_NAME_FMT, targetPackageName));
            try {
                // Only output sizes are compared here, so a base.apk whose length has changed
                // still passes if every recorded output file keeps its length.
                return ClassesDex.op(targetPackageName, dexSrc, dexDst, false, new ICheck() {
                    @Override
                    public boolean is(OpInfo info) {
                        return info.isOk(dexDst);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        public boolean opt(String targetPackageName, File targetPackageApkDir, File privateOatFilesDir) {
            File dexSrc = new File(targetPackageApkDir, targetPackageName + "/base.apk");
            File dexDst = new File(privateOatFilesDir, String.format(OPT_NAME_FMT, targetPackageName));
            try {
                return ClassesDex.op(targetPackageName, dexSrc, dexDst, false, new ICheck() {
                    @Override
                    public boolean is(OpInfo info) {
                        return info.isOk(dexSrc, dexDst);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    };
    /**
     * Null until setDexOptimizer runs; every use checks for null first.
     */
    private static IDexOptimizer dexOptimizer;
    /**
     * Passed with each FileException raised when FileUtil.preWrite rejects the output path.
     */
    private static final long ERROR_CODE = 7;

    public static class OpInfo extends MySer {
        @Ser(name = "s2S3")
        private long srcSize;
        @Ser(key = String.class, name = "f2S3M2", value = Long.class)
        private final Map<String/*dst dex name*/, Long> fileSizeMap = new HashMap<>();

        private OpInfo() {
        }

        /**
         * Fails first when the source length differs, for example when an updated base.apk has a
         * new size, and then checks the outputs.
         */
        private boolean isOk(File dexSrc, File dexDst) {
            if (dexSrc.length() != srcSize) {
                Logger2.printer.d("<h4xd6d> dexSrc length %s != srcSize %s", dexSrc.length(), srcSize);
                return false;
            }
            return isOk(dexDst);
        }

        /**
         * An empty map never counts as valid, and a recorded size of 0 is rejected. A missing file
         * reports length 0, so it can never match a recorded size. Only lengths are compared, so a
         * change of contents that keeps the length still passes.
         */
        private boolean isOk(File dexDst) {
            if (fileSizeMap.size() == 0) {
                Logger2.printer.d("<h4xd6d> file size map empty!");
                return false;
            }
            final File parent = dexDst.getParentFile();
            if (parent == null) {
                Logger2.printer.d("<h4xd6d> dexDst parent dir null");
                return false;
            }
            for (Map.Entry<String, Long> mapEntry : fileSizeMap.entrySet()) {
                final String dexName = mapEntry.getKey();
                long size = mapEntry.getValue();
                if (size == 0) {
                    Logger2.printer.d("<h4xd6d> file:%s size=0!!", dexName);
                    return false;
                }
                File dexFile = new File(parent, dexName);
                if (dexFile.length() != size) {
                    Logger2.printer.d("<h4xd6d> file:%s size not equals %s != %s", dexName, size, dexFile.length());
                    return false;
                }
            }
            return true;
        }

        /**
         * Both fields are types the serializer writes itself, so these hooks throw if they are
         * ever reached.
         */
        @Override
        public void onSpecialRead(MyReader reader, SerField field) throws IOException {
            throw new IOException("no need to special read");
        }

        @Override
        public void onSpecialWrite(MyWriter writer, SerField field) throws IOException {
            throw new IOException("no need to special write");
        }
    }

    /**
     * Returning true means the record still describes usable output, and op then skips the
     * rebuild.
     */
    public interface ICheck {
        boolean is(OpInfo info);
    }

    /**
     * Returns true when there is no record, and false only when deleting an existing record fails.
     */
    private static boolean clearInfo(File dexDst) {
        File file = new File(dexDst + EXT);
        if (file.isFile()) return file.delete();
        return true;
    }

    /**
     * With flags 0, loadDex writes the optimized output to dexDst as it loads. The DexFile is
     * closed at once because only the written file is needed, and errors on close are ignored.
     * Returns true whenever loadDex does not throw.
     */
    private static boolean loadDexWithDvm(String dexSrc, String dexDst) throws IOException {
        DexFile dexFile = DexFile.loadDex(dexSrc, dexDst, 0);
        if (null != dexFile) try {
            dexFile.close();
        } catch (Exception ignore) {
        }
        return true;
    }

    /**
     * A missing source returns false and leaves existing output alone. A record that cannot be
     * read, or one the check rejects, leads to a rebuild. IOException and FileException from the
     * rebuild reach the caller.
     */
    public static boolean op(String targetPackageName, File dexSrc, File dexDst, boolean onlyOat, ICheck check) throws IOException, __ErrorCodeException__ {
        if (!dexSrc.exists()) {
            Logger2.printer.d("<h4xd6d> op dexSrc not exist");
            return false;
        }
        final OpInfo info = loadInfo(dexDst);
        if (null != info && check.is(info)) return true;
        return loadWithFallback(targetPackageName, dexSrc, dexDst, onlyOat);
    }

    private static OpInfo loadInfo(File dexDst) {
        final OpInfo result = new OpInfo();
        Logger2.printer.i("<h4xd6d> loadInfo dex dexDst: %s", dexDst);
        boolean read = result.tryReadFrom(new File(dexDst + EXT));
        if (read) {
            Logger2.printer.i("<h4xd6d> loadInfo dex succeeded");
            return result;
        }
        Logger2.printer.i("<h4xd6d> loadInfo dex failed");
        return null;
    }

    /**
     * The record is written only after a successful load. Redirect is turned off after every
     * attempt, including one that throws.
     */
    private static boolean loadWithFallback(String targetPackageName, File dexSrc, File dexDst, boolean onlyOat) throws IOException, __ErrorCodeException__ {
        boolean result;
        try {
            result = redirectAndLoad(targetPackageName, dexSrc, dexDst, onlyOat);
            // cacheResult runs only after a successful load, and if writing the record fails the
            // whole call returns false even though the output exists.
            result = result && cacheResult(dexSrc, dexDst);
        } finally {
            if (null != dexOptimizer) dexOptimizer.disableLocalDex2OatRedirect();
        }
        return result;
    }

    private static String getDexFilePackageName(String dexFileName) {
        final int preIndex = dexFileName.indexOf(OPT_PREFIX);
        final int sufIndex = dexFileName.indexOf(OPT_SUFFIX);
        if (preIndex == -1 || sufIndex == -1) return null;
        return dexFileName.substring(preIndex + OPT_PREFIX.length(), sufIndex);
    }

    /**
     * A null optimizer makes this a no-op. Any Throwable is printed and rethrown as a
     * RuntimeException, so callers can fall back.
     */
    private static void interpretDex2Oat(String dexSrc, String dexDst, boolean onlyOat) {
        try {
            if (null != dexOptimizer) {
                dexOptimizer.dex2oat(dexSrc, dexDst, onlyOat);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Lists dexDst's folder and keeps each file whose name decodes to the same package. A
     * zero-length file aborts the call before anything is written, so the next op call rebuilds.
     */
    private static boolean cacheResult(File dexSrc, File dexDst) {
        String dstName = dexDst.getName();
        final String targetPackageName = getDexFilePackageName(dstName);
        if (null == targetPackageName || targetPackageName.length() == 0) {
            Logger2.printer.d("<h4xd6d> cacheResult targetPackageName is empty");
            return false;
        }
        final File parent = dexDst.getParentFile();
        if (parent == null) {
            Logger2.printer.d("<h4xd6d> cacheResult dexDst parent file is null");
            return false;
        }
        final String[] list = parent.list();
        if (list == null) {
            Logger2.printer.d("<h4xd6d> cacheResult dexDst dir has no child files");
            return false;
        }
        OpInfo info = new OpInfo();
        info.srcSize = dexSrc.length();
        for (String s : list) {
            // The record's own name also decodes to the package name, and its length changes each
            // time it is rewritten, so it is left out of the map.
            if (s.equals(dstName + EXT)) {
                continue; // self
            }
            final String childTargetPackageName = getDexFilePackageName(s);
            if (null == childTargetPackageName) {
                continue;
            }
            if (targetPackageName.equals(childTargetPackageName)) {
                File dexFile = new File(parent, s);
                long size;
                if ((size = dexFile.length()) == 0) {
                    Logger2.printer.d("<h4xd6d> cacheResult file size is zero %s", dexFile.getAbsolutePath());
                    return false;
                }
                info.fileSizeMap.put(s, size);
            }
        }
        return info.tryWriteTo(new File(dexDst + EXT));
    }

    /**
     * Resolves the (possibly redirected) source path, then compiles it with dex2oat on ART
     * or falls back to loading it through DexFile.
     */
    private static boolean redirectAndLoad(String targetPackageName, File dexSrc, File dexDst, boolean onlyOat) throws IOException, __ErrorCodeException__ {
        // Cleanup and preWrite run before each attempt, so partial output from a failed dex2oat is
        // gone before DexFile writes to the same path.
        final String dexSrcRedirectPath;
        Utils.chmodPackageDictionary(dexSrc);
        dexSrcRedirectPath = dexOptimizer != null ?
                dexOptimizer.appendPackageForXRedirectIO(targetPackageName, dexSrc.getAbsolutePath())
                : null;
        final String xSrc;
        // A null or blank redirect result falls back to the real absolute path of base.apk.
        if (null != dexSrcRedirectPath && dexSrcRedirectPath.trim().length() != 0) xSrc = dexSrcRedirectPath;
        else xSrc = dexSrc.getAbsolutePath();
        final String xDst = dexDst.getAbsolutePath();
        Logger2.printer.i("<h4xd6d> dex src redirect path %s -> %s", dexSrc, xSrc);
        File tmp = new File(xSrc);
        Logger2.printer.i("<h4xd6d> redirect %s size %s", tmp, tmp.length());

        odexFileCleanup(dexDst);
        if (!FileUtil.preWrite(xDst))
            throw new FileException("pre write " + xDst, ERROR_CODE);
        try {
            // interpretDex2Oat wraps any Throwable in a RuntimeException, so each dex2oat failure
            // is caught here and control moves on to the DexFile load.
            if (Utils.isArt()) {
                interpretDex2Oat(xSrc, xDst, onlyOat);
                return true;
            }
        } catch (Exception e) {
            Logger2.printer.f(e, "<h4xd6d> dex2oat failed from interpretDex2Oat, i'm trying dvm load next");
        }

        // fallback to dvm load
        odexFileCleanup(dexDst);
        if (!FileUtil.preWrite(xDst))
            throw new FileException("pre write " + xDst, ERROR_CODE);
        return loadDexWithDvm(xSrc, xDst);
    }

    /**
     * Deletes every file next to dexDst whose name contains dexDst's name without its extension.
     */
    private static void odexFileCleanup(File dexDst) throws IOException {
        File parent = dexDst.getCanonicalFile().getParentFile();
        final String dexFileName = dexDst.getName();
        String odexName = dexFileName.substring(0, dexFileName.lastIndexOf("."));
        final String[] nameList = parent.list();
        if (null == nameList) return;
        for (String name : nameList) {
            if (!name.contains(odexName)) continue;
            File childFile = new File(parent, name);
            boolean ret = childFile.delete();
            Logger2.printer.i("<h4xd6d> delete for cleanup: %s %s", childFile, ret);
        }
    }

    /**
     * Stored in a static field that all callers share, so it affects every later build.
     */
    public static void setDexOptimizer(IDexOptimizer optimizer) {
        dexOptimizer = optimizer;
    }
}
