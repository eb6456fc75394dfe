package app.subscribe

import android.view.View
import com.meta.box.data.model.subscribe.MileStone
import z3.h_2

class StoneClickHandler(private val owner: MileStoneCardBinder) :
    (h_2<MileStone, *>, View, Int) -> Unit {

    override fun invoke(
        adapter: h_2<MileStone, *>,
        view: View,
        position: Int
    ) {
        // A null item from adapter.q is ignored and no callback fires.
        val item = adapter.q(position)

        item?.let {
            owner.onStoneClick?.invoke(it)
        }
    }
}
