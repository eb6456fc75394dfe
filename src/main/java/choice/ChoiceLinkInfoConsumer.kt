package choice

import app.pandora.AppHelper
import com.meta.box.data.model.choice.ChoiceLinkInfo

object ChoiceLinkInfoConsumer : (ChoiceLinkInfo, Int) -> Unit {

    /**
     * Only the link info is tracked; the Int argument is ignored.
     */
    override fun invoke(p1: ChoiceLinkInfo, p2: Int) {
        AppHelper.trackChoiceLinkEvent(p1)
    }
}
