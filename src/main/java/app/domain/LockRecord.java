package app.domain;

/**
 * count always starts at zero; timestamp takes the given start value.
 */
public final class LockRecord {
    public int count;
    public long timestamp;

    public LockRecord(long start) {
        this.timestamp = start;
        this.count = 0;
    }

    /** Counts one more check of the domain. */
    public void check() {
        count++;
    }

    /** Starts counting again from time start. */
    public void reSet(long start) {
        this.timestamp = start;
        this.count = 0;
    }
}
