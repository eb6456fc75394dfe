/*
 * Holds the work selection state for one block: the association and search lists each pair a
 * keyword with its games and keep their own load-more status, next to the work validation result.
 */
package com.meta.box.ui.editor.creatorcenter.post

import app.ugc.selectwork.SelectUgcWorkFragmentArgs
import app.ui.epoxy.LoadMoreState
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.meta.box.data.model.editor.UgcWorkStatus
import com.meta.box.data.model.game.ugc.SearchUgcGameResult

data class SelectUgcWorkState(
    val blockId: String,
    val dataAssociation: Async<Pair<String, List<SearchUgcGameResult.UgcGame>>?> = Uninitialized,
    val loadMoreAssociation: Async<LoadMoreState> = Uninitialized,
    val dataSearch: Async<Pair<String, List<SearchUgcGameResult.UgcGame>>?> = Uninitialized,
    val loadMoreSearch: Async<LoadMoreState> = Uninitialized,
    val validateWork: Async<Pair<SearchUgcGameResult.UgcGame, UgcWorkStatus>?> = Uninitialized
) : MavericksState {
    /**
     * Builds the start state from the fragment arguments: only blockId comes from them, and every
     * request starts Uninitialized.
     */
    constructor(args: SelectUgcWorkFragmentArgs) : this(blockId = args.blockId)
}
