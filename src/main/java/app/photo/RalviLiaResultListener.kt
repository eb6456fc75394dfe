/*
 * Finishes the activity on any fragment result, ignoring both the request key and the result
 * bundle.
 */
package app.photo

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.meta.box.ui.editor.photo.RalviLiaActivity

class RalviLiaResultListener(
    private val activity: RalviLiaActivity
) : FragmentResultListener{

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        activity.finish()
    }
}
