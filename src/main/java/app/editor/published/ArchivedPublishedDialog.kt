/*
 * A dialog fragment whose start-game, delete and cancel callbacks arrive as constructor
 * properties. Its view binding is supplied through FragmentViewBindingProperty using
 * ArchivedPublishedBindingAction. bindViews wires each of the three buttons to a listener built
 * from this dialog and a numeric code.
 */
package app.editor.published

import app.ui.base.BaseDialogFragment
import app.viewbinding.property.FragmentViewBindingProperty
import app.viewbinding.DialogArchivedPublishedBinding
import app.ui.click.SecondaryClickListener
import com.meta.android.bobtail.ui.view.ClickDispatchListener
import app.aboutus.ClickListener

class ArchivedPublishedDialog(
    val onCancelClick: () -> Unit,
    val onStartGameClick: () -> Unit,
    val onDeleteClick: () -> Unit
) : BaseDialogFragment() {

    override val binding: DialogArchivedPublishedBinding by FragmentViewBindingProperty(
        this,
        ArchivedPublishedBindingAction(this)
    )

    override fun bindViews() {

        binding.startGameButton.setOnClickListener(
            SecondaryClickListener(this, 10)
        )
        binding.deleteButton.setOnClickListener(
            ClickDispatchListener(this, 10)
        )
        binding.cancelButton.setOnClickListener(
            ClickListener(this, 6)
        )
    }

    override fun onFirstCreated() {
    }
}
