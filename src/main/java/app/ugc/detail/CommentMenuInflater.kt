/*
 * Inflates adapter_ugc_comment_menu and binds it. Inflation never attaches the view itself. When
 * attachToRoot is true, the view is added to parent afterwards, so parent must then be non-null.
 */
package app.ugc.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import com.meta.box.R
import app.viewbinding.TextRootBinding as AdapterUgcCommentMenuBinding

object CommentMenuInflater : (LayoutInflater, ViewGroup?, Boolean) -> AdapterUgcCommentMenuBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToRoot: Boolean
    ): AdapterUgcCommentMenuBinding {
        val view = inflater.inflate(R.layout.adapter_ugc_comment_menu, parent, false)
        if (attachToRoot) {
            // Attaching requires a parent
            parent!!.addView(view)
        }
        return AdapterUgcCommentMenuBinding.bind(view)
    }
}
