package kotlinx.coroutines.semaphore;

import cw.Continuation;

/**
 * A waiter that suspends in await and is woken through tryResume.
 */
public interface CancellableSemaphoreWaiter {
    Object await(Continuation continuation);
    void tryResume(Object obj);
}
