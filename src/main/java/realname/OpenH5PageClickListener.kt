package realname

import android.view.View

class OpenH5PageClickListener(private val dialog: RealNameGameDialog) : (View) -> Unit {

    override fun invoke(view: View) {
        val interactor = dialog.accountInteractor
        // H5 page config entry opened from this dialog
        val config = interactor.getItem(13L)
        // Opens the config entry's url and title with this dialog's app package.
        RealName.jumpToMainWithUrl(dialog.getAppPackage(), config.url, config.title)
    }
}
