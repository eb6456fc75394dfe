/*
 * Numeric error codes in two sets. Values 1 to 6 name the component that raised an error and are
 * passed in as errorCode. Values 1 to 18 name the error kind that each exception's getMySig
 * returns. The two sets reuse the same numbers, so a value means something only within its own
 * set.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant;

public class ErrorCodeConst {
    public static final long DOWNLOAD_TASK = 1;
    public static final long DOWNLOAD_TASK_BUILDER = 2;
    public static final long DOWNLOAD_ZIP_TASK = 4;
    public static final long DOWNLOAD_ZIP_TASK_BUILDER = 5;

    public static final long NET_INSTALLER = 6;
    public static final long DOWNLOAD_INFO = 3;



    /**
     * Kind codes, which are not in numeric order by name. For example,
     * ZipRebuildException.getMySig returns 12 and DOWNLOAD_INFO_EXCEPTION is 18.
     */
    public static final long BYTES_EXCEPTION = 1;
    public static final long CHUNK_FILE_EXCEPTION = 2;
    public static final long FILE_EXCEPTION = 3;
    public static final long FILE_SIZE_EXCEPTION = 4;
    public static final long INTERRUPT_EXCEPTION = 5;
    public static final long INVALID_EXCEPTION = 6;
    public static final long NET_EXCEPTION = 7;
    public static final long NOT_EXISTS_EXCEPTION = 8;
    public static final long NULL_EXCEPTION = 9;
    public static final long PARSE_ZIP_END_EXCEPTION = 10;
    public static final long RETRY_EXCEPTION = 11;
    public static final long DOWNLOAD_INFO_EXCEPTION = 18;

    public static final long ZIP_REBUILD_EXCEPTION = 12;
    public static final long UNEXPECTED_STATUS_EXCEPTION = 13;
    public static final long DEX2OAT_EXCEPTION = 14;
    public static final long UNZIP_LIB_SO_EXCEPTION = 15;
    public static final long BEFORE_COMPLETE_EXCEPTION = 16;

    public static final long STORAGE_NOT_ENOUGH_EXCEPTION = 17;



    public static final long IO = 32;
    /**
     * DEX2OAT (7) is separate from DEX2OAT_EXCEPTION (14), which is the value Dex2OatException
     * reports.
     */
    public static final long DEX2OAT = 7;
}
