// Stand-in for the virtual-core engine's broadcast-filter constants (core.meta.metaapp). Without
// the engine no ad broadcast is ever sent through it; the name only keeps the app's filter value.
package core.meta.metaapp.common.G.constant;

public final class BroadcastFilter {
    public static final String ADS_BROADCAST_FILTER = "core.meta.metaapp.ADS_BROADCAST_FILTER";
}
