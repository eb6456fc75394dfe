/*
 * Drives the add-friend screen's QR code loading. On creation, and again on each refresh call, it
 * launches a coroutine in viewModelScope that calls getQrCode on the config interactor, passing a
 * QrCodeUrlLoader built from this view model and the manual flag.
 */
package app.friend2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meta.box.data.interactor.FriendInteractor
import com.meta.box.data.interactor.MetaConfigInteractor
import com.meta.box.data.interactor.getQrCode
import com.meta.box.util.extension.LifecycleCallback
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class AddFriendViewModel : ViewModel(), KoinComponent {
    val resultCallbacks = LifecycleCallback<
            Function1<Boolean, Unit>>()
    private val userInteractor by lazy {
        get<MetaConfigInteractor>()
    }
    val payInteractor by lazy {
        get<FriendInteractor>()
    }

    init {
        // The first load runs once per view model with isManual false; RetryLoadHandler later
        // calls refresh(true).
        refresh(false)
    }

    fun refresh(isManual: Boolean) {
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            userInteractor.getQrCode(QrCodeUrlLoader(this@AddFriendViewModel, isManual, null) as suspend (String?) -> Unit)
        }
    }
}
