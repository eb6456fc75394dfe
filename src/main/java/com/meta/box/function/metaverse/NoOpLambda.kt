/*
 * Singleton no-argument callback that does nothing when invoked.
 */
package com.meta.box.function.metaverse

object NoOpLambda : () -> Unit {
    override fun invoke() {
    }
}
