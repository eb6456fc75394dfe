package app.pool;

import androidx.annotation.NonNull;

/**
 * A {@link FactoryPools.Resetter} that does nothing.
 */
public final class NoOpResetter implements FactoryPools.Resetter<Object> {
    /**
     * Typed on Object so one shared instance can reset elements of any type.
     */
    @Override
    public final void reset(@NonNull Object object) {
        // Do nothing.
    }
}
