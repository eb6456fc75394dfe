/*
 * Dismisses the friend chat view on the presenter's activity when one exists, then always
 * dismisses the presenter.
 */
package app.mgs

import android.view.View

class DismissPanelHandler(private val presenter: MgsExpandPresenter) : (View) -> Unit {
    override fun invoke(v: View) {
        val activity = presenter.getActivity2()
        if (activity != null) {
            presenter.friendChatView.dismissView(activity)
        }
        presenter.dismiss()
        return Unit
    }
}
