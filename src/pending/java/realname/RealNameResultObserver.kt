package realname

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.realname.RealNameDisplayBean

class RealNameResultObserver(
    private val displayBean: RealNameDisplayBean,
    private val fragment: RealNameAssistFragment
) : (DataResult<Any?>) -> Unit {

    override fun invoke(result: DataResult<Any?>) {
        // Results that arrive after the fragment's view is destroyed are dropped, so handling
        // never touches a dead view.
        if (fragment.viewLifecycleOwnerLiveData.value != null) {
            RealNameAssistFragment.handleRealNameResult(fragment, result, displayBean)
        }
    }
}
