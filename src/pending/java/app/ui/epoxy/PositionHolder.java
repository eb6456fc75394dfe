package app.ui.epoxy;

public final class PositionHolder implements com.airbnb.epoxy.w_2.a_2 {
    /**
     * Immutable int holder without equals or hashCode overrides.
     */
    public final int position;

    public PositionHolder(int position) {
        this.position = position;
    }
}
