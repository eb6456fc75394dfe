/*
 * Keeps the home tab list across view recreation and lazily resolves the tab interactor from the
 * global Koin instance.
 */
package app.home.config

import androidx.lifecycle.ViewModel
import com.meta.box.data.interactor.HomeTabInteractor
import com.meta.box.data.model.choice.ChoiceTabInfo
import com.meta.box.function.metaverse.KoinHolder

class TabConfigViewModel : ViewModel() {
    val choiceInteractor = lazy { (KoinHolder.koin ?: error("KoinApplication has not been started")).get<HomeTabInteractor>() }
    var tabs: ArrayList<ChoiceTabInfo> = arrayListOf()

}
