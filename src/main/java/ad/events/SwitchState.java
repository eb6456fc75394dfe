/*
 * Each instance copies the static sharedFlag when it is built; later changes to the flag don't
 * reach it.
 */
package ad.events;

public final class SwitchState {
	public static boolean sharedFlag = false;

	public final boolean enabled;

	public SwitchState() {
		this.enabled = sharedFlag;
	}
}
