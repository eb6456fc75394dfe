/*
 * Shows the archived-published dialog and wires its three buttons. The binding is built through
 * ArchivedBindingProvider. Each button gets a listener that is given this dialog and a distinct
 * code, and the three callbacks passed in stay public on the dialog.
 */
package app.archived2

import app.ui.base.BaseDialogFragment
import app.ui.click2.ActionClickListener
import app.ui.click2.DialogClickListener
import app.viewbinding.DialogArchivedPublishedBinding
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.android.bobtail.ui.activity.DispatchingClickListener

class ArchivedPublishedDialog(
    val onConfirm: () -> Unit,
    val onCancel: () -> Unit,
    val onExtra: () -> Unit
) : BaseDialogFragment() {

    override val binding: DialogArchivedPublishedBinding by FragmentViewBindingProperty(this, ArchivedBindingProvider(this))

    override fun onFirstCreated() {

    }

    override fun bindViews() {
        binding.apply {
            startGameButton.setOnClickListener(ActionClickListener(this@ArchivedPublishedDialog, 6))
            deleteButton.setOnClickListener(DialogClickListener(this@ArchivedPublishedDialog, 8))
            // Cancel uses a different listener class from the other two buttons.
            cancelButton.setOnClickListener(DispatchingClickListener(this@ArchivedPublishedDialog, 5))
        }
    }
}
