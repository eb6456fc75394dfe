/*
 * Awaits the suspending source, then returns its response passed through transform2.
 */
package app.repository

class ApiResultMapLambda(
    private val transform2: (ApiResponse<Any?>) -> Any?,
    private val source: suspend () -> ApiResponse<Any?>
) {
    suspend operator fun invoke(): Any? {
        return transform2(source())
    }
}
