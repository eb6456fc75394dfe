package app.gamedetail2

import com.meta.box.data.model.game.MetaAppInfoEntity

/** Fills the analytics event params for feedback click events. */
class FeedbackEventParams(
    private val entity: MetaAppInfoEntity,
    private val isFromTip: Boolean,
) : (MutableMap<String, Any>) -> Unit {

    override fun invoke(params: MutableMap<String, Any>) {
        params["type"] = "0"
        // A non-tip click sends an empty source here, while navigation uses "0".
        params["source"] = if (isFromTip) "2" else ""
        params["gameid"] = entity.id
    }
}
