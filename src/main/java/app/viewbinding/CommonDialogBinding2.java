/*
 * Binds the common_dialog2 layout's title, content, two buttons and two image views to final
 * fields, so callers reach them without repeated lookups. The inflate overloads build the layout
 * and pass its root to bind. bind resolves each required child by id in a fixed order and then
 * either constructs the binding or throws an exception naming the first id it could not find. The
 * fields are final, so one instance stays tied to one inflated view tree.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.meta.box.R;
public final class CommonDialogBinding2 implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; bind casts the view it receives to
   * ConstraintLayout to fill it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView title;

  public CommonDialogBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView btnLeft,
      @NonNull TextView btnRight, @NonNull TextView content, @NonNull ImageView ivClose,
      @NonNull ImageView ivState, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.content = content;
    this.ivClose = ivClose;
    this.ivState = ivState;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogBinding2 bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id into id before searching, so breaking out of this labeled block
    // leaves id naming the absent view; e.g. with btnLeft and btnRight present but content
    // missing, id holds R.id.content when the exception is built.
    missingId: {
      id = R.id.btnLeft;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivState;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      // line_horizontal is a required Space, so a layout without it fails here and its id appears
      // in the message.
      id = R.id.line_horizontal;
      Space lineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (lineHorizontal == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new CommonDialogBinding2((ConstraintLayout) rootView, btnLeft, btnRight, content,
          ivClose, ivState, title);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CommonDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets the parent generate layout params while inflate still
    // returns the layout root itself, which bind needs; attaching, if asked for, is done
    // separately by addView.
    View root = inflater.inflate(R.layout.common_dialog2, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
