package app.lifecycle5

/**
 * The host's answers to the engine's inbound bridge requests, one slot per request (see
 * MetaVerseImpl.setLogger). Unset slots answer an empty string, an empty map, false or null.
 */
class ActionCallbacks {
    /** IN_GAME_INFO_API */
    var textProvider: () -> Any = { "" }

    /** IN_HTTP_BASE_HEAD */
    var extras: () -> Map<String, String> = { emptyMap() }

    /** IN_GET_DYNAMIC_DOMAIN: the domain to use for the given one. */
    var transform: (String) -> String = { "" }

    /** IN_CHECK_DYNAMIC_DOMAIN */
    var statusListener: (String) -> Unit = { }

    /** IN_COMMON_PARAMS */
    var callback: () -> MetaVerseLoader.CommonParams? = { null }

    /** IN_MGS_OPEN_API */
    var stringProvider: () -> Any = { "" }

    /** IN_INIT_DOWNLOAD */
    var debugFlag: () -> Boolean = { false }

    /** IN_AUTO_UPDATE */
    var enabledFlag: () -> Boolean = { false }

    /** IN_OPENID_API */
    var prefix: () -> Any = { "" }
}
