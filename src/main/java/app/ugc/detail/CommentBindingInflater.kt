/*
 * Function object that inflates the comment item binding by passing the inflater, the optional
 * parent and the attach-to-root flag straight to the binding's inflate.
 */
package app.ugc.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.viewbinding.UgcCommentItemBinding as AdapterUgcCommentBinding

object CommentBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> AdapterUgcCommentBinding {
    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attachToRoot: Boolean): AdapterUgcCommentBinding {
        return AdapterUgcCommentBinding.inflate(inflater, group, attachToRoot)
    }
}
