/*
 * Sets the "type" event parameter to "0", overwriting any existing entry.
 */
package app.gamedetail2


object TypeZeroEventParams : Function1<MutableMap<String, String>, Unit> {
    override fun invoke(params: MutableMap<String, String>) {
        params["type"] = "0"
    }
}
