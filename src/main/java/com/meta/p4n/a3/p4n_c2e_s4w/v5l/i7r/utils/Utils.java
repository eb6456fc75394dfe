package com.meta.p4n.a3.p4n_c2e_s4w.v5l.i7r.utils;

import android.os.Build;

import com.meta.p4n.a3.p4n_c2e_s4w.b2e.LazyUtil;

import java.io.File;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Device facts the net installer needs. */
public class Utils {

    /** The device's preferred abi among abis, or null when it supports none of them. */
    public static String getAbi(Set<String> abis) {
        if (abis == null || abis.isEmpty()) {
            return null;
        }
        String[] supported = Build.SUPPORTED_ABIS;
        if (supported != null) {
            for (String abi : supported) {
                if (abis.contains(abi)) {
                    return abi;
                }
            }
        }
        return null;
    }

    /** The device's preferred abi among the lib/<abi>/ folders of an apk. */
    public static String getAbi(File apk) {
        Set<String> abis = new HashSet<>();
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apk);
            for (Enumeration<? extends ZipEntry> entries = zipFile.entries(); entries.hasMoreElements(); ) {
                String name = entries.nextElement().getName();
                if (name.startsWith("lib/")) {
                    int end = name.indexOf('/', 4);
                    if (end > 4) {
                        abis.add(name.substring(4, end));
                    }
                }
            }
        } catch (Throwable e) {
            return null;
        } finally {
            LazyUtil.close(zipFile);
        }
        return getAbi(abis);
    }

    /** Makes the folders down to file readable, so the runtime can open what is inside. */
    public static void chmodPackageDictionary(File file) {
        File dir = file == null ? null : file.getParentFile();
        while (dir != null && dir.exists()) {
            dir.setReadable(true, false);
            dir.setExecutable(true, false);
            if ("app".equals(dir.getName())) {
                break;
            }
            dir = dir.getParentFile();
        }
    }

    /** True on the ART runtime (vm version 2 and above). */
    public static boolean isArt() {
        String version = System.getProperty("java.vm.version");
        return version != null && !version.startsWith("0") && !version.startsWith("1");
    }
}
