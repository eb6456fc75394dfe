/*
 * Supplies a () -> Boolean that returns true on every call.
 */
package com.meta.box.function.metaverse

object AlwaysTrueProvider : () -> Boolean {
    override fun invoke() = true
}
