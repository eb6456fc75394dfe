package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
/**
 * Holds the top background views under a RelativeLayout root.
 */
public final class FragmentHomeTabParentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final View viewTopBg;

  @NonNull
  public final View viewTopBgGradient;

  public FragmentHomeTabParentBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull Space spaceTop, @NonNull View viewTopBg, @NonNull View viewTopBgGradient) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.spaceTop = spaceTop;
    this.viewTopBg = viewTopBg;
    this.viewTopBgGradient = viewTopBgGradient;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeTabParentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.space_top;
      // The view at space_top must be a Space, or the assignment throws ClassCastException.
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.view_top_bg;
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      id = R.id.view_top_bg_gradient;
      View viewTopBgGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBgGradient == null) {
        break missingId;
      }

      // Runs only after all four children are found. The root must be a RelativeLayout.
      return new FragmentHomeTabParentBinding((RelativeLayout) rootView, flContainer, spaceTop, viewTopBg,
          viewTopBgGradient);
    }
    // Names the absent view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentHomeTabParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTabParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_tab_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
