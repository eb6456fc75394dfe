/*
 * A holder that acquires a permit for a request and later releases it.
 */
package kotlinx.coroutines.semaphore;

public interface PermitHolder {
    Object acquire(AcquireRequest request);
    void release();
}
