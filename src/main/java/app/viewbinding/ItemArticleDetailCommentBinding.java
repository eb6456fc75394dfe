package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.meta.box.R;
import com.meta.box.ui.view.HonorLabelView;

public final class ItemArticleDetailCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final HonorLabelView hlvHonor;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final Layer layerAuthor;

  @NonNull
  public final Layer layerLike;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vBottomDivider;

  private ItemArticleDetailCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView userAvatar,
      @NonNull TextView usernameText,
      @NonNull HonorLabelView hlvHonor,
      @NonNull TextView tvContent,
      @NonNull Layer layerAuthor,
      @NonNull Layer layerLike,
      @NonNull View vBottom,
      @NonNull View vBottomDivider) {
    this.rootView = rootView;
    this.userAvatar = userAvatar;
    this.usernameText = usernameText;
    this.hlvHonor = hlvHonor;
    this.tvContent = tvContent;
    this.layerAuthor = layerAuthor;
    this.layerLike = layerLike;
    this.vBottom = vBottom;
    this.vBottomDivider = vBottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleDetailCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_article_detail_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleDetailCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.user_avatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.username_text;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      id = R.id.hlv_honor;
      HonorLabelView hlvHonor = ViewBindings.findChildViewById(rootView, id);
      if (hlvHonor == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.layer_author;
      Layer layerAuthor = ViewBindings.findChildViewById(rootView, id);
      if (layerAuthor == null) {
        break missingId;
      }

      id = R.id.layer_like;
      Layer layerLike = ViewBindings.findChildViewById(rootView, id);
      if (layerLike == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_bottom_divider;
      View vBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (vBottomDivider == null) {
        break missingId;
      }

      return new ItemArticleDetailCommentBinding((ConstraintLayout) rootView, userAvatar, usernameText, hlvHonor, tvContent, layerAuthor, layerLike, vBottom, vBottomDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
