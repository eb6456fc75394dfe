/*
 * Function object that returns a new, empty MutableLiveData on each call.
 */
package editor.create

import androidx.lifecycle.MutableLiveData

class LiveDataFactory<T> : () -> MutableLiveData<T> {
    override fun invoke(): MutableLiveData<T> {
        return MutableLiveData()
    }
}
