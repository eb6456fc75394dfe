/*
 * Plans the download of a zip archive from its local-file entries. initZipFrom reports the entries
 * the filter marks as pre to onPreChunkComplete. It then maps each entry to a priority range and
 * adds the bytes before the first entry. Next it merges touching ranges of equal priority, trims
 * them at segEnd, cuts them into chunks of about segSize, and orders the chunks by priority and
 * then offset. The chunks are stored with the url, hash, file size and key. The remaining methods
 * delegate to DownloadInfo.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.d8r;

import com.meta.p4n.a3.p4n_c2e_s4w.b2e.Seg;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.zip.SimZipLocalFile;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.BytesException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.FileException;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipPreChunkComplete;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipPreChunkFilter;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipPriority;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import logging.Logger2;

public class DownloadZipInfo extends DownloadInfo {

    public static DownloadZipInfo initZipFrom(
            List<SimZipLocalFile> files,
            IDownloadZipPreChunkFilter filter,
            IDownloadZipPreChunkComplete onPreChunkComplete,
            IDownloadZipPriority priority,
            String url,
            String hash,
            byte[] key,
            long segEnd,
            long fileSize,
            long segSize
    ) {
        DownloadZipInfo info = new DownloadZipInfo();
        List<PrioritySegInfo> infos = new ArrayList();

        Set<String> jsSet = new HashSet();
        for (SimZipLocalFile file : files) {
            if (filter.isPre(file.fileName)) {
                jsSet.add(file.fileName);
            }
        }
        // Called once with the full set before any segment is built, even when the set is empty.
        onPreChunkComplete.handle(jsSet);

        // If files is empty this stays Long.MAX_VALUE, so the check below adds a single range
        // 0..MAX, which is later trimmed to segEnd.
        long fileMinBegin = Long.MAX_VALUE;
        for (SimZipLocalFile file : files) {
            int pri = priority.get(file.fileName);
            if (file.begin < fileMinBegin) {
                fileMinBegin = file.begin;
            }
            // An entry at offset 0 with a negative priority still gets its first bytes at priority
            // 0. For example, end 100000 gives 0..100000, and end 2000000 gives 0..786432.
            if (file.begin == 0 && pri < 0) {
                Logger2.instance.a(
                    "<h4xd6d> initZipFrom start 0 but priority(%s) < 0 size:%s file:%s", pri,
                    file.end, file.fileName
                );
                infos.add(new PrioritySegInfo(
                    file.begin,
                    Math.min(
                        DownloadTaskBuilder.DEFAULT_SEG_SIZE, file.end
                    ),
                    0
                ));
            } else if (pri >= 0) {
                // Any other entry with a negative priority adds no range, so its bytes are not
                // scheduled.
                infos.add(new PrioritySegInfo(file.begin, file.end, pri));
            }
        }

        if (fileMinBegin > 0L) {
            Logger2.instance.a("<h4xd6d> initZipFrom minOffset > 0");

            // Adds the bytes that precede the first entry, at priority 0.
            infos.add(new PrioritySegInfo(0, fileMinBegin, 0));
        }

        // The merge joins a range only with the one just before it in this order, so it depends on
        // equal-priority ranges sitting next to each other in ascending begin order.
        Collections.sort(infos, new ZipPrioritySegComparator());

        // Merge adjacent segments that share the same priority
        PrioritySegInfo lastSeg = null;
        Iterator<PrioritySegInfo> segInfoIt = infos.iterator();
        while (segInfoIt.hasNext()) {
            PrioritySegInfo seg = segInfoIt.next();

            boolean isMarge = false;
            if (lastSeg != null
                    && lastSeg.end == seg.begin
                    && lastSeg.priority == seg.priority) {
                // Grows the earlier range in place and drops this one. For example, [0,100) and
                // [100,250), both at priority 1, become [0,250).
                lastSeg.end = seg.end;
                segInfoIt.remove();
                isMarge = true;
            }

            if (!isMarge) {
                lastSeg = seg;
            }
        }

        List<PrioritySegInfo> splitList = new ArrayList();
        for (PrioritySegInfo seg : infos) {
            // Ranges starting at or past segEnd are skipped, and a range that straddles it is cut
            // at segEnd.
            if (seg.begin >= segEnd) {
                continue;
            }
            if (seg.end > segEnd) {
                seg.end = segEnd;
            }

            // Split into chunks of segSize; a remainder shorter than half a chunk joins the last one
            long rawEnd = seg.end;
            // end holds the chunk length, not an offset. With segSize 100, a range 0..260 splits
            // into 0..100, 100..200 and 200..260, while 0..240 splits into 0..100 and 100..240,
            // because the 40-byte leftover is under 50.
            for (long begin = seg.begin, end; begin < rawEnd; begin += end) {
                end = Math.min(segSize, rawEnd - begin);
                PrioritySegInfo split = new PrioritySegInfo(begin, begin + end, seg.priority);
                splitList.add(split);

                if (rawEnd - (begin + end) < segSize / 2) {
                    split.end = rawEnd;
                    break;
                }
            }
        }

        Collections.sort(splitList, new ZipSegOrderComparator());
        for (Seg seg : splitList) {
            Logger2.instance.i("<h4xd6d> %s", seg);
        }

        long totalBytes = 0L;
        for (Seg seg : splitList) {
            // Sum of chunk lengths; it is only logged.
            totalBytes = (totalBytes + seg.end) - seg.begin;
        }

        Logger2.instance.i(
                "<h4xd6d> initZipFrom fileSize:%s, totalDownloadSize:%s, segEnd:%s, segSize:%s, sigInfoSize:%s",
                fileSize, totalBytes, segEnd, segSize, splitList.size()
        );
        info.segments.addAll(splitList);

        info.url = url;
        info.hash = hash;
        info.baseFileSize = fileSize;
        info.secretKey = key;
        return info;
    }


    /**
     * priority is private but readable by the outer class's static methods, which sort and merge
     * on it.
     */
    public static class PrioritySegInfo extends DownloadInfo.SegInfo {
        private volatile int priority;

        private PrioritySegInfo(long begin, long end, int priority) {
            super(begin, end, 0);
            this.priority = priority;
        }
    }

    /** Higher priority first, then by position in the file. */
    static int comparePriority(PrioritySegInfo o1, PrioritySegInfo o2) {
        if (o1.priority != o2.priority) {
            return Integer.compare(o2.priority, o1.priority);
        }
        return Long.compare(o1.begin, o2.begin);
    }

    /** The download order: higher priority first, then by position in the file. */
    static int compareSegOrder(PrioritySegInfo o1, PrioritySegInfo o2) {
        return comparePriority(o1, o2);
    }

    public static DownloadZipInfo tryGetFrom(File infoFile, RandomAccessFile aFile) {
        return DownloadInfo.tryGetFrom(new DownloadZipInfo(), infoFile, aFile);
    }

    @Override
    public SegInfo alloc() {
        return super.alloc();
    }

    @Override
    public boolean isComplete() {
        return super.isComplete();
    }

    @Override
    public DownloadZipInfo initFile(RandomAccessFile randomFile, long lastProgress, boolean normalized)
            throws BytesException, FileException {
        // Returns this typed as DownloadZipInfo so callers can chain without a cast.
        super.initFile(randomFile, lastProgress, normalized);
        return this;
    }
}
