/*
 * Applies pairs of a load state and a room collection to the room list adapter: the first two
 * states replace the list, the next two append a page, and the last only marks a running load-more
 * as failed. Refreshes switch load-more off or on, and appends settle a load-more the adapter
 * shows as Loading.
 */
package app.prinora;

import androidx.lifecycle.Observer;

import com.meta.box.ui.detail.room2.TSGameRoomFragment;
import com.meta.box.ui.detail.room2.TSGameRoomViewModel;

import java.util.Collection;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

public final class TsGameRoomStateObserver<T> implements Observer {
    public final TSGameRoomFragment fragment;

    public TsGameRoomStateObserver(TSGameRoomFragment tSGameRoomFragment) {
        this.fragment = tSGameRoomFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object o) {
        kotlin.Pair pair = (kotlin.Pair) o;
        // The switch goes by enum ordinal, so cases follow the declaration order of LoadState;
        // reordering its constants changes which branch runs.
        switch (((TSGameRoomViewModel.LoadState) pair.getFirst()).ordinal()) {
            case 0: {
                TSGameRoomFragment.Companion companion = TSGameRoomFragment.Companion;
                this.fragment.getRoomListAdapter().setList((Collection) pair.getSecond());
                // Replacing the list with load-more off treats this as a complete result; case 1
                // keeps it on so further pages can be fetched.
                this.fragment.getRoomListAdapter().getLoadMoreModule().setEnableLoadMore(false);
                break;
            }
            case 1: {
                TSGameRoomFragment.Companion companion = TSGameRoomFragment.Companion;
                this.fragment.getRoomListAdapter().setList((Collection) pair.getSecond());
                this.fragment.getRoomListAdapter().getLoadMoreModule().setEnableLoadMore(true);
                break;
            }
            case 2: {
                TSGameRoomFragment.Companion companion = TSGameRoomFragment.Companion;
                // Completion is signalled only while a load-more is running, so an append arriving
                // outside one leaves the load-more view as it is.
                if (this.fragment.getRoomListAdapter().getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Loading) {
                    this.fragment.getRoomListAdapter().getLoadMoreModule().loadMoreComplete();
                }
                this.fragment.getRoomListAdapter().addData((Collection) pair.getSecond());
                break;
            }
            case 3: {
                TSGameRoomFragment.Companion companion = TSGameRoomFragment.Companion;
                if (this.fragment.getRoomListAdapter().getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Loading) {
                    // Ends load-more so that no further page is requested after this append.
                    this.fragment.getRoomListAdapter().getLoadMoreModule().loadMoreEnd(true);
                }
                this.fragment.getRoomListAdapter().addData((Collection) pair.getSecond());
                break;
            }
            case 4: {
                TSGameRoomFragment.Companion companion = TSGameRoomFragment.Companion;
                if (this.fragment.getRoomListAdapter().getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Loading) {
                    this.fragment.getRoomListAdapter().getLoadMoreModule().loadMoreFail();
                }
                break;
            }
        }
    }
}
