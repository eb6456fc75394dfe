/*
 * Binds the dialog_protocol_permission_fragment layout: a FrameLayout root with two permission
 * sections, one for external access and one for phone state. Each section has agree and disagree
 * texts, a title and three plain views. bind resolves fourteen child ids in a fixed order and
 * returns the binding, or throws naming the first id it could not find. The inflate overloads
 * inflate the layout and hand its root to bind, and the constructor sets each final field once.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class PermissionDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Set from the child with id llExternalPermission.
   */
  @NonNull
  public final ConstraintLayout externalPermissionLayout;

  @NonNull
  public final ConstraintLayout llPhoneStatePermission;

  @NonNull
  public final TextView tvPhoneStateAgree;

  @NonNull
  public final TextView tvPhoneStateDisAgree;

  /**
   * externalView and the five View fields below it come from the ids viewExternal,
   * viewExternalLine, viewExternalSpace, viewPhoneState, viewPhoneStateLine and
   * viewPhoneStateSpace, in that order.
   */
  @NonNull
  public final View externalView;

  @NonNull
  public final View externalLineView;

  @NonNull
  public final View externalSpaceView;

  @NonNull
  public final View phoneStateView;

  @NonNull
  public final View phoneStateLineView;

  @NonNull
  public final View phoneStateSpaceView;

  /**
   * The last six parameters are all View, so the compiler accepts them in any order. bind passes
   * them in the order of their ids.
   */
  public PermissionDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout externalPermissionLayout,
      @NonNull ConstraintLayout llPhoneStatePermission, @NonNull TextView tvPhoneStateAgree,
      @NonNull TextView tvPhoneStateDisAgree, @NonNull View externalView,
      @NonNull View externalLineView, @NonNull View externalSpaceView, @NonNull View phoneStateView,
      @NonNull View phoneStateLineView, @NonNull View phoneStateSpaceView) {
    this.rootView = rootView;
    this.externalPermissionLayout = externalPermissionLayout;
    this.llPhoneStatePermission = llPhoneStatePermission;
    this.tvPhoneStateAgree = tvPhoneStateAgree;
    this.tvPhoneStateDisAgree = tvPhoneStateDisAgree;
    this.externalView = externalView;
    this.externalLineView = externalLineView;
    this.externalSpaceView = externalSpaceView;
    this.phoneStateView = phoneStateView;
    this.phoneStateLineView = phoneStateLineView;
    this.phoneStateSpaceView = phoneStateSpaceView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the ids below, and the first null breaks out with id pointing at
    // it. For example, a layout lacking both tvExternalTitle and viewExternal reports
    // tvExternalTitle.
    missingId: {
      id = R.id.llExternalPermission;
      ConstraintLayout externalPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (externalPermissionLayout == null) {
        break missingId;
      }

      id = R.id.llPhoneStatePermission;
      ConstraintLayout llPhoneStatePermission = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneStatePermission == null) {
        break missingId;
      }

      // tvExternalAgree, tvExternalDisagree, tvExternalTitle and tvPhoneStateTitle must exist for
      // bind to succeed. None of them is passed to the constructor, so the binding holds no field
      // for them.
      id = R.id.tvExternalAgree;
      TextView tvExternalAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvExternalAgree == null) {
        break missingId;
      }

      id = R.id.tvExternalDisagree;
      TextView tvExternalDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvExternalDisagree == null) {
        break missingId;
      }

      id = R.id.tvExternalTitle;
      TextView tvExternalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExternalTitle == null) {
        break missingId;
      }

      id = R.id.tvPhoneStateAgree;
      TextView tvPhoneStateAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneStateAgree == null) {
        break missingId;
      }

      id = R.id.tvPhoneStateDisAgree;
      TextView tvPhoneStateDisAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneStateDisAgree == null) {
        break missingId;
      }

      id = R.id.tvPhoneStateTitle;
      TextView tvPhoneStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneStateTitle == null) {
        break missingId;
      }

      id = R.id.viewExternal;
      View externalView = ViewBindings.findChildViewById(rootView, id);
      if (externalView == null) {
        break missingId;
      }

      id = R.id.viewExternalLine;
      View externalLineView = ViewBindings.findChildViewById(rootView, id);
      if (externalLineView == null) {
        break missingId;
      }

      id = R.id.viewExternalSpace;
      View externalSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (externalSpaceView == null) {
        break missingId;
      }

      id = R.id.viewPhoneState;
      View phoneStateView = ViewBindings.findChildViewById(rootView, id);
      if (phoneStateView == null) {
        break missingId;
      }

      id = R.id.viewPhoneStateLine;
      View phoneStateLineView = ViewBindings.findChildViewById(rootView, id);
      if (phoneStateLineView == null) {
        break missingId;
      }

      id = R.id.viewPhoneStateSpace;
      View phoneStateSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (phoneStateSpaceView == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all fourteen lookups pass, and it throws
      // ClassCastException for any other root type.
      return new PermissionDialogBinding((FrameLayout) rootView, externalPermissionLayout,
          llPhoneStatePermission, tvPhoneStateAgree, tvPhoneStateDisAgree, externalView,
          externalLineView, externalSpaceView, phoneStateView, phoneStateLineView,
          phoneStateSpaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false lets parent size the root from its layout attributes. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_protocol_permission_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after addView, a missing child throws while the root stays attached to
    // parent.
    return bind(root);
  }
}
