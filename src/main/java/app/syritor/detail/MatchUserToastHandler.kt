/*
 * Passes each message, which may be null, to the fragment's showToast extension.
 */
package app.syritor.detail

import com.meta.box.util.extension.showToast

import com.meta.box.ui.editor.photo.syritor.detail.MatchUserDetailFragment

class MatchUserToastHandler(private val fragment: MatchUserDetailFragment) : Function1<String?, Unit> {
    override fun invoke(msg: String?) {
        fragment.showToast(msg)
    }
}
