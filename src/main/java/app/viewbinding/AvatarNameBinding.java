/*
 * Wraps an inflated layout whose root is a ConstraintLayout and keeps typed references to its
 * image, two text views and background view. bind looks up each required child by id. It throws
 * naming the first one that is missing; otherwise it passes the found views to the constructor.
 * The fields are final, so a binding stays tied to the one view tree it was built from.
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

import com.meta.box.R;

public final class AvatarNameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvGoDress;

  @NonNull
  public final TextView tvMyName;

  @NonNull
  public final View vBg;

  /**
   * Stores the views as given without checking them, so a caller that skips bind must pass views
   * taken from the same tree.
   */
  public AvatarNameBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImage,
      @NonNull TextView tvGoDress, @NonNull TextView tvMyName, @NonNull View vBg) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvGoDress = tvGoDress;
    this.tvMyName = tvMyName;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarNameBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // A failed lookup breaks out of this labelled block and skips the return. The throw below is
    // therefore reached only when a child is missing, and id still names that child.
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // space must be found for bind to succeed, even though it is not passed to the constructor
      // or kept in a field.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvGoDress;
      TextView tvGoDress = ViewBindings.findChildViewById(rootView, id);
      if (tvGoDress == null) {
        break missingId;
      }

      id = R.id.tvMyName;
      TextView tvMyName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyName == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException instead of the missing-view message.
      return new AvatarNameBinding((ConstraintLayout) rootView, ivImage, tvGoDress, tvMyName, vBg);
    }
    // For example, if tvGoDress is absent, id holds R.id.tvGoDress, and the message ends with its
    // resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
