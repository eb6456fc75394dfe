/*
 * Builds a feedback screen: a page-show event carrying the navigation args, a two-column grid of
 * feedback types, a horizontal attachment strip, click handlers and five LiveData observers, all
 * set up in initView. Data moves one way. FeedbackViewModel exposes LiveData, and small observer
 * and action objects receive the fragment or the view model to update the views or change state.
 * loadFirstData starts two loads in the view model's scope and resets the attachment list.
 */
package com.meta.box.ui.feedback

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseFragment
import com.meta.box.R
import com.meta.box.data.model.feedback.FeedbackAttachment
import app.viewbinding.FeedbackBinding as FragmentFeedbackBinding
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setDebouncedItemClick
import app.ui.RightSpacingDecoration
import app.feedback.AttachmentAdapter
import app.feedback.AttachmentListObserver
import app.feedback.AttachmentPreviewAction
import app.feedback.DeleteAttachmentRef
import app.feedback.FeedbackFragmentArgs
import app.feedback.FeedbackTypeAdapter
import app.feedback.FeedbackViewModel
import app.feedback.GroupInfoObserver
import app.feedback.LoadFeedbackGroupInfo
import app.feedback.LoadFeedbackItems
import app.feedback.NavigateBackAction
import app.feedback.PageListObserver
import app.feedback.ResultObserver
import app.feedback.SubmitClickAction
import app.feedback.SubmitEnableObserver
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.share.DialogItemClickListener
import app.viewbinding.property.FragmentViewBindingProperty

class FeedbackFragment : BaseFragment() {

    /**
     * Inflates with a null parent and attach false, so the layout is bound directly without a
     * container.
     */
    private val bindingDelegate = FragmentViewBindingProperty(this) {
        FragmentFeedbackBinding.bind(layoutInflater.inflate(R.layout.fragment_feedback, null, false))
    }
    override val binding by bindingDelegate

    override fun getPageName(): String {
        return "意见反馈"
    }

    val args: FeedbackFragmentArgs by navArgs()

    internal val optionAdapter by lazy { FeedbackTypeAdapter() }
    val attachmentAdapter by lazy { AttachmentAdapter() }
    val viewModel by viewModel<FeedbackViewModel>()
    override fun initView() {
        EventTracker.trackWithBuilder(EventCatalog.FEEDBACK_PAGE_SHOW) {
            // orEmpty sends absent game id or source as empty strings rather than null.
            put("gameid", args.gameId.orEmpty())
            put("source", args.source.orEmpty())
        }
        binding.typeList.adapter = optionAdapter
        binding.typeList.layoutManager =
            GridLayoutManager(requireContext(), 2)
        binding.imageList.addItemDecoration(RightSpacingDecoration())
        binding.imageList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.imageList.adapter = attachmentAdapter
        // Without LinkMovementMethod, ClickableSpans in this text would not receive taps.
        binding.qqGroupDesc.movementMethod = LinkMovementMethod()

        binding.titleBar.setOnBackClickedListener(NavigateBackAction(this))
        optionAdapter.setOnItemClickListener(DialogItemClickListener(this, 1))
        attachmentAdapter.setDebouncedItemClick(AttachmentPreviewAction(this))
        attachmentAdapter.onItemClick = DeleteAttachmentRef(viewModel)

        binding.tvFeedbackSubmit.setClickListener(SubmitClickAction(this))

        // Bound to viewLifecycleOwner so observers detach when the view is destroyed and are not
        // stacked when the view is recreated.
        viewModel.feedbackTypes.observe(viewLifecycleOwner, Observer(PageListObserver(this)))
        viewModel.selectedType.observe(viewLifecycleOwner, Observer(SubmitEnableObserver(this)))
        viewModel.attachments.observe(viewLifecycleOwner, Observer(AttachmentListObserver(this)))
        viewModel.submitResult.observe(viewLifecycleOwner, Observer(ResultObserver(this)))
        viewModel.groupInfo.observe(viewLifecycleOwner, Observer(GroupInfoObserver(this)))
    }

    override fun loadFirstData() {
        // Runs in viewModelScope, so the load outlives the fragment's view and may finish in
        // either order relative to the group-info load.
        viewModel.viewModelScope.launch { LoadFeedbackItems(viewModel)() }
        // Replaces the attachment list with a new empty list, which AttachmentListObserver then
        // receives.
        viewModel.attachments.value = ArrayList<FeedbackAttachment>()
        viewModel.viewModelScope.launch { LoadFeedbackGroupInfo(viewModel)() }
    }

    /**
     * Wraps a callback as a clickable text span that can be placed in text such as qqGroupDesc.
     */
    class LinkClickSpan(private val onClickCallback: () -> Unit) : ClickableSpan() {
        override fun onClick(widget: View) {
            onClickCallback()
        }

        /**
         * Skips super, so ClickableSpan's default link colour is not applied and only the
         * underline is turned off.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }
}
