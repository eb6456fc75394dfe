/*
 * Forwards clicks on the float view to its listener, but only while view.showing is false.
 */
package app.mgs.floatmessage

import android.view.View
import com.meta.box.ui.mgs.message.MgsFloatMessageView

class FloatViewClickHandler(private val view: MgsFloatMessageView) : (View)->Unit {

    override fun invoke(v: View) {
        if(!view.showing.get()){
            v.run { view.listener.onFloatClick() }
        }
    }

}
