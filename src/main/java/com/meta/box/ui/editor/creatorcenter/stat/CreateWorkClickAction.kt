/*
 * Sets the fragment view model's loadPending flag, then navigates from the fragment to the editor
 * with 7911.
 */
package com.meta.box.ui.editor.creatorcenter.stat

import app.navigation.EditorNavigator

class CreateWorkClickAction(private val fragment: CreationStatisticsFragment) : () -> Unit {
    override fun invoke() {
        fragment.vm.loadPending = true
        EditorNavigator.navigateToEditor(fragment, 7911)
    }
}
