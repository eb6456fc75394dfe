/*
 * Emits the availability flag captured at construction into the view model's availableFlow.
 */
package com.meta.box.function.metaverse

class AvailableStateEmitter(private val viewModel: MetaVerseViewModel, private val available: Boolean) {

    suspend fun emit() {
        viewModel.availableFlow.emit(available)
    }
}
