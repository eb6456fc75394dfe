/*
 * Gives typed access to the description, start-game, status, time and version text views under a
 * ConstraintLayout root. bind looks up nine children in a fixed order and throws a
 * NullPointerException naming the first one missing. Otherwise it casts the root and keeps five of
 * the views it found, and getRoot returns that root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class GameInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView startGame;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView version;

  public GameInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desc,
      @NonNull TextView startGame, @NonNull TextView status, @NonNull TextView time,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.desc = desc;
    this.startGame = startGame;
    this.status = status;
    this.time = time;
    this.version = version;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameInfoBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the message after the block reports exactly the view
    // that was absent.
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // descTitle, statusTitle, timeTitle and versionTitle must exist but are not kept, so
      // removing any of them from the layout makes bind throw.
      id = R.id.descTitle;
      TextView descTitle = ViewBindings.findChildViewById(rootView, id);
      if (descTitle == null) {
        break missingId;
      }

      id = R.id.startGame;
      TextView startGame = ViewBindings.findChildViewById(rootView, id);
      if (startGame == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusTitle;
      TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timeTitle;
      TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.versionTitle;
      TextView versionTitle = ViewBindings.findChildViewById(rootView, id);
      if (versionTitle == null) {
        break missingId;
      }

      // The cast happens only once all nine lookups succeed; a root of another type fails here
      // with ClassCastException.
      return new GameInfoBinding((ConstraintLayout) rootView, desc, startGame, status, time,
          version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
