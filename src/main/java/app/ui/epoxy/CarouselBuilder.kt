/*
 * Collects Epoxy models and hands the whole list to a no-snap carousel model after every add,
 * numbering items in the order they arrive.
 */
package app.ui.epoxy

import com.airbnb.epoxy.EpoxyModel

class CarouselBuilder : IndexedBuildModels {

    val carousel = CarouselNoSnapFactory()
    private val models = mutableListOf<EpoxyModel<*>>()

    override var buildItemIndex: Int = 0

    override fun add(modelBuilder: (Int) -> EpoxyModel<*>) {
        add(modelBuilder(buildItemIndex))
    }

    override fun add(model: EpoxyModel<*>) {
        models.add(model)
        // The index advances once per added model.
        buildItemIndex++
        carousel.models(models)
    }
}
