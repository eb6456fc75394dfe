/*
 * Calls agreeMatch with the request as targetId and passes each emitted result to
 * AgreeMatchCollector.
 */
package app.family

class AgreeMatchCoroutine(
    private val viewModel: MyFamilyMatchViewModel,
    private val request: String,
) {
    suspend fun run() {
        viewModel.repository.agreeMatch(mapOf("targetId" to request))
            .collect(AgreeMatchCollector(viewModel, request))
    }
}
