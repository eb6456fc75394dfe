/*
 * Loads the next page using the model's current cursor and feeds each result into the model's
 * handleResult.
 */
package app.archived

class LoadMoreCoroutine(private val receiver: ArchivedMyBuildAllViewModel) {
    suspend operator fun invoke() {
        val oldCursor = receiver.pageCursor
        // Nothing to page from until a refresh yields a cursor.
        if (oldCursor == -1L) {
            return
        }
        // The cursor is rechecked per emission because a refresh may reset it mid-request.
        receiver.metaRepository.getMyBuildArchived(oldCursor).collect {
            // pageCursor 已被刷新重置为 -1 时，丢弃加载更多的结果
            if (receiver.pageCursor != -1L) {
                receiver.handleResult(it)
            }
        }
    }
}
