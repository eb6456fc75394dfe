/*
 * Shows a bottom-anchored, undimmed list picker with an optional text input and confirm button.
 * Launcher.show packs the title, description, input toggle, an empty first input and a copy of the
 * list into the arguments bundle. bindViews then sets visibility and click routing from those
 * arguments, and onFirstCreated fills the texts and the list. The confirm callback travels through
 * the constructor rather than the bundle.
 */
package com.meta.box.ui.developer

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import developer.adapter.DeveloperDialogSelectAdapter
import app.ui.base.BaseDialogFragment
import app.ui.base.BaseFragment
import clicks.ClickAction
import app.viewbinding.DialogDeveloperSelectBinding
import listeners.ClickHandler
import app.developer.handlers.ItemClickDispatcher
import app.viewbinding.property.FragmentViewBindingProperty

class DeveloperSelectDialog(val onConfirm: ((String) -> Unit)? = null) : BaseDialogFragment() {

    /**
     * Assigned in onFirstCreated from the arguments list; reading it earlier throws, as with any
     * unset lateinit.
     */
    lateinit var selectedData: ArrayList<String>
    val adapter = DeveloperDialogSelectAdapter()

    override val binding: DialogDeveloperSelectBinding by FragmentViewBindingProperty(this, DeveloperSelectBindingFactory(this))

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun bindViews() {
        val arguments = arguments
        // With no arguments at all the input is shown; with arguments but no such key, getBoolean
        // returns false, so the input is hidden.
        val showInput = if (arguments != null) arguments.getBoolean("select_show_input") else true
        // The input and the confirm button always share one visibility.
        binding.etInput.visibility = if (showInput) View.VISIBLE else View.GONE
        binding.tvConfirm.visibility = if (showInput) View.VISIBLE else View.GONE
        // Confirm, item clicks and cancel each go to a handler object built with this dialog and
        // its own integer.
        binding.tvConfirm.setOnClickListener(ClickHandler(this, 9))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(ItemClickDispatcher(this, 0))
        binding.tvCancel.setOnClickListener(ClickAction(this, 6))
    }

    override fun isNoDim(): Boolean {
        return true
    }

    override fun onFirstCreated() {
        val title = arguments?.getString("developer_select_title") ?: ""
        binding.tvTitle.text = title
        // A missing title falls back to an empty string, so it hides the view just as an empty
        // title does.
        binding.tvTitle.visibility = if (title.length == 0) View.GONE else View.VISIBLE
        val string2 = arguments?.getString("developer_select_desc") ?: ""
        binding.tvDesc.text = string2
        // 8 and 0 are the values of View.GONE and View.VISIBLE, matching the title logic above.
        binding.tvDesc.visibility = if (string2.isEmpty()) 8 else 0
        val string3 = arguments?.getString("select_first_input") ?: ""
        binding.etInput.setText(string3)
        // A missing list becomes an empty ArrayList, so selectedData is assigned even without
        // arguments.
        val stringArrayList = arguments?.getStringArrayList("developer_select_data") ?: ArrayList()
        selectedData = stringArrayList
        adapter.setList(stringArrayList)
    }

    companion object Launcher {

        fun show(
            fragment: BaseFragment,
            title: String?,
            desc: String?,
            list: List<String>?,
            showInput: Boolean,
            onConfirm: ((String) -> Unit)?
        ) {
            // onConfirm goes to the constructor, not the bundle, so a dialog the system recreates
            // from its arguments gets the default null.
            val developerSelectDialog = DeveloperSelectDialog(onConfirm)
            val bundle = Bundle()
            bundle.putString("developer_select_title", title ?: "")
            bundle.putString("developer_select_desc", desc ?: "")
            bundle.putBoolean("select_show_input", showInput)
            // The first input is always empty here, so etInput starts blank whenever the dialog is
            // opened through show.
            bundle.putString("select_first_input", "")
            // The bundle stores only ArrayList, so the list is copied item by item; a null list
            // still stores an empty list, not a missing key.
            val data = ArrayList<String>()
            if (list != null) {
                for (item in list) {
                    data.add(item)
                }
            }
            bundle.putStringArrayList("developer_select_data", data)
            developerSelectDialog.arguments = bundle
            val fragmentManager = fragment.childFragmentManager
            // Shown on the passed fragment's child fragment manager with an empty tag.
            developerSelectDialog.show(fragmentManager, "")
        }
    }
}
