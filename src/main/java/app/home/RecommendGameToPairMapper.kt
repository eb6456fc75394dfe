/*
 * Maps a recommended game to a pair of its numeric id and its package name, which may be null.
 */
package app.home

import com.meta.box.data.model.recommend.RecommendGameInfo

object RecommendGameToPairMapper : Function1<RecommendGameInfo, Pair<Long, String?>> {
    override fun invoke(info: RecommendGameInfo): Pair<Long, String?> {
        val first: Long = info.id
        val second: String? = info.packageName
        return Pair(first, second)
    }
}
