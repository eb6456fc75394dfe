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
}
