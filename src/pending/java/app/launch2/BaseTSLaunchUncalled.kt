package app.launch2

import app.util.PayUtils
import org.json.JSONObject

/**
 * BaseTSLaunch's companion member that nothing calls, split off unchanged; PayUtils.available and
 * PayUtils.service are not in the tree.
 */
object BaseTSLaunchUncalled {
        @JvmStatic
        fun callRemote(action: String) {
            // Does nothing when PayUtils is not available. Failures to parse the result as JSON
            // are swallowed.
            if (PayUtils.available()) {
                val result = PayUtils.service().call(action)
                runCatching {
                    JSONObject(result).optBoolean("result")
                }
            }
        }
}
