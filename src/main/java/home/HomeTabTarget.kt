package home

/**
 * The native pages a configured home tab may open (HomeTabContentFragment builds one for each).
 * A native home tab whose target is none of these is dropped when the tab config arrives.
 */
enum class HomeTabTarget {
    RECOMMEND,
    SUBSCRIBE,
    TS_ZONE,
    GAME,
    HOT_GAME,
    SUBSCRIBE_BOARD,
    COMMUNITY,
}
