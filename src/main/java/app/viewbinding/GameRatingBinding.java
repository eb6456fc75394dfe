/*
 * Binds a game rating dialog on a ConstraintLayout. It holds a close icon, a game icon, a rating
 * view, a bottom spacer, name, rating count and start texts, and a background view. inflate builds
 * the view from game_rating and defers to bind. bind requires ten children in a fixed order and
 * throws a NullPointerException naming the first one absent. Two of those children, the
 * ll_game_rating container and tv_title, are checked but not stored.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.RatingView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class GameRatingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 关闭按钮
   */
  @NonNull
  public final ImageView closeIcon;

  /**
   * 游戏图标
   */
  @NonNull
  public final ImageView gameIcon;

  @NonNull
  public final RatingView ratingView;

  @NonNull
  public final View bottomSpacingView;

  /**
   * 游戏名称
   */
  @NonNull
  public final TextView gameNameText;

  /**
   * 评分人次
   */
  @NonNull
  public final AppCompatTextView ratingCountText;

  /**
   * 开始游戏按钮
   */
  @NonNull
  public final TextView startGameText;

  @NonNull
  public final View backgroundView;

  public GameRatingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon,
      @NonNull ImageView gameIcon, @NonNull RatingView ratingView,
      @NonNull View bottomSpacingView, @NonNull TextView gameNameText,
      @NonNull AppCompatTextView ratingCountText, @NonNull TextView startGameText,
      @NonNull View backgroundView) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.gameIcon = gameIcon;
    this.ratingView = ratingView;
    // The spacer is held as a plain View, so any view type carrying tv_bottom_spacing satisfies
    // bind.
    this.bottomSpacingView = bottomSpacingView;
    this.gameNameText = gameNameText;
    this.ratingCountText = ratingCountText;
    this.startGameText = startGameText;
    this.backgroundView = backgroundView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameRatingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out leaves id naming the absent view and skips every
    // lookup after it.
    missingId: {
      id = R.id.icon_close;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.icon_game_icon;
      ImageView iconGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (iconGameIcon == null) {
        break missingId;
      }

      id = R.id.ll_game_rating;
      // The container is looked up only to require its presence; its reference is dropped.
      LinearLayoutCompat llGameRating = ViewBindings.findChildViewById(rootView, id);
      if (llGameRating == null) {
        break missingId;
      }

      id = R.id.rv_game_ratting;
      // The result is cast to RatingView, so a view of another type with this ID throws
      // ClassCastException instead of the missing-view message.
      RatingView rvGameRatting = ViewBindings.findChildViewById(rootView, id);
      if (rvGameRatting == null) {
        break missingId;
      }

      id = R.id.tv_bottom_spacing;
      View tvBottomSpacing = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomSpacing == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_game_ratting_count;
      AppCompatTextView tvGameRattingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGameRattingCount == null) {
        break missingId;
      }

      id = R.id.tv_start_game;
      TextView tvStartGame = ViewBindings.findChildViewById(rootView, id);
      if (tvStartGame == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tv_title must exist, but it is not passed to the constructor.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. The three TextView-typed arguments could be
      // swapped without a compile error, and the wrong fields would be bound.
      return new GameRatingBinding((ConstraintLayout) rootView, iconClose, iconGameIcon,
          rvGameRatting, tvBottomSpacing, tvGameName, tvGameRattingCount, tvStartGame, viewBg);
    }
    // The exception message carries the resource name of the first missing view, not its numeric
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GameRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is neither attached nor given layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached and added by hand when requested, so bind always receives
    // the inflated root. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.game_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
