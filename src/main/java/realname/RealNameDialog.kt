/*
 * Shows a centered identity-verification dialog that closes on outside touches. show() first
 * checks counters from the real-name key-value store, and only on success shows the dialog, resets
 * the interval counter, increments the shown count and tracks a page-show event. bindViews() fills
 * the title, notice and link texts and wires the click and focus listeners. It then branches on
 * the cached bound state: bound accounts get locked fields, a details fetch and a config check,
 * while unbound accounts get editable fields whose edits re-evaluate the submit button. ViewModel
 * live data is observed with the view lifecycle, but the auth-parameter observer is registered
 * forever and removed in onDestroyView().
 */
package realname

import android.content.Context
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.kv.MetaKVStore
import app.ui.base.BaseDialogFragment
import app.util6.DisplayUtil2
import app.util6.ToastUtil2
import app.viewbinding.IdentityVerificationBinding as DialogRealNameAppBinding
import app.viewbinding.property.FragmentViewBindingProperty
import com.bumptech.glide.Glide
import com.meta.android.bobtail.ui.view.FocusDispatchListener
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.H5PageConfigInteractor
import com.meta.box.data.interactor.SwitchObserver3
import com.meta.box.data.model.realname.RealNameDisplayBean
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.realname.RealNameViewModel as RealNameRepository
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import kotlinx.coroutines.launch
import logging.Logger2 as Ln
import java.util.Locale
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.realname.RealNameAutoInfo
import com.meta.box.data.model.realname.RealNameSkinVip

class RealNameDialog : BaseDialogFragment() {

    /**
     * Inflated without a parent, so the root view's XML layout parameters are not applied.
     */
    override val binding: DialogRealNameAppBinding by FragmentViewBindingProperty(this) {
        DialogRealNameAppBinding.bind(layoutInflater.inflate(R.layout.dialog_real_name_app, null, false))
    }
    /**
     * dismiss() calls this with false; when it is null, dismiss() just closes the dialog.
     */
    var dismissListener: DismissListener? = null

    var isDialogDismissed = false

    /**
     * 展示的bean
     */
    val displayBean = RealNameDisplayBean.obtain(15)

    /**
     * Each of these lazy lookups resolves from the global Koin container on first access and
     * throws IllegalStateException if KoinHolder has no application yet, so none may be touched
     * before Koin starts.
     */
    val userInteractor by lazy {
        val koinApplication = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")
        koinApplication.koin.get<H5PageConfigInteractor>()
    }

    private val accountInteractor by lazy {
        val koinApplication = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")
        koinApplication.koin.get<AccountInteractor>()
    }

    val realNameRepository by lazy {
        val koinApplication = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")
        koinApplication.koin.get<RealNameRepository>()
    }

    val realNameViewModel by lazy {
        val koinApplication = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")
        koinApplication.koin.get<RealNameViewModel>()
    }

    val configManager by lazy {
        val koinApplication = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")
        koinApplication.koin.get<MetaKVStore>()
    }

    /**
     * Read once from the account cache on first access, so later changes to the binding are not
     * seen while this dialog instance lives.
     */
    val isIdCardBound by lazy {
        accountInteractor.isIdCardBoundFromCache()
    }

    /**
     * 游戏ID
     */
    val gameId by lazy {
        // Missing arguments and a missing key both yield 0.
        arguments?.getLong("gameId") ?: 0L
    }

    private val liveDataObserver by lazy {
        // A single instance is kept so the same observer can be removed before re-adding and again
        // in onDestroyView().
        SwitchObserver3(this, 4)
    }

    override fun isCanceledOnTouchOutside(): Boolean = true

    /**
     * A 15 dp side margin converted to pixels.
     */
    override fun getHorizontalMargin(context: Context): Int =
        kotlin.jvm.internal.AppHelpers.dpToPx(15)

    override fun getGravity(): Int = Gravity.CENTER


    override fun bindViews() {
        Ln.v("real-name initView - bean = ")
        binding.run {
            // title
            if (displayBean.skinVip.title.isEmpty()) {
                tvTitle.text = getString(R.string.real_name_title)
            } else {
                tvTitle.text = Html.fromHtml(displayBean.skinVip.title)
            }

            // 安全证件说明
            tvCarNoTip.text = String.format(
                getString(R.string.real_name_what_is_id),
                getString(R.string.app_name)
            )

            // 提示信息
            tvMelderexLimitTip.text = displayBean.message

            // 实名默认需要了解链接
            tvIdentifyNeedKnowledge.text = AlipayInstallChecker.createClickableText(
                getString(R.string.real_name_show_detail),
                getString(R.string.real_name_dialog_notice),
                OpenH5PageClickListener2(this@RealNameDialog)
            )
            // Without LinkMovementMethod the clickable spans in this text would not receive taps.
            tvIdentifyNeedKnowledge.movementMethod = LinkMovementMethod.getInstance()
            tvEdit.setClickListener(
                RealNameCloseClickListener(
                    this@RealNameDialog,
                    binding
                )
            )
            //设置焦点监听事件
            tvEdit.onFocusChangeListener = IdNumberFocusListener(this@RealNameDialog)
            etIdentifyRealName.onFocusChangeListener = FocusDispatchListener(
                this@RealNameDialog,
                2
            )
            // 支付宝认证
            llStartAlipayAuth.setClickListener(AlipayOpenClickListener(this@RealNameDialog))
            // 开始实名验证
            tvStartIdentifyCertification.setClickListener(
                RealNameSubmitClickListener2(this@RealNameDialog)
            )
            // 返回
            ivClose.setClickListener(DialogDismissClick(this@RealNameDialog))
            //判断是是否实名
            val isBindIdCard = isIdCardBound
            // Bound accounts hide the Alipay option, lock both fields and load the stored details
            // instead of offering editing.
            if (isBindIdCard) {
                setAlipayAuthVisible(false)
                //显示真实名称
                Ln.v("real-name displayIdCard")
                Ln.v("real-name isBindIdCard = " + accountInteractor.isIdCardBoundFromCache())
                etIdentifyRealName.setEnabled(false)
                etIdentifyNumber.setEnabled(false)
                Ln.v("real-name getRealNameDetail}")
                realNameRepository.fetchRealNameInfo(RealNameDetailObserver(binding))

                // tvEdit and the submit button are both set to 214 dp, converted to pixels for
                // this context.
                val params = tvEdit.layoutParams
                params.width = DisplayUtil2.dpToPx(requireContext(), 214.0F)
                tvEdit.layoutParams = params
                tvEdit.setVisibilityAnimatedPartial(false, 2)

                val btnParams =
                    tvStartIdentifyCertification.layoutParams
                btnParams.width = DisplayUtil2.dpToPx(requireContext(), 214.0F)
                tvStartIdentifyCertification.layoutParams = btnParams
                // 获取配置的游戏id
                val gameId = configManager.analyticKV.getLaunchResIdBean("com.sugar.youqu") ?: ResIdBean()
                // If no launch entry is stored, an empty ResIdBean is used and its null gameId
                // becomes "0". This local gameId shadows the argument-based property.
                val resConfigGameId = gameId.gameId ?: "0"
                realNameRepository.launchGamePkgCheck(
                    resConfigGameId,
                    RealNameConfigObserver(binding, this@RealNameDialog)
                )
            } else {
                // Unbound accounts see the Alipay option only when the toggle is on, and then get
                // editable fields.
                setAlipayAuthVisible(PandoraToggle.isOpenAlipayRealnameLock)
                setupEditFields()
            }

            // Glide.with(root) ties the background load to this view.
            Glide.with(root).load("https://cdn.example/1653985577328_011.png")
                .into(binding.ivDialogBg)
            if (PandoraToggle.isOpenAlipayRealnameLock) {
                // Removing first keeps a single registration. Because observeForever is not bound
                // to a lifecycle, onDestroyView() must remove it again.
                realNameRepository.authParameter.removeObserver(liveDataObserver)
                realNameRepository.authParameter.observeForever(liveDataObserver)
            }
        }

        // These observers use viewLifecycleOwner, so they stop with the view and need no manual
        // removal.
        realNameViewModel.authCodeLiveData.observe(
            viewLifecycleOwner,
            SwitchObserver(2) { ShowNameTakenToast(this).invoke(it as String?) }
        )
        realNameViewModel.authResultLiveData.observe(
            viewLifecycleOwner,
            SwitchObserver(0) { RealNameAuthResultHandler(this).invoke(it as DataResult<RealNameAutoInfo>?) }
        )
        realNameViewModel.skinVipLiveData.observe(
            viewLifecycleOwner,
            SwitchObserverStorage(0) { SkinVipUpdater(this).invoke(it as RealNameSkinVip?) }
        )
    }

    override fun onFirstCreated() {
        val viewModel = realNameViewModel
        // Runs in the ViewModel's scope, so the collection is not cancelled with this dialog's
        // view, only when the ViewModel is cleared.
        viewModel.viewModelScope.launch {
            collectPlatformReward(viewModel)
        }

    }

    override fun onDestroyView() {
        realNameRepository.authParameter.removeObserver(liveDataObserver)
        super.onDestroyView()
    }

    override fun dismiss() {
        // The listener hears false before closing; dismissAllowingStateLoss lets this run even
        // after the fragment state has been saved.
        dismissListener?.onDismiss(false)
        dismissAllowingStateLoss()
    }

    /**
     * 是否可以展示实名信息
     */
    fun canShowPandoraDialog(): Boolean {
        val oldperTime: Int = PandoraToggle.realNameDownloadTime
        val currentTime: Int = configManager.realNameKV.getDownloadGameRealNameCount()

        val downloadGameOldInterval: Int = PandoraToggle.realNameDownloadGameInterval
        val downloadGameCurrentInterval: Int =
            configManager.realNameKV.store.getInt("key_download_game_real_name_interval", 0)

        // The stored interval counter defaults to 0 when absent.
        Ln.v("canShow Pandora 限制次数=$oldperTime,已经展示的次数=$currentTime")
        Ln.v("canShow Pandora 限制下载游戏间隔个数=$downloadGameOldInterval,已经下载的游戏个数=$downloadGameCurrentInterval")

        // True only while the shown count is below the limit and the downloaded-game count has
        // reached a positive interval. For example, limit 3, shown 1 and interval 2 give true with
        // 2 downloads and false with 1; an interval of 0 blocks display entirely.
        return (oldperTime > currentTime &&
                downloadGameOldInterval > 0 &&
                downloadGameOldInterval <= downloadGameCurrentInterval)
    }

    /**
     * 输入框编辑状态
     */
    fun setupEditFields() {

        Ln.v("editRealName")
        // realname
        binding.run {
            etIdentifyRealName.run {
                setEnabled(true)
                // Every edit re-checks whether the submit button may be enabled.
                addTextChangedListener(object : TextWatcher {

                    override fun beforeTextChanged(
                        charSequence: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        charSequence: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(editable: Editable) {
                        checkSaveButtonState(this@RealNameDialog)
                    }
                })
                // A tap makes the field focusable in touch mode and requests focus, so it can take
                // input.
                setClickListener {
                    isFocusable = true
                    isFocusableInTouchMode = true
                    requestFocus()
                }
            }
            // id number
            etIdentifyNumber.run {
                setEnabled(true)
                addTextChangedListener(object : TextWatcher {

                    override fun beforeTextChanged(
                        charSequence: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        charSequence: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(editable: Editable) {
                        checkSaveButtonState(this@RealNameDialog)
                    }
                })
                setClickListener {
                    isFocusable = true
                    isFocusableInTouchMode = true
                    requestFocus()
                }
            }
            // edit
            tvEdit.setVisibilityAnimatedPartial(false, 2)
            // In edit mode the Alipay rows follow the toggle.
            setAlipayAuthVisible(PandoraToggle.isOpenAlipayRealnameLock)
        }
    }

    fun setAlipayAuthVisible(isOpenAlipayRealnameLock: Boolean) {
        binding.run {
            // llOtherAuthMethod is nullable in the binding, so it is skipped when absent.
            llOtherAuthMethod?.visibility = if (isOpenAlipayRealnameLock) {
                View.VISIBLE
            } else {
                View.GONE
            }

            llStartAlipayAuth.visibility = if (isOpenAlipayRealnameLock) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

    }

    fun showToast(message: String?) {
        // Skips the toast once the fragment has no context.
        if (context != null) {
            ToastUtil2.showToastIfNotEmpty(message)
        }
    }


    override fun show(manager: FragmentManager, tag: String?) {
        Ln.v("show $tag")
        // The check runs once and gates both the display and the bookkeeping. On success the
        // interval counter is reset to 0 and the shown count grows by one, for example 1 to 2, so
        // the next show waits for another full interval of downloads.
        val canShow = canShowPandoraDialog()
        if (canShow) { super.show(manager, tag) }
        if (canShow) {
            configManager.realNameKV.store.putInt(
                                                        "key_download_game_real_name_interval", 0)
            val key = configManager.realNameKV.getDownloadGameRealNameCount()
            configManager.realNameKV
                .store.putInt("key_download_game_real_name_count", key + 1)
            EventTracker.trackWithMap(
                EventCatalog.identificationPageShow,
                mapOf(
                    Pair("type", 1),
                    Pair("source", 15)
                )
            )
        } else {
            Ln.v(" can not show $tag")
        }
    }


    interface DismissListener {
        fun onDismiss(isClickClose: Boolean)
    }

    companion object {
        /**
         * 检测身份信息的编辑状态 再来保存
         */
        private fun checkSaveButtonState(dialog: RealNameDialog) {

            Ln.v("real-name checkSaveBtnState")
            // The name is trimmed, and the ID number is trimmed and uppercased. A null Editable
            // gives null, which the empty check treats like blank input.
            val name = dialog.binding.etIdentifyRealName.getText()?.let {
                it.toString().trim()
            }

            val idNum =
                dialog.binding.etIdentifyNumber.getText()?.let {
                    it.toString().trim()
                    .uppercase(Locale.getDefault())
                }
            if (name.isNullOrEmpty() || idNum.isNullOrEmpty()) {
                dialog.binding.tvStartIdentifyCertification.setEnabled(false)
                return
            }
            //真实名称
            if (name.length in 2..15) {
                // Submit is enabled only for a 2–15 character name together with an ID of at least
                // 15 characters. For example, a 3-character name with an 18-character ID enables
                // it, while a 1-character name disables it regardless of the ID.
                dialog.binding.tvStartIdentifyCertification.setEnabled(idNum.length >= 15)
            } else {
                dialog.binding.tvStartIdentifyCertification.setEnabled(false)
            }
        }
    }
}
