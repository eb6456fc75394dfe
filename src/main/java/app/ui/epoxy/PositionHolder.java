package app.ui.epoxy;

public final class PositionHolder implements com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback {
    /**
     * Immutable int holder without equals or hashCode overrides.
     */
    public final int position;

    public PositionHolder(int position) {
        this.position = position;
    }

    // The model always takes the held number of spans.
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return this.position;
    }
}
