package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.meta.box.R;

public final class CreationHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final TextView pvCountText;

  @NonNull
  public final TextView shareCountText;

  @NonNull
  public final TextView durationText;

  private CreationHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView likeCountText,
      @NonNull TextView commentCountText,
      @NonNull TextView pvCountText,
      @NonNull TextView shareCountText,
      @NonNull TextView durationText) {
    this.rootView = rootView;
    this.likeCountText = likeCountText;
    this.commentCountText = commentCountText;
    this.pvCountText = pvCountText;
    this.shareCountText = shareCountText;
    this.durationText = durationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreationHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.creation_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreationHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.like_count_text;
      TextView likeCountText = ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }

      id = R.id.comment_count_text;
      TextView commentCountText = ViewBindings.findChildViewById(rootView, id);
      if (commentCountText == null) {
        break missingId;
      }

      id = R.id.pv_count_text;
      TextView pvCountText = ViewBindings.findChildViewById(rootView, id);
      if (pvCountText == null) {
        break missingId;
      }

      id = R.id.share_count_text;
      TextView shareCountText = ViewBindings.findChildViewById(rootView, id);
      if (shareCountText == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      return new CreationHeaderBinding((ConstraintLayout) rootView, likeCountText, commentCountText, pvCountText, shareCountText, durationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
