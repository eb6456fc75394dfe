/*
 * Writes a fixed debug line through Timber; the storage permission request uses it as its granted
 * callback.
 */
package com.meta.box.ui.developer

import timber.log.Timber

object PermissionGrantedLogger : () -> Unit {

    override fun invoke() {
        Timber.d("jdoe_aaa  granted")
    }
}
