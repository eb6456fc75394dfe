/*
 * Exposes a static DownloadZipInfo comparison as a Comparator for sorting PrioritySegInfo entries;
 * the whole ordering rule lives there.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.d8r;

import java.util.Comparator;

/**
 * orders segments through {@code DownloadZipInfo.comparePriority}
 */
public final class ZipPrioritySegComparator implements Comparator<DownloadZipInfo.PrioritySegInfo> {

    @Override
    public int compare(DownloadZipInfo.PrioritySegInfo o1, DownloadZipInfo.PrioritySegInfo o2) {
        return DownloadZipInfo.comparePriority(o1, o2);
    }
}
