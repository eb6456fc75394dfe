/*
 * Passes the wrapped result's data, possibly null, to each callback it is invoked with.
 */
package app.ugc.detail

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.editor.UgcFeatureBanStatus

class BanStatusDispatcher(private val result: DataResult<UgcFeatureBanStatus>) :
    ((UgcFeatureBanStatus?) -> Unit) -> Unit {
    override fun invoke(block: (UgcFeatureBanStatus?) -> Unit) {
        block(result.data)
    }
}
