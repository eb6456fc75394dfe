/*
 * Wraps a failed network or data call as an AppError and picks a message for the user by the type
 * of its cause. The message comes from string resources.
 */
package com.meta.box.data.base

import android.accounts.NetworkErrorException
import android.content.Context
import android.util.MalformedJsonException
import com.google.gson.JsonSyntaxException
import com.meta.box.R
import app.result.AppError
import app.di2.DatabaseException
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ApiNetError(
    override val cause: Throwable
) : AppError() {

    override fun toString(): String = "ApiNetError(cause=$cause)"

    override fun describe(context: Context): String {
        // Delegates to MessageResolver, which can also map a bare Throwable without an
        // ApiNetError.
        return MessageResolver.resolveMessage(context, cause)
    }

    object MessageResolver {
        fun resolveMessage(context: Context, error: Throwable): String = when (error) {
            is HttpException -> {
                val code = error.code()
                // A 2xx code gives an empty message, not error text. Any other code, such as 404,
                // is put into the HTTP error string.
                if (code in 200..299) {
                    ""
                } else {
                    context.getString(R.string.api_error_net_http_code, code.toString())
                }
            }
            is SocketTimeoutException -> {
                context.getString(R.string.api_error_net_time_out)
            }
            is UnknownHostException, is NetworkErrorException -> {
                context.getString(R.string.api_error_net)
            }
            is MalformedJsonException, is JsonSyntaxException -> {
                context.getString(R.string.api_error_net_parse_data)
            }
            is DatabaseException ->{
               // Recurses on the wrapped cause, so the message reflects the underlying failure.
               MessageResolver.resolveMessage(context, error.cause)
           }
            else -> {
                // Any type not matched above falls back to a generic message that includes the
                // exception's toString().
                context.getString(R.string.api_error_net_unknown, error.toString())
            }
        }
    }

    companion object {

        const val DEFAULT_CODE = 0
    }
}
