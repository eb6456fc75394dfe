package friendsearch

import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * The row click listener of the search list (set by FriendSearchFragment through
 * setDebouncedItemClick). FriendSearchFragment sets it to null in onDestroy so the adapter, which
 * lives as long as the fragment, no longer holds the click handler.
 */
var FriendSearchAdapter.listener: OnItemClickListener?
    get() = getOnItemClickListener()
    set(value) {
        setOnItemClickListener(value)
    }
