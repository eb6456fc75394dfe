/*
 * Binds an image item that holds a progress bar, a PhotoView and a SubsamplingScaleImageView under
 * a FrameLayout root. Callers either pass an existing view to bind or call inflate, which inflates
 * adapter_img_pre and runs the same bind checks. A binding is returned only once all three
 * children are found and the root is a FrameLayout; otherwise an exception is thrown.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.luck.picture.lib.photoview.PhotoView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.meta.box.R;
public final class ImageDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final SubsamplingScaleImageView scaleImageView;

  public ImageDetailBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull PhotoView photoView, @NonNull SubsamplingScaleImageView scaleImageView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.photoView = photoView;
    this.scaleImageView = scaleImageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Looks up pb, pv and ssiv in that order; the first one missing is the one named in the
   * exception.
   */
  @NonNull
  public static ImageDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pb;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pv;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.ssiv;
      SubsamplingScaleImageView scaleImageView = ViewBindings.findChildViewById(rootView, id);
      if (scaleImageView == null) {
        break missingId;
      }

      return new ImageDetailBinding((FrameLayout) rootView, progressBar, photoView, scaleImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater builds no layout parameters for the root, so whoever adds it to
    // a layout later decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout parameters from
    // parent while still returning the inflated root, not parent, so bind receives the right view.
    // A caller passing attachToParent true must give a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.adapter_img_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
