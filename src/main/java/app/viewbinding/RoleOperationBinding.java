package app.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

/**
 * Binding for a RelativeLayout root that holds one RecyclerView.
 */
public final class RoleOperationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvRoleOperation;

  public RoleOperationBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvRoleOperation) {
    this.rootView = rootView;
    this.rvRoleOperation = rvRoleOperation;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RoleOperationBinding bind(@NonNull View rootView) {
    // A missing required child is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rvRoleOperation;
      RecyclerView rvRoleOperation = ViewBindings.findChildViewById(rootView, id);
      if (rvRoleOperation == null) {
        break missingId;
      }

      // The root is cast only after the child is found. A root of another type throws
      // ClassCastException at this point.
      return new RoleOperationBinding((RelativeLayout) rootView, rvRoleOperation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
