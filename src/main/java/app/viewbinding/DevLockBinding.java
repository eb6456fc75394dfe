/*
 * Binds a ConstraintLayout-rooted layout holding an edit text and a list, either from an existing
 * root via bind or by inflating the dev_lock layout first via inflate. Both inflate overloads end
 * in bind, so a layout lacking either child throws a NullPointerException naming that ID.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class DevLockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etDevLock;

  @NonNull
  public final RecyclerView rvActionList;

  public DevLockBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText etDevLock,
      @NonNull RecyclerView rvActionList) {
    this.rootView = rootView;
    this.etDevLock = etDevLock;
    this.rvActionList = rvActionList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DevLockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so if both children are missing the error names etDevLock.
      id = R.id.etDevLock;
      AppCompatEditText etDevLock = ViewBindings.findChildViewById(rootView, id);
      if (etDevLock == null) {
        break missingId;
      }

      id = R.id.rv_action_list;
      RecyclerView rvActionList = ViewBindings.findChildViewById(rootView, id);
      if (rvActionList == null) {
        break missingId;
      }

      return new DevLockBinding((ConstraintLayout) rootView, etDevLock, rvActionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DevLockBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root, which
    // bind needs; attaching is then done by hand.
    View root = inflater.inflate(R.layout.dev_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
