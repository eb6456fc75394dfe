package jsbridge

import android.webkit.JavascriptInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * JsBridgeApi - JS Bridge API 实现类
 */
class JsBridgeApi(internal val host: JsBridgeHelper) {

    @JavascriptInterface
    suspend fun exec(methodName: String?, args: JSONArray?): String? {
        // A null or empty name gets error 10004 and nothing is invoked.
        if (methodName.isNullOrEmpty()) {
            return errorResult(10004,"params methodName not exist")
        }
        try {
            return withContext(Dispatchers.Main) { invokeMethod(methodName, args) }
        }catch (e: Exception){
            // Exceptions come back as error results; the code may be null.
            return errorResult(messageToThrowable(e)?.code,e.toString())
        }

    }

}
