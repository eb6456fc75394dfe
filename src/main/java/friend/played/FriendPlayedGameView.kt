/*
 * Builds a horizontal list of games friends have played inside a fragment and connects it to
 * paging. createView must run before anything else, since it sets the lateinit fragment, binding
 * and lifecycleScope. It inflates the layout, attaches the adapter and click action, then launches
 * two coroutines in the fragment's lifecycle scope: one watches refresh load states, and the other
 * feeds PagingData from a Pager into the adapter. If MetaVerseLoader is not yet available, a
 * resume observer refreshes the adapter once it is. The view model is resolved lazily from Koin.
 */
package friend.played

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import app.util6.observe
import app.lifecycle5.MetaVerseLoader
import app.viewbinding.NestedPlayedGamesBinding
import com.meta.box.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger2
import org.koin.core.context.GlobalContext
import java.util.concurrent.atomic.AtomicBoolean

class FriendPlayedGameView {

    lateinit var fragment:Fragment
    val adapter: FriendPlayedGameAdapter by lazy {
        FriendPlayedGameAdapter()
    }
    val viewModel: PlayedGameViewModel by lazy {
       GlobalContext.get().get<PlayedGameViewModel>()
    }
    val joinHelper:FriendPlayedGameViewHolder  by  lazy {
        FriendPlayedGameViewHolder()
    }

    /**
     * Flipped once, so the engine-available refresh runs on at most one resume even if later
     * resumes also see the engine available.
     */
    private val refreshDone = AtomicBoolean(false)

    val engineListened = AtomicBoolean(false)

    var autoRefresh:Boolean = false

    /**
     * Guards the autoRefresh branch in the load-state collector so it fires at most once for this
     * view.
     */
    private val autoRefreshDone = AtomicBoolean(false)

    private lateinit var lifecycleScope:LifecycleCoroutineScope

    lateinit var binding : NestedPlayedGamesBinding

    fun createView(fragment:Fragment,autoRefresh:Boolean,showType:String):ConstraintLayout {
        this.fragment = fragment
        this.autoRefresh = autoRefresh

        if (!MetaVerseLoader.available()) {
            Logger2.d("引擎不可用，注册数据刷新")
            fragment.lifecycle.observe( onResume = {
                if (MetaVerseLoader.available() && refreshDone.compareAndSet(false, true)) {
                    Logger2.d("引擎可用，刷新一次数据")
                    adapter.refresh()
                }
            })
        }

        // Inflated with a null parent, so the returned root is not attached to any layout here.
        binding = NestedPlayedGamesBinding.bind(
          LayoutInflater.from(fragment.requireContext()).inflate(R.layout.header_home_friend_played_game, null, false)
        )

        lifecycleScope = fragment.lifecycleScope

        //初始化列表
        binding.playedGameList.apply {
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@FriendPlayedGameView.adapter
        }

        adapter.itemClickListener = PlayedGameAction(showType, this)

        lifecycleScope.launch {
            adapter.loadStateFlow.collect { loadStates ->
                val loadState = loadStates.refresh
                // Loading and Error states are only logged; nothing retries from here.
                if (loadState !is LoadState.NotLoading) {
                    if (loadState is LoadState.Error) {
                        Logger2.d("FriendPlayedGame--- play error: ${loadState.error.message}")
                    }
                } else {
                    // A finished refresh that produced zero items is only logged.
                    if (adapter.itemCount == 0) {
                        Logger2.d("FriendPlayedGame--- play error")
                    } else {

                        // With autoRefresh, the first refresh that ends with items requests one
                        // more refresh.
                        if (autoRefresh && autoRefreshDone.compareAndSet(false, true)) {
                            Logger2.d("FriendPlayedGame---触发自动刷新数据: ")
                            adapter.refresh()
                        }
                    }
                }
            }
        }
        //collect是收集
        //flow，是冷流。
        //冷流唯一的特性，就是不collect的话，他不会自动产生值...
        //热流的代表就是，shareIn
        //一个flow，collect一次的话，才会产生一次值...
        lifecycleScope.launch {
            // Each new PagingSource starts with a null key, so every refresh reloads from offset
            // 0. cachedIn keeps the paged data in the view model's scope rather than the
            // fragment's, and collectLatest drops an older PagingData when a newer one arrives.
            Pager(PagingConfig(pageSize = 10)) {
                FriendPlayedGamePagingSource(viewModel.repository)
            }.flow.cachedIn(viewModel.viewModelScope).collectLatest { pagingData ->
                //收集数据
                adapter.submitData(pagingData)
            }
        }
        return binding.root
    }
}
