/*
 * Wraps an inflated game author card whose root is a ConstraintLayout, holding typed references to
 * author, game, description, QR and divider views. bind looks up nineteen child ids in a fixed
 * order and stops at the first one that is absent, throwing with that id's resource name. Only
 * when all are found does it build the binding, which keeps fifteen of those views as fields
 * alongside the root.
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
import com.meta.box.ui.view.RoundImageView;

public final class GameAuthorCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView authorAvatar;

  @NonNull
  public final TextView authorCraftCountText;

  @NonNull
  public final ImageView authorHonorIcon;

  @NonNull
  public final TextView authorHonorText;

  @NonNull
  public final TextView authorNameText;

  @NonNull
  public final View authorDivider;

  @NonNull
  public final TextView descText;

  @NonNull
  public final RoundImageView descImage;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView gameIcon;

  @NonNull
  public final TextView gameLikeText;

  @NonNull
  public final TextView gamePlayerCountText;

  @NonNull
  public final TextView gameTitleText;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final TextView updateTimeText;

  /**
   * The parameter order groups views by type (icons, then text views, then the two plain views)
   * rather than following the field order, so bind's call must match this list position by
   * position; swapping two TextView arguments would compile and bind the wrong views to the
   * fields.
   */
  public GameAuthorCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView authorHonorIcon,
      @NonNull RoundImageView descImage, @NonNull ImageView qrImage,
      @NonNull ImageView authorAvatar, @NonNull ImageView gameIcon,
      @NonNull TextView authorCraftCountText, @NonNull TextView authorHonorText,
      @NonNull TextView authorNameText, @NonNull TextView descText,
      @NonNull TextView gameLikeText, @NonNull TextView gamePlayerCountText,
      @NonNull TextView gameTitleText, @NonNull TextView updateTimeText,
      @NonNull View authorDivider, @NonNull View divider) {
    this.rootView = rootView;
    this.authorAvatar = authorAvatar;
    this.authorCraftCountText = authorCraftCountText;
    this.authorHonorIcon = authorHonorIcon;
    this.authorHonorText = authorHonorText;
    this.authorNameText = authorNameText;
    this.authorDivider = authorDivider;
    this.descText = descText;
    this.descImage = descImage;
    this.divider = divider;
    this.gameIcon = gameIcon;
    this.gameLikeText = gameLikeText;
    this.gamePlayerCountText = gamePlayerCountText;
    this.gameTitleText = gameTitleText;
    this.qrImage = qrImage;
    this.updateTimeText = updateTimeText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameAuthorCardBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up; a break exits the labeled block with it
    // still set, so the exception below reports exactly the first missing view in this sequence.
    // Example: if iv_game_hot and tv_qr are both absent, the lookups stop at iv_game_hot and the
    // message names it.
    int id;
    missingId: {
      id = R.id.iv_author_craft_count;
      // iv_author_craft_count, iv_game_hot, iv_game_like and tv_qr must exist for bind to succeed;
      // afterwards they are reachable only through the root.
      ImageView authorCraftCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (authorCraftCountIcon == null) {
        break missingId;
      }

      id = R.id.iv_author_honor;
      ImageView authorHonorIcon = ViewBindings.findChildViewById(rootView, id);
      if (authorHonorIcon == null) {
        break missingId;
      }

      id = R.id.iv_desc;
      // The result is assigned to a RoundImageView, so an iv_desc view of another class causes a
      // ClassCastException here rather than a break.
      RoundImageView descImage = ViewBindings.findChildViewById(rootView, id);
      if (descImage == null) {
        break missingId;
      }

      id = R.id.iv_game_hot;
      ImageView gameHotIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameHotIcon == null) {
        break missingId;
      }

      id = R.id.iv_game_like;
      ImageView gameLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameLikeIcon == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.siv_author_avatar;
      ImageView authorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (authorAvatar == null) {
        break missingId;
      }

      id = R.id.siv_game_icon;
      ImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.tv_author_craft_count;
      TextView authorCraftCountText = ViewBindings.findChildViewById(rootView, id);
      if (authorCraftCountText == null) {
        break missingId;
      }

      id = R.id.tv_author_honor;
      TextView authorHonorText = ViewBindings.findChildViewById(rootView, id);
      if (authorHonorText == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      TextView authorNameText = ViewBindings.findChildViewById(rootView, id);
      if (authorNameText == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_game_like;
      TextView gameLikeText = ViewBindings.findChildViewById(rootView, id);
      if (gameLikeText == null) {
        break missingId;
      }

      id = R.id.tv_game_player_count;
      TextView gamePlayerCountText = ViewBindings.findChildViewById(rootView, id);
      if (gamePlayerCountText == null) {
        break missingId;
      }

      id = R.id.tv_game_title;
      TextView gameTitleText = ViewBindings.findChildViewById(rootView, id);
      if (gameTitleText == null) {
        break missingId;
      }

      id = R.id.tv_qr;
      TextView qrText = ViewBindings.findChildViewById(rootView, id);
      if (qrText == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView updateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (updateTimeText == null) {
        break missingId;
      }

      id = R.id.v_author;
      View authorDivider = ViewBindings.findChildViewById(rootView, id);
      if (authorDivider == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException for any other root type,
      // even after all nineteen children were found.
      return new GameAuthorCardBinding((ConstraintLayout) rootView, authorHonorIcon, descImage,
          qrImage, authorAvatar, gameIcon, authorCraftCountText, authorHonorText, authorNameText,
          descText, gameLikeText, gamePlayerCountText, gameTitleText, updateTimeText,
          authorDivider, divider);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the layout id instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
