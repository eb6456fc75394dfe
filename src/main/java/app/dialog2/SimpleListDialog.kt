/*
 * Shows an optional title and icon above a list of items, with a cancel button. Callers set title,
 * iconRes, selectable, items and onItemSelected before the view binds. Item clicks go to a
 * ListItemClickListener. On dismissal, onItemSelected receives null when cancelOnDismiss is true.
 * A restored instance that has neither a callback nor items closes itself.
 */
package app.dialog2

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.archived2.ListItemClickListener
import app.ui.base.BaseDialogFragment
import app.viewbinding.DialogSimpleListBinding
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import com.meta.box.data.model.SimpleListData
import com.meta.box.util.extension.setClickListener

class SimpleListDialog : BaseDialogFragment() {
    override val binding: DialogSimpleListBinding by FragmentViewBindingProperty(this) {
        DialogSimpleListBinding.bind(layoutInflater.inflate(R.layout.dialog_simple_list, null, false))
    }

    var title: String? = null
    var iconRes: Int = 0
    var selectable: Boolean = false
    /**
     * The adapter is built on first access with the selectable value at that moment, so later
     * changes to selectable do not reach it.
     */
    val adapter by lazy { SimpleListAdapter(selectable) }
    var onItemSelected: ((SimpleListData?) -> Unit)? = null
    var cancelOnDismiss: Boolean = true
    var items: List<SimpleListData> = emptyList<SimpleListData>()

    override fun bindViews() {
        binding.rv.adapter = adapter
        adapter.setList(items)
        adapter.setOnItemClickListener(
            ListItemClickListener(this, 2))
        binding.btnCancel.setClickListener {
            dismissAllowingStateLoss()
        }
        val hasTitle = (!title.isNullOrEmpty())
        val hasIcon = (iconRes != 0)
        // An empty item list hides the list view.
        binding.rv.isGone = items.isNullOrEmpty()
        binding.title.isVisible = hasTitle
        binding.iv.isVisible = hasIcon
        // The divider shows when either the title or the icon is present.
        binding.vLine.isVisible = hasTitle || hasIcon
        binding.title.text = title
        binding.iv.setImageResource(iconRes)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the callback with the view releases the caller's lambda once the view is gone.
        onItemSelected = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (cancelOnDismiss) {
            // A null value tells the caller that no item was chosen.
            onItemSelected?.invoke(null)
        }
        super.onDismiss(dialog)
    }

    override fun onFirstCreated() {
    }

    override fun getBinding2(): DialogSimpleListBinding {
        return binding
    }

    /**
     * Replaces items with one entry per title, in the given order; it has to be called before
     * bindViews, which is the only place items is handed to the adapter.
     */
    fun setItemTitles(vararg titles: String) {
        items = titles.map {
            SimpleListData(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // These fields are plain properties and are not saved in the state bundle, so a
        // system-recreated instance comes back with no callback and no items and dismisses itself.
        if (onItemSelected == null && items.isEmpty()) {
            dismissAllowingStateLoss()
        }
    }
}
