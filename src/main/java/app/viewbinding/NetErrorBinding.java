/*
 * Binds a network error and loading layout with two animation views, a container, description,
 * loading and retry texts. bind looks up six child ids in order and, when all are found, builds
 * the binding. It keeps the root as a plain View with no cast, so any root type is accepted.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.meta.box.R;

public final class NetErrorBinding implements ViewBinding {
  /**
   * Kept as View rather than a layout class, so bind performs no root cast and a wrong root type
   * cannot cause ClassCastException.
   */
  @NonNull
  public final View rootView;

  /**
   * Lottie animation view found by id ivError; the lookup assignment requires that view to be a
   * LottieAnimationView.
   */
  @NonNull
  public final LottieAnimationView ivError;

  @NonNull
  public final LinearLayout llNetError;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvRetry;

  /**
   * Two LottieAnimationViews and three TextViews share types, so argument order matters: error
   * before loading, and description, loading, retry for the texts.
   */
  public NetErrorBinding(@NonNull View rootView, @NonNull LottieAnimationView ivError,
      @NonNull LinearLayout llNetError, @NonNull LottieAnimationView lottieLoading,
      @NonNull TextView tvDes, @NonNull TextView tvLoading, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.ivError = ivError;
    this.llNetError = llNetError;
    this.lottieLoading = lottieLoading;
    this.tvDes = tvDes;
    this.tvLoading = tvLoading;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The only possible failure is a missing child, reported as NullPointerException naming the
   * first absent id.
   */
  @NonNull
  public static NetErrorBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.ivError;
      LottieAnimationView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.ll_net_error;
      LinearLayout llNetError = ViewBindings.findChildViewById(rootView, id);
      if (llNetError == null) {
        break missingId;
      }

      id = R.id.lottie_loading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // Passes rootView uncast, matching the View-typed field.
      return new NetErrorBinding(rootView, ivError, llNetError, lottieLoading, tvDes, tvLoading,
          tvRetry);
    }
    // Builds the message from the id left in id when the block was exited.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
