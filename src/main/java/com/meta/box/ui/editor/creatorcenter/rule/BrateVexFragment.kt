/*
 * Shows a fixed list of two creator rule entries in a vertical RecyclerView. Tapping an entry
 * opens the web page whose config the injected interactor returns for that entry's h5PageCode. It
 * then records a click event that carries the entry's code. The item list is built once in
 * initView and shared by the adapter and the click handler.
 */
package com.meta.box.ui.editor.creatorcenter.rule

import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ui.base.BaseFragment
import com.meta.box.R
import com.meta.box.data.interactor.H5PageConfigInteractor
import com.meta.box.data.model.creationcenter.BrateVexItem
import app.viewbinding.TitleListBinding as FragmentCreationRuleBinding
import com.meta.box.util.extension.navigateUp3
import com.meta.box.util.extension.setDebouncedItemClick
import bratevex.BrateVexAdapter
import app.navigation.WebNavigator
import org.koin.android.ext.android.inject
import app.viewbinding.property.FragmentViewBindingProperty

class BrateVexFragment : BaseFragment() {

    override val binding: FragmentCreationRuleBinding by FragmentViewBindingProperty(this) {
        // The layout is inflated with no parent and attachToRoot false, so no container layout
        // params are applied at this point.
        FragmentCreationRuleBinding.bind(layoutInflater.inflate(R.layout.fragment_creation_rule, null, false))
    }

    private val interactor by inject<H5PageConfigInteractor>()

    override fun getPageName(): String {
        return "创作者中心-规则页"
    }

    override fun initView() {
        binding.titleBar.setOnBackClickedListener {
            navigateUp3()
        }
        binding.rv.layoutManager = LinearLayoutManager(requireContext())

        val data = arrayListOf(
            BrateVexItem(92, R.string.creator_protocol, 1),
            BrateVexItem(98, R.string.creation_statistics_update_rule, 2),
        )
        val adapter = BrateVexAdapter(data)
        binding.rv.adapter = adapter
        // The handler indexes the same list handed to the adapter, so position matches only while
        // the adapter keeps that order and size; reordering or filtering inside the adapter would
        // open the wrong page.
        adapter.setDebouncedItemClick { _, _, position ->
            val item = data[position]
            WebNavigator.openH5Page(
                fragment = this@BrateVexFragment,
                h5PageConfig = interactor.getItem(item.h5PageCode),
            )

            EventTracker.trackEvent(EventCatalog.CREATION_RULE_CLICK, "rulebutton" to item.code)
        }
    }

    override fun loadFirstData() {
    }

}
