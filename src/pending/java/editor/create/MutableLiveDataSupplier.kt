/*
 * Each call returns a fresh MutableLiveData that holds no value yet.
 */
package editor.create

import androidx.lifecycle.MutableLiveData

object MutableLiveDataSupplier : Function0<MutableLiveData<Any?>> {
    override fun invoke() = MutableLiveData()
}
