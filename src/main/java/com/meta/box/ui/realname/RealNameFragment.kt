package com.meta.box.ui.realname

import android.os.Bundle
import androidx.activity.addCallback
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.elvotec.CpEventBus
import app.ui.base.BaseFragment
import app.util6.ToastUtil2
import app.viewbinding.RealNameAuthBinding
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import com.meta.box.data.interactor.TTaiInteractor
import com.meta.box.data.model.ThirdPlatformAuthEvent
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.dialog.SimpleDialogFragment
import com.meta.box.util.extension.filterNonNullValues
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import realname.AliPayAuthLauncher
import realname.AlipayInstallClick
import realname.BackPressCallback
import realname.ErrorMessageAction
import realname.ModifyRealNameClickHandler
import realname.OpenRealNameHelpClick
import realname.RealNameAgainClick
import realname.RealNameConfigBinder
import realname.RealNameFragmentArgs
import realname.RealNameInfoBinder
import realname.RealNameInputWatcher2
import realname.RealNameResultCallback
import realname.RealNameResultHandler
import realname.RealNameRetryClick
import realname.RealNameShareClick
import realname.RealNameSubmitListener
import realname.RealNameTextWatcher
import realname.RealNameViewModel
import realname.SkinVipImageBinder
import realname.collectPlatformReward
import java.util.Locale
import kotlin.reflect.KProperty

/**
 * Real-name page (destination realName): name and ID number, Alipay authorisation, and for a
 * bound account the stored details with the edit entry.
 */
class RealNameFragment : BaseFragment() {

    override val binding: RealNameAuthBinding by FragmentViewBindingProperty(this) {
        RealNameAuthBinding.inflate(layoutInflater)
    }
    val viewModel: RealNameViewModel by viewModel()
    val args: RealNameFragmentArgs by navArgs()
    val userInteractor: Lazy<TTaiInteractor> = inject()

    /**
     * True shows the input form; set from the binding state when the view is created and flipped
     * after the stored details are cleared.
     */
    var isEditState = false

    val binding3: RealNameAuthBinding
        get() = binding

    override fun getPageName(): String = "实名认证"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CpEventBus.register(this)
    }

    override fun onDestroy() {
        CpEventBus.unregister(this)
        super.onDestroy()
    }

    override fun initView() {
        isEditState = !viewModel.isLoggedIn()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressed = BackPressCallback(this))
        binding.tvCarNoTip.text = String.format(getString(R.string.real_name_what_is_id), getString(R.string.app_name))
        binding.tvEdit.setVisibilityAnimatedPartial(false)
        binding.ibBack.setClickListener(RealNameAgainClick(this))
        binding.ibClose.setClickListener(RealNameRetryClick(this))
        binding.tvIdentifyNeedKnowledge.setClickListener(OpenRealNameHelpClick(this))
        binding.tvIdentifyHelp.setClickListener(RealNameShareClick(this))
        binding.llRealnameQuickAuth.setClickListener(AlipayInstallClick(this))
        binding.tvEdit.setClickListener(ModifyRealNameClickHandler(this))
        binding.tvStartIdentifyCertification.setClickListener(
            RealNameSubmitListener(binding, this, args.extraStringPkgName)
        )
        binding.etIdentifyRealName.addTextChangedListener(RealNameTextWatcher(this, binding))
        binding.etIdentifyNumber.addTextChangedListener(RealNameInputWatcher2(this, binding))
        updateEditState(binding)
        updateSubmitState(this, binding)

        viewModel.authCodeLiveData.observe(viewLifecycleOwner) { ErrorMessageAction(this).invoke(it) }
        viewModel.authResultLiveData.observe(viewLifecycleOwner) { if (it != null) RealNameResultCallback(this).invoke(it) }
        viewModel.realNameAutoInfoLiveData.observe(viewLifecycleOwner) { if (it != null) RealNameInfoBinder(this).invoke(it) }
        viewModel.realNameConfigLiveData.observe(viewLifecycleOwner) { if (it != null) RealNameConfigBinder(this).invoke(it) }
        viewModel.skinVipLiveData.observe(viewLifecycleOwner) { SkinVipImageBinder(this).invoke(it) }
        viewModel.getAuthParameter().observe(viewLifecycleOwner) { AliPayAuthLauncher(this).invoke(it) }
        viewModel.getBindResult().observe(viewLifecycleOwner) { RealNameResultHandler(this).invoke(it) }
    }

    override fun loadFirstData() {
        viewModel.fetchRealNameConfig()
        viewModel.fetchCertificationInfoIfNeeded()
        viewModel.viewModelScope.launch {
            collectPlatformReward(viewModel)
        }
    }

    /**
     * Base analytics map: source and type from the arguments, then the non-null extras of the
     * ResIdBean.
     */
    fun buildEventParams(): HashMap<String, Any?> {
        return hashMapOf<String, Any?>(
            "source" to args.extraFrom,
            "type" to args.extraType
        ).apply {
            @Suppress("UNCHECKED_CAST")
            args.resIdBean?.extras?.let { putAll(filterNonNullValues(it) as Map<String, Any?>) }
        }
    }

    /**
     * Applies isEditState: the form is editable with the submit button, or read-only with the
     * stored details. Entering the form clears both fields.
     */
    fun updateEditState(binding: RealNameAuthBinding) {
        binding.etIdentifyRealName.isEnabled = isEditState
        binding.etIdentifyNumber.isEnabled = isEditState
        binding.tvStartIdentifyCertification.setVisibilityAnimatedPartial(isEditState)
        binding.tvIdentifyNeedKnowledge.setVisibilityAnimatedPartial(isEditState)
        binding.llAlipayAuthSection.setVisibilityAnimatedPartial(PandoraToggle.isOpenAlipayRealnameLock && isEditState)
        if (isEditState) {
            binding.etIdentifyRealName.setText("")
            binding.etIdentifyNumber.setText("")
        }
    }

    /**
     * Hides the loading view. A null message means the verification succeeded and the page
     * closes; otherwise the message is shown in a dialog and the form stays open.
     */
    fun showAuthResultDialog(message: String?) {
        binding.vLoading.setVisibilityAnimatedPartial(false)
        if (message == null) {
            ToastUtil2.showToastIfNotEmpty(getString(R.string.real_name_already_auth))
            navigateUp()
            return
        }
        SimpleDialogFragment.Builder(this).apply {
            setTitle(showTitle = false)
            setContent(message)
            setLeftButton(showLeftBtn = false)
            setRightButton(getString(R.string.sure))
        }.show()
    }

    /**
     * Leaving before the verification is done first offers to continue, unless the account is
     * already verified or showDialog is false.
     */
    fun showContinueDialog(showDialog: Boolean) {
        if (!showDialog || viewModel.isLoggedIn()) {
            navigateUp()
            return
        }
        val dialog = BaseGameDetailFragment(viewModel.skinVipLiveData.value)
        dialog.callback = object : BaseGameDetailFragment.Callback {
            override fun onConfirm() {
            }

            override fun onCancel() {
                navigateUp()
            }
        }
        dialog.show(childFragmentManager, "RealNameContinue")
    }

    private fun navigateUp() {
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    @Subscribe
    fun onThirdPlatformAuthEvent(event: ThirdPlatformAuthEvent) {
        // A non-200 code or empty authInfo only shows a toast and never reaches the view model.
        if (event.code != 200 || event.authInfo.isNullOrEmpty()) {
            ToastUtil2.showToastIfNotEmpty("授权失败")
            return
        }
        viewModel.onAuthResult(1, event.platform, event.authInfo)
    }

    companion object {
        @JvmField
        val propertyRefs: Array<KProperty<*>> = arrayOf(RealNameFragment::binding)

        /**
         * Enables submit only for a trimmed name of 2 to 15 characters and a trimmed ID number of
         * at least 15 characters.
         */
        fun updateSubmitState(fragment: RealNameFragment, binding: RealNameAuthBinding) {
            val name = binding.etIdentifyRealName.text?.toString()?.trim()
            val number = binding.etIdentifyNumber.text?.toString()?.trim()?.uppercase(Locale.getDefault())
            binding.tvStartIdentifyCertification.isEnabled =
                fragment.isEditState && !name.isNullOrEmpty() && !number.isNullOrEmpty() &&
                    name.length in 2..15 && number.length >= 15
        }
    }
}
