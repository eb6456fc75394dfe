/*
 * Builds a selected-content Epoxy model for one config, using the index for its id, e.g. index 2
 * gives CreatorCenterSelectedContentItem-2.
 */
package app.editor.creatorcenter

import com.airbnb.epoxy.EpoxyModel
import com.meta.box.data.model.RalroVikConfig

class CreatorCenterItemFactory(
    val config: RalroVikConfig,
    val onClick: (RalroVikConfig) -> Unit,
    val onExpose: (RalroVikConfig) -> Unit
) : (Int) -> EpoxyModel<*> {
    override fun invoke(index: Int): EpoxyModel<*> {
        return CreatorCenterSelectedContentItem(config, onClick, onExpose).id( "CreatorCenterSelectedContentItem-$index")
    }
}
