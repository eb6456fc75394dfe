/*
 * Returns a non-null result unchanged, while a null result is logged and thrown as an
 * ApiDataException naming SearchUgcGameResult.
 */
package app.repository

import app.result.ApiDataException
import com.meta.box.data.model.game.ugc.SearchUgcGameResult
import timber.log.Timber

object NotNullApiResultChecker : (Any?) -> Any? {

	override fun invoke(result: Any?): Any? {
		val nonNullData = result
		if (nonNullData == null) {
			val error = ApiDataException(SearchUgcGameResult::class)
			val tree = Timber.Forest
			// The error is logged under the "--http--" tag before the throw, so it is recorded
			// even if a caller catches it.
			tree.e(error, androidx.multidex.HttpLogHelper.taggedMessage(tree, "--http--", "suspendApiNotNull dataClass:", SearchUgcGameResult::class.java))
			throw error
		}
		return nonNullData
	}
}
