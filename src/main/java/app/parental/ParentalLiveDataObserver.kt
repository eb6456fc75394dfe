package app.parental

import androidx.lifecycle.Observer

class ParentalLiveDataObserver<T>(private val switchId: Int, private val observer: (T?) -> Unit) :
    Observer<T> {

    // switchId only tells the screens sharing this observer apart; each of them forwards the value unchanged
    override fun onChanged(value: T) {
        observer.invoke(value)
    }

}
