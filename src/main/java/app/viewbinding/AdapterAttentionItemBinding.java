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

public final class AdapterAttentionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvGameTitle;

  @NonNull
  public final TextView tvGameIntroduction;

  @NonNull
  public final TextView tvPostNumber;

  @NonNull
  public final ConstraintLayout gameItem;

  private AdapterAttentionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBtn,
      @NonNull ImageView ivBackground,
      @NonNull TextView tvGameTitle,
      @NonNull TextView tvGameIntroduction,
      @NonNull TextView tvPostNumber,
      @NonNull ConstraintLayout gameItem) {
    this.rootView = rootView;
    this.tvBtn = tvBtn;
    this.ivBackground = ivBackground;
    this.tvGameTitle = tvGameTitle;
    this.tvGameIntroduction = tvGameIntroduction;
    this.tvPostNumber = tvPostNumber;
    this.gameItem = gameItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAttentionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAttentionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_attention_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAttentionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.tv_game_title;
      TextView tvGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTitle == null) {
        break missingId;
      }

      id = R.id.tv_game_introduction;
      TextView tvGameIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvGameIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_post_number;
      TextView tvPostNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPostNumber == null) {
        break missingId;
      }

      id = R.id.game_item;
      ConstraintLayout gameItem = ViewBindings.findChildViewById(rootView, id);
      if (gameItem == null) {
        break missingId;
      }

      return new AdapterAttentionItemBinding((ConstraintLayout) rootView, tvBtn, ivBackground, tvGameTitle, tvGameIntroduction, tvPostNumber, gameItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
