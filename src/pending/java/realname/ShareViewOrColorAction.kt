/*
 * Returns a share adapter for a ShareView when type is 0, and otherwise a color from a
 * DownloadProgressButton's context. The target must match the type, or the cast throws.
 */
package realname

import android.view.View
import androidx.core.content.ContextCompat
import com.meta.box.R
import com.meta.box.ui.realname.ShareView
import com.meta.box.ui.view.DownloadProgressButton

class ShareViewOrColorAction(
    private val target: View,
    private val type: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (type) {
            0 -> ShareView.createShareAdapter(target as ShareView)
            else -> (target as DownloadProgressButton).context.let { context -> ContextCompat.getColor(context, R.color.color_FFC36C) }
        }
    }
}
