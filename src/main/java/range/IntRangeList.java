/*
 * Presents the integers start through end as an IndexedList without storing them.
 */
package range;

public final class IntRangeList implements IndexedList {

    public IntRangeList(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object getItem(int index) {
        // Out-of-range indexes yield 0, e.g. for 5..7 index 2 gives 7 and index 3 gives 0.
        if (index >= 0 && index < size()) return start + index;
        return 0;
    }

    @Override
    public final int indexOf(Object item) {
        return (Integer) item - start;
    }

    // both bounds are inclusive
    @Override
    public final int size() {
        return end - start + 1;
    }

    public final int start;
    public final int end;
}
