/*
 * Report parameters whose setters store the error message and the stack. An empty message throws
 * IllegalArgumentException, while an empty stack is still stored and only logs an error in debug
 * builds.
 */
package crash

import app.pandora.Log2
import com.meta.pandora.data.entity.Params

class ErrorParams(kind: String) : Params(kind) {
    fun setErrorMessage(errorMessage: String) {
        if (errorMessage.isEmpty()) {
            throw IllegalArgumentException("errorMessage can't empty")
        }
        realPut("errorMessage", errorMessage)
    }

    fun setErrorStack(errorStack: String) {
        if (errorStack.isEmpty() && Log2.isDebug) {
            Log2.logger.e(Log2.TAG, "errorStack should not empty")
        }
        realPut("errorStack", errorStack)
    }
}
