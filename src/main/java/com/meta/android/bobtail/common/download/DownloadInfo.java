/*
 * Splits a download of a known byte length into ranges of at most 1 MiB and tracks the progress of
 * each range. Workers call allocate to claim a range that is not finished and not held by another
 * worker, report bytes through Segment.downloaded, and call inactive to release it. Each release
 * also counts toward a retry budget of three per segment, which retryLimit checks. isComplete and
 * getActiveLength sum up the state of all segments. allocate, getActiveLength and inactive lock on
 * allSegments, which also guards activeSegments.
 */
package com.meta.android.bobtail.common.download;

import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

final class DownloadInfo {

    /**
     * 1024 * 1024 = 1048576 bytes per segment.
     */
    private static final int MAX_SEGMENT_LENGTH = 1024 * 1024;
    private static final int MAX_RETRY = 3;

    private final List<Segment> allSegments = new Vector<>();
    private final Set<Segment> activeSegments = new HashSet<>();
    private final AtomicInteger RETRY_COUNT = new AtomicInteger(0);
    private final int maxRetry;

    public DownloadInfo(long total) {
        // If total is 0, the single segment is [0, -1]. Its length END - START + 1 is 0, so it
        // counts as complete at once.
        if (total < MAX_SEGMENT_LENGTH) {
            allSegments.add(new Segment(0, total - 1));
        } else {
            // Example: a total of 2500000 gives ceil(2.384) = 3 segments, [0,1048575],
            // [1048576,2097151] and [2097152,2499999]. A total of exactly 1048576 gives a single
            // segment [0,1048575].
            final int count = (int) Math.ceil((1.0 * total / MAX_SEGMENT_LENGTH));
            long start, end;
            for (int index = 0; index < count; index++) {
                start = (long) index * MAX_SEGMENT_LENGTH;
                end = Math.min(start + MAX_SEGMENT_LENGTH, total) - 1;
                allSegments.add(new Segment(start, end));
            }
        }
        // Example: 3 segments give a budget of 9.
        maxRetry = MAX_RETRY * allSegments.size();
    }

    /**
     * @return 申请到可用分段
     */
    @Nullable
    public Segment allocate() {
        synchronized (allSegments) {
            for (Segment segment : allSegments) {
                // Returns the first segment in index order that is not complete and not already
                // claimed, so workers fill the file from the start. It returns null when every
                // segment is either complete or claimed.
                if (!segment.isComplete() && !activeSegments.contains(segment)) {
                    activeSegments.add(segment);
                    return segment;
                }
            }
            return null;
        }
    }

    /**
     * @return 获取所有活跃下载分段的已下载长度
     */
    public long getActiveLength() {
        long length = 0;
        synchronized (allSegments) {
            for (Segment segment : activeSegments) {
                length += segment.downloaded.get();
            }
        }
        return length;
    }

    public int getSegCount() {
        return allSegments.size();
    }

    /**
     * Null is ignored without counting. Any other call frees the segment for allocate again and
     * uses up one retry, whether or not the segment finished.
     */
    public void inactive(@Nullable Segment segment) {
        if (segment == null) return;
        synchronized (allSegments) {
            activeSegments.remove(segment);
            RETRY_COUNT.incrementAndGet();
        }
    }

    /**
     * @return 是否全部分段下载完成
     */
    public boolean isComplete() {
        for (Segment segment : allSegments) {
            if (!segment.isComplete()) return false;
        }
        return true;
    }

    /**
     * @return 是否达到下载重试上限
     */
    public boolean retryLimit() {
        // The comparison is strict. With a budget of 9, the limit is reached only on the tenth
        // inactive call.
        return RETRY_COUNT.get() > maxRetry;
    }


    public static class Segment {

        private final long START;
        private final long END;
        private final AtomicLong downloaded = new AtomicLong(0);

        public Segment(long START, long END) {
            this.START = START;
            this.END = END;
        }

        public void downloaded(long length) {
            downloaded.getAndAdd(length);
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (obj instanceof Segment) {
                Segment info = (Segment) obj;
                return START == info.START && END == info.END;
            }
            return false;
        }

        public long getEND() {
            return END;
        }

        public long getSTART() {
            return START;
        }

        @Override
        public int hashCode() {
            return super.hashCode();
        }

        public boolean isComplete() {
            // A segment is complete only when the byte count equals its length exactly. For
            // [0,1048575] that is 1048576 bytes, so overshooting by any amount never counts as
            // complete.
            return downloaded.get() == END - START + 1;
        }

        /**
         * Sets progress back to zero so that an allocate after this restarts the whole range.
         */
        public void reset() {
            downloaded.getAndSet(0);
        }

        @Override
        public String toString() {
            return "Segment{" +
                    "start=" + START +
                    ", end=" + END +
                    '}';
        }
    }

}
