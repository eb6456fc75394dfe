/*
 * Maps each stage of the content-config request onto the content field: a failure keeps its error,
 * any other non-success becomes Loading, and a success parses the config's JSON text into creator
 * content.
 */
package app.editor.creatorcenter

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.meta.box.data.model.editor.UgcCreatorContent
import com.meta.box.data.model.ttai.TTaiConfig
import com.meta.box.ui.editor.creatorcenter.home.CreatorCenterState
import com.meta.box.util.GsonUtil

val ContentLoadReducer = { state: CreatorCenterState, action: Async<TTaiConfig> ->
    when (action) {
        is Fail -> {
            state.copy(content = Fail(error = action.error))
        }

        is Success -> {
            val ttai = action().value
            // When parsing yields null, an empty content object with both fields null is used, so
            // the state still becomes Success.
            val ttaiJson = GsonUtil.gsonSafeParse<UgcCreatorContent>(ttai) ?: UgcCreatorContent(null, null)
            state.copy(content = Success(ttaiJson))
        }

        else -> {
            state.copy(content = Loading())
        }
    }
}
