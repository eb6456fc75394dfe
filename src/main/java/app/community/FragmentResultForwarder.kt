/*
 * One-shot result listener: on the first result it unregisters itself for requestKey. It then
 * passes the string stored under requestKey in the bundle to the optional callback.
 */
package app.community

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener

class FragmentResultForwarder(private val fragment: Fragment, private val requestKey: String, private val callback: ((String?) -> Unit)?) : FragmentResultListener {
    override fun onFragmentResult(resultKey: String, bundle: Bundle) {
        // Clearing before the callback means later results under this key no longer reach it.
        fragment.childFragmentManager.clearFragmentResultListener(requestKey)
        callback?.invoke(bundle.getString(requestKey))
    }
}
