/*
 * Binds a game ranking list item. bind checks twelve child ids in order, throws a
 * NullPointerException naming the first missing one, and passes nine of the found views plus the
 * root to the constructor. The ids cl_content, ll_btns and rl_parent_rank must be present for
 * binding to succeed, but their views are not kept in any field. getRoot returns the
 * RelativeLayout that the bound layout must have at its top.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;
import com.meta.box.ui.view.DownloadProgressButton;

public final class GameRankItemBinding3 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DownloadProgressButton downloadButton;

  @NonNull
  public final ShapeableImageView gameIcon;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final ImageView rankIcon;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final TextView gameScore;

  @NonNull
  public final TextView gameTag;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final View line;

  public GameRankItemBinding3(@NonNull RelativeLayout rootView,
      @NonNull DownloadProgressButton downloadButton, @NonNull ShapeableImageView gameIcon,
      @NonNull ImageView loadingIcon, @NonNull ImageView rankIcon, @NonNull TextView gameName,
      @NonNull TextView gameScore, @NonNull TextView gameTag, @NonNull TextView rankText,
      @NonNull View line) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.gameIcon = gameIcon;
    this.loadingIcon = loadingIcon;
    this.rankIcon = rankIcon;
    this.gameName = gameName;
    this.gameScore = gameScore;
    this.gameTag = gameTag;
    this.rankText = rankText;
    this.line = line;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameRankItemBinding3 bind(@NonNull View rootView) {
    // Declared before the labeled block so the failure path after it can read the id of the lookup
    // that returned null.
    int id;
    missingId: {
      id = R.id.cl_content;
      // Fetched only as a presence check. If it is missing, the break fires before any other id is
      // tried, and the message names cl_content.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.dpn_download_game;
      DownloadProgressButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.iv_game_icon;
      ShapeableImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView rankIcon = ViewBindings.findChildViewById(rootView, id);
      if (rankIcon == null) {
        break missingId;
      }

      id = R.id.ll_btns;
      // ll_btns is expected to be a ConstraintLayout and rl_parent_rank below it a RelativeLayout;
      // like cl_content, both are required but not stored.
      ConstraintLayout llBtns = ViewBindings.findChildViewById(rootView, id);
      if (llBtns == null) {
        break missingId;
      }

      id = R.id.rl_parent_rank;
      RelativeLayout rlParentRank = ViewBindings.findChildViewById(rootView, id);
      if (rlParentRank == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.tv_game_score;
      TextView gameScore = ViewBindings.findChildViewById(rootView, id);
      if (gameScore == null) {
        break missingId;
      }

      id = R.id.tv_game_tag;
      TextView gameTag = ViewBindings.findChildViewById(rootView, id);
      if (gameTag == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.view_line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout ties this binding to layouts whose root is a
      // RelativeLayout. Any other root type throws ClassCastException here rather than the
      // missing-id exception.
      return new GameRankItemBinding3((RelativeLayout) rootView, downloadButton, gameIcon,
          loadingIcon, rankIcon, gameName, gameScore, gameTag, rankText, line);
    }
    // After a break, id holds the missing view's id, and getResourceName turns it into the
    // resource's full name for the message. For example, a missing view_line is reported only
    // after all eleven earlier ids were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
