/*
 * Passes an update install result to the lambda, which gets true for code 1 and false for any
 * other code.
 */
package com.meta.box.assist.library.bridge

import android.os.Bundle
import com.meta.box.assist.library.callback.IAssistCallback

internal class InstallUpdateCallback(private val callback: (Boolean) -> Unit) : IAssistCallback.Stub() {

    override fun on(action: String, code: Int, message: String?, bundle: Bundle?) = callback(code == 1)
}
