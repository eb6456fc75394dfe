package app.choice.tab

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meta.box.data.interactor.HomeTabInteractor
import com.meta.box.data.model.choice.ChoiceTabInfo
import com.meta.box.data.base.DataResult
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The holder's fields are plain public state that the tab screen reads and writes directly.
 */
class PageViewModel : ViewModel() {

    /**
     * Resolved from Koin on first access, not when the ViewModel is built.
     */
    val interactor by lazy(InteractorProvider)

    val countLiveData = MutableLiveData<Int>()

    /** The tabs the pager shows, in page order. */
    var list: ArrayList<ChoiceTabInfo> = arrayListOf()

    /** The page now selected. */
    val selectedPosition = MutableLiveData<Int>()

    /** Counts per tab key, as the count request answers them. */
    val tabCountLiveData = MutableLiveData<DataResult<Map<String, String>>>()

    val tabMetaData = HashMap<String, Int>()

    /**
     * Being a KoinComponent is what lets this object call get() to resolve the interactor.
     */
    private object InteractorProvider : Function0<HomeTabInteractor>,
        KoinComponent {
        override fun invoke(): HomeTabInteractor = get()
    }
}
