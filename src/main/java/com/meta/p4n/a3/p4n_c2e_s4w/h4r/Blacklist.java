/*
 * Keeps an in-memory set of package names, seeded with fixed entries and extended from a file in
 * the app's data directory that holds one name per line. active() merges that cached file.
 * download() fetches a fresh copy from a URL on the calling thread and merges it through the
 * completion callback, but only when the recorded timestamp is over an hour old or unreadable. A
 * timestamp file is rewritten after every attempt, and nothing is ever removed from the set, so
 * is() checks against the union of every source read so far.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.h4r;

import android.content.Context;

import com.meta.p4n.a3.p4n_c2e_s4w.b2e.IOUtil;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.file.FileUtil;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloaderFactory;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadTask;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadCacheCleanup;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import logging.Logger2;

public class Blacklist {
    /**
     * Generic set wrapper whose add is private but still callable from Blacklist's static code, so
     * outside callers can only query membership through is().
     */
    public static class _bl_<T> {
        private Set<T> blackList = new HashSet<>() ;
        @SuppressWarnings("varargs")
        @SafeVarargs
        private final void add(T... pkgs) {
            // Duplicate names collapse in the HashSet, so re-reading the same file is harmless.
            blackList.addAll(Arrays.asList(pkgs));
        }
        public boolean is(T pkg) {
            return blackList.contains(pkg);
        }
    }
    public final static _bl_<String> FullLib = new _bl_<>();
    static {
        FullLib.add("com.mediocre.commute");
        FullLib.add("com.mediocre.smashhit");
        FullLib.add("com.mediocre.pinout", "com.tencent.tmgp.xsqs");
        FullLib.add("com.pdragon.aa");
        FullLib.add("com.tencent.tmgp.room4");
        FullLib.add("com.hitcents.stickmanepic");
    }

    /**
     * Any failure is printed and swallowed, so a missing or unreadable cache leaves the built-in
     * entries in place.
     */
    public static void active(Context ctx) {
        try {
            File full = getFullLibCache(ctx);
            readCache(full);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void download(Context ctx, String url) {
        Logger2.INSTANCE.log("BlackList downloadUrl:%s", new Object[]{url});
        if (!isTimeToGet(ctx)) {
            return;
        }
        try {
            File dst = getFullLibCache(ctx);
            IDownloadTask task = DownloaderFactory.newDownloadTaskBuilder()
                    .url(url)
                    .threadCount(1)
                    .saveFile(dst)
                    .whenComplete((success, canceled, throwable, filesize, cleanup) -> readCache(dst))
                    .build();
            task.startSync();

        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            // Written in finally, so a failed or throwing download still starts a new one-hour
            // wait before the next attempt.
            try {
                IOUtil.writeFile(getFullLibCD(ctx), String.valueOf(System.currentTimeMillis()));
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    private static File getFullLibCD(Context ctx) {
        File dst = new File(ctx.getApplicationInfo().dataDir, "files/fullLib.list.timestamp");
        FileUtil.preWrite(dst);
        return dst;
    }

    private static File getFullLibCache(Context ctx) {
        File dst = new File(ctx.getApplicationInfo().dataDir, "files/fullLib.list");
        FileUtil.preWrite(dst);
        return dst;
    }

    // Allows a new fetch only if the last attempt is more than an hour old or unknown.
    private static boolean isTimeToGet(Context ctx) {
        try {
            String cdTs = IOUtil.readString(getFullLibCD(ctx));
            long ts = Long.parseLong(cdTs);
            // Example: a timestamp written 30 minutes ago gives 1,800,000 ms, which is not above
            // 3,600,000, so it returns false; a missing or non-numeric file makes parseLong or the
            // read throw and falls through to true.
            if (System.currentTimeMillis() - ts <= TimeUnit.HOURS.toMillis(1)) {
                return false;
            }
        } catch (Throwable ignored) {}
        return true;
    }

    private static void readCache(File node) {
        try {
            List<String> lines = IOUtil.readLines(node);
            for (String pn : lines) {
                // Only zero-length lines are skipped; each other line is trimmed before being
                // added.
                if (pn.length() > 0) {
                    FullLib.add(pn.trim());
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
