/*
 * Tuning values and slot markers for the semaphore segments, all fixed once when the class loads.
 * Both numeric limits are read through readIntProperty under their property keys. The four markers
 * are separate OwnerKind instances.
 */
package kotlinx.coroutines.semaphore;

import app.scroll.OwnerKind;
import mgsutil.MgsMessageHandler;

public final class SemaphoreConstants {
    public static final int MAX_SPIN_CYCLES;

    public static final OwnerKind PERMIT;
    public static final OwnerKind TAKEN;
    public static final OwnerKind BROKEN;
    public static final OwnerKind CANCELLED;

    public static final int SEGMENT_SIZE;

    static {
        String maxSpinCyclesKey = "kotlinx.coroutines.semaphore.maxSpinCycles";
        MAX_SPIN_CYCLES = MgsMessageHandler.readIntProperty(maxSpinCyclesKey, 100, 0, 0, 12);
        PERMIT = new OwnerKind("PERMIT", 2);
        TAKEN = new OwnerKind("TAKEN", 2);
        BROKEN = new OwnerKind("BROKEN", 2);
        // CANCELLED is the marker that SemaphoreSegment.cleanup writes into a slot.
        CANCELLED = new OwnerKind("CANCELLED", 2);
        String segmentSizeKey = "kotlinx.coroutines.semaphore.segmentSize";
        // SemaphoreSegment sizes its slot array and getMaxSlots from this value, so it must not be
        // negative, or creating a segment throws.
        SEGMENT_SIZE = MgsMessageHandler.readIntProperty(segmentSizeKey, 16, 0, 0, 12);
    }
}
