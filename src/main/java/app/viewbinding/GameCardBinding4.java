/*
 * Binds the views of the adapter_ugc_game layout: a RelativeLayout root that holds the image,
 * spacer and text views of a game card. The inflate overloads inflate that layout and pass its
 * root to bind. bind looks up each required child by id in a fixed order, then either returns a
 * binding holding them or throws, naming the first id it could not find. Callers fill in the card
 * through the public final fields, which never change after construction.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class GameCardBinding4 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView hotImage;

  @NonNull
  public final ShapeableImageView ugcGameImage;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final Space leftSpace;

  @NonNull
  public final Space rightSpace;

  @NonNull
  public final TextView gameNameText;

  @NonNull
  public final TextView likeNumText;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final View portraitBackground;

  public GameCardBinding4(@NonNull RelativeLayout rootView, @NonNull ImageView hotImage,
      @NonNull ShapeableImageView ugcGameImage, @NonNull ImageView userImage,
      @NonNull Space leftSpace, @NonNull Space rightSpace, @NonNull TextView gameNameText,
      @NonNull TextView likeNumText, @NonNull TextView userNameText,
      @NonNull View portraitBackground) {
    this.rootView = rootView;
    this.hotImage = hotImage;
    this.ugcGameImage = ugcGameImage;
    this.userImage = userImage;
    this.leftSpace = leftSpace;
    this.rightSpace = rightSpace;
    this.gameNameText = gameNameText;
    this.likeNumText = likeNumText;
    this.userNameText = userNameText;
    this.portraitBackground = portraitBackground;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCardBinding4 bind(@NonNull View rootView) {
    int id;
    // All ten lookups below must succeed for bind to return, including clCard, which bind requires
    // but does not pass to the constructor. On the first null, break leaves the block with id set
    // to that view's id.
    missingId: {
      id = R.id.clCard;
      ConstraintLayout clCard = ViewBindings.findChildViewById(rootView, id);
      if (clCard == null) {
        break missingId;
      }

      id = R.id.ivHot;
      ImageView hotImage = ViewBindings.findChildViewById(rootView, id);
      if (hotImage == null) {
        break missingId;
      }

      id = R.id.ivUgcGame;
      ShapeableImageView ugcGameImage = ViewBindings.findChildViewById(rootView, id);
      if (ugcGameImage == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.spaceLeft;
      Space leftSpace = ViewBindings.findChildViewById(rootView, id);
      if (leftSpace == null) {
        break missingId;
      }

      id = R.id.spaceRight;
      Space rightSpace = ViewBindings.findChildViewById(rootView, id);
      if (rightSpace == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView gameNameText = ViewBindings.findChildViewById(rootView, id);
      if (gameNameText == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView likeNumText = ViewBindings.findChildViewById(rootView, id);
      if (likeNumText == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.vPortraitBg;
      View portraitBackground = ViewBindings.findChildViewById(rootView, id);
      if (portraitBackground == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout, and it runs only
      // after all ten lookups have passed.
      return new GameCardBinding4((RelativeLayout) rootView, hotImage, ugcGameImage, userImage,
          leftSpace, rightSpace, gameNameText, likeNumText, userNameText, portraitBackground);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry. For example,
    // a missing tvGameName gives a message ending in id/tvGameName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GameCardBinding4 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout attributes on the root that need a parent are not applied, and
    // the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCardBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters but leaves attaching
    // to the step below. When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.adapter_ugc_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing, the call throws while the root stays
    // attached to parent.
    return bind(root);
  }
}
