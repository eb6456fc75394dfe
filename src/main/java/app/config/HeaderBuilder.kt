/*
 * Adds the app key and carrier country to a header map, then runs the optional extra header block.
 */
package app.config

import app.events.Pandora
import app.pandora.HeaderMap

class HeaderBuilder(
    private val api: PandoraApi, private val extraHeaders: (HeaderMap.() -> Unit)?
) {
    operator fun invoke(headers: HeaderMap) {
        headers.put("X-MCS-AppKey", api.appKey)
        headers.put("pd_country_code", Pandora.carrierCountry)
        extraHeaders?.invoke(headers)
    }
}
