/*
 * Shows a titled, scrollable list of games taken from the interactor's ugcZoneResult and opens a
 * detail page when one is tapped. initView sets the title, back navigation and adapter, then
 * observes ugcZoneResult through UgcZoneLoadHandler. Each item reports an attach event through
 * GameClickReporter. A debounced click reports a click event and then opens either the UGC detail
 * or the normal game detail, depending on isUgcGame. loadFirstData does nothing, so the list
 * depends on the shared interactor's LiveData.
 */
package com.meta.box.ui.solrerix.ugc

import app.analytics.EventCatalog
import app.analytics.EventTracker
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseFragment
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.interactor.SolreRixInteractor
import com.meta.box.data.model.community.TsGameSimpleInfo
import app.viewbinding.RecyclerTitleBarBinding as FragmentUgcZoneGameListBinding
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.util.extension.setDebouncedItemClick
import app.navigation.GameDetailNavigator
import ugc.zone.UgcZoneAdapter
import ugc.zone.UgcZoneLoadHandler
import app.viewbinding.property.FragmentViewBindingProperty

class UgcZoneGameListFragment : BaseFragment() {

    /**
     * The layout is inflated with no parent and is not attached to a root, then bound when the
     * delegate first needs it.
     */
    private val bindingDelegate = FragmentViewBindingProperty(this) {
        FragmentUgcZoneGameListBinding.bind(layoutInflater.inflate(R.layout.fragment_ugc_zone__game_list, null, false))
    }

    override val binding by bindingDelegate

    /**
     * Resolved from the global Koin instance when the fragment is constructed, so this throws if
     * Koin has not been started by then.
     */
    private val viewModel: SolreRixInteractor =
        (KoinHolder.koin ?: error("KoinApplication has not been started")).get()

    /**
     * Lazy, so the Glide request manager is tied to this fragment and only created on first use in
     * initView.
     */
    val adapter by lazy { UgcZoneAdapter(Glide.with(this)) }

    override fun getPageName(): String = "UGC游戏专区"

    override fun initView() {
        // The title is read once from the current value and falls back to the default string while
        // no result exists yet.
        val title = viewModel.ugcZoneResult.value?.title ?: requireContext().getString(R.string.default_title_ugc_zone_rec)
        binding.titleBar.setTitle(title)

        binding.titleBar.setOnBackClickedListener {
            findNavController().navigateUp()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.onItemAttached = GameClickReporter
        adapter.setDebouncedItemClick { adapter, _, position ->
            val item = adapter.getItemOrNull(position)
            if (item != null) {
                val params = mutableMapOf<String, Any?>(
                    "gameid" to item.id,
                ).apply {
                    // Only UGC games carry the parent id, and a null gameCode is sent as an empty
                    // string.
                    if (item.isUgcGame) put("ugc_parent_id", item.gameCode.orEmpty())
                }
                val event = EventCatalog.UGC_ZONE_GAME_CLICK
                EventTracker.trackWithMap(event, params)

                // The same resIdBean is passed to whichever detail screen the branch below picks.
                val resIdBean = ResIdBean().setCategoryID(7727).setGameId(item.id.toString())
                    .setExtras(mapOf("detail_source" to 1))
                if (item.isUgcGame) {
                    GameDetailNavigator.navigateToUgcDetail(
                        fragment = this,
                        gameId = item.id,
                        resIdBean = resIdBean,
                        ugcCode = item.gameCode,
                    )
                } else {
                    GameDetailNavigator.navigateToGameDetail(
                        fragment = this,
                        gameId = item.id,
                        resIdBean = resIdBean,
                        packageName = item.packageName,
                    )
                }
            }
        }

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed even if the
        // fragment instance survives.
        viewModel.ugcZoneResult.observe(viewLifecycleOwner, Observer(UgcZoneLoadHandler(this)))
    }

    override fun loadFirstData() = Unit

    /**
     * A stateless singleton, so it holds no reference to the fragment; it ignores position and
     * reports only the game id.
     */
    private object GameClickReporter : Function2<TsGameSimpleInfo, Int, Unit> {
        override fun invoke(item: TsGameSimpleInfo, position: Int) {
            EventTracker.trackWithPairs(EventCatalog.UGC_ZONE_GAME_ITEM_ATTACHED, "gameid" to item.id)
        }
    }
}
