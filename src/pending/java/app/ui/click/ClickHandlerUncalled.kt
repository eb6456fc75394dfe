package app.ui.click

import android.view.View
import app.lifecycle4.FragmentResumeHelper
import app.util6.ToastUtil2
import com.meta.android.bobtail.ui.base.BaseActivity
import com.meta.android.bobtail.ui.view.AppDetailFullDialog
import com.meta.android.bobtail.ui.view.EndingPageView
import com.meta.box.data.model.mgs.MgsTabEnum
import com.meta.box.ui.community.profile.EditProfileFragment
import com.meta.box.ui.detail.ugc.UgcCommentBanDialog
import com.meta.box.ui.developer.DeveloperSelectDialog
import com.meta.box.ui.developer.MetaVerseFragment
import com.meta.box.ui.mgs.view.MgsTabLayout

/*
 * Branches of ClickHandler that nothing in the app creates (kind 4 only from
 * BoundClickListenerUncalled), split out unchanged so the called branches compile; see README.
 */
class ClickHandlerUncalled(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> AuthRouter.handleClick(target as AuthRouter, v)
            1 -> BaseActivity.handleBottomActionClick(target as BaseActivity, v)
            2 -> AppDetailFullDialog.handlePrivacyClick(target as AppDetailFullDialog, v)
            3 -> EndingPageView.dispatchClick(target as EndingPageView, v)
            4 -> {
                val fragment = target as EditProfileFragment
                fragment.pickerView?.g()
                fragment.pickerView?.a()
            }
            5 -> (target as UgcCommentBanDialog).dismissAllowingStateLoss()
            6 -> {
                val dialog = target as DeveloperSelectDialog
                val text = dialog.binding.searchInput.text.toString()
                // An empty query restores the full data list. Otherwise only items passing the
                // match check are shown, and every item is cast to String.
                if (text.isEmpty()) {
                    dialog.adapter.setList(dialog.data)
                } else {
                    val list = ArrayList<Any?>()
                    for (item in dialog.data) {
                        if ((item as String).contains(text, false)) {
                            list.add(item)
                        }
                    }
                    dialog.adapter.setList(list)
                }
            }
            9 -> (target as MgsTabLayout).selectTab(MgsTabEnum.MY_FRIEND_TAB)
            else -> (target as FragmentResumeHelper).setActive(false)
        }
    }
}
