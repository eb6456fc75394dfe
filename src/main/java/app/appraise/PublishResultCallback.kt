/*
 * Reloads the appraise page for the fragment's game and current user when a fragment result
 * reports a successful publish. A missing or false publish_success flag does nothing, and the
 * result key is not checked.
 */
package app.appraise

import android.os.Bundle
import kotlin.jvm.internal.Lambda

/**
 * 发布成功后，刷新数据
 */
class PublishResultCallback(val fragment: GameAppraiseFragment) : Lambda<Unit>(2),
    Function2<@ParameterName(name = "key") String, @ParameterName(name = "result") Bundle, Unit> {
    override fun invoke(key: String, result: Bundle) {
        if (result.getBoolean("publish_success")) {
            val f = fragment
            val viewModel = f.viewModel
            val userId = f.getUserId()
            val gameId = f.gameId
            val t = viewModel
            t.loadAppraisePage(gameId, userId)
        }
    }
}
