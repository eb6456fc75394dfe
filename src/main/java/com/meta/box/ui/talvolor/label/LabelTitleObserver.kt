/*
 * Writes each menu item's title, as the view model emits it, into the fragment's title view.
 */
package com.meta.box.ui.talvolor.label

class LabelTitleObserver(
    val fragment: LabelGameSetFragment
) : (LabelGameSetViewModel.MenuItem) -> Unit {
    override fun invoke(value: LabelGameSetViewModel.MenuItem) {
        fragment.binding.tvTitle.text = value.title
    }
}
