/*
 * AppError that records a data class; describe gives one fixed localized message whatever the
 * class, while toString includes it.
 */
package app.result

import android.content.Context
import com.meta.box.R
import kotlin.reflect.KClass

class ApiDataException(val dataClass: KClass<*>) : AppError() {

    override fun describe(context: Context): String {
        return context.getString(R.string.api_error_net_return_data)
    }

    override fun toString(): String {
        return "ApiDataException(dataClass=$dataClass)"
    }
}
