package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LottieAnimationCheckBox;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class AdapterRecommendTagListItemBinding implements ViewBinding {

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationCheckBox statusCheckBox;

    /**
     * Arguments go icon, status box, label, which is not the field declaration order; callers must
     * follow this one.
     */
    public AdapterRecommendTagListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView, @NonNull LottieAnimationCheckBox statusCheckBox, @NonNull TextView labelText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.statusCheckBox = statusCheckBox;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdapterRecommendTagListItemBinding bind(@NonNull View rootView) {
        // Checks iv_icon, lav_select_status, tv_label in turn; id moves to a later view only after
        // the earlier ones were found.
        int id = R.id.iv_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            int statusId = R.id.lav_select_status;
            LottieAnimationCheckBox lottieAnimationCheckBox = (LottieAnimationCheckBox) ViewBindings.findChildViewById(rootView, statusId);
            if (lottieAnimationCheckBox != null) {
                int labelId = R.id.tv_label;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, labelId);
                if (textView != null) {
                    // The root is cast only after all three children are found, so a wrong root
                    // type shows as ClassCastException, not as a missing view.
                    return new AdapterRecommendTagListItemBinding((ConstraintLayout) rootView, imageView, lottieAnimationCheckBox, textView);
                }
                id = labelId;
            } else {
                id = statusId;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

  @NonNull
  public static AdapterRecommendTagListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRecommendTagListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_recommend_tag_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
