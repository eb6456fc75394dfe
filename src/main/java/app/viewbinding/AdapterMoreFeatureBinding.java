package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
/**
 * Binding for one more-feature entry. Field names drop the ID prefixes; for example,
 * v_more_feature_bg becomes background.
 */
public final class AdapterMoreFeatureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final View background;

  @NonNull
  public final View vMoreFeatureDot;

  @NonNull
  public final View vMoreFeatureSplit;

  public AdapterMoreFeatureBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull View background, @NonNull View vMoreFeatureDot, @NonNull View vMoreFeatureSplit) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.background = background;
    this.vMoreFeatureDot = vMoreFeatureDot;
    this.vMoreFeatureSplit = vMoreFeatureSplit;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * All five IDs must be present under a ConstraintLayout root. Lookups run icon, title, bg, vMoreFeatureDot,
   * vMoreFeatureSplit, and the first missing one is named in the exception.
   */
  @NonNull
  public static AdapterMoreFeatureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_more_feature_icon;
      ImageView ivMoreFeatureIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreFeatureIcon == null) {
        break missingId;
      }

      id = R.id.tv_more_feature_title;
      TextView tvMoreFeatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreFeatureTitle == null) {
        break missingId;
      }

      id = R.id.v_more_feature_bg;
      View vMoreFeatureBg = ViewBindings.findChildViewById(rootView, id);
      if (vMoreFeatureBg == null) {
        break missingId;
      }

      id = R.id.v_more_feature_dot;
      View vMoreFeatureDot = ViewBindings.findChildViewById(rootView, id);
      if (vMoreFeatureDot == null) {
        break missingId;
      }

      id = R.id.v_more_feature_split;
      View vMoreFeatureSplit = ViewBindings.findChildViewById(rootView, id);
      if (vMoreFeatureSplit == null) {
        break missingId;
      }

      // background, vMoreFeatureDot and vMoreFeatureSplit are all plain View, so the compiler cannot catch a swapped
      // argument here. Keep the constructor's parameter order.
      return new AdapterMoreFeatureBinding((ConstraintLayout) rootView, ivMoreFeatureIcon, tvMoreFeatureTitle,
          vMoreFeatureBg, vMoreFeatureDot, vMoreFeatureSplit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AdapterMoreFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMoreFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_more_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
