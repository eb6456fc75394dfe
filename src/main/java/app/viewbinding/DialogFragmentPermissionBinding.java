package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.meta.box.R;

public final class DialogFragmentPermissionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final FrameLayout flLocationPermissions;

  private DialogFragmentPermissionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvDes,
      @NonNull FrameLayout flLocationPermissions) {
    this.rootView = rootView;
    this.tvDes = tvDes;
    this.flLocationPermissions = flLocationPermissions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.fl_location_permissions;
      FrameLayout flLocationPermissions = ViewBindings.findChildViewById(rootView, id);
      if (flLocationPermissions == null) {
        break missingId;
      }

      return new DialogFragmentPermissionBinding((FrameLayout) rootView, tvDes, flLocationPermissions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
