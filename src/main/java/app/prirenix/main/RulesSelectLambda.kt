/*
 * Selection callback that opens the circle rules web page, titled with the rules string and using
 * the URL the concern interactor returns for 78L.
 */
package app.prirenix.main

import com.meta.box.R
import com.meta.box.data.model.SimpleListData
import com.meta.box.ui.community.main.PrireNixMainFragment
import app.navigation.WebNavigator

class RulesSelectLambda(
    private val data: SimpleListData,
    private val fragment: PrireNixMainFragment
): (SimpleListData?) -> Unit{
    override fun invoke(it: SimpleListData?) {
        // Null or any other item does nothing.
        if (it == data) {
            WebNavigator.openWebPage(
                fragment,
                fragment.getString(R.string.circle_rules),
                fragment.concernInteractor.getUrl(78L),
                true
            )
        }
    }
}
