/*
 * Emits a fixed five-tag selection-limit message into the view model's toast flow.
 */
package app.recommend.tag

import com.meta.box.ui.tag.RecommendTagListViewModel

class SelectLimitToastJob(
    private val model: RecommendTagListViewModel,
) {
    suspend fun execute() {
        model.mutableToastFlow.emit("最多只能选择5个标签")
    }
}
