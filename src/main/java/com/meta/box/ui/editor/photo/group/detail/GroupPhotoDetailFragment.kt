/*
 * Shows a vertically paged viewer of group photos with a member strip and like, save, share and
 * back actions. loadFirstData parses the photo passed as JSON in the navigation arguments, marks
 * it selected, requests its members and starts the first page load. loadComplete takes a load
 * state and photo list pair, feeds the list into the pager adapter according to the state, and
 * refreshes the page status label. Clicks, page changes and LiveData updates are handed to
 * listener objects that receive this fragment. On destroy, the adapter's whole photo list is
 * returned to the caller as JSON.
 */
package com.meta.box.ui.editor.photo.group.detail

import kotlinx.coroutines.semaphore.CommentUiHelper

import app.viewbinding.property.FragmentViewBindingProperty

import android.animation.Animator
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.groupphoto.DownloadClickListener
import app.groupphoto.ExitClickListener
import app.groupphoto.GroupPhotoDetailFragmentArgs
import app.groupphoto.GroupPhotoDetailViewModel
import app.groupphoto.LikeClickListener
import app.groupphoto.loadMoreGroupPhoto
import app.groupphoto.ObservePhotoListLambda
import app.groupphoto.PhotoPageChangeCallback
import app.groupphoto.ScaleFadePageTransformer
import app.groupphoto.ShareClickListener
import app.groupphoto.ShowPhotoConsumer
import app.groupphoto.ThumbnailListUpdater
import app.archived2.ListItemClickListener
import app.gamedetail.inout.ItemChildClickHandler
import app.account.SwitchObserver
import app.result.RecommendState
import app.ui.ViewPager2StateFix
import app.ui.base.BaseFragment
import app.util6.AppContext
import app.util6.ToastUtil2
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.interactor.ObserverDispatcher2
import com.meta.box.data.interactor.SwitchObserver2
import com.meta.box.data.model.editor.family.GroupPhoto
import app.viewbinding.PhotoLikeBinding as FragmentGroupPhotoDetailBinding
import com.meta.box.util.GsonUtil
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setResult
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import editor.group.photo.GroupMemberAdapter
import editor.group.photo.GroupPhotoDetailAdapter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 合照大图页
 */
class GroupPhotoDetailFragment : BaseFragment() {

    /**
     * data carries the starting photo as JSON; pageType is passed through to the page load.
     */
    val args: GroupPhotoDetailFragmentArgs by navArgs()

    /**
     * When true, updatePageStatus keeps the page status label hidden on every page.
     */
    var hideStatus = false

    val headerAdapter by lazy { GroupMemberAdapter() }

    val viewModel: GroupPhotoDetailViewModel by viewModel()

    override val binding: FragmentGroupPhotoDetailBinding by FragmentViewBindingProperty(this) {
        FragmentGroupPhotoDetailBinding.inflate(layoutInflater)
    }

    override fun getPageName(): String = "合照大图"

    /**
     * Hides the lav view when its animation ends, but only while the fragment is visible, its
     * state is not saved and it is not detached, so the binding is not touched during teardown.
     * The field is nullable so onDestroy can drop it.
     */
    private var animationListener: Animator.AnimatorListener? = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            if (isVisible && !isStateSaved && !isDetached) {
                binding.lav.gone(true)
            }
        }
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    val pageAdapter by lazy {
        GroupPhotoDetailAdapter(
            GroupPhotoLikeListener(this@GroupPhotoDetailFragment)
        )
    }

    override fun initView() {
        Glide.with(this)
            .load("https://cdn.example/1681720875504_542.png")
            .centerCrop()
            .into(binding.ivBg)

        binding.includeList.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        binding.includeList.viewPager.apply {
            // Attempts to restore saved pager state with the adapter before that adapter is
            // attached.
            ViewPager2StateFix.tryRestoreState(this, pageAdapter, null)
            adapter = pageAdapter
        }
        // Keeps one page on each side of the current page built.
        binding.includeList.viewPager.offscreenPageLimit = 1
        binding.includeList.viewPager.setPageTransformer(ScaleFadePageTransformer())
        // Registered only while the listener exists; it is null after onDestroy.
        animationListener?.let { binding.lav.addAnimatorListener(it) }

        binding.llGroupLike.setClickListener(LikeClickListener(this))
        binding.llGroupSave.setClickListener(DownloadClickListener(this))
        // Taps on rl_agree_change go to the child click handler; other taps on an item go to the
        // item click listener.
        headerAdapter.addChildClickViewIds(R.id.rl_agree_change)
        headerAdapter.setOnItemChildClickListener(ItemChildClickHandler(this, 1))
        headerAdapter.setOnItemClickListener(ListItemClickListener(this, 4))
        binding.ivBack.setClickListener(ExitClickListener(this))
        binding.ryFamily.adapter = headerAdapter

        viewModel.members.observe(
            viewLifecycleOwner,
            SwitchObserver2(16, ThumbnailListUpdater(this))
        )

        viewModel.photos.observe(
            viewLifecycleOwner,
            SwitchObserver(15, ObservePhotoListLambda(this))
        )

        viewModel.selectedPhoto.observe(
            viewLifecycleOwner,
            ObserverDispatcher2(17, ShowPhotoConsumer(this))
        )

        binding.includeList.viewPager.registerOnPageChangeCallback(PhotoPageChangeCallback(this))
        binding.llGroupShare.setClickListener(ShareClickListener(this))
    }

    /**
     * A missing data argument becomes an empty string before parsing.
     */
    override fun loadFirstData() {
        val json = args.data ?: ""
        val photoInfo = GsonUtil.gsonSafeParse<GroupPhoto>(json)!!
        viewModel.selectedPhotoLiveData.value = photoInfo
        val photoId = photoInfo.photoId
        // Members are requested by the photoId of the passed photo.
        viewModel.getRalviLiaMemberList(photoId)
        // Runs in viewModelScope, so the load continues while the view is recreated and ends when
        // the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.loadMoreGroupPhoto(
                photoInfo,
                true,
                args.pageType
            )
        }
    }

    /**
     * Suspends until the adapter has applied each submitted list. Refresh and RefreshEnd submit
     * with true, update the status for the current page and then reload the placeholder; End also
     * updates the status, since the last page is now known. Fail ignores the list and shows the
     * state's message only when the network is up, otherwise a no-network toast. Update submits
     * with false; unlisted states do nothing.
     */
    suspend fun loadComplete(result: Pair<RecommendState, List<GroupPhoto>>) {
        val loadState = result.component1()
        val list = result.component2()
        when (loadState.status) {
            LoadType.Refresh, LoadType.RefreshEnd -> {
                pageAdapter.submitDataAndAwait(list, true) {
                    updatePageStatus(binding.includeList.viewPager.currentItem)
                }
                pageAdapter.reloadPlaceholder()
            }
            LoadType.LoadMore -> {
                pageAdapter.submitDataAndAwait(list)
            }
            LoadType.End -> {
                pageAdapter.submitDataAndAwait(list) {
                    updatePageStatus(binding.includeList.viewPager.currentItem)
                }
            }
            LoadType.Fail -> {
                if (AppContext.isNetworkAvailable()) ToastUtil2.showToastIfNotEmpty(loadState.message) else ToastUtil2.showToastRes(R.string.net_unavailable)
            }
            LoadType.Update -> {
                pageAdapter.submitDataAndAwait(list, false)
            }
            else -> {}
        }
    }

    /**
     * Picks the selected or plain like icon from isLike and shows the formatted like count.
     */
    fun bindLikeState(photo: GroupPhoto) {
        if (photo.isLike) {
            binding.imgLike.setImageResource(R.drawable.icon_group_photo_like_sel)
        } else {
            binding.imgLike.setImageResource(R.drawable.icon_family_detail_like)
        }
        // Falls back to "1" if the count cannot be formatted
        binding.tvGroupLikeCount.text = try {
            CommentUiHelper.formatCount(photo.likeCount.toLong(), null)
        } catch (e: Throwable) {
            "1"
        }
    }

    /**
     * The label is hidden on the last item once loading has finished. For example, with status End
     * and five photos, position 4 hides it and position 3 shows it unless hideStatus is set. With
     * no value in photos, isLastPage is false.
     */
    fun updatePageStatus(position: Int) {
        val loadState = viewModel.photos.getValue()?.component1()
            ?.status
        val isLastPage = (loadState == LoadType.End || loadState == LoadType.RefreshEnd) &&
                position == pageAdapter.data.lastIndex
        binding.includeList.tvPageStatus
            .setVisibilityAnimatedPartial(!hideStatus && !isLastPage)
    }

    /**
     * Returns the current photo list, including any like changes, under KEY_RESULT_GROUP_DETAIL
     * before the listener is released.
     */
    override fun onDestroy() {
        setResult(
            "KEY_RESULT_GROUP_DETAIL",
            bundleOf(
                "KEY_RESULT_STATUS" to GsonUtil.gson.toJson(pageAdapter.data)
            )
        )
        animationListener = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Cancelled while the view still exists, before the base class tears it down.
        binding.lav.cancelAnimation()
        super.onDestroyView()
    }

}
