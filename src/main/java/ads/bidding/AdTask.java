/*
 * Holds one load task's settings, copied once from a Builder into final fields, plus its mutable
 * timeout state. As a Runnable it is the task's timeout action: it marks the task timed out, calls
 * timeoutCallback if one is set, and logs the time elapsed since startTime.
 */
package ads.bidding;

import android.os.Handler;

import adlog.Logger2;

public final class AdTask implements Runnable {
    public final String libName;
    public final int level;
    public final int weight;
    public final boolean bidding;
    public final String provider;
    public final long expireTime;
    public final String unitId;
    public final float price;

    public final int slotIndex;
    public final int sortIndex;
    /**
     * volatile makes writes to timedOut and startTime visible to other threads without locking.
     */
    public volatile boolean timedOut = false;
    public Runnable timeoutCallback;
    public Handler handler;
    public volatile long startTime = 0L;

    public AdTask(Builder builder) {
        this.libName = builder.libName;
        this.level = builder.level;
        this.weight = builder.weight;
        this.bidding = builder.bidding;
        this.provider = builder.provider;
        this.expireTime = builder.expireTime;
        this.unitId = builder.unitId;
        this.price = builder.price;
        this.slotIndex = builder.slotIndex;
        this.sortIndex = builder.sortIndex;
    }

    @Override
    public final void run() {
        // Set before the callback runs, so the callback already sees the task as timed out.
        this.timedOut = true;
        Runnable callback = this.timeoutCallback;
        if (callback != null) {
            callback.run();
        }
        // If startTime was never set, it stays 0 and the logged duration is the current epoch
        // milliseconds.
        long duration = System.currentTimeMillis() - this.startTime;
        Logger2.logDebug("h", "task timeout", this.unitId, duration, "ms");
    }

    @Override
    public final String toString() {
        return "AdTask{unitId='" + this.unitId + "', provider='" + this.provider + "', price=" + this.price + "}";
    }

    /**
     * A mutable holder; AdTask copies its values, so editing a Builder after construction leaves
     * built tasks unchanged.
     */
    public static final class Builder {
        public String libName;
        public String unitId;
        public int level;
        public String provider;
        public float price;
        public boolean bidding;
        public long expireTime;
        public int weight;
        public int slotIndex;
        public int sortIndex;
    }
}
