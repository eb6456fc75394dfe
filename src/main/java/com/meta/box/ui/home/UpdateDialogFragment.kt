/*
 * Shows the app update dialog built from the UpdateInfo passed in its arguments. An updateStrategy
 * of 1 makes the dialog non-cancellable and labels the out button 退出App. Any other value allows
 * cancelling and reads 取消更新. The install button logs an event, starts installing the update APK,
 * and on some devices closes the dialog. On dismiss the caller's callback runs once and is then
 * reset to a no-op.
 */
package com.meta.box.ui.home

import android.content.DialogInterface
import android.os.Build
import androidx.lifecycle.lifecycleScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ui.base.BaseDialogFragment
import app.ui.base.BaseFragment
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.UpdateInfo
import com.meta.box.util.extension.setClickListener
import app.viewbinding.ContentTextBinding
import app.viewbinding.UpdateInfoBinding as DialogUpdateBinding
import app.home.UpdateCancelListener
import app.home.UpdateDialogClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.download2.AppPaths
import app.util6.PackageUtil2
import app.util6.SimInfoHelper
import app.viewbinding.property.FragmentViewBindingProperty

class UpdateDialogFragment : BaseDialogFragment() {

    private var onDismissCallback: (() -> Unit) = {}

    override val binding: DialogUpdateBinding by FragmentViewBindingProperty(this) {
        DialogUpdateBinding.bind(layoutInflater.inflate(R.layout.dialog_update, null, false))
    }

    companion object {

        private val Tag
            get() = "update"

        var isShown = false

        /**
         * 展示更新弹框
         * @param fragment 基础Fragment
         * @param updateInfo 更新信息
         * @param onDismissCallback 弹窗关闭事件回调
         */
        fun show(fragment: BaseFragment, updateInfo: UpdateInfo?, onDismissCallback: () -> Unit) {
            UpdateDialogFragment().apply {
                // A null updateInfo throws here, before any dialog is created.
                arguments = UpdateDialogFragmentArgs(updateInfo!!).toBundle()
                // The callback lives in a field, not in the arguments. A fragment recreated by the
                // system starts with the empty default.
                this.onDismissCallback = onDismissCallback
                show(fragment.childFragmentManager, Tag)
            }
        }
    }

    override fun onFirstCreated() {
    }

    override fun bindViews() {
        val updateInfo = UpdateDialogFragmentArgs.fromBundle(requireArguments()).updateInfo as UpdateInfo
        val map = updateInfo.updateEventMap
        // Only the exact value 1 takes the non-cancellable path.
        val updateTypicalScenario = updateInfo.updateStrategy == 1
        dialog?.apply {
            setCanceledOnTouchOutside(!updateTypicalScenario)
            setCancelable(!updateTypicalScenario)
            // The cancel listener fires only on back or outside taps, so it never runs when
            // strategy 1 has disabled cancelling.
            setOnCancelListener(UpdateCancelListener(map))
        }

        binding.tvTitle.text = updateInfo.title
        binding.tvOut.text = when (updateTypicalScenario) {
            true -> "退出App"
            false -> "取消更新"
        }

        binding.tvOut.setOnClickListener(UpdateDialogClickListener(updateTypicalScenario, map, this))

        binding.tvUpdate.setClickListener {
            // 更新
            EventTracker.trackEvent(EventCatalog.UPDATE_DIALOG_CLICK_INSTALL, map)
            PackageUtil2.installApk(requireContext(), AppPaths.updateApkFile, null, null)
            // The dialog is dismissed only when SimInfoHelper allows installs and the API level is
            // 26 or higher. Otherwise it stays open after install starts.
            if (SimInfoHelper.isInstallAllowed() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    dismissAllowingStateLoss()
                }
            }
        }

        // 下面是更新列表
        val updateDesc = updateInfo.updateDescription.orEmpty()
        // Each line of the description becomes one row. A null or empty description still adds one
        // blank row, because splitting an empty string gives a single empty element.
        updateDesc.split("\n").forEach {
            val view =
                layoutInflater.inflate(R.layout.item_update, null, false)
            val itemBinding = ContentTextBinding.bind(view)
            itemBinding.contentText.text = it
            binding.llUpdateInfo.addView(view)
        }

        Glide.with(this)
            .load("https://cdn.example/1622792897567_312.png")
            .into(binding.ivRocket)

        EventTracker.trackEvent(EventCatalog.UPDATE_DIALOG_SHOW, map)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The callback runs before super, then is reset so a repeated onDismiss cannot invoke it
        // twice.
        onDismissCallback()
        super.onDismiss(dialog)
        onDismissCallback = {}
    }
}
