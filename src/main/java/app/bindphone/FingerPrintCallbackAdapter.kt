/*
 * Wraps a (String, String) callback and forwards the fingerprint and session id to it unchanged.
 */
package app.bindphone

class FingerPrintCallbackAdapter(private val callback : (String, String) -> Unit ) : (String, String) -> Unit {
    override fun invoke(fingerPrint:String, sessionId:String) {
        callback.invoke(fingerPrint, sessionId)
    }
}
