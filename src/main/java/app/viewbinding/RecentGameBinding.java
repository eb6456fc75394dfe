/*
 * Binds a ConstraintLayout row for a recently played game: an icon, name, playing and time texts,
 * a circle text, a playing indicator view and a line. bind checks eight ids in turn and casts the
 * root right after the icon is found. A missing id ends the search and is reported by name in a
 * NullPointerException. Otherwise the found views go to a constructor that takes nine arguments in
 * an order unlike the field order.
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
public final class RecentGameBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TextView goPrireNixText;

  @NonNull public final ImageView recentGameIcon;

  @NonNull public final TextView recentGameNameText;

  @NonNull public final TextView recentGamePlayingText;

  @NonNull public final TextView recentGameTimeText;

  @NonNull public final View recentGameLineView;

  @NonNull public final View recentGamePlayingView;

  /**
   * Arguments are positional: the icon comes second, then the go-game, circle and name texts, then
   * the playing and time texts, then the playing view before the line view. Swapping two TextViews
   * compiles but stores the wrong views.
   */
  public RecentGameBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView recentGameIcon,
      @NonNull TextView goGameText,
      @NonNull TextView goPrireNixText,
      @NonNull TextView recentGameNameText,
      @NonNull TextView recentGamePlayingText,
      @NonNull TextView recentGameTimeText,
      @NonNull View recentGamePlayingView,
      @NonNull View recentGameLineView) {
    this.rootView = rootView;
    this.recentGameIcon = recentGameIcon;
    this.goPrireNixText = goPrireNixText;
    this.recentGameNameText = recentGameNameText;
    this.recentGamePlayingText = recentGamePlayingText;
    this.recentGameTimeText = recentGameTimeText;
    this.recentGameLineView = recentGameLineView;
    this.recentGamePlayingView = recentGamePlayingView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentGameBinding bind(@NonNull View rootView) {
    // id is written before every lookup, so it always equals the id whose absence broke out of the
    // block.
    int id;
    missingId:
    {
      id = R.id.iv_home_page_recent_game_icon;
      ImageView recentGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (recentGameIcon == null) {
        break missingId;
      }
      // Casting here means a root that is not a ConstraintLayout fails with ClassCastException
      // only after the icon lookup succeeds; if the icon is absent, the NullPointerException for
      // it comes first.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tv_go_game;
      TextView goGameText = ViewBindings.findChildViewById(rootView, id);
      if (goGameText == null) {
        break missingId;
      }

      id = R.id.tv_go_game_circle;
      // The view found under tv_go_game_circle is the one stored in the goPrireNixText field.
      TextView goPrireNixText = ViewBindings.findChildViewById(rootView, id);
      if (goPrireNixText == null) {
        break missingId;
      }

      id = R.id.tv_home_page_recent_game_name;
      TextView recentGameNameText = ViewBindings.findChildViewById(rootView, id);
      if (recentGameNameText == null) {
        break missingId;
      }

      id = R.id.tv_home_page_recent_game_playing;
      TextView recentGamePlayingText = ViewBindings.findChildViewById(rootView, id);
      if (recentGamePlayingText == null) {
        break missingId;
      }

      id = R.id.tv_home_page_recent_game_time;
      TextView recentGameTimeText = ViewBindings.findChildViewById(rootView, id);
      if (recentGameTimeText == null) {
        break missingId;
      }

      id = R.id.view_home_page_recent_game_playing;
      View recentGamePlayingView = ViewBindings.findChildViewById(rootView, id);
      if (recentGamePlayingView == null) {
        break missingId;
      }

      id = R.id.view_recent_game_line;
      View recentGameLineView = ViewBindings.findChildViewById(rootView, id);
      if (recentGameLineView == null) {
        break missingId;
      }

      // This order must match the constructor's parameter list, with recentGamePlayingView placed
      // before recentGameLineView.
      return new RecentGameBinding(
          layout,
          recentGameIcon,
          goGameText,
          goPrireNixText,
          recentGameNameText,
          recentGamePlayingText,
          recentGameTimeText,
          recentGamePlayingView,
          recentGameLineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
