package app.ui.epoxy

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector

/**
 * A model collector that counts the models added in the current build, so a builder lambda is
 * given the position its model will take (the Kotlin form of IndexedModelAdder, whose index the
 * collectors also set).
 */
interface IndexedBuildModels : ModelCollector {
    var buildItemIndex: Int

    fun add(builder: (index: Int) -> EpoxyModel<*>)
}
