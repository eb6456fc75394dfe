/*
 * Shows the result of an engine version update in the hint and clears the fragment's initialized
 * flag. A true first element reports completion that takes effect on restart. Otherwise the String
 * second element is matched against three known reason codes, and any other reason is shown as a
 * generic failure.
 */
package app.developer.handlers

import android.view.View
import com.meta.box.ui.developer.MetaVerseFragment

// Lambda handler: Engine version update result
internal class VersionUpdateResultHandler(
    private val fragment: MetaVerseFragment
) : (Pair<*, *>) -> Unit {

    override fun invoke(result: Pair<*, *>) {
        val update = result.first as Boolean

        fragment.initialized.set(false)

        fragment.binding.updateHint.visibility = View.VISIBLE

        if (update) {
            fragment.binding.updateHint.text = "版本更新完成，重启生效"
        } else {
            val reason = result.second as String
            // Matching is exact and case-sensitive, so "not update" falls to the else branch.
            val displayText = when (reason) {
                "NOT AUTO UPDATE" -> "已关闭更新,使用指定版本"
                "VERSION EMPTY" -> "未找到该版本"
                "NOT UPDATE" -> "暂无更新"
                else -> "更新失败"
            }
            fragment.binding.updateHint.text = displayText
        }
    }
}
