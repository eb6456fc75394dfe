/*
 * Runs the suspending fetch, then returns its result passed through the mapper.
 */
package app.repository

class ApiResultMapper(
    private val mapper: (Any?) -> Any?,
    private val fetch: suspend () -> Any?,
) {
    suspend fun invoke(): Any? {
        val savedMapper = mapper
        val value = fetch()
        return savedMapper(value)
    }
}
