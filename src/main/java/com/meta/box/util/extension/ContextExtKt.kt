/*
 * Helpers that read a Lazy only if it is already initialized, and find the Activity behind a
 * Context that may be wrapped.
 */
package com.meta.box.util.extension

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import app.elvotec.CpEventBus

fun <T> Lazy<T>.valueOrNull(): T? = if (isInitialized()) value else null

internal fun Any.reportError() {
    CpEventBus.unregister(this)
}

fun Context.unwrapActivity(): Activity? {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.unwrapActivity()
        else -> null
    }
}
