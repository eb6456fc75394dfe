/*
 * Supplies the initializer for GamesFeedViewModel.resultLiveDataLazy. Each call creates a new,
 * empty MutableLiveData, and the lazy holder keeps the first one.
 */
package floatingball.exit.games

import androidx.lifecycle.MutableLiveData
import com.meta.box.data.model.recommend.RecommendGameInfo
import app.result.RecommendState

/**
 * 可变 LiveData 工厂
 *
 * 用于 lazy 初始化，创建 MutableLiveData 实例
 */
internal object MutableLiveDataFactory : () -> MutableLiveData<Pair<RecommendState, MutableList<RecommendGameInfo>?>> {
    override fun invoke(): MutableLiveData<Pair<RecommendState, MutableList<RecommendGameInfo>?>> {
        return MutableLiveData()
    }
}
