/*
 * Binds the download_progress layout: it either inflates that layout or takes an existing root,
 * then resolves nine child views by ID and keeps seven of them in fields. Both inflate overloads
 * end in bind, so every path to an instance runs the same lookups and can throw the same
 * missing-view exception. The lookups run in a fixed order and stop at the first absent ID. The
 * card view cv and the image ivMore are required but not stored. The root must be a
 * ConstraintLayout, which the cast checks only once every child has been found.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.meta.box.ui.view.SweepLoadingView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.meta.box.R;
public final class DownloadProgressBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final SweepLoadingView loadingSave;

    @NonNull
    public final LottieAnimationView lottieDownload;

    @NonNull
    public final RelativeLayout rlDownload;

    @NonNull
    public final TextView tvGameName;

    @NonNull
    public final TextView tvSize;

    @NonNull
    public final View vBottomGradient;

    public DownloadProgressBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
            @NonNull SweepLoadingView loadingSave, @NonNull LottieAnimationView lottieDownload,
            @NonNull RelativeLayout rlDownload, @NonNull TextView tvGameName,
            @NonNull TextView tvSize, @NonNull View vBottomGradient) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.loadingSave = loadingSave;
        this.lottieDownload = lottieDownload;
        this.rlDownload = rlDownload;
        this.tvGameName = tvGameName;
        this.tvSize = tvSize;
        this.vBottomGradient = vBottomGradient;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadProgressBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing ID is reported.
        int id;
        missingId: {
            // cv is only checked for presence; no field or constructor argument holds it.
            id = R.id.cv;
            CardView cv = ViewBindings.findChildViewById(rootView, id);
            if (cv == null) {
                break missingId;
            }

            // The field ivIcon is filled from the view whose ID is iv, so a layout search for
            // ivIcon will not find it.
            id = R.id.iv;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // ivMore, like cv, must exist for bind to succeed but is not kept.
            id = R.id.ivMore;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.loadingSave;
            SweepLoadingView loadingSave = ViewBindings.findChildViewById(rootView, id);
            if (loadingSave == null) {
                break missingId;
            }

            id = R.id.lottieDownload;
            LottieAnimationView lottieDownload = ViewBindings.findChildViewById(rootView, id);
            if (lottieDownload == null) {
                break missingId;
            }

            id = R.id.rlDownload;
            RelativeLayout rlDownload = ViewBindings.findChildViewById(rootView, id);
            if (rlDownload == null) {
                break missingId;
            }

            // tvGameName comes from the snake_case ID tv_game_name, unlike the other IDs in this
            // method.
            id = R.id.tv_game_name;
            TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
            if (tvGameName == null) {
                break missingId;
            }

            id = R.id.tvSize;
            TextView tvSize = ViewBindings.findChildViewById(rootView, id);
            if (tvSize == null) {
                break missingId;
            }

            // Typed as plain View, so any view class carrying this ID satisfies the lookup.
            id = R.id.vBottomGradient;
            View vBottomGradient = ViewBindings.findChildViewById(rootView, id);
            if (vBottomGradient == null) {
                break missingId;
            }

            return new DownloadProgressBinding((ConstraintLayout) rootView, ivIcon, loadingSave,
                    lottieDownload, rlDownload, tvGameName, tvSize, vBottomGradient);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static DownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false, so a given parent only supplies layout params here; the
    // actual attaching happens below, and only when it is asked for.
    View root = inflater.inflate(R.layout.download_progress, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; a null parent makes this call throw
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attaching, so if a lookup fails the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }
}
