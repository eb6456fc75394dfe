/*
 * Looks up a named value through PluginHost.valueGetter and returns it cast to the caller's type,
 * logging it first when DEBUG is set.
 */
package com.meta.p4n.delegate

import logging.Logger2
import app.loader.PluginHost

object ValueGet {

    @Volatile
    @JvmField
    var DEBUG = false

    @JvmStatic
    operator fun <T : Any> invoke(name: String, vararg param: Any?): T {
        val result = PluginHost.valueGetter(name)
        if (DEBUG) {
            Logger2.i("get result %s for %s", result, name)
        }
        // The cast is unchecked, so a type mismatch shows up where the caller uses the result, not
        // here.
        return result as T
    }
}
