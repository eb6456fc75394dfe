/*
 * Shows a searchable list of toggle entries plus one global switch for a developer flag. The view
 * model's toggleList fills both a local copy, items, and the adapter, and search filters that copy
 * by name or key. Saving writes the switch state only when it differs from the last boolLiveData
 * value, then posts an update and asks for confirmation. loadFirstData starts the list request and
 * posts the stored developer flag to boolMutableLiveData, while the boolLiveData observer mirrors
 * values onto the switch.
 */
package com.meta.box.ui.developer

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseFragment
import com.meta.box.R
import app.config2.PreferenceHelper
import app.viewbinding.SearchBinding2 as FragmentDeveloperPandoraBinding
import listener.DeveloperSwitchListener
import app.devtools.PandoraToggleBean
import com.meta.box.function.pandora.PandoraToggle
import org.koin.androidx.viewmodel.ext.android.viewModel
import developer.adapter.PandoraToggleAdapter
import app.viewbinding.property.FragmentViewBindingProperty
import app.developer.DevPandoraToggleViewModel

class DevPandoraToggleFragment : BaseFragment() {
    val viewModel by viewModel<DevPandoraToggleViewModel>()

    override val binding by FragmentViewBindingProperty(this) {
        FragmentDeveloperPandoraBinding.bind(
            layoutInflater.inflate(R.layout.fragment_developer_pandora, null, false)
        )
    }

    val adapter by lazy {
        PandoraToggleAdapter()
    }

    /**
     * Holds the full last-loaded list so a search can be undone; searching only changes what the
     * adapter shows, never this copy.
     */
    val items = ArrayList<PandoraToggleBean>()

    override fun getPageName() = "dev配置Pandora开关页面"

    override fun initView() {
        binding.searchText.setOnClickListener {
            val input = binding.searchInput.text.toString().trim()
            // A blank query, after trimming, restores the full list instead of filtering.
            if (input.isEmpty()) {
                adapter.setList(items)
                hideKeyboard(it)
                return@setOnClickListener
            }

            // Matching is a case-sensitive substring test on name or key, so "ad" matches key
            // "ad_enable" but not "AD_ENABLE".
            val resultList = items.filter {
                (it as PandoraToggleBean).run bean@{
                    this@bean.name.contains(input) || this@bean.key.contains(input)
                }
            }

            adapter.setList(resultList)
            hideKeyboard(it)
        }

        // 全局开关
        binding.saveText.setOnClickListener {
            // Both sides are compared as strings; if boolLiveData has no value yet, original
            // becomes "null", which never equals "true" or "false", so the save goes ahead.
            viewModel.original = viewModel.boolLiveData.value.toString()
            viewModel.new = binding.toggleSwitch.isChecked.toString()
            if (viewModel.original != viewModel.new) {
                PandoraToggle.safeSaveBoolean(
                    "pandora_toggle_developer_enable",
                    binding.toggleSwitch.isChecked
                )
                viewModel.postToggleLiveData("pandora_toggle_developer_enable")
                binding.toggleSwitch.changeConfirmDialog(
                    requireContext(),
                    viewModel.defaultValue,
                    viewModel.new
                )
            }
        }

        binding.refreshLayout.setOnRefreshListener {
            // The spinner is stopped at once, and the toggleList observer stops it again when data
            // arrives.
            binding.refreshLayout.finishRefresh()
            viewModel.requestPandoraToggleList()
        }

        binding.toggleSwitch.setOnCheckedChangeListener(DeveloperSwitchListener())

        viewModel.boolLiveData.observe(viewLifecycleOwner) {
            binding.toggleSwitch.isChecked = it
        }

        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter

        viewModel.toggleList.observe(viewLifecycleOwner) { newList ->
            binding.refreshLayout.finishRefresh()
            // Clearing the query keeps the input consistent with the freshly loaded, unfiltered
            // list.
            binding.searchInput.setText("")
            items.clear()
            items.addAll(newList)
            adapter.setList(newList)
        }

        // Boolean entries without choices fall back to TRUE/FALSE; a null or empty choice set
        // opens no dialog. The fifth dialog argument is true only for non-Boolean types.
        adapter.onItemEdit = { bean, callback ->
            val selectValue = if (bean.selectArray.isNullOrEmpty()
                && bean.valueType == Boolean::class
            ) {
                arrayOf("TRUE", "FALSE")
            } else {
                bean.selectArray
            }
            selectValue?.let {
                if (it.isNotEmpty()) {
                    DeveloperSelectDialog.show(this,
                        bean.name,
                        bean.key,
                        it.toList(),
                        bean.valueType != Boolean::class,
                        SelectResultCallback(callback, this)
                    )
                }
            }
        }
    }

    override fun loadFirstData() {
        viewModel.requestPandoraToggleList()
        viewModel.boolMutableLiveData.postValue(PreferenceHelper.isDeveloperEnabled())
    }

    /**
     * Uses the clicked view's window token, so the keyboard is hidden for the window that view
     * belongs to.
     */
    fun hideKeyboard(v: View) {
        val inputMethodManager = v.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
    }
}
