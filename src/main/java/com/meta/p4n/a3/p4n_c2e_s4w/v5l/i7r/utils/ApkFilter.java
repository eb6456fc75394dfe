/*
 * Classifies APK zip entry names by path. Each FileType constant is its own bit mapped to a name
 * predicate. isType tests one flag, isAnyType tests a bitmask of flags, and isLibMatchAbi checks a
 * .so against a single ABI folder.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.v5l.i7r.utils;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

/**
 * apk 数据过滤
 */
public class ApkFilter {
    public static class FileType {
        public static final int LIB = 1;
        public static final int LIB_ARMEABI = 1 << 1;
        public static final int LIB_ARMEABI_V7A = 1 << 2;
        public static final int ANDROID_MANIFEST = 1 << 3;
        public static final int RESOURCES = 1 << 4;
        public static final int CLASSES_DEX = 1 << 5;
        public static final int RES = 1 << 6;
        public static final int ASSETS = 1 << 7;
        public static final int META_INF = 1 << 8;
        public static final int SIGNATURE = 1 << 9;

        @SuppressLint("UseSparseArrays")
        private static final Map<Integer, Match> MAP = new HashMap<>();

        public static boolean isMetaInf(String file) {
            return file.startsWith("META-INF/");
        }

        static {
            // Every flag needs an entry here, or isType returns false for it.
            MAP.put(LIB, FileType::isLib);
            MAP.put(LIB_ARMEABI, FileType::isLibArmeabi);
            MAP.put(LIB_ARMEABI_V7A, FileType::isLibArmeabiV7a);
            MAP.put(ANDROID_MANIFEST, FileType::isAndroidManifest);
            MAP.put(RESOURCES, FileType::isResourcesArsc);
            MAP.put(CLASSES_DEX, FileType::isClassesDex);
            MAP.put(RES, FileType::isRes);
            MAP.put(ASSETS, FileType::isAssets);
            MAP.put(META_INF, FileType::isMetaInf);
            MAP.put(SIGNATURE, FileType::isSignatureFile);
        }


        public static boolean isLib(String name) {
            return name.startsWith("lib/") && name.endsWith(".so");
        }

        /**
         * The trailing slash keeps lib/armeabi-v7a/ entries from matching armeabi.
         */
        public static boolean isLibArmeabi(String name) {
            return name.startsWith("lib/armeabi/") && name.endsWith(".so");
        }

        public static boolean isLibArmeabiV7a(String name) {
            return name.startsWith("lib/armeabi-v7a/") && name.endsWith(".so");
        }

        /**
         * Matches classes.dex and numbered ones such as classes2.dex, and any other name that
         * starts with classes and ends with .dex.
         */
        public static boolean isClassesDex(String name) {
            return name.startsWith("classes") && name.endsWith(".dex");
        }

        public static boolean isAndroidManifest(String name) {
            return name.equals("AndroidManifest.xml");
        }

        public static boolean isResourcesArsc(String name) {
            return name.equals("resources.arsc");
        }

        public static boolean isRes(String name) {
            return name.startsWith("res/");
        }

        public static boolean isAssets(String name) {
            return name.startsWith("assets/");
        }

        public static boolean isSignatureFile(String file) {
            return file.startsWith("META-INF/") &&
                    (file.endsWith(".RSA") || file.endsWith(".DSA") || file.endsWith(".EC"));
        }
    }

    /**
     * Walks the mask from its lowest bit, pairing each set bit with its flag value i. For example,
     * 0x21 tests LIB at i=1, then CLASSES_DEX at i=32, and stops at the first match. >>> keeps the
     * loop finite even when the top bit is set.
     */
    public static boolean isAnyType(String name, int value) {
        int i = 1;
        while (value != 0) {
            if ((value & 1) != 0) {
                if (isType(name, i)) {
                    return true;
                }
            }
            value = value >>> 1;
            i = i << 1;
        }
        return false;
    }

    /**
     * Takes exactly one flag: a mask such as LIB | RES is not a MAP key and gives false.
     */
    public static boolean isType(String name, int value) {
        if (FileType.MAP.containsKey(value)) {
            return FileType.MAP.get(value).is(name);
        }
        return false;
    }

    /**
     * The file name itself must start with lib. With abi arm64-v8a, lib/arm64-v8a/libfoo.so
     * matches but lib/arm64-v8a/foo.so does not, and a null path gives false.
     */
    public static boolean isLibMatchAbi(String path, String abi) {
        String prefix = "lib/" + abi + "/lib";
        return path != null && path.startsWith(prefix) && path.endsWith(".so");
    }

    public interface Match {
        boolean is(String name);
    }
}
