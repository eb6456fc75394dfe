/*
 * WebView JavaScript bridge: page script calls setMobilePointsParam with a fingerprint and session
 * id, which are logged and then handed unchanged to the callback.
 */
package app.bindphone

import android.webkit.JavascriptInterface
import timber.log.Timber

class MobilePointsJsBridge(
    private val callback : (String, String) -> Unit
){
    @JavascriptInterface
    fun setMobilePointsParam(fingerPrint:String, mobileSessionId:String){
        Timber.i("MetaGameXJsBridge = fingerPrint =${fingerPrint}, mobileSessionId== $mobileSessionId")
        callback.invoke(fingerPrint, mobileSessionId)
    }

}
