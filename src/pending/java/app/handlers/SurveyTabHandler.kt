/*
 * Serves three callbacks: a survey item click on the home header, a click in the appraisal list,
 * and tab setup for the add-game pager. Each one casts receiver and argument to its own types, so
 * an instance built for one callback throws ClassCastException if used for another.
 */
package app.handlers

import android.view.View
import app.appraise.AppraiseAdapter
import app.appraise.GameAppraiseFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.meta.box.R
import com.meta.box.data.model.appraise.GameAppraiseData
import com.meta.box.data.model.home.HomeFragmentHeader
import com.meta.box.ui.community.game.AddGameTabFragment
import app.viewbinding.ViewTabArticleAddGameBinding
import app.home.adapter.HomeHeaderAdapter

class SurveyTabHandler(
    kind: Int,
    receiver: Any?,
    argument: Any?,
) :
    TabLayoutMediator.TabConfigurationStrategy,
    com.chad.library.adapter.base.listener.OnItemClickListener,
    b5.b {

    // Selects which listener calls invoke() makes.
    @JvmField
    val kind: Int

    @JvmField
    val receiver: Any?

    @JvmField
    val argument: Any?

    init {
        this.kind = kind
        this.receiver = receiver
        this.argument = argument
    }

    override fun a(view: View?, position: Int) {
        val adapter = receiver as HomeHeaderAdapter
        val header = argument as HomeFragmentHeader.SurveyHeader
        // Nothing happens when the adapter has no survey listener; view must be non-null and
        // position must lie within header.list.
        adapter.surveyItemClickListener?.invoke(view!!, header.list[position], position)
    }

    override fun onItemClick(
        adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>,
        view: View,
        pos: Int,
    ) {
        (receiver as GameAppraiseFragment).onAppraiseAuthorNameClick(
            null,
            (argument as AppraiseAdapter).getItem(pos) as GameAppraiseData
        )
    }

    override fun onConfigureTab(
        tab: TabLayout.Tab,
        position: Int,
    ) {
        val fragment = receiver as AddGameTabFragment
        val titleResArr = argument as Array<Int>
        val binding = ViewTabArticleAddGameBinding.inflate(
            fragment.layoutInflater, null, false
        )
        // Each tab shows the search_single text followed by the title at position; position 0 uses
        // titleResArr[0]. The same text goes into both tvTab and tvTabLight.
        val text = "${fragment.getString(R.string.search_single)}${
            fragment.getString(
                titleResArr[position]
            )
        }"

        binding.tvTab.text = text
        binding.tvTabLight.text = text
        tab.setCustomView(binding.root)
    }

}
