/*
 * Floating window that shows a user-ban message with a quit button and an optional appeal link.
 * createView inflates the layout and keeps its binding. onViewAttached then sizes the layout to
 * 90% of the shorter screen side and wires up the buttons. The appeal link opens a web page, using
 * a URL from the H5 page config, in a new task.
 */
package app.floatball

import android.app.Application
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import com.google.gson.internal.MainJumpHelper
import com.meta.box.R
import com.meta.box.data.interactor.H5PageConfigInteractor
import com.meta.box.data.model.UserBannedInfo
import com.meta.box.ui.web.WebActivity
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.function.metaverse.KoinHolder
import realname.BaseFloatingWindow
import app.viewbinding.QuitGameDialogBinding2 as QuitGameDialogBinding
import app.gametime.DallaVel
import web.nav.WebActivityArgs
import logging.Logger2

class UserBannedDialog(
    private val metaApp: Application,
    private val bannedInfo: UserBannedInfo
) : BaseFloatingWindow() {
    /**
     * Set in createView, so onViewAttached must run after it.
     */
    private lateinit var binding: QuitGameDialogBinding
    /**
     * Always null here, so the quit button always falls through to MainJumpHelper.launchGame.
     */
    private val callback: DallaVel? = null

    override fun createView(inflater: LayoutInflater): View {
        binding =
            QuitGameDialogBinding.bind(inflater.inflate(R.layout.view_game_user_banned, null, false))
        return binding.root
    }

    private val bannedInteractor: H5PageConfigInteractor by lazy {
        (KoinHolder.koin ?: error("KoinApplication has not been started")).get<H5PageConfigInteractor>()
    }

    override fun onViewAttached(view: View) {
        val screenWidth = metaApp.resources.displayMetrics.widthPixels
        val screenHeight = metaApp.resources.displayMetrics.heightPixels
        // dialog width is based on the shorter screen side
        val width = if (screenWidth > screenHeight) screenHeight else screenWidth
        Logger2.i("width=%d, height = %d, dlgWidth=%d", screenWidth, screenHeight, width)
        // For example, a 1080x2340 screen gives a width of 1080 * 0.9 = 972 pixels.
        binding.dialogLayout.layoutParams.width = (width * 0.9).toInt()
        binding.btnQuitGame.setClickListener {
            callback?.dismiss() ?: MainJumpHelper.launchGame(metaApp)
        }
        // Shown or hidden according to the ban info's appeal flag.
        binding.tvApplyUnban.setVisibilityAnimatedPartial(bannedInfo.isShowAppealEntry())
        binding.tvApplyUnban.setClickListener {
            // The URL is looked up in the H5 page config under key 111.
            val url = bannedInteractor.getUrl(111)
            Intent(metaApp, WebActivity::class.java).apply {
                putExtras(
                    WebActivityArgs(
                        url = url,
                        statusBarColor = "#FF8938",
                        showTitle = false,
                        gamePackageName = getAppPackage()
                    ).toBundle()
                )
                // Needed because the activity is started from an Application context rather than
                // an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                metaApp.startActivity(this)
            }
        }
        binding.contentText.text = bannedInfo.message
    }
}
