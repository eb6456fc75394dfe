/*
 * Runs a fresh StateChangeHandler against the view model's current state, just as loadData does.
 */
package com.meta.box.ui.editor.creatorcenter.stat

import obsaro.StateChangeHandler

class ReloadStateAction(private val fragment: CreationStatisticsFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.vm
        viewModel.addStateChangeHandler(StateChangeHandler(viewModel))
    }
}
