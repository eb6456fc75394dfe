/*
 * Immutable value object carrying whether an ad is showing, with equality based on that one flag.
 */
package ad.events;

public final class AdShowEvent {
	public final boolean isShow;

	public AdShowEvent(boolean isShow) {
		this.isShow = isShow;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof AdShowEvent)) {
			return false;
		}
		AdShowEvent adShowEvent = (AdShowEvent) obj;
		return this.isShow == adShowEvent.isShow;
	}

	@Override
	public final int hashCode() {
		// Maps true to 1 and false to 0, so equal events share a hash.
		int i = this.isShow ? 1 : 0;
		if (i != 0) {
			return 1;
		}
		return i;
	}

	@Override
	public final String toString() {
		return "AdShowEvent(isShow=" + this.isShow + ")";
	}
}
