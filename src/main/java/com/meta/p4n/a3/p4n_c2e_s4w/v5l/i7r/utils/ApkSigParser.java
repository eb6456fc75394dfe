/*
 * Extracts certificate bytes from an APK's signature blocks. getApkSignatureBytes opens the zip,
 * reads each .RSA, .DSA or .EC entry under META-INF/ fully with toBytes, and passes the bytes to
 * parse. parse walks DER tag-length headers read by getData, descending into or stepping over each
 * element in a fixed order that follows the PKCS#7 SignedData layout. It then copies out the
 * element it reaches. Tag mismatches are only logged, and an exception yields null.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.v5l.i7r.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import logging.Logger2;

/**
 * 读取签名相关文件（.RSA/.DSA/.EC）内的数据，解析后返回其中的签名数据
 */
public class ApkSigParser {

    /**
     * 读取META-INF内所有签名文件
     *
     * @return 多个签名可能，所以这里为集合，返回的每个签名都为byte[]数组类型；出错时为null
     */
    public static List<byte[]> getApkSignatureBytes(File apk) {
        ZipFile zipFile = null;
        List<byte[]> bytesList = null;
        try {
            // An APK with no signature entry gives an empty list; only an exception gives null.
            bytesList = new ArrayList<>();
            zipFile = new ZipFile(apk);
            Enumeration<? extends ZipEntry> enumeration = zipFile.entries();
            while (enumeration.hasMoreElements()) {
                ZipEntry zipEntry = enumeration.nextElement();
                boolean isSignatureFile = ApkFilter.isType(zipEntry.getName(), ApkFilter.FileType.SIGNATURE);
                if (isSignatureFile) {
                    ZipFile finalZipFile = zipFile;
                    InputStream inputStream = finalZipFile.getInputStream(zipEntry);
                    // parse returns null on failure, so the list may hold null items beside good
                    // ones.
                    bytesList.add(parse(inputStream));
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            // The finally block still closes the zip before this null is returned.
            return null;
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        return bytesList;
    }

    /**
     * Result of one getData call: len is header plus content, the distance to the next sibling
     * element.
     */
    public static class Data {
        int tag = 0;
        long len = 0;
        long contentLen = 0;
        long headLen = 0;
    }

    public static class HEAD_TAG {
        /**
         * True for any tag with bit 0x80 or 0x20 set, such as the context-specific 0xA0 that parse
         * expects.
         */
        private final static boolean isOptional(int tag) {
            return (tag & 0xA0) != 0;
        }

        private static final int SEQUENCE = 0x30;
        private static final int SET = 0x31;
        private static final int INTEGER = 0x02;
        private static final int ObjectIdentifier = 0x06;
        private static final int BITSTRING = 0x03;
        private static final int OCTETSTRING = 0x04;

        private HEAD_TAG() {
        }
    }

    /**
     * Only logs; parse carries on with whatever tag it found.
     */
    private static void check(int tag, int index, int need) {
        if (tag != need) {
            Logger2.instance.d("<h4xd6d> unexpected tag %s @%s need %s",
                    tag,
                    Integer.toHexString(index),
                    need
            );
        }
    }

    private static void checkOptional(int tag, int index) {
        if (!HEAD_TAG.isOptional(tag)) {
            Logger2.instance.d("<h4xd6d> unexpected tag %s @%s need Optional tag",
                    tag,
                    Integer.toHexString(index)
            );
        }
    }

    /**
     * 解析位置 i 处的 TLV 头，得到 tag、头长度与内容长度
     */
    private static Data getData(byte[] buffer, int i) {
        int index = 0;
        Data data = new Data();
        final int tag = (int) (buffer[i + index++] & 0xFF);
        final int head = (int) (buffer[i + index++] & 0xFF);
        // Bit 0x80 of the second byte selects the long form, where the low seven bits count the
        // length bytes that follow. For example, 30 82 01 2C gives lenBy 2, contentLen 300,
        // headLen 4 and len 304, while short form 02 01 gives headLen 2 and contentLen 1.
        final boolean isLongLen = ((head & 0x80 /*128*/ & 0xFF) != 0);
        long contentLen;
        if (isLongLen) {
            contentLen = 0;
            int lenBy = (head & 0x7F);
            for (int i1 = 1; i1 <= lenBy; i1++) {
                // The +1 skips the tag and count bytes, so i1=1 reads buffer[i+2]; the length
                // bytes are big-endian.
                contentLen = contentLen | (long) ((long) (buffer[i + i1 + 1] & 0xFF) << (8 * (lenBy - i1)));
            }
            index += lenBy;
            data.headLen = index;
        } else {
            contentLen = head;
            data.headLen = index;
        }
        data.tag = tag;
        data.contentLen = contentLen;
        data.len = data.headLen + data.contentLen;
        return data;
    }

    /**
     * 解析流中数据，返回最后一个 SEQUENCE 的完整数据（含头）；出错时为null
     */
    private static byte[] parse(InputStream inputStream) {
        try {
            byte[] buffer = toBytes(inputStream);
            int i = 0;
            Data data;
            // 30
            data = getData(buffer, i);
            check(data.tag, i, HEAD_TAG.SEQUENCE);
            // 06 = ObjectIdentifier
            i += data.headLen;
            // Adding headLen moves into an element's content, while adding len moves over it to
            // the next sibling. This step enters the outer SEQUENCE to reach its OID.
            data = getData(buffer, i);
            check(data.tag, i, HEAD_TAG.ObjectIdentifier);
            // A0 = optional
            i += data.len;
            // Steps over the OID to the [0] wrapper holding SignedData.
            data = getData(buffer, i);
            checkOptional(data.tag, i);
            // 30 = SEQUENCE
            i += data.headLen;
            // Enters the wrapper to reach the SignedData SEQUENCE.
            data = getData(buffer, i);
            check(data.tag, i, HEAD_TAG.SEQUENCE);
            // 02 = INTEGER
            i += data.headLen;
            // Enters SignedData, whose first field is the version INTEGER.
            data = getData(buffer, i);
            check(data.tag, i, HEAD_TAG.INTEGER);
            // 31 = SET
            i += data.len;
            // Skips the version to the digest algorithm SET.
            data = getData(buffer, i);
            check(data.tag, i, HEAD_TAG.SET);
            // 30 = SEQUENCE
            i += data.len;
            // Skips that SET to the inner content SEQUENCE.
            data = getData(buffer, i);
            check(data.tag, i, HEAD_TAG.SEQUENCE);
            // A0 = optional
            i += data.len;
            // Skips the inner content to the [0] certificate list.
            data = getData(buffer, i);
            checkOptional(data.tag, i);

            // 30
            i += data.headLen;
            // Enters the certificate list, so this SEQUENCE is its first certificate.
            data = getData(buffer, i);
            check(data.tag, i, HEAD_TAG.SEQUENCE);

            // Copies len bytes from i, header included, giving one whole DER element. A length
            // beyond the buffer makes arraycopy throw, which returns null.
            int contentLen = (int) data.len;
            byte[] signature = new byte[contentLen];
            System.arraycopy(buffer, i, signature, 0, contentLen);
            return signature;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    /**
     * Reads in 1024-byte chunks, keeping an exact-size copy of each, then joins them once the
     * total is known. An empty stream gives an empty array.
     */
    private static byte[] toBytes(InputStream inputStream) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        int totalLen = 0;
        List<byte[]> retList = new ArrayList<>(2);
        while ((read = inputStream.read(buffer)) != -1) {
            byte[] buffer1 = new byte[read];
            System.arraycopy(buffer, 0, buffer1, 0, read);
            totalLen += read;
            retList.add(buffer1);
        }

        byte[] ret = new byte[totalLen];
        int i = 0;
        for (byte[] buffer1 : retList) {
            System.arraycopy(buffer1, 0, ret, i, buffer1.length);
            i += buffer1.length;
        }
        return ret;
    }
}
