/*
 * A stateless singleton callback that does nothing when invoked.
 */
package com.meta.box.ui.home

object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
}
