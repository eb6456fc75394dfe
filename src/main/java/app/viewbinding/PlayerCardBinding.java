/*
 * Binds a player card layout rooted in a RelativeLayout. It covers a card container, close and
 * report images, a head image, name, number and building texts, a building list with its
 * container, an add-friend view, two chat texts and a click-back view. bind looks up fifteen IDs
 * under the root in a fixed order and builds the binding from thirteen of them plus the root. The
 * first missing ID ends the lookups and is reported in a NullPointerException.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.CenterTextView;

public final class PlayerCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout playerCard;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final AppCompatImageView playerHead;

  @NonNull
  public final ImageView report;

  @NonNull
  public final RecyclerView buildingList;

  @NonNull
  public final CenterTextView addFriend;

  @NonNull
  public final TextView chatShield;

  @NonNull
  public final TextView chatStranger;

  @NonNull
  public final AppCompatTextView playerBuilding;

  @NonNull
  public final AppCompatTextView playerInfoMetaNumber;

  @NonNull
  public final AppCompatTextView playerName;

  @NonNull
  public final ConstraintLayout buildingView;

  @NonNull
  public final View clickBack;

  /**
   * Fourteen parameters with shared types make the call in bind order-sensitive. There are two
   * ConstraintLayout, closeDialog and report as ImageView, the two chat views as TextView, and
   * three AppCompatTextView. A reordered argument compiles yet fills the wrong field.
   */
  public PlayerCardBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout playerCard, @NonNull ImageView closeDialog,
      @NonNull AppCompatImageView playerHead, @NonNull ImageView report,
      @NonNull RecyclerView buildingList, @NonNull CenterTextView addFriend,
      @NonNull TextView chatShield, @NonNull TextView chatStranger,
      @NonNull AppCompatTextView playerBuilding, @NonNull AppCompatTextView playerInfoMetaNumber,
      @NonNull AppCompatTextView playerName, @NonNull ConstraintLayout buildingView,
      @NonNull View clickBack) {
    this.rootView = rootView;
    this.playerCard = playerCard;
    this.closeDialog = closeDialog;
    this.playerHead = playerHead;
    this.report = report;
    this.buildingList = buildingList;
    this.addFriend = addFriend;
    this.chatShield = chatShield;
    this.chatStranger = chatStranger;
    this.playerBuilding = playerBuilding;
    this.playerInfoMetaNumber = playerInfoMetaNumber;
    this.playerName = playerName;
    this.buildingView = buildingView;
    this.clickBack = clickBack;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written. If ivReport is missing, for example, cl_name through
    // iv_player_head have already been found, id equals R.id.ivReport at the break, and ll_button
    // and every later ID are never searched.
    missingId: {
      // cl_name is checked only to require it; the binding keeps no field for it, so its absence
      // is the earliest possible failure.
      id = R.id.cl_name;
      ConstraintLayout clName = ViewBindings.findChildViewById(rootView, id);
      if (clName == null) {
        break missingId;
      }

      id = R.id.cl_player_card;
      ConstraintLayout playerCard = ViewBindings.findChildViewById(rootView, id);
      if (playerCard == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.iv_player_head;
      AppCompatImageView playerHead = ViewBindings.findChildViewById(rootView, id);
      if (playerHead == null) {
        break missingId;
      }

      id = R.id.ivReport;
      ImageView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      // ll_button is likewise required but not stored. A layout without it fails before the
      // RecyclerView is searched.
      id = R.id.ll_button;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.rvPlayerBuilding;
      // bind only finds the RecyclerView and sets no adapter on it, so the list shows no items
      // until the caller attaches one.
      RecyclerView buildingList = ViewBindings.findChildViewById(rootView, id);
      if (buildingList == null) {
        break missingId;
      }

      id = R.id.tv_add_friend;
      CenterTextView addFriend = ViewBindings.findChildViewById(rootView, id);
      if (addFriend == null) {
        break missingId;
      }

      id = R.id.tv_chat_shield;
      TextView chatShield = ViewBindings.findChildViewById(rootView, id);
      if (chatShield == null) {
        break missingId;
      }

      id = R.id.tv_chat_stranger;
      TextView chatStranger = ViewBindings.findChildViewById(rootView, id);
      if (chatStranger == null) {
        break missingId;
      }

      id = R.id.tvPlayerBuilding;
      AppCompatTextView playerBuilding = ViewBindings.findChildViewById(rootView, id);
      if (playerBuilding == null) {
        break missingId;
      }

      id = R.id.tvPlayerInfoMetaNumber;
      AppCompatTextView playerInfoMetaNumber = ViewBindings.findChildViewById(rootView, id);
      if (playerInfoMetaNumber == null) {
        break missingId;
      }

      id = R.id.tv_player_name;
      AppCompatTextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.v_building;
      ConstraintLayout buildingView = ViewBindings.findChildViewById(rootView, id);
      if (buildingView == null) {
        break missingId;
      }

      id = R.id.viewClickBack;
      View clickBack = ViewBindings.findChildViewById(rootView, id);
      if (clickBack == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new PlayerCardBinding((RelativeLayout) rootView, playerCard, closeDialog, playerHead,
          report, buildingList, addFriend, chatShield, chatStranger, playerBuilding,
          playerInfoMetaNumber, playerName, buildingView, clickBack);
    }
    // Reached only through a break, with id holding the first ID that was not found;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
