package com.meta.p4n.a3.p4n_c2e_s4w.b2e;

import java.io.Closeable;

/** Closes things without caring whether they are null or fail to close. */
public class LazyUtil {
    public static void close(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable == null) {
                continue;
            }
            try {
                closeable.close();
            } catch (Throwable ignored) {
                // nothing to do: the resource is given up either way
            }
        }
    }
}
