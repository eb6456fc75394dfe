/*
 * Shows a success or failure toast on the given fragment, depending on the Boolean result passed
 * in by a save operation.
 */
package app.imageload

import androidx.fragment.app.Fragment
import com.meta.box.R
import com.meta.box.util.extension.showToastRes

class SaveResultCallback(private val fragment: Fragment) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        if (it) fragment.showToastRes(R.string.image_detail_save_success)
        else fragment.showToastRes(R.string.image_detail_save_failed)
    }
}
