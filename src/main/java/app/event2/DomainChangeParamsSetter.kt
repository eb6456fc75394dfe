/*
 * Supplies a params setter that records the old and new domain names on an event.
 */
package app.event2

import com.meta.pandora.data.entity.Params

class DomainChangeParamsSetter(
    private val oldDomain: String,
    private val newDomain: String,
) : (Params) -> Unit {

    override operator fun invoke(params: Params) {
        params.realPut("old_domain", oldDomain)
        params.realPut("new_domain", newDomain)
    }
}
