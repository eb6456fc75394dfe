/*
 * Shows an invite list whose mode comes from the navigation "type" argument, where only "FRIEND"
 * selects friend mode. initView sets up the empty state, paging through the adapter's load-more
 * module, clicks on each row's tvHandle view, and three observers on the shared ViewModel.
 * loadFirstData then asks that ViewModel to refresh with the same friend flag, and the observers
 * carry the results back into the screen.
 */
package com.meta.box.ui.editor.photo.invite

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseFragment
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.interactor.RalviLiaInteractor
import app.solsanex.SolsaNexAdapter
import app.solsanex.ShareViewModel
import app.solsanex.ParentDialogDismisser
import app.solsanex.ShowMessageToast
import app.solsanex.SolsaNexListHandler
import app.multigame.ItemChildClickListener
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

    private val navArgs: SolsaNexFragmentArgs by navArgs()

    /**
     * Lazy so that Glide.with(this) is first called from initView, once the fragment is attached,
     * rather than while the fragment is being constructed.
     */
    val adapter by lazy { SolsaNexAdapter(Glide.with(this)) }
    val viewModel: ShareViewModel by viewModel()
    val interactorLazy: Lazy<RalviLiaInteractor> = inject()

    companion object {

        // Writes the mode under the "type" key; isFriendInvite compares the type it reads from
        // navArgs with "FRIEND" exactly, so any other value, such as "friend", gives the
        // non-friend mode.
        fun newInstance(type: String) = SolsaNexFragment().apply {
            arguments = Bundle().apply {
                putString("type", type)
            }
        }
    }

    private val isFriendInvite: Boolean
        get() = navArgs.type == "FRIEND"

    override fun initView() {
        Glide.with(requireContext()).load("https://cdn.example/1682416148623_413.png").into(binding.ivEmpty)
        // The empty text follows the mode: friend mode gets its own hint and every other mode gets
        // the generic no-data string.
        binding.tvEmpty.text = getString(if (isFriendInvite) R.string.family_invite_friend_empty else R.string.no_data)

        adapter.apply {
            // Load-more stays on in both modes; EndLoadMoreView is the footer the adapter shows
            // while paging.
            loadMoreModule.let {
                it.isEnableLoadMore = true
                it.loadMoreView = EndLoadMoreView()
                // Later pages come from the server's match list; the friend list loads whole.
                it.setOnLoadMoreListener { viewModel.loadMore() }
            }
            addChildClickViewIds(R.id.tvHandle)
            setOnItemChildClickListener(ItemChildClickListener(this@SolsaNexFragment, 1))
        }
        binding.rvInvite.adapter = adapter

        // Observers are tied to viewLifecycleOwner, so each is removed when the view is destroyed
        // and is added again on the next initView without being registered twice.
        viewModel.shareLiveData.observe(viewLifecycleOwner, Observer(SolsaNexListHandler(this)))
        viewModel.copyResultLiveData.observe(viewLifecycleOwner, Observer(ParentDialogDismisser(this)))
        viewModel.toastMessageLiveData.observe(viewLifecycleOwner, Observer(ShowMessageToast(this)))
    }

    override fun loadFirstData() {
        // The same flag that picked the empty text is passed here, so the first load and the empty
        // state use the same mode.
        viewModel.refresh(isFriendInvite)
    }
}
