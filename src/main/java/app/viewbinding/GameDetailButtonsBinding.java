/*
 * Gathers the views of a game detail button bar into one object: start and update cards with their
 * DownloadProgressButton buttons, Lottie download and update animations, a line view, and two
 * included layouts. bind resolves each child by id in order and binds an include as soon as its
 * root view is found. It then builds the instance around the ConstraintLayout root that getRoot
 * returns. A lookup that returns null in this class ends the method with a NullPointerException
 * naming that id.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.meta.box.R;
import com.meta.box.ui.view.DownloadProgressButton;

/**
 * Binding for a layout with start and update buttons, their cards and animations. Two children are
 * included layouts exposed as nested bindings: includeLike and includePrinoRa.
 */
public final class GameDetailButtonsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cvStartGame;

  @NonNull
  public final CardView cvUpdateGame;

  @NonNull
  public final DownloadProgressButton dpnGameDetailStartGame;

  @NonNull
  public final DownloadProgressButton dpnGameDetailUpdateGame;

  /**
   * Built from the view with id includeTsLike, not includeLike.
   */
  @NonNull
  public final LikeBinding includeLike;

  /**
   * Built by LinearRootBinding.bind from the view with id includePrinoRa.
   */
  @NonNull
  public final LinearRootBinding includePrinoRa;

  @NonNull
  public final LottieAnimationView lavDownload;

  @NonNull
  public final LottieAnimationView lavUpdate;

  @NonNull
  public final View vLine;

  public GameDetailButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvStartGame, @NonNull CardView cvUpdateGame,
      @NonNull DownloadProgressButton dpnGameDetailStartGame,
      @NonNull DownloadProgressButton dpnGameDetailUpdateGame, @NonNull LikeBinding includeLike,
      @NonNull LinearRootBinding includePrinoRa, @NonNull LottieAnimationView lavDownload,
      @NonNull LottieAnimationView lavUpdate, @NonNull View vLine) {
    this.rootView = rootView;
    this.cvStartGame = cvStartGame;
    this.cvUpdateGame = cvUpdateGame;
    this.dpnGameDetailStartGame = dpnGameDetailStartGame;
    this.dpnGameDetailUpdateGame = dpnGameDetailUpdateGame;
    this.includeLike = includeLike;
    this.includePrinoRa = includePrinoRa;
    this.lavDownload = lavDownload;
    this.lavUpdate = lavUpdate;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailButtonsBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check skips the constructor call, and id keeps the value of the view that
    // was not found. The code after the block turns that value into a readable name.
    missingId: {
      id = R.id.cvStartGame;
      CardView cvStartGame = ViewBindings.findChildViewById(rootView, id);
      if (cvStartGame == null) {
        break missingId;
      }

      id = R.id.cvUpdateGame;
      CardView cvUpdateGame = ViewBindings.findChildViewById(rootView, id);
      if (cvUpdateGame == null) {
        break missingId;
      }

      // The button fields are named dpnGameDetailStartGame and dpnGameDetailUpdateGame. The ids are
      // dpn_game_detail_start_game and dpn_game_detail_update_game.
      id = R.id.dpn_game_detail_start_game;
      DownloadProgressButton dpnGameDetailStartGame = ViewBindings.findChildViewById(rootView, id);
      if (dpnGameDetailStartGame == null) {
        break missingId;
      }

      id = R.id.dpn_game_detail_update_game;
      DownloadProgressButton dpnGameDetailUpdateGame = ViewBindings.findChildViewById(rootView, id);
      if (dpnGameDetailUpdateGame == null) {
        break missingId;
      }

      // The include is looked up as a plain View. Only its root is checked here; its inner
      // children are left to LikeBinding.bind.
      id = R.id.includeTsLike;
      View includeLike = ViewBindings.findChildViewById(rootView, id);
      if (includeLike == null) {
        break missingId;
      }
      // This nested bind runs before lavDownload and the later ids are searched, so any failure it
      // raises comes ahead of theirs.
      LikeBinding binding_includeTsLike = LikeBinding.bind(includeLike);

      id = R.id.includePrinoRa;
      View includePrinoRa = ViewBindings.findChildViewById(rootView, id);
      if (includePrinoRa == null) {
        break missingId;
      }
      // Same pattern as the like include: find the include root, then wrap it in its own binding.
      LinearRootBinding binding_includePrinoRa = LinearRootBinding.bind(includePrinoRa);

      id = R.id.lavDownload;
      LottieAnimationView lavDownload = ViewBindings.findChildViewById(rootView, id);
      if (lavDownload == null) {
        break missingId;
      }

      id = R.id.lavUpdate;
      LottieAnimationView lavUpdate = ViewBindings.findChildViewById(rootView, id);
      if (lavUpdate == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The nested bindings are passed on instead of the raw include views. Callers reach the
      // included children through includeLike and includePrinoRa.
      return new GameDetailButtonsBinding((ConstraintLayout) rootView, cvStartGame, cvUpdateGame,
          dpnGameDetailStartGame, dpnGameDetailUpdateGame, binding_includeTsLike, binding_includePrinoRa,
          lavDownload, lavUpdate, vLine);
    }
    // For example, if both Lottie views exist but vLine does not, id is R.id.vLine and the message
    // ends in id/vLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
