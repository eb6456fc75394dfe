/*
 * Game entry that extends GameInfo with subscription, online-date and selection state. subStatus
 * is a bit field where value 4 means online and value 2 means subscribed. The companion checks
 * read these bits, and setGameSubscribeStatus and copyBean change the subscribed bit. The default
 * of 4 means online and not subscribed.
 */
package com.meta.box.data.model.choice

import com.meta.box.data.model.game.GameInfo
import com.meta.box.data.model.game.UIState
import com.google.gson.annotations.SerializedName

data class ChoiceGameInfo(
    val title: String = "",
    val description: String = "",
    var imageUrl: String = "",
    val label: String = "",
    val labelColor: String = "#00000000",
    var type: Int = 1,
    val contentId: String = ""
) : GameInfo() {

    /**
     * When deserializing, Gson accepts either "tagList" or "gameTags", but it always writes
     * "tagList".
     */
    @SerializedName(alternate = ["gameTags"], value = "tagList")
    var tagList: List<String>? = null

    var onlineTime: String? = null

    var prompt: String? = null

    /**
     * Marked transient, so Gson neither reads nor writes these date fields.
     */
    @Transient
    var dayOnline = 0

    @Transient
    var monthOnline = 0

    @Transient
    var yearOnline = 0

    @Transient
    var dayOfWeek: String? = null

    @Transient
    var timeInMillis = 0L

    // 预约状态
    var subStatus = STATUS_ONLINE_MASK

    var subType = TYPE_NEW_GAME

    var uiState: UIState? = null

    @Transient
    var resBg = 0
    var onlineDate: String? = null

    fun isGameOnline(): Boolean {
        return isOnline(subStatus)
    }

    fun isGameSubscribed(): Boolean {
        return isSubscribed(subStatus)
    }

    /**
     * Setting ORs in 2, so 4 becomes 6; clearing ANDs with 5, so 6 becomes 4, and any bit above
     * value 4 is dropped too.
     */
    fun setGameSubscribeStatus(subscribed: Boolean) {
        subStatus = if (subscribed) {
            subStatus or STATUS_SUBSCRIBED_MASK
        } else {
            subStatus and STATUS_NOT_SUBSCRIBED_MASK
        }
    }

    private var daysToOnline = 0

    var isToday = false

    var router: String? = null

    // 上次游玩时间是今天
    var launchedToday = false

    var subGameList: List<ChoiceGameInfo>? = null

    var selected = false

    fun isShowOnlineRightNow(): Boolean {
        return daysToOnline >= 365
    }

    /**
     * copy() fills only the constructor values, so the other fields are assigned here by hand. A
     * null isSelected keeps subStatus as it is; otherwise the subscribed bit is set or cleared as
     * in setGameSubscribeStatus. selected is always taken from this object.
     */
    fun copyBean(isSelected: Boolean? = null): ChoiceGameInfo {
        val copy = copy()
        copy.id = id
        copy.tagList = tagList
        copy.iconUrl = iconUrl
        copy.packageName = packageName
        copy.subStatus = if (isSelected == null) {
            subStatus
        } else {
            if (isSelected) {
                subStatus or STATUS_SUBSCRIBED_MASK
            } else {
                subStatus and STATUS_NOT_SUBSCRIBED_MASK
            }
        }
        copy.rating = rating
        copy.type = type
        copy.selected = selected
        copy.onlineDate = onlineDate
        copy.displayName = displayName
        copy.onlineTime = onlineTime
        copy.subGameList = subGameList
        copy.subType = subType
        copy.dayOnline = dayOnline
        copy.monthOnline = monthOnline
        copy.timeInMillis = timeInMillis
        copy.uiState = uiState
        copy.resBg = resBg
        return copy
    }

    /**
     * An empty subType also counts as a new game.
     */
    fun isNewGame(): Boolean = subType.isEmpty() || subType == TYPE_NEW_GAME

    companion object {

        const val STATUS_ONLINE_MASK = 1 shl 2

        const val STATUS_SUBSCRIBED_MASK = 1 shl 1

        /**
         * Evaluates to 5 (4 or 1), so ANDing with it keeps only the values 1 and 4 and clears the
         * subscribed bit.
         */
        const val STATUS_NOT_SUBSCRIBED_MASK =
            STATUS_ONLINE_MASK or (STATUS_SUBSCRIBED_MASK shr 1)

        fun isOnline(status: Int): Boolean {
            return status and STATUS_ONLINE_MASK > 0
        }

        fun isSubscribed(status: Int): Boolean {
            return status and STATUS_SUBSCRIBED_MASK > 0
        }

        const val TYPE_NEW_GAME = "NEW_GAME"

        const val TYPE_NEW_VERSION = "NEW_VERSION"

    }
}
