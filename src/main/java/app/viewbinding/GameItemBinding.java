/*
 * Binds one game item row: a ConstraintLayout root with a game icon and text views for the name,
 * score, online time, start and type. bind finds the six children by their snake_case ids, checks
 * each for null in turn, and passes them with the cast root to the constructor. getRoot returns
 * that root.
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

public final class GameItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameScore;

  @NonNull
  public final TextView tvOnlineTime;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvType;

  public GameItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGameIcon,
      @NonNull TextView tvGameName, @NonNull TextView tvGameScore, @NonNull TextView tvOnlineTime,
      @NonNull TextView tvStart, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivGameIcon = ivGameIcon;
    this.tvGameName = tvGameName;
    this.tvGameScore = tvGameScore;
    this.tvOnlineTime = tvOnlineTime;
    this.tvStart = tvStart;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameItemBinding bind(@NonNull View rootView) {
    int id;
    // All six lookups share one exit. Breaking out of missingId skips the constructor and falls
    // through to the exception, with id left at the lookup that failed.
    missingId: {
      id = R.id.iv_game_icon;
      ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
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

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast is the last step. A root that is not a ConstraintLayout throws ClassCastException
      // even when every child was found.
      return new GameItemBinding((ConstraintLayout) rootView, ivGameIcon, tvGameName, tvGameScore,
          tvOnlineTime, tvStart, tvType);
    }
    // For example, a row that lacks tv_online_time stops after three successful lookups, and the
    // message names tv_online_time. tv_start and tv_type are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
