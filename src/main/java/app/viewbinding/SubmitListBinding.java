/*
 * Binds the submit-list layout inflated from R.layout.submit_list: an Epoxy RecyclerView with skip
 * and submit TextViews on a ConstraintLayout root. bind checks six children by ID in a fixed order
 * and throws a NullPointerException naming the first one not found. It keeps three of the six.
 * inflate creates the view unattached, optionally adds it to a parent, and then binds it.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.meta.box.R;
import com.meta.box.ui.view.StatusBarPlaceHolderView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class SubmitListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EpoxyRecyclerView rvList;
    @NonNull
    public final TextView tvSkip;
    @NonNull
    public final TextView tvSubmit;

    public SubmitListBinding(@NonNull ConstraintLayout rootView, @NonNull EpoxyRecyclerView rvList,
            @NonNull TextView tvSkip, @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.rvList = rvList;
        this.tvSkip = tvSkip;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SubmitListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The two header images and the status bar placeholder are required for bind to
            // succeed but are not stored in the binding.
            id = R.id.iv_head_avatar;
            ImageView ivHeadAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivHeadAvatar == null) {
                break missingId;
            }

            id = R.id.iv_head_text;
            ImageView ivHeadText = ViewBindings.findChildViewById(rootView, id);
            if (ivHeadText == null) {
                break missingId;
            }

            id = R.id.rv_list;
            // Typed as EpoxyRecyclerView; a plain RecyclerView with this ID would fail the
            // assignment with ClassCastException.
            EpoxyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.status_bar_place_holder_view;
            StatusBarPlaceHolderView statusBarPlaceHolderView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarPlaceHolderView == null) {
                break missingId;
            }

            id = R.id.tv_skip;
            TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
            if (tvSkip == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            // Reached only after all six lookups return non-null.
            return new SubmitListBinding((ConstraintLayout) rootView, rvList, tvSkip, tvSubmit);
        }
        // If, say, tv_submit is the only missing view, id still equals R.id.tv_submit here and the
        // message ends with "id/tv_submit".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static SubmitListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no generated layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmitListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.submit_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
