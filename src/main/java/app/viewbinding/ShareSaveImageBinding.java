/*
 * Gives typed access to the views of a FrameLayout-rooted layout that contains two
 * ConstraintLayout panels, with images, texts, lists, Groups and a loading view. bind is the entry
 * point from a view tree. It looks up every required id in a fixed order and either throws on the
 * first one that is absent or passes the found views to the constructor. The constructor stores
 * them and then derives two alias fields from fields it has already set. Several views come in
 * pairs: one name carries a SaveImage suffix and comes from an id ending in _save_image, and the
 * other comes from the plain id.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.RoundImageView;

public final class ShareSaveImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * clSaveImage and clShare are the two ConstraintLayout containers, found under the ids
   * cl_save_image and cl_share.
   */
  @NonNull
  public final ConstraintLayout clSaveImage;

  @NonNull
  public final ConstraintLayout clShare;

  /**
   * The three Group fields are ConstraintLayout Group helpers. A Group applies its visibility to
   * every view it references, so setting one shows or hides a whole set at once.
   */
  @NonNull
  public final Group groupShareFriend;

  @NonNull
  public final Group groupShareFriendInputPreview;

  @NonNull
  public final Group groupSharePlatform;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgSaveImage;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundImageView ivCover;

  @NonNull
  public final RoundImageView ivCoverSaveImage;

  @NonNull
  public final ImageView ivQrCodeSaveImage;

  /**
   * Filled from the view with id lv, not from an id named after the field. The lv field below
   * points to this same object.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rvShareFriend;

  @NonNull
  public final RecyclerView rvSharePlatform;

  @NonNull
  public final ImageView sivUserAvatar;

  @NonNull
  public final ImageView sivUserAvatarSaveImage;

  @NonNull
  public final TextView tvCoverTitle;

  @NonNull
  public final TextView tvCoverTitleSaveImage;

  @NonNull
  public final TextView tvInputPreview;

  @NonNull
  public final TextView tvInputPreviewShare;

  @NonNull
  public final TextView tvShareFriendCount;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvUsernameSaveImage;

  @NonNull
  public final View vSplit;

  /** The same view as loadingView; some callers name it lv. */
  @NonNull
  public final LoadingView lv;

  /** The same view as rvShareFriend; some callers name it rvFriends. */
  @NonNull
  public final RecyclerView rvFriends;

  /**
   * Takes one view per field except the two aliases, which the constructor derives itself. The
   * parameter order must match the argument list in bind, because many neighbouring parameters
   * share a type and a swapped pair would still compile.
   */
  public ShareSaveImageBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clSaveImage, @NonNull ConstraintLayout clShare,
      @NonNull Group groupShareFriend, @NonNull Group groupShareFriendInputPreview,
      @NonNull Group groupSharePlatform, @NonNull ImageView ivBg, @NonNull ImageView ivBgSaveImage,
      @NonNull ImageView ivClose, @NonNull RoundImageView ivCover,
      @NonNull RoundImageView ivCoverSaveImage, @NonNull ImageView ivQrCodeSaveImage,
      @NonNull LoadingView loadingView, @NonNull RecyclerView rvShareFriend,
      @NonNull RecyclerView rvSharePlatform, @NonNull ImageView sivUserAvatar,
      @NonNull ImageView sivUserAvatarSaveImage, @NonNull TextView tvCoverTitle,
      @NonNull TextView tvCoverTitleSaveImage, @NonNull TextView tvInputPreview,
      @NonNull TextView tvInputPreviewShare, @NonNull TextView tvShareFriendCount,
      @NonNull TextView tvUsername, @NonNull TextView tvUsernameSaveImage, @NonNull View vSplit) {
    this.rootView = rootView;
    this.clSaveImage = clSaveImage;
    this.clShare = clShare;
    this.groupShareFriend = groupShareFriend;
    this.groupShareFriendInputPreview = groupShareFriendInputPreview;
    this.groupSharePlatform = groupSharePlatform;
    this.ivBg = ivBg;
    this.ivBgSaveImage = ivBgSaveImage;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.ivCoverSaveImage = ivCoverSaveImage;
    this.ivQrCodeSaveImage = ivQrCodeSaveImage;
    this.loadingView = loadingView;
    this.rvShareFriend = rvShareFriend;
    this.rvSharePlatform = rvSharePlatform;
    this.sivUserAvatar = sivUserAvatar;
    this.sivUserAvatarSaveImage = sivUserAvatarSaveImage;
    this.tvCoverTitle = tvCoverTitle;
    this.tvCoverTitleSaveImage = tvCoverTitleSaveImage;
    this.tvInputPreview = tvInputPreview;
    this.tvInputPreviewShare = tvInputPreviewShare;
    this.tvShareFriendCount = tvShareFriendCount;
    this.tvUsername = tvUsername;
    this.tvUsernameSaveImage = tvUsernameSaveImage;
    this.vSplit = vSplit;
    // The aliases are assigned last, from fields that are already set, so they refer to the same
    // objects as loadingView and rvShareFriend. If these assignments moved above the ones they
    // read from, they would copy null.
    this.lv = this.loadingView;
    this.rvFriends = this.rvShareFriend;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Performs thirty-eight lookups. Twenty-four of them fill fields, and fourteen must be present
   * for bind to succeed but are not passed to the constructor.
   */
  @NonNull
  public static ShareSaveImageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Order matters only for the error. When several views are absent, the message names whichever
    // comes first here: a layout missing both iv_close and v_split reports iv_close.
    missingId: {
      id = R.id.cl_save_image;
      ConstraintLayout clSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (clSaveImage == null) {
        break missingId;
      }

      id = R.id.cl_share;
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.group_share_friend;
      Group groupShareFriend = ViewBindings.findChildViewById(rootView, id);
      if (groupShareFriend == null) {
        break missingId;
      }

      id = R.id.group_share_friend_input_preview;
      Group groupShareFriendInputPreview = ViewBindings.findChildViewById(rootView, id);
      if (groupShareFriendInputPreview == null) {
        break missingId;
      }

      id = R.id.group_share_platform;
      Group groupSharePlatform = ViewBindings.findChildViewById(rootView, id);
      if (groupSharePlatform == null) {
        break missingId;
      }

      // The seven Guideline lookups from here on are presence checks. Any absent one ends bind
      // with the error below, just as a missing field view does.
      id = R.id.guide_bottom;
      Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.guide_left;
      Guideline guideLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.guide_left_save_image;
      Guideline guideLeftSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (guideLeftSaveImage == null) {
        break missingId;
      }

      id = R.id.guide_right;
      Guideline guideRight = ViewBindings.findChildViewById(rootView, id);
      if (guideRight == null) {
        break missingId;
      }

      id = R.id.guide_right_save_image;
      Guideline guideRightSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (guideRightSaveImage == null) {
        break missingId;
      }

      id = R.id.guide_top;
      Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.guide_top_save_image;
      Guideline guideTopSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (guideTopSaveImage == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_bg_save_image;
      ImageView ivBgSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBgSaveImage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      // findChildViewById is generic, so assigning its result to a RoundImageView casts it. A
      // different view type at iv_cover therefore throws ClassCastException instead of producing
      // the missing-id message.
      RoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_cover_save_image;
      RoundImageView ivCoverSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverSaveImage == null) {
        break missingId;
      }

      id = R.id.iv_qr_code_save_image;
      ImageView ivQrCodeSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCodeSaveImage == null) {
        break missingId;
      }

      // The view at id lv becomes loadingView, and the constructor then copies it into the lv
      // alias.
      id = R.id.lv;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rv_share_friend;
      RecyclerView rvShareFriend = ViewBindings.findChildViewById(rootView, id);
      if (rvShareFriend == null) {
        break missingId;
      }

      id = R.id.rv_share_platform;
      RecyclerView rvSharePlatform = ViewBindings.findChildViewById(rootView, id);
      if (rvSharePlatform == null) {
        break missingId;
      }

      id = R.id.siv_user_avatar;
      ImageView sivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sivUserAvatar == null) {
        break missingId;
      }

      id = R.id.siv_user_avatar_save_image;
      ImageView sivUserAvatarSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (sivUserAvatarSaveImage == null) {
        break missingId;
      }

      id = R.id.tv_cover_title;
      TextView tvCoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverTitle == null) {
        break missingId;
      }

      id = R.id.tv_cover_title_save_image;
      TextView tvCoverTitleSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverTitleSaveImage == null) {
        break missingId;
      }

      id = R.id.tv_input_preview;
      TextView tvInputPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvInputPreview == null) {
        break missingId;
      }

      id = R.id.tv_input_preview_share;
      TextView tvInputPreviewShare = ViewBindings.findChildViewById(rootView, id);
      if (tvInputPreviewShare == null) {
        break missingId;
      }

      // tv_qr_desc_save_image and the count-tail, title and subtitle texts that follow are also
      // required for bind to succeed, although they are not passed to the constructor.
      id = R.id.tv_qr_desc_save_image;
      TextView tvQrDescSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (tvQrDescSaveImage == null) {
        break missingId;
      }

      id = R.id.tv_share_friend_count;
      TextView tvShareFriendCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShareFriendCount == null) {
        break missingId;
      }

      id = R.id.tv_share_friend_count_tail;
      TextView tvShareFriendCountTail = ViewBindings.findChildViewById(rootView, id);
      if (tvShareFriendCountTail == null) {
        break missingId;
      }

      id = R.id.tv_share_friend_title;
      TextView tvShareFriendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareFriendTitle == null) {
        break missingId;
      }

      id = R.id.tv_share_platform_title;
      TextView tvSharePlatformTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePlatformTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_save_image;
      TextView tvTitleSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSaveImage == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_username_save_image;
      TextView tvUsernameSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernameSaveImage == null) {
        break missingId;
      }

      id = R.id.v_split;
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if the root is any other type, even
      // after all thirty-eight lookups succeed.
      return new ShareSaveImageBinding((FrameLayout) rootView, clSaveImage, clShare,
          groupShareFriend, groupShareFriendInputPreview, groupSharePlatform, ivBg, ivBgSaveImage,
          ivClose, ivCover, ivCoverSaveImage, ivQrCodeSaveImage, loadingView, rvShareFriend,
          rvSharePlatform, sivUserAvatar, sivUserAvatarSaveImage, tvCoverTitle,
          tvCoverTitleSaveImage, tvInputPreview, tvInputPreviewShare, tvShareFriendCount,
          tvUsername, tvUsernameSaveImage, vSplit);
    }
    // Reached only through a break. id holds the failing lookup's id, and getResourceName expands
    // it to a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
