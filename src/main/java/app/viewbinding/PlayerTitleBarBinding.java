/*
 * Binds the player_title_bar layout: a ConstraintLayout root with a StyledPlayerView from
 * ExoPlayer, a TitleBarLayout and a StatusBarPlaceHolderView. inflate builds the tree and passes
 * its root to bind. bind resolves the three children by id and throws a NullPointerException
 * naming the first one it cannot find. The fields are final and set once by the constructor.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.meta.box.R;
import com.meta.box.ui.view.StatusBarPlaceHolderView;
import com.meta.box.ui.view.TitleBarLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class PlayerTitleBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final TitleBarLayout tblTitleBar;

  @NonNull
  public final StatusBarPlaceHolderView vStatusBarHolder;

  public PlayerTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull StyledPlayerView playerView, @NonNull TitleBarLayout tblTitleBar,
      @NonNull StatusBarPlaceHolderView vStatusBarHolder) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.tblTitleBar = tblTitleBar;
    this.vStatusBarHolder = vStatusBarHolder;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerTitleBarBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the block is left early it still holds the id of the
    // child that was not found.
    int id;
    missingId: {
      id = R.id.playerView;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tbl_title_bar;
      TitleBarLayout tblTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (tblTitleBar == null) {
        break missingId;
      }

      id = R.id.v_status_bar_holder;
      StatusBarPlaceHolderView vStatusBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (vStatusBarHolder == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only once all three children exist; any other root type
      // fails here with a ClassCastException.
      return new PlayerTitleBarBinding((ConstraintLayout) rootView, playerView, tblTitleBar,
          vStatusBarHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PlayerTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Attaching happens
    // through addView and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.player_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
