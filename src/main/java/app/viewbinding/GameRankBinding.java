package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
/**
 * Binds one row of a game ranking list with rank image and text, game icon, name, score, online
 * time, a start button and a divider under a RelativeLayout root. Either inflate overload inflates
 * R.layout.game_rank and passes its root to bind. bind checks ten child ids in a fixed order
 * before building the binding. If any is absent, it throws, naming the earliest absent one.
 */
public final class GameRankBinding implements ViewBinding {
  /**
   * Root view as cast to RelativeLayout by bind.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Inner ConstraintLayout found by id cl_content under the root.
   */
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Typed as ShapeableImageView, so the view with id iv_game_icon must be of that class or the
   * lookup assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivGameIcon;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameScore;

  @NonNull
  public final TextView tvOnlineTime;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvStart;

  /**
   * Typed as plain View, so any view type with id view_line is accepted.
   */
  @NonNull
  public final View viewLine;

  /**
   * Six of the parameters are TextViews in the order name, score, online time, rank, start;
   * passing them in another order compiles but mislabels the fields.
   */
  public GameRankBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout clContent,
      @NonNull ShapeableImageView ivGameIcon, @NonNull ImageView ivRank,
      @NonNull TextView tvGameName, @NonNull TextView tvGameScore, @NonNull TextView tvOnlineTime,
      @NonNull TextView tvRank, @NonNull TextView tvStart, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivGameIcon = ivGameIcon;
    this.ivRank = ivRank;
    this.tvGameName = tvGameName;
    this.tvGameScore = tvGameScore;
    this.tvOnlineTime = tvOnlineTime;
    this.tvRank = tvRank;
    this.tvStart = tvStart;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Every lookup must succeed before the constructor is reached; if rl_parent_rank and view_line
   * are both absent, the message names rl_parent_rank, the earlier of the two.
   */
  @NonNull
  public static GameRankBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_game_icon;
      // The generic lookup casts to ShapeableImageView at this assignment, so a plain ImageView
      // with this id throws ClassCastException rather than the missing-view error.
      ShapeableImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.rl_parent_rank;
      RelativeLayout rlParentRank = ViewBindings.findChildViewById(rootView, id);
      if (rlParentRank == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_game_score;
      TextView tvGameScore = ViewBindings.findChildViewById(rootView, id);
      if (tvGameScore == null) {
        break missingId;
      }

      id = R.id.tv_online_time;
      TextView tvOnlineTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineTime == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The RelativeLayout cast on the root runs last, after all ten lookups have passed.
      return new GameRankBinding((RelativeLayout) rootView, clContent, ivGameIcon, ivRank,
          tvGameName, tvGameScore, tvOnlineTime, tvRank, tvStart, viewLine);
    }
    // Uses the id set just before the failing lookup to build a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GameRankBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so a non-null parent contributes only layout params here and the call
    // returns the inflated row itself.
    View root = inflater.inflate(R.layout.game_rank, parent, false);
    if (attachToParent) {
      // The row is added to the parent before bind runs, so if bind throws, the partly bound view
      // stays attached.
      parent.addView(root);
    }
    return bind(root);
  }
}
