/*
 * Binds a detail screen layout with a back icon, game icon, title, description and left and right
 * text views under a ConstraintLayout root. Either inflate overload builds the tree from
 * R.layout.game_detail8 and hands its root to bind. bind checks six child ids in order and builds
 * the binding only when all were found. Otherwise it throws, naming the first absent id.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class GameDetailBinding8 implements ViewBinding {
  /**
   * Root view as cast to ConstraintLayout by bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Four of the arguments are TextViews in the order desc, left, right, title; passing them in
   * another order compiles but binds the wrong views.
   */
  public GameDetailBinding8(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivGameIcon, @NonNull TextView tvDesc, @NonNull TextView tvLeft,
      @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivGameIcon = ivGameIcon;
    this.tvDesc = tvDesc;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Does not inflate anything; the given root must already contain every required child.
   */
  @NonNull
  public static GameDetailBinding8 bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first missing one.
    int id;
    // Checks run from ivBack to tvTitle, so if ivBack and tvTitle are both missing, only ivBack is
    // reported.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivGameIcon;
      ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast only runs once all lookups have passed; a different root type
      // then fails with ClassCastException.
      return new GameDetailBinding8((ConstraintLayout) rootView, ivBack, ivGameIcon, tvDesc, tvLeft,
          tvRight, tvTitle);
    }
    // The name comes from the id recorded before the failing lookup, so the message points at the
    // exact view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GameDetailBinding8 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailBinding8 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the method
    // returns the inflated view itself rather than the parent.
    View root = inflater.inflate(R.layout.game_detail8, parent, false);
    if (attachToParent) {
      // Attaching happens only when requested, and before bind, so a bind failure leaves an
      // already attached view in the parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
