/*
 * Runs the optional callback first, then puts the tag under PandoraBiz, so the tag is written
 * after anything the callback put.
 */
package app.events

import com.meta.pandora.data.entity.Params

class ParamsTagger(
    private val tag: String,
    private val callback: ((Params) -> Unit)?
): Function1<Params, Unit> {
    override fun invoke(params: Params) {
        if (callback != null) {
            callback(params)
        }
        params.put("PandoraBiz", tag)
    }
}
