package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

/**
 * Provides factory methods for more easily creating specific types of {@link Pools.Pool}s.
 */
public final class FactoryPools {

    /**
     * Builds a thread-safe pool holding at most size idle objects; androidx rejects a size of zero
     * or less. Released objects are not cleared.
     */
    @NonNull
    public static <T> FactoryPool<T> create(int size, @NonNull Factory<T> factory) {
        final Pools.SynchronizedPool<T> pool = new Pools.SynchronizedPool<T>(size);
        // The shared no-op resetter fits any T only because the constructor takes a raw Resetter.
        return new FactoryPool<>(pool, factory, noOpResetter);
    }

    /**
     * A {@link Resetter} that does nothing.
     */
    public static final NoOpResetter noOpResetter = new NoOpResetter();

    /**
     * Manufacture new T objects.
     */
    public interface Factory<T> {
        /**
         * Return a new instance of T.
         */
        T create();
    }

    /**
     * Interface for pooled objects that expose whether they are currently in the pool.
     */
    public interface Poolable {
        @NonNull
        PoolState.State getState();
    }

    /**
     * Reset an object before putting it back into the pool.
     */
    public interface Resetter<T> {
        void reset(@NonNull T object);
    }

    /**
     * A {@link Pools.Pool} that wraps a delegate pool and creates new instances with a {@link Factory}.
     */
    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final Pools.Pool<T> pool;

        /**
         * Unchecked because a Resetter<Object> such as noOpResetter is stored as Resetter<T>.
         */
        @SuppressWarnings("unchecked")
        public FactoryPool(@NonNull Pools.SynchronizedPool<T> pool, @NonNull Factory<T> factory,
                    @NonNull Resetter resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @SuppressWarnings({"unchecked", "rawTypes", "NullableProblems"})
        @Override
        public final T acquire() {
            // Null means no idle object is pooled, so the factory creates one.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                // Checked first so the message string is only built when verbose logging is on.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // Marks the object as handed out; release sets the flag again.
            if (result instanceof Poolable) {
                ((Poolable) result).getState().inPool = false;
            }
            return result;
        }

        @Override
        public final boolean release(@NonNull T element) {
            if (element instanceof Poolable) {
                ((Poolable) element).getState().inPool = true;
            }
            // Runs after the flag is set and before the object becomes available to acquire again.
            resetter.reset(element);
            // False when the pool is full; the object is then dropped rather than kept.
            return pool.release(element);
        }
    }
}
