/*
 * Extracts native library entries from a package's APK into a "lib" folder beside it. A "lib.uzi"
 * record in that folder holds the APK's length and each extracted file's length, so later calls
 * can skip extraction. Both entry points on instance go through onLibEnv, which builds the APK and
 * lib paths, then call unzip or finalCheck. Those share the private unzip: load the record, accept
 * it if the given ICheck passes, otherwise run unzip0 and rewrite the record. unzip writes
 * libraries of every ABI and also compares the APK length; finalCheck writes only ABI-matching
 * libraries and compares extracted lengths only.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.v5l.i7r.utils;

import com.meta.p4n.a3.p4n_c2e_s4w.b2e.LazyUtil;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.file.FileUtil;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.zip.SimZipLocalFile;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.zip.ZipParserUtil;
import com.meta.p4n.serial.MySer;
import com.meta.p4n.serial.Ser;
import com.meta.p4n.a3.p4n_c2e_s4w.v5l.i7r.interfaces.ILibSo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import logging.Logger2;

public class LibSo {
    private static final String EXT = ".uzi";
    public static final ILibSo instance = new ILibSo() {
        @Override
        public void clearCache(String targetPackageName, File privateDataDir) {
            // Deletes only "lib.uzi" in the package's lib folder under privateDataDir, leaving the
            // extracted files in place, so the next unzip extracts again.
            File zipSrc = new File(privateDataDir, targetPackageName + "/lib");
            clearInfo(zipSrc);
        }

        @Override
        public boolean unzip(String targetPackageName, String targetPackageApkName, File targetPackageApkDir) {
            return onLibEnv(targetPackageName, targetPackageApkName, targetPackageApkDir, new ILibFileEnv<Boolean>() {
                @Override
                public Boolean on(File zipSrc, File zipDst) {
                    return LibSo.unzip(zipSrc, zipDst);
                }
            });
        }

        @Override
        public boolean finalCheck(String targetPackageName, String targetPackageApkName, File targetPackageApkDir) {
            return onLibEnv(targetPackageName, targetPackageApkName, targetPackageApkDir, new ILibFileEnv<Boolean>() {
                @Override
                public Boolean on(File zipSrc, File zipDst) {
                    return LibSo.finalCheck(zipSrc, zipDst);
                }
            });
        }
    };
    /**
     * A 16 KiB copy buffer, allocated once per unzip0 call and reused for every entry.
     */
    private static final int BUFF_SIZE = 16384;

    /**
     * Keys are bare file names without folders, since unzip0 strips the path from each entry name.
     */
    public static class UnzipInfo extends MySer {
        @Ser(name = "s2Z2S3")
        private long srcZipSize;
        @Ser(key = String.class, name = "m2", value = Long.class)
        private final Map<String/*so file name*/, Long> map = new HashMap<>();

        private UnzipInfo() {
        }

        private boolean isOk(File srcZip, File zipDst) {
            if (srcZip.length() != srcZipSize) return false;
            return isOk(zipDst);
        }

        /**
         * An empty map passes here. A recorded length of 0 matches a file that is absent, because
         * File.length reports 0 for it.
         */
        private boolean isOk(File zipDst) {
            for (Map.Entry<String, Long> mapEntry : map.entrySet()) {
                final String fileName = mapEntry.getKey();
                long size = mapEntry.getValue();
                File file = new File(zipDst, fileName);
                long diskSize;
                if ((diskSize = file.length()) != size) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public void onSpecialRead(MyReader reader, SerField field) throws IOException {
            throw new IOException("no need to special read");
        }

        @Override
        public void onSpecialWrite(MyWriter writer, SerField field) throws IOException {
            throw new IOException("no need to special write");
        }
    }

    public interface ICheck {
        boolean is(UnzipInfo info);
    }

    /**
     * Returns true when there is no record, and false only when deleting an existing record fails.
     */
    private static boolean clearInfo(File zipDst) {
        File file = new File(zipDst, "lib" + EXT);
        if (file.isFile()) return file.delete();
        return true;
    }

    /**
     * With onlyMatchABI false, every library entry is written, whatever its ABI.
     */
    public static boolean unzip(File zipSrc, File zipDst) {
        return unzip(zipSrc, zipDst, new ICheck() {
            @Override
            public boolean is(UnzipInfo info) {
                return info.isOk(zipSrc, zipDst);
            }
        }, false);
    }

    public static boolean finalCheck(File zipSrc, File zipDst) {
        return unzip(zipSrc, zipDst, new ICheck() {
            @Override
            public boolean is(UnzipInfo info) {
                return info.isOk(zipDst);
            }
        }, true);
    }

    /**
     * cacheResult's outcome is not checked, so success depends only on extraction; if the record
     * cannot be written, the next call simply extracts again.
     */
    private static boolean unzip(File zipSrc, File zipDst, ICheck check, boolean onlyMatchABI) {
        UnzipInfo info = loadInfo(zipDst);
        if (null != info && check.is(info)) {
            Logger2.printer.i("<h4xd6d> lib so has already extracted to: %s", zipDst);
            return true;
        }
        final Set<String> files;
        if (null != (files = unzip0(zipSrc, zipDst, onlyMatchABI))) {
            cacheResult(zipSrc, zipDst, files);
            return true;
        }
        Logger2.printer.d("<h4xd6d> unzip0 has null names result");
        return false;
    }

    private static UnzipInfo loadInfo(File zipDst) {
        final UnzipInfo result = new UnzipInfo();
        boolean read = result.tryReadFrom(new File(zipDst, "lib" + EXT));
        if (read) return result;
        return null;
    }

    /**
     * Returns the set of bare file names written, or null on the first failure, leaving files
     * already written in place. "lib/arm64-v8a/libx.so" is written as "libx.so", so entries with
     * the same file name in different folders overwrite one another and the last one in zip order
     * stays.
     */
    private static Set<String> unzip0(File zipSrc, File zipDst, boolean onlyMatchABI) {
        final Set<String> result = new HashSet<>();
        ZipFile zipFile = null;
        try {
            FileUtil.mkdirs(zipDst);
            Utils.chmodPackageDictionary(zipSrc);
            zipFile = new ZipFile(zipSrc);
            byte[] buff = new byte[BUFF_SIZE];
            InputStream is = null;
            // The ABI is worked out once per call, and only when filtering by ABI.
            String abi = onlyMatchABI ? Utils.getAbi(zipSrc) : null;
            for (Enumeration<? extends ZipEntry> entries = zipFile.entries(); entries.hasMoreElements(); ) {
                FileOutputStream fos = null;
                try {
                    final ZipEntry entry = entries.nextElement();
                    final String entryName = entry.getName();
                    if (!entry.isDirectory() && (onlyMatchABI ? ApkFilter.isLibMatchAbi(entryName, abi) : ApkFilter.isType(entryName, ApkFilter.FileType.LIB))) {
                        is = zipFile.getInputStream(entry);
                        String name = entryName.substring(entryName.lastIndexOf("/") + 1); // keep only the file name
                        File zipDstFile = new File(zipDst, name);
                        result.add(name);
                        Logger2.printer.i("<h4xd6d> lib out >> %s", zipDstFile);
                        fos = new FileOutputStream(zipDstFile);
                        int len = -1;
                        while ((len = is.read(buff)) != -1) fos.write(buff, 0, len);
                    }
                } catch (Throwable e) {
                    Logger2.printer.f(e, "<h4xd6d> unzip0 zip extract IO");
                    return null;
                } finally {
                    LazyUtil.close(is, fos);
                }
            }
        } catch (Throwable e) {
            Logger2.printer.d("<h4xd6d> unzip0 zip file %s", e.toString());
            return null;
        } finally {
            LazyUtil.close(zipFile);
        }
        return result;
    }

    /**
     * Lengths are read from disk after extraction rather than from the zip entries, so they match
     * what isOk will later compare.
     */
    private static void cacheResult(File zipSrc, File zipDst, Set<String> fileNames) {
        final UnzipInfo info = new UnzipInfo();
        info.srcZipSize = zipSrc.length();
        for (String srcLibSoName : fileNames) {
            String fileName = new File(srcLibSoName).getName();
            File file = new File(zipDst, fileName);
            long size = file.length();
            info.map.put(fileName, size);
        }
        info.tryWriteTo(new File(zipDst, "lib" + EXT));
    }

    /**
     * Throws for a zero-length file or a failed parse. It reads local file headers through
     * ZipParserUtil instead of ZipFile, and keeps full entry names, without stripping folders,
     * that pass ApkFilter.isType with type 1.
     */
    public static Set<String> getLibFiles(File zip) throws Throwable {
        if (zip.length() == 0) throw new Throwable("zip is empty when get lib files");
        final List<SimZipLocalFile> zipLocalFiles = ZipParserUtil.getZipLocalFiles(zip);
        if (null == zipLocalFiles) throw new Throwable("list of zip local files got null");
        Set<String> result = new HashSet<>();
        final Iterator<SimZipLocalFile> iterator = zipLocalFiles.iterator();
        while (iterator.hasNext()) {
            SimZipLocalFile file = iterator.next();
            final String entryName = file.fileName;
            if (!ApkFilter.isType(entryName, 1)) continue;
            result.add(entryName);
        }
        return result;
    }

    /**
     * onLibEnv passes the lib output folder as the second argument.
     */
    public interface ILibFileEnv<T> {
        T on(File libZip, File privateDataDir);
    }

    /**
     * For package "a.b" and APK name "base.apk", the source is targetPackageApkDir/a.b/base.apk
     * and the output is targetPackageApkDir/a.b/lib.
     */
    private static <T> T onLibEnv(String targetPackageName, String targetPackageApkName, File targetPackageApkDir, ILibFileEnv<T> libEnv) {
        File zipSrc = new File(targetPackageApkDir, targetPackageName + "/" + targetPackageApkName);
        File zipDst = new File(targetPackageApkDir, targetPackageName + "/lib");
        return libEnv.on(zipSrc, zipDst);
    }
}
