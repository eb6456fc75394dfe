/*
 * Shows a dialog that prompts the user to install or upgrade a helper plugin for a game, with the
 * game details passed in as fragment arguments. bindViews reads the arguments and then observes
 * the update interactor's result LiveData. Each emission picks install or upgrade mode, rewrites
 * the texts, cancelability and update rows, and rebinds the buttons to handlers that report
 * through reportUpdateEvent. A per-day show counter is kept in key-value storage on first
 * creation, and the show event is reported once per instance.
 */
package app.valvolor

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.interactor.UpdateAppInteractor
import app.viewbinding.UpdateDialogBinding as DialogAssistUpdateBinding
import com.meta.box.util.extension.setClickListener
import org.koin.core.context.GlobalContext
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.kv.MetaKVStore
import app.ui.base.BaseDialogFragment
import app.util6.TimeFormatter
import app.viewbinding.ContentTextBinding
import app.viewbinding.property.FragmentViewBindingProperty
import assist.AssistPlugin

class ValvoLorDialog : BaseDialogFragment() {

    companion object {
        var lastPackageName = ""
        var lastGameName = ""
        var resultCallback: (String, String) -> Unit = { _, _ -> }

        /**
         * The argument keys here must match those read in bindViews. The dialog is attached to the
         * parent's child fragment manager under the tag updateAssist.
         */
        fun show(
            gameId: Long,
            parentFragment: Fragment,
            gamePkg: String,
            gameName: String?
        ) {
            ValvoLorDialog().apply {
                arguments =
                    bundleOf("gameId" to gameId, "gamePkg" to gamePkg, "gameName" to gameName)
            }.show(parentFragment.childFragmentManager, "updateAssist")
        }
    }

    /**
     * These are filled from arguments in bindViews, and both reportUpdateEvent and the show event
     * read them.
     */
    var gameId = 0L
    var gamePackage = ""
    var gameName = ""

    override val binding: DialogAssistUpdateBinding by FragmentViewBindingProperty(this) {
        DialogAssistUpdateBinding.inflate(layoutInflater)
    }
    /**
     * Resolved from Koin on first access, which happens when bindViews starts observing.
     */
    val interactor by lazy { GlobalContext.get().get<UpdateAppInteractor>() }
    /**
     * Guards the show event so that repeated LiveData emissions report it only once per dialog
     * instance.
     */
    private var hasReportedShow = false

    override fun onFirstCreated() {
        val kv = GlobalContext.get().get<MetaKVStore>().settingsKV.mmkv
        val countTime = kv.getString("KEY_CUR_SAVE_SHOW_ASSIST_DIALOG_COUNT_TIME", "")
        val curTime = TimeFormatter.getDateKey()
        // This is a per-day counter. If the stored date key differs from today's, the key is
        // replaced and the count restarts at 1; otherwise the count goes up by one. For example, a
        // count of 2 under today's key becomes 3, while yesterday's key resets it to 1.
        if (countTime != curTime) {
            kv.putString("KEY_CUR_SAVE_SHOW_ASSIST_DIALOG_COUNT_TIME", curTime)
            kv.putInt("KEY_SHOW_ASSIST_DIALOG_COUNT", 1)
        } else {
            kv.putInt("KEY_SHOW_ASSIST_DIALOG_COUNT", kv.getInt("KEY_SHOW_ASSIST_DIALOG_COUNT", 0) + 1)
        }
    }

    override fun bindViews() {
        // Missing arguments fall back to 0 and unknown. Bundle.getString also returns the default
        // for a stored null, so a null gameName from show becomes unknown.
        gameId = arguments?.getLong("gameId", 0L) ?: 0L
        gamePackage = arguments?.getString("gamePkg", "unknown") ?: "unknown"
        gameName = arguments?.getString("gameName", "unknown") ?: "unknown"
        binding.tvSubTitle.text =
            getString(R.string.assist_app_update_sub_title, getString(R.string.app_name))
        // This runs on every emission while the view is started, so each step below must be safe
        // to repeat: texts are overwritten, rows are rebuilt and listeners are reinstalled.
        interactor.assistResultLiveData.observe(viewLifecycleOwner) {
            val versionName = AssistPlugin.getVersionName(true)
            val versionCode = AssistPlugin.getVersionCode(false)
            var isShow64 = false
            // 已装助手且非 armeabi-v7a 时走升级流程，否则走安装流程
            if (versionName != "0" && AssistPlugin.getBuildAbi(false) != "armeabi-v7a") {
                isShow64 = true
            }
            // A null result or null data counts as false.
            val isForceUpdate = it?.data?.isSelectUpdate == true
            // uType is 1 for install mode, 2 for upgrade without isSelectUpdate, and 3 for upgrade
            // with it. The value goes to every click handler and to the show event.
            var uType = if (isShow64) {
                if (isForceUpdate) {
                    3
                } else {
                    2
                }
            } else {
                1
            }
            // Falls back to the string 0 when the result carries no plugin version.
            val newPluginVersion = it?.data?.pluginVersion ?: "0"
            if (isShow64) {
                binding.tvSubTitle.text = it?.data?.title ?: ""
                // tvOut shows text and becomes visible only when isSelectUpdate is true, and
                // install mode always hides it.
                binding.tvOut.text = if (isForceUpdate) "下次提醒我" else ""
                binding.tvOut.isVisible = isForceUpdate
                binding.tvUpdate.text = "升级"
                binding.tvShowMessage.text = "包含重要优化内容，更新后就能愉快玩耍啦"
            } else {
                binding.tvSubTitle.text = ""
                binding.tvOut.text = ""
                binding.tvUpdate.text = "安装"
                binding.tvShowMessage.text = "安装后，才能体验精彩游戏哦~"
                binding.tvOut.isVisible = false
            }

            // Back press and outside touch can cancel the dialog only when isSelectUpdate is true.
            dialog?.setCanceledOnTouchOutside(isForceUpdate)
            dialog?.setCancelable(isForceUpdate)
            dialog?.setOnCancelListener(DialogCancelListener())

            // Close reports button type 3 and tvOut reports button type 4. The update button
            // receives isShow64 and uType along with the version values.
            binding.ivClose.setClickListener(
                UpdateLaterListener(
                    this,
                    uType,
                    versionName,
                    versionCode,
                    newPluginVersion
                )
            )
            binding.tvOut.setClickListener(
                UpdateNowListener(
                    this,
                    uType,
                    versionName,
                    versionCode,
                    newPluginVersion
                )
            )
            binding.tvUpdate.setClickListener(
                AssistDownloadClickAction(
                    isShow64,
                    this,
                    versionName,
                    versionCode,
                    newPluginVersion,
                    uType
                )
            )

            // Install mode uses a fixed three-line text, while upgrade mode uses the result's
            // description, which may be empty.
            val updateInfo = if (isShow64) {
                it?.data?.updateDescription ?: ""
            } else {
                "新工具优化游戏体验\n修复游戏崩溃问题\n一秒安装，免流量"
            }
            // The first child is kept and every later one is removed, so rows from an earlier
            // emission do not pile up. With 4 children, removeViews(1, 3) leaves one.
            if (binding.llUpdateInfo.childCount > 1) {
                binding.llUpdateInfo.removeViews(1, binding.llUpdateInfo.childCount - 1)
            }
            // Adds one row per line. An empty description still yields one empty row, because
            // splitting an empty string returns a single empty element.
            updateInfo.split("\n").forEach {
                val itemBinding = ContentTextBinding.bind(
                    layoutInflater.inflate(R.layout.item_update, null, false)
                )
                itemBinding.contentText.text = it
                binding.llUpdateInfo.addView(itemBinding.root)
            }

            if (!hasReportedShow) {
                hasReportedShow = true
                EventTracker.trackEvent(
                    EventCatalog.ASSIST_UPDATE_DIALOG_SHOW,
                    "type" to uType,
                    "gameid" to gameId,
                    "packagename" to gamePackage,
                    "gamename" to gameName,
                    "plugin_version" to versionName,
                    "plugin_version_code" to versionCode,
                    "new_plugin_version" to newPluginVersion,
                )
            }
        }

        // Glide ties this image load to the fragment's lifecycle.
        Glide.with(this).load("https://cdn.example/1622792897567_312.png")
            .into(binding.ivRocket)

        // These default handlers only dismiss and report nothing. They are set after the observer
        // is registered, and a later emission binds reporting handlers to the same views.
        binding.ivClose.setClickListener { dismissAllowingStateLoss() }
        binding.tvOut.setClickListener { dismissAllowingStateLoss() }
    }

    /**
     * 上报升级事件
     */
    fun reportUpdateEvent(
        type: Int,
        pluginVersionCode: Int,
        buttonType: Int,
        pluginVersion: String?,
        newPluginVersion: String?,
        status: String?,
    ) {
        // Both branches send the same click event with the same fields; a non-null status only
        // adds the status field. The shown callers pass null.
        if (status == null) {
            EventTracker.trackEvent(
                EventCatalog.ASSIST_UPDATE_DIALOG_CLICK,
                "type" to type,
                "gameid" to gameId,
                "packagename" to gamePackage,
                "gamename" to gameName,
                "plugin_version" to pluginVersion,
                "plugin_version_code" to pluginVersionCode,
                "new_plugin_version" to newPluginVersion,
                "button_type" to buttonType,
            )
        } else {
            EventTracker.trackEvent(
                EventCatalog.ASSIST_UPDATE_DIALOG_CLICK,
                "type" to type,
                "gameid" to gameId,
                "packagename" to gamePackage,
                "gamename" to gameName,
                "plugin_version" to pluginVersion,
                "plugin_version_code" to pluginVersionCode,
                "new_plugin_version" to newPluginVersion,
                "button_type" to buttonType,
                "status" to status,
            )
        }
    }
}
