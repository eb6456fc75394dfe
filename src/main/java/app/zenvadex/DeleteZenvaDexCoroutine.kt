/*
 * Asks the repository to delete a cloud save and passes each result to a DeleteResultCollector.
 */
package app.zenvadex

import com.meta.box.data.model.editor.EditorZenvaDex

internal suspend fun deleteZenvaDex(
	viewModel: ZenvaDexSpaceViewModel,
	zenvaDexId: Long,
	save: EditorZenvaDex
) {
	viewModel.metaRepository.deleteZenvaDex(zenvaDexId).collect(
		DeleteResultCollector(viewModel, save, zenvaDexId)
	)
}
