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
/**
 * Holds a progress bar and two image views in one FrameLayout root. All three are required, so
 * bind fails if either image view is left out of the layout.
 */
public final class ImageDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final PhotoView pv;

  @NonNull
  public final SubsamplingScaleImageView ssiv;

  public ImageDetailBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar pb,
      @NonNull PhotoView pv, @NonNull SubsamplingScaleImageView ssiv) {
    this.rootView = rootView;
    this.pb = pb;
    this.pv = pv;
    this.ssiv = ssiv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.pv;
      PhotoView pv = ViewBindings.findChildViewById(rootView, id);
      if (pv == null) {
        break missingId;
      }

      id = R.id.ssiv;
      SubsamplingScaleImageView ssiv = ViewBindings.findChildViewById(rootView, id);
      if (ssiv == null) {
        break missingId;
      }

      return new ImageDetailBinding((FrameLayout) rootView, pb, pv, ssiv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_img_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
