/*
 * Shows the games of one subscription collection, picked by the id and title in the navigation
 * args. onCreate dispatches a load to SubscribeViewModel, whose games state feeds an Epoxy
 * controller that builds one MixGameItemModel per game with a subscribe action and an item click
 * action. onViewCreated wires the game launch helper to this fragment's lifecycle and the
 * metaverse view model, and binds the refresh state to the loading view, refresh layout and error
 * toast. It also collects download failure and launching events to show a toast or the game start
 * scene.
 */
package com.meta.box.ui.subcribelist

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ui.epoxy.simpleController
import app.ui.mixgame.MixGameItemModel
import app.ui.mixgame.SubscribeListFragmentArgs
import app.util6.DemoCallbacks
import app.viewbinding.FragmentSubscribeListBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.fragmentViewModel
import com.meta.box.R
import com.meta.box.data.model.game.UIState
import com.meta.box.function.editor.EditorGameLaunchHelper
import com.meta.box.function.metaverse.HomeGameStartScene
import com.meta.box.function.metaverse.MetaVerseViewModel
import com.meta.box.ui.core.BaseEpoxyFragment
import com.meta.box.ui.core.views.MetaEpoxyController
import com.meta.box.util.extension.collectIn
import com.meta.box.util.extension.navigateUp3
import com.meta.box.util.extension.showToastRes
import kotlinx.coroutines.flow.FlowCollector
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 游戏订阅列表
 */

class SubscribeListFragment :
  BaseEpoxyFragment<FragmentSubscribeListBinding>(R.layout.fragment_subscribe_list) {
  
  /**
   * Lazy, so the start scene is only built when the first launching event arrives.
   */
  val gameStartScene: HomeGameStartScene by lazy {
    HomeGameStartScene(this)
  }
  
  val viewModel: SubscribeViewModel by fragmentViewModel()
  
  /**
   * Its owner, listener and view model are set in onViewCreated before its statusListener is added
   * to the lifecycle.
   */
  val fragmentObserver: EditorGameLaunchHelper = EditorGameLaunchHelper()
  
  private val metaVerseViewModel: MetaVerseViewModel by viewModel()
  
  val args by navArgs<SubscribeListFragmentArgs>()
  
  override fun getPageName(): String = "SubscribeListFragment"
  
  override fun createController(): MetaEpoxyController {
    // The lambda receives the current games list, and the show event is tracked from inside it, so
    // it is sent each time the list is built.
    return simpleController(viewModel, SubscribeViewModel.SubscribeState::games) { list ->
      list.forEachIndexed { index, game ->
        // 每个游戏条目展示时上报
        EventTracker.trackWithPairs(
          EventCatalog.SUBSCRIBE_PAGE_GAME_SHOW,
          "collection_id" to args.id,
          "gameid" to game.gameId
        )
        // The row index goes to the item click action along with the game.
        val model = MixGameItemModel(
          game,
          SubscribeGameClickAction(this@SubscribeListFragment, game),
          GameItemClickAction(this@SubscribeListFragment, game, index)
        )
        // Keying the model by gameId lets Epoxy match rows across rebuilds.
        model.id(game.gameId)
        add(model)
      }
    }
  }
  
  override fun getRecyclerView(): EpoxyRecyclerView = binding.recyclerView
  
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Loading from onCreate means a new view for the same fragment instance does not request the
    // list again.
    viewModel.dispatch(LoadIfNotLoadingAction(viewModel, args.id))
  }
  
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    EventTracker.trackWithPairs(EventCatalog.SUBSCRIBE_PAGE_SHOW, "collection_id" to args.id)
    
    fragmentObserver.lifecycleOwner = this
    fragmentObserver.gameLaunchListener = null
    fragmentObserver.metaverseViewModel = metaVerseViewModel
    lifecycle.addObserver(fragmentObserver.statusListener)
    // Failed refresh states produce an error toast.
    registerAsyncErrorToast(viewModel, SubscribeViewModel.SubscribeState::refresh, DemoCallbacks)
    val model = viewModel
    val loadingView = binding.loadingView
    val refreshLayout = binding.refreshLayout

    // The lambda is the retry path from the loading view and repeats the same load for args.id.
    bindLoadingNoData(
      model,
      SubscribeViewModel.SubscribeState::refresh,
      loadingView,
      refreshLayout
    ) {
      val subscribeViewModel = viewModel
      val subscribeId = args.id
      subscribeViewModel.dispatch(
        LoadIfNotLoadingAction(
          subscribeViewModel,
          subscribeId
        )
      )

    }
    
    // Collecting in the view lifecycle scope stops delivery once the view is destroyed.
    viewModel.failureStates.collectIn(
      viewLifecycleOwner.lifecycleScope,
      object : FlowCollector<UIState.DownloadFailure> {
        override suspend fun emit(value: UIState.DownloadFailure) {
          //tip: 显示一个错误toast
          showToastRes(R.string.download_fail_retry)
        }
      }
    )
    
    viewModel.launchingStates.collectIn(
      viewLifecycleOwner.lifecycleScope,
      object : FlowCollector<UIState.Launching> {
        override suspend fun emit(value: UIState.Launching) {
          HomeGameStartScene.show(gameStartScene)
        }
      }
    )
    
    binding.titleBar.setTitle(args.title)
    binding.titleBar.setOnBackClickedListener {
      navigateUp3()
    }
  }
}
