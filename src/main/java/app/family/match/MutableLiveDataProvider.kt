/*
 * Each call returns a new MutableLiveData instance with no value set.
 */
package app.family.match

import androidx.lifecycle.MutableLiveData

/**
 * Creates an empty [MutableLiveData].
 */
object MutableLiveDataProvider : () -> MutableLiveData<Any?> {
    override fun invoke(): MutableLiveData<Any?> = MutableLiveData<Any?>()
}
