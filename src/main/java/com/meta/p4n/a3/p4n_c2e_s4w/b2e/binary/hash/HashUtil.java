package com.meta.p4n.a3.p4n_c2e_s4w.b2e.binary.hash;

import com.meta.p4n.a3.p4n_c2e_s4w.b2e.LazyUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * Message digests by their java.security name ("MD5", "SHA-1", ...), as hex strings or raw
 * bytes. A failed digest (unknown algorithm, unreadable file) gives null.
 */
public class HashUtil {

    public static final HashCalcTemplate MD5 = new HashCalcTemplate("MD5");
    public static final HashCalcTemplate SHA1 = new HashCalcTemplate("SHA-1");
    public static final HashCalcTemplate SHA256 = new HashCalcTemplate("SHA-256");
    public static final HashCalcTemplate SHA512 = new HashCalcTemplate("SHA-512");

    /**
     * The template for a name such as "md5", "sha1" or "SHA-256" (case and dashes do not
     * matter), or null when there is none.
     */
    public static HashCalcTemplate ANY(String name) {
        if (name == null) {
            return null;
        }
        String key = name.replace("-", "").toUpperCase(Locale.ENGLISH);
        for (HashCalcTemplate template : HashCalcTemplate.ALL) {
            if (template.code.replace("-", "").toUpperCase(Locale.ENGLISH).equals(key)) {
                return template;
            }
        }
        return null;
    }

    /** The digest steps every template runs through. */
    public static class Calc {
        private static final int BUFF_SIZE = 8 * 1024;
        private static final char[] HEX = "0123456789abcdef".toCharArray();

        protected Calc() {
        }

        /** True when value is hex of exactly length characters. */
        protected boolean valid(String value, int length) {
            if (value == null || value.length() != length) {
                return false;
            }
            for (int i = 0; i < value.length(); i++) {
                if (Character.digit(value.charAt(i), 16) < 0) {
                    return false;
                }
            }
            return true;
        }

        private static String toHex(byte[] bytes, boolean lower) {
            if (bytes == null) {
                return null;
            }
            char[] chars = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                chars[2 * i] = HEX[(bytes[i] >> 4) & 0xf];
                chars[2 * i + 1] = HEX[bytes[i] & 0xf];
            }
            String hex = new String(chars);
            return lower ? hex : hex.toUpperCase(Locale.ENGLISH);
        }

        protected static byte[] hashBytes(String code, byte[] buff) {
            try {
                return MessageDigest.getInstance(code).digest(buff);
            } catch (Throwable e) {
                return null;
            }
        }

        protected static byte[] hashBytes(String code, String str) {
            return hashBytes(code, str, Charset.forName("UTF-8"));
        }

        protected static byte[] hashBytes(String code, String str, Charset charset) {
            return str == null ? null : hashBytes(code, str.getBytes(charset));
        }

        protected static byte[] hashBytes(String code, InputStream in) {
            try {
                MessageDigest digest = MessageDigest.getInstance(code);
                byte[] buff = new byte[BUFF_SIZE];
                int len;
                while ((len = in.read(buff)) > 0) {
                    digest.update(buff, 0, len);
                }
                return digest.digest();
            } catch (Throwable e) {
                return null;
            }
        }

        protected static byte[] hashBytes(String code, File file) {
            FileInputStream in = null;
            try {
                in = new FileInputStream(file);
                return hashBytes(code, in);
            } catch (Throwable e) {
                return null;
            } finally {
                LazyUtil.close(in);
            }
        }

        /** Digest of the bytes of file in [begin, end). */
        protected static byte[] hashBytes(String code, File file, long begin, long end) {
            RandomAccessFile raf = null;
            try {
                MessageDigest digest = MessageDigest.getInstance(code);
                raf = new RandomAccessFile(file, "r");
                raf.seek(begin);
                byte[] buff = new byte[BUFF_SIZE];
                long left = end - begin;
                while (left > 0) {
                    int len = raf.read(buff, 0, (int) Math.min(buff.length, left));
                    if (len <= 0) {
                        break;
                    }
                    digest.update(buff, 0, len);
                    left -= len;
                }
                return digest.digest();
            } catch (Throwable e) {
                return null;
            } finally {
                LazyUtil.close(raf);
            }
        }

        protected static String hash(String code, byte[] buff, boolean lower) {
            return toHex(hashBytes(code, buff), lower);
        }

        protected static String hash(String code, String str, boolean lower) {
            return toHex(hashBytes(code, str), lower);
        }

        protected static String hash(String code, String str, Charset charset, boolean lower) {
            return toHex(hashBytes(code, str, charset), lower);
        }

        protected static String hash(String code, InputStream in, boolean lower) {
            return toHex(hashBytes(code, in), lower);
        }

        protected static String hash(String code, File file, boolean lower) {
            return toHex(hashBytes(code, file), lower);
        }

        protected static String hash(String code, File file, long begin, long end, boolean lower) {
            return toHex(hashBytes(code, file, begin, end), lower);
        }
    }
}
