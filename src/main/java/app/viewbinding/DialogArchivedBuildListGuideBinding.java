package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.meta.box.R;

public final class DialogArchivedBuildListGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvLikeNum;

  private DialogArchivedBuildListGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llContent,
      @NonNull ImageView ivGame,
      @NonNull TextView tvGameName,
      @NonNull ImageView ivUser,
      @NonNull TextView tvUserName,
      @NonNull TextView tvLikeNum) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.ivGame = ivGame;
    this.tvGameName = tvGameName;
    this.ivUser = ivUser;
    this.tvUserName = tvUserName;
    this.tvLikeNum = tvLikeNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogArchivedBuildListGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogArchivedBuildListGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_archived_build_list_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogArchivedBuildListGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.iv_game;
      ImageView ivGame = ViewBindings.findChildViewById(rootView, id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      return new DialogArchivedBuildListGuideBinding((ConstraintLayout) rootView, llContent, ivGame, tvGameName, ivUser, tvUserName, tvLikeNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
