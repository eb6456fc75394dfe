/*
 * Holds typed references into a game-loading card whose root is a CardView: a circular progress
 * bar, a logo, a loading label and the game's name. bind checks five child ids in a fixed order
 * and fails on the first one missing. That order decides which id the error names when several are
 * absent.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.CircleProgressBar;

public final class LoadGameBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CircleProgressBar loadingProgress;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView gameNameText;

  public LoadGameBinding(@NonNull CardView rootView, @NonNull CircleProgressBar loadingProgress,
      @NonNull ImageView logoImage, @NonNull TextView loadingText, @NonNull TextView gameNameText) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.logoImage = logoImage;
    this.loadingText = loadingText;
    this.gameNameText = gameNameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadGameBinding bind(@NonNull View rootView) {
    // Each step writes id before its lookup, so after a break the variable identifies exactly the
    // view that failed.
    int id;
    missingId: {
      id = R.id.cpbLoadGameLoading;
      CircleProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.mivLoadGameLogo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.tvLoadGameLoading;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.tvLoadGameName;
      TextView gameNameText = ViewBindings.findChildViewById(rootView, id);
      if (gameNameText == null) {
        break missingId;
      }

      // This check adds tvPlayGame to the views a layout must contain for bind to succeed.
      id = R.id.tvPlayGame;
      TextView tvPlayGame = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayGame == null) {
        break missingId;
      }

      // The cast to CardView comes last, so a wrong root type shows up as ClassCastException only
      // once every child was found.
      return new LoadGameBinding((CardView) rootView, loadingProgress, logoImage, loadingText,
          gameNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
