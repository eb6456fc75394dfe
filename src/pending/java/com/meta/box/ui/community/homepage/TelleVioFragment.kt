package com.meta.box.ui.community.homepage

import android.animation.AnimatorSet
import androidx.navigation.navArgs
import app.ui.base.BaseFragment
import tellevio.TelleVioViewModel
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.AutoRefundInteractor
import com.meta.box.data.interactor.ControllerLockManager
import com.meta.box.data.interactor.H5PageConfigInteractor
import com.meta.box.data.interactor.ShareLeCoinInteractor
import com.meta.box.data.interactor.UserPrivilegeInteractor
import app.viewbinding.FragmentCircleHomepageBinding
import app.editor.MoreFeaturesViewModel
import app.kv.MetaKVStore
import ui.likeanim.CosineInterpolator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import app.viewbinding.property.FragmentViewBindingProperty

class TelleVioFragment : BaseFragment() {

    /**
     * Reading args throws IllegalStateException if the fragment was opened without arguments.
     */
    val args by navArgs<TelleVioFragmentArgs>()

    override val binding: FragmentCircleHomepageBinding by FragmentViewBindingProperty(this) {
        FragmentCircleHomepageBinding.bind(layoutInflater.inflate(R.layout.fragment_circle_homepage, null, false))
    }

    /**
     * Public because TelleVioDrawerListener reads sidebarType from it.
     */
    val viewModel by viewModel<TelleVioViewModel>()

    private val moreFeaturesViewModel by viewModel<MoreFeaturesViewModel>()

    val likeColors by lazy {
        // Entries are picked by list position, not by the number in the resource name. Both lists
        // hold nine entries.
        listOf(
            R.color.user_like0, R.color.user_like1, R.color.user_like2, R.color.user_like4,
            R.color.user_like5, R.color.user_like6, R.color.user_like7, R.color.user_like8, R.color.user_like9
        )
    }

    private val likeIcons by lazy {
        listOf(
            R.drawable.icon_user_like0, R.drawable.icon_user_like11, R.drawable.icon_user_like1,
            R.drawable.icon_user_like3, R.drawable.icon_user_like4, R.drawable.icon_user_like5,
            R.drawable.icon_user_like6, R.drawable.icon_user_like7, R.drawable.icon_user_like8
        )
    }

    /**
     * AnimatorSet applies its 200 ms duration and interpolator to every child animator, overriding
     * their own settings.
     */
    private val likeAnimatorSet by lazy {
        AnimatorSet().apply {
            duration = 200L
            interpolator = CosineInterpolator()
        }
    }

    /**
     * Resolved from Koin's global context on first access, so Koin must already be started by
     * then.
     */
    private val metaKV by lazy { GlobalContext.get().get<MetaKVStore>() }

    val accountInteractor by inject<AccountInteractor>()

    private val shareLeCoinInteractor by inject<ShareLeCoinInteractor>()

    private val autoRefundInteractor by inject<AutoRefundInteractor>()

    private val controllerLockManager by inject<ControllerLockManager>()

    private val userPrivilegeInteractor by inject<UserPrivilegeInteractor>()

    private val h5PageConfigInteractor by inject<H5PageConfigInteractor>()

    override fun getPageName(): String = "圈子主页碎片"

    override fun initView() {

    }

    override fun loadFirstData() {

    }
}
