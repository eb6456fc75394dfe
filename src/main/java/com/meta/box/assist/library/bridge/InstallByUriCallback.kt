/*
 * Binder callback that passes an install result to a lambda, which gets true only for code 1.
 */
package com.meta.box.assist.library.bridge

import android.os.Bundle
import com.meta.box.assist.library.callback.IAssistCallback

internal class InstallByUriCallback(private val callback: (Boolean) -> Unit) : IAssistCallback.Stub() {

    override fun on(action: String?, code: Int, message: String?, bundle: Bundle?) = callback(code == 1)
}
