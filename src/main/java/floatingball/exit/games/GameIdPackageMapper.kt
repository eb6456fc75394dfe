package floatingball.exit.games

import com.meta.box.data.model.recommend.RecommendGameInfo

/**
 * 游戏 ID-包名映射器
 *
 * 将 RecommendGameInfo 转换为 Pair(id, packageName)
 */
internal object GameIdPackageMapper : (RecommendGameInfo) -> Pair<Long, String?> {
    override fun invoke(info: RecommendGameInfo): Pair<Long, String?> {
        // Both fields are passed through unchanged.
        return Pair(info.id, info.packageName)
    }
}
