/*
 * Takes a possibly null category list and wraps it with the fragment in a
 * GameCategoryInitCoroutine. It runs that on the main dispatcher, so its UI work happens on the
 * main thread.
 */
package app.parental

import com.meta.box.data.model.parental.GameCategoryInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class CategoryListLauncher(
    private val fragment: GameCategoryListFragment
) : Function1<List<GameCategoryInfo>?, Unit> {
    override fun invoke(list: List<GameCategoryInfo>?) {
        val callback = GameCategoryInitCoroutine(
            fragment = fragment,
            categories = list
        )
        GlobalScope.launch(Dispatchers.Main) {
            callback.run()
        }
    }
}
