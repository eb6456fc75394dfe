/*
 * Binds a ConstraintLayout-rooted screen made of an app bar, three check boxes, a sort label, a
 * loading view, a list and a cover view, plus two nested layouts that get bindings of their own.
 * bind checks every required id in a fixed order and leaves the labelled block at the first absent
 * one, then throws a NullPointerException carrying that id's resource name. The nested parts are
 * wrapped by MyCommentBinding.bind and TitleBarBinding.bind, so their fields hold those binding
 * objects rather than raw views. The collapsing toolbar and the status bar must be present for
 * bind to succeed, but no field keeps them.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.StatusBarPlaceHolderView;
import com.meta.box.ui.view.WrapRecyclerView;

public final class GameAppraiseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatCheckBox cbBadComment;

  @NonNull
  public final AppCompatCheckBox cbFavourComment;

  @NonNull
  public final AppCompatCheckBox cbMediumComment;

  @NonNull
  public final CoordinatorLayout clLayout;

  /**
   * Holds a binding built from the child with id llTopAppraise, not the view itself; that view is
   * reached through the binding's getRoot.
   */
  @NonNull
  public final MyCommentBinding llTopAppraise;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final WrapRecyclerView rvGameAppraise;

  /**
   * Like llTopAppraise, this is a nested binding built from the child with id
   * tl_game_appraise_title_bar.
   */
  @NonNull
  public final TitleBarBinding tlGameAppraiseTitleBar;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final View vCover;

  public GameAppraiseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatCheckBox cbBadComment,
      @NonNull AppCompatCheckBox cbFavourComment, @NonNull AppCompatCheckBox cbMediumComment,
      @NonNull CoordinatorLayout clLayout, @NonNull MyCommentBinding llTopAppraise,
      @NonNull LoadingView loading, @NonNull WrapRecyclerView rvGameAppraise,
      @NonNull TitleBarBinding tlGameAppraiseTitleBar, @NonNull TextView tvSort,
      @NonNull View vCover) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cbBadComment = cbBadComment;
    this.cbFavourComment = cbFavourComment;
    this.cbMediumComment = cbMediumComment;
    this.clLayout = clLayout;
    this.llTopAppraise = llTopAppraise;
    this.loading = loading;
    this.rvGameAppraise = rvGameAppraise;
    this.tlGameAppraiseTitleBar = tlGameAppraiseTitleBar;
    this.tvSort = tvSort;
    this.vCover = vCover;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameAppraiseBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so the failure path after the block reports exactly the id
    // whose lookup returned null.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cbBadComment;
      AppCompatCheckBox cbBadComment =
          (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbBadComment == null) {
        break missingId;
      }

      id = R.id.cbFavourComment;
      AppCompatCheckBox cbFavourComment =
          (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbFavourComment == null) {
        break missingId;
      }

      id = R.id.cbMediumComment;
      AppCompatCheckBox cbMediumComment =
          (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbMediumComment == null) {
        break missingId;
      }

      id = R.id.clLayout;
      CoordinatorLayout clLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      // The collapsing toolbar is only checked and is never passed to the constructor, yet a
      // layout without it still makes bind throw.
      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout =
          (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.llTopAppraise;
      View llTopAppraise = ViewBindings.findChildViewById(rootView, id);
      if (llTopAppraise == null) {
        break missingId;
      }
      // The nested bind runs as soon as llTopAppraise is found, before the later ids are checked.
      // If a later id is missing, this nested binding is built and then dropped when the exception
      // is thrown.
      MyCommentBinding binding_llTopAppraise = MyCommentBinding.bind(llTopAppraise);

      id = R.id.loading;
      LoadingView loading = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rvGameAppraise;
      WrapRecyclerView rvGameAppraise =
          (WrapRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvGameAppraise == null) {
        break missingId;
      }

      // The status bar, like the collapsing toolbar, must exist but is dropped after the check.
      id = R.id.statusBar;
      StatusBarPlaceHolderView statusBar =
          (StatusBarPlaceHolderView) ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tl_game_appraise_title_bar;
      View tlGameAppraiseTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (tlGameAppraiseTitleBar == null) {
        break missingId;
      }
      // Same pattern as llTopAppraise: null-check the container view first, then wrap it in its
      // own binding.
      TitleBarBinding binding_tlGameAppraiseTitleBar = TitleBarBinding.bind(tlGameAppraiseTitleBar);

      id = R.id.tvSort;
      TextView tvSort = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.vCover;
      View vCover = ViewBindings.findChildViewById(rootView, id);
      if (vCover == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all twelve lookups succeed; the
      // constructor receives the two nested bindings in place of their container views.
      return new GameAppraiseBinding((ConstraintLayout) rootView, appBarLayout, cbBadComment,
          cbFavourComment, cbMediumComment, clLayout, binding_llTopAppraise, loading,
          rvGameAppraise, binding_tlGameAppraiseTitleBar, tvSort, vCover);
    }
    // Only a break reaches this point, so id names the first missing child, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
