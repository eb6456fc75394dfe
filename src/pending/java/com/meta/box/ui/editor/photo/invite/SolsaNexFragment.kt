package com.meta.box.ui.editor.photo.invite

import android.os.Bundle
import android.widget.Toast
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseFragment
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.interactor.RalviLiaInteractor
import app.solsanex.SolsaNexAdapter
import solsanex.GameAppraiseFragment
import app.solsanex.ShareViewModel
import app.ui.EndLoadMoreView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewbinding.property.FragmentViewBindingProperty
import app.viewbinding.InviteListBinding

class SolsaNexFragment : BaseFragment() {
    override fun getPageName(): String = "家庭合影-邀请页面"

    override val binding: InviteListBinding by FragmentViewBindingProperty(this) {
        InviteListBinding.bind(layoutInflater.inflate(R.layout.fragment_family_invite, null, false))
    }

    private val navArgs: GameAppraiseFragment by navArgs()

    val adapter by lazy { SolsaNexAdapter(Glide.with(this)) }
    val viewModel: ShareViewModel by viewModel()
    private val interactor: RalviLiaInteractor by inject()

    companion object {

        // The "type" argument is what isFriendInvite reads, so pass "FRIEND" here for the friend
        // invite list.
        fun newInstance(type: String) = SolsaNexFragment().apply {
            arguments = Bundle().apply {
                putString("type", type)
            }
        }
    }

    /**
     * Only the exact value "FRIEND" selects the friend list and its empty text; any other type
     * uses the default list.
     */
    private val isFriendInvite: Boolean
        get() = navArgs.type == "FRIEND"

    override fun initView() {
        Glide.with(requireContext()).load("https://cdn.example/1682416148623_413.png").into(binding.ivEmpty)
        binding.tvEmpty.text = getString(if (isFriendInvite) R.string.family_invite_friend_empty else R.string.no_data)

        adapter.apply {
            loadMoreModule.let {
                it.isEnableLoadMore = true
                it.loadMoreView = EndLoadMoreView()
                // Passes the same flag as refresh so later pages come from the same list.
                it.setOnLoadMoreListener { viewModel.loadMore(isFriendInvite) }
            }
            addChildClickViewIds(R.id.tvHandle)
            setOnItemChildClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as? SolsaNexItemInfo ?: return@setOnItemChildClickListener
                // Prefers the invite's own type over the record's; a click is ignored when the
                // item has another type, neither source has a type, or the user info is missing.
                val inviteType = item.solsaNexInfo?.inviteType ?: item.solsaNexStatusInfo?.inviteRecord?.inviteType ?: return@setOnItemChildClickListener
                viewModel.onInviteStateOperatorClick(
                    inviteType,
                    item.solsaNexInfo?.userInfo ?: return@setOnItemChildClickListener,
                    item
                )
            }
        }
        binding.rvInvite.adapter = adapter

        viewModel.shareLiveData.observe(viewLifecycleOwner) {
            // Each emission replaces the whole list rather than appending.
            adapter.setList(it)
        }
        viewModel.copyResultLiveData.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
        viewModel.toastMessageLiveData.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
    }

    override fun loadFirstData() {
        // The first page loads with the same flag that load-more uses.
        viewModel.refresh(isFriendInvite)
    }
}
