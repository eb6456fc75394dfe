/*
 * Combines the suspend launch, suspend check and launch step contracts into one type.
 */
package launch;

public interface FullLaunchStep extends SuspendLaunchStep, SuspendCheckStep, LaunchStep {
}
