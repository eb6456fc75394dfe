package com.meta.android.bobtail.ui.view

import app.analytics.EventTracker
import app.analytics.EventCatalog
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.meta.box.ui.developer.MetaVerseFragment
import com.meta.box.ui.floatingball.exit.FloatingActivity
import kotlinx.coroutines.launch
import media.ScreenRecordUtils
import app.developer.handlers.ReplaceGameEventCoroutine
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
     * ClassCastException. Any other kind does nothing.
     */
    override fun onClick(v: View) {
        when (kind) {
            9 -> {
                val fragment = target as MetaVerseFragment
                // Null or empty input only shows a prompt and leaves the stored id unchanged.
                if (fragment.binding.etReplaceUeViewGameId.text.isNullOrEmpty()) {
                    ToastUtil2.showToastIfNotEmpty("请输入要替换的gameId")
                } else {
                    // Text that fails toLong, such as "12a" or a number beyond Long range, shows a
                    // toast. Only a parsed id, e.g. "12345" giving 12345L, is stored, and the
                    // takes-effect-after-restart toast follows.
                    runCatching { fragment.binding.etReplaceUeViewGameId.text.toString().toLong() }.onSuccess {
                        fragment.settingsKv.tsKV.testViewGameId = it
                        fragment.lifecycleScope.launch(Dispatchers.IO) { ReplaceGameEventCoroutine(fragment).run() }
                    }.onFailure { ToastUtil2.showToastIfNotEmpty("请输入数字类型") }
                }
            }
            10 -> {
                val dialog = target as ArchivedPublishedDialog
                dialog.onDeleteClick()
                dialog.dismissAllowingStateLoss()
            }
            11 -> {
                val activity = target as FloatingActivity
                Timber.d("lnRecord")
                // Cleared before finish() is called below.
                activity.animateExit = false
                val params = mapOf(Pair("gameid", activity.gameId))
                EventTracker.trackEvent(EventCatalog.FLOATING_RECORD_CLICK, params)
                ScreenRecordUtils.startPermissionActivity(2, activity.gamePackageName, activity.gameName, activity.gameId, false)
                activity.finish()
            }
        }
    }
}
