/*
 * Posts the plaza banner parsed from TTai config 10006, or from the stored tTaiKV copy when that
 * is null or empty. Only if parsing yields nothing does it fetch from the repository through
 * PlazaBannerCollector.
 */
package app.editor.tab

import com.meta.box.data.model.editor.PlazaBannerInfo
import com.meta.box.util.GsonUtil

class PlazaBannerCoroutine(private val viewModel: EditorMainViewModel) {
    suspend fun invoke() {
        // TTai config 10006 carries the plaza banner JSON
        val tTaiPlaza = viewModel.tTaiInteractor.configsLiveData.value?.firstOrNull { it.id == 10006 }?.value

        val result = if (tTaiPlaza.isNullOrEmpty()) {
            viewModel.metaKV.tTaiKV.plazaInfo
        } else {
            tTaiPlaza
        }
        val info = GsonUtil.gsonSafeParse<PlazaBannerInfo>(result)
        if (info != null) {
            viewModel.listLiveDataHolder.value.postValue(info)
            // Returning here skips the network fetch once a local banner has been posted.
            return
        }
        viewModel.metaRepository.getPlazaBanner().collect(PlazaBannerCollector(viewModel))
    }
}
