package hotfix

import android.app.Application
import android.content.Context
import com.meta.p4n.tags.enums.initialize.ProcessType
import config.OnInitEnv
import java.io.File

/**
 * The host app as the metaverse engine's module loader sees it. startMetaVerseCore fills it in
 * before the engine's module is loaded.
 */
object PluginGlobals {
    /** The host app. */
    lateinit var app: Application

    /** Loader errors are thrown instead of only logged. */
    var debugMode = false

    /** The host app's version name, sent as appVersion with the module requests. */
    var hostTag: String = ""

    /** What the module requests ask the host for: request host, user id and kernel version. */
    lateinit var loaderConfig: OnInitEnv

    /** The host APK. */
    lateinit var _host: File

    /** The folder the engine's modules are unpacked into. */
    lateinit var _root: File

    /** This process's kind. */
    lateinit var _processType: ProcessType

    /** The ABI of the host's native libraries. */
    var hostName: String = "armeabi-v7a"

    fun getContext(): Context = app

    fun getProcessType(): ProcessType = _processType
}
