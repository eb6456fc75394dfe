/*
 * Reads a boolean by key, falling back to the default for a null bundle or missing key.
 */
package com.meta.box.ui.detail.inout

import android.os.Bundle

internal class BundleValueReader(private val defaultValue: Boolean) : (Bundle?, String) -> Boolean {
    override fun invoke(bundle: Bundle?, key: String): Boolean {
        return bundle?.getBoolean(key, defaultValue) ?: defaultValue
    }
}
