/*
 * Shows the real-name verification dialog. The same layout either lets the user type a name and ID
 * number, or shows fetched details read-only with an optional edit button when
 * viewModel.isLoggedIn() is true. The mode lives in isEditState, which onCreate seeds and
 * refreshViewState redraws the form from. bindViews wires clicks, text watchers and LiveData
 * observers to small handler classes that get this fragment, and onFirstCreated starts the config
 * and info fetches. Alipay and third-party auth results arrive through LiveData and CpEventBus,
 * and a dismissal without a 200 result broadcasts a close event.
 */
package com.meta.box.ui.realname

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.NavArgsLazy
import app.ui.base.BaseDialogFragment
import com.meta.box.R
import com.meta.box.data.model.ThirdPlatformAuthEvent
import com.meta.box.data.model.event.RealNameDialogCloseEvent
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.util.extension.filterNonNullValues
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setSize
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.dp
import app.elvotec.CpEventBus
import kotlin.properties.Delegates
import org.koin.android.ext.android.getKoinScope
import org.greenrobot.eventbus.Subscribe
import realname.AliPayAuthResultHandler
import realname.AuthResultHandler
import realname.ConfirmClickHandler
import realname.RealNameDialogArgs
import realname.RealNameDialogEditWatcher
import realname.RealNameDialogTextWatcher
import realname.RealNameDismissClick
import realname.RealNameEditClick
import realname.RealNameResultHandler2
import realname.RealNameDurationUpdater
import realname.RealNameDetailBinder
import realname.RealNameSubmitClick
import realname.RealNameViewModel
import realname.ToastMessageHandler
import app.util6.ToastUtil2
import app.viewbinding.property.FragmentViewBindingProperty
import java.util.HashMap
import java.util.Locale

class RealNameDialogFragment : BaseDialogFragment() {

    private val ownerProvider = OwnerProvider(this)
    /**
     * Resolved at construction and passed to ViewModelCreator, so the factory builds the view
     * model from this fragment's Koin scope.
     */
    private val koinScope = getKoinScope()

    override val binding by FragmentViewBindingProperty(this, BindingInflater(this))
    /**
     * Kept in this fragment's own ViewModelStore through ViewModelStoreProvider and created on
     * first access by the Koin factory.
     */
    val viewModel : RealNameViewModel by createViewModelLazy(
        RealNameViewModel::class,
        ViewModelStoreProvider(ownerProvider),
        ViewModelCreator(ownerProvider, koinScope)
    )
    /**
     * Must be assigned before any read, because Delegates.notNull throws otherwise. That is why
     * onCreate sets it before the view is built and before isAlipayLockOpen or onResume can read
     * it.
     */
    var isEditState: Boolean by Delegates.notNull<Boolean>()
    /**
     * Holds the name taken in onPause and put back in onResume. It is nullable because the fetched
     * details may be absent.
     */
    private var realName: String? = ""
    private var cardNo: String? = ""
    val interactor by lazy(LazyThreadSafetyMode.SYNCHRONIZED, InteractorProvider(this))
    val navArgs by NavArgsLazy(RealNameDialogArgs::class, ArgumentsProvider(this))

    override fun getWindowHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // 登录过的显示查看用户信息详情，反之进入输入
        isEditState = !viewModel.isLoggedIn()
        // Registered here and unregistered in onDestroy, so onThirdPlatformAuthEvent receives
        // events for the whole fragment lifetime, including while the view is torn down.
        CpEventBus.register(this@RealNameDialogFragment)
    }

    override fun onDestroy() {
        CpEventBus.unregister(this)
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        val result = viewModel.authResultLiveData.value
        // Any outcome other than code 200 counts as closing without verifying, including no result
        // yet (null), and is broadcast as a close event.
        if (result?.code != 200) {
            CpEventBus.post(RealNameDialogCloseEvent())
        }
        super.onDismiss(dialog)
    }

    override fun bindViews() = with(binding) {
        rootLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.black_50))
        // 设置标题和说明
        titleText.text =
            if (navArgs.title.isNullOrEmpty()) getString(R.string.real_name_title) else navArgs.title
        // Falls back to the default description when the nav argument is null or empty, the same
        // as the title above.
        melderexLimitTipText.text =
            if (navArgs.desc.isNullOrEmpty()) getString(R.string.realname_desc) else navArgs.desc
        skinImage.gone(true)

        // Inserts app_name into the real_name_what_is_id format string.
        carNoTipText.text = String.format(getString(R.string.real_name_what_is_id), getString(R.string.app_name))

        // 输入框设置
        identifyNumberInput.isEnabled = !viewModel.isLoggedIn()
        // Both inputs are read-only for logged-in users, who see fetched details. refreshViewState
        // later re-derives this from isEditState instead.
        identifyRealNameInput.isEnabled = !viewModel.isLoggedIn()

        // 提交按钮处设置
        startIdentifyCertificationText.setVisibilityAnimatedPartial(!viewModel.isLoggedIn())
        // The button reads "Save" for logged-in users and "Start verification" otherwise.
        startIdentifyCertificationText.text =
            if (viewModel.isLoggedIn()) "保存" else "开始认证"
        // 了解本人实名认证
        identifyKnowledgeText.setVisibilityAnimatedPartial(!viewModel.isLoggedIn())
        // Starts disabled. updateSubmitButton is what enables it once both fields pass its length
        // checks.
        startIdentifyCertificationText.isEnabled = false
        // 编辑按钮
        editText.setVisibilityAnimatedPartial(viewModel.isLoggedIn())

        // The Alipay entry shows only when the remote toggle is on and the form is editable.
        updateAlipayAuthVisibility(isAlipayLockOpen())
        // 关闭弹框处设置
        closeImage.setClickListener(RealNameDismissClick(this@RealNameDialogFragment))
        // 开始提交处设置
        startIdentifyCertificationText.setClickListener(RealNameSubmitClick(this@RealNameDialogFragment))
        editText.setClickListener(RealNameEditClick(this@RealNameDialogFragment))
        identifyNumberInput.addTextChangedListener(RealNameDialogTextWatcher(this@RealNameDialogFragment))
        identifyRealNameInput.addTextChangedListener(RealNameDialogEditWatcher(this@RealNameDialogFragment))
        startAlipayAuthLayout.setClickListener(ConfirmClickHandler(this@RealNameDialogFragment))

        viewModel.authCodeLiveData.observe(viewLifecycleOwner, ToastMessageHandler(this@RealNameDialogFragment))
        // Each emission builds a fresh RealNameResultHandler2 bound to this fragment. The latest
        // value is also read in onDismiss to decide on the close event.
        viewModel.authResultLiveData.observe(viewLifecycleOwner) { RealNameResultHandler2(this@RealNameDialogFragment).invoke(it) }
        // Null detail and config values are skipped, so a cleared value leaves the view as it was.
        viewModel.realNameAutoInfoLiveData.observe(viewLifecycleOwner) { if (it != null) RealNameDetailBinder(this@RealNameDialogFragment).invoke(it) }
        viewModel.realNameConfigLiveData.observe(viewLifecycleOwner) { if (it != null) RealNameDurationUpdater(this@RealNameDialogFragment).invoke(it) }

        // Observed with viewLifecycleOwner, so these observers stop when the view is destroyed and
        // are registered again when bindViews runs again.
        viewModel.getAuthParameter().observe(viewLifecycleOwner, AliPayAuthResultHandler(this@RealNameDialogFragment))
        viewModel.getBindResult().observe(viewLifecycleOwner) { AuthResultHandler(this@RealNameDialogFragment).invoke(it) }

        if (isAlipayLockOpen()) {
            // The exposure event is sent only when the Alipay option is actually shown.
            EventTracker.trackWithMap(EventCatalog.alipayRealNameShow, mapOf("source" to navArgs.extraFrom, "type" to 1))
        }
    }

    override fun onFirstCreated() {
        // The config gates the edit button, and both results come back through the observers set
        // up in bindViews.
        viewModel.fetchRealNameConfig()
        viewModel.fetchCertificationInfoIfNeeded()
    }

    fun updateEditButtonLayout() = with(binding) {
        // The edit button shows only for a logged-in user in view mode whose config allows
        // editing. For example, logged in with isEditState false but edit null stays hidden, since
        // null is not true.
        val visible = viewModel.isLoggedIn()
                && !isEditState
                && viewModel.realNameConfigLiveData.value?.edit == true

        if (visible) {
            editText.setVisibilityAnimatedPartial()
            bottomSpace?.setSize(-1, 60.dp)
            // Re-anchors the button below diver_line between left_line and right_line. It clears
            // the top and bottom constraints so they no longer pin it.
            editText.layoutParams = (editText.layoutParams as ConstraintLayout.LayoutParams)
                .apply {
                    height = 36.dp
                    topToTop = ConstraintLayout.LayoutParams.UNSET
                    bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    topToBottom = R.id.diver_line
                    startToStart = R.id.left_line
                    endToEnd = R.id.right_line
                    topMargin = 12.dp
                }
        } else {
            // Without the button the bottom spacer shrinks from 60dp to 20dp. bottomSpace is
            // nullable in the binding, so the resize is skipped when it is absent.
            bottomSpace?.setSize(-1, 20.dp)
            editText.gone(true)
        }
    }

    fun buildAnalyticsParams(): HashMap<String, Any?> {
        // Starts from source and a fixed type of 1, then merges resIdBean extras after
        // filterNonNullValues. putAll overwrites source or type if the extras carry the same keys.
        return hashMapOf<String, Any?>(
            "source" to navArgs.extraFrom,
            "type" to 1
        ).apply {
            navArgs.resIdBean?.extras?.let { @Suppress("UNCHECKED_CAST") putAll(filterNonNullValues(it) as Map<String, Any?>) }
        }
    }

    override fun onPause() {
        super.onPause()
        // In edit mode the typed text is kept, and in view mode the fetched values are kept,
        // because refreshViewState in onResume wipes both fields.
        cardNo = if (isEditState)
            binding.identifyNumberInput.text.toString()
        else viewModel.realNameAutoInfoLiveData.value?.cardNo
        realName = if (isEditState)
            binding.identifyRealNameInput.text.toString()
        else viewModel.realNameAutoInfoLiveData.value?.realName
    }

    /**
     * refreshViewState clears both fields, so they must be refilled after it, not before: typed
     * text saved in onPause in edit mode, otherwise the current fetched details.
     */
    override fun onResume() {
        super.onResume()
        refreshViewState()
        binding.identifyRealNameInput.setText(
            if (isEditState) realName else viewModel.realNameAutoInfoLiveData.value?.realName
        )
        binding.identifyNumberInput.setText(
            if (isEditState) cardNo else viewModel.realNameAutoInfoLiveData.value?.cardNo
        )
        // The page-view event fires on every resume, not just once, with privilege set to "0".
        EventTracker.trackWithMap(
            EventCatalog.identificationPageShow,
            buildAnalyticsParams().apply { put("privilege", "0") }
        )
    }

    @Subscribe
    fun onThirdPlatformAuthEvent(event: ThirdPlatformAuthEvent) {
        // A non-200 code or missing auth info shows the "authorization failed" toast and stops.
        // Otherwise the auth info goes to the view model with type 1.
        if (event.code != 200 || event.authInfo.isNullOrEmpty()) {
            ToastUtil2.showToastIfNotEmpty("授权失败")
            return
        }
        viewModel.onAuthResult(1, event.platform, event.authInfo)
    }

    companion object {
        @JvmStatic
        fun RealNameDialogFragment.updateSubmitButton() = with(binding) {
            val name = binding.identifyRealNameInput.text?.toString()?.trim()
            val number = binding.identifyNumberInput.text?.toString()
                ?.trim()?.uppercase(Locale.getDefault())
            startIdentifyCertificationText.isEnabled =
                !name.isNullOrEmpty()
                        && !number.isNullOrEmpty()
                        && name.length in 2..15
                        && number.length >= 15
        }
    }

    private fun isAlipayLockOpen(): Boolean {
        // Both conditions must hold, so the toggle alone does not show Alipay to a user viewing
        // fetched details.
        return PandoraToggle.isOpenAlipayRealnameLock && isEditState
    }

    fun refreshViewState() {
        // Reads the delegate and the binding once into locals for the updates below.
        val isEditState = isEditState
        val binding = binding

        binding.startIdentifyCertificationText
            .setVisibilityAnimatedPartial(isEditState)
        updateEditButtonLayout()

        // Setting text here also fires the text watchers added in bindViews.
        binding.identifyRealNameInput.setText("")
        binding.identifyNumberInput.setText("")
        // Editability now follows isEditState and overrides the login-based setting from
        // bindViews.
        binding.identifyNumberInput.isEnabled = isEditState
        binding.identifyRealNameInput.isEnabled = isEditState
        binding.identifyKnowledgeText.setVisibilityAnimatedPartial(isEditState)
        updateAlipayAuthVisibility(isAlipayLockOpen())
    }

    private fun updateAlipayAuthVisibility(visible: Boolean) {
        // otherAuthMethodLayout is nullable in the binding and is skipped when absent.
        // startAlipayAuthLayout is toggled in every case.
        binding.otherAuthMethodLayout?.isVisible = visible
        binding.startAlipayAuthLayout.isVisible = visible
    }
}
