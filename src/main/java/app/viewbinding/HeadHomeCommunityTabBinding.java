package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
/**
 * Wraps a root ConstraintLayout whose fl_hot_circle child is bound separately as
 * HotCircleInnerBinding.
 */
public final class HeadHomeCommunityTabBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final HotCircleInnerBinding innerBinding;
    @NonNull
    public final View viewBg;

    public HeadHomeCommunityTabBinding(@NonNull ConstraintLayout rootLayout, @NonNull HotCircleInnerBinding innerBinding,
            @NonNull View viewBg) {
        this.rootLayout = rootLayout;
        this.innerBinding = innerBinding;
        this.viewBg = viewBg;
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HeadHomeCommunityTabBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fl_hot_circle;
            View flHotCircle = ViewBindings.findChildViewById(rootView, id);
            if (flHotCircle == null) {
                break missingId;
            }
            // The nested bind runs before view_bg is checked. A missing child inside fl_hot_circle
            // is therefore reported by the inner binding's exception, not by this method's.
            HotCircleInnerBinding bindingInnerBinding = HotCircleInnerBinding.bind(flHotCircle);

            id = R.id.view_bg;
            View viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            return new HeadHomeCommunityTabBinding((ConstraintLayout) rootView, bindingInnerBinding, viewBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static HeadHomeCommunityTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadHomeCommunityTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.head_home_community_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
