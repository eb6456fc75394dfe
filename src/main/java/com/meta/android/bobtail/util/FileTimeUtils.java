package com.meta.android.bobtail.util;

import j$.time.Instant;
import j$.time.TimeConversions;

import java.nio.file.attribute.FileTime;

public final class FileTimeUtils {

    /**
     * Converts FileTime's java.time Instant into the j$.time Instant type.
     */
    public static Instant toInstant(FileTime fileTime) {
        return TimeConversions.convert(fileTime.toInstant());
    }
}
