package app.gamelist;

public interface SpanProvider {
    /**
     * The span count depends on the boolean passed with each query.
     */
    int getSpanCount(boolean z) ;
}
