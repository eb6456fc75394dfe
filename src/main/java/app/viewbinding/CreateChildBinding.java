/*
 * Wraps a ConstraintLayout-rooted layout with final references to two images, three text views and
 * a plain View, filled once by bind. bind looks up each child by id in a fixed order, stops at the
 * first one not found and reports it, and otherwise builds the instance from the cast root and the
 * found children.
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

public final class CreateChildBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCreateAgain;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvChooseChild;

  @NonNull
  public final TextView tvMyName;

  @NonNull
  public final TextView tvTakePhoto;

  @NonNull
  public final View vBg;

  public CreateChildBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCreateAgain,
      @NonNull ImageView ivImage, @NonNull TextView tvChooseChild, @NonNull TextView tvMyName,
      @NonNull TextView tvTakePhoto, @NonNull View vBg) {
    this.rootView = rootView;
    this.ivCreateAgain = ivCreateAgain;
    this.ivImage = ivImage;
    this.tvChooseChild = tvChooseChild;
    this.tvMyName = tvMyName;
    this.tvTakePhoto = tvTakePhoto;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    // The return type is narrowed to ConstraintLayout, which Java allows for an override, so
    // callers get the layout type without a cast.
    return rootView;
  }

  @NonNull
  public static CreateChildBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below, which names its id.
    int id;
    // After a break, id still names the lookup that failed, and that is the id the message below
    // reports.
    missingId: {
      id = R.id.ivCreateAgain;
      ImageView ivCreateAgain = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateAgain == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvChooseChild;
      TextView tvChooseChild = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseChild == null) {
        break missingId;
      }

      id = R.id.tvMyName;
      TextView tvMyName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyName == null) {
        break missingId;
      }

      id = R.id.tvTakePhoto;
      TextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      id = R.id.vBg;
      // Declared as View, this lookup accepts a child of any class under vBg, so unlike the typed
      // lookups above it cannot fail on a type mismatch.
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, otherwise this cast throws ClassCastException
      // after all lookups have succeeded.
      return new CreateChildBinding((ConstraintLayout) rootView, ivCreateAgain, ivImage,
          tvChooseChild, tvMyName, tvTakePhoto, vBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
