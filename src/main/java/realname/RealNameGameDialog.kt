/*
 * A floating window that collects a real name and ID number, or offers another authorization
 * route, and reports the outcome. createView builds the binding, and onViewAttached fills it in
 * and branches on the cached "ID card bound" flag. When bound, the inputs are locked and the
 * existing details are fetched. When not bound, text watchers gate the submit button. show records
 * display analytics and registers with CpEventBus, so onThirdPlatformAuthEvent can forward
 * third-party results to the view model. The companion's onRealNameResult handles the final
 * result: it tracks it, broadcasts an update, shows a toast, dismisses the window and runs
 * RealNameWindows.pendingAction.
 */
package realname

import com.meta.box.util.extension.filterNonNullValues

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.elvotec.CpEventBus
import app.editor.ResultObserver
import app.gametime.DallaVelListener
import app.kv.MetaKVStore
import app.photo.MultiTypeObserver
import app.process.ProcessInfo
import app.util6.DisplayUtil2
import app.util6.EncodingUtils
import app.util6.ToastUtil2
import viewbinding.RealNameAuthBinding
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
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.realname.RealNameViewModel
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import compliance.MarketingHelper
import logging.Logger2
import org.greenrobot.eventbus.Subscribe
import org.koin.core.context.GlobalContext
import java.util.Locale

/**
 * The bean supplies the display texts, the skin and the analytics fields, and the listener is
 * passed straight to BaseFloatingWindow. binding is only valid after createView, so every method
 * that touches binding must run after it.
 */
class RealNameGameDialog(bean: RealNameDisplayBean, listener: DallaVelListener?) : BaseFloatingWindow(listener) {
    /**
     * Each dependency is looked up in the global Koin context on first access rather than at
     * construction.
     */
    val accountInteractor: H5PageConfigInteractor by lazy { GlobalContext.get().get<H5PageConfigInteractor>() }
    val userInteractor: AccountInteractor by lazy { GlobalContext.get().get<AccountInteractor>() }
    val dataInteractor: GameLaunchInteractor by lazy { GlobalContext.get().get<GameLaunchInteractor>() }
    val viewModel: RealNameViewModel by lazy { GlobalContext.get().get<RealNameViewModel>() }
    private val controllerInteractor: ControllerInteractor by lazy { GlobalContext.get().get<ControllerInteractor>() }
    /**
     * Evaluated once on first read, so later cache changes do not alter the branch taken by this
     * dialog instance.
     */
    val isIdCardBound: Boolean by lazy { userInteractor.isIdCardBoundFromCache() }
    val bean: RealNameDisplayBean = bean
    /**
     * Reading this before createView throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RealNameAuthBinding
    var dialogShown: Boolean = false

    /**
     * Read at construction from the analytics store, keyed by the running package. It falls back
     * to an empty ResIdBean, so later getGameId and getCategoryID calls always have a receiver.
     */
    val resId: ResIdBean =
        GlobalContext.get().get<MetaKVStore>().analyticKV.getLaunchResIdBean(getAppPackage()) ?: ResIdBean()
    val source: Int = bean.source

    /**
     * Lazy single instances let the code remove exactly the same observer before observeForever,
     * so repeated registration never stacks duplicates.
     */
    val detailObserver by lazy {
        ResultObserver(this, 2)
    }

    val authObserver by lazy {
        MultiTypeObserver(this, 2)
    }

    /**
     * Inflated with no parent and no attachment, and bind wraps the resulting view so the fields
     * below can reach its children.
     */
    override fun createView(layoutInflater: LayoutInflater): View {
        binding = RealNameAuthBinding.bind(
            layoutInflater.inflate(
                R.layout.dialog_real_name_game, null, false
            )
        )
        return binding.getRoot()
    }

    override fun onViewAttached(view: View) {
        val logger = Logger2.instance
        logger.log("real-name initView - bean = " + this.bean)

        // An empty skin title falls back to the default title resource; otherwise the title is
        // rendered as HTML markup.
        if (this.bean.skinVip.title.length == 0) {
            binding.titleText.setText(this.getString(R.string.real_name_title))
        } else {
            binding.titleText.setText(Html.fromHtml(this.bean.skinVip.title))
        }

        // The app name is substituted into the format placeholder of the explanatory string.
        val text = String.format(this.getString(R.string.real_name_what_is_id), this.getString(R.string.app_name))
        binding.carNoTipText.setText(text)
        binding.melderexLimitTipText.setText(this.bean.message)

        // The clickable span's listener holds the dialog. LinkMovementMethod is required, because
        // without it taps on the span are not dispatched.
        val linkText = AlipayInstallChecker.createClickableText(
            this.getString(R.string.real_name_show_detail),
            this.getString(R.string.real_name_dialog_notice),
            OpenH5PageClickListener(this)
        )

        val textView = binding.identifyKnowledgeText
        textView.setText(linkText)
        textView.setMovementMethod(LinkMovementMethod.getInstance())

        // Each handler receives the dialog, and the clear handler also receives the binding, so
        // handlers act on this instance's state.
        val editText = binding.tvEdit
        editText.setClickListener(ClearInputClickHandler(binding, this))

        val startAlipayAuthLayout = binding.llStartAlipayAuth
        startAlipayAuthLayout.setClickListener(AlipayVerifyClickListener(this))

        val startIdentifyCertificationText = binding.tvStartIdentifyCertification
        startIdentifyCertificationText.setClickListener(RealNameSubmitClickListener(this))

        val closeImage = binding.ivClose
        closeImage.setClickListener(RealNameNextClickListener(this))

        val bindIdCard = isIdCardBound

        // Bound case: the alternative-auth views are hidden and both inputs are disabled, because
        // the stored identity is shown read-only. RealNameDetailConsumer later fills the inputs
        // from fetchRealNameInfo.
        if (bindIdCard) {
            this.setAuthViewVisible(false)
            logger.log("real-name displayIdCard")
            val binding = this.binding
            logger.log("real-name isBindIdCard = " + userInteractor.isIdCardBoundFromCache())

            binding.identifyRealNameInput.setEnabled(false)
            binding.identifyNumberInput.setEnabled(false)

            logger.log("real-name getRealNameDetail}")
            viewModel.fetchRealNameInfo(RealNameDetailConsumer(binding))

            val editText2 = binding.tvEdit
            val layoutParams = editText2.getLayoutParams()
            // A missing LayoutParams raises the same NullPointerException a non-null cast would,
            // so the view must already carry params from the inflated layout.
            if (layoutParams == null) {
                throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
            } else {
                // Both action views get the same 214dp width, converted to pixels for the current
                // screen density.
                layoutParams.width = EncodingUtils.dpToPx(this.context, 214f)
                editText2.setLayoutParams(layoutParams)
                editText2.setVisibilityAnimatedPartial(false)
                val startIdentifyCertificationText2 = binding.tvStartIdentifyCertification
                val layoutParams2 = startIdentifyCertificationText2.getLayoutParams()
                if (layoutParams2 == null) {
                    throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                } else {
                    layoutParams2.width = EncodingUtils.dpToPx(this.context, 214f)
                    startIdentifyCertificationText2.setLayoutParams(layoutParams2)
                    // Game id fallback chain: the launch ResIdBean's game id, then config's title,
                    // then "0". For example, with no stored game id and a null config,
                    // launchGamePkgCheck receives "0".
                    var gameId = resId.getGameId()
                    if (gameId == null) {
                        val config = config
                        gameId = if (config != null) config.title else null
                        if (gameId == null) {
                            gameId = "0"
                        }
                    }
                    viewModel.launchGamePkgCheck(gameId, RealNameConfigConsumer(binding, this))
                }
            }
        } else {
            // Unbound case: alternative-auth visibility follows the lock flag, and the editable
            // inputs are wired up.
            this.setAuthViewVisible(this.isAlipayLockEnabled)
            this.initInputListeners()
        }

        // Tablets and phones get different background images, loaded asynchronously by Glide into
        // dialogBgImage.
        val url = if (DisplayUtil2.isTablet(this.context)) "https://cdn.app.example/1653985577328_011.png"
        else "https://cdn.app.example/1653985377799_403.png"

        val requestBuilder: RequestBuilder<Drawable> = Glide.with(binding.root).load(url)
        requestBuilder.into(binding.dialogBgImage)

        val imgUrl = bean.skinVip.imgUrl
        val focusImage = binding.ivSkin
        // With no skin image, both the skin and the background are hidden, which overrides the
        // background loaded just above. ivSkin's visibility later decides which toast
        // onRealNameResult shows.
        if ((imgUrl == null) || ((imgUrl.length == 0))) {
            binding.dialogBgImage.setVisibility(View.GONE)
            binding.ivSkin.setVisibility(View.GONE)
        } else {
            binding.dialogBgImage.setVisibility(View.VISIBLE)
            focusImage.setVisibility(View.VISIBLE)
            Glide.with(binding.root).load(this.bean.skinVip.imgUrl).into(focusImage)
        }

        // The divider appears only in the unbound, editable layout.
        binding.diverLine.setVisibilityAnimatedPartial(!isIdCardBound)

        // authParameter is observed only when the lock is enabled. observeForever is not tied to
        // any lifecycle, so the registration stays until it is removed; removing first keeps a
        // single registration.
        if (this.isAlipayLockEnabled) {
            viewModel.authParameter.removeObserver(detailObserver)
            viewModel.authParameter.observeForever(detailObserver)
        }
    }

    override fun show() {

        // The window is shown first, so the visibility check on llStartAlipayAuth below sees the
        // attached state.
        super.show()

        // extraParams is merged last, so any key it shares with the base fields overwrites that
        // base value.
        EventTracker.trackWithMap(
            EventCatalog.REAL_NAME_DIALOG_SHOW, linkedMapOf<String, Any?>(
                "source" to source,
                "reason" to bean.type,
                "packagename" to this.getAppPackage(),
                "type" to 0,
                "privilege" to bean.skinVip.id,
                "compliance" to bean.compliance
            ).apply { putAll(this@RealNameGameDialog.extraParams) }
        )

        //认证浮窗实名获取方式
        if (this.isAlipayLockEnabled) {
            // The alternative-auth exposure event fires only when the lock is on and its button is
            // actually visible.
            if (binding.llStartAlipayAuth.getVisibility() == View.VISIBLE) {
                EventTracker.trackWithMap(
                    EventCatalog.ALIPAY_AUTH_SHOW, mapOf<String, Any?>(
                        "source" to source,
                        "packagename" to this.getAppPackage(),
                        "type" to 0
                    )
                )
            }
        }

        // One extra display event is sent per comma-separated reason. For example, "a,b" produces
        // two events with reasons "a" and "b".
        for (controlReason in bean.controlReason.split(",")) {
            EventTracker.trackWithMap(
                EventCatalog.REAL_NAME_DIALOG_SHOW, linkedMapOf<String, Any?>(
                    "source" to source,
                    "reason" to controlReason,
                    "packagename" to this.getAppPackage(),
                    "type" to 0,
                    "privilege" to bean.skinVip.id,
                    "compliance" to bean.compliance
                ).apply { putAll(extraParams) })
        }

        // Registration happens after display, so third-party auth events delivered from now on
        // reach onThirdPlatformAuthEvent.
        CpEventBus.register(this)
    }

    /**
     * Makes both inputs editable and re-evaluates the submit button after every text change. It
     * also hides tvEdit and reapplies the alternative-auth visibility from the lock flag.
     */
    fun initInputListeners() {
        val realNameInput = binding.identifyRealNameInput
        realNameInput.setEnabled(true)
        realNameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
                checkSaveBtnState(binding, this@RealNameGameDialog)
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
            }
        })
        // A tap explicitly makes the field focusable and requests focus, so it can receive input
        // after a tap.
        realNameInput.setClickListener {
            realNameInput.setFocusable(true)
            realNameInput.setFocusableInTouchMode(true)
            realNameInput.requestFocus()
        }

        val identifyNumberInput = binding.identifyNumberInput
        identifyNumberInput.setEnabled(true)
        identifyNumberInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
                checkSaveBtnState(binding, this@RealNameGameDialog)
            }
        })
        identifyNumberInput.setClickListener {
            identifyNumberInput.setFocusable(true)
            identifyNumberInput.setFocusableInTouchMode(true)
            identifyNumberInput.requestFocus()
        }

        val editText = binding.tvEdit
        editText.setVisibilityAnimatedPartial(false)
        this.setAuthViewVisible(this.isAlipayLockEnabled)
    }

    /**
     * Delivered by CpEventBus once show has registered this dialog. Success needs code 200 and a
     * non-empty authInfo. In that case authObserver is re-attached once before onAuthResult is
     * called with type 0; anything else shows a failure toast.
     */
    @Subscribe
    fun onThirdPlatformAuthEvent(event: ThirdPlatformAuthEvent) {
        if (event.code == 200 && !event.authInfo.isNullOrEmpty()) {
            val platform: String? = event.platform
            val authInfo = event.authInfo

            viewModel.bindResult.removeObserver(authObserver)
            viewModel.bindResult.observeForever(authObserver)

            viewModel.onAuthResult(0, platform, authInfo)
        } else {
            ToastUtil2.showToastIfNotEmpty("授权失败")
        }
    }

    /**
     * otherAuthMethodLayout is nullable in the binding, hence the safe call. The two views are
     * always toggled together to the same visibility.
     */
    fun setAuthViewVisible(visible: Boolean) {
        binding.otherAuthMethodLayout?.visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
        binding.llStartAlipayAuth.visibility = if (!visible) android.view.View.GONE else android.view.View.VISIBLE
    }

    /**
     * Rebuilt on every access: show_categoryid comes first, then the ResIdBean extras with null
     * values filtered out. An extra named show_categoryid would replace the first entry.
     */
    val extraParams: LinkedHashMap<String, Any?>
        get() = linkedMapOf<String, Any?>(
            "show_categoryid" to this.resId.getCategoryID()
        ).apply {
            putAll(
                filterNonNullValues(
                    this@RealNameGameDialog.resId.getExtras()
                ) as Map<String, Any>
            )
        }

    /**
     * Re-read from the cached controller config on each access. A missing config or result gives
     * isHit false, so the toggle alone decides. For example, toggle on with a first result of
     * isHit 1 yields false.
     */
    val isAlipayLockEnabled: Boolean
        get() {
            val res = controllerInteractor.getCachedConfig()
            val isHit = res?.key_alipay_real_name_lock_two?.results?.firstOrNull()?.isHit == 1
            return PandoraToggle.isOpenAlipayRealnameLock && !isHit
        }

    companion object {
        /**
         * Submit is enabled only when the trimmed name is 2 to 15 characters and the trimmed,
         * upper-cased ID is at least 15 characters. For example, "Li" with an 18-character ID
         * enables it, while "A" or a 14-character ID disables it.
         */
        fun checkSaveBtnState(binding: RealNameAuthBinding, dialog: RealNameGameDialog) {
            Logger2.instance.log("real-name checkSaveBtnState")

            val realName = binding.identifyRealNameInput.getText()?.toString()?.trim()
            val idCard =
                binding.identifyNumberInput.getText()?.toString()?.trim()?.uppercase(Locale.getDefault())

            val startText = binding.tvStartIdentifyCertification
            if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(idCard)) {
                startText.setEnabled(false)
            } else if ((realName?.length ?: 0) < 2 || (realName?.length ?: 0) > 15) {
                startText.setEnabled(false)
            } else {
                if ((idCard?.length ?: 0) < 15) {
                    startText.setEnabled(false)
                } else {
                    startText.setEnabled(true)
                }
            }
        }

        /**
         * Final handler for a real-name submission result; it reads all its context from the given
         * dialog.
         */
        fun onRealNameResult(dialog: RealNameGameDialog, result: DataResult<RealNameAutoInfo>) {
            val logger = Logger2.instance
            logger.tag("real-name")
            val code = result.code
            val msg = result.message
            val age = result.data?.age
            // Throws IllegalStateException with the startup message if process info has not been
            // initialized yet.
            val processName = checkNotNull(kotlin.jvm.internal.AppHelpers.processInfo) { "startup has not been started" }.processName
            logger.log("realName result: $code, $msg, $age, process: $processName")

            // A null code is reported as 200, and a missing data or client is reported as mode -1.
            EventTracker.trackWithMap(
                EventCatalog.REAL_NAME_RESULT, linkedMapOf<String, Any?>(
                    "code" to (result.code ?: 200),
                    "reason" to dialog.bean.type,
                    "source" to dialog.source,
                    "type" to 0,
                    "privilege" to dialog.bean.skinVip.id,
                    "packagename" to dialog.getAppPackage(),
                    "compliance" to dialog.bean.compliance,
                    "mode" to (result.data?.client ?: -1)
                ).apply { putAll(dialog.extraParams) }
            )

            if (result.code == 200) {
                // Listeners receive the age and client, each defaulting to -1 when absent.
                CpEventBus.post(
                    RealNameUpdateEvent(
                        result.data?.age ?: -1,
                        result.data?.client ?: -1
                    )
                )

                // With a skin shown, the award package list comes from the online or single-game
                // marketing config. A package found in the list gets the plain "already
                // authorized" toast, and any other package gets the award toast. For example, list
                // "a,b" with package "b" gives the plain toast.
                if (dialog.binding.ivSkin.getVisibility() == View.VISIBLE) {
                    val awardsPkgList = if (RealNameViewModel.isOnline)
                        MarketingHelper.getParam("online_game_compliance_configure", "awardsPkgList")
                    else
                        MarketingHelper.getParam("single_game_compliance_configure", "awardsPkgList")

                    if (awardsPkgList.contains(",")) {
                        val splitList = awardsPkgList.split(",")
                        if (splitList.contains(dialog.getAppPackage())) {
                            ToastUtil2.showToastIfNotEmpty(dialog.getString(R.string.real_name_already_auth))
                        } else {
                            ToastUtil2.showToastIfNotEmpty(dialog.getString(R.string.real_name_already_auth_award))
                        }
                    } else {
                        // A list without commas is compared as a single exact package name.
                        if (awardsPkgList == dialog.getAppPackage()) {
                            ToastUtil2.showToastIfNotEmpty(dialog.getString(R.string.real_name_already_auth))
                        } else {
                            ToastUtil2.showToastIfNotEmpty(dialog.getString(R.string.real_name_already_auth_award))
                        }
                    }
                } else {
                    ToastUtil2.showToastIfNotEmpty(dialog.getString(R.string.real_name_already_auth))
                }

                // The dialog is dismissed before the pending action runs. The action is read at
                // this moment and is skipped if null.
                dialog.dismiss()
                val callback = RealNameWindows.pendingAction
                if (callback != null) callback()
            } else {
                // On failure the server message is shown, or the default failure string when the
                // message is null.
                ToastUtil2.showToastIfNotEmpty(result.message ?: dialog.getString(R.string.real_name_auth_failed))
            }
        }
    }
}
