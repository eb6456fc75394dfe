/*
 * Binds an already inflated tree rooted at a FrameLayout, exposing two ConstraintLayout sections,
 * a MotionLayout and the ConstraintLayout with ID quiteGame. bind checks eleven child IDs in order
 * and throws with the name of the first absent one. Only four of the found views, plus the root,
 * become fields. No inflate method is given, so callers inflate the layout themselves and pass its
 * root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class PrireNixScreenRecordBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Filled from ID cL_game_circle; search by that ID when editing the layout.
   */
  @NonNull
  public final ConstraintLayout cLPrireNix;

  /**
   * Filled from ID cL_screen_record.
   */
  @NonNull
  public final ConstraintLayout cLScreenRecord;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final ConstraintLayout quiteGame;

  public PrireNixScreenRecordBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout cLPrireNix, @NonNull ConstraintLayout cLScreenRecord,
      @NonNull MotionLayout motionLayout, @NonNull ConstraintLayout quiteGame) {
    this.rootView = rootView;
    this.cLPrireNix = cLPrireNix;
    this.cLScreenRecord = cLScreenRecord;
    this.motionLayout = motionLayout;
    this.quiteGame = quiteGame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireNixScreenRecordBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below with its ID.
    int id;
    // The image and text views checked inside this block must exist even though no field keeps
    // them; an absent one still makes bind throw.
    missingId: {
      id = R.id.cL_game_circle;
      ConstraintLayout cLPrireNix = ViewBindings.findChildViewById(rootView, id);
      if (cLPrireNix == null) {
        break missingId;
      }

      id = R.id.cL_screen_record;
      ConstraintLayout cLScreenRecord = ViewBindings.findChildViewById(rootView, id);
      if (cLScreenRecord == null) {
        break missingId;
      }

      id = R.id.icon233;
      ImageView icon233 = ViewBindings.findChildViewById(rootView, id);
      if (icon233 == null) {
        break missingId;
      }

      id = R.id.iconQuiteGame;
      ImageView iconQuiteGame = ViewBindings.findChildViewById(rootView, id);
      if (iconQuiteGame == null) {
        break missingId;
      }

      id = R.id.iv_game_circle;
      ImageView ivPrireNix = ViewBindings.findChildViewById(rootView, id);
      if (ivPrireNix == null) {
        break missingId;
      }

      id = R.id.iv_screen_record;
      ImageView ivScreenRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenRecord == null) {
        break missingId;
      }

      id = R.id.motionLayout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.quiteGame;
      ConstraintLayout quiteGame = ViewBindings.findChildViewById(rootView, id);
      if (quiteGame == null) {
        break missingId;
      }

      id = R.id.tv_game_circle;
      TextView tvPrireNix = ViewBindings.findChildViewById(rootView, id);
      if (tvPrireNix == null) {
        break missingId;
      }

      id = R.id.tvQuite;
      TextView tvQuite = ViewBindings.findChildViewById(rootView, id);
      if (tvQuite == null) {
        break missingId;
      }

      id = R.id.tv_screen_record;
      TextView tvScreenRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenRecord == null) {
        break missingId;
      }

      // Only the four container views are passed on; the root must be a FrameLayout or this cast
      // throws ClassCastException.
      return new PrireNixScreenRecordBinding((FrameLayout) rootView, cLPrireNix, cLScreenRecord,
          motionLayout, quiteGame);
    }
    // id holds the first ID, in lookup order, whose view was absent: if iconQuiteGame and tvQuite
    // were both absent, the message would name iconQuiteGame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
