package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.meta.box.R;
import androidx.recyclerview.widget.RecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public final class SubscribeDetailCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner tvBannerCard;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final RecyclerView tvRecyclerViewPost;

  private SubscribeDetailCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner tvBannerCard,
      @NonNull CircleIndicator indicator,
      @NonNull RecyclerView tvRecyclerViewPost) {
    this.rootView = rootView;
    this.tvBannerCard = tvBannerCard;
    this.indicator = indicator;
    this.tvRecyclerViewPost = tvRecyclerViewPost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeDetailCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeDetailCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.subscribe_detail_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeDetailCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_banner_card;
      Banner tvBannerCard = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerCard == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tv_recycler_view_post;
      RecyclerView tvRecyclerViewPost = ViewBindings.findChildViewById(rootView, id);
      if (tvRecyclerViewPost == null) {
        break missingId;
      }

      return new SubscribeDetailCardBinding((ConstraintLayout) rootView, tvBannerCard, indicator, tvRecyclerViewPost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
