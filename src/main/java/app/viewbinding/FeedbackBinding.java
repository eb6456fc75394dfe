/*
 * Binds the views of the feedback screen, a FrameLayout-rooted layout with a title bar, a type
 * list, a description field, an image list, a contact field, a submit text, a loading view and
 * several dividers. inflate creates the feedback layout and passes its root to bind. bind looks up
 * each required id in a fixed order and throws a NullPointerException naming the first one
 * missing. The constructor stores the views it is given and also exposes four of them under a
 * second field name, so both names point at one object; callers keep the binding to reach the
 * views.
 */
package app.viewbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.ui.view.FocusableScrollView;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.TitleBarLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.meta.box.R;
public final class FeedbackBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final EditText contactInput;

    @NonNull
    public final EditText feedbackInput;

    @NonNull
    public final Group detailGroup;

    @NonNull
    public final RecyclerView imageList;

    @NonNull
    public final RecyclerView typeList;

    @NonNull
    public final TitleBarLayout titleBar;

    @NonNull
    public final TextView qqGroupDesc;

    @NonNull
    public final TextView tvFeedbackSubmit;

    @NonNull
    public final View contactSubmitDivider;

    @NonNull
    public final View descContactDivider;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View typeDescDivider;

    /** The same view as qqGroupDesc; some callers name it tvFeedbackQqGroupDesc. */
    @NonNull
    public final TextView tvFeedbackQqGroupDesc;

    /** The same view as contactInput; some callers name it etContact. */
    @NonNull
    public final EditText etContact;

    /** The same view as feedbackInput; some callers name it etDesc. */
    @NonNull
    public final EditText etDesc;

    /** The same view as tvFeedbackSubmit; some callers name it btnSubmit. */
    @NonNull
    public final TextView btnSubmit;

    /**
     * Only fourteen views are passed in; the four alias fields are not parameters but are copied
     * from their partners at the end, so a caller cannot give an alias a different view from its
     * partner.
     */
    public FeedbackBinding(@NonNull FrameLayout rootView, @NonNull EditText contactInput,
            @NonNull EditText feedbackInput, @NonNull Group detailGroup, @NonNull RecyclerView imageList,
            @NonNull RecyclerView typeList, @NonNull TitleBarLayout titleBar, @NonNull TextView qqGroupDesc,
            @NonNull TextView tvFeedbackSubmit, @NonNull View contactSubmitDivider, @NonNull View descContactDivider,
            @NonNull LoadingView loadingView, @NonNull View topDivider, @NonNull View typeDescDivider) {
        this.rootView = rootView;
        this.contactInput = contactInput;
        this.feedbackInput = feedbackInput;
        this.detailGroup = detailGroup;
        this.imageList = imageList;
        this.typeList = typeList;
        this.titleBar = titleBar;
        this.qqGroupDesc = qqGroupDesc;
        this.tvFeedbackSubmit = tvFeedbackSubmit;
        this.contactSubmitDivider = contactSubmitDivider;
        this.descContactDivider = descContactDivider;
        this.loadingView = loadingView;
        this.topDivider = topDivider;
        this.typeDescDivider = typeDescDivider;
        // The aliases read the fields just set above, so each pair holds the same reference: text
        // typed into etDesc is the text of feedbackInput, and a listener set on btnSubmit is set
        // on tvFeedbackSubmit.
        this.tvFeedbackQqGroupDesc = this.qqGroupDesc;
        this.etContact = this.contactInput;
        this.etDesc = this.feedbackInput;
        this.btnSubmit = this.tvFeedbackSubmit;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * rootView must be a FrameLayout for the cast at the end and must contain all seventeen ids
     * checked below. These include cl_content, sv_scroll_container, tv_contact_label and
     * tv_feedback_type_label, which have to exist for bind to succeed even though the constructor
     * takes no argument for them.
     */
    @NonNull
    public static FeedbackBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // A failed lookup breaks out of the block with id still naming that view, and later
        // lookups are skipped, so only the first missing id is reported. If et_contact is absent,
        // cl_content has already passed, and the message names et_contact while et_feedback_desc
        // is never searched.
        missingId: {
            id = R.id.cl_content;
            // findChildViewById is generic, so the assignment casts the found view; a view of the
            // wrong class under this id throws ClassCastException instead of taking the missing-id
            // path.
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.et_contact;
            EditText contactInput = ViewBindings.findChildViewById(rootView, id);
            if (contactInput == null) {
                break missingId;
            }

            id = R.id.et_feedback_desc;
            EditText feedbackInput = ViewBindings.findChildViewById(rootView, id);
            if (feedbackInput == null) {
                break missingId;
            }

            id = R.id.feedback_detail_group;
            Group detailGroup = ViewBindings.findChildViewById(rootView, id);
            if (detailGroup == null) {
                break missingId;
            }

            id = R.id.rv_feedback_img_list;
            RecyclerView imageList = ViewBindings.findChildViewById(rootView, id);
            if (imageList == null) {
                break missingId;
            }

            id = R.id.rv_feedback_type_list;
            RecyclerView typeList = ViewBindings.findChildViewById(rootView, id);
            if (typeList == null) {
                break missingId;
            }

            id = R.id.sv_scroll_container;
            // The view under sv_scroll_container must be a FocusableScrollView for this assignment
            // to succeed.
            FocusableScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
            if (svContainer == null) {
                break missingId;
            }

            id = R.id.tbl_title_bar;
            TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_contact_label;
            TextView tvContactLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvContactLabel == null) {
                break missingId;
            }

            id = R.id.tv_feedback_qq_group_desc;
            TextView qqGroupDesc = ViewBindings.findChildViewById(rootView, id);
            if (qqGroupDesc == null) {
                break missingId;
            }

            id = R.id.tv_feedback_submit;
            TextView tvFeedbackSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedbackSubmit == null) {
                break missingId;
            }

            id = R.id.tv_feedback_type_label;
            TextView tvFeedbackTypeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedbackTypeLabel == null) {
                break missingId;
            }

            id = R.id.v_contact_submit_divider;
            View contactSubmitDivider = ViewBindings.findChildViewById(rootView, id);
            if (contactSubmitDivider == null) {
                break missingId;
            }

            id = R.id.v_desc_contact_divider;
            View descContactDivider = ViewBindings.findChildViewById(rootView, id);
            if (descContactDivider == null) {
                break missingId;
            }

            id = R.id.v_loading;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.v_top_divider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            id = R.id.v_type_desc_divider;
            View typeDescDivider = ViewBindings.findChildViewById(rootView, id);
            if (typeDescDivider == null) {
                break missingId;
            }

            return new FeedbackBinding((FrameLayout) rootView, contactInput, feedbackInput, detailGroup, imageList,
                    typeList, titleBar, qqGroupDesc, tvFeedbackSubmit, contactSubmitDivider, descContactDivider, loadingView,
                    topDivider, typeDescDivider);
        }
        // The message is built only on failure, after the block ends; getResourceName turns the id
        // into its full resource name for it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  /**
   * Inflates with no parent, so the root takes no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, because inflating with attach set to true would
    // return parent instead of the new root and bind would then search the wrong view. A non-null
    // parent still supplies layout parameters for root, and the addView below does the attaching
    // when asked.
    View root = inflater.inflate(R.layout.feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind performs the id checks, so an inflated layout that lacks a required view throws here.
    return bind(root);
  }
}
