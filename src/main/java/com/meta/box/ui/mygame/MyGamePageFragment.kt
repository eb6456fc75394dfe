/*
 * Shows one tab of a played-games list: either the recent list, which pages and lets items be
 * selected for deletion, or the history list, which loads in one fetch and has no selection. The
 * tab is chosen by an Int argument. Both view models are scoped to the parent fragment, so loads,
 * item flags and edit-mode state are shared with sibling pages and the parent. initView wires the
 * adapter callbacks, loadFirstData starts the first load and subscribes to the LiveData, and
 * notifyAdapter maps each PagedList result onto the adapter and empty views. The MyGameListHost
 * overrides let the parent drive selection and deletion.
 */
package com.meta.box.ui.mygame

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.PopupWindow
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import extras.ExtraGetter
import app.ui.base.BaseFragment
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.MyGameItem
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.analytics.resid.ResIdUtils
import com.meta.box.util.extension.setClickListener
import app.viewbinding.FragmentMyGamePageBinding
import app.viewbinding.DeleteButtonBinding as PopupWindowMyGameMenuBinding
import kotlin.jvm.internal.AppHelpers
import kotlinx.coroutines.launch
import app.mygame.DeleteGamePopupClickHandler
import app.mygame.MyGameAdapter
import app.mygame.MyGameEditViewModel
import app.mygame.MyGameListHost
import app.mygame.MyGameViewModel
import app.mygame.deleteGames
import app.mygame.fetchHistoryGames
import app.mygame.fetchPlayedGames
import app.mygame.loadMorePlayedGames
import app.navigation.GameDetailNavigator
import app.result.ListType
import app.result.ListStatus
import app.result.PagedList
import app.viewbinding.property.FragmentArgumentProperty
import app.viewbinding.property.FragmentViewBindingProperty
import app.util6.ToastUtil2
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyGamePageFragment : BaseFragment(), MyGameListHost {

    companion object {

        private const val ARG_PAGE_TYPE = "pageType"

        /**
         * isHistoryPage matches only this value, so every other Int, including a missing argument,
         * follows the recent-page paths.
         */
        private const val PAGE_TYPE_HISTORY = 2

        const val PAGE_TYPE_RECENT = 1

        fun newInstance(pageType: Int): MyGamePageFragment {
            return MyGamePageFragment().apply {
                arguments = bundleOf(ARG_PAGE_TYPE to pageType)
            }
        }
    }

    /**
     * A null bundle or an absent key falls back to PAGE_TYPE_RECENT, so a fragment created without
     * newInstance behaves as the recent page.
     */
    private val pageType: Int? by FragmentArgumentProperty(ExtraGetter { bundle: Bundle?, key: String ->
        bundle?.getInt(key, PAGE_TYPE_RECENT) ?: PAGE_TYPE_RECENT
    })

    override val binding: FragmentMyGamePageBinding by FragmentViewBindingProperty(this) {
        FragmentMyGamePageBinding.inflate(layoutInflater)
    }

    /**
     * Only an exact 1 gets the recent label; any other value, including 2, gets the history label.
     */
    override fun getPageName(): String = when (pageType) {
            PAGE_TYPE_RECENT -> "我的游戏-最近玩过"
            else -> "我的游戏-历史玩过"
        }

    /**
     * requireParentFragment makes this the parent's instance, shared by every page under that
     * parent; it throws if this fragment has no parent fragment.
     */
    val viewModel: MyGameViewModel by viewModel(ownerProducer = { requireParentFragment() })

    private val editViewModel: MyGameEditViewModel by viewModel(ownerProducer = { requireParentFragment() })

    private val adapter by lazy {
        MyGameAdapter(Glide.with(this))
    }

    override fun initView() {
        // With no animator, the frequent payload updates below (progress, duration, selection)
        // rebind rows in place without running change animations.
        binding.recyclerView.itemAnimator = null

        binding.swipeRefreshLayout.setOnRefreshListener {
            loadData()
        }

        adapter.loadMoreModule.run {
            // The history list is fetched whole, so paging is turned on, and its listener
            // registered, only for the recent page.
            isEnableLoadMore = !isHistoryPage()
            if (isEnableLoadMore) {
                setOnLoadMoreListener {
                    loadData(isLoadMore = true)
                }
            }
        }

        binding.recyclerView.adapter = adapter

        // A tap toggles the item's selection only on the recent page while checkAllLiveData is
        // true; in every other case it opens the game.
        adapter.onViewClick = { item ->
            if (!isHistoryPage() && editViewModel.checkAllLiveData.value == true) {
                // 编辑模式，切换选中
                viewModel.setGameSelected(item, !item.selected)
            } else {
                launchGame(item)
            }
        }

        // Each tap builds a new 125x73 dp popup. The transparent background lets the menu layout
        // draw itself, and focusable makes an outside touch dismiss it. The delete action is
        // handed to DeleteGamePopupClickHandler with the item, the window and this fragment. The
        // offsets shift the popup 70 dp left and 5 dp up from the anchor's bottom-left.
        adapter.onMoreClick = { anchor, item ->
            val popWindow = PopupWindow(requireContext())
            popWindow.width = AppHelpers.dpToPx(125)
            popWindow.height = AppHelpers.dpToPx(73)
            val popViewBinding = PopupWindowMyGameMenuBinding.bind(
                layoutInflater.inflate(R.layout.popup_window_my_game_menu, null)
            )
            popWindow.contentView = popViewBinding.root
            popWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            popWindow.isFocusable = true
            popViewBinding.root.setClickListener(
                DeleteGamePopupClickHandler(
                    item = item,
                    popupWindow = popWindow,
                    fragment = this
                )
            )
            popWindow.showAsDropDown(anchor, AppHelpers.dpToPx(-70), AppHelpers.dpToPx(-5))
            EventTracker.GameEventReporter.trackGameStopped(
                item.gameId,
                item.packageName,
                item.entity.duration,
                0
            )
        }

        adapter.onPlayClick = { item ->
            launchGame(item)
        }

        if (!isHistoryPage()) {
            adapter.run {
                // The new state is the inverse of the item's current flag. The view model stores
                // it, and a select or unselect event is sent with the same three fields.
                onSelectChanged = { item ->
                    val isSelected = !item.selected
                    viewModel.setGameSelected(item, isSelected)
                    if (isSelected) {
                        EventTracker.trackWithPairs(
                            EventCatalog.MY_GAME_ITEM_SELECT,
                            *arrayOf(
                                "gameid" to item.gameId,
                                "packagename" to item.packageName,
                                "playedduration" to item.entity.duration,
                            )
                        )
                    } else {
                        EventTracker.trackWithPairs(
                            EventCatalog.MY_GAME_ITEM_UNSELECT,
                            *arrayOf(
                                "gameid" to item.gameId,
                                "packagename" to item.packageName,
                                "playedduration" to item.entity.duration,
                            )
                        )
                    }
                }
                // If edit mode is off, this turns it on, switches the adapter into edit mode and
                // reports the entry. The item is then always selected, so one trigger both enters
                // edit mode and selects the item that started it.
                onItemDetail = { item ->
                    if (editViewModel.checkAllLiveData.value != true) {
                        editViewModel.checkAllLiveData.value = true
                        setAllSelected(true)
                        EventTracker.trackWithPairs(
                            EventCatalog.MY_GAME_EDIT_MODE_ENTER,
                            *arrayOf(
                                "fromedittype" to 2,
                                "tab_position" to 0
                            )
                        )
                    }
                    viewModel.setGameSelected(item, true)
                }
            }
        }
    }

    /**
     * On the history page, isLoadMore is ignored and the full history is fetched again. The
     * coroutine runs in viewModelScope, so it ends with the view model and not with this view.
     */
    fun loadData(isLoadMore: Boolean = false) {
        if (isHistoryPage()) {
            viewModel.viewModelScope.launch {
                viewModel.fetchHistoryGames()
            }
        } else {
            viewModel.viewModelScope.launch {
                if (isLoadMore) viewModel.loadMorePlayedGames() else viewModel.fetchPlayedGames()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun loadFirstData() {
        loadData()
        // Rows are found by gameId, and the header count is added because adapter positions
        // include headers: with one header, data index 3 is notified at position 4. The
        // two-element payload lets the adapter rebind only the progress value.
        viewModel.itemUpdateLiveData.observe(this) { progressItem ->
            if (progressItem == null) {
                return@observe
            }
            val loadPercent = progressItem.entity.loadPercent
            val itemPos = adapter.data.indexOfFirst { it.gameId == progressItem.gameId }
            if (itemPos >= 0) {
                adapter.notifyItemChanged(
                    itemPos + adapter.headerLayoutCount,
                    arrayListOf<Any>("updateProgress", loadPercent)
                )
            }
        }
        // Nothing is done for a null or empty list, or when the adapter has no rows. Deleted
        // history games stay in the list and are only rebound; all other deleted games are
        // removed.
        viewModel.deletedGamesLiveData.observe(this) { plateList ->
            if (plateList.isNullOrEmpty() || adapter.data.isEmpty()) {
                return@observe
            }
            // One deletion uses removeAt, which animates that row alone.
            if (plateList.size == 1) {
                val itemPos = adapter.data.indexOfFirst { it.gameId == plateList[0].gameId }
                if (itemPos >= 0) {
                    if (adapter.data[itemPos].isHistoryGame) {
                        adapter.notifyItemChanged(itemPos + adapter.headerLayoutCount)
                    } else {
                        adapter.removeAt(itemPos)
                    }
                }
            } else {
                // Several deletions edit the backing list directly, so each index is looked up
                // again after earlier removals. One full notify then replaces the per-row
                // notifications.
                plateList.forEach { item ->
                    val index = adapter.data.indexOfFirst { it.gameId == item.gameId }
                    if (index >= 0 && !adapter.data[index].isHistoryGame) {
                        adapter.data.removeAt(index)
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }
        if (isHistoryPage()) {
            // The history page forces edit mode off and listens only to the secondary list.
            editViewModel.setEditMode(false)
            viewModel.secondaryListLiveData.observe(this, Observer { page ->
                notifyAdapter(page)
            })
        } else {
            // 最近玩过列表
            viewModel.primaryListLiveData.observe(this, Observer { page ->
                if (editViewModel.selectedCount == 0) {
                    // Edit-mode availability follows whether the list is non-empty only while
                    // nothing is selected, so a reload during a selection leaves edit mode as it
                    // is.
                    editViewModel.setEditMode(!page.allList.isNullOrEmpty())
                }
                notifyAdapter(page)
            })
            // 用户选中项
            viewModel.selectedGamesLiveData.observe(this, Observer { selected ->
                val allList = viewModel.primaryListLiveData.value?.allList ?: arrayListOf()
                // The emitted value is not read; the state comes from the selected flags on the
                // shared full list.
                val hasSelected = allList.isNotEmpty() && allList.any { it.selected }
                editViewModel.deleteLiveData.value = hasSelected
                // An empty list counts as all selected, so exitEditLiveData is true when there is
                // nothing to select.
                val isAllSelected = if (allList.isEmpty()) {
                    true
                } else {
                    allList.all { it.selected }
                }
                editViewModel.exitEditLiveData.value = isAllSelected
                // Every row is rebound with the checkAllSelected payload, because one change can
                // flip the all-selected state shown on each row.
                adapter.notifyItemRangeChanged(0, adapter.itemCount, "checkAllSelected")
            })
            viewModel.gamesLiveData.observe(this) { gameId ->
                if (gameId == null) {
                    return@observe
                }
                val itemPos = adapter.data.indexOfFirst { it.gameId == gameId }
                if (itemPos >= 0) {
                    adapter.notifyItemChanged(itemPos + adapter.headerLayoutCount, "updateDuration")
                }
            }
        }
    }

    /**
     * The refresh spinner stops for every result type. LOAD_PRE and LOAD_MORE add only appendList,
     * while a successful REFRESH replaces all rows with allList.
     */
    private fun notifyAdapter(page: PagedList<MyGameItem>) {
        binding.swipeRefreshLayout.isRefreshing = false
        val responseList = page.appendList

        when (page.type) {
            ListType.LOAD_PRE -> {
                if (page.isSucceed) {
                    adapter.addData(0, responseList)
                }
            }

            ListType.REFRESH -> {
                // Any pending load-more footer is closed before a refresh result is shown.
                if (adapter.loadMoreModule.isEnableLoadMore) {
                    adapter.loadMoreModule.loadMoreComplete()
                }
                when (page.status) {
                    ListStatus.SUCCEED -> {
                        binding.ivEmpty.visibility = View.GONE
                        binding.tvEmpty.visibility = View.GONE
                        // The adapter gets its own copy, so later adapter edits such as removeAt
                        // do not change the view model's allList.
                        adapter.setList(ArrayList(page.allList))
                    }

                    ListStatus.FAILED -> {
                        adapter.data.isEmpty()
                        ToastUtil2.showToastIfNotEmpty(page.errorMessage)
                    }

                    // The empty views are shown but the rows are left as they are; only a
                    // successful refresh hides the empty views again.
                    ListStatus.EMPTY -> {
                        binding.ivEmpty.visibility = View.VISIBLE
                        binding.tvEmpty.visibility = View.VISIBLE
                    }

                    else -> Unit
                }
            }

            ListType.LOAD_MORE -> {
                when (page.status) {
                    ListStatus.SUCCEED -> {
                        adapter.addData(responseList)
                        adapter.loadMoreModule.loadMoreComplete()
                    }

                    // A failed page shows the load-more retry state, and an empty page ends paging
                    // with the end footer left visible.
                    ListStatus.FAILED -> adapter.loadMoreModule.loadMoreFail()
                    ListStatus.EMPTY -> adapter.loadMoreModule.run {
                        loadMoreEnd(gone = false)
                    }

                    else -> Unit
                }
            }

            else -> Unit
        }
    }

    /**
     * The lazily created adapter lives with the fragment across view recreation. Clearing its
     * listener and detaching it from the old RecyclerView stops it from loading into, or keeping,
     * a destroyed view.
     */
    override fun onDestroyView() {
        adapter.loadMoreModule.run {
            setOnLoadMoreListener(null)
            isEnableLoadMore = false
        }
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * The recent page returns the whole list, not just the flagged items; the history page returns
     * null.
     */
    override fun getSelectedGames(): ArrayList<MyGameItem>? {
        return if (isHistoryPage()) {
            null
        } else {
            viewModel.primaryListLiveData.value?.allList
        }
    }

    override fun clearSelection() {
        viewModel.viewModelScope.launch {
            viewModel.deleteGames()
        }
    }

    /**
     * A null selection, which setEditMode sets when clearing, becomes an empty list here.
     */
    override fun getGames(): ArrayList<MyGameItem> {
        return viewModel.selectedGamesLiveData.value ?: arrayListOf()
    }

    /**
     * True exactly when this is the recent page, whatever the current selection.
     */
    override fun isAllSelected(): Boolean {
        return !isHistoryPage()
    }

    /**
     * Items are flagged in place on the shared list. Clearing sets the selection LiveData to null,
     * which getGames turns into an empty list.
     */
    override fun setEditMode(isAllSelect: Boolean) {
        // A null or empty list returns early, leaving the selection LiveData unchanged.
        val allGame = viewModel.primaryListLiveData.value?.allList
        if (allGame.isNullOrEmpty()) {
            return
        }
        allGame.forEach { game ->
            game.selected = isAllSelect
        }
        if (isAllSelect) {
            // A new list instance is published, so observers always get a fresh value.
            viewModel.selectedGamesLiveData.value = ArrayList(allGame)
        } else {
            viewModel.selectedGamesLiveData.value = null
        }
    }

    /**
     * Calls are ignored unless this page is resumed and attached, so only the visible page's
     * adapter switches mode. Rows are rebound only when the mode actually changes.
     */
    override fun setAllSelected(isEdit: Boolean) {
        if (!isResumed || activity == null) {
            return
        }
        adapter.run {
            if (editMode != isEdit) {
                editMode = isEdit
                notifyItemRangeChanged(0, itemCount, "editModeChanged")
            }
        }
    }

    override fun deleteSelected() {
        // Edit mode is turned on only for the recent page with a non-empty list; otherwise it is
        // turned off.
        editViewModel.setEditMode(isAllSelected() && !viewModel.primaryListLiveData.value?.allList.isNullOrEmpty())
    }

    /**
     * The click event carries the game id as a string, the package name and the ResIdUtils report
     * fields. A second ResIdBean with the same values is built for navigation.
     */
    private fun launchGame(item: MyGameItem) {
        val trackResIdParams = mutableMapOf<String, Any>(
            "gameid" to item.gameId.toString(),
            "packagename" to item.packageName
        )
        trackResIdParams.putAll(ResIdUtils.buildReportParams(buildResId(item), false))
        EventTracker.trackWithMap(EventCatalog.MY_GAME_ITEM_CLICK, trackResIdParams)
        GameDetailNavigator.navigateToGameDetail(
            fragment = this@MyGamePageFragment,
            gameId = item.gameId,
            resIdBean = buildResId(item),
            packageName = item.packageName,
            cdnUrl = item.cdnUrl,
            icon = item.iconUrl,
            displayName = item.name
        )
    }

    /**
     * Each call builds a new bean with a fixed category ID plus the item's game id and version
     * code and name.
     */
    private fun buildResId(item: MyGameItem): ResIdBean {
        return ResIdBean().setCategoryID(4301)
            .setGameId(item.gameId.toString())
            .setGameVersionCode(item.gameVersionCode)
            .setGameVersionName(item.gameVersionName)
    }

    private fun isHistoryPage(): Boolean {
        return pageType == PAGE_TYPE_HISTORY
    }
}
