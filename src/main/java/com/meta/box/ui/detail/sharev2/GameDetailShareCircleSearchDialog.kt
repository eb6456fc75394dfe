/*
 * Runs a non-cancellable search dialog for picking a circle while sharing from game detail. It
 * swaps a history page and a result page as child fragments in one container. Typed text goes to
 * the view model's keyword, and submissions go to CircleSearchListener. The view model's page
 * value drives the switch to results. Back presses step from results to history before closing,
 * and CircleSelectedCallback observes the view model's result callback.
 */
package com.meta.box.ui.detail.sharev2

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseDialogFragment
import com.meta.box.R
import app.viewbinding.DialogGameDetailShareCircleSearchBinding
import com.meta.box.util.extension.setClickListener
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.share.SearchDefaultFragment
import app.share.CircleSearchListener
import app.share.CircleSelectedCallback
import app.share.ShareCircleSearchResultFragment
import app.share.GameDetailShareCircleSearchViewModel
import app.viewbinding.property.FragmentViewBindingProperty

class GameDetailShareCircleSearchDialog : BaseDialogFragment() {

    override val binding by FragmentViewBindingProperty(this) {
        DialogGameDetailShareCircleSearchBinding.bind(
            layoutInflater.inflate(R.layout.dialog_game_detail_share_circle_search, null, false)
        )
    }

    val viewModel by viewModel<GameDetailShareCircleSearchViewModel>()

    /**
     * Wall-clock milliseconds of the latest page emission from the view model.
     */
    var timestamp = 0L

    /**
     * Neither back nor an outside touch closes the dialog by default; back is handled by
     * CircleSearchBackCallback instead.
     */
    override fun isCancelable2() = false

    override fun isCanceledOnTouchOutside() = false

    override fun onFirstCreated() {}

    override fun bindViews() {
        val mCircleSearchBackCallback = CircleSearchBackCallback()
        // Registering with this dialog as lifecycle owner ties the callback's activity to the
        // dialog's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this, mCircleSearchBackCallback)
        val root = binding.root
        // Fixes the dialog at 80% of screen height, e.g. 2000 px tall gives 1600 px.
        root.layoutParams.height = (requireContext().resources.displayMetrics.heightPixels * 0.8).toInt()
        binding.searchView.searchHint = getString(R.string.game_detail_game_cycle_search_hint)
        binding.ivClose.setClickListener {
            dismissAllowingStateLoss()
        }
        // A new CircleSearchListener is built for every search; clearing the field resets to the
        // history page.
        binding.searchView.setAllListeners(
            onSearch = { it, byEditor ->
                CircleSearchListener(this)(it, byEditor)
                binding.searchView.clearFocus()
            },
            onClear = {
                showHistoryPage()
            },
            onSearchClick = {
                binding.searchView.clearFocus()
            },
            onTextChanged = { s ->
                viewModel.searchKeyword = s
            }
        )

        viewLifecycleOwner.lifecycleScope.launch {
            showHistoryPage()
        }

        viewModel.results.observe(viewLifecycleOwner) {
            binding.searchView.clearFocus()
        }

        viewModel.page.observe(viewLifecycleOwner) {
            timestamp = System.currentTimeMillis()
            // Only page 3 shows results; showHistoryPage sets page 1, and other values just
            // refresh the timestamp.
            if (it == 3) showResultPage()
        }

        viewModel.resultCallback.observe(viewLifecycleOwner, CircleSelectedCallback(this))
    }

    /**
     * Clears text and keyword before setting page 1, then removes the related page and hides
     * results.
     */
    private fun showHistoryPage() {
        binding.searchView.clearText()
        viewModel.searchKeyword = ""
        viewModel.updatePage(1)
        childFragmentManager.commit(allowStateLoss = true) {
            val historyPage = childFragmentManager.findFragmentByTag("history")
            val relatedPage = childFragmentManager.findFragmentByTag("relate")
            relatedPage?.let {
                remove(it)
            }
            val resultPage = childFragmentManager.findFragmentByTag("result")
            resultPage?.let {
                hide(it)
            }
            // Reuse the existing history page, otherwise create a new one
            if (historyPage == null || show(historyPage) == null) {
                // replace drops every fragment in the container, including a hidden result page.
                replace(R.id.fragment_container, SearchDefaultFragment(), "history")
            }
        }
    }

    private fun showResultPage() {
        // Uses add rather than replace so the hidden history page survives and can be shown again.
        childFragmentManager.commit(allowStateLoss = true) {
            childFragmentManager.findFragmentByTag("relate")?.let { remove(it) }
            childFragmentManager.findFragmentByTag("history")?.let { hide(it) }
            childFragmentManager.findFragmentByTag("result")?.let { show(it) }
                ?: add(R.id.fragment_container, ShareCircleSearchResultFragment(), "result")
        }
    }

    override fun onDestroyView() {
        // Listeners are detached before the view is torn down, so the search view stops calling
        // back into the dialog.
        binding.searchView.clearListeners()
        super.onDestroyView()
    }

    private inner class CircleSearchBackCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back from visible results returns to history; from anywhere else it closes the
            // dialog.
            if (childFragmentManager.findFragmentByTag("result")?.isVisible == true) {
                showHistoryPage()
            } else {
                dismissAllowingStateLoss()
            }
        }
    }

    companion object
}
