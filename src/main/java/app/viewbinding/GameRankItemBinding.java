/*
 * Wraps the views of one game-rank row so callers reach its icon, rank marker, rating bar and text
 * fields through typed final fields instead of repeated lookups. The inflate overloads create the
 * row from R.layout.game_rank_item and pass its root to bind. bind looks up each required child by
 * id in a fixed order and either builds the binding or throws, naming the first id it could not
 * find. Every field is set once in the constructor and never changes afterwards.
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
import com.meta.box.ui.view.MyRatingBar;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class GameRankItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgGameIcon;

  @NonNull
  public final View rankShape;

  @NonNull
  public final MyRatingBar ratingBar;

  @NonNull
  public final TextView tvGameDesc;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvScore;

  /**
   * Stores the views exactly as given and does no lookup or checking, so any caller other than
   * bind must itself pass children of the same row.
   */
  public GameRankItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgGameIcon,
      @NonNull View rankShape, @NonNull MyRatingBar ratingBar, @NonNull TextView tvGameDesc,
      @NonNull TextView tvGameName, @NonNull TextView tvRank, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.imgGameIcon = imgGameIcon;
    this.rankShape = rankShape;
    this.ratingBar = ratingBar;
    this.tvGameDesc = tvGameDesc;
    this.tvGameName = tvGameName;
    this.tvRank = tvRank;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameRankItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Any lookup that returns null leaves this labeled block early, skipping the return and
    // falling through to the exception below; the return exits the method only when every lookup
    // succeeds.
    missingId: {
      id = R.id.img_game_icon;
      ImageView imgGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgGameIcon == null) {
        break missingId;
      }

      id = R.id.rank_shape;
      View rankShape = ViewBindings.findChildViewById(rootView, id);
      if (rankShape == null) {
        break missingId;
      }

      id = R.id.ratingbar;
      MyRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_begin;
      TextView tvBegin = ViewBindings.findChildViewById(rootView, id);
      if (tvBegin == null) {
        break missingId;
      }

      id = R.id.tv_game_desc;
      TextView tvGameDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGameDesc == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of any other type throws
      // ClassCastException here, after all lookups have passed.
      return new GameRankItemBinding((ConstraintLayout) rootView, imgGameIcon, rankShape, ratingBar,
          tvGameDesc, tvGameName, tvRank, tvScore);
    }
    // id still holds the value assigned just before the failing lookup, so a row missing tv_rank
    // reports that name and not any of the ids checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GameRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameRankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root from parent without adding it. The add is done separately below, so bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.game_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
