package com.meta.android.bobtail.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A random id made on first use and kept in the app's files dir, so it stays the same for this
 * install; the device id falls back to it when no hardware serial can be read.
 */
public final class InstallationId {

    private static final String FILE_NAME = "BOBTAIL_INSTALLATION";
    private static String id;

    private InstallationId() {
    }

    public static synchronized String id(Context context) {
        if (id == null) {
            File file = new File(context.getFilesDir(), FILE_NAME);
            try {
                if (!file.exists()) {
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
                    }
                }
                try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                    byte[] bytes = new byte[(int) in.length()];
                    in.readFully(bytes);
                    id = new String(bytes, StandardCharsets.UTF_8);
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return id;
    }
}
