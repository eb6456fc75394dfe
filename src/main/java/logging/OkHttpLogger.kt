/*
 * Routes each OkHttp logging-interceptor message to Logger2, setting the tag before logging it at
 * info level.
 */
package logging

import logging.Logger2
import okhttp3.logging.HttpLoggingInterceptor

class OkHttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Logger2.logger.tag("okhttp.OkHttpClient")
        Logger2.logger.info(message)
    }
}
