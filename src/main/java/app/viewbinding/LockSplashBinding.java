/*
 * Binds the lock splash layout, a ConstraintLayout root holding three frame containers that are
 * kept as fields. It also holds a background image, a group, a loading view, a progress bar and a
 * loading text, which bind requires but does not keep. The root is cast before any child is
 * searched, so a root of another class fails with ClassCastException even when children are
 * missing. The inflate overloads build R.layout.lock_splash and hand it to bind.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class LockSplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flLocationPermissions;

  @NonNull
  public final FrameLayout flUeEnginePreloadViewContainer;

  public LockSplashBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull FrameLayout flLocationPermissions,
      @NonNull FrameLayout flUeEnginePreloadViewContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flLocationPermissions = flLocationPermissions;
    this.flUeEnginePreloadViewContainer = flUeEnginePreloadViewContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LockSplashBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Casting first means the root's type is checked before any child. For example, a
      // FrameLayout root throws ClassCastException here rather than a NullPointerException for a
      // missing id.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_location_permissions;
      FrameLayout flLocationPermissions = ViewBindings.findChildViewById(rootView, id);
      if (flLocationPermissions == null) {
        break missingId;
      }

      id = R.id.fl_ue_engine_preload_view_container;
      FrameLayout flUeEnginePreloadViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (flUeEnginePreloadViewContainer == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // lock_splash is looked up as a Group; it must be present even though the group is not
      // exposed.
      id = R.id.lock_splash;
      Group lockSplash = ViewBindings.findChildViewById(rootView, id);
      if (lockSplash == null) {
        break missingId;
      }

      id = R.id.lv;
      LoadingView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.pb_lock_loading;
      ProgressBar pbLockLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLockLoading == null) {
        break missingId;
      }

      id = R.id.tv_lock_loading;
      TextView tvLockLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLockLoading == null) {
        break missingId;
      }

      // Only the three frame containers reach the binding; the other five checked views are
      // reachable only through the root.
      return new LockSplashBinding(root, flContainer, flLocationPermissions,
          flUeEnginePreloadViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LockSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never passed to the inflater. Attachment is done by addView below, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.lock_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
