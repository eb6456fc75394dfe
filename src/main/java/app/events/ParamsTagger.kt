package app.events

import com.meta.pandora.data.entity.Params

class ParamsTagger(
    private val tag: String,
    private val callback: ((Params) -> Unit)?
): Function1<Params, Unit> {
    override fun invoke(p1: Params) {
        if (callback != null) {
            callback(p1)
        }
        // The tag is put after the callback, so it overwrites any PandoraBiz value the callback
        // set.
        p1.put("PandoraBiz", tag)
    }
}
