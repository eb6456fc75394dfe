/*
 * Small helpers that publish a status/list pair to LiveData and check bundle keys.
 */
package app.account

import android.os.Bundle
import androidx.lifecycle.MutableLiveData

object LoadStatusUtils {

    @JvmStatic
    fun <S, L> postLoadStatus(
        status: S,
        list: L,
        data: MutableLiveData<Pair<S, L>>
    ) {
        // Sets the value synchronously, so it must be called on the main thread. Observers receive
        // the status and list together as one pair.
        data.value = Pair(status, list)
    }

    @JvmStatic
    fun hasBundleKey(bundle: Bundle, bundleName: String, ownerClass: Class<*>, name: String): Boolean {
        // The loader is set before containsKey because that call can unpack the bundle, and
        // unpacking custom values needs the owner's classes.
        bundle.setClassLoader(ownerClass.getClassLoader())
        return bundle.containsKey(name)
    }
}
