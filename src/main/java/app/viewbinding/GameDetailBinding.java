/*
 * Binds a game-detail layout whose root is a LinearLayout, exposing the icon, QR code, image
 * strip, name, description, info text, rating count and rating widget as typed fields. bind walks
 * ten IDs in a fixed order, stops at the first one it cannot find, and throws a
 * NullPointerException carrying that ID's resource name. Two of those IDs, a RelativeLayout and
 * the QR description text, must be present even though no field keeps them. The root appears twice
 * in the finished binding, as rootView and as container.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.RatingView;

public final class GameDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView gameIcon;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final LinearLayout imagesContainer;

  /**
   * This is the same object as rootView, because bind passes the cast root for both constructor
   * slots.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView gameDes;

  @NonNull
  public final TextView gameName;

  /**
   * This and gameInfo are typed AppCompatTextView, so a view of another class under their IDs
   * throws ClassCastException at lookup instead of reaching the missing-ID message.
   */
  @NonNull
  public final AppCompatTextView gameRatingCount;

  @NonNull
  public final AppCompatTextView gameInfo;

  @NonNull
  public final RatingView ratingView;

  public GameDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView gameIcon,
      @NonNull ImageView qrCode, @NonNull LinearLayout imagesContainer,
      @NonNull LinearLayout container, @NonNull TextView gameDes, @NonNull TextView gameName,
      @NonNull AppCompatTextView gameRatingCount, @NonNull AppCompatTextView gameInfo,
      @NonNull RatingView ratingView) {
    this.rootView = rootView;
    this.gameIcon = gameIcon;
    this.qrCode = qrCode;
    this.imagesContainer = imagesContainer;
    this.container = container;
    this.gameDes = gameDes;
    this.gameName = gameName;
    this.gameRatingCount = gameRatingCount;
    this.gameInfo = gameInfo;
    this.ratingView = ratingView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing required view.
    int id;
    missingId: {
      id = R.id.iv_game_detail_game_icon;
      ImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.llImagesContainer;
      LinearLayout imagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (imagesContainer == null) {
        break missingId;
      }

      // The root is cast here, after three lookups but before the rest. If the icon, QR code and
      // image container are found but the root is not a LinearLayout, the call ends with
      // ClassCastException, even when later children are also missing.
      LinearLayout container = (LinearLayout) rootView;

      // This lookup only requires the view's presence: a layout without rlGameInfo fails bind, yet
      // the binding stores no field for it.
      id = R.id.rlGameInfo;
      RelativeLayout rlGameInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlGameInfo == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView gameDes = ViewBindings.findChildViewById(rootView, id);
      if (gameDes == null) {
        break missingId;
      }

      id = R.id.tv_game_detail_game_name;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.tv_game_detail_game_ratting_count;
      AppCompatTextView gameRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (gameRatingCount == null) {
        break missingId;
      }

      id = R.id.tv_game_detail_info;
      AppCompatTextView gameInfo = ViewBindings.findChildViewById(rootView, id);
      if (gameInfo == null) {
        break missingId;
      }

      // Like rlGameInfo, this view is required for bind to succeed but is not kept.
      id = R.id.tvQrCodeDes;
      TextView tvQrCodeDes = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCodeDes == null) {
        break missingId;
      }

      id = R.id.v_game_detail_ratting;
      RatingView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      // container fills both the rootView and container parameters, so getRoot() and the container
      // field return the same LinearLayout.
      return new GameDetailBinding(container, gameIcon, qrCode, imagesContainer,
          container, gameDes, gameName, gameRatingCount, gameInfo, ratingView);
    }
    // For example, if the icon and QR code are found but llImagesContainer is not, id still holds
    // R.id.llImagesContainer here, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
