/*
 * Searches UGC games with one API call, sending content, page and the justQuerySelfGame flag as
 * string map values.
 */
package app.repository

suspend fun CommunityRepository.searchUgcGameV2(
    content: String,
    page: Int,
    justQuerySelfGame: Boolean
): RunVersionResult<UgcGame?> = metaApi.searchUgcGame(
    mapOf(
        "content" to content,
        "page" to "$page",
        "justQuerySelfGame" to "$justQuerySelfGame"
    )
)
