/*
 * Gives typed access to the four children of a loading screen layout: a background image, a bottom
 * container, a content frame and the loading text. bind checks the ids in a fixed order, stops at
 * the first one it cannot find and throws with that id's resource name. Otherwise it casts the
 * root to ConstraintLayout and returns the binding.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView tvLoading;

  public LoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImage,
      @NonNull LinearLayout bottomContainer, @NonNull FrameLayout container,
      @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.bottomContainer = bottomContainer;
    this.container = container;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Breaking out of this block skips the return and runs the exception code below it.
    missingId: {
      id = R.id.bg;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here instead of the
      // missing-view exception.
      return new LoadingBinding((ConstraintLayout) rootView, bgImage, bottomContainer, container,
          tvLoading);
    }
    // If both container and tv_loading are absent, only container is reported, because the search
    // stops at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
