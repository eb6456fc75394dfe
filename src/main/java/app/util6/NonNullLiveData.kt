/*
 * LiveData seeded with a Res value cast to T, whose getValue throws on null.
 */
package app.util6

import androidx.lifecycle.MutableLiveData
import com.meta.box.data.model.MultiSourceDrawable

class NonNullLiveData<T : Any>(value: MultiSourceDrawable.Res) : MutableLiveData<T>(value as T) {

    //非空
    override fun getValue(): T {
        return super.getValue()!!
    }
}
