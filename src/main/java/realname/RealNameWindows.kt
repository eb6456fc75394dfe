/*
 * Keeps process-wide state for real-name floating dialogs: the application, the latest resumed
 * activity, the tracked dialogs and the system list of window views read by reflection.
 * onActivityResumed records each new activity and hands tracked dialogs to refreshDialogs, which
 * adds them to that activity's window manager or restacks them on top; dismissAllDialogs removes
 * and forgets them. The jump methods start the main activity with extras for the jump action and
 * source game package. The jump and notify methods return early until setApplication has run, and
 * several methods also read resumedActivity, which onActivityResumed sets.
 */
package realname

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.WindowManager
import com.google.gson.internal.MainJumpHelper
import com.meta.box.data.model.LoginSource
import com.meta.box.ui.main.MainActivity
import app.gametime.DallaVelListener
import app.kv.MetaKVStore
import logging.Logger2
import org.koin.core.context.GlobalContext

@SuppressLint("StaticFieldLeak")
object RealNameWindows {

    /**
     * Dialogs currently managed; refreshDialogs re-adds each one, and dismissAllDialogs empties
     * the list.
     */
    internal val dialogs = ArrayList<BaseFloatingWindow>()

    internal lateinit var application: Application

    internal lateinit var resumedActivity: Activity

    internal var realNameListener: DallaVelListener? = null

    /**
     * Assigned only once from getWindowViewsMethod, so it holds the reflected list object itself,
     * or an empty fallback list if reflection failed.
     */
    internal lateinit var mAllWindowViews: List<View>

    internal var pendingAction: (() -> Unit)? = null


    internal val cacheStore: MetaKVStore by lazy { GlobalContext.get().get<MetaKVStore>() }


    fun View.addToWindowSafely(params: WindowManager.LayoutParams?,wm:WindowManager?) {
        // Does nothing when either argument is null, and any exception thrown by addView is
        // swallowed.
        if(wm ==null || params == null){
            return
        }
        runCatching {
            wm.addView(this, params)
        }
    }

    fun dismissAllDialogs() {
        // Only dialogs whose view is in the window list are removed; return@forEach just skips the
        // others, yet every dialog is cleared from the list afterwards.
        dialogs.forEach {
            if (mAllWindowViews.contains(it.view)) {
                val dialogWindow: WindowManager? = resumedActivity.windowManager
                if (dialogWindow != null) {
                    runCatching {
                        dialogWindow.removeView(it.view)
                    }
                }
            } else return@forEach
        }
        dialogs.clear()
    }



    /**
     * Returns early until application is set. With a listener, it is shown and then hidden
     * straight away; without one, MainJumpHelper.launchGame is called instead.
     */
    internal fun notifyRealNameResult() {
        if (!::application.isInitialized) return
        if (realNameListener != null) {
            realNameListener?.show()
            realNameListener?.hide()
        } else {
            MainJumpHelper.launchGame(application)
        }
    }


    @get:SuppressLint("DiscouragedPrivateApi", "PrivateApi")
    val getWindowViewsMethod: List<View>
        get() = runCatching {
            // Reads WindowManagerGlobal's private mViews list from its sDefaultWindowManager
            // instance by reflection; any failure yields a new empty list.
            val globalClass = Class.forName("android.view.WindowManagerGlobal")
            val viewsField = globalClass.getDeclaredField("mViews")
            val instanceField = globalClass.getDeclaredField("sDefaultWindowManager")
            viewsField.isAccessible = true
            instanceField.isAccessible = true
            @Suppress("UNCHECKED_CAST")
            viewsField.get(instanceField.get(null)) as ArrayList<View>
        }.getOrDefault(arrayListOf())


    fun jumpToMain(){
        // Also needs resumedActivity, whose package name is sent as the source game package with
        // jump action 7.
        if (!::application.isInitialized) return
        val application: Context = RealNameWindows.application
        kotlin.run goto@{
            val pkg = resumedActivity.packageName
            val intent = Intent(application, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                if (application !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                putExtra("KEY_JUMP_ACTION", 7)
                putExtra("KEY_FROM_GAME_PACKAGE_NAME", pkg)
            }
            application.startActivity(intent)
        }
    }

    fun setApplication(application: Application) {
        this.application = application
    }

    /**
     * Back from a game to the app: the last game's record is cleared, so entering a game again
     * checks the real name again.
     */
    fun onBackToApp() {
        clearLastRealName()
    }

    fun  clearLastRealName(){
        cacheStore.realNameKV.store.putString("real_name_last_game","")
    }

    fun onActivityResumed(activity: Activity) {
        resumedActivity = activity
        Logger2.debug("\nreal-name activity.name " + activity::class.java.simpleName)
        // Captured only on the first resume; later resumes reuse the same list.
        if (!::mAllWindowViews.isInitialized) {
            mAllWindowViews = getWindowViewsMethod
        }
        if (dialogs.isEmpty()) return
        // Each dialog is told it was dismissed before refreshDialogs adds or restacks it on this
        // activity's window manager.
        dialogs.forEach {
            it.onDismissed()
        }
        refreshDialogs()
    }

    fun refreshDialogs() {
        Logger2.tag("real-name")
        Logger2.log("checkDialogVisible")
        if (!::mAllWindowViews.isInitialized) {
            mAllWindowViews = getWindowViewsMethod
        }
        if (!::mAllWindowViews.isInitialized) return
        if (dialogs.isEmpty()) return
        dialogs.forEach { dialog ->
            if (mAllWindowViews.contains(dialog.view)) {
                // For an attached dialog, the view is removed and added again to bring it to the
                // top, unless the last or second-to-last window view carries the "realname" tag;
                // for example, if neither of the last two views has that tag, the dialog is
                // re-added.
                val weakRealNameView = mAllWindowViews.lastOrNull()?.tag
                if ("realname" != weakRealNameView) {
                    val weakRealNamePosition = mAllWindowViews.getOrNull(mAllWindowViews.size - 2)?.tag
                    if ("realname" != weakRealNamePosition) {
                        val dialogWindow: WindowManager? = resumedActivity.windowManager
                        if (dialogWindow != null) {
                            runCatching { dialogWindow.removeView(dialog.view) }
                        }
                        Logger2.tag("real-name")
                        Logger2.log("checkUpdate removeView-addView dialog = $dialog , cur last view${mAllWindowViews.last()}")
                        dialog.view.addToWindowSafely(dialog.createLayoutParams(), resumedActivity.windowManager)
                    }
                }
            } else {
                // Views missing from the window list are added fresh with the dialog's own layout
                // params.
                Logger2.tag("real-name")
                Logger2.log("mAllWindowViews not contains dialog()")
                dialog.view.addToWindowSafely(dialog.createLayoutParams(), resumedActivity.windowManager)
            }
        }
    }


    fun jumpToLogin(source: LoginSource, notice: DallaVelListener?) {
        if (!::application.isInitialized) return

        val application: Context = RealNameWindows.application

        // isTs is true exactly when a notice was given, and show() is called on it first.
        val isTs = notice?.let {
            it.show()
            true
        } ?: false

        // A null title gives 0, and a non-numeric title such as "abc" makes toLong throw, which
        // runCatching also turns into 0.
        val gameId = runCatching { notice?.getTitle()?.toLong() ?: 0L }.getOrDefault(0L)
        // Without notice content, the resumed activity's package is sent instead, so
        // resumedActivity must already be set.
        val pkg = notice?.getContent() ?: resumedActivity.packageName

        val intent = Intent(application, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            if (application !is Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            putExtra("KEY_JUMP_ACTION", 2)
            putExtra("KEY_LOGIN_SOURCE", source)
            putExtra("KEY_FROM_GAME_PACKAGE_NAME", pkg)
            putExtra("KEY_FROM_GAME_ID", gameId)
            putExtra("KEY_IS_TS", isTs)
        }
        application.startActivity(intent)
    }
}
