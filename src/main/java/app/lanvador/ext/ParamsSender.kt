/*
 * A function object that puts every map entry into the Params it receives.
 */
package app.lanvador.ext

import com.meta.pandora.data.entity.Params

internal class ParamsSender(private val entries: Map<String, Any?>) : (Params) -> Unit {

    override fun invoke(params: Params) {
        params.put(entries)
    }
}
