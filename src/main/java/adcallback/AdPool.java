package adcallback;

/**
 * The ad pool type; AdPoolManager is the pool that holds the cached ads.
 */
public interface AdPool {
}
