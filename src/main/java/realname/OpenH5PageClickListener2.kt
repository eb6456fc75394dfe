/*
 * On click, opens the url and title of user interactor item 13 in the main screen.
 */
package realname

import android.view.View

class OpenH5PageClickListener2(
    private val fragment: RealNameDialog
) : (View) -> Unit {

    override fun invoke(it: View) {
        with(fragment.userInteractor.getItem(13L)) {
            RealName.jumpToMainWithUrl("com.sugar.youqu", url, title)
        }
    }
}
