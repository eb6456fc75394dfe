/*
 * Builds UGC hot search tags from one remote config value and emits them once as SearchTagData
 * with no hot search words. If the config fetch fails, the flow emits null only when hotTagData
 * holds no value yet; otherwise it completes without emitting.
 */
package com.meta.box.ui.search

import app.search.SearchViewModel
import com.meta.box.data.model.search.SearchTag
import com.meta.box.data.model.search.SearchTagData
import com.meta.box.util.GsonUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

// The UGC hot search words are stored in a config value as a JSON list of strings
fun SearchViewModel.getUgcHotSearchFlow(): Flow<SearchTagData?> = flow {
    val configValueResult = metaRepository.getTTaiConfig(10007).firstOrNull()
    if (configValueResult?.isSuccess == true) {
        val hotTag = arrayListOf<SearchTag>()
        val stringList = GsonUtil.gsonSafeParseCollection<List<String?>>(configValueResult.data?.value)
        // Nulls are removed before numbering, so ["a", null, "b"] yields tags with ids 1 and 2.
        stringList?.filterNotNull()?.forEachIndexed { index, s ->
            hotTag.add(
                SearchTag(
                    (index + 1).toLong(),
                    s,
                    "",
                    0,
                )
            )
        }
        emit(SearchTagData(hotTag, null))
    } else {
        if (hotTagData.value == null) emit(null)
    }
}
