package com.meta.box.util.extension

import com.meta.ipc.provider.FunctionProvider

/**
 * The name under which a [FunctionProvider] of type [T] is provided and looked up through IPC.
 */
open class ExecRunnable<T : FunctionProvider>(val type: String) {
    override fun toString(): String = type
}
