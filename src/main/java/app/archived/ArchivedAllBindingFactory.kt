/*
 * Builds the archived-item dialog's view binding on demand: each invoke inflates
 * R.layout.dialog_archived_all with the fragment's layout inflater, with no parent, and binds the
 * new view.
 */
package app.archived

import androidx.fragment.app.Fragment
import com.meta.box.R
import app.viewbinding.ActionMenuBinding as DialogArchivedAllBinding

internal class ArchivedAllBindingFactory(
    private val fragment: Fragment
) : Function0<DialogArchivedAllBinding> {

    override fun invoke(): DialogArchivedAllBinding {
        val inflate = fragment.layoutInflater
        return DialogArchivedAllBinding.bind(
            inflate.inflate(R.layout.dialog_archived_all, null, false)
        )
    }
}
