/*
 * Creates the view binding for the archived-published dialog by inflating its layout with the
 * fragment's layout inflater, with no parent, and binding the resulting view.
 */
package app.editor.published

import androidx.fragment.app.Fragment
import com.meta.box.R
import app.viewbinding.DialogArchivedPublishedBinding

class ArchivedPublishedBindingAction(
    private val fragment: Fragment
) : Function0<DialogArchivedPublishedBinding> {

    override fun invoke(): DialogArchivedPublishedBinding {

        val viewInflate = fragment.getLayoutInflater()
            .inflate(R.layout.dialog_archived_published, null, false)

        return DialogArchivedPublishedBinding.bind(viewInflate)
    }
}
