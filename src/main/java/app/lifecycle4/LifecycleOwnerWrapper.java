/*
 * Presents a LifecycleRegistry2 as a LifecycleOwner, handing back the wrapped registry itself as
 * the lifecycle.
 */
package app.lifecycle4;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleOwnerWrapper implements LifecycleOwner {
    public final LifecycleRegistry2 registry;

    public LifecycleOwnerWrapper(LifecycleRegistry2 registry) {
        this.registry = registry;
    }

    @Override
    public final Lifecycle getLifecycle() {
        LifecycleRegistry2 registry = this.registry;
        // The registry's owner is pointed at this wrapper on every call, never in the constructor.
        registry.owner = this;
        return this.registry;
    }
}
