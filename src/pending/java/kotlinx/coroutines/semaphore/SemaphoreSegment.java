/*
 * Fixed-size block of semaphore slots linked to a previous segment. Each slot is an atomic
 * reference, and a cancelled slot is overwritten with the CANCELLED marker.
 */
package kotlinx.coroutines.semaphore;

import java.util.concurrent.atomic.AtomicReferenceArray;

import app.core.Segment;
import app.scroll.OwnerKind;
import kotlin.coroutines.CoroutineContext;

public final class SemaphoreSegment extends Segment<SemaphoreSegment> {
    public final AtomicReferenceArray slots;

    public SemaphoreSegment(long j, SemaphoreSegment semaphoreSegment, int i) {
        super(j, semaphoreSegment, i);
        // Length matches getMaxSlots, so valid slot indices run from 0 to SEGMENT_SIZE - 1.
        this.slots = new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);
    }

    @Override
    public final int getMaxSlots() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    @Override
    public final void cleanup(int i, CoroutineContext coroutineContext) {
        OwnerKind ownerKind = SemaphoreConstants.CANCELLED;
        // Overwrites whatever the slot held before the base is notified through onSlotCleaned. An
        // index outside the array throws IndexOutOfBoundsException.
        this.slots.set(i, ownerKind);
        onSlotCleaned();
    }

    @Override
    public final String toString() {
        // id comes from the base Segment and is the first constructor argument.
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + ']';
    }
}
