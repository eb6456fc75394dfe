/*
 * Shows the report-success toast when the result succeeded with data true; otherwise it shows the
 * result's message as a toast.
 */
package app.ugc.detail

import com.meta.box.R
import com.meta.box.data.base.DataResult
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2
import com.meta.box.util.extension.showToast
import com.meta.box.util.extension.showToastRes

/**
 * 举报处理结果逻辑
 */
class ReportResultHandler(val fragment: UgcDetailFragmentV2) :(DataResult<Boolean>)->Unit{
    override fun invoke(result: DataResult<Boolean>) {
        // A successful result whose data is null or false goes to the message branch.
        if (result.isSuccess && result.data == true) {
            fragment.showToastRes(R.string.report_ok_wave)
        } else {
            fragment.showToast(result.message)
        }

    }
    
}
