package com.meta.android.bobtail.ui.view

import app.analytics.EventTracker
import app.analytics.EventCatalog
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.appraise.GameAppraiseFragment
import app.archived.ArchivedAllDialog
import com.meta.box.ui.aboutus.AboutUsFragment
import com.meta.box.ui.community.homepage.TelleVioFragment
import com.meta.box.ui.detail.base.GameDetailCoverVideoPlayerControllerView
import com.meta.box.ui.detail.ugc.UgcDetailDialog
import com.meta.box.ui.detail.ugc.UgcDetailOptionDialog
import com.meta.box.ui.developer.MetaVerseFragment
import com.meta.box.ui.floatingball.exit.FloatingActivity
import com.meta.box.ui.mgs.emoji.MgsEmojiView
import com.meta.box.ui.setting.SettingFragment
import gamedetail.BaseGameDetailFragment
import kotlinx.coroutines.launch
import launcher.PermissionActivityLauncher
import app.editor.published.ArchivedPublishedDialog
import app.util6.ToastUtil2
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

/**
 * 按 [kind] 分发多个页面的点击事件，[target] 为对应的页面或控件。
 */
class ClickDispatchListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    /**
     * kind picks the cast applied to target, so a target of another class throws
     * ClassCastException. Every kind outside 0 to 12 falls to the SettingFragment branch.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> BannerAdView.handleActionClick(target as BannerAdView, v)
            1 -> {
                val fragment = target as AboutUsFragment
                fragment.findNavController().popBackStack()
            }
            2 -> {
                val dialog = target as ArchivedAllDialog
                dialog.onPrimaryAction()
                // The primary action runs before dismissal, while the dialog is still attached.
                dialog.dismissAllowingStateLoss()
            }
            3 -> {
                val fragment = target as TelleVioFragment
                fragment.morePopup.dismiss()
            }
            4 -> {
                val fragment = target as GameAppraiseFragment
                fragment.sortPopup.dismiss()
            }
            5 -> {
                val fragment = target as BaseGameDetailFragment<*>
                // Runs in the view lifecycle scope, so the coroutine is cancelled when the
                // fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.handleClickAction() }
            }
            6 -> {
                val view = target as GameDetailCoverVideoPlayerControllerView
                val controller = view.controller
                // If controller or its view model is null, volume is left as it is, but the mute
                // toggle is still tracked.
                controller?.playerViewModel?.toggleVolume()
                view.trackMuteToggle(0)
            }
            7 -> {
                val fragment = target as UgcDetailDialog
                fragment.dismissAllowingStateLoss()
            }
            8 -> {
                val fragment = target as UgcDetailOptionDialog
                fragment.dismissAllowingStateLoss()
            }
            9 -> {
                val fragment = target as MetaVerseFragment
                // Null or empty input only shows a prompt and leaves the stored id unchanged.
                if (fragment.binding.etGameId.text.isNullOrEmpty()) {
                    ToastUtil2.showToastIfNotEmpty("请输入要替换的gameId")
                } else {
                    // Text that fails toLong, such as "12a" or a number beyond Long range, shows a
                    // toast. Only a parsed id, e.g. "12345" giving 12345L, is stored and triggers
                    // a reload.
                    runCatching { fragment.binding.etGameId.text.toString().toLong() }.onSuccess {
                        fragment.settingsKv.tsKV.testViewGameId = it
                        fragment.lifecycleScope.launch(Dispatchers.IO) { fragment.reloadGame() }
                    }.onFailure { ToastUtil2.showToastIfNotEmpty("请输入数字类型") }
                }
            }
            10 -> {
                val dialog = target as ArchivedPublishedDialog
                dialog.onSecondaryClick()
                dialog.dismissAllowingStateLoss()
            }
            11 -> {
                val activity = target as FloatingActivity
                Timber.d("lnRecord")
                // Cleared before finish() is called below.
                activity.animateExit = false
                val params = mapOf(Pair("gameid", activity.gameId))
                EventTracker.trackEvent(EventCatalog.FLOATING_RECORD_CLICK, params)
                PermissionActivityLauncher.startPermissionActivity(2, activity.gamePackageName, activity.gameName, activity.gameId, false)
                activity.finish()
            }
            12 -> {
                val view = target as MgsEmojiView
                // Relies on tab order in llTabs matching page order. indexOfChild returns -1 when
                // v is not a child.
                val indexOfChild = view.binding.llTabs.indexOfChild(v)
                view.binding.viewPager.setCurrentItem(indexOfChild)
            }
            else -> {
                val fragment = target as SettingFragment
                fragment.findNavController().popBackStack()
            }
        }
    }
}
