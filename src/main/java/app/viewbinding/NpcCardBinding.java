/*
 * Binds a card layout that shows an NPC image between previous and next arrows over a background
 * view. bind demands eight children, including a bottom space and three text views, but only the
 * two arrows, the image and the background are kept in fields. The first absent ID ends the search
 * with an exception naming it. getRoot returns the root typed as ConstraintLayout.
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
public final class NpcCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrowNext;

  @NonNull
  public final ImageView ivArrowPrev;

  @NonNull
  public final ImageView ivNpc;

  @NonNull
  public final View vBg;

  public NpcCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrowNext,
      @NonNull ImageView ivArrowPrev, @NonNull ImageView ivNpc, @NonNull View vBg) {
    this.rootView = rootView;
    this.ivArrowNext = ivArrowNext;
    this.ivArrowPrev = ivArrowPrev;
    this.ivNpc = ivNpc;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NpcCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivArrowNext;
      ImageView ivArrowNext = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowNext == null) {
        break missingId;
      }

      id = R.id.ivArrowPrev;
      ImageView ivArrowPrev = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowPrev == null) {
        break missingId;
      }

      id = R.id.ivNpc;
      ImageView ivNpc = ViewBindings.findChildViewById(rootView, id);
      if (ivNpc == null) {
        break missingId;
      }

      // spaceBottom, tvDesc, tvName and tvTryNpc are looked up only to require that they exist.
      // Callers that need them must find them again from the root.
      id = R.id.spaceBottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTryNpc;
      TextView tvTryNpc = ViewBindings.findChildViewById(rootView, id);
      if (tvTryNpc == null) {
        break missingId;
      }

      // vBg is checked last, so if it and an earlier view are both missing, the error names the
      // earlier one. For example, without tvName and vBg the message ends with tvName.
      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      return new NpcCardBinding((ConstraintLayout) rootView, ivArrowNext, ivArrowPrev, ivNpc, vBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
