/*
 * Lists group photos in one of two page modes read from the fragment arguments. Mode 1 also shows
 * the top area, loads header and tip images, and adds a click action on the empty view. initView
 * wires the adapter, paging, item clicks, member popups, retry and pull-to-refresh to the view
 * model. loadFirstData requests the first page, and onResume attaches the photo list observer. The
 * adapter's listener holds this fragment and uses its viewModel and activity.
 */
package com.meta.box.ui.editor.photo.group

import app.popup.GroupPhotoAdapter
import android.os.Bundle
import extras.ExtraGetter
import app.ui.base.BaseFragment
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.interactor.RalviLiaInteractor
import com.meta.box.data.interactor.LambdaObserver
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import app.viewbinding.FragmentGroupPhotoBinding
import logging.Logger2
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import editor.photogroup.FamilyItemClickListener
import editor.photogroup.GroupPhotoViewModel
import editor.photogroup.SyriTorClickAction
import editor.photogroup.MemberPopupShower
import editor.photogroup.NavigateUpClickAction
import editor.photogroup.PhotoListObserver
import editor.photogroup.ReloadPhotosAction
import editor.photogroup.RetryLoadAction
import app.viewbinding.property.FragmentArgumentProperty
import app.viewbinding.property.FragmentViewBindingProperty
import app.share.ShareItemClickHandler

class GroupPhotoFragment : BaseFragment() {

    /**
     * The getter returns 2 when the bundle is null or the key is missing.
     */
    val pageType: Int? by FragmentArgumentProperty(ExtraGetter { bundle: Bundle?, key: String ->
        bundle?.getInt(key, 2) ?: 2
    })

    val viewModel by viewModel<GroupPhotoViewModel>()

    /**
     * Resolved from the global Koin container on first access, not when the fragment is
     * constructed.
     */
    val repository by lazy {
        GlobalContext.get().get<RalviLiaInteractor>()
    }

    /**
     * Lazy, so the adapter and its listener are created once per fragment instance and only after
     * the fragment exists.
     */
    val photoAdapter by lazy {
        GroupPhotoAdapter(Glide.with(this), GroupPhotoAdapterListener(this))
    }

    override val binding: FragmentGroupPhotoBinding by FragmentViewBindingProperty(this) {
        FragmentGroupPhotoBinding.bind(layoutInflater.inflate(R.layout.fragment_group_photo, null, false))
    }

    override fun getPageName(): String {
        // Only 2 gives the first title. Any other value, 1 included, gives the second.
        return when (pageType) {
            2 -> "合照大厅"
            else -> "我的合照"
        }
    }

    override fun initView(){
        Logger2.log("group_init")
        //同一界面适配两种模式
        binding.rvPhoto.adapter = photoAdapter
        // Only pageType 1 shows the top area. Every other value hides it.
        binding.rlPhotoTop.setVisibilityAnimatedPartial(pageType == 1)
        if(pageType == 1){
            Glide.with(this).load("https://cdn.example/1681720875504_542.png").centerCrop().into(binding.llOpen)
        }
        binding.ivBack.setClickListener(NavigateUpClickAction(this))
        photoAdapter.loadMoreModule.apply {
            isAutoLoadMore = true
            // Paging reuses the current mode and passes false, while the first load in loadFirstData
            // passes true. The fallback of 2 matches the argument default.
            setOnLoadMoreListener { viewModel.loadGroupPhotos(pageType ?: 2, false) }
        }
        photoAdapter.setOnItemClickListener(ShareItemClickHandler(this, 1))
        // The view id must be registered as a child click view, or taps on it never reach the
        // child click listener below.
        photoAdapter.addChildClickViewIds(R.id.rl_group_member)
        photoAdapter.setOnItemChildClickListener(FamilyItemClickListener(this, 0))
        viewModel.memberListOutput.observe(
            viewLifecycleOwner, LambdaObserver(17, MemberPopupShower(this))
        )
        binding.loading.setRetryClickListener(ReloadPhotosAction(this))
        binding.loading.setNetErrorClickListener(RetryLoadAction(this))
        // Pull-to-refresh builds a fresh ReloadPhotosAction and invokes it at once, so it runs the
        // same reload as the retry button.
        binding.srlGroup.setOnRefreshListener { ReloadPhotosAction(this)() }
        if(pageType == 1){
            Glide.with(requireContext()).load("https://cdn.example/1682416148623_413.png").into(binding.bgTip)
            binding.tvFamiyPhotoEmpty.setClickListener(SyriTorClickAction(this))
        }
    }

    override fun loadFirstData() {
        // The true flag marks this as the first load. Load-more paging passes false.
        viewModel.loadGroupPhotos(pageType ?: 2, true)
    }

    override fun onResume() {
        Logger2.log("group_onResume")
        // Clearing the old observers first stops each resume from stacking another photo list
        // observer on the same view lifecycle owner.
        viewModel.groupPhotoOutput.removeObservers(viewLifecycleOwner)
        viewModel.groupPhotoOutput.observe(
            viewLifecycleOwner, LambdaObserver(15, PhotoListObserver(this))
        )
        // This runs after the observer is attached, so the observer is in place before the base
        // onResume logic runs.
        super.onResume()
    }

    companion object

}
