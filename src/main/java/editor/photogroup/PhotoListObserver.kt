/*
 * Renders each update of the group photo list LiveData, a pair of load state and photo list. The
 * list is always pushed to the adapter and any pull-to-refresh is finished first. After that, the
 * load status decides how the load-more footer ends (complete, end or fail) and whether the
 * loading view is hidden or shows an error. On page type 1 the empty view is also shown or hidden.
 */
package editor.photogroup

import app.result.RecommendState
import app.util6.AppContext
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.editor.family.GroupPhoto
import com.meta.box.ui.editor.photo.group.GroupPhotoFragment
import com.meta.box.ui.view.LoadingView
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import timber.log.Timber

/**
 * LiveData observer for the group photo list.
 *
 * Receives a pair of load state and photo list from
 * [GroupPhotoViewModel.groupPhotoData] and updates the photo adapter,
 * the empty view and the loading view.
 */
class PhotoListObserver(
    private val fragment: GroupPhotoFragment
) : (Pair<RecommendState, List<GroupPhoto>?>) -> Unit {

    override fun invoke(data: Pair<RecommendState, List<GroupPhoto>?>) {
        val adapter = fragment.photoAdapter
        val groupPhotos = data.second
        val responseData = data.first

        // The adapter receives the list, null included, before status handling, so rows update
        // even when an error view follows.
        adapter.setList(groupPhotos)
        Timber.d("合照列表数据更新")
        fragment.binding.refreshLayout.finishRefresh()

        // The empty view is only shown or hidden on page type 1. On other page types it is left as
        // it is.
        if (fragment.pageType == 1) {
            fragment.binding.llEmpty.setVisibilityAnimatedPartial(groupPhotos == null || groupPhotos.isEmpty())
        }

        when (responseData.status) {
            LoadType.RefreshEnd, LoadType.Refresh -> {
                if (responseData.status == LoadType.RefreshEnd) {
                    fragment.photoAdapter.loadMoreModule.loadMoreEnd(true)
                } else {
                    fragment.photoAdapter.loadMoreModule.loadMoreComplete()
                }
                // An error view is shown only when the list is empty and the state carries a
                // message. The device's connectivity then chooses between the no-network view and
                // the generic failure view.
                if ((groupPhotos == null || groupPhotos.isEmpty()) && !responseData.message.isNullOrEmpty()) {
                    val loadingView = fragment.binding.vLoading
                    if (!AppContext.isNetworkConnected()) {
                        loadingView.showNoNetwork()
                    } else {
                        LoadingView.showLoadingFailed(loadingView)
                    }
                } else {
                    fragment.binding.vLoading.gone(true)
                }
            }
            LoadType.Fail -> {
                fragment.photoAdapter.loadMoreModule.loadMoreFail()
                fragment.binding.vLoading.gone(true)
            }
            LoadType.Update -> {
                fragment.binding.vLoading.gone(true)
            }
            LoadType.LoadMore -> {
                fragment.photoAdapter.loadMoreModule.loadMoreComplete()
                fragment.binding.vLoading.gone(true)
            }
            LoadType.End -> {
                fragment.photoAdapter.loadMoreModule.loadMoreEnd(true)
                fragment.binding.vLoading.gone(true)
            }
            else -> {
                LoadingView.showLoadingFailed(fragment.binding.vLoading)
            }
        }
    }
}
