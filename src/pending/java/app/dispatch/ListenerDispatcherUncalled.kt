package app.dispatch

import choice.ChoiceHomeFragment
import com.meta.box.R
import com.meta.box.ui.attentioncircle.AttentionTabFragment
import com.meta.box.ui.community.post.PublishPostFragment
import com.meta.box.ui.mygame.MyGamePageFragment
import com.meta.box.ui.view.richeditor.callback.OnImageClickListener
import com.meta.box.ui.view.richeditor.span.BlockImageSpan
import com.meta.box.util.extension.showToastRes
import conversation.MessageListFragment
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.mgs.dialog.UgcUserCardDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import mediautil.ListenerQueue
import mediautil.MediaUtil
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util
import playback.PlaybackListener
import seeking.BinarySeeker
import seeking.StreamMetadata

/*
 * Branches of ListenerDispatcher that nothing in the app creates: repeats of library lambdas the
 * shrinker merged into it (ExoPlayer listener events, the FLAC seeker's time-to-sample converter,
 * OkHttp's EventListener factory). Kept here, out of the build, so that the used branches of
 * ListenerDispatcher compile; see README.
 */
class ListenerDispatcherUncalled(
    val owner: Any,
    val kind: Int,
) : ListenerQueue.Action<Any>,
    BinarySeeker.TimestampConverter,
    EventListener.Factory,
    OnRefreshListener,
    OnLoadMoreListener,
    OnImageClickListener {

    /**
     * Kind 0 reports the owner's loading state to both callbacks, and kind 1 passes the owner list
     * on. Every other kind ignores the owner and calls onStarted.
     */
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val p = owner as PlayerState
                val vm = p1 as BindPhoneViewModel.Listener
                vm.onLoadingChanged(p.isLoading)
                vm.onIsLoadingChanged(p.isLoading)
            }
            1 -> {
                val list = owner as List<*>
                val vm = p1 as BindPhoneViewModel.Listener
                vm.onListChanged(list)
            }
            else -> (p1 as PlaybackListener).onStarted()
        }
    }

    /** Converts a time in microseconds to a sample index within the stream. */
    override fun invoke(p1: Long): Long {
        val p = owner as StreamMetadata
        // Multiplying before dividing keeps precision. For example, 1,000,000 µs at 44100 Hz gives
        // sample 44100, and the result is clamped to the range 0 through totalSamples - 1. For
        // very large times the product can overflow Long.
        return MediaUtil.clamp(
            p1 * p.sampleRate / 1000000L,
            0L,
            p.totalSamples - 1L
        )
    }

    /**
     * The owner must be an EventListener, and a listener is created for each call.
     */
    override fun create(call: Call): EventListener =
        Util.b(owner as EventListener, call)


    /** ListenerDispatcher.onRefresh: the kinds nothing creates (6, 8 and every kind but 4). */
    override fun onRefresh(p0: RefreshLayout) {
        when (kind) {
            6 -> {
                val f = owner as AttentionTabFragment
                val vm = f.getViewModel()
                // Without tab info the tab loads with an empty target.
                vm.loadTab(f.tabInfo?.target ?: "")
            }
            8 -> {
                val f = owner as ChoiceHomeFragment
                f.getViewModel().loadData(true)
            }
            else -> {
                val f = owner as MessageListFragment
                // The friend header refresh is skipped when the helper or its adapter is null.
                f.loadFirstData()
                f.friendHeaderHelper?.getAdapter()?.refresh()
            }
        }
    }

    /** ListenerDispatcher.onLoadMore: the kinds nothing creates (10, 11). */
    override fun onLoadMore() {
        when (kind) {
            10 -> {
                val d = owner as UgcUserCardDialog
                val openId = d.playerInfo.openId
                // first() throws when the adapter is empty. The new MainScope is never cancelled
                // here.
                val gameId = d.getAdapter().data.first().id
                MainScope()
                    .launch { d.checkUserAvatarFrameGameLimit(openId = openId, gameId = gameId) }
            }
            11 -> {
                val f = owner as MyGamePageFragment
                f.viewModel.loadMorePlayedGames()
            }
        }
    }

    override fun onClick(span: BlockImageSpan) {
        // An image click only shows a toast.
        val f = owner as PublishPostFragment
        f.showToastRes(R.string.toast_game_detail)
    }
}
