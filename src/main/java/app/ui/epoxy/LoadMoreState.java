/*
 * Immutable value recording whether paging has reached its end; equality and hash depend only on
 * isEnd.
 */
package app.ui.epoxy;

public final class LoadMoreState {
    public final boolean isEnd;

    /**
     * The no-argument form starts with isEnd set to false.
     */
    public LoadMoreState() {
        this(false);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoadMoreState)) {
            return false;
        }
        LoadMoreState other = (LoadMoreState) o;
        return isEnd == other.isEnd;
    }

    @Override
    public final int hashCode() {
        // The hash is 1 for true and 0 for false; the next step maps any nonzero value to 1, so
        // both values stay as they are.
        int result = this.isEnd ? 1 : 0;
        return result != 0 ? 1 : result;
    }

    @Override
    public final String toString() {
        return "LoadMoreState(isEnd=" + isEnd + ")";
    }

    public LoadMoreState(boolean isEnd) {
        this.isEnd = isEnd;
    }
}
