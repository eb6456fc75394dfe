package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;
import com.meta.box.ui.view.RatingView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
/**
 * Fields are resolved once in bind from a FrameLayout root. clItemContent is a child of that root,
 * not the root itself.
 */
public final class AdapterHomeUgcZoneItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clItemContent;

  @NonNull
  public final ShapeableImageView gameIcon;

  @NonNull
  public final RatingView rattingMultiGame;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvMultiGameRatting;

  public AdapterHomeUgcZoneItemBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clItemContent,
      @NonNull ShapeableImageView gameIcon, @NonNull RatingView rattingMultiGame,
      @NonNull TextView gameName, @NonNull TextView tvLike,
      @NonNull TextView tvMultiGameRatting) {
    this.rootView = rootView;
    this.clItemContent = clItemContent;
    this.gameIcon = gameIcon;
    this.rattingMultiGame = rattingMultiGame;
    this.gameName = gameName;
    this.tvLike = tvLike;
    this.tvMultiGameRatting = tvMultiGameRatting;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Checks six IDs in field order and names the first absent one in the exception. The FrameLayout
   * cast runs only after all six are found.
   */
  @NonNull
  public static AdapterHomeUgcZoneItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing required view.
    int id;
    missingId: {
      id = R.id.cl_item_content;
      ConstraintLayout clItemContent = ViewBindings.findChildViewById(rootView, id);
      if (clItemContent == null) {
        break missingId;
      }

      // The field name differs from the layout ID. Renaming the view in the layout means changing
      // this R.id reference, not the field.
      id = R.id.ivGameIcon;
      ShapeableImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.rattingMultiGame;
      // The generic lookup result is cast to RatingView on assignment. Another view class carrying
      // this ID throws ClassCastException here.
      RatingView rattingMultiGame = ViewBindings.findChildViewById(rootView, id);
      if (rattingMultiGame == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvMultiGameRatting;
      TextView tvMultiGameRatting = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiGameRatting == null) {
        break missingId;
      }

      return new AdapterHomeUgcZoneItemBinding((FrameLayout) rootView, clItemContent, gameIcon, rattingMultiGame,
          gameName, tvLike, tvMultiGameRatting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AdapterHomeUgcZoneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeUgcZoneItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_home_ugc_zone_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
