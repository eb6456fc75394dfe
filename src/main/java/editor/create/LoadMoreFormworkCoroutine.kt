/*
 * Loads the next page of games for one formwork shown at a list position and merges them into that
 * formwork in place. For each emitted result, it checks that the object at that position in
 * viewModel.formworkList is still this formwork before merging. In every case where that list and
 * position exist, it ends by notifying formworkSelectCallback with the position and formwork.
 */
package editor.create

import com.meta.box.data.model.editor.FormworkList

suspend fun  loadMoreFormworkCoroutine(formwork: FormworkList.Formwork,viewModel:EditorCreateViewModel,position: Int){
    // Blocks overlapping requests and requests past the last page.
    if (formwork.loading || formwork.end) {
        return
    }
    formwork.loading = true
    val reqPage = formwork.curPage + 1
    viewModel.metaRepository.fetchFormworks(formworkCode = formwork.formworkCode,page = reqPage).collect()
    { result ->
        val list = viewModel.formworkList.value ?: return@collect
        val f = list.getOrNull(position) ?: return@collect
        // Identity, not equality: if the list was replaced meanwhile, the result is discarded and
        // only the loading flag is cleared.
        if(formwork===f){
            var newGames: List<FormworkList.FormworkGame> = emptyList()
            if (result.isSuccess) {
                val data = result.data
                if (data?.list != null) {
                    val game = data.list.getOrNull(0)
                    if (game != null) {
                        formwork.end = game.end
                        // The page counter advances only when the response holds a first element,
                        // so a response without one repeats the same page next time.
                        formwork.curPage++
                    }
                    newGames = game?.gameList ?: emptyList()
                    val olds = formwork.gameList ?: emptyList()
                    val newList = ArrayList(olds)
                    // 筛选出真正新增的数据
                    val realAdds = ArrayList<FormworkList.FormworkGame>()
                    // Games are deduplicated by id. For example, old ids {1,2} and fetched ids
                    // {2,3} give realAdds [3], gameList [1,2,3] and newList [3].
                    val existIds = newList.map { it.id }.toSet()
                    for (item in newGames) {
                        if (!existIds.contains(item.id)) {
                            realAdds.add(item)
                        }
                    }
                    newList.addAll(realAdds)
                    formwork.gameList = newList
                    formwork.newList = realAdds
                    formwork.fail = false
                } else {
                    //报错的
                    formwork.newList = newGames
                    formwork.fail = true
                }
            } else {
                //报错的
                formwork.newList = newGames
                formwork.fail = true
            }
            formwork.loading = false
        }else{
            //该位置的模板已不是当前模板，只结束加载状态
            formwork.loading = false
        }

        //回调位置加载模板数据的回调
         viewModel.formworkSelectCallback.dispatch { invoke(position, formwork) }
    }
}
