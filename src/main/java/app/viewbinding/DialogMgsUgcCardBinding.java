package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.meta.box.R;

public final class DialogMgsUgcCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View viewClickBack;

  @NonNull
  public final ConstraintLayout clPlayerCard;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final ImageView ivPlayerHead;

  @NonNull
  public final ImageView imgFollow;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final LinearLayout llUserLabel;

  @NonNull
  public final ImageView ivUserLabel;

  @NonNull
  public final TextView tvUserLabel;

  @NonNull
  public final TextView tvUserSign;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvGameMap;

  @NonNull
  public final TextView tvWorkCount;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final RecyclerView rvList;

  private DialogMgsUgcCardBinding(@NonNull RelativeLayout rootView,
      @NonNull View viewClickBack,
      @NonNull ConstraintLayout clPlayerCard,
      @NonNull ImageView ivCloseDialog,
      @NonNull ImageView ivPlayerHead,
      @NonNull ImageView imgFollow,
      @NonNull TextView tvNickname,
      @NonNull LinearLayout llUserLabel,
      @NonNull ImageView ivUserLabel,
      @NonNull TextView tvUserLabel,
      @NonNull TextView tvUserSign,
      @NonNull TextView tvPlayCount,
      @NonNull TextView tvGameMap,
      @NonNull TextView tvWorkCount,
      @NonNull TextView tvLikeCount,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.viewClickBack = viewClickBack;
    this.clPlayerCard = clPlayerCard;
    this.ivCloseDialog = ivCloseDialog;
    this.ivPlayerHead = ivPlayerHead;
    this.imgFollow = imgFollow;
    this.tvNickname = tvNickname;
    this.llUserLabel = llUserLabel;
    this.ivUserLabel = ivUserLabel;
    this.tvUserLabel = tvUserLabel;
    this.tvUserSign = tvUserSign;
    this.tvPlayCount = tvPlayCount;
    this.tvGameMap = tvGameMap;
    this.tvWorkCount = tvWorkCount;
    this.tvLikeCount = tvLikeCount;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMgsUgcCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMgsUgcCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_mgs_ugc_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMgsUgcCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_click_back;
      View viewClickBack = ViewBindings.findChildViewById(rootView, id);
      if (viewClickBack == null) {
        break missingId;
      }

      id = R.id.cl_player_card;
      ConstraintLayout clPlayerCard = ViewBindings.findChildViewById(rootView, id);
      if (clPlayerCard == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.iv_player_head;
      ImageView ivPlayerHead = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerHead == null) {
        break missingId;
      }

      id = R.id.img_follow;
      ImageView imgFollow = ViewBindings.findChildViewById(rootView, id);
      if (imgFollow == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.ll_user_label;
      LinearLayout llUserLabel = ViewBindings.findChildViewById(rootView, id);
      if (llUserLabel == null) {
        break missingId;
      }

      id = R.id.iv_user_label;
      ImageView ivUserLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivUserLabel == null) {
        break missingId;
      }

      id = R.id.tv_user_label;
      TextView tvUserLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLabel == null) {
        break missingId;
      }

      id = R.id.tv_user_sign;
      TextView tvUserSign = ViewBindings.findChildViewById(rootView, id);
      if (tvUserSign == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_game_map;
      TextView tvGameMap = ViewBindings.findChildViewById(rootView, id);
      if (tvGameMap == null) {
        break missingId;
      }

      id = R.id.tv_work_count;
      TextView tvWorkCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkCount == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new DialogMgsUgcCardBinding((RelativeLayout) rootView, viewClickBack, clPlayerCard, ivCloseDialog, ivPlayerHead, imgFollow, tvNickname, llUserLabel, ivUserLabel, tvUserLabel, tvUserSign, tvPlayCount, tvGameMap, tvWorkCount, tvLikeCount, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
