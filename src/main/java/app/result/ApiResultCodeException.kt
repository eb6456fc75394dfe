/*
 * AppError holding a result code, message and data class, whose describe text comes from the
 * message or, failing that, the code.
 */
package app.result

import android.content.Context
import com.meta.box.R
import kotlin.reflect.KClass

class ApiResultCodeException(
    val code: Int,
    val msg: String,
    val dataClass: KClass<*>
) : AppError() {

    override fun describe(context: Context): String {
        val errorMessage = msg
        // A whitespace-only msg counts as blank, so msg " " with code 500 yields the string
        // formatted with "500".
        return if (errorMessage.isBlank()) {
            context.getString(R.string.api_error_net_return_code, code.toString())
        } else errorMessage
    }

    override fun toString(): String {
        return "ApiResultCodeException(code=$code, msg='$msg', dataClass=$dataClass)"
    }
}
