/*
 * Shared no-argument predicate object whose every invocation returns true.
 */
package com.meta.box.util.extension

object AlwaysTrueLambda : () -> Boolean {
    override fun invoke(): Boolean {
        return true
    }
}
