/*
 * Bundles a template result with a file url result; pair builds a new Pair from them on every
 * read.
 */
package app.ugc.detail

import com.meta.biz.ugc.model.EditorTemplate
import com.meta.box.data.base.DataResult

class CombineResultsSuspend(
    val first: DataResult<EditorTemplate>,
    val second: DataResult<EditorTemplate.FileUrl>
) {
    val pair: Pair<DataResult<EditorTemplate>, DataResult<EditorTemplate.FileUrl>>
        get() = Pair(first, second)

}
