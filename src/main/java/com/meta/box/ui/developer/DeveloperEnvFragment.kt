package com.meta.box.ui.developer

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import app.developer.DevEnvUnlockAction
import app.developer.InstallApkByUriLauncher
import app.developer.handlers.BooleanSelectHandler
import app.developer.handlers.DeveloperActionHandler
import app.developer.handlers.EnvEditSubmitHandler
import app.developer.handlers.EnvSelectHandler
import app.developer.handlers.GameIdInputHandler
import app.developer.handlers.JumpItemHandler
import app.developer.handlers.SingleSelectDialogAction
import app.tellevio.CallbackDispatcher
import app.viewbinding.RecyclerTitleBarBinding2
import androidx.activity.result.ActivityResultDispatcher
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.meta.box.R
import com.meta.box.data.model.ActionItem
import com.meta.box.data.model.BooleanSelectConfigItem
import com.meta.box.data.model.ConfigItem
import com.meta.box.data.model.EditActionItem
import com.meta.box.data.model.GroupItem
import com.meta.box.data.model.JumpItem
import com.meta.box.data.model.SelectEnvItem
import com.meta.box.data.model.SingleSelectConfigItem
import com.meta.box.ui.core.BaseEpoxyFragment
import com.meta.box.ui.core.views.MetaEpoxyController
import app.ui.epoxy.simpleController
import com.meta.box.ui.developer.viewmodel.DeveloperEnvViewModel
import com.meta.box.ui.developer.viewmodel.DeveloperEnvViewModelState
import com.meta.box.ui.view.MNPasswordEditText
import com.meta.box.util.extension.showToast
import developer.items.DeveloperActionItem
import developer.items.DeveloperEditItem
import developer.items.DeveloperGroupItem

/**
 * Developer environment page (route devEnvFragment): the view model's items as an Epoxy list, each
 * row handled by its handler in app.developer.handlers.
 */
class DeveloperEnvFragment :
    BaseEpoxyFragment<RecyclerTitleBarBinding2>(R.layout.fragment_demo_new) {

    val viewModel: DeveloperEnvViewModel by fragmentViewModel()

    val loadApkLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent(),
        CallbackDispatcher(this, 4)::onActivityResult
    )

    // Same as loadApkLauncher, but installs into the assist.
    val install64launcher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        showProgressDialog("Installing")
        withState(viewModel, InstallApkByUriLauncher(viewModel, true, uri, requireContext()))
    }

    val unInstallLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultDispatcher(this, 1)::onActivityResult
    )

    val qrCodeLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        androidx.camera.camera2.interop.CallbackDispatcher(this, 8)::onActivityResult
    )

    private var progressDialog: ProgressDialog? = null

    override fun getPageName(): String = "DeveloperEnvFragment"

    override fun getRecyclerView(): EpoxyRecyclerView = binding.recyclerView

    fun showProgressDialog(msg: String) {
        progressDialog?.dismiss()
        progressDialog = ProgressDialog(requireContext()).apply {
            setMessage(msg)
            setCancelable(false)
            show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.setOnBackClickedListener { findNavController().navigateUp() }
        val password = view.findViewById<MNPasswordEditText>(R.id.vc)
        password.setOnTextChangeListener { text ->
            withState(viewModel, DevEnvUnlockAction(text, viewModel))
        }
        viewModel.onEach(DeveloperEnvViewModelState::needCheckPd) { locked ->
            password.visibility = if (locked) View.VISIBLE else View.GONE
            binding.recyclerView.visibility = if (locked) View.GONE else View.VISIBLE
        }
        viewModel.onEach(DeveloperEnvViewModelState::msg) { msg ->
            if (msg.isNotEmpty()) showToast(msg)
        }
        viewModel.onEach(
            DeveloperEnvViewModelState::installedResult,
            DeveloperEnvViewModelState::uninstallResult,
            DeveloperEnvViewModelState::startGameResult
        ) { installed, uninstalled, started ->
            if (installed !is Loading<*> && uninstalled !is Loading<*> && started !is Loading<*>) {
                progressDialog?.dismiss()
                progressDialog = null
            }
        }
        viewModel.refresh()
    }

    override fun onDestroyView() {
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroyView()
    }

    override fun createController(): MetaEpoxyController =
        simpleController(viewModel, DeveloperEnvViewModelState::items) { items ->
            items.forEachIndexed { index, item ->
                val model = when (item) {
                    is GroupItem -> DeveloperGroupItem(item.name, item.value, null)
                    is ConfigItem -> DeveloperActionItem(item.name, item.value, null)
                    is ActionItem -> DeveloperActionItem(item.name, null, DeveloperActionHandler(item, this@DeveloperEnvFragment))
                    is JumpItem -> DeveloperActionItem(item.name, null, JumpItemHandler(item, this@DeveloperEnvFragment))
                    is SelectEnvItem -> DeveloperActionItem(item.name, item.curValue, EnvSelectHandler(item, this@DeveloperEnvFragment))
                    is BooleanSelectConfigItem -> DeveloperActionItem(item.name, item.value, BooleanSelectHandler(item, this@DeveloperEnvFragment))
                    is SingleSelectConfigItem -> DeveloperActionItem(item.name, item.curSelectTxt, SingleSelectDialogAction(item, this@DeveloperEnvFragment))
                    is EditActionItem -> DeveloperEditItem(
                        item.hint,
                        item.inputType,
                        item.submitText,
                        item.value,
                        EnvEditSubmitHandler(item, this@DeveloperEnvFragment),
                        if (item.type == EditActionItem.TYPE_OPEN_GAME_DETAIL) GameIdInputHandler(this@DeveloperEnvFragment) else null
                    )
                    else -> null
                }
                model?.id("developerEnv-$index")?.also { add(it) }
            }
        }
}
