/*
 * Shows the user's subscribed games in a RecyclerView with pull-to-refresh and load-more, using
 * MySubscribedGameViewModel for list data and MyGameEditViewModel for the shared edit-mode flag.
 * initView wires refresh to requestData(true) and load-more to requestData(false). It routes row
 * clicks to detail navigation, selection toggling or subscription changes. Handler objects observe
 * the view model's LiveData and update the adapter, for example LoadStateHandler for page states
 * and RemovedGamesHandler for deletions. The MyGameListHost methods read and change selection
 * through the view model's pageState and selectedItems values.
 */
package subscribe

import app.account.LiveDataObserverDispatcher
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.PopupWindow
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.interactor.ObserverDispatcher2
import com.meta.box.data.interactor.SubscribedGamePreloader
import com.meta.box.data.model.MyGameItem
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.util.extension.FragmentOwnerProducer
import com.meta.box.util.extension.collectWithLifecycle
import com.meta.box.util.extension.setClickListener
import app.mygame.MyGameEditViewModel
import app.mygame.MyGameListHost
import app.viewbinding.property.FragmentViewBindingProperty
import app.navigation.GameDetailNavigator
import app.pandora.AppHelper
import app.ui.base.BaseFragment
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.subscribe2.GameSubscribeConfirmDialogFragment
import app.viewbinding.DeleteButtonBinding
import app.viewbinding.EmptyListBinding
import kotlinx.coroutines.launch

class MyGameFragment2 : BaseFragment(), MyGameListHost {

    /**
     * Inflates fragment_my_game_page without a parent and binds it as EmptyListBinding, with the
     * delegate tied to this fragment.
     */
    override val binding: EmptyListBinding by FragmentViewBindingProperty(this) {
        EmptyListBinding.bind(layoutInflater.inflate(R.layout.fragment_my_game_page, null, false))
    }

    /**
     * Both view models come from Koin with the same FragmentOwnerProducer(this, 0) owner producer.
     */
    val myGameViewModel: MySubscribedGameViewModel by viewModel(ownerProducer = FragmentOwnerProducer(this, 0))

    val manageViewModel: MyGameEditViewModel by viewModel(ownerProducer = FragmentOwnerProducer(this, 0))

    /**
     * Created on first access, so Glide.with(this) ties image loading to this fragment; the
     * instance outlives each view, which is why onDestroyView detaches it.
     */
    val adapter: MyGameAdapter by lazy {
        val glideLayer = Glide.with(this)
        MyGameAdapter(glideLayer)
    }

    /**
     * Resolved lazily from Koin's root scope; the first access throws IllegalStateException if
     * KoinHolder has no started application.
     */
    private val interactor: SubscribedGamePreloader by lazy {
        val koinApplication = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")
        koinApplication.koin.scopeRegistry.rootScope.get(SubscribedGamePreloader::class) as SubscribedGamePreloader
    }

    /**
     * Returns the whole allList of the latest page state, or null before any state has been
     * posted.
     */
    override fun getSelectedGames(): ArrayList<MyGameItem>? {
        val pageState = myGameViewModel.pageState.value
        return pageState?.allList
    }

    /**
     * Runs DeleteGamesCoroutine in viewModelScope, so the work is tied to the view model's
     * lifetime rather than the fragment view's.
     */
    override fun clearSelection() {
        val vm = myGameViewModel
        @Suppress("UNCHECKED_CAST")
        vm.viewModelScope.launch(block = DeleteGamesCoroutine(vm, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    /**
     * Falls back to a new empty list when nothing is selected.
     */
    override fun getGames(): ArrayList<MyGameItem> {
        val selectedItems = myGameViewModel.selectedItems.value
        val result = selectedItems as ArrayList<MyGameItem>?
        return result ?: ArrayList()
    }

    /**
     * With a non-empty list, every game's selected flag becomes edit; for example, three games
     * with edit true yields selectedItems holding a new list of those three. An absent or empty
     * list leaves everything, including selectedItems, untouched.
     */
    override fun setEditMode(edit: Boolean) {
        val vm = myGameViewModel
        val pageState = vm.pageState.value
        val allList = pageState?.allList
        val isNullOrEmpty = allList?.isEmpty() ?: true
        if (!isNullOrEmpty) {
            // The !! holds because a false isNullOrEmpty means allList is non-null.
            for (game in allList!!) {
                game.selected = edit
            }
            if (edit) {
                // The copy keeps later changes to allList from altering the posted selection.
                vm.selectedItems.value = ArrayList(allList)
            } else {
                vm.selectedItems.value = null
            }
        }
    }

    override fun isAllSelected(): Boolean {
        return true
    }

    /**
     * Does nothing unless resumed and attached. Items are notified only when editMode actually
     * changes, with the "editModeChanged" payload, so rows can rebind partially. For example, with
     * five items and editMode false, true notifies range 0 to 5 once, and a repeated true call
     * does nothing.
     */
    override fun setAllSelected(selected: Boolean) {
        if (!isResumed || activity == null) return
        val adapter = adapter
        if (adapter.editMode != selected) {
            adapter.editMode = selected
            val itemCount = adapter.itemCount
            adapter.notifyItemRangeChanged(0, itemCount, "editModeChanged")
        }
    }

    override fun getPageName(): String = "我的游戏-我的预约"

    override fun initView() {
        val binding = binding
        binding.tvEmpty.text = "还没有预约游戏，快去预约吧"
        // Refresh reloads from the first page; LoadStateHandler's finishRefresh call ends the
        // spinner.
        binding.refreshLayout.setOnRefreshListener { loadFirstData() }
        // Passed to the pageState observer below.
        val loadStateHandler = LoadStateHandler(this)
        adapter.loadMoreModule.setOnLoadMoreListener {
            val vm = myGameViewModel
            vm.viewModelScope.launch { vm.requestData(false) }
        }
        binding.recyclerView.adapter = this.adapter

        // A null checkAllLiveData counts as not in edit mode, so the click opens the detail page.
        adapter.onItemClick = { game ->
            val isEditMode = manageViewModel.checkAllLiveData.value == true
            if (isEditMode) {
                myGameViewModel.selectItem(game, !game.selected)
            } else {
                openGameDetail(game)
            }
        }
        // Builds a 125 by 73 dp focusable popup with a transparent background and the delete menu
        // layout. It is shown offset from the anchor by -70 dp horizontally and -5 dp vertically,
        // and its clicks go to DeleteMenuClickListener for this game.
        adapter.onItemMoreClick = { anchor, game ->
            val context = requireContext()
            val popup = PopupWindow(context)
            popup.width = kotlin.jvm.internal.AppHelpers.dpToPx(125)
            popup.height = kotlin.jvm.internal.AppHelpers.dpToPx(73)
            val popupBinding = DeleteButtonBinding.bind(layoutInflater.inflate(R.layout.popup_window_my_game_menu, null, false))
            val popupView = popupBinding.root
            popup.contentView = popupView
            popup.setBackgroundDrawable(ColorDrawable(0x00000000))
            popup.isFocusable = true
            popupView.setClickListener(DeleteMenuClickListener(popup, game, this@MyGameFragment2))
            popup.showAsDropDown(anchor, kotlin.jvm.internal.AppHelpers.dpToPx(-70), kotlin.jvm.internal.AppHelpers.dpToPx(-5))
            EventTracker.GameEventReporter.trackGamePlayed(game.gameId, game.packageName, game.entity.duration, 2)
        }
        // Ignored when the game has no choiceGameInfo. Online games open the detail page.
        // Subscribed games ask for confirmation first, and the dialog's action calls
        // subscribeGame. Other games call subscribeGame directly.
        adapter.onPlayClick = { game ->
            val subscribeInfo = game.choiceGameInfo
            if (subscribeInfo != null) {
                if (subscribeInfo.isGameOnline()) {
                    openGameDetail(game)
                } else {
                    if (subscribeInfo.isGameSubscribed()) {
                        val action = SubscribeGameAction(this, game, subscribeInfo)
                        GameSubscribeConfirmDialogFragment.showGameSubscribe(
                            this, game.gameId, "5", null, action
                        )
                    } else {
                        subscribeGame(game, subscribeInfo)
                    }
                }
            }
        }
        // Toggles the game's selection the same way a row click does in edit mode.
        adapter.onSubscribeClick = { game ->
            myGameViewModel.selectItem(game, !game.selected)
        }
        // Enters edit mode on the first long press by setting checkAllLiveData and switching the
        // adapter, then selects the pressed game whether or not edit mode was already on.
        adapter.onItemLongClick = { game ->
            val isEditMode = manageViewModel.checkAllLiveData.value == true
            if (!isEditMode) {
                manageViewModel.checkAllLiveData.value = true
                setAllSelected(true)
            }
            myGameViewModel.selectItem(game, true)
        }

        // All observers use viewLifecycleOwner, so they detach when the view is destroyed and
        // reattach on the next initView.
        myGameViewModel.deletedItems.observe(viewLifecycleOwner, LiveDataObserverDispatcher(26, RemovedGamesHandler(this)))

        myGameViewModel.pageState.observe(viewLifecycleOwner, SwitchObserver(0, loadStateHandler))

        myGameViewModel.selectedItems.observe(viewLifecycleOwner, TaggedObserver(0, CheckAllSelectedAction(this)))

        myGameViewModel.subscribeStatus.observe(viewLifecycleOwner, ObserverDispatcher2(29, SubscribeStatusUpdater(this)))

        // The preloader's status flow is collected only while the view lifecycle is at least
        // RESUMED.
        interactor.statusFlow.collectWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.RESUMED,
            SubscribeResultCollector<Any?>(this)
        )
    }

    /**
     * Launched in viewModelScope, so the request continues even if the view goes away mid-load.
     */
    override fun loadFirstData() {
        val vm = myGameViewModel
        vm.viewModelScope.launch { vm.requestData(true) }
    }

    /**
     * Builds the analytics ResIdBean from the game's id and version before navigating with its
     * package, CDN and icon data.
     */
    fun openGameDetail(game: MyGameItem) {
        val resIdBean = ResIdBean().setCategoryID(8107)
            .setGameId(game.gameId.toString())
            .setGameVersionCode(game.gameVersionCode)
            .setGameVersionName(game.gameVersionName)
        GameDetailNavigator.navigateToGameDetail(
            this, game.gameId, resIdBean, game.packageName, game.cdnUrl,
            game.iconUrl, game.name
        )
    }

    fun subscribeGame(game: MyGameItem, info: ChoiceGameInfo) {
        val gameId = game.gameId
        // The target is the opposite of the current state; for example, a subscribed game is
        // tracked with false.
        val targetSubscribed = !info.isGameSubscribed()
        val gameName = game.name ?: ""
        AppHelper.trackSubscribeEvent("我的预约", gameId, gameName,
            targetSubscribed)
        val vm = myGameViewModel
        // The subscription change runs in viewModelScope through ToggleSubscribeJob, after the
        // tracking event above.
        vm.viewModelScope.launch { ToggleSubscribeJob(info, vm).execute() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged once per fragment creation, not on each view recreation.
        EventTracker.trackEvent(EventCatalog.mySubscribePageShow)
    }

    override fun onDestroyView() {
        // Load-more is disabled before the adapter is detached, so the long-lived adapter cannot
        // trigger requestData for a destroyed view. Detaching also lets the old RecyclerView be
        // released.
        adapter.loadMoreModule.setOnLoadMoreListener(null)
        adapter.loadMoreModule.isEnableLoadMore = false
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun deleteSelected() {
        val vm = manageViewModel
        val lastPageState = myGameViewModel.pageState.value
        val allList = lastPageState?.allList
        val isNullOrEmpty = allList?.isEmpty() ?: true
        // Sets the edit-mode flag to whether the page has any games; an absent or empty list gives
        // false.
        vm.setEditMode(!isNullOrEmpty)
    }

    companion object {
        fun newInstance(): MyGameFragment2 = MyGameFragment2()
    }
}
