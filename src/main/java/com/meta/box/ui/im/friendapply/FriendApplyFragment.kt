package com.meta.box.ui.im.friendapply

import androidx.activity.addCallback
import androidx.navigation.fragment.navArgs
import app.friend3.ApplyClickListener
import app.friend3.ApplyStateObserver
import app.friend3.BackPressedHandler
import app.friend3.FriendApplyFragmentArgs
import app.friend3.FriendApplyTextWatcher
import app.friend3.FriendApplyViewModel
import app.friend3.NavigateUpClick
import app.friend3.TouchTrackListener
import app.ui.base.BaseFragment
import app.viewbinding.ApplyFriendBinding
import app.viewbinding.property.FragmentViewBindingProperty
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.util.extension.setClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Sends a friend request to the user named by the arguments, with the reason the user types (at
 * most 20 characters).
 */
class FriendApplyFragment : BaseFragment() {

    override val binding: ApplyFriendBinding by FragmentViewBindingProperty(this) {
        ApplyFriendBinding.bind(layoutInflater.inflate(R.layout.apply_friend, null, false))
    }

    val args: FriendApplyFragmentArgs by navArgs()

    val viewModel: FriendApplyViewModel by viewModel()

    override fun getPageName(): String = "好友申请页面"

    override fun initView() {
        binding.titleBar.setOnBackClickedListener(NavigateUpClick(this))
        Glide.with(this).load(args.avator).placeholder(R.drawable.icon_default_avatar).circleCrop().into(binding.ivAvatar)
        binding.tvFriendName.text = args.userName
        binding.tv233Count.text = getString(R.string._233_number_formatted, args.metaNumber.orEmpty())
        binding.etApply.addTextChangedListener(FriendApplyTextWatcher(this))
        binding.etApply.setOnTouchListener(TouchTrackListener())
        binding.tvSend.setClickListener(ApplyClickListener(this))
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressed = BackPressedHandler(this))
        viewModel.callbacks.observe(viewLifecycleOwner, ApplyStateObserver(this))
    }

    override fun loadFirstData() {
    }
}
