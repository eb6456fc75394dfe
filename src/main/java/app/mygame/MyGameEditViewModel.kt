/*
 * Holds edit-mode state for the game list: a selection counter and four lazily created boolean
 * LiveData channels.
 */
package app.mygame

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MyGameEditViewModel : ViewModel() {

    var selectedCount = 0

    val checkAllLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    val exitEditLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    val deleteLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    val editModeLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    fun setEditMode(mode: Boolean) {
        // Setting value directly requires the main thread.
        editModeLiveData.value = mode
    }
}
