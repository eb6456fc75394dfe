package com.meta.box.function.metaverse

import androidx.lifecycle.MutableLiveData

/** What the engine's editor actions report (see EditorActionConfigurer). */
object AppConstants {
    /** (loading, game id): a game started or stopped loading. */
    val gameLoadingLiveData = MutableLiveData<Pair<Boolean, String>>()

    /** The engine finished loading. */
    val loadingLiveData = MutableLiveData<Boolean>()
}
