package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.meta.box.R;
import com.meta.box.ui.view.RatingView;

public final class ItemRankChildGameInfoLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final ImageView ivRankBadge;

  @NonNull
  public final ImageView imgGameIcon;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final RatingView ratingBar;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvGameDesc;

  private ItemRankChildGameInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvRank,
      @NonNull ImageView ivRankBadge,
      @NonNull ImageView imgGameIcon,
      @NonNull TextView tvGameName,
      @NonNull RatingView ratingBar,
      @NonNull TextView tvScore,
      @NonNull TextView tvGameDesc) {
    this.rootView = rootView;
    this.tvRank = tvRank;
    this.ivRankBadge = ivRankBadge;
    this.imgGameIcon = imgGameIcon;
    this.tvGameName = tvGameName;
    this.ratingBar = ratingBar;
    this.tvScore = tvScore;
    this.tvGameDesc = tvGameDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankChildGameInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankChildGameInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rank_child_game_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankChildGameInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.iv_rank_badge;
      ImageView ivRankBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivRankBadge == null) {
        break missingId;
      }

      id = R.id.img_game_icon;
      ImageView imgGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgGameIcon == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingView ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_game_desc;
      TextView tvGameDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGameDesc == null) {
        break missingId;
      }

      return new ItemRankChildGameInfoLayoutBinding((ConstraintLayout) rootView, tvRank, ivRankBadge, imgGameIcon, tvGameName, ratingBar, tvScore, tvGameDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
