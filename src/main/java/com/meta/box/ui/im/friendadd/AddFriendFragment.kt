/*
 * Builds the add-friend screen, and all of its setup happens in initView. Each clickable view gets
 * a handler object that is handed this fragment, and the title and the current user's meta number
 * are set once. initView also registers a fragment-result listener for scan results and, tied to
 * the view lifecycle, observes the view model's unread count and resultCallbacks. loadFirstData
 * does nothing.
 */
package com.meta.box.ui.im.friendadd

import app.friend2.AddFriendViewModel
import app.friend2.BackClickHandler
import app.friend2.CopyMetaNumberHandler
import app.friend2.FriendRequestClickHandler
import app.friend2.PointBadgeUpdater
import app.friend2.QrCodeResultHandler
import app.friend2.RetryLoadHandler
import app.friend2.ScanQrClickHandler
import app.friend2.ScanResultHandler
import app.friend2.SearchFriendClickHandler
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import app.ui.base.BaseFragment
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import app.viewbinding.AddFriendBinding as FragmentAddFriendBinding
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibleOrGone
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewbinding.property.FragmentViewBindingProperty

class AddFriendFragment : BaseFragment() {

    val viewModel by viewModel<AddFriendViewModel>()

    /**
     * The layout is inflated with no parent, so the binding owns a standalone root view.
     */
    private val bindingDelegate = FragmentViewBindingProperty(this) { FragmentAddFriendBinding.bind(layoutInflater.inflate(R.layout.fragment_add_friend, null, false)) }
    override val binding by bindingDelegate

    val accountInteractor by inject<AccountInteractor>()

    override fun getPageName(): String = "加好友/群页面"

    override fun initView() {
        with(binding) {
            tvScan.setVisibleOrGone(true)
            tvFriendRequest.setClickListener(FriendRequestClickHandler(this@AddFriendFragment))
            titleBar.getTitleView().text = getString(R.string.friend_add_title)
            titleBar.setOnBackClickedListener(BackClickHandler(this@AddFriendFragment))
            // The number is read once when the view is set up, so later changes to the account
            // data do not update this text.
            tv233Count.text = String.format(getString(R.string.my_233_number_formatted), accountInteractor.userInfoData.value?.metaNumber)
            viewSearchBg.setClickListener(SearchFriendClickHandler(this@AddFriendFragment))
            viewCopy.setClickListener(CopyMetaNumberHandler(this@AddFriendFragment))
            tvQrCode.setClickListener(RetryLoadHandler(this@AddFriendFragment))
            tvScan.setClickListener(ScanQrClickHandler(this@AddFriendFragment))
        }
        // This request key must match the key the scanning screen uses when it sets its result, or
        // ScanResultHandler is never called.
        setFragmentResultListener("key_request_scan_qrcode.from.add.friend", ScanResultHandler(this))

        // Both observers use viewLifecycleOwner, so they are removed when the view is destroyed
        // and are not stacked up if initView runs again for a recreated view.
        viewModel.payInteractor.unreadCountLiveData().observe(viewLifecycleOwner, Observer(PointBadgeUpdater(this)))

        viewModel.resultCallbacks.observe(viewLifecycleOwner, QrCodeResultHandler(this))
    }

    override fun loadFirstData() {
    }
}
