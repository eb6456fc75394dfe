/*
 * Binds a ConstraintLayout root and its one required icon ImageView. bind looks the icon up by id
 * and keeps it, with the cast root, in final fields; if the icon is absent it throws a
 * NullPointerException naming that id.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class GameIconBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView gameIcon;

  public GameIconBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView gameIcon) {
    this.rootView = rootView;
    this.gameIcon = gameIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_game_icon;
      ImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      // The root cast happens only after the icon was found, so a missing icon is reported before
      // a wrong root type.
      return new GameIconBinding((ConstraintLayout) rootView, gameIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
