/*
 * Fetches published editor entries and sends the order and user ids only when they are non-blank.
 */
package app.repository

suspend fun EditorRepository.getEditorPublishByUpdateTime(orderId: String?, userUuid: String?): Any? {
    return suspend {
        metaApi.getEditorPublishByUpdateTime(buildMap<String, String> {
            // For example, orderId "" and userUuid "u1" produce the map {userUuid=u1}.
            orderId.takeIf { !it.isNullOrBlank() }?.let { this["orderId"] = it }
            userUuid.takeIf { !it.isNullOrBlank() }?.let { this["userUuid"] = it }
        })
    }.invoke()
}
