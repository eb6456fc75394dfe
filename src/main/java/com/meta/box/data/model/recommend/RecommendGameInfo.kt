/*
 * Holds one recommended game entry, extending GameInfo with cache, ad, welfare, rank-tag and
 * display fields. The classification helpers compare contentType and contentType2 with the
 * companion constants, and getAdParams builds a report map from contentType2 and extra.
 * initRankTag reads tagVos, so it only has an effect once tagVos is filled; it moves the first tag
 * ending in '#' and digits into tagRank.
 */
package com.meta.box.data.model.recommend

import com.meta.box.data.model.MixGamesCover
import com.meta.box.data.model.game.GameInfo
import com.meta.box.data.model.game.UIState
import com.meta.box.function.ad.feed.InFeedAdLoadStatus
import java.util.regex.Pattern

data class RecommendGameInfo(
    var hasRec: Int?,
    var isCache: Boolean,
    var cacheType: Int,
    @Transient var originPosition: Int,
    val video: GameVideo? = null,
    val autoPlay: Boolean = false,
    val type: String? = null,
    var centralDirectorySHA1: String? = "",
    val appVersionCode: Long = 0L,
    val installEnvStatus: String? = null,
    val regenerationMode: String? = null,
    var ecpm: Float = 0f,
    val materialCode: String? = null,
    val playButtonStatus: UIState? = null,
) : GameInfo() {

    var contentType: String? = ""

    var contentType2: String? = ""

    var post: PostInfo? = null

    var homeAdInfo: HomeAdInfo? = null

    var gameWelfareOverview: String? = null

    var gameWelfareDetailInfo: List<String>? = null

    var tagRank: String? = null

    // 开发者信息
    var developerDetails: DeveloperDetails? = null

    var style: Int = 0

    var inFeedAdLoadStatus: InFeedAdLoadStatus = InFeedAdLoadStatus.NONE

    var extra: String? = null

    var mixGamesCover: MixGamesCover? = null


    fun hasWelfareMyRec() = !gameWelfareOverview.isNullOrEmpty()

    fun hasWelfareHomeRec() = !gameWelfareDetailInfo.isNullOrEmpty()

    /**
     * The constant is on the left, so a null contentType simply gives false.
     */
    fun isAd() = CONTENT_TYPE_AD == contentType

    fun fromAdType() = FROM_TYPE_AD == contentType2

    fun fromRecType() = FROM_TYPE_REC == contentType2

    fun getAdParams(): HashMap<String, Any> {
        // The ad check comes first, so contentType2 "AD" gives "ad", "GAME" gives "rec", and
        // anything else, including null, gives "default".
        val from = when {
            fromAdType() -> "ad"
            fromRecType() -> "rec"
            else -> "default"
        }
        return hashMapOf<String, Any>(
            "from_type" to from
        ).apply {
            // serv_extras is added only when extra is non-empty, so the map may hold just
            // from_type.
            if (!extra.isNullOrEmpty()) put("serv_extras", extra.orEmpty())
        }
    }

    @Suppress("unused")
    fun getIsSpec(): Int {
        return if (isCache) {
            cacheType
        } else {
            // For a non-cached entry, hasRec 1 gives 0, while null or any other value gives 1.
            if (hasRec == null || hasRec != 1) 1 else 0
        }
    }

    /**
     * 从标签列表中取出以 #数字 结尾的排名标签，记录到 tagRank
     * */
    fun initRankTag() {
        // Only style 0 entries pull out a rank tag; other styles keep tagVos unchanged.
        if (style != 0) return
        val tags = tagVos ?: return
        // The copy is edited and then assigned back, so the list that tagVos held before is not
        // changed in place.
        val tempList = ArrayList(tags)
        // This matches names ending in '#' followed by digits, such as "Top #3", but not "#3 Top".
        val pattern = Pattern.compile("#\\d+$")
        val index = tempList.indexOfFirst { tag ->
            pattern.matcher(tag.name).find()
        }
        if (index != -1) {
            val rank = tempList.removeAt(index)
            tagVos = tempList
            // Drops only the one character right before the first '#' when it is whitespace.
            // For example, "Top #3" becomes "Top#3" if the space passes. A leading '#' gives -1,
            // so the name is kept whole.
            val tempIndex = rank.name.indexOf('#') - 1
            tagRank = if (tempIndex > -1 && rank.name[tempIndex].isWhitespace()) {
                rank.name.removeRange(tempIndex, tempIndex + 1).toString()
            } else {
                rank.name
            }
        }
    }


    companion object {
        private const val FROM_TYPE_AD = "AD"

        private const val FROM_TYPE_REC = "GAME"

        const val CONTENT_TYPE_AD = "AD"

        const val CONTENT_TYPE_REC = "GAME"

        const val TYPE_WEI_XIN = "weixin"
    }
}
