/*
 * Forwards each attached item and its position to the owner's onStoneSelected, doing nothing while
 * it is unset.
 */
package app.subscribe

import com.meta.box.data.model.subscribe.MileStone

class StoneSelectionHandler(private val owner: MileStoneCardBinder) : (MileStone, Int) -> Unit {

    override fun invoke(item: MileStone, position: Int) {
        owner.onStoneSelected?.invoke(item, position)
    }
}
