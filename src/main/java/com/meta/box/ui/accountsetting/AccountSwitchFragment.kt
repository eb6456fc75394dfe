/*
 * Shows the locally stored accounts in a list, with a footer row that opens account switching and
 * an edit mode in which accounts can be deleted. initView builds the adapter and footer, then
 * hands this fragment to each click, back and observer handler, so they all work through its
 * public members. Back presses and the close button both reach goBack, which leaves edit mode
 * before popping the navigation stack. The editMode flag lives here and is copied to the adapter
 * only when toggleEditMode is asked to notify it; it is saved across recreation through the
 * instance state bundle.
 */
package com.meta.box.ui.accountsetting

import app.account.AccountDeleteHandler
import app.account.AccountSettingViewModel
import app.account.AccountSwitchAdapter
import app.account.AccountSwitchFragmentArgs
import app.account.AccountSwitchBackCallback
import app.account.AccountSwitchEditClick
import app.account.AccountSwitchItemClickListener
import app.account.AccountSwitchListHandler
import app.account.AccountSwitchUserInfoCallback
import app.account.AccountSwitchViewModel
import app.account.GuestModeRefreshHandler
import app.account.LoginEvents
import app.account.SwitchAccountClickHandler
import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseFragment
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.SwitchObserver
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setDebouncedItemClick
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import app.viewbinding.FragmentAccountSwitchBinding
import app.viewbinding.UserAvatarBinding
import app.kv.MetaKVStore
import logging.Logger2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewbinding.property.FragmentViewBindingProperty

class AccountSwitchFragment : BaseFragment(), LifecycleObserver {

    val viewModel by viewModel<AccountSwitchViewModel>()
    val interactor by inject<AccountInteractor>()
    val loginViewModel by viewModel<AccountSettingViewModel>()
    val navArgs by navArgs<AccountSwitchFragmentArgs>()
    override val binding: FragmentAccountSwitchBinding by FragmentViewBindingProperty(this) {
        FragmentAccountSwitchBinding.bind(layoutInflater.inflate(R.layout.fragment_account_switch, null, false))
    }
    val accountService by inject<MetaKVStore>()
    /**
     * Recreated on every initView call, so each new view gets a fresh adapter bound to the current
     * context.
     */
    lateinit var mAdapter: AccountSwitchAdapter
    lateinit var footerBinding: UserAvatarBinding

    /**
     * Restored from saved state in onViewCreated; while true, the footer is hidden.
     */
    var editMode = false

    override fun getPageName(): String = "切换账号"

    override fun initView() {
        mAdapter = AccountSwitchAdapter(Glide.with(requireContext()), interactor)
        binding.rvList.adapter = mAdapter

        val footer =
            UserAvatarBinding.bind(layoutInflater.inflate(R.layout.view_account_switch_footer, null, false))
        footerBinding = footer
        mAdapter.addFooterView(footer.root, -1, 1)

        // Tied to the view lifecycle, so the callback is removed when the view is destroyed and
        // re-added with the next view.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, onBackPressed = AccountSwitchBackCallback(this))
        // Goes through the dispatcher instead of calling goBack directly, so the close button
        // takes the same route as a system back press.
        binding.ivClose.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.tvManager.setClickListener(AccountSwitchEditClick(this))
        mAdapter.setDebouncedItemClick(AccountSwitchItemClickListener(this))
        mAdapter.onAccountSwitch = AccountSwitchUserInfoCallback(this)
        mAdapter.onDeleteClick = AccountDeleteHandler(this)
        footerBinding.root.setClickListener(SwitchAccountClickHandler(this))

        viewModel.accounts.observe(viewLifecycleOwner, Observer(AccountSwitchListHandler(this)))
        interactor.userInfoData.observe(viewLifecycleOwner, Observer(GuestModeRefreshHandler(this)))
    }

    override fun loadFirstData() {

    }

    // Removes a non-current account from local storage and from the list.
    fun removeAccount(info: MetaUserInfo) {
        // The current account is never removed, and this check runs before local storage is
        // touched.
        if (mAdapter.isCurrentAccount(info.uuid)) {
            return
        }

        // Storage is cleared first; the list checks below only decide whether a visible row also
        // has to go.
        viewModel.metaKV.localAccountKV.removeUser(info.uuid)
        val data = mAdapter.data
        if (data.isEmpty()) {
            return
        }

        val index = data.indexOfFirst { it.uuid == info.uuid }
        if (index < 0) {
            return
        }
        mAdapter.removeAt(index)
    }

    fun goBack() {
        Logger2.debug("Switch-Account goBack editMode:$editMode")
        // While editing, back only leaves edit mode and updates the adapter; a second back press
        // pops the screen.
        if (editMode) {
            toggleEditMode(false, true)
            return
        }
        findNavController().popBackStack()
    }

    fun toggleEditMode(value: Boolean, notifyAdapterChange: Boolean) {
        Logger2.debug("Switch-Account toggleEditMode editMode:$value notify:$notifyAdapterChange")
        editMode = value
        if (value) {
            binding.tvManager.text = "完成"
            footerBinding.root.setVisibilityAnimatedPartial(false)
        } else {
            binding.tvManager.text = "管理"
            footerBinding.root.setVisibilityAnimatedPartial(true)
        }
        // Rebinds only when asked and when the adapter's flag actually differs. The header row is
        // left out of the range: with a header and itemCount 5, rows 0 to 3 are rebound. The
        // payload lets the adapter do a partial bind instead of a full one.
        if (notifyAdapterChange && mAdapter.editMode != value) {
            mAdapter.editMode = value
            val headerItemCount = if (mAdapter.hasHeaderLayout()) 1 else 0
            mAdapter.notifyItemRangeChanged(
                0,
                mAdapter.itemCount - headerItemCount,
                "editModeChanged"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracked in onCreate, so it fires once per fragment instance, not again each time the
        // view is recreated.
        EventTracker.trackWithPairs(
            EventCatalog.ACCOUNT_SWITCH_SHOW,
            "source" to navArgs.source.value.toString(),
            "status" to LoginEvents.getLoginStatus(),
        )
    }

    override fun onDestroyView() {
        Logger2.debug("Switch-Account onDestroyView")

        // Clearing the data and detaching the adapter before super releases the view's hold on it;
        // initView attaches a new adapter when the view comes back.
        mAdapter.setList(null)
        binding.rvList.adapter = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The same key is read back in onViewCreated.
        outState.putBoolean("KEY_CURRENT_EDIT_MODE", editMode)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only set on recreation; on a first launch editMode keeps its false default.
        if (savedInstanceState != null) {
            editMode = savedInstanceState.getBoolean("KEY_CURRENT_EDIT_MODE", editMode)
        }
        super.onViewCreated(view, savedInstanceState)
    }

}
