/*
 * Builds the dialog's view binding by inflating its layout from the fragment's inflater without a
 * parent, so it can serve as the binding factory.
 */
package app.archived2

import androidx.fragment.app.Fragment
import app.viewbinding.DialogArchivedPublishedBinding
import com.meta.box.R

class ArchivedBindingProvider(
    private val fragment: Fragment,
) : () -> DialogArchivedPublishedBinding {
    override fun invoke(): DialogArchivedPublishedBinding {
        return DialogArchivedPublishedBinding.bind(fragment.layoutInflater.inflate(R.layout.dialog_archived_published, null, false))
    }
}
