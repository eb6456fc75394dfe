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

public final class FreeAdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFreeAd;

  @NonNull
  public final TextView tvCountdownTime;

  private FreeAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFreeAd,
      @NonNull TextView tvCountdownTime) {
    this.rootView = rootView;
    this.ivFreeAd = ivFreeAd;
    this.tvCountdownTime = tvCountdownTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.free_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreeAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_free_ad;
      ImageView ivFreeAd = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeAd == null) {
        break missingId;
      }

      id = R.id.tv_countdown_time;
      TextView tvCountdownTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownTime == null) {
        break missingId;
      }

      return new FreeAdBinding((ConstraintLayout) rootView, ivFreeAd, tvCountdownTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
