package app.gamelist;

public interface SpanProvider {
    /**
     * The height may depend on the orientation passed with each query.
     */
    int getPageHeight(boolean isLandscape) ;
}
