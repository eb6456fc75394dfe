/*
 * Fetches a page of formwork entries, tags every entry and reverses each non-empty game list
 * before emitting the result.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.editor.FormworkList
import kotlinx.coroutines.flow.FlowCollector

class FormworkListFetch(private val page: Int, private val formworkCode: String?, private val repository: EditorRepository) {

	//获取模型列表
	suspend fun collect(collector: FlowCollector<DataResult<FormworkList>>) {
		val map = mutableMapOf<String, String>()
		// Paging keys are sent only past page one with a non-blank code, so page 1 always sends an
		// empty map.
		if (page > 1 && !formworkCode.isNullOrBlank()) {
			map["page"] = page.toString()
			map["formworkCode"] = formworkCode
		}
		val result = DataSource2.instance.getDataResult {
			repository.metaApi.getFormworkList(map)
		}
		val list = result.data?.list
		if (!list.isNullOrEmpty()) {
			// One timestamp serves the whole response, so tags within it differ only by
			// formworkCode.
			val timestamp = System.currentTimeMillis()
			list.forEach { formwork ->
				formwork.tag = "${timestamp}_${formwork.formworkCode}"
				if (!formwork.gameList.isNullOrEmpty()) {
					formwork.gameList = formwork.gameList?.reversed()
				}
			}
		}
		collector.emit(result)
	}

}
