/*
 * Models a circle's main page data: the circle info plus an optional list of pinned entries.
 * PrireNixMainInfo is Serializable, and covertToCommunityItemInfo turns it into a
 * ChoiceCommunityItemInfo with a nested SimplePrireNixInfo, replacing each null string with an
 * empty one.
 */
package com.meta.box.data.model.community

import com.google.gson.annotations.SerializedName
import com.meta.box.data.model.choice.ChoiceCommunityItemInfo
import com.meta.box.data.model.choice.SimplePrireNixInfo
import java.io.Serializable
import java.util.ArrayList

data class PrireNixMainResult(
    val prireNix: PrireNixMainInfo,
    val topList: List<TopListData>?,
) {
    /**
     * One pinned entry in topList, and every field is nullable text.
     */
    data class TopListData(
        val resId: String?,
        val description: String?,
        val title: String?,
        val content: String?,
        val topTagName: String?,
        val topTagColor: String?,
    )

    /**
     * With Gson, feedCount, backend and newFeedCount also accept the keys postCount, bgUrl and
     * newPostCount when read; follow is a var, so it can be changed after loading.
     */
    data class PrireNixMainInfo(
        val androidGameId: Long = 0,
        val icon: String?,
        val name: String?,
        val description: String?,
        val id: String?,
        @SerializedName(value = "feedCount", alternate = ["postCount"])
        val feedCount: Long,
        val androidGameList: ArrayList<GameDetailBean>?,
        @SerializedName(value = "backend", alternate = ["bgUrl"])
        val backend: String?,
        @SerializedName(value = "newFeedCount", alternate = ["newPostCount"])
        val newFeedCount: Long,
        val circleId: String?,
        var follow: Boolean = false,
    ) : Serializable {
        fun covertToCommunityItemInfo(): ChoiceCommunityItemInfo {
            // id and contentId both fall back from id to circleId to an empty string, so a null id
            // with circleId "c1" gives "c1" for both.
            return ChoiceCommunityItemInfo(
                id = id ?: circleId ?: "",
                title = name ?: "",
                description = description ?: "",
                imageUrl = icon ?: "",
                contentId = id ?: circleId ?: "",
            ).apply {
                // The counts are copied unchanged: newFeedCount becomes newPostCount and
                // feedCount becomes postCount.
                circleDetail =
                    SimplePrireNixInfo(
                        circleId = this@PrireNixMainInfo.circleId ?: "",
                        newPostCount = this@PrireNixMainInfo.newFeedCount,
                        postCount = this@PrireNixMainInfo.feedCount,
                        name = this@PrireNixMainInfo.name ?: ""
                    )
            }
        }
    }

    /**
     * One game in androidGameList, pairing a game id with a nullable name.
     */
    data class GameDetailBean(
        val gameId: Long,
        val gameName: String?,
    )
}
