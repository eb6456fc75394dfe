/*
 * Provides a base view model that holds the article list LiveData, a page counter starting at 1
 * and a set of evaluated ids. Both containers are created lazily on first read.
 */
package app.tortano

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meta.box.data.model.community.CircleArticleFeedInfo
import app.data.api.MetaApiService
import app.result.RecommendState

abstract class TortaNoViewModel(
    val repository: MetaApiService
) : ViewModel() {
    private val articleListHolder = lazy(ArticleListLiveDataInit)
    val articleList get() = articleListHolder.value
    /**
     * This field reads articleList during construction, so the lazy LiveData is created at that
     * point. The field then refers to that same instance.
     */
    val articleListLiveData = articleList
    var page = 1

    private val evaluatedIdsHolder = lazy(EvaluatedIdsInit)
    val evaluatedIds get() = evaluatedIdsHolder.value
}

private object ArticleListLiveDataInit : () -> MutableLiveData<Pair<RecommendState, MutableList<CircleArticleFeedInfo>?>> {
    override fun invoke() = MutableLiveData<Pair<RecommendState, MutableList<CircleArticleFeedInfo>?>>()
}

private object EvaluatedIdsInit : () -> HashSet<String> {
    override fun invoke() = hashSetOf<String>()
}
