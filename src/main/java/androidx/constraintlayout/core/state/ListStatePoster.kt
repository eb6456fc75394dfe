package androidx.constraintlayout.core.state

import androidx.lifecycle.MutableLiveData

/**
 * The app's own list-state helper that the shrinker placed in this library package (called as
 * ListStatePoster.postListState by the floating-ball game feed and the archived "my like" list): hands a load state and
 * its list to the screen's live data as one pair. postValue, as the feed's view model posts its
 * other results, so it may be called off the main thread.
 */
object ListStatePoster {
    @JvmStatic
    fun <S, T> postListState(state: S, list: T?, liveData: MutableLiveData<Pair<S, T?>>) {
        liveData.postValue(state to list)
    }
}
