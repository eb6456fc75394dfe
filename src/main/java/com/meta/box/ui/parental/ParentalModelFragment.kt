/*
 * Shows the parental-mode page in one of three states, chosen from the login state and a stored
 * parental-mode flag, and keeps it current as the account's user info changes. initView wires up
 * the title bar, back handling and buttons, renders once from the current user-info value, and
 * then observes that value. Every render goes through updateParentalModelStatus, which rewrites
 * the views, records the state in loginStatus and reports it through trackStatus. Clicks on the
 * main button and the status text are handled by separate listener objects that receive this
 * fragment. The companion's openComplaint opens customer service from any activity and logs where
 * the request came from.
 */
package com.meta.box.ui.parental

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.H5PageConfigInteractor
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.data.model.kefu.CustomerServiceSource
import app.viewbinding.UserProfileBinding as FragmentParentalModelBinding
import com.meta.box.util.extension.setClickListener
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.kv.MetaKVStore
import app.navigation.CustomerServiceLauncher
import app.navigation.WebNavigator
import app.parental.BackPressedHandler
import app.parental.ChangeGameLimitClickListener
import app.parental.ClickableLinkSpan
import app.parental.ParentalGoBackClickEvent
import app.parental.ParentalModelClickListener
import app.parental.ParentalModelNavArgs
import app.ui.base.BaseFragment
import app.viewbinding.property.FragmentViewBindingProperty
import logging.Logger2
import org.koin.android.ext.android.inject

class ParentalModelFragment : BaseFragment() {
    val accountViewModel: AccountInteractor by inject()
    private val parentalModelManager: MetaKVStore by inject()

    /**
     * Holds the branch last rendered by updateParentalModelStatus; it reads NO_LOGIN until the
     * first render in initView.
     */
    var loginStatus: Status = Status.NO_LOGIN

    enum class Status {
        NO_LOGIN,//未登录
        LOGIN_CLOSE,//已登录，未开启
        LOGIN_OPEN,//已登录，已开启
    }

    private val pageConfigInteractor: H5PageConfigInteractor by inject()

    val sharedService: UniGameStatusInteractor by inject()

    override val binding by FragmentViewBindingProperty(this) {
        FragmentParentalModelBinding.bind(
            layoutInflater.inflate(com.meta.box.R.layout.fragment_parental_model, null, false)
        )
    }

    val navArgs by navArgs<ParentalModelNavArgs>()

    override fun initView() {
        binding.titleBar.title.text = getString(com.meta.box.R.string.parental_set_parental_model)
        binding.titleBar.back.setClickListener(ParentalGoBackClickEvent(this))
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // and a recreated view does not stack a second callback.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressed = BackPressedHandler(this)
        )
        binding.titleBar.kefu.setClickListener {
            openComplaint(requireActivity(), "home")
        }

        binding.btnGo.setClickListener(ParentalModelClickListener(this))
        binding.tvStatusMess.setClickListener(ChangeGameLimitClickListener(this))

        // A snapshot of the value rendered right away; the observer below compares against it by
        // identity so the same object is not rendered twice.
        var renderedInfo = accountViewModel.userInfoData.value
        updateParentalModelStatus(renderedInfo)

        Logger2.d("Parental-Model accountLiveData initObserve ${accountViewModel.userInfoData.value}")
        // Every later user-info change reruns updateParentalModelStatus, and with it the status
        // event.
        // The first delivery of the value already rendered above is skipped.
        accountViewModel.userInfoData.observe(viewLifecycleOwner) {
            // Example: the value is user A at initView, LiveData then delivers A on start, which
            // matches and is skipped, and a later B renders. If the current value was null,
            // renderedInfo is null, so the first delivery renders again.
            val alreadyRendered = renderedInfo != null && it === renderedInfo
            // Cleared after the first delivery so that every later emission renders, even of the
            // same object.
            renderedInfo = null
            if (!alreadyRendered) updateParentalModelStatus(it)
        }
    }

    override fun loadFirstData() {}

    /**
     * Leaving the page goes back to the game that opened it, when a game passed its package name.
     */
    suspend fun checkParentalModel() {
        val gamePackageName = navArgs.gamePackageName
        // A null or empty package name means there is no game to return to, so nothing happens.
        if (!gamePackageName.isNullOrEmpty()) {
            sharedService.handleBackToGame(null, gamePackageName, false)
        }
    }

    override fun getPageName(): String {
        return "家长中心-首页"
    }

    /**
     * The state is picked from login and the stored flag, not from info. Info only feeds the
     * avatar, nickname and phone shown in the logged-in-but-closed state, and a null info there
     * gives an empty name and phone.
     */
    fun updateParentalModelStatus(info: MetaUserInfo?) {
        // The open state wins, but the flag is only consulted when logged in, so a flag left on
        // after logout falls through to the not-logged-in branch.
        if (accountViewModel.isLoggedIn() && parentalModelManager.parentalModelKV.isParentalModelOpen()) {//已登录，已经开启
            Logger2.log("Parental-Model initParentalModelStatus isParentalModelOpen")
            binding.rlUserInfo.visibility = View.GONE
            binding.ivStatus.setImageResource(com.meta.box.R.drawable.ic_parental_status_open)
            binding.tvStatusTitle.text = getString(com.meta.box.R.string.parental_model_is_open)
            binding.tvStatusMess.text = getString(com.meta.box.R.string.parental_update_time_and_recharge)
            binding.tvStatusMess.gravity = Gravity.CENTER
            binding.tvStatusMess.setTextColor(resources.getColor(com.meta.box.R.color.color_ff7210))
            binding.tvStatusMessRight.visibility = View.VISIBLE
            binding.btnGoMess.text = ""
            binding.btnGoMess.visibility = View.GONE
            binding.btnGo.text = getString(com.meta.box.R.string.parental_close_parental_model)
            loginStatus = Status.LOGIN_OPEN

            trackStatus("already_open")
        } else if (accountViewModel.isLoggedIn()) {//已登录，未开启
            Logger2.log("Parental-Model initParentalModelStatus isRealLogin")
            Glide.with(this@ParentalModelFragment)
                .load(info?.avatar)
                .circleCrop()
                .into(binding.ivUserAvatar)
            binding.tvUserName.text = info?.nickname
            binding.tvUserPhone.text = info?.phoneNumber
            binding.rlUserInfo.visibility = View.VISIBLE
            binding.ivStatus.setImageResource(com.meta.box.R.drawable.ic_parental_status_close)
            binding.tvStatusTitle.text = getString(com.meta.box.R.string.parental_model_is_close)
            binding.tvStatusMess.text = getString(com.meta.box.R.string.parental_model_des)
            binding.tvStatusMess.setTextColor(resources.getColor(com.meta.box.R.color.color_999696))
            binding.tvStatusMess.gravity = Gravity.START
            binding.tvStatusMessRight.visibility = View.GONE
            binding.btnGoMess.text = getString(com.meta.box.R.string.parental_agree_before_open)
            // The notice text is the prefix and the protocol title is appended after it; both
            // spans cover only the appended part.
            val intervalSpan = getString(com.meta.box.R.string.parental_agree_before_open)
            val clickSpan = getString(com.meta.box.R.string.parental_model_protocol)
            val span = SpannableStringBuilder(intervalSpan)
            span.append(clickSpan)
            // Example: a prefix of length 10 and a title of length 6 colour indices 10 to 16 and
            // make them clickable; EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside
            // the span.
            span.setSpan(
                ForegroundColorSpan(Color.parseColor("#0083FA")),
                intervalSpan.length,
                span.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            span.setSpan(
                ClickableLinkSpan {
                    // The page title and URL are read from the H5 page config at the time of the
                    // tap, not when the span was built.
                    val info = pageConfigInteractor.getItem(18L)
                    val url = info.url
                    val title = info.title
                    WebNavigator.openWebPage(this@ParentalModelFragment, title, url)

                    EventTracker.trackEvent(EventCatalog.PARENTAL_PROTOCOL_CLICK)
                },
                intervalSpan.length,
                span.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.btnGoMess.text = span
            // LinkMovementMethod is what lets the TextView route taps to clickable spans in its
            // text.
            binding.btnGoMess.movementMethod = LinkMovementMethod.getInstance()
            binding.btnGoMess.visibility = View.VISIBLE
            binding.btnGo.text = getString(com.meta.box.R.string.parental_open_parental_model)
            loginStatus = Status.LOGIN_CLOSE

            //数据上报
            trackStatus("not_open")
        } else {//未登录
            Logger2.log("Parental-Model initParentalModelStatus isNotRealLogin")
            binding.rlUserInfo.visibility = View.GONE
            binding.ivStatus.setImageResource(com.meta.box.R.drawable.ic_parental_status_close)
            binding.tvStatusTitle.text = getString(com.meta.box.R.string.parental_model_is_close)
            binding.tvStatusMess.text = getString(com.meta.box.R.string.parental_model_des)
            binding.tvStatusMess.setTextColor(resources.getColor(com.meta.box.R.color.color_999696))
            binding.tvStatusMessRight.visibility = View.GONE
            binding.btnGoMess.text = getString(com.meta.box.R.string.parental_login_before_open)
            binding.btnGoMess.visibility = View.VISIBLE
            binding.btnGo.text = getString(com.meta.box.R.string.parental_go_login)
            loginStatus = Status.NO_LOGIN

            //数据上报
            trackStatus("not_login")
        }
    }

    /**
     * Sends one PARENTAL_MODEL_STATUS event per render, so each user-info change that reruns the
     * render reports the status again.
     */
    fun trackStatus(status: String) {
        EventTracker.trackWithPairs(
            EventCatalog.PARENTAL_MODEL_STATUS,
            "status" to status,
        )
    }

    companion object {

        /**
         * This is static, so it needs only an activity. originTypeForAnalytics is used only as the
         * source field of the complaint event, which is sent after the customer service screen is
         * started.
         */
        fun openComplaint(activity: FragmentActivity, originTypeForAnalytics: String) {
            CustomerServiceLauncher.startCustomerService(
                activity = activity,
                source = CustomerServiceSource.Normal,
                selectNativeFirst = false,
                title = "家长投诉",
            )
            EventTracker.trackWithPairs(
                EventCatalog.PARENTAL_COMPLAINT,
                "source" to originTypeForAnalytics,
            )
        }
    }
}
