/*
 * Binds a RelativeLayout-rooted header_role_operation layout that holds one RecyclerView. inflate
 * builds the tree unattached, optionally adds it to a parent, and passes the root to bind. bind
 * requires the rvRoleOperation child and otherwise throws, naming that id.
 */
package app.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class RoleOperationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView roleOperationList;

  public RoleOperationBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView roleOperationList) {
    this.rootView = rootView;
    this.roleOperationList = roleOperationList;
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
      // The id rvRoleOperation is stored in the field roleOperationList; renaming either side
      // needs this lookup and the field changed together.
      id = R.id.rvRoleOperation;
      RecyclerView roleOperationList = ViewBindings.findChildViewById(rootView, id);
      if (roleOperationList == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; the cast runs only after the child is found, so a
      // missing child is reported first.
      return new RoleOperationBinding((RelativeLayout) rootView, roleOperationList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RoleOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoleOperationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns the header root itself; attaching is done by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.header_role_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
