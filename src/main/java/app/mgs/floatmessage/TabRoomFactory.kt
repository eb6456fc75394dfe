/*
 * Builds a new MgsFloatMessageTabRoom on each call from the view's app, metaApp and roomListener.
 */
package app.mgs.floatmessage

import com.meta.box.ui.mgs.message.MgsFloatMessageTabRoom
import com.meta.box.ui.mgs.message.MgsFloatMessageView

class TabRoomFactory(private val view: MgsFloatMessageView):()-> MgsFloatMessageTabRoom {
    override fun invoke(): MgsFloatMessageTabRoom {
        return MgsFloatMessageTabRoom(view.app,view.metaApp,view.roomListener)
    }

}
