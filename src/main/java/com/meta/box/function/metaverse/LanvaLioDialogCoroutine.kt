/*
 * Shows a hot-patch banner over the current activity at most once per config version of a LanvaLio
 * game. After reading the editor config on the IO dispatcher and checking the backup, patch state
 * and game id, it records the version as shown, waits ten seconds and inflates the banner into the
 * decor view. A ten-second countdown, also held on the controller, removes the banner when it runs
 * out; the button and drag listeners are handed that timer, the decor view and the binding.
 */
package com.meta.box.function.metaverse

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.meta.box.R
import app.viewbinding.ConfirmDialogBinding5
import app.lanvalio.SetLastShowDialogVersion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import mgsutil.MgsMessageHandler
import app.ugc.EditorConfigParser
import app.ugc.RewriteJsonFile
import java.io.File
import kotlin.math.roundToLong

/**
 * The coroutine UgcShareDialogController launches when an activity stops: runs
 * [showLanvaLioDialog] for that controller.
 */
class LanvaLioDialogCoroutine(private val controller: UgcShareDialogController) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Runs the flow for the controller given at construction; the scope argument goes unused.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = showLanvaLioDialog(controller)
}

// 显示热补丁对话框
suspend fun showLanvaLioDialog(controller: UgcShareDialogController) {
    val resId = controller.gameInfoProvider.getResIdBean()
    val basePath = resId.path
    if (!resId.isLanvaLio() || basePath.isNullOrBlank()) return
    val baseDir = File(basePath)
    val configFile = File(baseDir, "editor_config_json.txt")
    // EditorConfigParser is a Java suspend lambda (scope, continuation): run it in this scope.
    @Suppress("UNCHECKED_CAST")
    val editorConfig = withContext(Dispatchers.IO) { (EditorConfigParser(configFile, null) as suspend kotlinx.coroutines.CoroutineScope.() -> com.meta.biz.ugc.model.EditorConfigJsonEntity?)(this) } ?: return
    // Requires a backup of the files, a finished patch, and a config gid equal to the running game
    // id.
    if (!MgsMessageHandler.hasBackupFile(editorConfig, basePath) || !editorConfig.isLanvaLioDone || editorConfig.gid != controller.gameInfoProvider.getGameId()) return
    if (controller.currentActivity() == null) return
    val shownActivity = controller.currentActivity()
    if (shownActivity != null && shownActivity.isFinishing) return
    // The version is written as last shown before the wait, so a cancelled wait still counts as
    // shown.
    if (editorConfig.version == editorConfig.lastShowDialogVersion) return
    withContext(Dispatchers.IO) {
        RewriteJsonFile(baseDir, SetLastShowDialogVersion(editorConfig))
    }
    // The activity is fetched again after the ten-second wait because it may have changed or
    // started finishing meanwhile.
    delay(10000L)
    val activity = controller.currentActivity()
    if (activity != null && !activity.isFinishing) {
        val decor = activity.window.decorView as ViewGroup
        val view = activity.layoutInflater.inflate(R.layout.view_ugc_hot_patch, decor, false)
        decor.addView(view)
        val binding = ConfirmDialogBinding5.bind(view)
        val timer = object : CountDownTimer(10000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds the remaining time to whole seconds: 9400 ms gives 9 and 9600 ms gives
                // 10, so the first tick shows about 10.
                val secs = (millisUntilFinished / 1000.0f).roundToLong()
                binding.tvCountDown.text = "（取消${secs}s）"
                binding.tvConfirmLeftBtn.text = "取消 ${secs}s"
            }

            override fun onFinish() {
                // When the countdown runs out, the stored timer is cleared and the banner is taken
                // out of the decor view.
                controller.countdownTimer = null
                decor.removeView(binding.root)
            }
        }
        timer.start()
        controller.countdownTimer = timer
        val topListener = ShareDialogClickListener(controller, editorConfig, binding, activity)
        binding.rollbackButton.setOnClickListener(topListener)
        binding.tvConfirmLeftBtn.setOnClickListener(AppLifecycleCallbacks(controller, editorConfig, timer, decor, binding))
        binding.tvConfirmRightBtn.setOnClickListener(RollbackClickListener(controller, editorConfig, timer, decor, binding, baseDir, activity))
        binding.clTop.setOnTouchListener(DragDismissTouchListener(kotlin.jvm.internal.Ref.FloatRef(), controller, editorConfig, binding, timer, decor, activity))
        val topLayout = binding.clTop
        // The slide-in starts at minus the panel's bottom, so a panel not yet laid out waits for
        // its first layout, drops the one-shot listener, then animates to zero.
        if (!ViewCompat.isLaidOut(topLayout) || topLayout.isLayoutRequested) {
            topLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View, l: Int, t: Int, r: Int, b: Int,
                    ol: Int, ot: Int, or_: Int, ob: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    UgcShareDialogController.animateViewTranslation(binding.clTop, (-binding.clTop.bottom).toFloat(), 0f, NoOpAnimatorListener)
                }
            })
        } else {
            UgcShareDialogController.animateViewTranslation(topLayout, (-topLayout.bottom).toFloat(), 0f, NoOpAnimatorListener)
        }
        // A missing gid or fileId is reported as an empty string.
        val pkgName = editorConfig.gid ?: ""
        val fileId = editorConfig.fileId ?: ""
        EventTracker.trackWithPairs(EventCatalog.HOT_PATCH_DIALOG_SHOW, "gameid" to pkgName, "fileid" to fileId)
    }
}
