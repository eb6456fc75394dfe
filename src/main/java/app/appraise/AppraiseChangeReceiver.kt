/*
 * Applies a fragment result bundle to the appraise screen. An optional change record either
 * patches the matching comment in both the view-model list and the adapter rows, or, for a
 * deletion, switches the comment panel after a short delay. Separately, a cover flag in the same
 * bundle toggles cover visibility and page tracking.
 */
package app.appraise

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.appraise.AppraiseOperateResult
import com.meta.box.data.model.appraise.AppraiseReplyExpend
import app.result.RecommendState
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 评论变更及封面显示的结果回调
 */
class AppraiseChangeReceiver(val fragment: GameAppraiseFragment) : Lambda<Unit>(2),
    Function2<@ParameterName(name = "key") String, @ParameterName(name = "result") Bundle, Unit> {
    override fun invoke(key: String, result: Bundle) {
        // When this record is absent, only the cover flag below is handled.
        val areResult: AppraiseOperateResult? = result.getParcelable("key_appraise_change")
        val f = fragment
        if (areResult != null) {
            if (!areResult.isDelete) {
                val viewModel = f.viewModel
                // Works on a mutable copy of the pair's list, so the stored value changes only
                // through the post below; a null value skips this step.
                val currAppraiseList = viewModel.commentsLiveData.value?.second?.toMutableList()
                currAppraiseList?.find { it.commentId == areResult.commentId }?.let { temp ->
                    val index = currAppraiseList.indexOf(temp)
                    if (index >= 0) {
                        // 更新评论对应的评论数据
                        val newOpinion = areResult.opinion ?: temp.opinion
                        val newLikeCount = areResult.likeCount ?: temp.likeCount
                        val newReplyCount =
                            areResult.replyCount ?: temp.replyCommonPage?.total ?: 0L
                        val newNewReplyList =
                            areResult.newReplyList ?: temp.replyCommonPage?.dataList
                        currAppraiseList[index] = temp.copy(
                            likeCount = newLikeCount,
                            opinion = newOpinion,
                            replyCommonPage = AppraiseReplyExpend(
                                newReplyCount,
                                newNewReplyList
                            )
                        )

                        // Posts the patched copy tagged as an Update load; postValue delivers it
                        // on the main thread later, not immediately.
                        viewModel.commentsLiveData.postValue(
                            RecommendState(status = LoadType.Update) to currAppraiseList
                        )
                    }
                }

                // 更新评论列表数据
                f.appraiseAdapter.value.data.indexOfFirst {
                    it.commentId == areResult.commentId
                }.takeIf { it >= 0 }?.let {
                    val itemData = f.appraiseAdapter.value.data[it]
                    areResult.opinion?.let { opinion ->
                        itemData.opinion = opinion
                    }
                    areResult.likeCount?.let { likeCount ->
                        itemData.likeCount = likeCount
                    }
                    if (itemData?.replyCommonPage != null) {
                        itemData?.replyCommonPage?.run {
                            // Here a missing reply count keeps the old value.
                            total = areResult.replyCount ?: total
                        }
                        itemData?.replyCommonPage?.run {
                            dataList = areResult.newReplyList ?: dataList
                        }
                    } else {
                        // Without an existing reply page, a new one is built with a missing count
                        // defaulting to 0 and the reply list possibly null.
                        itemData?.replyCommonPage = AppraiseReplyExpend(areResult.replyCount ?: 0L, areResult.newReplyList)
                    }
                    f.appraiseAdapter.value.notifyItemChanged(it)
                }
            } else {
                // Launched on the view lifecycle scope, so the 100 ms delay and the panel switch
                // are cancelled if the view is destroyed first.
                f.viewLifecycleOwner.lifecycleScope.launch {
                    delay(100)
                    f.switchCommentPanel()
                }
            }
        }
        // Read on every call, even without a change record; any value other than show or hide
        // leaves the cover as it is. Showing the cover ends page tracking and hiding it restarts
        // it.
        val coverShow = result.getString("key_cover_show")
        if (coverShow == "show") {
            f.endPageTrack()
            f.setCoverVisible(true)
        } else if (coverShow == "hide") {
            f.startPageTrack()
            f.setCoverVisible(false)
        }
    }
}
