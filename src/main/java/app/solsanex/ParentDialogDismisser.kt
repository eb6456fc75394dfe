/*
 * Handles a DataResult callback by refreshing and closing a SolsaNexDialog parent. It posts a
 * refresh_my_match result with is_refresh set to true, then dismisses that parent dialog.
 * requireParentFragment throws if the fragment has no parent at all, while a parent of another
 * type makes it return quietly.
 */
package app.solsanex

import androidx.core.os.bundleOf
import com.meta.box.data.base.DataResult
import com.meta.box.ui.editor.photo.invite.SolsaNexFragment
import com.meta.box.util.extension.setResult

class ParentDialogDismisser(private val fragment: SolsaNexFragment) : (DataResult<*>?) -> Unit {
    override fun invoke(p1: DataResult<*>?) {
        // Acts only when hosted inside SolsaNexDialog. The result's content is not read.
        val parent = fragment.requireParentFragment() as? SolsaNexDialog ?: return
        // The result is set before the dismiss call, so it is posted while the dialog still
        // exists.
        parent.setResult(
            "refresh_my_match", bundleOf(
                "is_refresh" to true,
            )
        )
        parent.dismissAllowingStateLoss()
    }
}
