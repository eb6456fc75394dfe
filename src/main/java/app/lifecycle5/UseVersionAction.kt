/*
 * When invoked, builds a JSON request shaped as {"action": OP_USE_VERSION, "data": {"version":
 * version}} and passes its string form with the callback to MetaVerseImpl.invokeOptional.
 */
package app.lifecycle5

import app.developer.handlers.NoOpStringCallback
import com.meta.verse.lib.MVConstant
import org.json.JSONObject

class UseVersionAction(val host: MetaVerseImpl, val callback: NoOpStringCallback, val version: String) : () -> Unit {

    override fun invoke() {
        useVersion()
    }

    private fun useVersion() {
        val json = JSONObject().apply {
            put("action", MVConstant.OP_USE_VERSION)
            put("data", JSONObject(mapOf("version" to version)))
        }
        val release = json.toString()
        MetaVerseImpl.invokeOptional(release, callback)
    }
}
