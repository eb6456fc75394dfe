package app.choice.tab

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meta.box.data.interactor.HomeTabInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The holder's fields are plain public state that the tab screen reads and writes directly.
 */
class PageViewModel : ViewModel() {

    /**
     * Resolved from Koin on first access, not when the ViewModel is built.
     */
    private val interactor by lazy(InteractorProvider)

    val countLiveData = MutableLiveData<Int>()

    var list: ArrayList<Any> = arrayListOf()

    /**
     * Being a KoinComponent is what lets this object call get() to resolve the interactor.
     */
    private object InteractorProvider : Function0<HomeTabInteractor>,
        KoinComponent {
        override fun invoke(): HomeTabInteractor = get()
    }
}
