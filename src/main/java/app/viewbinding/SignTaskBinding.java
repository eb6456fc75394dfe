/*
 * Binds a sign-in and task screen whose root is a ConstraintLayout. It exposes a sign-in
 * background, task icons, several task and count text views, a bottom line and a top background.
 * bind checks fifteen child ids in a fixed order and throws on the first one that is absent. Only
 * eleven of those children become fields: clSign, clTaskList, iv10MinTime and ivLaunchGame5MinTime
 * must exist but are not stored. Because the fields are final, the binding keeps the views it was
 * given for its whole life.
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

public final class SignTaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSignBg;

  @NonNull
  public final ImageView ivTaskAdQuan;

  @NonNull
  public final ImageView ivTaskBack;

  @NonNull
  public final TextView tvAdFreeCount;

  @NonNull
  public final TextView tvGoFinishGameTime;

  @NonNull
  public final TextView tvGoFinishPlayGame;

  @NonNull
  public final TextView tvLaunchGame5Min;

  @NonNull
  public final TextView tvPlayGame10Min;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final View viewTopBg;

  /**
   * The constructor takes the root plus eleven views in the same order as the fields. It stores
   * them as given, so argument order must match that list exactly.
   */
  public SignTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSignBg,
      @NonNull ImageView ivTaskAdQuan, @NonNull ImageView ivTaskBack,
      @NonNull TextView tvAdFreeCount, @NonNull TextView tvGoFinishGameTime,
      @NonNull TextView tvGoFinishPlayGame, @NonNull TextView tvLaunchGame5Min,
      @NonNull TextView tvPlayGame10Min, @NonNull TextView tvSign, @NonNull View viewBottomLine,
      @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.ivSignBg = ivSignBg;
    this.ivTaskAdQuan = ivTaskAdQuan;
    this.ivTaskBack = ivTaskBack;
    this.tvAdFreeCount = tvAdFreeCount;
    this.tvGoFinishGameTime = tvGoFinishGameTime;
    this.tvGoFinishPlayGame = tvGoFinishPlayGame;
    this.tvLaunchGame5Min = tvLaunchGame5Min;
    this.tvPlayGame10Min = tvPlayGame10Min;
    this.tvSign = tvSign;
    this.viewBottomLine = viewBottomLine;
    this.viewTopBg = viewTopBg;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SignTaskBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Every lookup below sets id before searching. A break therefore leaves id naming the child
    // that was missing, and control passes to the throw after this block.
    missingId: {
      // clSign, clTaskList, iv10MinTime and ivLaunchGame5MinTime are presence checks only.
      // Removing any of them from the layout makes bind throw, even though the binding never
      // exposes them.
      id = R.id.clSign;
      ConstraintLayout clSign = ViewBindings.findChildViewById(rootView, id);
      if (clSign == null) {
        break missingId;
      }

      id = R.id.clTaskList;
      ConstraintLayout clTaskList = ViewBindings.findChildViewById(rootView, id);
      if (clTaskList == null) {
        break missingId;
      }

      id = R.id.iv10MinTime;
      ImageView iv10MinTime = ViewBindings.findChildViewById(rootView, id);
      if (iv10MinTime == null) {
        break missingId;
      }

      id = R.id.ivLaunchGame5MinTime;
      ImageView ivLaunchGame5MinTime = ViewBindings.findChildViewById(rootView, id);
      if (ivLaunchGame5MinTime == null) {
        break missingId;
      }

      // From here on, each found view is one the constructor keeps.
      id = R.id.ivSignBg;
      ImageView ivSignBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSignBg == null) {
        break missingId;
      }

      id = R.id.ivTaskAdQuan;
      ImageView ivTaskAdQuan = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskAdQuan == null) {
        break missingId;
      }

      id = R.id.ivTaskBack;
      ImageView ivTaskBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskBack == null) {
        break missingId;
      }

      id = R.id.tvAdFreeCount;
      TextView tvAdFreeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAdFreeCount == null) {
        break missingId;
      }

      id = R.id.tvGoFinishGameTime;
      TextView tvGoFinishGameTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGoFinishGameTime == null) {
        break missingId;
      }

      id = R.id.tvGoFinishPlayGame;
      TextView tvGoFinishPlayGame = ViewBindings.findChildViewById(rootView, id);
      if (tvGoFinishPlayGame == null) {
        break missingId;
      }

      id = R.id.tvLaunchGame5Min;
      TextView tvLaunchGame5Min = ViewBindings.findChildViewById(rootView, id);
      if (tvLaunchGame5Min == null) {
        break missingId;
      }

      id = R.id.tvPlayGame10Min;
      TextView tvPlayGame10Min = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayGame10Min == null) {
        break missingId;
      }

      id = R.id.tvSign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.viewBottomLine;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      id = R.id.viewTopBg;
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded. The root must also be a
      // ConstraintLayout, or this cast throws.
      return new SignTaskBinding((ConstraintLayout) rootView, ivSignBg, ivTaskAdQuan, ivTaskBack,
          tvAdFreeCount, tvGoFinishGameTime, tvGoFinishPlayGame, tvLaunchGame5Min, tvPlayGame10Min,
          tvSign, viewBottomLine, viewTopBg);
    }
    // For example, if tvSign is absent, the lookups for clSign through tvPlayGame10Min pass, id
    // becomes R.id.tvSign, and the message reports that resource name. The bottom line and top
    // background are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
