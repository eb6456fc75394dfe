package app.lifecycle4;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleOwnerWrapper implements LifecycleOwner {
    public final OwnedLifecycle registry;

    public LifecycleOwnerWrapper(OwnedLifecycle registry) {
        this.registry = registry;
    }

    @Override
    public final Lifecycle getLifecycle() {
        OwnedLifecycle registry = this.registry;
        // Binds the registry to this wrapper on each access, so it always reports this object as
        // its owner.
        registry.owner = this;
        return this.registry;
    }
}
