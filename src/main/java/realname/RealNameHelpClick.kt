/*
 * Click handler that looks up H5 page item 13L and opens its url and title in the main screen.
 */
package realname

import android.view.View

class RealNameHelpClick(
    private val fragment: RealNameAssistFragment,
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        val item = fragment.h5PageConfigInteractor.getItem(13L)
        RealName.jumpToMainWithUrl(
            fragment.packageName,
            item.url,
            item.title
        )
    }
}
