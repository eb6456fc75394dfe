/*
 * Comparator for SortableEntry values. Both arguments are cast, so other types throw, and getClass
 * throws on null. Every pair then compares equal, because compareValues is given 0 and 0.
 */
package app.db;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class SortComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        SortableEntry first = (SortableEntry) a;
        first.getClass();
        SortableEntry second = (SortableEntry) b;
        second.getClass();
        return ComparisonsKt.compareValues(0, 0);
    }
}
