/*
 * Routes three callback interfaces through one object, with target and kind fixing the behaviour:
 * the ID listener records a new SmID, the activity result either installs a picked APK or answers
 * a WebView file chooser, and a banner click opens the chosen config from the editor template
 * screen. Each callback casts target before doing anything else. The dispatcher must therefore be
 * built with the target type that matches the interface which will call it.
 */
package app.tellevio

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.bundleOf
import cn.shuzilm.core.Listener
import com.meta.box.data.model.RalroVikConfig
import com.meta.box.data.model.event.SmidEvent
import com.meta.box.ui.developer.DeveloperEnvFragment
import com.youth.banner.listener.OnBannerListener
import app.developer.InstallApkByUriLauncher
import com.airbnb.mvrx.withState
import editor.create.EditorCreateTemplateFragment
import app.elvotec.CpEventBus
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import logging.Logger2
import app.util6.SmidManager
import app.util6.SmidGenerator
import app.util6.RalroVikHelper
import app.webview.FileChooserWebChromeClient

/**
 * One object serves many callback interfaces. Target must be the type each callback casts to, and
 * kind picks the branch where several targets share an interface; a mismatch throws
 * ClassCastException. The faces nothing creates it for stand in CallbackDispatcherUncalled.
 */
internal class CallbackDispatcher(
    private val target: Any,
    private val kind: Int,
) : Listener, ActivityResultCallback<Any?>, OnBannerListener<Any?> {
    override fun handler(s: String?) {
        // The flag is cleared only when a usable ID arrives. Null, empty or zero-only strings
        // leave it and all stored state untouched.
        val reallyHasRecord = target as Ref.BooleanRef
        if (!s.isNullOrEmpty() && !Pattern.compile("^0+$").matcher(s).matches()) {
            reallyHasRecord.element = false
            if (SmidManager.settingsRepo.deviceRiskKv.getSmId() != s) {
                // The count and the event read the previously stored ID, so they must run before
                // the new ID is written below. An ID equal to the stored one skips this whole
                // block.
                SmidManager.settingsRepo.deviceRiskKv.smidChangeTimes = SmidManager.settingsRepo.deviceRiskKv.smidChangeTimes + 1
                EventTracker.trackWithPairs(EventCatalog.smidChangeEvent, "number" to SmidManager.settingsRepo.deviceRiskKv.smidChangeTimes, "before_id" to SmidManager.settingsRepo.deviceRiskKv.getSmId().toString())
                SmidManager.settingsRepo.deviceRiskKv.getKv().putString("key_sm_id", s)
                SmidManager.userInteractor.smidChanged = true
            }
            // Storing, posting to LiveData and the event bus run for every usable ID, whether it
            // changed or not.
            SmidManager.scope.launch { SmidGenerator.SmidStoreTask().store() }
            SmidManager.userInteractor.statusLiveData.postValue(s)
            CpEventBus.post(SmidEvent(s))
            Logger2.tag("jdoe_smid")
            Logger2.d(s)
        }
    }

    override fun onActivityResult(o: Any?) {
        when (kind) {
            // Kind 4 treats the result as an APK Uri picked on the developer screen and installs
            // it behind a progress dialog. Every other kind goes to the file chooser.
            4 -> (target as DeveloperEnvFragment).run { val uri = o as Uri?; Logger2.d("loadSdcardApk, uri:$uri"); showProgressDialog("Installing"); withState(viewModel, InstallApkByUriLauncher(viewModel, false, uri, requireContext())) }
            else -> (target as FileChooserWebChromeClient).run {
                val uri = o as Uri?
                Logger2.i("registerForActivityResult --- $uri")
                // A cancelled pick gives a null Uri, which is answered with an empty array. The
                // callback is then cleared so it is never answered twice.
                fileCallback?.onReceiveValue(if (uri != null) arrayOf(uri) else arrayOf())
                fileCallback = null
            }
        }
    }

    override fun OnBannerClick(data: Any?, position: Int) {
        // The cast comes before the type check, so a wrong target throws even for data that is not
        // a RalroVikConfig. Such data is otherwise ignored.
        val fragment = target as EditorCreateTemplateFragment
        if (data is RalroVikConfig) {
            EventTracker.trackWithPairs(EventCatalog.creatorBannerClick, "name" to (data.title ?: ""))
            RalroVikHelper.jump(fragment, data, 4752, bundleOf("videoPlayAnalyticsFrom" to "建造运营位"))
        }
    }
}
