/*
 * Shows a menu for one archived item with four options, each running the action passed in and then
 * closing the dialog. The binding is created lazily by ArchivedAllBindingFactory through a
 * fragment view-binding property.
 */
package app.archived

import app.ui.base.BaseDialogFragment
import app.viewbinding.property.FragmentViewBindingProperty
import app.viewbinding.ActionMenuBinding as DialogArchivedAllBinding
import com.meta.box.util.extension.setVisibilityAnimatedPartial

class ArchivedAllDialog(
    private val showPublish :Boolean,
    private val download: FileDownloadAction,
    private val delete: DeleteGameAction,
    private val open: OpenGameAction,
    private val guide: ClickTrackAction,
): BaseDialogFragment() {

    private val _binding by FragmentViewBindingProperty(
        this,
        ArchivedAllBindingFactory(this)
    )

    override val binding :DialogArchivedAllBinding
        get() {
            return _binding
        }

    override fun onFirstCreated() {
    }

    override fun bindViews() {
        // The publish option shows only when showPublish is true, which ArchivedItemClickListener
        // sets from whether the item is unpublished.
        binding.tvPublish.setVisibilityAnimatedPartial(showPublish)
        binding.tvPublish.setOnClickListener {
            download.invoke()
            // dismissAllowingStateLoss lets the dialog close without throwing even if the
            // fragment's state has already been saved.
            dismissAllowingStateLoss()
        }

        // Cancel runs only the ClickTrackAction, so the dialog closes without a download, delete
        // or open.
        binding.cancel.setOnClickListener {
            guide.invoke()

            dismissAllowingStateLoss()
        }

        binding.delete.setOnClickListener {
            delete.invoke()
            dismissAllowingStateLoss()
        }

        binding.edit.setOnClickListener {
            open.invoke()
            dismissAllowingStateLoss()
        }
    }
}
