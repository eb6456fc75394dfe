/*
 * Handles taps on the buttons inside a list of BrataVelMessage items, working through the
 * fragment's view model, interactor and dialogs. While the view model reports loading, every tap
 * is blocked with a toast. Otherwise the tapped item and button decide the outcome: accept the
 * pair, open the match dialog, or ask for confirmation before refusing.
 */
package app.family

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meta.box.R
import com.meta.box.data.interactor.RalviLiaInteractor
import com.meta.box.data.model.editor.family.BrataVelMessage
import com.meta.box.ui.editor.photo.message.FamilyPariMessageRefuseDialog
import app.util6.ToastUtil2

class BrataVelClickListener(val fragment: MyFamilyMatchFragment)
    : (BaseQuickAdapter<*, *>, View, Int) -> Unit {

    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        // A null loading value counts as not loading.
        val isLoading = fragment.viewModel.loadingSource.value ?: false
        if (isLoading) {
            ToastUtil2.showToastRes(R.string.not_allow_click_while_creating)
            return
        }


        // The cast throws if the adapter item is not a BrataVelMessage.
        val info = adapter.getItem(position) as BrataVelMessage

        when (view.id) {
            R.id.tvDealWith -> {

                fragment.userInteractor
                    .loadFamilyVoice("click.mp3")

                // Tapping an offer the user made opens the match dialog instead. Any other offer
                // is accepted by its uuid.
                if (info.isMyOffer()) {
                    fragment.showMatchDialog()
                } else {

                    fragment.viewModel.acceptPair(info.uuid)

                }
            }

            R.id.ivDelete -> { //点击拒绝

                // The dialog is given this callback, so the rejection is sent only if the user
                // confirms.
                RefuseConfirmCallback(fragment, info).apply {

                    val title = fragment.getString(R.string.group_pair_refuse_tips)
                    FamilyPariMessageRefuseDialog(
                        this, title, null, null
                    ).show(
                        fragment.childFragmentManager,
                        "MyFamilyMatchFragment-rejectMatch"
                    )
                }
            }
        }

    }
}
