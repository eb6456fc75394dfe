/*
 * Immutable triple of a nullable number, an index and a text; the constructor takes the number
 * first.
 */
package ad.events;

public final class KeyedValue {

	public final String text;

	public final int index;

	public final Integer number;

	public KeyedValue(Integer number, int index, String text) {
		this.text = text;
		this.index = index;
		this.number = number;
	}
}
