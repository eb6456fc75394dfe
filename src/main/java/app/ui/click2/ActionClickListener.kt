/*
 * Routes a view click to one of several screen actions, chosen by the integer action code given at
 * construction and applied to the target object. The code selects a branch in onClick, which casts
 * target to that branch's type. The branch then backs out of the screen, closes a dialog or popup,
 * saves a debug game id, or finishes the floating activity. A code with no branch makes the click
 * do nothing.
 */
package app.ui.click2

import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import app.archived2.ArchivedPublishedDialog
import logging.Logger2
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.ui.archived.ArchivedHomeTabFragment
import com.meta.box.ui.detail.base.FullScreenGameDetailVideoPlayFragment
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2
import com.meta.box.ui.developer.MetaVerseFragment
import com.meta.box.ui.floatingball.exit.FloatingActivity

/**
 * Each action code picks both the expected type of target and the handler; a target of any other
 * type throws ClassCastException when clicked.
 * The codes that nothing creates stand in ActionClickListenerUncalled.
 */
class ActionClickListener(val target: Any?, val action: Int) : View.OnClickListener {

    override fun onClick(it: View?) {
        when (action) {
            4 -> {
                (target as ArchivedHomeTabFragment).requireActivity().onBackPressed()
            }
            6 -> {
                // The confirm callback runs before dismissAllowingStateLoss, so it still sees the
                // dialog attached. That dismiss variant also does not throw if the state was
                // already saved.
                with(target as ArchivedPublishedDialog) {
                    (target).onConfirm.invoke()
                    dismissAllowingStateLoss()
                }
            }
            7 -> {
                (target as FullScreenGameDetailVideoPlayFragment).findNavController().navigateUp()
            }
            9 -> {
                // Dismisses only when the fragment has a view; after the cast, sortPopup can be
                // read without casting again.
                if ((target as UgcDetailFragmentV2).hasView()) {
                    target.sortPopup?.dismiss()
                }
            }
            11 -> {
                (target as MetaVerseFragment).run {
                    // Null or empty input stops here with a toast, and nothing is saved.
                    if (binding.etReplacePlazaId.text.isNullOrEmpty()) {
                        ToastUtil2.showToastIfNotEmpty("请输入要替换的gameId")
                    } else {
                        // toLong throws on any non-digit text or on a value beyond the Long range,
                        // such as "12a" or "99999999999999999999", and that ends in onFailure;
                        // "123" stores 123.
                        kotlin.runCatching {
                            binding.etReplacePlazaId.text.toString().toLong()
                        }.onSuccess {
                            settingsKv.tsKV.testPlazaGameId = it
                            ToastUtil2.showToastIfNotEmpty("修改成功，重新启动后生效")
                        }.onFailure {
                            ToastUtil2.showToastIfNotEmpty("请输入数字类型")
                        }
                    }
                }
            }
            13 -> {
                with(target as FloatingActivity) {
                    Logger2.d("ivBackToGame")
                    // This flag is set and the background made transparent before finish(), so
                    // both are in place as the activity closes.
                    animateExit = true
                    binding.rootLayout.background = ContextCompat.getDrawable(this, R.color.transparent)
                    finish()
                }
            }
        }
    }
}
