/*
 * Shows a toast for a load error, using the common failure text when the message is null.
 */
package app.archived.mylike

import com.meta.box.R
import com.meta.box.ui.archived.mylike.ArchivedILikeFragment
import com.meta.box.util.extension.showToast

class ErrorToastHandler(private val fragment: ArchivedILikeFragment) : (String?) -> Unit {
    override fun invoke(error: String?) {
        fragment.showToast(error ?: fragment.getString(R.string.common_failed))
    }
}
