/*
 * Casts the second argument to a HashMap, sets "from" to NavigationBarUtils.fromCode in place,
 * then tracks CIRCLE_FROM_EVENT with that map.
 */
package analytics.circle

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navbar.NavigationBarUtils

class ReportParamsFrom : (Any?, Any) -> Unit {

    override fun invoke(p1: Any?, params: Any) {
        val paramsMap = params as HashMap<String, Any?>

        paramsMap["from"] = NavigationBarUtils.fromCode
        EventTracker.trackWithMap(
            EventCatalog.CIRCLE_FROM_EVENT,
            paramsMap
        )
    }

}
