package com.meta.box.function.metaverse

import android.app.Application
import com.meta.box.BuildConfig
import config.OnInitEnv

/**
 * What the metaverse engine starts with in this process: the app, the process's name and the
 * host's answers to the module loader.
 */
class MetaVerseInitEnv(
    val context: Application,
    val processName: String,
    val onInitEnv: OnInitEnv,
) {
    /** The host app's version name, which the module loader sends with its requests. */
    fun hostTag(): String = BuildConfig.META_VERSION_NAME
}
