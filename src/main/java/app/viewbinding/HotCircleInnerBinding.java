package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.meta.box.R;

public final class HotCircleInnerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvCardMore;

  @NonNull
  public final RecyclerView rvCircles;

  private HotCircleInnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTitle,
      @NonNull ImageView ivIcon,
      @NonNull TextView tvCardMore,
      @NonNull RecyclerView rvCircles) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.ivIcon = ivIcon;
    this.tvCardMore = tvCardMore;
    this.rvCircles = rvCircles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotCircleInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotCircleInnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.hot_circle_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotCircleInnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_card_more;
      TextView tvCardMore = ViewBindings.findChildViewById(rootView, id);
      if (tvCardMore == null) {
        break missingId;
      }

      id = R.id.rv_circles;
      RecyclerView rvCircles = ViewBindings.findChildViewById(rootView, id);
      if (rvCircles == null) {
        break missingId;
      }

      return new HotCircleInnerBinding((ConstraintLayout) rootView, tvTitle, ivIcon, tvCardMore, rvCircles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
