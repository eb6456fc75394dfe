/*
 * Builds Epoxy models off the main thread through a supplied callback and counts each added model.
 * Index-aware builders therefore get the position their model takes in the current pass.
 * Refreshable models act as sticky headers and are refreshed each time they are queried.
 */
package com.meta.box.ui.core.views

import logging.Logger2
import app.ui.epoxy.IndexedBuildModels
import app.ui.epoxy.Refreshable
import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.epoxy.EpoxyModel

class MetaEpoxyController(
    val buildModelsCallback: MetaEpoxyController.() -> Unit = {},
) : AsyncEpoxyController(), IndexedBuildModels {

    override var buildItemIndex = 0

    override fun add(builder: (index: Int) -> EpoxyModel<*>) {
        add(builder(buildItemIndex))
    }

    override fun buildModels() {
        buildItemIndex = 0
        buildModelsCallback()
        // Reset after the callback as well, so the counter is back at zero once the pass ends.
        buildItemIndex = 0
    }

    override fun add(model: EpoxyModel<*>) {
        super.add(model)
        buildItemIndex++
    }

    override fun isStickyHeader(position: Int): Boolean {
        val model = adapter.getModelAtPosition(position)
        val sticky = if (model is Refreshable) {
            model.refresh()
            true
        } else false
        if (sticky) Logger2.d("isStickHeader $model $position")
        return sticky
    }
}
