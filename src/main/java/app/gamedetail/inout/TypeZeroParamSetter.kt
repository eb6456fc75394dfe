/*
 * Writes "0" under the "type" key, overwriting any earlier value.
 */
package app.gamedetail.inout

object TypeZeroParamSetter : (MutableMap<String, Any?>) -> Unit {
    override fun invoke(map: MutableMap<String, Any?>) {
        map["type"] = "0"
    }
}
