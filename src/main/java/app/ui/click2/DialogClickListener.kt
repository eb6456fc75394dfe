/*
 * Handles clicks for several screens, with the integer action code choosing both the branch and
 * the type the target is cast to. Codes 6, 8, 12 and 13 switch the pager to its first tab, cancel
 * a dialog, open the group photo page, or close the floating activity. Every other code falls to
 * the else branch. That branch treats target as AppFileInfoActivity and shares its file only once
 * the view model holds a loaded result, so a new code without its own branch ends up there.
 */
package app.ui.click2

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.archived2.ArchivedPublishedDialog
import app.fileinfo2.AsyncState
import app.fileinfo2.ShareFileTask
import app.fileinfo.AppFileInfo
import logging.Logger2
import com.meta.box.R
import com.meta.box.ui.archived.ArchivedHomeTabFragment
import com.meta.box.ui.editor.photo.FamilyMainFragment
import com.meta.box.ui.floatingball.exit.FloatingActivity
import com.meta.file.core.ui.AppFileInfoActivity
import kotlinx.coroutines.launch

/**
 * Like ActionClickListener, the action code fixes the target type; a mismatch throws
 * ClassCastException.
 * The codes that nothing creates stand in DialogClickListenerUncalled.
 */
class DialogClickListener(val target: Any?, val action: Int) : View.OnClickListener {

    override fun onClick(it: View?) {
        when (action) {
            6 -> {
                with(target as ArchivedHomeTabFragment) {
                    binding.viewPager.currentItem = 0
                }
            }
            8 -> {
                with(target as ArchivedPublishedDialog) {
                    (target).onCancel.invoke()
                    dismissAllowingStateLoss()
                }
            }
            12 -> {
                (target as FamilyMainFragment).run {
                    // The click is tracked before navigating, and the group photo destination
                    // receives pageType 1 in its arguments.
                    EventTracker.trackEvent(EventCatalog.FAMILY_GROUP_PHOTO_CLICK, "pagename" to "3")
                    val arguments = Bundle()
                    arguments.putInt("pageType", 1)
                    target.findNavController().navigate(R.id.group_photo, arguments)
                    // The popup is dismissed only after navigation has been started.
                    popupWindow.dismiss()
                }
            }
            13 -> {
                with(target as FloatingActivity) {
                    Logger2.d("ivBackToGame")
                    animateExit = true
                    binding.rootLayout.background = ContextCompat.getDrawable(this, R.color.transparent)
                    finish()
                }
            }
            else -> {
                with(target as AppFileInfoActivity) {
                    // Reads the current state once; if the file info is still loading or has
                    // failed, a toast is shown instead of sharing.
                    val appFileInfoState = viewModel.state.value
                    val appFileInfo = appFileInfoState.appFileInfo
                    if (appFileInfo !is AsyncState.Success<*>) {
                        Toast.makeText(this, "Please try again later", Toast.LENGTH_SHORT).show()
                    } else {
                        // Sharing runs in viewModelScope, so it is cancelled when the view model
                        // is cleared. The is-check above lets the cast to Success of AppFileInfo
                        // pass, and this@with passes the activity itself to ShareFileTask.
                        viewModel.viewModelScope.launch {
                            ShareFileTask(appFileInfo as AsyncState.Success<AppFileInfo>, this@with, viewModel).run()
                        }
                    }
                }
            }
        }
    }
}
