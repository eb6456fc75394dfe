package app.groupphoto

import com.meta.box.data.model.editor.family.GroupPhoto

/**
 * 刷新或加载更多合照
 * @param refresh 是否刷新（页码重置为1）
 * @param type 为2时请求另一个接口
 * */
suspend fun GroupPhotoDetailViewModel.loadMoreGroupPhoto(
    photo: GroupPhoto,
    refresh: Boolean,
    type: Int
) {
    currentPhoto = photo
    // Refresh resets to page 1; otherwise the page number advances before the request is made.
    // LoadMoreCollector steps it back when the request fails.
    if (refresh) {
        pageNum = 1
    } else {
        pageNum += 1
    }
    val params = HashMap<String, Any>()
    params["needMemberMsg"] = true
    params["needLikeMsg"] = true
    params["pageNum"] = pageNum
    params["pageSize"] = pageSize
    val call = if (type == 2) {
        metaRepository.getGroupPhotoPage(params)
    } else {
        metaRepository.getGroupPhotoList(params)
    }
    call.collect(LoadMoreCollector(this, refresh))
}
