package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.meta.box.R;

public final class DialogRealNameExitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View viewRealNameBg;

  @NonNull
  public final AppCompatImageView ivRealNameState;

  @NonNull
  public final AppCompatTextView tvRealNameTitle;

  @NonNull
  public final AppCompatTextView tvRealNameContent;

  @NonNull
  public final AppCompatTextView tvRealNameDetail;

  @NonNull
  public final Group groupRealNameContent;

  @NonNull
  public final ImageView ivRealNameReward;

  @NonNull
  public final TextView ivRealNameRewardTip;

  @NonNull
  public final AppCompatTextView tvRealNameLeft;

  @NonNull
  public final TextView tvRealNameRight;

  private DialogRealNameExitBinding(@NonNull ConstraintLayout rootView,
      @NonNull View viewRealNameBg,
      @NonNull AppCompatImageView ivRealNameState,
      @NonNull AppCompatTextView tvRealNameTitle,
      @NonNull AppCompatTextView tvRealNameContent,
      @NonNull AppCompatTextView tvRealNameDetail,
      @NonNull Group groupRealNameContent,
      @NonNull ImageView ivRealNameReward,
      @NonNull TextView ivRealNameRewardTip,
      @NonNull AppCompatTextView tvRealNameLeft,
      @NonNull TextView tvRealNameRight) {
    this.rootView = rootView;
    this.viewRealNameBg = viewRealNameBg;
    this.ivRealNameState = ivRealNameState;
    this.tvRealNameTitle = tvRealNameTitle;
    this.tvRealNameContent = tvRealNameContent;
    this.tvRealNameDetail = tvRealNameDetail;
    this.groupRealNameContent = groupRealNameContent;
    this.ivRealNameReward = ivRealNameReward;
    this.ivRealNameRewardTip = ivRealNameRewardTip;
    this.tvRealNameLeft = tvRealNameLeft;
    this.tvRealNameRight = tvRealNameRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRealNameExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRealNameExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_real_name_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRealNameExitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_real_name_bg;
      View viewRealNameBg = ViewBindings.findChildViewById(rootView, id);
      if (viewRealNameBg == null) {
        break missingId;
      }

      id = R.id.iv_real_name_state;
      AppCompatImageView ivRealNameState = ViewBindings.findChildViewById(rootView, id);
      if (ivRealNameState == null) {
        break missingId;
      }

      id = R.id.tv_real_name_title;
      AppCompatTextView tvRealNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRealNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_real_name_content;
      AppCompatTextView tvRealNameContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRealNameContent == null) {
        break missingId;
      }

      id = R.id.tv_real_name_detail;
      AppCompatTextView tvRealNameDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvRealNameDetail == null) {
        break missingId;
      }

      id = R.id.group_real_name_content;
      Group groupRealNameContent = ViewBindings.findChildViewById(rootView, id);
      if (groupRealNameContent == null) {
        break missingId;
      }

      id = R.id.iv_real_name_reward;
      ImageView ivRealNameReward = ViewBindings.findChildViewById(rootView, id);
      if (ivRealNameReward == null) {
        break missingId;
      }

      id = R.id.iv_real_name_reward_tip;
      TextView ivRealNameRewardTip = ViewBindings.findChildViewById(rootView, id);
      if (ivRealNameRewardTip == null) {
        break missingId;
      }

      id = R.id.tv_real_name_left;
      AppCompatTextView tvRealNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvRealNameLeft == null) {
        break missingId;
      }

      id = R.id.tv_real_name_right;
      TextView tvRealNameRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRealNameRight == null) {
        break missingId;
      }

      return new DialogRealNameExitBinding((ConstraintLayout) rootView, viewRealNameBg, ivRealNameState, tvRealNameTitle, tvRealNameContent, tvRealNameDetail, groupRealNameContent, ivRealNameReward, ivRealNameRewardTip, tvRealNameLeft, tvRealNameRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
