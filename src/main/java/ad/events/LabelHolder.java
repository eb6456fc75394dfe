/*
 * Immutable wrapper around a single text value, set once at construction.
 */
package ad.events;

public final class LabelHolder {

	public final String text;

	public LabelHolder(String text) {
		this.text = text;
	}
}
