/*
 * Implements four callbacks on one object: paging in the comment-detail dialog, long presses on
 * appraisals, a forced final download check, and taps on images or videos in the post editor. Each
 * one casts receiver and argument to the types it needs, so an instance works only for the
 * callback it was built for.
 */
package app.handlers

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.appraise.AppraiseAdapter
import app.appraise.GameAppraiseFragment
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.appraise.GameAppraiseData
import com.meta.box.ui.community.post.PublishPostFragment
import com.meta.box.ui.detail.preview.ImgPreDialogFragment
import com.meta.box.ui.detail.ugc.UgcCommentDetailDialog
import com.meta.box.ui.view.richeditor.callback.OnImageClickListener
import com.meta.box.ui.view.richeditor.model.IBlockImageSpanObtainObject
import com.meta.box.ui.view.richeditor.model.ImageBean
import com.meta.box.ui.view.richeditor.model.VideoBean
import com.meta.box.ui.view.richeditor.span.BlockImageSpan
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipFinalCheck
import app.download2.VirtualGameDownloader
import kotlinx.coroutines.launch

class UgcEventHandler(
    kind: Int,
    receiver: Any?,
    argument: Any?,
) :
    IDownloadZipFinalCheck,
    OnImageClickListener,
       com.chad.library.adapter.base.listener.OnItemLongClickListener,
       com.chad.library.adapter.base.listener.OnLoadMoreListener {

    // Selects which listener calls invoke() makes.
    @JvmField
    val kind: Int

    @JvmField
    val receiver: Any?

    @JvmField
    val argument: Any?

    init {
        this.kind = kind
        this.receiver = receiver
        this.argument = argument
    }

    override fun onLoadMore() {
        val dialog = receiver as UgcCommentDetailDialog
        val loadMoreModule = argument as e4.a_2
        val loadState = dialog.viewModel.ugcUserBadgeListLoad.value?.a
        val loadType = loadState?.status
        // A null load value gives a null status and takes the else branch, which runs
        // currentUser() in the view model's scope; only the Loading status skips that and calls
        // f(false) on the module.
        when (loadType) {
            LoadType.Loading -> loadMoreModule.f(false)
            else -> with(dialog.viewModel) {
                viewModelScope.launch {
                    currentUser()
                }
            }
        }
    }

    override fun onItemLongClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, pos: Int): Boolean {
        (receiver as GameAppraiseFragment).onAppraiseAuthorNameClick(
            null,
            (argument as AppraiseAdapter).getItem(pos) as GameAppraiseData
        )
        // Returning true tells the adapter that the long press is consumed.
        return true
    }

    override fun check() {
        // The retry uses a ForceCheckAction that wraps argument's value holder; receiver is not
        // read here.
        val valueHolder = argument as VirtualGameDownloader.ValueHolder
        VirtualGameDownloader.retryCheck(VirtualGameDownloader.ForceCheckAction(valueHolder))
    }

    override fun onClick(span: BlockImageSpan) {
        val fragment = receiver as PublishPostFragment
        val obtainObject = argument as IBlockImageSpanObtainObject
        // The media comes from argument, not from the tapped span, and types other than img and
        // video do nothing.
        when (obtainObject.type) {
            "img" -> {
                val data = obtainObject as ImageBean
                // Opens a one-image preview at index 0; a missing url is passed as an empty
                // string.
                ImgPreDialogFragment.show(
                    fragment.requireActivity(),
                    arrayOf(
                        data.url ?: ""
                    ),
                    0,
                    false
                )
            }
            "video" -> {
                val data = obtainObject as VideoBean
                val bundle = Bundle()
                bundle.putString("url", data.url ?: "")
                // Opens the player destination with the url under the "url" key, which is empty
                // when the bean has none.
                fragment.findNavController().navigate(R.id.playerFragment, bundle, null)
            }

        }
    }
}
