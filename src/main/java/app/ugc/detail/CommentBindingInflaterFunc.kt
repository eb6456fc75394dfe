/*
 * Function object that builds a comment item binding by forwarding the layout inflater, the
 * nullable parent and the attach flag to the binding's own inflate.
 */
package app.ugc.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.viewbinding.UgcCommentItemBinding as AdapterUgcCommentBinding

object CommentBindingInflaterFunc : (LayoutInflater, ViewGroup?, Boolean) -> AdapterUgcCommentBinding {
    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attachToRoot: Boolean): AdapterUgcCommentBinding {
        return AdapterUgcCommentBinding.inflate(inflater, group, attachToRoot)
    }
}
