package app.loader

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * The host app as the plugin loader sees it. Start-up (initProcessContext) fills it in before any
 * plugin is loaded.
 */
object PluginHost {
    /** The host app's context. */
    lateinit var context: Context

    /** Loader errors are thrown instead of only printed. */
    var debugEnabled = false

    /** The host app's version name. */
    var metaVersion: String = ""

    /** Reads a toggle for a plugin: (key, default) to value. */
    lateinit var pandoraToggleGetter: (String, String) -> String

    /** Resolves an environment key a plugin asks for. */
    lateinit var envKeyResolver: (String) -> Any?

    /** Reads a value a plugin asks for by name. */
    lateinit var valueGetter: (String) -> String?

    /** The host app's manifest meta-data. */
    var bundle: Bundle = Bundle()

    /** The host APK. */
    lateinit var hostDir: File

    /** The folder plugins are unpacked into. */
    lateinit var root: File

    /** A plugin's Resources, by the class name of the plugin activity that uses them. */
    val resourcesCache: MutableMap<String, Resources> = ConcurrentHashMap()
}
