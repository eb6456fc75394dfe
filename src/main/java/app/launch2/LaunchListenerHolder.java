/*
 * Shared launch state: a list of suspend launch steps, a list of check steps, and an atomic slot
 * that holds one pending launch step and starts out null.
 */
package app.launch2;

import launch.LaunchStep;
import launch.SuspendCheckStep;
import launch.SuspendLaunchStep;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class LaunchListenerHolder {

    public final ArrayList<SuspendLaunchStep> listeners;
    public final ArrayList<SuspendCheckStep> callbacks;
    public final AtomicReference<LaunchStep> pendingRequest;

    public LaunchListenerHolder() {
        this.listeners = new ArrayList<>();
        this.callbacks = new ArrayList<>();
        this.pendingRequest = new AtomicReference<>(null);
    }
}
