/*
 * Shows a real-name verification prompt for a game running in a separate assistant process, and
 * reports the outcome back through DataProvider. initView reads the package, game id, process id
 * and pay flag from the arguments. It then looks up the pending check queued under that triple and
 * picks one path: the pay form, an account reminder, the flexible notice, a no-time popup, or
 * finishing at once. The form lives in a ViewStub that showRealNameView inflates on first use and
 * only re-shows afterwards. saveAssistState is the single exit that stores a result and notifies
 * the assistant. CpEventBus registration at the end of initView pairs with unregistration in
 * onDestroy.
 */
package realname

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.base.DataResult
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.ControllerInteractor
import com.meta.box.data.interactor.GameLaunchInteractor
import com.meta.box.data.interactor.H5PageConfigInteractor
import com.meta.box.data.model.ThirdPlatformAuthEvent
import com.meta.box.data.model.event.RealNameUpdateEvent
import com.meta.box.data.model.realname.RealNameAutoInfo
import com.meta.box.data.model.realname.RealNameDisplayBean
import com.meta.box.function.assist.provider.DataProvider
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.main.MainActivity
import com.meta.box.ui.realname.RealNameViewModel
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.elvotec.CpEventBus
import app.kv.MetaKVStore
import app.ui.notice.BaseNoticeDialog
import app.util6.DisplayUtil2
import app.util6.ToastUtil2
import app.viewbinding.RealNameAssistDialogBinding
import viewbinding.RealNameAuthBinding
import app.viewbinding.property.FragmentViewBindingProperty
import assist.realname.AssistRealNameResult
import compliance.MarketingHelper
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.launch
import logging.Logger2
import org.koin.android.ext.android.inject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Notice dialog whose three stubs come from the base class. The real-name form is a fourth stub
 * that this class inflates itself.
 */
class RealNameAssistFragment : BaseNoticeDialog() {

    /**
     * Inflates the layout with no parent, so it is not attached until the base class places the
     * root.
     */
    override val binding: RealNameAssistDialogBinding by FragmentViewBindingProperty(this) {
        RealNameAssistDialogBinding.bind(
            layoutInflater.inflate(R.layout.fragment_real_name_assist_dialog, null, false)
        )
    }
    /**
     * Assigned only in showRealNameView on first inflate. setupEditTexts, handleRealNameResult and
     * getRealNameDetail read it directly, so they must run after the form was shown;
     * hideRealNameView checks isInitialized instead.
     */
    lateinit var realNameBinding: RealNameAuthBinding
    /**
     * When true, saveAssistState returns at once, so a pay-mode dialog never writes or notifies a
     * check result.
     */
    private var isForPay = false

    var pendingFlag = false

    private val accountInteractor: AccountInteractor by inject()
    val realNameViewModel: RealNameViewModel by inject()
    val h5PageConfigInteractor: H5PageConfigInteractor by inject()
    private val kv: MetaKVStore by inject()
    private val controllerConfigInteractor: ControllerInteractor by inject()
    val gameLaunchInteractor: GameLaunchInteractor by inject()

    /**
     * These defaults ("" and -1) flow into the DataProvider key when the arguments lack them, so
     * missing extras look up a different pending entry rather than failing.
     */
    var packageName = ""
    var gameId = -1L
    private var processId = -1

    override fun getPageName(): String = "64位助手-实名"
    override val simpleStub: ViewStub
        get() = binding.simpleStub
    override val singleButtonStub: ViewStub
        get() = binding.noticeSingleStub
    override val simpleV2Stub: ViewStub
        get() = binding.simpleV2Stub

    /**
     * Order matters. The pay check runs first and returns before the CpEventBus.register call at
     * the end, so only non-pay dialogs receive ThirdPlatformAuthEvent. Every other branch falls
     * through to registration, even those that already called finish.
     */
    override fun initView() {
        packageName = arguments?.getString(ASSIST_PACK_KEY) ?: ""
        gameId = arguments?.getLong(ASSIST_GAME_ID_KEY, -1) ?: -1
        processId = arguments?.getInt(ASSIST_PID_KEY, -1) ?: -1
        isForPay = arguments?.getBoolean(ASSIST_IS_FOR_PAY, false) ?: false
        val errorMessage = arguments?.getString(ASSIST_PAY_ERROR_MESSAGE, null)
        // The pending map is read under its own lock. A null entry means nothing was queued for
        // this process, package and game id, which leads to the immediate finish below.
        val pending = synchronized(DataProvider.pendingRealNameResults) { DataProvider.pendingRealNameResults[DataProvider.buildPendingKey(processId, packageName, gameId)] }
        val isIdCardBound = accountInteractor.isIdCardBoundFromCache()
        Logger2.d("RealNameAssistFragment init $gameId, $packageName, $processId, isForPay:$isForPay" +
                " , errorMessage:$errorMessage, $pending, isBindIdCard:$isIdCardBound")
        if (isForPay && !errorMessage.isNullOrEmpty()) {
            // 支付实名
            showRealNameView(RealNameDisplayBean.obtain(errorMessage))
            return
        }
        // An empty package means no game context. A bound user triggers an account refresh and a
        // flush of all pending results before closing; otherwise a plain reminder offers the form.
        if (packageName.isEmpty()) {
            if (isIdCardBound) {
                DataProvider.notifyDataChanged("account")
                DataProvider.flushPendingRealNameResults()
                requireActivity().finish()
            } else {
                hideRealNameView()
                showNoticeWithoutIcon("实名认证提醒", "您还未进行实名认证。", "取消", true,
                    "去实名", { requireActivity().finish() },
                    { showRealNameView(RealNameDisplayBean.obtain("")) })
            }
        } else if (pending == null) {
            // With no pending entry the assistant still receives code 3, the same code sent after
            // a successful verification in handleRealNameResult.
            saveAssistState(AssistRealNameResult(3))
            requireActivity().finish()
        } else {
            // dialogTime acts as a millisecond deadline. FLEXIBLE_AND_NO_TIME with dialogTime
            // ahead of now shows the flexible notice here; once now >= dialogTime the same status
            // falls into the no-time branch below.
            val flexibleDialog = pending.dialogStatus == "FLEXIBLE"
            val alsoNoTimeButWithinGrace = pending.dialogStatus == "FLEXIBLE_AND_NO_TIME" && System.currentTimeMillis() < pending.dialogTime
            if (flexibleDialog || alsoNoTimeButWithinGrace) {
                // Keyed as package plus "-" plus process id, for example "com.a.b-1234", in the
                // view model's shared static cache.
                RealNameViewModel.configCache[packageName + "-" + processId] = true
                hideRealNameView()
                // The flag after the cancel text is the negation of
                // PandoraToggle.isRealNameFlexibleDialogNoClose, whereas the account reminder
                // above passes true.
                showNoticeWithoutIcon("实名认证提醒", "您还未进行实名认证\n实名认证成功，即可享受减广告特权。",
                    "取消", !PandoraToggle.isRealNameFlexibleDialogNoClose, "去实名",
                    { requireActivity().finish() },
                    { showRealNameView(RealNameDisplayBean.obtain("")) })
                // For FLEXIBLE_AND_NO_TIME, code 2 carries the deadline and noTimeBean forward, so
                // the assistant keeps them; plain FLEXIBLE sends "NO" with 0 and null.
                if (pending.dialogStatus == "FLEXIBLE_AND_NO_TIME") {
                    saveAssistState(
                        AssistRealNameResult(
                            2,
                            "NO_TIME",
                            pending.dialogTime,
                            pending.noTimeBean
                        )
                    )
                } else {
                    saveAssistState(AssistRealNameResult(2, "NO", 0L, null))
                }
                // 打点
                EventTracker.trackWithMap(
                    EventCatalog.realNameDialogShow,
                    mapOf(
                        "source" to 9,
                        "reason" to "flexible_dialog",
                        "type" to 0,
                        "packagename" to packageName
                    )
                )
                // 累加总次数
                val realNameKV = kv.realNameKV
                // Builds a per-day counter key from the four-digit year and the day of year (1 to
                // 366), so the count restarts each calendar day. The update is a read, add one,
                // write on the realNameKV store.
                val calendar = Calendar.getInstance(Locale.CHINESE)
                calendar.firstDayOfWeek = Calendar.MONDAY
                val dayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
                val year = SimpleDateFormat("yyyy").format(Date())
                val key = "key_real_name_flexible_dialog_shown_count_${year}_$dayOfYear"
                val mmkv = realNameKV.store
                mmkv.putInt(key, mmkv.getInt(key, 0) + 1)
            } else if (pending.dialogStatus == "NO_TIME" ||
                (pending.dialogStatus == "FLEXIBLE_AND_NO_TIME" && System.currentTimeMillis() >= pending.dialogTime)) {
                // A no-time status without a bean has nothing to display, so it reports code 3 and
                // closes.
                val bean = pending.noTimeBean
                if (bean == null) {
                    saveAssistState(AssistRealNameResult(3))
                    requireActivity().finish()
                } else {
                    Logger2.d("real-name showRealName - bean = $bean")
                    // Dispatch is on the popup string. The two patriarch kinds share one dialog
                    // with different titles; realname and child-limit popups open the form.
                    when (bean.popup) {
                        "patriarch_game_popup" -> {
                            val title = getString(R.string.real_name_game_limit)
                            showPatriarchDialog(title, bean.message)
                        }
                        "patriarch_time_popup" -> {
                            val title = getString(R.string.real_name_time_limit)
                            showPatriarchDialog(title, bean.message)
                        }
                        "realname_popup" -> {
                            val isRealLogin = accountInteractor.isLoggedIn()
                            Logger2.d("real-name showRealName - isRealLogin=$isRealLogin, guidePandora=${PandoraToggle.realNameLoginGuide}")
                            // A logged-out user with the guide toggle on first sees a two-choice
                            // notice: login redirect or continue to the form via
                            // RealNameDisplayAction2 with the same bean.
                            if (!isRealLogin && PandoraToggle.realNameLoginGuide) {
                                EventTracker.trackEvent(EventCatalog.realNameLoginGuideShow)
                                hideRealNameView()
                                showSimpleV2(
                                    icon = R.drawable.icon_no_real_name_tips,
                                    title = getString(R.string.real_name_guide_text),
                                    content = "",
                                    top = getString(R.string.real_name_guide_login),
                                    topAction = LoginRedirectAction(this),
                                    bottom = getString(R.string.real_name_guide_auth),
                                    bottomAction = RealNameDisplayAction2(bean, this)
                                )
                            } else {
                                showRealNameView(bean)
                            }
                        }
                        "child_limit_popup" -> {
                            showRealNameView(bean)
                        }
                        else -> {
                            // An unknown popup value reports code 2 "NO" and finishes inside
                            // lifecycleScope, so the finish is dropped if the lifecycle is already
                            // destroyed.
                            saveAssistState(AssistRealNameResult(2, "NO", 0L, null))
                            lifecycleScope.launch {
                                requireActivity().finish()
                            }
                        }
                    }
                    // These observers are attached only on this no-time path, after any of the
                    // popup cases, including the one that just finished. They are tied to
                    // viewLifecycleOwner, and bindResult is handled against this bean.
                    realNameViewModel.authParameter.observe(viewLifecycleOwner) {
                        AliPayAuthConsumer(this).invoke(it)
                    }
                    realNameViewModel.bindResult.observe(viewLifecycleOwner) {
                        RealNameGrantCallback(bean, this).invoke(it)
                    }
                }
            } else {
                // Any other status stores nothing, but saveAssistState(null) still notifies the
                // assistant before closing.
                saveAssistState(null)
                requireActivity().finish()
            }
        }
        CpEventBus.register(this)
    }

    override fun loadFirstData() {
    }

    /**
     * Used both for unbound users directly and after the edit button for bound users, whose fields
     * start disabled. Each change in either field re-runs the submit-button check.
     */
    fun setupEditTexts() {
        // Captures the binding instance current at call time; the watchers and click handlers
        // below keep using this instance.
        val realNameBinding = realNameBinding
        val nameEdit = realNameBinding.identifyRealNameInput
        nameEdit.isEnabled = true
        nameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                checkSaveBtnState(realNameBinding)
            }

        })
        // Makes the field focusable before requesting focus, so a tap puts the cursor in it.
        nameEdit.setClickListener {
            nameEdit.isFocusable = true
            nameEdit.isFocusableInTouchMode = true
            nameEdit.requestFocus()
        }
        val numberEdit = realNameBinding.identifyNumberInput
        numberEdit.isEnabled = true
        numberEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                checkSaveBtnState(realNameBinding)
            }

        })
        numberEdit.setClickListener {
            numberEdit.isFocusable = true
            numberEdit.isFocusableInTouchMode = true
            numberEdit.requestFocus()
        }
        // Hides the edit button once editing is enabled, since it has nothing left to do.
        realNameBinding.tvEdit.setVisibilityAnimatedPartial(false)
    }

    /**
     * The outcome of a verification attempt, paired with the bean that opened the form. Success
     * posts an update event, picks a toast, reports code 3 and closes. Failure only toasts and
     * leaves the form open for another try.
     */
    fun handleRealNameResult(dataResult: DataResult<*>, realNameDisplayBean: RealNameDisplayBean) {
        val info = dataResult.data as? RealNameAutoInfo
        // The log line calls error() when AppHelpers.processInfo is null, so that case throws
        // IllegalStateException before tracking runs.
        Logger2.tag(TAG).d(
            "realName result: ${dataResult.code}, ${dataResult.message}, ${info?.age}, process: " +
                    (kotlin.jvm.internal.AppHelpers.processInfo ?: error("startup has not been started")).processName
        )
        // A null code is tracked as 200, yet the success test below compares code == 200, so a
        // null code takes the failure path.
        EventTracker.trackWithPairs(
            EventCatalog.realNameResult,
            "code" to (dataResult.code ?: 200),
            "reason" to realNameDisplayBean.type,
            "source" to realNameDisplayBean.source,
            "type" to 0,
            "privilege" to realNameDisplayBean.skinVip.id,
            "packagename" to packageName,
            "compliance" to realNameDisplayBean.compliance,
            "mode" to (info?.client ?: -1),
        )
        if (dataResult.code == 200) {
            // Both values fall back to -1 when data is not a RealNameAutoInfo.
            val age = info?.age ?: -1
            val client = info?.client ?: -1
            CpEventBus.post(RealNameUpdateEvent(age, client))
            // 实名认证成功后，判断是否展示皮肤奖励
            if (realNameBinding.ivSkin.visibility == View.VISIBLE) {
                // Online games read the award list from the online compliance config, others from
                // the single-game config.
                val productList = if (RealNameViewModel.isOnline) {
                    MarketingHelper.getParam(KEY_COMPLIANCE, KEY_PARAM_AWARD_LIST)
                } else {
                    MarketingHelper.getParam(KEY_SINGLE_COMPLIANCE, KEY_PARAM_AWARD_LIST)
                }
                // 发奖的包列表数据为逗号分割的字符串
                val result = if (productList.contains(",")) {
                    productList.split(",").contains(packageName)
                } else {
                    productList == packageName
                }
                if (result) {
                    ToastUtil2.showToastIfNotEmpty(getString(R.string.real_name_already_auth))
                } else {
                    ToastUtil2.showToastIfNotEmpty(getString(R.string.real_name_already_auth_award))
                }
            } else {
                ToastUtil2.showToastIfNotEmpty(getString(R.string.real_name_already_auth))
            }
            // The result is saved and the activity finished from a coroutine; the return skips the
            // failure toast below.
            lifecycleScope.launch {
                saveAssistState(AssistRealNameResult(3))
                requireActivity().finish()
            }
            return
        }
        // The server message wins; the generic failure text is used only when message is null.
        val message = dataResult.message ?: getString(R.string.real_name_auth_failed)
        ToastUtil2.showToastIfNotEmpty(message)
    }

    /**
     * A no-op before the stub has been inflated.
     */
    fun hideRealNameView() {
        if (::realNameBinding.isInitialized) {
            realNameBinding.root.isVisible = false
        }
    }

    /**
     * type is the bean's source plus 9. The callers pass position 1 for submit and 0 for close.
     */
    fun reportClickEvent(
        realNameBean: RealNameDisplayBean,
        position: Int,
        content: String? = null
    ) {
        EventTracker.trackWithPairs(
            EventCatalog.realNameDialogClick,
            "type" to realNameBean.source + 9,
            "btnpos" to position,
            "message" to content,
            "pkgname" to packageName
        )
    }

    /**
     * Both values are trimmed, and the number is also uppercased. Example: name "Li" (2 chars)
     * with a 15-character number enables submit; a 1-char name or a 14-character number disables
     * it.
     */
    private fun checkSaveBtnState(realNameBinding: RealNameAuthBinding) {

        Logger2.d("real-name checkSaveBtnState")
        val realName =
            realNameBinding.identifyRealNameInput.text?.toString()?.trim()
        val identifyNumber =
            realNameBinding.identifyNumberInput.text?.toString()?.trim()?.uppercase(Locale.getDefault())

        // 校验逻辑："姓名"2～15；"身份证号码"不少于15位
        realNameBinding.tvStartIdentifyCertification.isEnabled =
            (!realName.isNullOrEmpty() && !identifyNumber.isNullOrEmpty()
                    && realName.length in 2..15 && identifyNumber.length >= 15)
    }

    /**
     * Fills both fields asynchronously from the view model. The captured binding is the one
     * current at call time, so a later re-inflate would not receive the text.
     */
    private fun getRealNameDetail() {
        Logger2.d("real-name getRealNameDetail}")
        val realNameBinding = realNameBinding
        realNameViewModel.fetchRealNameInfo { info ->
            realNameBinding.identifyRealNameInput.setText(info?.realName)
            realNameBinding.identifyNumberInput.setText(info?.cardNo)
        }
    }

    /**
     * The lock applies when the Pandora toggle is on and the first config result is not hit. A
     * missing config value compares unequal to 1, so it counts as not hit.
     */
    private fun isAlipayRealNameLocked(): Boolean {
        val isAliReal = controllerConfigInteractor.configResult.value?.key_alipay_real_name_lock_two?.results
            ?.firstOrNull()?.isHit == 1
        return PandoraToggle.isOpenAlipayRealnameLock && !isAliReal
    }

    /**
     * Toggles both alternate-auth views together. The show event fires only when the view is made
     * visible while the lock applies.
     */
    private fun updateAlipayAuthVisibility(visible: Boolean, realNameDisplayBean: RealNameDisplayBean) {
        val realNameBinding = binding.run {
            realNameBinding
        }
        realNameBinding.otherAuthMethodLayout?.isVisible = visible
        realNameBinding.llStartAlipayAuth.isVisible = visible
        if (isAlipayRealNameLocked() && visible) {
            EventTracker.trackWithMap(
                EventCatalog.alipayAuthShow, mapOf(
                    "source" to realNameDisplayBean.source,
                    "packagename" to packageName,
                    "type" to 0
                )
            )
        }
    }

    /**
     * Can be called repeatedly from notices and actions. Each call hides the notice views,
     * re-shows or inflates the form, and re-binds every listener and text from the new bean,
     * replacing the previous ones.
     */
    fun showRealNameView(realNameBean: RealNameDisplayBean) {
        Logger2.d("RealNameAssistFragment showRealName")
        hideSimpleNotice()
        noticeBinding?.let {
            it.root.gone(true)
        }
        noticeSingleButtonBinding?.let {
            it.root.gone(true)
        }
        // A ViewStub keeps a parent only until inflate() removes it, so a non-null parent means
        // this is the first call.
        if (binding.realNameStub.parent != null) {
            realNameBinding = RealNameAuthBinding.bind(binding.realNameStub.inflate()).apply {
                this.root.setBackgroundResource(R.color.transparent)
            }
        } else {
            realNameBinding.root.visibility = View.VISIBLE
        }
        Logger2.d(" initRealNameView - bean = $realNameBean")
        val isBindIdCard = accountInteractor.isIdCardBoundFromCache()

        realNameBinding.apply {
            // An empty skin title falls back to the default title; otherwise the title is parsed
            // as HTML.
            if (realNameBean.skinVip.title.isEmpty()) {
                titleText.text = getString(R.string.real_name_title)
            } else {
                titleText.text = Html.fromHtml(realNameBean.skinVip.title)
            }

            carNoTipText.text =
                String.format(getString(R.string.real_name_what_is_id), getString(R.string.app_name))
            melderexLimitTipText.text = realNameBean.message
            // Builds the help text with a clickable span; LinkMovementMethod below is what lets
            // that span receive taps.
            val clickableText = AlipayInstallChecker.createClickableText(
                getString(R.string.real_name_show_detail),
                getString(R.string.real_name_dialog_notice),
                RealNameHelpClick(this@RealNameAssistFragment)
            )
            identifyKnowledgeText.text = clickableText
            identifyKnowledgeText.movementMethod = LinkMovementMethod.getInstance()

            // For bound users the edit button widens submit to full width and unlocks the fields.
            tvEdit.setClickListener {
                tvStartIdentifyCertification.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
                setupEditTexts()
            }
            tvStartIdentifyCertification.setClickListener {
                reportClickEvent(realNameBean, 1)
                // isBindIdCard is the cached value read when this view was shown, not at click
                // time. The click checks the name and ID number before submitting them.
                IdentifySubmitClick(this@RealNameAssistFragment, !isBindIdCard, realNameBean).invoke(it)
            }

            // Closing stores no result but still notifies the assistant, then ends the activity.
            ivClose.setClickListener {
                reportClickEvent(realNameBean, 0)
                saveAssistState(null)
                requireActivity().finish()
            }

            // The alternate-auth row's click handler gets the same bean, whether or not the row is
            // currently visible.
            llStartAlipayAuth.setClickListener(RealNameInstallClick(realNameBean, this@RealNameAssistFragment))

            val currentContext = requireContext()
            var packageInfo: PackageInfo? = null
            try {
                packageInfo = currentContext.packageManager.getPackageInfo("com.tencent.mobileqq", 0)
            } catch (e: Throwable) {
                // QQ未安装
            }
            val isHaveQq = packageInfo != null
            Logger2.d("JoinQq: pandora key: ${PandoraToggle.joinQqGroup}, isHaveQq: $isHaveQq")

            // Bound users see their stored details read-only, with edit and submit at a fixed 214
            // dp width, and the alternate-auth row hidden.
            if (isBindIdCard) {
                updateAlipayAuthVisibility(false, realNameBean)

                Logger2.d("real-name displayIdCard")
                // 已绑定认证用户 处理用户认证信息
                Logger2.d("real-name isBindIdCard = ${accountInteractor.isIdCardBoundFromCache()}")
                identifyRealNameInput.isEnabled = false
                identifyNumberInput.isEnabled = false

                // 获取实名信息
                getRealNameDetail()

                tvEdit.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = DisplayUtil2.dpToPx(requireContext(), 214f)
                }
                tvEdit.setVisibilityAnimatedPartial(false)
                tvStartIdentifyCertification.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = DisplayUtil2.dpToPx(requireContext(), 214f)
                }
                // tvEdit appears once the config for this game arrives; it stays hidden until then.
                realNameViewModel.launchGamePkgCheck(gameId.toString(), RealNameEditUpdater(this, this@RealNameAssistFragment))
            } else {
                // Unbound users get editable fields, and the alternate-auth row appears only while
                // the lock applies.
                val isOpenAlipayRealnameLock = isAlipayRealNameLocked()
                updateAlipayAuthVisibility(isOpenAlipayRealnameLock, realNameBean)
                setupEditTexts()
            }


            // Tablets and phones load different background images. The image is loaded even when
            // the next check hides the view.
            val skinImageUrl = if (DisplayUtil2.isTablet(requireContext())) {
                "https://cdn.assets.example/1653985577328_011.png"
            } else {
                "https://cdn.assets.example/1653985377799_403.png"
            }
            Glide.with(binding.root).load(skinImageUrl).into(dialogBgImage)
            // An empty skin URL hides both skin views, which later steers handleRealNameResult to
            // the plain success toast.
            if (realNameBean.skinVip.imgUrl.isEmpty()) {
                dialogBgImage.visibility = View.GONE
                ivSkin.visibility = View.GONE
            } else {
                dialogBgImage.visibility = View.VISIBLE
                ivSkin.visibility = View.VISIBLE
                Glide.with(binding.root).load(realNameBean.skinVip.imgUrl).into(ivSkin)
            }
            // The divider is shown only for unbound users.
            diverLine.setVisibilityAnimatedPartial(!isBindIdCard)
        }
    }

    /**
     * The first button launches the game again and finishes without calling saveAssistState. The
     * second reports code 0 and opens MainActivity with jump action 7 and this package before
     * finishing.
     */
    private fun showPatriarchDialog(title: String, message: String) {
        hideRealNameView()
        val quitText = getString(R.string.real_name_btn_quit)
        val patriarchText = getString(R.string.real_name_btn_patriarch)
        showNoticeWithoutIcon(title, message, quitText, true, patriarchText, {
            val applicationContext = requireContext().applicationContext
            com.google.gson.internal.MainJumpHelper.launchGame(applicationContext)
            requireActivity().finish()
        }, {
            saveAssistState(AssistRealNameResult(0))
            val applicationContext = requireContext().applicationContext
            val intent = Intent(applicationContext, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // An application context is not an Activity, so NEW_TASK is added, which startActivity
            // requires from a non-Activity context.
            if (applicationContext !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("KEY_JUMP_ACTION", 7)
            intent.putExtra("KEY_FROM_GAME_PACKAGE_NAME", packageName)
            applicationContext.startActivity(intent)
            requireActivity().finish()
        })
    }

    /**
     * Pairs with the registration at the end of initView.
     */
    override fun onDestroy() {
        CpEventBus.unregister(this)
        super.onDestroy()
    }

    /**
     * A 200 code with non-empty authInfo hands the auth result to the view model; anything else,
     * including 200 with empty info, shows the failure toast.
     */
    @Subscribe
    fun onThirdPlatformAuthEvent(event: ThirdPlatformAuthEvent) {
        if (event.code == 200 && !event.authInfo.isNullOrEmpty()) {
            realNameViewModel.onAuthResult(0, event.platform, event.authInfo)
            return
        }
        ToastUtil2.showToastIfNotEmpty("授权失败")
    }

    /**
     * The result is stored before the notify call, so the assistant finds it when notified. A null
     * result skips storing but still notifies.
     */
    fun saveAssistState(realNameResult: AssistRealNameResult?) {
        if (isForPay) return
        realNameResult?.let {
            DataProvider.putCheckResult(packageName, gameId, processId, it)
        }
        DataProvider.notifyRealNameResult(processId, packageName, gameId)
    }

    /**
     * The argument keys must match the ones the launching side puts in the bundle. The public keys
     * select the award-list config read in handleRealNameResult.
     */
    companion object {
        private const val TAG = "real-name"
        private const val ASSIST_PACK_KEY = "metaapp_assist_pkg_key"
        private const val ASSIST_GAME_ID_KEY = "metaapp_assist_game_id_key"
        private const val ASSIST_PID_KEY = "metaapp_assist_pid_key"
        private const val ASSIST_IS_FOR_PAY = "isForPay"
        private const val ASSIST_PAY_ERROR_MESSAGE = "pay_error_message"
        const val KEY_COMPLIANCE = "online_game_compliance_configure"
        const val KEY_SINGLE_COMPLIANCE = "single_game_compliance_configure"
        const val KEY_PARAM_AWARD_LIST = "awardsPkgList"
    }
}
