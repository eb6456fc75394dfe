/*
 * Shows a centered dialog with the profile of the user whose uuid comes from the navigation
 * arguments. The first creation starts a load in FriendInfoViewModel, and bindViews observes
 * friendInfo to fill in the avatar, name, number and frame and to decide which buttons appear. The
 * chat and apply actions read whatever friendInfo holds when they are tapped. If nothing has
 * loaded yet, they fall back to null or empty values and to the uuid from the navigation
 * arguments.
 */
package com.meta.box.ui.im.friendadd

import app.friend2.FriendInfoViewModel
import app.friend2.UserInfoDialogArgs
import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseDialogFragment
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import app.viewbinding.UserProfileBinding2 as DialogUserInfoBinding
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.util.extension.setClickListener
import app.navigation.FriendNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util6.ToastUtil2
import app.viewbinding.property.FragmentViewBindingProperty

class UserInfoDialog : BaseDialogFragment() {

    private val bindingDelegate = FragmentViewBindingProperty(this) { DialogUserInfoBinding.bind(layoutInflater.inflate(R.layout.dialog_user_info, null, false)) }
    override val binding by bindingDelegate

    private val viewModel by viewModel<FriendInfoViewModel>()

    private val accountInteractor by inject<AccountInteractor>()

    private val navArgs by navArgs<UserInfoDialogArgs>()

    override fun getGravity(): Int = Gravity.CENTER

    override fun getWindowWidth(ctx: Context): Int {
        val displayMetrics = ctx.resources.displayMetrics
        // Converts 236 dp to pixels and rounds by adding 0.5 before truncating: at density 2.625,
        // 236 × 2.625 = 619.5, plus 0.5 gives 620.
        return (236 * displayMetrics.density + 0.5f).toInt()
    }

    override fun onFirstCreated() {
        // The result arrives through viewModel.friendInfo, which bindViews observes.
        viewModel.loadFriendInfo(navArgs.uuid)
    }

    override fun bindViews() {
        val isSelf = navArgs.uuid == accountInteractor.userInfoData.value?.uuid
        // Hides the apply button for the user's own profile before any data arrives; the
        // friendInfo observer later sets its visibility again.
        binding.tvApply.isInvisible = isSelf
        binding.ivClose.setClickListener {
            dismissAllowingStateLoss()
        }
        binding.tvChatting.setClickListener {
            val friendInfo = viewModel.friendInfo.value?.data
            // Before the info has loaded, title and avatar are passed as null.
            FriendNavigator.navigateToConversation(
                fragment = this, otherUid = navArgs.uuid,
                title = friendInfo?.name, avator = friendInfo?.avatar
            )
        }
        binding.tvApply.setClickListener {
            dismissAllowingStateLoss()
            val friendInfo = viewModel.friendInfo.value?.data
            // With no loaded info, the avatar, name and number fall back to empty strings and the
            // uuid falls back to the navigation argument.
            FriendNavigator.navigateToApplyFriend(
                fragment = this,
                avator = friendInfo?.avatar ?: "",
                userName = friendInfo?.name ?: "",
                metaNumber = friendInfo?.metaNumber ?: "",
                uuid = friendInfo?.uuid ?: navArgs.uuid,
            )
        }

        viewModel.friendInfo.observe(viewLifecycleOwner) {
            binding.apply {
                if (it.isSuccess && it.data != null) {
                    val data = it.data!!
                    val isSelf = navArgs.uuid == accountInteractor.userInfoData.value?.uuid
                    val isLogin = accountInteractor.isLoggedIn()
                    // Chat is offered only when bothFriend is exactly true, with null counting as
                    // not a friend, and the caller allowed it through showChatting.
                    binding.tvChatting.isVisible = data.bothFriend == true && navArgs.showChatting
                    // Gone while chatting is offered; otherwise kept in place but invisible for self or existing friends
                    tvApply.visibility = when {
                        tvChatting.isVisible -> View.GONE
                        !isSelf && data.bothFriend != true -> View.VISIBLE
                        else -> View.INVISIBLE
                    }
                    // When logged out, the button shows the login text but stays disabled, because
                    // isEnabled needs both a login and a profile other than the user's own.
                    tvApply.isEnabled = isLogin && !isSelf
                    tvApply.text = getString(if (isLogin) R.string.friend_add else R.string.login_for_add_friend)
                    Glide.with(this@UserInfoDialog)
                        .load(it.data?.avatar)
                        .into(avatar)
                    userName.text = it.data?.name
                    metaNumber.text = String.format(getString(R.string.my_233_number_formatted), it.data?.metaNumber)

                    // The frame image is cleared in every branch that does not load a frame, so a
                    // frame shown earlier is never left in place.
                    if (PandoraToggle.isControlOrnament) {
                        if (!it.data?.dressUse?.portraitFrameUse?.frameUrl.isNullOrEmpty()) {
                            Glide.with(this@UserInfoDialog)
                                .load(it.data?.dressUse?.portraitFrameUse?.frameUrl)
                                .into(headDress)
                        } else {
                            headDress.setImageDrawable(null)
                        }
                    } else {
                        headDress.setImageDrawable(null)
                    }
                } else {
                    // On failure or null data, only the frame is cleared; the avatar, name and
                    // number keep whatever they showed before.
                    headDress.setImageDrawable(null)
                    ToastUtil2.showToastRes(R.string.failed_to_load_user_info)
                }
            }
        }
    }

    companion object
}
