/*
 * A waiter that suspends in await and that another party can resume with a value.
 */
package kotlinx.coroutines.semaphore;

import kotlin.coroutines.Continuation;

public interface CancellableSemaphoreWaiter {
    Object await(Continuation continuation);
    void tryResume(Object obj);
}
