package app.choice.tab

/**
 * Where a subscribe action started; value is the name sent with the subscribe confirmation.
 */
enum class CircleSourceType {
    GAME_CIRCLE,
    ARTICLE_DETAIL,
    HOME_HOT_GAME_TAB,
    HOME_COMMON_GAME_TAB,
    CIRCLE_MULTI_LIST,
    EDITORS_LABEL_GAME_SET,
    GAME_DETAIL;

    val value: String
        get() = name.lowercase()
}
