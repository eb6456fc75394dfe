/*
 * Binds a fixed code string to the hashing routines inherited from HashUtil.Calc. It exposes them
 * per input type: byte arrays, strings with or without a charset, whole files, streams and file
 * ranges. Each input type has four entry points: a default hex string, raw digest bytes, and
 * forced lower or upper case hex. Every instance is recorded in the shared ALL set when it is
 * built. At construction it also measures the length of one digest string, and valid later checks
 * values against that length.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.b2e.binary.hash;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.Set;

/**
 * Every method forwards code unchanged to the inherited hash or hashBytes call for its input type.
 */
public class HashCalcTemplate extends HashUtil.Calc {

    /**
     * Because this is true, each get overload returns the same text as the matching getLower.
     */
    private static final boolean DEFAULT_LOWER = true;

    /**
     * Package-visible registry filled by each constructor call. Instances are never removed from
     * it.
     */
    static final Set<HashCalcTemplate> ALL = new HashSet<>();

    public final String code;

    /**
     * Length of a digest string produced with this code. It is measured once in the constructor
     * and passed to the inherited valid check.
     */
    private final int validLength;

    public HashCalcTemplate(String code) {
        super();
        // Registration happens before the fields are set, so ALL briefly holds an instance whose
        // code is still unset.
        ALL.add(this);

        // Must be assigned before the next line, which reads the code field to compute the sample
        // digest.
        this.code = code;
        // The digest length does not depend on the input, so hashing the one-character string "1"
        // is enough to learn it.
        String emptyHash = hash(code, "1", DEFAULT_LOWER);
        this.validLength = emptyHash.length();
    }

    // ------------------------------------------------------------ byte[] ------------------------------------------------------------

    public String get(byte[] buff) {
        // Default form of the byte-array digest, lower case per DEFAULT_LOWER.
        return hash(code, buff, DEFAULT_LOWER);
    }

    public byte[] getBytes(byte[] buff) {
        // Raw digest bytes, with no hex formatting.
        return hashBytes(code, buff);
    }

    public String getLower(byte[] buff) {
        return hash(code, buff, true);
    }

    public String getUpper(byte[] buff) {
        return hash(code, buff, false);
    }

    // ------------------------------------------------------------ 是不是合法的value ------------------------------------------------------------

    public boolean valid(String value) {
        // Delegates to the inherited check with the digest length measured at construction.
        return super.valid(value, validLength);
    }

    // ------------------------------------------------------------ String ------------------------------------------------------------

    public String get(String str) {
        // String input. The charset used for encoding is left to the inherited routine.
        return hash(code, str, DEFAULT_LOWER);
    }

    public byte[] getBytes(String str) {
        return hashBytes(code, str);
    }

    public String getLower(String str) {
        return hash(code, str, true);
    }

    public String getUpper(String str) {
        return hash(code, str, false);
    }

    public String get(String str, Charset charset) {
        // Same as get(String) but encodes the text with the given charset before hashing.
        return hash(code, str, charset, DEFAULT_LOWER);
    }

    public byte[] getBytes(String str, Charset charset) {
        return hashBytes(code, str, charset);
    }

    public String getLower(String str, Charset charset) {
        return hash(code, str, charset, true);
    }

    public String getUpper(String str, Charset charset) {
        return hash(code, str, charset, false);
    }

    // ------------------------------------------------------------ File ------------------------------------------------------------

    public String get(File file) {
        // Digest of the whole file's contents.
        return hash(code, file, DEFAULT_LOWER);
    }

    public byte[] getBytes(File file) {
        return hashBytes(code, file);
    }

    public String getLower(File file) {
        return hash(code, file, true);
    }

    public String getUpper(File file) {
        return hash(code, file, false);
    }

    // ------------------------------------------------------------ InputStream ------------------------------------------------------------

    public String get(InputStream in) {
        // Digest of the stream's contents. Whether the stream is read fully or closed is up to the
        // inherited routine.
        return hash(code, in, DEFAULT_LOWER);
    }

    public byte[] getBytes(InputStream in) {
        return hashBytes(code, in);
    }

    public String getLower(InputStream in) {
        return hash(code, in, true);
    }

    public String getUpper(InputStream in) {
        return hash(code, in, false);
    }

    // ------------------------------------------------------------ File 和 offset ------------------------------------------------------------

    public String get(File file, long offset, long length) {
        // Digest of the length bytes starting at offset in file.
        return hash(code, file, offset, length, DEFAULT_LOWER);
    }

    public byte[] getBytes(File file, long offset, long length) {
        return hashBytes(code, file, offset, length);
    }

    public String getLower(File file, long offset, long length) {
        return hash(code, file, offset, length, true);
    }

    public String getUpper(File file, long offset, long length) {
        return hash(code, file, offset, length, false);
    }
}
