/*
 * Forwards a choice link to AppHelper's link tracking event when invoked as a callback.
 */
package choice

import app.pandora.AppHelper
import com.meta.box.data.model.choice.ChoiceLinkInfo

object ChoiceLinkInfoConsumer : (ChoiceLinkInfo, Int) -> Unit {

    override fun invoke(info: ChoiceLinkInfo, position: Int) {
        AppHelper.trackChoiceLinkEvent(info)
    }
}
