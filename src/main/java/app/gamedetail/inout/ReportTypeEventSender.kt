/*
 * Event-map builder that sets the type parameter to "1"; used for the feedback click event.
 */
package app.gamedetail.inout

object ReportTypeEventSender : (MutableMap<String, String>) -> Unit {
    override fun invoke(map: MutableMap<String, String>) {
        map["type"] = "1"
    }
}
