/*
 * Passes a result, cast to DataResult, to the assist fragment's handler only while the fragment
 * has a view; results that arrive without a view are dropped.
 */
package realname

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.realname.RealNameDisplayBean

class RealNameResultObserver(
    private val displayBean: RealNameDisplayBean,
    private val fragment: RealNameAssistFragment
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        if (fragment.viewLifecycleOwnerLiveData.value != null) {
            fragment.handleRealNameResult(result as DataResult<*>, displayBean)
        }
    }
}
