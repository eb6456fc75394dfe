/*
 * Awaits the fetch block, then returns the mapping function applied to its result.
 */
package app.repository

class ApiResultMapTransform(
	private val mapFunction: (Any?) -> Any?,
	private val fetchBlock: suspend () -> Any?,
) {
	suspend fun transform(): Any? = mapFunction(fetchBlock())
}
