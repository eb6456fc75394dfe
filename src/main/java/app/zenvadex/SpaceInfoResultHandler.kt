/*
 * Handles a cloud space info result: on success it logs used and total space, then updates the
 * fragment's progress display with the same two values; otherwise it shows a toast.
 */
package app.zenvadex

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.R
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.editor.CloudSpaceInfo
import com.meta.box.ui.editor.cloud.ZenvaDexSpaceFragment
import com.meta.box.util.extension.showToast

class SpaceInfoResultHandler(
    private val fragment: ZenvaDexSpaceFragment
) : (
        DataResult<CloudSpaceInfo>
) -> Unit {

    override fun invoke(result: DataResult<CloudSpaceInfo>) {
        // Success with null data is handled as a failure; a null message falls back to the
        // fetch-failed string.
        if (result.isSuccess && result.data != null) {
            EventTracker.trackWithPairs(
                EventCatalog.zenvaDexSpaceInfo,
                "usedspace" to result.data.useFileSize,
                "totalspace" to result.data.totalCapacity
            )
            fragment.updateProgress(
                result.data.useFileSize,
                result.data.totalCapacity
            )
        } else {
            fragment.showToast(result.message ?: fragment.getString(R.string.fetch_disk_info_failed))
        }
    }

}
