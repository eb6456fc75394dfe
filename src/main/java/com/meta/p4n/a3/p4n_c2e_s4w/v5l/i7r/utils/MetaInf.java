/*
 * Turns the signing certificate bytes that ApkSigParser reads from an APK into Android Signature
 * objects, one for each byte array and in the order returned.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.v5l.i7r.utils;

import android.content.pm.Signature;

import com.meta.p4n.a3.p4n_c2e_s4w.v5l.i7r.interfaces.IMetaInf;

import java.io.File;
import java.util.List;

import logging.Logger2;

public class MetaInf {
    public static final IMetaInf instance = new IMetaInf() {
        @Override
        public Signature[] createSignature(File verifyApk) {
            return MetaInf.createSignature(verifyApk);
        }

        @Override
        public List<byte[]> createSignatureBytes(File verifyApk) {
            return ApkSigParser.getApkSignatureBytes(verifyApk);
        }
    };

    /**
     * Returns null, not an empty array, when the parser gives null or an empty list, so callers
     * must check for null.
     */
    public static Signature[] createSignature(File file) {
        final List<byte[]> list = ApkSigParser.getApkSignatureBytes(file);
        if (null == list || list.size() == 0) {
            Logger2.printer.d("<h4xd6d> createSignature got sig bytes list null");
            return null;
        }
        Signature[] result = new Signature[list.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = new Signature(list.get(i));
        }
        return result;
    }
}
