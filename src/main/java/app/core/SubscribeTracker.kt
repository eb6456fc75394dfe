package app.core

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.data.model.choice.ChoiceTabInfo
import com.meta.box.data.model.choice.GameLabel

/**
 * Analytics of the subscribe (upcoming games) lists: game clicks and shows, subscribe results,
 * and the label bar's clicks and shows.
 */
object SubscribeTracker {

    /** A game of the subscribe tab clicked; [type] 0 is the banner, 1 the list. */
    @JvmStatic
    fun trackItemClick(type: Int, info: ChoiceGameInfo?) {
        EventTracker.trackWithPairs(
            EventCatalog.GAME_SUBSCRIBE_ITEM_CLICK,
            Pair("gameid", info?.id),
            Pair("type", type)
        )
    }

    /** A game of a list under [label] clicked. */
    @JvmStatic
    fun trackGameClick(categoryId: Int, gameId: Long, label: GameLabel?, type: Int) {
        EventTracker.trackWithPairs(
            EventCatalog.GAME_SUBSCRIBE_ITEM_CLICK,
            Pair("categoryid", categoryId),
            Pair("gameid", gameId),
            Pair("tag_id", label?.tagId),
            Pair("tag_name", label?.tagName),
            Pair("type", type)
        )
    }

    /** A game of a list under [label] shown. */
    @JvmStatic
    fun trackItemShow(categoryId: Int, gameId: Long, label: GameLabel?, type: Int) {
        EventTracker.trackWithPairs(
            EventCatalog.SUBSCRIBE_PAGE_GAME_SHOW,
            Pair("categoryid", categoryId),
            Pair("gameid", gameId),
            Pair("tag_id", label?.tagId),
            Pair("tag_name", label?.tagName),
            Pair("type", type)
        )
    }

    /** A game of the home tab [tabInfo] shown, under [label] when one is selected. */
    @JvmStatic
    fun trackGameShow(categoryId: Int, gameId: Long, tabInfo: ChoiceTabInfo?, label: GameLabel?) {
        EventTracker.trackWithPairs(
            EventCatalog.SUBSCRIBE_PAGE_GAME_SHOW,
            Pair("categoryid", categoryId),
            Pair("gameid", gameId),
            Pair("tab_id", tabInfo?.id),
            Pair("tab_name", tabInfo?.name),
            Pair("tag_id", label?.tagId),
            Pair("tag_name", label?.tagName)
        )
    }

    /**
     * The outcome of subscribing ([subscribe]) to a game or cancelling it: [result] is "success"
     * or "fail", with the [reason] of a failure.
     */
    @JvmStatic
    fun trackSubscribe(
        info: ChoiceGameInfo,
        categoryId: Int,
        subscribe: Boolean,
        result: String,
        code: String,
        reason: String?,
        tabInfo: ChoiceTabInfo?,
    ) {
        EventTracker.trackWithPairs(
            EventCatalog.SUBSCRIBE_RESULT,
            Pair("gameid", info.id),
            Pair("gamename", info.displayName),
            Pair("categoryid", categoryId),
            Pair("subscribe_type", if (subscribe) "1" else "0"),
            Pair("result", result),
            Pair("code", code),
            Pair("reason", reason),
            Pair("tab_id", tabInfo?.id),
            Pair("tab_name", tabInfo?.name)
        )
    }

    /** A label of the label bar clicked. */
    @JvmStatic
    fun trackLabelClick(categoryId: Int, tabInfo: ChoiceTabInfo?, label: GameLabel?) {
        EventTracker.trackWithPairs(
            EventCatalog.HOME_TAB_LABEL_CLICK,
            Pair("categoryid", categoryId),
            Pair("tab_id", tabInfo?.id),
            Pair("tab_name", tabInfo?.name),
            Pair("tag_id", label?.tagId),
            Pair("tag_name", label?.tagName)
        )
    }

    /** A label of the label bar shown. */
    @JvmStatic
    fun trackTopLabel(categoryId: Int, tabInfo: ChoiceTabInfo?, label: GameLabel?) {
        EventTracker.trackWithPairs(
            EventCatalog.HOME_TAB_LABEL_SHOW,
            Pair("categoryid", categoryId),
            Pair("tab_id", tabInfo?.id),
            Pair("tab_name", tabInfo?.name),
            Pair("tag_id", label?.tagId),
            Pair("tag_name", label?.tagName)
        )
    }
}
