/*
 * Converts a java.nio FileTime into a java.time Instant by delegating to FileTime.toInstant.
 */
package com.meta.android.bobtail.util;

import java.time.Instant;

import java.nio.file.attribute.FileTime;

public final class FileTimeUtils {

    public static Instant toInstant(FileTime fileTime) {
        return fileTime.toInstant();
    }
}
