package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.meta.box.R;
import com.meta.box.ui.view.HonorLabelView;
import com.meta.box.ui.view.PageListView;

public final class ItemTortaNoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final PostPostBinding timeInfo;

  @NonNull
  public final HonorLabelView circleHonorLabel;

  @NonNull
  public final TextView description;

  @NonNull
  public final CardView cardPic;

  @NonNull
  public final RecyclerView picRecycler;

  @NonNull
  public final PageListView pageListView;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final ImageView evaluteLike;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final RecyclerView rvComment;

  private ItemTortaNoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarImage,
      @NonNull TextView userNameText,
      @NonNull PostPostBinding timeInfo,
      @NonNull HonorLabelView circleHonorLabel,
      @NonNull TextView description,
      @NonNull CardView cardPic,
      @NonNull RecyclerView picRecycler,
      @NonNull PageListView pageListView,
      @NonNull TextView tvLike,
      @NonNull ImageView evaluteLike,
      @NonNull TextView tvComment,
      @NonNull RecyclerView rvComment) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.userNameText = userNameText;
    this.timeInfo = timeInfo;
    this.circleHonorLabel = circleHonorLabel;
    this.description = description;
    this.cardPic = cardPic;
    this.picRecycler = picRecycler;
    this.pageListView = pageListView;
    this.tvLike = tvLike;
    this.evaluteLike = evaluteLike;
    this.tvComment = tvComment;
    this.rvComment = rvComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTortaNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTortaNoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_torta_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTortaNoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.user_name_text;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.time_info;
      View timeInfo = ViewBindings.findChildViewById(rootView, id);
      if (timeInfo == null) {
        break missingId;
      }
      PostPostBinding binding_timeInfo = PostPostBinding.bind(timeInfo);

      id = R.id.circle_honor_label;
      HonorLabelView circleHonorLabel = ViewBindings.findChildViewById(rootView, id);
      if (circleHonorLabel == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.card_pic;
      CardView cardPic = ViewBindings.findChildViewById(rootView, id);
      if (cardPic == null) {
        break missingId;
      }

      id = R.id.pic_recycler;
      RecyclerView picRecycler = ViewBindings.findChildViewById(rootView, id);
      if (picRecycler == null) {
        break missingId;
      }

      id = R.id.page_list_view;
      PageListView pageListView = ViewBindings.findChildViewById(rootView, id);
      if (pageListView == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.evalute_like;
      ImageView evaluteLike = ViewBindings.findChildViewById(rootView, id);
      if (evaluteLike == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.rv_comment;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      return new ItemTortaNoBinding((LinearLayout) rootView, avatarImage, userNameText, binding_timeInfo, circleHonorLabel, description, cardPic, picRecycler, pageListView, tvLike, evaluteLike, tvComment, rvComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
