/*
 * Awaits the fetch block and returns its result passed through the mapping function.
 */
package app.repository

class ApiResultMapTransformCopy(
	private val mapFunction: (Any?) -> Any?,
	private val fetchBlock: suspend () -> Any?,
) {
	suspend fun transform(): Any? = mapFunction(fetchBlock())
}
