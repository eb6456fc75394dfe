/*
 * Holds one ProcessInfo, created when the holder is built, in a final field.
 */
package app.process;

public final class StoreHolder {

	public final ProcessInfo holder = new ProcessInfo();
}
