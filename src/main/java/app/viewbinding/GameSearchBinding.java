/*
 * Binds the game search screen, either by inflating R.layout.game_search or by wrapping a view
 * that is already inflated. Both inflate overloads end in bind, which looks up twelve children by
 * id in a fixed order. It keeps nine of them in final fields and drops the info container, the
 * status bar placeholder and vesionTitle after checking that they exist. The first absent id stops
 * the lookups and is reported through a NullPointerException. A present view of the wrong class
 * fails with a ClassCastException, because the generic lookup result is cast to the declared local
 * type at its assignment.
 */
package app.viewbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.StatusBarPlaceHolderView;
import com.meta.box.ui.view.TitleBarLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class GameSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSearchGame;

  @NonNull
  public final EditText etGameId;

  @NonNull
  public final Group infoGroup;

  @NonNull
  public final ImageView ivGameDetailGameIcon;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvGameDetailGameName;

  @NonNull
  public final TextView tvPackageName;

  public GameSearchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSearchGame,
      @NonNull EditText etGameId, @NonNull Group infoGroup, @NonNull ImageView ivGameDetailGameIcon,
      @NonNull LoadingView loading, @NonNull RecyclerView recyclerView,
      @NonNull TitleBarLayout titleBar, @NonNull TextView tvGameDetailGameName,
      @NonNull TextView tvPackageName) {
    this.rootView = rootView;
    this.btnSearchGame = btnSearchGame;
    this.etGameId = etGameId;
    this.infoGroup = infoGroup;
    this.ivGameDetailGameIcon = ivGameDetailGameIcon;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvGameDetailGameName = tvGameDetailGameName;
    this.tvPackageName = tvPackageName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // When several ids are absent, only the earliest in this order is reported. For example, with
    // both et_game_id and titleBar missing, the chain breaks at et_game_id and the message names
    // it.
    missingId: {
      id = R.id.btn_search_game;
      TextView btnSearchGame = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchGame == null) {
        break missingId;
      }

      id = R.id.et_game_id;
      EditText etGameId = ViewBindings.findChildViewById(rootView, id);
      if (etGameId == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      NestedScrollView infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.infoGroup;
      Group infoGroup = ViewBindings.findChildViewById(rootView, id);
      if (infoGroup == null) {
        break missingId;
      }

      id = R.id.ivGameDetailGameIcon;
      ImageView ivGameDetailGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameDetailGameIcon == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvGameDetailGameName;
      TextView tvGameDetailGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameDetailGameName == null) {
        break missingId;
      }

      id = R.id.tvPackageName;
      TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.v_status_bar_placeholder;
      StatusBarPlaceHolderView vStatusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vStatusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.vesionTitle;
      TextView vesionTitle = ViewBindings.findChildViewById(rootView, id);
      if (vesionTitle == null) {
        break missingId;
      }

      return new GameSearchBinding((ConstraintLayout) rootView, btnSearchGame, etGameId, infoGroup,
          ivGameDetailGameIcon, loading, recyclerView, titleBar, tvGameDetailGameName,
          tvPackageName);
    }
    // getResourceName turns the numeric id into the package:type/entry form, so the message ends
    // in something like id/tvPackageName rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GameSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root while attachment is always
    // deferred. The false flag also makes inflate return the root itself rather than the parent.
    View root = inflater.inflate(R.layout.game_search, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // view is added before bind runs, so a failing bind throws after the view is already inside
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
