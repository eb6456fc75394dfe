/*
 * Fetches one comment by id, caches it in commentMap and inserts it into the current content list.
 * It then bumps the comment count and posts an update covering one item. Failed or empty results,
 * or a missing list, leave everything unchanged.
 */
package app.community.article

import com.meta.box.data.base.LoadType
import com.meta.box.data.model.community.ArticleContentBean
import com.meta.box.data.model.community.ArticleLoadStatus
import com.meta.box.data.model.community.ContentCommentModel
import app.account.LoadStatusUtils

internal suspend fun ArticleDetailViewModel.queryCommentById(resId: String?, commentId: String?) {
    metaRepository.getCommentById(hashMapOf(
        "commentId" to commentId,
        "moduleType" to "BBS",
        "resourceId" to resId
    )).collect {
        if (it.isSuccess) {
            val data = it.data ?: return@collect
            if (commentId != null) commentMap[commentId] = data
            val pageData = contentListData.value ?: return@collect
            val list = pageData.second ?: return@collect
            val itemData = ContentCommentModel(ArticleContentBean(data))
            var insertIndex = list.size
            // When contentSize is set, the comment goes right after that position. With
            // contentSize 3 and 6 items it lands at index 4. With 4 items it is appended, and
            // insertIndex stays 4 because list.size was read before adding.
            if (contentSize != -1) {
                val targetIndex = contentSize + 1
                if (list.size > targetIndex) {//在最后一个回复之前
                    list.add(targetIndex, itemData)
                    insertIndex = targetIndex
                } else {//如果是等于或者小于最后回复，判断下是否为空
                    if (list.isNotEmpty()) { //如果有回复，直接追加到最后一个
                        list.add(itemData)
                    } else { //没有回复，把回复插入到第一个
                        list.add(0, itemData)
                    }
                }
            } else {
                list.add(itemData)
            }
            // The count is changed on the bean in place, without reposting articleDetailData. A
            // null count becomes 0 rather than 1.
            articleDetailData.value?.commentCount =
                articleDetailData.value?.commentCount?.plus(1) ?: 0L
            // Reports one item inserted at the index it was added at as an update, so the list
            // refreshes in place.
            LoadStatusUtils.postLoadStatus(
                ArticleLoadStatus(
                    "addComment",
                    insertIndex,
                    1,
                    status = LoadType.Update
                ), list, contentListData
            )
        }
    }
}
