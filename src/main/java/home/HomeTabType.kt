package home

/**
 * How a configured home tab is shown: a native page or a web page. A home tab whose type is
 * none of these is dropped when the tab config arrives.
 */
enum class HomeTabType {
    NATIVE,
    H5,
}
