/*
 * Event-map builder that sets the type parameter to "1" in the given map.
 */
package app.gamedetail.inout

object ClickTypeEventSender : (MutableMap<String, String>) -> Unit {
    override fun invoke(map: MutableMap<String, String>) {
        map["type"] = "1"
    }
}
