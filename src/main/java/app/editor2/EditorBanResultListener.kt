/*
 * Reacts once to the ban dialog's result. It runs the callback, then either opens an H5 page with
 * optional pop-up navigation or navigates up, and finally unregisters itself.
 */
package app.editor2

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.clearFragmentResultListener
import androidx.navigation.navOptions
import app.navigation.WebNavigator
import app.ui.base.BaseFragment
import com.meta.box.data.interactor.H5PageConfigInteractor
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.util.extension.navigateUp3

class EditorBanResultListener(private val callback: (Boolean) -> Unit, private val fragment: BaseFragment, private val requestCode: Int, private val inclusive: Boolean) : (String, Bundle) -> Unit {
    override fun invoke(key: String, bundle: Bundle) {
        val boolean = bundle.getBoolean(EditorBanDialog.FRAGMENT_RESULT_KEY)
        // The callback sees the result before any navigation starts.
        callback(boolean)
        // On true, the page opens with popUpTo set to requestCode; a requestCode of -1 adds no
        // popUpTo.
        if (boolean) {
            val koinApp = (KoinHolder.koin ?: error("KoinApplication has not been started"))
                ?: error("KoinApplication has not been started")
            val interactor: H5PageConfigInteractor = koinApp.get()
            WebNavigator.openH5PageWithOptions(fragment, interactor.getItem(92L), 75, true, Color.parseColor("#ECECEC"), navOptions(NavOptionsPopUpLambda(requestCode, inclusive)))
        } else if (requestCode != -1) {
            fragment.navigateUp3()
        }
        fragment.clearFragmentResultListener(EditorBanDialog.FRAGMENT_RESULT_KEY)
    }
}
