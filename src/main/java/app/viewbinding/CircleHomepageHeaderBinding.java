package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.meta.box.R;

public final class CircleHomepageHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView cmhIvAvatarWidget;

  @NonNull
  public final ImageView cmhIvUserAvatar;

  @NonNull
  public final TextView cmhTvMute;

  @NonNull
  public final TextView cmhTvReview;

  @NonNull
  public final TextView cmhTvCompleteAccount;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final TextView tvCopyText;

  @NonNull
  public final LinearLayout llFamily;

  @NonNull
  public final TextView tvFamilyStatus;

  @NonNull
  public final LinearLayout llCreatorCenter;

  @NonNull
  public final TextView tvCreatorCenter;

  @NonNull
  public final TextView tvAttentionCount;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final TextView tvTotalLikeCount;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceSecondary;

  @NonNull
  public final TextView tvAccountPrefix;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final FrameLayout cmhFlHonor;

  @NonNull
  public final TextView tvHonorName;

  @NonNull
  public final ImageView ivHonorIcon;

  @NonNull
  public final HorizontalScrollView svEntrance;

  private CircleHomepageHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar,
      @NonNull ImageView cmhIvAvatarWidget,
      @NonNull ImageView cmhIvUserAvatar,
      @NonNull TextView cmhTvMute,
      @NonNull TextView cmhTvReview,
      @NonNull TextView cmhTvCompleteAccount,
      @NonNull TextView tvNickname,
      @NonNull ImageView ivGender,
      @NonNull TextView tvCopyText,
      @NonNull LinearLayout llFamily,
      @NonNull TextView tvFamilyStatus,
      @NonNull LinearLayout llCreatorCenter,
      @NonNull TextView tvCreatorCenter,
      @NonNull TextView tvAttentionCount,
      @NonNull TextView tvFansCount,
      @NonNull TextView tvTotalLikeCount,
      @NonNull TextView tvBalance,
      @NonNull TextView tvBalanceSecondary,
      @NonNull TextView tvAccountPrefix,
      @NonNull TextView tvSignature,
      @NonNull FrameLayout cmhFlHonor,
      @NonNull TextView tvHonorName,
      @NonNull ImageView ivHonorIcon,
      @NonNull HorizontalScrollView svEntrance) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.cmhIvAvatarWidget = cmhIvAvatarWidget;
    this.cmhIvUserAvatar = cmhIvUserAvatar;
    this.cmhTvMute = cmhTvMute;
    this.cmhTvReview = cmhTvReview;
    this.cmhTvCompleteAccount = cmhTvCompleteAccount;
    this.tvNickname = tvNickname;
    this.ivGender = ivGender;
    this.tvCopyText = tvCopyText;
    this.llFamily = llFamily;
    this.tvFamilyStatus = tvFamilyStatus;
    this.llCreatorCenter = llCreatorCenter;
    this.tvCreatorCenter = tvCreatorCenter;
    this.tvAttentionCount = tvAttentionCount;
    this.tvFansCount = tvFansCount;
    this.tvTotalLikeCount = tvTotalLikeCount;
    this.tvBalance = tvBalance;
    this.tvBalanceSecondary = tvBalanceSecondary;
    this.tvAccountPrefix = tvAccountPrefix;
    this.tvSignature = tvSignature;
    this.cmhFlHonor = cmhFlHonor;
    this.tvHonorName = tvHonorName;
    this.ivHonorIcon = ivHonorIcon;
    this.svEntrance = svEntrance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleHomepageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleHomepageHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.circle_homepage_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleHomepageHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.cmh_iv_avatar_widget;
      ImageView cmhIvAvatarWidget = ViewBindings.findChildViewById(rootView, id);
      if (cmhIvAvatarWidget == null) {
        break missingId;
      }

      id = R.id.cmh_iv_user_avatar;
      ImageView cmhIvUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cmhIvUserAvatar == null) {
        break missingId;
      }

      id = R.id.cmh_tv_mute;
      TextView cmhTvMute = ViewBindings.findChildViewById(rootView, id);
      if (cmhTvMute == null) {
        break missingId;
      }

      id = R.id.cmh_tv_review;
      TextView cmhTvReview = ViewBindings.findChildViewById(rootView, id);
      if (cmhTvReview == null) {
        break missingId;
      }

      id = R.id.cmh_tv_complete_account;
      TextView cmhTvCompleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (cmhTvCompleteAccount == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.tv_copy_text;
      TextView tvCopyText = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyText == null) {
        break missingId;
      }

      id = R.id.ll_family;
      LinearLayout llFamily = ViewBindings.findChildViewById(rootView, id);
      if (llFamily == null) {
        break missingId;
      }

      id = R.id.tv_family_status;
      TextView tvFamilyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyStatus == null) {
        break missingId;
      }

      id = R.id.ll_creator_center;
      LinearLayout llCreatorCenter = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorCenter == null) {
        break missingId;
      }

      id = R.id.tv_creator_center;
      TextView tvCreatorCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorCenter == null) {
        break missingId;
      }

      id = R.id.tv_attention_count;
      TextView tvAttentionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionCount == null) {
        break missingId;
      }

      id = R.id.tv_fans_count;
      TextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tv_total_like_count;
      TextView tvTotalLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_balance_secondary;
      TextView tvBalanceSecondary = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceSecondary == null) {
        break missingId;
      }

      id = R.id.tv_account_prefix;
      TextView tvAccountPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountPrefix == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.cmh_fl_honor;
      FrameLayout cmhFlHonor = ViewBindings.findChildViewById(rootView, id);
      if (cmhFlHonor == null) {
        break missingId;
      }

      id = R.id.tv_honor_name;
      TextView tvHonorName = ViewBindings.findChildViewById(rootView, id);
      if (tvHonorName == null) {
        break missingId;
      }

      id = R.id.iv_honor_icon;
      ImageView ivHonorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHonorIcon == null) {
        break missingId;
      }

      id = R.id.sv_entrance;
      HorizontalScrollView svEntrance = ViewBindings.findChildViewById(rootView, id);
      if (svEntrance == null) {
        break missingId;
      }

      return new CircleHomepageHeaderBinding((ConstraintLayout) rootView, ivAvatar, cmhIvAvatarWidget, cmhIvUserAvatar, cmhTvMute, cmhTvReview, cmhTvCompleteAccount, tvNickname, ivGender, tvCopyText, llFamily, tvFamilyStatus, llCreatorCenter, tvCreatorCenter, tvAttentionCount, tvFansCount, tvTotalLikeCount, tvBalance, tvBalanceSecondary, tvAccountPrefix, tvSignature, cmhFlHonor, tvHonorName, ivHonorIcon, svEntrance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
