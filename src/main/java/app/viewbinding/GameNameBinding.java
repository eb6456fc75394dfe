/*
 * Holds typed references to an icon, a game name text and a bottom spacer view under a
 * ConstraintLayout root. bind fills them by looking up three child IDs and throws if any is
 * absent; no inflate method is offered, so callers supply an already inflated root.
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

public final class GameNameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final View bottomSpace;

  public GameNameBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView gameName, @NonNull View bottomSpace) {
    this.rootView = rootView;
    this.icon = icon;
    this.gameName = gameName;
    this.bottomSpace = bottomSpace;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameNameBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order and stop at the first absent ID, which id keeps for the error
    // below. A layout lacking view_bottom_space fails only after the icon and name were found.
    missingId: {
      id = R.id.iv;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.view_bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new GameNameBinding((ConstraintLayout) rootView, icon, gameName, bottomSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
