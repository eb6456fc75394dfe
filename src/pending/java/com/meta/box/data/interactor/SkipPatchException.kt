/*
 * Exception carrying the update provider and a message; toString prints the provider's class name,
 * the message and the cause.
 */
package com.meta.box.data.interactor

class SkipPatchException(
    val process: UpdateInfoProvider<*>,
    val msg: String,
    override val cause: Throwable?
) : Exception() {
    override fun toString(): String {
        return "SkipPatchException(process=${process::class.java.name}, msg='$msg', cause=$cause)"
    }
}
