/*
 * Holds typed references to the views of the appraise2 layout, so callers reach each view through
 * a field instead of looking it up by id. The inflate methods build the view tree and pass its
 * root to bind. bind resolves every required id in a fixed order, then either returns a filled
 * binding or throws an error naming the first id it could not find. Every field is final and is
 * set once in the constructor.
 */
package app.viewbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.RatingView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class AppraiseBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText etAppraise;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivGameIcon;

    @NonNull
    public final LoadingView loading;

    @NonNull
    public final RatingView rating;

    @NonNull
    public final TextView tvAppraiseDesc;

    @NonNull
    public final TextView tvGameName;

    @NonNull
    public final TextView tvPublish;

    /** The same view as etAppraise; some callers name it etContent. */
    @NonNull
    public final EditText etContent;

    /** The same view as rating; some callers name it ratingBar. */
    @NonNull
    public final RatingView ratingBar;

    public AppraiseBinding2(@NonNull ConstraintLayout rootView, @NonNull EditText etAppraise,
            @NonNull ImageView ivClose, @NonNull ImageView ivGameIcon,
            @NonNull LoadingView loading, @NonNull RatingView rating,
            @NonNull TextView tvAppraiseDesc, @NonNull TextView tvGameName,
            @NonNull TextView tvPublish) {
        this.rootView = rootView;
        this.etAppraise = etAppraise;
        this.ivClose = ivClose;
        this.ivGameIcon = ivGameIcon;
        this.loading = loading;
        this.rating = rating;
        this.tvAppraiseDesc = tvAppraiseDesc;
        this.tvGameName = tvGameName;
        this.tvPublish = tvPublish;
        // The aliases are copied from the fields assigned just above, so etContent is always the
        // same object as etAppraise, and ratingBar is always the same object as rating.
        this.etContent = this.etAppraise;
        this.ratingBar = this.rating;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * The cast of rootView to ConstraintLayout happens only after all nine lookups succeed. A root
     * of another type that contains every id therefore fails with ClassCastException rather than
     * with the missing-view error.
     */
    @NonNull
    public static AppraiseBinding2 bind(@NonNull View rootView) {
        // id holds the view last looked up, reported if that view is missing.
        int id;
        // Each failed lookup breaks out of this block with id still holding the view it was
        // seeking. Only a complete set of views reaches the return inside the block.
        missingId: {
            // clRoot must exist under rootView for bind to succeed, even though no field of the
            // binding receives it.
            id = R.id.clRoot;
            ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
            if (clRoot == null) {
                break missingId;
            }

            id = R.id.etAppraise;
            EditText etAppraise = ViewBindings.findChildViewById(rootView, id);
            if (etAppraise == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivGameIcon;
            ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivGameIcon == null) {
                break missingId;
            }

            id = R.id.loading;
            LoadingView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.rating;
            RatingView rating = ViewBindings.findChildViewById(rootView, id);
            if (rating == null) {
                break missingId;
            }

            id = R.id.tvAppraiseDesc;
            TextView tvAppraiseDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvAppraiseDesc == null) {
                break missingId;
            }

            id = R.id.tvGameName;
            TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
            if (tvGameName == null) {
                break missingId;
            }

            id = R.id.tvPublish;
            TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
            if (tvPublish == null) {
                break missingId;
            }

            return new AppraiseBinding2((ConstraintLayout) rootView, etAppraise, ivClose,
                    ivGameIcon, loading, rating, tvAppraiseDesc, tvGameName, tvPublish);
        }
        // Reached only after a break. getResourceName turns the stored id into its full resource
        // name, so a missing tvPublish yields a message ending in ":id/tvPublish".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static AppraiseBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppraiseBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params for the root.
    // Attaching separately means bind always receives the inflated root, because an attaching
    // inflate would return the parent instead.
    View root = inflater.inflate(R.layout.appraise2, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
