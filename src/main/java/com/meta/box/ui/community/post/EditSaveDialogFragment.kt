/*
 * Shows a centred confirmation dialog with two buttons, and both buttons close it. If the
 * arguments carry a result key, the delete button posts a fragment result under that key with
 * result_save_data set to true. The cancel button posts false under the same key. Arguments are
 * parsed in onCreate, so without an arguments bundle or a result key the dialog only dismisses and
 * sends nothing.
 */
package com.meta.box.ui.community.post

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.viewbinding.ViewBinding
import app.viewbinding.property.FragmentViewBindingProperty
import app.viewbinding.DialogEditSaveBinding
import com.meta.box.util.extension.setClickListener
import app.ui.base.BaseDialogFragment
import app.community.draft.EditSaveDialogFragmentArgs

class EditSaveDialogFragment : BaseDialogFragment() {

    override val binding by FragmentViewBindingProperty(this) {
        DialogEditSaveBinding.inflate(layoutInflater)
    }

    /**
     * Null until onCreate runs. It stays null when the fragment has no arguments bundle.
     */
    private var editArgs: EditSaveDialogFragmentArgs? = null

    override fun getGravity(): Int = Gravity.CENTER


    override fun getHorizontalMargin(context: Context): Int {
        // 47dp converted to pixels
        return (context.resources.displayMetrics.density * 47F + 0.5F).toInt()
    }

    override fun bindViews() {
        with(binding) {
            tvDelete.setClickListener {
                // Dismissal happens even when no result key is available.
                dismissAllowingStateLoss()
                editArgs?.editResultKey?.let { resultKey ->
                    setFragmentResult(
                        resultKey,
                        bundleOf(
                            "result_save_data" to true
                        )
                    )
                }
            }

            tvEditCancel.setClickListener {
                dismissAllowingStateLoss()
                editArgs?.editResultKey?.let { resultKey ->
                    setFragmentResult(
                        resultKey,
                        bundleOf(
                            "result_save_data" to false
                        )
                    )
                }
            }
        }
    }

    override fun onFirstCreated() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // fromBundle reads the navigation arguments that bindViews later consults for the result
        // key.
        editArgs = arguments?.let {
            EditSaveDialogFragmentArgs.fromBundle(it)
        }
    }

    companion object {
    }
}
